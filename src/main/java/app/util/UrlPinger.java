/*
 * Fires one HTTPS request per call on an AsyncTask and ignores the response. The static enabled
 * flag, true by default, gates new pings only; tasks already started still run.
 */
package app.util;

import android.os.AsyncTask;

import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import app.network.AppHostnameVerifier;

public class UrlPinger {

    private static boolean enabled = true;

    public static void pingUrl(String url) {
        if (enabled) {
            new PingTask().execute(url);
        }
    }

    public static void setEnabled(boolean flag) {
        enabled = flag;
    }

    private static class PingTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            HttpsURLConnection conn = null;
            try {
                URL url = new URL(params[0]);
                // Sets a process-wide system property, disabling HTTP keep-alive for later
                // connections made through HttpURLConnection as well.
                System.setProperty("http.keepAlive", "false");
                conn = (HttpsURLConnection) url.openConnection();
                conn.setHostnameVerifier(new AppHostnameVerifier());
                // Connect timeout is 25 * 1000 = 25000 ms.
                conn.setConnectTimeout(25 * 1000);
                // getResponseCode sends the request and waits for the status line; the value is
                // discarded.
                conn.getResponseCode();
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // Returns the URL whatever the outcome, and onPostExecute only calls super, so results
            // are never reported.
            return params[0];
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }
}

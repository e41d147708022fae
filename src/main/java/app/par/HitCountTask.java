/*
 * Sends a GET to the URL in inputs[0] without reading the response body. Any failure is ignored,
 * and the task always returns the URL it was given.
 */
package app.par;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HitCountTask extends AsyncTask<String, Void, String> {

    public String tag = "HitCountSrv";
    public Context context;

    public HitCountTask(Context context) {
        this.context = context;
    }

    @Override
    public String doInBackground(String... inputs) {
        HttpURLConnection urlConnection = null;
        BufferedInputStream in;
        // make Call to the url
        try {
            URL url = new URL(inputs[0]);
            // This is a process-wide system property, so it turns off HTTP keep-alive for every
            // later HttpURLConnection in the app as well.
            System.setProperty("http.keepAlive", "false");
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setConnectTimeout(25000);

            // getResponseCode is the call that actually sends the request and waits for the status
            // line.
            if (urlConnection.getResponseCode() == 200) {
                in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                reader.close();
            }
        } catch (Exception e) {

        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }

        }

        return inputs[0];
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);

    }

}

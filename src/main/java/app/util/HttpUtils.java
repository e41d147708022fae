/*
 * Two HTTP helpers with opposite error handling. fetchText does an HTTPS GET with 4-second
 * timeouts and rethrows every failure. postJson posts a JSON body with 8-second timeouts and
 * returns null on any failure or non-200 status. Both join response lines without separators.
 */
package app.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

import app.navigation.AppConfig;

public class HttpUtils {


    /**
     * Set before connecting, so it holds the most recent URL passed to fetchText even when that
     * request fails.
     */
    private static URL lastUrl;

    public static String fetchText(String urlPath) throws Exception {


        HttpsURLConnection urlConnection = null;
        StringBuffer buffer = new StringBuffer();
        BufferedReader reader = null;
        try {
            URL url = new URL(urlPath);
            lastUrl = url;
            // The cast only succeeds for https URLs; an http URL throws ClassCastException, which
            // the catch below logs and rethrows.
            urlConnection = (HttpsURLConnection) url.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setDoInput(true);
            // 4 * 1000 gives 4000 ms each for connecting and for reading.
            urlConnection.setConnectTimeout(4 * 1000);
            urlConnection.setReadTimeout(4 * 1000);
            urlConnection.connect();

            // A response status of 400 or above makes getInputStream throw an IOException, so
            // error bodies are never returned.
            reader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));

            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }
            return buffer.toString();


        } catch (Exception ex) {
            if (AppConfig.debugEnabled) {
                ex.printStackTrace();
            }
            // Rethrown after the optional trace so callers decide how to handle the failure.
            throw ex;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static String postJson(String url, JSONObject jsonObj) {
        try {
            HttpClient httpClient = new DefaultHttpClient();
            // Both the connect and the socket read timeout are 8000 ms.
            httpClient.getParams().setIntParameter(HttpConnectionParams.CONNECTION_TIMEOUT, 8000);
            httpClient.getParams().setParameter(HttpConnectionParams.SO_TIMEOUT, 8000);


            HttpPost postRequest = new HttpPost(url);
            StringEntity data = new StringEntity(jsonObj.toString());
            postRequest.setEntity(data);
            postRequest.setHeader("Accept", "application/json");
            postRequest.setHeader("Content-type", "application/json");
            HttpResponse response = httpClient.execute(postRequest);

            // Only exactly 200 returns the body; any other status, including other 2xx codes,
            // falls through to null.
            if (response.getStatusLine().getStatusCode() == 200) {
                BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
                StringBuffer result = new StringBuffer();
                String line = "";
                while ((line = rd.readLine()) != null) {
                    result.append(line);
                }
                rd.close();
                return result.toString();
            }
        } catch (Exception ex) {
            if (AppConfig.debugEnabled) {
                ex.printStackTrace();
            }
        }
        // Reached on a non-200 status or any exception, so callers must handle null.
        return null;
    }

}

/*
 * Fetches a URL synchronously in its constructor and keeps the body parsed as a JSONObject. The
 * connect timeout is fixed at 25 seconds, and trust setup runs before each connection. Results are
 * exposed in two ways. getJson() is non-null only when the server returned 200 and the body
 * parsed. getResult() carries an error code only for a non-200 reply and stays null after
 * exceptions as well as after success.
 */
package app.waittime;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.json.JSONObject;

public class JsonRequest {

    private String result;
    private String rawJson;
    private JSONObject json;
    private String serviceName = "GetJSONService";


    public JsonRequest(String url) {
        result = null;
        Boolean err = true;
        rawJson = null;
        json = null;
        StringBuilder resultBuilder = new StringBuilder();

        HttpURLConnection urlConnection = null;
        try {
            URL urll = new URL(url);
            System.setProperty("http.keepAlive", "false");
            SslTrustSetup.trustAllCertificates();
            urlConnection = (HttpURLConnection) urll.openConnection();
            urlConnection.setConnectTimeout(25000);
            if (urlConnection.getResponseCode() == 200) {
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                String inputLine;
                while ((inputLine = reader.readLine()) != null) {
                    resultBuilder.append(inputLine);
                }
                err = false;
            } else {
                err = true;
                // Only a non-200 reply sets this code. Timeouts and other exceptions leave result
                // null, so callers cannot tell them from success through getResult() alone.
                result = AppConstants.err0001Code;
            }
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            CpUtils.logError(JsonDownloader.class.toString(), "Failed to Connect Server for JSON - Hosting Server Error!");
        } catch (Exception e) {
            e.printStackTrace();
            CpUtils.logError(JsonDownloader.class.toString(), "Failed to download JSON - Exception!");
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        if (err) {
            this.rawJson = null;
            json = null;
        } else {
            this.rawJson = resultBuilder.toString();
            try {
                // If parsing fails, json stays null even though rawJson holds the body.
                json = new JSONObject(this.rawJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getResult() {
        return result;
    }

    public JSONObject getJson() {
        return json;
    }
}

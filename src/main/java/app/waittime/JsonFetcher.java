/*
 * Downloads a JSON status document in its constructor, blocking until the request ends, and then
 * answers lookups against it. Each lookup takes a region object and a branch key and returns
 * either a numeric status code or the display text set up for that code. The download counts as
 * successful only when the server answers HTTP 200 and the body contains both check substrings.
 * Only then are rawJson and the formatted Last-Modified time kept. On every other path hasFailed()
 * reports true and the lookups fall back to 999 or the default text.
 */
package app.waittime;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class JsonFetcher {

    private String url;
    /**
     * These hold one display string per known status code (0, 1, 2, 4, 99), plus textDefault for
     * every other code and for lookups that fail.
     */
    private String textCode0,textCode1,textCode2,textCode4,textDefault,textCode99;
    private String rawJson;
    private JSONObject json;
    private String lastModified;
    private int timeout;

    /**
     * The text arguments arrive in the order 0, 1, 2, 99, 4, which differs from the field order,
     * so callers must follow the parameter list. The timeout is in milliseconds and applies only
     * to opening the connection.
     */
    public JsonFetcher(
            String url,
            String text0,
            String text1,
            String text2,
            String text99,
            String text4,
            String textDefault,
            int timeout,
            String checkFormat1,String checkFormat2
            ) {
        this.url = url;
        textCode0 = text0;
        textCode1 = text1;
        textCode2 = text2;
        textCode4 = text4;
        this.textDefault = textDefault;
        textCode99 = text99;
        rawJson = null;
        json = null;
        lastModified = textDefault;
        this.timeout = timeout;
        Boolean hasError = true;
        String result = "";
        // These will retrieve the result from the Internet
        HttpURLConnection urlConnection = null;
        try {
            URL urll = new URL(this.url);
            System.setProperty("http.keepAlive", "false");
            SslTrustSetup.trustAllCertificates();
            urlConnection = (HttpURLConnection) urll.openConnection();
            urlConnection.setConnectTimeout(timeout);
            if (urlConnection.getResponseCode() == 200) {
                InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                String inputLine;
                while ((inputLine = reader.readLine()) != null) {
                    // readLine drops line breaks, so the lines are joined with no separator. That
                    // is harmless for JSON, but it means a check substring cannot span two lines.
                    result += inputLine;
                }
                // The empty branch leaves hasError true. The body is accepted only when it
                // contains both checkFormat1 and checkFormat2.
                if (!result.contains(checkFormat1) || !result.contains(checkFormat2)) {
                } else {
                    hasError = false;
                    // getLastModified returns 0 when the header is absent, so the date shown would
                    // then be the epoch.
                    Date lastModifiedDate = new Date(urlConnection.getLastModified());
                    lastModified = new SimpleDateFormat("dd/MM/yyyy, HH:mm", Locale.getDefault()).format(lastModifiedDate);
                }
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

        if (hasError) {
            lastModified = textDefault;
        } else {
            this.rawJson = result;
            try {
                // A parse failure leaves json null while rawJson is set. hasFailed() then returns
                // false, but every lookup still falls back to 999 or textDefault.
                json = new JSONObject(this.rawJson);
            } catch (Exception e) {}
        }
    }

    public Boolean hasFailed() {
        return rawJson == null;
    }

    /**
     * This returns 999 when the region or branch is missing, when json is null, or when the value
     * is not one of 0, 1, 2, 4 or 99. For example, a stored 3 passes the read but is turned into
     * 999 by the range check.
     */
    public int getCode(String region, String branch) {
        int result;
        try {
            result = (json.getJSONObject(region)).getInt(branch);

        } catch (Exception e) {
            result = 999;
        }
        if (!(result == 0 || result == 1 || result == 2 || result == 4 || result == 99)) {
            result = 999;
        }
        return result;
    }

    /**
     * This maps the same code to its configured text. Any code outside the switch, such as 3, and
     * any failed lookup both give textDefault.
     */
    public String getText(String region, String branch) {
        String result;
        try {
            int code = (json.getJSONObject(region)).getInt(branch);

            switch(code) {
                case 0:
                    result = textCode0;
                    break;
                case 1:
                    result = textCode1;
                    break;
                case 2:
                    result = textCode2;
                    break;
                case 4:
                    result = textCode4;
                    break;
                case 99:
                    result = textCode99;
                    break;
                default:
                    result = textDefault;
            }
        } catch (Exception e) {
            result = textDefault;
        }
        return result;
    }

    public String getLastModified() {
        return lastModified;
    }

    public JSONObject getJson() {
        return json;
    }
}

/*
 * Performs one blocking HTTP exchange inside its constructor and keeps the outcome for the
 * getters: the parsed JSON body, an error message, and selected response headers. The constructor
 * taking only a URL issues a plain request. The second posts a JSON body. The third also posts a
 * JSON body, but first applies the caller's headers, combining the session and rid entries into a
 * single Cookie header. On status 200 the body is read and parsed, and the POST variants capture
 * response headers, storing cookie lines under the AppConfig key they contain. A connection
 * timeout of 25 seconds applies, and construction does not return until the exchange ends.
 */
package app.par;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidationRequest {
    private String serviceName = "GetJSONService";

    /**
     * Set only for non-200 statuses that the code maps to a message. It stays null after an
     * exception, after a 204 in the third constructor, and after a body that fails to parse.
     */
    private String errorMessage = null;
    /**
     * Non-null only when a 200 body was read and parsed as a JSON object.
     */
    private JSONObject json;
    private JSONObject headers;

    public String getErrorMessage() {
        return errorMessage;
    }

    public JSONObject getJson() {
        return json;
    }

    /**
     * Returns null after the URL-only constructor, which never assigns headers. The POST
     * constructors always set it, at least to an empty object.
     */
    public JSONObject getHeaders() { return headers; }

    /**
     * Raw body text with its line breaks removed. It is kept even when JSON parsing fails.
     */
    private String responseBody = null;

    public ValidationRequest(String url) {
        // Cleared only once a 200 response has been read
        Boolean err = true;

        this.responseBody = null;
        this.json = null;

        final StringBuilder sb = new StringBuilder();
        HttpURLConnection connection = null;

        try {
            URL u = new URL(url);

            // This sets a process-wide system property, so it affects every later
            // HttpURLConnection in the app, not just this one.
            System.setProperty("http.keepAlive", "false");
            connection = (HttpURLConnection) u.openConnection();
            connection.setConnectTimeout(25000);

            // getResponseCode sends the request and blocks until the status line arrives or the
            // timeout ends it.
            if (connection.getResponseCode() == 200) {
                final BufferedInputStream urlIn = new BufferedInputStream(connection.getInputStream());
                final BufferedReader r = new BufferedReader(new InputStreamReader(urlIn));
                String inputLine;

                // readLine strips line terminators, so a body of "{\"a\":\n1}" is stored as
                // "{\"a\":1}". It still parses, because JSON ignores whitespace between tokens.
                while ((inputLine = r.readLine()) != null) {
                    sb.append(inputLine);
                }
                err = false;
            } else if (connection.getResponseCode() == 499) {
                ParUtils.logInfo("HttpError", "Session TimeOut 499 - Hosting Server Error!");
                errorMessage = AppConfig.sessionTimeoutMessage;
            } else {
                errorMessage = AppConfig.genericErrorMessage;
            }
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            ParUtils.logError("HTTPError","Failed to Connect Server for JSON - Hosting Server Error!");
        } catch (Exception e) {
            e.printStackTrace();
            ParUtils.logError("HTTPError", "Failed to download JSON - Exception!");
        } finally {
            // Runs on every path, including exceptions, so the connection is always released.
            if (connection != null) {
                connection.disconnect();
            }
        }

        if (err) {
            this.responseBody = null;
            this.json = null;
        } else {
            this.responseBody = sb.toString();

            try {
                // A body that is not a JSON object only prints a stack trace, leaving json null
                // with no error message.
                this.json = new JSONObject(responseBody);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * POST constructor. It sends bodyRequest as UTF-8 JSON and, on status 200, also captures
     * response headers into getHeaders().
     */
    public ValidationRequest(String url, JSONObject bodyRequest) {
        // Cleared only once a 200 response has been read
        Boolean err = true;
        this.errorMessage = null;
        this.responseBody = null;
        this.json = null;
        // Initialised before any network work, so getHeaders() is non-null even when the request
        // fails.
        this.headers = new JSONObject();

        final StringBuilder sb = new StringBuilder();
        HttpURLConnection connection = null;

        try {
            URL u = new URL(url);

            System.setProperty("http.keepAlive", "false");
            connection = (HttpURLConnection) u.openConnection();
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            // The length counts UTF-8 bytes, not characters, to match the writer below. For
            // example, {"a":"é"} is 9 characters but 10 bytes.
            connection.setRequestProperty("Content-Length", Integer.toString(bodyRequest.toString().getBytes("UTF-8").length));
            connection.setRequestProperty("Accept", "application/json");
            connection.setConnectTimeout(25000);
            connection.setReadTimeout(25000);
            // The body is written and its stream closed before getResponseCode, so the whole body
            // has been sent before the status is read.
            connection.connect();

            OutputStream os = connection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            writer.write(bodyRequest.toString());

            writer.flush();
            writer.close();
            os.close();
            if  (connection.getResponseCode() == 200) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                String line;

                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }

                reader.close();
                err = false;

                // Headers are captured only on status 200.
                Map<String, List<String>> map = connection.getHeaderFields();

                for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                    String key = entry.getKey();
                    List<String> list = entry.getValue();

                    // HttpURLConnection reports the status line under a null key, so this check
                    // skips it, along with any empty value lists.
                    if (key != null && list != null && list.size() > 0) {
                        // The header name is compared case-insensitively. Each Set-Cookie line is
                        // stored whole under every AppConfig key it contains as a substring. One
                        // line can therefore fill several keys, and a later line overwrites an
                        // earlier one with the same key.
                        if (key.equalsIgnoreCase(AppConfig.setCookieHeader)) {
                            for (String item : list) {
                                if (item.contains(AppConfig.sessionKey)) {
                                    this.headers.put(AppConfig.sessionKey, item);
                                }
                                if (item.contains(AppConfig.immdRidKey)) {
                                    this.headers.put(AppConfig.immdRidKey, item);
                                }
                                if (item.contains(AppConfig.egisRidKey)) {
                                    this.headers.put(AppConfig.egisRidKey, item);
                                }
                                if (item.contains(AppConfig.ticketKey)) {
                                    this.headers.put(AppConfig.ticketKey, item);
                                }
                            }
                        } else {
                            // For all other headers, only the first value is kept.
                            this.headers.put(key, list.get(0));
                        }
                    }
                }
            } else if  (connection.getResponseCode() == 499) {
                ParUtils.logInfo("HttpError", "Session TimeOut 499 - Hosting Server Error!");
                errorMessage = AppConfig.sessionTimeoutMessage;
            } else {
                errorMessage = AppConfig.genericErrorMessage;
            }
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            ParUtils.logError("HTTPError","Failed to Connect Server for JSON - Hosting Server Error!");
        } catch (Exception e) {
            e.printStackTrace();
            ParUtils.logError("HTTPError", "Failed to download JSON - Exception!");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        if (err) {
            this.responseBody = null;
            this.json = null;
        } else {
            this.responseBody = sb.toString();

            try {
                this.json = new JSONObject(responseBody);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * POST constructor like the two-argument one, but it applies headerRequest first. It treats a
     * 204 as an empty result, and on other statuses it takes the error message from a response
     * header.
     */
    public ValidationRequest(String url, JSONObject headerRequest, JSONObject bodyRequest) {
        // Cleared only once a 200 response has been read
        Boolean err = true;
        this.errorMessage = null;
        this.responseBody = null;
        this.json = null;
        this.headers = new JSONObject();

        final StringBuilder sb = new StringBuilder();
        HttpURLConnection connection = null;

        try {
            URL u = new URL(url);

            System.setProperty("http.keepAlive", "false");
            connection = (HttpURLConnection) u.openConnection();
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Content-Length", Integer.toString(bodyRequest.toString().getBytes("UTF-8").length));
            connection.setRequestProperty("Accept", "application/json");

            // Keys matching the session, egis rid or immd rid key are added to the cookie string
            // as key=value; entries. The ticket key and any other keys become ordinary request
            // headers.
            Iterator<String> iterator = headerRequest.keys();
            String cookies = "";

            while (iterator.hasNext()) {
                String key = iterator.next();
                try {
                    // A non-string value throws ClassCastException. The JSONException catch does
                    // not handle it, so control goes to the outer catch and the request is never
                    // sent.
                    String value = (String) headerRequest.get(key);
                    if (key.equals(AppConfig.sessionKey)) {
                        cookies += key + "=" + value + ";";
                    } else if (key.equals(AppConfig.ticketKey)) {
                        connection.setRequestProperty(key, value);
                    } else if (key.equals(AppConfig.egisRidKey)) {
                        cookies += key + "=" + value + ";";
                    } else if (key.equals(AppConfig.immdRidKey)) {
                        cookies += key + "=" + value + ";";
                    } else {
                        connection.setRequestProperty(key, value);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // If no cookie key was present, cookies is empty and no Cookie header is set.
            if (!cookies.isEmpty()) {
                // The trailing semicolon is removed, so "session=A;rid=B;" becomes
                // "session=A;rid=B". Pair order follows the key iteration order of headerRequest.
                cookies = cookies.substring(0, cookies.length() - 1);
                connection.setRequestProperty("Cookie", cookies);
            }

            connection.setConnectTimeout(25000);
            connection.setReadTimeout(25000);
            connection.connect();
            OutputStream os = connection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            writer.write(bodyRequest.toString());

            writer.flush();
            writer.close();
            os.close();
            // The status is read once and reused by the branches below.
            int status = connection.getResponseCode();
            if (status == 200) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                String line;

                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }

                reader.close();
                err = false;

                Map<String, List<String>> map = connection.getHeaderFields();

                for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                    String key = entry.getKey();
                    List<String> list = entry.getValue();

                    if (key != null && list != null && list.size() > 0) {
                        if (key.equalsIgnoreCase(AppConfig.setCookieHeader)) {
                            for (String item : list) {
                                if (item.contains(AppConfig.sessionKey)) {
                                    this.headers.put(AppConfig.sessionKey, item);
                                }
                                if (item.contains(AppConfig.immdRidKey)) {
                                    this.headers.put(AppConfig.immdRidKey, item);
                                }
                                if (item.contains(AppConfig.egisRidKey)) {
                                    this.headers.put(AppConfig.egisRidKey, item);
                                }
                                if (item.contains(AppConfig.ticketKey)) {
                                    this.headers.put(AppConfig.ticketKey, item);
                                }
                            }
                        } else {
                            this.headers.put(key, list.get(0));
                        }
                    }
                }
            } else if (status == 204) {
                // No content: the result stays empty
            } else {
                ParUtils.logInfo("Release", "Response Code" + connection.getResponseCode());
                Map<String, List<String>> map = connection.getHeaderFields();
                ParUtils.logInfo("Release", connection.getResponseMessage());
                // The error text is the first value of the response header named
                // AppConfig.RESULT_KEY. If that header is absent, the lookup throws, the outer
                // catch logs it, and errorMessage stays null.
                errorMessage = map.get(AppConfig.RESULT_KEY).get(0);
            }
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            ParUtils.logError("HTTPError","Failed to Connect Server for JSON - Hosting Server Error!");
        } catch (Exception e) {
            e.printStackTrace();
            ParUtils.logError("HTTPError", "Failed to download JSON - Exception!");
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }

        // On a 204, an error status or an exception, err is still true, so both responseBody and
        // json are null.
        if (err) {
            this.responseBody = null;
            this.json = null;
        } else {
            this.responseBody = sb.toString();

            try {
                this.json = new JSONObject(responseBody);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

/*
 * Performs one blocking HTTP exchange inside its constructor and keeps the outcome in fields read
 * later through getJson, getErrorMessage and getHeaders. Each constructor turns keep-alive off,
 * calls SslSetup.setupTrustAll and opens the connection. It reads the body only on status 200,
 * then parses that body into a JSONObject after the connection is released. The one-argument form
 * sends a GET. The two- and three-argument forms POST a JSON body over HttpsURLConnection, and the
 * three-argument form also turns a JSON object of names into request headers and a Cookie header.
 * The tasks above create it from doInBackground, off the main thread.
 */
package app.zalnonex;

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

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used to send JSON requests to a remote server over connections
 * set up for self-signed certificates.
 *
 */
public class SelfSignedJsonRequest {

    /**
     * Set only when the status was 200 and the body parses as a JSON object, otherwise null.
     */
    private JSONObject json;
    /**
     * Line breaks are dropped because each readLine result is appended with no separator. Null
     * unless the status was 200.
     */
    private String response;
    /**
     * Null on success and also after a caught exception, so null here does not by itself mean
     * success. Callers test json first.
     */
    private String errorMessage;
    private String tag = "GetJSONService";
    /**
     * Holds cookie and header values from a 200 response. It is an empty object when a POST
     * constructor failed, and null after the GET constructor, which never assigns it.
     */
    private JSONObject headers;

    /**
     * Constructor that makes a GET request to the given url.
     *
     * @param urlInput
     */
    public SelfSignedJsonRequest(String urlInput) {

        // make call and set error code
        HttpURLConnection connection = null;
        errorMessage = null;
        // Stays true unless a 200 body was read completely, and decides at the end whether the
        // body is parsed.
        Boolean errorResponse = true;
        response = null;
        json = null;
        StringBuilder clearResult = new StringBuilder();
        try {
            URL url;
            url = new URL(urlInput);

            // Sets a process-wide system property rather than an option on this one connection.
            System.setProperty("http.keepAlive", "false");
            SslSetup.setupTrustAll();

            connection = (HttpURLConnection) url.openConnection();
            // Only a connect timeout is set, so reads in this GET form have no timeout. The POST
            // forms also set 25000 ms read timeouts.
            connection.setConnectTimeout(25000);
            // getResponseCode sends the GET, which is the default method, and blocks. The later
            // call in the else-if reuses the cached status instead of asking the server again.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {


                // Decoded with the platform default charset, whereas the POST forms read as UTF-8.
                BufferedInputStream in = new BufferedInputStream(connection.getInputStream());
                BufferedReader br1 = new BufferedReader(new InputStreamReader(in));
                String strLine = null;
                while ((strLine = br1.readLine()) != null) {
                    clearResult.append(strLine);

                }
                errorResponse = false;
            }
            else if (connection.getResponseCode() == 499) {
                ZalnoNexUtils.logInfo("HttpError","Session TimeOut 499 - Hosting Server Error!");
                errorMessage = AppConfig.errorERR0003;
            }
            else
            {
                errorMessage = AppConfig.errorERR0001;
            }
        } catch (SocketTimeoutException e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("HttpError", "Failed to Connect Server for JSON - Hosting Server Error!");
        }
        catch (Exception e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("HttpError", "Failed to download JSON - Exception!");
        }
        finally {

            // connection is still null if the URL was malformed or openConnection threw.
            if (connection != null) {
                connection.disconnect();
            }
        }

        if (errorResponse == true) {
            response = null;
            json = null;
        } else {
            response = clearResult.toString();
            try {
                // A body that is not a JSON object, such as a JSON array or HTML, is only printed.
                // json then stays null while errorMessage is also null.
                json = new JSONObject(response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }



    }

    /**
     *  This is method to fetch the error message when there is an error
     * @return String: the error code
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * This is method is used to obtain the parsed JSON response
     * @return JSONObject: the response body, or null on failure
     */
    public JSONObject getJson() {
        return json;
    }


    /**
     * The headers field describes when this result is null, empty or filled.
     */
    public JSONObject getHeaders()
    {
        return headers;
    }

    /**
     * Posts the given JSON object to the url without extra request headers.
     *
     * @param urlInput
     * @param input
     */
    public SelfSignedJsonRequest(String urlInput, JSONObject input)
    {
        // make call and set error code
        HttpURLConnection connection = null;
        errorMessage = null;
        Boolean isResponseFail = true;
        response = null;
        json = null;
        // Set before the request so getHeaders returns an empty object, not null, on every failure
        // path of this constructor.
        headers = new JSONObject();
        StringBuilder clearResult = new StringBuilder();
        HttpsURLConnection httpsConnection = null;
        try {
            URL url;
            url = new URL(urlInput);
            ZalnoNexUtils.logNoop("SelfSignedHttpRequestJSON", "Calling URL with No Header : " + urlInput);

            System.setProperty("http.keepAlive", "false");
            SslSetup.setupTrustAll();

            // The cast needs an https URL. An http URL gives a plain HttpURLConnection, the
            // ClassCastException is caught below, and both json and errorMessage end up null.
            httpsConnection = (HttpsURLConnection) url.openConnection();
            // Both variables refer to the same connection. connection is used for status and
            // header reads, httpsConnection for setup and disconnect.
            connection = httpsConnection;
            httpsConnection.setDoOutput(true);
            httpsConnection.setDoInput(true);
            httpsConnection.setUseCaches(false);
            httpsConnection.setRequestMethod("POST");
            httpsConnection.setRequestProperty("Content-Type", "application/json");

            // Content-Length counts UTF-8 bytes, not characters. For {"a":"é"} the text has 9
            // characters but 10 bytes, and the writer below uses the same charset, so the two
            // agree.
            byte[] encodedBytes = input.toString().getBytes("UTF-8");
            httpsConnection.setRequestProperty("Content-Length", Integer.toString(encodedBytes.length));
            httpsConnection.setRequestProperty("Accept", "application/json");
            httpsConnection.setConnectTimeout(25000);
            // Both timeouts are 25000 ms. A timeout raises SocketTimeoutException, which is caught
            // separately but ends the same way as any other exception.
            httpsConnection.setReadTimeout(25000);

            // All request properties have to be set before this point, because HttpURLConnection
            // rejects changes once connected.
            httpsConnection.connect();
            OutputStream os = httpsConnection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(input.toString());
            writer.flush();
            // Closing the writer completes the body before getResponseCode waits for the reply.
            writer.close();
            os.close();

            if (connection.getResponseCode() == HttpsURLConnection.HTTP_OK) {

                BufferedReader reader = new BufferedReader(new InputStreamReader(httpsConnection.getInputStream(), "UTF-8"));

                String line = null;
                while ((line = reader.readLine()) != null) {
                    clearResult.append(line);
                }
                // Close the reader
                reader.close();
                // Set before the headers are read, so a failure while reading them still leaves
                // the body to be parsed.
                isResponseFail = false;

                // Collect the response headers and the session cookies
                for (Map.Entry<String, List<String>> entries : connection.getHeaderFields().entrySet()) {
                    String key = entries.getKey();
                    List<String> value = entries.getValue();

                    if (key != null && value != null && value.size() > 0) {

                        // Set-Cookie is matched exactly, including case, via compareTo. Each
                        // cookie line is tested with contains against all four names, so one line
                        // can fill several entries, and a later line overwrites an earlier one for
                        // the same name. The whole line, attributes included, is stored.
                        if (key.compareTo(AppConfig.setCookieKey) == 0) {

                            for (String item : value) {
                                if (item.contains(AppConfig.sessionCookieKey)) {
                                    headers.put(AppConfig.sessionCookieKey, item);
                                }

                                if (item.contains(AppConfig.immdRidKey)) {
                                    headers.put(AppConfig.immdRidKey, item);
                                }


                                if (item.contains(AppConfig.egisRidKey)) {
                                    headers.put(AppConfig.egisRidKey, item);
                                }

                                if (item.contains(AppConfig.ticketIdKey)) {
                                    headers.put(AppConfig.ticketIdKey, item);
                                }
                            }
                        }
                        else
                        {
                            headers.put(key,value.get(0));
                        }
                    }
                }

            } else if (connection.getResponseCode() == 499) {
                // Only status 499 gets AppConfig.errorERR0003. Every other non-200 status maps to
                // AppConfig.errorERR0001.
                ZalnoNexUtils.logInfo("HttpError","Session TimeOut 499 - Hosting Server Error!");
                errorMessage = AppConfig.errorERR0003;
            }
            else
            {
                errorMessage = AppConfig.errorERR0001;
            }
        }
        catch (SocketTimeoutException e)
        {
            e.printStackTrace();
            ZalnoNexUtils.logError("Error", e.getMessage());
        }
        catch (Exception ex) {
            ex.printStackTrace();
            ZalnoNexUtils.logError("Error",ex.getMessage());
        } finally {
            if (httpsConnection != null) {
                httpsConnection.disconnect();
            }
        }

        // Reached on every path, after the connection has been disconnected.
        if (isResponseFail == true) {
            response = null;
            json = null;
        } else {
            response = clearResult.toString();
            try {
                json = new JSONObject(response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Posts the given JSON body to the url, sending the given values as
     * request headers and cookies.
     *
     * @param urlInput
     * @param headersInput
     * @param responseInput
     */
    public SelfSignedJsonRequest(String urlInput, JSONObject headersInput, JSONObject responseInput)
    {
        // make call and set error code
        errorMessage = null;
        Boolean isResponseFail = true;
        response = null;
        json = null;
        // Assigned before the try, so getHeaders is non-null for this form whatever happens later.
        headers = new JSONObject();

        StringBuilder clearResult = new StringBuilder();
        HttpsURLConnection httpsConnection = null;
        HttpURLConnection connection = null;
        try {
            URL url;
            url = new URL(urlInput);
            ZalnoNexUtils.logNoop("SelfSignedHttpRequestJSON", "Calling URL : " + urlInput);

            System.setProperty("http.keepAlive", "false");
            SslSetup.setupTrustAll();

            httpsConnection = (HttpsURLConnection) url.openConnection();
            connection = httpsConnection;
            httpsConnection.setDoOutput(true);
            httpsConnection.setDoInput(true);
            httpsConnection.setUseCaches (false);

            httpsConnection.setRequestMethod("POST");
            httpsConnection.setRequestProperty("Content-Type", "application/json");

            // responseInput is the posted request body, and its UTF-8 byte length becomes
            // Content-Length.
            byte[] encodedBytes = responseInput.toString().getBytes("UTF-8");
            httpsConnection.setRequestProperty("Content-Length", Integer.toString(encodedBytes.length));
            httpsConnection.setRequestProperty("Accept","application/json");

            String cookieString = "";
            String myKey,myValue;
            // Keys equal to AppConfig.sessionCookieKey, egisRidKey or immdRidKey are gathered into
            // one Cookie header. AppConfig.ticketIdKey and any other key become request headers of
            // the same name.
            Iterator keys = headersInput.keys();
            while( keys.hasNext() )
            {
                try {
                    myKey = (String) keys.next();
                    // The cast needs string values. A non-string value throws ClassCastException,
                    // which this inner catch does not handle because it catches only
                    // JSONException, so the outer catch abandons the whole request.
                    myValue = (String) headersInput.get(myKey);

                    if(myKey.equals(AppConfig.sessionCookieKey))
                    {
                        // Pairs are appended as name=value; in the key iteration order of
                        // headersInput.
                        cookieString += myKey+"="+myValue+";";
                        ZalnoNexUtils.logNoop("Par Request Json","Cookie Header addRequestProperty " + myKey + "=" + myValue);
                    }
                    else if(myKey.equals(AppConfig.ticketIdKey))
                    {
                        httpsConnection.setRequestProperty(myKey,myValue);
                        ZalnoNexUtils.logNoop("Par Request Json","Normal Header setRequestProperty " + myKey + "=" + myValue);
                    }
                    else if(myKey.equals(AppConfig.egisRidKey))
                    {
                        cookieString += myKey+"="+myValue+";";
                        ZalnoNexUtils.logNoop("Par Request Json","Cookie Header addRequestProperty " + myKey + "=" + myValue);
                    }
                    else if(myKey.equals(AppConfig.immdRidKey))
                    {
                        cookieString += myKey+"="+myValue+";";
                        ZalnoNexUtils.logNoop("Par Request Json","Cookie Header addRequestProperty " + myKey + "=" + myValue);
                    }
                    else
                    {
                        httpsConnection.setRequestProperty(myKey,myValue);
                    }
                }catch (JSONException e1)
                {
                    e1.printStackTrace();
                }
            }

            //remove the last character from the cookie string
            if (!cookieString.isEmpty()) {
                // With two cookie keys the built text A=1;B=2; is sent as A=1;B=2 once the
                // trailing semicolon is cut. With none, no Cookie header is added at all.
                httpsConnection.setRequestProperty("Cookie", cookieString.substring(0, cookieString.length() - 1));
            }

            // getRequestProperties is allowed only before connect, so this log has to stay above
            // the connect call.
            ZalnoNexUtils.logNoop("SelfSignedRequestJson ", "request header Info: "+ connection.getRequestProperties().toString());
            ZalnoNexUtils.logNoop("SelfSignedRequestJson " , "request content Info: "+ responseInput.toString() );

            httpsConnection.setConnectTimeout(25000);
            httpsConnection.setReadTimeout(25000);
            httpsConnection.connect();
            OutputStream os = httpsConnection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(responseInput.toString());
            writer.flush();
            writer.close();
            os.close();

            // Unlike the other constructors, a 499 gets no special code here.
            if (connection.getResponseCode() == HttpsURLConnection.HTTP_OK) {

                BufferedReader reader = new BufferedReader(new InputStreamReader(httpsConnection.getInputStream(), "UTF-8"));

                String line = null;
                while ((line = reader.readLine()) != null) {
                    clearResult.append(line);
                }
                // Close the reader
                reader.close();
                isResponseFail = false;

                // Collect the response headers and the session cookies
                for (Map.Entry<String, List<String>> entries : connection.getHeaderFields().entrySet()) {
                    String key = entries.getKey();
                    List<String> value = entries.getValue();

                    if (key != null && value != null && value.size() > 0) {
                        if (key.compareTo(AppConfig.setCookieKey) == 0) {

                            for (String item : value) {
                                if (item.contains(AppConfig.sessionCookieKey)) {
                                    headers.put(AppConfig.sessionCookieKey, item);
                                }

                                if (item.contains(AppConfig.immdRidKey)) {
                                    headers.put(AppConfig.immdRidKey, item);
                                }


                                if (item.contains(AppConfig.egisRidKey)) {
                                    headers.put(AppConfig.egisRidKey, item);
                                }

                                if (item.contains(AppConfig.ticketIdKey)) {
                                    headers.put(AppConfig.ticketIdKey, item);
                                }
                            }
                        }
                        else
                        {
                            headers.put(key,value.get(0));
                        }
                    }

                }

            } else {

                // For any non-200 status the code comes from the first value of the response
                // header named AppConfig.errorCodeLabel. If the server omits that header, get
                // returns null, the NullPointerException is caught below, and errorMessage stays
                // null.
                errorMessage = (String) connection.getHeaderFields().get(AppConfig.errorCodeLabel).get(0);
            }
        }
        catch (SocketTimeoutException e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("HttpError", "Failed to Connect Server for JSON - Hosting Server Error!");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            ZalnoNexUtils.logError("HttpError", "Failed to download JSON - Exception!");
        } finally {
            if (httpsConnection != null) {
                // Runs after exceptions too, releasing the connection before the body is parsed.
                httpsConnection.disconnect();
            }

        }

        if (isResponseFail == true) {
            response = null;
            json = null;
        } else {
            response = clearResult.toString();
            try {
                // If the text is not a JSON object, json stays null with errorMessage null, the
                // same state a caught exception leaves.
                json = new JSONObject(response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


}

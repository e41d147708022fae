/*
 * Performs a blocking HTTP GET inside the constructor and exposes the outcome through getJson and
 * getErrorCode. A 200 response body is parsed into a JSONObject. Any other status sets errorCode
 * to ERR0001 and leaves json null. A timeout, any other exception, or an unparsable body leaves
 * both json and errorCode null. Because this is synchronous network I/O, it must be constructed
 * off the Android main thread.
 */
package app.waittime;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.json.JSONObject;

public class JsonDownloader2{

    private JSONObject json;
    private String logTag  = "GetJSONService";
    private String errorCode;
    private String jsonstr;

    public String getErrorCode(){
        return errorCode;
    }

    public JSONObject getJson(){
        return json;
    }



    public JsonDownloader2(String url) {

        errorCode = null;
        // Cleared only after a 200 body has been fully read, so an exception mid-read still counts
        // as an error.
        Boolean error = true;
        jsonstr = null;
        json = null;

        StringBuilder builder = new StringBuilder();
        HttpURLConnection c = null;


        try {
            URL u = new URL(url);
            // This sets a JVM-wide property, so it affects every later HttpURLConnection in the
            // process, not just this one.
            System.setProperty("http.keepAlive", "false");

            c = (HttpURLConnection)u.openConnection();
            // The connect timeout is 25000 ms, that is 25 seconds; hitting it raises the
            // SocketTimeoutException caught below.
            c.setConnectTimeout(25000);

            int status = c.getResponseCode();

            switch (status) {
                case 200:
                    BufferedInputStream bis = new BufferedInputStream(c.getInputStream());
                    BufferedReader br = new BufferedReader(new InputStreamReader(bis));
                    String line;
                    // readLine drops line breaks, so lines are joined with no separator. JSON
                    // tolerates this because raw newlines may only sit between tokens.
                    while ((line = br.readLine()) != null) {
                        builder.append(line);
                    }

                    error = false;
                    break;
                default:
                    errorCode = AppConstants.err0001Code;
                    break;
            }

        }catch (SocketTimeoutException ste){
            ste.printStackTrace();
            CpUtils.logError(JsonDownloader.class.toString(), "Failed to Connect Server for JSON - Hosting Server Error!");
        }catch (Exception e) {
            e.printStackTrace();
            CpUtils.logError(JsonDownloader.class.toString(), "Failed to download JSON - Exception!");
        }finally{

            if (c != null) {
                c.disconnect();
            }

        }


        if(error){
            jsonstr = null;
            json = null;
        }else{
            jsonstr = builder.toString();
            try {
                json = new JSONObject(jsonstr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}

/*
 * Sends a validity-check POST carrying caller-supplied headers on an AsyncTask worker thread and
 * reports through a ParSubmitListener. doInBackground parses a header JSON string and a body JSON
 * string. It passes both to the three-argument constructor of SecureJsonRequest in UAT and SIT, or
 * of ValidationRequest otherwise. The outcome becomes one JSONObject with a status under
 * RESULT_KEY and headers under HEADERS_KEY, stored at index 1 and handed to onDataReceived.
 */
package app.par;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Purpose:CheckValitity Call Asynctask
 */
public class ValidityCheckTask extends AsyncTask<String, String, JSONArray> {

    public Context context;
    /**
     * Dereferenced by every UI-thread hook without a null check.
     */
    public ParSubmitListener<String> callback;

    public String taskName = "GetJSONInJSON";


    public ValidityCheckTask(Context context, ParSubmitListener<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Fires on the UI thread before the background request starts.
        callback.onSubmitStart();
    }

    @Override
    public JSONArray doInBackground(String... params) {
        JSONArray returnResult = new JSONArray();

        try {
            long startTime = System.currentTimeMillis();

            String webUrl = params[0];
            // Takes three params in order: URL, header JSON string, then body JSON string; fewer
            // throw and are caught below, giving an empty array.
            String headerStr = params[1];
            String requestContent = params[2];

            // Header values must be JSON strings; on the SecureJsonRequest path a non-string value
            // makes the whole request fail.
            JSONObject headerContent = new JSONObject(headerStr);
            JSONObject reqContent = new JSONObject(requestContent);
            if (AppConfig.environment == ParUtils.Environment.UAT || AppConfig.environment == ParUtils.Environment.SIT) {
                SecureJsonRequest client;

                // On this path a non-200 status takes its error text from a RESULT_KEY response
                // header, with no special handling for 499.
                client = new SecureJsonRequest(webUrl, headerContent, reqContent);

                JSONObject json = client.getJson();
                JSONObject headers = client.getHeaders();

                // get request json result
                if (json != null) {
                    json.put(AppConfig.RESULT_KEY, AppConfig.RESULT_OK);
                    json.put(AppConfig.HEADERS_KEY, headers.toString());
                    // Index 1 on an empty org.json array pads index 0 with null, so the outcome is
                    // always at index 1.
                    returnResult.put(1, json);

                } else {
                    // A null message, from an exception or an unparseable body, makes put remove
                    // RESULT_KEY, so the key is absent rather than holding a status.
                    String errStr = client.getErrorMessage();
                    JSONObject jsonResult = new JSONObject();
                    jsonResult.put(AppConfig.RESULT_KEY, errStr);
                    jsonResult.put(AppConfig.HEADERS_KEY, headers.toString());
                    returnResult.put(1, jsonResult);
                }
            } else {
                // Sends the same header and body objects through the non-secure client.
                ValidationRequest restClient = new ValidationRequest(
                        webUrl, headerContent, reqContent);
                final JSONObject result = restClient.getJson();
                final JSONObject headers = restClient.getHeaders();
                if (result != null) {
                    result.put(AppConfig.RESULT_KEY, AppConfig.RESULT_OK);
                    result.put(AppConfig.HEADERS_KEY, headers.toString());
                    returnResult.put(1, result);
                } else {
                    final String errMsg = restClient.getErrorMessage();
                    JSONObject jsonResult = new JSONObject();
                    jsonResult.put(AppConfig.RESULT_KEY, errMsg);
                    jsonResult.put(AppConfig.HEADERS_KEY, headers.toString());
                    returnResult.put(1, jsonResult);
                }

            }

            long endTime = System.currentTimeMillis();
            ParUtils.logInfo("[ResponseTime] ", "[ValidityCheckFVbyInput]: "
                    + String.valueOf(endTime - startTime) + " milllis");

        } catch (JSONException e) {
            e.printStackTrace();
            ParUtils.logError("JSONERROR", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            ParUtils.logError("JSONERROR", e.getMessage());
        }

        // Empty if anything threw before a result was stored; otherwise it has length 2 with the
        // outcome at index 1.
        return returnResult;
    }

    @Override
    protected void onPostExecute(JSONArray jsonResult) {
        super.onPostExecute(jsonResult);
        // Hands the array to the listener on the UI thread.
        callback.onDataReceived(jsonResult);
    }


    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        // Published progress strings reach onFailed on the UI thread.
        callback.onFailed(values);
    }

}

/*
 * Runs a check-in POST on an AsyncTask worker thread and reports back through a ResultCallback.
 * onPreExecute calls onComplete before the network work starts, and onPostExecute passes the
 * result array to onSuccess. doInBackground chooses SecureJsonRequest for UAT and SIT and
 * ValidationRequest otherwise. It wraps either outcome in one JSONObject holding a status and the
 * header string.
 */
package app.par;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Purpose: ServiceCheckIn call
 */
public class ServiceCheckInTask extends AsyncTask<String, String, JSONArray> {

    public Context context;
    /**
     * Must be non-null, because all three UI-thread hooks call it directly.
     */
    public ResultCallback<String> callback;

    public String taskName = "GetJSONInJSON";


    public ServiceCheckInTask(Context context, ResultCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Invoked on the UI thread before doInBackground, not after the request.
        callback.onComplete();
    }

    @Override
    public JSONArray doInBackground(String... params) {
        // Returned as-is, so it stays empty when anything throws before a result is stored.
        JSONArray returnResult = new JSONArray();

        try {
            long startTime = System.currentTimeMillis();

            // params[0] is the URL and params[1] the JSON body text; fewer params throw and are
            // caught below, giving an empty result.
            String webUrl = params[0];
            String requestContent = params[1];

            // Malformed body text fails here with JSONException, before any connection is made.
            JSONObject reqContent = new JSONObject(requestContent);

            if (AppConfig.environment == ParUtils.Environment.UAT || AppConfig.environment == ParUtils.Environment.SIT) {
                SecureJsonRequest client;

                // Blocks this worker thread for the whole POST, with 25-second connect and read
                // timeouts.
                client = new SecureJsonRequest(webUrl, reqContent);

                JSONObject json = client.getJson();
                JSONObject headers = client.getHeaders();

                // get request json result
                if (json != null) {
                    json.put(AppConfig.RESULT_KEY, AppConfig.RESULT_OK);
                    json.put(AppConfig.HEADERS_KEY, headers.toString());
                    // put at index 1 on an empty org.json array pads index 0 with null, so
                    // consumers must read index 1.
                    returnResult.put(1, json);
                } else {
                    // Null when the request threw or the body didn't parse; put(null) then removes
                    // RESULT_KEY instead of storing a value.
                    String errStr = client.getErrorMessage();
                    JSONObject jsonResult = new JSONObject();
                    jsonResult.put(AppConfig.RESULT_KEY, errStr);
                    jsonResult.put(AppConfig.HEADERS_KEY, headers.toString());
                    returnResult.put(1, jsonResult);
                }
            } else {
                ValidationRequest restClient = new ValidationRequest(
                        webUrl, reqContent);
                final JSONObject result = restClient.getJson();
                final JSONObject headers = restClient.getHeaders();
                if (result != null) {
                    result.put(AppConfig.RESULT_KEY, AppConfig.RESULT_OK);
                    result.put(AppConfig.HEADERS_KEY, headers.toString());
                    returnResult.put(1, result);
                } else {
                    String errStr = restClient.getErrorMessage();
                    JSONObject jsonResult = new JSONObject();
                    jsonResult.put(AppConfig.RESULT_KEY, errStr);
                    jsonResult.put(AppConfig.HEADERS_KEY, headers.toString());
                    returnResult.put(1, jsonResult);
                }

            }

            // The measured span includes body parsing, the network exchange and result assembly.
            long endTime = System.currentTimeMillis();
            ParUtils.logInfo("[ResponseTime] ", "[ServiceCheckIn]: "
                    + String.valueOf(endTime - startTime) + " milllis");

        } catch (JSONException e) {
            e.printStackTrace();
            ParUtils.logError("JSONERROR", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            ParUtils.logError("JSONERROR", e.getMessage());
        }

        return returnResult;
    }

    @Override
    protected void onPostExecute(JSONArray jsonResult) {
        super.onPostExecute(jsonResult);
        // Runs on the UI thread with either an empty array or the outcome at index 1.
        callback.onSuccess(jsonResult);
    }


    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        // Progress strings go to onMessage on the UI thread.
        callback.onMessage(values);
    }

}

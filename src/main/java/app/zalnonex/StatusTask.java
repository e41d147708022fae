/*
 * Posts a JSON status request on a background thread and reports through StatusCallback.
 * onTaskStarted fires on the main thread first. doInBackground then sends the body with the
 * self-signed client in UAT and SIT, or HttpJsonClient otherwise. onResult receives a JSONArray
 * holding the response or an error object at index 1.
 */
package app.zalnonex;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Status request task. Unlike the check-out task, it sends no caller headers and notifies onTaskStarted
 * before running.
 */
public class StatusTask extends AsyncTask<String, String, JSONArray> {
    public String tag = "GetJSONInJSON";
    public Context context;
    /**
     * Must be non-null, because all three callback paths call it directly.
     */
    public StatusCallback<String> callback;

    public StatusTask(Context context, StatusCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        callback.onTaskStarted();
    }

    @Override
    public JSONArray doInBackground(String... params) {
        JSONArray jsonObjList = new JSONArray();
        try {

            final long startTime = System.currentTimeMillis();

            // Only the url and request JSON are read, and a third parameter is ignored if passed.
            // With fewer than two parameters it throws and the result is an empty array.
            String url = params[0];
            String requestData = params[1];
             JSONObject jsonObjRequest = new JSONObject(requestData);

            if (AppConfig.environment == ZalnoNexUtils.Environment.UAT
                    || AppConfig.environment == ZalnoNexUtils.Environment.SIT) {
                SelfSignedJsonRequest httpClient = new SelfSignedJsonRequest(url, jsonObjRequest);
                JSONObject jsonObj = httpClient.getJson();
                // Response headers are fetched after the body and stored as a string under
                // responseHeaderKey in both outcomes.
                JSONObject jsonObjHeader = httpClient.getHeaders();
                if (jsonObj != null) {
                    // On success the response object itself is returned, tagged with httpOkKey
                    // under errorCodeLabel.
                    jsonObj.put(AppConfig.errorCodeLabel, AppConfig.httpOkKey);
                    jsonObj.put(AppConfig.responseHeaderKey, jsonObjHeader.toString());
                    // put(1, ...) leaves index 0 null, so readers take the result from index 1 of
                    // a length-2 array.
                    jsonObjList.put(1, jsonObj);
                }else{
                    // Reached when getJson returns null; the error text takes the place of the
                    // body.
                    String errorMessage = httpClient.getErrorMessage();
                    JSONObject jsonMessage = new JSONObject();
                    jsonMessage.put(AppConfig.errorCodeLabel, errorMessage);
                    jsonMessage.put(AppConfig.responseHeaderKey, jsonObjHeader.toString());
                    jsonObjList.put(1, jsonMessage);
                }
            } else {
                HttpJsonClient httpClient = new HttpJsonClient(url, jsonObjRequest);
                JSONObject jsonObj = httpClient.getResponse();
                JSONObject jsonObjHeader = httpClient.getHeaders();
                if (jsonObj != null) {
                    jsonObj.put(AppConfig.errorCodeLabel, AppConfig.httpOkKey);
                    jsonObj.put(AppConfig.responseHeaderKey, jsonObjHeader.toString());
                    jsonObjList.put(1, jsonObj);
                }else{
                    String errorMessage = httpClient.getErrorMessage();
                    JSONObject jsonMessage = new JSONObject();
                    jsonMessage.put(AppConfig.errorCodeLabel, errorMessage);
                    jsonMessage.put(AppConfig.responseHeaderKey, jsonObjHeader.toString());
                    jsonObjList.put(1, jsonMessage);
                }
            }

            final long endTime = System.currentTimeMillis();
            // Elapsed time in ms: a start of 2000 and an end of 2300 logs 300. This line is
            // skipped if an exception is thrown.
            ZalnoNexUtils.logInfo("[ResponseTime] ", "[ServiceStatus]: " + String.valueOf(endTime - startTime) + " milllis");
        } catch (JSONException e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("JSONERROR", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("JSONERROR", e.getMessage());
        }
        return jsonObjList;
    }

    @Override
    protected void onPostExecute(JSONArray jsonObjList) {
        super.onPostExecute(jsonObjList);
        // Receives an empty array when doInBackground caught an exception, and an array of length
        // 2 otherwise.
        callback.onResult(jsonObjList);
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        super.onProgressUpdate(progress);
        // Forwards publishProgress values to the callback on the main thread.
        callback.onProgress(progress);
    }
}

/*
 * Sends a JSON request with caller headers off the main thread and returns the outcome in a
 * JSONArray through CheckOutCallback.onResult. doInBackground builds the request from the url,
 * body and header parameters. It uses the self-signed client for UAT and SIT and HttpJsonClient
 * otherwise, and places the response or an error object at index 1. No start or progress
 * notifications are sent.
 */
package app.zalnonex;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckOutTask extends AsyncTask<String, Void, JSONArray> {
    public String tag = "GetJSONInJSON";
    public Context context;
    /**
     * Must be non-null before onPostExecute runs, since it calls onResult without a check.
     */
    public CheckOutCallback<String> callback;

    public CheckOutTask(Context context, CheckOutCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public JSONArray doInBackground(String... params) {
        JSONArray jsonObjList = new JSONArray();
        try {

            final long startTime = System.currentTimeMillis();

            // Parameters come in the order url, request body JSON, header JSON. A missing one
            // throws, is caught, and leaves the array empty.
            String url = params[0];
            String requestData = params[1];
            String headers = params[2];
            JSONObject jsonObjRequest = new JSONObject(requestData);
            JSONObject jsonObjHeaders = new JSONObject(headers);

            if (AppConfig.environment == ZalnoNexUtils.Environment.UAT
                    || AppConfig.environment == ZalnoNexUtils.Environment.SIT) {
                SelfSignedJsonRequest httpClient = new SelfSignedJsonRequest(url, jsonObjRequest, jsonObjHeaders);
                JSONObject jsonObj = httpClient.getJson();
                JSONObject jsonObjHeader = httpClient.getHeaders();
                // A null body means the request failed, and the else branch then reports
                // getErrorMessage instead.
                if (jsonObj != null) {
                    jsonObj.put(AppConfig.errorCodeLabel, AppConfig.httpOkKey);
                    jsonObj.put(AppConfig.responseHeaderKey, jsonObjHeader.toString());
                    // put(1, ...) leaves index 0 null, so the array has length 2 whenever a result
                    // is stored.
                    jsonObjList.put(1, jsonObj);
                }else{
                    String errorMessage = httpClient.getErrorMessage();
                    JSONObject jsonMessage = new JSONObject();
                    // errorCodeLabel holds httpOkKey on success and the error text here, so
                    // callers tell the outcomes apart by that one key.
                    jsonMessage.put(AppConfig.errorCodeLabel, errorMessage);
                    jsonMessage.put(AppConfig.responseHeaderKey, jsonObjHeader.toString());
                    jsonObjList.put(1, jsonMessage);
                }
            } else {
                HttpJsonClient httpClient = new HttpJsonClient(url, jsonObjRequest, jsonObjHeaders);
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
            // Logged only when no exception occurred: a start of 1000 and an end of 1420 ms logs
            // 420.
            ZalnoNexUtils.logInfo("[ResponseTime] ", "[ServiceCheckOut]: " + String.valueOf(endTime - startTime) + " milllis");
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
        // An empty array here means doInBackground caught an exception.
        callback.onResult(jsonObjList);
    }
}

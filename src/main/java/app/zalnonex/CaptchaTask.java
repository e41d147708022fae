/*
 * Validates a captcha by posting a JSON request on a background thread and passing one JSONArray
 * back to the callback. doInBackground reads the url, the request JSON and the header JSON, uses
 * SelfSignedJsonRequest for UAT and SIT and HttpJsonClient otherwise, and stores either the
 * response or an error object at index 1. The callback's hooks run on the main thread:
 * onTaskStarted, then any progress values, then onCaptchaChecked.
 */
package app.zalnonex;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Captcha validation task. It mirrors the check-out task but reports through onCaptchaChecked and
 * notifies onTaskStarted first.
 */
public class CaptchaTask extends AsyncTask<String, String, JSONArray> {
    public String tag = "GetJSONInJSON";
    public Context context;
    /**
     * Must be non-null, because onPreExecute, onProgressUpdate and onPostExecute all call it
     * without a check.
     */
    public CaptchaCallback<String> callback;

    public CaptchaTask(Context context, CaptchaCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the main thread before doInBackground starts.
        callback.onTaskStarted();
    }

    @Override
    public JSONArray doInBackground(String... params) {
        JSONArray jsonObjList = new JSONArray();
        try {

            final long startTime = System.currentTimeMillis();

            // Needs at least three parameters. With fewer, the generic catch handles the
            // ArrayIndexOutOfBoundsException and the array stays empty.
            String url = params[0];
            String requestData = params[1];
            String headers = params[2];
            // Both strings must be JSON objects. Malformed text throws JSONException and leaves
            // the array empty.
            JSONObject jsonObjRequest = new JSONObject(requestData);
            JSONObject jsonObjHeaders = new JSONObject(headers);

            // Only UAT and SIT use the self-signed client; every other environment value uses
            // HttpJsonClient.
            if (AppConfig.environment == ZalnoNexUtils.Environment.UAT
                    || AppConfig.environment == ZalnoNexUtils.Environment.SIT) {
                SelfSignedJsonRequest httpClient = new SelfSignedJsonRequest(url, jsonObjRequest, jsonObjHeaders);
                JSONObject jsonObj = httpClient.getJson();
                JSONObject jsonObjHeader = httpClient.getHeaders();
                if (jsonObj != null) {
                    // Success is marked by writing httpOkKey under errorCodeLabel, which replaces
                    // any response field of that name. The response headers are added as a string.
                    jsonObj.put(AppConfig.errorCodeLabel, AppConfig.httpOkKey);
                    jsonObj.put(AppConfig.responseHeaderKey, jsonObjHeader.toString());
                    // put(1, ...) fills index 0 with null, so a stored result gives an array of
                    // length 2 and readers must use index 1.
                    jsonObjList.put(1, jsonObj);

                    // The body and headers are logged only in this branch, not in the
                    // HttpJsonClient branch.
                    ZalnoNexUtils.logInfo("[jsonObjList] ", jsonObj.toString());
                    ZalnoNexUtils.logInfo("[jsonObjHeader] ", jsonObjHeader.toString());

                }else{
                    String errorMessage = httpClient.getErrorMessage();
                    JSONObject jsonMessage = new JSONObject();
                    // The failure object puts the client's error message under the same key that
                    // holds httpOkKey on success, so callers check that one field.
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
            // Logs elapsed wall time: a start of 1000 and an end of 1250 logs 250. This line is
            // skipped when an exception is thrown.
            ZalnoNexUtils.logInfo("[ResponseTime] ", "[ValidateCaptcha]: " + String.valueOf(endTime - startTime) + " milllis");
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
        // Reports through onCaptchaChecked on the main thread. An empty array signals an exception.
        callback.onCaptchaChecked(jsonObjList);
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        super.onProgressUpdate(progress);
        // Forwards values passed to publishProgress, which arrive on the main thread.
        callback.onProgress(progress);
    }
}

/*
 * Sends an input validity request on a background thread and reports through a ParCaptchaListener.
 * The URL, JSON body and JSON headers come in as three strings. Index 1 of the returned JSONArray
 * holds either the response body, tagged with RESULT_OK and the response headers, or an error
 * object with the request's error message under RESULT_KEY. The listener gets onCaptchaRequired
 * before the request and onCaptchaLoaded with the array afterwards, both on the main thread.
 */
package app.par;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParInputValidityTask extends AsyncTask<String, String, JSONArray> {

    public String logTag = "GetJSONInJSON";
    public Context context;
    /**
     * Must not be null; each lifecycle method calls it unchecked.
     */
    public ParCaptchaListener<String> listener;

    public ParInputValidityTask(Context context, ParCaptchaListener<String> listener){
        this.context=context;
        this.listener=listener;
    }

    @Override
    public JSONArray doInBackground(String... params) {
        String url = "";
        JSONObject jsonObjList=null;
        JSONObject jsonObjHeader=null;
        JSONArray result=new JSONArray();
        try {
            // Measured from before parameter parsing to after the response is tagged.
            long start = System.currentTimeMillis();

            url = params[0];
            // Malformed JSON in params[1] or params[2] throws JSONException, caught below, and the
            // array stays empty.
            jsonObjList = new JSONObject(params[1]);
            jsonObjHeader = new JSONObject(params[2]);
            String message;
            // UAT and SIT route through SecureJsonRequest. Other environments send a real
            // ValidationRequest.
            if(AppConfig.environment == ParUtils.Environment.UAT || AppConfig.environment == ParUtils.Environment.SIT) {
                SecureJsonRequest mockRequest = new SecureJsonRequest(url, jsonObjList, jsonObjHeader);
                jsonObjList = mockRequest.getJson();
                jsonObjHeader = mockRequest.getHeaders();
                if (jsonObjList != null) {
                    jsonObjList.put(AppConfig.RESULT_KEY, AppConfig.RESULT_OK);
                    jsonObjList.put(AppConfig.HEADERS_KEY, jsonObjHeader.toString());
                    // Writing index 1 first null-pads index 0, so the result reads [null,
                    // response].
                    result.put(1, jsonObjList);
                } else {
                    message = mockRequest.getErrorMessage();
                    JSONObject errorJson = new JSONObject();
                    errorJson.put(AppConfig.RESULT_KEY, message);
                    // These headers are the response's; if they are null, toString throws and the
                    // generic catch returns an empty array.
                    errorJson.put(AppConfig.HEADERS_KEY, jsonObjHeader.toString());
                    result.put(1, errorJson);
                }
            }else {
                ValidationRequest request = new ValidationRequest(url, jsonObjList, jsonObjHeader);

                // A null body from getJson is the failure signal for the branch below.
                jsonObjList = request.getJson();
                jsonObjHeader = request.getHeaders();
                if (jsonObjList != null) {
                    jsonObjList.put(AppConfig.RESULT_KEY, AppConfig.RESULT_OK);
                    jsonObjList.put(AppConfig.HEADERS_KEY, jsonObjHeader.toString());
                    result.put(1, jsonObjList);
                } else {
                    message = request.getErrorMessage();
                    JSONObject errorJson = new JSONObject();
                    errorJson.put(AppConfig.RESULT_KEY, message);
                    errorJson.put(AppConfig.HEADERS_KEY, jsonObjHeader.toString());
                    result.put(1, errorJson);
                }
            }
            long stop = System.currentTimeMillis();
            ParUtils.logInfo("[ResponseTime] ", "[ValidityCheckPARbyInput]: " +  String.valueOf(stop-start)+" milllis");
        } catch (JSONException e) {
            e.printStackTrace();
            ParUtils.logError("JSONERROR", e.getMessage());
        } catch (Exception e) {
            // Other failures, such as fewer than three parameters, are logged the same way and
            // also return the array as it stands.
            e.printStackTrace();
            ParUtils.logError("JSONERROR", e.getMessage());
        }
        return result;
    }

    @Override
    protected void onPostExecute(JSONArray result ) {
        super.onPostExecute(result);
        listener.onCaptchaLoaded(result);
    }

    @Override
    protected void onProgressUpdate(String ... error ) {
        super.onProgressUpdate(error);
        listener.onCaptchaError(error);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.onCaptchaRequired();
    }
}

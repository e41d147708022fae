/*
 * Sends a validity request built from a URL, a JSON body and JSON headers on a background thread
 * and reports to a ParLoadListener. The result lands at index 1 of the returned JSONArray: either
 * the response body, tagged with RESULT_OK and the response headers, or an error object carrying
 * the request's error message. The listener hears onCancel before the request and onLoaded with
 * the array after it, both on the main thread.
 */
package app.par;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FvQrValidityTask extends AsyncTask<String, String, JSONArray> {

    public String logTag = "GetJSONInJSON";
    public Context context;
    public ParLoadListener<String> listener;

    public FvQrValidityTask(Context context, ParLoadListener<String> listener){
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
            long start = System.currentTimeMillis();
            url = params[0];
            jsonObjList = new JSONObject(params[1]);
            // params[2] must be JSON text too; fewer than three parameters or bad JSON ends in the
            // catch blocks with an empty array.
            jsonObjHeader = new JSONObject(params[2]);

            String message;
            // Test environments use the simulated request
            if(AppConfig.environment == ParUtils.Environment.UAT || AppConfig.environment == ParUtils.Environment.SIT) {
                SecureJsonRequest mockRequest = new SecureJsonRequest(url, jsonObjList, jsonObjHeader);
                jsonObjList = mockRequest.getJson();
                jsonObjHeader = mockRequest.getHeaders();
                // The locals now hold the response, not the request; a null body selects the error
                // branch.
                if (jsonObjList != null) {
                    jsonObjList.put(AppConfig.RESULT_KEY, AppConfig.RESULT_OK);
                    jsonObjList.put(AppConfig.HEADERS_KEY, jsonObjHeader.toString());
                    // This put null-pads index 0, so the array has length 2 both on success and on
                    // a reported error.
                    result.put(1, jsonObjList);
                } else {
                    message = mockRequest.getErrorMessage();
                    JSONObject errorJson = new JSONObject();
                    errorJson.put(AppConfig.RESULT_KEY, message);
                    // toString on the response headers throws if they are null, and the catch then
                    // returns the still empty array.
                    errorJson.put(AppConfig.HEADERS_KEY, jsonObjHeader.toString());
                    result.put(1, errorJson);
                }
            }else {
                ValidationRequest request = new ValidationRequest(url, jsonObjList, jsonObjHeader);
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
            // The elapsed time is logged only when no exception occurred.
            ParUtils.logInfo("[ResponseTime] ", "[ValidityCheckFVbyQR]: " +  String.valueOf(stop-start)+" milllis");
        } catch (JSONException e) {
            e.printStackTrace();
            ParUtils.logError("JSONERROR", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            ParUtils.logError("JSONERROR", e.getMessage());
        }
        return result;
    }

    @Override
    protected void onPostExecute(JSONArray result ) {
        super.onPostExecute(result);
        // The array may be empty when an exception was caught, so the listener must handle that
        // case.
        listener.onLoaded(result);
    }

    @Override
    protected void onProgressUpdate(String ... error ) {
        super.onProgressUpdate(error);
        listener.onLoadError(error);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.onCancel();
    }
}

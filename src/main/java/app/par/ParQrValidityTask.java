/*
 * Performs a validity request from three string parameters on a background thread and reports to a
 * ParManualInputListener. The parameters are the URL, the body JSON and the header JSON. Index 1
 * of a JSONArray receives either the response body, tagged with RESULT_OK plus the response
 * headers, or an error object with the request's error message under RESULT_KEY.
 * onManualInputCancel is called before the request and onManualInputLoaded with the array after
 * it, both on the main thread.
 */
package app.par;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParQrValidityTask extends AsyncTask<String, String, JSONArray> {

    public String logTag = "GetJSONInJSON";
    public Context context;
    /**
     * Must be non-null, because all three callbacks dereference it directly.
     */
    public ParManualInputListener<String> listener;

    public ParQrValidityTask(Context context, ParManualInputListener<String> listener){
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
            // The timer starts before parsing, so the logged figure includes parsing time.
            long start = System.currentTimeMillis();

            url = params[0];
            jsonObjList = new JSONObject(params[1]);
            jsonObjHeader = new JSONObject(params[2]);
            String message;
            // UAT and SIT are served by SecureJsonRequest, while other environments make the
            // real ValidationRequest.
            if(AppConfig.environment == ParUtils.Environment.UAT || AppConfig.environment == ParUtils.Environment.SIT) {
                SecureJsonRequest mockRequest = new SecureJsonRequest(url, jsonObjList, jsonObjHeader);
                // Both locals are replaced by the response; a null body routes to the error
                // branch.
                jsonObjList = mockRequest.getJson();
                jsonObjHeader = mockRequest.getHeaders();
                if (jsonObjList != null) {
                    jsonObjList.put(AppConfig.RESULT_KEY, AppConfig.RESULT_OK);
                    jsonObjList.put(AppConfig.HEADERS_KEY, jsonObjHeader.toString());
                    // The index-1 put null-pads index 0, giving [null, response], a two-element
                    // array.
                    result.put(1, jsonObjList);
                } else {
                    message = mockRequest.getErrorMessage();
                    JSONObject errorJson = new JSONObject();
                    errorJson.put(AppConfig.RESULT_KEY, message);
                    // The error object keeps the same keys as a success, so only the RESULT_KEY
                    // value tells them apart.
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
            // Skipped when an exception occurred, so failed runs leave no timing entry.
            ParUtils.logInfo("[ResponseTime] ", "[ValidityCheckPARbyQR]: " +  String.valueOf(stop-start)+" milllis");
        } catch (JSONException e) {
            e.printStackTrace();
            ParUtils.logError("JSONERROR", e.getMessage());
        } catch (Exception e) {
            // Covers a short params array or null response headers; the array is returned empty if
            // index 1 was never set.
            e.printStackTrace();
            ParUtils.logError("JSONERROR", e.getMessage());
        }
        return result;
    }

    @Override
    protected void onPostExecute(JSONArray result ) {
        super.onPostExecute(result);
        listener.onManualInputLoaded(result);
    }

    @Override
    protected void onProgressUpdate(String ... error ) {
        super.onProgressUpdate(error);
        listener.onManualInputError(error);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.onManualInputCancel();
    }

}

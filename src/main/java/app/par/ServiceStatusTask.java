/*
 * Requests a service status on a background thread and reports to a ParCallback. Unlike the other
 * request tasks it takes only a URL and a JSON body, with no request headers. It passes both to
 * SecureJsonRequest in UAT or SIT, or to ValidationRequest otherwise. Index 1 of a JSONArray
 * receives the response body, tagged with RESULT_OK and the response headers, or an error object
 * with the error message. onTimeout is called before the request, and onResult receives the array
 * on the main thread afterwards.
 */
package app.par;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceStatusTask extends AsyncTask<String, String, JSONArray> {

    public String logTag = "GetJSONInJSON";
    public Context context;
    public ParCallback<String> listener;

    public ServiceStatusTask(Context context, ParCallback<String> listener){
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
            // Only params[0] and params[1] are read; a params[2] would be ignored.
            jsonObjList = new JSONObject(params[1]);

            String message;
            if(AppConfig.environment == ParUtils.Environment.UAT || AppConfig.environment == ParUtils.Environment.SIT) {
                SecureJsonRequest mockRequest = new SecureJsonRequest(url, jsonObjList);
                jsonObjList = mockRequest.getJson();
                // jsonObjHeader is first set here from the response, since no request headers
                // exist.
                jsonObjHeader = mockRequest.getHeaders();
                if (jsonObjList != null) {
                    jsonObjList.put(AppConfig.RESULT_KEY, AppConfig.RESULT_OK);
                    jsonObjList.put(AppConfig.HEADERS_KEY, jsonObjHeader.toString());
                    // Writing index 1 null-pads index 0, so the array is [null, response].
                    result.put(1, jsonObjList);
                } else {
                    message = mockRequest.getErrorMessage();
                    JSONObject errorJson = new JSONObject();
                    errorJson.put(AppConfig.RESULT_KEY, message);
                    // If the response headers are null, toString throws and the catch returns the
                    // empty array.
                    errorJson.put(AppConfig.HEADERS_KEY, jsonObjHeader.toString());
                    result.put(1, errorJson);
                }
            }else {
                ValidationRequest request = new ValidationRequest(url, jsonObjList);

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
            // Logged only when no exception occurred.
            ParUtils.logInfo("[ResponseTime] ", "[ServiceStatus]: " +  String.valueOf(stop-start)+" milllis");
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
        // May receive an empty array after a caught exception.
        listener.onResult(result);
    }

    @Override
    protected void onProgressUpdate(String ... error ) {
        super.onProgressUpdate(error);
        listener.onError(error);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // onTimeout is what the listener receives before the request starts.
        listener.onTimeout();
    }

}

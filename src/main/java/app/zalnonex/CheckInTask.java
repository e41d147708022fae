/*
 * Sends one check-in request off the main thread and reports to a CheckInListener. params[0] is
 * the URL and params[1] is JSON text. The reply object is marked with an error code and the
 * response headers as a string, then returned as element 1 of a JSONArray. AsyncTask runs
 * onPreExecute before doInBackground and onPostExecute after it on the main thread, and these map
 * to onCheckInStart and onCheckInResult.
 */
package app.zalnonex;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckInTask extends AsyncTask<String, String, JSONArray> {

    public CheckInListener<String> listener;
    public Context context;
    public String tag = "GetJSONInJSON";

    public CheckInTask(Context context, CheckInListener<String> listener)
    {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public JSONArray doInBackground(String... params) {

        JSONArray jsonArray = new JSONArray();

        try{

            long stime = System.currentTimeMillis();

            // At least two parameters are needed. A shorter array throws, the throw is caught
            // below, and the listener receives an empty array.
            String url = params[0];
            String headerString = params[1];
            JSONObject headerJson = new JSONObject(headerString);

            // In UAT and SIT the parsed params[1] is posted as the request body through
            // SelfSignedJsonRequest. Elsewhere it goes to HttpJsonClient.
            if(AppConfig.environment == ZalnoNexUtils.Environment.UAT || AppConfig.environment == ZalnoNexUtils.Environment.SIT)
            {

                SelfSignedJsonRequest cSelfSignedHttpClientManager = new SelfSignedJsonRequest(url,headerJson);
                JSONObject outputResponse = cSelfSignedHttpClientManager.getJson();
                JSONObject outputHeader = cSelfSignedHttpClientManager.getHeaders();
                if(outputResponse != null)
                {
                    outputResponse.put(AppConfig.errorCodeLabel,AppConfig.httpOkKey);
                    // The two-argument SelfSignedJsonRequest starts its headers as an empty
                    // object, so this toString gives {} after a failed request rather than
                    // throwing.
                    outputResponse.put(AppConfig.responseHeaderKey,outputHeader.toString());
                    // Index 0 is padded with null. result.length() is therefore 2 on success or
                    // HTTP error, and 0 when an exception stopped the work first.
                    jsonArray.put(1, outputResponse);
                }
                else
                {
                    String errorMessage = cSelfSignedHttpClientManager.getErrorMessage();
                    JSONObject tmp = new JSONObject();
                    // A null errorMessage, as after a caught exception, leaves tmp with only the
                    // header entry.
                    tmp.put(AppConfig.errorCodeLabel, errorMessage);
                    tmp.put(AppConfig.responseHeaderKey,outputHeader.toString());
                    jsonArray.put(1, tmp);
                }

            }
            else
            {

                HttpJsonClient cHttpClientManager = new HttpJsonClient(url,headerJson);
                JSONObject outputResponse = cHttpClientManager.getResponse();
                JSONObject outputHeader = cHttpClientManager.getHeaders();
                if(outputResponse != null)
                {
                    outputResponse.put(AppConfig.errorCodeLabel,AppConfig.httpOkKey);
                    outputResponse.put(AppConfig.responseHeaderKey,outputHeader.toString());
                    jsonArray.put(1, outputResponse);
                }
                else
                {
                    String errorMessage = cHttpClientManager.getErrorMessage();
                    JSONObject tmp = new JSONObject();
                    tmp.put(AppConfig.errorCodeLabel, errorMessage);
                    tmp.put(AppConfig.responseHeaderKey,outputHeader.toString());
                    jsonArray.put(1, tmp);
                }
            }

            long etime = System.currentTimeMillis();
            // Elapsed milliseconds, logged only when no exception was thrown.
            ZalnoNexUtils.logInfo("[ResponseTime] ", "[ServiceCheckIn]" + ": "+String.valueOf(etime - stime)+" milllis");


        }catch(JSONException e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("JSONERROR", e.getMessage());
        }
        catch(Exception ex) {
            ex.printStackTrace();
            ZalnoNexUtils.logError("JSONERROR", ex.getMessage());
        }

        return jsonArray;
    }


    @Override
    protected void onPostExecute(JSONArray result) {
        super.onPostExecute(result);
        listener.onCheckInResult(result);
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        super.onProgressUpdate(progress);
        // Fires only for values passed to publishProgress.
        listener.onCheckInProgress(progress);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.onCheckInStart();
    }
}

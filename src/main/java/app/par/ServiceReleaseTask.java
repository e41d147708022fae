/*
 * Builds a ValidationRequest on a background thread from a URL, body JSON and header JSON given as
 * three strings, then tells a JsonResultListener it has finished. No response is read, so the
 * array passed to onServiceReleaseComplete is empty in every case.
 */
package app.par;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceReleaseTask extends AsyncTask<String, Void, JSONArray> {

    public String logTag = "GetJSONInJSON";
    public Context context;
    public JsonResultListener<String> listener;

    public ServiceReleaseTask(Context context, JsonResultListener<String> listener){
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
            jsonObjHeader = new JSONObject(params[2]);

            // Only the constructor is called and the object is dropped; no response or error
            // message is read back.
            new ValidationRequest(url, jsonObjList, jsonObjHeader);

            long stop = System.currentTimeMillis();
            // Logged only when parsing and the request construction both succeed.
            ParUtils.logInfo("[ResponseTime] ", "[ServiceRelease]: " +  String.valueOf(stop-start)+" milllis");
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
        // Runs on the main thread with the untouched, empty array.
        listener.onServiceReleaseComplete(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }
}

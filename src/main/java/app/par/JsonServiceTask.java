/*
 * Fetches or parses a list of inputs on a background thread and passes the collected array to a
 * JsonArrayListener on the UI thread. URL inputs go through SecureJsonRequest in SIT and
 * ValidationRequest in every other environment. Other inputs are parsed as JSON object text.
 * Result i sits at index i + 1, with index 0 left null.
 */
package app.par;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonServiceTask extends AsyncTask<String, Void, JSONArray> {

    public String tag = "GetJSONService";
    public Context context;

    public JsonArrayListener<String> callback;

    public JsonServiceTask(Context context, JsonArrayListener<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public JSONArray doInBackground(String... inputs) {
        JSONArray jsonarray = new JSONArray();
        try {
            JSONObject resultJson;

            // Only SIT selects SecureJsonRequest; UAT uses ValidationRequest here.
            if (AppState.environment == ParUtils.Environment.SIT) {
                for (int i = 0; i < inputs.length; i++) {
                    String url = inputs[i];
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        SecureJsonRequest securedata = new SecureJsonRequest(url);
                        resultJson = securedata.getJson();

                        if (resultJson != null) {
                            resultJson.put(AppState.RESULT_KEY, AppState.RESULT_OK);
                            // A null reply still yields an object, holding the error message under
                            // RESULT_KEY, so every URL input fills its slot.
                            jsonarray.put(i + 1, resultJson);
                        } else {
                            String errorVal = securedata.getErrorMessage();
                            resultJson = new JSONObject();
                            resultJson.put(AppState.RESULT_KEY, errorVal);
                            jsonarray.put(i + 1, resultJson);
                        }
                    } else {
                        // Text that is not a JSON object throws, which ends the loop early.
                        jsonarray.put(i + 1, new JSONObject(url));
                    }
                }
            } else {
                for (int i = 0; i < inputs.length; i++) {
                    String url = inputs[i];
                    // Each URL is logged only in the non-SIT branch.
                    Log.i("PAR", "doInBackground: " + url);
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        ValidationRequest jsonData = new ValidationRequest(url);
                        resultJson = jsonData.getJson();

                        if (resultJson != null) {
                            resultJson.put(AppState.RESULT_KEY, AppState.RESULT_OK);
                            jsonarray.put(i + 1, resultJson);
                        } else {
                            String errorVal = jsonData.getErrorMessage();
                            resultJson = new JSONObject();
                            resultJson.put(AppState.RESULT_KEY, errorVal);
                            jsonarray.put(i + 1, resultJson);
                        }
                    } else {
                        jsonarray.put(i + 1, new JSONObject(url));
                    }
                }
            }

            return jsonarray;
        } catch (Exception e) {
            e.printStackTrace();
            ParUtils.logError("JSONERROR", e.getMessage());
        }
        // A single catch covers JSONException and every other exception; the array holds the slots
        // filled before the failure.
        return jsonarray;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }


    @Override
    protected void onPostExecute(JSONArray result) {
        super.onPostExecute(result);
        // Runs on the UI thread; no callback is notified before the work starts.
        callback.onArrayReady(result);
    }


}

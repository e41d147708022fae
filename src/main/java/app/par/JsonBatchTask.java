package app.par;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonBatchTask extends AsyncTask<String, Void, JSONArray> {

    public String tag = "GetJSONService";
    public Context context;

    public JsonCallback<String> callback;

    public JsonBatchTask(Context context, JsonCallback<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public JSONArray doInBackground(String... inputs) {
        JSONArray jsonarray = new JSONArray();
        try {
            JSONObject resultJson;
            // Only SIT uses SecureJsonRequest here; UAT falls through to ValidationRequest.
            if (AppState.environment == ParUtils.Environment.SIT) {
                for (int i = 0; i < inputs.length; i++) {
                    String url = inputs[i];
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        SecureJsonRequest securedata = new SecureJsonRequest(url);
                        resultJson = securedata.getJson();

                        if (resultJson != null) {
                            resultJson.put(AppState.RESULT_KEY, AppState.RESULT_OK);
                            jsonarray.put(i + 1, resultJson);
                        } else {
                            String errorVal = securedata.getErrorMessage();
                            resultJson = new JSONObject();
                            resultJson.put(AppState.RESULT_KEY, errorVal);
                            jsonarray.put(i + 1, resultJson);
                        }
                    } else {
                        // Non-URL input is taken as literal JSON; text that is not an object
                        // throws JSONException.
                        jsonarray.put(i + 1, new JSONObject(url));
                    }
                }

            } else {
                for (int i = 0; i < inputs.length; i++) {
                    String url = inputs[i];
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
        } catch (JSONException j) {
            j.printStackTrace();
            ParUtils.logError("JSONERROR", j.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            ParUtils.logError("JSONERROR", e.getMessage());
        }


        // After an exception, results before the failing input are kept and later inputs are
        // skipped; with no inputs, the array is empty.
        return jsonarray;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Called on the UI thread before any request starts.
        callback.onRequestStart();
    }


    @Override
    protected void onPostExecute(JSONArray result) {
        super.onPostExecute(result);
        callback.onResponse(result);
    }


}

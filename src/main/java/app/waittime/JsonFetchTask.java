package app.waittime;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFetchTask extends AsyncTask<String, String, JSONArray> {

    public String jsonTag;
    public Context context;
    public JsonResultListener<String> listener;

    public JsonFetchTask(Context context, JsonResultListener<String> listener) {
        this.context = context;
        this.listener = listener;
        this.jsonTag = "GetJSONService";
    }

    @Override
    public JSONArray doInBackground(String... params) {
        JSONArray result = new JSONArray();
        try{
            if(AppConstants.currentEnvironment == CpUtils.Environment.SIT) {
                for (int i = 0; i < params.length; i++) {
                    String param = params[i];
                    if (param.startsWith("http://") || param.startsWith("https://")) {
                        JsonRequest sitRequest = new JsonRequest(param);
                        JSONObject jsonObj = sitRequest.getJson();
                        if (jsonObj != null) {
                            // Adds a marker key holding the OK value, so a reader can tell a live
                            // download from an error entry.
                            jsonObj.put(AppConstants.sexKey, AppConstants.httpOkValue);
                            // Results start at index 1: argument 0 lands at index 1 and index 0 is
                            // left unset, so readers use get(1) for the first result.
                            result.put(i + 1, jsonObj);
                        } else {
                            String errorCode = sitRequest.getResult();
                            JSONObject err = new JSONObject();
                            // On failure the entry carries only the marker key, holding the error
                            // code instead of the OK value.
                            err.put(AppConstants.sexKey, errorCode);
                            result.put(i + 1, err);
                        }
                    } else {
                        // A non-URL argument must already be JSON text; a parse error jumps to the
                        // catch below and skips the remaining arguments.
                        result.put(i + 1, new JSONObject(param));
                    }
                }
            } else {
                for (int i = 0; i < params.length; i++) {
                    String param = params[i];
                    if (param.startsWith("http://") || param.startsWith("https://")) {
                        JsonDownloader2 downloader = new JsonDownloader2(param);
                        JSONObject jsonObj = downloader.getJson();
                        if (jsonObj != null) {
                            jsonObj.put(AppConstants.sexKey, AppConstants.httpOkValue);
                            result.put(i + 1, jsonObj);
                        } else {
                            String errorCode = downloader.getErrorCode();
                            JSONObject err = new JSONObject();
                            err.put(AppConstants.sexKey, errorCode);
                            result.put(i + 1, err);
                        }
                    } else {
                        result.put(i + 1, new JSONObject(param));
                    }
                }
            }
        }catch(JSONException e2){
            e2.printStackTrace();
            CpUtils.logError("JSONERROR",e2.getMessage());
        }catch(Exception e3){
            e3.printStackTrace();
            CpUtils.logError("JSONERROR",e3.getMessage());
        }
        // After an exception the array holds only the entries stored before it, possibly none.
        return result;
    }

    @Override
    protected void onPostExecute(JSONArray result) {
        super.onPostExecute(result);
        // Runs on the UI thread, so the listener may touch views.
        listener.onJsonLoaded(result);
    }

    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        listener.onProgress(values);
    }

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		listener.onLoadStarted();
	}
}

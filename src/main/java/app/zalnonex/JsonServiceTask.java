package app.zalnonex;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonServiceTask extends AsyncTask<String, Void, JSONArray> {
	
	public ResultCallback<String>  callback;
	public Context context;
	public String taskName = "GetJSONService";

	public JsonServiceTask(Context c, ResultCallback<String>  cb){
		this.context = c;
		this.callback = cb;
	}
	
	@Override
	public JSONArray doInBackground(String... params) {
		JSONArray arrJSON = new JSONArray();
		try{
			if (AppConfig.environment == ZalnoNexUtils.Environment.UAT || AppConfig.environment == ZalnoNexUtils.Environment.SIT) {
				for (int i = 0; i < params.length; i++) {
					String url = params[i];
					if (url.startsWith("http://") || url.startsWith("https://")) {
						SelfSignedJsonRequest jsClient = new SelfSignedJsonRequest(url);
						JSONObject respJS = jsClient.getJson();
						// Success is marked by adding the ok code under errorCodeLabel; a failure
						// yields an object holding only the client's error message.
						if (respJS != null) {
							respJS.put(AppConfig.errorCodeLabel, AppConfig.httpOkKey);
							// Offsetting by one leaves index 0 null, so with two params the array
							// reads null, first result, second result.
							arrJSON.put(i + 1, respJS);
						} else {
							String err = jsClient.getErrorMessage();
							JSONObject js = new JSONObject();
							js.put(AppConfig.errorCodeLabel, err);
							arrJSON.put(i + 1, js);
						}
					} else {
						JSONObject js = new JSONObject(url);
						arrJSON.put(i + 1, js);
					}
				}
			} else {
				for (int i = 0; i < params.length; i++) {
					String url = params[i];
					if (url.startsWith("http://") || url.startsWith("https://")) {
						HttpJsonClient jsClient = new HttpJsonClient(url);
						JSONObject respJS = jsClient.getResponse();
						if (respJS != null) {
							respJS.put(AppConfig.errorCodeLabel, AppConfig.httpOkKey);
							arrJSON.put(i + 1, respJS);
						} else {
							String err = jsClient.getErrorMessage();
							JSONObject js = new JSONObject();
							js.put(AppConfig.errorCodeLabel, err);
							arrJSON.put(i + 1, js);
						}
					} else {
						JSONObject js = new JSONObject(url);
						arrJSON.put(i + 1, js);
					}
				}
			}

		} catch (JSONException json) {
			json.printStackTrace();
			ZalnoNexUtils.logError("JSONERROR", json.getMessage());
		}catch(Exception e){
			e.printStackTrace();
			ZalnoNexUtils.logError("JSONERROR",e.getMessage());
		}

		return arrJSON;
	}


	@Override
	protected void onPostExecute(JSONArray result){
		super.onPostExecute(result);
		callback.onJsonLoaded(result);
	}

	@Override
	protected void onPreExecute(){
		super.onPreExecute();
	}

}

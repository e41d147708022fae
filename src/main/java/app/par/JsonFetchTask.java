package app.par;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches or parses one JSON object per parameter on a background thread and hands the collected
 * array to the callback on the UI thread.
 */
public class JsonFetchTask extends AsyncTask<String, Void, JSONArray> {

	public ParParserListener<String> callback;
	public String serviceName = "GetJSONService";
	public Context context;

	public JsonFetchTask(Context c, ParParserListener<String> callback) {
		this.context = c;
		this.callback = callback;
	}

	@Override
	public JSONArray doInBackground(String... params) {
		// jsonArray is an array of json objects, one per param.
		JSONArray jsonArray = new JSONArray();

		try {
			for (int i = 0; i < params.length; i++) {
				String json = params[i];

				// Check if valid URL is passed. If true, perform URL request,
				// else just parse the param str;
				if (json.startsWith("http://") || json.startsWith("https://")) {
					ValidationRequest jsonClient = new ValidationRequest(json);
					JSONObject jsonObject = null;
					jsonObject = jsonClient.getJson();
					if (jsonObject != null) {
						jsonObject.put(AppConfig.RESULT_KEY,
								AppConfig.RESULT_OK);
						// Objects are stored at index i + 1, so index 0 is left as null and the
						// array length is params.length + 1 when all succeed.
						jsonArray.put(i + 1, jsonObject);
					} else {
						// Http Request Fail

						String errorMessage = jsonClient.getErrorMessage();

						// A failed request still yields an object, holding the client's error
						// message under RESULT_KEY instead of RESULT_OK.
						jsonObject = new JSONObject();
						jsonObject.put(AppConfig.RESULT_KEY, errorMessage);

						jsonArray.put(i + 1, jsonObject);
					}
				} else {
					JSONObject jsonObject = new JSONObject(json);
					jsonArray.put(i + 1, jsonObject);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("JSONERROR", e.getMessage());
		}
		
		return jsonArray;
	}

	@Override
	protected void onPostExecute(JSONArray jsonArray) {
		super.onPostExecute(jsonArray);
		// Return the json result to the callback
		callback.onParsed(jsonArray);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}

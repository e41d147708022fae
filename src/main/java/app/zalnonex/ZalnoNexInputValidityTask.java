/*
 * Runs one JSON request off the UI thread and reports to a ServiceCheckListener: onInputCheckStart
 * before the work, then onInputCheckResult with the result array. doInBackground takes a URL, a
 * query and a header set, and AppConfig.environment decides which request class sends them. The
 * reply is tagged with an error code and the response headers. If the request fails, an error
 * object carrying the same two keys takes the reply's place.
 */
package app.zalnonex;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZalnoNexInputValidityTask extends AsyncTask<String, String, JSONArray> {
	public String taskName = "GetJSONInJSON";
	public Context context;
	/**
	 * The three AsyncTask hooks below call this on the UI thread without a null check, so it must
	 * be set.
	 */
	public ServiceCheckListener<String> callback;

	public ZalnoNexInputValidityTask(Context context, ServiceCheckListener<String> listener) {
		super();
		this.context = context;
		callback = listener;
	}

	@Override
	protected void onPreExecute() {
		// GUI ops before starting the task
		super.onPreExecute();
		callback.onInputCheckStart();
	}

	@Override
	protected void onProgressUpdate(String... progress) {
		super.onProgressUpdate(progress);
		callback.onInputCheckProgress(progress);
	}

	@Override
	protected void onPostExecute(JSONArray result) {
		// GUI ops after completing the task
		super.onPostExecute(result);
		callback.onInputCheckResult(result);
	}

	@Override
	public JSONArray doInBackground(String... arg0) {

		JSONArray rslt = new JSONArray();
		try {
			long start_time = System.currentTimeMillis();
			// Prepare the URL and request parameters
			String url = arg0[0];
			String query = arg0[1];
			String headers = arg0[2];
			JSONObject q = new JSONObject(query);
			JSONObject h = new JSONObject(headers);

			// Every environment other than UAT and SIT takes this branch, including any other
			// value of the enum.
			if (AppConfig.environment != ZalnoNexUtils.Environment.UAT && AppConfig.environment != ZalnoNexUtils.Environment.SIT) {  // PRD
				HttpJsonClient client = new HttpJsonClient(url, q, h);

				JSONObject json = client.getResponse();
				JSONObject jsonHeader = client.getHeaders();
				JSONObject exception = new JSONObject();

				// A null reply means the request failed. The listener then finds the client's
				// error message under errorCodeLabel in place of httpOkKey, with the headers
				// attached either way.
				if (json != null) {
					json.put(AppConfig.errorCodeLabel, AppConfig.httpOkKey);
					json.put(AppConfig.responseHeaderKey, jsonHeader.toString());
					// Putting at index 1 on an empty array pads index 0, so the array has length 2
					// and readers must take the payload from index 1.
					rslt.put(1, json);
				} else {
					exception.put(AppConfig.errorCodeLabel, client.getErrorMessage());
					exception.put(AppConfig.responseHeaderKey, jsonHeader.toString());
					rslt.put(1, exception);
				}
			} else {  // UAT / SIT
				SelfSignedJsonRequest ssjr = new SelfSignedJsonRequest(url, q, h);

				JSONObject json = ssjr.getJson();
				JSONObject jsonHeader = ssjr.getHeaders();
				JSONObject exception = new JSONObject();

				if (json != null) {
					json.put(AppConfig.errorCodeLabel, AppConfig.httpOkKey);
					json.put(AppConfig.responseHeaderKey, jsonHeader.toString());
					rslt.put(1, json);
				} else {
					exception.put(AppConfig.errorCodeLabel, ssjr.getErrorMessage());
					exception.put(AppConfig.responseHeaderKey, jsonHeader.toString());
					rslt.put(1, exception);
				}
			}

			// Log response time
			long responseTime = System.currentTimeMillis() - start_time;
			ZalnoNexUtils.logInfo("[ResponseTime] ", "[ValidityCheckEVisabyInput]: " + String.valueOf(responseTime) + " milllis");

		} catch (JSONException e) {
			e.printStackTrace();
			ZalnoNexUtils.logError("JSONERROR", e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			ZalnoNexUtils.logError("JSONERROR", e.getMessage());

		}
		// If an exception is caught before the put, this is still the empty array, so the listener
		// must handle both the empty form and the length-2 form.
		return rslt;
	}

}

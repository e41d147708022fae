/*
 * Sends the same three-argument JSON request as the input task off the UI thread and reports
 * through onQrCheckStart, onQrCheckProgress and onQrCheckResult. HttpJsonClient handles every
 * environment except UAT and SIT, which go through SelfSignedJsonRequest. The reply is tagged with
 * an error code and the response headers and stored at index 1 of the returned array. When the
 * reply is null, an error object is stored there instead. Apart from the listener type and the log
 * label, the body matches the input task, so a change to the request or result handling has to be
 * made in both.
 */
package app.zalnonex;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * QR-scan counterpart of ZalnoNexInputValidityTask. It has the same argument order and result shape,
 * but reports to a JsonTaskListener.
 */
public class ZalnoNexQrValidityTask extends AsyncTask<String, String, JSONArray> {
	public String taskName = "GetJSONInJSON";

	public Context context;
	/**
	 * Must be non-null: onPreExecute, onProgressUpdate and onPostExecute call it on the UI thread
	 * without a check.
	 */
	public JsonTaskListener<String> callback;

	public ZalnoNexQrValidityTask(Context context, JsonTaskListener<String> listener) {
		super();
		this.context = context;
		callback = listener;
	}

	// Fires before the task is executed
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		callback.onQrCheckStart();
	}

	// Fires with the running progress
	@Override
	protected void onProgressUpdate(String... progress) {
		super.onProgressUpdate(progress);
		callback.onQrCheckProgress(progress);
	}

	// Fires after the task has completed
	@Override
	protected void onPostExecute(JSONArray result) {

		super.onPostExecute(result);
		callback.onQrCheckResult(result);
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

			// Any environment that is neither UAT nor SIT, whatever the enum value, goes through
			// HttpJsonClient.
			if (AppConfig.environment != ZalnoNexUtils.Environment.UAT && AppConfig.environment != ZalnoNexUtils.Environment.SIT) {
				HttpJsonClient client = new HttpJsonClient(url, q, h);

				JSONObject json = client.getResponse();
				JSONObject jsonHeader = client.getHeaders();
				JSONObject exception = new JSONObject();

				if (json != null) {
					json.put(AppConfig.errorCodeLabel, AppConfig.httpOkKey);
					json.put(AppConfig.responseHeaderKey, jsonHeader.toString());
					// Index 1 on an empty array leaves index 0 as padding, so the array has length
					// 2 and readers take the payload from index 1.
					rslt.put(1, json);
				} else {
					// With no reply, errorCodeLabel carries the client's error message in place of
					// httpOkKey, so listeners tell success from failure by that key.
					exception.put(AppConfig.errorCodeLabel, client.getErrorMessage());
					exception.put(AppConfig.responseHeaderKey, jsonHeader.toString());
					rslt.put(1, exception);
				}
			} else {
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
			ZalnoNexUtils.logInfo("[ResponseTime] ", "[ValidityCheckEVisabyQR]: " + String.valueOf(responseTime) + " milllis");

		} catch (JSONException e) {
			e.printStackTrace();
			ZalnoNexUtils.logError("JSONERROR", e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			ZalnoNexUtils.logError("JSONERROR", e.getMessage());
		}

		return rslt;
	}

}

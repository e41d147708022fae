/*
 * Loads a captcha on a background thread. doInBackground posts the JSON body in params[1] to the
 * URL in params[0], through SelfSignedJsonRequest for UAT and SIT or HttpJsonClient otherwise.
 * Ticket and cookie headers from AppConfig are added only when a ticket id is set. A successful
 * reply gets the ok code, the reply headers as a string and the decoded captcha Bitmap added to
 * it; a failed one is replaced by an object holding the client's error message. Either object
 * lands at index 1 of the returned array. The listener hears onCaptchaLoadStart before the work
 * and onCaptchaLoaded with the array after it, both on the UI thread.
 */
package app.zalnonex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaptchaLoadTask extends AsyncTask<String, String, JSONArray> {
	/**
	 * Receives every lifecycle event and is dereferenced without a null check, so a null listener
	 * makes onPreExecute throw.
	 */
	public JsonTaskProgressListener<String>  callback;
	public Context context;
	public String taskName = "GetJSONInJSON";

	public CaptchaLoadTask(Context c, JsonTaskProgressListener<String>  cb){
		this.context = c;
		this.callback = cb;
	}

	@Override
	public JSONArray doInBackground(String... params) {
		JSONArray arrJSON = new JSONArray();
		try{
			// Start time for the duration logged at the end; that log is skipped when any step
			// throws.
			long tmUpStart = System.currentTimeMillis();

			String url = params[0];
			String requestjs = params[1];

			// The body is parsed before any branch, so malformed text fails at once: the
			// JSONException is caught below and an empty array is returned.
			JSONObject requestJSON = new JSONObject(requestjs);
			// Only the presence of the session cookie is logged, never its value.
			ZalnoNexUtils.logInfo("CaptchaHandler", "JessionID " + (AppConfig.sessionCookie != null ? "present" : "null"));

			// UAT and SIT go through SelfSignedJsonRequest; every other environment value,
			// production included, uses HttpJsonClient.
			if (AppConfig.environment == ZalnoNexUtils.Environment.UAT || AppConfig.environment == ZalnoNexUtils.Environment.SIT) {

				/* UAT and SIT */
				if (AppConfig.ticketId != null && AppConfig.ticketId.trim().length() > 0) {

					// With a non-blank ticket id, the ticket id, both rid values and the session
					// cookie are passed as header entries; a null or blank ticket id sends the
					// request without any of them.
					JSONObject headerJSON = new JSONObject();
					headerJSON.put(AppConfig.ticketIdKey, AppConfig.ticketId);

					ZalnoNexUtils.logInfo("CaptchaHandler", "UAT ticketId NotNull JsonHeader : " + AppConfig.ticketIdKey);

					headerJSON.put(AppConfig.egisRidKey, AppConfig.egisRid);
					headerJSON.put(AppConfig.immdRidKey, AppConfig.immdRid);

					ZalnoNexUtils.logInfo("CaptchaHandler", "UATJsonHeader : Cookie  : " + AppConfig.egisRidKey + "; " + AppConfig.immdRidKey);

					headerJSON.put(AppConfig.sessionCookieKey, AppConfig.sessionCookie);

					SelfSignedJsonRequest jsClient = new SelfSignedJsonRequest(url, headerJSON, requestJSON);

					JSONObject respJS = jsClient.getJson();
					JSONObject hdJS = jsClient.getHeaders();

					if (respJS != null) {
						respJS.put(AppConfig.errorCodeLabel, AppConfig.httpOkKey);
						respJS.put(AppConfig.responseHeaderKey, hdJS.toString());

						// The image is URL-safe Base64 stored under base64ImageKey inside the
						// captchaInfoKey object. If either key is missing, getJSONObject or get
						// throws, the catch below logs it, and the array comes back without index
						// 1.
						byte[] decodedString = Base64.decode((String) respJS.getJSONObject(AppConfig.captchaInfoKey).get(AppConfig.base64ImageKey), Base64.URL_SAFE);
						// decodeByteArray returns null for bytes it cannot decode as an image, so
						// the stored bitmap entry may be absent.
						Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

						respJS.put(AppConfig.captchaBitmapName, decodedByte);

						// Putting at index 1 pads index 0 with null, so readers take the reply
						// from index 1.
						arrJSON.put(1, respJS);

					} else {
						// A null response carries no body, so only the error message and the
						// headers are passed on; callers tell success from failure by the value
						// under errorCodeLabel.
						String err = jsClient.getErrorMessage();
						JSONObject js = new JSONObject();
						js.put(AppConfig.errorCodeLabel, err);
						js.put(AppConfig.responseHeaderKey, hdJS.toString());
						arrJSON.put(1, js);
					}
				} else {
					SelfSignedJsonRequest jsClient = new SelfSignedJsonRequest(url, requestJSON);

					JSONObject respJS = jsClient.getJson();
					JSONObject hdJS = jsClient.getHeaders();

					if (respJS != null) {
						respJS.put(AppConfig.errorCodeLabel, AppConfig.httpOkKey);
						respJS.put(AppConfig.responseHeaderKey, hdJS.toString());

						byte[] decodedString = Base64.decode((String) respJS.getJSONObject(AppConfig.captchaInfoKey).get(AppConfig.base64ImageKey), Base64.URL_SAFE);
						Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

						respJS.put(AppConfig.captchaBitmapName, decodedByte);

						arrJSON.put(1, respJS);

					} else {
						String err = jsClient.getErrorMessage();
						JSONObject js = new JSONObject();
						js.put(AppConfig.errorCodeLabel, err);
						js.put(AppConfig.responseHeaderKey, hdJS.toString());
						arrJSON.put(1, js);
					}
				}


			} else {

				/* Production */
				if (AppConfig.ticketId != null && AppConfig.ticketId.trim().length() > 0) {

					// HttpJsonClient sends ticketIdKey as its own request header and joins the
					// session and both rid values into one Cookie header.
					JSONObject headerJSON = new JSONObject();
					headerJSON.put(AppConfig.ticketIdKey, AppConfig.ticketId);

					ZalnoNexUtils.logInfo("CaptchaHandler", "TicketId Not null JsonHeader : " + AppConfig.ticketIdKey);

					headerJSON.put(AppConfig.egisRidKey, AppConfig.egisRid);
					headerJSON.put(AppConfig.immdRidKey, AppConfig.immdRid);

					ZalnoNexUtils.logInfo("CaptchaHandler", "JsonHeader : Cookie  : " + AppConfig.egisRidKey + "; " + AppConfig.immdRidKey);

					headerJSON.put(AppConfig.sessionCookieKey, AppConfig.sessionCookie);

					HttpJsonClient jsClient = new HttpJsonClient(url, headerJSON, requestJSON);

					JSONObject respJS = jsClient.getResponse();
					JSONObject hdJS = jsClient.getHeaders();

					if (respJS != null) {
						respJS.put(AppConfig.errorCodeLabel, AppConfig.httpOkKey);
						respJS.put(AppConfig.responseHeaderKey, hdJS.toString());

						byte[] decodedString = Base64.decode((String) respJS.getJSONObject(AppConfig.captchaInfoKey).get(AppConfig.base64ImageKey), Base64.URL_SAFE);
						Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

						respJS.put(AppConfig.captchaBitmapName, decodedByte);

						arrJSON.put(1, respJS);

					} else {
						String err = jsClient.getErrorMessage();
						JSONObject js = new JSONObject();
						js.put(AppConfig.errorCodeLabel, err);
						js.put(AppConfig.responseHeaderKey, hdJS.toString());
						arrJSON.put(1, js);
					}
				} else {

					// Without a ticket id, the two-argument constructor posts the body with no
					// extra headers or cookies.
					HttpJsonClient jsClient = new HttpJsonClient(url , requestJSON);

					JSONObject respJS = jsClient.getResponse();
					JSONObject hdJS = jsClient.getHeaders();

					if (respJS != null) {
						respJS.put(AppConfig.errorCodeLabel, AppConfig.httpOkKey);
						respJS.put(AppConfig.responseHeaderKey, hdJS.toString());

						byte[] decodedString = Base64.decode((String) respJS.getJSONObject(AppConfig.captchaInfoKey).get(AppConfig.base64ImageKey), Base64.URL_SAFE);
						Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

						respJS.put(AppConfig.captchaBitmapName, decodedByte);

						arrJSON.put(1, respJS);

					} else {
						String err = jsClient.getErrorMessage();
						JSONObject js = new JSONObject();
						js.put(AppConfig.errorCodeLabel, err);
						js.put(AppConfig.responseHeaderKey, hdJS.toString());
						arrJSON.put(1, js);
					}
				}

			}

			// Wall-clock milliseconds for the request plus the decode; for example, start 1000 and
			// end 1450 logs 450.
			long tmUpEnd = System.currentTimeMillis();
			String duration = String.valueOf(tmUpEnd - tmUpStart);
			ZalnoNexUtils.logInfo("[ResponseTime] ", "[GetCaptcha]: " + duration + " milllis");
				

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
		// onCaptchaLoaded receives the array even when empty, so it must check index 1 itself.
		callback.onCaptchaLoaded(result);
	}

	@Override
	protected void onProgressUpdate(String... pMsg) {
		super.onProgressUpdate(pMsg);
	    callback.onCaptchaLoadProgress(pMsg);
    }

	@Override
	protected void onPreExecute(){
		super.onPreExecute();
		// Runs on the UI thread before doInBackground starts.
		callback.onCaptchaLoadStart();
	}

}

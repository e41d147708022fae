/*
 * Fetches a captcha from a server on a background thread and hands the reply to a ParErrorListener
 * on the UI thread. doInBackground takes a URL and a JSON request body and picks the request class
 * from the shared AppState environment. When a non-blank ticket id is present, it also adds
 * ticket, cookie and session headers taken from AppState. On a reply it marks the object as OK,
 * attaches the response headers, decodes the Base64 image into a Bitmap and stores the object at
 * index 1 of the returned array. On a failed request it stores an object holding the error message
 * there instead.
 */
package app.par;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaptchaTask extends AsyncTask<String, String, JSONArray> {

    public String tag = "GetJSONInJSON";
    public Context context;

    /**
     * Receives the array in onPostExecute, onTimeout in onPreExecute and any published progress in
     * onResultError, all on the UI thread.
     */
    public ParErrorListener<String> callback;

    public CaptchaTask(Context context, ParErrorListener<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Expects inputs[0] to be the URL and inputs[1] to be JSON object text for the body. For
     * example, a good reply gives [null, {reply fields, RESULT_KEY: RESULT_OK, HEADERS_KEY:
     * "{...}", captchaBitmapKey: Bitmap}], so the array has length 2.
     */
    @Override
    public JSONArray doInBackground(String... inputs) {
        // Only index 1 is ever written, and JSONArray.put(1, ...) pads index 0 with null. If an
        // exception stops the work before that put, the caller gets an empty array.
        JSONArray jsonarray = new JSONArray();
        try {
            long milis = System.currentTimeMillis();
            String url = inputs[0];
            String inputData = inputs[1];

            // Body text that is not a JSON object throws JSONException here, so the array comes
            // back empty and no request is sent.
            JSONObject inputJson = new JSONObject(inputData);
            // Logs only whether a session id exists, never its value.
            ParUtils.logInfo("CaptchaHandler", "JessionID " + (AppState.sessionId != null ? "set" : "null"));
            JSONObject resultJson;

            // UAT and SIT go through SecureJsonRequest; every other environment uses
            // ValidationRequest with the same request and response handling.
            if ((AppState.environment == ParUtils.Environment.UAT) || (AppState.environment == ParUtils.Environment.SIT)) {

                // A null ticket id or one made of spaces counts as absent and takes the
                // header-less request below.
                if (AppState.ticketId != null && AppState.ticketId.trim().length() > 0) {
                    JSONObject jsonHeader = new JSONObject();

                    // Ticket Header
                    jsonHeader.put(AppState.ticketKey, AppState.ticketId);
                    // Only the header key names are logged, not the ticket or cookie values.
                    ParUtils.logInfo("CaptchaHandler", "UAT ticketId NotNull JsonHeader : " + AppState.ticketKey);

                    //Cookie Headers
                    jsonHeader.put(AppState.egisRidKey, AppState.egisRid);
                    jsonHeader.put(AppState.immdRidKey, AppState.immdRid);
                    ParUtils.logInfo("CaptchaHandler", "UATJsonHeader : Cookie  : " + AppState.egisRidKey + "; " + AppState.immdRidKey);

                    //Session Header
                    jsonHeader.put(AppState.sessionKey, AppState.sessionId);

                    // The getters read right after construction, so the request has completed by
                    // the time the constructor returns.
                    SecureJsonRequest securedata = new SecureJsonRequest(url, jsonHeader, inputJson);
                    resultJson = securedata.getJson();
                    JSONObject headersJson = securedata.getHeaders();

                    if (resultJson != null) {
                        // The success marker shares RESULT_KEY with the error branch, where the
                        // same key holds the error message instead.
                        resultJson.put(AppState.RESULT_KEY, AppState.RESULT_OK);
                        // Headers are stored as a JSON string rather than a nested object.
                        resultJson.put(AppState.HEADERS_KEY, headersJson.toString());
                        // A reply with an error code and no image object decodes nothing, so the caller
                        // still gets it in slot 1; a missing data key throws and leaves slot 1 empty.
                        String json2 = resultJson.has(AppState.captchaDataKey) ? (String) resultJson.getJSONObject(AppState.captchaDataKey).get(AppState.captchaImageKey) : "";


                        // URL-safe Base64 expects '-' and '_' in place of '+' and '/'. Malformed
                        // input throws IllegalArgumentException, which the generic catch turns
                        // into an empty array.
                        byte[] decodedString = Base64.decode(json2, Base64.URL_SAFE);
                        // decodeByteArray returns null when the bytes are not a decodable image.
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                        // A null bitmap removes captchaBitmapKey from the object, so callers have
                        // to check for the key before using it.
                        resultJson.put(AppState.captchaBitmapKey, decodedByte);
                        // The object lands at index 1, matching the error branch, so callers
                        // always read the same slot.
                        jsonarray.put(1, resultJson);
                    } else {
                        // A null reply is not an exception, so the message and headers still reach
                        // the caller with a normal array of length 2.
                        String errorVal = securedata.getErrorMessage();
                        resultJson = new JSONObject();
                        resultJson.put(AppState.RESULT_KEY, errorVal);
                        resultJson.put(AppState.HEADERS_KEY, headersJson.toString());
                        jsonarray.put(1, resultJson);
                    }
                } else {
                    // Without a ticket id, no ticket, cookie or session header object is passed to
                    // the request.
                    SecureJsonRequest securedata = new SecureJsonRequest(url, inputJson);
                    resultJson = securedata.getJson();
                    JSONObject headersJson = securedata.getHeaders();

                    if (resultJson != null) {
                        resultJson.put(AppState.RESULT_KEY, AppState.RESULT_OK);
                        resultJson.put(AppState.HEADERS_KEY, headersJson.toString());
                        String json2 = resultJson.has(AppState.captchaDataKey) ? (String) resultJson.getJSONObject(AppState.captchaDataKey).get(AppState.captchaImageKey) : "";

                        byte[] decodedString = Base64.decode(json2, Base64.URL_SAFE);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                        resultJson.put(AppState.captchaBitmapKey, decodedByte);
                        jsonarray.put(1, resultJson);
                    } else {

                        String errorVal = securedata.getErrorMessage();
                        resultJson = new JSONObject();
                        resultJson.put(AppState.RESULT_KEY, errorVal);
                        resultJson.put(AppState.HEADERS_KEY, headersJson.toString());

                        jsonarray.put(1, resultJson);

                    }
                }

             } else {
                if (AppState.ticketId != null && AppState.ticketId.trim().length() > 0) {
                    JSONObject jsonHeader = new JSONObject();

                    // Ticket Header
                    jsonHeader.put(AppState.ticketKey, AppState.ticketId);
                    ParUtils.logInfo("CaptchaHandler","TicketId Not null JsonHeader : " + AppState.ticketKey);

                    //Cookie Header
                    jsonHeader.put(AppState.egisRidKey, AppState.egisRid);
                    jsonHeader.put(AppState.immdRidKey, AppState.immdRid);
                    ParUtils.logInfo("CaptchaHandler","JsonHeader : Cookie  : " + AppState.egisRidKey + "; " + AppState.immdRidKey);

                    //Session Header
                    jsonHeader.put(AppState.sessionKey, AppState.sessionId);

                    // Same header set as the UAT and SIT path, sent through ValidationRequest
                    // instead.
                    ValidationRequest jsonData = new ValidationRequest(url, jsonHeader, inputJson);
                    resultJson = jsonData.getJson();
                    JSONObject headersJson = jsonData.getHeaders();

                    if (resultJson != null) {
                        resultJson.put(AppState.RESULT_KEY, AppState.RESULT_OK);
                        resultJson.put(AppState.HEADERS_KEY, headersJson.toString());
                        String json2 = resultJson.has(AppState.captchaDataKey) ? (String) resultJson.getJSONObject(AppState.captchaDataKey).get(AppState.captchaImageKey) : "";

                        byte[] decodedString = Base64.decode(json2, Base64.URL_SAFE);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                        resultJson.put(AppState.captchaBitmapKey, decodedByte);

                        jsonarray.put(1, resultJson);
                    } else {
                        String errorVal = jsonData.getErrorMessage();
                        resultJson = new JSONObject();
                        resultJson.put(AppState.RESULT_KEY, errorVal);
                        resultJson.put(AppState.HEADERS_KEY, headersJson.toString());
                        jsonarray.put(1, resultJson);
                    }
                } else {
                   // Header-less request, used when no usable ticket id exists.
                   ValidationRequest jsonData = new ValidationRequest(url, inputJson);
                    resultJson = jsonData.getJson();
                    JSONObject headersJson = jsonData.getHeaders();

                    if (resultJson != null) {
                        resultJson.put(AppState.RESULT_KEY, AppState.RESULT_OK);
                        resultJson.put(AppState.HEADERS_KEY, headersJson.toString());
                        String json2 = resultJson.has(AppState.captchaDataKey) ? (String) resultJson.getJSONObject(AppState.captchaDataKey).get(AppState.captchaImageKey) : "";

                        byte[] decodedString = Base64.decode(json2, Base64.URL_SAFE);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                        resultJson.put(AppState.captchaBitmapKey, decodedByte);

                        jsonarray.put(1, resultJson);
                    } else {
                        String errorVal = jsonData.getErrorMessage();
                        resultJson = new JSONObject();
                        resultJson.put(AppState.RESULT_KEY, errorVal);
                        resultJson.put(AppState.HEADERS_KEY, headersJson.toString());
                        jsonarray.put(1, resultJson);
                    }
                }

            }
            // The time is logged only when no exception was thrown; failures skip this line.
            ParUtils.logInfo("[ResponseTime] ", "[GetCaptcha]: "
                    + String.valueOf(System.currentTimeMillis() - milis)
                    + " milllis");

            return jsonarray;

        } catch (JSONException j) {
            j.printStackTrace();
            ParUtils.logError("JSONERROR", j.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            ParUtils.logError("JSONERROR", e.getMessage());
        }


        // Reached only after a caught exception; the array is returned as it stood when the
        // exception was thrown.
        return jsonarray;
    }

    @Override
    protected void onPostExecute(JSONArray result) {
        super.onPostExecute(result);
        // Runs on the UI thread after doInBackground, so the callback may touch views.
        callback.onResultLoaded(result);
    }

    @Override
    protected void onProgressUpdate(String... progress) {
        super.onProgressUpdate(progress);
        // Forwards any values passed to publishProgress to the callback's error handler.
        callback.onResultError(progress);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before the background work begins, so onTimeout is called once at
        // the start of every execution.
        callback.onTimeout();
    }

}

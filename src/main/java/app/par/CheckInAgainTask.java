/*
 * Runs a check-in-again POST on an AsyncTask worker thread and reports back through a
 * ParWebListener on the UI thread. doInBackground takes a URL and a JSON body string and picks the
 * HTTP client by AppConfig.environment. Either client's outcome is folded into one JSONObject
 * carrying a status under RESULT_KEY and the response headers under HEADERS_KEY. That object is
 * placed at index 1 of the returned array and handed to onWebLoaded. Any exception leaves the
 * array empty.
 */
package app.par;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Purpose: ServiceCheckInAgain call
 */
public class CheckInAgainTask extends AsyncTask<String, String, JSONArray> {

    public Context context;
    /**
     * Every lifecycle hook dereferences this without a check, so it must be non-null before
     * execute().
     */
    public ParWebListener<String> callback;

    public String taskName = "GetJSONInJSON";


    public CheckInAgainTask(Context context, ParWebListener<String> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground, so the listener hears of the request before
        // any network work starts.
        callback.onWebDone();
    }

    @Override
    public JSONArray doInBackground(String... params) {
        // Stays empty if anything throws before a result is stored, so callers then receive a
        // zero-length array.
        JSONArray returnResult = new JSONArray();

        try {
            long startTime = System.currentTimeMillis();

            // Expects params[0] as the URL and params[1] as the request body; a missing element
            // throws and is caught below, yielding the empty array.
            String webUrl = params[0];
            String requestContent = params[1];

            // A body string that is not a JSON object throws JSONException here, before any
            // network call.
            JSONObject reqContent = new JSONObject(requestContent);

            ParUtils.logInfo("Service Checkin Again Handler", "Sending check-in again request");
            // UAT and SIT go through SecureJsonRequest; every other environment uses
            // ValidationRequest with the same result shape.
            if (AppConfig.environment == ParUtils.Environment.UAT || AppConfig.environment == ParUtils.Environment.SIT) {
                SecureJsonRequest client;

                // The two-argument constructor POSTs reqContent and blocks this worker thread
                // until a reply arrives or a 25-second timeout expires.
                client = new SecureJsonRequest(webUrl, reqContent);

                JSONObject json = client.getJson();
                JSONObject headers = client.getHeaders();

                // get request json result
                if (json != null) {
                    // A parsed body is tagged with RESULT_OK and the captured headers, so
                    // consumers read status and payload from the same object.
                    json.put(AppConfig.RESULT_KEY, AppConfig.RESULT_OK);
                    json.put(AppConfig.HEADERS_KEY, headers.toString());
                    // put(1, …) on an empty org.json array pads index 0 with null, so the outcome
                    // always sits at index 1 of a two-element array.
                    returnResult.put(1, json);

                } else {
                    // errStr is null after an exception or an unparseable 200 body; org.json put
                    // with a null value removes the key, so RESULT_KEY is then absent.
                    String errStr = client.getErrorMessage();
                    JSONObject jsonResult = new JSONObject();
                    jsonResult.put(AppConfig.RESULT_KEY, errStr);
                    jsonResult.put(AppConfig.HEADERS_KEY, headers.toString());
                    returnResult.put(1, jsonResult);
                }
            } else {
                ValidationRequest restClient = new ValidationRequest(
                        webUrl, reqContent);
                final JSONObject result = restClient.getJson();
                final JSONObject headers = restClient.getHeaders();
                if (result != null) {
                    result.put(AppConfig.RESULT_KEY, AppConfig.RESULT_OK);
                    result.put(AppConfig.HEADERS_KEY, headers.toString());
                    returnResult.put(1, result);
                } else {
                    final String errMsg = restClient.getErrorMessage();
                    JSONObject jsonResult = new JSONObject();
                    jsonResult.put(AppConfig.RESULT_KEY, errMsg);
                    jsonResult.put(AppConfig.HEADERS_KEY, headers.toString());
                    returnResult.put(1, jsonResult);
                }

            }

            long endTime = System.currentTimeMillis();
            // The elapsed time covers JSON parsing, the full network exchange and result assembly.
            ParUtils.logInfo("[ResponseTime] ", "[ServiceCheckInAgain]: "
                    + String.valueOf(endTime - startTime) + " milllis");

        } catch (JSONException e) {
            e.printStackTrace();
            ParUtils.logError("JSONERROR", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            ParUtils.logError("JSONERROR", e.getMessage());
        }

        return returnResult;
    }

    @Override
    protected void onPostExecute(JSONArray jsonResult) {
        super.onPostExecute(jsonResult);
        // Delivered on the UI thread; the array is either empty or holds the outcome at index 1.
        callback.onWebLoaded(jsonResult);
    }


    @Override
    protected void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        // Published progress strings are forwarded to onWebError on the UI thread.
        callback.onWebError(values);
    }

}

/*
 * Runs one HttpsClientCertRequest call on AsyncTask's background thread. The first argument must
 * be a JSONObject with string fields method and file, plus an optional object named body. The
 * response text goes back as the task result.
 */
package com.torsaza.ctilsoftphoneservice.util;

import android.nfc.FormatException;
import android.os.AsyncTask;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpsClientCertRequestTask extends AsyncTask<JSONObject, String, String> {

    private final HttpsClientCertRequest requestor;

    public HttpsClientCertRequestTask(HttpsClientCertRequest requestor) {
        this.requestor = requestor;
    }

    @Override
    protected String doInBackground(JSONObject... jsonObjects) {
        // This stays null when method or file is missing or when the request throws IOException or
        // FormatException. Those exceptions are printed and swallowed, while unchecked exceptions
        // still propagate.
        String resString = null;
        JSONObject json = jsonObjects[0];
        try {
            String method = json.getString("method");
            String file = json.getString("file");
            JSONObject body = null;
            try {
                // getJSONObject throws both when body is absent and when it is not an object, so
                // in either case no body is sent.
                body = json.getJSONObject("body");
            } catch (JSONException ex) {
                // body is optional
            }

            resString = requestor.request(method, file, body);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }
        return resString;
    }

}

/*
 * Posts small JSON bodies through one shared asynchronous client, using the context from
 * MyApplication. Each method builds a JSONObject, wraps its text in a StringEntity marked
 * application/json, and posts it to the full URL the caller gives. Results arrive only through the
 * caller's response handler.
 */
package com.torsaza.ctilsoftphoneservice.util;

import com.torsaza.ctilsoftphoneservice.ui.MyApplication;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;
import cz.msebera.android.httpclient.protocol.HTTP;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestService {


    /**
     * The client is static and shared by both methods, so any setting on it applies to every
     * request from this class.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    public static void answerOutboundCall(String url, String callRequestId, String answer, AsyncHttpResponseHandler responseHandler) {

        JSONObject jsonParams = new JSONObject();
        try {
            // With Android's JSONObject, putting a null value removes the key, so a null argument
            // is left out of the body.
            jsonParams.put("callRequestId", callRequestId);
            jsonParams.put("answer", answer);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If encoding fails, entity stays null and is still passed to post.
        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonParams.toString());
            entity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,"application/json"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        client.post(MyApplication.getContext(), url, entity, "application/json", responseHandler);

    }

    /**
     * Sends the device id, OS type and all three push tokens in one body, and the reply is handled
     * by the caller's handler.
     */
    public static void getInboundDetail(String url, String deviceId, String osType, String fcmToken, String tpnsToken, String apnsToken, AsyncHttpResponseHandler responseHandler) {

        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("deviceId", deviceId);
            jsonParams.put("osType", osType);
            jsonParams.put("fcmToken", fcmToken);
            jsonParams.put("tpnsToken", tpnsToken);
            jsonParams.put("apnsToken", apnsToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        StringEntity entity = null;
        try {
            entity = new StringEntity(jsonParams.toString());
            entity.setContentType(new BasicHeader(HTTP.CONTENT_TYPE,"application/json"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        client.post(MyApplication.getContext(), url, entity, "application/json", responseHandler);
    }

}

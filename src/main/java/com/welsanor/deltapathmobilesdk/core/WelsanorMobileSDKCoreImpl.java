package com.welsanor.deltapathmobilesdk.core;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.welsanor.deltapathmobilesdk.DMSCoreListener;
import com.welsanor.deltapathmobilesdk.DMSModuleCore;
import com.welsanor.deltapathmobilesdk.network.FrsipRequest;
import com.welsanor.deltapathmobilesdk.network.FrsipRequestQueue;
import com.welsanor.deltapathmobilesdk.network.Profile;
import com.welsanor.deltapathmobilesdk.push.strategy.RegisterPushTokenStrategy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Talks to the frSIP REST server at FrsipRequestQueue's address. Listener codes: 1 for a parsed
 * response, the HTTP status on an HTTP error, -4 when no response came back.
 */
public class WelsanorMobileSDKCoreImpl implements WelsanorMobileSDKCore {

    private final Context mContext;
    /**
     * Empty until a login succeeds and reset to empty by logout, so getAppToken returns "" rather
     * than null.
     */
    private String mAppToken = "";

    public WelsanorMobileSDKCoreImpl(Object context) {
        // The constructor takes Object and casts it, so anything other than a Context fails here
        // with ClassCastException.
        mContext = (Context) context;
    }

    @Override
    public void login(final String username, String password, String host, String fcmToken, String umengToken,
                      final DMSCoreListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        // Each push token is sent only when non-empty. Both tokens must be non-null because
        // isEmpty is called on them.
        if (!fcmToken.isEmpty()) {
            params.put("registrationId", fcmToken);
        }
        if (!umengToken.isEmpty()) {
            params.put("voipId", umengToken);
        }
        final FrsipRequestQueue queue = FrsipRequestQueue.getInstance(mContext);
        // With an FCM token the login goes out as Login_With_Gcm, otherwise as plain Login. The
        // umeng token alone does not change the action.
        FrsipRequest.FrsipAction action = fcmToken.isEmpty()
                ? FrsipRequest.FrsipAction.Login : FrsipRequest.FrsipAction.Login_With_Gcm;
        queue.addToRequestQueue(new FrsipRequest(queue, action, params, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // A missing success field reads as false. The listener still gets code 1, because
                // a response was parsed.
                boolean success = response.optBoolean("success");
                if (success) {
                    mAppToken = response.optString("token");
                    // The token is kept both here and on the shared queue, and logout clears both.
                    queue.setToken(mAppToken);
                    Profile.setUsername(username);
                }
                listener.onCompletion(success, 1);
            }
        }, new ErrorListener(listener)));
    }

    @Override
    public String getAppToken() {
        return mAppToken;
    }

    @Override
    public void logout(String host, final DMSCoreListener listener) {
        final FrsipRequestQueue queue = FrsipRequestQueue.getInstance(mContext);
        queue.addToRequestQueue(new FrsipRequest(queue, FrsipRequest.FrsipAction.AppTokenExpire,
                new HashMap<String, String>(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Any parsed response counts as a completed logout. Its content is not checked,
                // and the listener always gets true.
                mAppToken = "";
                queue.clearToken();
                listener.onCompletion(true, 1);
            }
        }, new ErrorListener(listener)));
    }

    @Override
    public void registerPushTokensWithServer(String fcmToken, String umengToken, RegisterPushTokenStrategy strategy) {
        strategy.registerPushTokenWithServer(fcmToken, umengToken);
    }

    /**
     * Hands the module the push token and the activated host, in that order.
     */
    @Override
    public void setupModuleCore(DMSModuleCore moduleCore) {
        List<String> coreInfo = new ArrayList<>();
        coreInfo.add(CoreDataStore.getFcmToken(mContext));
        coreInfo.add(FrsipRequestQueue.getAddress());
        moduleCore.setupCoreInfo(coreInfo);
    }

    private static final class ErrorListener implements Response.ErrorListener {
        private final DMSCoreListener listener;

        ErrorListener(DMSCoreListener listener) {
            this.listener = listener;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // -4 means no HTTP response came back, as with a timeout or no network. Otherwise the
            // server's status code is passed on.
            int statusCode = -4;
            if (error.networkResponse != null) {
                statusCode = error.networkResponse.statusCode;
            }
            listener.onCompletion(false, statusCode);
        }
    }
}

/*
 * Holds the current FCM and TPNS push tokens in one process-wide instance, filled through the
 * setters and read back either as a PushTokens value or through readiness checks.
 * SoftphoneServiceUtil.getPushToken can hand out this same instance after resetting both tokens to
 * null.
 */
package com.torsaza.ctilsoftphoneservice.configUtil;

import android.content.Context;

import com.torsaza.ctilsoftphoneservice.util.PushTokens;

public class PushTokenWrapper {

    private static final PushTokenWrapper ourInstance = new PushTokenWrapper();

    protected String fcmToken;
    protected String tpnsToken;

    private PushTokenWrapper() { }

    public static PushTokenWrapper getInstance() {
        return ourInstance;
    }

    public PushTokens generatePushToken() {
        return new PushTokens(this.fcmToken, this.tpnsToken, "");
    }

    public String getFcmToken() {
        return this.fcmToken;
    }

    public String getTpnsToken() {
        return this.tpnsToken;
    }

    public boolean isTokenReady(Context context) {
        // Ready when at least one of the two tokens is non-null; both stay null until a setter
        // runs.
        return fcmToken != null || tpnsToken != null;
    }

    public void setFcmToken(String token) {
        fcmToken = token;
    }

    public void setTpnsToken(String token) {
        tpnsToken = token;
    }

    @Override
    public String toString() {
        return "Fcm token: " + fcmToken + "\n\nTpns token: " + tpnsToken;
    }

    public boolean isTokenReady() {
        return fcmToken != null || tpnsToken != null;
    }

}

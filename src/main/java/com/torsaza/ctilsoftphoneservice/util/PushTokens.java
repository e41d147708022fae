/*
 * Holds the FCM, TPNS and APNs push tokens set in the constructor and read through getters.
 */
package com.torsaza.ctilsoftphoneservice.util;

public class PushTokens {

    String fcm;
    /**
     * The constructor always overwrites this default, even with null.
     */
    String apns = "";
    String tpns;

    public PushTokens(String fetchedFcm, String fetchedTpns, String fetchedApns) {
        fcm = fetchedFcm;
        tpns = fetchedTpns;
        apns = fetchedApns;
    }

    public String getFcmToken() {
        return fcm;
    }

    public String getApnsToken() {
        return apns;
    }

    public String getTpnsToken() {
        return tpns;
    }
}

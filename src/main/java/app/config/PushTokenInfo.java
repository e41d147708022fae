package app.config;

/**
 * The push tokens handed to the hotline SDK: the FCM token and the Umeng token. getType returns
 * the FCM token and getToken the Umeng token.
 */
public class PushTokenInfo {
    private final String fcmToken;
    private final String umengToken;

    /**
     * Either token may be null; nothing here checks them or swaps them.
     */
    public PushTokenInfo(String fcmToken, String umengToken) {
        this.fcmToken = fcmToken;
        this.umengToken = umengToken;
    }

    public String getType() {
        return fcmToken;
    }

    public String getToken() {
        return umengToken;
    }
}

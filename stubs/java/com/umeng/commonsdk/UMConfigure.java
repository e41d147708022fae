/*
 * Stand-in for the Umeng common SDK's configuration entry (com.umeng.commonsdk). Plain: init only
 * records that it ran; nothing is sent anywhere.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static boolean isInit = false;

    private static boolean logEnabled = false;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /** Umeng's early step (app key and channel only, nothing collected yet); the call area's PushSetup uses it. */
    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        isInit = true;
    }
}

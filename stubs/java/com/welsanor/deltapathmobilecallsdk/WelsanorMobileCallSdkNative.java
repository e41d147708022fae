/*
 * Stand-in for the call SDK's native library libwelsanor-mobile-call-sdk (not available: no native
 * code is shipped here). It backs DMSCallCore.isApiValidated(), which follows the licence state of
 * the base SDK's stand-in: never validated.
 */
package com.welsanor.deltapathmobilecallsdk;

import com.welsanor.deltapathmobilesdk.WelsanorMobileSdkNative;

public final class WelsanorMobileCallSdkNative {
    private static boolean loaded;

    private WelsanorMobileCallSdkNative() {
    }

    /** Takes the place of System.loadLibrary("welsanor-mobile-call-sdk"). */
    public static void loadLibrary() {
        loaded = true;
    }

    public static boolean isApiValidated() {
        return WelsanorMobileSdkNative.isApiValidated();
    }
}

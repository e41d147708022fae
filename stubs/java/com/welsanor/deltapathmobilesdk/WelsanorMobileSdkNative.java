/*
 * Stand-in for the SDK's native library libwelsanor-mobile-sdk (not available: no native code is
 * shipped here). It backs DMSCore.isApiValidated() and WelsanorAuthImpl.startAuthToDServer(). The
 * licence check stays in force: activation is always refused, so the API is never validated here.
 * The library's state after an accepted licence (validated) is reached only by tests that start
 * behind the licence check.
 */
package com.welsanor.deltapathmobilesdk;

public final class WelsanorMobileSdkNative {
    /** Result code of a refused activation (1 would mean the licence was accepted). */
    public static final int AUTH_REFUSED = 0;

    private static boolean loaded;
    /** Set by the library once a licence server has accepted the licence: never by this stand-in. */
    private static boolean validated;

    private WelsanorMobileSdkNative() {
    }

    /** Takes the place of System.loadLibrary("welsanor-mobile-sdk"). */
    public static void loadLibrary() {
        loaded = true;
    }

    /** True only after a licence has been accepted, which this stand-in never does. */
    public static boolean isApiValidated() {
        return validated;
    }

    /** Licence activation against the given server: always refused. */
    public static int startAuthToDServer(String uuid, String license, String serverAddress) {
        android.util.Log.i("WelsanorMobileSdkNative", "licence refused by " + serverAddress);
        return AUTH_REFUSED;
    }
}

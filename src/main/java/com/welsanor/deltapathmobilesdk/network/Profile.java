/*
 * Holds the current username in a static field shared across the process; FrsipRequestQueue puts
 * it at the end of the User-Agent header.
 */
package com.welsanor.deltapathmobilesdk.network;

public class Profile {

    private static String mUsername;

    public static String getUsername() {
        return mUsername;
    }
    public static void setUsername(String username) {
        mUsername = username;
    }
}

/*
 * Saves a cookie name under a fixed preferences key. It does nothing for a null name or while the
 * static prefs is null.
 */
package app.prefs;

import android.content.SharedPreferences;

public class NetworkPrefs {

    private static SharedPreferences prefs;

    public static void setTargetCookieName(String targetCookieName) {
        if (targetCookieName != null && prefs != null) {
            prefs.edit().putString("networksdk_target_cookie_name", targetCookieName).apply();
        }
    }
}

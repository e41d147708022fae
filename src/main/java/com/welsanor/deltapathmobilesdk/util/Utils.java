package com.welsanor.deltapathmobilesdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.UUID;
import java.util.regex.Pattern;

public class Utils {
    private static final String TAG = "D_SDK:Utils";
    private static final String SDK_VERSION = "1.0";

    /**
     * Returns an empty string if the package lookup fails.
     */
    public static String getBudleId(Context context) {
        String budleID = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            budleID = pInfo.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return budleID;
    }

    public static String getDevice() {
        return "Android";
    }

    public static String getDeviceName() {
        return getModel();
    }

    /**
     * Returns an UUID based on the devices ANDROID_ID.
     *
     * @return UUID based on the device Android Id
     * @throws RuntimeException when UTF-8 encoding is not supported
     */
    public static String getDeviceUuid(Context context) {
        String deviceId;
        // ANDROID_ID can be null, in which case getBytes below throws a NullPointerException.
        String id = Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.ANDROID_ID
        );
        UUID uuid;
        try {
            // A name-based UUID is stable, so the same ANDROID_ID always gives the same value.
            uuid = UUID.nameUUIDFromBytes(id.getBytes("utf8"));
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        deviceId = uuid + "";
        return deviceId;
    }

    public static String getModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids a doubled brand, e.g. manufacturer "Google" with model "Google Pixel" stays
        // "Google Pixel".
        if (!model.startsWith(manufacturer)) {
            model = manufacturer + " " + model;
        }
        try {
            // URL-encoded, so spaces become '+', e.g. "Google Pixel" becomes "Google+Pixel".
            return URLEncoder.encode(model, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return model;
        }
    }

    /**
     * Get the {@link NetworkInfo} of the active network provided by the {@link ConnectivityManager}.
     *
     * @param context
     * @return active NetworkInfo
     */
    private static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getUuid(Context context) {
        // Format is package name, ';', then the device UUID.
        String uuid = context.getPackageName() + ";" + getDeviceUuid(context);
        return uuid;
    }

    public static String getVersion() {
        return SDK_VERSION;
    }

    /**
     * Check if an internet connection is available.
     *
     * @param context
     * @return true of connected
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * Checks if the Doze mode is active (API 23+)
     *
     * @param context
     * @return true if it's active
     */
    public static boolean isDozeModeActive(Context context) {
        PowerManager pm = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        // isDeviceIdleMode exists only from API 23, so a lower API level would fail here.
        return (pm != null && pm.isDeviceIdleMode()) || isLightDeviceIdleMode(context);
    }

    public static boolean isGooglePlayServicesAvailable(Context context) {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability
                .getInstance();
        int resultCode = apiAvailability
                .isGooglePlayServicesAvailable(context);
        return resultCode == ConnectionResult.SUCCESS;
    }

    /**
     * Compares two {@link String} versions.
     *
     * @param version1
     * @param version2
     * @return true when versions are equal or version1 is higher.
     */
    public static boolean isGreaterOrEqualVersion(String version1, String version2) {
        // Works only when both versions have the same number of sections: "2.3" against "2.3.0"
        // compares as lower because it is a prefix.
        boolean retVal = false;
        String s1 = normalisedVersion(version1);
        String s2 = normalisedVersion(version2);
        int cmp = s1.compareTo(s2);
        if (cmp >= 0) {
            retVal = true;
        }
        return retVal;
    }

    /**
     * Read through reflection because isLightDeviceIdleMode is not public; returns false when the
     * call fails.
     */
    private static boolean isLightDeviceIdleMode(Context context) {
        boolean isLightDoze = false;
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            try {
                Method method = powerManager.getClass().getDeclaredMethod("isLightDeviceIdleMode");
                // A null result would throw on unboxing, and that error is not caught here.
                isLightDoze = (Boolean) method.invoke(powerManager);
            } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
                Log.e(TAG, "Reflection failed for isLightDeviceIdleMode: " + e.toString());
            }
        }
        return isLightDoze;
    }

    private static String normalisedVersion(String version) {
        return normalisedVersion(version, ".", 10);
    }

    /**
     * Normalise a version value (e.g. 2.3, 2.3.12) for simple comparison.
     * Each section is padded with leading spaces to maxWidth characters, so the
     * returned {@link String}s can be compared with {@link String#compareTo(String)}.
     *
     * @param version the version string e.g. 2.3 or 2.3.12. can be of any reasonable version dot format
     * @param sep     the version separator e.g. "2.3" has the separator "." "2_3" has the separator "_"
     * @param maxWidth the max width of the version section
     * @return A {@link String} that can be used to compare it
     */
    private static String normalisedVersion(String version, String sep, int maxWidth) {
        String[] split = Pattern.compile(sep, Pattern.LITERAL).split(version);
        StringBuilder sb = new StringBuilder();
        for (String s : split) {
            // Right-aligns each section in maxWidth characters, so "2.10" becomes eight spaces +
            // "2", then eight spaces + "10", and 10 sorts above 9. A section wider than maxWidth
            // is not cut, which breaks the ordering.
            sb.append(String.format("%" + maxWidth + 's', s));
        }
        return sb.toString();
    }
}

package com.welsanor.deltapathmobilecallsdk.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.welsanor.deltapathmobilecallsdk.core.VideoSize;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Static helpers for device identity, version comparison and the call-rate tables; the three
 * call-rate tables share the same valid range 0 to 4.
 */
public class Utils {
    private static final String SDK_VERSION = "1.0";

    /**
     * The sdk version.
     *
     * @return the version.
     */
    public static String getVersion() {
        return SDK_VERSION;
    }

    /**
     * Get the package id of the application that uses this sdk.
     *
     * @param context the context (usually the activity).
     * @return the package id.
     */
    public static String getBudleId(Context context) {
        // Stays empty when the package lookup fails, so callers get "" rather than null.
        String bundleId = "";
        try {
            bundleId = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return bundleId;
    }

    public static String getDevice() {
        return "Android";
    }

    public static String getDeviceName() {
        return getModel();
    }

    public static String getDeviceUuid(Context context) {
        // ANDROID_ID may be null on some devices, in which case getBytes below throws
        // NullPointerException.
        final String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        java.util.UUID uuid;
        try {
            // Name-based (version 3) UUID, so the same ANDROID_ID always yields the same UUID
            // string.
            uuid = java.util.UUID.nameUUIDFromBytes(deviceId.getBytes("utf8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this branch is not expected to run.
            throw new RuntimeException(e);
        }
        return "" + uuid;
    }

    public static String getModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids doubling the brand when the model already starts with it, for example "Samsung
        // Samsung X".
        if (!model.startsWith(manufacturer)) {
            model = manufacturer + " " + model;
        }
        try {
            // URL-encoded, so spaces become "+"; on failure the unencoded string is returned.
            model = URLEncoder.encode(model, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }
        return model;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Check is the version x is greater or equal to y.
     *
     * @param x version to check.
     * @param y reference version.
     * @return true if x >= y, false otherwise.
     */
    public static boolean isGreaterOrEqualVersion(String x, String y) {
        // Compares the padded forms as plain strings, for example "1.10" against "1.9" gives "
        // 1        10" against "         1         9", so 1.10 counts as newer.
        return Utils.normalisedVersion(x).compareTo(Utils.normalisedVersion(y)) >= 0;
    }

    private static String normalisedVersion(String version) {
        return Utils.normalisedVersion(version, ".", 10);
    }

    /**
     * Right-pads nothing; each dot-separated part is left-padded with spaces to maxWidth so string
     * order matches numeric order. Parts longer than maxWidth are not padded and can compare
     * wrongly, and a differing part count compares by length.
     */
    private static String normalisedVersion(String version, String sep, int maxWidth) {
        String[] split = Pattern.compile(sep, Pattern.LITERAL).split(version);
        StringBuilder sb = new StringBuilder();
        for (String s : split) {
            sb.append(String.format("%" + maxWidth + 's', s));
        }
        return sb.toString();
    }

    /**
     * Get the video size that matches a call rate.
     *
     * @param rate the call rate.
     * @return the video size.
     */
    public static VideoSize videoSizeForCallRate(int rate) {
        VideoSize videoSize;
        // Rate 0 to 4 picks a size from smallest to largest; any other value throws.
        switch (rate) {
            case 0:
                videoSize = VideoSize.VIDEO_SIZE_QCIF;
                break;
            case 1:
                videoSize = VideoSize.VIDEO_SIZE_QVGA;
                break;
            case 2:
                videoSize = VideoSize.VIDEO_SIZE_CIF;
                break;
            case 3:
                videoSize = VideoSize.VIDEO_SIZE_VGA;
                break;
            case 4:
                videoSize = VideoSize.VIDEO_SIZE_720P;
                break;
            default:
                throw new IllegalArgumentException("Invalid call rate value");
        }
        return videoSize;
    }

    /**
     * Get the fps (frame per second) for the call rate.
     *
     * @param callRate the call rate.
     * @return the fps.
     */
    public static int fpsForCallRate(int callRate) {
        int fps;
        // Rates 2, 3 and 4 share 20 fps.
        switch (callRate) {
            case 0:
                fps = 10;
                break;
            case 1:
                fps = 15;
                break;
            case 2:
            case 3:
            case 4:
                fps = 20;
                break;
            default:
                throw new IllegalArgumentException("Invalid call rate value");
        }
        return fps;
    }

    /**
     * Get the bandwidth for a call rate.
     *
     * @param callRate the call rate.
     * @return the bandwidth.
     */
    public static int bandwidthForCallRate(int callRate) {
        int bandwidth;
        // Must cover the same rates as videoSizeForCallRate and fpsForCallRate, or a rate valid in
        // one throws in another.
        switch (callRate) {
            case 0:
                bandwidth = 256;
                break;
            case 1:
                bandwidth = 384;
                break;
            case 2:
                bandwidth = 512;
                break;
            case 3:
                bandwidth = 768;
                break;
            case 4:
                bandwidth = 1152;
                break;
            default:
                throw new IllegalArgumentException("Invalid call rate value");
        }
        return bandwidth;
    }
}

package com.welsanor.deltapathmobilecallsdk.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Checks groups of runtime permissions the call SDK needs.
 */
public final class PermissionUtils {

    /**
     * Permissions needed to place or answer a call: the microphone.
     */
    public static final int CALL = 4;

    private PermissionUtils() {
    }

    /**
     * Only the CALL group is known. Any other group number returns false, so an unknown group
     * reads as not granted.
     */
    public static boolean hasSelfPermission(Context context, int permissionGroup) {
        switch (permissionGroup) {
            case CALL:
                return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED;
            default:
                return false;
        }
    }
}

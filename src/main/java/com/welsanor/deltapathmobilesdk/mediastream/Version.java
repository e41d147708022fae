package com.welsanor.deltapathmobilesdk.mediastream;

import android.os.Build;

/**
 * What the device can do for media.
 */
public final class Version {

    private Version() {
    }

    /**
     * Video needs the camera2 API the camera probe uses (Android 5.0, API 21).
     */
    public static boolean isVideoCapable() {
        // LOLLIPOP is API 21, the same cutoff AndroidCameraConfiguration uses to choose camera2.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}

package com.welsanor.deltapathmobilesdk.mediastream.video.capture.hwconf;

import android.hardware.Camera;
import android.os.Build;

/**
 * Devices whose legacy camera ids do not follow the usual rear 0 / front 1 numbering.
 */
public final class Hacks {

    private Hacks() {
    }

    /** Galaxy S (GT-I9000) and Galaxy Tab (GT-P1000): rear camera is id 1. */
    public static boolean isGalaxySOrTab() {
        // startsWith also matches model names that carry a suffix after these codes.
        return Build.MODEL.startsWith("GT-I9000") || Build.MODEL.startsWith("GT-P1000");
    }

    /** The Galaxy Tab also has a front camera, id 2. */
    public static boolean isGalaxySOrTabWithFrontCamera() {
        return Build.MODEL.startsWith("GT-P1000");
    }

    /** Two cameras through the legacy API: rear id 0, front id 1. */
    public static boolean hasTwoCamerasRear0Front1() {
        // Only an exact count of two qualifies; one or three cameras return false.
        return Camera.getNumberOfCameras() == 2;
    }
}

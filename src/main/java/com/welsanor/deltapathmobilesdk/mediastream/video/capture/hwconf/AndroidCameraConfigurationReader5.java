/*
 * Builds the camera list with the legacy Camera API for devices without camera2, using fixed
 * indices and a fixed rotation of 90. It opens the default camera once to read its supported
 * preview sizes and releases it before any entries are built. All entries share that same size
 * list, and checks in Hacks decide which indices are listed and whether a front camera exists.
 */
package com.welsanor.deltapathmobilesdk.mediastream.video.capture.hwconf;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.List;

class AndroidCameraConfigurationReader5 {

    private static final String TAG = "D_SDK:CamConfigReader5";

    public static AndroidCameraConfiguration.AndroidCamera[] probeCameras() {
        List<AndroidCameraConfiguration.AndroidCamera> cameras = new ArrayList<AndroidCameraConfiguration.AndroidCamera>(1);

        // The camera must be released before returning, or later opens of the same device fail
        // while it is still held.
        Camera camera = Camera.open();
        List<Camera.Size> supportedPreviewSizes = camera.getParameters().getSupportedPreviewSizes();
        camera.release();

        // On these devices the rear camera is index 1 and the front one index 2; the front camera,
        // when present, goes first in the list.
        if(Hacks.isGalaxySOrTab())
        {
            if(Hacks.isGalaxySOrTabWithFrontCamera()) {
                cameras.add(new AndroidCameraConfiguration.AndroidCamera(2, true, 90, supportedPreviewSizes));
            }
            cameras.add(new AndroidCameraConfiguration.AndroidCamera(1, false, 90, supportedPreviewSizes));
        }
        else
        {
            // Otherwise the rear camera is index 0, with a front camera at index 1 added only when
            // Hacks reports that layout.
            cameras.add(new AndroidCameraConfiguration.AndroidCamera(0, false, 90, supportedPreviewSizes));
            if (Hacks.hasTwoCamerasRear0Front1())
                cameras.add(new AndroidCameraConfiguration.AndroidCamera(1, true, 90, supportedPreviewSizes));
        }

        return cameras.toArray(new AndroidCameraConfiguration.AndroidCamera[cameras.size()]);
    }
}

package com.welsanor.deltapathmobilesdk.mediastream.video.capture.hwconf;

import android.hardware.Camera;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's cameras, probed once through camera2 (API 21 and up) or the legacy Camera API.
 */
public class AndroidCameraConfiguration {
    private static AndroidCamera[] cameras;

    public static AndroidCamera[] retrieveCameras() {
        // Probes again when the last probe found no camera, so an empty result is never cached for
        // good.
        if (cameras == null || cameras.length == 0) {
            cameras = Build.VERSION.SDK_INT >= 21
                    ? AndroidCameraConfigurationReader21.probeCameras()
                    : AndroidCameraConfigurationReader5.probeCameras();
        }
        return cameras;
    }

    public static class AndroidCamera {
        public final int id;
        public final boolean frontFacing;
        public final int orientation;
        public final List<Size> resolutions;

        public AndroidCamera(int id, boolean frontFacing, List<Size> resolutions, int orientation) {
            this.id = id;
            this.frontFacing = frontFacing;
            this.orientation = orientation;
            this.resolutions = resolutions;
        }

        /**
         * Copies the legacy Camera.Size list into Size objects, so the result holds no Camera API
         * types.
         */
        public AndroidCamera(int id, boolean frontFacing, int orientation, List<Camera.Size> sizes) {
            this.id = id;
            this.frontFacing = frontFacing;
            this.orientation = orientation;
            this.resolutions = new ArrayList<>(sizes.size());
            for (Camera.Size size : sizes) {
                this.resolutions.add(new Size(size.width, size.height));
            }
        }

        public static class Size {
            public final int width;
            public final int height;

            public Size(int width, int height) {
                this.width = width;
                this.height = height;
            }
        }
    }
}

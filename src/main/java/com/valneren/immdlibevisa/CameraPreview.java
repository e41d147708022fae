/*
 * SurfaceView that shows a live preview from a Camera handed in by the caller, wired to the
 * caller's preview-frame and autofocus callbacks. The constructor registers the view as its own
 * surface callback. Once the surface exists, its holder becomes the camera's preview display. On
 * every surface change the preview is stopped, set to 90 degrees, reattached, given the frame
 * callback, restarted, and then autofocus is requested.
 */
package com.valneren.immdlibevisa;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.zalnonex.ZalnoNexUtils;

import java.io.IOException;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private SurfaceHolder holder;
    private Camera camera;
    private Camera.PreviewCallback previewCallback;
    private Camera.AutoFocusCallback autoFocusCallback;

    public CameraPreview(Context context, Camera camera,
                         Camera.PreviewCallback previewCallback,
                         Camera.AutoFocusCallback autoFocusCallback) {
        super(context);

        this.camera = camera;
        this.previewCallback = previewCallback;
        this.autoFocusCallback = autoFocusCallback;

        this.holder = getHolder();
        this.holder.addCallback(this);
        // The push-buffer type is deprecated and set automatically on newer Android versions, but
        // older versions need it for a camera preview.
        this.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public void surfaceCreated(SurfaceHolder holder) {
        try {
            this.camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            ZalnoNexUtils.logError("DBG", "Error setting camera preview: " + e.getMessage());
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (this.holder.getSurface() == null)
            return;

        // The preview is stopped first so it can be restarted with the settings below; any
        // exception here is swallowed so that the restart still runs.
        try {
            this.camera.stopPreview();
        } catch (Exception e) {}

        try {
            // Rotation is fixed at 90 degrees. The frame callback is set before startPreview, and
            // autoFocus is called after it, because autofocus is only valid while a preview is
            // running.
            this.camera.setDisplayOrientation(90);
            this.camera.setPreviewDisplay(this.holder);
            this.camera.setPreviewCallback(this.previewCallback);
            this.camera.startPreview();
            this.camera.autoFocus(this.autoFocusCallback);
        } catch (Exception e) {
            ZalnoNexUtils.logError("DBG", "Error starting camera preview: " + e.getMessage());
        }
    }
}

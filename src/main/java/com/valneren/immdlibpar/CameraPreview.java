/*
 * Shows a live camera preview on a surface and wires the given preview and autofocus callbacks to
 * the camera. The constructor registers the view for its own surface's lifecycle events. Once the
 * surface exists the camera is pointed at it, and on every size or format change the preview is
 * stopped, turned a quarter turn and restarted with the frame callback and an autofocus request.
 * The camera is supplied by the caller and is not released here.
 */
package com.valneren.immdlibpar;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import app.par.ParUtils;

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
        this.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            ParUtils.logError("DBG", "Error setting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Without a surface there is nothing to draw on, so the restart is skipped.
        if (this.holder.getSurface() == null) {
            return;
        }

        try {
            camera.stopPreview();
        } catch (Exception e) {
            // Preview may not have started, ignore
        }

        try {
            // The rotation is fixed at 90 degrees, whatever the display's actual rotation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(this.holder);
            camera.setPreviewCallback(previewCallback);
            camera.startPreview();
            // Autofocus is requested once on each surface change, and its outcome goes to the
            // supplied callback.
            camera.autoFocus(autoFocusCallback);
        } catch (Exception e) {
            ParUtils.logError("DBG", "Error starting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // No cleanup needed here
    }
}

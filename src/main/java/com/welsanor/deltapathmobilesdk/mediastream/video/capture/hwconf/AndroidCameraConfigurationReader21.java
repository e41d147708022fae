/*
 * Lists the device's cameras through the camera2 CameraManager and turns each one into an
 * AndroidCamera holding its index, facing, JPEG output sizes and sensor rotation. It needs the
 * context held by MediastreamerAndroidContext. With no context, or when the camera service throws
 * CameraAccessException, it returns an empty array instead of failing.
 */
package com.welsanor.deltapathmobilesdk.mediastream.video.capture.hwconf;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Log;
import android.util.Size;

import com.welsanor.deltapathmobilesdk.mediastream.MediastreamerAndroidContext;

import java.util.ArrayList;
import java.util.List;

public class AndroidCameraConfigurationReader21 {
    private static final String TAG = "D_SDK";

    @TargetApi(21)
    public static AndroidCameraConfiguration.AndroidCamera[] probeCameras() {
        Context applicationContext = MediastreamerAndroidContext.getContext();
        if (applicationContext != null) {
            CameraManager cameraManager = (CameraManager) applicationContext.getSystemService(Context.CAMERA_SERVICE);
            try {
                String[] cameraIdList = cameraManager.getCameraIdList();
                List<AndroidCameraConfiguration.AndroidCamera> cameraList = new ArrayList<>(cameraIdList.length);
                int i = 0;
                // The position j in the id list is used as the camera index, not the id string
                // itself, so the third listed camera becomes index 2 whatever its id is.
                for (int j = 0; j < cameraIdList.length; j++) {
                    CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraIdList[j]);
                    boolean isFrontFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT;
                    int sensorRotation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                    // Sizes come from the stream configuration map for JPEG output, so the size
                    // list holds still-capture resolutions, one entry per size the camera reports.
                    Size[] settedSizes = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP).getOutputSizes(ImageFormat.JPEG);
                    List<AndroidCameraConfiguration.AndroidCamera.Size> sizeList = new ArrayList<>(settedSizes.length);
                    for (int k = 0; k < settedSizes.length; k++) {
                        Size size = settedSizes[k];
                        sizeList.add(new AndroidCameraConfiguration.AndroidCamera.Size(size.getWidth(), size.getHeight()));
                    }
                    cameraList.add(new AndroidCameraConfiguration.AndroidCamera(j, isFrontFacing, sizeList, sensorRotation));
                    i += 1;
                }
                // i counts the cameras added, so it equals cameraList.size() and the array is
                // filled exactly with no empty slots.
                return cameraList.toArray(new AndroidCameraConfiguration.AndroidCamera[i]);
            } catch (CameraAccessException exception) {
                // The error is only logged; control falls through to the empty-array return below.
                Log.e(TAG, exception.toString());
            }
        }
        return new AndroidCameraConfiguration.AndroidCamera[0];
    }
}

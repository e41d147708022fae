package scanner;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.Log;

import java.io.IOException;

/**
 * Wraps the Camera service object.
 */
public final class CameraManager {

	private static final String TAG = "b";

	private Camera camera;
	private boolean initialized;
	private final FDConfigManager configManager;

	public CameraManager(final Context context) {
		configManager = new FDConfigManager(context);
	}

	public Camera getCamera() {
		return camera;
	}

	public Point getCameraResolution() {
		return configManager.getCameraResolution();
	}

	/**
	 * Opens the camera driver and initializes the hardware parameters.
	 * 
	 * @throws IOException
	 *             Indicates the camera driver failed to open.
	 * @throws RuntimeException
	 *             Indicates the camera driver failed to open.
	 */
	public synchronized void openDriver() throws Exception {
		Camera theCamera = camera;
		if (theCamera == null) {
			// The camera is opened only once per manager. Camera.open() returns null when there is
			// no back-facing camera.
			theCamera = Camera.open();
			if (theCamera == null) {
				throw new IOException();
			}
			camera = theCamera;
		}

		// Initial parameter setup runs only on the first successful open.
		if (!initialized) {
			initialized = true;
			configManager.initCameraParams(theCamera);
		}
		final Camera.Parameters parameters = theCamera.getParameters();
		// This snapshot is taken so that rejected settings can be rolled back to the driver's
		// previous state.
		final String parametersFlattened = parameters == null ? null : parameters.flatten(); // Save these, temporarily
		try {
			configManager.setDesiredParameters(theCamera, false);
		} catch (final RuntimeException re) {
			// Reset:
			Log.i(TAG, "Resetting to saved camera params: " + parametersFlattened);
			if (parametersFlattened != null) {
				final Camera.Parameters theParameters = theCamera.getParameters();
				theParameters.unflatten(parametersFlattened);
				try {
					theCamera.setParameters(theParameters);
					// After restoring the snapshot, this retries with true. A failure here is
					// swallowed and openDriver still returns normally.
					configManager.setDesiredParameters(theCamera, true);
				} catch (final RuntimeException re2) {
					// Well, darn. Give up
				}
			}
		}
	}

}

package scanner;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.view.WindowManager;

import java.util.List;

/**
 * Chooses the camera preview size for the screen and applies the camera parameters.
 */
public final class FDConfigManager {

	private final Context context;
	private Point cameraResolution;

	public FDConfigManager(final Context context) {
		this.context = context;
	}

	/**
	 * Picks the supported preview size nearest to the screen size. The preview runs in landscape,
	 * so a portrait screen is compared with its sides swapped.
	 */
	public void initCameraParams(final Camera camera) {
		final Camera.Parameters parameters = camera.getParameters();
		final WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		final Point screen = new Point();
		manager.getDefaultDisplay().getSize(screen);
		final int screenLong = Math.max(screen.x, screen.y);
		final int screenShort = Math.min(screen.x, screen.y);

		// If the camera lists no preview sizes, its current preview size is kept.
		Camera.Size best = parameters.getPreviewSize();
		int bestDiff = Integer.MAX_VALUE;
		final List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
		if (sizes != null) {
			for (final Camera.Size size : sizes) {
				// Sum of the side differences. Example: a 1080x1920 screen gives 1920 by 1080, so
				// 1920x1080 scores 0 and 1280x720 scores 640 + 360 = 1000.
				final int diff = Math.abs(size.width - screenLong) + Math.abs(size.height - screenShort);
				// Strict less-than keeps the first listed size when two sizes tie.
				if (diff < bestDiff) {
					best = size;
					bestDiff = diff;
				}
			}
		}
		cameraResolution = new Point(best.width, best.height);
	}

	public Point getCameraResolution() {
		return cameraResolution;
	}

	/**
	 * Sets the chosen preview size and, outside safe mode, auto focus where the camera has it.
	 */
	public void setDesiredParameters(final Camera camera, final boolean safeMode) {
		final Camera.Parameters parameters = camera.getParameters();
		if (!safeMode) {
			final List<String> focusModes = parameters.getSupportedFocusModes();
			if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
			}
		}
		// initCameraParams must have run first, or cameraResolution is still null here.
		parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
		camera.setParameters(parameters);
	}
}

/*
 * Portrait QR scanning screen. It opens the camera through CameraManager, shows a CameraPreview
 * that delivers frames to previewCallback, and decodes each frame with a zbar ImageScanner
 * restricted to the on-screen scan window. Each frame is rotated to portrait, and the window's
 * layout rectangle is scaled into frame coordinates. A frame that yields non-empty text stops the
 * preview and is passed to onQrCodeResult. Autofocus repeats through a Handler while previewing is
 * true. The camera is released in onPause and reopened with a fresh preview in onResume.
 */
package scanner;

import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;

import hk.gov.valneren.mobileapps.MobileBaseActivity;
import hk.gov.valneren.mobileapps.R;
import com.valneren.immdlibpar.CameraPreview;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

import app.navigation.ScreenInfo;
import app.util.AppSettings;

public class QrScanActivity extends MobileBaseActivity {

	private Camera camera;
	private ImageScanner scanner = null;

	private RelativeLayout rootLayout;
	private RelativeLayout scanWindow;

	private FrameLayout previewContainer;
	private CameraPreview cameraPreview;
	private Rect scanRect = null;

	private Handler handler;
	private ScreenInfo configHelper;

	private boolean barcodeScanned = false;
	private boolean previewing = true;

	private CameraManager cameraManager;

	static {
		// Loaded once at class initialisation, before any scanner is created.
		System.loadLibrary("iconv");
	}

	@Override
	public void onPause() {
		super.onPause();
		// releaseCamera nulls the camera field, which is the condition onResume checks before
		// reopening.
		releaseCamera();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The camera released in onPause is opened again, with a new preview in place of the old one.
		if (camera == null) {
			previewContainer.removeView(cameraPreview);
			previewing = true;
			initCamera();
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(AppSettings.getThemeStyleRes(this));
		configHelper = new ScreenInfo(this);
		// All three layouts must define the preview, scanner_rootlayout and scanwindow ids that
		// bindViews looks up.
		if (configHelper.isLargeScreen()) {
			setContentView(R.layout.activity_qr_scan_large);
		} else if (configHelper.isSixInch()) {
			setContentView(R.layout.activity_qr_scan_6inch);
		} else {
			setContentView(R.layout.activity_qr_scan);
		}
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// initializes the layout
		bindViews();
		initCamera();
		setupActionBar(getString(R.string.scan_qrcode_title), true);
	}

	private void bindViews() {
		previewContainer = (FrameLayout) findViewById(R.id.preview);
		rootLayout = (RelativeLayout) findViewById(R.id.scanner_rootlayout);
		scanWindow = (RelativeLayout) findViewById(R.id.scanwindow);
	}

	private final Runnable autoFocusRunnable = new Runnable() {
		public void run() {
			// The previewing flag ends the focus loop after a result or after release.
			if (previewing) {
				camera.autoFocus(autoFocusCallback);
			}
		}
	};

	Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
		public void onPreviewFrame(byte[] data, Camera camera) {
			final Camera.Parameters parameters = camera.getParameters();
			final Camera.Size size = parameters.getPreviewSize();
			// Rotate the luminance plane by 90 degrees for portrait orientation
			final byte[] rotatedData = new byte[data.length];
			for (int y = 0; y < size.height; y++) {
				for (int x = 0; x < size.width; x++) {
					rotatedData[x * size.height + size.height - y - 1] = data[x + y * size.width];
				}
			}
			// The width and height are swapped so the Image dimensions match the rotated buffer.
			final int tmp = size.width;
			size.width = size.height;
			size.height = tmp;
			computeScanRect();
			final Image barcode = new Image(size.width, size.height, "Y800");
			barcode.setData(rotatedData);
			// Cropping limits decoding to the area under the scan window.
			barcode.setCrop(scanRect.left, scanRect.top, scanRect.width(), scanRect.height());
			final String scanResult;
			final int result = scanner.scanImage(barcode);

			String str = null;
			if (result != 0) {
				final SymbolSet syms = scanner.getResults();
				// If several symbols are found, the last one's data is used.
				for (final Symbol sym : syms) {
					str = sym.getData();
				}
			}
			scanResult = str;
			if (!TextUtils.isEmpty(scanResult)) {
				// The callback is removed and the preview stopped, so no further frames are
				// decoded after a result.
				previewing = false;
				QrScanActivity.this.camera.setPreviewCallback(null);
				QrScanActivity.this.camera.stopPreview();
				barcodeScanned = true;
				onQrCodeResult(scanResult);
			}
		}
	};

	// Called with the decoded text; subclasses handle it.
	protected void onQrCodeResult(String scanResult) {

	}

	Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
		public void onAutoFocus(boolean success, Camera camera) {
			// Each finished focus schedules the next attempt one second later, forming a loop with
			// autoFocusRunnable.
			handler.postDelayed(autoFocusRunnable, 1000L);
		}
	};

	/**
	 * Looks up the status bar height resource id by reflection. Any failure returns 0, and the
	 * scan window is then measured from the top of the window.
	 */
	private int getStatusBarHeight() {
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(obj).toString());
			return getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Scales scanWindow's bounds from root-layout pixels to rotated frame pixels, with integer
	 * division truncating. Example: a 1280x720 preview gives 720 wide by 1280 high. A 1080x1920
	 * root with the window at 270,600 and size 540x540 gives left 180, top 400, size 360x360.
	 */
	private void computeScanRect() {
		// The camera resolution's axes are swapped because the preview is rotated to portrait.
		int SCAN_WIDTH = cameraManager.getCameraResolution().y;
		int SCAN_HEIGHT = cameraManager.getCameraResolution().x;
		int scanLeft = 0;
		int scanTop = 0;
		int scanWidth = 0;
		int scanHeight = 0;
		int left = 0;
		int top = 0;
		int width = 0;
		int height = 0;
		int[] location = new int[2];
		// Position of scanWindow below the status bar
		scanWindow.getLocationInWindow(location);
		scanLeft = location[0];
		// top briefly holds the status bar height before being reassigned to the scaled top.
		top = getStatusBarHeight();
		scanTop = location[1] - top;
		width = scanWindow.getWidth();
		height = scanWindow.getHeight();
		int cropWidth = rootLayout.getWidth();
		int cropHeight = rootLayout.getHeight();

		// Scales the scan window from layout coordinates to preview coordinates
		left = scanLeft * SCAN_WIDTH / cropWidth;
		top = scanTop * SCAN_HEIGHT / cropHeight;
		scanWidth = width * SCAN_WIDTH / cropWidth;
		scanHeight = height * SCAN_HEIGHT / cropHeight;

		scanRect = new Rect(left, top, left + scanWidth, top + scanHeight);
	}

	private void initCamera() {
		// Each call builds a new scanner, handler and camera manager, including on resume. The X
		// and Y scan density are both set to 3.
		scanner = new ImageScanner();
		scanner.setConfig(0, Config.X_DENSITY, 3);
		scanner.setConfig(0, Config.Y_DENSITY, 3);
		handler = new Handler();
		cameraManager = new CameraManager(this);
		try {
			// Open failures are only printed; the camera then stays null and no preview is added.
			cameraManager.openDriver();
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.camera = cameraManager.getCamera();

		// initializes the preview; without a camera (busy or absent) the screen shows none
		if (this.camera != null) {
			cameraPreview = new CameraPreview(this, this.camera, previewCallback, autoFocusCallback);
			previewContainer.addView(cameraPreview);
		}

		// scanning line animation; it is configured but never started
		TranslateAnimation translateAnimation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0,
				TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0.85f);
		translateAnimation.setDuration(3000);
		translateAnimation.setRepeatCount(-1);
		translateAnimation.setRepeatMode(Animation.REVERSE);

	}

	/**
	 * Releases the used camera resources.
	 */
	private void releaseCamera() {
		// Calling this twice is harmless because the camera field is nulled after release.
		if (camera != null) {
			previewing = false;
			camera.setPreviewCallback(null);
			camera.release();
			camera = null;
		}
	}
}

/*
 * Scans QR codes from the live camera preview with ZBar, checks the first decoded symbol, and then
 * moves the user to the next screen or shows a dialog. onCreateView opens the camera, sets up the
 * scanner and requests server status. onArrayReady then stores the settings, and
 * checkVersionAndShow checks the version black list, the certificate and name tables, and whether
 * a camera exists. Each preview frame goes to previewCallback. On a valid code it stops the
 * preview and either checks in through requestUuidCheckIn, whose reply reaches onSuccess and opens
 * the captcha fragment, or shows demo fragments in the prototype environment. The static camera,
 * previewRunning, cancelled and many AppConfig fields carry state between these callbacks, and
 * stopPreview and resumeCamera need createPreview to have set the camera first.
 */
package app.par;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valneren.immdlibpar.CameraPreview;
import com.valneren.immdlibpar.R;

import java.util.Iterator;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Async tasks are built with this fragment as their listener, so their replies come back through
 * the onX callback methods below. Each callback reads the response object at index 1 of the array
 * it receives.
 */
public class QrScanFragment
	extends BaseFragment
	implements JsonArrayListener<String>,
		ResultCallback<String>,
		ParManualInputListener<String>,
		ParLoadListener<String>,
		ParParserListener<String>
	{
	/**
	 * Static, so every instance shares one open Camera. releaseCamera sets it to null,
	 * createPreview opens a new one only while it is null, and openCamera may release it when
	 * opening fails.
	 */
	private static Camera camera;
	private CameraPreview cameraPreview;
	private Handler handler;
	/**
	 * Set true by the progress dialog's cancel button. The server callbacks test it before they
	 * navigate or show a dialog, so replies that arrive after a cancel change nothing on screen.
	 */
	boolean cancelled;
	ProgressDialog progressDialog;
	AlertDialog.Builder alertBuilder;
	/**
	 * Set true when a valid code is decoded and cleared by resumeCamera.
	 */
	private boolean resultFound = false;
	/**
	 * Read by autoFocusRunnable. Once stopPreview, releaseCamera or previewCallback sets it false,
	 * the autofocus loop ends at its next tick.
	 */
	private boolean previewRunning = true;
	/**
	 * Passed to newCaptchaFragment together with scanRetry. A valid scan sets them to -1 and 0
	 * before check-in starts.
	 */
	private int scanStatus;
	private int scanRetry;
	/**
	 * The text between offset 6 and the first '.' after it. For example, "ABCDEFXYZ.1" gives
	 * "XYZ".
	 */
	private String scannedId;
	private String scannedData;
	private ParUtils.RequestType scanMode = ParUtils.RequestType.PAR_BY_SCAN;
	/**
	 * Busy-retry counters: the first is for PAR lookups (onManualInputLoaded) and the second for
	 * FV lookups (onLoaded). Each is reset to 0 when it reaches its limit.
	 */
	private int busyRetryCount = 0;
	private int busyRetryCountFv = 0;
	/**
	 * Created and configured in onCreateView. previewCallback uses it for every frame.
	 */
	ImageScanner scanner;
	static {
		System.loadLibrary("iconv");
	}
	View rootView;
	Button manualInputButton;
	TextView scanText;
	/**
	 * Forms a loop with autoFocusCallback: each finished focus posts this runnable 1000 ms later,
	 * and the runnable starts another focus. The loop stops when the camera is null or
	 * previewRunning is false.
	 */
	private Runnable autoFocusRunnable = new Runnable() {
		@Override
		public void run() {
			if (camera != null) {
				if (previewRunning) {
					camera.autoFocus(autoFocusCallback);
				}
			}
		}
	};
	/**
	 * Runs for every preview frame while the callback is registered. resumeCamera registers it,
	 * and stopPreview and releaseCamera remove it.
	 */
	Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
		public void onPreviewFrame(byte[] data, Camera camera) {
			Camera.Parameters parameters = camera.getParameters();
			Camera.Size size = parameters.getPreviewSize();
			// Y800 is a single-channel greyscale layout, so ZBar reads the first width*height
			// bytes as luminance. The default NV21 preview format stores that luminance plane
			// first.
			Image barcode = new Image(size.width, size.height, "Y800");
			barcode.setData(data);
			// scanImage returns the number of symbols found, so any nonzero value means at least
			// one code was decoded in this frame.
			int result = scanner.scanImage(barcode);
			if (result != 0) {
				ParUtils.logInfo("AAA", "previewCb: stop preview");
				// Stops frames and focus straight away, so no further frame is decoded while a
				// dialog, a network request or a fragment change is in progress. Clearing
				// previewRunning also ends the autofocus loop.
				QrScanFragment.camera.cancelAutoFocus();
				QrScanFragment.camera.setPreviewCallback(null);
				QrScanFragment.camera.stopPreview();
				previewRunning = false;
				ParUtils.logInfo("AAA", "previewCb: stopped");
				SymbolSet symbols = scanner.getResults();
				// Marks the input as scanned. The manual-input paths set it to 1.
				AppConfig.inputMode = 0;
				// only the first decoded symbol is handled
				Iterator<Symbol> iterator = symbols.iterator();
				if (iterator.hasNext()) {
					String content = iterator.next().getData();
					ParUtils.logInfo("AAA", content);
					// Returns MA_OK for an accepted code and an MA error code otherwise. Codes
					// MA1001 to MA1007 also send a hit count below.
					ParUtils.ResultCode qrResult = ParUtils.validateQrCode(content);
					if (qrResult == ParUtils.ResultCode.MA_OK) {
						resultFound = true;
						scanStatus = -1;
						scanRetry = 0;
						// The id ends at the first '.' found from offset 6. validateQrCode is
						// relied on to have checked that such a dot exists, since a result of -1
						// would make substring throw.
						int seqIndex = content.indexOf(".", 6);
						scannedId = content.substring(6, seqIndex);
						scannedData = content;
						// Outside the prototype environment a network connection is needed. When
						// offline, the user gets an error whose OK leads back to the start page.
						if (AppConfig.environment != ParUtils.Environment.PROTOTYPE) {
							if (AppConfig.serviceApi.isOnline()) {
								proceedToCheckIn();
							} else {
								showErrorAndReturn(requireContext().getString(R.string.par_errMsgServerNA));
							}
						} else {
							// Prototype mode: each scan uses up one demo. An id equal to "PRFN",
							// ignoring case, opens a confirmation page with fixed sample values,
							// and any other id opens an FV result page whose start and end times
							// are both the current time.
							if (AppConfig.demoCount > 0) {
								AppConfig.demoCount -= 1;
								if (scannedId.equalsIgnoreCase("PRFN")) {
									String nationality = requireContext().getString(R.string.par_txtDemoNAT);
									AppConfig.lastInputPage = ParUtils.InputPage.ZBarScannerFragment;
									replaceFragment(AppConfig.serviceApi.newConfirmationFragment(
											"TD12345678901234567890123",
											nationality,
											"SURNAME",
											"G__ N__",
											"** *** 1990",
											"WWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWW",
											"20 Feb 2019",
											"PIAA-0000001-16(0)",
											0,
											0
									));
								} else {
									String nationality = requireContext().getString(R.string.par_txtDemoNAT);
									AppConfig.lastInputPage = ParUtils.InputPage.ZBarScannerFragment;
									replaceFragment(AppConfig.serviceApi.newFvResultFragment(
											"TD12345678901234567890123",
											nationality,
											"20 Mar 2001",
											"",
											System.currentTimeMillis(),
											System.currentTimeMillis()
									));
								}
							} else {
								// When no demo remains, the captcha page opens with status -1,
								// retry 0 and every extra field empty. The same parSeq is passed
								// for the last four arguments.
								String taskGroup = "";
								String taskName = "";
								String deptCode = "";
								String groupNum = "";
								String officer = "";
								String officePhone = "";
								String appointmentDate = "";
								String otherInfo = "";
								String cardNo = "";
								String parSeq = "";
								replaceFragment(AppConfig.serviceApi.newCaptchaFragment(-1, 0, scannedId, scannedData, taskGroup, taskName, deptCode, groupNum, officer, officePhone, appointmentDate, otherInfo, cardNo, parSeq, parSeq, parSeq, parSeq));
							}
						}
					} else {
						// hit count
						try {
							// Defaults to the MA1001 path and name, and the branches below replace
							// both for the other codes. Each path comes from a string resource
							// with its @DOMAIN@ placeholder filled in.
							String hitCountPath = requireContext().getString(R.string.par_INVALID_QR_MA1001_HIT_COUNT_URL).replace("@DOMAIN@", "hitcount.example");
							String hitCountName = "INVALID_QR_MA1001_HIT_COUNT";
							if (qrResult == ParUtils.ResultCode.MA1001) {
								hitCountPath = requireContext().getString(R.string.par_INVALID_QR_MA1001_HIT_COUNT_URL).replace("@DOMAIN@", "hitcount.example");
							} else if (qrResult == ParUtils.ResultCode.MA1002) {
								hitCountPath = requireContext().getString(R.string.par_INVALID_QR_MA1002_HIT_COUNT_URL).replace("@DOMAIN@", "hitcount.example");
								hitCountName = "INVALID_QR_MA1002_HIT_COUNT";
							} else if (qrResult == ParUtils.ResultCode.MA1003) {
								hitCountPath = requireContext().getString(R.string.par_INVALID_QR_MA1003_HIT_COUNT_URL).replace("@DOMAIN@", "hitcount.example");
								hitCountName = "INVALID_QR_MA1003_HIT_COUNT";
							} else if (qrResult == ParUtils.ResultCode.MA1004) {
								hitCountPath = requireContext().getString(R.string.par_INVALID_QR_MA1004_HIT_COUNT_URL).replace("@DOMAIN@", "hitcount.example");
								hitCountName = "INVALID_QR_MA1004_HIT_COUNT";
							} else if (qrResult == ParUtils.ResultCode.MA1005) {
								hitCountPath = requireContext().getString(R.string.par_INVALID_QR_MA1005_HIT_COUNT_URL).replace("@DOMAIN@", "hitcount.example");
								hitCountName = "INVALID_QR_MA1005_HIT_COUNT";
							} else if (qrResult == ParUtils.ResultCode.MA1006) {
								hitCountPath = requireContext().getString(R.string.par_INVALID_QR_MA1006_HIT_COUNT_URL).replace("@DOMAIN@", "hitcount.example");
								hitCountName = "INVALID_QR_MA1006_HIT_COUNT";
							} else if (qrResult == ParUtils.ResultCode.MA1007) {
								hitCountPath = requireContext().getString(R.string.par_INVALID_QR_MA1007_HIT_COUNT_URL).replace("@DOMAIN@", "hitcount.example");
								hitCountName = "INVALID_QR_MA1007_HIT_COUNT";
							}
							// Only these seven result codes send a hit, and only when online.
							// Other invalid codes go straight to the alert.
							if (qrResult == ParUtils.ResultCode.MA1001 || qrResult == ParUtils.ResultCode.MA1002 || qrResult == ParUtils.ResultCode.MA1003 ||
								qrResult == ParUtils.ResultCode.MA1004 || qrResult == ParUtils.ResultCode.MA1005 || qrResult == ParUtils.ResultCode.MA1006 ||
								qrResult == ParUtils.ResultCode.MA1007) {
								if (AppConfig.serviceApi.isOnline()) {
									ParUtils.logInfo("HITCOUNT", hitCountName);
									new HitCountTask(requireContext()).execute(hitCountPath);
								}
							}
						} catch (Exception e) {
							// A failure while sending the hit count is only logged, so the alert
							// below is always shown.
							ParUtils.logError("HITCOUNT", e.getMessage());
						}
						// The alert's OK button calls resumeCamera, so the user can scan again
						// right after an invalid code.
						String alertMessage = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_INVALID_QR_CODE, qrResult);
						showAlertDialog(alertMessage);
					}
				}
			}
		}
	};
	/**
	 * The success flag is ignored: focus is tried again one second later whether or not it locked.
	 * handler is created in onCreateView before the camera opens.
	 */
	Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
		@Override
		public void onAutoFocus(boolean success, Camera camera) {
			handler.postDelayed(autoFocusRunnable, 1000);
		}
	};
	/**
	 * Checks in this order and stops at the first failure: app version on the black list, then
	 * empty certificate lists (MA9504), then empty name-to-abbreviation maps (MA9505), then no
	 * camera. If every check passes, nothing is shown and scanning continues. Language setting 1
	 * picks alertTc, 2 picks alertSc, 0 picks alertEn, and any other value picks alertTc.
	 * Exceptions are only logged.
	 */
	private void checkVersionAndShow(
		String natValue,
		String alertEn,
		String alertTc,
		String alertSc) {
		try {
			String currentVersionName;
			// Reads the versionName of this installed app. That name is what the black list is
			// matched against.
			PackageInfo packageInfo = requireContext().getPackageManager().getPackageInfo(requireContext().getPackageName(), 0);
			currentVersionName = packageInfo.versionName;
			ParUtils.logInfo("DDD", "CurrentVersionName: " + currentVersionName);
			if (AppConfig.blackList.contains(currentVersionName)) {
				if (ParUtils.readLanguageSetting(getActivity(), AppConfig.prefs) == 1) {
					showIndianParAlert(alertTc);
				} else if (ParUtils.readLanguageSetting(getActivity(), AppConfig.prefs) == 2) {
					showIndianParAlert(alertSc);
				} else if (ParUtils.readLanguageSetting(getActivity(), AppConfig.prefs) == 0) {
					showIndianParAlert(alertEn);
				} else {
					showIndianParAlert(alertTc);
				}
			} else {
				if (AppConfig.prfnCerts.size() == 0 || AppConfig.prfvCerts.size() == 0) {
					showErrorAndReturn(ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9504));
				} else {
					if (AppConfig.prfnNameToAbbrEn.size() == 0 || AppConfig.prfvNameToAbbrEn.size() == 0) {
						showErrorAndReturn(ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9505));
					} else {
						if (!ParUtils.hasCamera(getActivity())) {
							// The alert's OK button opens manual input, since scanning cannot work
							// here.
							showCameraErrorAlert(requireContext().getString(R.string.par_Carema_Not_Work_ALERT));
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			ParUtils.logError("PAR", ex.getMessage());
		}
	}
	// camera
	private void createPreview() {
		ParUtils.logInfo("AAA", "createPreview()");
		if (camera == null) {
			ParUtils.logInfo("AAA", "createPreview(), camera null");
			camera = openCamera();
			cameraPreview = new CameraPreview(getActivity(), camera, previewCallback, autoFocusCallback);
			FrameLayout preview = (FrameLayout) rootView.findViewById(R.id.cameraPreview);
			preview.removeAllViews();
			preview.addView(cameraPreview);
			ParUtils.logInfo("AAA", "createPreview(), create camera and preview");
		}
	}
	/**
	 * Camera.open() opens the first back-facing camera. If it throws, the static camera is
	 * released in case this class still holds it, and opening is tried once more; a second failure
	 * reaches the caller.
	 */
	public static Camera openCamera() {
		Camera cam;
		try {
			cam = Camera.open();
		} catch (Exception e) {
			e.printStackTrace();
			if (camera != null) camera.release();
			cam = Camera.open();
		}
		return cam;
	}
	/**
	 * rootView must already be set, because every lookup here goes through it. The background
	 * colour is stored in AppConfig.backgroundColor, where other pages can read it.
	 */
	private void initViews() {
		AppConfig.pageReady = false;
		AppConfig.rootLayout = (LinearLayout) rootView.findViewById(R.id.RootView);
		AppConfig.backgroundColor = ParUtils.getStoredBackgroundColor(requireContext());
		// Color.parseColor throws on a color string it cannot parse. onCreateView's outer catch handles
		// that.
		AppConfig.rootLayout.setBackgroundColor(Color.parseColor(AppConfig.backgroundColor));
		// setManualInputColor looks up the button itself, so it works even though
		// manualInputButton is only assigned two lines below.
		setManualInputColor(AppConfig.textColor);
		scanText = (TextView) rootView.findViewById(R.id.scanText);
		manualInputButton = (Button) rootView.findViewById(R.id.btn_manualInput);
	}
	/**
	 * Safe to call more than once, because the null check makes a second call do nothing. onPause
	 * uses it to give the camera back to the system.
	 */
	private void releaseCamera() {
		ParUtils.logInfo("AAA", "releaseCamera()");
		if (camera != null) {
			ParUtils.logInfo("AAA", "releaseCamera(), camera not null");
			camera.cancelAutoFocus();
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
			ParUtils.logInfo("AAA", "releaseCamera(), camera => null");
			previewRunning = false;
			ParUtils.logInfo("AAA", "releaseCamera(), preview => false");
		}
	}
	/**
	 * Needs a non-null camera, so callers run createPreview first. previewRunning is set before
	 * autoFocus so the focus loop keeps going, and the preview callback is registered again
	 * because stopPreview cleared it.
	 */
	private void resumeCamera() {
		ParUtils.logInfo("AAA", "resumeCamera()");
		previewRunning = true;
		camera.startPreview();
		camera.setPreviewCallback(previewCallback);
		camera.autoFocus(autoFocusCallback);
		resultFound = false;
	}
	// service calls
	private String toSafeString(Object objectValue) {
		String resultString = "";
		String tempString;
		if (objectValue != null) {
			tempString = objectValue.toString();
			if (tempString.compareTo("null") != 0) {
				resultString = tempString;
			}
		}
		return resultString;
	}
	/**
	 * Builds the id "android_" + t1 + "_" + t2 from two currentTimeMillis reads; for example, 1000
	 * and 1000 give "android_1000_1000". onSuccess rejects any reply whose uuid differs from this
	 * value (MA9402). The retry branches of onManualInputLoaded and onLoaded call this method
	 * again.
	 */
	private void requestUuidCheckIn() {
		try {
			String enquiryUrl = ParUtils.getServiceCheckInUrl(getActivity());
			AppConfig.uuidTimestamp = Long.toString(System.currentTimeMillis());
			AppConfig.checkInUuid = "android_" + AppConfig.uuidTimestamp + "_" + Long.toString(System.currentTimeMillis());
			ParUtils.logInfo("ServiceCheckInUUID", AppConfig.checkInUuid);
			String requestData = ParUtils.newTwoPairJsonAlt("uuid", AppConfig.checkInUuid, AppConfig.serviceIdKey, AppConfig.serviceIdValue).toString();
			new ServiceCheckInTask(getActivity(), this).execute(enquiryUrl, requestData);
		} catch (Exception ex) {
			ex.printStackTrace();
			ParUtils.logError("PAR", ex.getMessage());
		}
	}
	private void proceedToCheckIn() {
		// Without a token, a check-in is made first, and its reply in onSuccess opens the captcha
		// page. With a token, the base URL is chosen by environment and the captcha page opens
		// straight away.
		if (!ParUtils.isTextPresent(AppConfig.tokenId)) {
			requestUuidCheckIn();
		} else {
			if (AppConfig.environment == ParUtils.Environment.UAT) {
				AppConfig.baseUrl = "https://webapp-uat.example/applies2-services/eservices-foreignpar-ws/";
			} else {
				AppConfig.baseUrl = "https://webapp.example/applies2-services/eservices-foreignpar-ws/";
			}
			ParUtils.logInfo("ZBarScan", "The service is checked in");
			// Skipped after a cancel, so the scanner page stays on screen.
			if (!cancelled) {
				String taskGroup = "";
				String taskName = "";
				String deptCode = "";
				String groupNum = "";
				String officer = "";
				String officePhone = "";
				String appointmentDate = "";
				String otherInfo = "";
				String cardNo = "";
				String parSeq = "";
				replaceFragment(AppConfig.serviceApi.newCaptchaFragment(scanStatus, scanRetry, scannedId, scannedData, taskGroup, taskName, deptCode, groupNum, officer, officePhone, appointmentDate, otherInfo, cardNo, parSeq, parSeq, parSeq, parSeq));
			}
		}
	}
	// util
	private void setManualInputColor(String color) {
		try {
			manualInputButton = (Button) rootView.findViewById(R.id.btn_manualInput);
			manualInputButton.setTextColor(Color.parseColor(color));
		} catch (Exception ex) {
			ParUtils.logError("DDD", ex.getMessage());
		}
	}
	/**
	 * createPreview and stopPreview stop the preview if a camera can be opened. Their exceptions
	 * are ignored, since on this path the device may have no working camera.
	 */
	private void showCameraErrorAlert(String alertMessage) {
		try {
			this.createPreview();
			this.stopPreview();
		} catch (Exception ce) {
		}
		// Clearing the flag means a later onArrayReady takes the normal path instead of showing
		// the pending alert again.
		AppConfig.hasPendingAlert = false;
		Runnable okAction = new Runnable() {
			@Override
			public void run() {
				try {
					AppConfig.inputMode = 1;
					replaceFragmentWithBackStack(AppConfig.serviceApi.newManualInputFragment(), AppConfig.manualInputTag);
				} catch (Exception ex) {
					ex.printStackTrace();
					ParUtils.logError("ZBar", ex.getMessage());
				}
			}
		};
		ParUtils.showDialogWithAction(getActivity(), alertMessage, okAction);
	}
	/**
	 * Used for invalid codes and for check-in reply exceptions. The OK button resumes the camera,
	 * so the user stays on this page and can scan again.
	 */
	private void showAlertDialog(String alertMessage) {
		ParUtils.logInfo("AAA", "showAlertDialog()");
		try {
			this.createPreview();
			this.stopPreview();
		} catch (Exception ce) {
			ce.printStackTrace();
		}
		AppConfig.hasPendingAlert = false;
		Runnable okAction = new Runnable() {
			@Override
			public void run() {
				try {
					resumeCamera();
				} catch (Exception ex) {
					ex.printStackTrace();
					ParUtils.logError("ZBar", ex.getMessage());
				}
			}
		};
		ParUtils.showDialogWithAction(getActivity(), alertMessage, okAction);
	}
	/**
	 * OK resets navStep and returns to the start page.
	 */
	private void showErrorAndReturn(String alertMessage) {
		// createPreview runs first so stopPreview has a camera. It is not inside a try here, so a
		// camera failure goes to the caller's catch and the dialog is not shown.
		this.createPreview();
		this.stopPreview();
		Runnable okAction = new Runnable() {
			@Override
			public void run() {
				try {
					AppConfig.navStep = 0;
					replaceFragment(AppConfig.serviceApi.newStartPageFragment());
				} catch (Exception ex) {
					ex.printStackTrace();
					ParUtils.logError("ZBar", ex.getMessage());
				}
			}
		};
		ParUtils.showDialogWithAction(getActivity(), alertMessage, okAction);
	}
	/**
	 * Leaves the camera as it is. The OK button goes back to the scan start page instead of
	 * resuming the preview.
	 */
	private void showNoMatchAndReturn(String alertMessage) {
		Runnable okAction = new Runnable() {
			@Override
			public void run() {
				try {
					replaceFragment(AppConfig.serviceApi.newScanStartFragment());
				} catch (Exception ex) {
					ex.printStackTrace();
					ParUtils.logError("ZBar", ex.getMessage());
				}
			}
		};
		ParUtils.showDialogWithAction(getActivity(), alertMessage, okAction);
	}
	/**
	 * The OK button resets navStep, opens the start page and launches a view intent for a page
	 * chosen by language: 0 selects EN, 1 selects ZH, and any other value selects CN. For other
	 * values this differs from the alert text in checkVersionAndShow, which falls back to tc.
	 */
	private void showIndianParAlert(String alertMessage) {
		this.createPreview();
		this.stopPreview();
		AppConfig.hasPendingAlert = false;
		Runnable okAction = new Runnable() {
			@Override
			public void run() {
				try {
					AppConfig.navStep = 0;
					replaceFragment(AppConfig.serviceApi.newStartPageFragment());
					String indianParUrl;
					if (ParUtils.readLanguageSetting(getActivity(), AppConfig.prefs) == 0) {
						indianParUrl = requireContext().getString(R.string.par_INDIAN_PAR_URL_EN).replace("@DOMAIN@", "portal.example");
					} else if (ParUtils.readLanguageSetting(getActivity(), AppConfig.prefs) == 1) {
						indianParUrl = requireContext().getString(R.string.par_INDIAN_PAR_URL_ZH).replace("@DOMAIN@", "portal.example");
					} else {
						indianParUrl = requireContext().getString(R.string.par_INDIAN_PAR_URL_CN).replace("@DOMAIN@", "portal.example");
					}
					startActivity(AppConfig.serviceApi.newViewIntent(indianParUrl));
				} catch (Exception ex) {
					ex.printStackTrace();
					ParUtils.logError("ZBar", ex.getMessage());
				}
			}
		};
		ParUtils.showDialogWithAction(getActivity(), alertMessage, okAction);
	}
	/**
	 * Has no null check, so the camera must be open. Callers run createPreview before it.
	 */
	private void stopPreview() {
		ParUtils.logInfo("AAA", "stopPreview()");
		camera.cancelAutoFocus();
		camera.setPreviewCallback(null);
		camera.stopPreview();
		previewRunning = false;
	}
	/**
	 * Does nothing in the prototype environment. Online, it requests the black list, and the reply
	 * comes to onArrayReady. Offline, it parses the saved settings and shows a server-unavailable
	 * error. If the saved text is not valid JSON, the constructor throws and the catch only logs,
	 * so no dialog appears.
	 */
	private void fetchServerStatus(String requestMode) {
		try {
			if (AppConfig.environment != ParUtils.Environment.PROTOTYPE) {
				if (AppConfig.serviceApi.isOnline()) {
					String saltUrl = ParUtils.getBlackListUrl(getActivity());
					String finalUrl = saltUrl + AppConfig.serviceApi.buildTransactionId();
					new JsonServiceTask(getActivity(), this).execute(finalUrl, requestMode);
				} else {
					String settings = ParUtils.getStringSetting(getActivity(), AppConfig.settingsKey);
					JSONObject json_obj = new JSONObject(settings);
					AppConfig.blackList = ParUtils.parseBlackList(json_obj);
					showErrorAndReturn(requireContext().getString(R.string.par_errMsgServerNA));
				}
			}
		} catch (Exception ex) {
			ParUtils.logError("PAR", ex.getMessage());
		}
	}
	/**
	 * onPause: the camera is released here, and onResume resumes it.
	 */
	@Override
	public void onPause() {
		super.onPause();
		try {
			ParUtils.logInfo("AAA", "onPause()");
			this.releaseCamera();
		} catch (Exception pe) {
			pe.printStackTrace();
		}
	}
	/**
	 * Only logs the response object at index 1. It does not navigate or change any state.
	 */
	@Override
	public void onParsed(JSONArray responseArray) {
		try {
			JSONObject json_obj;
			String json_obj_Str;
			json_obj = (JSONObject) responseArray.get(1);
			json_obj_Str = json_obj.toString();
			ParUtils.logInfo("RESIZE", "json_obj_Str: " + json_obj_Str);
		} catch (JSONException e) {
			e.printStackTrace();
			ParUtils.logError("InfoSelect", e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("LOG", e.getMessage());
		}
	}
	/**
	 * Sends a page hit when online and dismisses any dialog left from before the pause. It then
	 * reopens the camera, installs the back-key handler, and rebuilds the flow if the language has
	 * changed.
	 */
	@Override
	public void onResume() {
		super.onResume();
		AppConfig.currentPage = ParUtils.PageId.ZBarScannerFragment;
		try {
			if (AppConfig.serviceApi.isOnline()) {
				String allHitUrl = requireContext().getString(R.string.par_OT_PAR_QRSCAN_HIT_COUNT_URL).replace("@DOMAIN@", "hitcount.example");
				new HitCountTask(requireContext()).execute(allHitUrl);
			}
			ParUtils.logInfo("HITCOUNT", "QRSCAN_HIT_COUNT");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			ParUtils.logInfo("AAA", "onResume()");
			if (AppConfig.currentDialog != null) {
				ParUtils.logInfo("AAA", "dismiss alert");
				AppConfig.currentDialog.dismiss();
			}
			try {
				// After onPause released the camera, createPreview opens a new one. On the first
				// resume after onCreateView the camera is already open, so only resumeCamera has
				// an effect.
				this.createPreview();
				this.resumeCamera();
			} catch (Exception e) {
				e.printStackTrace();
				ParUtils.logError("ZBar", e.getMessage());
			}
		} catch (RuntimeException runtimeException) {
			runtimeException.printStackTrace();
		}
		requireView().setFocusableInTouchMode(true);
		requireView().requestFocus();
		requireView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
				boolean result = false;
				// Acting only on ACTION_UP handles each back press once, even though both the down
				// and up events reach this listener.
				if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						replaceFragment(AppConfig.serviceApi.newScannerFragment());
						result = true;
					}
				}
				return result;
			}
		});
		// If the device language no longer matches the language this page was built with, the scan
		// start page replaces it so texts are reloaded.
		if (!AppConfig.currentLanguage.equalsIgnoreCase(AppConfig.serviceApi.detectLanguage())) {
			replaceFragment(AppConfig.serviceApi.newScanStartFragment());
		}
	}
	/**
	 * Clears cancelled and shows the progress dialog. onManualInputCancel and onComplete do the
	 * same.
	 */
	@Override
	public void onCancel() {
		cancelled = false;
		progressDialog.show();
	}
	/**
	 * Handles a PAR lookup reply. A missing or non-OK result gives MA9205, and a uuid other than
	 * parQrUuid gives MA9405. Retry codes call check-in again up to the limit, error and detail
	 * codes show a formatted message, and a record opens the confirmation page. If none of these
	 * matches, only the progress dialog is dismissed.
	 */
	@Override
	public void onManualInputLoaded(JSONArray responseArray) {
		try {
			JSONObject json_obj = (JSONObject) responseArray.get(1);
			String json_obj_Str = json_obj.toString();
			if (!json_obj.has(AppConfig.RESULT_KEY)) {
				String errorMessage = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9205);
				ParUtils.logError("PARByScan", errorMessage);
				if (!cancelled) {
					showErrorAndReturn(errorMessage);
				}
			} else {
				String statusField = json_obj.getString(AppConfig.RESULT_KEY);
				if (statusField.equalsIgnoreCase(AppConfig.RESULT_OK)) {
					String resultCodeField = (String) json_obj.get(AppConfig.uuidKey);
					if (!resultCodeField.equalsIgnoreCase(AppConfig.parQrUuid)) {
						String errorMessage = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9405);
						ParUtils.logError("PARByScan", errorMessage);
						if (!cancelled) {
							showErrorAndReturn(errorMessage);
						}
					} else {
						String statusCodeField = (String) json_obj.get(AppConfig.codeKey);
						String errorDetailField = "";
						// A JSON null is JSONObject.NULL, not Java null, so it is compared
						// directly. Casting it to String would throw.
						if (json_obj.has(AppConfig.detailKey) && json_obj.get(AppConfig.detailKey) != JSONObject.NULL) {
							errorDetailField = (String) json_obj.get(AppConfig.detailKey);
						}
						if (statusCodeField.equalsIgnoreCase(AppConfig.codeRetryA) || statusCodeField.equalsIgnoreCase(AppConfig.codeRetryB) || statusCodeField.equalsIgnoreCase(AppConfig.codeRetryC)) {
							// checks retry count
							if (!cancelled) {
								busyRetryCount++;
								// For example, with a limit of 3 the first two busy replies each
								// start a new check-in. The third raises the count to 3, shows
								// MA9701 and resets the count to 0.
								if (busyRetryCount < AppConfig.parQrRetryLimit) {
									requestUuidCheckIn();
								} else {
									busyRetryCount = 0;
									String errorMessage = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9701);
									showErrorAndReturn(errorMessage);
								}
							}
						} else if (statusCodeField.equalsIgnoreCase(AppConfig.codeErrA) || statusCodeField.equalsIgnoreCase(AppConfig.codeErrB) || statusCodeField.equalsIgnoreCase(AppConfig.codeErrC)) {
							String systemMessage = ParUtils.getServerErrorMessage(getActivity(), ParUtils.ServerError.SYSTEM_BUSY);
							String errorMessage = ParUtils.formatWithDetail(getActivity(), systemMessage, statusCodeField);
							ParUtils.logError("PARByScan", errorMessage);
							if (!cancelled) {
								showErrorAndReturn(errorMessage);
							}
						} else if (statusCodeField.equalsIgnoreCase(AppConfig.codeDetail)) {
							String systemMessage = ParUtils.getServerErrorMessage(getActivity(), ParUtils.ServerError.SYSTEM_BUSY);
							String errorMessage = ParUtils.formatWithTwoDetails(getActivity(), systemMessage, statusCodeField, errorDetailField);
							ParUtils.logError("PARByScan", errorMessage);
							if (!cancelled) {
								showErrorAndReturn(errorMessage);
							}
						} else if (json_obj.has(AppConfig.parResultKey)) {
							JSONObject record_obj = json_obj.getJSONObject(AppConfig.parResultKey);
							long startTime = record_obj.getLong(AppConfig.enquiryDateKey);
							// A JSON-null registrant means no record matched. The alert then
							// returns to the scan start page.
							if (record_obj.get(AppConfig.registrantKey) == JSONObject.NULL) {
								String alertMessage = requireContext().getString(R.string.par_PAR_NO_MATCH_RECORD);
								if (!cancelled) {
									showNoMatchAndReturn(alertMessage);
								}
							} else {
								long endTime = record_obj.getLong(AppConfig.registrationExpiryKey);
								String sessionRef = toSafeString(record_obj.get(AppConfig.rrnKey));
								String passport = "";
								String nationality = "";
								String name = "";
								String surname = "";
								String dob = "";
								String fullName = "";
								String issue = "";
								// retrieve matched data
								if (record_obj.has(AppConfig.registrantKey)) {
									JSONObject match_obj = record_obj.getJSONObject(AppConfig.registrantKey);
									name = toSafeString(match_obj.get(AppConfig.surnameKey));
									surname = toSafeString(match_obj.get(AppConfig.givenNameKey));
									// The abbreviation read from the reply is turned into a
									// nationality name by lookupNatName.
									nationality = ParUtils.lookupNatName(toSafeString(match_obj.get(AppConfig.nationalityAbbrKey)));
									dob = toSafeString(match_obj.get(AppConfig.dobKey));
									passport = toSafeString(match_obj.get(AppConfig.tdNoKey));
									// The first of place of issue, other place and outside place
									// that is present and not null is used. If none is, fullName
									// stays "".
									if (match_obj.has(AppConfig.placeOfIssueKey) && match_obj.get(AppConfig.placeOfIssueKey) != JSONObject.NULL) {
										fullName = (String) match_obj.get(AppConfig.placeOfIssueKey);
									} else if (match_obj.has(AppConfig.placeOfIssueOtherKey) && match_obj.get(AppConfig.placeOfIssueOtherKey) != JSONObject.NULL) {
										fullName = (String) match_obj.get(AppConfig.placeOfIssueOtherKey);
									} else if (match_obj.has(AppConfig.placeOfIssueOutsideKey) && match_obj.get(AppConfig.placeOfIssueOutsideKey) != JSONObject.NULL) {
										fullName = (String) match_obj.get(AppConfig.placeOfIssueOutsideKey);
									}
									issue = toSafeString(match_obj.get(AppConfig.tdExpiryKey));
								}
								if (!cancelled) {
									AppConfig.lastInputPage = ParUtils.InputPage.ZBarScannerFragment;
									replaceFragment(AppConfig.serviceApi.newConfirmationFragment(passport, nationality, name, surname, dob, fullName, issue, sessionRef, startTime, endTime));
								}
							}
						}
					}
				} else {
					String errorMessage = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9205);
					ParUtils.logError("PARByScan", errorMessage);
					if (!cancelled) {
						showErrorAndReturn(errorMessage);
					}
				}
			}
		} catch (JSONException j2) {
			j2.printStackTrace();
			ParUtils.logError("PAR", j2.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		} finally {
			// Runs on every path, including JSON and cast exceptions, so the progress dialog never
			// stays open after a reply.
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}
	/**
	 * Shows result[0] in a dialog with one OK button, so at least one argument is required.
	 */
	@Override
	public void onLoadError(String... result) {
		if (!cancelled) {
			AppConfig.serviceApi.configureDialog(alertBuilder, "", result[0], null, requireContext().getString(R.string.par_txtMsgOK));
			alertBuilder.show();
		}
	}
	/**
	 * The FV counterpart of onManualInputLoaded. It uses MA9207 and MA9407, checks against
	 * fvQrUuid, and has its own retry counter and limit. No match is recognised when the expiry
	 * date is JSON null.
	 */
	@Override
	public void onLoaded(JSONArray responseArray) {
		try {
			JSONObject json_obj = (JSONObject) responseArray.get(1);
			String json_obj_Str = json_obj.toString();
			if (!json_obj.has(AppConfig.RESULT_KEY)) {
				String errorMessage = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9207);
				ParUtils.logError("FVByScan", errorMessage);
				if (!cancelled) {
					showErrorAndReturn(errorMessage);
				}
			} else {
				String statusField = json_obj.getString(AppConfig.RESULT_KEY);
				if (statusField.equalsIgnoreCase(AppConfig.RESULT_OK)) {
					String fvResultCodeField = (String) json_obj.get(AppConfig.uuidKey);
					if (!fvResultCodeField.equalsIgnoreCase(AppConfig.fvQrUuid)) {
						String errorMessage = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9407);
						ParUtils.logError("FVByScan", errorMessage);
						if (!cancelled) {
							showErrorAndReturn(errorMessage);
						}
					} else {
						String statusCodeField = (String) json_obj.get(AppConfig.codeKey);
						if (statusCodeField.equalsIgnoreCase(AppConfig.codeRetryA) || statusCodeField.equalsIgnoreCase(AppConfig.codeRetryB) || statusCodeField.equalsIgnoreCase(AppConfig.codeRetryC)) {
							ParUtils.logInfo("FVByScanErr", statusCodeField);
							if (!cancelled) {
								busyRetryCountFv++;
								if (busyRetryCountFv < AppConfig.fvQrRetryLimit) {
									requestUuidCheckIn();
								} else {
									busyRetryCountFv = 0;
									String errorMessage = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9701);
									showErrorAndReturn(errorMessage);
								}
							}
						} else if (statusCodeField.equalsIgnoreCase(AppConfig.codeErrA) || statusCodeField.equalsIgnoreCase(AppConfig.codeErrB) || statusCodeField.equalsIgnoreCase(AppConfig.codeErrC)) {
							String systemMessage = ParUtils.getServerErrorMessage(getActivity(), ParUtils.ServerError.SYSTEM_BUSY);
							String errorMessage = ParUtils.formatWithDetail(getActivity(), systemMessage, statusCodeField);
							ParUtils.logError("FVByScan", errorMessage);
							if (!cancelled) {
								showErrorAndReturn(errorMessage);
							}
						} else if (statusCodeField.equalsIgnoreCase(AppConfig.codeDetail)) {
							String errorDetailField = "";
							if (json_obj.has(AppConfig.detailKey) && json_obj.get(AppConfig.detailKey) != JSONObject.NULL) {
								errorDetailField = (String) json_obj.get(AppConfig.detailKey);
							}
							String systemMessage = ParUtils.getServerErrorMessage(getActivity(), ParUtils.ServerError.SYSTEM_BUSY);
							String errorMessage = ParUtils.formatWithTwoDetails(getActivity(), systemMessage, statusCodeField, errorDetailField);
							ParUtils.logError("FVByScan", errorMessage);
							if (!cancelled) {
								showErrorAndReturn(errorMessage);
							}
						} else if (json_obj.has(AppConfig.fvResultKey)) {
							JSONObject record_obj = json_obj.getJSONObject(AppConfig.fvResultKey);
							long startTime = record_obj.getLong(AppConfig.fvEnquiryDateKey);
							if (record_obj.get(AppConfig.fvExpiryDateKey) == JSONObject.NULL) {
								String alertMessage = requireContext().getString(R.string.par_FV_NO_MATCH_RECORD);
								if (!cancelled) {
									showNoMatchAndReturn(alertMessage);
								}
							} else {
								long endTime = record_obj.getLong(AppConfig.fvExpiryDateKey);
								// These casts throw ClassCastException for non-string values. The
								// generic catch only logs it, and no page change happens.
								String fvName = (String) record_obj.get(AppConfig.tdNoKey);
								String fvNat = ParUtils.localize((String) record_obj.get(AppConfig.natCodeKey));
								String fvPassport = (String) record_obj.get(AppConfig.dobKey);
								if (!cancelled) {
									AppConfig.lastInputPage = ParUtils.InputPage.ZBarScannerFragment;
									replaceFragment(AppConfig.serviceApi.newFvResultFragment(fvName, fvNat, fvPassport, "", startTime, endTime));
								}
							}
						}
					}
				} else {
					String errorMessage = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9207);
					ParUtils.logError("FVByScan", errorMessage);
					if (!cancelled) {
						showErrorAndReturn(errorMessage);
					}
				}
			}
		} catch (JSONException j2) {
			j2.printStackTrace();
			ParUtils.logError("PAR", j2.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		} finally {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}
	@Override
	public void onManualInputCancel() {
		cancelled = false;
		progressDialog.show();
	}
	/**
	 * Handles the check-in reply. A missing or non-OK result gives MA9202, and a uuid other than
	 * checkInUuid gives MA9402. A service-status code reports suspension or busy, and error codes
	 * show a message. Otherwise a normal status stores the token and base URL and opens the
	 * captcha page. Unlike the other callbacks, exceptions here also show an alert whose OK
	 * resumes scanning.
	 */
	@Override
	public void onSuccess(JSONArray responseArray) {
		try {
			JSONObject json_obj = (JSONObject) responseArray.get(1);
			String json_obj_Str = json_obj.toString();
			if (!json_obj.has(AppConfig.RESULT_KEY)) {
				String errorMessage = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9202);
				ParUtils.logError("ZBarScan", errorMessage);
				if (!cancelled) {
					showErrorAndReturn(errorMessage);
				}
			} else {
				String statusField = json_obj.getString(AppConfig.RESULT_KEY);
				if (statusField.equalsIgnoreCase(AppConfig.RESULT_OK)) {
					String zbarResultField = (String) json_obj.get(AppConfig.uuidKey);
					if (!zbarResultField.equalsIgnoreCase(AppConfig.checkInUuid)) {
						String errorMessage = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9402);
						ParUtils.logError("ZBarScan", errorMessage);
						if (!cancelled) {
							showErrorAndReturn(errorMessage);
						}
					} else {
						String statusCodeField = (String) json_obj.get(AppConfig.codeKey);
						if (statusCodeField.equalsIgnoreCase(AppConfig.codeServiceStatus)) {
							// A suspend status leads to urgent, scheduled or unknown (MA9999)
							// handling, and a busy status leads to a system-busy message. Any
							// other status here shows nothing.
							String operationField = (String) json_obj.get(AppConfig.serviceStatusKey);
							if (operationField.equalsIgnoreCase(AppConfig.suspendStatus)) {
								JSONObject statusObjField = json_obj.getJSONObject(AppConfig.suspendInfoKey);
								String statusTypeField = (String) statusObjField.get(AppConfig.suspendStatusKey);
								if (statusTypeField.equalsIgnoreCase(AppConfig.urgentValue)) {
									ParUtils.logInfo("ZBarScan", requireContext().getString(R.string.par_SERVICE_STATUS_SUSPEND_URGENT));
									if (!cancelled) {
										showErrorAndReturn(requireContext().getString(R.string.par_SERVICE_STATUS_SUSPEND_URGENT));
									}
								} else if (statusTypeField.equalsIgnoreCase(AppConfig.scheduledValue)) {
									// getLong accepts any numeric JSON value, whether it was parsed
									// as Integer or Long.
									long startTimeField = statusObjField.getLong(AppConfig.scheduleStartKey);
									long endTimeField = statusObjField.getLong(AppConfig.scheduleEndKey);
									String infoField = (String) statusObjField.get(AppConfig.messageKey);
									// The message uses only the end time, formatted for the
									// current language between the two resource strings. Missing
									// start or end keys throw, and the catch shows an alert.
									String errorMessage = ParUtils.formatDateTime(getActivity(), AppConfig.currentLanguage, endTimeField, requireContext().getString(R.string.par_SERVICE_STATUS_SUSPEND_SCHEDULED_1), requireContext().getString(R.string.par_SERVICE_STATUS_SUSPEND_SCHEDULED_2));
									ParUtils.logInfo("ZBarScan", errorMessage);
									if (!cancelled) {
										showErrorAndReturn(errorMessage);
									}
								} else {
									String errorMessage = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9999);
									ParUtils.logError("ZBarScan", errorMessage);
									if (!cancelled) {
										showErrorAndReturn(errorMessage);
									}
								}
							} else if (operationField.equalsIgnoreCase(AppConfig.busyStatus)) {
								String systemMessage = ParUtils.getServerErrorMessage(getActivity(), ParUtils.ServerError.SYSTEM_BUSY);
								String errorMessage = ParUtils.formatWithDetail(getActivity(), systemMessage, statusCodeField);
								ParUtils.logError("ZBarScan", errorMessage);
								if (!cancelled) {
									showErrorAndReturn(errorMessage);
								}
							}
						} else if (statusCodeField.equalsIgnoreCase(AppConfig.codeErrA) || statusCodeField.equalsIgnoreCase(AppConfig.codeErrB)) {
							String systemMessage = ParUtils.getServerErrorMessage(getActivity(), ParUtils.ServerError.SYSTEM_BUSY);
							String errorMessage = ParUtils.formatWithDetail(getActivity(), systemMessage, statusCodeField);
							ParUtils.logError("ZBarScan", errorMessage);
							if (!cancelled) {
								showErrorAndReturn(errorMessage);
							}
						} else {
							String operationField = (String) json_obj.get(AppConfig.serviceStatusKey);
							// Only a normal status stores the session. Any other status leaves the
							// page unchanged apart from the dismissed progress dialog.
							if (operationField.equalsIgnoreCase((AppConfig.normalStatus))) {
								AppConfig.tokenId = (String) json_obj.get(AppConfig.tokenKey);
								AppConfig.baseUrl = (String) json_obj.get(AppConfig.serviceUrlKey);
								AppConfig.sessionId = "";
								// The ticket id is the same as the token, and the other session
								// ids are reset to "".
								AppConfig.ticketId = AppConfig.tokenId;
								AppConfig.egisRid = "";
								AppConfig.immdRid = "";
								ParUtils.logInfo("ZBarScan", "TicketId is received");
								// In UAT the host part of the base URL from the reply is replaced
								// with a fixed host.
								if (AppConfig.environment == ParUtils.Environment.UAT) {
									AppConfig.baseUrl = AppConfig.baseUrl.replace("webapp-ias-uat", "10.26.201.117");
								}
								ParUtils.logInfo("ZBarScan", "The service is checked in");
								if (!cancelled) {
									String taskGroup = "";
									String taskName = "";
									String deptCode = "";
									String groupNum = "";
									String officer = "";
									String officePhone = "";
									String appointmentDate = "";
									String otherInfo = "";
									String cardNo = "";
									String parSeq = "";
									replaceFragment(AppConfig.serviceApi.newCaptchaFragment(scanStatus, scanRetry, scannedId, scannedData, taskGroup, taskName, deptCode, groupNum, officer, officePhone, appointmentDate, otherInfo, cardNo, parSeq, parSeq, parSeq, parSeq));
								}
							}
						}
					}
				} else {
					String errorMessage = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9202);
					ParUtils.logError("ZBarScan", errorMessage);
					if (!cancelled) {
						showErrorAndReturn(errorMessage);
					}
				}
			}
		} catch (JSONException j2) {
			j2.printStackTrace();
			ParUtils.logError("PAR", j2.getMessage());
			showAlertDialog("[onServiceCheckInComplete] " + j2.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
			showAlertDialog("[onServiceCheckInComplete] " + e.getMessage());
		} finally {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}
	/**
	 * Handles the fetchServerStatus reply: index 1 holds the response and index 2 the request,
	 * with the scan mode under scanKey. A pending alert takes priority over everything else. A
	 * missing or non-OK result falls back to the saved settings, so the black list and alert texts
	 * still come from the last good reply.
	 */
	@Override
	public void onArrayReady(JSONArray responseArray) {
		try {
			JSONObject json_obj = (JSONObject) responseArray.get(1);
			JSONObject request_obj = (JSONObject) responseArray.get(2);
			String json_obj_Str = json_obj.toString();
			if (AppConfig.hasPendingAlert) {
				String alertMessage = AppConfig.pendingAlert;
				this.showAlertDialog(alertMessage);
			} else {
				if (!json_obj.has(AppConfig.RESULT_KEY)) {
					// The message is only logged. The flow continues with the saved settings and
					// no dialog is shown.
					String errorMessage = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9001);
					ParUtils.logError("ZBarScan", errorMessage);
					json_obj = new JSONObject(ParUtils.getStringSetting(getActivity(), AppConfig.settingsKey));
				} else {
					String statusField = (String) json_obj.get(AppConfig.RESULT_KEY);
					if (!statusField.equalsIgnoreCase(AppConfig.RESULT_OK)) {
						json_obj = new JSONObject(ParUtils.getStringSetting(getActivity(), AppConfig.settingsKey));
					}
				}
				String requestData = (String) request_obj.get(AppConfig.scanKey);
				AppConfig.blackList = ParUtils.parseBlackList(json_obj);
				// Read after the fallback, so that saved settings also give the alert texts.
				JSONObject alertMessage_obj = json_obj.optJSONObject("alertMessage");
				if (alertMessage_obj == null) {
					alertMessage_obj = new JSONObject();
				}
				String alertMessageEn = alertMessage_obj.optString("en");
				String alertMessageTc = alertMessage_obj.optString("tc");
				String alertMessageSc = alertMessage_obj.optString("sc");
				// Parsed from the string captured before the fallback, because json_obj may now
				// hold the saved settings. Only a fresh OK reply is saved, so the saved copy is
				// never replaced with itself.
				JSONObject current_json_object = new JSONObject(json_obj_Str);
				if (current_json_object.has(AppConfig.RESULT_KEY)) {
					String statusField = (String) current_json_object.get(AppConfig.RESULT_KEY);
					if (statusField.equalsIgnoreCase(AppConfig.RESULT_OK)) {
						ParUtils.saveStringSetting(getActivity(), AppConfig.settingsKey, json_obj_Str);
					}
				}
				checkVersionAndShow(requestData, alertMessageEn, alertMessageTc, alertMessageSc);
			}
		} catch (JSONException j2) {
			j2.printStackTrace();
			ParUtils.logError("PAR", j2.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getArguments();
	}
	@Override
	public void onMessage(String... result) {
		if (!cancelled) {
			AppConfig.serviceApi.configureDialog(alertBuilder, "", result[0], null, requireContext().getString(R.string.par_txtMsgOK));
			alertBuilder.show();
		}
	}
	@Override
	public void onComplete() {
		cancelled = false;
		progressDialog.show();
	}
	/**
	 * rootView is stored before initViews, which reads it. handler and scanner are set up before
	 * the camera opens, because the focus and preview callbacks use them. If opening the camera
	 * throws, the preview turns black and fetchServerStatus is skipped, since it sits in the same
	 * try.
	 */
	@Override
	public View onCreateView(
		LayoutInflater inflater,
		ViewGroup container,
		Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.par_my_cameraview, container, false);
		try {
			this.rootView = rootView;
			initViews();
			FrameLayout preview = (FrameLayout) rootView.findViewById(R.id.cameraPreview);
			scanText = (TextView) rootView.findViewById(R.id.scanText);
			manualInputButton = (Button) rootView.findViewById(R.id.btn_manualInput);
			handler = new Handler();
			progressDialog = new ProgressDialog(getActivity(), R.style.par_AlertDialogStyle);
			progressDialog.setMessage(getString(R.string.par_txtDownloading));
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			alertBuilder = new AlertDialog.Builder(getActivity(), R.style.par_AlertDialogStyle);
			scanner = new ImageScanner();
			// decode QR codes only
			scanner.setConfig(0, Config.ENABLE, 0);
			scanner.setConfig(Symbol.QRCODE, Config.ENABLE, 1);
			// A density of 3 on each axis makes ZBar scan every third pixel column and row. This
			// is faster per frame but less likely to find small codes.
			scanner.setConfig(0, Config.X_DENSITY, 3);
			scanner.setConfig(0, Config.Y_DENSITY, 3);
			manualInputButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Sets inputMode to 1 for manual entry and adds the fragment to the back stack
					// under manualInputTag, so back returns here.
					AppConfig.returnToManualInput = false;
					AppConfig.inputMode = 1;
					replaceFragmentWithBackStack(AppConfig.serviceApi.newManualInputFragment(), AppConfig.manualInputTag);
				}
			});
			progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, requireContext().getString(R.string.par_txtDownloadCancel), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Marks the request as cancelled. The task keeps running, and its
					// callbacks check this flag.
					cancelled = true;
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					// Scanning continues after a cancel, so the stopped preview is started again.
					try {
						createPreview();
						resumeCamera();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			try {
				// Opened directly instead of through createPreview. The onResume that follows then
				// finds a camera and only starts its preview.
				camera = openCamera();
				cameraPreview = new CameraPreview(getActivity(), camera, previewCallback, autoFocusCallback);
				preview.addView(cameraPreview);
				String requestMode = ParUtils.scanModeJson(ParUtils.ScanMode.SCAN);
				fetchServerStatus(requestMode);
			} catch (Exception e) {
				preview.setBackgroundColor(Color.BLACK);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		}
		return rootView;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the shared root layout's background, then requests garbage collection twice.
		AppConfig.rootLayout.setBackgroundDrawable(null);
		System.gc();
		Runtime.getRuntime().gc();
	}
	/**
	 * Same as onLoadError: shows result[0] unless the request was cancelled.
	 */
	@Override
	public void onManualInputError(String... result) {
		if (!cancelled) {
			AppConfig.serviceApi.configureDialog(alertBuilder, "", result[0], null, requireContext().getString(R.string.par_txtMsgOK));
			alertBuilder.show();
		}
	}
}

/*
 * Runs a barcode-scanning screen: it opens the device camera, feeds each preview frame to a ZBar
 * ImageScanner, and checks the first decoded symbol. A valid code leads to a service check-in and
 * then a captcha fragment, or to demo results in the prototype environment. An invalid code is
 * counted by a hit counter, and scanning resumes after an alert. Before scanning, onCreateView
 * downloads nationality and key lists; onResponse reads that two-body reply, caches it and, on
 * success, sends a service status request, whose normal answer in onResult starts the preview and
 * requests bypass data and a version blacklist. Replies are matched to requests by UUIDs kept in
 * AppConfig, and most state is shared with other screens through AppConfig's static fields, while
 * the camera sits in a static field that onPause releases and onResume reopens.
 */
package app.par;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valneren.immdlibpar.CameraPreview;
import com.valneren.immdlibpar.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements seven listener interfaces so this fragment can be handed as the listener to the tasks
 * it starts. Each callback reads its reply body from index 1 of the JSONArray it receives, and the
 * two-body replies also read index 2.
 */
public class ReceiptFragment extends BaseFragment implements JsonArrayListener<String>,
        ResultCallback<String>,
        ParManualInputListener<String>,
        ParLoadListener<String>,
        JsonCallback<String>,
        ParCallback<String>,
        ParParserListener<String> {

    static {
        // Runs once when the class is initialised, so the native library is loaded before any
        // instance builds its ImageScanner.
        System.loadLibrary("iconv");
    }

    /**
     * Index handed to the captcha fragment; each valid scan sets it to -1.
     */
    private int scanIndex;
    /**
     * Offset handed to the captcha fragment; each valid scan resets it to 0.
     */
    private int scanOffset;
    /**
     * Full text of the last valid QR code, passed on to the captcha fragment.
     */
    private String scannedData;
    /**
     * Text of the last valid code between index 6 and the next dot; in the prototype environment
     * it chooses which demo result is shown.
     */
    private String scanId;
    /**
     * Set true only by the progress dialog's cancel button; while it is true, replies skip their
     * alerts and navigation. Each progress callback such as onRequestStart sets it back to false
     * before showing the dialog.
     */
    boolean cancelled;
    /**
     * One builder shared by onLoadError, onMessage, onError and onManualInputError; each of them
     * reconfigures it through the service API before showing it.
     */
    AlertDialog.Builder alertBuilder;
    /**
     * Counts retryable replies in onManualInputLoaded and goes back to 0 once it reaches
     * AppConfig.parQrRetryLimit.
     */
    private int byScanRetries;
    /**
     * Same kind of counter as byScanRetries, used by onLoaded against AppConfig.fvQrRetryLimit.
     */
    private int fvRetries;
    TextView scanText;
    /**
     * Created in onCreateView; autoFocusCallback posts the next focus step through it, so it has
     * to exist before any preview starts focusing.
     */
    private Handler handler;
    /**
     * Configured once in onCreateView and used by previewCallback on every frame.
     */
    ImageScanner scanner;
    /**
     * Static, so the open camera outlives this instance. releaseCamera is the only place that
     * releases it and sets it back to null, and createPreview opens a new one only while it is
     * null.
     */
    private static Camera camera;
    /**
     * Rebuilt by createPreview each time a new camera is opened, and added as the only child of
     * the cameraPreview frame.
     */
    private CameraPreview cameraPreview;
    /**
     * Gates the autofocus loop: stopPreview, releaseCamera and the decode branch of
     * previewCallback clear it, which ends the loop at its next step, and resumeCamera sets it
     * again.
     */
    private boolean previewActive = true;
    /**
     * Set when a scanned code passes validation and cleared by resumeCamera.
     */
    private boolean scanSucceeded = false;
    private ParUtils.RequestType scanMode = ParUtils.RequestType.PAR_BY_SCAN;
    Button manualInputButton;
    /**
     * Created in onCreateView as indeterminate and not cancelable; its negative button is the only
     * place that sets cancelled to true.
     */
    ProgressDialog progressDialog;
    View rootView;
    /**
     * 0, 1 or 2 as chosen by loadPreferences from the stored language, applied together with
     * languageCode through saveLanguagePreference.
     */
    int languageIndex;
    String languageCode;
    String languageName;

    /**
     * One step of the autofocus loop: it asks the camera to focus, and autoFocusCallback schedules
     * the next step. The test on camera and previewActive is what ends the loop after the camera
     * is released or the preview stopped.
     */
    private Runnable autoFocusRunnable = new Runnable() {
        public void run() {
            if (null != camera && previewActive) {
                camera.autoFocus(autoFocusCallback);
            }
        }
    };


    /**
     * Called by the camera for each preview frame while it is registered. A frame with nothing
     * decoded is dropped and scanning goes on with the next one; a decode stops the preview at
     * once, so no further frames arrive while the result is handled.
     */
    Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        public void onPreviewFrame(byte[] data, Camera previewCamera) {
            // The frame buffer is laid out at the current preview size, so the image is built from
            // those dimensions rather than fixed ones.
            Camera.Size size = previewCamera.getParameters().getPreviewSize();
            Image barcode = new Image(size.width, size.height, "Y800");
            barcode.setData(data);
            // scanImage returns how many symbols were found in the frame, so 0 means nothing was
            // decoded and the frame is skipped.
            int result = scanner.scanImage(barcode);

            // Mirrors stopPreview inline: focus is cancelled, this callback is detached, the
            // preview stops and previewActive is cleared so the pending autofocus step does
            // nothing.
            if (result != 0) {
                ParUtils.logInfo("AAA", "previewCb: stop preview");
                camera.cancelAutoFocus();
                camera.setPreviewCallback(null);
                camera.stopPreview();
                previewActive = false;
                ParUtils.logInfo("AAA", "previewCb: stopped");
                SymbolSet symbols = scanner.getResults();
                // Marks the current input as coming from the camera; the manual input paths set it
                // to 1.
                AppConfig.inputMode = 0;

                // only the first decoded symbol is handled
                for (Symbol symbol : symbols) {
                    String data2 = symbol.getData();
                    ParUtils.logInfo("AAA", data2);
                    // Only MA_OK leads on to check-in or demo results; any other result code goes
                    // to the hit-count and alert branch below.
                    ParUtils.ResultCode rc = ParUtils.validateQrCode(data2);
                    if (rc == ParUtils.ResultCode.MA_OK) {
                        scanSucceeded = true;
                        // scanIndex and scanOffset are reset for each new code before they are
                        // passed on to the captcha fragment.
                        scanIndex = -1;
                        scanOffset = 0;
                        // Takes the text between index 6 and the first dot at or after it; for
                        // example "ABCDEF1234.xyz" has its dot at index 10 and gives scanId
                        // "1234".
                        int dotIndex = data2.indexOf(".", 6);
                        scanId = data2.substring(6, dotIndex);
                        scannedData = data2;
                        // Outside the prototype environment the code is checked in with the server
                        // while online; offline, the server-unavailable alert is shown and its
                        // action returns to the main screen.
                        if (AppConfig.environment != ParUtils.Environment.PROTOTYPE) {
                            if (AppConfig.serviceApi.isOnline()) {
                                checkIn();
                            } else {
                                showAlertThenClose(getContext().getString(R.string.par_errMsgServerNA));
                            }
                        } else if (AppConfig.demoCount > 0) {
                            AppConfig.demoCount -= 1;

                            if (scanId.equalsIgnoreCase("PRFN")) {
                                String demoOrigin = getContext().getString(R.string.par_txtDemoNAT);
                                // Records the scanner as the last input page before the result
                                // screen replaces this one.
                                AppConfig.lastInputPage = ParUtils.InputPage.ZBarScannerFragment;
                                replaceFragment(AppConfig.serviceApi.newConfirmationFragment("TD12345678901234567890123",
                                        demoOrigin, "SURNAME", "G__ N__", "** *** 1990",
                                        "WWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWW", "20 Feb 2019",
                                        "PIAA-0000001-16(0)", 0L, 0L));
                            } else {
                                String demoOrigin = getContext().getString(R.string.par_txtDemoNAT);
                                AppConfig.lastInputPage = ParUtils.InputPage.ZBarScannerFragment;
                                replaceFragment(AppConfig.serviceApi.newFvResultFragment("TD12345678901234567890123",
                                        demoOrigin, "20 Mar 2001", "", System.currentTimeMillis(),
                                        System.currentTimeMillis()));
                            }
                        } else {
                            // Prototype mode without demo uses left opens the captcha fragment
                            // directly with the scan values and empty strings for the remaining
                            // arguments.
                            replaceFragment(AppConfig.serviceApi.newCaptchaFragment(scanIndex, scanOffset, scanId,
                                    scannedData, "", "", "", "", "",
                                    "", "", "", "", "", "", "", ""));
                        }
                    } else {
                        // Reports an invalid code to a hit counter. The first assignments are the
                        // MA1001 values as defaults, and the chain below picks the URL resource
                        // and id for each of MA1001 to MA1007; any failure here is logged and does
                        // not stop the alert that follows.
                        try {
                            String url = getContext().getString(R.string.par_INVALID_QR_MA1001_HIT_COUNT_URL)
                                    .replace("@DOMAIN@", "counter.example");
                            String hitCountId = "INVALID_QR_MA1001_HIT_COUNT";
                            if (rc == ParUtils.ResultCode.MA1001) {
                                url = getContext().getString(R.string.par_INVALID_QR_MA1001_HIT_COUNT_URL)
                                        .replace("@DOMAIN@", "counter.example");
                                hitCountId = "INVALID_QR_MA1001_HIT_COUNT";
                            } else if (rc == ParUtils.ResultCode.MA1002) {
                                url = getContext().getString(R.string.par_INVALID_QR_MA1002_HIT_COUNT_URL)
                                        .replace("@DOMAIN@", "counter.example");
                                hitCountId = "INVALID_QR_MA1002_HIT_COUNT";
                            } else if (rc == ParUtils.ResultCode.MA1003) {
                                url = getContext().getString(R.string.par_INVALID_QR_MA1003_HIT_COUNT_URL)
                                        .replace("@DOMAIN@", "counter.example");
                                hitCountId = "INVALID_QR_MA1003_HIT_COUNT";
                            } else if (rc == ParUtils.ResultCode.MA1004) {
                                url = getContext().getString(R.string.par_INVALID_QR_MA1004_HIT_COUNT_URL)
                                        .replace("@DOMAIN@", "counter.example");
                                hitCountId = "INVALID_QR_MA1004_HIT_COUNT";
                            } else if (rc == ParUtils.ResultCode.MA1005) {
                                url = getContext().getString(R.string.par_INVALID_QR_MA1005_HIT_COUNT_URL)
                                        .replace("@DOMAIN@", "counter.example");
                                hitCountId = "INVALID_QR_MA1005_HIT_COUNT";
                            } else if (rc == ParUtils.ResultCode.MA1006) {
                                url = getContext().getString(R.string.par_INVALID_QR_MA1006_HIT_COUNT_URL)
                                        .replace("@DOMAIN@", "counter.example");
                                hitCountId = "INVALID_QR_MA1006_HIT_COUNT";
                            } else if (rc == ParUtils.ResultCode.MA1007) {
                                url = getContext().getString(R.string.par_INVALID_QR_MA1007_HIT_COUNT_URL)
                                        .replace("@DOMAIN@", "counter.example");
                                hitCountId = "INVALID_QR_MA1007_HIT_COUNT";
                            }

                            // Only the seven MA100x codes are counted; any other failing code
                            // skips the request but still shows the alert.
                            boolean notifyServer = rc == ParUtils.ResultCode.MA1001
                                    || rc == ParUtils.ResultCode.MA1002
                                    || rc == ParUtils.ResultCode.MA1003
                                    || rc == ParUtils.ResultCode.MA1004
                                    || rc == ParUtils.ResultCode.MA1005
                                    || rc == ParUtils.ResultCode.MA1006
                                    || rc == ParUtils.ResultCode.MA1007;

                            // The request is sent only while the device is online; the id itself
                            // is only logged.
                            if (notifyServer && AppConfig.serviceApi.isOnline()) {
                                ParUtils.logInfo("HITCOUNT", hitCountId);
                                new HitCountTask(getContext()).execute(new String[]{
                                        url
                                });
                            }
                        } catch (Exception e) {
                            ParUtils.logError("HITCOUNT", e.getMessage());
                        }
                        // Builds the message for this result code and shows it through
                        // showAlertThenResume, whose dialog action restarts the preview so the
                        // user can scan again.
                        String qrError = ParUtils.getQrErrorMessage(getActivity(),
                                ParUtils.QrError.MA_INVALID_QR_CODE, rc);
                        showAlertThenResume(qrError);
                    }
                    return;
                }
            }
        }
    };

    /**
     * Closes the autofocus loop: after each focus attempt, successful or not, the next step is
     * posted one second later through handler.
     */
    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // A stop during the 1000 ms wait ends the loop, because autoFocusRunnable checks
            // previewActive when it runs.
            handler.postDelayed(autoFocusRunnable, 1000L);
        }
    };

    /**
     * Starts with no cancellation and both retry counters at zero.
     */
    public ReceiptFragment() {
        cancelled = false;
        byScanRetries = 0;
        fvRetries = 0;
    }


    /**
     * Shows a message whose action returns to the main screen and then opens a language-specific
     * page through a view intent. handleVersionCheck calls it when the installed version appears
     * in the blacklist.
     */
    private void openIndianParUrl(String dialogMessage) {
        // Makes sure a camera exists before stopping it, because stopPreview uses the camera
        // without a null check.
        createPreview();
        stopPreview();
        AppConfig.hasPendingAlert = false;
        Runnable action = new Runnable() {
            public void run() {
                try {
                    AppConfig.navStep = 0;
                    showMainFragment();
                    String url;
                    // Language 0 picks the EN URL, 1 the ZH URL and any other value the CN URL;
                    // the setting is read afresh for each test.
                    if (ParUtils.readLanguageSetting(getActivity(), AppConfig.prefs) == 0) {
                        url = getContext().getString(R.string.par_INDIAN_PAR_URL_EN)
                                .replace("@DOMAIN@", "portal.example");
                    } else if (ParUtils.readLanguageSetting(getActivity(), AppConfig.prefs) == 1) {
                        url = getContext().getString(R.string.par_INDIAN_PAR_URL_ZH)
                                .replace("@DOMAIN@", "portal.example");
                    } else {
                        url = getContext().getString(R.string.par_INDIAN_PAR_URL_CN)
                                .replace("@DOMAIN@", "portal.example");
                    }
                    // The page opens after the main fragment has been restored; a failure is
                    // logged and the action simply ends.
                    startActivity(AppConfig.serviceApi.
                            newViewIntent(url));
                } catch (Exception e2) {
                    e2.printStackTrace();
                    ParUtils.logError("ZBar", e2.getMessage());
                }
            }
        };
        ParUtils.showDialogWithAction(getActivity(), dialogMessage, action);
    }

    /**
     * Expects camera to be non-null. Callers run createPreview first to make sure of that.
     */
    private void stopPreview() {
        // Unlike releaseCamera, the camera stays open here, so resumeCamera can restart the same
        // preview; clearing previewActive ends the autofocus loop.
        ParUtils.logInfo("AAA", "stopPreview()");
        camera.cancelAutoFocus();
        camera.setPreviewCallback(null);
        camera.stopPreview();
        previewActive = false;
    }


    /**
     * Requests the version blacklist outside the prototype environment only. Online, the URL is
     * the blacklist base plus a fresh transaction id and the key string is sent along; offline,
     * the cached settings are parsed into AppConfig.blackList and the server-unavailable alert
     * closes the screen.
     */
    private void submitParRequest(String key) {
        try {
            if (AppConfig.environment != ParUtils.Environment.PROTOTYPE) {
                if (AppConfig.serviceApi.isOnline()) {
                    String baseUrl = ParUtils.getBlackListUrl(getActivity());
                    baseUrl += AppConfig.serviceApi.buildTransactionId();
                    new JsonServiceTask(getActivity(), this).execute(baseUrl, key);
                } else {
                    // Falls back to the settings body that onArrayReady caches after a good reply;
                    // if the stored text is not valid JSON, the constructor throws and the error
                    // is only logged.
                    String saved = ParUtils.getStringSetting(getActivity(), AppConfig.settingsKey);
                    JSONObject data = new JSONObject(saved);
                    AppConfig.blackList = ParUtils.parseBlackList(data);
                    showAlertThenClose(getContext().getString(R.string.par_errMsgServerNA));
                }
            }
        } catch (Exception e) {
            ParUtils.logError("PAR", e.getMessage());
        }
    }

    /**
     * Fetches the bypass window that onParsed reads. If starting the request throws,
     * AppConfig.bypassValidation is set false so no bypass applies.
     */
    private void downloadCpInfo() {
        try {
            String cpUrl = ParUtils.getBypassUrl(getActivity());
            new JsonFetchTask(getActivity(), this)
                    .execute(cpUrl);
        } catch (Exception e) {
            ParUtils.logError("downloadCPInfo", e.getMessage());
            AppConfig.bypassValidation = false;
        }
    }


    /**
     * Starts the service status request whose reply onResult accepts only if its uuid equals
     * AppConfig.serviceStatusUuid.
     */
    private void sendUuidRequest() {
        try {
            String url = ParUtils.getServiceStatusUrl(getActivity());
            AppConfig.uuidTimestamp = Long.toString(System.currentTimeMillis());
            String nonce = Long.toString(System.currentTimeMillis());
            // The uuid is "android_" followed by two millisecond readings taken one after the
            // other, which may be equal; it is stored globally so onResult can compare the reply
            // against it.
            AppConfig.serviceStatusUuid = "android" + "_" + AppConfig.uuidTimestamp + "_" + nonce;
            ParUtils.logInfo("ServiceStatusUUID", AppConfig.serviceStatusUuid);
            // The body carries two pairs: the uuid and the service id key with its value from
            // AppConfig.
            JSONObject obj = ParUtils.newTwoPairJsonCopy(
                    "uuid", AppConfig.serviceStatusUuid,
                    AppConfig.serviceIdKey, AppConfig.serviceIdValue);
            String body = obj.toString();
            new ServiceStatusTask(getActivity(), this).execute(url, body);
        } catch (Exception e) {
            e.printStackTrace();
            ParUtils.logError("PAR", e.getMessage());
        }
    }


    /**
     * Decides what follows the blacklist reply, in this order: a blacklisted app version opens the
     * language-specific notice; an empty certificate list or an empty nationality map shows a busy
     * error and closes; otherwise, when ParUtils.hasCamera reports false, manual input is offered.
     */
    private void handleVersionCheck(String type, String enMsg, String tcMsg, String scMsg) {
        try {
            String pkgName = getContext().getPackageName();
            PackageInfo pkgInfo = getContext().getPackageManager().getPackageInfo(pkgName, 0);
            String versionName = pkgInfo.versionName;
            ParUtils.logInfo("DDD", "CurrentVersionName: " + versionName);
            // versionName is the installed package's version as reported by the package manager,
            // compared with the parsed blacklist entries.
            if (AppConfig.blackList.contains(versionName)) {
                // Language 1 uses the tc message, 2 the sc message, 0 the en message, and any
                // other value falls back to tc.
                if (ParUtils.readLanguageSetting(getActivity(), AppConfig.prefs) == 1) {
                    openIndianParUrl(tcMsg);
                } else if (ParUtils.readLanguageSetting(getActivity(), AppConfig.prefs) == 2) {
                    openIndianParUrl(scMsg);
                } else if (ParUtils.readLanguageSetting(getActivity(), AppConfig.prefs) == 0) {
                    openIndianParUrl(enMsg);
                } else {
                    openIndianParUrl(tcMsg);
                }
            } else if (AppConfig.prfnCerts.size() == 0 || AppConfig.prfvCerts.size() == 0) {
                String error = ParUtils.getQrErrorMessage(getActivity(),
                        ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9504);
                showAlertThenClose(error);
            } else if (AppConfig.prfnNameToAbbrEn.size() == 0 || AppConfig.prfvNameToAbbrEn.size() == 0) {
                String error = ParUtils.getQrErrorMessage(getActivity(),
                        ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9505);
                showAlertThenClose(error);
            } else {
                // When a camera is present nothing more is done here and scanning continues on the
                // preview started in onResult.
                boolean online = ParUtils.hasCamera(getActivity());
                if (!online) {
                    showRetryAlert(getContext().getString(R.string.par_Carema_Not_Work_ALERT));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ParUtils.logError("PAR", e.getMessage());
        }
    }

    /**
     * Opens the camera and attaches a new preview view only while no camera is open, so repeated
     * calls from the alert helpers and onResume reuse the camera already held.
     */
    private void createPreview() {
        ParUtils.logInfo("AAA", "createPreview()");
        if (camera == null) {
            ParUtils.logInfo("AAA", "createPreview(), camera null");
            camera = openCamera();
            cameraPreview = new CameraPreview(getActivity(), camera, previewCallback, autoFocusCallback);
            FrameLayout preview = rootView.findViewById(R.id.cameraPreview);
            // Clearing the frame first keeps a single preview view attached when a camera is
            // reopened after onPause.
            preview.removeAllViews();
            preview.addView(cameraPreview);
            ParUtils.logInfo("AAA", "createPreview(), create camera and preview");
        }
    }


    /**
     * Loads nationality lists and certificates. Online, each URL gets its own transaction id and
     * both are fetched in one task; offline, the cached copies are parsed into the same AppConfig
     * fields and the server-unavailable alert closes the screen; in the prototype environment
     * local data is loaded instead.
     */
    private void downloadParData() {
        try {
            if (AppConfig.environment != ParUtils.Environment.PROTOTYPE) {
                if (AppConfig.serviceApi.isOnline()) {
                    String natListUrl = ParUtils.getNatListUrl(getActivity());
                    natListUrl += AppConfig.serviceApi.buildTransactionId();

                    String keyListUrl = ParUtils.getKeyListUrl(getActivity());
                    keyListUrl += AppConfig.serviceApi.buildTransactionId();

                    ParUtils.logInfo("PAR", "getNATListURL: " + natListUrl);
                    ParUtils.logInfo("PAR", "getKeyListURL: " + keyListUrl);

                    new JsonBatchTask(getActivity(), this)
                            .execute(natListUrl, keyListUrl);
                } else {
                    // onResponse saves these cached bodies only after an OK reply with non-empty
                    // data, so they hold the last good lists.
                    String parStr = ParUtils.getStringSetting(getActivity(), AppConfig.natStoragePrefKey);
                    String fvStr = ParUtils.getStringSetting(getActivity(), AppConfig.keyStoragePrefKey);
                    JSONObject parObj = new JSONObject(parStr);
                    JSONObject fvObj = new JSONObject(fvStr);
                    AppConfig.prfnNationalities = ParUtils.getNationalityList(parObj, "PRFN");
                    AppConfig.prfvNationalities = ParUtils.getNationalityList(parObj, "PRFV");
                    AppConfig.displayType = ParUtils.getNationalityType(parObj, "displayType");
                    ParUtils.logInfo("DDD", "parDisplayType: " + AppConfig.displayType);
                    AppConfig.prfnNameToAbbrEn = ParUtils.buildNameToAbbrMap(AppConfig.prfnNationalities, "en");
                    AppConfig.prfnNameToAbbrTc = ParUtils.buildNameToAbbrMap(AppConfig.prfnNationalities, "tc");
                    AppConfig.prfnNameToAbbrSc = ParUtils.buildNameToAbbrMap(AppConfig.prfnNationalities, "sc");
                    AppConfig.prfvNameToAbbrEn = ParUtils.buildNameToAbbrMap(AppConfig.prfvNationalities, "en");
                    AppConfig.prfvNameToAbbrTc = ParUtils.buildNameToAbbrMap(AppConfig.prfvNationalities, "tc");
                    AppConfig.prfvNameToAbbrSc = ParUtils.buildNameToAbbrMap(AppConfig.prfvNationalities, "sc");
                    AppConfig.prfnAbbrToNameEn = ParUtils.buildAbbrToNameMap(AppConfig.prfnNationalities, "en");
                    AppConfig.prfnAbbrToNameTc = ParUtils.buildAbbrToNameMap(AppConfig.prfnNationalities, "tc");
                    AppConfig.prfnAbbrToNameSc = ParUtils.buildAbbrToNameMap(AppConfig.prfnNationalities, "sc");
                    AppConfig.prfvAbbrToNameEn = ParUtils.buildAbbrToNameMap(AppConfig.prfvNationalities, "en");
                    AppConfig.prfvAbbrToNameTc = ParUtils.buildAbbrToNameMap(AppConfig.prfvNationalities, "tc");
                    AppConfig.prfvAbbrToNameSc = ParUtils.buildAbbrToNameMap(AppConfig.prfvNationalities, "sc");
                    AppConfig.prfnCerts = ParUtils.parsePrfnCerts(fvObj);
                    AppConfig.prfvCerts = ParUtils.parseFvPublicCerts(fvObj);
                    // Even with the cached data loaded, the offline path ends on the
                    // server-unavailable alert.
                    showAlertThenClose(getContext().getString(R.string.par_errMsgServerNA));
                }
            } else {
                // The prototype environment skips the network entirely and loads certificates and
                // nationalities locally.
                ParUtils.loadPublicCerts();
                ParUtils.loadNationalities();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Tries Camera.open once more after a failure, first releasing the camera held in the static
     * field if there is one; a second failure is thrown to the caller.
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
     * Reads language, colours, font size and environment from the app's private preferences into
     * AppConfig and the language fields. It runs from onCreate, before any download, so
     * AppConfig.environment is set when downloadParData tests it.
     */
    private void loadPreferences() {
        SharedPreferences sp = getActivity().getSharedPreferences(AppConfig.prefsName, Context.MODE_PRIVATE);
        String lang = sp.getString(AppConfig.languageKey, AppConfig.languageZh);
        AppConfig.backgroundColor = sp.getString(AppConfig.backgroundKey, AppConfig.backgroundColorDefault);
        ParUtils.logInfo("DDD", lang);
        // en maps to 0, zh to 1 and cn to 2, compared without case; any other stored value falls
        // back to 1 and "zh". Each branch applies its choice through saveLanguagePreference.
        if (lang.equalsIgnoreCase(AppConfig.languageEn)) {
            languageIndex = 0;
            languageCode = "en";
            saveLanguagePreference();
        } else if (lang.equalsIgnoreCase(AppConfig.languageZh)) {
            languageIndex = 1;
            languageCode = "zh";
            saveLanguagePreference();
        } else if (lang.equalsIgnoreCase(AppConfig.languageCn)) {
            languageIndex = 2;
            languageCode = "cn";
            saveLanguagePreference();
        } else {
            languageIndex = 1;
            languageCode = "zh";
            saveLanguagePreference();
        }


        AppConfig.backgroundColor = sp.getString(AppConfig.backgroundKey, AppConfig.backgroundColorDefault);
        AppConfig.textColor = sp.getString(AppConfig.fontColorKey, AppConfig.fontColorDefault);
        AppConfig.fontSize = sp.getString(AppConfig.fontSizeKey, AppConfig.fontSizeDefault);
        // The environment name is kept as text and also parsed into the enum that the prototype
        // and UAT tests use.
        String env = sp.getString(AppConfig.environmentKey, AppConfig.environmentDefault);
        AppConfig.environmentName = env;
        AppConfig.environment = ParUtils.parseEnvironment(env);
    }


    /**
     * Needs rootView, so it runs only after inflation in onCreateView. Color.parseColor throws on
     * a string it cannot read, which would end the setup in onCreateView's try block early.
     */
    private void initViews() {
        AppConfig.rootLayout = rootView
                .findViewById(R.id.RootView);
        AppConfig.backgroundColor = ParUtils.getStoredBackgroundColor(getContext());
        AppConfig.rootLayout.setBackgroundColor(Color.parseColor(AppConfig.backgroundColor));
        setManualInputColor(AppConfig.textColor);
        scanText = rootView.findViewById(R.id.scanText);
        manualInputButton = rootView.findViewById(R.id.btn_manualInput);

    }


    /**
     * Stores returnFragment as the global home fragment that showMainFragment goes back to and
     * enables scanning; sectionNumber travels as an argument that onCreate copies into
     * AppConfig.containerId.
     */
    public static ReceiptFragment newInstance(int sectionNumber, Fragment returnFragment) {
        AppConfig.homeFragment = returnFragment;
        AppConfig.scanStartEnabled = true;
        ReceiptFragment fragment = new ReceiptFragment();
        Bundle args = new Bundle();
        args.putInt(AppConfig.containerIdKey, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fully releases the camera and clears the static field, so the next createPreview opens a
     * new camera.
     */
    private void releaseCamera() {
        ParUtils.logInfo("AAA", "releaseCamera()");
        // Nothing happens while no camera is open, so onPause can call this more than once.
        if (camera != null) {
            ParUtils.logInfo("AAA", "releaseCamera(), camera not null");
            camera.cancelAutoFocus();
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            ParUtils.logInfo("AAA", "releaseCamera(), camera => null");
            previewActive = false;
            ParUtils.logInfo("AAA", "releaseCamera(), preview => false");
        }
    }

    /**
     * Restarts scanning on the camera that stopPreview left open: the preview restarts, this
     * fragment's frame callback is reattached and the autofocus loop begins again. previewActive
     * is set first so the loop's check passes, and the camera has to be non-null, which callers
     * ensure through createPreview or guard with a try.
     */
    private void resumeCamera() {
        ParUtils.logInfo("AAA", "resumeCamera()");
        previewActive = true;
        camera.startPreview();
        camera.setPreviewCallback(previewCallback);
        camera.autoFocus(autoFocusCallback);
        scanSucceeded = false;
    }

    /**
     * Turns a JSON field into display text: Java null gives "", and so does any value whose text
     * is exactly "null", which covers JSONObject.NULL.
     */
    private String toStringOrEmpty(Object value) {
        String result = "";
        if (value != null) {
            String temp = value.toString();
            if (temp.compareTo("null") != 0) {
                result = temp;
            }
        }
        return result;
    }


    private void saveLanguagePreference() {
        AppConfig.serviceApi.changeLanguageIfDifferent(getActivity(), AppConfig.prefs, languageName, languageCode, languageIndex);
    }


    /**
     * Sends a check-in request whose reply onSuccess accepts only when its uuid equals
     * AppConfig.checkInUuid. The retry paths in onManualInputLoaded and onLoaded call this as well
     * to start over.
     */
    private void checkInService() {
        try {
            String url = ParUtils.getServiceCheckInUrl(getActivity());
            AppConfig.uuidTimestamp = Long.toString(System.currentTimeMillis());
            String nonce = Long.toString(System.currentTimeMillis());
            // Same layout as the service status uuid, "android_" plus two millisecond readings,
            // but kept in its own field so each reply is compared with its own request's value.
            AppConfig.checkInUuid = "android" + "_" + AppConfig.uuidTimestamp + "_" + nonce;
            ParUtils.logInfo("ServiceCheckInUUID", AppConfig.checkInUuid);
            // Built with newTwoPairJsonAlt, where the status request uses newTwoPairJsonCopy; both
            // carry the uuid and the service id pair.
            JSONObject obj = ParUtils.newTwoPairJsonAlt(
                    "uuid", AppConfig.checkInUuid,
                    AppConfig.serviceIdKey, AppConfig.serviceIdValue);
            String body = obj.toString();
            new ServiceCheckInTask(getActivity(), this).execute(url, body);
        } catch (Exception e) {
            e.printStackTrace();
            ParUtils.logError("PAR", e.getMessage());
        }
    }

    /**
     * With a token already held, the base URL is chosen by environment, UAT or otherwise, and the
     * captcha fragment opens at once; without one, a check-in request is sent and onSuccess opens
     * the captcha fragment once the service reports a normal status.
     */
    private void checkIn() {
        // The token tested here is the one onSuccess stores on a normal status.
        if (ParUtils.isNotBlank(AppConfig.tokenId)) {
            if (AppConfig.environment == ParUtils.Environment.UAT) {
                AppConfig.baseUrl = "https://staging.example/ws/";
            } else {
                AppConfig.baseUrl = "https://production.example/ws/";
            }
            ParUtils.logInfo("ZBarScan", "The service is checked in");
            if (!cancelled) {
                // cancelled is checked only before navigating; the base URL has been set either
                // way.
                replaceFragment(AppConfig.serviceApi.newCaptchaFragment(scanIndex, scanOffset, scanId, scannedData,
                        "", "", "", "", "", "", "",
                        "", "", "", "", "", ""));
            }
        } else {
            checkInService();
        }
    }

    /**
     * Looks the button up again, so it works even before initViews assigns manualInputButton; a
     * colour string Color.parseColor cannot read is only logged.
     */
    private void setManualInputColor(String themeColor) {
        try {
            manualInputButton = rootView
                    .findViewById(R.id.btn_manualInput);
            int color = Color.parseColor(themeColor);
            manualInputButton.setTextColor(color);
        } catch (Exception e) {
            ParUtils.logError("DDD", e.getMessage());
        }
    }

    /**
     * Used when no camera is found: it stops any preview, ignoring failures since a camera may not
     * open, then shows a dialog whose action sets inputMode to 1 and opens the manual input screen
     * on the back stack.
     */
    private void showRetryAlert(String message) {
        try {
            createPreview();
            stopPreview();
        } catch (Exception ignored) {
        }
        AppConfig.hasPendingAlert = false;
        Runnable action = new Runnable() {
            public void run() {
                try {
                    AppConfig.inputMode = 1;
                    replaceFragmentWithBackStack(AppConfig.serviceApi.newManualInputFragment(), AppConfig.manualInputTag);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    ParUtils.logError("ZBar", e2.getMessage());
                }
            }
        };
        ParUtils.showDialogWithAction(getActivity(), message, action);
    }


    /**
     * Stops scanning while the message is shown and restarts it from the dialog's action, so the
     * user returns to the live camera. createPreview runs first because stopPreview needs an open
     * camera.
     */
    private void showAlertThenResume(String message) {
        ParUtils.logInfo("AAA", "showAlertDialog()");
        try {
            createPreview();
            stopPreview();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        AppConfig.hasPendingAlert = false;
        Runnable action = new Runnable() {
            public void run() {
                try {
                    // Relies on the camera left open by stopPreview above; if onPause released it
                    // in the meantime, the failure is logged.
                    resumeCamera();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    ParUtils.logError("ZBar", e2.getMessage());
                }
            }
        };
        ParUtils.showDialogWithAction(getActivity(), message, action);
    }

    /**
     * Works like showAlertThenResume, but the action returns to the main fragment instead of
     * resuming the camera; onArrayReady uses it for a pending alert.
     */
    private void showAlertThenRestart(String message) {
        ParUtils.logInfo("AAA", "showAlertDialog()");
        try {
            createPreview();
            stopPreview();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        AppConfig.hasPendingAlert = false;
        Runnable action = new Runnable() {
            public void run() {
                try {
                    showMainFragment();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    ParUtils.logError("ZBar", e2.getMessage());
                }
            }
        };
        ParUtils.showDialogWithAction(getActivity(), message, action);
    }

    /**
     * Stops the preview and shows the message with an action that returns to the main fragment.
     * Unlike the other helpers it has no try around createPreview and stopPreview, so a camera
     * failure reaches the caller, and it leaves AppConfig.hasPendingAlert as it was.
     */
    private void showAlertThenClose(String message) {
        createPreview();
        stopPreview();
        Runnable action = new Runnable() {
            public void run() {
                try {
                    showMainFragment();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    ParUtils.logError("ZBar", e2.getMessage());
                }
            }
        };
        ParUtils.showDialogWithAction(getActivity(), message, action);
    }

    /**
     * Leaves the camera as it is and sends the user to the start page from the dialog's action;
     * the lookups use it when no record matches.
     */
    private void showNoMatchAlert(String message) {

        Runnable action = new Runnable() {
            public void run() {
                try {
                    replaceFragment(AppConfig.serviceApi.newStartPageFragment());
                } catch (Exception e2) {
                    e2.printStackTrace();
                    ParUtils.logError("ZBar", e2.getMessage());
                }
            }
        };
        ParUtils.showDialogWithAction(getActivity(), message, action);
    }


    /**
     * The camera is released on every pause so other apps can use it. onResume opens it again
     * through createPreview.
     */
    @Override
    public void onPause() {
        // super runs first, then the camera is released; a failure while releasing is printed so
        // the pause still completes.
        super.onPause();
        try {
            ParUtils.logInfo("AAA", "onPause()");
            releaseCamera();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the bypass reply at index 1. bypassValidation becomes true only when bypass is "Y" and
     * the current time lies strictly between from and to, both parsed as yyyy-MM-dd-HH:mm in Hong
     * Kong time; a missing key, a non-string value or a date that cannot be parsed sets it false.
     */
    @Override
    public void onParsed(JSONArray jsonArray) {
        String from;
        String bypass;
        Date now;
        String to;
        DateFormat fmt;

        try {
            JSONObject data = (JSONObject) jsonArray.get(1);
            String dataStr = data.toString();
            bypass = (String) data.get("bypass");
            from = (String) data.get("from");
            to = (String) data.get("to");
            // equals is case-sensitive, so any value other than "Y", lower-case "y" included,
            // turns the bypass off.
            if (!"Y".equals(bypass)) {
                AppConfig.bypassValidation = false;
            } else {
                fmt = new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.US);
                fmt.setTimeZone(TimeZone.getTimeZone("Asia/Hong_Kong"));
                Date fromDate = fmt.parse(from);
                Date toDate = fmt.parse(to);
                now = new Date();
                // A current time equal to either end counts as outside, because after and before
                // are both strict.
                AppConfig.bypassValidation = now.after(fromDate)
                        && now.before(toDate);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ParUtils.logError("InfoSelect", e.getMessage());
            AppConfig.bypassValidation = false;
        } catch (Exception e2) {
            e2.printStackTrace();
            ParUtils.logError("LOG", e2.getMessage());
            AppConfig.bypassValidation = false;
        }
    }

    /**
     * Each resume counts a visit while online, reopens the camera released in onPause, dismisses a
     * leftover dialog, restarts scanning and installs the back-key handler; if the app language
     * changed in the meantime, this screen is replaced by the start page.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppConfig.currentPage = ParUtils.PageId.ZBarScannerStartPageFragment;
        try {
            // The visit is counted on every resume while online, whether or not a scan follows; a
            // failure to start it is printed and ignored.
            if (AppConfig.serviceApi.isOnline()) {
                String url = getContext().getString(R.string.par_OT_PAR_QRSCAN_HIT_COUNT_URL)
                        .replace("@DOMAIN@", "counter.example");
                new HitCountTask(getContext()).execute(new String[]{
                        url
                });
            }
            ParUtils.logInfo("HITCOUNT", "QRSCAN_HIT_COUNT");
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            ParUtils.logInfo("AAA", "onResume()");
            // Camera errors are swallowed so a missing or busy camera does not stop the rest of
            // onResume.
            try {
                createPreview();
            } catch (Exception ignored) {
            }
            // The dismiss happens before resumeCamera, so no dialog recorded in AppConfig remains
            // over the live preview.
            if (null != AppConfig.currentDialog) {
                ParUtils.logInfo("AAA", "dismiss alert");
                AppConfig.currentDialog.dismiss();
            }
            try {
                // Fails quietly when createPreview could not open a camera, because resumeCamera
                // uses the camera without a check.
                resumeCamera();
            } catch (Exception ignored) {
            }
        } catch (RuntimeException e3) {
            e3.printStackTrace();
        }
        // The view has to be focusable and focused to get key events; back is acted on at
        // ACTION_UP, so one press calls showMainFragment once.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        showMainFragment();
                        return true;
                    }
                }
                return false;
            }
        });


        // Compares the language held in AppConfig with the one the service API detects now; a
        // mismatch restarts the flow from the start page.
        if (!AppConfig.currentLanguage.equalsIgnoreCase(AppConfig.serviceApi.detectLanguage())) {
            replaceFragment(AppConfig.serviceApi.newStartPageFragment());
        }
    }


    /**
     * This, onCancel, onTimeout, onComplete and onManualInputCancel all clear cancelled so later
     * replies act again, then show the progress dialog created in onCreateView.
     */
    @Override
    public void onRequestStart() {
        cancelled = false;
        progressDialog.show();
    }

    @Override
    public void onCancel() {
        cancelled = false;
        progressDialog.show();
    }


    /**
     * Handles a two-body reply: index 1 holds the nationality lists and index 2 the certificate
     * keys. For each body, a missing result key or a result other than OK swaps in the cached
     * copy, and the AppConfig maps and certificate lists are rebuilt from whichever body ends up
     * in use.
     */
    @Override
    public void onResponse(JSONArray dataArrayList) {
        try {
            JSONObject bodyDataPar = (JSONObject) dataArrayList.get(1);
            JSONObject bodyDataFv = (JSONObject) dataArrayList.get(2);
            // The text copies are taken before any fallback, so the cache checks below test what
            // the server sent, not the cached substitute.
            String copyBodyDataPar = bodyDataPar.toString();
            String copyBodyDataFv = bodyDataFv.toString();
            // A missing result also logs MA9999, while a result other than OK falls back without
            // logging.
            if (!bodyDataPar.has(AppConfig.RESULT_KEY)) {
                ParUtils.logError("StartPage", ParUtils.getQrErrorMessage(getActivity(),
                        ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9999));
                String str = ParUtils.getStringSetting(getActivity(), AppConfig.natStoragePrefKey);
                bodyDataPar = new JSONObject(str);
            } else if (!((String) bodyDataPar.get(AppConfig.RESULT_KEY)).equalsIgnoreCase(AppConfig.RESULT_OK)) {
                String str = ParUtils.getStringSetting(getActivity(), AppConfig.natStoragePrefKey);
                bodyDataPar = new JSONObject(str);
            }

            AppConfig.prfnNationalities = ParUtils.getNationalityList(bodyDataPar, "PRFN");
            AppConfig.prfvNationalities = ParUtils.getNationalityList(bodyDataPar, "PRFV");
            AppConfig.displayType = ParUtils.getNationalityType(bodyDataPar, "displayType");
            ParUtils.logInfo("DDD", "parDisplayType: " + AppConfig.displayType);
            AppConfig.prfnNameToAbbrEn = ParUtils.buildNameToAbbrMap(AppConfig.prfnNationalities, "en");
            AppConfig.prfnNameToAbbrTc = ParUtils.buildNameToAbbrMap(AppConfig.prfnNationalities, "tc");
            AppConfig.prfnNameToAbbrSc = ParUtils.buildNameToAbbrMap(AppConfig.prfnNationalities, "sc");
            AppConfig.prfvNameToAbbrEn = ParUtils.buildNameToAbbrMap(AppConfig.prfvNationalities, "en");
            AppConfig.prfvNameToAbbrTc = ParUtils.buildNameToAbbrMap(AppConfig.prfvNationalities, "tc");
            AppConfig.prfvNameToAbbrSc = ParUtils.buildNameToAbbrMap(AppConfig.prfvNationalities, "sc");
            AppConfig.prfnAbbrToNameEn = ParUtils.buildAbbrToNameMap(AppConfig.prfnNationalities, "en");
            AppConfig.prfnAbbrToNameTc = ParUtils.buildAbbrToNameMap(AppConfig.prfnNationalities, "tc");
            AppConfig.prfnAbbrToNameSc = ParUtils.buildAbbrToNameMap(AppConfig.prfnNationalities, "sc");
            AppConfig.prfvAbbrToNameEn = ParUtils.buildAbbrToNameMap(AppConfig.prfvNationalities, "en");
            AppConfig.prfvAbbrToNameTc = ParUtils.buildAbbrToNameMap(AppConfig.prfvNationalities, "tc");
            AppConfig.prfvAbbrToNameSc = ParUtils.buildAbbrToNameMap(AppConfig.prfvNationalities, "sc");

            // only a successful, non-empty response replaces the cached copy
            JSONObject parCopy = new JSONObject(copyBodyDataPar);
            if (parCopy.has(AppConfig.RESULT_KEY)
                    && ((String) parCopy.get(AppConfig.RESULT_KEY)).equalsIgnoreCase(AppConfig.RESULT_OK)
                    && AppConfig.prfnNameToAbbrEn.size() > 0 && AppConfig.prfvNameToAbbrEn.size() > 0) {
                ParUtils.saveStringSetting(getActivity(), AppConfig.natStoragePrefKey, copyBodyDataPar);
            }
            if (!bodyDataFv.has(AppConfig.RESULT_KEY)) {
                ParUtils.logError("StartPage", ParUtils.getQrErrorMessage(getActivity(),
                        ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9999));
                String str = ParUtils.getStringSetting(getActivity(), AppConfig.keyStoragePrefKey);
                bodyDataFv = new JSONObject(str);
            } else if (!((String) bodyDataFv.get(AppConfig.RESULT_KEY)).equalsIgnoreCase(AppConfig.RESULT_OK)) {
                String str = ParUtils.getStringSetting(getActivity(), AppConfig.keyStoragePrefKey);
                bodyDataFv = new JSONObject(str);
            }
            // Certificates come from the key body in use, fresh or cached.
            AppConfig.prfnCerts = ParUtils.parsePrfnCerts(bodyDataFv);
            AppConfig.prfvCerts = ParUtils.parseFvPublicCerts(bodyDataFv);
            JSONObject fvCopy = new JSONObject(copyBodyDataFv);
            // The key body is cached only when the reply is OK and both certificate lists are
            // non-empty, and only then does the service status request start; a failed or empty
            // key reply leaves the screen without a status request.
            if (fvCopy.has(AppConfig.RESULT_KEY)
                    && ((String) fvCopy.get(AppConfig.RESULT_KEY)).equalsIgnoreCase(AppConfig.RESULT_OK)
                    && AppConfig.prfnCerts.size() > 0 && AppConfig.prfvCerts.size() > 0) {
                ParUtils.saveStringSetting(getActivity(), AppConfig.keyStoragePrefKey, copyBodyDataFv);
                ParUtils.logInfo("PAR", "downloadParData success");
                sendUuidRequest();
            }
            ParUtils.logInfo("PAR", "onComplete: " + copyBodyDataFv);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }


    /**
     * PAR lookup reply. The checks run in order: result OK, then code valid, then error type. A
     * retryable type checks in again until parQrRetryLimit is reached.
     */
    @Override
    public void onManualInputLoaded(JSONArray jsonArray) {
        String errMsg;
        String result;
        boolean addressPresent;
        try {
            JSONObject httpResult4 = (JSONObject) jsonArray.get(1);
            String output = httpResult4.toString();
            if (!httpResult4.has(AppConfig.RESULT_KEY)
                    || !httpResult4.getString(AppConfig.RESULT_KEY).equalsIgnoreCase(AppConfig.RESULT_OK)) {
                errMsg = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY,
                        ParUtils.ResultCode.MA9205);
                ParUtils.logError("PARByScan", errMsg);
                if (!cancelled) {
                    showAlertThenClose(errMsg);
                }
            } else {
                // errMsg first holds the reply's uuid, which must equal AppConfig.parQrUuid; a
                // mismatch shows MA9405 and closes.
                errMsg = (String) httpResult4.get(AppConfig.uuidKey);
                if (!errMsg.equalsIgnoreCase(AppConfig.parQrUuid)) {
                    errMsg = ParUtils.getQrErrorMessage(getActivity(),
                            ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9405);
                    ParUtils.logError("PARByScan", errMsg);
                    if (!cancelled) {
                        showAlertThenClose(errMsg);
                    }
                } else {
                    // The code field selects the branch: three retry codes, three error codes, a
                    // detail code whose text is appended, and otherwise the record under
                    // parResultKey when present.
                    result = (String) httpResult4.get(AppConfig.codeKey);
                    addressPresent = httpResult4.has(AppConfig.detailKey);
                    String errName = "";
                    // errName stays "" when the detail key is absent or JSON null; otherwise the
                    // value is cast to String.
                    if (addressPresent) {
                        Object data = httpResult4.get(AppConfig.detailKey);
                        if (data != JSONObject.NULL) {
                            errName = (String) httpResult4.get(AppConfig.detailKey);
                        }
                    }
                    // A retry reply counts only while not cancelled. With parQrRetryLimit at 3,
                    // the first and second retry replies each send a new check-in, and the third
                    // resets the counter to 0 and shows MA9701.
                    if (result.equalsIgnoreCase(AppConfig.codeRetryA)
                            || result.equalsIgnoreCase(AppConfig.codeRetryB)
                            || result.equalsIgnoreCase(AppConfig.codeRetryC)) {
                        if (!cancelled) {
                            byScanRetries++;
                            if (byScanRetries < AppConfig.parQrRetryLimit) {
                                checkInService();
                            } else {
                                byScanRetries = 0;
                                errMsg = ParUtils.getQrErrorMessage(getActivity(),
                                        ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9701);
                                showAlertThenClose(errMsg);
                            }
                        }
                    } else if (result.equalsIgnoreCase(AppConfig.codeErrA)
                            || result.equalsIgnoreCase(AppConfig.codeErrB)
                            || result.equalsIgnoreCase(AppConfig.codeErrC)) {
                        errMsg = ParUtils.formatWithDetail(getActivity(),
                                ParUtils.getServerErrorMessage(getActivity(), ParUtils.ServerError.SYSTEM_BUSY), result);
                        ParUtils.logError("PARByScan", errMsg);
                        if (!cancelled) {
                            showAlertThenClose(errMsg);
                        }
                    } else if (result.equalsIgnoreCase(AppConfig.codeDetail)) {
                        errMsg = ParUtils.formatWithTwoDetails(getActivity(),
                                ParUtils.getServerErrorMessage(getActivity(),
                                        ParUtils.ServerError.SYSTEM_BUSY), result, errName);
                        ParUtils.logError("PARByScan", errMsg);
                        if (!cancelled) {
                            showAlertThenClose(errMsg);
                        }
                    } else if (httpResult4.has(AppConfig.parResultKey)) {
                        JSONObject par_record = httpResult4.getJSONObject(AppConfig.parResultKey);
                        String parName;
                        String nationality;
                        String formatDob;
                        String namesEn;
                        String parGender;
                        String parExpiryDate;
                        String parImageFlag;
                        String parLabels;
                        String parPhoto;
                        nationality = "";
                        parName = "";
                        formatDob = "";
                        parLabels = "";
                        namesEn = "";
                        parExpiryDate = "";
                        // The enquiry date is read before the registrant check, so a reply without
                        // it ends in a logged JSONException even when no record matched.
                        long i = par_record.getLong(AppConfig.enquiryDateKey);
                        Object dataFile = par_record.get(AppConfig.registrantKey);
                        // A JSON null registrant means no matching record, and the no-match
                        // message sends the user to the start page.
                        if (dataFile == JSONObject.NULL) {
                            errMsg = getContext().getString(R.string.par_PAR_NO_MATCH_RECORD);
                            if (!cancelled) {
                                showNoMatchAlert(errMsg);
                            }
                        } else {
                            // Each registrant field passes through toStringOrEmpty, so null values
                            // become ""; the nationality abbreviation is then looked up through
                            // ParUtils.lookupNatName.
                            long dateApplied = par_record.getLong(AppConfig.registrationExpiryKey);
                            parName = toStringOrEmpty(par_record.get(AppConfig.rrnKey));
                            JSONObject dataFile2;
                            if (par_record.has(AppConfig.registrantKey)) {
                                dataFile2 = par_record.getJSONObject(AppConfig.registrantKey);
                                formatDob = toStringOrEmpty(dataFile2.get(AppConfig.surnameKey));
                                nationality = toStringOrEmpty(dataFile2.get(AppConfig.givenNameKey));
                                namesEn = toStringOrEmpty(dataFile2.get(AppConfig.nationalityAbbrKey));
                                namesEn = ParUtils.lookupNatName(namesEn);
                                parGender = toStringOrEmpty(dataFile2.get(AppConfig.dobKey));
                                parExpiryDate = toStringOrEmpty(dataFile2.get(AppConfig.tdNoKey));
                                parImageFlag = "";
                                // The place of issue is the first non-null of placeOfIssueKey,
                                // placeOfIssueOtherKey and placeOfIssueOutsideKey, stays "" when
                                // none is set, and becomes parLabels.
                                if (dataFile2.has(AppConfig.placeOfIssueKey)
                                        && dataFile2.get(AppConfig.placeOfIssueKey) != JSONObject.NULL) {
                                    parImageFlag = (String) dataFile2.get(AppConfig.placeOfIssueKey);
                                } else if (dataFile2.has(AppConfig.placeOfIssueOtherKey)
                                        && dataFile2.get(AppConfig.placeOfIssueOtherKey) != JSONObject.NULL) {
                                    parImageFlag = (String) dataFile2.get(AppConfig.placeOfIssueOtherKey);
                                } else if (dataFile2.has(AppConfig.placeOfIssueOutsideKey)
                                        && dataFile2.get(AppConfig.placeOfIssueOutsideKey) != JSONObject.NULL) {
                                    parImageFlag = (String) dataFile2.get(AppConfig.placeOfIssueOutsideKey);
                                }
                                parLabels = parImageFlag;
                                parPhoto = toStringOrEmpty(dataFile2.get(AppConfig.tdExpiryKey));
                            } else {
                                parPhoto = "";
                                parGender = "";
                            }

                            // The confirmation fragment gets the registrant values, the rrn value,
                            // and the enquiry date and expiry timestamp as longs.
                            if (!cancelled) {
                                AppConfig.lastInputPage = ParUtils.InputPage.ZBarScannerFragment;
                                replaceFragment(AppConfig.serviceApi.newConfirmationFragment(parExpiryDate, namesEn, formatDob,
                                        nationality, parGender, parLabels, parPhoto, parName, i, dateApplied));
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ParUtils.logError("PAR", e.getMessage());
        } catch (Exception e2) {
            e2.printStackTrace();
            ParUtils.logError("PAR", e2.getMessage());
        } finally {
            // finally dismisses the progress dialog on each path, parse errors included, so the
            // screen is not left behind it.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        }
    }

    /**
     * Shows args[0] in the shared alertBuilder with an OK button unless cancelled; a call with no
     * arguments would fail at args[0].
     */
    @Override
    public void onLoadError(String... args) {
        if (!cancelled) {
            AppConfig.serviceApi.configureDialog(alertBuilder, "",
                    args[0], null, getContext().getString(R.string.par_txtMsgOK));
            alertBuilder.show();
        }
    }

    /**
     * FV lookup reply. It follows the same steps as the PAR reply: result OK, then code valid,
     * then error type, then the record. Retries are counted in fvRetries against fvQrRetryLimit.
     */
    @Override
    public void onLoaded(JSONArray jsonArray) {
        String errMsg;
        try {
            JSONObject result2 = (JSONObject) jsonArray.get(1);
            String output = result2.toString();
            if (!result2.has(AppConfig.RESULT_KEY)
                    || !result2.getString(AppConfig.RESULT_KEY).equalsIgnoreCase(AppConfig.RESULT_OK)) {
                errMsg = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY,
                        ParUtils.ResultCode.MA9207);
                ParUtils.logError("FVByScan", errMsg);
                if (!cancelled) {
                    showAlertThenClose(errMsg);
                }
            } else {
                errMsg = (String) result2.get(AppConfig.uuidKey);
                // errMsg holds the reply's uuid here and is compared with AppConfig.fvQrUuid; a
                // mismatch gives MA9407.
                if (!errMsg.equalsIgnoreCase(AppConfig.fvQrUuid)) {
                    errMsg = ParUtils.getQrErrorMessage(getActivity(),
                            ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9407);
                    ParUtils.logError("FVByScan", errMsg);
                    if (!cancelled) {
                        showAlertThenClose(errMsg);
                    }
                } else {
                    errMsg = (String) result2.get(AppConfig.codeKey);
                    if (errMsg.equalsIgnoreCase(AppConfig.codeRetryA)
                            || errMsg.equalsIgnoreCase(AppConfig.codeRetryB)
                            || errMsg.equalsIgnoreCase(AppConfig.codeRetryC)) {
                        ParUtils.logInfo("FVByScanErr", errMsg);
                        if (!cancelled) {
                            fvRetries++;
                            // With fvQrRetryLimit at 2, the first retry reply sends one new
                            // check-in and the second resets fvRetries to 0 and shows MA9701.
                            if (fvRetries < AppConfig.fvQrRetryLimit) {
                                checkInService();
                            } else {
                                fvRetries = 0;
                                errMsg = ParUtils.getQrErrorMessage(getActivity(),
                                        ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9701);
                                showAlertThenClose(errMsg);
                            }
                        }
                    } else if (errMsg.equalsIgnoreCase(AppConfig.codeErrA)
                            || errMsg.equalsIgnoreCase(AppConfig.codeErrB)
                            || errMsg.equalsIgnoreCase(AppConfig.codeErrC)) {
                        errMsg = ParUtils.formatWithDetail(getActivity(),
                                ParUtils.getServerErrorMessage(getActivity(), ParUtils.ServerError.SYSTEM_BUSY), errMsg);
                        ParUtils.logError("FVByScan", errMsg);
                        if (!cancelled) {
                            showAlertThenClose(errMsg);
                        }
                    } else if (errMsg.equalsIgnoreCase(AppConfig.codeDetail)) {
                        // The detail text is optional: absent or JSON null leaves errName empty.
                        String errName = "";
                        if (result2.has(AppConfig.detailKey)) {
                            Object resultData = result2.get(AppConfig.detailKey);
                            if (resultData != JSONObject.NULL) {
                                errName = (String) result2.get(AppConfig.detailKey);
                            }
                        }
                        errMsg = ParUtils.formatWithTwoDetails(getActivity(),
                                ParUtils.getServerErrorMessage(getActivity(), ParUtils.ServerError.SYSTEM_BUSY), errMsg, errName);
                        ParUtils.logError("FVByScan", errMsg);
                        if (!cancelled) {
                            showAlertThenClose(errMsg);
                        }
                    } else if (result2.has(AppConfig.fvResultKey)) {
                        JSONObject fv_record = result2.getJSONObject(AppConfig.fvResultKey);
                        String fvNat = "";
                        String fvName = "";
                        String fvExpiry = "";
                        // The enquiry date is read first; a JSON null expiry date then marks a
                        // reply with no matching record.
                        long i = fv_record.getLong(AppConfig.fvEnquiryDateKey);
                        Object appliedValue = fv_record.get(AppConfig.fvExpiryDateKey);
                        if (appliedValue == JSONObject.NULL) {
                            errMsg = getContext().getString(R.string.par_FV_NO_MATCH_RECORD);
                            if (!cancelled) {
                                showNoMatchAlert(errMsg);
                            }
                        } else {
                            // These fields are cast straight to String without toStringOrEmpty,
                            // and the nationality code is converted by ParUtils.localize before
                            // display.
                            long dateApplied2 = fv_record.getLong(AppConfig.fvExpiryDateKey);
                            fvName = (String) fv_record.get(AppConfig.tdNoKey);
                            fvNat = (String) fv_record.get(AppConfig.natCodeKey);
                            fvNat = ParUtils.localize(fvNat);
                            fvExpiry = (String) fv_record.get(AppConfig.dobKey);
                            if (!cancelled) {
                                AppConfig.lastInputPage = ParUtils.InputPage.ZBarScannerFragment;
                                replaceFragment(AppConfig.serviceApi.newFvResultFragment(fvName, fvNat, fvExpiry, "", i, dateApplied2));
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ParUtils.logError("PAR", e.getMessage());
        } catch (Exception e2) {
            e2.printStackTrace();
            ParUtils.logError("PAR", e2.getMessage());
        } finally {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        }
    }

    /**
     * Returns to the fragment stored by newInstance under the home back-stack name; without one,
     * the hosting activity finishes.
     */
    @Override
    public void showMainFragment() {
        if (null != AppConfig.homeFragment) {
            replaceFragmentNamed(AppConfig.homeFragment, AppConfig.homeBackStackName);
        } else {
            getActivity().finish();
        }
    }


    @Override
    public void onManualInputCancel() {
        cancelled = false;
        progressDialog.show();
    }

    /**
     * Handles the check-in reply in order: result OK, else MA9202; uuid equal to checkInUuid, else
     * MA9402; then the code. A service-status code leads to suspend or busy messages, two error
     * codes show a busy message with the code, and any other code proceeds only on a normal
     * status, which stores the new token and base URL and opens the captcha fragment.
     */
    @Override
    public void onSuccess(JSONArray jsonArray) {
        String errMsg;
        try {
            JSONObject result3 = (JSONObject) jsonArray.get(1);
            String output = result3.toString();
            if (!result3.has(AppConfig.RESULT_KEY)
                    || !result3.getString(AppConfig.RESULT_KEY).equalsIgnoreCase(AppConfig.RESULT_OK)) {
                errMsg = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY,
                        ParUtils.ResultCode.MA9202);
                ParUtils.logError("ZBarScan", errMsg);
                if (!cancelled) {
                    showAlertThenClose(errMsg);
                }
            } else {

                // Each check-in creates a new uuid, so a reply to an earlier request does not
                // match and gives MA9402.
                String output2 = (String) result3.get(AppConfig.uuidKey);
                if (!output2.equalsIgnoreCase(AppConfig.checkInUuid)) {
                    errMsg = ParUtils.getQrErrorMessage(getActivity(),
                            ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9402);
                    ParUtils.logError("ZBarScan", errMsg);
                    if (!cancelled) {
                        showAlertThenClose(errMsg);
                    }
                } else {

                    // The code decides between the service-status path, the error path and the
                    // normal path.
                    String checkinStatus = (String) result3.get(AppConfig.codeKey);
                    if (checkinStatus.equalsIgnoreCase(AppConfig.codeServiceStatus)) {

                        output = (String) result3.get(AppConfig.serviceStatusKey);
                        // Suspend details choose the message: urgent shows a fixed text, scheduled
                        // builds one from the end time, and any other state gives MA9999.
                        if (output.equalsIgnoreCase(AppConfig.suspendStatus)) {
                            JSONObject checkinData = result3.getJSONObject(AppConfig.suspendInfoKey);
                            String checkinState = (String) checkinData.get(AppConfig.suspendStatusKey);
                            if (checkinState.equalsIgnoreCase(AppConfig.urgentValue)) {

                                errMsg = getContext().getString(R.string.par_SERVICE_STATUS_SUSPEND_URGENT);
                                ParUtils.logInfo("ZBarScan", errMsg);
                                if (!cancelled) {
                                    showAlertThenClose(getContext().getString(R.string.par_SERVICE_STATUS_SUSPEND_URGENT));
                                }
                            } else if (checkinState.equalsIgnoreCase(AppConfig.scheduledValue)) {

                                // getLong accepts any numeric JSON value, whether it was parsed
                                // as Integer or Long.
                                long startTime = checkinData.getLong(AppConfig.scheduleStartKey);
                                long endTime = checkinData.getLong(AppConfig.scheduleEndKey);
                                String note = (String) checkinData.get(AppConfig.messageKey);

                                // Only endTime feeds the message; it is formatted for the current
                                // language together with the two scheduled-suspend texts.
                                String message = ParUtils.formatDateTime(getActivity(), AppConfig.currentLanguage, endTime,
                                        getContext().getString(R.string.par_SERVICE_STATUS_SUSPEND_SCHEDULED_1),
                                        getContext().getString(R.string.par_SERVICE_STATUS_SUSPEND_SCHEDULED_2));
                                ParUtils.logInfo("ZBarScan", message);
                                if (!cancelled) {
                                    showAlertThenClose(message);
                                }
                            } else {
                                errMsg = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9999);
                                ParUtils.logError("ZBarScan", errMsg);
                                if (!cancelled) {
                                    showAlertThenClose(errMsg);
                                }
                            }
                        } else if (output.equalsIgnoreCase(AppConfig.busyStatus)) {
                            errMsg = ParUtils.formatWithDetail(getActivity(),
                                    ParUtils.getServerErrorMessage(getActivity(), ParUtils.ServerError.SYSTEM_BUSY), checkinStatus);
                            ParUtils.logError("ZBarScan", errMsg);
                            if (!cancelled) {
                                showAlertThenClose(errMsg);
                            }
                        }
                    } else if (checkinStatus.equalsIgnoreCase(AppConfig.codeErrA)
                            || checkinStatus.equalsIgnoreCase(AppConfig.codeErrB)) {
                        errMsg = ParUtils.formatWithDetail(getActivity(),
                                ParUtils.getServerErrorMessage(getActivity(), ParUtils.ServerError.SYSTEM_BUSY),
                                checkinStatus);
                        ParUtils.logError("ZBarScan", errMsg);
                        if (!cancelled) {
                            showAlertThenClose(errMsg);
                        }
                    } else {

                        // Reached for any code not matched above; only a normal status proceeds,
                        // and any other status ends with just the progress dialog dismissed.
                        output = (String) result3.get(AppConfig.serviceStatusKey);
                        if (output.equalsIgnoreCase(AppConfig.normalStatus)) {

                            // The token also becomes ticketId, and the session and both rid fields
                            // are set to empty strings for this check-in.
                            AppConfig.tokenId = (String) result3.get(AppConfig.tokenKey);
                            AppConfig.baseUrl = (String) result3.get(AppConfig.serviceUrlKey);
                            AppConfig.sessionId = "";
                            AppConfig.ticketId = AppConfig.tokenId;
                            AppConfig.egisRid = "";
                            AppConfig.immdRid = "";
                            ParUtils.logInfo("ZBarScan", "TicketId is received");
                            // In UAT one host name in the returned base URL is rewritten before
                            // use.
                            if (AppConfig.environment == ParUtils.Environment.UAT) {
                                AppConfig.baseUrl = AppConfig.baseUrl.replace("staging-node.example", "10.26.201.117");
                            }
                            ParUtils.logInfo("ZBarScan", "The service is checked in");
                            if (!cancelled) {
                                replaceFragment(AppConfig.serviceApi.newCaptchaFragment(scanIndex, scanOffset,
                                        scanId, scannedData, "", "", "", "", "", "", "", "", "",
                                        "", "", "", ""));
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A parse failure shows the exception text with an [onServiceCheckInComplete] prefix
            // and, unlike the other failures here, resumes the camera instead of closing.
            e.printStackTrace();
            ParUtils.logError("PAR", e.getMessage());
            showAlertThenResume("[onServiceCheckInComplete] " + e.getMessage());
        } catch (Exception e2) {
            e2.printStackTrace();
            ParUtils.logError("PAR", e2.getMessage());
            showAlertThenResume("[onServiceCheckInComplete] " + e2.getMessage());
        } finally {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        }
    }

    /**
     * Handles the blacklist reply: index 1 holds the settings with the blacklist and alert
     * messages, and index 2 the value read under AppConfig.scanKey. A pending alert takes priority
     * and skips all of it.
     */
    @Override
    public void onArrayReady(JSONArray jsonArray) {
        String urlEn;
        String urlSc;
        String urlTc;
        JSONArray dataArrayList = jsonArray;
        try {
            JSONObject bodyData1 = (JSONObject) dataArrayList.get(1);
            JSONObject bodyData2 = (JSONObject) dataArrayList.get(2);
            String copyBodyData1 = bodyData1.toString();
            if (AppConfig.hasPendingAlert) {
                showAlertThenRestart(AppConfig.pendingAlert);
            } else {
                // A missing result, logged as MA9001, or a result other than OK replaces the body
                // with the cached settings from an earlier good reply.
                if (!bodyData1.has(AppConfig.RESULT_KEY)) {
                    ParUtils.logError("ZBarScan", ParUtils.getQrErrorMessage(getActivity(),
                            ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9001));
                    String str = ParUtils.getStringSetting(getActivity(), AppConfig.settingsKey);
                    bodyData1 = new JSONObject(str);
                } else if (!((String) bodyData1.get(AppConfig.RESULT_KEY)).equalsIgnoreCase(AppConfig.RESULT_OK)) {
                    String str = ParUtils.getStringSetting(getActivity(), AppConfig.settingsKey);
                    bodyData1 = new JSONObject(str);
                }
                // Read from the second body, which is never replaced, so it comes from the fresh
                // reply even when the settings fall back.
                String versionAlert = (String) bodyData2.get(AppConfig.scanKey);
                AppConfig.blackList = ParUtils.parseBlackList(bodyData1);
                // The localized messages are read after the fallback, so saved settings also give them.
                JSONObject alertMessage = bodyData1.optJSONObject("alertMessage");
                // Without an alertMessage object each language's message is the empty string,
                // since optString returns "" for a missing key.
                if (alertMessage == null) {
                    alertMessage = new JSONObject();
                }
                urlEn = alertMessage.optString("en");
                urlTc = alertMessage.optString("tc");
                urlSc = alertMessage.optString("sc");

                // Only an OK reply from the server, tested on the copy taken before fallback,
                // overwrites the cached settings.
                JSONObject bodyCopy = new JSONObject(copyBodyData1);
                if (bodyCopy.has(AppConfig.RESULT_KEY)
                        && ((String) bodyCopy.get(AppConfig.RESULT_KEY)).equalsIgnoreCase(AppConfig.RESULT_OK)) {
                    ParUtils.saveStringSetting(getActivity(), AppConfig.settingsKey, copyBodyData1);
                }
                // The version check runs on whichever settings body is in use, fresh or cached.
                handleVersionCheck(versionAlert, urlEn, urlTc, urlSc);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ParUtils.logError("PAR", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            ParUtils.logError("PAR", e.getMessage());
        }
    }

    /**
     * Handles the service status reply with the same checks as onSuccess: result OK, else MA9201;
     * uuid equal to serviceStatusUuid, else MA9401; then code and status. Each failure message is
     * shown directly with an action that returns to the main fragment, and only while not
     * cancelled.
     */
    @Override
    public void onResult(JSONArray dataArrayList) {
        try {
            JSONObject data = (JSONObject) dataArrayList.get(1);
            String bodyData = data.toString();
            if (!data.has(AppConfig.RESULT_KEY)
                    || !data.getString(AppConfig.RESULT_KEY).equalsIgnoreCase(AppConfig.RESULT_OK)) {
                String err = ParUtils.getQrErrorMessage(getActivity(),
                        ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9201);
                ParUtils.logError("AppInfoSelect", err);
                if (!cancelled) {
                    Runnable action = new Runnable() {
                        public void run() {
                            try {
                                showMainFragment();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                ParUtils.logError("ZBar", e2.getMessage());
                            }
                        }
                    };
                    ParUtils.showDialogWithAction(getActivity(), err, action);
                }
            } else {
                String code = (String) data.get(AppConfig.uuidKey);
                if (!code.equalsIgnoreCase(AppConfig.serviceStatusUuid)) {
                    String err = ParUtils.getQrErrorMessage(getActivity(),
                            ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9401);
                    ParUtils.logError("AppInfoSelect", err);
                    if (!cancelled) {
                        Runnable action = new Runnable() {
                            public void run() {
                                try {
                                    showMainFragment();
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                    ParUtils.logError("ZBar", e2.getMessage());
                                }
                            }
                        };
                        ParUtils.showDialogWithAction(getActivity(), err, action);
                    }
                } else {
                    String statusType = (String) data.get(AppConfig.codeKey);
                    if (statusType.equalsIgnoreCase(AppConfig.codeServiceStatus)) {
                        String statusKind = (String) data.get(AppConfig.serviceStatusKey);
                        if (statusKind.equalsIgnoreCase(AppConfig.suspendStatus)) {
                            JSONObject detail = data.getJSONObject(AppConfig.suspendInfoKey);
                            String state = (String) detail.get(AppConfig.suspendStatusKey);
                            if (state.equalsIgnoreCase(AppConfig.urgentValue)) {
                                ParUtils.logInfo("AppInfoSelect",
                                        getResources().getString(R.string.par_SERVICE_STATUS_SUSPEND_URGENT));
                                if (!cancelled) {

                                    Runnable action = new Runnable() {
                                        public void run() {
                                            try {
                                                showMainFragment();
                                            } catch (Exception e2) {
                                                e2.printStackTrace();
                                                ParUtils.logError("ZBar", e2.getMessage());
                                            }
                                        }
                                    };
                                    ParUtils.showDialogWithAction(getActivity(),
                                            getResources().getString(R.string.par_SERVICE_STATUS_SUSPEND_URGENT), action);
                                }
                            } else if (state.equalsIgnoreCase(AppConfig.scheduledValue)) {
                                // getLong accepts any numeric JSON value, as in onSuccess.
                                long startTime = detail.getLong(AppConfig.scheduleStartKey);
                                long endTime = detail.getLong(AppConfig.scheduleEndKey);
                                String msg = (String) detail.get(AppConfig.messageKey);

                                String message = ParUtils.formatDateTime(getActivity(), AppConfig.currentLanguage, endTime,
                                        getResources().getString(R.string.par_SERVICE_STATUS_SUSPEND_SCHEDULED_1),
                                        getResources().getString(R.string.par_SERVICE_STATUS_SUSPEND_SCHEDULED_2));
                                ParUtils.logInfo("AppInfoSelect", message);
                                if (!cancelled) {

                                    Runnable action = new Runnable() {
                                        public void run() {
                                            try {
                                                showMainFragment();
                                            } catch (Exception e2) {
                                                e2.printStackTrace();
                                                ParUtils.logError("ZBar", e2.getMessage());
                                            }
                                        }
                                    };
                                    ParUtils.showDialogWithAction(getActivity(), message, action);
                                }
                            } else {
                                String err = ParUtils.getQrErrorMessage(getActivity(),
                                        ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9999);
                                ParUtils.logError("AppInfoSelect", err);
                                if (!cancelled) {
                                    Runnable action = new Runnable() {
                                        public void run() {
                                            try {
                                                showMainFragment();
                                            } catch (Exception e2) {
                                                e2.printStackTrace();
                                                ParUtils.logError("ZBar", e2.getMessage());
                                            }
                                        }
                                    };
                                    ParUtils.showDialogWithAction(getActivity(), err, action);
                                }
                            }
                        } else if (statusKind.equalsIgnoreCase(AppConfig.busyStatus)) {
                            String err = ParUtils.formatWithDetail(getActivity(),
                                    ParUtils.getServerErrorMessage(getActivity(),
                                            ParUtils.ServerError.SYSTEM_BUSY), statusType);
                            ParUtils.logInfo("AppInfoSelect", err);
                            if (!cancelled) {
                                Runnable action = new Runnable() {
                                    public void run() {
                                        try {
                                            showMainFragment();
                                        } catch (Exception e2) {
                                            e2.printStackTrace();
                                            ParUtils.logError("ZBar", e2.getMessage());
                                        }
                                    }
                                };
                                ParUtils.showDialogWithAction(getActivity(), err, action);
                            }
                        }
                    } else if (statusType.equalsIgnoreCase(AppConfig.codeErrA)
                            || statusType.equalsIgnoreCase(AppConfig.codeErrB)) {
                        String err = ParUtils.formatWithDetail(getActivity(),
                                ParUtils.getServerErrorMessage(getActivity(), ParUtils.ServerError.SYSTEM_BUSY), statusType);
                        ParUtils.logError("AppInfoSelect", err);
                        if (!cancelled) {
                            Runnable action = new Runnable() {
                                public void run() {
                                    try {
                                        showMainFragment();
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                        ParUtils.logError("ZBar", e2.getMessage());
                                    }
                                }
                            };
                            ParUtils.showDialogWithAction(getActivity(), err, action);
                        }
                    } else if (!cancelled
                            && ((String) data.get(AppConfig.serviceStatusKey)).equalsIgnoreCase(AppConfig.normalStatus)) {
                        ParUtils.logInfo("AppInfoSelect", "The e-Service status is normal");
                        try {

                            // A normal status starts the camera preview, then the bypass fetch,
                            // then the blacklist request sent with the scan-mode key.
                            createPreview();
                            downloadCpInfo();
                            submitParRequest(ParUtils.scanModeJson(ParUtils.ScanMode.SCAN));
                        } catch (Exception ignored) {
                            // If any of those three throws, the preview frame is painted black
                            // instead.
                            FrameLayout preview = rootView.findViewById(R.id.cameraPreview);
                            preview.setBackgroundColor(Color.BLACK);
                        }
                    }
                }
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
            ParUtils.logError("InfoSelect", e2.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            ParUtils.logError("PAR", e.getMessage());
        } finally {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        }
    }

    /**
     * Same as onLoadError: shows args[0] in the shared builder unless cancelled.
     */
    @Override
    public void onMessage(String... args) {
        if (!cancelled) {
            AppConfig.serviceApi.configureDialog(alertBuilder, "",
                    args[0], null, getContext().getString(R.string.par_txtMsgOK));
            alertBuilder.show();
        }
    }

    /**
     * Reads the OK label through getResources rather than getContext; the text shown is the same.
     */
    @Override
    public void onError(String... args) {
        if (!cancelled) {
            AppConfig.serviceApi.configureDialog(alertBuilder, "",
                    args[0], null, getResources().getString(R.string.par_txtMsgOK));
            alertBuilder.show();
        }
    }

    /**
     * Same display as onLoadError and onMessage for errors from the manual input task.
     */
    @Override
    public void onManualInputError(String... args) {
        if (!cancelled) {
            AppConfig.serviceApi.configureDialog(alertBuilder, "",
                    args[0], null, getContext().getString(R.string.par_txtMsgOK));
            alertBuilder.show();
        }
    }

    /**
     * Like onRequestStart: clears cancelled and shows the progress dialog.
     */
    @Override
    public void onTimeout() {
        cancelled = false;
        progressDialog.show();
    }


    /**
     * Copies the container id argument set by newInstance into AppConfig, resets the navigation
     * step and loads preferences before onCreateView starts any download.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, AppConfig.containerId keeps whatever value it held before.
        if (getArguments() != null) {
            AppConfig.containerId = getArguments().getInt(AppConfig.containerIdKey);
        }
        AppConfig.navStep = 0;
        loadPreferences();
    }

    /**
     * Like onRequestStart: clears cancelled and shows the progress dialog.
     */
    @Override
    public void onComplete() {
        cancelled = false;
        progressDialog.show();
    }

    /**
     * Builds the view and everything the callbacks need, then starts the first download. The
     * dialogs, handler and scanner are created before downloadParData, because its replies show
     * and dismiss progressDialog and use alertBuilder; if anything throws, the remaining setup is
     * skipped and only logged.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.par_my_cameraview, container, false);
        try {
            initViews();
            FrameLayout preview = rootView.findViewById(R.id.cameraPreview);
            scanText = rootView.findViewById(R.id.scanText);
            manualInputButton = rootView.findViewById(R.id.btn_manualInput);
            // Created while onCreateView runs on the main thread, so posted autofocus steps run
            // there too.
            handler = new Handler();
            // setCancelable(false) keeps back presses from closing it; the cancel button added
            // below and the callbacks' finally blocks dismiss it.
            progressDialog = new ProgressDialog(getActivity(), R.style.par_AlertDialogStyle);
            progressDialog.setMessage(getString(R.string.par_txtDownloading));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            alertBuilder = new AlertDialog.Builder(getActivity(), R.style.par_AlertDialogStyle);
            // previewCallback uses this scanner for each frame, so its settings apply to every
            // scan on this view.
            scanner = new ImageScanner();
            scanner.setConfig(0, 0, 0);
            scanner.setConfig(64, 0, 1);
            scanner.setConfig(0, 256, 3);
            scanner.setConfig(0, 257, 3);
            // The button switches inputMode to 1 and opens the manual input screen on the back
            // stack under AppConfig.manualInputTag.
            manualInputButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppConfig.returnToManualInput = false;
                    AppConfig.inputMode = 1;
                    replaceFragmentWithBackStack(AppConfig.serviceApi.newManualInputFragment(), AppConfig.manualInputTag);
                }
            });
            // Cancel sets cancelled so later replies show nothing, then returns to the main
            // fragment if the dialog was still showing.
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getString(R.string.par_txtDownloadCancel),
                    new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            cancelled = true;
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                showMainFragment();
                            }

                        }
                    });
            // Starts the chain: data lists, then service status, then bypass and blacklist, each
            // step begun from the previous step's reply.
            downloadParData();
        } catch (Exception e2) {
            e2.printStackTrace();
            ParUtils.logError("PAR", e2.getMessage());
        }
        return rootView;
    }


    /**
     * After the view goes away, clears the background drawable of the shared root layout and
     * requests garbage collection.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppConfig.rootLayout.setBackgroundDrawable(null);
        System.gc();
        Runtime.getRuntime().gc();
    }


}

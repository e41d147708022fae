package app.par;

import android.app.AlertDialog;
import android.app.ProgressDialog;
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
 * Scanner screen: decodes QR codes from the camera preview and routes each result to a service
 * check-in, a demo result or a captcha page. It also receives the callbacks of the background
 * tasks it starts and turns their JSON replies into alerts or page changes. Much of its state
 * lives in static AppConfig fields, so whatever is set here is seen by other pages.
 */
public class ReceiptFragment extends BaseFragment implements JsonArrayListener<String>,
        ResultCallback<String>,
        ParQrCallback<String>,
        FvQrCallback<String>,
        JsonCallback<String>,
        ParCallback<String>,
        ParParserListener<String> {

    static {
        // The native library must be loaded before any ZBar scanner class is used, so it is loaded
        // once, when the class is first loaded.
        System.loadLibrary("iconv");
    }

    /**
     * scanIndex, scanOffset, scanId and scannedData are filled in by a successful scan and passed
     * unchanged to the captcha fragment.
     */
    private int scanIndex;
    private int scanOffset;
    private String scannedData;
    private String scanId;
    /**
     * While true, the task callbacks suppress their alerts and page changes. It is set to true
     * only by the progress dialog's cancel button.
     */
    boolean cancelled;
    AlertDialog.Builder alertBuilder;
    /**
     * byScanRetries and fvRetries count consecutive retryable server replies. Each is reset to 0
     * once its limit is reached, so a later attempt starts counting again.
     */
    private int byScanRetries;
    private int fvRetries;
    TextView scanText;
    private Handler handler;
    ImageScanner scanner;
    /**
     * Static, so the open camera outlives this instance. releaseCamera4 is the only place that
     * releases it and sets it back to null, and createPreview4 opens a new one only while it is
     * null.
     */
    private static Camera camera;
    private CameraPreview cameraPreview;
    /**
     * Guards the autofocus loop. When it is false, a pending autofocus runnable does nothing,
     * which ends the loop.
     */
    private boolean previewActive = true;
    private boolean scanSucceeded = false;
    private ParUtils.ScanMode scanMode = ParUtils.ScanMode.PAR_BY_SCAN;
    Button manualInputButton;
    ProgressDialog progressDialog;
    View rootView;
    int languageIndex;
    String languageCode;
    String languageName;

    /**
     * Each run requests one autofocus pass. Its callback posts this runnable again after one
     * second, so focusing repeats until the preview is stopped or the camera is released.
     */
    private Runnable autoFocusRunnable = new Runnable() {
        public void run() {
            if (null != camera && previewActive) {
                camera.autoFocus(autoFocusCallback);
            }
        }
    };


    /**
     * Called for every preview frame. The raw frame is handed to ZBar as an image of the preview
     * size, and a nonzero result means at least one symbol was decoded.
     */
    Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        public void onPreviewFrame(byte[] data, Camera previewCamera) {
            Camera.Size size = previewCamera.getParameters().getPreviewSize();
            Image barcode = new Image(size.width, size.height, "Y800");
            barcode.setData(data);
            int result = scanner.scanImage(barcode);

            // The preview is stopped before the result is handled. Otherwise later frames would
            // decode the same code again and start a second check-in or page change.
            if (result != 0) {
                ParUtils.logInfo("AAA", "previewCb: stop preview");
                // Autofocus is cancelled and previewActive cleared, so any autofocus runnable that
                // is still pending finds the flag false and stops.
                camera.cancelAutoFocus();
                camera.setPreviewCallback(null);
                camera.stopPreview();
                previewActive = false;
                ParUtils.logInfo("AAA", "previewCb: stopped");
                SymbolSet symbols = scanner.getResults();
                // Marks the current input as coming from the scanner. The manual input paths set
                // this to 1.
                AppConfig.inputMode = 0;

                // only the first decoded symbol is handled
                for (Symbol symbol : symbols) {
                    String data2 = symbol.getData();
                    ParUtils.logInfo("AAA", data2);
                    ParUtils.ResultCode rc = ParUtils.validateQrCode(data2);
                    if (rc == ParUtils.ResultCode.MA_OK) {
                        scanSucceeded = true;
                        // A new scan starts from index -1 and offset 0. These values travel
                        // unchanged into the captcha fragment.
                        scanIndex = -1;
                        scanOffset = 0;
                        // scanId is the text from index 6 up to the first dot after it. For
                        // example, "XXXXXXPRFN.rest" gives "PRFN". If no dot follows index 6,
                        // indexOf returns -1 and substring throws.
                        int dotIndex = data2.indexOf(".", 6);
                        scanId = data2.substring(6, dotIndex);
                        scannedData = data2;
                        // Outside the prototype environment the scan is sent for check-in. In the
                        // prototype environment canned demo results are shown while demo uses
                        // remain, and after that the captcha page opens.
                        if (AppConfig.environment != ParUtils.Environment2.PROTOTYPE) {
                            if (AppConfig.serviceApi.isOnline()) {
                                checkIn();
                            } else {
                                showAlertThenClose(getContext().getString(R.string.par_errMsgServerNA));
                            }
                        } else if (AppConfig.remainingDemos > 0) {
                            // Each demo use spends one of the remaining demos. Once the count
                            // reaches 0, later prototype scans go straight to the captcha page.
                            AppConfig.remainingDemos -= 1;

                            // The demo result type follows the scanned id. "PRFN" shows a PAR
                            // result, and any other id shows an FV result.
                            if (scanId.equalsIgnoreCase("PRFN")) {
                                String demoOrigin = getContext().getString(R.string.par_txtDemoNAT);
                                AppConfig.lastInputPage = ParUtils.InputPage.ZBarScannerFragment;
                                replaceFragment(AppConfig.serviceApi.newParResultFragment("TD12345678901234567890123",
                                        demoOrigin, "SURNAME", "G__ N__", "** *** 1990",
                                        "WWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWW", "20 Feb 2019",
                                        "PIAA-0000001-16(0)", 0L, 0L));
                            } else {
                                String demoOrigin = getContext().getString(R.string.par_txtDemoNAT);
                                AppConfig.pendingInputPage = ParUtils.InputPage.ZBarScannerFragment;
                                replaceFragment(AppConfig.serviceApi.newFvResultFragment("TD12345678901234567890123",
                                        demoOrigin, "20 Mar 2001", "", System.currentTimeMillis(),
                                        System.currentTimeMillis()));
                            }
                        } else {
                            // The captcha fragment receives empty strings for every field except
                            // the scan data.
                            replaceFragment(AppConfig.serviceApi.newCaptchaFragment(scanIndex, scanOffset, scanId,
                                    scannedData, "", "", "", "", "",
                                    "", "", "", "", "", "", "", ""));
                        }
                    } else {
                        // Invalid codes: a hit counter is reported for the MA1001 to MA1007 codes,
                        // and then an alert is shown. Closing the alert restarts the preview, so
                        // the user can scan again.
                        try {
                            // Default URL and id. They are replaced below when the code is one of
                            // the listed MA10xx codes.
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

                            // Only the seven listed codes are reported. Other invalid results skip
                            // the counter but still get the alert below.
                            boolean notifyServer = rc == ParUtils.ResultCode.MA1001
                                    || rc == ParUtils.ResultCode.MA1002
                                    || rc == ParUtils.ResultCode.MA1003
                                    || rc == ParUtils.ResultCode.MA1004
                                    || rc == ParUtils.ResultCode.MA1005
                                    || rc == ParUtils.ResultCode.MA1006
                                    || rc == ParUtils.ResultCode.MA1007;

                            if (notifyServer && AppConfig.serviceApi.isOnline()) {
                                ParUtils.logInfo("HITCOUNT", hitCountId);
                                new HitCountTask(getContext()).execute(new String[]{
                                        url
                                });
                            }
                        } catch (Exception e) {
                            ParUtils.logError("HITCOUNT", e.getMessage());
                        }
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
     * Re-arms autofocus one second after each pass, whether or not focusing succeeded.
     */
    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            handler.postDelayed(autoFocusRunnable, 1000L);
        }
    };

    public ReceiptFragment() {
        cancelled = false;
        byScanRetries = 0;
        fvRetries = 0;
    }


    /**
     * Shows dialogMessage over a stopped preview. When the dialog is confirmed, the return page is
     * shown and then a web page opens in the current language.
     */
    private void openIndianParUrl(String dialogMessage) {
        // Makes sure a camera exists before stopping it, because stopPreview4 uses the camera
        // without a null check.
        createPreview4();
        stopPreview4();
        AppConfig.alertActive = false;
        Runnable action = new Runnable() {
            public void run() {
                try {
                    AppConfig.navIndex = 0;
                    showMainFragment();
                    String url;
                    // Language index 0 gives the EN URL and 1 gives the ZH URL. Every other index,
                    // 2 included, gives the CN URL.
                    if (ParUtils.getLanguageIndex(getActivity(), AppConfig.sharedPrefs) == 0) {
                        url = getContext().getString(R.string.par_INDIAN_PAR_URL_EN)
                                .replace("@DOMAIN@", "portal.example");
                    } else if (ParUtils.getLanguageIndex(getActivity(), AppConfig.sharedPrefs) == 1) {
                        url = getContext().getString(R.string.par_INDIAN_PAR_URL_ZH)
                                .replace("@DOMAIN@", "portal.example");
                    } else {
                        url = getContext().getString(R.string.par_INDIAN_PAR_URL_CN)
                                .replace("@DOMAIN@", "portal.example");
                    }
                    replaceFragmentSafe(AppConfig.serviceApi.
                            newWebFragment(url));
                } catch (Exception e2) {
                    e2.printStackTrace();
                    ParUtils.logError("ZBar", e2.getMessage());
                }
            }
        };
        ParUtils.showDialogWithAction(getActivity(), dialogMessage, action);
    }

    /**
     * Expects camera to be non-null. Callers run createPreview4 first to make sure of that.
     */
    private void stopPreview4() {
        ParUtils.logInfo("AAA", "stopPreview()");
        camera.cancelAutoFocus();
        camera.setPreviewCallback(null);
        camera.stopPreview();
        previewActive = false;
    }


    /**
     * Online and outside the prototype environment, this starts the version check request, with
     * key as its second argument. Offline, it reloads the version list from the cached service
     * status and then shows the server-unavailable alert. In the prototype environment it does
     * nothing.
     */
    private void submitParRequest(String key) {
        try {
            if (AppConfig.environment != ParUtils.Environment2.PROTOTYPE) {
                if (AppConfig.serviceApi.isOnline()) {
                    String baseUrl = ParUtils.getVersionCheckUrl(getActivity());
                    baseUrl += AppConfig.serviceApi.buildQuery();
                    new JsonServiceTask(getActivity(), this).execute(baseUrl, key);
                } else {
                    String saved = ParUtils.getStringSetting(getActivity(), AppConfig.SERVICE_STATUS_KEY);
                    // Throws if no service status has been cached. The exception is logged by the
                    // catch below, so the alert is then never shown.
                    JSONObject data = new JSONObject(saved);
                    AppConfig.allowedVersions = ParUtils.parseBlackList(data);
                    showAlertThenClose(getContext().getString(R.string.par_errMsgServerNA));
                }
            }
        } catch (Exception e) {
            ParUtils.logError("PAR", e.getMessage());
        }
    }

    /**
     * Starts the bypass-info download. Its reply arrives in onParsed. If the request cannot be
     * started, bypass is turned off.
     */
    private void downloadCpInfo() {
        try {
            String cpUrl = ParUtils.getBypassUrl(getActivity());
            new JsonFetchTask(getActivity(), this)
                    .execute(cpUrl);
        } catch (Exception e) {
            ParUtils.logError("downloadCPInfo", e.getMessage());
            AppConfig.bypassEnabled = false;
        }
    }


    /**
     * Sends a status request tagged with a fresh id made from "android", a timestamp and a nonce.
     * onResult accepts the reply only if its status code equals this id.
     */
    private void sendUuidRequest() {
        try {
            String url = ParUtils.getServiceStatusUrl(getActivity());
            // The timestamp and the nonce come from two separate clock reads, so they are usually
            // equal or differ by a millisecond. For example: android_1700000000000_1700000000000.
            AppConfig.timestampStr = Long.toString(System.currentTimeMillis());
            String nonce = Long.toString(System.currentTimeMillis());
            AppConfig.statusUuid = "android" + "_" + AppConfig.timestampStr + "_" + nonce;
            ParUtils.logInfo("ServiceStatusUUID", AppConfig.statusUuid);
            JSONObject obj = ParUtils.newTwoPairJsonCopy(
                    "uuid", AppConfig.statusUuid,
                    AppConfig.deviceKey, AppConfig.deviceValue);
            String body = obj.toString();
            new ServiceStatusTask(getActivity(), this).execute(url, body);
        } catch (Exception e) {
            e.printStackTrace();
            ParUtils.logError("PAR", e.getMessage());
        }
    }


    /**
     * Runs after the version list has been refreshed. type is not used here; the message is chosen
     * by language index, with 1 giving the TC message, 2 the SC message, 0 the EN message and any
     * other index the TC message.
     */
    private void handleVersionCheck(String type, String enMsg, String tcMsg, String scMsg) {
        try {
            String pkgName = getContext().getPackageName();
            PackageInfo pkgInfo = getContext().getPackageManager().getPackageInfo(pkgName, 0);
            String versionName = pkgInfo.versionName;
            ParUtils.logInfo("DDD", "CurrentVersionName: " + versionName);
            // A current version name that is in the list sends the user to the web page. Otherwise
            // the downloaded data is checked: missing certificates give MA9504, and missing
            // nationality lists give MA9505.
            if (AppConfig.allowedVersions.contains(versionName)) {
                if (ParUtils.getLanguageIndex(getActivity(), AppConfig.sharedPrefs) == 1) {
                    openIndianParUrl(tcMsg);
                } else if (ParUtils.getLanguageIndex(getActivity(), AppConfig.sharedPrefs) == 2) {
                    openIndianParUrl(scMsg);
                } else if (ParUtils.getLanguageIndex(getActivity(), AppConfig.sharedPrefs) == 0) {
                    openIndianParUrl(enMsg);
                } else {
                    openIndianParUrl(tcMsg);
                }
            } else if (AppConfig.parCerts.size() == 0 || AppConfig.fvCerts.size() == 0) {
                String error = ParUtils.getQrErrorMessage(getActivity(),
                        ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9504);
                showAlertThenClose(error);
            } else if (AppConfig.prfnEn.size() == 0 || AppConfig.prfvEn.size() == 0) {
                String error = ParUtils.getQrErrorMessage(getActivity(),
                        ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9505);
                showAlertThenClose(error);
            } else {
                // With all data present, an alert offering manual input is shown only when
                // offline. When online, nothing further happens here.
                boolean online = ParUtils.isOnline(getActivity());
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
     * Opens the camera and attaches a new preview only when no camera is open. Otherwise it does
     * nothing, so calling it repeatedly is harmless.
     */
    private void createPreview4() {
        ParUtils.logInfo("AAA", "createPreview()");
        if (camera == null) {
            ParUtils.logInfo("AAA", "createPreview(), camera null");
            camera = openCamera();
            cameraPreview = new CameraPreview(getActivity(), camera, previewCallback, autoFocusCallback);
            FrameLayout preview = rootView.findViewById(R.id.cameraPreview);
            // Old preview views are removed first, so the frame only ever holds one preview.
            preview.removeAllViews();
            preview.addView(cameraPreview);
            ParUtils.logInfo("AAA", "createPreview(), create camera and preview");
        }
    }


    /**
     * Loads the nationality lists and certificates. Online, both lists are requested together and
     * the reply arrives in onResponse. Offline, the cached copies are parsed and the
     * server-unavailable alert is shown. In the prototype environment bundled data is loaded. Any
     * exception is dropped without logging.
     */
    private void downloadParData() {
        try {
            if (AppConfig.environment != ParUtils.Environment2.PROTOTYPE) {
                if (AppConfig.serviceApi.isOnline()) {
                    String natListUrl = ParUtils.getNatListUrl(getActivity());
                    natListUrl += AppConfig.serviceApi.buildQuery();

                    String keyListUrl = ParUtils.getKeyListUrl(getActivity());
                    keyListUrl += AppConfig.serviceApi.buildQuery();

                    ParUtils.logInfo("PAR", "getNATListURL: " + natListUrl);
                    ParUtils.logInfo("PAR", "getKeyListURL: " + keyListUrl);

                    new JsonBatchTask(getActivity(), this)
                            .execute(natListUrl, keyListUrl);
                } else {
                    String parStr = ParUtils.getStringSetting(getActivity(), AppConfig.PAR_DATA_KEY);
                    String fvStr = ParUtils.getStringSetting(getActivity(), AppConfig.FV_DATA_KEY);
                    // Either cached string may be absent. The JSONException that follows is
                    // swallowed by the empty catch below, and the alert is then not shown.
                    JSONObject parObj = new JSONObject(parStr);
                    JSONObject fvObj = new JSONObject(fvStr);
                    AppConfig.prfnArray = ParUtils.parseNationalityList(parObj, "PRFN");
                    AppConfig.prfvArray = ParUtils.parseNationalityList(parObj, "PRFV");
                    AppConfig.displayType = ParUtils.getNationalityType(parObj, "displayType");
                    ParUtils.logInfo("DDD", "parDisplayType: " + AppConfig.displayType);
                    // Each list is indexed in both directions (name to abbreviation and
                    // abbreviation to name) for each of the three languages en, tc and sc.
                    AppConfig.prfnEn = ParUtils.buildNameToAbbrMap(AppConfig.prfnArray, "en");
                    AppConfig.prfnTc = ParUtils.buildNameToAbbrMap(AppConfig.prfnArray, "tc");
                    AppConfig.prfnSc = ParUtils.buildNameToAbbrMap(AppConfig.prfnArray, "sc");
                    AppConfig.prfvEn = ParUtils.buildNameToAbbrMap(AppConfig.prfvArray, "en");
                    AppConfig.prfvTc = ParUtils.buildNameToAbbrMap(AppConfig.prfvArray, "tc");
                    AppConfig.prfvSc = ParUtils.buildNameToAbbrMap(AppConfig.prfvArray, "sc");
                    AppConfig.prfnEnMap = ParUtils.buildAbbrToNameMap(AppConfig.prfnArray, "en");
                    AppConfig.prfnTcMap = ParUtils.buildAbbrToNameMap(AppConfig.prfnArray, "tc");
                    AppConfig.prfnScMap = ParUtils.buildAbbrToNameMap(AppConfig.prfnArray, "sc");
                    AppConfig.prfvEnMap = ParUtils.buildAbbrToNameMap(AppConfig.prfvArray, "en");
                    AppConfig.prfvTcMap = ParUtils.buildAbbrToNameMap(AppConfig.prfvArray, "tc");
                    AppConfig.prfvScMap = ParUtils.buildAbbrToNameMap(AppConfig.prfvArray, "sc");
                    AppConfig.parCerts = ParUtils.parsePrfnCerts(fvObj);
                    AppConfig.fvCerts = ParUtils.parseFvPublicCerts(fvObj);
                    showAlertThenClose(getContext().getString(R.string.par_errMsgServerNA));
                }
            } else {
                ParUtils.loadPublicCerts();
                ParUtils.loadNationalities();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Opens the default camera. If the first attempt throws, the static camera is released and the
     * open is tried once more. An exception from the second attempt is passed on to the caller.
     */
    public static Camera openCamera() {
        Camera cam;
        try {
            cam = Camera.open();
        } catch (Exception e) {
            e.printStackTrace();
            camera.release();
            cam = Camera.open();
        }
        return cam;
    }

    /**
     * Reads the language, colours and environment from the shared preferences. An unknown language
     * code falls back to index 1 and "zh", the same as the default.
     */
    private void loadPreferences() {
        SharedPreferences sp = getActivity().getSharedPreferences(AppConfig.PREFS_NAME, 0);
        String lang = sp.getString(AppConfig.LANG_KEY, AppConfig.LANG_ZH);
        AppConfig.currentLocale = sp.getString(AppConfig.LOCALE_KEY, AppConfig.LOCALE_DEFAULT);
        ParUtils.logInfo("DDD", lang);
        if (lang.equalsIgnoreCase(AppConfig.LANG_EN)) {
            languageIndex = 0;
            languageCode = "en";
            // Every branch passes the chosen language on. languageName is never assigned in this
            // class, so it is passed as it stands.
            saveLanguagePreference();
        } else if (lang.equalsIgnoreCase(AppConfig.LANG_ZH)) {
            languageIndex = 1;
            languageCode = "zh";
            saveLanguagePreference();
        } else if (lang.equalsIgnoreCase(AppConfig.LANG_CN)) {
            languageIndex = 2;
            languageCode = "cn";
            saveLanguagePreference();
        } else {
            languageIndex = 1;
            languageCode = "zh";
            saveLanguagePreference();
        }


        // Read a second time, with the same key and default as the first read above.
        AppConfig.currentLocale = sp.getString(AppConfig.LOCALE_KEY, AppConfig.LOCALE_DEFAULT);
        AppConfig.themeColor = sp.getString(AppConfig.THEME_KEY, AppConfig.THEME_DEFAULT);
        AppConfig.fontColor = sp.getString(AppConfig.FONT_KEY, AppConfig.FONT_DEFAULT);
        String env = sp.getString(AppConfig.ENV_KEY, AppConfig.ENV_DEFAULT);
        AppConfig.envRaw = env;
        // The raw setting is kept alongside the parsed environment, which decides between
        // prototype, UAT and production behaviour.
        AppConfig.environment = ParUtils.parseEnvironment(env);
    }


    private void initViews() {
        AppConfig.rootLayout = rootView
                .findViewById(R.id.RootView);
        // The stored token is used as a colour. Color.parseColor throws on a value it cannot
        // parse, and onCreateView catches that exception.
        AppConfig.currentLocale = ParUtils.readStoredToken(getContext());
        AppConfig.rootLayout.setBackgroundColor(Color.parseColor(AppConfig.currentLocale));
        setManualInputColor(AppConfig.themeColor);
        scanText = rootView.findViewById(R.id.scanText);
        manualInputButton = rootView.findViewById(R.id.btn_manualInput);

    }


    /**
     * Stores the page to go back to in static AppConfig, so showMainFragment returns there instead
     * of finishing the activity.
     */
    public static ReceiptFragment newInstance(int sectionNumber, Fragment returnFragment) {
        AppConfig.returnFragment = returnFragment;
        AppConfig.hasReturnFragment = true;
        ReceiptFragment fragment = new ReceiptFragment();
        Bundle args = new Bundle();
        args.putInt(AppConfig.ARG_FRAGMENT_INDEX, sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fully releases the camera and clears the static field, so the next createPreview4 opens a
     * new camera.
     */
    private void releaseCamera4() {
        ParUtils.logInfo("AAA", "releaseCamera()");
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
     * Expects an open camera. Its callers wrap it in try/catch, because camera may be null here.
     */
    private void resumeCamera4() {
        ParUtils.logInfo("AAA", "resumeCamera()");
        previewActive = true;
        camera.startPreview();
        camera.setPreviewCallback(previewCallback);
        camera.autoFocus(autoFocusCallback);
        scanSucceeded = false;
    }

    /**
     * Returns "" for null, and also for any value whose text is "null". This covers
     * JSONObject.NULL, whose toString is "null".
     */
    private String toStringOrEmpty(Object value) {
        String result = "";
        if (value != null) {
            String temp = value.toString();
            // compareTo is case-sensitive, so "NULL" or "Null" are kept as they are.
            if (temp.compareTo("null") != 0) {
                result = temp;
            }
        }
        return result;
    }


    private void saveLanguagePreference() {
        AppConfig.serviceApi.changeLanguageIfDifferent(getActivity(), AppConfig.sharedPrefs, languageName, languageCode, languageIndex);
    }


    /**
     * Sends a check-in request tagged with a fresh id. The reply arrives in onSuccess, which
     * accepts it only if its code equals this id.
     */
    private void checkInService() {
        try {
            String url = ParUtils.getServiceCheckInUrl(getActivity());
            AppConfig.timestampStr = Long.toString(System.currentTimeMillis());
            String nonce = Long.toString(System.currentTimeMillis());
            AppConfig.checkInUuid = "android" + "_" + AppConfig.timestampStr + "_" + nonce;
            ParUtils.logInfo("ServiceCheckInUUID", AppConfig.checkInUuid);
            JSONObject obj = ParUtils.newTwoPairJsonAlt(
                    "uuid", AppConfig.checkInUuid,
                    AppConfig.deviceKey, AppConfig.deviceValue);
            String body = obj.toString();
            new ServiceCheckInTask(getActivity(), this).execute(url, body);
        } catch (Exception e) {
            e.printStackTrace();
            ParUtils.logError("PAR", e.getMessage());
        }
    }

    /**
     * With a ticket already held, this sets the web service URL for the environment and goes
     * straight to the captcha page. Without a ticket it checks in first, and onSuccess continues
     * from there.
     */
    private void checkIn() {
        if (ParUtils.isNotBlank(AppConfig.ticketId)) {
            if (AppConfig.environment == ParUtils.Environment2.UAT) {
                AppConfig.serviceUrl = "https://staging.example/ws/";
            } else {
                AppConfig.serviceUrl = "https://production.example/ws/";
            }
            ParUtils.logInfo("ZBarScan", "The service is checked in");
            if (!cancelled) {
                replaceFragment(AppConfig.serviceApi.newCaptchaFragment(scanIndex, scanOffset, scanId, scannedData,
                        "", "", "", "", "", "", "",
                        "", "", "", "", "", ""));
            }
        } else {
            checkInService();
        }
    }

    /**
     * An invalid colour string is logged, and the button keeps its current colour.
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
     * Shows message over a stopped preview. Confirming the dialog switches to manual input and
     * adds that switch to the back stack.
     */
    private void showRetryAlert(String message) {
        // Failures to stop the preview are ignored, so the dialog still appears when there is no
        // camera.
        try {
            createPreview4();
            stopPreview4();
        } catch (Exception ignored) {
        }
        AppConfig.alertActive = false;
        Runnable action = new Runnable() {
            public void run() {
                try {
                    AppConfig.inputMode = 1;
                    replaceFragmentWithBackStack(AppConfig.serviceApi.newManualInputFragment(), AppConfig.ManualInputTag);
                } catch (Exception e2) {
                    e2.printStackTrace();
                    ParUtils.logError("ZBar", e2.getMessage());
                }
            }
        };
        ParUtils.showDialogWithAction(getActivity(), message, action);
    }


    /**
     * Confirming the dialog restarts the preview, so scanning continues on this page.
     */
    private void showAlertThenResume(String message) {
        ParUtils.logInfo("AAA", "showAlertDialog()");
        try {
            createPreview4();
            stopPreview4();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        AppConfig.alertActive = false;
        Runnable action = new Runnable() {
            public void run() {
                try {
                    resumeCamera4();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    ParUtils.logError("ZBar", e2.getMessage());
                }
            }
        };
        ParUtils.showDialogWithAction(getActivity(), message, action);
    }

    /**
     * Confirming the dialog leaves the scanner through showMainFragment.
     */
    private void showAlertThenRestart(String message) {
        ParUtils.logInfo("AAA", "showAlertDialog()");
        try {
            createPreview4();
            stopPreview4();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        AppConfig.alertActive = false;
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
     * Unlike the other alert helpers, this one does not catch camera errors, so a failure while
     * stopping the preview propagates before the dialog is shown.
     */
    private void showAlertThenClose(String message) {
        createPreview4();
        stopPreview4();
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
     * Leaves the preview as it is. Confirming the dialog opens the start page.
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
     * through createPreview4.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            ParUtils.logInfo("AAA", "onPause()");
            releaseCamera4();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bypass info reply. Bypass is enabled only when the flag is "Y" and the current time lies
     * strictly between the from and to times. Any parse or type error turns bypass off.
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
            if (!"Y".equals(bypass)) {
                AppConfig.bypassEnabled = false;
            } else {
                // Times look like "2024-01-31-18:30" and are read as Hong Kong time, whatever the
                // device's time zone is.
                fmt = new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.US);
                fmt.setTimeZone(TimeZone.getTimeZone("Asia/Hong_Kong"));
                Date fromDate = fmt.parse(from);
                Date toDate = fmt.parse(to);
                now = new Date();
                AppConfig.bypassEnabled = now.after(fromDate)
                        && now.before(toDate);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ParUtils.logError("InfoSelect", e.getMessage());
            AppConfig.bypassEnabled = false;
        } catch (Exception e2) {
            e2.printStackTrace();
            ParUtils.logError("LOG", e2.getMessage());
            AppConfig.bypassEnabled = false;
        }
    }

    /**
     * Counts one scanner visit when online. It then opens the camera, dismisses any leftover
     * alert, restarts the preview and installs the back-key handling.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppConfig.currentPage = ParUtils.PageId.ZBarScannerStartPageFragment;
        try {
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
            // Camera failures are ignored here, so the page still shows when the camera cannot be
            // opened.
            try {
                createPreview4();
            } catch (Exception ignored) {
            }
            if (null != AppConfig.activeAlert) {
                ParUtils.logInfo("AAA", "dismiss alert");
                AppConfig.activeAlert.dismiss();
            }
            try {
                resumeCamera4();
            } catch (Exception ignored) {
            }
        } catch (RuntimeException e3) {
            e3.printStackTrace();
        }
        // The view takes focus so that it receives key events. Back, on key release, leaves
        // through showMainFragment instead of the default back navigation.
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


        // If the app language changed while this page was away, the start page is opened so its
        // text is reloaded.
        if (!AppConfig.languageTag.equalsIgnoreCase(AppConfig.serviceApi.getLanguage())) {
            replaceFragment(AppConfig.serviceApi.newStartPageFragment());
        }
    }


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
     * Nationality list and certificate reply. Element 1 holds the PAR body and element 2 the FV
     * body. A body with no result key, or with a result other than OK, is replaced by the cached
     * copy before parsing.
     */
    @Override
    public void onResponse(JSONArray dataArrayList) {
        try {
            JSONObject bodyDataPar = (JSONObject) dataArrayList.get(1);
            JSONObject bodyDataFv = (JSONObject) dataArrayList.get(2);
            // Unmodified copies are taken before the bodies may be swapped for cached ones. Only
            // these copies are ever saved back to the cache.
            String copyBodyDataPar = bodyDataPar.toString();
            String copyBodyDataFv = bodyDataFv.toString();
            if (!bodyDataPar.has(AppConfig.RESULT_KEY)) {
                ParUtils.logError("StartPage", ParUtils.getQrErrorMessage(getActivity(),
                        ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9999));
                String str = ParUtils.getStringSetting(getActivity(), AppConfig.PAR_DATA_KEY);
                bodyDataPar = new JSONObject(str);
            } else if (!((String) bodyDataPar.get(AppConfig.RESULT_KEY)).equalsIgnoreCase(AppConfig.RESULT_OK)) {
                String str = ParUtils.getStringSetting(getActivity(), AppConfig.PAR_DATA_KEY);
                bodyDataPar = new JSONObject(str);
            }

            AppConfig.prfnArray = ParUtils.parseNationalityList(bodyDataPar, "PRFN");
            AppConfig.prfvArray = ParUtils.parseNationalityList(bodyDataPar, "PRFV");
            AppConfig.displayType = ParUtils.getNationalityType(bodyDataPar, "displayType");
            ParUtils.logInfo("DDD", "parDisplayType: " + AppConfig.displayType);
            AppConfig.prfnEn = ParUtils.buildNameToAbbrMap(AppConfig.prfnArray, "en");
            AppConfig.prfnTc = ParUtils.buildNameToAbbrMap(AppConfig.prfnArray, "tc");
            AppConfig.prfnSc = ParUtils.buildNameToAbbrMap(AppConfig.prfnArray, "sc");
            AppConfig.prfvEn = ParUtils.buildNameToAbbrMap(AppConfig.prfvArray, "en");
            AppConfig.prfvTc = ParUtils.buildNameToAbbrMap(AppConfig.prfvArray, "tc");
            AppConfig.prfvSc = ParUtils.buildNameToAbbrMap(AppConfig.prfvArray, "sc");
            AppConfig.prfnEnMap = ParUtils.buildAbbrToNameMap(AppConfig.prfnArray, "en");
            AppConfig.prfnTcMap = ParUtils.buildAbbrToNameMap(AppConfig.prfnArray, "tc");
            AppConfig.prfnScMap = ParUtils.buildAbbrToNameMap(AppConfig.prfnArray, "sc");
            AppConfig.prfvEnMap = ParUtils.buildAbbrToNameMap(AppConfig.prfvArray, "en");
            AppConfig.prfvTcMap = ParUtils.buildAbbrToNameMap(AppConfig.prfvArray, "tc");
            AppConfig.prfvScMap = ParUtils.buildAbbrToNameMap(AppConfig.prfvArray, "sc");

            // only a successful, non-empty response replaces the cached copy
            JSONObject parCopy = new JSONObject(copyBodyDataPar);
            if (parCopy.has(AppConfig.RESULT_KEY)
                    && ((String) parCopy.get(AppConfig.RESULT_KEY)).equalsIgnoreCase(AppConfig.RESULT_OK)
                    && AppConfig.prfnEn.size() > 0 && AppConfig.prfvEn.size() > 0) {
                ParUtils.saveStringSetting(getActivity(), AppConfig.PAR_DATA_KEY, copyBodyDataPar);
            }
            if (!bodyDataFv.has(AppConfig.RESULT_KEY)) {
                ParUtils.logError("StartPage", ParUtils.getQrErrorMessage(getActivity(),
                        ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9999));
                String str = ParUtils.getStringSetting(getActivity(), AppConfig.FV_DATA_KEY);
                bodyDataFv = new JSONObject(str);
            } else if (!((String) bodyDataFv.get(AppConfig.RESULT_KEY)).equalsIgnoreCase(AppConfig.RESULT_OK)) {
                String str = ParUtils.getStringSetting(getActivity(), AppConfig.FV_DATA_KEY);
                bodyDataFv = new JSONObject(str);
            }
            AppConfig.parCerts = ParUtils.parsePrfnCerts(bodyDataFv);
            AppConfig.fvCerts = ParUtils.parseFvPublicCerts(bodyDataFv);
            JSONObject fvCopy = new JSONObject(copyBodyDataFv);
            if (fvCopy.has(AppConfig.RESULT_KEY)
                    && ((String) fvCopy.get(AppConfig.RESULT_KEY)).equalsIgnoreCase(AppConfig.RESULT_OK)
                    && AppConfig.parCerts.size() > 0 && AppConfig.fvCerts.size() > 0) {
                ParUtils.saveStringSetting(getActivity(), AppConfig.FV_DATA_KEY, copyBodyDataFv);
                ParUtils.logInfo("PAR", "downloadParData success");
                // The status request starts only after a fresh, non-empty certificate set has been
                // cached. When fallback data was used, it does not start.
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
     * retryable type checks in again until maxByScanRetries is reached.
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
                errMsg = (String) httpResult4.get(AppConfig.CODE_KEY);
                if (!errMsg.equalsIgnoreCase(AppConfig.CODE_VALID)) {
                    errMsg = ParUtils.getQrErrorMessage(getActivity(),
                            ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9405);
                    ParUtils.logError("PARByScan", errMsg);
                    if (!cancelled) {
                        showAlertThenClose(errMsg);
                    }
                } else {
                    result = (String) httpResult4.get(AppConfig.ERROR_TYPE_KEY);
                    addressPresent = httpResult4.has(AppConfig.ERROR_MSG_KEY);
                    String errName = "";
                    if (addressPresent) {
                        Object data = httpResult4.get(AppConfig.ERROR_MSG_KEY);
                        // An explicit JSON null for the error message is treated like a missing
                        // one, and leaves errName empty.
                        if (data != JSONObject.NULL) {
                            errName = (String) httpResult4.get(AppConfig.ERROR_MSG_KEY);
                        }
                    }
                    if (result.equalsIgnoreCase(AppConfig.ERR_NOT_FOUND)
                            || result.equalsIgnoreCase(AppConfig.ERR_TIMEOUT)
                            || result.equalsIgnoreCase(AppConfig.ERR_RETRY)) {
                        if (!cancelled) {
                            byScanRetries++;
                            // Example: with a limit of 3, the first two retryable replies check in
                            // again, and the third shows MA9701 and resets the count to 0.
                            if (byScanRetries < AppConfig.maxByScanRetries) {
                                checkInService();
                            } else {
                                byScanRetries = 0;
                                errMsg = ParUtils.getQrErrorMessage(getActivity(),
                                        ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9701);
                                showAlertThenClose(errMsg);
                            }
                        }
                    } else if (result.equalsIgnoreCase(AppConfig.ERR_SYSTEM)
                            || result.equalsIgnoreCase(AppConfig.ERR_SYSTEM2)
                            || result.equalsIgnoreCase(AppConfig.ERR_SYSTEM3)) {
                        errMsg = ParUtils.formatServerError(getActivity(),
                                ParUtils.getServerErrorMessage(getActivity(), ParUtils.ServerError.SYSTEM_BUSY), result);
                        ParUtils.logError("PARByScan", errMsg);
                        if (!cancelled) {
                            showAlertThenClose(errMsg);
                        }
                    } else if (result.equalsIgnoreCase(AppConfig.ERR_MESSAGE)) {
                        errMsg = ParUtils.formatServerErrorDetail(getActivity(),
                                ParUtils.getServerErrorMessage(getActivity(),
                                        ParUtils.ServerError.SYSTEM_BUSY), result, errName);
                        ParUtils.logError("PARByScan", errMsg);
                        if (!cancelled) {
                            showAlertThenClose(errMsg);
                        }
                    } else if (httpResult4.has(AppConfig.PAR_RECORD_KEY)) {
                        JSONObject par_record = httpResult4.getJSONObject(AppConfig.PAR_RECORD_KEY);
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
                        long i = par_record.getLong(AppConfig.PAR_ID_KEY);
                        Object dataFile = par_record.get(AppConfig.PAR_NULL_KEY);
                        // A JSON null for the detail field means no matching record. The no-match
                        // alert then returns the user to the start page.
                        if (dataFile == JSONObject.NULL) {
                            errMsg = getContext().getString(R.string.par_PAR_NO_MATCH_RECORD);
                            if (!cancelled) {
                                showNoMatchAlert(errMsg);
                            }
                        } else {
                            long dateApplied = par_record.getLong(AppConfig.PAR_DATE_KEY);
                            parName = toStringOrEmpty(par_record.get(AppConfig.PAR_NAME_KEY));
                            JSONObject dataFile2;
                            // Always true at this point, because get above would already have
                            // thrown if the key were missing.
                            if (par_record.has(AppConfig.PAR_NULL_KEY)) {
                                dataFile2 = par_record.getJSONObject(AppConfig.PAR_NULL_KEY);
                                formatDob = toStringOrEmpty(dataFile2.get(AppConfig.DETAIL_DOB_KEY));
                                nationality = toStringOrEmpty(dataFile2.get(AppConfig.DETAIL_GENDER_KEY));
                                namesEn = toStringOrEmpty(dataFile2.get(AppConfig.DETAIL_NAT_KEY));
                                namesEn = ParUtils.lookupNatName(namesEn);
                                parGender = toStringOrEmpty(dataFile2.get(AppConfig.DETAIL_EXPIRY_KEY));
                                parExpiryDate = toStringOrEmpty(dataFile2.get(AppConfig.DETAIL_FLAG_KEY));
                                parImageFlag = "";
                                // The first present, non-null remark among keys A, B and C is
                                // used. If none is present, the remark is "".
                                if (dataFile2.has(AppConfig.REMARK_KEY_A)
                                        && dataFile2.get(AppConfig.REMARK_KEY_A) != JSONObject.NULL) {
                                    parImageFlag = (String) dataFile2.get(AppConfig.REMARK_KEY_A);
                                } else if (dataFile2.has(AppConfig.REMARK_KEY_B)
                                        && dataFile2.get(AppConfig.REMARK_KEY_B) != JSONObject.NULL) {
                                    parImageFlag = (String) dataFile2.get(AppConfig.REMARK_KEY_B);
                                } else if (dataFile2.has(AppConfig.REMARK_KEY_C)
                                        && dataFile2.get(AppConfig.REMARK_KEY_C) != JSONObject.NULL) {
                                    parImageFlag = (String) dataFile2.get(AppConfig.REMARK_KEY_C);
                                }
                                parLabels = parImageFlag;
                                parPhoto = toStringOrEmpty(dataFile2.get(AppConfig.PHOTO_KEY));
                            } else {
                                parPhoto = "";
                                parGender = "";
                            }

                            if (!cancelled) {
                                AppConfig.lastInputPage = ParUtils.InputPage.ZBarScannerFragment;
                                // The result fragment receives the values in the order shown,
                                // which is not the order in which they were read.
                                replaceFragment(AppConfig.serviceApi.newParResultFragment(parExpiryDate, namesEn, formatDob,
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
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        }
    }

    /**
     * The task's message is shown in a plain OK alert, unless the user has cancelled.
     */
    @Override
    public void onError2(String... args) {
        if (!cancelled) {
            AppConfig.serviceApi.showAlert(alertBuilder, "",
                    args[0], null, getContext().getString(R.string.par_txtMsgOK));
            alertBuilder.show();
        }
    }

    /**
     * FV lookup reply. It follows the same steps as the PAR reply: result OK, then code valid,
     * then error type, then the record. Retries are counted in fvRetries against maxFvRetries.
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
                errMsg = (String) result2.get(AppConfig.FV_CODE_KEY);
                if (!errMsg.equalsIgnoreCase(AppConfig.FV_CODE_VALID)) {
                    errMsg = ParUtils.getQrErrorMessage(getActivity(),
                            ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9407);
                    ParUtils.logError("FVByScan", errMsg);
                    if (!cancelled) {
                        showAlertThenClose(errMsg);
                    }
                } else {
                    errMsg = (String) result2.get(AppConfig.ERROR_TYPE_KEY);
                    if (errMsg.equalsIgnoreCase(AppConfig.ERR_NOT_FOUND)
                            || errMsg.equalsIgnoreCase(AppConfig.ERR_TIMEOUT)
                            || errMsg.equalsIgnoreCase(AppConfig.ERR_RETRY)) {
                        ParUtils.logInfo("FVByScanErr", errMsg);
                        if (!cancelled) {
                            fvRetries++;
                            if (fvRetries < AppConfig.maxFvRetries) {
                                checkInService();
                            } else {
                                fvRetries = 0;
                                errMsg = ParUtils.getQrErrorMessage(getActivity(),
                                        ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9701);
                                showAlertThenClose(errMsg);
                            }
                        }
                    } else if (errMsg.equalsIgnoreCase(AppConfig.ERR_SYSTEM)
                            || errMsg.equalsIgnoreCase(AppConfig.ERR_SYSTEM2)
                            || errMsg.equalsIgnoreCase(AppConfig.ERR_SYSTEM3)) {
                        errMsg = ParUtils.formatServerError(getActivity(),
                                ParUtils.getServerErrorMessage(getActivity(), ParUtils.ServerError.SYSTEM_BUSY), errMsg);
                        ParUtils.logError("FVByScan", errMsg);
                        if (!cancelled) {
                            showAlertThenClose(errMsg);
                        }
                    } else if (errMsg.equalsIgnoreCase(AppConfig.ERR_MESSAGE)) {
                        String errName = "";
                        if (result2.has(AppConfig.ERROR_MSG_KEY)) {
                            Object resultData = result2.get(AppConfig.ERROR_MSG_KEY);
                            if (resultData != JSONObject.NULL) {
                                errName = (String) result2.get(AppConfig.ERROR_MSG_KEY);
                            }
                        }
                        errMsg = ParUtils.formatServerErrorDetail(getActivity(),
                                ParUtils.getServerErrorMessage(getActivity(), ParUtils.ServerError.SYSTEM_BUSY), errMsg, errName);
                        ParUtils.logError("FVByScan", errMsg);
                        if (!cancelled) {
                            showAlertThenClose(errMsg);
                        }
                    } else if (result2.has(AppConfig.FV_RECORD_KEY)) {
                        JSONObject fv_record = result2.getJSONObject(AppConfig.FV_RECORD_KEY);
                        String fvNat = "";
                        String fvName = "";
                        String fvExpiry = "";
                        long i = fv_record.getLong(AppConfig.FV_ID_KEY);
                        Object appliedValue = fv_record.get(AppConfig.FV_NULL_KEY);
                        // A JSON null date means no matching FV record.
                        if (appliedValue == JSONObject.NULL) {
                            errMsg = getContext().getString(R.string.par_FV_NO_MATCH_RECORD);
                            if (!cancelled) {
                                showNoMatchAlert(errMsg);
                            }
                        } else {
                            long dateApplied2 = fv_record.getLong(AppConfig.FV_NULL_KEY);
                            fvName = (String) fv_record.get(AppConfig.FV_NAME_KEY);
                            fvNat = (String) fv_record.get(AppConfig.FV_NAT_KEY);
                            fvNat = ParUtils.localize(fvNat);
                            fvExpiry = (String) fv_record.get(AppConfig.FV_EXPIRY_KEY);
                            if (!cancelled) {
                                AppConfig.pendingInputPage = ParUtils.InputPage.ZBarScannerFragment;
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
     * Returns to the page stored by newInstance. If no page was stored, the activity is finished.
     */
    @Override
    public void showMainFragment() {
        if (null != AppConfig.returnFragment) {
            replaceFragmentNamed(AppConfig.returnFragment, AppConfig.returnTag);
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
     * Check-in reply. It is accepted only if its code equals the id sent by checkInService. A
     * suspension status shows an alert. A ticket reply stores the ticket and service URL and then
     * opens the captcha page.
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

                String output2 = (String) result3.get(AppConfig.SC_CODE_KEY);
                if (!output2.equalsIgnoreCase(AppConfig.checkInUuid)) {
                    errMsg = ParUtils.getQrErrorMessage(getActivity(),
                            ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9402);
                    ParUtils.logError("ZBarScan", errMsg);
                    if (!cancelled) {
                        showAlertThenClose(errMsg);
                    }
                } else {

                    String checkinStatus = (String) result3.get(AppConfig.ERROR_TYPE_KEY);
                    if (checkinStatus.equalsIgnoreCase(AppConfig.STATUS_TYPE_SERVICE)) {

                        output = (String) result3.get(AppConfig.STATUS_KIND_KEY);
                        if (output.equalsIgnoreCase(AppConfig.STATUS_KIND_SERVICE)) {
                            JSONObject checkinData = result3.getJSONObject(AppConfig.STATUS_DETAIL_KEY);
                            String checkinState = (String) checkinData.get(AppConfig.STATUS_STATE_KEY);
                            if (checkinState.equalsIgnoreCase(AppConfig.STATE_SUSPEND_URGENT)) {

                                errMsg = getContext().getString(R.string.par_SERVICE_STATUS_SUSPEND_URGENT);
                                ParUtils.logInfo("ZBarScan", errMsg);
                                if (!cancelled) {
                                    showAlertThenClose(getContext().getString(R.string.par_SERVICE_STATUS_SUSPEND_URGENT));
                                }
                            } else if (checkinState.equalsIgnoreCase(AppConfig.STATE_SUSPEND_SCHEDULED)) {

                                // These casts need the JSON values to be whole numbers that
                                // org.json reads as Long. An Integer value throws a
                                // ClassCastException, which is caught below and shown as an alert.
                                long startTime = (Long) checkinData.get(AppConfig.STATUS_START_KEY);
                                long endTime = (Long) checkinData.get(AppConfig.STATUS_END_KEY);
                                String note = (String) checkinData.get(AppConfig.STATUS_NOTE_KEY);

                                // Only the end time is used in the message. The start time and the
                                // note are read but not shown.
                                String message = ParUtils.formatDateTime(getActivity(), AppConfig.languageTag, endTime,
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
                        } else if (output.equalsIgnoreCase(AppConfig.STATUS_KIND_OTHER)) {
                            errMsg = ParUtils.formatServerError(getActivity(),
                                    ParUtils.getServerErrorMessage(getActivity(), ParUtils.ServerError.SYSTEM_BUSY), checkinStatus);
                            ParUtils.logError("ZBarScan", errMsg);
                            if (!cancelled) {
                                showAlertThenClose(errMsg);
                            }
                        }
                    } else if (checkinStatus.equalsIgnoreCase(AppConfig.ERR_SYSTEM)
                            || checkinStatus.equalsIgnoreCase(AppConfig.ERR_SYSTEM2)) {
                        errMsg = ParUtils.formatServerError(getActivity(),
                                ParUtils.getServerErrorMessage(getActivity(), ParUtils.ServerError.SYSTEM_BUSY),
                                checkinStatus);
                        ParUtils.logError("ZBarScan", errMsg);
                        if (!cancelled) {
                            showAlertThenClose(errMsg);
                        }
                    } else {

                        output = (String) result3.get(AppConfig.STATUS_KIND_KEY);
                        if (output.equalsIgnoreCase(AppConfig.TICKET_KIND)) {

                            AppConfig.ticketId = (String) result3.get(AppConfig.TICKET_ID_KEY);
                            AppConfig.serviceUrl = (String) result3.get(AppConfig.TICKET_URL_KEY);
                            AppConfig.ticketNote = "";
                            AppConfig.ticketRef = AppConfig.ticketId;
                            AppConfig.ticketExtra = "";
                            AppConfig.ticketExtra2 = "";
                            ParUtils.logInfo("ZBarScan", "TicketId is " + AppConfig.ticketId);
                            // In UAT the host in the returned URL is replaced by a fixed address.
                            if (AppConfig.environment == ParUtils.Environment2.UAT) {
                                AppConfig.serviceUrl = AppConfig.serviceUrl.replace("staging-node.example", "10.26.201.117");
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
     * Version check reply. Element 1 holds the service status and element 2 the version alert. A
     * status that is not OK falls back to the cached copy, and a fresh OK status is cached.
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
            // The localized messages are read from the raw reply before any fallback. If they are
            // missing, a JSONException ends handling.
            JSONObject alertMessage = (JSONObject) bodyData1.get("alertMessage");
            urlEn = alertMessage.getString("en");
            urlTc = alertMessage.getString("tc");
            urlSc = alertMessage.getString("sc");
            // While a global alert is active, its message is shown and the rest of the reply is
            // ignored.
            if (AppConfig.alertActive) {
                showAlertThenRestart(AppConfig.alertMessage);
            } else {
                if (!bodyData1.has(AppConfig.RESULT_KEY)) {
                    ParUtils.logError("ZBarScan", ParUtils.getQrErrorMessage(getActivity(),
                            ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9001));
                    String str = ParUtils.getStringSetting(getActivity(), AppConfig.SERVICE_STATUS_KEY);
                    bodyData1 = new JSONObject(str);
                } else if (!((String) bodyData1.get(AppConfig.RESULT_KEY)).equalsIgnoreCase(AppConfig.RESULT_OK)) {
                    String str = ParUtils.getStringSetting(getActivity(), AppConfig.SERVICE_STATUS_KEY);
                    bodyData1 = new JSONObject(str);
                }
                String versionAlert = (String) bodyData2.get(AppConfig.VERSION_ALERT_KEY);
                AppConfig.allowedVersions = ParUtils.parseBlackList(bodyData1);

                JSONObject bodyCopy = new JSONObject(copyBodyData1);
                if (bodyCopy.has(AppConfig.RESULT_KEY)
                        && ((String) bodyCopy.get(AppConfig.RESULT_KEY)).equalsIgnoreCase(AppConfig.RESULT_OK)) {
                    ParUtils.saveStringSetting(getActivity(), AppConfig.SERVICE_STATUS_KEY, copyBodyData1);
                }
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
     * Status reply. It is accepted only if its code equals the id from sendUuidRequest. Each error
     * or suspension leads to an alert that returns to the previous page. A normal ticket status
     * starts the bypass download and the version check.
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
                String code = (String) data.get(AppConfig.STATUS_CODE_KEY);
                if (!code.equalsIgnoreCase(AppConfig.statusUuid)) {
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
                    String statusType = (String) data.get(AppConfig.ERROR_TYPE_KEY);
                    if (statusType.equalsIgnoreCase(AppConfig.STATUS_TYPE_SERVICE)) {
                        String statusKind = (String) data.get(AppConfig.STATUS_KIND_KEY);
                        if (statusKind.equalsIgnoreCase(AppConfig.STATUS_KIND_SERVICE)) {
                            JSONObject detail = data.getJSONObject(AppConfig.STATUS_DETAIL_KEY);
                            String state = (String) detail.get(AppConfig.STATUS_STATE_KEY);
                            if (state.equalsIgnoreCase(AppConfig.STATE_SUSPEND_URGENT)) {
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
                            } else if (state.equalsIgnoreCase(AppConfig.STATE_SUSPEND_SCHEDULED)) {
                                // Needs Long values, as in onSuccess. A mismatch is caught below,
                                // and only logged.
                                long startTime = (Long) detail.get(AppConfig.STATUS_START_KEY);
                                long endTime = (Long) detail.get(AppConfig.STATUS_END_KEY);
                                String msg = (String) detail.get(AppConfig.STATUS_NOTE_KEY);

                                String message = ParUtils.formatDateTime(getActivity(), AppConfig.languageTag, endTime,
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
                        } else if (statusKind.equalsIgnoreCase(AppConfig.STATUS_KIND_OTHER)) {
                            String err = ParUtils.formatServerError(getActivity(),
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
                    } else if (statusType.equalsIgnoreCase(AppConfig.ERR_SYSTEM)
                            || statusType.equalsIgnoreCase(AppConfig.ERR_SYSTEM2)) {
                        String err = ParUtils.formatServerError(getActivity(),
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
                            && ((String) data.get(AppConfig.STATUS_KIND_KEY)).equalsIgnoreCase(AppConfig.TICKET_KIND)) {
                        ParUtils.logInfo("AppInfoSelect", "The e-Service status is normal");
                        try {

                            createPreview4();
                            downloadCpInfo();
                            // The version check is sent with the scan channel code.
                            submitParRequest(ParUtils.getChannelCode(ParUtils.RequestChannel.SCAN));
                        } catch (Exception ignored) {
                            // If setting up the camera or the requests fails, the preview area is
                            // painted black instead.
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

    @Override
    public void onMessage(String... args) {
        if (!cancelled) {
            AppConfig.serviceApi.showAlert(alertBuilder, "",
                    args[0], null, getContext().getString(R.string.par_txtMsgOK));
            alertBuilder.show();
        }
    }

    @Override
    public void onError(String... args) {
        if (!cancelled) {
            AppConfig.serviceApi.showAlert(alertBuilder, "",
                    args[0], null, getResources().getString(R.string.par_txtMsgOK));
            alertBuilder.show();
        }
    }

    @Override
    public void onManualInputError(String... args) {
        if (!cancelled) {
            AppConfig.serviceApi.showAlert(alertBuilder, "",
                    args[0], null, getContext().getString(R.string.par_txtMsgOK));
            alertBuilder.show();
        }
    }

    @Override
    public void onTimeout() {
        cancelled = false;
        progressDialog.show();
    }


    /**
     * The section number is stored globally. Preferences are read before the view is created,
     * because initViews uses the theme colour.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            AppConfig.fragmentIndex = getArguments().getInt(AppConfig.ARG_FRAGMENT_INDEX);
        }
        AppConfig.navIndex = 0;
        loadPreferences();
    }

    @Override
    public void onComplete() {
        cancelled = false;
        progressDialog.show();
    }

    /**
     * Builds the page and the scanner. The listed setConfig calls are fixed scanner settings and
     * run before any frame is scanned. The data download starts last, once the dialogs it may use
     * exist.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.par_my_cameraview, container, false);
        try {
            initViews();
            FrameLayout preview = rootView.findViewById(R.id.cameraPreview);
            scanText = rootView.findViewById(R.id.scanText);
            manualInputButton = rootView.findViewById(R.id.btn_manualInput);
            handler = new Handler();
            progressDialog = new ProgressDialog(getActivity(), R.style.par_AlertDialogStyle);
            progressDialog.setMessage(getString(R.string.par_txtDownloading));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            alertBuilder = new AlertDialog.Builder(getActivity(), R.style.par_AlertDialogStyle);
            scanner = new ImageScanner();
            scanner.setConfig(0, 0, 0);
            scanner.setConfig(64, 0, 1);
            scanner.setConfig(0, 256, 3);
            scanner.setConfig(0, 257, 3);
            manualInputButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppConfig.manualInputFlag = false;
                    AppConfig.inputMode = 1;
                    replaceFragmentWithBackStack(AppConfig.serviceApi.newManualInputFragment(), AppConfig.ManualInputTag);
                }
            });
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getString(R.string.par_txtDownloadCancel),
                    new DialogInterface.OnClickListener() {

                        // Cancelling marks the request as cancelled, so later task callbacks stay
                        // silent. The page is left only if the progress dialog was still showing.
                        public void onClick(DialogInterface dialog, int which) {
                            cancelled = true;
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                                showMainFragment();
                            }

                        }
                    });
            downloadParData();
        } catch (Exception e2) {
            e2.printStackTrace();
            ParUtils.logError("PAR", e2.getMessage());
        }
        return rootView;
    }


    /**
     * Clears the root background so the view does not keep the drawable after it is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppConfig.rootLayout.setBackgroundDrawable(null);
        System.gc();
        Runtime.getRuntime().gc();
    }


}

/*
 * Runs a QR scanning screen: it opens the device camera, passes each preview frame to a ZBar
 * scanner that only reads QR codes, and acts on the first symbol it decodes. A code that passes
 * validation is sent to one of three places, depending on the build type and the text after index
 * 6: a demo or queue screen, a service check-in, or a PAR or FV lookup. Invalid codes are reported
 * to a hit counter and shown in an alert. Network results come back through callbacks. Each
 * callback checks the echoed uuid and the cancelled flag before it moves to another fragment or
 * shows a message. The static camera field, previewEnabled and a 1-second autofocus loop carry the
 * camera state across these calls. onPause releases the camera and onResume rebuilds it.
 */
package com.valneren.immdlibpar;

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
 * The four callback interfaces let the async tasks created here with this, the config, check-in,
 * PAR and FV tasks, report progress and results back to this fragment.
 */
public class ZBarScannerFragment extends ImmD_BaseClassActivity implements MessageCallback<String>, MessageCallback2<String>, ResultCallback<String>, ActionCallback<String> {
    static {
        // The native iconv library is loaded in the static initializer, so it is in the process
        // once per class load and before any instance builds an ImageScanner.
        System.loadLibrary("iconv");
    }

    View contentView;
    /**
     * One static handle is shared by every instance and by the static openCamera. Null means
     * released. Only releaseCamera3 sets it to null, and createPreview3 uses that null to decide
     * whether to open a new camera.
     */
    private static Camera camera;
    private CameraPreview cameraPreview;
    private Handler handler;

    TextView scanText;
    Button manualInputButton;
    ImageScanner scanner;
    /**
     * Set to true when a decoded code passes validation, and set back to false when resumeCamera3
     * restarts scanning.
     */
    private boolean scanValid = false;
    /**
     * Gates the autofocus loop. It is cleared wherever the preview stops and set again only in
     * resumeCamera3, so a pending autofocus runnable never focuses a stopped or released camera.
     */
    private boolean previewEnabled = true;

    /**
     * Records which lookup the last valid scan started. processScanResult sets it before it sends
     * the request.
     */
    private AppUtils.ScanMode scanMode = AppUtils.ScanMode.PAR_BY_SCAN;
    /**
     * Counts consecutive ticket or session failures for each lookup. processScanResult resets it
     * to 0 for each fresh scan, and the result handlers reset it to 0 once the limit is reached.
     */
    private int parRetryCount = 0;
    private int fvRetryCount = 0;

    /**
     * Queue number and sequence passed to the queue fragment after a check-in. A valid scan resets
     * them to -1 and 0.
     */
    private int queueNumber;
    private int queueSequence;
    /**
     * Sub id and full text of the last valid code. They are kept so processScanResult and
     * onServiceCheckInComplete can still use them after the frame callback returns.
     */
    private String scanSubId;
    private String scanData;

    /**
     * Created in onCreateView. startLoading, beginDownload and showProgress show it, and the
     * Cancel button and the result handlers' finally blocks dismiss it.
     */
    ProgressDialog progressDialog;
    AlertDialog.Builder alertBuilder;
    /**
     * Set by the Cancel button and cleared by each of the three progress-start callbacks. Result
     * handlers and dialog callbacks check it so a cancelled request changes nothing on screen.
     */
    boolean cancelled = false;

    /**
     * This runnable and autoFocusCallback form a loop: autoFocus, then the callback, then a 1000
     * ms delay, then this runnable, then autoFocus again. The loop ends as soon as the camera is
     * null or previewEnabled is false.
     */
    private Runnable autoFocusRunnable = new Runnable() {

        @Override
        public void run() {
            if (camera != null && previewEnabled)
                camera.autoFocus(autoFocusCallback);
        }
    };

    /**
     * Runs for every preview frame while it is set as the preview callback. resumeCamera3 attaches
     * it, and each stop path detaches it.
     */
    Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        public void onPreviewFrame(byte[] data, Camera camera) {

            // The preview size is read from the camera on every frame, so the image dimensions
            // always match the frame being scanned.
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();

            // Y800 tells ZBar to read the buffer as 8-bit gray samples, width times height bytes.
            // It scans the leading luminance plane of the frame; for example, a 640x480 preview
            // gives 307200 bytes to scan.
            Image image = new Image(size.width, size.height, "Y800");
            image.setData(data);

            // scanImage returns the number of symbols found, with 0 meaning none. Any nonzero
            // result is handled once, and the preview stops straight away.
            int result = scanner.scanImage(image);

            if (result != 0) {

                AppUtils.logDebug("AAA", "previewCb: stop preview");

                // Focus is cancelled first, then the callback is detached so no more frames
                // arrive, then the preview stops. These steps use the static camera field, not the
                // callback parameter.
                ZBarScannerFragment.camera.cancelAutoFocus();
                ZBarScannerFragment.camera.setPreviewCallback(null);
                ZBarScannerFragment.camera.stopPreview();
                // Clearing the flag stops the autofocus runnable from calling autoFocus on the
                // stopped preview.
                previewEnabled = false;

                AppUtils.logDebug("AAA", "previewCb: stopped");

                SymbolSet syms = scanner.getResults();

                // Input mode 0 marks camera input. The manual input button and the retry dialog
                // set it to 1.
                AppState.inputMode = 0;

                // only the first decoded symbol is used
                Iterator<Symbol> symIterator = syms.iterator();
                if (symIterator.hasNext()) {
                    String symData = symIterator.next().getData();
                    AppUtils.logDebug("AAA", symData);

                    // validateQrCode returns MA_OK for an accepted code. For any other value the
                    // else branch reports the code and shows an alert.
                    AppUtils.ErrorCode qrCode = AppUtils.validateQrCode(symData);
                    if (qrCode == AppUtils.ErrorCode.MA_OK) {
                        scanValid = true;
                        // Default queue values for a camera scan. They are passed unchanged to the
                        // queue fragment once a check-in succeeds.
                        queueNumber = -1;
                        queueSequence = 0;
                        // The sub id is the text from index 6 up to the first dot after it. For
                        // example, a code ABCDEFPRFN.rest has its dot at 10, which gives
                        // substring(6,10) = PRFN and selects the PAR path.
                        int qrSeparator = symData.indexOf(".", 6);
                        scanSubId = symData.substring(6,qrSeparator);
                        scanData = symData;

                        // Builds other than the prototype need a network connection to check the
                        // code. When there is none, a message is shown, and confirming it returns
                        // to the home screen.
                        if (AppState.buildType != AppUtils.BuildType.PROTOTYPE) {
                            if (AppState.mainActivity.isNetworkAvailable()) {
                                processScanResult();
                            } else {
                                showMessageWithRetry(getActivity().getString(R.string.par_errMsgServerNA));
                            }
                        } else { // prototype
                            // Prototype builds with demo scans left go straight to a result screen
                            // filled with fixed sample data, and each scan uses up one count.
                            if (AppState.demoScanCount > 0) {   // demo mode
                                AppState.demoScanCount--;
                                if (scanSubId.equalsIgnoreCase("PRFN")) { //PAR
                                    String demoDestination = getActivity().getString(R.string.par_txtDemoNAT);
                                    AppState.parResultSource = AppUtils.SourceScreen.ZBarScannerFragment;
                                    replaceFragment(AppState.mainActivity.newParResultFragment(
                                            "TD12345678901234567890123",
                                            demoDestination,
                                            "SURNAME",
                                            "G__ N__",
                                            "** *** 1990",
                                            "WWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWW",
                                            "20 Feb 2019",
                                            "PIAA-0000001-16(0)",
                                            0,
                                            0));
                                } else { // FV
                                    String demoNationality = getActivity().getString(R.string.par_txtDemoNAT);
                                    AppState.fvResultSource = AppUtils.SourceScreen.ZBarScannerFragment;
                                    replaceFragment(AppState.mainActivity.newFvResultFragment(
                                            "TD12345678901234567890123",
                                            demoNationality,
                                            "20 Mar 2001",
                                            "",
                                            System.currentTimeMillis(),
                                            System.currentTimeMillis()));
                                }
                            } else {
                                // When the prototype has no demo scans left, it opens the queue
                                // fragment with queue number -1, sequence 0 and blank fields.
                                replaceFragment(AppState.mainActivity.newQueueFragment(-1,0,scanSubId,symData,"","","","","","","","","","","","",""));
                            }
                        }
                    }
                    else {
                        // Invalid-code branch. It reports the error code to a hit-count URL, then
                        // shows the error alert whether or not the report succeeded.
                        try {
                            // The defaults are the MA1001 URL and id. The chain below replaces
                            // both for MA1002 through MA1007, so the MA1001 branch leaves them as
                            // they are.
                            String hitCountURL = getActivity().getString(R.string.par_INVALID_QR_MA1001_HIT_COUNT_URL).replace("@DOMAIN@","hitcount.example");
                            String hitCountId = "INVALID_QR_MA1001_HIT_COUNT";
                            if (qrCode == AppUtils.ErrorCode.MA1001) {
                                hitCountURL = getActivity().getString(R.string.par_INVALID_QR_MA1001_HIT_COUNT_URL).replace("@DOMAIN@","hitcount.example");
                            } else if (qrCode == AppUtils.ErrorCode.MA1002) {
                                hitCountURL = getActivity().getString(R.string.par_INVALID_QR_MA1002_HIT_COUNT_URL).replace("@DOMAIN@","hitcount.example");
                                hitCountId = "INVALID_QR_MA1002_HIT_COUNT";
                            } else if (qrCode == AppUtils.ErrorCode.MA1003) {
                                hitCountURL = getActivity().getString(R.string.par_INVALID_QR_MA1003_HIT_COUNT_URL).replace("@DOMAIN@","hitcount.example");
                                hitCountId = "INVALID_QR_MA1003_HIT_COUNT";
                            } else if (qrCode == AppUtils.ErrorCode.MA1004) {
                                hitCountURL = getActivity().getString(R.string.par_INVALID_QR_MA1004_HIT_COUNT_URL).replace("@DOMAIN@","hitcount.example");
                                hitCountId = "INVALID_QR_MA1004_HIT_COUNT";
                            } else if (qrCode == AppUtils.ErrorCode.MA1005) {
                                hitCountURL = getActivity().getString(R.string.par_INVALID_QR_MA1005_HIT_COUNT_URL).replace("@DOMAIN@","hitcount.example");
                                hitCountId = "INVALID_QR_MA1005_HIT_COUNT";
                            } else if (qrCode == AppUtils.ErrorCode.MA1006) {
                                hitCountURL = getActivity().getString(R.string.par_INVALID_QR_MA1006_HIT_COUNT_URL).replace("@DOMAIN@","hitcount.example");
                                hitCountId = "INVALID_QR_MA1006_HIT_COUNT";
                            } else if (qrCode == AppUtils.ErrorCode.MA1007) {
                                hitCountURL = getActivity().getString(R.string.par_INVALID_QR_MA1007_HIT_COUNT_URL).replace("@DOMAIN@","hitcount.example");
                                hitCountId = "INVALID_QR_MA1007_HIT_COUNT";
                            }
                            // A hit is sent only for the seven listed codes and only when the
                            // network is available. Any other code skips the report but still
                            // reaches the alert.
                            if (qrCode == AppUtils.ErrorCode.MA1001 ||
                                qrCode == AppUtils.ErrorCode.MA1002 ||
                                qrCode == AppUtils.ErrorCode.MA1003 ||
                                qrCode == AppUtils.ErrorCode.MA1004 ||
                                qrCode == AppUtils.ErrorCode.MA1005 ||
                                qrCode == AppUtils.ErrorCode.MA1006 ||
                                qrCode == AppUtils.ErrorCode.MA1007) {
                                if (AppState.mainActivity.isNetworkAvailable()) {
                                    AppUtils.logDebug("HITCOUNT", hitCountId);
                                    new HitCountTask(getActivity()).execute(hitCountURL);
                                }
                            }
                        } catch (Exception e){
                            // An exception while building or sending the hit is only logged, so
                            // the alert below still appears.
                            AppUtils.logError("HITCOUNT", e.getMessage());
                        }

                        // The alert keeps the preview stopped. Confirming it calls resumeCamera3,
                        // so scanning starts again on the same fragment.
                        showAlertDialog3(AppUtils.getErrorMessage(getContext(),AppUtils.ErrorType.MA_INVALID_QR_CODE, qrCode));
                    }
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d0();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All setup runs inside the outer try, so a failure is logged and the inflated view is
        // still returned.
        contentView = inflater.inflate(R.layout.par_my_cameraview, container, false);
        try {
            initViews();

            FrameLayout preview = (FrameLayout) contentView.findViewById(R.id.cameraPreview);
            scanText = (TextView) contentView.findViewById(R.id.scanText);
            manualInputButton = (Button) contentView.findViewById(R.id.btn_manualInput);
            // The Handler is created on the thread running onCreateView, and it carries the
            // delayed autofocus runnable.
            handler = new Handler();

            progressDialog = new ProgressDialog(getContext(), R.style.par_AlertDialogStyle);
            progressDialog.setMessage(getString(R.string.par_txtDownloading));
            progressDialog.setIndeterminate(true);
            // The dialog cannot be cancelled by back or an outside tap, so only its Cancel button
            // or a result handler closes it.
            progressDialog.setCancelable(false);

            alertBuilder = new AlertDialog.Builder(getContext(), R.style.par_AlertDialogStyle);

            scanner = new ImageScanner();
            // Symbol type 0 applies a setting to all symbologies. Every type is disabled first,
            // then only QR is enabled.
            scanner.setConfig(0, Config.ENABLE, 0);
            scanner.setConfig(Symbol.QRCODE,  Config.ENABLE, 1);
            // A density of 3 scans every third pixel row and column. This makes each frame faster
            // to scan at the cost of thoroughness.
            scanner.setConfig(0, Config.X_DENSITY, 3);
            scanner.setConfig(0, Config.Y_DENSITY, 3);

            manualInputButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flags record that input came from the manual screen. Adding the screen
                    // with a back stack lets back return to the scanner.
                    AppState.fromQrScan = false;
                    AppState.inputMode = 1;

                    replaceFragmentWithBackStack(AppState.mainActivity.newManualInputFragment(), AppState.manualInputTag);
                }
            });

            // Cancel sets the flag, hides the dialog and starts the stopped preview again. The
            // network task keeps running, but every result callback checks cancelled before it
            // changes the screen or shows a message.
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getActivity().getString(R.string.par_txtDownloadCancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    cancelled = true;
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    try {
                        // createPreview3 rebuilds the camera only when it is null. resumeCamera3
                        // then restarts the preview, the frame callback and the autofocus loop
                        // that the decode stopped.
                        createPreview3();
                        resumeCamera3();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            try {
                // If the camera cannot be opened or the preview built, the preview area turns
                // black and the config load below is skipped.
                camera = openCamera();
                cameraPreview = new CameraPreview(getContext(), camera, previewCallback, autoFocusCallback);
                preview.addView(cameraPreview);

                // The config request carries the scan-type parameter. Its result comes back
                // through onConfigComplete.
                loadConfig(AppUtils.getScanTypeParam(AppUtils.ScanType.SCAN));

            } catch (Exception e) {
                preview.setBackgroundColor(Color.BLACK);
            }
        }
        catch (Exception e){
            e.printStackTrace();
            AppUtils.logError("PAR", e.getMessage());
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // rootView is a global set by initViews. Its background drawable is cleared when this view
        // is destroyed.
        AppState.rootView.setBackgroundDrawable(null);

        System.gc();
        Runtime.getRuntime().gc();
    }

    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        public void onAutoFocus(boolean success, Camera camera) {
            // The next focus attempt is posted 1000 ms later whether or not focusing succeeded,
            // which keeps the camera refocusing while the preview runs.
            handler.postDelayed(autoFocusRunnable, 1000);
        }
    };

    /**
     * Camera.open() opens the first back-facing camera and returns null when there is none. On an
     * exception the static camera is released if held and the open is tried once more. A second
     * failure is not caught here, so it reaches the caller's try block.
     */
    public static Camera openCamera(){
        Camera c = null;
        try {
            c = Camera.open();
        }
        catch (Exception e){
            e.printStackTrace();
            if (camera != null) camera.release();
            c = Camera.open();
        }
        return c;
    }

    /**
     * Sets the shared rootView, the background color and the manual input text color, all of which
     * must exist before the rest of the view setup runs.
     */
    private void initViews() {
        AppState.rootView = (LinearLayout) contentView.findViewById(R.id.RootView);
        AppState.backgroundColor = AppUtils.getBackgroundColor(getActivity());
        // Color.parseColor throws on text it cannot parse. That exception reaches the try in
        // onCreateView.
        AppState.rootView.setBackgroundColor(Color.parseColor(AppState.backgroundColor));
        setManualInputColor(AppState.manualInputTextColor);
        scanText = (TextView) contentView.findViewById(R.id.scanText);
        manualInputButton = (Button) contentView.findViewById(R.id.btn_manualInput);
    }

    /**
     * Sends the FV check. The new uuid has the form android_<sessionTimestamp>_<millis> and is
     * stored in AppState.fvCheckUuid so onFvResult can reject responses that echo a different
     * uuid. For example, sessionTimestamp 1000 and msgId 2000 give android_1000_2000. Any failure
     * is only logged.
     */
    private void checkFvByQr(final String qrCodeContent) {
        try {
            String fvServiceURL;
            fvServiceURL = AppUtils.getServiceUrl(getContext(),"validityCheckFVbyQR.php");
            // DEV builds call the .php endpoint, and all other build types call the services/
            // path.
            fvServiceURL = (AppState.buildType == AppUtils.BuildType.DEV ?
                    AppUtils.getServiceUrl(getContext(),"validityCheckFVbyQR.php") :
                    AppUtils.getServiceUrl(getContext(),"services/validityCheckFVbyQR"));
            long msgId = System.currentTimeMillis();
            AppState.fvCheckUuid = "android_" + AppState.sessionTimestamp + "_" + Long.toString(msgId);
            AppUtils.logDebug("FVCheckByQRUUID",AppState.fvCheckUuid);

            // The header values held in AppState are sent as a JSON object string next to the
            // request body.
            JSONObject postContent = new JSONObject();
            postContent.put(AppState.ticketHeaderKey, AppState.ticketHeaderValue);
            postContent.put(AppState.sessionHeaderKey, AppState.sessionHeaderValue);
            postContent.put(AppState.signatureHeaderKey, AppState.signatureHeaderValue);
            postContent.put(AppState.tokenHeaderKey, AppState.tokenHeaderValue);

            String postData = AppUtils.buildFvCheckRequest("uuid", AppState.fvCheckUuid, "tokenId", AppState.ticketId, "qrCode", qrCodeContent).toString();
            new FvCheckTask(getContext(), this).execute(fvServiceURL, postContent.toString(), postData);

        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.logError("PAR", e.getMessage());
        }
    }

    /**
     * Sends the PAR check. It works like checkFvByQr, but stores the uuid in AppState.parCheckUuid
     * for onParResult to match.
     */
    private void checkParByQr(final String qrCodeContent) {
        try {
            String parServiceURL;
            parServiceURL = AppUtils.getServiceUrl(getContext(),"validityCheckPARbyQR.php");
            parServiceURL = (AppState.buildType == AppUtils.BuildType.DEV ?
                    AppUtils.getServiceUrl(getContext(),"validityCheckPARbyQR.php") :
                    AppUtils.getServiceUrl(getContext(),"services/validityCheckPARbyQR"));

            long msgId = System.currentTimeMillis();
            AppState.parCheckUuid = "android_" + AppState.sessionTimestamp + "_" + Long.toString(msgId);
            AppUtils.logDebug("PARCheckByQRUUID",AppState.parCheckUuid);

            JSONObject postContent = new JSONObject();
            postContent.put(AppState.ticketHeaderKey, AppState.ticketHeaderValue);
            postContent.put(AppState.sessionHeaderKey, AppState.sessionHeaderValue);
            postContent.put(AppState.signatureHeaderKey, AppState.signatureHeaderValue);
            postContent.put(AppState.tokenHeaderKey, AppState.tokenHeaderValue);

            String postData = AppUtils.buildParCheckRequest("uuid", AppState.parCheckUuid, "tokenId", AppState.ticketId, "qrCode", qrCodeContent).toString();
            new ParCheckTask(getContext(), this).execute(parServiceURL, postContent.toString(), postData);

        } catch (Exception e) {
            e.printStackTrace();

            AppUtils.logError("PAR", e.getMessage());
        }
    }

    /**
     * Acts only when the camera is null, which is the state after releaseCamera3. A camera that is
     * already open is kept, so callers can always run stopPreview3 or resumeCamera3 right after
     * this.
     */
    private void createPreview3() {
        AppUtils.logDebug("AAA", "createPreview()");

        if (camera == null) {
            AppUtils.logDebug("AAA", "createPreview(), camera null");

            camera = openCamera();
            cameraPreview = new CameraPreview(getContext(), camera, previewCallback, autoFocusCallback);

            FrameLayout preview = (FrameLayout) contentView.findViewById(R.id.cameraPreview);

            // The old preview view is bound to the released camera, so it is removed before the
            // new one is added.
            preview.removeAllViews();
            preview.addView(cameraPreview);

            AppUtils.logDebug("AAA", "createPreview(), create camera and preview");
        }
    }

    /**
     * Stops and releases the camera and clears the static handle, which lets createPreview3
     * rebuild it later. Does nothing when the camera is already null.
     */
    private void releaseCamera3() {
        AppUtils.logDebug("AAA", "releaseCamera()");

        if (camera != null) {
            AppUtils.logDebug("AAA", "releaseCamera(), camera not null");

            camera.cancelAutoFocus();
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;

            AppUtils.logDebug("AAA", "releaseCamera(), camera => null");

            // Clearing the flag stops any autofocus runnable already posted from touching the
            // released camera.
            previewEnabled = false;

            AppUtils.logDebug("AAA", "releaseCamera(), preview => false");
        }
    }

    /**
     * Needs a non-null camera; every caller wraps it in a try. The flag is set first and the
     * preview is started before autoFocus, because autoFocus is only valid while the preview is
     * active. Clearing scanValid marks the start of a new scan.
     */
    private void resumeCamera3() {
        AppUtils.logDebug("AAA", "resumeCamera()");

        previewEnabled = true;
        camera.startPreview();
        camera.setPreviewCallback(previewCallback);
        camera.autoFocus(autoFocusCallback);
        scanValid = false;
    }

    /**
     * Turns null, or any object whose text is the word null such as JSONObject.NULL, into an empty
     * string. Any other object gives its toString().
     */
    private String toSafeString(Object obj) {
        String result = "";
        if (obj != null) {
            String objString = obj.toString();
            result = (objString.compareTo("null") == 0 ? "" : objString);
        }
        return result;
    }

    /**
     * Starts a new session. Both sessionTimestamp and the uuid come from the current time, and
     * later PAR and FV uuids reuse this sessionTimestamp. The response is handled in
     * onServiceCheckInComplete.
     */
    private void serviceCheckIn() {
        try {
            String parServiceURL = AppUtils.getCheckInUrl(getContext());
            AppState.sessionTimestamp = Long.toString(System.currentTimeMillis());
            long msgId = System.currentTimeMillis();
            AppState.checkInUuid = "android_" + AppState.sessionTimestamp + "_" + Long.toString(msgId);
            AppUtils.logDebug("ServiceCheckInUUID",AppState.checkInUuid);

            String postData = AppUtils.buildCheckInRequest("uuid", AppState.checkInUuid, AppState.checkInParamKey, AppState.checkInParamValue).toString();
            new ServiceCheckInTask(getContext(), this).execute(
                    parServiceURL,
                    postData);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.logError("PAR", e.getMessage());
        }
    }

    /**
     * Without a valid ticket, the scan first goes through check-in, whose success leads to the
     * queue fragment. With a valid ticket, the sub id selects the PAR or FV lookup, and that
     * lookup's retry count starts at 0.
     */
    private void processScanResult() {
        if (!AppUtils.isValidToken(AppState.ticketId)) {
            serviceCheckIn();
        }
        else {
            if (scanSubId.equalsIgnoreCase("PRFN")) { //PAR
                this.scanMode = AppUtils.ScanMode.PAR_BY_SCAN;
                parRetryCount = 0;
                checkParByQr(scanData);
            } else { // FV
                this.scanMode = AppUtils.ScanMode.FV_BY_SCAN;
                fvRetryCount = 0;
                this.checkFvByQr(scanData);
            }
        }
    }

    /**
     * A color string that cannot be parsed is caught and logged here, and the button keeps its
     * layout color.
     */
    private void setManualInputColor(String manualInputTextColor){
        try {
            manualInputButton = (Button) contentView.findViewById(R.id.btn_manualInput);
            manualInputButton.setTextColor(Color.parseColor(manualInputTextColor));
        }catch (Exception e){
            AppUtils.logError("DDD", e.getMessage());
        }
    }

    /**
     * Makes sure a camera exists, then stops its preview so nothing scans while the message is
     * open. Confirming the message opens manual input with a back stack. Failures in the camera
     * steps are ignored.
     */
    private void showRetryDialog(String message){
        try {
            createPreview3();
            stopPreview3();
        }
        catch (Exception e){
        }

        // Clearing pendingAlert stops onConfigComplete from showing the same pending message
        // again.
        AppState.pendingAlert = false;

        Runnable command = new Runnable() {
            @Override
            public void run() {
                try {
                    AppState.inputMode = 1;
                    replaceFragmentWithBackStack(AppState.mainActivity.newManualInputFragment(), AppState.manualInputTag);
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.logError("ZBar", e.getMessage());
                }
            }
        };

        AppUtils.showMessageDialog(getContext(), message, command);
    }

    /**
     * Shows a message over a stopped preview. Confirming it calls resumeCamera3 and scanning
     * continues on this fragment.
     */
    private void showAlertDialog3(String message){
        AppUtils.logDebug("AAA", "showAlertDialog()");
        try {
            createPreview3();
            stopPreview3();
        }
        catch (Exception e){
            e.printStackTrace();
        }

        AppState.pendingAlert = false;

        Runnable command = new Runnable() {
            @Override
            public void run() {
                try {
                    resumeCamera3();
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.logError("ZBar", e.getMessage());
                }
            }
        };

        AppUtils.showMessageDialog(getContext(), message, command);
    }

    /**
     * Like showAlertDialog3, but confirming returns to the home screen with menu index 0, and
     * pendingAlert is left unchanged.
     */
    private void showMessageWithRetry(String message){
        createPreview3();
        stopPreview3();

        Runnable command = new Runnable() {
            @Override
            public void run() {
                try {
                    AppState.selectedMenuIndex = 0;
                    replaceFragment(AppState.mainActivity.newHomeFragment());
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.logError("ZBar", e.getMessage());
                }
            }
        };

        AppUtils.showMessageDialog(getContext(), message, command);
    }

    /**
     * Leaves the camera as it is. Confirming replaces this screen with a new scanner fragment,
     * which sets up its own camera and preview.
     */
    private void showNoMatch(String message) {
        Runnable command = new Runnable() {
            @Override
            public void run() {
                try {
                    replaceFragment(AppState.mainActivity.newScannerFragment());
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.logError("ZBar", e.getMessage());
                }
            }
        };

        AppUtils.showMessageDialog(getContext(), message, command);
    }

    /**
     * Confirming goes to the home screen, then pushes a web view. Language index 0 picks the EN
     * URL, 1 the ZH URL and anything else the CN URL.
     */
    private void showParResult(String message){
        createPreview3();
        stopPreview3();

        AppState.pendingAlert = false;

        Runnable command = new Runnable() {
            @Override
            public void run() {
                try {
                    AppState.selectedMenuIndex = 0;
                    replaceFragment(AppState.mainActivity.newHomeFragment());
                    String url = "";
                    if (AppUtils.getLanguageIndex(getContext(),AppState.languageKey) == 0){
                        url = getActivity().getString(R.string.par_INDIAN_PAR_URL_EN).replace("@DOMAIN@","portal.example");
                    } else if (AppUtils.getLanguageIndex(getContext(),AppState.languageKey) == 1) {
                        url = getActivity().getString(R.string.par_INDIAN_PAR_URL_ZH).replace("@DOMAIN@","portal.example");
                    } else {
                        url = getActivity().getString(R.string.par_INDIAN_PAR_URL_CN).replace("@DOMAIN@","portal.example");
                    }
                    pushFragment(AppState.mainActivity.newWebViewFragment(url));
                } catch (Exception e) {
                    e.printStackTrace();
                    AppUtils.logError("ZBar", e.getMessage());
                }
            }
        };

        AppUtils.showMessageDialog(getContext(), message, command);
    }

    /**
     * Needs a non-null camera. Callers run createPreview3 first so that one exists.
     */
    private void stopPreview3() {
        AppUtils.logDebug("AAA", "stopPreview()");

        camera.cancelAutoFocus();
        camera.setPreviewCallback(null);
        camera.stopPreview();

        previewEnabled = false;
    }

    /**
     * Prototype builds load nothing. Online, the config is fetched from the base URL plus the
     * activity's config path, and the result goes to onConfigComplete. Offline, the stored config
     * supplies the alert versions and a server-unavailable message is shown. If reading or parsing
     * the file fails, the catch logs it and no message appears.
     */
    private void loadConfig(String version) {
        try {
            if (AppState.buildType != AppUtils.BuildType.PROTOTYPE) {
                if (AppState.mainActivity.isNetworkAvailable()) {
                    String configEndpoint = AppUtils.getConfigBaseUrl(getContext()) + AppState.mainActivity.getConfigPath();
                    new ConfigLoadTask(getContext(), this).execute(configEndpoint, version);
                }
                else {
                    String configXml = AppUtils.readFromFile(getContext(), AppState.configFileName);
                    JSONObject configJson = new JSONObject(configXml);
                    AppState.alertVersions = AppUtils.parseAlertVersions(configJson);

                    showMessageWithRetry(getActivity().getString(R.string.par_errMsgServerNA));
                }
            }
        }
        catch (Exception e){
            AppUtils.logError("PAR", e.getMessage());
        }
    }

    // Callbacks

    @Override
    public void onConfigComplete(JSONArray configArray) {
        // The response array is expected to hold the main config at index 1 and the group
        // parameters at index 2.
        try {
            // The casts and indexes throw when the array is shorter or holds other types. Both
            // errors are caught and logged below.
            JSONObject mainConfig = (JSONObject) configArray.get(1);
            JSONObject groupParams = (JSONObject) configArray.get(2);

            // The downloaded text is captured before mainConfig may be replaced by the stored
            // copy. It is used later to restore and save the download.
            String mainConfigXml = mainConfig.toString();

            // A pending alert is shown as is. Parsing, saving and routing are all skipped.
            if (AppState.pendingAlert) {
                showAlertDialog3(AppState.pendingAlertMessage);
            }
            else {
                // fall back to the stored config when the downloaded one is not usable
                if (!mainConfig.has(AppState.statusKey)) {
                    String msg = AppUtils.getErrorMessage(getContext(), AppUtils.ErrorType.MA_SYSTEM_BUSY, AppUtils.ErrorCode.MA9001);
                    AppUtils.logError("ZBarScan", msg);
                    String content = AppUtils.readFromFile(getContext(), AppState.configFileName);
                    mainConfig = new JSONObject(content);
                }
                else if (!((String) mainConfig.get(AppState.statusKey)).equalsIgnoreCase(AppState.statusOk)) {
                    String content = AppUtils.readFromFile(getContext(), AppState.configFileName);
                    mainConfig = new JSONObject(content);
                }

                String requestId = (String) groupParams.get(AppState.requestIdKey);
                AppState.alertVersions = AppUtils.parseAlertVersions(mainConfig);
                // The three alert texts are read after the fallback, so the stored config also
                // gives them.
                JSONObject alertMessage = mainConfig.optJSONObject("alertMessage");
                if (alertMessage == null) {
                    alertMessage = new JSONObject();
                }
                String alertMessageEng = alertMessage.optString("en");
                String alertMessageTc = alertMessage.optString("tc");
                String alertMessageSc = alertMessage.optString("sc");
                // The downloaded object is restored, so the save check below looks at the download
                // and not at the fallback.
                mainConfig = new JSONObject(mainConfigXml);

                if (mainConfig.has(AppState.statusKey) && ((String) mainConfig.get(AppState.statusKey)).equalsIgnoreCase(AppState.statusOk)) {
                    // Only a download whose status is OK is saved, so the stored file keeps the
                    // last good config for later fallbacks.
                    AppUtils.writeToFile(getContext(), AppState.configFileName, mainConfigXml);
                }
                routeByVersion(requestId, alertMessageEng, alertMessageTc, alertMessageSc);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            AppUtils.logError("PAR", e.getMessage());
        }
        catch (Exception e) {
            e.printStackTrace();
            AppUtils.logError("PAR", e.getMessage());
        }
    }

    @Override
    public void onServiceCheckInComplete(JSONArray resultArray) {
        try {
            // Index 1 of the task's result array holds the response object.
            JSONObject obj = (JSONObject) resultArray.get(1);
            String resultXml = obj.toString();

            if (obj.has(AppState.statusKey) && ((String) obj.getString(AppState.statusKey)).equalsIgnoreCase(AppState.statusOk)) {
                // A response whose uuid differs from the one serviceCheckIn stored belongs to
                // another request. It is rejected with MA9402.
                if (!((String) obj.get(AppState.checkInUuidKey)).equalsIgnoreCase(AppState.checkInUuid)) {
                    String msg = AppUtils.getErrorMessage(getContext(), AppUtils.ErrorType.MA_SYSTEM_BUSY, AppUtils.ErrorCode.MA9402);
                    AppUtils.logError("ZBarScan", msg);
                    if (!cancelled) showMessageWithRetry(msg);
                } else {
                    String resultTag = (String) obj.get(AppState.resultTagKey);

                    // A certificate tag means the service is suspended or not ready. Suspension is
                    // urgent or scheduled, and any other suspend status gets MA9999.
                    if (resultTag.equalsIgnoreCase(AppState.resultTagCertificate)) {
                        String certificateCode = (String) obj.get(AppState.certificateCodeKey);
                        if (certificateCode.equalsIgnoreCase(AppState.certificateSuspended)) {
                            JSONObject certificateInfo = obj.getJSONObject(AppState.certificateInfoKey);
                            String isSuspended = (String) certificateInfo.get(AppState.suspendStatusKey);
                            if (isSuspended.equalsIgnoreCase(AppState.suspendUrgent)) {
                                String msg = "";
                                msg = getActivity().getString(R.string.par_SERVICE_STATUS_SUSPEND_URGENT);
                                AppUtils.logDebug("ZBarScan", msg);
                                if (!cancelled) showMessageWithRetry(msg);
                            }
                            else if (isSuspended.equalsIgnoreCase(AppState.suspendScheduled)) {
                                // getLong accepts any numeric JSON value, whether it was parsed
                                // as Integer or Long.
                                long startDate = certificateInfo.getLong(AppState.suspendStartDateKey);
                                long remainingTime = certificateInfo.getLong(AppState.suspendRemainingTimeKey);
                                String immSuspensionMsg =  (String) certificateInfo.get(AppState.suspendMessageKey);

                                // The scheduled message is built from the language, the remaining
                                // time and two string resources.
                                String msg = AppUtils.formatScheduledSuspendMessage(getContext(),AppState.language, remainingTime, getActivity().getString(R.string.par_SERVICE_STATUS_SUSPEND_SCHEDULED_1),getActivity().getString(R.string.par_SERVICE_STATUS_SUSPEND_SCHEDULED_2));

                                AppUtils.logDebug("ZBarScan", msg);
                                if (!cancelled) showMessageWithRetry(msg);
                            }
                            else {
                                String msg = AppUtils.getErrorMessage(getContext(), AppUtils.ErrorType.MA_SYSTEM_BUSY, AppUtils.ErrorCode.MA9999);
                                AppUtils.logError("ZBarScan", msg);
                                if (!cancelled) showMessageWithRetry(msg);
                            }
                        }
                        else if (certificateCode.equalsIgnoreCase(AppState.certificateNotReady)) {
                            String statusCode = AppUtils.getStatusCode(getContext(), AppUtils.ErrorKey.SYSTEM_BUSY);
                            String msg = AppUtils.formatStatusMessage(getContext(), statusCode, resultTag);
                            AppUtils.logError("ZBarScan", msg);
                            if (!cancelled) showMessageWithRetry(msg);
                        }
                    }
                    else if (resultTag.equalsIgnoreCase(AppState.resultTagTitleSystemError) ||
                            resultTag.equalsIgnoreCase(AppState.resultTagDestSystemError)) {
                        String statusCode = AppUtils.getStatusCode(getContext(), AppUtils.ErrorKey.SYSTEM_BUSY);
                        String msg = AppUtils.formatStatusMessage(getContext(), statusCode, resultTag);
                        AppUtils.logError("ZBarScan", msg);
                        if (!cancelled) showMessageWithRetry(msg);
                    }
                    else if (((String) obj.get(AppState.certificateCodeKey)).equalsIgnoreCase(AppState.certificateCheckedIn)) {
                        AppState.ticketId = (String) obj.get(AppState.ticketIdKey);
                        AppState.serviceUrl = (String) obj.get(AppState.serviceUrlKey);

                        AppState.tokenHeaderValue = "";
                        AppState.ticketHeaderValue = AppState.ticketId;
                        AppState.sessionHeaderValue = "";
                        AppState.signatureHeaderValue = "";

                        AppUtils.logDebug("ZBarScan", "TicketId received");
                        // UAT builds replace the host in the returned service URL.
                        if (AppState.buildType == AppUtils.BuildType.UAT) {
                            AppState.serviceUrl = AppState.serviceUrl.replace("service-uat.example", "10.26.201.117");
                        }

                        AppUtils.logDebug("ZBarScan", "The service is checked in");
                        // A successful check-in continues to the queue fragment with the scan data
                        // kept from the frame callback.
                        if (!cancelled)
                            replaceFragment(AppState.mainActivity.newQueueFragment(queueNumber, queueSequence,scanSubId,scanData,"","","","","","","","","","","","",""));
                    }

                }
            }
            else {
                // A missing or non-OK status gets MA9202.
                String msg = AppUtils.getErrorMessage(getContext(), AppUtils.ErrorType.MA_SYSTEM_BUSY, AppUtils.ErrorCode.MA9202);
                AppUtils.logError("ZBarScan", msg);
                if (!cancelled) showMessageWithRetry(msg);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            AppUtils.logError("PAR", e.getMessage());
            // Parse and cast failures show an alert prefixed with the method name. This alert does
            // not check cancelled, and confirming it resumes the camera.
            showAlertDialog3("[onServiceCheckInComplete] " + e.getMessage());
        }
        catch (Exception e) {
            e.printStackTrace();
            AppUtils.logError("PAR", e.getMessage());
            showAlertDialog3("[onServiceCheckInComplete] " + e.getMessage());
        }
        finally {
            // The progress dialog is closed on every path, including after exceptions.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onParResult(JSONArray resultArray) {
        try {
            JSONObject jsonObject = (JSONObject) resultArray.get(1);
            String resultJson = jsonObject.toString();

            // A missing or non-OK status gets MA9205. A uuid that differs from
            // AppState.parCheckUuid gets MA9405.
            if (!jsonObject.has(AppState.statusKey) || !((String) jsonObject.getString(AppState.statusKey)).equalsIgnoreCase(AppState.statusOk)) {
                String errMessage = AppUtils.getErrorMessage(getContext(), AppUtils.ErrorType.MA_SYSTEM_BUSY, AppUtils.ErrorCode.MA9205);
                AppUtils.logError("PARByScan", errMessage);
                if (!cancelled) showMessageWithRetry(errMessage);
            } else {
                if (!((String) jsonObject.get(AppState.parUuidKey)).equalsIgnoreCase(AppState.parCheckUuid)) {
                    String errMessage = AppUtils.getErrorMessage(getContext(), AppUtils.ErrorType.MA_SYSTEM_BUSY, AppUtils.ErrorCode.MA9405);
                    AppUtils.logError("PARByScan", errMessage);
                    if (!cancelled) showMessageWithRetry(errMessage);
                } else {
                    String resultTag = (String) jsonObject.get(AppState.resultTagKey);
                    String resultCode = "";
                    // The result code is optional. A missing key or a JSON null leaves it empty.
                    if (jsonObject.has(AppState.resultCodeKey) && jsonObject.get(AppState.resultCodeKey) != JSONObject.NULL) {
                        resultCode = (String) jsonObject.get(AppState.resultCodeKey);
                    }
                    if (resultTag.equalsIgnoreCase(AppState.resultTagTicketInvalid) ||
                        resultTag.equalsIgnoreCase(AppState.resultTagTicketExpired) ||
                        resultTag.equalsIgnoreCase(AppState.resultTagSessionExpired)) {
                        // check in again and retry, up to the configured limit
                        if (!cancelled) {
                            // For example, with parMaxRetry 3, the first two failures each start a
                            // new check-in. The third shows MA9701 and resets the count to 0.
                            // Cancelled requests neither count nor retry.
                            parRetryCount++;
                            if (parRetryCount < AppState.parMaxRetry) {
                                serviceCheckIn();
                            } else {
                                parRetryCount = 0;
                                String resultMessage = AppUtils.getErrorMessage(getContext(), AppUtils.ErrorType.MA_SYSTEM_BUSY, AppUtils.ErrorCode.MA9701);
                                showMessageWithRetry(resultMessage);
                            }
                        }
                    } else if (resultTag.equalsIgnoreCase(AppState.resultTagTitleSystemError) ||
                            resultTag.equalsIgnoreCase(AppState.resultTagDestSystemError) ||
                            resultTag.equalsIgnoreCase(AppState.resultTagSystemError)) {
                        String statusCode = AppUtils.getStatusCode(getContext(), AppUtils.ErrorKey.SYSTEM_BUSY);
                        String errMessage = AppUtils.formatStatusMessage(getContext(), statusCode, resultTag);
                        AppUtils.logError("PARByScan", errMessage);
                        if (!cancelled) showMessageWithRetry(errMessage);
                    } else if (resultTag.equalsIgnoreCase(AppState.resultTagStatusError)) {
                        String statusMessage = AppUtils.formatStatusMessageWithCode(getContext(), AppUtils.getStatusCode(getContext(), AppUtils.ErrorKey.SYSTEM_BUSY),
                                resultTag, resultCode);
                        AppUtils.logError("PARByScan", statusMessage);
                        if (!cancelled) showMessageWithRetry(statusMessage);
                    } else if (jsonObject.has(AppState.parResultKey)) {
                        JSONObject resultJSON = jsonObject.getJSONObject(AppState.parResultKey);
                        long trLastSeq = (long) resultJSON.getLong(AppState.parTrLastSeqKey);
                        // A JSON null passport means no matching record. The no-match message then
                        // offers a fresh scanner screen.
                        if (resultJSON.get(AppState.passportKey) == JSONObject.NULL) {
                            String parNoMatchResult = getActivity().getString(R.string.par_PAR_NO_MATCH_RECORD);
                            if (!cancelled) showNoMatch(parNoMatchResult);
                        } else {
                            long trSeq = (long) resultJSON.getLong(AppState.parTrSeqKey);
                            String recordStatus = toSafeString(resultJSON.get(AppState.parRecordStatusKey));
                            String passportNumber = "";
                            String passportDOB = "";
                            String passportName1 = "";
                            String passportName2 = "";
                            String passportNationality = "";
                            String passportIssueDate = "";
                            String passportExpiryDate = "";

                            if (resultJSON.has(AppState.passportKey)) {
                                JSONObject passportJSON = (JSONObject) resultJSON.getJSONObject(AppState.passportKey);

                                passportName1 = toSafeString(passportJSON.get(AppState.passportName1Key));
                                passportName2 = toSafeString(passportJSON.get(AppState.passportName2Key));
                                // Missing fields become empty strings through toSafeString. The
                                // date of birth is then formatted by AppUtils.
                                passportDOB = AppUtils.formatDateOfBirth(toSafeString(passportJSON.get(AppState.passportDobKey)));
                                passportNationality = toSafeString(passportJSON.get(AppState.passportNationalityKey));
                                passportNumber = toSafeString(passportJSON.get(AppState.passportNumberKey));

                                // The expiry is taken from the first of three keys that holds a
                                // non-null value. When none does, it stays empty.
                                if (passportJSON.has(AppState.passportExpiryDateKey) && passportJSON.get(AppState.passportExpiryDateKey) != JSONObject.NULL)
                                    passportExpiryDate = (String) passportJSON.get(AppState.passportExpiryDateKey);
                                else if (passportJSON.has(AppState.passportValidUntilKey) && passportJSON.get(AppState.passportValidUntilKey) != JSONObject.NULL)
                                    passportExpiryDate = (String) passportJSON.get(AppState.passportValidUntilKey);
                                else if (passportJSON.has(AppState.passportExpiryAltKey) && passportJSON.get(AppState.passportExpiryAltKey) != JSONObject.NULL)
                                    passportExpiryDate = (String) passportJSON.get(AppState.passportExpiryAltKey);

                                passportIssueDate = toSafeString(passportJSON.get(AppState.passportIssueDateKey));
                            }
                            if (!cancelled) {
                                AppState.parResultSource = AppUtils.SourceScreen.ZBarScannerFragment;
                                // The result screen is told that it came from this scanner before
                                // it replaces this fragment.
                                replaceFragment(AppState.mainActivity.newParResultFragment(
                                        passportNumber,
                                        passportDOB,
                                        passportName1,
                                        passportName2,
                                        passportNationality,
                                        passportExpiryDate,
                                        passportIssueDate,
                                        recordStatus,
                                        trLastSeq,
                                        trSeq));
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.logError("PAR", e.getMessage());
        }catch (Exception e) {
            e.printStackTrace();
            AppUtils.logError("PAR", e.getMessage());
        } finally {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onFvResult(JSONArray resultArray) {
        try {
            JSONObject jsonObject = (JSONObject) resultArray.get(1);
            String resultJson = jsonObject.toString();

            // Mirrors onParResult. A bad status gets MA9207, and a uuid that differs from
            // AppState.fvCheckUuid gets MA9407.
            if (!jsonObject.has(AppState.statusKey) || !((String) jsonObject.getString(AppState.statusKey)).equalsIgnoreCase(AppState.statusOk)) {
                String errMessage = AppUtils.getErrorMessage(getContext(), AppUtils.ErrorType.MA_SYSTEM_BUSY, AppUtils.ErrorCode.MA9207);
                AppUtils.logError("FVByScan", errMessage);
                if (!cancelled) showMessageWithRetry(errMessage);
            } else {
                if (!((String) jsonObject.get(AppState.fvUuidKey)).equalsIgnoreCase(AppState.fvCheckUuid)) {
                    String errMessage = AppUtils.getErrorMessage(getContext(), AppUtils.ErrorType.MA_SYSTEM_BUSY, AppUtils.ErrorCode.MA9407);
                    AppUtils.logError("FVByScan", errMessage);
                    if (!cancelled) showMessageWithRetry(errMessage);
                } else {
                    String resultTag = (String) jsonObject.get(AppState.resultTagKey);
                    if (resultTag.equalsIgnoreCase(AppState.resultTagTicketInvalid) ||
                        resultTag.equalsIgnoreCase(AppState.resultTagTicketExpired) ||
                        resultTag.equalsIgnoreCase(AppState.resultTagSessionExpired)) {
                        AppUtils.logDebug("FVByScanErr", resultTag);
                        if (!cancelled) {
                            // Same retry rule as the PAR path, using fvRetryCount and fvMaxRetry.
                            fvRetryCount++;
                            if (fvRetryCount < AppState.fvMaxRetry) {
                                serviceCheckIn();
                            } else {
                                fvRetryCount = 0;
                                String resultMessage = AppUtils.getErrorMessage(getContext(), AppUtils.ErrorType.MA_SYSTEM_BUSY, AppUtils.ErrorCode.MA9701);
                                showMessageWithRetry(resultMessage);
                            }
                        }
                    } else if (resultTag.equalsIgnoreCase(AppState.resultTagTitleSystemError) ||
                            resultTag.equalsIgnoreCase(AppState.resultTagDestSystemError) ||
                            resultTag.equalsIgnoreCase(AppState.resultTagSystemError)) {
                        String statusCode = AppUtils.getStatusCode(getContext(), AppUtils.ErrorKey.SYSTEM_BUSY);
                        String errMessage = AppUtils.formatStatusMessage(getContext(), statusCode, resultTag);
                        AppUtils.logError("FVByScan", errMessage);
                        if (!cancelled) showMessageWithRetry(errMessage);
                    } else if (resultTag.equalsIgnoreCase(AppState.resultTagStatusError)) {
                        String resultCode = "";
                        if (jsonObject.has(AppState.resultCodeKey) && jsonObject.get(AppState.resultCodeKey) != JSONObject.NULL) {
                            resultCode = (String) jsonObject.get(AppState.resultCodeKey);
                        }
                        String statusMessage = AppUtils.formatStatusMessageWithCode(getContext(), AppUtils.getStatusCode(getContext(), AppUtils.ErrorKey.SYSTEM_BUSY),
                                resultTag, resultCode);
                        AppUtils.logError("FVByScan", statusMessage);
                        if (!cancelled) showMessageWithRetry(statusMessage);
                    } else if (jsonObject.has(AppState.fvResultKey)) {
                        JSONObject resultJSON = jsonObject.getJSONObject(AppState.fvResultKey);
                        long trLastSeq = (long) resultJSON.getLong(AppState.fvTrLastSeqKey);
                        // A null sequence number means no matching record was found.
                        if (resultJSON.get(AppState.fvTrSeqKey) == JSONObject.NULL) {
                            String fvNoMatchResult = getActivity().getString(R.string.par_FV_NO_MATCH_RECORD);
                            if (!cancelled) showNoMatch(fvNoMatchResult);
                        } else {
                            long trSeq = (long) resultJSON.getLong(AppState.fvTrSeqKey);
                            String recordStatus = (String) resultJSON.get(AppState.fvRecordStatusKey);
                            // The start date is formatted, and the end date is passed on as the
                            // server sent it.
                            String buildingStartDateText = AppUtils.formatStartDate((String) resultJSON.get(AppState.fvStartDateKey));
                            String buildingEndDateText = (String) resultJSON.get(AppState.fvEndDateKey);

                            if (!cancelled) {
                                AppState.fvResultSource = AppUtils.SourceScreen.ZBarScannerFragment;
                                replaceFragment(AppState.mainActivity.newFvResultFragment(
                                        recordStatus,
                                        buildingStartDateText,
                                        buildingEndDateText,
                                        "",
                                        trLastSeq,
                                        trSeq));
                            }
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.logError("PAR", e.getMessage());
        }catch (Exception e) {
            e.printStackTrace();
            AppUtils.logError("PAR", e.getMessage());
        } finally {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void showErrorDialog(String... messages) {
        // All three dialog callbacks show only the first message through the shared builder, and
        // nothing is shown once cancelled is set. At least one message must be passed.
        if (!cancelled) {
            AppState.mainActivity.setupAlertDialog(alertBuilder,"",messages[0],null,getActivity().getString(R.string.par_txtMsgOK));
            alertBuilder.show();
        }
    }

    @Override
    public void showInfoDialog(String... messages) {
        if (!cancelled) {
            AppState.mainActivity.setupAlertDialog(alertBuilder, "", messages[0], null, getActivity().getString(R.string.par_txtMsgOK));
            alertBuilder.show();
        }
    }

    @Override
    public void showOkDialog(String... messages) {
        if (!cancelled) {
            AppState.mainActivity.setupAlertDialog(alertBuilder, "", messages[0], null, getActivity().getString(R.string.par_txtMsgOK));
            alertBuilder.show();
        }
    }

    @Override
    public void startLoading() {
        // Each new request clears cancelled, so a Cancel from an earlier request does not hide
        // this one's results.
        cancelled = false;
        progressDialog.show();
    }

    @Override
    public void beginDownload() {
        cancelled = false;
        progressDialog.show();
    }

    @Override
    public void showProgress() {
        cancelled = false;
        progressDialog.show();
    }

    /**
     * An installed version listed in alertVersions gets the config's alert text in the user's
     * language: index 1 Tc, 2 Sc, 0 Eng and any other Tc. Otherwise, empty destination lists show
     * MA9504 or MA9505. A missing camera offers manual input, and a working camera keeps scanning.
     */
    private void routeByVersion(final String requestId, final String alertMessageEng, final String alertMessageTc, final String alertMessageSc) {
        try {
            // versionName comes from the installed package record of this app.
            PackageInfo packageinfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            String versionName = packageinfo.versionName;

            AppUtils.logDebug("DDD", "CurrentVersionName: " + versionName);

            if (AppState.alertVersions.contains(versionName)) {
                if (AppUtils.getLanguageIndex(getContext(),AppState.languageKey) == 1) {
                    showParResult(alertMessageTc);
                }
                else if (AppUtils.getLanguageIndex(getContext(),AppState.languageKey) == 2) {
                    showParResult(alertMessageSc);
                }
                else if (AppUtils.getLanguageIndex(getContext(),AppState.languageKey) == 0) {
                    showParResult(alertMessageEng);
                }
                else {
                    showParResult(alertMessageTc);
                }
            }
            else {
                if (AppState.directDestinations.size() == 0 || AppState.directDestinationImage.size() == 0) {
                    showMessageWithRetry(AppUtils.getErrorMessage(getContext(), AppUtils.ErrorType.MA_SYSTEM_BUSY, AppUtils.ErrorCode.MA9504));
                }
                else if (AppState.indirectDestinationImage.size() == 0 || AppState.indirectDestinations.size() == 0) {
                    showMessageWithRetry(AppUtils.getErrorMessage(getContext(), AppUtils.ErrorType.MA_SYSTEM_BUSY, AppUtils.ErrorCode.MA9505));
                }
                else {
                     if(!AppUtils.isCameraAvailable(getContext())){
                         showRetryDialog(getActivity().getString(R.string.par_Carema_Not_Work_ALERT));
                     }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.logError("PAR", e.getMessage());
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        AppState.currentScreen = AppUtils.ScreenId.ZBarScannerFragment;

        try {
            if (AppState.mainActivity.isNetworkAvailable()) {
                String hitCountURL = getActivity().getString(R.string.par_OT_PAR_QRSCAN_HIT_COUNT_URL).replace("@DOMAIN@","hitcount.example");
                // A screen hit is reported on each resume when the network is available. Failures
                // are only printed.
                new HitCountTask(getActivity()).execute(hitCountURL);
            }
            AppUtils.logDebug("HITCOUNT", "QRSCAN_HIT_COUNT");
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        try{
            AppUtils.logDebug("AAA", "onResume()");
            try{
                // After onPause the camera is null, so this opens a new one and rebuilds the
                // preview. Errors are ignored so that the steps below still run.
                createPreview3();
            }
            catch (Exception ee){
            }

            // Any alert still open in AppState is dismissed before scanning resumes.
            if (AppState.currentAlertDialog!= null) {
                AppUtils.logDebug("AAA", "dismiss alert");
                AppState.currentAlertDialog.dismiss();
            }

            try{
                resumeCamera3();
            }
            catch (Exception ee){
            }
        }
        catch (RuntimeException e) {
            e.printStackTrace(); }

        // The view must be focusable and focused for its key listener to receive the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is handled on key release and consumed, and it goes to the previous
                // fragment.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        replaceFragment(AppState.mainActivity.newPreviousFragment());
                        return true;
                    }
                }
                return false;
            }

        });

        // If the app language changed while away, the screen is rebuilt so its texts reload.
        if (!AppState.language.equalsIgnoreCase(AppState.mainActivity.getLanguage()))
            replaceFragment(AppState.mainActivity.newScannerFragment());
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            AppUtils.logDebug("AAA", "onPause()");
            // Releasing the camera here frees it for other apps and leaves the static field null,
            // which makes onResume rebuild the camera and preview.
            releaseCamera3();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

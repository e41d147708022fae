package com.valneren.immdlibevisa;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.hardware.Camera;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZBarScannerFragment extends ImmD_BaseClassActivity implements ProgressListener<String>,
        MessageListener<String>, ErrorListener<String> {

    /**
     * Static, so one camera handle is shared by every instance of this class; openCamera releases
     * it on a failed open, releaseCamera2 nulls it, and createPreview2 uses null as the sign to
     * reopen.
     */
    private static Camera camera;
    /**
     * The preview view added to the cameraPreview frame; it is replaced whenever createPreview2
     * opens a new camera.
     */
    private CameraPreview cameraPreview;
    View cameraView;
    TextView scanTextView;
    Button manualInputButton;
    Button imageInputButton;
    /**
     * Built in onCreateView and used both for live frames and for stored image bytes; getResults
     * reads whatever the latest scanImage call found.
     */
    ImageScanner imageScanner;
    /**
     * Set when a valid code is parsed and cleared by resumeCamera2, so it reflects only the scan
     * since the preview last restarted.
     */
    private boolean qrScanned = false;
    /**
     * Gates the auto-focus loop: autoFocusRunnable stops asking for focus once this is false, and
     * it is set false wherever the preview is stopped.
     */
    private boolean previewEnabled = true;
    private ZalnoNexUtils.ScanMode scanMode = ZalnoNexUtils.ScanMode.ZALNONEX_BY_SCAN;
    private Handler handler;
    /**
     * Set to -1 with errorSubCode 0 on a valid scan and passed on to buildQrPage after a
     * successful check-in.
     */
    private int errorCode;
    private int errorSubCode;
    /**
     * Characters from index 6 up to the next dot of the scanned text; checkServiceAndProceed
     * compares it with EVIS, ignoring case.
     */
    private String qrServicePrefix;
    /**
     * Full scanned text, sent in the enquiry and in the QR page built after check-in.
     */
    private String qrData;
    ProgressDialog progressDialog;
    AlertDialog.Builder alertDialogBuilder;
    private Integer selectedImageWidth;
    private Integer selectedImageHeight;
    /**
     * Width, height and bytes of the last picked image in Y800 form; bitmapToGrayscaleBytes sets
     * all three together, decodeQrCode clears all three after one decode, and onResume2 decodes
     * only while the bytes are non-null.
     */
    private byte[] selectedImageData;
    /**
     * Counts retry-type enquiry replies; reset to 0 before a new enquiry and when the limit is
     * reached.
     */
    private int retryCount = 0;
    /**
     * True from the progress dialog's cancel button until the next showDownloadProgress or
     * showLoadingProgress; the reply handlers and message methods check it before showing results.
     */
    boolean downloadCancelled = false;
    /**
     * True while the import prompt is on screen, so onResume2 does not dismiss
     * AppConfig.activeAlertDialog under it; the prompt's OK action clears it.
     */
    private boolean pickingImage = false;
    /**
     * Set by readPdfFile for a multi-page or unreadable PDF; onResume2 shows the invalid-PDF alert
     * once and clears it.
     */
    private boolean pdfInvalid = false;

    //**************************************************************************

    static {
        // Runs once when the class is first initialized, so the native iconv library is loaded
        // before any instance method or ZBar object here is used.
        System.loadLibrary("iconv");
    }

    //**************************************************************************

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        d0();
    }

    //**************************************************************************

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the view is returned at the end even if the setup
        // below throws, and all later view lookups go through cameraView.
        cameraView = inflater.inflate(R.layout.zalnonex_my_cameraview, container, false);

        try {
            // Must run before the lookups below, because it sets AppConfig.rootView and the font
            // colour from the same inflated layout.
            setupViews();

            FrameLayout mainFrame = (FrameLayout) cameraView.findViewById(R.id.cameraPreview);
            scanTextView = (TextView) cameraView.findViewById(R.id.scanText);
            manualInputButton = (Button) cameraView.findViewById(R.id.btn_manualInput);
            imageInputButton = (Button) cameraView.findViewById(R.id.btn_imageInput);
            // A Handler built without a Looper binds to the calling thread's Looper, here the main
            // thread, and autoFocusCallback posts the focus loop onto it.
            handler = new Handler();
            // The dialog cannot be dismissed by back or outside touches, so its negative button
            // set below is the only way out apart from the reply handlers dismissing it.
            progressDialog = new ProgressDialog(getActivityForSelf(), R.style.zalnonex_AlertDialogStyle);
            progressDialog.setMessage(getStringForSelf(R.string.zalnonex_txtDownloading));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            alertDialogBuilder = new AlertDialog.Builder(getActivityForSelf(), R.style.zalnonex_AlertDialogStyle);

            // Symbol.NONE with ENABLE 0 turns off every symbol type, and the next line turns QR
            // codes back on, so scanImage reports QR codes only.
            imageScanner = new ImageScanner();
            imageScanner.setConfig(Symbol.NONE, Config.ENABLE, 0);
            imageScanner.setConfig(Symbol.QRCODE, Config.ENABLE, 1);

            // Config type 0 is Symbol.NONE, so these density settings apply to all symbol types on
            // both axes.
            imageScanner.setConfig(0, Config.X_DENSITY, 3);
            imageScanner.setConfig(0, Config.Y_DENSITY, 3);

            manualInputButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clears manualInput, marks action type 1 and adds the scan page built by
                    // serverApi under the shared fragment tag.
                    AppConfig.manualInput = false;
                    AppConfig.lastActionType = 1;
                    addFragment(AppConfig.serverApi.buildScanPage(), AppConfig.fragmentTag);
                }
            });

            imageInputButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Starts the permission check and file picker flow; the picked file comes back
                    // in onActivityResult.
                    selectImageFromGallery();
                }
            });

            // Cancel marks the download as cancelled, hides the dialog and starts the stopped
            // preview again. Running tasks still complete, and their handlers check
            // downloadCancelled before showing results.
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, this.getContextForSelf().getString(R.string.zalnonex_txtDownloadCancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    downloadCancelled = true;
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    try {
                        createPreview2();
                        resumeCamera2();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            try {
                // If opening or attaching the camera throws, the catch below shows a black frame
                // and systemChecking is never called, so the blacklist, service and camera checks
                // do not run for this view.
                camera = openCamera();
                cameraPreview = new CameraPreview(getActivityForSelf(), camera, previewCallback, autoFocusCallback);
                mainFrame.addView(cameraPreview);
                systemChecking(ZalnoNexUtils.buildRequest(ZalnoNexUtils.ServiceType.SCAN));
            } catch (Exception ex) {
                mainFrame.setBackgroundColor(Color.BLACK);
                // PlaceholderTask does no work, so this only runs an empty AsyncTask.
                new PlaceholderTask().execute();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ZalnoNexUtils.logE("ZalnoNexZBarScan.onCreateView", ex.getMessage());
        }

        return cameraView;
    }

    //**************************************************************************

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the background that setupViews gave the shared root view, then asks the runtime
        // for garbage collection twice.
        AppConfig.rootView.setBackgroundDrawable(null);
        System.gc();
        Runtime.getRuntime().gc();
    }

    //**************************************************************************

    @Override
    public void onPause() {
        super.onPause();
        try{
            ZalnoNexUtils.logD("ZalnoNexZBarScan.onPause", "onPause()");
            // Releases the shared camera so it can be reopened by createPreview2 when the screen
            // resumes; errors are only printed.
            releaseCamera2();
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    //**************************************************************************

    @Override
    public void onResume2() {
        super.onResume2();
        // Records this screen as current in the shared AppConfig state.
        AppConfig.currentScreen = ZalnoNexUtils.ScreenId.ZBarScannerFragment;

        //******************************************************************
        try {
            //----------------------------------------------------------
            if(AppConfig.serverApi.isServerAvailable()){
                String url = getContextForSelf().getString(R.string.zalnonex_OT_ZALNONEX_QRSCAN_HIT_COUNT_URL);
                new HitCountTask(getContextForSelf()).execute(url);
            }
            ZalnoNexUtils.logD("ZalnoNexZBarScan.HITCOUNT", "QRSCAN_HIT_COUNT");
            //----------------------------------------------------------
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        //******************************************************************

        //----------------------------------------------------------
        try{
            ZalnoNexUtils.logD("ZalnoNexZBarScan.onResume", "onResume()");
            // Order matters: a pending PDF error wins over stored image data, and only when
            // neither exists is the live preview restarted.
            if(pdfInvalid){
                showAlertDialog2(getActivityForSelf().getResources().getString(R.string.zalnonex_import_err_pdf_invalid));
                pdfInvalid = false;
            }
            else if (selectedImageData != null) {
                // Decodes bytes left by bitmapToGrayscaleBytes after cropping; decodeQrCode clears
                // them, so a later resume goes back to the live preview.
                decodeQrCode(selectedImageWidth, selectedImageHeight, selectedImageData);
            }
            else {
                try{
                    // Reopens the camera only if onPause released it; failures are ignored here
                    // and resumeCamera2 is then tried on its own.
                    createPreview2();
                }catch(Exception ex){
                }
                // a RuntimeException while dismissing skips resuming the camera
                if (AppConfig.activeAlertDialog != null && pickingImage == false) {
                    ZalnoNexUtils.logD("ZalnoNexZBarScan.onResume","dismiss alert");
                    AppConfig.activeAlertDialog.dismiss();
                }
                try{
                    // Restarts preview, frame callback and auto-focus; it throws if the camera
                    // could not be opened, which the empty catch swallows.
                    resumeCamera2();
                }catch(Exception ex){
                }
            }
        }catch(RuntimeException ex){
            ex.printStackTrace();
        }
        //----------------------------------------------------------
        // Need to setFocusable in order for onKey to work
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of BACK is consumed, to go to the home page; the key-down and
                // other keys return false and reach the default handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    replaceFragment(AppConfig.serverApi.buildHomePage());
                    return true;
                } else {
                    return false;
                }
            }
        });

        // When AppConfig.localeCode differs, ignoring case, from the value of
        // serverApi.getAppVersion, the screen is replaced by the error page right after resuming.
        if(!AppConfig.localeCode.equalsIgnoreCase(AppConfig.serverApi.getAppVersion())){
            replaceFragment(AppConfig.serverApi.buildErrorPage());
        }
    }

    //**************************************************************************

    // Mimic continuous auto-focusing
    private Runnable autoFocusRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run asks for one focus pass; its callback posts this runnable again after 1000
            // ms, so the loop ends once camera is null or previewEnabled is false.
            if (camera != null && previewEnabled == true)
                camera.autoFocus(autoFocusCallback);
        }
    };

    //**************************************************************************

    // Opens the default camera; on failure releases the held camera and tries again
    public static Camera openCamera(){
        Camera camera;
        try{
            // Opens the default camera; if that throws, the camera held in the static field is
            // released and a second open is tried, whose exception goes to the caller.
            camera = Camera.open();
        }catch(Exception ex) {
            ex.printStackTrace();
            if (ZBarScannerFragment.camera != null) ZBarScannerFragment.camera.release();
            camera = Camera.open();
        }
        return camera;
    }

    //**************************************************************************

    private void createPreview2() {
        ZalnoNexUtils.logD("ZalnoNexZBarScan.createPreview","createPreview()");
        // A non-null camera is taken as already open and left as it is, so calling this after
        // stopPreview2 does not reopen anything.
        if(camera == null){
            ZalnoNexUtils.logD("ZalnoNexZBarScan.createPreview","createPreview(), camera null");
            camera = openCamera();
            cameraPreview = new CameraPreview(getActivityForSelf(), camera, previewCallback, autoFocusCallback);
            FrameLayout mainFrame = (FrameLayout) cameraView.findViewById(R.id.cameraPreview);
            // Clears the old preview view before adding the new one, so the frame holds only the
            // preview tied to the current camera.
            mainFrame.removeAllViews();
            mainFrame.addView(cameraPreview);
            ZalnoNexUtils.logD("ZalnoNexZBarScan.createPreview","createPreview(), create camera and preview");
        }
    }

    //**************************************************************************

    private void releaseCamera2() {
        ZalnoNexUtils.logD("ZalnoNexZBarScan.releaseCamera","releaseCamera()");
        // Callback and preview are stopped before release, and the field is nulled so
        // createPreview2 knows to reopen; previewEnabled false ends the focus loop.
        if (camera != null) {
            ZalnoNexUtils.logD("ZalnoNexZBarScan.releaseCamera","releaseCamera(), camera not null");
            camera.cancelAutoFocus();
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            ZalnoNexUtils.logD("ZalnoNexZBarScan.releaseCamera","releaseCamera(), camera => null");
            previewEnabled = false;
            ZalnoNexUtils.logD("ZalnoNexZBarScan.releaseCamera","releaseCamera(), preview => false");
        }
    }

    //**************************************************************************

    private void stopPreview2() {
        ZalnoNexUtils.logD("ZalnoNexZBarScan.stopPreview","stopPreview()");
        // Dereferences camera without a null check, so callers run createPreview2 first to make
        // sure a camera is open.
        camera.cancelAutoFocus();
        camera.setPreviewCallback(null);
        camera.stopPreview();
        previewEnabled = false;
    }

    //**************************************************************************

    private void resumeCamera2() {
        ZalnoNexUtils.logD("ZalnoNexZBarScan.resumeCamera","resumeCamera()");
        // previewEnabled is set before autoFocus so the focus callback's rescheduled runnable
        // keeps the loop going; like stopPreview2 it needs an open camera.
        previewEnabled = true;
        camera.startPreview();
        camera.setPreviewCallback(previewCallback);
        camera.autoFocus(autoFocusCallback);
        // Clears the last scan result so the next frame can be treated as a new scan.
        qrScanned = false;
    }


    //**************************************************************************

    // Preview callback used whenever new viewfinder frame is available
    Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera c) {
            // Each frame is decoded at the camera's preview size; decodeQrCode stops the preview
            // when a code is found, which ends the frame flow.
            Camera.Size size = c.getParameters().getPreviewSize();
            decodeQrCode(size.width, size.height, data);
        }
    };

    //**************************************************************************

    // Mimic continuous auto-focusing
    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // Posts the next focus pass one second later instead of calling autoFocus at once,
            // whatever the focus result.
            handler.postDelayed(autoFocusRunnable, 1000L);
        }
    };

    //**************************************************************************

    private void setupViews() {
        // Stores the root layout in shared AppConfig so onDestroyView can clear its background,
        // and colours it from ZalnoNexUtils.getBackgroundColor.
        AppConfig.rootView = (LinearLayout) cameraView.findViewById(R.id.RootView);
        AppConfig.backgroundColor = ZalnoNexUtils.getBackgroundColor(getContextForSelf());
        AppConfig.rootView.setBackgroundColor(Color.parseColor(AppConfig.backgroundColor));

        //*************************************
        setFontColorForThisPage(AppConfig.fontColor);
        //*************************************

        scanTextView = (TextView) cameraView.findViewById(R.id.scanText);
        manualInputButton = (Button) cameraView.findViewById(R.id.btn_manualInput);
    }

    //**************************************************************************

    private void setFontColorForThisPage(String fontColor) {
        try {
            // Color.parseColor throws on a malformed string; that is caught and logged, leaving
            // the default button colour.
            manualInputButton = (Button) cameraView.findViewById(R.id.btn_manualInput);
            manualInputButton.setTextColor(Color.parseColor(fontColor));
        } catch (Exception ex) {
            ZalnoNexUtils.logE("ZalnoNexZBarScan.setFontColorForThisPage", ex.getMessage());
        }
    }

    //**************************************************************************

    // Scans a Y800 frame and handles every symbol found in it
    private void decodeQrCode(int width, int height, byte[] data) {
        // Y800 is single-channel 8-bit data, one byte per pixel, so data must hold at least width
        // times height bytes; camera frames supply this through their leading luminance plane.
        Image image = new Image(width, height, "Y800");
        image.setData(data);

        //***************************************************
        // if qr scan success
        //***************************************************
        int result = imageScanner.scanImage(image);
        if(selectedImageData != null) {
            ZalnoNexUtils.logI("ZalnoNexZBarScan.decodeQrCode", "result >> " + result);
        }
        if (result != 0) {

            // The preview is stopped before the results are handled so no further frames arrive
            // while the server flow or an alert runs.
            if (camera != null) {
                ZalnoNexUtils.logD("ZalnoNexZBarScan.decodeQrCode", "previewCb: stop preview");
                camera.cancelAutoFocus();
                camera.setPreviewCallback(null);
                camera.stopPreview();
                previewEnabled = false;
                ZalnoNexUtils.logD("ZalnoNexZBarScan.decodeQrCode", "previewCb: stopped");
            }

            // Every symbol in the set is handled in turn, so an image with several codes produces
            // one action or alert per code.
            SymbolSet syms = imageScanner.getResults();

            // Marks this as a scan action, unlike the value 1 set by the manual-input and
            // camera-alert paths.
            AppConfig.lastActionType = 0;
            for (Symbol sym : syms) {
                String symData = sym.getData();
                ZalnoNexUtils.ErrorCode eCode = ZalnoNexUtils.parseQrCode(symData);
                // Only MA_OK starts the server or test flow; any other code counts a hit for
                // MA1001 to MA1007 and shows the invalid-code alert.
                if (eCode == ZalnoNexUtils.ErrorCode.MA_OK) {
                    qrScanned = true;
                    errorCode = -1;
                    errorSubCode = 0;

                    // For text such as xxxxxxEVIS.123 the search for a dot starts at index 6,
                    // finds it at 10, and substring(6, 10) gives EVIS.
                    qrServicePrefix = symData.substring(6, symData.indexOf(".", 6));
                    qrData = symData;

                    // Non-prototype builds go to the server, or show the server-unavailable alert
                    // whose OK returns home; prototype builds use fixed test data.
                    if (AppConfig.buildType != ZalnoNexUtils.BuildType.PROTOTYPE) {
                        if (AppConfig.serverApi.isServerAvailable()) {
                            checkServiceAndProceed();
                        } else {
                            showAlertDialogToOtherInfo(getContextForSelf().getString(R.string.zalnonex_errMsgServerNA));
                        }
                    } else {
                        // In prototype builds each scan uses up one test check-in and shows a
                        // fixed test result page; once the count is 0, scans open the QR page with
                        // error code -1.
                        if (AppConfig.testCheckInCount > 0) {
                            AppConfig.testCheckInCount--;

                            AppConfig.resultSource = ZalnoNexUtils.ResultSource.ZBarScannerFragment;

                            replaceFragment(AppConfig.serverApi.buildZalnoNexPage(0, 0, "TEST", "TEST123456777", "REF-1234567-77",
                                    "", "2", "", "", "", "", "", "", "", "19901212", "", "",
                                            "", ""));
                        } else {
                            replaceFragment(AppConfig.serverApi.buildQrPage(-1, 0, symData, "", "", "", "", "", "", "", ""));
                        }
                    }
                }
                else {
                    try {
                        //----------------------------------------------------------
                        String url = getContextForSelf().getString(R.string.zalnonex_INVALID_QR_MA1001_HIT_COUNT_URL);
                        String type = "INVALID_QR_MA1001_HIT_COUNT";
                        if (eCode == ZalnoNexUtils.ErrorCode.MA1001) {
                            url = getContextForSelf().getString(R.string.zalnonex_INVALID_QR_MA1001_HIT_COUNT_URL);
                        }
                        else if(eCode == ZalnoNexUtils.ErrorCode.MA1002){
                            url = getContextForSelf().getString(R.string.zalnonex_INVALID_QR_MA1002_HIT_COUNT_URL);
                            type = "INVALID_QR_MA1002_HIT_COUNT";
                        }
                        else if(eCode == ZalnoNexUtils.ErrorCode.MA1003){
                            url = getContextForSelf().getString(R.string.zalnonex_INVALID_QR_MA1003_HIT_COUNT_URL);
                            type = "INVALID_QR_MA1003_HIT_COUNT";
                        }
                        else if(eCode == ZalnoNexUtils.ErrorCode.MA1004){
                            url = getContextForSelf().getString(R.string.zalnonex_INVALID_QR_MA1004_HIT_COUNT_URL);
                            type = "INVALID_QR_MA1004_HIT_COUNT";
                        }
                        else if(eCode == ZalnoNexUtils.ErrorCode.MA1005){
                            url = getContextForSelf().getString(R.string.zalnonex_INVALID_QR_MA1005_HIT_COUNT_URL);
                            type = "INVALID_QR_MA1005_HIT_COUNT";
                        }
                        else if(eCode == ZalnoNexUtils.ErrorCode.MA1006){
                            url = getContextForSelf().getString(R.string.zalnonex_INVALID_QR_MA1006_HIT_COUNT_URL);
                            type = "INVALID_QR_MA1006_HIT_COUNT";
                        }
                        else if(eCode == ZalnoNexUtils.ErrorCode.MA1007){
                            url = getContextForSelf().getString(R.string.zalnonex_INVALID_QR_MA1007_HIT_COUNT_URL);
                            type = "INVALID_QR_MA1007_HIT_COUNT";
                        }

                        // Codes outside MA1001 to MA1007 send no hit count, but the alert below is
                        // still shown for them.
                        if ((eCode == ZalnoNexUtils.ErrorCode.MA1001) ||
                                (eCode == ZalnoNexUtils.ErrorCode.MA1002) ||
                                (eCode == ZalnoNexUtils.ErrorCode.MA1003)||
                                (eCode == ZalnoNexUtils.ErrorCode.MA1004)||
                                (eCode == ZalnoNexUtils.ErrorCode.MA1005)||
                                (eCode == ZalnoNexUtils.ErrorCode.MA1006)||
                                (eCode == ZalnoNexUtils.ErrorCode.MA1007)
                                ) {

                            if (AppConfig.serverApi.isServerAvailable()) {
                                ZalnoNexUtils.logD("ZalnoNexZBarScan.HITCOUNT", type);
                                new HitCountTask(getContextForSelf()).execute(url);
                            }
                        }
                        //----------------------------------------------------------
                    }catch(Exception ex){
                        ZalnoNexUtils.logE("ZalnoNexZBarScan.HITCOUNT", ex.getMessage());
                    }
                    // The alert's OK action restarts the preview through showAlertDialog2.
                    showAlertDialog2(ZalnoNexUtils.getSystemBusyMessage(getActivityForSelf(), ZalnoNexUtils.MessageCategory.MA_INVALID_QR_CODE, eCode));
                }
            }
        }else if(selectedImageData != null && result == 0){
            showAlertDialog2(getActivityForSelf().getResources().getString(R.string.zalnonex_import_err_qr_code_not_detected));

        }

        // Clears the stored image after one decode attempt, found or not, so the next resume
        // returns to the live preview.
        if(selectedImageData != null){
            selectedImageData = null;
            selectedImageHeight = null;
            selectedImageWidth = null;
            ZalnoNexUtils.logI("ZalnoNexZBarScan.decodeQrCode", "clear selected Image data");
        }
    }

    //**************************************************************************

    private void checkServiceAndProceed() {
        // Without a check-in the session token is obtained first; that reply, when successful,
        // opens the QR page instead of sending an enquiry.
        if (!ZalnoNexUtils.isCheckedIn(AppConfig.sessionToken)) {
            serviceCheckIn();
        } else if (qrServicePrefix.equalsIgnoreCase("EVIS")) {
            scanMode = ZalnoNexUtils.ScanMode.ZALNONEX_BY_SCAN;
            // Resets the retry count so each new scan gets the full number of retry-type replies.
            retryCount = 0;
            getZalnoNexFromQrCode(qrData);
        }
    }

    //**************************************************************************

    private void showAlertDialogToOtherInfo(String alertMessage){
        // createPreview2 makes sure a camera is open because stopPreview2 dereferences it; the
        // preview stays stopped while the alert is up.
        createPreview2();
        stopPreview2();
        //*************************************************
        //alert message
        //*************************************************
        Runnable onClick = new Runnable() {
            @Override
            public void run() {
                try {
                    //************************************************
                    AppConfig.pageIndex = 0;
                    replaceFragment(AppConfig.serverApi.buildHomePage());
                    //************************************************

                } catch (Exception ex) {
                    ex.printStackTrace();
                    ZalnoNexUtils.logE("ZalnoNexZBarScan.showAlertDialogToOtherInfo", ex.getMessage());
                }
            }
        };
        // The OK action resets the page index and replaces this screen with the home page.
        ZalnoNexUtils.showAlert(getActivityForSelf(), alertMessage, onClick);
    }

    //**************************************************************************

    private void showAlertCameraNotWork(String alertMessage){
        // The camera may be unusable on this path, so opening and stopping it is allowed to fail
        // silently before the alert.
        try {
            createPreview2();
            stopPreview2();
        }catch(Exception ex){
        }

        //******************************************************************
        //alert message
        //******************************************************************
        AppConfig.alertPending = false;
        // OK adds the scan page again and marks action type 1; alertPending is cleared first so
        // onComplete will not show a stored alert instead.
        Runnable onClick = new Runnable() {
            @Override
            public void run() {
                try {
                    AppConfig.lastActionType = 1;
                    addFragment(AppConfig.serverApi.buildScanPage(), AppConfig.fragmentTag);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ZalnoNexUtils.logE("ZalnoNexZBarScan.showAlertCameraNotWork", ex.getMessage());
                }
            }
        };
        ZalnoNexUtils.showAlert(getActivityForSelf(), alertMessage, onClick);
    }

    //**************************************************************************

    private void serviceCheckIn() {
        // Each check-in makes a new session id and UUID, shaped
        // android_<sessionId>_<milliseconds>; the reply must echo this UUID to be accepted.
        try {
            String url = ZalnoNexUtils.getServiceCheckInUrl(getActivityForSelf());

            // The session id is also reused in qrUuid, so an enquiry UUID shares its middle part
            // with the check-in that came before it.
            AppConfig.sessionId = Long.toString(System.currentTimeMillis());
            AppConfig.checkInUuid = "android_" + AppConfig.sessionId + "_" + Long.toString(System.currentTimeMillis());
            ZalnoNexUtils.logD("ZalnoNexZBarScan.serviceCheckIn", "ServiceCheckInUUID: " + AppConfig.checkInUuid);

            String request = ZalnoNexUtils.buildCheckInJson("uuid", AppConfig.checkInUuid,
                    AppConfig.checkInAppId, AppConfig.checkInDeviceId).toString();
            // The reply arrives in onServiceCheckInComplete through this fragment as listener.
            new ServiceCheckInTask(getActivityForSelf(), this).execute(url, request);
        } catch (Exception ex) {
            ex.printStackTrace();
            ZalnoNexUtils.logE("ZalnoNexZBarScan.serviceCheckIn", ex.getMessage());
        }
    }

    //**************************************************************************

    @Override
    public void onServiceCheckInComplete(JSONArray response) {
        try {
            // Index 1 of the reply array holds the parsed JSON; a non-object there throws
            // ClassCastException, which the generic catch turns into an alert.
            JSONObject responseJson = (JSONObject) response.get(1);
            String responseTxt = responseJson.toString();
            String code;
            String result;
            String detailStatus;
            long urgentStart;
            long urgentEnd;
            String message;
            JSONObject detailsJson;
            if (responseJson.has(AppConfig.KEY_STATUS) && responseJson.getString(AppConfig.KEY_STATUS).equalsIgnoreCase(AppConfig.VALUE_SUCCESS)) {
                // A UUID that does not match the one from serviceCheckIn is reported as MA9402 and
                // the reply is not used.
                if (!((String) responseJson.get(AppConfig.KEY_UUID)).equalsIgnoreCase(AppConfig.checkInUuid)) {
                    message = ZalnoNexUtils.getSystemBusyMessage(getActivityForSelf(), ZalnoNexUtils.MessageCategory.MA_SYSTEM_BUSY, ZalnoNexUtils.ErrorCode.MA9402);
                    ZalnoNexUtils.logE("ZalnoNexZBarScan.onServiceCheckInComplete", message);
                    if (!downloadCancelled) {
                        showAlertDialogToOtherInfo(message);
                    }
                } else {
                    code = (String) responseJson.get(AppConfig.KEY_CODE);

                    // A suspended code is split by result and detail status into urgent, scheduled
                    // and other messages, each shown with an alert that returns home.
                    if (code.equalsIgnoreCase(AppConfig.CODE_SUSPENDED)) {
                        result = (String) responseJson.get(AppConfig.KEY_RESULT);
                        if (result.equalsIgnoreCase(AppConfig.RESULT_SUSPENDED)) {  //suspend or urgent fix
                            detailsJson = (JSONObject) responseJson.getJSONObject(AppConfig.KEY_DETAIL);
                            detailStatus = (String) detailsJson.get(AppConfig.KEY_STATUS_DETAIL);
                            if (detailStatus.equalsIgnoreCase(AppConfig.DETAIL_URGENT)) {
                                ZalnoNexUtils.logD("ZalnoNexZBarScan.onServiceCheckInComplete", getContextForSelf().getString(R.string.zalnonex_SERVICE_STATUS_SUSPEND_URGENT));
                                if (!downloadCancelled) {
                                    showAlertDialogToOtherInfo(getContextForSelf().getString(R.string.zalnonex_SERVICE_STATUS_SUSPEND_URGENT));
                                }
                            } else if (detailStatus.equalsIgnoreCase(AppConfig.DETAIL_SCHEDULED)) {
                                // Only the end time is used, formatted with the locale and two
                                // message parts into the suspension text.
                                urgentStart = (Long) detailsJson.get(AppConfig.KEY_START);
                                urgentEnd = (Long) detailsJson.get(AppConfig.KEY_END);
                                message = (String) detailsJson.get(AppConfig.KEY_MESSAGE);
                                String suspendMessage = ZalnoNexUtils.formatSuspendDate(getActivityForSelf(), AppConfig.localeCode, urgentEnd,
                                        getContextForSelf().getString(R.string.zalnonex_SERVICE_STATUS_SUSPEND_SCHEDULED_1),
                                        getContextForSelf().getString(R.string.zalnonex_SERVICE_STATUS_SUSPEND_SCHEDULED_2));

                                ZalnoNexUtils.logD("ZalnoNexZBarScan.onServiceCheckInComplete", suspendMessage);
                                if (!downloadCancelled) {
                                    showAlertDialogToOtherInfo(suspendMessage);
                                }
                            } else {
                                message = ZalnoNexUtils.getSystemBusyMessage(getActivityForSelf(), ZalnoNexUtils.MessageCategory.MA_SYSTEM_BUSY, ZalnoNexUtils.ErrorCode.MA9999);
                                ZalnoNexUtils.logE("ZalnoNexZBarScan.onServiceCheckInComplete", message);
                                if (!downloadCancelled) {
                                    showAlertDialogToOtherInfo(message);
                                }
                            }
                        } else {
                            message = ZalnoNexUtils.formatErrorMessage(getActivityForSelf(), ZalnoNexUtils.getErrorSource(getActivityForSelf(), ZalnoNexUtils.ErrorSource.SYSTEM_BUSY), code);
                            ZalnoNexUtils.logE("ZalnoNexZBarScan.onServiceCheckInComplete", message);
                            if (!downloadCancelled) {
                                showAlertDialogToOtherInfo(message);
                            }
                        }
                    } else if (code.equalsIgnoreCase(AppConfig.CODE_BUSY) ||
                            code.equalsIgnoreCase(AppConfig.CODE_UNAVAILABLE)) {
                        // Busy and unavailable codes get a formatted system-busy message built
                        // from the code.
                        message = ZalnoNexUtils.formatErrorMessage(getActivityForSelf(), ZalnoNexUtils.getErrorSource(getActivityForSelf(), ZalnoNexUtils.ErrorSource.SYSTEM_BUSY), code);
                        ZalnoNexUtils.logE("ZalnoNexZBarScan.onServiceCheckInComplete", message);
                        if (!downloadCancelled) {
                            showAlertDialogToOtherInfo(message);
                        }
                    } else {
                        // Only a checked-in result stores the ticket, URL and token; other results
                        // fall through with nothing shown apart from the dialog dismissal in
                        // finally.
                        result = (String) responseJson.get(AppConfig.KEY_RESULT);
                        if (result.equalsIgnoreCase(AppConfig.RESULT_CHECKED_IN)) {
                            // The ticket id becomes both the session token and ticketId, so
                            // ZalnoNexUtils.isCheckedIn can pass on the next scan, and the three
                            // params are reset to empty.
                            AppConfig.sessionToken = (String) responseJson.get(AppConfig.KEY_TICKET_ID);
                            AppConfig.checkInUrl = (String) responseJson.get(AppConfig.KEY_URL);
                            AppConfig.checkInToken = (String) responseJson.get(AppConfig.KEY_TOKEN);

                            AppConfig.param1 = "";
                            AppConfig.ticketId = AppConfig.sessionToken;
                            AppConfig.param2 = "";
                            AppConfig.param3 = "";

                            ZalnoNexUtils.logD("ZalnoNexZBarScan.onServiceCheckInComplete", "TicketId is " + AppConfig.sessionToken);

                            // In UAT builds a fixed host name inside the returned check-in URL is
                            // replaced with a literal address.
                            if (AppConfig.buildType == ZalnoNexUtils.BuildType.UAT) {
                                AppConfig.checkInUrl = AppConfig.checkInUrl.replace("test-host.example", "203.0.113.10");
                            }

                            ZalnoNexUtils.logD("ZalnoNexZBarScan.onServiceCheckInComplete", "The service is checked in");
                            if (!downloadCancelled) {
                                // Passes the errorCode and errorSubCode set by decodeQrCode, -1
                                // and 0 for a valid scan, together with the scanned text.
                                replaceFragment(AppConfig.serverApi.buildQrPage(errorCode, errorSubCode, qrData, "", "", "", "", "", "", "", ""));
                            }
                        }
                    }
                }
            } else {
                message = ZalnoNexUtils.getSystemBusyMessage(getActivityForSelf(), ZalnoNexUtils.MessageCategory.MA_SYSTEM_BUSY, ZalnoNexUtils.ErrorCode.MA9202);
                ZalnoNexUtils.logE("ZalnoNexZBarScan.onServiceCheckInComplete", message);
                if (!downloadCancelled) {
                    showAlertDialogToOtherInfo(message);
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            ZalnoNexUtils.logE("ZalnoNexZBarScan.onServiceCheckInComplete", ex.getMessage());
            // Parse or cast failures show the message even when the download was cancelled, since
            // these catches do not check downloadCancelled.
            showAlertDialog2("[onServiceCheckInComplete] " + ex.getMessage());
        } catch (Exception ex) {
            ex.printStackTrace();
            ZalnoNexUtils.logE("ZalnoNexZBarScan.onServiceCheckInComplete", ex.getMessage());
            showAlertDialog2("[onServiceCheckInComplete] " + ex.getMessage());
        } finally {
            // Runs on every path, including exceptions, so the progress dialog never stays up
            // after a check-in reply.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    //**************************************************************************

    private void getZalnoNexFromQrCode(String qrCodeContent) {
        try {
            // The enquiry URL comes from the check-status path resource, resolved through
            // ZalnoNexUtils.getUrl.
            String qrCheckStatusURL = ZalnoNexUtils.getUrl(getActivityForSelf(), getResources2().getString(R.string.zalnonex_check_status_by_qr_path));
            long timestamp = System.currentTimeMillis();
            // A new UUID for each enquiry; onEnquireZalnoNexByQRCodeComplete rejects replies that
            // do not echo it.
            AppConfig.qrUuid = "android_" + AppConfig.sessionId + "_" + Long.toString(timestamp);
            ZalnoNexUtils.logD("ZalnoNexZBarScan.getZalnoNexFromEServiceByQRCode", "PARCheckByQRUUID: " + AppConfig.qrUuid);

            // The stored ticket and params go to the task as a separate JSON string, alongside the
            // enquiry body built from UUID, token and scanned text.
            JSONObject serviceData = new JSONObject();
            serviceData.put(AppConfig.keyTicketId, AppConfig.ticketId);
            serviceData.put(AppConfig.keyParam2, AppConfig.param2);
            serviceData.put(AppConfig.keyParam3, AppConfig.param3);
            serviceData.put(AppConfig.keyParam1, AppConfig.param1);
            String request = ZalnoNexUtils.buildEnquireJson(AppConfig.qrUuid, AppConfig.sessionToken, qrCodeContent).toString();

            // Arguments are URL, service data and request in that order; the reply arrives in
            // onEnquireZalnoNexByQRCodeComplete.
            new EnquireZalnoNexTask(getActivityForSelf(), this).execute(qrCheckStatusURL, serviceData.toString(), request);
        } catch (Exception ex) {
            ex.printStackTrace();
            ZalnoNexUtils.logE("ZalnoNexZBarScan.getZalnoNexFromEServiceByQRCode", ex.getMessage());
        }
    }

    //**************************************************************************

    @Override
    public void onEnquireZalnoNexByQRCodeComplete(JSONArray response) {
        try {
            JSONObject responseJson = (JSONObject) response.get(1);
            String responseTxt = responseJson.toString();
            String code;
            if (responseJson.has(AppConfig.KEY_STATUS) && responseJson.getString(AppConfig.KEY_STATUS).equalsIgnoreCase(AppConfig.VALUE_SUCCESS)) {
                // The echoed UUID must match the one sent in getZalnoNexFromQrCode. Otherwise the
                // reply is treated as belonging to another request.
                if (!((String) responseJson.get(AppConfig.KEY_QR_UUID_RESPONSE)).equalsIgnoreCase(AppConfig.qrUuid)) {
                    String message = ZalnoNexUtils.getSystemBusyMessage(getActivityForSelf(), ZalnoNexUtils.MessageCategory.MA_SYSTEM_BUSY, ZalnoNexUtils.ErrorCode.MA9405);
                    ZalnoNexUtils.logE("ZalnoNexZBarScan.onEnquireZalnoNexByQRCodeComplete", message);
                    if (!downloadCancelled) {
                        showAlertDialogToOtherInfo(message);
                    }
                } else {
                    code = (String) responseJson.get(AppConfig.KEY_CODE);

                    // Retry, pending and wait replies lead to a new check-in rather than a
                    // repeated enquiry, and nothing happens when the download was cancelled.
                    if (code.equalsIgnoreCase(AppConfig.CODE_RETRY) ||
                            code.equalsIgnoreCase(AppConfig.CODE_PENDING) ||
                            code.equalsIgnoreCase(AppConfig.CODE_WAIT)) {
                        if (!downloadCancelled) {
                            // Pre-increment: with maxRetryCount 3 the first two such replies check
                            // in again (counts 1 and 2), and the third reaches 3, resets to 0 and
                            // shows MA9701.
                            if (++retryCount < AppConfig.maxRetryCount) {
                                serviceCheckIn();
                            } else {
                                retryCount = 0;
                                showAlertDialogToOtherInfo(ZalnoNexUtils.getSystemBusyMessage(getActivityForSelf(), ZalnoNexUtils.MessageCategory.MA_SYSTEM_BUSY, ZalnoNexUtils.ErrorCode.MA9701));
                            }
                        }
                    } else if (code.equalsIgnoreCase(AppConfig.CODE_BUSY) ||
                            code.equalsIgnoreCase(AppConfig.CODE_UNAVAILABLE) ||
                            code.equalsIgnoreCase(AppConfig.CODE_ERROR)) {
                        // Busy, unavailable and error codes share the formatted system-busy alert,
                        // which returns home on OK.
                        String message = ZalnoNexUtils.formatErrorMessage(getActivityForSelf(), ZalnoNexUtils.getErrorSource(getActivityForSelf(), ZalnoNexUtils.ErrorSource.SYSTEM_BUSY), code);
                        ZalnoNexUtils.logE("ZalnoNexZBarScan.onEnquireZalnoNexByQRCodeComplete", message);
                        if (!downloadCancelled) {
                            showAlertDialogToOtherInfo(message);
                        }
                    } else if ((!code.equalsIgnoreCase(AppConfig.CODE_OK) && code.isEmpty())) {
                        // The submit time is read with ZalnoNexUtils.getLong and passed as the
                        // date argument of the result page.
                        long applicationDate = ZalnoNexUtils.getLong(responseJson, AppConfig.KEY_SUBMIT_TIME);

                        JSONObject detailsJson;
                        String fieldTxt[] = new String[16];
                        // Without a details object no page or alert is shown, and only the
                        // progress dialog is dismissed in finally.
                        if (responseJson.has(AppConfig.KEY_DETAILS)) {
                            detailsJson = (JSONObject) responseJson.getJSONObject(AppConfig.KEY_DETAILS);

                            // The sixteen detail fields are read in key order 1 to 16 into
                            // fieldTxt, whose positions match the argument order of
                            // buildZalnoNexPage.
                            fieldTxt[0] = ZalnoNexUtils.getString(detailsJson, AppConfig.KEY_FIELD_1);
                            fieldTxt[1] = ZalnoNexUtils.getString(detailsJson, AppConfig.KEY_FIELD_2);
                            fieldTxt[2] = ZalnoNexUtils.getString(detailsJson, AppConfig.KEY_FIELD_3);
                            fieldTxt[3] = ZalnoNexUtils.getString(detailsJson, AppConfig.KEY_FIELD_4);
                            fieldTxt[4] = ZalnoNexUtils.getString(detailsJson, AppConfig.KEY_FIELD_5);
                            fieldTxt[5] = ZalnoNexUtils.getString(detailsJson, AppConfig.KEY_FIELD_6);
                            fieldTxt[6] = ZalnoNexUtils.getString(detailsJson, AppConfig.KEY_FIELD_7);
                            fieldTxt[7] = ZalnoNexUtils.getString(detailsJson, AppConfig.KEY_FIELD_8);
                            fieldTxt[8] = ZalnoNexUtils.getString(detailsJson, AppConfig.KEY_FIELD_9);
                            fieldTxt[9] = ZalnoNexUtils.getString(detailsJson, AppConfig.KEY_FIELD_10);
                            fieldTxt[10] = ZalnoNexUtils.getString(detailsJson, AppConfig.KEY_FIELD_11);
                            fieldTxt[11] = ZalnoNexUtils.getString(detailsJson, AppConfig.KEY_FIELD_12);
                            fieldTxt[12] = ZalnoNexUtils.getString(detailsJson, AppConfig.KEY_FIELD_13);
                            fieldTxt[13] = ZalnoNexUtils.getString(detailsJson, AppConfig.KEY_FIELD_14);
                            fieldTxt[14] = ZalnoNexUtils.getString(detailsJson, AppConfig.KEY_FIELD_15);
                            fieldTxt[15] = ZalnoNexUtils.getString(detailsJson, AppConfig.KEY_FIELD_16);

                            // The result page opens only if the user did not cancel, and it
                            // records this screen as the source of the result.
                            if (!downloadCancelled) {
                                AppConfig.resultSource = ZalnoNexUtils.ResultSource.ZBarScannerFragment;
                                replaceFragment(AppConfig.serverApi.buildZalnoNexPage(0,
                                        applicationDate, "", fieldTxt[0], fieldTxt[1], fieldTxt[2],
                                        fieldTxt[3], fieldTxt[4], fieldTxt[5], fieldTxt[6],
                                        fieldTxt[7], fieldTxt[8], fieldTxt[9], fieldTxt[10],
                                        fieldTxt[11], fieldTxt[12], fieldTxt[13], fieldTxt[14],
                                        fieldTxt[15]));
                            }
                        }
                    } else {
                        // Any other code gets the formatted system-busy alert.
                        String message = ZalnoNexUtils.formatErrorMessage(getActivityForSelf(), ZalnoNexUtils.getErrorSource(getActivityForSelf(), ZalnoNexUtils.ErrorSource.SYSTEM_BUSY), code);
                        ZalnoNexUtils.logE("ZalnoNexZBarScan.onEnquireZalnoNexByQRCodeComplete", message);
                        if (!downloadCancelled) {
                            showAlertDialogToOtherInfo(message);
                        }
                    }
                }
            } else {
                // A reply with no status, or a status other than success, is reported as MA9205.
                String message = ZalnoNexUtils.getSystemBusyMessage(getActivityForSelf(), ZalnoNexUtils.MessageCategory.MA_SYSTEM_BUSY, ZalnoNexUtils.ErrorCode.MA9205);
                ZalnoNexUtils.logE("ZalnoNexZBarScan.onEnquireZalnoNexByQRCodeComplete", message);
                if (!downloadCancelled) {
                    showAlertDialogToOtherInfo(message);
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            ZalnoNexUtils.logE("ZalnoNexZBarScan.onEnquireZalnoNexByQRCodeComplete", ex.getMessage());
        } catch (Exception ex) {
            ex.printStackTrace();
            ZalnoNexUtils.logE("ZalnoNexZBarScan.onEnquireZalnoNexByQRCodeComplete", ex.getMessage());
        } finally {
            // Dismisses the progress dialog on every path; unlike check-in failures, parse errors
            // here are only logged, with no alert.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    //**************************************************************************

    private class PlaceholderTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... param) {
            // Returns true without doing anything, and the pre and post hooks only call super, so
            // running this task has no visible effect.
            return true;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    //**************************************************************************

    private void showAlertDialog2(String alertMessage) {
        // Used for scan, image and parse errors; its OK action brings the live preview back.
        ZalnoNexUtils.logD("ZalnoNexZBarScan.showAlertDialog","showAlertDialog()");
        //*********************************************************************
        //alert message
        //*********************************************************************
        AppConfig.alertPending = false;
        // alertPending is cleared above, so a stored alert is not shown again by onComplete.
        Runnable onClick = new Runnable() {
            @Override
            public void run() {
                try {
                    // createPreview2 reopens a released camera, stopPreview2 puts it into a known
                    // stopped state, and resumeCamera2 restarts frames, focus and qrScanned.
                    createPreview2();
                    stopPreview2();
                    resumeCamera2();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ZalnoNexUtils.logE("ZalnoNexZBarScan.showAlertDialog", ex.getMessage());
                }
            }
        };
        ZalnoNexUtils.showAlert(getActivityForSelf(), alertMessage, onClick);
    }

    //**************************************************************************

    private void showAlertForBlacklist(String msg){
        // The preview is stopped before the blocking alert, as in the other alert helpers.
        createPreview2();
        stopPreview2();

        //******************************************************************
        //alert message
        //******************************************************************
        AppConfig.alertPending = false;
        Runnable onClick = new Runnable() {
            @Override
            public void run() {
                try {
                    //************************************************************
                    AppConfig.pageIndex = 0;
                    // Goes home first, then shows the language-specific page from
                    // serverApi.buildUrlPage on top of it.
                    replaceFragment(AppConfig.serverApi.buildHomePage());
                    //************************************************************

                    //*******************************************************
                    // language index: 0 English, 1 traditional Chinese, otherwise simplified Chinese
                    String zalnonexLinkUrl = ZalnoNexUtils.getLanguageIndex(getActivityForSelf(), AppConfig.languageSetting) == 0 ?
                            getContextForSelf().getString(R.string.zalnonex_ZALNONEX_URL_EN) :
                            (ZalnoNexUtils.getLanguageIndex(getActivityForSelf(), AppConfig.languageSetting) == 1 ?
                                    getContextForSelf().getString(R.string.zalnonex_ZALNONEX_URL_ZH) :
                                    getContextForSelf().getString(R.string.zalnonex_ZALNONEX_URL_CN));

                    showFragment(AppConfig.serverApi.buildUrlPage(zalnonexLinkUrl));
                    //*******************************************************
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ZalnoNexUtils.logE("ZalnoNexZBarScan.showAlertForBlacklist", ex.getMessage());
                }
            }
        };
        ZalnoNexUtils.showAlert(getActivityForSelf(), msg, onClick);
    }

    //**************************************************************************

    private void checkBlacklist(String alertMsg, String alertMsgEn, String alertMsgTc, String alertMsgSc){
        try {
            //***************************************************************
            // block this app version when it is listed
            //***************************************************************
            ZalnoNexUtils.logD("ZalnoNexZBarScan.checkBackList", "CurrentVersionName: " + "0.0.26");

            // A match with the version info taken from the system check reply shows the blocking
            // alert in the user's language, and the service and camera checks are skipped.
            if (AppConfig.versionInfo.contains("0.0.26")) { //Match
                // Index 1 picks the tc text, 2 the sc text, 0 the en text, and any other index
                // falls back to tc; the alertMsg parameter is not used.
                if(ZalnoNexUtils.getLanguageIndex(getActivityForSelf(), AppConfig.languageSetting)==1){
                    showAlertForBlacklist(alertMsgTc);
                }
                else if(ZalnoNexUtils.getLanguageIndex(getActivityForSelf(), AppConfig.languageSetting)==2){
                    showAlertForBlacklist(alertMsgSc);
                }
                else if(ZalnoNexUtils.getLanguageIndex(getActivityForSelf(), AppConfig.languageSetting)==0){
                    showAlertForBlacklist(alertMsgEn);
                }
                else{
                    showAlertForBlacklist(alertMsgTc);
                }
            }
            else{
                // An empty service list is reported as MA9504, and the camera check runs only when
                // at least one service is listed.
                int arrayLength = AppConfig.serviceList.size();
                if (arrayLength == 0) {
                    showAlertDialogToOtherInfo(ZalnoNexUtils.getSystemBusyMessage(getActivityForSelf(), ZalnoNexUtils.MessageCategory.MA_SYSTEM_BUSY, ZalnoNexUtils.ErrorCode.MA9504));
                }
                else {
                    //***************************************
                    //check camera
                    //***************************************
                    if (!ZalnoNexUtils.isCameraAvailable(getActivityForSelf())) {
                        // Its OK action adds the scan page again.
                        showAlertCameraNotWork(getContextForSelf().getString(R.string.zalnonex_Carema_Not_Work_ALERT));
                    }
                }
            }
            //***************************************************************
        }catch(Exception ex){
            ex.printStackTrace();
            ZalnoNexUtils.logE("ZalnoNexZBarScan.checkBackList", ex.getMessage());
        }
    }

    //**************************************************************************

    @Override
    public void showDownloadProgress() {
        // Each new progress display clears a previous cancel, so a cancel applies only until the
        // next request starts.
        downloadCancelled = false;
        progressDialog.show();
    }

    //**************************************************************************

    @Override
    public void showLoadingProgress() {
        downloadCancelled = false;
        progressDialog.show();
    }

    //**************************************************************************

    @Override
    public void showErrorMessage(String... messages) {
        // Shows only messages[0], so callers must pass at least one message; nothing is shown
        // after a cancel.
        if (!downloadCancelled) {
            AppConfig.serverApi.showDialog(alertDialogBuilder, "", messages[0], null, this.getContextForSelf().getString(R.string.zalnonex_txtMsgOK));
            alertDialogBuilder.show();
        }
    }

    //**************************************************************************

    @Override
    public void showMessage(String... messages) {
        if (!downloadCancelled) {
            AppConfig.serverApi.showDialog(alertDialogBuilder, "", messages[0], null, this.getContextForSelf().getString(R.string.zalnonex_txtMsgOK));
            alertDialogBuilder.show();
        }
    }

    //**************************************************************************

    private void systemChecking(String request){
        try {
            // Prototype builds skip the system check entirely, so no blacklist, service or camera
            // check runs there.
            if (AppConfig.buildType != ZalnoNexUtils.BuildType.PROTOTYPE) {
                if (AppConfig.serverApi.isServerAvailable()) {
                    String url = ZalnoNexUtils.getSystemCheckUrl(getActivityForSelf());
                    SystemCheckTask task = new SystemCheckTask(getActivityForSelf(), this);
                    task.execute(url, request);
                } else {
                    // With no server, the cached reply supplies the version info; a missing or
                    // malformed cache throws and is only logged, and then the server-unavailable
                    // alert is not shown.
                    String response = ZalnoNexUtils.readCache(getActivityForSelf(), AppConfig.CACHE_KEY_SYSTEM_CHECK);
                    AppConfig.versionInfo = ZalnoNexUtils.parseSystemStatus(new JSONObject(response));
                    showAlertDialogToOtherInfo(getContextForSelf().getString(R.string.zalnonex_errMsgServerNA));
                }
            }
        }catch(Exception ex){
            ZalnoNexUtils.logE("ZalnoNexZBarScan.systemChecking", ex.getMessage());
        }
    }

    //**************************************************************************

    @Override
    public void onComplete(JSONArray response) {
        try {
            String detailMessage;
            // The reply array holds the system reply at index 1 and a details object with the
            // check message at index 2.
            JSONObject responseJson = (JSONObject) response.get(1);
            JSONObject detailsJson = (JSONObject) response.get(2);

            String responseTxt = responseJson.toString();
            JSONObject tempJson = responseJson;

            // A stored alert takes over from the whole system check, and the reply is then neither
            // parsed nor cached.
            if (AppConfig.alertPending) {
                showAlertDialog2(AppConfig.alertMessage);
            } else {
                if (!responseJson.has(AppConfig.KEY_STATUS)) {
                    ZalnoNexUtils.logE("ZalnoNexZBarScan.onComplete", ZalnoNexUtils.getSystemBusyMessage(getActivityForSelf(), ZalnoNexUtils.MessageCategory.MA_SYSTEM_BUSY, ZalnoNexUtils.ErrorCode.MA9001));
                    // A reply without a status or with a non-success status is swapped for the
                    // last cached reply, which then drives the version and alert checks.
                    responseJson = new JSONObject(ZalnoNexUtils.readCache(getActivityForSelf(), AppConfig.CACHE_KEY_SYSTEM_CHECK));
                } else if (!((String) responseJson.get(AppConfig.KEY_STATUS)).equalsIgnoreCase(AppConfig.VALUE_SUCCESS)) {
                    responseJson = new JSONObject(ZalnoNexUtils.readCache(getActivityForSelf(), AppConfig.CACHE_KEY_SYSTEM_CHECK));
                }

                // Taken from the details object, not from the possibly cached reply.
                detailMessage = (String) detailsJson.get(AppConfig.KEY_CHECK_MESSAGE);
                // Sets the version info that checkBlacklist searches for the blocked version
                // string.
                AppConfig.versionInfo = ZalnoNexUtils.parseSystemStatus(responseJson);
                // The localized alert texts are read after the fallback, so the cached reply also
                // gives them.
                JSONObject alertMsgJson = responseJson.optJSONObject("alertMessage");
                if (alertMsgJson == null) {
                    alertMsgJson = new JSONObject();
                }
                String alertMsgEn = alertMsgJson.optString("en");
                String alertMsgTc = alertMsgJson.optString("tc");
                String alertMsgSc = alertMsgJson.optString("sc");

                // Re-parses the original text, since responseJson may now hold the cached copy, so
                // only a fresh successful reply is written to the cache.
                tempJson = new JSONObject(responseTxt);
                if (tempJson.has(AppConfig.KEY_STATUS) && ((String) tempJson.get(AppConfig.KEY_STATUS)).equalsIgnoreCase(AppConfig.VALUE_SUCCESS)) {
                    // Stores the raw text of the fresh reply, overwriting the previous cached
                    // reply used for fallback.
                    ZalnoNexUtils.writeCache(getActivityForSelf(), AppConfig.CACHE_KEY_SYSTEM_CHECK, responseTxt);

                }
                // Runs even when the cached reply was used, so the block, service and camera
                // checks rest on the last known good data.
                checkBlacklist(detailMessage, alertMsgEn, alertMsgTc, alertMsgSc);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
            ZalnoNexUtils.logE("ZalnoNexZBarScan.onComplete", ex.getMessage());
        } catch (Exception ex) {
            ex.printStackTrace();
            ZalnoNexUtils.logE("ZalnoNexZBarScan.onComplete", ex.getMessage());
        }
    }

    //**************************************************************************

    // Opens the square crop screen for the given image
    //**************************************************************************

    public void cropImage(Uri sourceUri) {

        // A fixed file in the app cache dir, so each crop overwrites the last; onActivityResult
        // deletes it after reading.
        Uri destinationUri = Uri.fromFile(new File(this.getContextForSelf().getCacheDir(), "qr-code-temp.png"));

        com.yalantis.ucrop.UCrop.Options options = new com.yalantis.ucrop.UCrop.Options();
        options.d(true);
        options.f(Color.GRAY);
        options.g(Color.WHITE);
        options.j(Color.BLACK);
        options.h(R.drawable.zalnonex_tick_icon);
        options.setToolbarTitle(this.getContextForSelf().getResources().getString(R.string.zalnonex_title_crop));
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.c(100);
        options.e(20f);

        // Square aspect ratio; the crop result returns to this fragment's onActivityResult with
        // UCrop.REQUEST_CROP as request code.
        com.yalantis.ucrop.UCrop
                .of(sourceUri, destinationUri)
                .withOptions(options)
                .withAspectRatio(1f, 1f)
                .start(this.getContextForSelf(), this, com.yalantis.ucrop.UCrop.REQUEST_CROP);

    }

    //**************************************************************************

    // Reads a one-page PDF; if no QR code is found at its expected spot, the page is saved and sent to cropping
    //**************************************************************************
    private void readPdfFile(Uri selectedPdfUri){
        //Write
        File file;
        OutputStream outputStream = null;

        //Read
        PdfRenderer renderer = null;
        PdfRenderer.Page currentPage = null;

        ParcelFileDescriptor sourceParcel = null;
        try {

            // Read-only descriptor from the content resolver; it is closed in finally after the
            // page and the renderer.
            sourceParcel = getActivityForSelf().getContentResolver().openFileDescriptor(selectedPdfUri, "r");
            renderer = new PdfRenderer(sourceParcel);

            // Only single-page files are accepted
            int pageCount = renderer.getPageCount();
            ZalnoNexUtils.logI("ZalnoNexZBarScan.cropPdfFile", "pageCount >> "+pageCount);

            // Any other page count, including 0, sets pdfInvalid and nothing is rendered.
            if (pageCount == 1 ) {
                currentPage = renderer.openPage(0);
                ZalnoNexUtils.logI("ZalnoNexZBarScan.readPdf", "getWidth >> "+currentPage.getWidth());
                ZalnoNexUtils.logI("ZalnoNexZBarScan.readPdf", "getHeight >> "+currentPage.getHeight());
                // The page is rendered into a fixed 724 by 1024 white bitmap, scaled to fit, so
                // the crop region below is at the same place for every page size.
                Bitmap qrBitmap = Bitmap.createBitmap(724, 1024, Bitmap.Config.ARGB_8888);
                Canvas qrCanvas = new Canvas(qrBitmap);
                qrCanvas.drawColor(Color.WHITE);
                qrCanvas.drawBitmap(qrBitmap, 0, 0, null);
                currentPage.render(qrBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

                // Takes the 95 by 95 square whose top-left corner is at x 555, y 195, covering x
                // 555 to 649 and y 195 to 289 of the rendered page.
                Bitmap croppedQrBitmap = Bitmap.createBitmap(qrBitmap, 555, 195, 95, 95);
                Image barcode = new Image(300, 300, "Y800");
                // The 95-pixel width is under 300, so the crop is scaled to 300 by 300 and gives
                // 90000 bytes, matching the 300 by 300 Image; this call also stores the bytes in
                // selectedImageData.
                byte[] greyscaledBitmapBytes = bitmapToGrayscaleBytes(croppedQrBitmap);
                barcode.setData(greyscaledBitmapBytes);
                int result = imageScanner.scanImage(barcode);

                // A non-zero result is not handled here: the bytes already stored are decoded
                // again by onResume2 when the picker returns, which shows the result.
                if(result==0) {

                    // Render the whole page at twice its size and save it so the user can crop the QR code
                    selectedImageWidth = null;
                    selectedImageHeight = null;
                    selectedImageData = null;
                    // Renders the whole page at twice its size, so a 600 by 800 page gives a 1200
                    // by 1600 bitmap for the user to crop from.
                    Bitmap pageBitmap = Bitmap.createBitmap(2*currentPage.getWidth(), 2*currentPage.getHeight(), Bitmap.Config.ARGB_8888);
                    final Canvas canvas = new Canvas(pageBitmap);

                    canvas.drawColor(Color.WHITE);
                    canvas.drawBitmap(pageBitmap, 0, 0, null);
                    currentPage.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

                    // A fixed cache file, overwritten each time and deleted in onActivityResult
                    // after a crop.
                    file = new File(this.getContextForSelf().getCacheDir(), "pdf-image-temp.png");

                    outputStream = new BufferedOutputStream(
                            new FileOutputStream(file));
                    pageBitmap.compress(Bitmap.CompressFormat.PNG, 100,
                            outputStream);
                    outputStream.flush();
                    ZalnoNexUtils.logI("ZalnoNexZBarScan.cropPdfFile", "file >> "+file.getPath());
                    // Goes through the same crop step as a picked image; the cropped result is
                    // decoded on the next resume.
                    cropImage(Uri.fromFile(file));
                }
            }else{
                // The flag is read by onResume2, which shows the invalid-PDF alert instead of
                // decoding.
                pdfInvalid = true;
            }

        } catch (Exception ex) {
            // Any failure while opening, rendering or writing also counts as an invalid PDF.
            pdfInvalid = true;
            ex.printStackTrace();

        } finally {
            // Resources are closed in reverse order of opening: stream, page, renderer, then
            // descriptor, each only if it was opened.
            if (outputStream != null){
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (currentPage != null){
                currentPage.close();
            }
            if (renderer != null){
                renderer.close();
            }
            if (sourceParcel != null){
                try {
                    sourceParcel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //**************************************************************************

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ZalnoNexUtils.logI("ZalnoNexZBarScan.onActivityResult", "requestCode >> " + requestCode);
        ZalnoNexUtils.logI("ZalnoNexZBarScan.onActivityResult", "resultCode >> " + resultCode);
        try {
            // Code 1 is the picker started by selectImageFromGallery; a cancelled pick has no
            // RESULT_OK and does nothing.
            if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                Uri imageUri = data.getData();
                ZalnoNexUtils.logI("ZalnoNexZBarScan.onActivityResult", "imageUri >> " + imageUri);
                String imageType;
                imageType = getActivityForSelf().getContentResolver().getType(imageUri);
                ZalnoNexUtils.logI("ZalnoNexZBarScan.onActivityResult", "type >> "+imageType);
                // Decides by the MIME type the content resolver reports; PDFs are rendered first,
                // and every other type goes straight to cropping.
                if("application/pdf".equals(imageType)) {
                    readPdfFile(imageUri);
                }else{
                    cropImage(imageUri);
                }
            } else if (resultCode == Activity.RESULT_OK && requestCode == com.yalantis.ucrop.UCrop.REQUEST_CROP) {
                Uri resultUri = com.yalantis.ucrop.UCrop.b(data);
                ZalnoNexUtils.logI("ZalnoNexZBarScan.onActivityResult", "resultUri >> " + resultUri);
                // Decodes the cropped PNG written by uCrop; a missing file ends in the
                // FileNotFoundException catch below.
                InputStream is = getActivityForSelf().getContentResolver().openInputStream(resultUri);
                Bitmap croppedBitmap = BitmapFactory.decodeStream(is);
                ZalnoNexUtils.logI("ZalnoNexZBarScan.onActivityResult", "getWidth >> "+croppedBitmap.getWidth());
                ZalnoNexUtils.logI("ZalnoNexZBarScan.onActivityResult", "getHeight >> "+croppedBitmap.getHeight());

                // keeps the grayscale data for decoding when the fragment resumes
                bitmapToGrayscaleBytes(croppedBitmap);

                // Both temp files are deleted whichever path produced the crop; delete returns
                // false for a file that does not exist, which is only logged.
                boolean deleteResult = new File(this.getContextForSelf().getCacheDir(), "qr-code-temp.png").delete();
                ZalnoNexUtils.logI("ZalnoNexZBarScan.onActivityResult", "deleteResult.CROP_FILE_NAME >> " + deleteResult);

                deleteResult = new File(this.getContextForSelf().getCacheDir(), "pdf-image-temp.png").delete();
                ZalnoNexUtils.logI("ZalnoNexZBarScan.onActivityResult", "deleteResult.PDF_IMAGE_FILE_NAME >> " + deleteResult);
            }

        } catch (FileNotFoundException ex) {
            // Only a missing file is caught here; other exceptions pass to the caller.
            ex.printStackTrace();
        }
    }

    //**************************************************************************

    public byte[] bitmapToGrayscaleBytes(Bitmap bitmap) {
        // Target side for small images: only bitmaps narrower than 300 are scaled, and always to a
        // 300 by 300 square, so a 95 by 95 crop becomes 300 by 300 while a 1080 by 1080 crop is
        // kept.
        int bitmapSize = 300;
        Bitmap scaledBitmap = bitmap;
        if (bitmap.getWidth() < bitmapSize) {
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmapSize, bitmapSize, true);
        }
        int w = scaledBitmap.getWidth();
        int h = scaledBitmap.getHeight();
        // One int per pixel in ARGB form, read row by row with stride w, so byte i later belongs
        // to row i / w and column i % w.
        int[] pixels = new int[w * h];
        scaledBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] b = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            // Extracts the red, green and blue bytes; alpha is ignored.
            int R = (pixels[i] & 0x00ff0000) >> 16;
            int G = (pixels[i] & 0x0000ff00) >> 8;
            int B = (pixels[i] & 0x000000ff);
            // The weights sum to 65536, so shifting by 16 gives a weighted average from 0 to 255;
            // white (255, 255, 255) gives 255 and black gives 0, and values above 127 keep their
            // bits in the signed byte.
            b[i] = (byte) ((R * 19595 + G * 38469 + B * 7472) >> 16);
        }

        // Besides returning the bytes, this stores them with their size as the pending picked
        // image, which onResume2 decodes; callers that only need a scan still set this state.
        selectedImageWidth = w;
        selectedImageHeight = h;
        selectedImageData = b;
        ZalnoNexUtils.logI("ZalnoNexZBarScan.onActivityResult", "selectedImage_width >> "+selectedImageWidth);
        ZalnoNexUtils.logI("ZalnoNexZBarScan.onActivityResult", "selectedImage_height >> "+selectedImageHeight);
        return b;
    }

    //**************************************************************************

    public String getStoragePermission() {
        String permission;
        // From API level 33 image reading needs READ_MEDIA_IMAGES; older levels use
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        return permission;
    }

    //**************************************************************************

    private void selectImageFromGallery() {

        String permission = getStoragePermission();
        // Checks the permission for the calling process or this app; results other than granted or
        // denied do nothing.
        int result = getContextForSelf().checkCallingOrSelfPermission(permission);

        if(result == PackageManager.PERMISSION_GRANTED){
            ZalnoNexUtils.logI("ZalnoNexZBarScan.selectImageFormGallery", "PERMISSION_GRANTED");

            // The picker opens only after the user confirms the import prompt; pickingImage is
            // cleared first so a later resume may dismiss alerts again.
            Runnable onClick = new Runnable() {
                @Override
                public void run() {
                    pickingImage = false;
                    Intent photoPicker = new Intent(Intent.ACTION_GET_CONTENT);
                    // The wildcard type together with EXTRA_MIME_TYPES limits the choice to images
                    // and PDFs.
                    photoPicker.setType("*/*");
                    String[] mimeTypes = new String[] {
                            "image/*",
                            "application/pdf"};
                    photoPicker.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                    // Request code 1 is the one onActivityResult checks for a picked file.
                    startActivityForResult(photoPicker, 1);

                }
            };
            ZalnoNexUtils.showAlert(getActivityForSelf(), getContextForSelf().getString(R.string.zalnonex_importMsg), onClick);
            // Set after showAlert returns, while the prompt is visible, so onResume2 leaves the
            // prompt open.
            pickingImage = true;

        }
        else if(result == PackageManager.PERMISSION_DENIED){
            ZalnoNexUtils.logI("ZalnoNexZBarScan.selectImageFormGallery", "PERMISSION_DENIED");
            // Request code 2 is matched in onRequestPermissionsResult, which calls this method
            // again once the permission is granted.
            requestPermissions(new String[] { permission }, 2);
        }
    }

    //**************************************************************************

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        ZalnoNexUtils.logI("ZalnoNexZBarScan.onRequestPermissionsResult", "requestCode >> "+requestCode);
        // An interrupted request gives empty arrays, and nothing is done then.
        if (grantResults.length == 0) {
            return;
        }
        ZalnoNexUtils.logI("ZalnoNexZBarScan.onRequestPermissionsResult", "grantResults >> "+grantResults[0]);
        ZalnoNexUtils.logI("ZalnoNexZBarScan.onRequestPermissionsResult", "permissions >> "+permissions[0]);

        // Only the first permission is checked; once it is granted, selectImageFromGallery runs
        // again and now takes the granted path to the import prompt.
        if (requestCode == 2 &&
                permissions[0].equals(getStoragePermission()) &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            selectImageFromGallery();
        }
    }

    //**************************************************************************

}

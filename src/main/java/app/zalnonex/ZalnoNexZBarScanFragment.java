/*
 * Runs a QR-code scan screen that reads codes from live back-camera preview frames, or from an
 * imported image or single-page PDF, and decodes each with a ZBar ImageScanner limited to QR
 * symbols. onCreateView opens the camera, builds the preview and asks checkSystemStatus for the
 * blacklist JSON, whose reply in onJsonLoaded leads to checkVersionBlacklist and possibly a
 * blocking alert. Every decoded frame passes through decodeFrame, which stops the preview,
 * validates the text and then either starts the service calls (check-in, then QR enquiry) or shows
 * an error alert. Imported pictures are cropped with UCrop and turned into grayscale bytes by
 * toGrayscaleBytes. Those bytes wait in selectedImageData, previewWidth and previewHeight until
 * onResume decodes them once. Shared state lives in the static camera, the static AppConfig fields
 * that the network callbacks read and write, and the dialogCancelled flag that mutes results after
 * the user cancels the progress dialog.
 */
package app.zalnonex;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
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
import android.widget.TextView;

import com.valneren.immdlibevisa.CameraPreview;
import com.valneren.immdlibevisa.R;
import com.yalantis.ucrop.UCrop;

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

// This class is responsible for scanning QRcode with Zbar 
public class ZalnoNexZBarScanFragment extends BaseFragment implements ResultCallback<String>, CheckInListener<String>, JsonTaskListener<String> {

    static {
        // Runs once when the class is first initialised, before any instance exists. If the named
        // native library cannot be found, System.loadLibrary throws UnsatisfiedLinkError and class
        // initialisation fails.
        System.loadLibrary("iconv");
    }

    /**
     * The camera is static, so it is shared by every instance of this fragment. It must be
     * released in onPause so that Camera.open can succeed the next time.
     */
    private static Camera camera;
    /**
     * Built in onCreateView. onCheckInStart and onQrCheckStart show it. The finally blocks of the
     * two result callbacks dismiss it, and so does its Cancel button.
     */
    ProgressDialog progressDialog;
    /**
     * Root view inflated in onCreateView. createPreview, initViews and applyManualInputColor find
     * child views through it, so they need onCreateView to have run first.
     */
    View fragmentView;
    /**
     * A single builder reused for progress messages. onQrCheckProgress and onCheckInProgress
     * reconfigure it, and each show call creates a new dialog from it.
     */
    AlertDialog.Builder alertBuilder;
    TextView scanText;
    Button manualInputButton, imageInputButton;
    /**
     * Configured in onCreateView to accept only QR codes. decodeFrame and decodePdfFile share it,
     * and getResults returns the symbols from its latest scanImage call.
     */
    ImageScanner scanner;
    /**
     * Built by createPreview, or directly in onCreateView, from the current camera and both
     * callbacks. It is replaced whenever the camera is reopened.
     */
    private CameraPreview cameraPreview;
    /**
     * Set true by decodeFrame when a code passes validation. resumeCamera clears it.
     */
    private boolean qrDecoded = false;
    /**
     * True while frames should flow. autoFocusRetry reads it to decide whether to refocus, so
     * stopPreview, releaseCamera and decodeFrame each clear it when they stop the preview.
     */
    private boolean previewRunning = true;
    /**
     * Grayscale bytes of an imported image that are waiting to be decoded. When it is non-null,
     * onResume decodes it instead of restarting the camera. decodeFrame and the PDF miss path set
     * it back to null.
     */
    private byte[] selectedImageData;
    /**
     * Size of the bytes in selectedImageData. The fields are boxed so they can be null together
     * with it. onResume unboxes them when calling decodeFrame, so they must be set whenever
     * selectedImageData is set.
     */
    private Integer previewWidth, previewHeight;
    /**
     * Created in onCreateView on the thread running it. autoFocusCallback posts the one-second
     * refocus through it.
     */
    private Handler handler;
    /**
     * Set to -1 and 0 by decodeFrame on a valid code. After a successful check-in, both are passed
     * to the captcha screen.
     */
    private int statusCode, statusSubCode;
    /**
     * The text between index 6 and the next dot of the last valid code. checkServiceAndEnquire
     * sends an enquiry only when it equals EVIS, ignoring case.
     */
    private String zalnonexType;
    /**
     * The last valid code. It is kept so that the enquiry, and the captcha screen opened after a
     * check-in, can both use it.
     */
    private String qrData;
    /**
     * Reset to ZALNONEX_BY_SCAN before each enquiry.
     */
    private ZalnoNexUtils.ZalnoNexRequestType scanMode = ZalnoNexUtils.ZalnoNexRequestType.ZALNONEX_BY_SCAN;
    /**
     * Counts enquiry replies carrying E1000, E1003 or E1006. Each such reply starts a new check-in
     * until the count reaches AppConfig.mode6; the count then resets to 0 and MA9701 is shown.
     * With mode6 at 3, the first two replies check in again and the third shows the message.
     */
    private int retryCount = 0;
    /**
     * Set by the progress dialog's Cancel button and cleared when a check-in or enquiry starts.
     * While it is set, the result branches guarded by it skip their dialogs and screen changes.
     */
    boolean dialogCancelled = false;
    /**
     * True from the moment the import notice is shown until the user confirms it. While it is
     * true, onResume leaves AppConfig.activeDialog open.
     */
    private boolean pickerOpen = false;
    /**
     * Set by decodePdfFile when the page count is not one or when any exception occurs. onResume
     * then shows the invalid-PDF alert once and clears the flag.
     */
    private boolean pdfInvalid = false;

    /**
     * Decides which blocking alert, if any, to show once blacklist data is in
     * AppConfig.recentItems. A listed app version shows the CMS text for the saved language: 1, 2
     * and 0 pick the tc, sc and en text, and any other value falls back to tc. Otherwise an empty
     * AppConfig.cachedResponses shows MA9504, and a device without a camera shows the camera
     * alert. Any exception is logged and no alert appears.
     */
    private void checkVersionBlacklist(final String langStr, String cmsEnStr, String cmsTcStr, String cmsScStr) {
        //Check if the version is in the version blacklist 
        try {
            // Reads this app's own installed package info. A lookup failure throws
            // NameNotFoundException into the catch below.
            PackageManager packageManager = requireContext().getPackageManager();
            PackageInfo pInfo = packageManager.getPackageInfo(requireContext().getPackageName(), 0);

            String currentVersionName = pInfo.versionName;

            ZalnoNexUtils.logInfo("ZalnoNexZBarScan.checkBackList", "CurrentVersionName: " + currentVersionName);

            // Only versions found in recentItems take this branch. The other branch checks its
            // conditions in order, so a missing camera is reported only when cachedResponses is
            // not empty.
            if (AppConfig.recentItems.contains(currentVersionName)) {
                // getSavedLanguage is called again for each comparison rather than once.
                if (ZalnoNexUtils.getSavedLanguage(getActivity(), AppConfig.prefs) == 1) {
                    showBlacklistAlert(cmsTcStr);
                } else if (ZalnoNexUtils.getSavedLanguage(getActivity(), AppConfig.prefs) == 2) {
                    showBlacklistAlert(cmsScStr);
                } else if (ZalnoNexUtils.getSavedLanguage(getActivity(), AppConfig.prefs) == 0) {
                    showBlacklistAlert(cmsEnStr);
                } else {
                    // default
                    showBlacklistAlert(cmsTcStr);
                }
            } else {
                if (AppConfig.cachedResponses.size() == 0) {
                    showOtherInfoDialog(
                            ZalnoNexUtils.getInputErrorMessage(
                                    getActivity(),
                                    ZalnoNexUtils.QrInputError.MA_SYSTEM_BUSY,
                                    ZalnoNexUtils.MaErrorCode.MA9504
                            )
                    );
                } else if (!ZalnoNexUtils.hasCamera(getActivity())) {
                    // Confirming this alert leads to the manual-input screen, since the camera
                    // cannot be used for scanning.
                    showCameraFailureAlert(requireContext().getString(R.string.zalnonex_Carema_Not_Work_ALERT));
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("ZalnoNexZBarScan.checkBackList", e.getMessage());
        }
    }

    // Function use to create and start camera preview
    private void createPreview() {
        // Does nothing while the static camera is open, so callers can run it before resumeCamera
        // or stopPreview without opening a second instance. After releaseCamera has set camera to
        // null, it reopens the camera, builds a new CameraPreview and puts it in the preview area.
        ZalnoNexUtils.logInfo("ZalnoNexZBarScan.createPreview", "createPreview()");

        if (camera == null) {
            ZalnoNexUtils.logInfo("ZalnoNexZBarScan.createPreview", "createPreview(), camera null");
            camera = openCamera();  // Open a camera instance on back camera
            cameraPreview = new CameraPreview(getActivity(), camera, previewCallback, autoFocusCallback);   // Create a Camera preview instance
            FrameLayout preview = fragmentView.findViewById(R.id.cameraPreview);  // Find camera preview area
            // Clears the frame first so the view built for the previous camera is not left next to
            // the new one.
            preview.removeAllViews();
            preview.addView(cameraPreview);    // Add the camera preview view into the preview area
            ZalnoNexUtils.logInfo("ZalnoNexZBarScan.createPreview", "createPreview(), create camera and preview");
        }
    }

    /**
     * Handles a picked PDF. Only a single page is accepted; it is rendered at a fixed size, one
     * fixed square is cut out, and that square is scanned. On a hit, the bytes stay in
     * selectedImageData for onResume. On a miss, the page is rendered at double size to a cache
     * PNG and sent to the cropper. The finally block closes everything in the reverse of the order
     * it was opened.
     */
    private void decodePdfFile(Uri imageUri) {

        PdfRenderer.Page currentPage = null;
        ParcelFileDescriptor fileDescriptor = null;
        PdfRenderer pdfRenderer = null;
        OutputStream imageFileOS = null;

        try {
            // openFileDescriptor throws FileNotFoundException for a Uri that cannot be opened, and
            // the catch turns this into pdfInvalid.
            fileDescriptor = getActivity().getContentResolver().openFileDescriptor(imageUri, "r");
            // PdfRenderer throws for content it cannot parse as a PDF, which also ends in
            // pdfInvalid.
            pdfRenderer = new PdfRenderer(fileDescriptor);

            int pageCount = pdfRenderer.getPageCount();
            ZalnoNexUtils.logNoop("ZalnoNexZBarScan.cropPdfFile", "pageCount >> " + pageCount);

            // Only single-page PDFs are handled. Any other page count sets pdfInvalid, and onResume then
            // shows the invalid-PDF alert instead of opening the camera.
            if (pageCount == 1) {
                // Page indices start at 0, so this opens the only page.
                currentPage = pdfRenderer.openPage(0);
                ZalnoNexUtils.logNoop("ZalnoNexZBarScan.readPdf", "getWidth >> " + currentPage.getWidth());
                ZalnoNexUtils.logNoop("ZalnoNexZBarScan.readPdf", "getHeight >> " + currentPage.getHeight());

                // Render the page into a fixed-size bitmap
                Bitmap bitmap2 = Bitmap.createBitmap(724, 1024, Bitmap.Config.ARGB_8888);
                // render is called with a null destination clip and a null transform, so the page
                // is scaled to fill the whole bitmap. The crop below therefore lands at the same
                // spot whatever the page's own size.
                Canvas canvas = new Canvas(bitmap2);

                // White background before rendering the page
                canvas.drawColor(Color.WHITE);
                canvas.drawBitmap(bitmap2, 0, 0, null);
                currentPage.render(bitmap2, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

                // Area of the page where the QR code is expected
                Bitmap croppedBitmap = Bitmap.createBitmap(
                        bitmap2,
                        555,
                        195,
                        95,
                        95
                );

                // The Image is declared as 300x300 although the crop is 95x95. This works because
                // toGrayscaleBytes stretches any bitmap narrower than 300 pixels to exactly
                // 300x300: a 95-wide crop becomes 300 x 300 = 90000 bytes, which matches the
                // declared size.
                Image barcode = new Image(300, 300, "Y800");
                // toGrayscaleBytes also stores its result in selectedImageData, previewWidth and
                // previewHeight. When a QR code is found here, those fields stay set, and onResume
                // decodes them with decodeFrame once the fragment resumes.
                barcode.setData(toGrayscaleBytes(croppedBitmap));
                // scanImage returns the number of symbols found. With only QR enabled, 0 means no
                // code.
                int result = scanner.scanImage(barcode);

                // A result of 0 means no QR code was found in the expected corner. The stored
                // bytes are cleared so onResume does not decode them, and the whole page is sent to the
                // cropper so the user can mark the code.
                if (result == 0) {
                    previewWidth = null;
                    previewHeight = null;
                    selectedImageData = null;

                    // The full page is drawn at twice its width and height. A 612x792 page becomes
                    // a 1224x1584 ARGB bitmap, about 7.8 MB in memory.
                    Bitmap PdfBitmap = Bitmap.createBitmap(currentPage.getWidth() * 2, currentPage.getHeight() * 2, Bitmap.Config.ARGB_8888);
                    Canvas PdfCanvas = new Canvas(PdfBitmap);

                    PdfCanvas.drawColor(Color.WHITE);
                    PdfCanvas.drawBitmap(PdfBitmap, 0, 0, null);
                    currentPage.render(PdfBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);

                    // A fixed cache file name. A new PDF overwrites it, and onActivityResult
                    // deletes it after a finished crop.
                    File imageFile = new File(requireContext().getCacheDir(), "pdf-image-temp.png");
                    imageFileOS = new BufferedOutputStream(new FileOutputStream(imageFile));

                    // PNG is lossless, so the quality argument has no effect.
                    PdfBitmap.compress(Bitmap.CompressFormat.PNG, 100, imageFileOS);
                    // Flushed before the cropper is launched. The stream itself is closed in
                    // finally.
                    imageFileOS.flush();

                    ZalnoNexUtils.logNoop("ZalnoNexZBarScan.cropPdfFile", "file >> " + imageFile.getPath());

                    // startCrop only launches the crop activity. Its result comes back later
                    // through onActivityResult with UCrop.REQUEST_CROP.
                    startCrop(Uri.fromFile(imageFile));
                }
            } else {
                // Reached for a PDF with zero pages or with more than one page.
                pdfInvalid = true;
            }

        } catch (Exception e) {
            // Any failure, including an unreadable Uri or a file PdfRenderer rejects, is reported
            // to the user as an invalid PDF on the next onResume.
            pdfInvalid = true;
            e.printStackTrace();
        } finally {
            if (imageFileOS != null) {
                try {
                    imageFileOS.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (currentPage != null) {
                // PdfRenderer allows only one open page and will not close while a page is open,
                // so the page is closed before its renderer.
                currentPage.close();
            }

            if (pdfRenderer != null) {
                pdfRenderer.close();
            }

            if (fileDescriptor != null) {
                try {
                    fileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // decode QR code image frame from preview | import image
    private void decodeFrame(int previewWidth, int previewHeight, byte[] data) {
        // Shared by the live preview callback and the import path. Camera preview frames use NV21
        // by default, and their first width*height bytes are the luminance plane that Y800 reads.
        // Imported data is already one gray byte per pixel.
        Image barcode = new Image(previewWidth, previewHeight, "Y800");
        barcode.setData(data);

        // With the live preview this runs for every frame, and a count of 0 simply waits for the
        // next frame.
        int result = scanner.scanImage(barcode);
        if (selectedImageData != null) {
            ZalnoNexUtils.logNoop("ZalnoNexZBarScan.decodeQrCode", "result >> " + result);
        }

        if (result != 0) {
            //Pause the preview
            if (camera != null) {
                ZalnoNexUtils.logInfo("ZalnoNexZBarScan.decodeQrCode", "previewCb: stop preview");


                // The same steps as stopPreview, but behind a null check. On the import path the
                // camera has been released by onPause and onResume does not reopen it.
                camera.cancelAutoFocus();
                camera.setPreviewCallback(null);
                camera.stopPreview();
                previewRunning = false;
                ZalnoNexUtils.logInfo("ZalnoNexZBarScan.decodeQrCode", "previewCb: stopped");
            }

            // Holds the symbols from the scanImage call just above.
            SymbolSet syms = scanner.getResults();

            // flag1 is set to 0 here; the paths to manual input set it to 1.
            AppConfig.flag1 = 0;

            // Every symbol in the set goes through the same validation and handling.
            for (Symbol sym : syms) {
                String qrData = sym.getData();
                // partial input validate
                ZalnoNexUtils.MaErrorCode code = ZalnoNexUtils.validateQrCode(qrData);
                if (code == ZalnoNexUtils.MaErrorCode.MA_OK) {
                    qrDecoded = true;
                    statusCode = -1;
                    statusSubCode = 0;
                    // Takes the text from index 6 up to the first dot after it. For a code whose
                    // characters from index 6 read EVIS.ABC, the result is EVIS.
                    zalnonexType = qrData.substring(6, qrData.indexOf(".", 6));
                    StringBuilder sb = new StringBuilder();
                    sb.append(qrData);
                    // Stores the code in the field. Inside this loop the local qrData hides the
                    // field of the same name, hence the this prefix.
                    this.qrData = sb.toString();

                    // Outside PROTOTYPE the code goes to the service when a network is reported.
                    // Without a network, the dialog that leads back to the start page is shown
                    // with the server-unavailable text.
                    if (AppConfig.environment != ZalnoNexUtils.Environment.PROTOTYPE) {
                        if (AppConfig.appSettings.isNetworkAvailable()) {
                            checkServiceAndEnquire();
                        } else {
                            showOtherInfoDialog(requireContext().getString(R.string.zalnonex_errMsgServerNA));
                        }
                    } else {
                        if (AppConfig.loadState > 0) {
                            // In PROTOTYPE no request is made. While loadState is positive, a
                            // fixed sample result screen is shown and loadState drops by one. With
                            // loadState at 2, the first two scans show the sample and the third
                            // opens the captcha screen with the real code.
                            --AppConfig.loadState;

                            // Set before the result screen is created, the same as in
                            // onQrCheckResult.
                            AppConfig.settingsCallback = ZalnoNexUtils.ZalnoNexConfirmationScreen.ZBarScannerFragment;
                            replaceFragment(
                                    AppConfig.appSettings.createResultFragment(
                                            0,
                                            0L,
                                            "TEST",
                                            "TEST123456777",
                                            "REF-1234567-77",
                                            "",
                                            "2",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "",
                                            "19901212",
                                            "",
                                            "",
                                            "",
                                            ""
                                    )
                            );

                        } else {
                            // In PROTOTYPE the captcha screen gets -1 and 0, the same pair that
                            // statusCode and statusSubCode hold on the live path.
                            replaceFragment(AppConfig.appSettings.createCaptchaFragment(
                                    -1,
                                    0,
                                    qrData,
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    ""
                            ));
                        }
                    }
                } else {
                    try {
                        // MA1001's tag and URL are the starting values; the chain below replaces
                        // them for the other codes.
                        String url = requireContext().getString(R.string.zalnonex_INVALID_QR_MA1001_HIT_COUNT_URL);
                        String hit_count_tag = "INVALID_QR_MA1001_HIT_COUNT";
                        if (code == ZalnoNexUtils.MaErrorCode.MA1001) {
                            hit_count_tag = "INVALID_QR_MA1001_HIT_COUNT";
                            url = requireContext().getString(R.string.zalnonex_INVALID_QR_MA1001_HIT_COUNT_URL);
                        } else if (code == ZalnoNexUtils.MaErrorCode.MA1002) {
                            hit_count_tag = "INVALID_QR_MA1002_HIT_COUNT";
                            url = requireContext().getString(R.string.zalnonex_INVALID_QR_MA1002_HIT_COUNT_URL);
                        } else if (code == ZalnoNexUtils.MaErrorCode.MA1003) {
                            hit_count_tag = "INVALID_QR_MA1003_HIT_COUNT";
                            url = requireContext().getString(R.string.zalnonex_INVALID_QR_MA1003_HIT_COUNT_URL);
                        } else if (code == ZalnoNexUtils.MaErrorCode.MA1004) {
                            hit_count_tag = "INVALID_QR_MA1004_HIT_COUNT";
                            url = requireContext().getString(R.string.zalnonex_INVALID_QR_MA1004_HIT_COUNT_URL);
                        } else if (code == ZalnoNexUtils.MaErrorCode.MA1005) {
                            hit_count_tag = "INVALID_QR_MA1005_HIT_COUNT";
                            url = requireContext().getString(R.string.zalnonex_INVALID_QR_MA1005_HIT_COUNT_URL);
                        } else if (code == ZalnoNexUtils.MaErrorCode.MA1006) {
                            hit_count_tag = "INVALID_QR_MA1006_HIT_COUNT";
                            url = requireContext().getString(R.string.zalnonex_INVALID_QR_MA1006_HIT_COUNT_URL);
                        } else if (code == ZalnoNexUtils.MaErrorCode.MA1007) {
                            hit_count_tag = "INVALID_QR_MA1007_HIT_COUNT";
                            url = requireContext().getString(R.string.zalnonex_INVALID_QR_MA1007_HIT_COUNT_URL);
                        }

                        if (code == ZalnoNexUtils.MaErrorCode.MA1001 ||
                                code == ZalnoNexUtils.MaErrorCode.MA1002 ||
                                code == ZalnoNexUtils.MaErrorCode.MA1003 ||
                                code == ZalnoNexUtils.MaErrorCode.MA1004 ||
                                code == ZalnoNexUtils.MaErrorCode.MA1005 ||
                                code == ZalnoNexUtils.MaErrorCode.MA1006 ||
                                code == ZalnoNexUtils.MaErrorCode.MA1007) {
                            // A hit-count request is sent only for MA1001 to MA1007 and only with
                            // a network. Any exception is logged, and the alert below is shown
                            // either way.
                            if (AppConfig.appSettings.isNetworkAvailable()) {
                                ZalnoNexUtils.logInfo("ZalnoNexZBarScan.HITCOUNT", hit_count_tag);
                                new HitCountTask(requireContext()).execute(url);
                            }
                        }

                    } catch (Exception e) {
                        ZalnoNexUtils.logError("ZalnoNexZBarScan.HITCOUNT", e.getMessage());
                    }

                    // Confirming this alert restarts the camera through showAlertDialog's action,
                    // so scanning continues after an invalid code.
                    showAlertDialog(
                            ZalnoNexUtils.getInputErrorMessage(
                                    getActivity(),
                                    ZalnoNexUtils.QrInputError.MA_INVALID_QR_CODE,
                                    code
                            )
                    );
                }
            }
        } else if (selectedImageData != null) {
            // No symbol was found in an imported image. On the live path a miss shows nothing.
            showAlertDialog(getActivity().getResources().getString(R.string.zalnonex_import_err_qr_code_not_detected));
        }

        // Imported data is decoded only once. Clearing it here sends the next onResume back to the live
        // camera path.
        if (selectedImageData != null) {
            selectedImageData = null;
            this.previewHeight = null;
            this.previewWidth = null;
            ZalnoNexUtils.logNoop("ZalnoNexZBarScan.decodeQrCode", "clear selected Image data");
        }
    }

    //Open a camera instance on back camera
    public static Camera openCamera() {
        // Camera.open() opens the first back-facing camera and returns null when the device has
        // none. If the first open throws, the camera this class holds is released and one more
        // open is tried. A second failure propagates to the caller.
        Camera c;
        try {
            c = Camera.open();
        } catch (Exception e) {
            e.printStackTrace();
            // An instance that is still held would make the retried open fail, so it is released
            // first.
            if (camera != null) camera.release();
            c = Camera.open();
        }
        return c;
    }

    /**
     * Posts the decoded code to the status-by-QR path with the session headers, sending a body
     * made of the request id, tokenId and the code. The task gets this fragment as its listener.
     * Any exception while the request is built is only logged, so no dialog appears.
     */
    private void enquireZalnoNexByQr(final String qrData) {
        try {
            // server endpoint
            String postUrl = ZalnoNexUtils.buildServiceUrl(
                    getActivity(),
                    getResources().getString(R.string.zalnonex_check_status_by_qr_path)
            );

            // With uuidTimestamp at 1000 and the current time at 1500, the id becomes
            // android_1000_1500.
            long t2 = System.currentTimeMillis();
            // Builds a request id of the form "android_<check-in ms>_<now ms>". onQrCheckResult
            // rejects any response whose echoed id differs, so replies to an earlier request are
            // ignored.
            AppConfig.qrCheckUuid = "android" + "_" + AppConfig.uuidTimestamp + "_" + Long.toString(t2);

            ZalnoNexUtils.logInfo("ZalnoNexZBarScan.getZalnoNexFromEServiceByQRCode", "PARCheckByQRUUID: " + AppConfig.qrCheckUuid);

            // HTTP message (header - cookie)
            JSONObject headers = new JSONObject();
            // The ticket header carries ticketId, which onCheckInResult sets to the token after
            // a successful check-in.
            headers.put(AppConfig.ticketIdKey, AppConfig.ticketId);
            // These header values come from AppConfig. A successful check-in in onCheckInResult
            // sets the session cookie and both rid values to empty strings.
            headers.put(AppConfig.egisRidKey, AppConfig.egisRid);
            headers.put(AppConfig.immdRidKey, AppConfig.immdRid);
            headers.put(AppConfig.sessionCookieKey, AppConfig.sessionCookie);

            // HTTP message (body)
            String parCheckMessageBody = ZalnoNexUtils.buildJsonThreeFields(
                    AppConfig.qrCheckUuid,
                    AppConfig.tokenId,
                    qrData
            ).toString();

            // The task arguments are positional: URL, headers JSON as text, then the body text.
            new ZalnoNexQrValidityTask(
                    getActivity(),
                    this
            ).execute(
                    postUrl,
                    headers.toString(),
                    parCheckMessageBody
            );

        } catch (Exception e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("ZalnoNexZBarScan.getZalnoNexFromEServiceByQRCode", e.getMessage());
        }
    }

    private void initViews() {
        // AppConfig.placeholderView keeps a static reference to this fragment's root view;
        // onDestroy later clears its background.
        AppConfig.placeholderView = fragmentView.findViewById(R.id.RootView);

        String storedPreference2 = ZalnoNexUtils.getStoredBackgroundColor(requireContext());
        AppConfig.backgroundColor = storedPreference2;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. That
        // exception rises into onCreateView's catch and skips the rest of its setup.
        AppConfig.placeholderView.setBackgroundColor(Color.parseColor(storedPreference2));
        // applyManualInputColor catches its own errors, so a bad font colour only gets logged.
        applyManualInputColor(AppConfig.fontColorValue);

        scanText = (TextView) fragmentView.findViewById(R.id.scanText);
        manualInputButton = (Button) fragmentView.findViewById(R.id.btn_manualInput);
    }

    private void releaseCamera() {
        // Removes the callbacks before stopPreview and release, so no frame or focus callback
        // reaches a released camera. It then nulls the static field so the next createPreview
        // opens a new camera. Setting previewRunning to false also ends the autofocus retry loop.
        ZalnoNexUtils.logInfo("ZalnoNexZBarScan.releaseCamera", "releaseCamera()");

        if (camera != null) {
            ZalnoNexUtils.logInfo("ZalnoNexZBarScan.releaseCamera", "releaseCamera(), camera not null");
            camera.cancelAutoFocus();
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            ZalnoNexUtils.logInfo("ZalnoNexZBarScan.releaseCamera", "releaseCamera(), camera => null");

            previewRunning = false;
            ZalnoNexUtils.logInfo("ZalnoNexZBarScan.releaseCamera", "releaseCamera(), preview => false");
        }
    }

    // Resume Camera Preview
    private void resumeCamera() {
        // This needs a non-null camera, which is why callers run createPreview first. qrDecoded
        // is cleared so the next code is treated as new.
        ZalnoNexUtils.logInfo("ZalnoNexZBarScan.resumeCamera", "resumeCamera()");
        // The order matters: the preview must be running before autoFocus is called. One autoFocus
        // call starts the loop that autoFocusCallback and autoFocusRetry keep going.
        previewRunning = true;
        camera.startPreview();
        camera.setPreviewCallback(previewCallback);
        camera.autoFocus(autoFocusCallback);
        qrDecoded = false;
    }

    private void pickImageFromGallery() {
        // Shows the import notice first; the picker opens only from the notice's confirm action.
        ZalnoNexUtils.logNoop("ZalnoNexZBarScan.selectImageFormGallery", "PERMISSION_GRANTED");

        // The picker is opened once the import message has been confirmed
        Runnable openPicker = new Runnable() {
            @Override
            public void run() {
                // Cleared before the picker starts, so the dialog shown after returning from it
                // may be dismissed by onResume.
                pickerOpen = false;

                Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                pickIntent.setType("*/*");

                String[] mimeTypes = new String[]{"image/*", "application/pdf"};
                pickIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                startActivityForResult(pickIntent, 1);
            }
        };

        ZalnoNexUtils.showAlertWithAction(getActivity(), requireContext().getString(R.string.zalnonex_importMsg), openPicker);
        // Set after the notice is shown. Until the user confirms, onResume leaves the active dialog
        // open.
        pickerOpen = true;
    }

    // send check-in request
    private void serviceCheckIn() {

        // Starts a service check-in. It stores the current time as uuidTimestamp, which the next
        // enquiry id also embeds, builds checkInUuid, and posts the uuid and the enquiry id to the
        // check-in URL with this fragment as listener. Exceptions are only logged.
        try {
            // server endpoint
            String postUrl = ZalnoNexUtils.getServiceCheckInUrl(getActivity());

            // The two time reads happen back to back, so both parts of the id come from nearly the
            // same moment.
            long serviceCheckInUUID = System.currentTimeMillis();
            AppConfig.uuidTimestamp = Long.toString(serviceCheckInUUID);

            // HTTP message (body)
            long t2 = System.currentTimeMillis();
            // Same "android_<ms>_<ms>" id scheme as the enquiry. onCheckInResult compares the
            // echoed value against checkInUuid.
            AppConfig.checkInUuid = "android" + "_" + AppConfig.uuidTimestamp + "_" + Long.toString(t2);

            ZalnoNexUtils.logInfo("ZalnoNexZBarScan.serviceCheckIn", "ServiceCheckInUUID: " + AppConfig.checkInUuid);

            String json = ZalnoNexUtils.buildJsonFourFields(
                    "uuid",
                    AppConfig.checkInUuid,
                    AppConfig.serviceIdKey,
                    AppConfig.appEnquiryId
            ).toString();
            // Its reply arrives in onCheckInResult. A normal service status there stores the token
            // and opens the captcha screen.
            new CheckInTask(
                    getActivity(),
                    this
            ).execute(
                    postUrl,
                    json
            );
        } catch (Exception e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("ZalnoNexZBarScan.serviceCheckIn", e.getMessage());
        }
    }

    private void checkServiceAndEnquire(){
        // A check-in is done only while no token is held. After onCheckInResult stores the token in
        // tokenId, later scans go straight to the enquiry.
        if (!ZalnoNexUtils.isNotBlankString(AppConfig.tokenId)) {
            serviceCheckIn();
        } else {
            // With a token held, only codes of type EVIS, in any case, are sent; other types do
            // nothing here. The retry counter restarts at 0 for each new scan.
            if (zalnonexType.equalsIgnoreCase("EVIS")) {
                scanMode = ZalnoNexUtils.ZalnoNexRequestType.ZALNONEX_BY_SCAN;
                retryCount = 0;
                enquireZalnoNexByQr(qrData);
            }
        }
    }

    private void applyManualInputColor(String fontColorValue) {

        try {
            // Finds the button again itself, so this works before initViews has stored the field.
            manualInputButton = (Button) fragmentView.findViewById(R.id.btn_manualInput);
            String color = fontColorValue;
            manualInputButton.setTextColor(Color.parseColor(color));

        } catch (Exception e) {
            ZalnoNexUtils.logError("ZalnoNexZBarScan.setFontColorForThisPage", e.getMessage());
        }
    }

    private void showCameraFailureAlert(String errorMsg) {

        // step1 : show camera without working
        try {
            // turn on the camera
            createPreview();

            // stop the preview
            stopPreview();
        } catch (Exception e) {
            // ignore
        }

        // onJsonLoaded reads flag2; while it is false, a blacklist reply goes through
        // checkVersionBlacklist instead of the currentPage alert.
        AppConfig.flag2 = false;

        Runnable goToManualInputOps = new Runnable() {
            @Override
            public void run() {
                try {
                    AppConfig.flag1 = 1;
                    replaceFragmentWithTag(AppConfig.appSettings.createManualInputFragment(), AppConfig.manualInputId);
                } catch (Exception e) {
                    e.printStackTrace();
                    ZalnoNexUtils.logError("ZalnoNexZBarScan.showAlertCameraNotWork", e.getMessage());
                }
            }
        };

        ZalnoNexUtils.showAlertWithAction(getActivity(), errorMsg, goToManualInputOps);
    }

    private void showAlertDialog(String errorMsg) {

        // Shows errorMsg, and on confirm brings scanning back. createPreview reopens the camera if
        // it was released, stopPreview resets it, and resumeCamera starts frames and focus again.
        // Stopping first lets the sequence work whether or not the preview was running. Failures
        // in the action are logged.
        ZalnoNexUtils.logInfo("ZalnoNexZBarScan.showAlertDialog", "showAlertDialog()");
        AppConfig.flag2 = false;


        Runnable tryLater = new Runnable() {
            @Override
            public void run() {
                try {
                    createPreview();
                    stopPreview();
                    resumeCamera();
                } catch (Exception e) {
                    e.printStackTrace();
                    ZalnoNexUtils.logError("ZalnoNexZBarScan.showAlertDialog", e.getMessage());
                }
            }
        };

        ZalnoNexUtils.showAlertWithAction(getActivity(), errorMsg, tryLater);
    }

    private void showOtherInfoDialog(String errorMsg) {
        // step1 : show camera without working
        // turn on the camera
        createPreview();

        // stop the preview
        stopPreview();

        Runnable restart = new Runnable() {
            @Override
            public void run() {
                try {
                    AppConfig.visaNotiCount = 0;
                    replaceFragment(AppConfig.appSettings.createStartPageFragment());
                } catch (Exception e) {
                    e.printStackTrace();
                    ZalnoNexUtils.logError("ZalnoNexZBarScan.showAlertDialogToOtherInfo", e.getMessage());
                }
            }
        };

        ZalnoNexUtils.showAlertWithAction(getActivity(), errorMsg, restart);
    }

    private void showBlacklistAlert(final String errorMsg) {
        // step1 : show camera without working
        // turn on the camera
        createPreview();

        // stop the preview
        stopPreview();

        AppConfig.flag2 = false;
        Runnable goToUrl = new Runnable() {
            @Override
            public void run() {
                try {
                    AppConfig.visaNotiCount = 0;
                    replaceFragment(AppConfig.appSettings.createStartPageFragment());
                    String urlString = null;
                    if (ZalnoNexUtils.getSavedLanguage(getActivity(), AppConfig.prefs) == 0) {
                        urlString = requireContext().getString(R.string.zalnonex_ZALNONEX_URL_EN);
                    } else if (ZalnoNexUtils.getSavedLanguage(getActivity(), AppConfig.prefs) == 1) {
                        urlString = requireContext().getString(R.string.zalnonex_ZALNONEX_URL_ZH);
                    } else {
                        urlString = requireContext().getString(R.string.zalnonex_ZALNONEX_URL_CN);
                    }
                    startActivity(AppConfig.appSettings.buildViewIntent(urlString));
                } catch (Exception e) {
                    e.printStackTrace();
                    ZalnoNexUtils.logError("ZalnoNexZBarScan.showAlertForBlacklist", e.getMessage());
                }
            }
        };

        ZalnoNexUtils.showAlertWithAction(getActivity(), errorMsg, goToUrl);
    }

    //Stop the preview
    private void stopPreview() {
        // Has no null check. Every shown caller either runs createPreview just before it or wraps
        // it in a try. Clearing previewRunning stops autoFocusRetry from refocusing.
        ZalnoNexUtils.logInfo("ZalnoNexZBarScan.stopPreview", "stopPreview()");
        camera.cancelAutoFocus();
        camera.setPreviewCallback(null);
        camera.stopPreview();
        previewRunning = false;
    }

    private void checkSystemStatus(final String mode) {
        try {
            // Skipped entirely in PROTOTYPE. With a network it requests the blacklist JSON, with
            // this fragment as listener for the reply. Without one it loads the last saved
            // blacklist into recentItems and shows the server-unavailable dialog. A saved string
            // that cannot be parsed makes new JSONObject throw; this is only logged, so no dialog
            // appears.
            if (AppConfig.environment != ZalnoNexUtils.Environment.PROTOTYPE) {
                if (AppConfig.appSettings.isNetworkAvailable()) {
                    String url = ZalnoNexUtils.getQrPageBlackList(getActivity());
                    new JsonServiceTask(getActivity(), this).execute(url, mode);
                } else {
                    String blackListJsonString = ZalnoNexUtils.getStringPref(getActivity(), AppConfig.blackListJsonKey);
                    JSONObject jsonObject = new JSONObject(blackListJsonString);
                    AppConfig.recentItems = ZalnoNexUtils.parseModuleBlackList(jsonObject);

                    showOtherInfoDialog(requireContext().getString(R.string.zalnonex_errMsgServerNA));
                }
            }
        } catch (Exception e) {
            ZalnoNexUtils.logError("ZalnoNexZBarScan.systemChecking", e.getMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Releasing here lets the next createPreview, reached from onResume, open the camera
            // again.
            ZalnoNexUtils.logInfo("ZalnoNexZBarScan.onPause", "onPause()");
            //Release camera
            releaseCamera();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        ZalnoNexUtils.logNoop("ZalnoNexZBarScan.onRequestPermissionsResult", "requestCode >> " + requestCode);
        ZalnoNexUtils.logNoop("ZalnoNexZBarScan.onRequestPermissionsResult", "grantResults >> " + grantResults[0]);
        ZalnoNexUtils.logNoop("ZalnoNexZBarScan.onRequestPermissionsResult", "permissions >> " + permissions[0]);

        // Only request code 2 continues, and only when its first entry is the name from
        // getPermissionName and was granted.
        if (requestCode == 2) {
            if (permissions[0].equals(getPermissionName()) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickImageFromGallery();
            }
        }
    }

    @Override
    public void onResume() {
        // Runs on every return to this screen, including after the picker and the cropper. It
        // checks a pending invalid-PDF alert first, then an imported image waiting in
        // selectedImageData, and otherwise reopens the live camera. Before restarting the preview
        // it closes a stale active dialog unless the import notice is pending. Afterwards it maps
        // Back to the start page and returns there if the language has changed.
        super.onResume();

        AppConfig.defaultPage = ZalnoNexUtils.ZalnoNexPage.ZBarScannerFragment;

        try {
            // A scan hit-count request is sent on each resume while a network is reported;
            // failures are only printed.
            if (AppConfig.appSettings.isNetworkAvailable()) {
                String url = requireContext().getString(R.string.zalnonex_OT_ZALNONEX_QRSCAN_HIT_COUNT_URL);
                new HitCountTask(requireContext()).execute(url);
            }
            ZalnoNexUtils.logInfo("ZalnoNexZBarScan.HITCOUNT", "QRSCAN_HIT_COUNT");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            ZalnoNexUtils.logInfo("ZalnoNexZBarScan.onResume", "onResume()");
            if (pdfInvalid) {
                // The alert's action restarts the camera, so scanning resumes after the user
                // confirms.
                showAlertDialog(getActivity().getResources().getString(R.string.zalnonex_import_err_pdf_invalid));
                pdfInvalid = false;
            } else if (selectedImageData != null) {
                // Decodes the import directly and does not reopen the camera. decodeFrame clears
                // the fields afterwards, so the next resume takes the camera path.
                decodeFrame(previewWidth, previewHeight, selectedImageData);
            } else {
                try {
                    // An exception from opening the camera is swallowed. resumeCamera below then
                    // fails on the null camera and is swallowed too, leaving the preview area
                    // without frames.
                    createPreview();
                } catch (Exception e) {
                }

                if (AppConfig.activeDialog != null && !pickerOpen) {
                    ZalnoNexUtils.logInfo("ZalnoNexZBarScan.onResume", "dismiss alert");
                    AppConfig.activeDialog.dismiss();
                }

                try {
                    resumeCamera();
                } catch (Exception e) {
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }

        // The view must be focusable in touch mode and hold focus for the key listener to receive
        // Back.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Back is consumed. Key-down and all other keys return false
                // and pass on.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if( keyCode == KeyEvent.KEYCODE_BACK )
                    {
                        replaceFragment(AppConfig.appSettings.createStartPageFragment());
                        return true;
                    }
                }

                return false;
            }
        });

        // check the language code
        if (!AppConfig.currentLanguageCode.equalsIgnoreCase(AppConfig.appSettings.getDeviceLanguageCode())) {
            // When the stored language code no longer equals the device language code, ignoring
            // case, the start page is loaded instead of staying here.
            replaceFragment(AppConfig.appSettings.createStartPageFragment());
        }
    }


    @Override
    public void onQrCheckStart() {
        // Clearing the flag before showing the progress dialog means a cancel affects only the
        // request that is in progress.
        dialogCancelled = false;
        progressDialog.show();
    }

    @Override
    public void onQrCheckProgress(String... values) {
        // Shows values[0] as a message with an OK button unless the user has cancelled.
        if (!dialogCancelled) {
            AppConfig.appSettings.configureDialog(alertBuilder, "", values[0], null, requireContext().getString(R.string.zalnonex_txtMsgOK));
            alertBuilder.show();
        }
    }

    // service check-in response
    @Override
    public void onCheckInResult(JSONArray result) {
        // Reads the body from index 1 of the result. Only a body whose errorCode label equals
        // httpOkKey is processed, and its echoed uuid must match checkInUuid. errorCode then
        // decides what happens. E1001 checks service status and maintenance type, and E1002 or
        // E9999 show a busy message. Any other code with normal status stores the token and URLs
        // and opens the captcha screen.
        try {
            JSONObject jsonObject = (JSONObject) result.get(1);
            String text = jsonObject.toString();

            if (jsonObject.has(AppConfig.errorCodeLabel)
                    && jsonObject.getString(AppConfig.errorCodeLabel).equalsIgnoreCase(AppConfig.httpOkKey)) {

                // UUID in Response header not matches UUID in request
                String uuId = (String)jsonObject.get(AppConfig.uuidKey8);
                // The comparison ignores case. A mismatch means the reply does not belong to the
                // latest check-in, and MA9402 is shown.
                if (!uuId.equalsIgnoreCase(AppConfig.checkInUuid)) {
                    String userMessage = ZalnoNexUtils.getInputErrorMessage(getActivity(), ZalnoNexUtils.QrInputError.MA_SYSTEM_BUSY, ZalnoNexUtils.MaErrorCode.MA9402);

                    ZalnoNexUtils.logError("ZalnoNexZBarScan.onServiceCheckInComplete", userMessage);

                    if (!dialogCancelled) {
                        showOtherInfoDialog(userMessage);
                    }
                } else {
                    String errorCode = (String) jsonObject.get(AppConfig.errorCodeKey);
                    if (errorCode.equalsIgnoreCase(AppConfig.errorE1001)) {
                        String serviceStatus = (String) jsonObject.get(AppConfig.serviceStatusKey);
                        // Under E1001, a suspended service shows a message chosen by the
                        // maintenance type: urgent, scheduled, or anything else, which shows
                        // MA9999.
                        if (serviceStatus.equalsIgnoreCase(AppConfig.suspendStatus)) {
                            JSONObject maintenanceInfo = jsonObject.getJSONObject(AppConfig.maintenanceInfoKey);
                            String Type = (String) maintenanceInfo.get(AppConfig.typeKey);
                            if (Type.equalsIgnoreCase(AppConfig.urgentType)) {
                                String urgentMessage = requireContext().getString(R.string.zalnonex_SERVICE_STATUS_SUSPEND_URGENT);
                                ZalnoNexUtils.logInfo("ZalnoNexZBarScan.onServiceCheckInComplete", urgentMessage);
                                if (!dialogCancelled) {
                                    showOtherInfoDialog(urgentMessage);
                                }
                            } else if (Type.equalsIgnoreCase(AppConfig.scheduledType)) {
                                long StartDateTime = (long) maintenanceInfo.get(AppConfig.startDateTimeKey);
                                long EndDateTime = (long) maintenanceInfo.get(AppConfig.endDateTimeKey);
                                String Message = (String) maintenanceInfo.get(AppConfig.messageKey);

                                // The message places the end time between the two SCHEDULED
                                // resource texts, formatted for the current language code.
                                String scheduledMessage = ZalnoNexUtils.formatTimeWithAffixes(getActivity(), AppConfig.currentLanguageCode, EndDateTime,
                                        requireContext().getString(R.string.zalnonex_SERVICE_STATUS_SUSPEND_SCHEDULED_1),
                                        requireContext().getString(R.string.zalnonex_SERVICE_STATUS_SUSPEND_SCHEDULED_2));
                                ZalnoNexUtils.logInfo("ZalnoNexZBarScan.onServiceCheckInComplete", scheduledMessage);
                                if (!dialogCancelled) {
                                    showOtherInfoDialog(scheduledMessage);
                                }
                            } else {
                                String userMessage = ZalnoNexUtils.getInputErrorMessage(getActivity(), ZalnoNexUtils.QrInputError.MA_SYSTEM_BUSY, ZalnoNexUtils.MaErrorCode.MA9999);
                                ZalnoNexUtils.logError("ZalnoNexZBarScan.onServiceCheckInComplete", userMessage);
                                if (!dialogCancelled) {
                                    showOtherInfoDialog(userMessage);
                                }
                            }
                        } else {
                            // Under E1001, any status other than suspended shows the busy text
                            // with the error code added in parentheses.
                            String errorMsg = ZalnoNexUtils.formatWithParenthesis(getActivity(),
                                    ZalnoNexUtils.getServerErrorMessage(getActivity(), ZalnoNexUtils.ServerErrorType.SYSTEM_BUSY),
                                    errorCode);
                            ZalnoNexUtils.logError("ZalnoNexZBarScan.onServiceCheckInComplete", errorMsg);
                            if (!dialogCancelled) {
                                showOtherInfoDialog(errorMsg);
                            }
                        }
                    } else if (errorCode.equalsIgnoreCase(AppConfig.errorE1002) ||
                            errorCode.equalsIgnoreCase(AppConfig.errorE9999)) {
                        String errMsg = ZalnoNexUtils.formatWithParenthesis(
                                getActivity(),
                                ZalnoNexUtils.getServerErrorMessage(getActivity(), ZalnoNexUtils.ServerErrorType.SYSTEM_BUSY),
                                errorCode);
                        ZalnoNexUtils.logError("ZalnoNexZBarScan.onServiceCheckInComplete", errMsg);
                        if (!dialogCancelled) {
                            showOtherInfoDialog(errMsg);
                        }
                    } else {
                        String ServiceStatus = (String) jsonObject.get(AppConfig.serviceStatusKey);
                        // Only a normal status stores the token and moves on. Any other status in
                        // this branch shows nothing.
                        if (ServiceStatus.equalsIgnoreCase(AppConfig.normalStatus)) {
                            // The token becomes both tokenId, which skips further
                            // check-ins, and the ticket header value used by enquireZalnoNexByQr.
                            AppConfig.tokenId = (String) jsonObject.get(AppConfig.tokenIdKey);
                            AppConfig.urlHead = (String) jsonObject.get(AppConfig.urlHeadKey);
                            AppConfig.eserviceUrlHead = (String) jsonObject.get(AppConfig.eserviceUrlHeadKey);

                            // The session cookie and both rid headers become empty, and the ticket
                            // header becomes the token, so the next enquiry carries only the new
                            // token.
                            AppConfig.sessionCookie = "";
                            AppConfig.ticketId = AppConfig.tokenId;
                            AppConfig.egisRid = "";
                            AppConfig.immdRid = "";
                            ZalnoNexUtils.logInfo("ZalnoNexZBarScan.onServiceCheckInComplete", "TicketId is received");

                            // In the UAT environment one host name inside urlHead is replaced with
                            // a fixed host.
                            if( AppConfig.environment == ZalnoNexUtils.Environment.UAT ) {
                                AppConfig.urlHead = AppConfig.urlHead.replace(
                                        "staging-server.example",
                                        "10.26.201.117"
                                );
                            }

                            ZalnoNexUtils.logInfo("ZalnoNexZBarScan.onServiceCheckInComplete", "The service is checked in");
                            if (!dialogCancelled) {
                                // The captcha screen receives the status codes and the code stored
                                // earlier by decodeFrame.
                                replaceFragment(AppConfig.appSettings.createCaptchaFragment(
                                        statusCode,
                                        statusSubCode,
                                        qrData,
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        "",
                                        ""
                                ));
                            }

                        }
                    }
                }
            } else {
                // A missing or non-OK errorCode label shows MA9202.
                String errMsg = ZalnoNexUtils.getInputErrorMessage(getActivity(), ZalnoNexUtils.QrInputError.MA_SYSTEM_BUSY, ZalnoNexUtils.MaErrorCode.MA9202);
                ZalnoNexUtils.logError("ZalnoNexZBarScan.onServiceCheckInComplete", errMsg);
                if (!dialogCancelled) {
                    showOtherInfoDialog(errMsg);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("ZalnoNexZBarScan.onServiceCheckInComplete", e.getMessage());
            // A parsing failure shows the exception message in the alert whose action restarts the
            // camera.
            showAlertDialog("[onServiceCheckInComplete] " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("ZalnoNexZBarScan.onServiceCheckInComplete", e.getMessage());
            showAlertDialog("[onServiceCheckInComplete] " + e.getMessage());
        } finally {
            // Runs on every outcome, so the progress dialog never stays up after a reply.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onJsonLoaded(JSONArray result) {
        try {
            // Index 1 holds the body and index 2 the response headers.
            JSONObject jsonObject = (JSONObject) result.get(1);
            JSONObject responseHeader = (JSONObject) result.get(2);
            String text = jsonObject.toString();

            // When flag2 is set, only AppConfig.currentPage is shown as an alert and the blacklist
            // is not checked.
            if (AppConfig.flag2) {
                showAlertDialog(AppConfig.currentPage);
            } else {
                if (!jsonObject.has(AppConfig.errorCodeLabel)) {
                    String errorMsg123 = ZalnoNexUtils.getInputErrorMessage(getActivity(), ZalnoNexUtils.QrInputError.MA_SYSTEM_BUSY, ZalnoNexUtils.MaErrorCode.MA9001);
                    ZalnoNexUtils.logError("ZalnoNexZBarScan.onComplete", errorMsg123);

                    // A body without the errorCode label is replaced by the last saved blacklist.
                    // A non-OK body below is handled the same way.
                    jsonObject = new JSONObject(ZalnoNexUtils.getStringPref(getActivity(), AppConfig.blackListJsonKey));
                } else {
                    String errorCode = (String) jsonObject.get(AppConfig.errorCodeLabel);
                    if (!errorCode.equalsIgnoreCase(AppConfig.httpOkKey)) {
                        jsonObject = new JSONObject(ZalnoNexUtils.getStringPref(getActivity(), AppConfig.blackListJsonKey));
                    }
                }

                // This header value is passed on as langStr.
                String langStr = (String) responseHeader.get(AppConfig.enquiryTypeKey);

                AppConfig.recentItems = ZalnoNexUtils.parseModuleBlackList(jsonObject);
                // The localized alert texts are read after the fallback, so the saved blacklist also
                // gives them.
                JSONObject alertMessage = jsonObject.optJSONObject("alertMessage");
                if (alertMessage == null) {
                    // optJSONObject returns null when the key is absent. The empty object stands
                    // in so that optString yields an empty string for all three texts.
                    alertMessage = new JSONObject();
                }
                String engMsg = alertMessage.optString("en");
                String twnMsg = alertMessage.optString("tc");
                String chnMsg = alertMessage.optString("sc");
                // text was captured before any fallback, so only a fresh OK response is saved. The
                // saved copy is never rewritten from itself.
                JSONObject jsonObject_temp = new JSONObject(text);

                if (jsonObject_temp.has(AppConfig.errorCodeLabel)) {
                    String errorCode = (String) jsonObject_temp.get(AppConfig.errorCodeLabel);
                    if (errorCode.equalsIgnoreCase(AppConfig.httpOkKey)) {
                        ZalnoNexUtils.saveStringPref(getActivity(), AppConfig.blackListJsonKey, text);
                    }
                }

                checkVersionBlacklist(langStr, engMsg, twnMsg, chnMsg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("ZalnoNexZBarScan.onComplete", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("ZalnoNexZBarScan.onComplete", e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ZalnoNexUtils.logNoop("ZalnoNexZBarScan.onActivityResult", "requestCode >> " + requestCode);
        ZalnoNexUtils.logNoop("ZalnoNexZBarScan.onActivityResult", "resultCode >> " + resultCode);

        try {
            // Request 1 is the picker opened by pickImageFromGallery: PDFs go to decodePdfFile and
            // everything else goes to the cropper. A finished crop turns the image into the
            // pending fields and deletes both temp files. A cancelled picker or crop changes
            // nothing, so onResume restarts the camera.
            if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
                // Get the Uri of data
                Uri imageUri = data.getData();
                ZalnoNexUtils.logNoop("ZalnoNexZBarScan.onActivityResult", "imageUri >> " + imageUri);
                // The provider reports the MIME type. If it returns null, the equals check below
                // fails and the file goes to the cropper.
                String type = getActivity().getContentResolver().getType(imageUri);
                ZalnoNexUtils.logNoop("ZalnoNexZBarScan.onActivityResult", "type >> " + type);

                if ("application/pdf".equals(type)) {
                    decodePdfFile(imageUri);
                } else {
                    startCrop(imageUri);
                }

            } else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
                Uri resultUri = UCrop.getOutput(data);
                ZalnoNexUtils.logNoop("ZalnoNexZBarScan.onActivityResult", "resultUri >> " + resultUri);

                // Only the FileNotFoundException from opening this stream is caught here.
                InputStream imageStream = getActivity().getContentResolver().openInputStream(resultUri);
                Bitmap bitmapQr = BitmapFactory.decodeStream(imageStream);

                ZalnoNexUtils.logNoop("ZalnoNexZBarScan.onActivityResult", "getWidth >> " + bitmapQr.getWidth());
                ZalnoNexUtils.logNoop("ZalnoNexZBarScan.onActivityResult", "getHeight >> " + bitmapQr.getHeight());

                // The return value is not needed. The call stores the grayscale bytes and their
                // size in fields, which onResume decodes after the crop activity returns.
                toGrayscaleBytes(bitmapQr);

                // Both temp files are removed once the bytes are in memory. delete returns false
                // for a file that was never written, such as the PDF image after a plain picture.
                boolean cropFileResult = new File(requireContext().getCacheDir(), "qr-code-temp.png").delete();
                ZalnoNexUtils.logNoop("ZalnoNexZBarScan.onActivityResult", "deleteResult.CROP_FILE_NAME >> " + cropFileResult);

                boolean pdfImageFileResult = new File(requireContext().getCacheDir(), "pdf-image-temp.png").delete();
                ZalnoNexUtils.logNoop("ZalnoNexZBarScan.onActivityResult", "deleteResult.PDF_IMAGE_FILE_NAME >> " + pdfImageFileResult);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    public String getPermissionName() {
        // From Android 13 (TIRAMISU) image access needs READ_MEDIA_IMAGES; earlier versions use
        // READ_EXTERNAL_STORAGE. onRequestPermissionsResult compares the first name it receives
        // with this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            return Manifest.permission.READ_EXTERNAL_STORAGE;
        }
    }

    // Method to convert a Bitmap to grayscale byte array
    public byte[] toGrayscaleBytes(Bitmap bitmap) {
        // Resize the bitmap if necessary
        Bitmap resizedBitmap;
        // Only the width is tested. A bitmap narrower than 300 is stretched to exactly 300x300
        // whatever its aspect ratio, and one 300 or wider keeps its size. A 95x95 crop becomes
        // 300x300, while a 1200x900 image stays 1200x900.
        if (bitmap.getWidth() < 300) {
            resizedBitmap = Bitmap.createScaledBitmap(bitmap, 300, 300, true);
        } else {
            resizedBitmap = bitmap;
        }

        // Get the width and height of the resized bitmap
        int width = resizedBitmap.getWidth();
        // Two arrays of width*height are allocated: 4-byte ints for the pixels and 1-byte gray
        // values. A 1200x900 image needs about 4.3 MB plus 1.1 MB.
        int height = resizedBitmap.getHeight();

        // Create an array to store the pixel values
        int[] pixels = new int[width * height];

        // Get the pixel values from the resized bitmap
        resizedBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // Create a byte array to store the grayscale values
        byte[] grayscaleBytes = new byte[width * height];

        // Convert each pixel to grayscale using the luminosity method
        for (int i = 0; i < pixels.length; i++) {
            // Each pixel is a packed ARGB int. Alpha is ignored, so a transparent pixel converts
            // by its colour bits alone.
            int color = pixels[i];

            // Extract the red, green, and blue components
            int red = (color & 0xFF0000) >> 16;
            int green = (color & 0x00FF00) >> 8;
            // The three weights add up to 65536, so white (255, 255, 255) gives exactly 255 after
            // the shift and gray never exceeds 255. Pure red (255, 0, 0) gives 4996725 >> 16 = 76.
            // The byte cast keeps the low 8 bits, so 255 is stored as -1, which Y800 reads back as
            // 255.
            int blue = color & 0x0000FF;

            // Luminosity weights in 16-bit fixed point
            int gray = (red * 19595 + green * 38469 + blue * 7472) >> 16;

            // Store the grayscale value in the byte array
            grayscaleBytes[i] = (byte) gray;
        }

        // These fields are what onResume checks to decide whether to decode an imported image rather
        // than restart the camera.
        previewWidth = width;
        previewHeight = height;
        selectedImageData = grayscaleBytes;

        ZalnoNexUtils.logNoop("ZalnoNexZBarScan.onActivityResult", "selectedImage_width >> " + previewWidth);
        ZalnoNexUtils.logNoop("ZalnoNexZBarScan.onActivityResult", "selectedImage_height >> " + previewHeight);

        return grayscaleBytes;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views, dialogs, the scanner and button handlers are set up before the camera is touched,
        // so the view is returned even if camera setup fails. A failure in the outer try, for
        // example from initViews, is logged and the partly prepared view is still returned.
        fragmentView = inflater.inflate(R.layout.zalnonex_my_cameraview, container, false);

        try {
            initViews();

            FrameLayout preview = (FrameLayout) fragmentView.findViewById(R.id.cameraPreview);
            scanText = (TextView) fragmentView.findViewById(R.id.scanText);
            manualInputButton = (Button) fragmentView.findViewById(R.id.btn_manualInput);
            imageInputButton = (Button) fragmentView.findViewById(R.id.btn_imageInput);

            handler = new Handler();

            int theme = R.style.zalnonex_AlertDialogStyle;

            progressDialog = new ProgressDialog(getActivity(), theme);
            progressDialog.setMessage(getString(R.string.zalnonex_txtDownloading));
            progressDialog.setIndeterminate(true);
            // Back presses and taps outside do not close the progress dialog; the negative button
            // added below is the only way for the user to dismiss it.
            progressDialog.setCancelable(false);

            alertBuilder = new AlertDialog.Builder(getActivity(), theme);

            // Instance barcode scanner
            scanner = new ImageScanner();
            // Turns off every symbology and then turns on only QR. An X and Y density of 3 makes
            // ZBar scan every third column and every third row.
            scanner.setConfig(Symbol.NONE, Config.ENABLE, 0);
            scanner.setConfig(Symbol.QRCODE, Config.ENABLE, 1);
            scanner.setConfig(Symbol.NONE, Config.X_DENSITY, 3);
            scanner.setConfig(Symbol.NONE, Config.Y_DENSITY, 3);


            // bind button event to handler
            manualInputButton.setOnClickListener(new Button.OnClickListener() {
                public void onClick(View v) {
                    // Sets both flags before moving to the manual-input screen, which is added
                    // under AppConfig.manualInputId.
                    AppConfig.manualInputFlag = false;
                    AppConfig.flag1 = 1;

                    replaceFragmentWithTag(AppConfig.appSettings.createManualInputFragment(), AppConfig.manualInputId);
                }
            });

            imageInputButton.setOnClickListener(new Button.OnClickListener() {
                public void onClick(View v) {
                    pickImageFromGallery();
                }
            });

            progressDialog.setButton(
                    ProgressDialog.BUTTON_NEGATIVE,
                    requireContext().getString(R.string.zalnonex_txtDownloadCancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dlg, int i) {
                            // dialogCancelled makes the pending result callbacks drop their
                            // guarded dialogs and screen changes. The request itself is not
                            // stopped here.
                            dialogCancelled = true;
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
                    }
            );

            try {
                //Open a camera instance on back camera
                camera = openCamera();

                //Create a Camera preview instance
                cameraPreview = new CameraPreview(getActivity(), camera, previewCallback, autoFocusCallback);

                //Add the camera preview view into the preview area
                preview.addView(cameraPreview);

                // step2 : get system status json
                checkSystemStatus(ZalnoNexUtils.buildScanModeJson(ZalnoNexUtils.ScanMode.SCAN));
            } catch (Exception e) {
                // When the camera cannot be set up, the preview area is painted black and the
                // blacklist check is skipped.
                preview.setBackgroundColor(Color.BLACK);
                new CameraFallbackTask().execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("ZalnoNexZBarScan.onCreateView", e.getMessage());
        }

        return fragmentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCheckInProgress(String... values) {
        if (!dialogCancelled) {
            // Shows values[0] with an OK button unless the user has cancelled; each call creates a
            // new dialog from the shared builder.
            AppConfig.appSettings.configureDialog(alertBuilder, "", values[0], null, requireContext().getString(R.string.zalnonex_txtMsgOK));
            alertBuilder.show();
        }
    }

    @Override
    public void onCheckInStart() {
        // Clearing the flag here means a cancel from an earlier request does not mute this
        // check-in's result.
        dialogCancelled = false;
        progressDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // initViews stored this fragment's root view in the static placeholderView, and this
        // clears that view's background.
        AppConfig.placeholderView.setBackgroundDrawable(null);

        // Both calls only ask the runtime to collect garbage; neither guarantees a collection.
        System.gc();
        Runtime.getRuntime().gc();
    }

    // zalnoNex enquiry by QR code response
    @Override
    public void onQrCheckResult(JSONArray result) {
        try {
            // Processes the body from index 1 only when its errorCode label is OK and the echoed
            // id matches qrCheckUuid. E1000, E1003 and E1006 trigger a new check-in up to the
            // mode6 limit. E1002, E9999 and E1004 show the busy text with the code, and any other
            // non-empty code (E1005 included) does the same. An empty code together with a visa
            // status object opens the result screen.
            JSONObject jsonObject = (JSONObject) result.get(1);
            String text = jsonObject.toString();

            if (jsonObject.has(AppConfig.errorCodeLabel)
                    && jsonObject.getString(AppConfig.errorCodeLabel).equalsIgnoreCase(AppConfig.httpOkKey)) {

                String uuIdV0 = (String)jsonObject.get(AppConfig.uuidKey9);
                // The echoed id must equal the one built in enquireZalnoNexByQr. A reply to an older
                // enquiry shows MA9405.
                if (!uuIdV0.equalsIgnoreCase(AppConfig.qrCheckUuid)) {
                    String userMessage = ZalnoNexUtils.getInputErrorMessage(getActivity(), ZalnoNexUtils.QrInputError.MA_SYSTEM_BUSY, ZalnoNexUtils.MaErrorCode.MA9405);
                    ZalnoNexUtils.logError("ZalnoNexZBarScan.onEnquireZalnoNexByQRCodeComplete", userMessage);
                    if (!dialogCancelled) {
                        showOtherInfoDialog(userMessage);
                    }
                } else {
                    String errorCode = (String) jsonObject.get(AppConfig.errorCodeKey);
                    if (errorCode.equalsIgnoreCase(AppConfig.errorE1000) ||
                            errorCode.equalsIgnoreCase(AppConfig.errorE1003) ||
                            errorCode.equalsIgnoreCase(AppConfig.errorE1006)) {

                        // After a cancel no check-in is retried, and retryCount stays unchanged.
                        if (dialogCancelled) {
                            // do nothing
                        } else {
                            retryCount++;
                            if( retryCount < AppConfig.mode6 ) {
                                // The new check-in stores a fresh token. Its success path in
                                // onCheckInResult opens the captcha screen instead of repeating
                                // the enquiry.
                                serviceCheckIn();
                            } else {
                                retryCount = 0;
                                showOtherInfoDialog(
                                        ZalnoNexUtils.getInputErrorMessage(
                                                getActivity(),
                                                ZalnoNexUtils.QrInputError.MA_SYSTEM_BUSY,
                                                ZalnoNexUtils.MaErrorCode.MA9701
                                        )
                                );
                            }
                        }

                    } else if (errorCode.equalsIgnoreCase(AppConfig.errorE1002) ||
                            errorCode.equalsIgnoreCase(AppConfig.errorE9999) ||
                            errorCode.equalsIgnoreCase(AppConfig.errorE1004)) {
                        String errMsg = ZalnoNexUtils.formatWithParenthesis(
                                getActivity(),
                                ZalnoNexUtils.getServerErrorMessage(getActivity(), ZalnoNexUtils.ServerErrorType.SYSTEM_BUSY),
                                errorCode);
                        ZalnoNexUtils.logError("ZalnoNexZBarScan.onEnquireZalnoNexByQRCodeComplete", errMsg);
                        if (!dialogCancelled) {
                            showOtherInfoDialog(errMsg);
                        }
                    } else {
                        if (errorCode.equalsIgnoreCase(AppConfig.errorE1005) || !errorCode.isEmpty()) {
                            String errMsg = ZalnoNexUtils.formatWithParenthesis(
                                    getActivity(),
                                    ZalnoNexUtils.getServerErrorMessage(getActivity(), ZalnoNexUtils.ServerErrorType.SYSTEM_BUSY),
                                    errorCode
                            );
                            ZalnoNexUtils.logError("ZalnoNexZBarScan.onEnquireZalnoNexByQRCodeComplete", errMsg);
                            if (!dialogCancelled) {
                                showOtherInfoDialog(errMsg);
                            }
                        } else {
                            // A body with an empty code but no visa status object leads to no
                            // screen change.
                            long issueDateTime = ZalnoNexUtils.optLong(jsonObject, AppConfig.issueDateTimeKey);

                            if (jsonObject.has(AppConfig.visaStatusVoKey)) {
                                JSONObject BodyInside = jsonObject.getJSONObject(AppConfig.visaStatusVoKey);

                                // Each field is read from the visa status object and passed by
                                // position to createResultFragment, so the order of these
                                // arguments must match that factory's parameters.
                                String arnValue = ZalnoNexUtils.getJsonString(BodyInside, AppConfig.arnKey4);
                                String ernValue = ZalnoNexUtils.getJsonString(BodyInside, AppConfig.ernKey);
                                String appIdValue = ZalnoNexUtils.getJsonString(BodyInside, AppConfig.appIdKey);
                                String statusValue = ZalnoNexUtils.getJsonString(BodyInside, AppConfig.statusKey2);
                                String journeyCompletedValue = ZalnoNexUtils.getJsonString(BodyInside, AppConfig.journeyCompletedKey);
                                String applicant_nameValue = ZalnoNexUtils.getJsonString(BodyInside, AppConfig.applicantNameKey);
                                String chnEnameValue = ZalnoNexUtils.getJsonString(BodyInside, AppConfig.chnNameKey);
                                String genderValue = ZalnoNexUtils.getJsonString(BodyInside, AppConfig.genderKey);
                                String validityPeriodValue = ZalnoNexUtils.getJsonString(BodyInside, AppConfig.mainContentKey);
                                String periodOfStatyValue = ZalnoNexUtils.getJsonString(BodyInside, AppConfig.warningKey);
                                String statusValue1 = ZalnoNexUtils.getJsonString(BodyInside, AppConfig.previousStateKey);
                                String dobValue = ZalnoNexUtils.getJsonString(BodyInside, AppConfig.dobKey2);
                                String employmentValue = ZalnoNexUtils.getJsonString(BodyInside, AppConfig.mainContentKey2);
                                String conditionOfStayValue = ZalnoNexUtils.getJsonString(BodyInside, AppConfig.warningKey2);
                                String statusValue2 = ZalnoNexUtils.getJsonString(BodyInside, AppConfig.previousStateKey2);
                                String journeyCompletedKeyValue = ZalnoNexUtils.getJsonString(BodyInside, AppConfig.journeyCompletedKey2);

                                if (!dialogCancelled) {
                                    AppConfig.settingsCallback = ZalnoNexUtils.ZalnoNexConfirmationScreen.ZBarScannerFragment;
                                    replaceFragment(
                                            AppConfig.appSettings.createResultFragment(
                                                    0,
                                                    issueDateTime,
                                                    "",
                                                    arnValue,
                                                    ernValue,
                                                    appIdValue,
                                                    statusValue,
                                                    journeyCompletedValue,
                                                    applicant_nameValue,
                                                    chnEnameValue,
                                                    genderValue,
                                                    validityPeriodValue,
                                                    periodOfStatyValue,
                                                    statusValue1,
                                                    dobValue,
                                                    employmentValue,
                                                    conditionOfStayValue,
                                                    statusValue2,
                                                    journeyCompletedKeyValue
                                            )
                                    );
                                }
                            }
                        }
                    }
                }
            } else {
                // A missing or non-OK errorCode label shows MA9205.
                String errMsg = ZalnoNexUtils.getInputErrorMessage(getActivity(), ZalnoNexUtils.QrInputError.MA_SYSTEM_BUSY, ZalnoNexUtils.MaErrorCode.MA9205);
                ZalnoNexUtils.logError("ZalnoNexZBarScan.onEnquireZalnoNexByQRCodeComplete", errMsg);
                if (!dialogCancelled) {
                    showOtherInfoDialog(errMsg);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            // Parse failures here are only logged. Unlike onCheckInResult, no alert is shown.
            ZalnoNexUtils.logError("ZalnoNexZBarScan.onEnquireZalnoNexByQRCodeComplete", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("ZalnoNexZBarScan.onEnquireZalnoNexByQRCodeComplete", e.getMessage());
        } finally {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    // Crop the selected image to a square QR code area
    public void startCrop(Uri imageUri) {
        // The crop is written to qr-code-temp.png in the cache directory, the file
        // onActivityResult deletes after reading it. Free-style cropping lets the user resize the
        // frame, and the maximum scale of 20 allows zooming far into small codes. Passing this
        // fragment to start sends the result to its onActivityResult.
        Uri destinationUri = Uri.fromFile(new File(requireContext().getCacheDir(), "qr-code-temp.png"));
        UCrop.Options options = new UCrop.Options();
        options.setFreeStyleCropEnabled(true);
        options.setStatusBarColor(Color.GRAY);
        options.setToolbarColor(Color.WHITE);
        options.setToolbarWidgetColor(Color.BLACK);
        options.setToolbarCropDrawable(R.drawable.zalnonex_tick_icon);
        options.setToolbarTitle(requireContext().getResources().getString(R.string.zalnonex_title_crop));
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);
        options.setMaxScaleMultiplier(20.0F);
        // UCrop.REQUEST_CROP is the one onActivityResult treats as a finished crop. The crop is
        // square and written as a full-quality PNG to qr-code-temp.png.
        UCrop.of(imageUri, destinationUri).withOptions(options).withAspectRatio(1.0F, 1.0F).start(requireContext(), this, UCrop.REQUEST_CROP);
    }


    private class CameraFallbackTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected Boolean doInBackground(Void... voids) {
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    private Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Preview callbacks run on the looper of the thread that opened the camera, which here
            // is the main thread. The preview size is read from the camera on every frame and
            // passed to decodeFrame with the frame bytes.
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();
            decodeFrame(size.width, size.height, data);
        }
    };
    /**
     * Posted by autoFocusCallback. Together they keep refocusing once a second for as long as the
     * preview runs.
     */
    private Runnable autoFocusRetry = new Runnable() {
        public void run() {
            // camera is null after releaseCamera, and previewRunning is false after any stop.
            // Either one stops the retry loop.
            if (camera != null && previewRunning) {
                camera.autoFocus(autoFocusCallback);
            }
        }
    };
    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {

        // retry auto focus after a second
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // Ignores success and schedules autoFocusRetry 1000 ms later, so focusing keeps
            // cycling whether or not the last attempt locked.
            handler.postDelayed(autoFocusRetry, 1000);
        }
    };

}

package app.screens;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Message;
import android.os.Parcelable;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import hk.gov.valneren.mobileapps.HrefActivity;
import hk.gov.valneren.mobileapps.R;

import app.navigation.AppConfig;
import app.util.UrlPinger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Hosts booking web pages. File uploads from a page go through a chooser of gallery pickers and
 * camera apps, and the pick comes back through onActivityResult with request code 1.
 */
public class BookingWebFragment extends BaseFragment {

    /**
     * Loads whose URL contains this marker are handled in the app instead of being opened as a web
     * page.
     */
    protected static String bookingUrlMarker = "immdicbooking2"; //ROP booking

    /* Request a file to upload */
    protected ValueCallback<Uri> filePathCallback;
    /**
     * Set by onShowFileChooser and cleared after each answer, so null means no upload request is
     * pending.
     */
    protected ValueCallback<Uri[]> filePathCallbackArray;

    /**
     * Replaced on every launchImageChooser call, so it always names the latest capture target. It
     * is handed back when the result carries no intent data.
     */
    private Uri cameraImageUri;

    public class ChromeClient extends WebChromeClient {

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> altFilePathCallback, FileChooserParams fileChooserParams) {
            // The callback is kept until the chooser result arrives; it must be answered exactly
            // once, or the page cannot open the chooser again.
            filePathCallbackArray = altFilePathCallback;
            // Returning true tells WebView the app will answer the callback itself.
            launchImageChooser();
            return true;
        }

        @Override
        public void onConsoleMessage(final String argConsoleMessage, final int argLineNumber, final String argSourceID) {
            super.onConsoleMessage(argConsoleMessage, argLineNumber, argSourceID);
        }

        @Override
        public boolean onCreateWindow(final WebView argVW, final boolean argIsDialog, final boolean argIsUserGesture, final Message argResultMsg) {
            // The popup WebView is handed to the caller through the transport message, so the new
            // window loads in this view.
            final WebView aNoticeVW = new WebView(context);
            aNoticeVW.getSettings().setJavaScriptEnabled(true);
            aNoticeVW.getSettings().setSupportZoom(true);
            aNoticeVW.getSettings().setBuiltInZoomControls(true);
            aNoticeVW.getSettings().setPluginState(WebSettings.PluginState.ON);
            aNoticeVW.getSettings().setSupportMultipleWindows(true);
            aNoticeVW.getSettings().setAllowFileAccess(false);
            // The new view is attached to the parent WebView before the transport is sent, so it
            // has a place in the layout.
            argVW.addView(aNoticeVW);
            // WebView supplies a WebViewTransport as the message object, and sendToTarget hands
            // aNoticeVW back as the new window.
            final WebView.WebViewTransport aTransport = (WebView.WebViewTransport) argResultMsg.obj;
            aTransport.setWebView(aNoticeVW);
            argResultMsg.sendToTarget();
            // shouldOverrideUrlLoading below always returns true, so no navigation that reaches it
            // loads in the popup itself.
            aNoticeVW.setWebViewClient(new WebViewClient() {

                @Override
                public boolean shouldOverrideUrlLoading(final WebView argView, final String argUrl) {
                    // The booking marker is tested first. Other URLs open in HrefActivity, and
                    // returning true keeps the popup view from loading them itself.
                    if (argUrl.contains(bookingUrlMarker) ) {
                        // ROP booking page
                        final ConfirmDialogFragment ropAppointmentFragment = ConfirmDialogFragment.newInstance(AppConfig.serviceCode579, true);
                        // The dialog replaces whatever is in main_container and goes on the back
                        // stack, so Back returns to the previous screen.
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, ropAppointmentFragment)
                                .addToBackStack(ConfirmDialogFragment.class.toString()).commit();
                        UrlPinger.pingUrl(AppConfig.asAbidGenAppUrl);
                    } else{
                        final Intent intent = new Intent(context, HrefActivity.class);
                        intent.putExtra("url", argUrl);
                        startActivity(intent);
                    }
                    return true;
                }

            });
            // Returning true reports that a window was created and the transport message was sent.
            return true;
        }

    }

    /**
     * Returns the "_data" column of the first matching row, or null when the query returns no
     * rows; the cursor is closed in every case.
     */
    public static String getDataColumn(final Context context, final Uri uri, final String s, final String[] array) {
        Cursor cursor = null;
        final String string = "_data";
        final String[] array2 = { string };
        try {
            cursor = context.getContentResolver().query(uri, array2, s, array, null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the provider has no
                // "_data" column.
                return cursor.getString(cursor.getColumnIndexOrThrow(string));
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Maps a document, content or file URI to a file-system path, or returns null when no mapping
     * applies. For example, an external-storage document id "primary:Download/a.pdf" gives the
     * external storage directory plus "/Download/a.pdf".
     */
    @SuppressLint({ "NewApi" })
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getFilePathFromUri(final Context context, final Uri uri) {
        // Document URIs exist from API 19 on. On older devices only content and file schemes are
        // handled.
        if (Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                final String[] split = DocumentsContract.getDocumentId(uri).split(":");
                // Only the primary volume is mapped to a path. Other volumes fall through and
                // return null.
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                final String documentId = DocumentsContract.getDocumentId(uri);
                // The document id is parsed as a long; an id that is not numeric throws
                // NumberFormatException.
                return getDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId)), null, null);
            } else if (isMediaDocument(uri)) {
                final String[] split2 = DocumentsContract.getDocumentId(uri).split(":");
                final String s = split2[0];
                Uri uri2 = null;
                if ("image".equals(s)) {
                    // The prefix before the colon picks the MediaStore table, and the part after
                    // it is the row id used in the "_id=?" selection.
                    uri2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(s)) {
                    uri2 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(s)) {
                    uri2 = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // If the type is not image, video or audio, uri2 stays null and that null is
                // passed to the query.
                return getDataColumn(context, uri2, "_id=?", new String[] { split2[1] });
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Other content URIs are queried directly for their "_data" column.
            return getDataColumn(context, uri, null, null);
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            // A file URI already holds the path.
            return uri.getPath();
        }
        return null;
    }

    /**
     * These checks compare the authority with fixed system provider names. A URI with no authority
     * yields false, because equals(null) is false.
     */
    public static boolean isDownloadsDocument(final Uri argUri) {
        return "com.android.providers.downloads.documents".equals(argUri.getAuthority());
    }

    public static boolean isExternalStorageDocument(final Uri argUri) {
        return "com.android.externalstorage.documents".equals(argUri.getAuthority());
    }

    public static boolean isMediaDocument(final Uri argUri) {
        return "com.android.providers.media.documents".equals(argUri.getAuthority());
    }


    /**
     * Answers and clears the array callback once for request code 1. It does nothing when no
     * callback is pending.
     */
    @TargetApi(1)
    private void handleFileChooserResult(final int requestCode, final int resultCode, final Intent intent) {
        // Request code 1 matches the one passed to startActivityForResult in launchImageChooser.
        if (requestCode == 1) {
            if (null == filePathCallbackArray) {
                return;
            }
            Uri[] results = null;

            // Check that the response is a good one
            if (resultCode == Activity.RESULT_OK) {
                if (intent == null) {
                    // If there is not data, then we may have taken a photo
                    results = new Uri[] { cameraImageUri };
                } else {
                    final String dataString = intent.getDataString();
                    final ClipData clipData = intent.getClipData();
                    if (clipData != null) {
                        // Item URIs are copied in order, so picking three images gives a
                        // three-element array.
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            final ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    // A single data string overrides any clip data, so a multi-select result
                    // shrinks to one URI when both are present.
                    if (dataString != null) {
                        results = new Uri[] { Uri.parse(dataString) };
                    }

                }
            }
            if (results != null) {
                filePathCallbackArray.onReceiveValue(results);
                filePathCallbackArray = null;
            } else {
                // When nothing was picked, null is delivered, so the callback is
                // always answered and then cleared.
                filePathCallbackArray.onReceiveValue(null);
                filePathCallbackArray = null;
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1) {
            // Only one of the two callbacks is expected to be set: the array form from
            // onShowFileChooser and the single form from filePathCallback.
            if (null == filePathCallback && null == filePathCallbackArray) {
                return;
            }

            Uri result = null;
            if (intent != null && resultCode == Activity.RESULT_OK) {
                result = intent.getData();
            }
            // The array callback takes precedence, and the result handling above is used for it.
            if(filePathCallbackArray!=null){
                handleFileChooserResult(requestCode, resultCode, intent);
            }else if (filePathCallback != null) {
                if (result != null) {
                    // The content URI is turned into a file path; a null path here would make new
                    // File throw.
                    final String path = getFilePathFromUri(getActivity().getApplicationContext(), result);
                    result = Uri.fromFile(new File(path));
                    filePathCallback.onReceiveValue(result);
                } else {
                    // With no usable intent data, including a cancelled chooser, the single-form
                    // callback receives cameraImageUri, not null.
                    filePathCallback.onReceiveValue(cameraImageUri);
                }
                // Clearing the callback marks the request as answered, so a later result cannot be
                // delivered twice.
                filePathCallback = null;

            }

        }
    }

    /**
     * Builds a chooser of image pickers with every camera app added. Each launch sets a new
     * cameraImageUri, so only the latest launch's capture path is remembered.
     */
    protected void launchImageChooser() {
        // The camera output goes to a public Pictures subfolder that is created when missing. A
        // mkdirs failure is ignored.
        final File fileImageRoot = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp"); //Gallery
        if (!fileImageRoot.exists()) {
            fileImageRoot.mkdirs();
        }
        // The timestamp keeps file names distinct, so captures do not overwrite each other.
        final File file = new File(fileImageRoot + File.separator + "IMG_" + System.currentTimeMillis() + ".jpg");
        // to capture image from camera
        cameraImageUri = Uri.fromFile(file);
        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getActivity().getPackageManager();
        // Flags 0 list every activity handling ACTION_IMAGE_CAPTURE. An empty list leaves the
        // chooser with gallery pickers only.
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        // One capture intent is made per camera app, each pinned to its component and given the
        // same output URI.
        for (final ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            cameraIntents.add(intent);
        }

        // to select image from gallery
        final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.setType("image/*");

        // The gallery intent is passed to the chooser, with the camera intents collected above
        // offered as initial choices that write to cameraImageUri.
        final Intent chooserIntent = Intent.createChooser(galleryIntent, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents.size()]));
        // Request code 1 must match the checks in onActivityResult and handleFileChooserResult, or
        // the result is ignored and the callback never answered.
        startActivityForResult(chooserIntent, 1);
    }

}

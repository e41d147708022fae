/*
 * Hosts a full-screen WebView chat page. Its address depends on the build environment and, in
 * production, on a status file fetched at startup. onCreate sets up the window, the WebView
 * clients and settings, picks baseUrl, and creates a reachability task. That task's callback,
 * loadChat, chooses between a live load, a cache-only load or an error dialog. When it loads, it
 * appends locale, tokens, font size, theme colour and package name as query parameters. onResume
 * starts the task once the required permissions are granted, and pause/resume tell both the page
 * and a shared preference whether the app is in the foreground.
 */
package com.dalnetor.im;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnetor.R;
import com.dalnetor.service.CallSdkService;

import f7.EnvironmentFetchTask;
import f7.JsBridge;
import hotline.AppPreferences;
import hotline.NotificationHelper;
import app.call.ui.PermissionHelper;
import app.config.EnvConfig;
import k1.LockTaskAdminReceiver;
import k1.OkDialogListener;
import k1.ReloadListener;
import k1.ReloadQuitListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Each lifecycle callback touches webView, so the view must come from onCreate before any other
 * method runs.
 */
public class ImActivity extends AppCompatActivity {

    /**
     * Longest pause, in seconds, that onResume allows without offering a reload; the test is
     * strictly greater, so 61 s shows the dialog and 60 s does not.
     */
    public final int reloadIntervalSeconds = 60;
    @SuppressLint("StaticFieldLeak")
    public ImActivity activity;
    public AppPreferences prefs;
    public WebView webView;
    public WebSettings webSettings;
    /**
     * Holds at most one pending file-input callback from the page; it is answered and cleared in
     * onActivityResult, or answered with null when a newer chooser replaces it.
     */
    public ValueCallback<Uri[]> fileChooserCallback;
    public PermissionHelper sessionHelper;
    public SdkInitTask initTask;
    public ReachabilityTask reachabilityTask;
    /**
     * Set at the end of onCreate; onResume clears it once the reachability task is started, so
     * later resumes skip that step, but leaves it set while permissions are missing so the check
     * repeats.
     */
    public boolean initialized = false;
    /**
     * A connection error sets this false, and from then on onPageFinished stops recording loaded
     * URLs, so the offline path in loadChat cannot mistake a failed load for a cached page.
     */
    public boolean pageLoadable = true;
    public String baseUrl;
    public String queryString;

    public String locale, fcmToken, umengToken, colorRgb, uuid;

    public int themeColor;

    /**
     * Stays null until the first onPause, which keeps the reload check in onResume from running on
     * the first start.
     */
    public Date pausedAt = null;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.chatbot);

        activity = this;

        prefs = new AppPreferences(getApplication().getApplicationContext());

        // requireNonNull throws at once if the theme provides no action bar, instead of failing
        // later.
        Objects.requireNonNull(getSupportActionBar()).hide();

        DevicePolicyManager dpm = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
        ComponentName adminName = new ComponentName(this, LockTaskAdminReceiver.class);
        // Only the active device-owner admin may set lock task packages, so both checks must pass
        // first; otherwise the platform call would throw.
        if (dpm.isAdminActive(adminName) && dpm.isDeviceOwnerApp(getPackageName())) {
            dpm.setLockTaskPackages(adminName, new String[]{getPackageName()});
        }

        themeColor = prefs.getAppColor();

        getWindow().setStatusBarColor(themeColor);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(themeColor));

        Context con = getApplicationContext();

        // Cancels any chat notification still shown, using the id from resources, so it goes away
        // once the chat screen opens.
        int notificationId = getResources().getInteger(R.integer.im_notification_id);
        Context appContext = con.getApplicationContext();
        new AppPreferences(con);
        NotificationHelper.detectLanguage();
        ((NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);

        // Remote debugging of page content is on in every environment except PROD.
        if (new EnvConfig(this).env.equals("PROD")) {
            WebView.setWebContentsDebuggingEnabled(false);
        } else {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        webView = findViewById(R.id.chatbotView);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Records the last finished URL under "imLoaded"; loadChat later checks that it
                // contains baseUrl before falling back to the cache.
                if (pageLoadable) {
                    prefs.setPref("imLoaded", url);
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load, and the dialog's only button closes the
                // activity.
                handler.cancel();
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.im_web_error_title)
                        .setMessage(R.string.im_web_error_content)
                        .setPositiveButton(R.string.im_web_error_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        })
                        .show();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                super.onReceivedError(view, request, error);

                new StringBuilder("error.getErrorCode():").append(error.getErrorCode());

                // Only ERROR_CONNECT changes pageLoadable; other error codes leave it as it was.
                if (error.getErrorCode() == WebViewClient.ERROR_CONNECT) {

                    pageLoadable = false;

                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                if (request.getUrl().getScheme().equals("mailto")) {

                    String[] parts = request.getUrl().toString().split(":");

                    if (parts.length > 1) {

                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("plain/text");
                        i.putExtra(Intent.EXTRA_EMAIL, new String[]{parts[1]});
                        i.putExtra(Intent.EXTRA_SUBJECT, "");
                        i.putExtra(Intent.EXTRA_TEXT, "");
                        startActivity(Intent.createChooser(i, ""));

                    }

                    return true;

                } else if (!request.getUrl().toString().startsWith(baseUrl)) {

                    // URLs outside baseUrl open in an external app, and returning false keeps URLs
                    // under baseUrl inside the WebView; when baseUrl is empty every URL matches,
                    // so nothing leaves the WebView.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));
                    startActivity(intent);

                    return true;
                }

                return false;
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {

            // Full-screen content from the page is placed on the window's decor view while the
            // WebView is hidden.
            private View customView;

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                webView.setVisibility(View.GONE);

                // Removes a custom view left from an earlier show, so only one is ever attached.
                if (customView != null) {
                    ((FrameLayout) getWindow().getDecorView()).removeView(customView);
                }

                customView = view;
                customView.requestFocus();

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                ((FrameLayout) getWindow().getDecorView()).addView(customView, params);
                customView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onHideCustomView() {
                // Only hides the custom view and keeps it attached; the next onShowCustomView is
                // what removes it.
                customView.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

                // The older callback is answered with null before it is replaced, because a
                // file-chooser callback left unanswered stops the page from opening another
                // chooser.
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                }
                fileChooserCallback = filePathCallback;

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");

                // 9999 must match the request code that onActivityResult checks.
                startActivityForResult(Intent.createChooser(intent, "File Chooser"), 9999);

                return true;
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                activity.runOnUiThread(new PermissionGrantRunnable(request));
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

                // The geolocation prompt triggers the audio permission request through a fresh
                // helper, then grants the origin without retaining it, so the prompt comes again
                // on the next request.
                PermissionHelper permissionHelper = new PermissionHelper();
                permissionHelper.context = activity;
                permissionHelper.owner = new AppPreferences(activity);
                permissionHelper.requestAudioPermissions();

                callback.invoke(origin, true, false);
            }

        });

        webSettings = webView.getSettings();
        // JavaScript, DOM storage and file/content access are needed by the chat page and its file
        // uploads.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true);

        String statusUrl;

        // DEV, SIT and UAT share the test status file; every other environment, including unknown
        // ones, uses the production one.
        switch (new EnvConfig(activity).env) {
            case "DEV":
            case "SIT":
            case "UAT":
                // use SIT link
                statusUrl = "https://status-test.example/services/active.json";
                break;
            default:
                // use PROD link
                statusUrl = "https://status.example/services/active.json";
                break;
        }

        String env;

        try {
            // The wait is bounded: a slow or unreachable status server gives the production site
            // after 5 seconds instead of holding the screen until it answers.
            env = (String) new EnvironmentFetchTask().execute(new String[]{statusUrl}).get(5, TimeUnit.SECONDS);
        } catch (Exception x) {
            // A timeout, an interruption or any failure of the task falls back to "PROD", which
            // picks the main production site below.
            env = "PROD";
        }

        // Page scripts reach JsBridge through the global name "Android".
        webView.addJavascriptInterface(new JsBridge(this), "Android");

        EnvConfig envConfig = new EnvConfig(this);

        // Only the PROD build looks at the fetched status: "dr" in any letter case picks the DR
        // site, and anything else picks the main site; an unknown build environment leaves baseUrl
        // empty.
        if (envConfig.env.equals("DEV")) {
            baseUrl = "https://chat-dev.example/website/index.html";
        } else if (envConfig.env.equals("SIT")) {
            baseUrl = "https://chat-sit.example/website/index.html";
        } else if (envConfig.env.equals("UAT")) {
            baseUrl = "https://chat-uat.example/website/index.html";
        } else if (envConfig.env.equals("PROD")) {
            switch (env.toLowerCase()) {
                case "dr":
                    baseUrl = "https://chat-dr.example/website/index.html";
                    break;
                default:
                    baseUrl = "https://chat.example/website/index.html";
                    break;
            }
        } else if (envConfig.env.equals("ANA")) {
            baseUrl = "https://chat.example/website/index.html";
        } else if (envConfig.env.equals("DR")) {
            baseUrl = "https://chat-dr.example/website/index.html";
        } else {
            baseUrl = "";
        }

        // The reachability result is passed straight to loadChat; onResume starts this task.
        reachabilityTask = new ReachabilityTask(baseUrl, networkOn -> loadChat(networkOn));

        // The result of SDK initialisation is ignored here; loadChat starts this task only when
        // online and no call is active.
        initTask = new SdkInitTask(this, initSuccess -> {
        });

        // onResume rebuilds this helper on every resume; this instance only exists until then.
        sessionHelper = new PermissionHelper();
        sessionHelper.context = this;
        sessionHelper.owner = new AppPreferences(this);

        initialized = true;
    }

    @Override
    public void onDestroy() {
        // Asks the page to close its chatbot ticket before destroy releases the WebView; after
        // destroy the script could no longer be sent.
        webView.evaluateJavascript("CSmileHandler.ws.client.closeChatbotTicket(CSmileHandler.hotline.hotline_id);", null);
        webView.destroy();
        super.onDestroy();
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void onPause() {
        super.onPause();
        // Tells the page it went to the background and stamps the time that onResume uses for the
        // reload check.
        webView.evaluateJavascript("setAppOnBackground();", null);
        pausedAt = new Date();

        Context con = getApplicationContext();

        // Falls back to the activity itself as the context when no application context is
        // available.
        if (con == null) {
            con = this;
        }

        // The foreground flag is stored as the string "false" here and "true" in onResume; apply
        // writes it asynchronously.
        SharedPreferences pref = con.getSharedPreferences("1868_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = pref.edit();
        ed.putString("1868_app_foreground", "false");
        ed.apply();
    }

    @SuppressLint("ApplySharedPref")
    @Override
    public void onResume() {

        super.onResume();

        webView.evaluateJavascript("setAppOnFront();", null);


        // While initialized, missing permissions trigger a request and the check repeats on the
        // next resume; once they are granted the reachability task starts and loadChat follows
        // from its callback.
        if (initialized) {
            sessionHelper = new PermissionHelper();
            sessionHelper.context = this;
            sessionHelper.owner = new AppPreferences(this);

            if (!sessionHelper.hasRequiredPermissions()) {
                initialized = true;
                sessionHelper.requestCallPermissions();
            } else {
                initialized = false;
                reachabilityTask.execute();
            }
        }


        if (pausedAt != null) {
            Date currentTime = new Date();
            // Elapsed time is truncated to whole seconds, e.g. 125,400 ms gives 125 s, which
            // exceeds 60 and shows the reload dialog; pausedAt is not cleared, so each resume
            // measures from the latest pause.
            long calculatedTimeMS = currentTime.getTime() - pausedAt.getTime();
            int calculatedTimeSeconds = (int) (calculatedTimeMS / 1000);

            if (calculatedTimeSeconds > reloadIntervalSeconds) {

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.im_reload_title)
                        .setPositiveButton(R.string.im_reload_ok, new ReloadListener(this))
                        .setNegativeButton(R.string.im_reload_quit, new ReloadQuitListener(this))
                        .show();

            }
        }

        Context con = getApplicationContext();

        if (con == null) {
            con = this;
        }

        SharedPreferences pref = con.getSharedPreferences("1868_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor ed = pref.edit();
        ed.putString("1868_app_foreground", "true");
        ed.apply();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 9999) {
            // A cancelled pick, missing data or no pending callback all answer null if a callback
            // exists, then clear it so the next chooser starts fresh.
            if (fileChooserCallback == null || data == null || resultCode != Activity.RESULT_OK) {
                if (fileChooserCallback != null) {
                    fileChooserCallback.onReceiveValue(null);
                    fileChooserCallback = null;
                }
            } else {
                Uri[] results = null;
                // Only the single data URI is passed on; a result with no data string answers with
                // null.
                String dataString = data.getDataString();
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
                fileChooserCallback.onReceiveValue(results);
                fileChooserCallback = null;
            }
        }

    }

    private void loadChat(boolean networkOn) {

        // When online, the normal cache mode is used, and the SDK init task runs only if no call
        // is in progress.
        if (networkOn) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            if (CallSdkService.getCore().getCurrentCall() == null) {
                initTask.execute();
            }
        } else {
            // When offline, the page loads from cache only if a URL under baseUrl finished loading
            // earlier; otherwise an error dialog is shown and nothing is loaded.
            if (prefs.getPref("imLoaded").contains(baseUrl)) {
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ONLY);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.im_web_error_title)
                        .setMessage(R.string.im_web_error_content)
                        .setPositiveButton(R.string.im_web_error_ok, new OkDialogListener(this))
                        .show();

                return;
            }
        }


        // Maps the stored locale: "english" becomes "en", "sChinese" becomes "zh-cn", and any
        // other value becomes "zh-hk".
        locale = prefs.getPref("1868_app_locale").equals("english") ? "en" : prefs.getPref("1868_app_locale").equals("sChinese") ? "zh-cn" : "zh-hk";
        fcmToken = prefs.getPref("1868_fcm_token");
        umengToken = prefs.getPref("1868_umeng_token");

        String fontSize = prefs.getPref("1868_font_size");

        // "big" maps to "l" and "small" to "s"; any other stored value becomes "m".
        if (Objects.equals(fontSize, "big")) {
            fontSize = "l";
        } else if (fontSize.equals("small")) {
            fontSize = "s";
        } else {
            fontSize = "m";
        }

        // Theme colour as decimal channels, e.g. 0xFF3366CC gives "RGB(51,102,204)"; alpha is
        // dropped.
        int red = Color.red(themeColor);
        int green = Color.green(themeColor);
        int blue = Color.blue(themeColor);
        colorRgb = String.format("RGB(%d,%d,%d)", red, green, blue);

        uuid = prefs.getSipAccount();

        umengToken = umengToken.length() > 0 ? umengToken : "";
        String bundleId = getPackageName();

        try {
            // Every value except colorRgb is URL-encoded, so the parentheses and commas of the
            // colour go into the URL raw.
            queryString = String.format("lang=%s&uuid=%s&notification_id=%s&umeng_id=%s&font_size=%s&color=%s&bundleId=%s",
                    URLEncoder.encode(locale, "UTF-8"),
                    URLEncoder.encode(uuid, "UTF-8"),
                    URLEncoder.encode(fcmToken, "UTF-8"),
                    URLEncoder.encode(umengToken, "UTF-8"),
                    URLEncoder.encode(fontSize, "UTF-8"),
                    colorRgb,
                    URLEncoder.encode(bundleId, "UTF-8")
            );
        } catch (UnsupportedEncodingException encodingException) {
            // Every Java platform must support UTF-8, so this unencoded fallback only runs if
            // encoding is refused.
            queryString = String.format("lang=%s&uuid=%s&notification_id=%s&umeng_id=%s&font_size=%s&color=%s&bundleId=%s",
                    locale,
                    uuid,
                    fcmToken,
                    umengToken,
                    fontSize,
                    colorRgb,
                    bundleId
            );
        }

        // The query is always appended, even when baseUrl is empty.
        String loadUrl = baseUrl + "?" + queryString;

        webView.loadUrl(loadUrl);

    }

}

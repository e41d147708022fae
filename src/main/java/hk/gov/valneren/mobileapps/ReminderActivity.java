/*
 * Shows a single web page in a WebView in the stored language, with the stored theme colour put
 * into it. Before the policy is accepted, the page is the privacy-policy agreement; afterwards, it
 * is the phone-scam reminder. Page script calls back through the "jsInterface" bridge. agreePolicy
 * saves acceptance in SharedPreferences and restarts this activity, so the reminder shows.
 * disagreePolicy exits. goToMain opens MainActivity. Intent extras are carried through each
 * restart so that MainActivity receives them.
 */
package hk.gov.valneren.mobileapps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.navigation.AppConfig;
import app.util.ActivityStack;
import app.util.AppSettings;

import hk.gov.valneren.entity.Setting;

/**
 * 提醒
 */
public class ReminderActivity extends MobileBaseActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(AppSettings.getThemeStyleRes(this));
        setContentView(R.layout.activity_reminder);

        ActivityStack.register(this);

        webView = (WebView) findViewById(R.id.webView);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebChromeClient(new WebChromeClient());

        android.webkit.WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setAllowFileAccess(false);

        // Exposes this activity's @JavascriptInterface methods to page script as
        // window.jsInterface; only annotated methods can be called.
        webView.addJavascriptInterface(this, "jsInterface");

        Setting setting = AppSettings.loadSettings(this);
        String language = setting.getLanguage();
        String colorCode = setting.getColorCode();
        // The stored colour starts with '#' and is reduced to bare hex for the page. Example:
        // "#ABCDEF" becomes "ABCDEF".
        colorCode = colorCode.replace("#", "");

        SharedPreferences sharedPreferences = getSharedPreferences(AppConfig.configPrefsName, Context.MODE_PRIVATE);
        // The HTML configuration is loaded from assets only when it has not been loaded yet.
        if (AppConfig.htmlList == null) {
            ActivityStack.loadConfigFromAsset(this);
        }
        // A missing key reads as false, meaning not yet accepted, so the agreement page shows.
        if (!sharedPreferences.getBoolean(AppConfig.termsConditionsKey, false)) {
            // HTML from the configuration is preferred. Its "[buttonBackgroundColor]" placeholder
            // is filled in, and the asset base URL lets relative resources resolve from assets.
            // Without it, the bundled asset page is loaded with the colour as a query parameter.
            if (AppConfig.htmlList.getAgreePrivacyPolicy() != null) {
                // Any language other than the two Chinese labels falls back to English.
                if (AppConfig.traditionalChineseLabel.equals(language)) {
                    webView.loadDataWithBaseURL("file:///android_asset/",
                            AppConfig.htmlList.getAgreePrivacyPolicy().getTc()
                                    .replace("[buttonBackgroundColor]", colorCode), "text/html", "UTF-8", null);
                } else if (AppConfig.simplifiedChineseLabel.equals(language)) {
                    webView.loadDataWithBaseURL("file:///android_asset/",
                            AppConfig.htmlList.getAgreePrivacyPolicy().getSc()
                                .replace("[buttonBackgroundColor]", colorCode), "text/html", "UTF-8", null);
                } else {
                    webView.loadDataWithBaseURL("file:///android_asset/",
                            AppConfig.htmlList.getAgreePrivacyPolicy().getEn()
                                .replace("[buttonBackgroundColor]", colorCode), "text/html", "UTF-8", null);
                }
            } else {
                if (AppConfig.traditionalChineseLabel.equals(language)) {
                    webView.loadUrl("file:///android_asset/agree_privacy_policy_traditional_chinese.html?buttonBackgroundColor=" + colorCode);
                } else if (AppConfig.simplifiedChineseLabel.equals(language)) {
                    webView.loadUrl("file:///android_asset/agree_privacy_policy_simplified_chinese.html?buttonBackgroundColor=" + colorCode);
                } else {
                    webView.loadUrl("file:///android_asset/agree_privacy_policy_english.html?buttonBackgroundColor=" + colorCode);
                }
            }
        } else {
            // In the reminder, the "[button]" placeholder becomes a localised Continue button
            // whose onclick runs the page's goToMain().
            if (AppConfig.htmlList.getPhoneScam() != null) {
                if (AppConfig.traditionalChineseLabel.equals(language)) {
                    webView.loadDataWithBaseURL("file:///android_asset/",
                            AppConfig.htmlList.getPhoneScam().getTc()
                            .replace("[buttonBackgroundColor]", colorCode)
                            .replace("[button]", "<div align=\"center\"><button type=\"button\" class=\"btn\" onclick=\"goToMain();\">&nbsp;&nbsp;&nbsp;&nbsp;繼續&nbsp;&nbsp;&nbsp;&nbsp;</button></div>"),
                            "text/html", "UTF-8", null);
                } else if (AppConfig.simplifiedChineseLabel.equals(language)) {
                    webView.loadDataWithBaseURL("file:///android_asset/",
                            AppConfig.htmlList.getPhoneScam().getSc()
                            .replace("[buttonBackgroundColor]", colorCode)
                            .replace("[button]", "<div align=\"center\"><button type=\"button\" class=\"btn\" onclick=\"goToMain();\">&nbsp;&nbsp;&nbsp;&nbsp;继续&nbsp;&nbsp;&nbsp;&nbsp;</button></div>"),
                            "text/html", "UTF-8", null);
                } else {
                    webView.loadDataWithBaseURL("file:///android_asset/",
                            AppConfig.htmlList.getPhoneScam().getEn()
                            .replace("[buttonBackgroundColor]", colorCode)
                            .replace("[button]", "<div align=\"center\"><button type=\"button\" class=\"btn\" onclick=\"goToMain();\">&nbsp;&nbsp;&nbsp;&nbsp;Continue&nbsp;&nbsp;&nbsp;&nbsp;</button></div>"),
                            "text/html", "UTF-8", null);
                }
            } else {
                if (AppConfig.traditionalChineseLabel.equals(language)) {
                    webView.loadUrl("file:///android_asset/phone_scam_traditional_chinese.html?buttonBackgroundColor=" + colorCode);
                } else if (AppConfig.simplifiedChineseLabel.equals(language)) {
                    webView.loadUrl("file:///android_asset/phone_scam_simplified_chinese.html?buttonBackgroundColor=" + colorCode);
                } else {
                    webView.loadUrl("file:///android_asset/phone_scam_english.html?buttonBackgroundColor=" + colorCode);
                }
            }
        }

        // The title bar shows the menu icon rather than a back arrow.
        setupActionBar(getString(R.string.reminder_title), false);
    }

    /**
     * 同意
     */
    @JavascriptInterface
    public void agreePolicy() {
        SharedPreferences preferences = getSharedPreferences(AppConfig.configPrefsName, Activity.MODE_PRIVATE);
        preferences.edit().putBoolean(AppConfig.termsConditionsKey, true).commit();

        Intent intent = new Intent(this, ReminderActivity.class);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        finish();
    }

    /**
     * 不同意
     */
    @JavascriptInterface
    public void disagreePolicy() {
        // Closes the screen and ends the process.
        finish();
        System.exit(0);
    }

    /**
     * 主界面
     */
    @JavascriptInterface
    public void goToMain() {
        // Forwards this activity's extras, such as messageId or the settings flags MainActivity
        // reads, then finishes so back does not return here.
        Intent intent = new Intent(this, MainActivity.class);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        finish();
    }
}

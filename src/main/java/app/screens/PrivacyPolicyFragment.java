/*
 * Shows the privacy policy in a WebView, reusing the webView and languageCode fields inherited
 * from AboutFragment. If AppConfig.htmlList holds policy HTML, the Traditional Chinese, Simplified
 * Chinese or English text is loaded with its [button] placeholder replaced by a button. Otherwise
 * a bundled asset page in the same language is loaded. The button calls openUrl through the
 * JavaScript bridge, which opens the statement page externally.
 */
package app.screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import hk.gov.valneren.mobileapps.R;

import app.navigation.AppConfig;
import app.util.AppSettings;

public class PrivacyPolicyFragment extends AboutFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);

        webView = (WebView) view.findViewById(R.id.webView);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        // JavaScript is required for the injected button's onclick to reach openUrl through the
        // bridge.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setSupportZoom(true);
        // Every load bypasses the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(false);

        // call JS from HTML
        // the interface name must match the one the HTML calls
        webView.addJavascriptInterface(this, "jsInterface");

        // Traditional and Simplified Chinese labels select their own versions. Any other value,
        // including an unknown one, falls to English.
        languageCode = AppSettings.loadSettings(getContext()).getLanguage();

        if (AppConfig.htmlList.getPrivacyPolicy() != null) {

            // Load the Web View by string
            if (AppConfig.traditionalChineseLabel.equals(languageCode)) {
                // The [button] placeholder becomes a centred button that calls openUrl(), with a
                // localized label. The asset base URL lets relative references in the HTML resolve
                // to bundled assets.
                webView.loadDataWithBaseURL("file:///android_asset/", AppConfig.htmlList.getPrivacyPolicy().getTc().replace("[button]", "<div align=\"center\"><button type=\"button\" class=\"btn\" onclick=\"openUrl();\">&nbsp;&nbsp;&nbsp;&nbsp;\u700f\u89bd&nbsp;&nbsp;&nbsp;&nbsp;</button></div>"), "text/html", "UTF-8", null);

            } else if (AppConfig.simplifiedChineseLabel.equals(languageCode))
                webView.loadDataWithBaseURL("file:///android_asset/", AppConfig.htmlList.getPrivacyPolicy().getSc().replace("[button]", "<div align=\"center\"><button type=\"button\" class=\"btn\" onclick=\"openUrl();\">&nbsp;&nbsp;&nbsp;&nbsp;\u6d4f\u89c8&nbsp;&nbsp;&nbsp;&nbsp;</button></div>"), "text/html", "UTF-8", null);
            else {
                webView.loadDataWithBaseURL("file:///android_asset/", AppConfig.htmlList.getPrivacyPolicy().getEn().replace("[button]", "<div align=\"center\"><button type=\"button\" class=\"btn\" onclick=\"openUrl();\">&nbsp;&nbsp;&nbsp;&nbsp;Browse&nbsp;&nbsp;&nbsp;&nbsp;</button></div>"), "text/html", "UTF-8", null);
            }

        } else {
            // Load the Web View by URL

            // Traditional Chinese
            if (AppConfig.traditionalChineseLabel.equals(languageCode)) {
                // Fallback when no policy HTML is configured. The same language choice selects one
                // of three bundled asset pages.
                webView.loadUrl("file:///android_asset/privacy_policy_traditional_chinese.html");
            } else

                // Simplified Chinese
                if (AppConfig.simplifiedChineseLabel.equals(languageCode))
                    webView.loadUrl("file:///android_asset/privacy_policy_simplified_chinese.html");
                else
                    // English
                    webView.loadUrl("file:///android_asset/privacy_policy_english.html");
        }
        return view;
    }

    @JavascriptInterface
    public void openUrl() {
        String url = AppSettings.localizeUrlHk("https://www.valneren.gov.hk/@LANG@/useful_information/statement.html", getContext());
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

    }
}

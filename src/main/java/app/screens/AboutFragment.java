/*
 * Shows the about page by inflating its layout, setting up the embedded WebView for scripts,
 * pop-up windows and uncached loading, and loading one of three bundled HTML asset pages chosen by
 * the saved language. The app's local version string is added to the chosen page address as its
 * version query parameter.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import hk.gov.valneren.mobileapps.R;

import app.navigation.AppConfig;
import app.navigation.AppUpdateChecker;
import app.util.AppSettings;

/**
 * This fragment displays the about page.
 *
 */

public class AboutFragment extends BaseFragment {

    /**
     * The web view.
     */
    protected WebView webView;

    /**
     * The language.
     */
    protected String languageCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View retval = inflater.inflate(R.layout.fragment_about, container, false);

        // The WebView is kept in a field so it stays reachable after this method returns. All of
        // its settings are applied before loadUrl below, so the first page load already runs with
        // them.
        webView = (WebView) retval.findViewById(R.id.webView);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setSupportZoom(true);
        // LOAD_NO_CACHE makes each load read the asset again instead of using cached content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The language decides the asset file below. Any value other than the two Chinese
        // labels, including null, falls through to the English page.
        languageCode = AppSettings.loadSettings(getContext()).getLanguage();

        String version = new AppUpdateChecker(getContext()).getLocalVersion();
        // equals is called on the constant, not on languageCode, which is why a null language
        // reaches the English branch instead of throwing.
        if (AppConfig.traditionalChineseLabel.equals(languageCode))
            webView.loadUrl("file:///android_asset/about_traditional_chinese.html?version=" + version);
        else if (AppConfig.simplifiedChineseLabel.equals(languageCode))
            webView.loadUrl("file:///android_asset/about_simplified_chinese.html?version=" + version);
        else
            webView.loadUrl("file:///android_asset/about_english.html?version=" + version);
        return retval;
    }

}

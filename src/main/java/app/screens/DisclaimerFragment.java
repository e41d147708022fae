package app.screens;

import hk.gov.valneren.mobileapps.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.navigation.AppConfig;
import app.util.AppSettings;

public class DisclaimerFragment extends AboutFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_about, container, false);
        webView = (WebView) view.findViewById(R.id.webView);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(false);
        settings.setSupportZoom(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setBuiltInZoomControls(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowFileAccess(false);

        languageCode = AppSettings.loadSettings(getContext()).getLanguage();

        if (AppConfig.htmlList.getDisclaimer() != null) {
            if (AppConfig.traditionalChineseLabel.equals(languageCode)) {
                // Whatever getTc, getSc or getEn returns is handed to loadDataWithBaseURL as it
                // is. Only a missing disclaimer entry switches to the asset files.
                webView.loadDataWithBaseURL("file:///android_asset/", AppConfig.htmlList.getDisclaimer().getTc(), "text/html", "UTF-8", null);
            } else if (AppConfig.simplifiedChineseLabel.equals(languageCode)) {
                webView.loadDataWithBaseURL("file:///android_asset/", AppConfig.htmlList.getDisclaimer().getSc(), "text/html", "UTF-8", null);
            } else {
                webView.loadDataWithBaseURL("file:///android_asset/", AppConfig.htmlList.getDisclaimer().getEn(), "text/html", "UTF-8", null);
            }
        } else {
            if (AppConfig.traditionalChineseLabel.equals(languageCode)) {
                webView.loadUrl("file:///android_asset/disclaimer_traditional_chinese.html");
            } else if (AppConfig.simplifiedChineseLabel.equals(languageCode)) {
                webView.loadUrl("file:///android_asset/disclaimer_simplified_chinese.html");
            } else {
                webView.loadUrl("file:///android_asset/disclaimer_english.html");
            }
        }
        return view;
    }
}

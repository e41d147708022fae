package hk.gov.valneren.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.welsanor.deltapathmobilesdk.R;

import mobile.app.core.common.Constants;
import mobile.app.core.util.AppUtil;

public class CopyrightFragment extends AboutFragment {

    @Override
    public View b1(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_about, container, false);
        // Assigned to the field inherited from AboutFragment, not to a local variable.
        webView = rootView.findViewById(R.id.about_webview);
        webView.setVerticalScrollBarEnabled(false);// no scrollbar on web
        webView.setWebChromeClient(new WebChromeClient());

        WebSettings webSettings = webView.getSettings();
        // JavaScript and the opening of script windows are allowed, so pages in the assets can run
        // scripts.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(false);
        // Zoom is supported, but the built-in zoom controls are switched off.
        webSettings.setSupportZoom(true);
        // LOAD_NO_CACHE makes the WebView fetch the page on each load rather than reuse a cached
        // copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setAllowFileAccess(false);

        // get current locale language
        language = AppUtil.getSetting(f0()).getLanguage();
        // Traditional and simplified Chinese each get their own asset; any other value, null
        // included, falls through to the English page.
        if (Constants.LANGUAGE_TRADITIONAL_CHINESE.equals(language)) {
            webView.loadUrl("file:///android_asset/copyright_traditional_chinese.html");
        } else if (Constants.LANGUAGE_SIMPLIFIED_CHINESE.equals(language)) {
            webView.loadUrl("file:///android_asset/copyright_simplified_chinese.html");
        } else {
            webView.loadUrl("file:///android_asset/copyright_english.html");
        }

        return rootView;
    }
}

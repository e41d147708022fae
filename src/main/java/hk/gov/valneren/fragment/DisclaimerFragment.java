/*
 * Shows the disclaimer as a bundled HTML asset in a WebView, choosing the asset from the saved
 * language setting. All settings are applied before the page is loaded, so they hold for the first
 * page, and caching is turned off so each load reads the asset again.
 */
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
import mobile.app.core.util.AppUtils;

public class DisclaimerFragment extends AboutFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131492955, container, false);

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
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setAllowFileAccess(false);


        // Stored in the inherited language field. The constant sits on the left of each equals, so
        // a null language does not throw and falls through to the English page.
        language = AppUtils.getSetting(f0()).getLanguage();
        if (Constants.LANGUAGE_TRADITIONAL_CHINESE.equals(language)) {
            // Load Traditional Chinese Disclaimer
            webView.loadUrl("file:///android_asset/disclaimer_traditional_chinese.html");

        } else if (Constants.LANGUAGE_SIMPLIFIED_CHINESE.equals(language)) {
            // Load Simplified Chinese Disclaimer
            webView.loadUrl("file:///android_asset/disclaimer_simplified_chinese.html");
        } else {
            // Load English Disclaimer
            webView.loadUrl("file:///android_asset/disclaimer_english.html");
        }

        return view;
    }
	
}

/*
 * Shows a web page about the new identity card's security features in a WebView. The page's
 * language path is chosen from the app's language setting, and any link followed inside the page
 * stays in the same view.
 */
package hk.gov.valneren.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.common.util.settings.SettingsUtil;

import hk.gov.valneren.mobileapps.R;
import hk.gov.valneren.module.AppConfig;

public class IdentityCardNewFeaturesFragment extends BaseFragment {

    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View commercialRootView = inflater.inflate(R.layout.fragment_web_view, container, false);
        webView = (WebView) commercialRootView.findViewById(R.id.web);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebChromeClient(new WebChromeClient());
        android.webkit.WebSettings webSetting = webView.getSettings();
        // JavaScript and automatic window opening are enabled, while every form of file and
        // file-URL access is turned off. Zoom support is declared, but the built-in zoom controls
        // are off.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setUseWideViewPort(false);
        webSetting.setSupportZoom(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setAppCacheEnabled(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowFileAccess(false);
        // Each requested link is loaded into this same WebView, and returning true stops the
        // system from handling it elsewhere.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        String lang = SettingsUtil.getInstance(getContext()).getLanguage();
        // AppConfig.d selects the root page and AppConfig.e the sc path. Any other value,
        // including null, gets the en path, since equals is called on the constant.
        if (AppConfig.d.equals(lang)) {
            webView.loadUrl("https://www.smartid.gov.hk/Security-Features-of-New-Smart-Identity-Card/");
        } else if (AppConfig.e.equals(lang)) {
            webView.loadUrl("https://www.smartid.gov.hk/sc/Security-Features-of-New-Smart-Identity-Card/");
        } else {
            webView.loadUrl("https://www.smartid.gov.hk/en/Security-Features-of-New-Smart-Identity-Card/");
        }
        return commercialRootView;
    }
}

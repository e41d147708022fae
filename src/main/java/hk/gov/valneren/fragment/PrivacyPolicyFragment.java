/*
 * Shows a bundled privacy policy page in a WebView, choosing the page by the app language, and
 * lets the page's script open an external statement page. The webView and language fields come
 * from AboutFragment and are assigned here. The fragment registers itself as the jsInterface
 * bridge so page script can call openUrl. openUrl opens a localized page in a browser activity.
 */
package hk.gov.valneren.fragment;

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

import mobile.app.base.common.Constants;
import mobile.app.base.util.AppUtils;

public class PrivacyPolicyFragment extends AboutFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater
                .inflate(2131492955, container, false);

        webView = (WebView) view.findViewById(2131297103);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebChromeClient(new WebChromeClient());
        final WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setUseWideViewPort(false);
        webSettings.setSupportZoom(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setAllowFileAccess(false);


        webView.addJavascriptInterface(this, "jsInterface");

        // Stored in the inherited language field. Any value other than the two Chinese constants,
        // including null, selects the English page.
        language = AppUtils.getSettings(getContext()).getLanguage();

        if (Constants.LANGUAGE_TRADITIONAL_CHINESE.equals(language)) {
            webView.loadUrl("file:///android_asset/privacy_policy_traditional_chinese.html");
        } else if (Constants.LANGUAGE_SIMPLIFIED_CHINESE.equals(language)) {
            webView.loadUrl("file:///android_asset/privacy_policy_simplified_chinese.html");
        } else  {
            webView.loadUrl("file:///android_asset/privacy_policy_english.html");
        }

        return view;
    }

    /**
     * Called from page script through the jsInterface bridge. It takes no argument, so the script
     * can open only this one fixed page.
     */
    @JavascriptInterface
    public void openUrl() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppUtils.localizeImmdUrl("https://www.valneren.gov.hk/@LANG@/useful_information/statement.html", getContext()))));
    }
}

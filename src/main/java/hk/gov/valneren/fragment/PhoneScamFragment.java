/*
 * Loads a bundled HTML page into a WebView, choosing the page by the app's language setting. The
 * fragment registers itself as the JavaScript bridge under the name jsInterface, so the page's
 * script can call goToMain to leave this screen. goToMain starts MainActivity with the current
 * activity's intent extras carried over, then finishes the current activity.
 */
package hk.gov.valneren.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import hk.gov.valneren.mobileapps.MainActivity;

import mobile.app.base.common.Constants;
import mobile.app.base.util.AppUtils;

public class PhoneScamFragment extends BaseFragment {
    private WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(2131492971, container, false);

        webView = view.findViewById(2131297103);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebChromeClient(new WebChromeClient());
        final WebSettings webSettings = webView.getSettings();

        // JavaScript has to be on for the page to call back through the bridge registered below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setUseWideViewPort(false);
        webSettings.setSupportZoom(true);
        // LOAD_NO_CACHE makes every load of the page skip the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webSettings.setAllowFileAccess(false);


        // Page script can reach only methods annotated @JavascriptInterface, here just goToMain,
        // under the name jsInterface.
        webView.addJavascriptInterface(this, "jsInterface");

        String language = AppUtils.getSettings(getContext()).getLanguage();
        // The constant is the receiver of equals, so a null language is handled too. Any value
        // other than the two Chinese constants falls back to the English page.
        if (Constants.LANGUAGE_TRADITIONAL_CHINESE.equals(language)) {
            webView.loadUrl("file:///android_asset/phone_scam_traditional_chinese.html");
        } else if (Constants.LANGUAGE_SIMPLIFIED_CHINESE.equals(language)) {
            webView.loadUrl("file:///android_asset/phone_scam_simplified_chinese.html");
        } else  {
            webView.loadUrl("file:///android_asset/phone_scam_english.html");
        }

        return view;
    }

    /**
     * The WebView calls this from page script on its own bridge thread, not the main thread.
     * Extras are copied only when present. Finishing afterwards takes the current activity off the
     * back stack, so Back does not return here.
     */
    @JavascriptInterface
    public void goToMain() {
        Intent i = new Intent(getActivity(), MainActivity.class);
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            i.putExtras(extras);
        }
        startActivity(i);
        getActivity().finish();
    }
}

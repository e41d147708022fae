/*
 * Hosts a WebView that loads a page built from an application id in the fragment arguments, and is
 * the base that the other web fragments here extend. onCreateView inflates the layout and stores
 * the WebView in the shared webView field. Only then does it call configureWebView, which sets up
 * the view and installs a client. That client keeps most clicked links in the view, sends some to
 * other apps and turns a booking link into a confirm dialog.
 */
package app.screens;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.navigation.AppConfig;
import app.util.AppSettings;
import app.util.UrlPinger;

import hk.gov.valneren.mobileapps.R;

public class BaseWebPageFragment extends BookingWebFragment {
    protected static String SHOW_MESSAGE_KEY = "SHOWMESSAGE";
    public static String EXIT_FRAGMENT_ARGUMENT_KEY = "EXIT_FRAGMENT_ARGUMENT";
    /**
     * Bundle key for the application id; the subclass newInstance factories write it, and each
     * onCreateView shown here reads it back.
     */
    protected static String APPLICATION_ID_KEY = "APPLICATIONID";
    protected static String URL_KEY = "URL";

    protected WebView webView;

    protected void configureWebView() {
        if (webView == null) {
            return;
        }
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setUseWideViewPort(false);
        ws.setSupportZoom(true);
        ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        ws.setDomStorageEnabled(true);
        ws.setBuiltInZoomControls(false);
        ws.setAllowUniversalAccessFromFileURLs(false);
        ws.setAllowFileAccessFromFileURLs(false);
        ws.setAllowFileAccess(false);
        ws.setSupportMultipleWindows(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // With AppConfig.debugEnabled set, the load is cancelled after the app's
                // debuggable flag is read. Otherwise, or when the package lookup throws
                // NameNotFoundException, the WebViewClient default handles the error, and that
                // default also cancels the load.
                if (AppConfig.debugEnabled) {
                    String thePackage = context.getPackageName();
                    PackageManager pm = context.getPackageManager();
                    try {
                        ApplicationInfo ai = pm.getApplicationInfo(thePackage, PackageManager.GET_META_DATA);
                        boolean isInDebugMode = (ai.flags & ai.FLAG_DEBUGGABLE) != 0;
                        if (isInDebugMode) {
                            handler.cancel();
                        } else {
                            handler.cancel();
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        super.onReceivedSslError(view, handler, error);
                    }
                } else {
                    super.onReceivedSslError(view, handler, error);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                super.shouldOverrideUrlLoading(view, url);
                // Any exception in the branches below lands in the catch and returns false, so the
                // WebView then loads the URL itself. Examples are ActivityNotFoundException when
                // no app handles an external link, or a null activity.
                try {
                    // bookingUrlMarker is inherited from BookingWebFragment. A matching URL is not
                    // loaded; instead main_container is replaced by a ConfirmDialogFragment for
                    // AppConfig.serviceCode579, kept on the back stack so Back returns here.
                    if (url.contains(bookingUrlMarker)) {
                        ConfirmDialogFragment signInFragment = ConfirmDialogFragment.newInstance(AppConfig.serviceCode579,
                                true);

                        getActivity().getSupportFragmentManager()
                                .beginTransaction()
                                .replace(R.id.main_container, signInFragment)
                                .addToBackStack(ConfirmDialogFragment.class.toString())
                                .commit();


                        UrlPinger.pingUrl(AppConfig.asAbidGenAppUrl);
                    } else if (url.contains("During-Application/index.html#during-app")) {
                        Intent i = new Intent(Intent.ACTION_VIEW)
                                .setData(Uri.parse(url));
                        startActivity(i);
                    } else if (url.startsWith("upwrp://")) {
                        // Hand the custom scheme link to another app

                        Intent schemeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(schemeIntent);
                    } else
                        view.loadUrl(url);
                } catch (Exception e) {
                    return false;
                }

                // True tells the WebView the URL was handled here, including the plain loadUrl
                // fallback, which loads it again in this same view.
                return true;
            }
        });
        // Replaces the plain WebChromeClient set at the top of this method, so ChromeClient is the
        // one in effect.
        webView.setWebChromeClient(new ChromeClient());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        loadData();
        final View rootView = inflater.inflate(R.layout.fragment_web_page, container, false);
        webView = (WebView) rootView.findViewById(R.id.web);
        configureWebView();

        if (getArguments() != null) {

            String selectedApp = getArguments().getString(APPLICATION_ID_KEY);

            // getString yields null when the key is absent; the id is combined with
            // AppConfig.checkClientConfigUrl by AppSettings.buildApplicationLink.
            String urlBase = AppSettings.buildApplicationLink(AppConfig.checkClientConfigUrl,
                    selectedApp, getContext());

            webView.loadUrl(urlBase);

        }

        return rootView;
    }


}

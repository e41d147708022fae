/*
 * Hosts an online e-service in a WebView. onCreateView builds the page URL from the APPLICATIONID
 * argument and loads it once setupWebView has configured the view. The WebViewClient intercepts
 * navigation: URLs containing either booking marker open an appointment fragment, two URL forms
 * are sent out as view intents, and all other URLs load in the same WebView. The plain chrome
 * client set early in setupWebView is replaced at its end by a WebCameraChromeClient.
 */
package hk.gov.valneren.fragment;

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

import com.welsanor.deltapathmobilesdk.R;

import mobile.app.core.common.Constants;
import mobile.app.core.util.AppUtils;
import mobile.app.core.util.EventTracker;

public class EServicesFragment extends WebCameraFragment {

    /**
     * Argument key read in onCreateView; its value goes to AppUtils.buildApplicationUrl together
     * with the base e-service URL.
     */
    protected static String applicationIdKey = "APPLICATIONID";
    protected static String showMessageKey = "SHOWMESSAGE";
    public static String exitArgumentKey = "EXIT_FRAGMENT_ARGUMENT";

	protected WebView webView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        prepareContent();

        View view = inflater.inflate(2131492984, container, false);
        webView = (WebView)view.findViewById(R.id.webView);
        setupWebView();
        // Without an arguments bundle the WebView is configured but nothing is loaded.
        if(d0() != null) {
            String applicationId = d0().getString(applicationIdKey);

            String url = AppUtils.buildApplicationUrl(Constants.ESERVICE_URL, applicationId, f0());
            webView.loadUrl(url);
        }
        return view;
    }
    /**
     * Returns early while webView is null, so onCreateView must assign the field before calling
     * this.
     */
    protected void setupWebView(){
    	if(webView == null) {
    		return;
    	}
    	webView.setVerticalScrollBarEnabled(false);
        webView.setWebChromeClient(new WebChromeClient());
		webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(false);
        settings.setSupportZoom(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
        settings.setBuiltInZoomControls(false);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setAllowFileAccess(false);
        settings.setSupportMultipleWindows(true);


        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // With the flag off, the default WebViewClient handling applies. With it on, the
                // load is cancelled once the package info is found, and the default handling is
                // used only if the package lookup fails.
                if(Constants.SSL_CHECK_ENABLED){
                    String packageName = context.getPackageName();
                    PackageManager pm = context.getPackageManager();
                    boolean isDebuggable;

                    try
                    {
                        ApplicationInfo applicationInfo = pm.getApplicationInfo( packageName, PackageManager.GET_META_DATA );
                        // Tests the debuggable bit of the application flags; for example, flags
                        // that include FLAG_DEBUGGABLE give true.
                        isDebuggable =  ( 0 != ( applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE ) );
                        if(isDebuggable){
                            handler.cancel();
                        }else{
                            handler.cancel();
                        }
                    } catch( PackageManager.NameNotFoundException e )
                    {
                        super.onReceivedSslError(view, handler, error);
                    }
                }else{
                    super.onReceivedSslError(view, handler, error);
                }
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The super call's result is ignored; the return values below decide the outcome.
                super.shouldOverrideUrlLoading(view,url);
                try {
                    // Both markers are inherited and matched as substrings, in this order, so a
                    // URL containing both opens the first appointment screen.
                    if (url.contains(icBookingMarker)) {
                        ROPAppointmentFragment fragment =
                                ROPAppointmentFragment.newInstanceWithDialog(Constants.ROP_APPOINTMENT, true);
                        Y().q()
                                .i()
                                .q(R.id.first, fragment)
                                .g(ROPAppointmentFragment.class.toString())
                                .i();

                        // Logged after the fragment transaction has been issued.
                        EventTracker.trackEvent(Constants.EVENT_ROP_APPOINTMENT);

                    } else if(url.contains(newIcBookingMarker)){
                        SIDCCGroup2AppointmentFragment fragment =
                                SIDCCGroup2AppointmentFragment.newInstance(Constants.SIDCC_GROUP2_APPOINTMENT);

                        Y().q()
                                .i()
                                .q(R.id.first, fragment)
                                .g(SIDCCGroup2AppointmentFragment.class.toString())
                                .i();

                        EventTracker.trackEvent(Constants.EVENT_SIDCC_GROUP2_APPOINTMENT);

                    } else if (url.contains("During-Application/index.html#during-app")) {

                        Intent myIntent = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url));
                        l2(myIntent);

                    } else if (url.startsWith("upwrp://")) {
                        Intent myIntent = new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url));
                        l2(myIntent);

                    } else {
                        // Any other URL stays inside this WebView.
                        view.loadUrl(url);
                    }

                    // True tells the WebView the URL was handled here. Any exception, for example
                    // from a null url, returns false, and the WebView then loads the URL itself.
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        });

        // Replaces the plain WebChromeClient set at the start of this method.
        webView.setWebChromeClient(new WebCameraChromeClient());
    }


}

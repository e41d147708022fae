/*
 * A web-view fragment for a pre-fill form. newInstance stores the application id in the argument
 * bundle, and b1 reads it back to build the eServices address and load it.
 */
package hk.gov.valneren.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import mobile.app.base.config.AppConstants;
import mobile.app.base.util.AppUtils;

public class IdentityCardFormPreFillFragment extends EServicesFragment {

    // Create a new instance with parameter
    public static IdentityCardFormPreFillFragment newInstance(String applicationId) {
        IdentityCardFormPreFillFragment f = new IdentityCardFormPreFillFragment();

        Bundle args = new Bundle();
        args.putString(applicationIdKey, applicationId);

        f.d2(args);

        return f;
    }

    @Override
    public View b1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        prepareContent();

        View rootView = inflater.inflate(2131492984, container, false);

        webView = (WebView) rootView.findViewById(2131297103);
        // setupWebView is called on the newly found web view before any page is loaded.
        super.setupWebView();

        // If the fragment has no arguments, for example when it is created other than through
        // newInstance, no page is loaded.
        if (d0() != null) {
            String applicationId = d0().getString(applicationIdKey);

            String eServicesUrl = AppUtils.getApplicationUrl(AppConstants.E_SERVICES_URL, applicationId, f0());

            webView.loadUrl(eServicesUrl);
        }

        return rootView;
    }

}

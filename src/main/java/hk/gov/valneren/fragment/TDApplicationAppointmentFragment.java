/*
 * Shows a web page for an application in a WebView. newInstance stores the application id in a
 * Bundle under applicationIdKey and passes it to d2. onCreateView inflates the layout, binds the
 * inherited webView field and calls super.setupWebView(), then builds and loads the address.
 */
package hk.gov.valneren.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import hk.gov.valneren.R;

import mobile.app.core.constant.Constants;
import mobile.app.core.util.CommonUtils;

public class TDApplicationAppointmentFragment extends EServicesFragment {

    public static TDApplicationAppointmentFragment newInstance(String appId){
        TDApplicationAppointmentFragment eServicesFragment = new TDApplicationAppointmentFragment();
        Bundle data = new Bundle();
        data.putString(applicationIdKey, appId);
        eServicesFragment.d2(data);
        return eServicesFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prepareContent();

        View v = inflater.inflate(2131492984, container, false);

        webView = (WebView) v.findViewById(R.id.webContent);
        super.setupWebView();

        // When d0() is null no address is built and nothing is loaded; otherwise the string under
        // applicationIdKey goes with Constants.TD_APPLICATION_APPOINTMENT and f0() to
        // buildEServiceUrl.
        if (d0() != null) {
            String appId = d0().getString(applicationIdKey);
            String target = CommonUtils.buildEServiceUrl(Constants.TD_APPLICATION_APPOINTMENT, appId, f0());
            webView.loadUrl(target);
        }

        return v;
    }
}

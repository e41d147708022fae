/*
 * Shows a form page for an application in a WebView. newInstance stores the application id in a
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

public class TDFormFillingFragment extends EServicesFragment {
    public static TDFormFillingFragment newInstance(String appId){
        TDFormFillingFragment eServicesFragment = new TDFormFillingFragment();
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

        // When d0() is null nothing is loaded; otherwise the string under applicationIdKey goes
        // with Constants.TD_FORM_FILLING and f0() to buildFormFillingUrl.
        if (d0() != null) {
            String appId = d0().getString(applicationIdKey);
            String target = CommonUtils.buildFormFillingUrl(Constants.TD_FORM_FILLING, appId, f0());
            webView.loadUrl(target);
        }
        return v;
    }
}

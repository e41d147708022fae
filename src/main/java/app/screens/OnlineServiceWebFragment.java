/*
 * Web page fragment that stores an application id in newInstance and, in its own onCreateView,
 * loads the URL that AppSettings.buildApplicationUrl builds from AppConfig.queueItEpassportColUrl.
 * It skips super.onCreateView, so the base fragment's checkClientConfigUrl page is not loaded.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.navigation.AppConfig;
import app.util.AppSettings;

import hk.gov.valneren.mobileapps.R;

public class OnlineServiceWebFragment extends BaseWebPageFragment {

    public static OnlineServiceWebFragment newInstance(String selectedApp) {
        OnlineServiceWebFragment df = new OnlineServiceWebFragment();
        Bundle args = new Bundle();
        args.putString(APPLICATION_ID_KEY, selectedApp);
        df.setArguments(args);
        return df;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        loadData();
        final View rootView = inflater.inflate(R.layout.fragment_web_page, container, false);
        webView = (WebView) rootView.findViewById(R.id.web);
        // Placed after the webView assignment because configureWebView does nothing while webView
        // is null.
        super.configureWebView();

        if (getArguments() != null) {

            String selectedApp = getArguments().getString(APPLICATION_ID_KEY);

            String urlBase = AppSettings.buildApplicationUrl(AppConfig.queueItEpassportColUrl,
                    selectedApp, getContext());

            webView.loadUrl(urlBase);

        }

        return rootView;
    }

}

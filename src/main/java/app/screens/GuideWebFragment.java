/*
 * Web page fragment whose steps match FormWebFragment: it stores the application id in newInstance
 * and, in its own onCreateView, loads the URL that AppSettings.buildServiceUrl builds from
 * AppConfig.queueTicketUrl. Because it does not call super.onCreateView, the base URL is never
 * loaded.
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

public class GuideWebFragment extends BaseWebPageFragment {

    public static GuideWebFragment newInstance(String selectedApp) {
        GuideWebFragment df = new GuideWebFragment();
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
        // Must follow the webView assignment above; with a null webView, configureWebView does
        // nothing.
        super.configureWebView();

        if (getArguments() != null) {

            String selectedApp = getArguments().getString(APPLICATION_ID_KEY);

            String urlBase = AppSettings.buildServiceUrl(AppConfig.queueTicketUrl,
                    selectedApp, getContext());

            webView.loadUrl(urlBase);

        }

        return rootView;
    }

}

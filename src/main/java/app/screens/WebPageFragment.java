/*
 * Follows the same flow as the static page screen, but builds the address from
 * AppConfig.queueItEpassportUrl and the application id given to newInstance.
 */
package app.screens;

import hk.gov.valneren.mobileapps.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.navigation.AppConfig;
import app.util.AppSettings;

public class WebPageFragment extends BaseWebPageFragment {

    /**
     * The id is stored in the arguments rather than in a field, so it survives the framework
     * recreating the fragment.
     */
    public static WebPageFragment newInstance(String applicationId) {
        WebPageFragment fragment = new WebPageFragment();
        Bundle args = new Bundle();
        args.putString(APPLICATION_ID_KEY, applicationId);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        loadData();

        View view = inflater.inflate(R.layout.fragment_web_page, container, false);
        webView = (WebView) view.findViewById(R.id.web);
        super.configureWebView();

        // With no arguments the page stays blank; the base class configures the WebView before the
        // URL is loaded.
        if (getArguments() != null) {
            String applicationId = getArguments().getString(APPLICATION_ID_KEY);
            String url = AppSettings.buildApplicationUrl(AppConfig.queueItEpassportUrl, applicationId, getContext());
            webView.loadUrl(url);
        }

        return view;
    }
}

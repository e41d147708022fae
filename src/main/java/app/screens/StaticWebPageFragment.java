/*
 * Opens an application page in the WebView. Its address is built from AppConfig.queueItUrl and the
 * application id passed to newInstance, through AppSettings.buildApplicationUrl.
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

public class StaticWebPageFragment extends BaseWebPageFragment {

    /**
     * The id is kept in the fragment arguments, so it is still there when the framework recreates
     * the fragment.
     */
    public static StaticWebPageFragment newInstance(String applicationId) {
        StaticWebPageFragment fragment = new StaticWebPageFragment();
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

        // Without arguments nothing is loaded and the WebView stays empty. The URL is loaded only
        // after configureWebView has set up the view.
        if (getArguments() != null) {
            String applicationId = getArguments().getString(APPLICATION_ID_KEY);
            String url = AppSettings.buildApplicationUrl(AppConfig.queueItUrl, applicationId, getContext());
            webView.loadUrl(url);
        }

        return view;
    }
}

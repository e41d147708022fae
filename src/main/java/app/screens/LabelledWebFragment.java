/*
 * Shows a web page whose screen title is held in three languages. newInstance packs the URL and
 * the English, Traditional Chinese and Simplified Chinese labels into the arguments. onCreateView
 * casts the hosting activity to LanguageHost, lets loadData set the title for the host's current
 * language, and then loads the URL with device parameters appended through AppSettings.
 */
package app.screens;

import hk.gov.valneren.mobileapps.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.valneren.commonlistpage.models.LangLabel;

import app.util.AppSettings;

import app.commonlist.LanguageCodes;
import app.commonlist.LanguageHost;

public class LabelledWebFragment extends BaseWebPageFragment {
    protected static String ENGLISH_LABEL_KEY = "ENLABEL";
    protected static String TRADITIONAL_CHINESE_LABEL_KEY = "TCLABEL";
    protected static String SIMPLIFIED_CHINESE_LABEL_KEY = "SCLABEL";

    private LanguageHost callback;

    /**
     * labels must not be null, since all three getters are called on it; a null label value is
     * stored as it is.
     */
    public static LabelledWebFragment newInstance(String url, LangLabel labels) {
        LabelledWebFragment fragment = new LabelledWebFragment();
        Bundle args = new Bundle();
        args.putString(URL_KEY, url);
        args.putString(ENGLISH_LABEL_KEY, labels.getEn());
        args.putString(TRADITIONAL_CHINESE_LABEL_KEY, labels.getTc());
        args.putString(SIMPLIFIED_CHINESE_LABEL_KEY, labels.getSc());
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void loadData() {
        if (getArguments() != null) {

            Bundle args = getArguments();
            // callback is assigned in onCreateView before this call, so loadData depends on that
            // order. A code matching neither Chinese name falls back to the English label.
            String code = callback.getLanguage();

            if (LanguageCodes.traditionalChineseName.equals(code)) {
                callback.setTitle(args.getString(TRADITIONAL_CHINESE_LABEL_KEY));
            } else if (LanguageCodes.simplifiedChineseName.equals(code)) {
                callback.setTitle(args.getString(SIMPLIFIED_CHINESE_LABEL_KEY));
            } else {
                callback.setTitle(args.getString(ENGLISH_LABEL_KEY));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hosting activity must implement LanguageHost, or this cast throws.
        callback = (LanguageHost) getActivity();
        loadData();

        View view = inflater.inflate(R.layout.fragment_web_page, container, false);
        webView = (WebView) view.findViewById(R.id.web);
        super.configureWebView();

        if (getArguments() != null) {
            String url = AppSettings.appendDeviceParams(getArguments().getString(URL_KEY), getContext());
            webView.loadUrl(url);
        }

        return view;
    }
}

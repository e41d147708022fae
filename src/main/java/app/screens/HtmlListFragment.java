package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.valneren.commonlistpage.models.Html;
import com.valneren.commonlistpage.models.LangLabel;

import hk.gov.valneren.mobileapps.R;

import app.navigation.AppConfig;
import app.util.AppSettings;

/**
 * Shows the configured HTML block whose menu_type is given, in the user's language, with its
 * header as the title.
 */
public class HtmlListFragment extends BaseFragment {
    private static String MENU_TYPE_KEY = "MENUTYPE";

    private WebView webView;
    private String title;

    /**
     * The menu type travels in the arguments bundle, which Android restores when it recreates the
     * fragment. onCreateView reads it back under the same key.
     */
    public static HtmlListFragment newInstance(String menuType) {
        HtmlListFragment fragment = new HtmlListFragment();
        Bundle args = new Bundle();
        args.putString(MENU_TYPE_KEY, menuType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the text of the label in the saved language; English for any other language.
     */
    private String localize(LangLabel label) {
        // The language is read from the saved settings on every call, not kept, so a view built
        // after a language change uses the new one.
        String language = AppSettings.loadSettings(getContext()).getLanguage();
        if (AppConfig.traditionalChineseLabel.equals(language)) {
            return label.getTc();
        } else if (AppConfig.simplifiedChineseLabel.equals(language)) {
            return label.getSc();
        } else {
            return label.getEn();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before AppConfig.htmlItems is read below.
        loadData();
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        webView = (WebView) view.findViewById(R.id.webView);
        webView.setVerticalScrollBarEnabled(false);
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // No page is cached, so each view shows the content as it stands in the configuration.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        // These only shut off other file access; pages under the asset base URL stay loadable.
        settings.setAllowFileAccess(false);

        String menuType = getArguments().getString(MENU_TYPE_KEY);
        // The first block of that type is shown; with none the page stays blank.
        for (Html html : AppConfig.htmlItems) {
            if (menuType != null && menuType.equals(html.getMenuType())) {
                // Stays null when no block matches, and onResume passes it on as it is.
                title = localize(html.getTitle());
                // Relative links and images in the block resolve against the bundled assets.
                webView.loadDataWithBaseURL("file:///android_asset/", localize(html.getContactUsContent()), "text/html", "UTF-8", null);
                break;
            }
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header of the block replaces the title BaseFragment sets from the class map.
        showPage(title, true);
    }
}

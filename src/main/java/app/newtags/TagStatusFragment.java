/*
 * Shows a tag status page from the "tagstatusurl" argument in a WebView with JavaScript on, file
 * access off and password saving off, then applies the stored language to the context.
 */
package app.newtags;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.gettag.TagSettings;
import app.gettag.TitledFragment;

import com.zenlabex.tags.R;

public class TagStatusFragment extends TitledFragment {

    public TagStatusFragment() {
        super(R.string.newtag_tag_status_title);
    }

    /**
     * Only delegates to the parent. onCreateView calls super.attachContext directly, which behaves
     * the same.
     */
    @Override
    public void attachContext() {
        super.attachContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.attachContext();

        View view = inflater.inflate(R.layout.newtag_tag_status_viewer,
                container,
                /*attachToRoot=*/ false);
        WebView webView = view.findViewById(R.id.newtag_tag_status_webview);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setSavePassword(false);
        webView.loadUrl(getArguments().getString("tagstatusurl"));

        Context context = getContext();

        TagSettings tagSettings = TagSettings.load(context);
        String lang = tagSettings.tagUrl;
        // This runs after inflation, so strings already in this view keep the previous locale.
        // Only later resource lookups see the new one.
        LocaleHelper.applyLocale(context, lang);

        return view;

    }
}

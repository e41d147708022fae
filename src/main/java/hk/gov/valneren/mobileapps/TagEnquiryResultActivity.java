package hk.gov.valneren.mobileapps;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the tag status page of the URL passed in the extra "url".
 */
public class TagEnquiryResultActivity extends MobileBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_enquiry_result);
        setupActionBar(getString(R.string.newtag_tag_status_title), true);

        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // File access stays off while JavaScript is on, so pages cannot load local files through
        // file URLs.
        webView.getSettings().setAllowFileAccess(false);
        // Links stay inside this page instead of opening a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}

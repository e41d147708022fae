package app.gettag;

import android.widget.Button;

import com.zenlabex.tags.ScrollDetectWebView;

/**
 * Scroll-to-end callback of the disclaimer page: holds the agree button that ScrollDetectWebView
 * enables at the bottom of the page and disables again when the page scrolls away.
 */
public class GetTagScrollListener implements ScrollDetectWebView.ScrollToEndCallback {
    public final Button button;

    public GetTagScrollListener(Button button) {
        // Fixed at construction, so each listener serves exactly one agree button.
        this.button = button;
    }
}

/*
 * WebView that tracks whether its content is scrolled to the bottom and toggles a confirm button
 * to match. onScrollChanged compares the scroll position with the scrollable range. Each time the
 * atEnd flag flips, it enables or disables the button held by the registered callback and changes
 * its label.
 */
package com.zenlabex.tags;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import app.gettag.GetTagScrollListener;

public class ScrollDetectWebView extends WebView {
    public interface ScrollToEndCallback {
    }

    public interface ScrollChangedCallback {
    }

    /**
     * Slack in pixels allowed when deciding that the view is at the bottom.
     */
    public int scrollThreshold = 2;
    public ScrollToEndCallback scrollToEndCallback;
    /**
     * Remembers the last bottom state, so the button is updated only when the state flips, not on
     * every scroll event.
     */
    public boolean atEnd = false;

    public ScrollToEndCallback getOnScrollToEndCallback() {
        return this.scrollToEndCallback;
    }

    public ScrollChangedCallback getOnScrollChangedCallback() {
        return null;
    }

    public void setOnScrollToEndCallback(ScrollToEndCallback c) {
        this.scrollToEndCallback = c;
    }

    public void setOnScrollChangedCallback(ScrollChangedCallback c) {
    }

    public ScrollDetectWebView(Context context) {
        super(context);
    }

    public ScrollDetectWebView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollDetectWebView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        int scrollHeight = this.computeVerticalScrollRange();
        int webViewHeight = this.computeVerticalScrollExtent();

        // Bottom means scrollY is within the threshold of range minus extent. Example: range 3000,
        // extent 1000 and scrollY 1999 give |2000 - 1999| = 1, which is below 2, so the view is at
        // the bottom; scrollY 1998 gives 2 and is not.
        boolean scrolledToBottom = Math.abs((scrollHeight - webViewHeight) - this.getScrollY()) < this.scrollThreshold;
        if (scrolledToBottom) {
            // !this means if NOT atEnd, i.e. the first scrolled to bottom is detected
            if (!this.atEnd) {
                this.atEnd = true;
                if (this.scrollToEndCallback != null) {
                    // The callback must be a GetTagScrollListener; any other ScrollToEndCallback
                    // makes this cast throw.
                    GetTagScrollListener callbackView = (GetTagScrollListener) this.scrollToEndCallback;
                    callbackView.button.setEnabled(true);
                    callbackView.button.setText(R.string.newtag_gettag_confirm_disclaimer);
                }
            }
        } else {
            // Leaving the bottom disables the button again, so the user must scroll back down
            // before confirming.
            if (this.atEnd) {
                this.atEnd = false;
                if (this.scrollToEndCallback != null) {
                    GetTagScrollListener callbackView = (GetTagScrollListener) this.scrollToEndCallback;
                    callbackView.button.setEnabled(false);
                    callbackView.button.setText(R.string.newtag_remind_scroll_down_page);
                }

            }
        }
    }
}

/*
 * A clickable text span that, when clicked, asks the host accessibility node to perform the given
 * action, passing its span id in the action arguments.
 */
package app.tag.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class ActionSpan extends ClickableSpan {
    private final int spanId;
    private final AccessibilityNodeInfoCompat host;
    /**
     * Action id handed to performAction on click.
     */
    private final int argument;

    public ActionSpan(int spanId, AccessibilityNodeInfoCompat host, int argument) {
        this.spanId = spanId;
        this.host = host;
        this.argument = argument;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.spanId);
        this.host.performAction(this.argument, bundle);
    }
}

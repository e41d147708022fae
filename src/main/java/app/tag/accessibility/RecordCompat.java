/*
 * Static helpers that forward scroll limits and a source view to an AccessibilityRecord; setSource
 * with a virtual id names a virtual descendant of root.
 */
package app.tag.accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityRecord;

public class RecordCompat {
    public static void setMaxScrollX(AccessibilityRecord record, int maxScrollX) {
        record.setMaxScrollX(maxScrollX);
    }

    public static void setMaxScrollY(AccessibilityRecord record, int maxScrollY) {
        record.setMaxScrollY(maxScrollY);
    }

    public static void setSource(AccessibilityRecord record, View root, int virtualId) {
        record.setSource(root, virtualId);
    }
}

package app.result;

import android.content.Intent;

/**
 * The result code and data intent that an activity started for a result hands back.
 */
public class ActivityResultData {
    public final int resultCode;
    /**
     * May be null, since an activity can finish with a result code and no intent.
     */
    public final Intent data;

    public ActivityResultData(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}

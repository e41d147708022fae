/*
 * Abstract LanguageHost base that keeps the Activity given to its constructor and returns it
 * through getActivity.
 */
package app.commonlist;

import android.app.Activity;

public abstract class ActivityHost implements LanguageHost {
    protected Activity activity;

    public ActivityHost(final Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return this.activity;
    }
}

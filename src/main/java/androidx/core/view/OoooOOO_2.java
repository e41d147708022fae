package androidx.core.view;

import android.view.View;

/**
 * Listener base with empty start and cancel callbacks.
 */
public abstract class OoooOOO_2 implements ViewPropertyAnimatorListener {
    /**
     * Empty override.
     *
     * @param view View instance
     */
    @Override
    public void onAnimationStart(View view) {
    }

    /**
     * Empty override.
     *
     * @param view View instance
     */
    @Override
    public void onAnimationCancel(View view) {
    }
}

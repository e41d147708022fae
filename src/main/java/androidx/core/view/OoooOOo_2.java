package androidx.core.view;

import android.view.View;

/**
 * Callback that receives a {@link View}.
 */
public interface OoooOOo_2 {
    /**
     * @param view View instance
     */
    void OooO00o(View view);
}

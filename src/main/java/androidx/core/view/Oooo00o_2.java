package androidx.core.view;

import android.view.View;

/**
 * Listener that receives the insets for a view and returns the insets to use from there on.
 */
public interface Oooo00o_2 {


    /**
     * @param view   View instance
     * @param insets Insets for the window
     * @return Returns inset object
     */
    WindowInsetsCompat OooO00o(View view, WindowInsetsCompat insets);
}

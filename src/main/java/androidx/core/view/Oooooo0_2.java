package androidx.core.view;

import android.view.WindowInsets;

/**
 * Creates empty {@link WindowInsets.Builder} instances.
 */
public abstract class Oooooo0_2 {

    /**
     * @return Return new Builder instance
     */
    public static WindowInsets.Builder OooO00o() {
        // The builder starts with no insets set; needs API 29 or newer.
        return new WindowInsets.Builder();
    }
}

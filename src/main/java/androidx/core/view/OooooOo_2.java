package androidx.core.view;

import android.view.WindowInsets;

/**
 * Creates {@link WindowInsets.Builder} instances from existing insets.
 */
public abstract class OooooOo_2 {

    /**
     * @param windowInsets WindowInsets instance
     * @return Return builder created from the given insets
     */
    public static WindowInsets.Builder OooO00o(WindowInsets windowInsets) {
        // The builder starts with the values of the given insets; needs API 29 or newer.
        return new WindowInsets.Builder(windowInsets);
    }

}

package androidx.core.view;

import android.view.ViewGroup;

/**
 * Helper for grouped transitions on {@link ViewGroup} instances.
 */
public abstract class OoooO0O_2 {
    /**
     * Returns whether this ViewGroup is set to be treated as a single entity for Transitions or not.
     *
     * @param view ViewGroup to check transitionGroup status
     * @return true if this ViewGroup is considered as a single entity for transitions.
     */
    public static boolean OooO00o(ViewGroup view) {
        // Calls the platform method directly with no version check, so it needs API 21 or newer.
        return view.isTransitionGroup();
    }
}

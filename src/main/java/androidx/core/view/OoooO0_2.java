package androidx.core.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.ViewConfiguration;

/**
 * Helper for accessing features in {@link ViewConfiguration}.
 *
 */
public abstract class OoooO0_2 {
    /**
     * Check whether or not keyboard shortcuts should be shown for menu items.
     *
     * <p>see {@link ViewConfiguration#shouldShowMenuShortcutsWhenKeyboardPresent()}</p>
     *
     * @return true if keyboard shortcuts should be shown when a keyboard is present,
     * false if we should hide shortcuts.
     * @param viewConfiguration {@link ViewConfiguration} to check if keyboard shortcuts enabled
     * @param context Context whose resources are read before API 28.
     */
    public static boolean OooO0Oo(
            ViewConfiguration viewConfiguration, Context context) {
        // From API 28 the platform exposes this setting directly.
        if (Build.VERSION.SDK_INT >= 28) {
            return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent();
        } else {
            Resources res = context.getResources();
            // Looks up the framework bool by name; getIdentifier returns 0 when no such resource
            // exists.
            int platformResId = res.getIdentifier(
                    "config_showMenuShortcutsWhenKeyboardPresent", "bool", "android");
            // Checking for 0 first returns false instead of throwing Resources.NotFoundException.
            return platformResId != 0 && res.getBoolean(platformResId);
        }
    }

    /**
     * Get the amount of vertical distance in pixels per scroll event to suggest the View to scroll.
     *
     * <p>see {@link ViewConfiguration#getScaledVerticalScrollFactor()}</p>
     *
     * @param viewConfiguration {@link ViewConfiguration} to get vertical scroll factor from.
     * @param context unused
     */
    public static float OooO0OO(
            ViewConfiguration viewConfiguration, Context context) {
        // The context is ignored; this platform call needs API 26 or newer.
        return viewConfiguration.getScaledVerticalScrollFactor();
    }

    /**
     * Get the amount of horizontal distance in pixels per scroll event to suggest the View to
     * scroll.
     *
     * <p>see {@link ViewConfiguration#getScaledHorizontalScrollFactor()}</p>
     *
     * @param viewConfiguration {@link ViewConfiguration} to get horizontal scroll factor from.
     * @param context unused
     */
    public static float OooO00o(
            ViewConfiguration viewConfiguration, Context context) {
        // The context is ignored; this platform call needs API 26 or newer.
        return viewConfiguration.getScaledHorizontalScrollFactor();
    }

    /**
     * Get the hover slop distance in pixels.
     *
     * <p>see {@link ViewConfiguration#getScaledHoverSlop()}</p>
     *
     * @param viewConfiguration {@link ViewConfiguration} to get touch slop from.
     */
    public static int OooO0O0(ViewConfiguration viewConfiguration) {
        // Integer division rounds down, so a touch slop of 15 px gives a hover slop of 7 px.
        if (Build.VERSION.SDK_INT >= 28) {
            return viewConfiguration.getScaledHoverSlop();
        } else {
            // Before API 28 the hover slop is taken as half the touch slop
            return viewConfiguration.getScaledTouchSlop() / 2;
        }
    }


}

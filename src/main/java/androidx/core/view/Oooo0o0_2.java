package androidx.core.view;

import android.content.Context;
import android.view.PointerIcon;

/**
 * Wrapper around a {@link PointerIcon}.
 */
public final class Oooo0o0_2 {
    /**
     * Typed as Object, so callers must cast to PointerIcon.
     */
    private Object OooO00o;

    /**
     * Create instance with icon
     *
     * @param icon Icon Object
     */
    private Oooo0o0_2(Object icon) {
        this.OooO00o = icon;
    }

    /**
     * Load a system icon.
     *
     * @param context Context to load the icon with
     * @param typeId  Type of the predefined {@link PointerIcon}
     *
     * @return New wrapper object
     */
    public static Oooo0o0_2 OooO0O0(Context context, int typeId) {
        // Each call creates a new wrapper.
        return new Oooo0o0_2(PointerIcon.getSystemIcon(context, typeId));
    }


    /**
     * @return Return the wrapped {@link PointerIcon} object
     */
    public Object OooO00o() {
        return OooO00o;
    }

}

package androidx.core.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps track of the nested scroll axes accepted for touch and non-touch scrolling.
 */
public class Oooo00O_2 {
    private int OooO0O0;
    private int OooO00o;


    public Oooo00O_2(ViewGroup view) {

    }

    /**
     * @return the combination of the touch and non-touch scroll axes.
     */
    public int OooO00o() {
        // Set bits from both touch and non-touch scrolling, so an axis accepted for either type is
        // reported.
        return OooO00o | OooO0O0;
    }

    /**
     * Type 0 is touch scrolling.
     */
    public void OooO0O0(View child, View target, int axes) {
        OooO0OO(child, target, axes, 0);
    }

    public void OooO0OO(View child, View target, int axes, int type) {
        // type 1 marks non-touch scrolling
        if (type == 1) {
            this.OooO0O0 = axes;
        } else {
            this.OooO00o = axes;
        }
    }


    public void OooO0Oo(View target) {
        OooO0o0(target, 0);
    }

    public void OooO0o0(View target, int type) {
        if (type == 1) {
            // Clearing one type leaves the other type's axes as they were.
            this.OooO0O0 = 0;
        } else {
            this.OooO00o = 0;
        }

    }
}

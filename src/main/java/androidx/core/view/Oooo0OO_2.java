package androidx.core.view;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Runs a callback once on the next pre-draw of a view and then removes itself.
 */
public final class Oooo0OO_2 implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

    private ViewTreeObserver OooO0oO;
    private final View OooO0o;
    private final Runnable OooO0oo;

    /**
     * Create object with view and runnable
     *
     * @param view     View instance
     * @param runnable Runnable instance
     */
    private Oooo0OO_2(View view, Runnable runnable) {
        OooO0o = view;
        OooO0oO = view.getViewTreeObserver();
        OooO0oo = runnable;
    }

    /**
     * Creates the listener and registers it on the view.
     * NPE exceptions are thrown in case of null value arguments
     *
     * @param view             View instance
     * @param runnable         Runnable instance
     * @return Returns listener instance
     */
    public static Oooo0OO_2 OooO00o(View view, Runnable runnable) {

        if (view == null) {
            throw new NullPointerException("view == null");
        }
        if (runnable == null) {
            throw new NullPointerException("runnable == null");
        }
        final Oooo0OO_2 listener = new Oooo0OO_2(view, runnable);
        view.getViewTreeObserver().addOnPreDrawListener(listener);
        view.addOnAttachStateChangeListener(listener);

        return listener;
    }

    /**
     * Removes the pre-draw listener from the stored ViewTreeObserver if it is still alive,
     * otherwise from the view's current one, then removes the attach state listener.
     */
    public void OooO0O0() {
        // The stored observer can die once the view's tree changes, and removing from a dead
        // observer fails, so the view's current observer is used instead.
        if (OooO0oO.isAlive()) {
            OooO0oO.removeOnPreDrawListener(this);
        } else {
            OooO0o.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        OooO0o.removeOnAttachStateChangeListener(this);
    }


    @Override
    public boolean onPreDraw() {
        // Unregistering before running means the runnable runs at most once, even if it triggers
        // another draw.
        OooO0O0();
        OooO0oo.run();
        // Returning true lets the current draw go ahead.
        return true;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Keep the observer current so later removal reaches the live one.
        OooO0oO = v.getViewTreeObserver();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Detaching unregisters without running the runnable.
        OooO0O0();
    }
}

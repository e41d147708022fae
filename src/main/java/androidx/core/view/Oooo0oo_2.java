package androidx.core.view;

import android.view.KeyEvent;
import android.view.View;

/**
 * Platform listener for key events that no view handled.
 */
public final class Oooo0oo_2 implements View.OnUnhandledKeyEventListener {

    public Oooo0oo_2(ViewCompat.OnUnhandledKeyEventListenerCompat callback) {

    }

    @Override
    public final boolean onUnhandledKeyEvent(View view, KeyEvent event) {
        throw null;
    }
}

/*
 * A Dialog that passes its content views, view lookups, titles, feature requests, menu
 * invalidation and lifecycle steps to an AppCompatDelegate, which getDelegate creates on first use
 * with this dialog given as both the Dialog and the DialogDelegate. Key events go through
 * KeyEventDispatcher together with a callback that leads back to the base Dialog dispatch. Support
 * action mode is never started: the request returns null and the start and finish callbacks do
 * nothing.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.R;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.KeyEventDispatcher;

import actionmode.ActionMode;

/**
 * Dialog that forwards its content, title and lifecycle calls to an {@link AppCompatDelegate}.
 */
public class ComponentDialog extends Dialog implements DialogDelegate {
    private AppCompatDelegate delegate;

    /**
     * The callback's t method is this class's way back to the base Dialog dispatch, because
     * dispatchKeyEvent is overridden to hand events to KeyEventDispatcher instead of calling
     * super.
     */
    private final KeyEventDispatcher.Component keyEventCallback =
            new KeyEventDispatcher.Component() {
                @Override
                public boolean t(KeyEvent event) {
                    return ComponentDialog.this.dispatchKeyEventSuper(event);
                }
            };

    public ComponentDialog(Context context, int themeResId) {
        // The theme is resolved before super is called, so the Dialog is built with the same theme
        // id that C then receives.
        super(context, resolveDialogTheme(context, themeResId));
        AppCompatDelegate delegate = getDelegate();
        delegate.C(resolveDialogTheme(context, themeResId));
        // o is called here with a null state, and onCreate calls it again with the saved state.
        delegate.o(null);
    }

    /**
     * Resolves the dialog theme from the context when no theme id is given.
     */
    private static int resolveDialogTheme(Context context, int themeResId) {
        // A themeResId of 0 is replaced by the resourceId that dialogTheme resolves to in the
        // context theme, following references because of the true flag. Any nonzero id is returned
        // unchanged. If the attribute does not resolve, resourceId keeps its default of 0.
        if (themeResId == 0) {
            TypedValue outValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.dialogTheme, outValue, true);
            themeResId = outValue.resourceId;
        }
        return themeResId;
    }

    /**
     * Returns the {@link AppCompatDelegate} of this dialog, creating it on first use.
     *
     * @return {@link AppCompatDelegate} used by this dialog.
     */
    public AppCompatDelegate getDelegate() {
        if (delegate == null) {
            // this is passed twice because the class is both the Dialog and the DialogDelegate
            // that f receives.
            delegate = AppCompatDelegate.f(this, this);
        }
        return delegate;
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().b(view, params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // l runs before super.onCreate and o runs after it with the saved state, so keep this
        // order around the base call.
        getDelegate().l();
        super.onCreate(savedInstanceState);
        getDelegate().o(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        getDelegate().u();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return getDelegate().g(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        getDelegate().y(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getDelegate().z(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getDelegate().A(view, params);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Each setTitle overload sets the base title first and then gives the text to D. The
        // resource-id overload looks up the string through the context, so D always receives text,
        // never an id.
        super.setTitle(title);
        getDelegate().D(title);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        getDelegate().D(getContext().getString(titleId));
    }

    public boolean requestFeature(int featureId) {
        return getDelegate().x(featureId);
    }

    @Override
    public void invalidateOptionsMenu() {
        getDelegate().m();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        getDelegate().p();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        View decor = getWindow().getDecorView();
        // The decor view, this dialog and keyEventCallback go to e with the event, and its boolean
        // is returned unchanged.
        return KeyEventDispatcher.e(keyEventCallback, decor, this, event);
    }

    /**
     * Calls Dialog.dispatchKeyEvent without going through this class's override. keyEventCallback
     * uses it.
     */
    boolean dispatchKeyEventSuper(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public ActionMode startSupportActionMode(ActionMode.Callback oCallback) {
        // Callers always get null here, and the two callbacks below ignore the mode they receive.
        return null;
    }

    @Override
    public void onSupportActionModeStarted(ActionMode oMode) {

    }

    @Override
    public void onSupportActionModeFinished(ActionMode oMode) {

    }

}

package app.dialog;

import actionmode.ActionMode;

/**
 * Callbacks for support action mode events.
 */
public interface DialogDelegate {
    /**
     * Implementations may return null when no action mode is started.
     */
    ActionMode startSupportActionMode(ActionMode.Callback oCallback);

    void onSupportActionModeStarted(ActionMode oMode);

    void onSupportActionModeFinished(ActionMode oMode);
}

/*
 * Worker-thread body of a LoadingDialog that loads, checks and reports one result.
 */
package app.gettag;

import android.app.Activity;
import android.app.AlertDialog;

public class LoadingTask implements Runnable {

    public final LoadingDialog owner;
    public final Activity activity;
    public final AlertDialog dialog;

    public LoadingTask(LoadingDialog owner, Activity activity, AlertDialog dialog) {
        this.owner = owner;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        Object result = null;
        Exception error = null;

        try {
            result = this.owner.loader.load();
            // A validator replaces the null check, so a null result passes unless the validator
            // rejects it.
            if (this.owner.validator != null) {
                error = this.owner.validator.validate(result);
            } else if (result == null) {
                error = new LoadingDialog.EmptyResultException();
            }
            // On success with a delay, the content layout is posted to the UI thread and this
            // worker sleeps, keeping the dialog up for about delayMillis; an interrupt just ends
            // the wait.
            if (error == null &&
                    this.owner.delayMillis > 0) {
                try {
                    this.activity.runOnUiThread(new ContentViewRunnable(this));
                    Thread.sleep(this.owner.delayMillis);
                } catch (Exception ignored) {
                }
            }
        } catch (Exception exception) {
            new StringBuilder().append("Receive exception: ").append(exception.toString());
            error = exception;
        } finally {
            // Posted from finally, so the dialog is dismissed and the callback gets either the
            // result or the caught exception.
            activity.runOnUiThread(new ResultRunnable(this, result, error));
        }
    }
}

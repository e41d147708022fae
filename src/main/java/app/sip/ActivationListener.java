/*
 * Receives the outcome of one activation attempt and, after the delay, posts it to the
 * ErrorDialog's main-looper handler as an ActivationRunnable. That runnable carries this listener,
 * so it also keeps the attempt number for a retry.
 */
package app.sip;

import android.util.Log;

import com.welsanor.deltapathmobilesdk.DMSCoreListener;

public final class ActivationListener implements DMSCoreListener {
    public final ErrorDialog dialog;
    public final int attempt;

    public ActivationListener(ErrorDialog dialog, int attempt) {
        this.dialog = dialog;
        this.attempt = attempt;
    }

    @Override public void onCompletion(boolean isSuccessful, int error) {
        Log.e("Failure Test", "dmsCore.activate onCompletion");
        Log.e(dialog.tag, "activate onCompletion(), isSuccessful: " + isSuccessful + ", error: " + error);
        // delay 500ms before acquiring the account or retrying
        dialog.handler.postDelayed(new ActivationRunnable(this, isSuccessful), 500);
    }
}

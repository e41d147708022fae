/*
 * Asks the call core to update the current call, and does nothing when the core or the current
 * call is missing. CallOrientationListener runs it on its own thread after a rotation change that
 * the core says needs an update.
 */
package app.call.ui;

import com.welsanor.deltapathmobilecallsdk.core.WelsanorCall;
import com.dalnetor.call.CallActivity;

public final class UpdateCallRunnable implements Runnable
{
    public final CallActivity activity;

    public UpdateCallRunnable(CallActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // Checked again here because this runs on a separate thread, after the listener's own
        // checks.
        if (activity.callCore == null)
        {
            return;
        }

        WelsanorCall currentCall = activity.callCore.getCurrentCall();

        if (currentCall == null)
        {
            return;
        }

        activity.callCore.updateCall(currentCall);
    }
}

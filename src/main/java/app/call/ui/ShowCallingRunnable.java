/*
 * Sets the call status label to the calling text from the activity's resources; it changes a view,
 * so it must run on the UI thread.
 */
package app.call.ui;

import com.dalnetor.R;
import com.dalnetor.call.CallActivity;

public final class ShowCallingRunnable implements Runnable
{
    public final CallActivity activity;

    public ShowCallingRunnable(CallActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        this.activity.callStatusLabel.setText(this.activity.resources.getText(R.string.immd_1868_hotline_calling));
    }
}

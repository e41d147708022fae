/*
 * Turns the camera off for the current call, hides the video area and clears videoEnabled, which
 * stops CallStatusTask from posting further video changes.
 */
package app.call.ui;

import android.view.View;

import com.dalnetor.call.CallActivity;

public final class DisableVideoRunnable implements Runnable
{
    public final CallActivity activity;

    public DisableVideoRunnable(CallActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        this.activity.callCore.enableCamera(this.activity.currentCall,false);
        this.activity.videoViewLayout.setVisibility(View.INVISIBLE);
        this.activity.videoEnabled = false;
    }
}

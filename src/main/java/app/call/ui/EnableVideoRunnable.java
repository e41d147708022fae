package app.call.ui;

import android.graphics.Color;
import android.view.View;

import com.dalnetor.call.CallActivity;

/**
 * Shows the video views on a black background and turns the camera on for the activity's current
 * call. It must run on the UI thread.
 */
public final class EnableVideoRunnable implements Runnable
{
    public final CallActivity activity;

    public EnableVideoRunnable(CallActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // The status task's timer thread may post this just as the screen closes; onDestroy has
        // let go of the capture surface by then.
        if (this.activity.isDestroyed())
        {
            return;
        }
        this.activity.backgroundLayout.setBackgroundColor(Color.BLACK);
        this.activity.videoViewLayout.setVisibility(View.VISIBLE);
        this.activity.captureSurface.setVisibility(View.VISIBLE);
        this.activity.callCore.enableCamera(this.activity.currentCall,true);
    }
}

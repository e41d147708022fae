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
        this.activity.backgroundLayout.setBackgroundColor(Color.BLACK);
        this.activity.videoViewLayout.setVisibility(View.VISIBLE);
        this.activity.captureSurface.setVisibility(View.VISIBLE);
        this.activity.callCore.enableCamera(this.activity.currentCall,true);
    }
}

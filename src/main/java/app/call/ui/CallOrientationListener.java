/*
 * Turns device orientation events into rotation updates for the active call. Each event is
 * compared with the display rotation last stored in the activity's pendingCount, so only a real
 * change of display rotation reaches the call core, converted to degrees. When the core reports
 * that the call needs updating, UpdateCallRunnable is started on a fresh thread to push the
 * update.
 */
package app.call.ui;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.Surface;

import com.welsanor.deltapathmobilecallsdk.DMSCallCore;
import com.dalnetor.call.CallActivity;

public final class CallOrientationListener extends OrientationEventListener
{
    public final CallActivity activity;

    public CallOrientationListener(CallActivity activity, Context ctx)
    {
        super(ctx);

        this.activity =activity;
    }

    @Override
    public final void onOrientationChanged(int orientation)
    {
        int uiOrientation = activity.getWindowManager().getDefaultDisplay().getRotation();

        // The sensor angle only serves to drop unknown readings; the decision rests on the display
        // rotation, so tilting the device without the screen turning does nothing.
        if (orientation == ORIENTATION_UNKNOWN || this.activity.pendingCount == uiOrientation || this.activity.callCore == null)
        {
            return;
        }

        // Stored before the core is touched, so the same rotation is not handled twice even when
        // the core is not instantiated.
        this.activity.pendingCount = uiOrientation;

        // map the display rotation to degrees for the call core
        int rotation = 0;
        int uiRotation = this.activity.getWindowManager().getDefaultDisplay().getRotation();

        switch (uiRotation)
        {
            case Surface.ROTATION_0:
                rotation = 0;
                break;
            case Surface.ROTATION_90:
                rotation = 90;
                break;
            case Surface.ROTATION_180:
                rotation = 180;
                break;
            case Surface.ROTATION_270:
                rotation = 270;
                break;
            default:
                // Any value outside the four Surface constants is passed on unchanged.
                rotation = uiRotation;
                break;
        }

        if (DMSCallCore.isInstantiated())
        {
            boolean isUiscoreUpdateNeeded = this.activity.callCore.setDeviceRotation(rotation);

            if (isUiscoreUpdateNeeded)
            {
                Thread thread = new Thread(new UpdateCallRunnable(this.activity));
                thread.start();
            }
        }
    }
}

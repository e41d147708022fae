/*
 * Plays a local DTMF tone while a keypad key is held. It shares the activity's callStarted flag
 * with DtmfClickListener, so that a tone starts only once per press.
 */
package app.call.ui;

import android.view.MotionEvent;
import android.view.View;

import com.dalnetor.call.CallActivity;

public final class DtmfTouchListener implements View.OnTouchListener
{
    public final CallActivity activity;

    public DtmfTouchListener(CallActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View paramView, MotionEvent motionEvent)
    {
        String dtmf = (String)paramView.getTag();

        // Only ACTION_DOWN starts a tone; every other action, including move, up and cancel, stops
        // it and clears the flag.
        switch (motionEvent.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {
                // The flag blocks a second tone if another down arrives before the tone is
                // stopped.
                if (!activity.callStarted)
                {
                    if (activity.callCore != null)
                    {
                        activity.callCore.playDtmf(activity.getContentResolver(), dtmf.charAt(0));
                    }

                    activity.callStarted = true;
                }
            }
            break;

            default:
            {
                if (activity.callCore != null)
                {
                    activity.callCore.stopDtmf();
                }

                activity.callStarted = false;
            }
            break;
        }

        // Returning false leaves the event unconsumed, so the view's click handling, and with it
        // DtmfClickListener, still runs.
        return false;
    }
}

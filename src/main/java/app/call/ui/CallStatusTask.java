/*
 * Runs on a timer thread to keep the call screen's video state in step with the remote side and to
 * refresh the elapsed call time. While local video is on, it reads the remote call parameters and
 * posts DisableVideoRunnable or EnableVideoRunnable to the UI thread, depending on whether the
 * remote still sends video. It then reads the call start time in seconds from shared preferences
 * and posts the elapsed time as mm:ss to the status label.
 */
package app.call.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.welsanor.deltapathmobilecallsdk.core.WelsanorCallParams;
import com.dalnetor.call.CallActivity;

import java.util.TimerTask;

public final class CallStatusTask extends TimerTask
{
    public final CallActivity activity;

    public CallStatusTask(CallActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        if(this.activity.callCore != null && this.activity.callCore.getCurrentCall() != null && this.activity.callCore.getCurrentCall().getRemoteParams() != null) {
            WelsanorCallParams welsanorCallParams = this.activity.callCore.getCurrentCall().getRemoteParams();
            if (welsanorCallParams != null) {
                boolean videoEnabledAtRemote = welsanorCallParams.getVideoEnabled();
                // Nothing happens while local video is off, so this task never switches video on
                // from an off state.
                if (this.activity.videoEnabled){
                    if(!videoEnabledAtRemote){
                        if (this.activity.videoEnabled && this.activity.callCore != null && this.activity.currentCall != null) {
                            this.activity.runOnUiThread(new DisableVideoRunnable(this.activity));
                        }
                    }else{
                        // While the remote keeps video on, EnableVideoRunnable is posted on every
                        // run, enabling the camera again each time.
                        this.activity.videoEnabled = true;
                        this.activity.runOnUiThread(new EnableVideoRunnable(this.activity));
                    }
                }
            }
        }

        Context contextorigin = this.activity.context;
        // Falls back to the activity's own context when no application context is available.
        Context context = contextorigin.getApplicationContext() == null ? contextorigin : contextorigin.getApplicationContext();
        SharedPreferences prefs = context.getSharedPreferences("1868_preferences", Context.MODE_PRIVATE);
        int calltime = prefs.getInt("1868_app_calltime", 0);

        // A stored value of 0, which is also the default when the key is missing, means no start
        // time is known and the label stays unchanged.
        if(calltime > 0){
            //update callstatus label

            long diff = (int)(System.currentTimeMillis()/1000) - calltime;
            int minutes = (int) (diff/60);
            // For example, a stored start of 1000 and a current time of 1125 seconds give a
            // difference of 125, shown as 02:05; minutes are not capped, so 3725 seconds shows as
            // 62:05.
            int seconds = (int) (diff%60);

            String timeText = String.format("%02d:%02d",minutes,seconds);

            // The label is a view, so the text change is posted to the UI thread instead of being
            // made from the timer thread.
            this.activity.runOnUiThread( new Runnable() {
                @Override
                public void run() {
                    CallStatusTask.this.activity.callStatusLabel.setText(timeText);
                }
            });
        }
    }
}

/*
 * Handles the accept button of the dialog CallActivity shows for a remote video request. The first
 * acceptance reveals the activity's video, switch-video and switch-camera layouts, creates the
 * orientation listener and sets the activity's videoLayoutShown flag, so later acceptances skip
 * that step. Every acceptance then posts EnableVideoTask to the UI thread.
 */
package com.dalnetor.call;

import android.content.DialogInterface;
import android.view.View;

import com.welsanor.deltapathmobilecallsdk.core.WelsanorCall;

import app.call.ui.CallOrientationListener;

public final class AcceptVideoListener implements DialogInterface.OnClickListener {
    public final CallActivity activity;
    public final WelsanorCall call;

    public AcceptVideoListener(CallActivity activity, WelsanorCall call) {
        this.activity = activity;
        this.call = call;
    }

    @Override public final void onClick(DialogInterface dialogInterface, int i) {
        if (!activity.videoLayoutShown) {
            activity.videoViewLayout.setVisibility(View.VISIBLE);
            activity.switchVideoLayout.setVisibility(View.VISIBLE);
            activity.switchCameraLayout.setVisibility(View.VISIBLE);
            activity.orientationListener = new CallOrientationListener(activity, activity);
            activity.videoLayoutShown = !activity.videoLayoutShown;
        }
        activity.runOnUiThread(
                new EnableVideoTask(this)
        );
    }
}

/*
 * Applies an accepted video request on the UI thread. It shows the capture surface, enables video
 * and the call's camera in the activity's core, sets videoEnabled, then updates the call through
 * the service core with true.
 */
package com.dalnetor.call;

import android.view.View;

import com.dalnetor.service.CallSdkService;

public final class EnableVideoTask implements Runnable {

        public final AcceptVideoListener listener;

    public EnableVideoTask(AcceptVideoListener listener) {
        this.listener = listener;
    }

    @Override public final void run() {
        listener.activity.captureSurface.setVisibility(View.VISIBLE);
        listener.activity.callCore.enableVideo(true);
        listener.activity.callCore.enableCamera(listener.call, true);
        listener.activity.videoEnabled = true;
        CallSdkService.getCore().updateCall(listener.call, true);
    }
}

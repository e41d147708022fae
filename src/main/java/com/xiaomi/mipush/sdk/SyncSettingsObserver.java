/*
 * Waits for a content change, then refreshes the client's cached provision state. Once that state
 * is non-zero, it stops observing and calls sendPendingRegister if the network is connected.
 */
package com.xiaomi.mipush.sdk;

import android.database.ContentObserver;
import android.os.Handler;

import com.xiaomi.push.service.DeviceProvisionHelper;

import pushcommon.ConnectivityUtils;

class SyncSettingsObserver extends ContentObserver {
    final PushServiceClient manager;

    SyncSettingsObserver(PushServiceClient pushServiceClient, Handler handler) {
        super(handler);
        this.manager = pushServiceClient;
    }

    @Override
    public void onChange(boolean selfChange) {
        PushServiceClient pushServiceClient = this.manager;
        pushServiceClient.cachedRemoteState = DeviceProvisionHelper.getInstance(pushServiceClient.context).getProvisionState();
        // A zero state keeps the observer registered, so a later change checks again.
        if (this.manager.cachedRemoteState.intValue() != 0) {
            this.manager.context.getContentResolver().unregisterContentObserver(this);
            // The observer is already unregistered here, so when offline this observer makes no
            // further call.
            if (ConnectivityUtils.isNetworkConnected(this.manager.context)) {
                this.manager.sendPendingRegister();
            }
        }
    }
}

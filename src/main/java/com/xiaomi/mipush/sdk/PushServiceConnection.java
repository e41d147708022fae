/*
 * Tracks the push service binding for a shared PushServiceClient. On connect, it wraps the binder
 * in a Messenger, clears the binding flag and sends every queued message. On disconnect, it drops
 * the messenger.
 */
package com.xiaomi.mipush.sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import pushlog.Logger;

class PushServiceConnection implements ServiceConnection {
    final PushServiceClient manager;

    PushServiceConnection(PushServiceClient pushServiceClient) {
        this.manager = pushServiceClient;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Holding the client's lock makes the messenger assignment, flag reset and queue flush one
        // step for any other code that locks the same client.
        synchronized (this.manager) {
            this.manager.serviceMessenger = new Messenger(iBinder);
            this.manager.isBinding = false;
            for (Message message : this.manager.pendingMessages) {
                try {
                    this.manager.serviceMessenger.send(message);
                } catch (RemoteException e) {
                    Logger.logThrowable(e);
                }
            }
            this.manager.pendingMessages.clear();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        this.manager.serviceMessenger = null;
        this.manager.isBinding = false;
    }
}

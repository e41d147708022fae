/*
 * Finishes a service bind for MessengerHelper. On connect, it wraps the binder in a Messenger,
 * clears the binding flag and flushes the messages queued while unbound, in list order. On
 * disconnect, it drops the messenger and clears the binding flag.
 */
package com.xiaomi.push.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.List;

import pushlog.Logger;

class MessengerServiceConnection implements ServiceConnection {
    final MessengerHelper owner;

    MessengerServiceConnection(MessengerHelper owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The owner's lock is held across the flush and the clear. A message whose send throws is
        // logged, then cleared along with the rest, so it is not retried.
        synchronized(this.owner) {
            this.owner.messenger = new Messenger(binder);
            this.owner.binding = false;
            // deliver the messages queued while the service was not bound
            for(Message message : (List<Message>) this.owner.pendingMessages) {
                try {
                    this.owner.messenger.send(message);
                }
                catch(RemoteException e) {
                    Logger.error(e);
                }
            }

            this.owner.pendingMessages.clear();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.owner.messenger = null;
        this.owner.binding = false;
    }
}

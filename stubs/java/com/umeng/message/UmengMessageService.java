/*
 * Stand-in for the Umeng push SDK's message service (com.umeng.message), which no registry serves in
 * the form the app calls. A plain Service: pushes reach it only through onMessage, called by whoever
 * delivers an intent to it (nothing here connects to a push server).
 */
package com.umeng.message;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class UmengMessageService extends Service {

    public abstract void onMessage(Context context, Intent intent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            onMessage(this, intent);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Forwards each received broadcast intent unchanged to the listener held in the public field; if
 * no listener is set, the intent is dropped.
 */
package com.torsaza.ctilsoftphoneservice.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PortMessageReceiver extends BroadcastReceiver {

    public BroadcastListener broadcastReceiver;
    @Override
    public void onReceive(Context context, Intent intent) {
        String s="PortMessageReceiver check broadcastReceiver "+ broadcastReceiver;
        if (broadcastReceiver!=null) broadcastReceiver.onBroadcastReceiver(intent);
    }
    public interface BroadcastListener{
        void onBroadcastReceiver(Intent intent);
    }
}

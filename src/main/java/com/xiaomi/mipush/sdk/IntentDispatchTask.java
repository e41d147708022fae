/*
 * Holds a context and an intent so that running this task later, on whatever executor or thread
 * receives it, passes both to PushMessageHandler.b.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

final class IntentDispatchTask implements Runnable {
    final Context context;
    final Intent intent;

    IntentDispatchTask(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        PushMessageHandler.b(this.context, this.intent);
    }
}

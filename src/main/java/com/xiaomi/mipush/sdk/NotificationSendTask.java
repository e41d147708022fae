/*
 * A TaskExecutor job that gives one stored PushCommand a new packet id and sends it to the push
 * service as a Notification.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.push.service.PacketIds;

import pushcore.MessageType;
import pushcore.PushCommand;
import pushcore.TaskExecutor;

final class NotificationSendTask extends TaskExecutor.Job {
    final Context context;
    final PushCommand message;

    NotificationSendTask(PushCommand message2, Context context2) {
        this.message = message2;
        this.context = context2;
    }

    @Override
    public String getJobId() {
        // The id is a fixed string, so every instance of this job reports the same id.
        return "22";
    }

    @Override
    public void run() {
        PushCommand message2 = this.message;
        // With a null command the job does nothing.
        if (message2 != null) {
            // The packet id is taken when the job runs, not when it is built.
            message2.setId(PacketIds.nextId());
            PushServiceClient.getInstance(this.context.getApplicationContext()).sendMessage(this.message, MessageType.Notification, true, null, true);
        }
    }
}

/*
 * Holds what is needed to post one notification and defers the post until the scheduled job
 * manager runs this job. run hands the stored fields to NotificationHelper unchanged.
 */
package com.xiaomi.push.service;

import android.app.Notification;
import android.content.Context;

import push.ScheduledJobManager;

final class NotificationPostTask extends ScheduledJobManager.Job {
    final int notifyId;
    final String tag;
    final Context context;
    final String packageName;
    final Notification notification;

    NotificationPostTask(int notifyId, String tag, Context context, String packageName, Notification notification) {
        this.notifyId = notifyId;
        this.tag = tag;
        this.context = context;
        this.packageName = packageName;
        this.notification = notification;
    }

    @Override
    public String getDescription() {
        // Only the id and tag feed the description, so two tasks with the same id and tag describe
        // themselves identically.
        return NotificationHelper.describeNotification(this.notifyId, this.tag);
    }

    @Override
    public void run() {
        NotificationHelper.postNotification(this.context, this.packageName, this.notifyId, this.tag, this.notification);
    }
}

/*
 * A config callback that copies the awake-info upload way from PushConfigHelper into the
 * AwakeInfoUploader singleton.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.push.service.PushConfigHelper;

import pushcore.AwakeInfoUploader;
import pushcore.SyncInfoFrequencyType;

final class AwakeInfoUploadTask extends PushConfigHelper.ConfigCallback {
    final Context context;

    AwakeInfoUploadTask(int i, String str, Context context2) {
        super(i, str);
        this.context = context2;
    }

    @Override
    protected void uploadAwakeSwitch() {
        // 0 is passed as the default to getIntValue for the AwakeInfoUploadWaySwitch key.
        AwakeInfoUploader.getInstance(this.context).setUploadWay(PushConfigHelper.getInstance(this.context).getIntValue(SyncInfoFrequencyType.AwakeInfoUploadWaySwitch.getValue(), 0));
    }
}

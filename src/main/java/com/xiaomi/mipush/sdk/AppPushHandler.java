/*
 * Adapts the pushcore PushHandler interface to this SDK by passing incoming messages on to
 * PushServiceClient with their type and meta info.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import pushcore.MessageType;
import pushcore.PushCommand;
import pushcore.PushHandler;
import pushcore.PushMetaInfo;

public class AppPushHandler implements PushHandler {
    private Context context;

    public AppPushHandler(Context context2) {
        this.context = context2;
    }

    @Override
    public void handleMessage(PushCommand pushCommand, MessageType type, PushMetaInfo metaInfo) {
        PushServiceClient.getInstance(this.context).sendMessageWithExtras(pushCommand, type, metaInfo);
    }

    @Override
    public String getConfigValue() {
        // The configuration value handed back to pushcore is the registration secret.
        return PushRegistryManager.getInstance(this.context).getRegSecret();
    }
}

/*
 * Turns the outcome of starting an activity for a clicked push message into a numeric result code
 * and sends it to the push service as an SDK_START_ACTIVITY notification command. Each public
 * static sender fixes a code from 0 to 7 and routes through one lazily created singleton that
 * holds the application context. sendAutoMessage is the only sender that chooses its code at run
 * time, from the registration state in PushRegistryManager.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

import pushcore.DeviceInfo;
import pushcore.EventType;
import pushcore.MessageType;
import pushcore.PushCommand;
import pushcore.PushEnvelope;
import pushlog.PushLogger;

public class PushDispatcher {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile PushDispatcher instance;
    private final Context appContext;

    private PushDispatcher(Context context) {
        // Keeps the application context rather than the caller's context, since the singleton
        // lives as long as the process.
        this.appContext = context.getApplicationContext();
    }

    /**
     * Only the first caller's context builds the instance; contexts passed on later calls are
     * ignored.
     */
    private static PushDispatcher getInstance(Context context) {
        if (instance == null) {
            synchronized (PushDispatcher.class) {
                if (instance == null) {
                    instance = new PushDispatcher(context);
                }
            }
        }
        return instance;
    }

    public static void sendMessage(Context context, PushEnvelope envelope) {
        // sendMessage always reports code 0 and passes true, so only the device and envelope
        // checks can stop it.
        getInstance(context).dispatchMessage(envelope, 0, true);
    }

    public static void sendClickMessage(Context context, PushEnvelope envelope, boolean z) {
        getInstance(context).dispatchMessage(envelope, 1, z);
    }

    // Reports the result of starting an activity for a clicked message as a notification command.
    private void dispatchMessage(PushEnvelope envelope, int i, boolean z) {
        // Nothing is sent unless the device is not excluded and is supported, the envelope is a
        // SendMessage carrying message info, and z is true.
        if (!DeviceInfo.isExcluded(this.appContext) && DeviceInfo.isSupported() && envelope != null && envelope.action == MessageType.SendMessage && envelope.getMessageInfo() != null && z) {
            PushLogger.info("click to start activity result:" + String.valueOf(i));
            PushCommand pushCommand = new PushCommand(envelope.getMessageInfo().getMessageId(), false);
            pushCommand.setType(EventType.SDK_START_ACTIVITY.value);
            pushCommand.setAppId(envelope.getAppId());
            pushCommand.setPackageName(envelope.packageName);
            pushCommand.extra = new HashMap<>();
            // The code travels as a string under the "result" key; for example, sendClickMessage
            // puts "1".
            pushCommand.extra.put("result", String.valueOf(i));
            PushServiceClient.getInstance(this.appContext).sendMessageWithOptions(pushCommand, MessageType.Notification, false, false, null, true, envelope.packageName, envelope.target, true, false);
        }
    }

    public static void sendTypedMessage(Context context, PushEnvelope envelope, boolean z) {
        getInstance(context).dispatchMessage(envelope, 3, z);
    }

    public static void sendNotificationMessage(Context context, PushEnvelope envelope, boolean z) {
        getInstance(context).dispatchMessage(envelope, 2, z);
    }

    public static void sendCommandMessage(Context context, PushEnvelope envelope, boolean z) {
        getInstance(context).dispatchMessage(envelope, 4, z);
    }

    public static void sendAutoMessage(Context context, PushEnvelope envelope, boolean z) {
        PushRegistryManager instance2 = PushRegistryManager.getInstance(context);
        // A missing reg id or reg secret gives code 6; with both present, an invalid registration
        // gives 7 and a valid one gives 5.
        if (TextUtils.isEmpty(instance2.getRegId()) || TextUtils.isEmpty(instance2.getRegSecret())) {
            getInstance(context).dispatchMessage(envelope, 6, z);
        } else {
            getInstance(context).dispatchMessage(envelope, instance2.isInvalid() ? 7 : 5, z);
        }
    }
}

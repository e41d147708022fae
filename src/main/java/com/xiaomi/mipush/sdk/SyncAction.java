package com.xiaomi.mipush.sdk;

/**
 * Kinds of sync request; SyncMessageHandler matches a message's arg1 against each ordinal.
 */
public enum SyncAction {
    DISABLE_PUSH,
    ENABLE_PUSH,
    UPLOAD_HUAWEI_TOKEN,
    UPLOAD_FCM_TOKEN,
    UPLOAD_COS_TOKEN,
    UPLOAD_FTOS_TOKEN
}

/*
 * Retries sync requests on the given looper. Only messages with what 19 are handled: obj is the
 * request key and arg1 a SyncAction ordinal. While the key has a retry entry with fewer than 10
 * retries, it resends through PushServiceClient.sendSyncMessage if that action's status is still
 * "syncing", then increments the count. At 10 the entry is removed instead.
 */
package com.xiaomi.mipush.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashMap;

class SyncMessageHandler extends Handler {
    final PushServiceClient manager;

    SyncMessageHandler(PushServiceClient pushServiceClient, Looper looper) {
        super(looper);
        this.manager = pushServiceClient;
    }

    @Override
    public void dispatchMessage(Message message) {
        if (message.what == 19) {
            String str = (String) message.obj;
            int i = message.arg1;
            // Locking on SyncStateStore.class makes the check, resend and count update one step
            // for other code that locks the same class.
            synchronized (SyncStateStore.class) {
                // With no retry entry, for example after the entry was removed, the message is
                // dropped.
                if (SyncStateStore.getInstance(this.manager.context).hasRetryEntry(str)) {
                    if (SyncStateStore.getInstance(this.manager.context).getRetryCount(str) < 10) {
                        String str2 = "";
                        // Bundle.getString returns null when the key is absent, so the reason can
                        // be null as well as "".
                        if (message.getData() != null) {
                            str2 = message.getData().getString("third_sync_reason");
                        }
                        SyncAction syncAction = SyncAction.DISABLE_PUSH;
                        // Each branch needs both a matching ordinal and a status still equal to
                        // "syncing"; ordinals run DISABLE_PUSH 0, ENABLE_PUSH 1,
                        // UPLOAD_HUAWEI_TOKEN 2, and so on in declaration order.
                        if (syncAction.ordinal() == i && "syncing".equals(SyncStateStore.getInstance(this.manager.context).getSyncStatus(syncAction))) {
                            // The enable and disable requests pass true with no extra map, while
                            // token uploads pass false with registration info.
                            this.manager.sendSyncMessage(str, syncAction, true, null);
                        } else {
                            syncAction = SyncAction.ENABLE_PUSH;
                            if (syncAction.ordinal() == i && "syncing".equals(SyncStateStore.getInstance(this.manager.context).getSyncStatus(syncAction))) {
                                this.manager.sendSyncMessage(str, syncAction, true, null);
                            } else {
                                syncAction = SyncAction.UPLOAD_HUAWEI_TOKEN;
                                if (syncAction.ordinal() == i && "syncing".equals(SyncStateStore.getInstance(this.manager.context).getSyncStatus(syncAction))) {
                                    // E.g. arg1 2 with status "syncing" and retry count 3 sends
                                    // the Huawei registration info plus the reason, then the count
                                    // becomes 4.
                                    HashMap regInfo = AssemblePushHelper.getRegInfo(this.manager.context, AssemblePushType.ASSEMBLE_PUSH_HUAWEI);
                                    regInfo.put("third_sync_reason", str2);
                                    this.manager.sendSyncMessage(str, syncAction, false, regInfo);
                                } else {
                                    syncAction = SyncAction.UPLOAD_FCM_TOKEN;
                                    if (syncAction.ordinal() == i && "syncing".equals(SyncStateStore.getInstance(this.manager.context).getSyncStatus(syncAction))) {
                                        // The FCM upload is sent without the sync reason that the
                                        // other token uploads add.
                                        this.manager.sendSyncMessage(str, syncAction, false, AssemblePushHelper.getRegInfo(this.manager.context, AssemblePushType.ASSEMBLE_PUSH_FCM));
                                    } else {
                                        syncAction = SyncAction.UPLOAD_COS_TOKEN;
                                        if (syncAction.ordinal() == i && "syncing".equals(SyncStateStore.getInstance(this.manager.context).getSyncStatus(syncAction))) {
                                            HashMap regInfo2 = AssemblePushHelper.getRegInfo(this.manager.context, AssemblePushType.ASSEMBLE_PUSH_COS);
                                            regInfo2.put("third_sync_reason", str2);
                                            this.manager.sendSyncMessage(str, syncAction, false, regInfo2);
                                        } else {
                                            syncAction = SyncAction.UPLOAD_FTOS_TOKEN;
                                            if (syncAction.ordinal() == i && "syncing".equals(SyncStateStore.getInstance(this.manager.context).getSyncStatus(syncAction))) {
                                                HashMap regInfo3 = AssemblePushHelper.getRegInfo(this.manager.context, AssemblePushType.ASSEMBLE_PUSH_FTOS);
                                                regInfo3.put("third_sync_reason", str2);
                                                this.manager.sendSyncMessage(str, syncAction, false, regInfo3);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Runs even when no branch sent anything, so a status that stopped being
                        // "syncing" still uses up a retry.
                        SyncStateStore.getInstance(this.manager.context).incrementRetryCount(str);
                    } else {
                        SyncStateStore.getInstance(this.manager.context).removeRetryEntry(str);
                    }
                }
            }
        }
    }
}

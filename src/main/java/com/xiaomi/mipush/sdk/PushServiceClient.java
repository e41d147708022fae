/*
 * Singleton client that turns the app's push requests into Intents for a push service and delivers
 * them. The requests are registration, unregistration, messages, notification clearing, push
 * enable/disable sync and tiny data. Each request gets its target from getServiceIntent: either
 * the app's own embedded service component or an external service package, as decided by
 * isMiuiChannel. It then serializes its payload into extras and hands the intent to sendIntent.
 * sendIntent starts the service or binds to it, depending on server config and the persisted boot
 * mode. Messages sent before the registry is initialized wait in sDelayedMessages until
 * flushPendingMessages, and a registration made offline waits in pendingIntent until
 * sendPendingRegister.
 */
package com.xiaomi.mipush.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.xiaomi.push.service.DeviceProvisionHelper;
import com.xiaomi.push.service.PushListenerHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import common.ActionType;
import common.BootMode;
import common.ConnectivityUtils;
import common.EventTracker;
import common.MessageSerializer;
import common.MessageStats;
import common.MessageType;
import common.NotificationSettings;
import common.PushCommand;
import common.PushContainer;
import common.PushMessageBase;
import common.PushMetaInfo;
import common.RegistrationRequest;
import common.SyncInfoFrequencyType;
import common.SystemUtils;
import common.TinyDataItem;
import common.UnregistrationRequest;
import logging.Logger;

public class PushServiceClient {
    /**
     * Bounded queue of PendingMessage entries, shared by all callers and guarded by synchronizing
     * on the list itself. addPendingMessage keeps it at 10 or fewer, and flushPendingMessages
     * replays and empties it.
     */
    private static final ArrayList sDelayedMessages = new ArrayList();
    private static PushServiceClient sInstance = null;
    /**
     * Set by the constructor from checkBindVersion and read by sendIntent; bind mode is used only
     * when this is true.
     */
    private static boolean sSupportsBindMode = false;
    Context context;
    /**
     * True only when the external service package is installed with version 105 or higher;
     * isMiuiChannel requires it.
     */
    private boolean supportsOwnChannel = false;
    /**
     * SystemClock.elapsedRealtime value taken when a registration intent is actually sent.
     */
    private long lastActiveTime;
    private Handler handler = null;
    /**
     * Messages waiting while a bind is in progress, at most 50. The first entry added after
     * bindService is the message for the intent that started the bind.
     */
    List pendingMessages = new ArrayList();
    /**
     * Set when bindService is issued. While it is true, bindAndSend queues messages instead of
     * sending them.
     */
    boolean isBinding = false;
    /**
     * Cached result of getServiceClassName; null until the first lookup.
     */
    private String serviceClassName = null;
    /**
     * Registration intent held back by register when there is no network or isRemotePushEnabled is
     * false. sendPendingRegister sends it and clears it.
     */
    private Intent pendingIntent = null;
    /**
     * Provisioned flag cached by isRemotePushEnabled; null means it has not been read yet.
     */
    Integer cachedRemoteState = null;
    /**
     * Set to null here and only read by register, which passes it as the mipush_session extra.
     */
    private String sessionId;
    /**
     * Non-null means a bound service is available and bindAndSend sends to it directly. It is set
     * back to null when a send throws RemoteException.
     */
    Messenger serviceMessenger;

    /**
     * Keeps the application context, so the singleton does not hold on to whichever context first
     * called getInstance.
     */
    private PushServiceClient(Context context) {
        this.context = context.getApplicationContext();
        this.sessionId = null;
        // Must run before checkBindVersion, because that method calls isMiuiChannel, which reads
        // supportsOwnChannel.
        this.supportsOwnChannel = checkServiceVersion();
        sSupportsBindMode = checkBindVersion();
        // The handler runs on the main looper, so the delayed sync messages posted by
        // sendSyncMessage are handled on the main thread, whatever thread called it.
        this.handler = new SyncMessageHandler(this, Looper.getMainLooper());
        // The listener is registered only in the app's main process.
        if (SystemUtils.isMainProcess(context)) {
            PushListenerHolder.setListener(new PushCallbackAdapter(this));
        }
        // Starts the chosen service as soon as the client is built, using the start or bind
        // decision of startServiceSafely rather than the boot-mode logic of sendIntent.
        Intent initIntent = getInitIntent();
        if (initIntent != null) {
            startServiceSafely(initIntent);
        }
    }

    /**
     * Returns -1 when no mode has been saved yet; mode 0 opens the preferences privately.
     */
    private synchronized int getServiceBootMode() {
        return context.getSharedPreferences("mipush_extra", 0).getInt("service_boot_mode", -1);
    }

    /**
     * The external package is targeted only when isMiuiChannel is true and the app is not that
     * package itself. Both builders also enable or disable the app's own service component as a
     * side effect.
     */
    private Intent getServiceIntent() {
        if (!isMiuiChannel() || "com.xiaomi.xmsf".equals(context.getPackageName())) {
            return createOwnChannelIntent();
        }
        return createMiuiChannelIntent();
    }

    /**
     * Wraps the intent in a what=17 Message; bindAndSend uses this both for direct sends and for
     * queued ones.
     */
    private Message createMessage(Intent intent) {
        Message obtain = Message.obtain();
        obtain.what = 17;
        obtain.obj = intent;
        return obtain;
    }

    /**
     * The context argument matters only on the first call, which creates the instance.
     */
    public static synchronized PushServiceClient getInstance(Context context) {
        PushServiceClient pushServiceClient;
        synchronized (PushServiceClient.class) {
            if (sInstance == null) {
                sInstance = new PushServiceClient(context);
            }
            pushServiceClient = sInstance;
        }
        return pushServiceClient;
    }

    /**
     * Picks the external service class by package version and caches the answer. A version of 106
     * or higher selects the newer class name. An older version, or a failed lookup such as the
     * package not being installed, falls back to the other name.
     */
    private String getServiceClassName() {
        String str = this.serviceClassName;
        if (str != null) {
            return str;
        }
        try {
            // Flag 4 is PackageManager.GET_SERVICES.
            if (this.context.getPackageManager().getPackageInfo("com.xiaomi.xmsf", 4).versionCode >= 106) {
                this.serviceClassName = "com.xiaomi.push.service.XMPushService";
                return this.serviceClassName;
            }
        } catch (Exception e) {
        }
        this.serviceClassName = "com.xiaomi.xmsf.push.service.XMPushService";
        return this.serviceClassName;
    }

    /**
     * 24 is FILL_IN_COMPONENT | FILL_IN_PACKAGE, so the component and package of the chosen
     * service overwrite any already set on the intent, while its extras are merged in.
     */
    void sendFilledIntent(Intent intent) {
        intent.fillIn(getServiceIntent(), 24);
        sendIntent(intent);
    }

    /**
     * Goes straight to startServiceSafely, bypassing the boot-mode choice made in sendIntent.
     */
    void sendThirdPartyLog(int i, String str) {
        Intent serviceIntent = getServiceIntent();
        serviceIntent.setAction("com.xiaomi.mipush.thirdparty");
        serviceIntent.putExtra("com.xiaomi.mipush.thirdparty_LEVEL", i);
        serviceIntent.putExtra("com.xiaomi.mipush.thirdparty_DESC", str);
        startServiceSafely(serviceIntent);
    }

    public void setNotificationType() {
        Intent serviceIntent = getServiceIntent();
        serviceIntent.setAction("com.xiaomi.mipush.SET_NOTIFICATION_TYPE");
        serviceIntent.putExtra(com.xiaomi.push.service.PushReason.EXTRA_PACKAGE_NAME,
                this.context.getPackageName());
        serviceIntent.putExtra(com.xiaomi.push.service.PushReason.EXTRA_NOTIFICATION_TYPE,
                NotificationSettings.getType(this.context.getPackageName()));
        sendIntent(serviceIntent);
    }

    /**
     * Clears by notification id with flags 0.
     */
    public void clearNotification(int i) {
        clearNotificationWithFlag(i, 0);
    }

    void clearNotificationWithFlag(int id, int flags) {
        Intent serviceIntent = getServiceIntent();
        serviceIntent.setAction("com.xiaomi.mipush.CLEAR_NOTIFICATION");
        serviceIntent.putExtra(com.xiaomi.push.service.PushReason.EXTRA_PACKAGE_NAME,
                this.context.getPackageName());
        serviceIntent.putExtra(com.xiaomi.push.service.PushReason.EXTRA_NOTIFY_ID, id);
        serviceIntent.putExtra(com.xiaomi.push.service.PushReason.EXTRA_NOTIFY_FLAGS, flags);
        sendIntent(serviceIntent);
    }

    /**
     * Uses the same CLEAR_NOTIFICATION action as clearing by id, but identifies the notification
     * by tag and title extras instead.
     */
    public void clearNotificationByTag(String tag, String title) {
        Intent serviceIntent = getServiceIntent();
        serviceIntent.setAction("com.xiaomi.mipush.CLEAR_NOTIFICATION");
        serviceIntent.putExtra(com.xiaomi.push.service.PushReason.EXTRA_PACKAGE_NAME,
                this.context.getPackageName());
        serviceIntent.putExtra(com.xiaomi.push.service.PushReason.EXTRA_NOTIFY_TAG, tag);
        serviceIntent.putExtra(com.xiaomi.push.service.PushReason.EXTRA_NOTIFY_TITLE, title);
        sendIntent(serviceIntent);
    }

    public long getLastActiveTime() {
        return this.lastActiveTime;
    }

    /**
     * Like the log and tiny-data paths, this bypasses sendIntent's boot-mode choice.
     */
    public void startPushService() {
        startServiceSafely(getServiceIntent());
    }

    /**
     * The external service package always uses its own embedded channel. Every other app follows
     * isMiuiChannel through getChannelIntent.
     */
    private Intent getInitIntent() {
        if (!"com.xiaomi.xmsf".equals(this.context.getPackageName())) {
            return getChannelIntent();
        }
        Logger.info("pushChannel xmsf create own channel");
        return createOwnChannelIntent();
    }

    /**
     * When SystemUtils.canStartService is false, the intent is delivered by binding instead. Any
     * exception is logged and swallowed, so callers get no failure signal.
     */
    private void startServiceSafely(Intent intent) {
        try {
            if (!SystemUtils.canStartService()) {
                bindAndSend(intent);
                return;
            }
            this.context.startService(intent);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Chooses bind or start for one intent. The server config value defaults to START. BIND is
     * used only when the config says BIND and sSupportsBindMode is true. Example: config BIND with
     * an external package version of 107 gives START.
     */
    private void sendIntent(Intent intent) {
        com.xiaomi.push.service.PushConfigHelper pushConfigHelper = com.xiaomi.push.service.PushConfigHelper
                .getInstance(this.context);
        boolean useBindMode = false;
        int bootMode = pushConfigHelper.getIntValue(
                SyncInfoFrequencyType.ServiceBootMode.getValue(),
                BootMode.START.getValue());
        int serviceBootMode = getServiceBootMode();
        // Bind only when the server config asks for it and the installed service supports binding
        if (bootMode == BootMode.BIND.getValue() && sSupportsBindMode) {
            useBindMode = true;
        }
        int BIND;
        if (useBindMode) {
            BIND = BootMode.BIND.getValue();
        } else {
            BIND = BootMode.START.getValue();
        }
        // When the chosen mode differs from the persisted one, setBootMode saves it before sending
        // its notice. When that nested send comes back through here, the modes then match, so it
        // does not recurse. If registration is not valid, nothing is saved and the check repeats
        // on every send.
        if (BIND != serviceBootMode) {
            setBootMode(BIND);
        }
        if (useBindMode) {
            bindAndSend(intent);
        } else {
            startServiceSafely(intent);
        }
    }

    private Intent getChannelIntent() {
        if (isMiuiChannel()) {
            Logger.info("pushChannel app start miui china channel");
            return createMiuiChannelIntent();
        }
        Logger.info("pushChannel app start  own channel");
        return createOwnChannelIntent();
    }

    /**
     * commit writes synchronously, so the new mode is stored before setBootMode builds its
     * command.
     */
    private synchronized void saveServiceBootMode(int mode) {
        context.getSharedPreferences("mipush_extra", 0).edit().putInt("service_boot_mode", mode)
                .commit();
    }

    /**
     * Returns false when the package is missing (the lookup throws) or its versionCode is below
     * 105.
     */
    private boolean checkServiceVersion() {
        try {
            PackageInfo packageInfo = this.context.getPackageManager()
                    .getPackageInfo("com.xiaomi.xmsf", 4);
            if (packageInfo == null) {
                return false;
            }
            return packageInfo.versionCode >= 105;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Handles three states. While a bind is pending, the message is queued and the oldest is
     * dropped at 50 entries. With no messenger, it binds with flag 1 (BIND_AUTO_CREATE), resets
     * the queue and enqueues this message first. With a messenger, it sends at once.
     */
    private synchronized void bindAndSend(Intent intent) {
        if (this.isBinding) {
            Message createMessage = createMessage(intent);
            if (this.pendingMessages.size() >= 50) {
                List list = this.pendingMessages;
                list.remove(0);
            }
            this.pendingMessages.add(createMessage);
            return;
        }
        if (this.serviceMessenger == null) {
            this.context.bindService(intent, new PushServiceConnection(this), 1);
            this.isBinding = true;
            this.pendingMessages.clear();
            Message createMessage2 = createMessage(intent);
            this.pendingMessages.add(createMessage2);
        } else {
            Message createMessage3 = createMessage(intent);
            try {
                this.serviceMessenger.send(createMessage3);
            } catch (RemoteException e) {
                // Clearing both fields makes the next call bind again instead of reusing the
                // failed messenger.
                this.serviceMessenger = null;
                this.isBinding = false;
            }
        }
    }

    /**
     * Returns true when the external channel is not in use or its version cannot be read;
     * otherwise it needs version 108 or higher. Example: version 107 gives false, so sendIntent
     * never binds.
     */
    private boolean checkBindVersion() {
        if (!isMiuiChannel()) {
            return true;
        }
        int i;
        try {
            i = this.context.getPackageManager().getPackageInfo("com.xiaomi.xmsf", 4).versionCode;
        } catch (Exception e) {
            return true;
        }
        return i >= 108;
    }

    /**
     * Enables the app's own service component before targeting it explicitly, so the intent can
     * resolve.
     */
    private Intent createOwnChannelIntent() {
        Intent intent = new Intent();
        String packageName = this.context.getPackageName();
        enableService();
        intent.setComponent(new ComponentName(this.context, "com.xiaomi.push.service.XMPushService"));
        intent.putExtra("mipush_app_package", packageName);
        return intent;
    }

    /**
     * Returns true when the package name contains either substring, or when bit 1
     * (ApplicationInfo.FLAG_SYSTEM) is set in the app flags.
     */
    private boolean isDebugApp() {
        String packageName = this.context.getPackageName();
        if (packageName.contains("miui") || packageName.contains("xiaomi")) {
            return true;
        }
        return (this.context.getApplicationInfo().flags & 1) != 0;
    }

    /**
     * elapsedRealtime is monotonic and keeps counting during deep sleep, so the value is immune to
     * wall-clock changes.
     */
    private void updateLastActiveTime() {
        this.lastActiveTime = SystemClock.elapsedRealtime();
    }

    /**
     * Returns true unless the external channel is in use for an app matched by isDebugApp. In that
     * case the provisioned flag is read once and cached. If it is 0, a content observer on the
     * main looper is registered for the provisioned URI. Because the cache is filled on the first
     * call, the observer is registered at most once here.
     */
    public boolean isRemotePushEnabled() {
        if (!isMiuiChannel() || !isDebugApp()) {
            return true;
        }
        if (this.cachedRemoteState == null) {
            this.cachedRemoteState = DeviceProvisionHelper.getInstance(this.context).getProvisioned();
            if (this.cachedRemoteState == 0) {
                // Wait for the provisioned flag to change before registering
                SyncSettingsObserver syncSettingsObserver = new SyncSettingsObserver(this,
                        new Handler(Looper.getMainLooper()));
                this.context.getContentResolver().registerContentObserver(
                        DeviceProvisionHelper.getInstance(this.context).getProvisionedUri(),
                        false, syncSettingsObserver);
            }
        }
        return this.cachedRemoteState != 0;
    }

    /**
     * Keeps the app's own service component disabled while requests go to the external package.
     * The write is skipped when it is already state 2 (DISABLED), flag 1 is DONT_KILL_APP, and
     * failures are ignored.
     */
    private void disableService() {
        try {
            PackageManager packageManager = this.context.getPackageManager();
            ComponentName componentName = new ComponentName(this.context,
                    "com.xiaomi.push.service.XMPushService");
            if (packageManager.getComponentEnabledSetting(componentName) != 2) {
                packageManager.setComponentEnabledSetting(componentName, 2, 1);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Mirror of disableService: it sets state 1 (ENABLED) only when the component is not already
     * enabled.
     */
    private void enableService() {
        try {
            PackageManager packageManager = this.context.getPackageManager();
            ComponentName componentName = new ComponentName(this.context,
                    "com.xiaomi.push.service.XMPushService");
            if (packageManager.getComponentEnabledSetting(componentName) != 1) {
                packageManager.setComponentEnabledSetting(componentName, 1, 1);
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Targets the external package explicitly, with the class name chosen by version, and disables
     * the app's own copy of the service.
     */
    private Intent createMiuiChannelIntent() {
        Intent intent = new Intent();
        String packageName = this.context.getPackageName();
        intent.setPackage("com.xiaomi.xmsf");
        intent.setClassName("com.xiaomi.xmsf", getServiceClassName());
        intent.putExtra("mipush_app_package", packageName);
        disableService();
        return intent;
    }

    /**
     * Sends a sync command only when registration is valid and the network is up; otherwise it
     * does nothing. The command always goes through sendMessageWithAck. When z is true, a second
     * copy is also serialized and sent directly as a cached payload. Afterwards a what=19 message
     * carrying the id and the action ordinal is posted to the handler 5 seconds later.
     */
    final void sendSyncMessage(String str, SyncAction syncAction, boolean z,
                               HashMap hashMap) {
        if (PushRegistryManager
                .getInstance(this.context).isRegisterValid()
                && ConnectivityUtils.isNetworkConnected(this.context)) {
            PushCommand pushCommand = new PushCommand();
            pushCommand.setRequireAck(true);
            Intent serviceIntent = getServiceIntent();
            PushCommand pushCommand2 = null;
            // Covers both null and "". Example: syncThirdParty passes null, so a fresh packet id
            // is generated and recorded in SyncStatusTracker.
            if (TextUtils.isEmpty(str)) {
                str = com.xiaomi.push.service.PacketIds.nextId();
                pushCommand.setId(str);
                if (z) {
                    pushCommand2 = new PushCommand(str, true);
                }
                synchronized (SyncStatusTracker.class) {
                    SyncStatusTracker.getInstance(this.context).recordSyncId(str);
                }
            } else {
                pushCommand.setId(str);
                if (z) {
                    pushCommand2 = new PushCommand(str, true);
                }
            }
            // The three token uploads share the ThirdPartyRegUpdate type and leave the intent
            // action unset. ENABLE_PUSH and DISABLE_PUSH also configure pushCommand2, which exists
            // only when z is true; syncPushEnabled always passes true.
            switch (syncAction) {
                case UPLOAD_HUAWEI_TOKEN:
                case UPLOAD_COS_TOKEN:
                case UPLOAD_FTOS_TOKEN:
                    pushCommand.setType(ActionType.ThirdPartyRegUpdate.value);
                    if (hashMap != null) {
                        pushCommand.setExtra(hashMap);
                    }
                    break;
                case UPLOAD_FCM_TOKEN:
                    pushCommand.setType(ActionType.ThirdPartyRegUpdate.value);
                    if (hashMap != null) {
                        pushCommand.setExtra(hashMap);
                    }
                    break;
                case DISABLE_PUSH:
                    ActionType actionType = ActionType.DisablePushMessage;
                    pushCommand.setType(actionType.value);
                    pushCommand2.setType(actionType.value);
                    if (hashMap != null) {
                        pushCommand.setExtra(hashMap);
                        pushCommand2.setExtra(hashMap);
                    }
                    serviceIntent.setAction("com.xiaomi.mipush.DISABLE_PUSH_MESSAGE");
                    break;
                case ENABLE_PUSH:
                    ActionType actionType2 = ActionType.EnablePushMessage;
                    pushCommand.setType(actionType2.value);
                    pushCommand2.setType(actionType2.value);
                    if (hashMap != null) {
                        pushCommand.setExtra(hashMap);
                        pushCommand2.setExtra(hashMap);
                    }
                    serviceIntent.setAction("com.xiaomi.mipush.ENABLE_PUSH_MESSAGE");
                    break;
                default:
                    break;
            }
            Logger.verbose("type:" + syncAction + ", " + str);
            pushCommand.setAppId(
                    PushRegistryManager.getInstance(this.context).getAppId());
            pushCommand.setPackageName(this.context.getPackageName());
            MessageType messageType = MessageType.Notification;
            sendMessageWithAck(pushCommand, messageType, false, null);
            if (z) {
                pushCommand2.setAppId(
                        PushRegistryManager.getInstance(this.context).getAppId());
                pushCommand2.setPackageName(this.context.getPackageName());
                // The second copy is packaged here with the cache flag, app id and token. This
                // skips sendMessageFull and so also skips its initialization check.
                byte[] msgBytes = MessageSerializer.serialize(PushContainerBuilder.createContainer(
                        this.context, pushCommand2, messageType, false, this.context.getPackageName(),
                        PushRegistryManager.getInstance(this.context)
                                .getAppId()));
                if (msgBytes != null) {
                    MessageStats.recordSend(this.context.getPackageName(), this.context,
                            pushCommand2, messageType, msgBytes.length);
                    serviceIntent.putExtra("mipush_payload", msgBytes);
                    serviceIntent.putExtra("com.xiaomi.mipush.MESSAGE_CACHE", true);
                    serviceIntent.putExtra("mipush_app_id", PushRegistryManager
                            .getInstance(this.context).getAppId());
                    serviceIntent.putExtra("mipush_app_token",
                            PushRegistryManager.getInstance(this.context).getAppToken());
                    sendIntent(serviceIntent);
                }
            }
            // arg1 carries the SyncAction ordinal, so the handler can map it back to the action.
            // The reason bundle is attached only when the map contains one.
            Message obtain = Message.obtain();
            obtain.what = 19;
            obtain.obj = str;
            obtain.arg1 = syncAction.ordinal();
            if (hashMap != null && hashMap.get("third_sync_reason") != null) {
                Bundle bundle = new Bundle();
                bundle.putString("third_sync_reason", (String) hashMap.get("third_sync_reason"));
                obtain.setData(bundle);
            }
            this.handler.sendMessageDelayed(obtain, 5000L);
        }
    }

    /**
     * The first argument becomes the sync id in sendSyncMessage, and null makes a fresh one. The
     * status is marked "syncing" before sending, and the second cached copy is not sent.
     */
    public final void syncThirdParty(String packageName, SyncAction syncAction,
                                     AssemblePushType type, String reason) {
        SyncStatusTracker.getInstance(this.context).setSyncStatus(syncAction, "syncing");
        HashMap regInfo = AssemblePushHelper.getRegInfo(this.context, type);
        regInfo.put("third_sync_reason", reason);
        sendSyncMessage(packageName, syncAction, false, regInfo);
    }

    /**
     * Each branch compares against a single enum value, so at most one token upload is issued per
     * call.
     */
    public void syncThirdPartyTokens(Context context) {
        PhoneBrand type = BrandDetector.getBrand(context);
        if (PhoneBrand.HUAWEI.equals(type)) {
            syncThirdParty(null, SyncAction.UPLOAD_HUAWEI_TOKEN,
                    AssemblePushType.ASSEMBLE_PUSH_HUAWEI,
                    "update");
        }
        if (PhoneBrand.OPPO.equals(type)) {
            syncThirdParty(null, SyncAction.UPLOAD_COS_TOKEN, AssemblePushType.ASSEMBLE_PUSH_COS,
                    "update");
        }
        if (PhoneBrand.VIVO.equals(type)) {
            syncThirdParty(null, SyncAction.UPLOAD_FTOS_TOKEN,
                    AssemblePushType.ASSEMBLE_PUSH_FTOS, "update");
        }
    }

    /**
     * A payload that fails to serialize aborts with a warning. Otherwise it goes out through
     * startServiceSafely, not through sendIntent's boot-mode choice.
     */
    public final void sendTinyData(TinyDataItem tinyData) {
        Intent serviceIntent = getServiceIntent();
        byte[] tinyDataBytes = MessageSerializer.serialize(tinyData);
        if (tinyDataBytes == null) {
            Logger.warn("send TinyData failed, because tinyDataBytes is null.");
            return;
        }
        serviceIntent.setAction("com.xiaomi.mipush.SEND_TINYDATA");
        serviceIntent.putExtra("mipush_payload", tinyDataBytes);
        startServiceSafely(serviceIntent);
    }

    /**
     * The unregistration container is serialized first; on failure nothing is sent.
     */
    public final void unregister(UnregistrationRequest request) {
        byte[] msgBytes = MessageSerializer.serialize(PushContainerBuilder.createRegistrationContainer(this.context,
                request, MessageType.UnRegistration));
        if (msgBytes == null) {
            Logger.warn("unregister fail, because msgBytes is null.");
            return;
        }
        Intent serviceIntent = getServiceIntent();
        serviceIntent.setAction("com.xiaomi.mipush.UNREGISTER_APP");
        serviceIntent.putExtra("mipush_app_id", PushRegistryManager.getInstance(this.context).getAppId());
        serviceIntent.putExtra("mipush_payload", msgBytes);
        sendIntent(serviceIntent);
    }

    public final void disablePush() {
        Intent serviceIntent = getServiceIntent();
        serviceIntent.setAction("com.xiaomi.mipush.DISABLE_PUSH");
        sendIntent(serviceIntent);
    }

    /**
     * Sends a registration deferred by register, if any, and refreshes lastActiveTime before
     * sending.
     */
    public void sendPendingRegister() {
        if (pendingIntent != null) {
            updateLastActiveTime();
            sendIntent(pendingIntent);
            pendingIntent = null;
        }
    }

    /**
     * Adds first and trims afterwards. Example: the 11th add makes the size 11, so index 0 is
     * removed and the newest 10 remain.
     */
    public void addPendingMessage(PushMessageBase message,
                                  MessageType messageType, boolean z) {
        PendingMessage pendingMessage = new PendingMessage();
        pendingMessage.message = message;
        pendingMessage.messageType = messageType;
        pendingMessage.isCached = z;
        ArrayList list = sDelayedMessages;
        synchronized (list) {
            list.add(pendingMessage);
            if (list.size() > 10) {
                list.remove(0);
            }
        }
    }

    /**
     * Replays every queued message with z2 false, so a message hitting a still-uninitialized
     * registry is dropped, not re-added to this list during iteration. The lock is held
     * throughout, so concurrent addPendingMessage calls wait and clear() removes only replayed
     * entries. Off the main thread, sends are spaced 100 ms apart; the main thread is never put to
     * sleep.
     */
    public void flushPendingMessages() {
        ArrayList list = sDelayedMessages;
        synchronized (list) {
            boolean z = Thread.currentThread() == Looper.getMainLooper().getThread();
            for (Object obj : list) {
                PendingMessage pendingMessage = (PendingMessage) obj;
                sendMessageInternal(pendingMessage.message, pendingMessage.messageType,
                        pendingMessage.isCached, false, null, true);
                if (!z) {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                    }
                }
            }
            sDelayedMessages.clear();
        }
    }

    /**
     * Like sendMessageWithAck, but the caller sets the cache flag.
     */
    public final void sendMessageQuick(PushMessageBase message,
                                       MessageType messageType, boolean z,
                                       PushMetaInfo metaInfo, boolean z1) {
        sendMessageInternal(message, messageType, z, true, metaInfo, z1);
    }

    /**
     * Passes true for z on every type except Registration.
     */
    public final void sendMessageWithExtras(PushMessageBase message,
                                            MessageType messageType, PushMetaInfo metaInfo) {
        sendMessageWithAck(message, messageType, !messageType.equals(MessageType.Registration),
                metaInfo);
    }

    /**
     * Can be queued before initialization, and the MESSAGE_CACHE extra is always true.
     */
    public final void sendMessageWithAck(PushMessageBase message,
                                         MessageType messageType, boolean z,
                                         PushMetaInfo metaInfo) {
        sendMessageInternal(message, messageType, z, true, metaInfo, true);
    }

    /**
     * Fills in the app's own package name and app id.
     */
    public final void sendMessageInternal(PushMessageBase message,
                                          MessageType messageType, boolean z, boolean z2, PushMetaInfo metaInfo, boolean z3) {
        sendMessageWithPackage(message, messageType, z, z2, metaInfo, z3,
                this.context.getPackageName(),
                PushRegistryManager.getInstance(this.context).getAppId());
    }

    public final void sendMessageWithPackage(PushMessageBase message,
                                             MessageType messageType, boolean z, boolean z2, PushMetaInfo metaInfo, boolean z3,
                                             String str, String str2) {
        sendMessageWithFlags(message, messageType, z, z2, metaInfo, z3, str, str2, true);
    }

    public final void sendMessageWithFlags(PushMessageBase message,
                                           MessageType messageType,
                                           boolean z, boolean z2, PushMetaInfo metaInfo, boolean z3, String str, String str2,
                                           boolean z4) {
        sendMessageFull(message, messageType, z, z2, metaInfo, z3, str, str2, z4, true);
    }

    /**
     * Parameter roles: z goes to the container builder; z2 decides whether to queue or drop before
     * initialization; z3 sets MESSAGE_CACHE; str and str2 are the package and app id; z4 picks the
     * normal or raw container; z5 enables the initialization check.
     */
    public final void sendMessageFull(PushMessageBase message,
                                      MessageType messageType,
                                      boolean z, boolean z2, PushMetaInfo metaInfo, boolean z3, String str, String str2, boolean z4,
                                      boolean z5) {
        PushContainer container;
        if (z5 && !PushRegistryManager.getInstance(this.context).isInitialized()) {
            if (z2) {
                addPendingMessage(message, messageType, z);
                return;
            } else {
                Logger.warn("drop the message before initialization.");
                return;
            }
        }
        Context context = this.context;
        if (z4) {
            container = PushContainerBuilder.createContainer(context, message, messageType, z, str,
                    str2);
        } else {
            container = PushContainerBuilder.createRawContainer(context, message, messageType, z, str,
                    str2);
        }
        if (metaInfo != null) {
            container.setMetaInfo(metaInfo);
        }
        byte[] msgBytes = MessageSerializer.serialize(container);
        if (msgBytes == null) {
            Logger.warn("send message fail, because msgBytes is null.");
            return;
        }
        // Stats are recorded only after serialization succeeds, using the payload size in bytes.
        MessageStats.recordSend(this.context.getPackageName(), this.context, message,
                messageType, msgBytes.length);
        Intent serviceIntent = getServiceIntent();
        serviceIntent.setAction("com.xiaomi.mipush.SEND_MESSAGE");
        serviceIntent.putExtra("mipush_payload", msgBytes);
        serviceIntent.putExtra("com.xiaomi.mipush.MESSAGE_CACHE", z3);
        sendIntent(serviceIntent);
    }

    /**
     * z true selects DISABLE_PUSH and z false selects ENABLE_PUSH. The chosen action is marked
     * "syncing" and the opposite action's status is set to "". Example: z true gives DISABLE_PUSH
     * "syncing", ENABLE_PUSH "", and the DISABLE_PUSH_MESSAGE intent action.
     */
    public final void syncPushEnabled(boolean z, String str) {
        SyncAction syncAction;
        SyncStatusTracker syncTracker;
        SyncAction syncAction2;
        if (z) {
            syncTracker = SyncStatusTracker.getInstance(this.context);
            syncAction = SyncAction.DISABLE_PUSH;
            syncTracker.setSyncStatus(syncAction, "syncing");
            syncTracker = SyncStatusTracker.getInstance(this.context);
            syncAction2 = SyncAction.ENABLE_PUSH;
        } else {
            syncTracker = SyncStatusTracker.getInstance(this.context);
            syncAction = SyncAction.ENABLE_PUSH;
            syncTracker.setSyncStatus(syncAction, "syncing");
            syncTracker = SyncStatusTracker.getInstance(this.context);
            syncAction2 = SyncAction.DISABLE_PUSH;
        }
        syncTracker.setSyncStatus(syncAction2, "");
        sendSyncMessage(str, syncAction, true, null);
    }

    /**
     * z is forwarded unchanged, so following syncPushEnabled, true here takes the DISABLE_PUSH
     * path.
     */
    public final void setPushEnabled(boolean z) {
        syncPushEnabled(z, null);
    }

    /**
     * Requires both the installed-version check from the constructor and environment type 1 in the
     * registry.
     */
    public boolean isMiuiChannel() {
        return this.supportsOwnChannel
                && 1 == PushRegistryManager.getInstance(this.context)
                .getEnvType();
    }

    /**
     * Returns false without saving when registration is not valid. Otherwise it persists the mode,
     * then sends a ClientABTest notification whose boot_mode extra is the mode as a string.
     */
    public boolean setBootMode(int i) {
        if (!PushRegistryManager.getInstance(this.context)
                .isRegisterValid()) {
            return false;
        }
        saveServiceBootMode(i);
        PushCommand pushCommand = new PushCommand();
        pushCommand.setId(com.xiaomi.push.service.PacketIds.nextId());
        pushCommand
                .setAppId(PushRegistryManager.getInstance(this.context).getAppId());
        pushCommand.setPackageName(this.context.getPackageName());
        pushCommand.setType(ActionType.ClientABTest.value);
        pushCommand.extra = new HashMap();
        pushCommand.extra.put("boot_mode", i + "");
        getInstance(this.context).sendMessageWithAck(pushCommand,
                MessageType.Notification, false, null);
        return true;
    }

    /**
     * Clears any held registration first, so a serialization failure leaves nothing pending.
     * Records the request id as pendingRegSec before sending.
     */
    public final void register(RegistrationRequest request, boolean z) {
        EventTracker.getInstance(this.context.getApplicationContext()).trackEvent(this.context.getPackageName(),
                "E100003", request.getId(), 6001, null);
        this.pendingIntent = null;
        PushRegistryManager.getInstance(this.context).pendingRegSec = request.getId();
        Intent serviceIntent = getServiceIntent();
        byte[] msgBytes = MessageSerializer
                .serialize(PushContainerBuilder.createRegistrationContainer(this.context, request, MessageType.Registration));
        if (msgBytes == null) {
            Logger.warn("register fail, because msgBytes is null.");
            return;
        }
        serviceIntent.setAction("com.xiaomi.mipush.REGISTER_APP");
        serviceIntent.putExtra("mipush_app_id", PushRegistryManager
                .getInstance(this.context).getAppId());
        serviceIntent.putExtra("mipush_payload", msgBytes);
        serviceIntent.putExtra("mipush_session", this.sessionId);
        serviceIntent.putExtra("mipush_env_chanage", z);
        serviceIntent.putExtra("mipush_env_type",
                PushRegistryManager.getInstance(this.context).getEnvType());
        // When there is no network or isRemotePushEnabled is false, the intent is held for
        // sendPendingRegister instead of being sent, and lastActiveTime is not updated.
        if (!ConnectivityUtils.isNetworkConnected(this.context) || !isRemotePushEnabled()) {
            this.pendingIntent = serviceIntent;
            return;
        }
        updateLastActiveTime();
        sendIntent(serviceIntent);
    }

    /**
     * Holder for one message deferred by addPendingMessage; isCached is passed back as z when the
     * message is replayed.
     */
    static class PendingMessage {
        PushMessageBase message;
        MessageType messageType;
        boolean isCached;
    }
}

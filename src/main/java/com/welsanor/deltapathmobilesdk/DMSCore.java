package com.welsanor.deltapathmobilesdk;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.welsanor.deltapathmobilesdk.core.CoreDataStore;
import com.welsanor.deltapathmobilesdk.core.WelsanorMobileSDKCore;
import com.welsanor.deltapathmobilesdk.core.ServiceMonitor;
import com.welsanor.deltapathmobilesdk.network.FrsipRequestQueue;
import com.welsanor.deltapathmobilesdk.push.JsonUtils;
import com.welsanor.deltapathmobilesdk.push.PushType;
import com.welsanor.deltapathmobilesdk.push.strategy.LoginStrategy;
import com.welsanor.deltapathmobilesdk.push.strategy.RegisterPushTokenStrategy;
import com.welsanor.deltapathmobilesdk.push.umeng.UMengHelper;
import com.welsanor.deltapathmobilesdk.util.WelsanorExceptionHandler;
import com.welsanor.deltapathmobilesdk.util.Utils;
import com.welsanor.deltapathmobilesdk.validation.WelsanorAuth;
import com.welsanor.deltapathmobilesdk.validation.WelsanorAuthImpl;
import com.welsanor.deltapathmobilesdk.validation.WelsanorValidationListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.RemoteMessage;
import com.umeng.message.UmengMessageService;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * DMSCore is the main entry point for the mobile SDK module.
 * It is designed as a singleton class.
 * A DMSCore instance needs to be created before any other
 * method is invoked on it.
 */
public class DMSCore {
    private static final String TAG = "D_SDK:DMobileSDK";

    static {
        // Runs at class load, before any native method such as isApiValidated can be called.
        // The native library is not available here; its stand-in is loaded instead.
        WelsanorMobileSdkNative.loadLibrary();
    }

    private static Context mContext;
    /**
     * Lets getInstance tell "destroyed" apart from "never created" once INSTANCE is null again.
     */
    private static boolean mIsExited = false;
    private static DMSCore INSTANCE = null;

    private WelsanorMobileSDKCore mCore;
    private RegisterPushTokenStrategy mRegisterPushTokenStrategy;
    private SdkStage mSdkStage = SdkStage.None;
    private ServiceMonitor mServiceMonitor;
    private boolean isRunningLogin;
    private String mBackupHost;
    private String mPrimaryHost;

    private DMSCore(Context context) {
        mIsExited = false;
        mContext = context;
    }

    /**
     * Creates the DMSCore instance.
     * This also registers to listen to push notifications if necessary
     *
     * @param context        the android context
     * @param shouldUseFCM   whether to fetch an FCM token
     * @param shouldRegUMeng whether to initialise UMeng push
     * @throws RuntimeException Exception when an instance already exists
     */
    public static synchronized DMSCore create(final Context context,
                                              boolean shouldUseFCM,
                                              boolean shouldRegUMeng) {
        // Only one instance is allowed; calling create again after destroy succeeds because
        // doDestroy clears INSTANCE.
        if (INSTANCE != null) {
            throw new RuntimeException("DMSCore already created");
        }
        INSTANCE = new DMSCore(context);

        // registering push tokens with Firebase
        if (shouldUseFCM) {
            if (Utils.isGooglePlayServicesAvailable(context)) {
                initializeFcm(context);
            } else {
                Log.e(TAG, "Google Play Services is not available. FCM cannot be used.");
            }
        }

        // registering push tokens with UMeng
        if (shouldRegUMeng) {
            // The cast requires context.getApplicationContext() to be an Application.
            UMengHelper.Companion.getInstance().init((Application) context.getApplicationContext());
        }

        return INSTANCE;
    }

    /**
     * destroys the DMSCore instance.
     * should not call any method on DMSCore instance after this call
     */
    public static synchronized void destroy() {
        if (INSTANCE == null) {
            return;
        }
        // Set before doDestroy so a later getInstance reports the destroyed state.
        mIsExited = true;
        INSTANCE.doDestroy();
    }

    /**
     * @return DMSCore Singleton
     * @throws RuntimeException Exception when singleton destroyed or not created yet.
     */
    public static synchronized DMSCore getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        }
        if (mIsExited) {
            throw new RuntimeException("DMSCore already destroyed");
        } else {
            throw new RuntimeException("DMSCore should be created before accessed");
        }
    }

    private static void initializeFcm(final Context context) {
        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        // The token arrives asynchronously and is only stored; it is sent to the server later by
        // registerPushTokens or authenticate.
        firebaseMessaging.getToken().addOnSuccessListener(
                new OnSuccessListener<String>() {
                    @Override
                    public void onSuccess(String fcmToken) {
                        CoreDataStore.setFcmToken(context, fcmToken);
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                Log.e(TAG, "Fetching FCM Token Failed");
                exception.printStackTrace();
            }
        });
    }

    /**
     * Check if the DMSCore object is instantiated
     *
     * @return true if is instantiated , or false otherwise.
     */
    public static boolean isInstantiated() {
        return (INSTANCE != null);
    }

    /**
     * Installs the handler only once, so repeated calls never wrap one WelsanorExceptionHandler
     * in another.
     */
    private static void setUpCrashLog(Context context) {
        Thread.UncaughtExceptionHandler exceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (!(exceptionHandler instanceof WelsanorExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(
                    new WelsanorExceptionHandler(context)
            );
        }
    }

    // Backed by the native library's stand-in (stubs/), which never validates the API.
    private boolean isApiValidated() {
        return WelsanorMobileSdkNative.isApiValidated();
    }

    public void setFcmToken(String fcmToken) {
        CoreDataStore.setFcmToken(mContext, fcmToken);
    }

    public void setUmengToken(String umengToken) {
        CoreDataStore.setUmengToken(mContext, umengToken);
    }

    public void setUmengPushServer(Context context, Class<? extends UmengMessageService> umengPushServer) {
        UMengHelper.Companion.getInstance().setPushServer(context, umengPushServer);
    }

    /**
     * Both arguments must be non-null; an empty string keeps the stored token. Registration goes
     * ahead if either stored token is non-empty.
     */
    public void registerPushTokens(String fcmToken, String umengToken) {
        if (!fcmToken.isEmpty()) {
            setFcmToken(fcmToken);
        }
        if (!umengToken.isEmpty()) {
            setUmengToken(umengToken);
        }

        if (CoreDataStore.getFcmToken(mContext).isEmpty() &&
                CoreDataStore.getUmengToken(mContext).isEmpty()) {
            Log.e(TAG, "Both push are tokens empty; No push token registered.");
            return;
        }

        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return;
        }

        // Relies on the SdkStage declaration order; reordering the enum changes this check.
        if (mSdkStage.ordinal() < SdkStage.Activation.ordinal()) {
            Log.e(TAG, "SDK not activated");
            return;
        }

        if (mCore == null) {
            Log.e(TAG, "WelsanorMobileSDKCore not created yet");
            return;
        }

        // The strategy is only set after authenticate completes, so registration before login is
        // skipped.
        if (mRegisterPushTokenStrategy == null) {
            Log.e(TAG, "User has not Logged In or Acquired Account yet. Registering push not needed.");
            return;
        }
        mCore.registerPushTokensWithServer(
                CoreDataStore.getFcmToken(mContext),
                CoreDataStore.getUmengToken(mContext),
                mRegisterPushTokenStrategy);
    }

    public PushType getMessageStringPushType(String pushMessage) {
        // Expects the shape {"body":{"custom":{"fcmType":...}}}; anything else maps to UNKNOWN.
        if (pushMessage == null || pushMessage.isEmpty()) {
            return PushType.UNKNOWN;
        }

        Map<String, String> payload = null;
        try {
            JSONObject json = new JSONObject(pushMessage);
            json = json.getJSONObject("body");
            json = json.getJSONObject("custom");
            payload = JsonUtils.INSTANCE.toStringMap(json);
        } catch (JSONException e) {
            Log.e(TAG, "Error Parsing JSON in message string");
        }

        if (payload == null) {
            return PushType.UNKNOWN;
        }
        String fcmType = payload.get("fcmType");
        if (fcmType == null) {
            return PushType.UNKNOWN;
        }

        // Case-insensitive match; values other than "im" or "call" give UNKNOWN.
        return fcmType.equalsIgnoreCase("im") ? PushType.IM :
                fcmType.equalsIgnoreCase("call") ? PushType.CALL :
                        PushType.UNKNOWN;
    }

    public PushType getRemoteMessagePushType(RemoteMessage message) {
        Map<String, String> payload = message.getData();
        String fcmType = payload.get("fcmType");
        if (fcmType == null) {
            return PushType.UNKNOWN;
        }

        return fcmType.equalsIgnoreCase("im") ? PushType.IM :
                fcmType.equalsIgnoreCase("call") ? PushType.CALL :
                        PushType.UNKNOWN;
    }

    public void setRegisterPushTokenStrategy (RegisterPushTokenStrategy strategy) {
        mRegisterPushTokenStrategy = strategy;
    }

    /**
     * Only stops monitoring; mCore and the stage are dropped along with the instance.
     */
    private synchronized void doDestroy() {
        if (mServiceMonitor != null) {
            mServiceMonitor.stopMonitoring();
        }
        INSTANCE = null;
    }

    /**
     * First API to be called to activate the SDK before anything else
     * - Validate on Activation Server
     *
     * @param licenseKey  Customer License key
     * @param hostnameUrl Address for Activation Server
     * @param listener    SDK notifies when core activated
     */
    public void activate(String licenseKey, String hostnameUrl, String backupServer, final DMSCoreListener listener) {

        // If the native side already reports validation, the stage is set, the core started if
        // needed, and success reported without contacting the server.
        if (isApiValidated()) {
            mSdkStage = SdkStage.Activation;
            if (mCore == null) {
                startWelsanorCore();
            }
            listener.onCompletion(true, 1);
            return;
        }

        // Also rejects a second call while the first validation is still pending, and in that case
        // the listener is never called.
        if (mSdkStage != SdkStage.None) {
            Log.e(TAG, "SDK already activated");
            return;
        }
        // check connectivity before continuing
        if (!Utils.isConnected(mContext)) {
            Log.e(TAG, "No network connection");
            // Error codes: -5 means no network, -6 means a missing or empty license key or
            // hostname.
            listener.onCompletion(false, -5);
            return;
        }

        // check params
        if (licenseKey == null || hostnameUrl == null) {
            Log.e(TAG, "license or hostname null");
            listener.onCompletion(false, -6);
            return;
        }
        if (licenseKey.isEmpty() || hostnameUrl.isEmpty()) {
            Log.e(TAG, "license or hostname empty");
            listener.onCompletion(false, -6);
            return;
        }

        WelsanorAuth auth = new WelsanorAuthImpl(
                mContext, new WelsanorValidationListener() {
            @Override
            public void onSuccess() {
                mSdkStage = SdkStage.Activation;
                if (backupServer != null && !backupServer.isEmpty()) {
                    // mServiceMonitor is created further down before startAuth, so it is set by
                    // the time this callback runs.
                    mServiceMonitor.startMonitoring();
                }
                // The core is created before the listener is told of success, so mCore is set
                // while the listener runs.
                startWelsanorCore();
                listener.onCompletion(true, 1);
            }

            @Override
            public void onError(int error) {
                Log.e(TAG, "Activate SDK failed: " + error);
                mSdkStage = SdkStage.None;
                listener.onCompletion(false, error);
            }
        });

        // The hosts must be stored before initializeServiceMonitorForHTTP, because the monitor
        // captures mPrimaryHost when it is built.
        mPrimaryHost = hostnameUrl;
        mBackupHost = backupServer;
        FrsipRequestQueue.setBackupHostAddress(backupServer);
        // save domain
        CoreDataStore.setDomain(mContext, mPrimaryHost);
        initializeServiceMonitorForHTTP();

        auth.startAuth(licenseKey, hostnameUrl, backupServer);
    }

    public void activate(String licenseKey, String hostnameUrl, final DMSCoreListener listener) {
        activate(licenseKey, hostnameUrl, null, listener);
    }

    private void initializeServiceMonitorForHTTP() {
        // Probes port 443 on the primary host and switches FrsipRequestQueue between the primary
        // and backup addresses.
        mServiceMonitor = new ServiceMonitor(mContext, mPrimaryHost, 443, new ServiceMonitor.ServiceMonitorListener() {
            @Override
            public void onServiceAvailable() {
                // Switch to primary host
                if (!FrsipRequestQueue.getAddress().equalsIgnoreCase(mPrimaryHost)) {
                    FrsipRequestQueue.setAddress(mPrimaryHost);
                }
            }

            @Override
            public void onServiceUnavailable() {
                // if service unavailable, check if backup host available to fallback on
                Log.e(TAG, "HTTPS Service is NOT available");
                if (mBackupHost != null && !mBackupHost.isEmpty()) {
                    // Switch to backup host
                    if (!FrsipRequestQueue.getAddress().equalsIgnoreCase(mBackupHost)) {
                        FrsipRequestQueue.setAddress(mBackupHost);
                    }
                } else {
                    Log.e(TAG, "No Backup Server to connect to.");
                }
            }
        });
    }

    private void startWelsanorCore() {
        try {
            // On failure mCore stays null, and later calls quietly return without calling their
            // listener.
            mCore = DMSCoreFactory.instance().createWelsanorMobileSDKCore(mContext);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Allow modules using this core to setup with some initialized core info
     *
     * @param moduleCore module
     */
    public void activateModuleCore(DMSModuleCore moduleCore) {
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return;
        }

        if (mSdkStage.ordinal() < SdkStage.Activation.ordinal()) {
            Log.e(TAG, "SDK not activated");
            return;
        }

        if (mCore == null) {
            return;
        }
        mCore.setupModuleCore(moduleCore);
    }

    /**
     * Use this method to login with authentication.
     *
     * @param username username for authentication
     * @param password password for authentication
     * @param listener SDK notifies when authentication completes
     */
    public void authenticate(final String username, final String password, final DMSCoreListener listener) {
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return;
        }

        if (mSdkStage.ordinal() < SdkStage.Activation.ordinal()) {
            Log.e(TAG, "SDK not activated");
            return;
        }

        if (mCore == null) {
            return;
        }

        // isRunningLogin is never set to true here, so this guard does not block overlapping
        // logins.
        if (!isRunningLogin) {
            final String fcmToken = CoreDataStore.getFcmToken(mContext);
            final String umengToken = CoreDataStore.getUmengToken(mContext);

            mCore.login(username, password, FrsipRequestQueue.getAddress(), fcmToken, umengToken, new DMSCoreListener() {
                @Override
                public void onCompletion(boolean success, int error) {
                    // The push strategy is set and tokens are sent even when login failed.
                    isRunningLogin = false;
                    LoginStrategy strategy = new LoginStrategy(mContext, username, FrsipRequestQueue.getAddress(), mCore.getAppToken());
                    setRegisterPushTokenStrategy(strategy);
                    strategy.registerPushTokenWithServer(CoreDataStore.getFcmToken(mContext), CoreDataStore.getUmengToken(mContext));
                    listener.onCompletion(success, error);
                }
            });
        }
    }


    /**
     * Use this method to logout of authenticated account.
     *
     * @param listener SDK notifies if authentication cleared
     */
    public void clearAuthentication(DMSCoreListener listener) {
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return;
        }

        if (mSdkStage.ordinal() < SdkStage.Activation.ordinal()) {
            Log.e(TAG, "SDK not activated");
            return;
        }

        if (mCore == null) {
            return;
        }

        mCore.logout(FrsipRequestQueue.getAddress(), listener);
    }

}

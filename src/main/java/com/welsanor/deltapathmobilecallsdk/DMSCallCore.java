/*
 * Runs SIP voice and video calls on Android as a single DMSModuleCore instance that create()
 * builds, getInstance() returns and destroy() clears. setupCoreInfo() moves the stage to
 * Activation. start() or a call push then copies the bundled sound and config resources into app
 * storage, builds the call core and configures transports and codecs. registerCallService()
 * registers the SIP account, and the core's registration callback moves the stage to Connect.
 * Nearly every public call method checks native API validation and the Connect stage before it
 * delegates to the core. A 20 ms timer drives the core on the UI thread, and the core's call
 * callbacks handle ringing, audio mode, focus and routing.
 */
package com.welsanor.deltapathmobilecallsdk;

import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.android.volley.Response;
import com.welsanor.deltapathmobilesdk.R;
import com.android.volley.VolleyError;
import com.welsanor.deltapathmobilecallsdk.core.AcquireAccountStrategy;
import com.welsanor.deltapathmobilecallsdk.core.BandwidthManager;
import com.welsanor.deltapathmobilecallsdk.core.CallCoreDataStore;
import com.welsanor.deltapathmobilecallsdk.core.CallDirection;
import com.welsanor.deltapathmobilecallsdk.core.WelsanorAddress;
import com.welsanor.deltapathmobilecallsdk.core.WelsanorCall;
import com.welsanor.deltapathmobilecallsdk.core.WelsanorCallParams;
import com.welsanor.deltapathmobilecallsdk.core.WelsanorCore;
import com.welsanor.deltapathmobilecallsdk.core.WelsanorCoreException;
import com.welsanor.deltapathmobilecallsdk.core.WelsanorCoreListener;
import com.welsanor.deltapathmobilecallsdk.core.WelsanorCoreListenerBase;
import com.welsanor.deltapathmobilecallsdk.core.WelsanorLibCore;
import com.welsanor.deltapathmobilecallsdk.core.MicState;
import com.welsanor.deltapathmobilecallsdk.core.PayloadType;
import com.welsanor.deltapathmobilecallsdk.core.Reason;
import com.welsanor.deltapathmobilecallsdk.core.RegState;
import com.welsanor.deltapathmobilecallsdk.core.SipAccount;
import com.welsanor.deltapathmobilecallsdk.core.SpeakerState;
import com.welsanor.deltapathmobilecallsdk.core.UIThreadDispatcher;
import com.welsanor.deltapathmobilecallsdk.util.PermissionUtils;
import com.welsanor.deltapathmobilecallsdk.util.PushDataParser;
import com.welsanor.deltapathmobilecallsdk.util.Utils;
import com.welsanor.deltapathmobilesdk.DMSCore;
import com.welsanor.deltapathmobilesdk.DMSCoreListener;
import com.welsanor.deltapathmobilesdk.DMSModuleCore;
import com.welsanor.deltapathmobilesdk.core.CoreDataStore;
import com.welsanor.deltapathmobilesdk.core.ServiceMonitor;
import com.welsanor.deltapathmobilesdk.mediastream.Version;
import com.welsanor.deltapathmobilesdk.mediastream.video.capture.hwconf.AndroidCameraConfiguration;
import com.welsanor.deltapathmobilesdk.network.FrsipRequest;
import com.welsanor.deltapathmobilesdk.network.FrsipRequestQueue;
import com.welsanor.deltapathmobilesdk.push.JsonUtils;
import com.welsanor.deltapathmobilesdk.ui.AddressText;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.linphone.core.Core;

/**
 * Module entry point. Its public methods are guarded facades over mWelsanorLibCore, and
 * mCallSdkStage decides which of them take effect at any moment.
 */
public class DMSCallCore implements DMSModuleCore {
    private static final String TAG = "D_SDK:DMSCallCore";

    /**
     * Minimal view of a dialled address, made of its target text and an optional displayed name.
     * The private newOutgoingCall rewrites the text in place before initiateCall normalizes it
     * into a SIP address. transferConsultativeCall fills one from an AddressText.
     */
    public interface AddressType {

        void setText(CharSequence s);

        void setDisplayedName(String s);

        CharSequence getText();

        String getDisplayedName();
    }

    static {
        // The native library is not available here; its stand-in is loaded instead.
        WelsanorMobileCallSdkNative.loadLibrary();
    }

    private AudioManager mAudioManager;
    private Vibrator mVibrator;
    private MediaPlayer mRingerPlayer;
    /**
     * Stays null until startCallSDK builds it, and doDestroy sets it back to null. Many methods
     * test it for null, but several call it directly once the stage is Connect.
     */
    private WelsanorLibCore mWelsanorLibCore;
    private Context mContext;
    private String basePath;

    /**
     * Packaged default config, written again from resources on every start. The factory receives
     * it next to mConfigFile.
     */
    private String mInitialConfigFile;
    /**
     * Config path handed to the core factory. Nothing here copies or overwrites it.
     */
    private String mConfigFile;
    private String mRingSoundFile;
    private String mRingbackSoundFile;
    private String mPauseSoundFile;
    /**
     * Shares its path with mRingSoundFile, so after the first copy the existence check skips it.
     */
    private String mRingbackSoundFile1;
    /**
     * Shares its path with mPauseSoundFile. Only one copy ever lands on disk.
     */
    private String mRingbackSoundFile2;
    private String mRootCaFile;

    /**
     * Set to the call that reached OutgoingInit or IncomingReceived most recently.
     */
    private WelsanorCall mCall;
    /**
     * The last call that reached IncomingReceived or CallIncomingEarlyMedia. When this same call
     * moves to any other state while ringing is on, the ringing stops.
     */
    private WelsanorCall mRingingCall;
    /**
     * Drives iterateTasks every 20 ms. doDestroy cancels it.
     */
    private Timer mTimer;
    /**
     * Prevents duplicate focus requests. It becomes true only when a request is granted, and
     * callState clears it only after every call has ended and the phone is idle.
     */
    private boolean mAudioFocused;
    /**
     * Set by startRinging even when player setup fails, and cleared by stopRinging. callState
     * reads it to decide whether ringing must be stopped.
     */
    private boolean mIsRinging;

    private static DMSCallCore INSTANCE;
    private DMSCallCoreListener mDMSCallCoreListener;

    /**
     * Moves from None to Activation in setupCoreInfo, to Starting in start or the push path, and
     * to Connect when registration reports Ok. doDestroy sets it back to None.
     */
    private CallSdkStage mCallSdkStage = CallSdkStage.None;

    private String mToken;
    private String mPrimaryHost;
    private String mBackupHost;
    /**
     * The SIP domain currently registered against. It begins as the primary host, and the service
     * monitor swaps it between the primary and backup hosts.
     */
    private String mDomain;
    /**
     * Port and protocol are passed unchanged to every registerSIPToWelsanor call. The service
     * monitor separately probes port 5061 as a literal.
     */
    private String mPort = "5061";
    private String mProtocol = "tls";
    /**
     * Filled by the four-item setupCoreInfo or by a successful acquireAccount reply, and persisted
     * to CallCoreDataStore in both cases.
     */
    private String mSipUser;
    private String mSipSecret;
    /**
     * Cleared each time any registration state arrives.
     */
    private boolean isRunningLogin;

    private ServiceMonitor mServiceMonitor;

    /**
     * Holds the last rotation sent to the core. It starts at 0, so setDeviceRotation(0) is ignored
     * until some other rotation is set first.
     */
    private int mOrientationChecker = 0;

    /**
     * Private, so instances come only from create(), which keeps a single live instance.
     */
    private DMSCallCore(Context context) {
        mContext = context;
    }

    private BandwidthManager bm() {
        return BandwidthManager.getInstance();
    }

    /**
     * Sound files and the root CA are copied only when missing, while the initial config is
     * overwritten each time. This must run before the core factory reads the config paths.
     */
    private void copyAssetsFromPackage() throws IOException {
        copyIfNotExist(R.raw.oldphone_mono, mRingSoundFile);
        copyIfNotExist(R.raw.ringback, mRingbackSoundFile);
        copyIfNotExist(R.raw.toy_mono, mPauseSoundFile);
        copyIfNotExist(R.raw.oldphone_mono, mRingbackSoundFile1);
        copyIfNotExist(R.raw.toy_mono, mRingbackSoundFile2);

        // Always overwritten, so the packaged defaults replace any earlier copy on every start.
        copyFromPackage(R.raw.deltapathrc, new File(mInitialConfigFile).getName());

        copyIfNotExist(R.raw.rootca, new File(mRootCaFile).getName());
    }

    /**
     * Writes through openFileOutput with mode 0, which creates or truncates a private file in the
     * app files directory. The resource is copied in 8048-byte chunks until read returns -1.
     */
    private void copyFromPackage(int ressourceId, String target) throws IOException {
        FileOutputStream lOutputStream = mContext.openFileOutput(target, 0);
        InputStream lInputStream = mContext.getResources().openRawResource(ressourceId);
        int readByte;
        byte[] buff = new byte[8048];
        while ((readByte = lInputStream.read(buff)) != -1) {
            lOutputStream.write(buff, 0, readByte);
        }
        lOutputStream.flush();
        lOutputStream.close();
        lInputStream.close();
    }

    /**
     * Checks existence at the path given, but writes by bare file name into the app files
     * directory. Because initVariables builds every path under getFilesDir, the two refer to the
     * same file.
     */
    private void copyIfNotExist(int ressourceId, String target) throws IOException {
        File lFileToCopy = new File(target);
        if (!lFileToCopy.exists()) {
            copyFromPackage(ressourceId, lFileToCopy.getName());
        }
    }

    /**
     * Synchronized on the class. A second create without destroy throws, which guards the single
     * INSTANCE.
     */
    public synchronized static DMSCallCore create(Context context) {
        if (INSTANCE != null)
            throw new RuntimeException("DMSCallCore already created");
        INSTANCE = new DMSCallCore(context);
        return INSTANCE;
    }

    /**
     * Does nothing when no instance exists, so calling it twice is harmless.
     */
    public synchronized static void destroy() {
        if (INSTANCE != null)
            INSTANCE.doDestroy();
    }

    /**
     * The stage is reset first so that gated public methods stop acting during teardown. The
     * finally block clears the core and INSTANCE even when teardown throws, so create() can run
     * again.
     */
    private void doDestroy() {
        try {
            mCallSdkStage = CallSdkStage.None;

            if (mServiceMonitor != null) {
                mServiceMonitor.stopMonitoring();
            }

            if (mTimer != null) {
                mTimer.cancel();
            }

            if (mWelsanorLibCore != null) {
                mWelsanorLibCore.destroyDLibCore();
            }

        } catch (RuntimeException e) {
            // Only RuntimeException is caught here. Teardown errors are printed and do not
            // propagate to destroy().
            e.printStackTrace();
        } finally {
            mWelsanorLibCore = null;
            INSTANCE = null;
        }
    }

    /**
     * Returns the id of the first front-facing camera, or 0 when there is none. Example: with a
     * back camera id 0 and a front camera id 1, it returns 1.
     */
    private int getCameraId() {
        int camId = 0;
        AndroidCameraConfiguration.AndroidCamera camList[] = AndroidCameraConfiguration.retrieveCameras();
        for (AndroidCameraConfiguration.AndroidCamera androidCamera : camList) {
            if (androidCamera.frontFacing) {
                Log.d(TAG, "getCameraId, frontFacing, androidCamera.id: " + androidCamera.id);
                camId = androidCamera.id;
                break;
            }
        }
        return camId;
    }

    /**
     * Copies the core's array into a new ArrayList so callers get a list they can modify.
     */
    private List<WelsanorCall> getWelsanorCalls(WelsanorLibCore lc) {
        return new ArrayList<>(Arrays.asList(lc.getCalls()));
    }

    /**
     * Throws rather than creating an instance lazily, because construction needs a Context that
     * only create() receives.
     */
    public synchronized static DMSCallCore getInstance() {
        if (INSTANCE != null)
            return INSTANCE;
        throw new RuntimeException("DMSCallCore should be created before accessed");
    }

    /**
     * Shared by the FCM and Umeng entry points. Both end up as a flat string map here, and only a
     * call push starts the SDK.
     */
    private void handlePushMessage(Map<String, String> data, DMSCallCoreListener listener) {
        if (data == null || data.isEmpty()) {
            Log.e(TAG, "NO Push Data");
            return;
        }
        for (String key : data.keySet()) {
            Log.d(TAG, "Push Data -> key: " + key);
        }
        String fcmType = data.get("fcmType");
        // Only pushes whose fcmType is "call" (case-insensitive) trigger registration. Every key
        // is logged first, without its value.
        if (fcmType != null && fcmType.equalsIgnoreCase("call")) {
            // When the push carries no account, the credentials stored from an earlier
            // setupCoreInfo or acquireAccount are used instead.
            SipAccount sipAccount = PushDataParser.parsePushMessageData(data);
            if (sipAccount.isBlank()) {
                String username = CallCoreDataStore.getSipUsername(mContext);
                String password = CallCoreDataStore.getSipPassword(mContext);
                sipAccount = new SipAccount(username, password);
            }
            // registerCallServiceFromPush acts only when the account, token and domain are all
            // non-empty, so a push with no stored values does nothing further.
            String token = CoreDataStore.getFcmToken(mContext);
            String domain = CoreDataStore.getDomain(mContext);
            registerCallServiceFromPush(sipAccount, token, domain, listener);
        }
    }

    /**
     * Paths must exist before startCallSDK copies assets, and the audio and vibrator services must
     * exist before any callback rings.
     */
    private void initCallSDK(final Configuration config) {
        initVariables();
        initSystemService();
        startCallSDK(config);
    }

    /**
     * Starts the scheduler, then initializes the core and applies fixed signaling, codec,
     * encryption and network settings. An exception among the codec steps skips the rest of that
     * block, echo cancellation included.
     */
    private void initCallSDKCore(Configuration config) {

        TimerTask lTask = new TimerTask() {
            @Override
            public void run() {
                UIThreadDispatcher.dispatch(new Runnable() {
                    @Override
                    public void run() {
                        if (mWelsanorLibCore != null) {
                            mWelsanorLibCore.iterateTasks();
                        }
                    }
                });
            }
        };
        mTimer = new Timer("Welsanor scheduler");
        // No initial delay, then a 20 ms period, which gives about 50 iterations per second. Each
        // iteration is posted to the UI thread, so the core runs there, and the null check covers
        // ticks that follow doDestroy.
        mTimer.schedule(lTask, 0, 20);
        // Selects the front camera before initialization. See getCameraId.
        resetCameraFromPreferences();
        mWelsanorLibCore.initializeDLibCore();

        // A null config skips both saving the preferences and toggling video. The saved flags are
        // what the push path later reads to build its own Configuration.
        if (config != null) {
            CallCoreDataStore.setVideoEnabledBoolean(mContext, config.isVideoEnabled());
            CallCoreDataStore.setDebugEnabledBoolean(mContext, config.isDebugEnabled());
            if (config.isVideoEnabled()) {
                mWelsanorLibCore.enableVideo(true);
            } else {
                mWelsanorLibCore.enableVideo(false);
            }
        }

        WelsanorCore.Transports transports = new WelsanorCore.Transports();

        // UDP and TCP get 0 and TLS gets -1. initiateCall treats tls == -1 as the sign to force
        // TLS on every dialled address.
        transports.udp = 0;
        transports.tcp = 0;
        transports.tls = -1;
        mWelsanorLibCore.setSignalingTransportPorts(transports);
        // Turns off the MediaCodec H264 filters and turns on the OpenH264 filters, so H264 goes
        // through OpenH264.
        mWelsanorLibCore.getMSFactoryDLibCore().enableFilterFromName("MSMediaCodecH264Dec", false);
        mWelsanorLibCore.getMSFactoryDLibCore().enableFilterFromName("MSMediaCodecH264Enc", false);
        mWelsanorLibCore.getMSFactoryDLibCore().enableFilterFromName("MSOpenH264Dec", true);
        mWelsanorLibCore.getMSFactoryDLibCore().enableFilterFromName("MSOpenH264Enc", true);
        mWelsanorLibCore.setMediaEncryption(WelsanorCore.MediaEncryption.SRTP);
        mWelsanorLibCore.setIncomingTimeout(30);
        try {
            // Every audio codec is disabled first, then only G722, PCMU, PCMA and the two DVC-2
            // rates are enabled again. A codec the core lacks is skipped by its null check.
            for (PayloadType audio_codec : mWelsanorLibCore.getAudioCodecs()) {
                mWelsanorLibCore.enablePayloadType(audio_codec, false);
            }
            PayloadType pt = mWelsanorLibCore.findPayloadType("G722");
            if (pt != null)
                mWelsanorLibCore.enablePayloadType(pt, true);
            pt = mWelsanorLibCore.findPayloadType("PCMU");
            if (pt != null)
                mWelsanorLibCore.enablePayloadType(pt, true);
            pt = mWelsanorLibCore.findPayloadType("PCMA");
            if (pt != null)
                mWelsanorLibCore.enablePayloadType(pt, true);
            // The 8000 Hz DVC-2 variant is given payload number 98. The 48000 Hz variant below is
            // given 97 plus a receive fmtp line.
            pt = mWelsanorLibCore.findPayloadType("DVC-2", 8000);
            if (pt != null) {
                mWelsanorLibCore.setPayloadTypeNumber(pt, 98);
                mWelsanorLibCore.enablePayloadType(pt, true);
            }
            pt = mWelsanorLibCore.findPayloadType("DVC-2", 48000);
            if (pt != null) {
                pt.setRecvFmtp("mode=cc;version=1;source=client");
                mWelsanorLibCore.setPayloadTypeNumber(pt, 97);
                mWelsanorLibCore.enablePayloadType(pt, true);
            }

            // Only codecs whose MIME is exactly H264 stay enabled. Every other video codec is
            // disabled.
            for (PayloadType videoCodec : mWelsanorLibCore.getVideoCodecs()) {
                boolean enable = false;
                if ("H264".equals(videoCodec.getMime())) {
                    enable = true;
                }
                mWelsanorLibCore.enablePayloadType(videoCodec, enable);
            }
            mWelsanorLibCore.enableEchoCancellation(true);
        } catch (WelsanorCoreException e) {
            Log.e(TAG, "Exception: " + e.getMessage());
            e.printStackTrace();
        }

        // No STUN server and no firewall policy, so signaling and media use plain addresses.
        mWelsanorLibCore.setStunServer(null);
        mWelsanorLibCore.setFirewallPolicy(WelsanorCore.FirewallPolicy.NoFirewall);
        mWelsanorLibCore.setRingbackToneFile(mRingbackSoundFile);
    }

    private void initSystemService() {
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mVibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Every path sits under the app files directory. The ring and first alternate ringback paths
     * share oldphone_mono.wav, and the pause and second alternate share toy_mono.wav.
     */
    private void initVariables() {
        basePath = mContext.getFilesDir().getAbsolutePath();
        mInitialConfigFile = basePath + "/deltapathrc";
        mRootCaFile = basePath + "/rootca.pem";
        mConfigFile = basePath + "/.deltapathrc";
        mRingSoundFile = basePath + "/oldphone_mono.wav";
        mRingbackSoundFile = basePath + "/ringback.wav";
        mPauseSoundFile = basePath + "/toy_mono.wav";
        mRingbackSoundFile1 = basePath + "/oldphone_mono.wav";
        mRingbackSoundFile2 = basePath + "/toy_mono.wav";
    }

    /**
     * The monitor watches the domain in use when it is created, on port 5061. Its callbacks move
     * mDomain to the primary host when the service is reachable, or to the backup host when it is
     * not, and re-register each time.
     */
    private void initializeServiceMonitorForCall() {
        mServiceMonitor = new ServiceMonitor(mContext, mDomain, 5061, new ServiceMonitor.ServiceMonitorListener() {
            @Override
            public void onServiceAvailable() {
                // Comparing first avoids a redundant re-registration when the primary host is
                // already in use.
                if (!mDomain.equalsIgnoreCase(mPrimaryHost)) {
                    // change domain only when primary host currently not used
                    mDomain = mPrimaryHost;

                    // re-register to new domain
                    mWelsanorLibCore.registerSIPToWelsanor(mSipUser, mSipSecret, mDomain, mPort, mProtocol);
                }

            }

            @Override
            public void onServiceUnavailable() {
                Log.e(TAG, "Call Service is NOT available");
                // Without a backup host, failover cannot happen, so the failure is only logged.
                if (mBackupHost != null && !mBackupHost.isEmpty()) {
                    if (!mDomain.equalsIgnoreCase(mBackupHost)) {
                        // change domain only when backup host currently not used
                        mDomain = mBackupHost;

                        // re-register to new domain
                        mWelsanorLibCore.registerSIPToWelsanor(mSipUser, mSipSecret, mDomain, mPort, mProtocol);
                    }
                } else {
                    Log.e(TAG, "No Backup Server to connect to.");
                }

            }
        });

        // The monitor object is always created, but it runs only when a backup host is configured.
        if (mBackupHost != null && !mBackupHost.isEmpty()) {
            mServiceMonitor.startMonitoring();
        }
    }

    /**
     * Turns an AddressType into a SIP address through the default proxy config. It forces TLS when
     * the transport setup marks it, and sends the invite only when the network is reachable. Video
     * is sent only when the device is video-capable and the caller asked for it.
     */
    private void initiateCall(AddressType address, boolean hasVideo) {
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return;
        }
        if (mWelsanorLibCore == null) return;

        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return;
        }

        WelsanorCore.Transports transports = mWelsanorLibCore.getSignalingTransportPorts();

        // Needs a default proxy config, which exists once the account has been registered.
        WelsanorAddress addr = mWelsanorLibCore.getDefaultProxyConfig().normalizeSipUri(address.getText().toString());

        if (address.getDisplayedName() != null && !address.getDisplayedName().isEmpty()) {
            addr.setDisplayName(address.getDisplayedName());
        }

        if (transports.tls == -1) {
            addr.setTransport(WelsanorAddress.TransportType.Tls);
        }

        // When the network is unreachable, nothing is sent and only an error is logged. The caller
        // gets no callback.
        if (mWelsanorLibCore.isNetworkReachable()) {
            try {
                if (Version.isVideoCapable()) {
                    inviteAddress(addr, hasVideo);
                } else {
                    inviteAddress(addr, false);
                }
            } catch (WelsanorCoreException e) {
                Log.e(TAG, "Exception: " + e.getMessage());
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "The network is currently unreachable.");
        }
    }

    /**
     * Builds fresh call params, applies the bandwidth profile, then invites the address. Video
     * stays on only when both the caller and the profile-adjusted params want it. Example: isVideo
     * true with params video false gives a call without video.
     */
    private void inviteAddress(WelsanorAddress destination, boolean isVideo) throws WelsanorCoreException {
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return;
        }
        if (mWelsanorLibCore == null) return;

        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return;
        }

        WelsanorCallParams params = mWelsanorLibCore.createCallParams(null);
        bm().updateWithProfileSettings(mWelsanorLibCore, params);

        if (isVideo && params.getVideoEnabled()) {
            params.setVideoEnabled(true);
        } else {
            params.setVideoEnabled(false);
        }

        // A missing display name falls back to the user part of the SIP address.
        if (destination.getDisplayName() == null) {
            destination.setDisplayName(destination.getUserName());
        }

        mWelsanorLibCore.inviteAddressWithParams(destination, params);
    }

    /**
     * A null call is never reported as ended. The caller in callState adds the state value itself
     * as well.
     */
    private boolean isCallEnded(WelsanorCall call) {
        return call != null && (call.getState() == WelsanorCall.State.CallEnd ||
                call.getState() == WelsanorCall.State.Error ||
                call.getState() == WelsanorCall.State.CallReleased);
    }

    public static boolean isInstantiated() {
        return INSTANCE != null;
    }

    /**
     * The literal 4 is passed to PermissionUtils as the permission set that call actions require.
     */
    private boolean isRequiredPermissionForCallGranted() {
        return PermissionUtils.hasSelfPermission(mContext, 4);
    }

    /**
     * Same path as the public newOutgoingCall but without its permission check.
     */
    private void newOutgoingCallOrg(String to, String displayName, boolean visitingGuest) {
        Log.d(TAG, "newOutgoingCall, to: " + to);
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return;
        }

        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return;
        }
        if (mWelsanorLibCore != null) {
            mWelsanorLibCore.makeOutgoingCall(to, displayName, visitingGuest);
        }
    }

    /**
     * Only does anything when the account, token and domain are all present. The four-item list
     * puts setupCoreInfo into its push branch, which sets Activation and stores the credentials,
     * before the stage becomes Starting and the core starts.
     */
    private void registerCallServiceFromPush(SipAccount sipAccount, String token, String domain, DMSCallCoreListener listener) {
        Log.d(TAG, "Trying to registerCallServiceFromPush, domain: " + domain);

        if (!sipAccount.isBlank() && !token.isEmpty() && !domain.isEmpty()) {
            // The order matters: setupCoreInfo reads user, password, token and host at indexes 0
            // to 3.
            List<String> firstConfig = new ArrayList<>();
            firstConfig.add(sipAccount.getUsername());
            firstConfig.add(sipAccount.getPassword());
            firstConfig.add(token);
            firstConfig.add(domain);
            // Video and debug flags come from the values saved by an earlier initCallSDKCore,
            // since a push carries no configuration.
            final Configuration config = new Configuration.Builder()
                    .enableVideo(CallCoreDataStore.getVideoEnabledBoolean(mContext))
                    .setDebugMode(CallCoreDataStore.getDebugEnabledBoolean(mContext))
                    .build();
            setupCoreInfo(firstConfig);
            mCallSdkStage = CallSdkStage.Starting;
            initCallSDK(config);
            registerCallService(listener);
        }
    }

    /**
     * Requests exclusive transient focus for the given stream. The flag changes only on a grant,
     * so a denied request is tried again on the next ring.
     */
    private void requestAudioFocus(int stream) {
        if (!mAudioFocused) {
            int res = mAudioManager.requestAudioFocus(null, stream, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);
            if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                mAudioFocused = true;
            }
        }
    }

    /**
     * Does nothing until the core exists. Otherwise it selects the front camera, or camera 0.
     */
    private void resetCameraFromPreferences() {
        if (mWelsanorLibCore == null) return;
        int camId = getCameraId();
        mWelsanorLibCore.setVideoDeviceDLibCore(camId);
    }

    private void routeAudioToSpeakerHelper(boolean speakerOn) {
        if (mWelsanorLibCore != null)
            mWelsanorLibCore.enableSpeakerDLibCore(speakerOn);
    }

    /**
     * Leaves the mode alone when it is already MODE_IN_COMMUNICATION, which skips a redundant
     * setMode.
     */
    private void setAudioManagerInCallMode(AudioManager audioManager) {
        if (audioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
            return;
        }

        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    private void startCallSDK(Configuration config) {
        try {
            // Assets are copied before the core is created so that the factory finds the config
            // files.
            copyAssetsFromPackage();

            // The core is created only once. A second start leaves the existing core and its
            // settings untouched. Any exception, including an asset copy failure, is only printed,
            // which leaves mWelsanorLibCore null.
            if (mWelsanorLibCore == null) {
                // mDcListener is registered here, so every call and registration callback goes
                // through this instance.
                mWelsanorLibCore = DMSCallCoreFactory.instance().createLinphoneLibCore(mDcListener,
                        mConfigFile, mInitialConfigFile, mContext, config.isDebugEnabled());
                initCallSDKCore(config);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Synchronized with stopRinging. It vibrates in vibrate or normal ringer mode and loops the
     * system default ringtone on the ring stream. A player that already exists is reused, so a
     * second incoming call does not start a second ringtone.
     */
    private synchronized void startRinging() {
        // routeAudioToSpeaker acts only at the Connect stage, so before registration completes the
        // ringtone is not routed to the speaker.
        routeAudioToSpeaker();

        mAudioManager.setMode(AudioManager.MODE_RINGTONE);

        try {
            switch (mAudioManager.getRingerMode()) {
                case AudioManager.RINGER_MODE_VIBRATE:
                case AudioManager.RINGER_MODE_NORMAL:
                    if (mVibrator != null) {
                        // Waits 0 ms, vibrates 1000 ms, pauses 1000 ms, and with repeat index 1
                        // loops the vibrate and pause pair until cancel.
                        long[] patern = {0, 1000, 1000};
                        mVibrator.vibrate(patern, 1);
                    }
                    break;
                default:
                    break;
            }
            if (mRingerPlayer == null) {
                requestAudioFocus(AudioManager.STREAM_RING);
                mRingerPlayer = new MediaPlayer();
                mRingerPlayer.setAudioStreamType(AudioManager.STREAM_RING);
                String ringtone = Settings.System.DEFAULT_RINGTONE_URI.toString();
                try {
                    // A content URI is opened through the resolver. Any other string is treated as
                    // a file path.
                    if (ringtone.startsWith("content://")) {
                        mRingerPlayer.setDataSource(mContext, Uri.parse(ringtone));
                    } else {
                        FileInputStream fis = new FileInputStream(ringtone);
                        mRingerPlayer.setDataSource(fis.getFD());
                        fis.close();
                    }
                } catch (IOException e) {
                    Log.e(TAG, "[Audio Manager] Cannot set ringtone: " + e);
                }
                mRingerPlayer.prepare();
                mRingerPlayer.setLooping(true);
                mRingerPlayer.start();
            }
        } catch (Exception e) {
            Log.e(TAG, "[Audio Manager] Cannot handle incoming call: " + e);
        }
        mIsRinging = true;
    }

    /**
     * Releases and clears the player so the next startRinging builds a new one, and cancels the
     * vibration loop.
     */
    private synchronized void stopRinging() {
        if (mRingerPlayer != null) {
            mRingerPlayer.stop();
            mRingerPlayer.release();
            mRingerPlayer = null;
        }
        if (mVibrator != null) {
            mVibrator.cancel();
        }

        mIsRinging = false;
    }

    /**
     * Ends the core's current call, and only at the Connect stage.
     */
    private void terminate() {
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return;
        }
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return;
        }
        if (mWelsanorLibCore != null) {
            mWelsanorLibCore.terminateCall();
        }
    }

    /**
     * Receives the core's callbacks. It forwards call and registration states to the app listener
     * and manages ringing, audio mode, focus and routing from call state changes.
     */
    private final WelsanorCoreListener mDcListener = new WelsanorCoreListenerBase() {
        @Override
        public void callState(WelsanorCall call, WelsanorCall.State state, String message) {
            Log.d(TAG, "callState, callState: " + state + ", isCallEnded(call): " + isCallEnded(call));
            // Forwarded before any local handling, so the app sees every state, including those
            // that return early below.
            mDMSCallCoreListener.callState(call, state);

            if (state == WelsanorCall.State.OutgoingInit || state == WelsanorCall.State.IncomingReceived) {
                mCall = call;

                boolean enableCamera = false;
                // The camera is turned on only when no conference is active. While a conference
                // exists, new calls start with the camera off.
                if (mWelsanorLibCore.getConferenceSizeDLibCore() == 0) {
                    enableCamera = true;
                }
                Log.d(TAG, "callState, if (state == WelsanorCall.State.OutgoingInit || IncomingReceived) enableCamera(call, sendCamera: " + enableCamera);
                enableCamera(call, enableCamera);
            }

            if (state == WelsanorCall.State.IncomingReceived || state == WelsanorCall.State.CallIncomingEarlyMedia) {
                mRingingCall = call;
                // Only incoming calls ring. An outgoing call in early media is tracked but stays
                // silent.
                if (call.getDirection() == CallDirection.Incoming) {
                    startRinging();
                }
            } else if (call == mRingingCall && mIsRinging) {
                stopRinging();
            }

            Core lc = call.getLinphoneCall().getCore();
            // For a replacement call that is not the current one, the method returns here. Ringing
            // may already have started above, and the audio mode handling below is skipped.
            if (state == WelsanorCall.State.IncomingReceived && !call.getLinphoneCall().equals(lc.getCurrentCall()) && call.getReplacedCall() != null) {
                // attended transfer
                return;
            }

            // On answer, the ringtone stops, the audio mode switches to communication and output
            // goes to the earpiece.
            if (state == WelsanorCall.State.Connected) {
                stopRinging();
                setAudioManagerInCallMode(mAudioManager);
                routeAudioToReceiver();
            }

            if (state == WelsanorCall.State.OutgoingEarlyMedia) {
                setAudioManagerInCallMode(mAudioManager);
            }

            if (state == WelsanorCall.State.CallUpdatedByRemote ) {
                boolean isRemoteVideoOn = call.getRemoteParams().getVideoEnabled();
                boolean isLocalVideoOn = call.getCurrentParams().getVideoEnabled();

                Log.i(TAG, "isRemoteVideoOn: " + isRemoteVideoOn + " isLocalVideoOn: "
                        + isLocalVideoOn);

                // Reports only the case where the remote side turned video on while local video is
                // off, so the app can ask the user.
                if (isRemoteVideoOn && !isLocalVideoOn) {
                    mDMSCallCoreListener.onRemoteVideoOnRequest(call);
                }
            }

            boolean callEnded = isCallEnded(call) || state == WelsanorCall.State.CallReleased
                    || state == WelsanorCall.State.Error || state == WelsanorCall.State.CallEnd;
            boolean noCallOnWelsanorCore = mWelsanorLibCore.getCallsNb() == 0;
            // Reads the cellular call state, so a native phone call in progress keeps the audio
            // setup in place.
            boolean callIdle = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).getCallState() == TelephonyManager.CALL_STATE_IDLE;
            if (callEnded && mIsRinging) {
                stopRinging();
            }
            // Normal mode and released focus come back only when no SIP call remains and the phone
            // is idle. When SIP calls remain, the mode stays in communication. When no SIP call
            // remains but the phone is off-hook, nothing changes.
            if (callEnded && noCallOnWelsanorCore && callIdle) {
                if (mAudioFocused) {
                    mAudioManager.abandonAudioFocus(null);
                    mAudioFocused = false;
                }
                mAudioManager.setMode(AudioManager.MODE_NORMAL);
                routeAudioToReceiver();
            } else if (callEnded && !noCallOnWelsanorCore) {
                /// Already on another call
                setAudioManagerInCallMode(mAudioManager);
            }
        }

        @Override
        public void registrationState(final WelsanorCore.RegistrationState state) {
            Log.d(TAG, "registrationState: " + state);
            isRunningLogin = false;

            if(mDMSCallCoreListener == null) {
                Log.e(TAG, "DMSCallCoreListener is null, so just return");
                return;
            }

            if (state.equals(WelsanorCore.RegistrationState.RegistrationOk)) {
                // This is the only place the SDK reaches Connect. Almost every public call API
                // returns early until the SIP registration reports Ok, so Connect is set before
                // the listener hears Ok (the call screen places its call from another thread).
                mCallSdkStage = CallSdkStage.Connect;
            }

            if (state.equals(WelsanorCore.RegistrationState.RegistrationNone)) {
                mDMSCallCoreListener.regState(RegState.None);
            } else if (state.equals(WelsanorCore.RegistrationState.RegistrationProgress)) {
                mDMSCallCoreListener.regState(RegState.Progress);
            } else if (state.equals(WelsanorCore.RegistrationState.RegistrationOk)) {
                mDMSCallCoreListener.regState(RegState.Ok);
            } else if (state.equals(WelsanorCore.RegistrationState.RegistrationCleared)) {
                mDMSCallCoreListener.regState(RegState.Cleared);
            } else if (state.equals(WelsanorCore.RegistrationState.RegistrationFailed)) {
                mDMSCallCoreListener.regState(RegState.Failed);
            }
        }
    };

    /**
     * Accepts with params that follow the caller's offer. Video is on only when the remote params
     * carry video, and the core-wide video flag is set to match before accepting.
     */
    public void acceptCall(WelsanorCall inCall) {
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return;
        }
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return;
        }
        if (!isRequiredPermissionForCallGranted()) {
            Log.e(TAG, "All required permission not granted.");
            return;
        }
        if (mWelsanorLibCore != null) {
            resetCameraFromPreferences();
            WelsanorCallParams params = mWelsanorLibCore.createCallParams(inCall);

            if (inCall != null && inCall.getRemoteParams() != null && inCall.getRemoteParams().getVideoEnabled()) {
                params.setVideoEnabled(true);
                mWelsanorLibCore.enableVideo(true);
            } else {
                params.setVideoEnabled(false);
                mWelsanorLibCore.enableVideo(false);
            }

            try {
                mWelsanorLibCore.acceptCallWithParams(inCall, params);
            } catch (WelsanorCoreException e) {
                Log.e(TAG, "Exception: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * Requires the Activation stage. It installs a push-token strategy for this user, then asks
     * the server for SIP credentials and sends whichever FCM and Umeng tokens are stored. On
     * success the returned credentials are saved, and the listener receives the outcome.
     */
    public void acquireAccount(String username, final DMSCoreListener listener) {
        Log.d(TAG, String.format("acquireAccount(%s)", username));

        if (mCallSdkStage != CallSdkStage.Activation) {
            Log.e(TAG, "SDK not activated");
            return;
        }

        DMSCore.getInstance().setRegisterPushTokenStrategy(new AcquireAccountStrategy(mContext, username, mDomain));

        // Submit Request to Server for SIP info
        Map<String, String> params = new HashMap<>();
        params.put("username", username);

        // pass registrationId, if available
        String token = CoreDataStore.getFcmToken(mContext);
        if (token.isEmpty()) {
            Log.e(TAG, "FCM Token not available for AcquireAccount request");
        } else {
            params.put("registrationId", token);
        }

        // pass voipId, if available
        String umengToken = CoreDataStore.getUmengToken(mContext);
        if (umengToken.isEmpty()) {
            Log.e(TAG, "Umeng Token not available for AcquireAccount request");
        } else {
            params.put("voipId", umengToken);
        }

        FrsipRequestQueue queue = FrsipRequestQueue.getInstance(mContext);
        queue.addToRequestQueue(new FrsipRequest(queue, FrsipRequest.FrsipAction.AcquireAccount, params, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e(TAG, "Response Received for acquireAccount call");
                String formattedResponse = response.toString();
                try {
                    // The account object is read only on success, so a failure reply without
                    // "account" still reaches the listener.
                    boolean success = response.getBoolean("success");
                    if (success) {
                        JSONObject account = response.getJSONObject("account");
                        mSipUser = account.getString("u");
                        CallCoreDataStore.setSipUsername(mContext, mSipUser);
                        mSipSecret = account.getString("s");
                        CallCoreDataStore.setSipPassword(mContext, mSipSecret);
                    }
                    // Code 1 accompanies both success and a server-reported failure. A JSON error
                    // instead skips the listener entirely.
                    listener.onCompletion(success, 1);
                } catch (JSONException e) {
                    Log.e(TAG, "acquireAccount JSON Parse Failed");
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Error Received for acquireAccount call");
                String formattedError = error.toString();
                // -4 is reported when the error carries no HTTP response, as with a timeout or no
                // connection. Otherwise the HTTP status code is passed on.
                int statusCode = -4;
                if (error.networkResponse != null) {
                    statusCode = error.networkResponse.statusCode;
                }
                listener.onCompletion(false, statusCode);
            }
        }));
    }

    /**
     * Answers the core's pending incoming call, and only after the validation, stage and
     * permission checks pass.
     */
    public void answer() {
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return;
        }
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return;
        }
        if (!isRequiredPermissionForCallGranted()) {
            Log.e(TAG, "All required permission not granted.");
            return;
        }
        if (mWelsanorLibCore != null) {
            mWelsanorLibCore.answerIncomingCall();
        }
    }

    /**
     * Checks only the stage, not API validation. A null call returns false.
     */
    public boolean cameraEnabled(WelsanorCall call) {
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return false;
        }
        if (call == null) return false;
        return call.cameraEnabled();
    }

    public void decline() {
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return;
        }
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return;
        }
        if (mWelsanorLibCore != null) {
            mWelsanorLibCore.declineCall();
        }
    }

    /**
     * Declines the given call with a reason, whereas decline() lets the core pick the call.
     */
    public void declineCallWithReason(WelsanorCall call, Reason reason) {
        Log.d(TAG, String.format("declineCall with reason: %s", reason));
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return;
        }
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return;
        }
        if (mWelsanorLibCore != null) {
            mWelsanorLibCore.declineCall(call, reason);
        }
    }

    /**
     * Checks only the stage, not API validation. callState also calls it internally when a call
     * starts.
     */
    public void enableCamera(WelsanorCall inCall, boolean enable) {
        Log.d(TAG, String.format("enableCamera(%b)", enable));
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return;
        }
        if (inCall == null) return;

        inCall.enableCamera(enable);
    }

    /**
     * Sets the core-wide video flag, which acceptCall also overwrites for each incoming call.
     */
    public void enableVideo(boolean isEnabled) {
        Log.d(TAG, String.format("enableVideo(%b)", isEnabled));
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return;
        }
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return;
        }
        if (mWelsanorLibCore != null) {
            mWelsanorLibCore.enableVideo(isEnabled);
        }
    }

    /**
     * Maps the MIME of the audio codec in use to AudioCodec. Example: PCMU gives G711_U and PCMA
     * gives G711_A. An unknown MIME, or a call with no codec yet, gives null.
     */
    public AudioCodec getCurrentAudioCodec(WelsanorCall call) {
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return null;
        }
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return null;
        }
        if (call == null || call.getCurrentParams() == null || call.getCurrentParams().getUsedAudioCodec() == null) {
            return null;
        }
        String mime = call.getCurrentParams().getUsedAudioCodec().getMime();
        if (mime.equals("PCMU")) {
            return AudioCodec.G711_U;
        } else if (mime.equals("PCMA")) {
            return AudioCodec.G711_A;
        } else if (mime.equals("G722")) {
            return AudioCodec.G722;
        } else if (mime.equals("DVC-2")) {
            return AudioCodec.DVC_2;
        }
        return null;
    }

    public WelsanorCall getCurrentCall() {
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return null;
        }
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return null;
        }
        if (mWelsanorLibCore != null) {
            return mWelsanorLibCore.getCurrentCall();
        }
        return null;
    }

    /**
     * Linear search over a copy of the core's calls by call-log id. It returns null when nothing
     * matches.
     */
    public WelsanorCall getWelsanorCall(String callId) {
        Log.d(TAG, String.format("getWelsanorCall(%s)", callId));
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return null;
        }
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return null;
        }
        if (mWelsanorLibCore == null) return null;
        List<WelsanorCall> lcalls = this.getWelsanorCalls(mWelsanorLibCore);

        for (WelsanorCall lcall : lcalls) {
            if (lcall.getCallLog().getCallId().equals(callId)) {
                return lcall;
            }
        }
        return null;
    }

    /**
     * Returns null when a check fails, but an empty list when there simply is no conference, so
     * callers can tell the two apart.
     */
    public List<WelsanorCall> getWelsanorCallsInConf() {
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return null;
        }
        if (mWelsanorLibCore == null) return null;
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return null;
        }
        List<WelsanorCall> inConfList = new ArrayList<>();

        WelsanorCall[] lcalls = mWelsanorLibCore.getCalls();

        for (WelsanorCall lcall : lcalls) {
            if (lcall.isInConference()) {
                inConfList.add(lcall);
            }
        }
        return inConfList;
    }

    /**
     * UNKNOWN is returned whenever a check fails, so it never means that the mic state was read.
     */
    public MicState getMicState() {
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return MicState.UNKNOWN;
        }
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return MicState.UNKNOWN;
        }
        if (mWelsanorLibCore == null) {
            Log.e(TAG, "mWelsanorLibCore is null");
            return MicState.UNKNOWN;
        }
        return mWelsanorLibCore.isMicMuted() ? MicState.MUTED : MicState.NOT_MUTED;
    }

    public SpeakerState getSpeakerState() {
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return SpeakerState.UNKNOWN;
        }
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return SpeakerState.UNKNOWN;
        }
        if (mWelsanorLibCore == null) {
            Log.e(TAG, "mWelsanorLibCore is null");
            return SpeakerState.UNKNOWN;
        }
        return mWelsanorLibCore.isSpeakerEnabled() ? SpeakerState.ON : SpeakerState.OFF;
    }

    public String getUserName(WelsanorCall inCall) {
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return null;
        }
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return null;
        }
        if (inCall == null) return null;
        return inCall.getRemoteAddress().getUserName();
    }

    /**
     * -1 signals a failed check. Unlike most methods, it does not test the core for null.
     */
    public int getVideoDevice() {
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return -1;
        }
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return -1;
        }
        return mWelsanorLibCore.getVideoDevice();
    }

    public void handleFcmMessage(Map<String, String> data, DMSCallCoreListener listener) {
        handlePushMessage(data, listener);
    }

    /**
     * Reads the body.custom object and flattens it into a string map for the shared push handler.
     * Example: a body.custom object holding fcmType call becomes a map whose fcmType key maps to
     * call. Parse errors are only logged.
     */
    public void handleUmengMessage(String message, DMSCallCoreListener listener) {
        Log.d(TAG, "handleUmengMessage()");
        if (message == null || message.isEmpty()) {
            Log.e(TAG, "Empty or null message string");
        } else {
            try {
                JSONObject messageJson = new JSONObject(message);
                JSONObject userjson = messageJson.getJSONObject("body")
                        .getJSONObject("custom");
                Map<String, String> data = JsonUtils.INSTANCE.toStringMap(userjson);
                handlePushMessage(data, listener);

            } catch (JSONException e) {
                Log.e(TAG, "Error Parsing JSON in message string");
            }
        }
    }

    /**
     * Refuses to merge when either call is null or uses DVC-2. It adds the new call to the
     * conference, then the old call when it is not already in one. True only means that the
     * requests were issued.
     */
    public boolean mergeCall(final WelsanorCall oldCall, final WelsanorCall newCall) {
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return false;
        }
        if (mWelsanorLibCore == null) return false;
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return false;
        }
        if (oldCall == null || newCall == null ||
                getCurrentAudioCodec(oldCall) == AudioCodec.DVC_2 ||
                getCurrentAudioCodec(newCall) == AudioCodec.DVC_2) {
            return false;
        }

        mWelsanorLibCore.addToConference(newCall);
        if (!oldCall.isInConference()) {
            mWelsanorLibCore.addToConference(oldCall);
        }
        return true;
    }

    public void muteMic(boolean isMuted) {
        Log.d(TAG, String.format("muteMic(%b)", isMuted));
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return;
        }
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return;
        }
        if (mWelsanorLibCore != null) {
            mWelsanorLibCore.muteMic(isMuted);
        }
    }

    /**
     * Runs the full gate, including the permission check, before the core places the call. The log
     * labels visitingGuest as videoEnabled.
     */
    public void newOutgoingCall(String to, String displayName, boolean visitingGuest) {
        Log.d(TAG, "inviteAddress, to: " + to + ", displayName: " + displayName + ", videoEnabled: " + visitingGuest);
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return;
        }
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return;
        }
        if (!isRequiredPermissionForCallGranted()) {
            Log.e(TAG, "All required permission not granted.");
            return;
        }
        if (mWelsanorLibCore != null) {
            mWelsanorLibCore.makeOutgoingCall(to, displayName, visitingGuest);
        }
    }

    /**
     * Returns the core's result for a non-null call, and false when any check fails.
     */
    public boolean pauseCall(WelsanorCall call) {
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return false;
        }
        if (mWelsanorLibCore == null) return false;
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return false;
        }
        if (call == null) return false;
        return mWelsanorLibCore.pauseCall(call);
    }

    public void playDtmf(ContentResolver r, char dtmf) {
        Log.d(TAG, String.format("playDtmf(%c)", dtmf));
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return;
        }
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return;
        }

        // On exécute ce qui est après, que si le son est activé
        // dans les settings
        try {
            // Missing the setting throws SettingNotFoundException, which is swallowed, so the tone
            // still plays in that case.
            if (Settings.System.getInt(r, Settings.System.DTMF_TONE_WHEN_DIALING) == 0) {
                return;
            }
        } catch (Settings.SettingNotFoundException e) {}

        if (mWelsanorLibCore != null) {
            mWelsanorLibCore.playDtmf(dtmf, -1);
        }
    }

    /**
     * Replaces the app listener each time, but creates the service monitor only once. This is the
     * step that starts registration, after which registrationState moves the stage to Connect.
     */
    public void registerCallService(DMSCallCoreListener listener) {
        mDMSCallCoreListener = listener;

        if (mServiceMonitor == null) {
            initializeServiceMonitorForCall();
        }

        // If the core was never started, mWelsanorLibCore is null here and this line throws.
        // Callers must run start() or the push path first.
        mWelsanorLibCore.registerSIPToWelsanor(mSipUser, mSipSecret, mDomain, mPort, mProtocol);
    }

    public boolean resumeCall(WelsanorCall call) {
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return false;
        }
        if (mWelsanorLibCore == null) return false;
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return false;
        }
        if (call == null) return false;
        return mWelsanorLibCore.resumeCall(call);
    }

    /**
     * At any stage other than Connect this only logs, so callState's routing calls have no effect
     * before registration.
     */
    public void routeAudioToReceiver() {
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return;
        }
        routeAudioToSpeakerHelper(false);
    }

    public void routeAudioToSpeaker() {
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return;
        }
        routeAudioToSpeakerHelper(true);
    }

    public void sendDtmf(char number) {
        Log.d(TAG, String.format("sendDtmf(%c)", number));
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return;
        }
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return;
        }
        // DTMF is sent only while the core reports an active call. Otherwise it is silently
        // skipped.
        if (mWelsanorLibCore != null && mWelsanorLibCore.isIncall()) {
            mWelsanorLibCore.sendDtmf(number);
        }
    }

    public boolean setDeviceRotation(int rotation) {
        Log.d(TAG, "setDeviceRotation, rotation: " + rotation + ", mOrientationChecker: " + mOrientationChecker);
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return false;
        }
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return false;
        }
        // A rotation equal to the last one sent returns false without touching the core. Example:
        // 90 followed by 90 sends once, and the second call returns false.
        if (mOrientationChecker == rotation) {
            return false;
        }
        mOrientationChecker = rotation;
        Log.d(TAG, "acutually calling mDc.setDeviceRotation(rotation): " + rotation);
        mWelsanorLibCore.setDeviceRotationDLibCore(rotation);
        return true;
    }

    /**
     * Forwards the window without a null check on the core, which the stage check assumes already
     * exists.
     */
    public void setPreviewWindow(Object wv) {
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return;
        }
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return;
        }
        mWelsanorLibCore.setPreviewWindowDLibCore(wv);
    }

    public void setStaticPicture(String path) {
        Log.d(TAG, String.format("setStaticPicture(%s)", path));
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return;
        }
        if (mWelsanorLibCore == null) return;
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return;
        }
        mWelsanorLibCore.setStaticPicture(path);
    }

    public void setVideoDevice(int id) {
        Log.d(TAG, String.format("setVideoDevice(%d)", id));
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return;
        }
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return;
        }
        mWelsanorLibCore.setVideoDeviceDLibCore(id);
    }

    public void setVideoWindow(Object wv) {
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return;
        }
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return;
        }
        mWelsanorLibCore.setVideoWindowDLibCore(wv);
    }

    @Override
    public void setupCoreInfo(List<String> coreInfo) {
        if (coreInfo.size() == 2) {
            mCallSdkStage = CallSdkStage.Activation;
            mToken = coreInfo.get(0);
            mPrimaryHost = coreInfo.get(1);
            mBackupHost = FrsipRequestQueue.getBackupHostAddress();
            mDomain = mPrimaryHost;
        } else if (coreInfo.size() == 4) {
            // Push
            mCallSdkStage = CallSdkStage.Activation;
            mSipUser = coreInfo.get(0);
            CallCoreDataStore.setSipUsername(mContext, mSipUser);
            mSipSecret = coreInfo.get(1);
            CallCoreDataStore.setSipPassword(mContext, mSipSecret);
            mToken = coreInfo.get(2);
            mPrimaryHost = coreInfo.get(3);
            mBackupHost = FrsipRequestQueue.getBackupHostAddress();
            mDomain = mPrimaryHost;
        } else {
            Log.e(TAG, "Invalid core info when setting up module core");
        }
    }

    /**
     * Removes a call from the conference. When the current call sits outside the conference, it is
     * paused around the removal and resumed afterwards. Example: with call A active outside and
     * call B in the conference, splitting B pauses A, removes B, then resumes A.
     */
    public void splitCall(WelsanorCall call) {
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return;
        }
        if (mWelsanorLibCore == null) return;
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return;
        }
        if (call == null) return;

        WelsanorCall pausedCall = null;
        if (mWelsanorLibCore.getCurrentCall() != null && !mWelsanorLibCore.getCurrentCall().isInConference()) {
            pausedCall = mWelsanorLibCore.getCurrentCall();
            mWelsanorLibCore.pauseCall(pausedCall);
        }


        mWelsanorLibCore.removeFromConference(call);

        if (pausedCall != null)
            mWelsanorLibCore.resumeCall(pausedCall);
    }

    /**
     * Requires the Activation stage. The stage becomes Starting after initCallSDK returns, even
     * when core creation failed.
     */
    public void start(Configuration config) {
        Log.d(TAG, String.format("start(%s)", config));

        if (mCallSdkStage != CallSdkStage.Activation) {
            Log.e(TAG, "SDK not activated");
            return;
        }

        initCallSDK(config);
        mCallSdkStage = CallSdkStage.Starting;

    }

    public void stopDtmf() {
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return;
        }
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return;
        }
        if (mWelsanorLibCore != null) {
            mWelsanorLibCore.stopDtmf();
        }
    }

    public void terminateAllCalls() {
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return;
        }
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return;
        }
        if (mWelsanorLibCore != null) {
            mWelsanorLibCore.terminateAllCalls();
        }
    }

    public void terminateCall(WelsanorCall aCall) {
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return;
        }
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return;
        }
        if (mWelsanorLibCore != null) {
            mWelsanorLibCore.terminateCall(aCall);
        }
    }

    /**
     * Unlike most methods, it checks for a null core before the stage check. The order has no
     * effect on the result.
     */
    public void terminateConference() {
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return;
        }
        if (mWelsanorLibCore == null) return;
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return;
        }
        mWelsanorLibCore.terminateConference();
    }

    public void transferBlindCall(WelsanorCall call, String uri) {
        Log.d(TAG, String.format("transferBlindCall(%s)", uri));
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return;
        }
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return;
        }
        if (mWelsanorLibCore != null) {
            mWelsanorLibCore.transferCall(call, uri);
        }
    }

    public void transferCallToAnother(WelsanorCall dest, WelsanorCall src) {
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return;
        }
        if (mWelsanorLibCore == null) return;
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return;
        }

        mWelsanorLibCore.transferCallToAnother(dest, src);
    }

    /**
     * Builds an address with an empty display name and places a new outgoing call to the given
     * target through the private newOutgoingCall, which normalizes it first.
     */
    public void transferConsultativeCall(String ip, boolean cameraOn) {
        Log.d(TAG, String.format("transferConsultativeCall(%s, %b)", ip, cameraOn));
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return;
        }
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return;
        }

        AddressType address = new AddressText(mContext, null);
        address.setDisplayedName("");
        address.setText(ip);

        if (mWelsanorLibCore == null) return;
        newOutgoingCall(address, cameraOn);
    }

    /**
     * Returns the core's result, or -1 when a check fails or no core exists.
     */
    public int updateCall(WelsanorCall call) {
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return -1;
        }
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return -1;
        }
        if (mWelsanorLibCore != null) {
            return mWelsanorLibCore.updateCallDLibCore(call);
        }
        return -1;
    }

    /**
     * Derives frame rate, video size and bandwidth from one call-rate value through Utils. Upload
     * and download receive the same bandwidth.
     */
    public void updateCallRate(int callRate) {
        Log.d(TAG, String.format("updateCallRate(%d)", callRate));
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return;
        }
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return;
        }

        if (mWelsanorLibCore != null) {
            mWelsanorLibCore.setPreferredFramerate(Utils.fpsForCallRate(callRate));
            mWelsanorLibCore.setPreferredVideoSize(Utils.videoSizeForCallRate(callRate));
            mWelsanorLibCore.setUploadBandwidth(Utils.bandwidthForCallRate(callRate));
            mWelsanorLibCore.setDownloadBandwidth(Utils.bandwidthForCallRate(callRate));
        }
        return;
    }

    /**
     * Performs no stage or validation check and passes the current core straight through.
     */
    public List<WelsanorCall> getWelsanorCalls() {
        return getWelsanorCalls(mWelsanorLibCore);
    }

    /**
     * Requests transient, non-exclusive focus on the voice-call stream, and sets the flag only on
     * a grant.
     */
    private void requestAudioFocus() {
        if (!mAudioFocused) {
            int res = mAudioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            Log.d(TAG, "Audio focus requested: " + (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED ? "Granted" : "Denied"));
            if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                mAudioFocused = true;
            }
        }
    }

    /**
     * Checks only the stage, then has the core update the given call with the enable flag.
     */
    public void updateCall(WelsanorCall inCall, boolean enable) {
        Log.d(TAG, String.format("updateCall(%b)", enable));
        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return;
        }
        if (inCall == null) return;

        mWelsanorLibCore.updateCall(inCall, enable);
    }

    /**
     * Strips spaces, parentheses and hyphens from a dialled number but keeps everything from the @
     * onward. Example: (555) 123-4567@domain becomes 5551234567@domain. Voicemail-Centre and
     * targets containing Conference- are left untouched so their hyphens survive.
     */
    private void newOutgoingCall(AddressType address, boolean videoEnabled) {
        if (!isApiValidated()) {
            Log.e(TAG, "API call is not available");
            return;
        }

        if (mWelsanorLibCore == null) return;

        if (mCallSdkStage != CallSdkStage.Connect) {
            Log.e(TAG, "SDK not connected");
            return;
        }

        String to_origin = address.getText().toString();
        if (!to_origin.equals("Voicemail-Centre") && !to_origin.contains("Conference-")) {
            to_origin = to_origin.trim();
            to_origin = to_origin.replace(" ", "");
            to_origin = to_origin.replace("(", "");
            to_origin = to_origin.replace(")", "");

            int to_indextoSip = to_origin.indexOf("@");
            if (to_origin.contains("@")) {
                String to = to_origin.substring(to_indextoSip, to_origin.length());
                String to_phone = to_origin.substring(0, to_origin.indexOf("@"))
                        .replace("-", "");
                to_origin = to_phone + to;
            } else {
                to_origin = to_origin.replace("-", "");
            }

            address.setText(to_origin);
        }

        initiateCall(address, videoEnabled);

    }

    // Checks natively whether the SDK API may be used; the native library's stand-in (stubs/) never
    // validates it.
    private boolean isApiValidated() {
        // Every gated public method consults this before its stage check, so a false result turns
        // those methods into logged no-ops that return their failure value.
        return WelsanorMobileCallSdkNative.isApiValidated();
    }

}

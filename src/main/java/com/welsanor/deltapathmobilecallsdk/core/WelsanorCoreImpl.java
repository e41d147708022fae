/*
 * Wraps a native calling core in a Java object. The first constructor asks native code to build
 * the core and keeps the returned handle in nativePtr. Most public methods then pass that handle,
 * plus handles unwrapped from call, params, address and payload-type wrappers, to a private native
 * method. Setting a Context reloads media plugins from the app's native library directory and
 * fetches the AudioManager, which speaker routing uses when the native core does not handle it.
 * Login runs as a chain: loginToWelsanor stores the credentials, a version-check thread queries
 * the server, and a login thread may then retry the native login. destroy frees the core and
 * zeroes the handle.
 */
package com.welsanor.deltapathmobilecallsdk.core;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

import com.welsanor.deltapathmobilecallsdk.util.Utils;
import com.welsanor.deltapathmobilesdk.mediastream.MediaStreamerFactory;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves both interfaces from one object. The methods whose names end in DLibCore or DCore, plus
 * iterateTasks, delegate to the WelsanorCore-side methods, so both views share the same native
 * handle and the same speaker flags.
 */
public class WelsanorCoreImpl implements WelsanorCore, WelsanorLibCore {

    /**
     * Log tag, used here only by the message written after a payload type is enabled.
     */
    private static final String TAG = "D_SDK";

    /**
     * Passed as the channel count when a caller does not give one. The two-argument
     * findPayloadType overload fills it in before reaching native code.
     */
    static int FIND_PAYLOAD_IGNORE_CHANNELS = -1;
    /**
     * Passed as the clock rate by the one-argument findPayloadType. For example,
     * findPayloadType("x") becomes findPayloadType("x", -1), which becomes the native lookup with
     * rate -1 and channels -1.
     */
    static int FIND_PAYLOAD_IGNORE_RATE = -1;

    /**
     * Every private native method that takes a long nativePtr first expects the handle returned by
     * newWelsanorCore. The extra long arguments are handles taken from the matching wrapper
     * objects.
     */
    private native void initialize(long nativePtr);

    private native void delete(long nativePtr);

    private native void iterate(long nativePtr);

    private native void playDtmf(long nativePtr, char dtmf, int duration);

    private native void stopDtmf(long nativePtr);

    private native String getStunServer(long nativePtr);

    private native void setStunServer(long nativePtr, String server);

    private native int setVideoDevice(long nativePtr, int id);

    private native int getVideoDevice(long nativePtr);

    private native void setDeviceRotation(long nativePtr, int rotation);

    private native void setPreviewWindowId(long nativePtr, Object view);

    private native void setVideoWindowId(long nativePtr, Object view);

    private native void setVideoPolicy(long nativePtr, boolean autoAccept, boolean autoInitiate);

    /**
     * Builds the native core and returns its handle. Both config paths may be null when the
     * constructor got null files. The listener, Auth and context objects are passed through
     * untouched.
     */
    private native long newWelsanorCore(WelsanorCoreListener listener, String userConfig, String factoryConfig, Object Auth, Object context);

    /**
     * Zero means there is no native core: either the context-only constructor was used or destroy
     * has run. Only the methods that call isValid reject that state; the others pass zero straight
     * to native code.
     */
    protected long nativePtr = 0;

    /**
     * Native and public, with no handle argument, so it can be called on an instance that has no
     * native core.
     */
    @Override
    public native void setDebugModeFileName(boolean enabled, String filePath);

    private native boolean isMicMuted(long nativePtr);

    private native void muteMic(long nativePtr, boolean val);

    private native boolean isInConference(long nativePtr);

    private native boolean enterConference(long nativePtr);

    private native void leaveConference(long nativePtr);

    private native void addToConference(long nativePtr, long call);

    private native void removeFromConference(long nativePtr, long call);

    private native int updateCall(long nativePtr, long call, long params);

    private native void acceptCall(long nativePtr, long call);

    private native long createCallParams(long nativePtr, long call);

    private native void acceptCallWithParams(long nativePtr, long call, long params);

    /**
     * Returns the new call object, or null on failure. The public wrapper turns null into a
     * WelsanorCoreException.
     */
    private native Object inviteAddressWithParams(long nativePtr, long cPtr, long params);

    private native int pauseCall(long nativePtr, long call);

    private native int resumeCall(long nativePtr, long call);

    private native void terminateCallWithCall(long nativePtr, long call);

    private native void declineCallWithReason(long nativePtr, long call, int reason);

    private native void reloadMsPlugins(long nativePtr, String path);

    private native void enableEchoCancellation(long nativePtr, boolean enable);

    private native void forceSpeakerState(long nativePtr, boolean speakerOn);

    private native void enableVideo(long nativePtr, boolean vcapEnabled, boolean displayEnabled);

    private native int sendDtmfs(long nativePtr, String dtmfs);

    private native void sendDtmf(long nativePtr, char dtmf);

    private native boolean isNetworkStateReachable(long nativePtr);

    private native void terminateConference(long nativePtr);

    private native Object getMSFactory(long ptr);

    private native void setPreferredVideoSize(long nativePtr, int width, int height);

    private native void setPreferredVideoSizeByName(long nativePtr, String sizeName);

    private native void setPreferredFramerate(long nativePtr, float fps);

    /**
     * Returns an array of raw payload-type handles, which getVideoCodecs wraps one by one.
     */
    private native long[] listVideoPayloadTypes(long nativePtr);

    private native int enablePayloadType(long nativePtr, long readPtr, boolean enabled);

    /**
     * Returns a payload-type handle, or 0 when nothing matches. A rate or channel count of -1
     * comes from the IGNORE constants.
     */
    private native long findPayloadType(long nativePtr, String mime, int clockRate, int channels);

    private native void setPayloadTypeNumber(long nativePtr, long readPtr, int number);

    private native int getPayloadTypeNumber(long nativePtr, long readPtr);

    private native long[] listAudioPayloadTypes(long nativePtr);

    private native int transferCall(long nativePtr, long call, String referTo);

    private native int transferCallToAnother(long nativePtr, long ots, long dest);

    private native void addListener(long nativePtr, WelsanorCoreListener listener);

    private native void removeListener(long nativePtr, WelsanorCoreListener listener);

    private native void setSignalingTransportPorts(long nativePtr, int sipUdpPort, int sipTcpPort, int sipTlsPort);

    private native int getSignalingTransportPort(long nativePtr, int port);

    private native boolean isInCall(long nativePtr);

    /**
     * These HTTP-side natives take no core handle. Their results come back only through the
     * supplied WelsanorHttpListener callbacks.
     */
    private native void login(String userName, String password, String domain, String devToken, WelsanorHttpListener listener);

    private native void checkVersion(String domain, WelsanorHttpListener listener);

    private native void requestHttp();

    private native int getUploadBandwidth(long nativePtr);

    private native int getDownloadBandwidth(long nativePtr);

    private native String getLibCoreVersion();

    private native String getWelsanorSDKVersion();

    private native void setUploadBandwidth(long nativePtr, int uploadBW);

    private native void setDownloadBandwidth(long nativePtr, int download_bw);

    private native void registerSIP(long nativePtr, String sipDomain, String password, String userName, String authName, String transport);

    private native String getWelsanorToken();

    /**
     * Returns whether one login attempt succeeded; executeLogin repeats the call while this is
     * false, up to three times.
     */
    private native boolean loginToWelsanor(String userName, String password, String domain, String registrationId, String os_version,
                                            String budel_id, String model, String device_uuid, String
                                                    version, String device_name, String device);

    private native boolean signOutDServer(long nativePtr, String budelID, String device_uuid, String domain);

    private native boolean loginToDServer(long nativePtr, String userName, String password, String domain, String deviceToken,
                                          String budel_id, String model, String os_version,
                                          String version, String deviceName, String device, String userID);

    private native String[] initIMServer(String userName, String domain);

    private native void setFirewallPolicy(long nativePtr, int policy);

    private native void setIncomingTimeout(long nativePtr, int timeout);

    private native void initiateCall(long nativePtr, String phoneNumber, String account, boolean autoAccept);

    /**
     * The native side returns a ready-made call object. Callers cast it to WelsanorCall, and it
     * can be null when there is no current call.
     */
    private native Object getCurrentCall(long nativePtr);

    private native Object getCall(long nativePtr, int i);

    private native int getCallsNb(long nativePtr);

    private native int updateCallVideoState(long nativePtr, long call, boolean enabled);

    private native void setMediaEncryption(long nativePtr, int mediaEncryption);

    /**
     * Returns an already-built proxy config object rather than a handle, so no wrapping is needed.
     */
    private native WelsanorProxyConfig getDefaultProxyConfig(long nativePtr);

    private native int updateCurrentCall(long nativePtr);

    private native int getConferenceSize(long nativePtr);

    private native void answerCall(long nativePtr);

    private native void clearProxyConfigs(long nativePtr);

    private native void declineCall(long nativePtr);

    private native void setRingback(long nativePtr, String path);

    private native void setStaticPicture(long nativePtr, String path);

    private native void terminateAllCalls(long nativePtr);

    private native void terminateCall(long nativePtr);

    /**
     * The listener and the config paths go to native code, which creates the core. setContext runs
     * only after nativePtr is assigned, because it reloads plugins through that handle.
     */
    public WelsanorCoreImpl(WelsanorCoreListener listener, File userConfig, File factoryConfig, Object Auth, Object context) throws IOException {
        this.mListener = listener;
        // getCanonicalPath resolves relative parts and links. Its IOException propagates out of
        // the constructor, so no native core is created when either path fails.
        String config_path = (userConfig == null) ? null : userConfig.getCanonicalPath();
        String factory_config_path = (factoryConfig == null) ? null : factoryConfig.getCanonicalPath();
        nativePtr = newWelsanorCore(listener, config_path, factory_config_path, Auth, context);
        // Casts context to android.content.Context, so a non-Context object fails here with a
        // ClassCastException after the native core already exists.
        setContext(context);
    }

    /**
     * Builds a wrapper with no native core: nativePtr stays 0 and the AudioManager is not fetched.
     * Speaker routing still works, because routeAudioToSpeakerHelper fetches the AudioManager
     * lazily.
     */
    public WelsanorCoreImpl(Object context) {
        mContext = (Context) context;
    }

    /**
     * Guard used by iterate, getDefaultProxyConfig, clearProxyConfigs, enablePayloadType, the
     * three-argument findPayloadType, getCurrentCall, terminateCall, acceptCall, isIncall,
     * enableEchoCancellation and registerSIPToWelsanor. It also throws on a context-only instance,
     * even though nothing was destroyed.
     */
    private void isValid() {
        if (nativePtr == 0) {
            throw new RuntimeException("object already destroyed");
        }
    }

    /**
     * Synchronized on this object, like iterate and destroy, so a listener is never added while
     * another synchronized call on this object is running.
     */
    @Override
    public synchronized void addListener(WelsanorCoreListener listener) {
        addListener(nativePtr, listener);
    }

    @Override
    public synchronized void removeListener(WelsanorCoreListener listener) {
        removeListener(nativePtr, listener);
    }

    /**
     * Starts the native core without the isValid guard, so a zero handle reaches native code
     * unchecked.
     */
    @Override
    public void initializeDCore() {
        initialize(nativePtr);
    }

    /**
     * Meant to be called repeatedly by the host. It shares this object's lock with destroy, so
     * destroy cannot zero the handle between the check and the native iteration.
     */
    @Override
    public synchronized void iterate() {
        isValid();
        iterate(nativePtr);
    }

    @Override
    public synchronized void playDtmf(char dtmf, int duration) {
        playDtmf(nativePtr, dtmf, duration);
    }

    @Override
    public synchronized void stopDtmf() {
        stopDtmf(nativePtr);
    }

    @Override
    public String getStunServer() {
        return getStunServer(nativePtr);
    }

    @Override
    public void setStunServer(String server) {
        // A null server is ignored and the previously set STUN server stays in place.
        if (server == null)
            return;
        setStunServer(nativePtr, server);
    }

    @Override
    public void setRootCA(String path) {

    }

    @Override
    public void setRootCAData(String data) {

    }

    @Override
    public synchronized void setVideoDevice(int id) {
        setVideoDevice(nativePtr, id);
    }

    @Override
    public int getVideoDevice() {
        return getVideoDevice(nativePtr);
    }

    @Override
    public int updateCall(WelsanorCall call, WelsanorCallParams params) {
        // Null params become handle 0, which is how updateCallDLibCore sends an update without
        // params. The call must be a WelsanorCallImpl: a null call throws NullPointerException and
        // another implementation throws ClassCastException.
        return updateCall(nativePtr, ((WelsanorCallImpl) call).nativePtr, (params == null) ? 0 : ((WelsanorCallParamsImpl) params).nativePtr);
    }

    @Override
    public void setDnsServers(String[] servers) {

    }

    @Override
    public synchronized void setDeviceRotation(int rotation) {
        setDeviceRotation(nativePtr, rotation);
    }

    @Override
    public synchronized void setPreviewWindow(Object view) {
        setPreviewWindowId(nativePtr, view);
    }

    @Override
    public void setContext(Object context) {
        // Assigns mContext inside the expression, then reloads media plugins from the
        // application's native library directory. This needs a valid nativePtr, since
        // reloadMsPlugins forwards it.
        reloadMsPlugins((mContext = (Context) context).getApplicationInfo().nativeLibraryDir);
        // Caches the system audio service for later speaker routing.
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public synchronized void setVideoWindow(Object view) {
        setVideoWindowId(nativePtr, view);
    }

    @Override
    public void setVideoPolicy(boolean autoAccept, boolean autoInitiate) {
        setVideoPolicy(nativePtr, autoAccept, autoInitiate);
    }

    @Override
    public void setSignalingTransportPorts(Transports transports) {
        // Sends the three port fields to native code in the order UDP, TCP, TLS.
        setSignalingTransportPorts(nativePtr, transports.udp, transports.tcp, transports.tls);
    }

    @Override
    public void setZrtpSecretsCache(String path) {

    }

    @Override
    public synchronized Transports getSignalingTransportPorts() {
        // Fills a fresh Transports with three separate native lookups. All three run under this
        // object's lock.
        Transports t = new Transports();
        // transport ids: 0 = UDP, 1 = TCP, 3 = TLS
        t.udp = getSignalingTransportPort(nativePtr, 0);
        t.tcp = getSignalingTransportPort(nativePtr, 1);
        t.tls = getSignalingTransportPort(nativePtr, 3);
        return t;
    }

    @Override
    public WelsanorCore.GlobalState getGlobalState() {
        return null;
    }

    @Override
    public WelsanorProxyConfig createProxyConfig() {
        return null;
    }

    @Override
    public WelsanorProxyConfig createProxyConfig(String identity, String proxy, String route, boolean enableRegister) {
        return null;
    }

    @Override
    public void addProxyConfig(WelsanorProxyConfig proxyCfg) {

    }

    @Override
    public void setDefaultProxyConfig(WelsanorProxyConfig proxyCfg) {

    }

    @Override
    public WelsanorProxyConfig getDefaultProxyConfig() {
        // Throws once the core is destroyed. isMyself relies on this method to get the local
        // identity.
        isValid();
        return getDefaultProxyConfig(nativePtr);
    }

    @Override
    public WelsanorProxyConfig[] getProxyConfigList() {
        return new WelsanorProxyConfig[0];
    }

    @Override
    public void clearProxyConfigs() {
        isValid();
        clearProxyConfigs(nativePtr);
    }

    @Override
    public void removeProxyConfig(WelsanorProxyConfig proxyCfg) {

    }

    @Override
    public void addAuthInfo(WelsanorAuthInfo info) {

    }

    @Override
    public int migrateToMultiTransport() {
        return 0;
    }

    @Override
    public void clearAuthInfos() {

    }

    @Override
    public boolean dnsSrvEnabled() {
        return false;
    }

    @Override
    public void enableDnsSrv(boolean enable) {

    }

    @Override
    public WelsanorCall findCallFromUri(String uri) {
        return null;
    }

    @Override
    public WelsanorAddress[] findContactsByChar(String startWith, boolean caseSensitive) {
        return new WelsanorAddress[0];
    }

    @Override
    public PayloadType[] getAudioCodecs() {
        // Native code returns raw handles. A null array is passed on as null, not as an empty
        // array.
        long[] nativeArray = listAudioPayloadTypes(nativePtr);
        if (nativeArray == null) return null;
        // Each call builds new PayloadTypeImpl wrappers, so wrappers from two calls are different
        // objects even for the same codec.
        PayloadType[] array = new PayloadType[nativeArray.length];
        for (int i = 0; i < array.length; i++) {
            array[i] = new PayloadTypeImpl(nativeArray[i]);
        }
        return array;
    }

    @Override
    public PayloadType[] getVideoCodecs() {
        // Same wrapping as getAudioCodecs, but over the video list.
        long[] nativeArray = listVideoPayloadTypes(nativePtr);
        if (nativeArray == null) return null;

        PayloadType[] array = new PayloadType[nativeArray.length];
        for (int i = 0; i < array.length; i++) {
            array[i] = new PayloadTypeImpl(nativeArray[i]);
        }
        return array;
    }

    @Override
    public void setAudioCodecs(PayloadType[] codecs) {

    }

    @Override
    public void setVideoCodecs(PayloadType[] codecs) {

    }

    @Override
    public void enablePayloadType(PayloadType pt, boolean enable) throws WelsanorCoreException {
        // Any nonzero native result is treated as failure and throws with the payload type's
        // string form. pt must be a PayloadTypeImpl.
        isValid();
        if (enablePayloadType(nativePtr, ((PayloadTypeImpl) pt).nativePtr, enable) != 0) {
            throw new WelsanorCoreException ("cannot enable payload type [" + pt + "]");
        }

        // Reached only on success, and logged at error level with the codec's mime type.
        Log.e(TAG, "Payload of type > mime: " + pt.getMime() + " enabled.");
    }

    @Override
    public void setPayloadTypeNumber(PayloadType pt, int number) {
        setPayloadTypeNumber(nativePtr, ((PayloadTypeImpl) pt).nativePtr, number);
    }

    @Override
    public PayloadType findPayloadType(String mime) {
        // Delegates with the rate ignored, and the next overload adds an ignored channel count.
        return findPayloadType(mime, FIND_PAYLOAD_IGNORE_RATE);
    }


    @Override
    public synchronized PayloadType findPayloadType(String mime, int clockRate, int channels) {
        isValid();
        long ptAddr = findPayloadType(nativePtr, mime, clockRate, channels);
        // A zero handle from native code means no match, so null is returned instead of a wrapper.
        if (ptAddr == 0)
            return null;
        return new PayloadTypeImpl(ptAddr);
    }

    @Override
    public PayloadType findPayloadType(String mime, int clockRate) {
        // Fills in the ignored channel count and goes through the synchronized, validity-checked
        // lookup.
        return findPayloadType(mime, clockRate, FIND_PAYLOAD_IGNORE_CHANNELS);
    }

    @Override
    public WelsanorNatPolicy createNatPolicy() {
        return null;
    }

    @Override
    public void setNatPolicy(WelsanorNatPolicy policy) {

    }

    @Override
    public void refreshRegisters() {

    }

    @Override
    public String getPrimaryContact() {
        return null;
    }

    @Override
    public String getPrimaryContactUsername() {
        return null;
    }

    @Override
    public String getPrimaryContactDisplayName() {
        return null;
    }

    @Override
    public synchronized WelsanorCall[] getCalls() {
        // The array size is the call count read at the start. Each slot is then filled by index
        // and cast to WelsanorCall.
        int nb = getCallsNb(nativePtr);
        WelsanorCall[] list = new WelsanorCall[nb];
        for (int i = 0; i < nb; i++) {
            list[i] = (WelsanorCall) getCall(nativePtr, i);
        }
        return list;
    }

    @Override
    public int getCallsNb() {
        // Same native count as getCallsNumber; getCallsNumberDLibCore goes through that one.
        return getCallsNb(nativePtr);
    }

    @Override
    public int getCallsNumber() {
        return getCallsNb(nativePtr);
    }

    @Override
    public WelsanorCallLog[] getCallLogs() {
        return new WelsanorCallLog[0];
    }

    @Override
    public void clearCallLogs() {

    }

    @Override
    public WelsanorCallLog createCallLog(WelsanorAddress from, WelsanorAddress to, CallDirection direction,
            int duration, long startTime, long connectedTime, WelsanorCallLog.CallStatus status,
            boolean videoEnabled, float quality) {
        return null;
    }

    @Override
    public void removeCallLog(WelsanorCallLog log) {

    }

    @Override
    public WelsanorCall getCurrentCall() {
        // Throws when destroyed and can return null. The speaker methods both call this first, so
        // they also throw on a destroyed core.
        isValid();
        return (WelsanorCall) getCurrentCall(nativePtr);
    }

    @Override
    public int getMissedCallsCount() {
        return 0;
    }

    @Override
    public void resetMissedCallsCount() {

    }

    @Override
    public boolean soundResourcesLocked() {
        return false;
    }

    @Override
    public WelsanorCall invite(WelsanorAddress address) {
        return null;
    }

    @Override
    public WelsanorCall inviteAddressWithParams(WelsanorAddress address, WelsanorCallParams params) throws WelsanorCoreException {
        // Unwraps the address and params into handles. Both must be the Impl classes and non-null,
        // or the cast or field access fails before native code runs.
        long cPtr = ((WelsanorAddressImpl) address).nativePtr;
        long pPtr = ((WelsanorCallParamsImpl) params).nativePtr;

        WelsanorCall call = (WelsanorCall) inviteAddressWithParams(nativePtr, cPtr, pPtr);

        // Native code signals failure with null, which becomes a checked exception naming the
        // target address.
        if (call == null) {
            throw new WelsanorCoreException("Unable to invite with params " + address.asString());
        }

        return call;
    }

    @Override
    public WelsanorCall invite(String uri) {
        return null;
    }

    @Override
    public WelsanorAddress interpretUrl(String url) {
        return null;
    }

    @Override
    public WelsanorCall startReferedCall(WelsanorCall referedCall, WelsanorCallParams params) {
        return null;
    }

    @Override
    public void terminateAllCalls() {
        // Acts on every call known to the native core, with no per-call handle passed.
        terminateAllCalls(nativePtr);
    }

    @Override
    public int updateCurrentCall() {
        return updateCurrentCall(nativePtr);
    }

    @Override
    public boolean pauseAllCalls() {
        return false;
    }

    @Override
    public void setRing(String path) {

    }

    @Override
    public void setRingback(String path) {
        // setRingback and setRingbackToneFile both set the same native ringback path.
        setRingback(nativePtr, path);
    }

    @Override
    public void setRingbackToneFile(String path) {
        setRingback(nativePtr, path);
    }

    @Override
    public void setRemoteRingbackTone(String file) {

    }

    @Override
    public void setCallErrorTone(Reason reason, String path) {

    }

    /**
     * Works out the final speaker state, stores it, then picks who routes the audio. Example: with
     * the always-on flag set, enableSpeaker(false) becomes true. If the current call is in
     * StreamsRunning and its audio codec's mime is "DVC-2", the native forceSpeakerState gets
     * true; otherwise the AudioManager turns the speakerphone on.
     */
    @Override
    public void enableSpeaker(boolean value) {
        boolean forceSpeaker = false;
        WelsanorCall currentCall = getCurrentCall();

        // The always-on flag only blocks turning the speaker off; a request to turn it on passes
        // through unchanged.
        if (value == false && this.mSpeakerphoneAlwaysOn) {
            value = true;
        }
        // Stored before routing, so isSpeakerEnabled reports the requested state even when routing
        // is skipped for lack of a Context.
        this.mSpeakerEnabled = value;

        // DVC-2 calls have their speaker state switched by the native core
        boolean isInCall = (currentCall != null) && (currentCall.getState() == WelsanorCall.State.StreamsRunning);
        if (isInCall) {
            WelsanorCallParams params = currentCall.getCurrentParams();
            // Each null step (params, codec) leaves forceSpeaker false, so routing falls back to
            // the AudioManager.
            if (params != null) {
                PayloadType payload = params.getUsedAudioCodec();
                if (payload != null) {
                    String mime = payload.getMime();
                    forceSpeaker = isInCall && "DVC-2".equals(mime);
                }
            }
        }
        if (forceSpeaker) {
            forceSpeakerState(nativePtr, value);
        } else {
            routeAudioToSpeakerHelper(value);
        }
    }

    @Override
    public boolean isSpeakerEnabled() {
        // Reports the last value stored by enableSpeaker or enableSpeakerDCore after the always-on
        // override, not the AudioManager's live state.
        return mSpeakerEnabled;
    }

    /**
     * Does nothing until a Context is set. If mAudioManager is not yet set, it is fetched from
     * mContext first.
     */
    public void routeAudioToSpeakerHelper(boolean speakerOn){
        if (!contextInitialized()) return;
        if (mAudioManager == null) mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Changes the platform speakerphone setting for the whole app, not only for the current
        // call.
        mAudioManager.setSpeakerphoneOn(speakerOn);
    }


    @Override
    public boolean isMicMuted() {
        return isMicMuted(nativePtr);
    }

    @Override
    public void muteMic(boolean isMuted) {
        muteMic(nativePtr, isMuted);
    }

    @Override
    public void adjustSoftwareVolume(int delta) {

    }

    @Override
    public boolean isVideoEnabled() {
        return false;
    }

    @Override
    public boolean isVideoSupported() {
        return false;
    }

    @Override
    public void enableVideo(boolean vcapEnabled, boolean displayEnabled) {
        enableVideo(nativePtr, vcapEnabled, displayEnabled);
    }

    @Override
    public void enableVideo(boolean enable) {
        // Turns capture and display on or off together.
        enableVideo(enable, enable);
    }

    @Override
    public void setPreferredVideoSize(VideoSize videoSize) {
        // Sends the width and height fields of the given size as separate integers.
        setPreferredVideoSize(nativePtr, videoSize.width, videoSize.height);
    }


    @Override
    public void setPreferredVideoSizeByName(String sizeName) {
        setPreferredVideoSizeByName(nativePtr, sizeName);
    }

    @Override
    public void setPreferredFramerate(float fps) {
        setPreferredFramerate(nativePtr, fps);
    }

    @Override
    public VideoSize getPreferredVideoSize() {
        return null;
    }

    @Override
    public float getPreferredFramerate() {
        return 0;
    }

    @Override
    public void setSpeakerphoneAlwaysOn(boolean speakerphoneAlwaysOn) {
        // Stored only; the current audio route is unchanged until the next enableSpeaker or
        // enableSpeakerDCore call applies it.
        mSpeakerphoneAlwaysOn = speakerphoneAlwaysOn;
    }

    @Override
    public MediaStreamerFactory getMSFactory() {
        // The native side returns an object that is cast to MediaStreamerFactory.
        return (MediaStreamerFactory) getMSFactory(nativePtr);
    }

    @Override
    public boolean getUseSipInfoForDtmfs() {
        return false;
    }

    @Override
    public void setUseSipInfoForDtmfs(boolean use) {

    }

    @Override
    public boolean getUseRfc2833ForDtmfs() {
        return false;
    }

    @Override
    public void setUseRfc2833ForDtmfs(boolean use) {

    }

    @Override
    public boolean getVideoAutoAcceptPolicy() {
        return false;
    }

    @Override
    public boolean getVideoAutoInitiatePolicy() {
        return false;
    }

    @Override
    public String[] getSupportedVideoSizes() {
        return new String[0];
    }

    @Override
    public String getVideoPreset() {
        return null;
    }

    @Override
    public void setVideoPreset(String preset) {

    }

    @Override
    public synchronized boolean pauseCall(WelsanorCall call) {
        // A native result of 0 means success and is reported as true; any other code becomes
        // false.
        return pauseCall(nativePtr, ((WelsanorCallImpl) call).nativePtr) == 0;
    }

    @Override
    public synchronized boolean resumeCall(WelsanorCall call) {
        // Same convention as pauseCall: 0 from native code means the call resumed.
        return resumeCall(nativePtr, ((WelsanorCallImpl) call).nativePtr) == 0;
    }

    @Override
    public void terminateCall(WelsanorCall call) {
        // The validity check runs before the null test, so a destroyed core throws even for a null
        // call; a null call on a live core is ignored.
        isValid();
        if (call != null) terminateCallWithCall(nativePtr, ((WelsanorCallImpl) call).nativePtr);
    }

    @Override
    public void declineCall(WelsanorCall call, Reason reason) {
        // A null call is ignored. reason must be non-null, because its mValue code is what native
        // code receives.
        if (call != null) declineCallWithReason(nativePtr, ((WelsanorCallImpl) call).nativePtr, reason.mValue);
    }

    @Override
    public void acceptCall(WelsanorCall call) {
        isValid();
        // Same order as terminateCall: a destroyed core throws first, then a null call is ignored.
        if (call != null) acceptCall(nativePtr, ((WelsanorCallImpl) call).nativePtr);
    }

    @Override
    public void acceptCallUpdate(WelsanorCall call, WelsanorCallParams params) {

    }

    @Override
    public void deferCallUpdate(WelsanorCall call) {

    }

    @Override
    public void acceptCallWithParams(WelsanorCall call, WelsanorCallParams params) {
        // Both helpers cast and dereference, so a null or foreign call or params object fails
        // here.
        acceptCallWithParams(nativePtr, getCallPtr(call), getCallParamsPtr(params));
    }

    @Override
    public boolean acceptEarlyMedia(WelsanorCall call) {
        return false;
    }

    @Override
    public boolean acceptEarlyMediaWithParams(WelsanorCall call, WelsanorCallParams params) {
        return false;
    }

    @Override
    public void terminateCall() {
        // The no-argument forms pass no call handle; which call is ended, declined or answered is
        // decided by the native core.
        terminate();
    }

    @Override
    public void declineCall() {
        decline();
    }

    @Override
    public void answerIncomingCall() {
        answer();
    }

    @Override
    public void answer() {
        answerCall(nativePtr);
    }

    @Override
    public void decline() {
        declineCall(nativePtr);
    }

    @Override
    public void terminate() {
        terminateCall(nativePtr);
    }

    @Override
    public synchronized void transferCall(WelsanorCall referToCall, String referTo) {
        // referTo is the transfer target string. The int returned by native code is not passed
        // back to the caller.
        transferCall(nativePtr, getCallPtr(referToCall), referTo);
    }

    @Override
    public void transferCallToAnother(WelsanorCall referToCall, WelsanorCall destinationCall) {
        // Transfers between two calls known to the core, identified by their handles.
        transferCallToAnother(nativePtr, getCallPtr(referToCall), getCallPtr(destinationCall));
    }

    @Override
    public boolean isInComingInvitePending() {
        return false;
    }

    @Override
    public synchronized boolean isIncall() {
        // Throws once the core is destroyed, unlike isInConference and the other plain forwarders.
        isValid();
        return isInCall(nativePtr);
    }

    @Override
    public boolean isMyself(String uri) {
        // Without a default proxy config the answer is false. Otherwise it is an exact,
        // case-sensitive string match against the config's identity, and a null uri throws.
        WelsanorProxyConfig config = getDefaultProxyConfig();
        if (config == null) {
            return false;
        }
        return uri.equals(config.getIdentity());
    }

    @Override
    public WelsanorCallParams createCallParams(WelsanorCall call) {
        long ptr = 0;
        // A null call sends handle 0 to native code, so the params are not based on any existing
        // call.
        if (call != null) {
            ptr = ((WelsanorCallImpl) call).nativePtr;
        }
        ptr = createCallParams(nativePtr, ptr);
        // The returned handle is wrapped directly in a new params object.
        return new WelsanorCallParamsImpl(ptr);
    }

    @Override
    public int getPlayLevel() {
        return 0;
    }

    @Override
    public void setPlayLevel(int level) {

    }

    @Override
    public float getPlaybackGain() {
        return 0;
    }

    @Override
    public void setPlaybackGain(float gain) {

    }

    @Override
    public void setMicrophoneGain(float gain) {

    }

    @Override
    public boolean hasCrappyOpenGL() {
        return false;
    }

    @Override
    public boolean hasBuiltInEchoCanceler() {
        return false;
    }

    @Override
    public void enableEchoLimiter(boolean enable) {

    }

    @Override
    public boolean isEchoLimiterEnabled() {
        return false;
    }

    @Override
    public synchronized void destroy() {
        // Frees the native core and zeroes the handle under the same lock as iterate. Afterwards,
        // guarded methods throw, while unguarded ones pass 0 to native code.
        delete(nativePtr);
        nativePtr = 0;
    }

    @Override
    public void reloadSoundDevices() {

    }

    @Override
    public void resetLogCollection() {

    }

    @Override
    public void uploadLogCollection() {

    }

    @Override
    public boolean needsEchoCalibration() {
        return false;
    }

    @Override
    public void startEchoCalibration(WelsanorCoreListener listener) {

    }

    @Override
    public void enableEchoCancellation(boolean enable) {
        // Guarded, so echo cancellation cannot be changed on a destroyed core.
        isValid();
        enableEchoCancellation(nativePtr, enable);
    }

    @Override
    public boolean isEchoCancellationEnabled() {
        return false;
    }

    @Override
    public void migrateCallLogs() {

    }

    @Override
    public WelsanorNatPolicy getNatPolicy() {
        return null;
    }

    @Override
    public void setAudioPort(int port) {

    }

    @Override
    public void setVideoPort(int port) {

    }

    @Override
    public void setInCallTimeout(int timeout) {

    }

    @Override
    public int getInCallTimeout() {
        return 0;
    }

    @Override
    public void enableKeepAlive(boolean enable) {

    }

    @Override
    public boolean isKeepAliveEnabled() {
        return false;
    }

    @Override
    public void setAudioMulticastAddr(String addr) {

    }

    @Override
    public void setVideoMulticastAddr(String addr) {

    }

    @Override
    public void setAudioMulticastTtl(int ttl) {

    }

    @Override
    public String getAudioMulticastAddr() {
        return null;
    }

    @Override
    public String getVideoMulticastAddr() {
        return null;
    }

    @Override
    public void setVideoMulticastTtl(int ttl) {

    }

    @Override
    public int getVideoMulticastTtl() {
        return 0;
    }

    @Override
    public int getAudioMulticastTtl() {
        return 0;
    }

    @Override
    public boolean isPayloadTypeEnabled(PayloadType pt) {
        return false;
    }

    @Override
    public boolean upnpAvailable() {
        return false;
    }

    @Override
    public UpnpState getUpnpState() {
        return null;
    }

    @Override
    public String getUpnpExternalIpaddress() {
        return null;
    }

    @Override
    public void setSipDscp(int dscp) {

    }

    @Override
    public void setAudioDscp(int dscp) {

    }

    @Override
    public void setVideoDscp(int dscp) {

    }

    @Override
    public int getSipDscp() {
        return 0;
    }

    @Override
    public int getAudioDscp() {
        return 0;
    }

    @Override
    public int getVideoDscp() {
        return 0;
    }

    @Override
    public void setIncomingTimeout(int seconds) {
        // The value is forwarded as given, in the unit the parameter name states.
        setIncomingTimeout(nativePtr, seconds);
    }

    @Override
    public int getIncomingTimeout() {
        return 0;
    }

    @Override
    public void setNortpTimeout(int timeout) {

    }

    @Override
    public int getNortpTimeout() {
        return 0;
    }

    @Override
    public void setMediaEncryption(WelsanorCore.MediaEncryption menc) {
        // Native code receives the enum's mValue code, not the enum itself.
        setMediaEncryption(nativePtr, menc.mValue);
    }

    @Override
    public void setMediaEncryptionMandatory(boolean enabled) {

    }

    @Override
    public MediaEncryption getMediaEncryption() {
        return null;
    }

    @Override
    public boolean mediaEncryptionSupported(MediaEncryption menc) {
        return false;
    }

    @Override
    public boolean isMediaEncryptionMandatory() {
        return false;
    }

    @Override
    public void setUserCertificatesPath(String path) {

    }

    @Override
    public void setProvisioningUri(String uri) {

    }

    @Override
    public String getProvisioningUri() {
        return null;
    }

    @Override
    public void setVerifyServerCertificates(boolean yesno) {

    }

    @Override
    public void setVerifyServerCN(boolean yesno) {

    }

    @Override
    public void setTlsCertificate(String cert) {

    }

    @Override
    public void setTlsKey(String cert) {

    }

    @Override
    public void setTlsCertificatePath(String path) {

    }

    @Override
    public void setTlsKeyPath(String path) {

    }

    @Override
    public String getTlsCertificate() {
        return null;
    }

    @Override
    public String getTlsKey() {
        return null;
    }

    @Override
    public String getTlsCertificatePath() {
        return null;
    }

    @Override
    public String getTlsKeyPath() {
        return null;
    }

    @Override
    public void setCpuCount(int count) {

    }

    @Override
    public void setPrimaryContact(String displayName, String sipUri) {

    }

    @Override
    public void setPrimaryContact(String sipUri) {
    }

    @Override
    public boolean isVCardSupported() {
        return false;
    }

    @Override
    public void setFileTransferServer(String url) {

    }

    @Override
    public String getFileTransferServer() {
        return null;
    }

    @Override
    public WelsanorCallLog getLastOutgoingCallLog() {
        return null;
    }

    @Override
    public void setDownloadPtime(int ptime) {

    }

    @Override
    public void setUploadPtime(int ptime) {

    }

    @Override
    public synchronized boolean isNetworkReachable() {
        // Asks the native core for reachability under this object's lock.
        return isNetworkStateReachable(nativePtr);
    }

    @Override
    public void setNetworkReachable(boolean reachable) {

    }

    @Override
    public void setMediaNetworkReachable(boolean reachable) {

    }

    @Override
    public void setSipNetworkReachable(boolean reachable) {

    }

    @Override
    public synchronized void addToConference(WelsanorCall newCall) {
        // Conference operations unwrap call handles with getCallPtr, so null or foreign call
        // objects fail before reaching native code.
        addToConference(nativePtr, getCallPtr(newCall));
    }

    @Override
    public synchronized boolean enterConference() {
        return enterConference(nativePtr);
    }

    @Override
    public boolean isInConference() {
        return isInConference(nativePtr);
    }

    @Override
    public synchronized void leaveConference() {
        leaveConference(nativePtr);
    }

    @Override
    public synchronized void removeFromConference(WelsanorCall call) {
        removeFromConference(nativePtr, getCallPtr(call));
    }

    @Override
    public synchronized void terminateConference() {
        terminateConference(nativePtr);
    }

    @Override
    public void setAudioPortRange(int minPort, int maxPort) {

    }

    @Override
    public void setVideoPortRange(int minPort, int maxPort) {

    }

    @Override
    public void setStaticPicture(String path) {
        setStaticPicture(nativePtr, path);
    }

    @Override
    public String getSDKVersion() {
        // Calls a native method that needs no core handle, so it works even without a native core.
        return getWelsanorSDKVersion();
    }

    @Override
    public String getVersion() {
        return null;
    }

    @Override
    public boolean isAdaptiveRateControlEnabled() {
        return false;
    }

    @Override
    public void enableAdaptiveRateControl(boolean enable) {

    }

    @Override
    public AdaptiveRateAlgorithm getAdaptiveRateAlgorithm() {
        return null;
    }

    @Override
    public void setAdaptiveRateAlgorithm(AdaptiveRateAlgorithm algorithm) {

    }

    @Override
    public void enableIpv6(boolean enable) {

    }

    @Override
    public boolean isIpv6Enabled() {
        return false;
    }

    @Override
    public String getHttpProxyHost() {
        return null;
    }

    @Override
    public int getHttpProxyPort() {
        return 0;
    }

    @Override
    public void enableDownloadOpenH264(boolean enable) {

    }

    @Override
    public boolean downloadOpenH264Enabled() {
        return false;
    }

    @Override
    public int startEchoTester(int rate) {
        return 0;
    }

    @Override
    public int stopEchoTester() {
        return 0;
    }

    @Override
    public boolean payloadTypeIsVbr(PayloadType pt) {
        return false;
    }

    @Override
    public void setUserAgent(String userAgent, String version) {

    }

    @Override
    public void setHttpProxyHost(String host) {

    }

    @Override
    public void setHttpProxyPort(int port) {

    }

    @Override
    public String getRing() {
        return null;
    }

    @Override
    public String getRemoteRingbackTone() {
        return null;
    }

    @Override
    public int getMaxCalls() {
        return 0;
    }

    @Override
    public void setMaxCalls(int max) {

    }

    @Override
    public WelsanorAddress getRemoteAddress() {
        return null;
    }

    @Override
    public void enableSdp200Ack(boolean enable) {

    }

    @Override
    public boolean isSdp200AckEnabled() {
        return false;
    }

    @Override
    public int getSipTransportTimeout() {
        return 0;
    }

    @Override
    public void setSipTransportTimeout(int milliseconds) {

    }

    @Override
    public void setMtu(int mtu) {

    }

    @Override
    public int getMtu() {
        return 0;
    }

    @Override
    public void setFirewallPolicy(FirewallPolicy policy) {
        // Native code receives the policy's int value().
        setFirewallPolicy(nativePtr, policy.value());
    }

    @Override
    public FirewallPolicy getFirewallPolicy() {
        return null;
    }

    @Override
    public boolean chatEnabled() {
        return false;
    }

    @Override
    public void disableChat(Reason deniedReason) {

    }

    @Override
    public WelsanorCore.WelsanorLimeState getLimeEncryption() {
        return null;
    }

    @Override
    public void setLimeEncryption(WelsanorCore.WelsanorLimeState Active) {

    }

    @Override
    public boolean isLimeEncryptionAvailable() {
        return false;
    }

    @Override
    public void setAudioJittcomp(int value) {

    }

    @Override
    public void setVideoJittcomp(int value) {

    }

    @Override
    public int getPayloadTypeBitrate(PayloadType pt) {
        return 0;
    }

    @Override
    public void setPayloadTypeBitrate(PayloadType pt, int bitrate) {

    }

    @Override
    public int getPayloadTypeNumber(PayloadType pt) {
        // pt must be a PayloadTypeImpl, because its handle is read directly.
        return getPayloadTypeNumber(nativePtr, ((PayloadTypeImpl) pt).nativePtr);
    }

    @Override
    public void setDefaultSoundDevices() {

    }

    @Override
    public void stopRinging() {

    }

    /**
     * The listener given to the first constructor, which also handed it to the native core at
     * creation.
     */
    private WelsanorCoreListener               mListener;
    /**
     * Set by either constructor or by setContext. Speaker routing, signOut and executeLogin all
     * read it.
     */
    private Context                             mContext;
    /**
     * Filled in by setContext, or lazily the first time speaker routing needs it.
     */
    private AudioManager mAudioManager = null;

    /**
     * Credentials and registration id are written by loginToWelsanor and read later by
     * executeLogin on the login thread.
     */
    private String mUsername;
    private String mPassword;
    private String mDomain;
    private String mRegistrationId;
    private boolean mSpeakerEnabled = false;                // UI assist: route audio to speaker?
    /**
     * When true, any request to turn the speaker off is stored and routed as on.
     */
    private boolean mSpeakerphoneAlwaysOn = false;  // UI assist: always route audio to speaker?

    @Override
    public synchronized void sendDtmfs(String dtmfs) {
        // Sends the whole DTMF string in one native call. The native int result is not returned.
        sendDtmfs(nativePtr, dtmfs);
    }

    @Override
    public synchronized void sendDtmf(char dtmf) {
        sendDtmf(nativePtr, dtmf);
    }

    @Override
    public int getUploadBandwidth() {
        // The four bandwidth methods forward the values unchanged; any unit or range checking
        // happens in native code.
        return getUploadBandwidth(nativePtr);
    }

    @Override
    public int getDownloadBandwidth() {
        return getDownloadBandwidth(nativePtr);
    }

    @Override
    public void setUploadBandwidth(int uploadBW) {
        setUploadBandwidth(nativePtr, uploadBW);
    }

    @Override
    public void setDownloadBandwidth(int download_bw) {
        setDownloadBandwidth(nativePtr, download_bw);
    }

    @Override
    public int getCallsNumberDLibCore() {
        // From here the DLibCore variants are thin aliases for the WelsanorCore methods, so they
        // inherit the same synchronization and validity checks.
        return getCallsNumber();
    }

    @Override
    public void iterateTasks() {
        iterate();
    }

    @Override
    public void setVideoDeviceDLibCore(int id) {
        setVideoDevice(id);
    }

    @Override
    public int getConferenceSizeDLibCore() {
        return getConferenceSize(nativePtr);
    }

    @Override
    public void destroyDLibCore() {
        destroy();
    }

    @Override
    public void setDeviceRotationDLibCore(int rotation) {
        setDeviceRotation(rotation);
    }

    @Override
    public WelsanorCall getCurrentCallDLibCore() {
        return getCurrentCall();
    }

    @Override
    public void initializeDLibCore() {
        initializeDCore();
    }

    @Override
    public int updateCallDLibCore(WelsanorCall call) {
        // Sends an update with no params; updateCall turns the null params into handle 0.
        return updateCall(call, null);
    }

    @Override
    public void updateCall(WelsanorCall call, boolean enabled) {
        // A null call becomes handle 0 instead of throwing, unlike the other call-taking methods.
        long ptr = (call != null) ? ((WelsanorCallImpl) call).nativePtr : 0;
        int result = updateCallVideoState(nativePtr, ptr, enabled);
        new StringBuilder().append("updateCallVideoState result : ").append(result);
    }

    @Override
    public String getCoreVersion() {
        return getLibCoreVersion();
    }

    @Override
    public MediaStreamerFactory getMSFactoryDLibCore() {
        return getMSFactory();
    }

    @Override
    public void setPreviewWindowDLibCore(Object view) {
        setPreviewWindow(view);
    }

    @Override
    public void setVideoWindowDLibCore(Object view) {
        setVideoWindow(view);
    }

    @Override
    public void removeListenerDLibCore(WelsanorCoreListener listener) {
        removeListener(listener);
    }

    @Override
    public void enableSpeakerDLibCore(boolean value) {
        enableSpeakerDCore(value);
    }

    /**
     * Repeats enableSpeaker's logic line for line, so any change to the routing rules must be made
     * in both methods.
     */
    @Override
    public void enableSpeakerDCore(boolean value) {
        boolean forceSpeaker = false;
        WelsanorCall currentCall = getCurrentCall();

        if (value == false && this.mSpeakerphoneAlwaysOn) {
            value = true;
        }
        this.mSpeakerEnabled = value;

        boolean isInCall = (currentCall != null) && (currentCall.getState() == WelsanorCall.State.StreamsRunning);
        if (isInCall) {
            WelsanorCallParams params = currentCall.getCurrentParams();
            if (params != null) {
                PayloadType payload = params.getUsedAudioCodec();
                if (payload != null) {
                    String mime = payload.getMime();
                    forceSpeaker = isInCall && "DVC-2".equals(mime);
                }
            }
        }
        if (forceSpeaker) {
            forceSpeakerState(nativePtr, value);
        } else {
            routeAudioToSpeakerHelper(value);
        }
    }

    @Override
    public void login(String username, String password, String domain, String registrationId) {
        // Returns at once; the version check and login then run on background threads.
        loginToWelsanor(username, password, domain, registrationId);
    }

    @Override
    public void loginToWelsanor(String userName, String password, String domain, String registrationId) {

        // Later calls overwrite these fields, and a login thread started earlier reads whatever
        // values are current when it runs.
        this.mUsername = userName;
        this.mPassword = password;
        this.mDomain = domain;
        this.mRegistrationId = registrationId;
        // The caller gets no result back. Success or failure shows only in native-side state.
        new CheckVersionThread().start();
    }

    @Override
    public void makeOutgoingCall(String phoneNumber, String account, boolean autoAccept) {
        newOutgoingCall(phoneNumber, account, autoAccept);
    }

    @Override
    public void newOutgoingCall(String phoneNumber, String account, boolean autoAccept) {
        // Hands the number, the account and the auto-accept flag to native code without checking
        // them.
        initiateCall(nativePtr, phoneNumber, account, autoAccept);
    }

    @Override
    public void registerSIPToWelsanor(String sipDomain, String password, String userName, String authName, String transport) {
        isValid();
        // The arguments are forwarded in the same order the native method declares them.
        registerSIP(nativePtr, sipDomain, password, userName, authName, transport);
    }

    @Override
    public void reloadMsPlugins(String path) {
        // Public entry to the plugin reload; setContext uses it with the app's native library
        // directory.
        reloadMsPlugins(nativePtr, path);
    }

    @Override
    public void requestHttpToWelsanor() {
        requestHttp();
    }

    @Override
    public void signOut(String domain) {
        // Device identifiers come from Utils using mContext. The boolean sign-out result is not
        // returned to the caller.
        String budleId = Utils.getBudleId(mContext);
        String uuid = Utils.getDeviceUuid(mContext);
        signOutDServer(nativePtr, budleId, uuid, domain);
    }

    /**
     * Collects device details once, then tries the native login. The flag decides whether the
     * stored registration id or an empty string is sent in its place.
     */
    private void executeLogin(boolean shouldGetGcmRegIdFirst) {
        String osVersion = Utils.getOsVersion();
        String budleId = Utils.getBudleId(mContext);
        String model = Utils.getModel();
        String uuid = Utils.getDeviceUuid(mContext);
        String version = Utils.getVersion();
        String deviceName = Utils.getDeviceName();
        String device = Utils.getDevice();

        if (shouldGetGcmRegIdFirst) {
            boolean success = false;
            int retriesNo = 0;
            // The do-while always makes at least one attempt. It stops on the first success or
            // after the third attempt: for example, a failure then a success stops after two
            // calls, and three failures end with no report.
            do {
                success = loginToWelsanor(mUsername, mPassword, mDomain, mRegistrationId, osVersion, budleId, model, uuid,
                        version, deviceName, device);
                retriesNo++;
            } while (success != true && retriesNo < 3);
        } else {
            boolean success = false;
            int retriesNo = 0;
            do {
                // Same retry loop, but with the stored registration id replaced by an empty
                // string.
                success = loginToWelsanor(mUsername, mPassword, mDomain, "", osVersion, budleId, model, uuid,
                        version, deviceName, device);
                retriesNo++;
            } while (success != true && retriesNo < 3);
        }
    }

    /**
     * Runs the version check off the caller's thread. Native code answers through the callback,
     * whose response is parsed by fineVersion. Error responses are dropped, and versions that fail
     * the 4.0 check start no login.
     */
    class CheckVersionThread extends Thread {
        @Override
        public void run() {
            checkVersion(mDomain, new WelsanorHttpListener() {
                @Override
                public void onWelsanorResponse(int responseCode, String response) {
                    String version = fineVersion(response);
                    // The 4.0 check decides whether to log in at all. The 4.2 check decides
                    // whether the stored registration id is sent.
                    if (Utils.isGreaterOrEqualVersion(version, "4.0")) {
                        boolean shouldGetGcmRegIdFirst = Utils.isGreaterOrEqualVersion(version, "4.2");
                        try {
                            // Waits one second on the callback's thread before starting the login
                            // thread. If the sleep is interrupted, the stack trace is printed and
                            // no login thread is started.
                            Thread.sleep(1000);
                            new LoginThread(shouldGetGcmRegIdFirst).start();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onWelsanorErrorResponse(int responseCode, String response) {
                }
            });
        }
    }


    /**
     * Carries the registration-id flag from the version check into executeLogin on its own thread.
     */
    class LoginThread extends Thread {
        boolean shouldGetGcmRegIdFirst;

        LoginThread(boolean shouldGetGcmRegIdFirst) {
            this.shouldGetGcmRegIdFirst = shouldGetGcmRegIdFirst;
        }

        @Override
        public void run() {
            executeLogin(shouldGetGcmRegIdFirst);
        }
    }

    private boolean contextInitialized() {
        // Only checks that a Context exists; the Context is not checked any further.
        return mContext != null;
    }

    private long getCallParamsPtr(WelsanorCallParams params) {
        // Casts and reads the handle, so null throws NullPointerException and a params object of
        // another class throws ClassCastException.
        return ((WelsanorCallParamsImpl) params).nativePtr;
    }

    private long getCallPtr(WelsanorCall call) {
        // Same unwrap rule for calls: it must be a non-null WelsanorCallImpl.
        return ((WelsanorCallImpl) call).nativePtr;
    }

    /**
     * Extracts a dotted version from a JSON response. It falls back to "1.0" when the text is not
     * valid JSON or has no "version" key.
     */
    private String fineVersion(String response) {
        String version = "1.0";
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.has("version")) {
                version = jsonObject.getString("version");
                // Drops everything from the first hyphen on: "4.2-beta" becomes "4.2", and "5-x"
                // becomes "5".
                if (version.contains("-")) {
                    version = version.substring(0, version.indexOf("-"));
                }
                // Only a single-character result gets ".0" added: "5" becomes "5.0", while "10"
                // stays "10".
                if (version.length() == 1) {
                    version = version + ".0";
                }
            }
        } catch (JSONException e) {
            // Parse errors are printed and swallowed, so the default version is returned.
            e.printStackTrace();
        }
        return version;
    }

}

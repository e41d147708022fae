package com.welsanor.deltapathmobilecallsdk.core;

import com.welsanor.deltapathmobilesdk.mediastream.MediaStreamerFactory;

/**
 * The call engine behind DMSCallCore: registration, calls, codecs, audio routing and video.
 * Methods ending in DLibCore are the entry points DMSCallCore drives directly.
 */
public interface WelsanorLibCore {

    void setDeviceRotationDLibCore(int rotation);

    void setVideoWindowDLibCore(Object videoWindow);

    void setPreviewWindowDLibCore(Object previewWindow);

    void setVideoDeviceDLibCore(int index);

    int getCallsNumberDLibCore();

    int updateCallDLibCore(WelsanorCall call);

    void removeListenerDLibCore(WelsanorCoreListener listener);

    MediaStreamerFactory getMSFactoryDLibCore();

    /**
     * Counterpart of getMSFactoryDLibCore; under the class rule, DMSCallCore itself uses the
     * DLibCore form.
     */
    MediaStreamerFactory getMSFactory();

    void setMediaEncryption(WelsanorCore.MediaEncryption encryption);

    PayloadType[] getAudioCodecs();

    PayloadType[] getVideoCodecs();

    /**
     * When the engine refuses the change, the checked WelsanorCoreException surfaces, so callers
     * must handle it.
     */
    void enablePayloadType(PayloadType pt, boolean enabled) throws WelsanorCoreException;

    /**
     * The three overloads narrow the lookup in steps: mime alone, then channel count, then also
     * rate.
     */
    PayloadType findPayloadType(String mime, int channels, int rate);

    PayloadType findPayloadType(String mime, int channels);

    PayloadType findPayloadType(String mime);

    int getPayloadTypeNumber(PayloadType pt);

    void setPayloadTypeNumber(PayloadType pt, int number);

    WelsanorCore.Transports getSignalingTransportPorts();

    void setSignalingTransportPorts(WelsanorCore.Transports transports);

    WelsanorCall[] getCalls();

    int getCallsNb();

    int updateCurrentCall();

    WelsanorCall getCurrentCall();

    /**
     * Paired with getCurrentCall; the DLibCore form is the one DMSCallCore drives directly.
     */
    WelsanorCall getCurrentCallDLibCore();

    void updateCall(WelsanorCall call, boolean videoEnabled);

    WelsanorCallParams createCallParams(WelsanorCall call);

    boolean isNetworkReachable();

    void addToConference(WelsanorCall call);

    void terminateConference();

    void removeFromConference(WelsanorCall call);

    int getConferenceSizeDLibCore();

    /**
     * Reports its outcome as a boolean and declares no checked exception, like resumeCall.
     */
    boolean pauseCall(WelsanorCall call);

    boolean isMicMuted();

    WelsanorCall inviteAddressWithParams(WelsanorAddress destination, WelsanorCallParams params);

    void makeOutgoingCall(String to, String displayName, boolean videoEnabled);

    void terminateAllCalls();

    int getVideoDevice();

    void enableSpeakerDLibCore(boolean enable);

    WelsanorProxyConfig getDefaultProxyConfig();

    void enableSpeaker(boolean enable);

    void setDownloadBandwidth(int bandwidth);

    void setFirewallPolicy(WelsanorCore.FirewallPolicy policy);

    void playDtmf(char number, int duration);

    void setVideoPolicy(boolean autoInitiate, boolean autoAccept);

    void stopDtmf();

    boolean isSpeakerEnabled();

    void setSpeakerphoneAlwaysOn(boolean on);

    void setStaticPicture(String file);

    void setPreferredFramerate(float framerate);

    void iterateTasks();

    void setRingbackToneFile(String file);

    void acceptCall(WelsanorCall call);

    /**
     * Unlike acceptCall, this form declares WelsanorCoreException, so a refused accept reaches the
     * caller.
     */
    void acceptCallWithParams(WelsanorCall call, WelsanorCallParams params) throws WelsanorCoreException;

    void setStunServer(String stunServer);

    void setUploadBandwidth(int bandwidth);

    void initializeDLibCore();

    void muteMic(boolean mute);

    void sendDtmfs(String dtmf);

    void enableEchoCancellation(boolean enable);

    void terminateCall();

    void terminateCall(WelsanorCall call);

    void login(String username, String userID, String password, String domain);

    void enableVideo(boolean enable);

    void sendDtmf(char number);

    void setIncomingTimeout(int timeout);

    void destroyDLibCore();

    void declineCall(WelsanorCall call, Reason reason);

    void declineCall();

    void answerIncomingCall();

    void transferCallToAnother(WelsanorCall call, WelsanorCall destination);

    void setDebugModeFileName(boolean enable, String filename);

    void setPreferredVideoSize(VideoSize vSize);

    boolean resumeCall(WelsanorCall call);

    void transferCall(WelsanorCall call, String uri);

    boolean isIncall();

    boolean isMyself(String uri);

    void registerSIPToWelsanor(String username, String password, String domain, String port, String protocol);

    void signOut(String proxy);
}

/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): the SIP engine. It
 * keeps accounts, calls, codecs and settings as plain objects and moves no media. Its signalling
 * goes to the SIP server of the account (Signaling: the stub server's hotline side answers it).
 * Registration and call state changes are reported to the listeners from iterate(), which the app
 * calls on its UI thread: an account with registration on goes Progress, then Ok or Failed as the
 * server answers; an outgoing call goes OutgoingInit, OutgoingProgress, then follows the plan the
 * remote side answers the INVITE with (ringing, answer, busy, decline, hangup, a request to turn
 * video on); a registration the server has a call for brings that incoming call. Accept, pause,
 * resume, update, decline and terminate move a call on as the SDK does.
 */
package org.linphone.core;

import android.content.Context;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Core {
    private final Config config;
    private final Context context;
    private final List<CoreListener> listeners = new CopyOnWriteArrayList<>();
    /** State changes to report: {due time (uptime ms), sequence, Runnable}, reported in that order. */
    private final List<Object[]> events = new ArrayList<>();
    private long sequence;
    /** What the signalling received, handed over from its network thread. */
    private final ConcurrentLinkedQueue<Runnable> arrivals = new ConcurrentLinkedQueue<>();
    private final List<Account> accounts = new CopyOnWriteArrayList<>();
    private final List<AuthInfo> authInfos = new CopyOnWriteArrayList<>();
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private Account defaultAccount;
    private Conference conference;
    private boolean started;

    private final PayloadType[] audioPayloadTypes = {
            new PayloadType("opus", 48000, 2, 96), new PayloadType("G722", 8000, 1, 9),
            new PayloadType("PCMU", 8000, 1, 0), new PayloadType("PCMA", 8000, 1, 8)};
    private final PayloadType[] videoPayloadTypes = {
            new PayloadType("VP8", 90000, 0, 97), new PayloadType("H264", 90000, 0, 102)};
    private final PayloadType[] textPayloadTypes = {new PayloadType("t140", 1000, 0, 98)};

    /**
     * A fixed list of three. The SDK lists the devices the system reports, Bluetooth and headsets
     * included.
     */
    private final AudioDevice[] audioDevices = {
            new AudioDevice(AudioDevice.Type.Microphone, "Microphone"),
            new AudioDevice(AudioDevice.Type.Earpiece, "Earpiece"),
            new AudioDevice(AudioDevice.Type.Speaker, "Speaker")};
    private AudioDevice outputAudioDevice = audioDevices[1];
    private final String[] videoDevicesList = {"FrontFacingCamera", "BackFacingCamera", "StaticImage: Static picture"};
    private String videoDevice = videoDevicesList[0];

    private Transports transports = new Transports();
    private final Range audioPortsRange = new Range(7078, 7078);
    private final Range videoPortsRange = new Range(9078, 9078);
    private final NatPolicy natPolicy = new NatPolicy();
    private VideoActivationPolicy videoActivationPolicy = new VideoActivationPolicy();
    private VideoDefinition preferredVideoDefinition = new VideoDefinition(640, 480);
    private final org.linphone.mediastream.Factory mediastreamerFactory = new org.linphone.mediastream.Factory();
    private MediaEncryption mediaEncryption = MediaEncryption.None;
    private boolean networkReachable = true;
    private boolean micEnabled = true;
    private boolean echoCancellationEnabled = true;
    private boolean videoCaptureEnabled;
    private boolean videoDisplayEnabled;
    private boolean videoPreviewEnabled;
    private boolean verifyServerCertificates;
    private boolean verifyServerCn;
    private float preferredFramerate;
    private int uploadBandwidth;
    private int downloadBandwidth;
    private int nortpTimeout = 30;
    private int incTimeout = 30;
    private int deviceRotation;
    private Object nativeVideoWindowId;
    private Object nativePreviewWindowId;
    private String stunServer;
    private String staticPicture;
    private String ringback;
    private char playingDtmf;

    Core(Config config, Context context) {
        this.config = config;
        this.context = context;
        transports.setUdpPort(5060);
        transports.setTcpPort(5060);
    }

    public void addListener(CoreListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        for (Account account : accounts) register(account);
    }

    /**
     * Unlike the SDK, which ends each call and reports its states, this drops the queued changes
     * and the calls without telling the listeners.
     */
    public void stop() {
        started = false;
        synchronized (events) {
            events.clear();
        }
        arrivals.clear();
        calls.clear();
        conference = null;
    }

    /** Takes in what the signalling received, then reports the state changes that are due. */
    public void iterate() {
        for (Runnable r; (r = arrivals.poll()) != null; ) {
            if (started) r.run();
        }
        for (int n = 0; n < 1000; n++) {
            Runnable next = null;
            synchronized (events) {
                long now = SystemClock.uptimeMillis();
                Object[] first = null;
                for (Object[] e : events) {
                    if ((Long) e[0] <= now && (first == null || (Long) e[0] < (Long) first[0]
                            || ((Long) e[0] == (Long) first[0] && (Long) e[1] < (Long) first[1]))) {
                        first = e;
                    }
                }
                if (first == null) return;
                events.remove(first);
                next = (Runnable) first[2];
            }
            next.run();
        }
    }

    /** Reports a state change from iterate() once delayMs have passed. */
    void schedule(long delayMs, Runnable event) {
        synchronized (events) {
            events.add(new Object[] {SystemClock.uptimeMillis() + delayMs, sequence++, event});
        }
    }

    /** Called by the signalling's network thread. */
    void arrived(Runnable answer) {
        arrivals.add(answer);
    }

    // accounts

    public AccountParams createAccountParams() {
        return new AccountParams();
    }

    public Account createAccount(AccountParams params) {
        return new Account(this, params);
    }

    public void addAuthInfo(AuthInfo info) {
        authInfos.add(info);
    }

    public int addAccount(Account account) {
        accounts.add(account);
        if (started) register(account);
        return 0;
    }

    public Account getDefaultAccount() { return defaultAccount; }
    public void setDefaultAccount(Account account) { defaultAccount = account; }

    private void register(final Account account) {
        if (!account.getParams().isRegisterEnabled()) return;
        queueRegistration(account, RegistrationState.Progress, "Registration in progress");
        Address identity = account.getParams().getIdentityAddress();
        Address server = account.getParams().getServerAddress();
        if (!networkReachable || identity == null || server == null) {
            queueRegistration(account, RegistrationState.Failed, "Network unreachable");
            return;
        }
        String password = null;
        // Credentials are matched on the username alone; realm and domain are ignored, while the
        // SDK also matches on them.
        for (AuthInfo info : authInfos) {
            if (identity.getUsername() != null && identity.getUsername().equals(info.getUsername())) password = info.getPassword();
        }
        Signaling.send(this, server.getDomain(), "register", new String[] {"user", identity.getUsername(), "password", password},
                (status, body) -> {
                    if (status != 200) {
                        queueRegistration(account, RegistrationState.Failed, status == 403 ? "Forbidden" : "Io error");
                        return;
                    }
                    queueRegistration(account, RegistrationState.Ok, "Registration successful");
                    try {
                        JSONObject incoming = new JSONObject(body).optJSONObject("incoming");
                        if (incoming != null) {
                            Address from = Address.parse("sip:" + incoming.getString("from") + "@" + server.getDomain());
                            from.setDisplayName(incoming.optString("display", null));
                            play(null, identity, from, incoming.getJSONArray("plan"));
                        }
                    } catch (JSONException e) {
                        log("Unreadable answer to REGISTER: " + e);
                    }
                });
    }

    private void queueRegistration(final Account account, final RegistrationState state, final String message) {
        schedule(0, new Runnable() {
            @Override
            public void run() {
                account.setState(state);
                log("Account " + account.getParams().getIdentityAddress() + " registration: " + state);
                for (CoreListener l : new ArrayList<>(listeners)) {
                    l.onAccountRegistrationStateChanged(Core.this, account, state, message);
                }
            }
        });
    }

    // calls

    public Address createAddress(String address) {
        return Address.parse(address);
    }

    public CallParams createCallParams(Call call) {
        if (call != null) return call.getParams().copy();
        CallParams params = new CallParams();
        params.setVideoEnabled(videoActivationPolicy.getAutomaticallyInitiate());
        return params;
    }

    public Call inviteAddressWithParams(Address address, CallParams params) {
        if (!started || !networkReachable || address == null || params == null) return null;
        Address local = defaultAccount != null && defaultAccount.getParams().getIdentityAddress() != null
                ? defaultAccount.getParams().getIdentityAddress() : Address.parse("sip:anonymous@anonymous.invalid");
        final Call call = new Call(this, Call.Dir.Outgoing, local, address, params.copy());
        calls.add(call);
        queueCallState(call, Call.State.OutgoingInit, "Starting outgoing call");
        queueCallState(call, Call.State.OutgoingProgress, "Outgoing call in progress");
        Signaling.send(this, address.getDomain(), "invite", new String[] {"from", local.getUsername(), "to", address.getUsername(),
                "video", String.valueOf(params.isVideoEnabled())}, (status, body) -> {
                    try {
                        if (status == 200) {
                            play(call, null, null, new JSONObject(body).getJSONArray("plan"));
                            return;
                        }
                    } catch (JSONException e) {
                        log("Unreadable answer to INVITE: " + e);
                    }
                    call.fail(status == 404 ? Reason.NotFound : status == 403 ? Reason.Forbidden : Reason.IOError);
                });
        return call;
    }

    /**
     * Plays what the remote side does, from now: [[ms after the previous step, action], ...]. An "invite" step
     * calls the local identity from the given address (when call is null); the other steps act on the call.
     */
    private void play(final Call outgoing, final Address local, final Address from, JSONArray plan) throws JSONException {
        final Call[] call = {outgoing};
        long at = 0;
        for (int i = 0; i < plan.length(); i++) {
            at += plan.getJSONArray(i).getLong(0);
            final String action = plan.getJSONArray(i).getString(1);
            schedule(at, () -> {
                if (action.equals("invite")) {
                    if (call[0] != null || !started) return;
                    CallParams offer = new CallParams();
                    call[0] = new Call(this, Call.Dir.Incoming, local, from, offer);
                    call[0].setRemoteParams(offer.copy());
                    calls.add(call[0]);
                    queueCallState(call[0], Call.State.IncomingReceived, "Incoming call");
                } else if (call[0] != null) {
                    call[0].remote(action);
                }
            });
        }
    }

    void queueCallState(final Call call, final Call.State state, final String message) {
        queueCallState(call, state, message, 0);
    }

    void queueCallState(final Call call, final Call.State state, final String message, long delayMs) {
        schedule(delayMs, new Runnable() {
            @Override
            public void run() {
                if (call.getState() == Call.State.Released) return;
                call.setState(state);
                if (state == Call.State.Released) {
                    calls.remove(call);
                    if (call.getConference() != null) call.getConference().remove(call);
                }
                log("Call to " + call.getRemoteAddress().asStringUriOnly() + ": " + state);
                for (CoreListener l : new ArrayList<>(listeners)) {
                    l.onCallStateChanged(Core.this, call, state, message);
                }
            }
        });
    }

    public Call[] getCalls() { return calls.toArray(new Call[0]); }
    public int getCallsNb() { return calls.size(); }

    public boolean inCall() {
        return !calls.isEmpty();
    }

    /** The newest call that is neither paused nor over. */
    public Call getCurrentCall() {
        for (int i = calls.size() - 1; i >= 0; i--) {
            Call.State s = calls.get(i).getState();
            if (!calls.get(i).isEnded() && s != Call.State.Paused && s != Call.State.Pausing
                    && s != Call.State.PausedByRemote) {
                return calls.get(i);
            }
        }
        return null;
    }

    public void terminateAllCalls() {
        for (Call call : new ArrayList<>(calls)) call.terminate();
    }

    public void addToConference(Call call) {
        if (conference == null) conference = new Conference();
        if (call.getConference() == null) conference.add(call);
    }

    public void removeFromConference(Call call) {
        if (conference != null) conference.remove(call);
    }

    public void terminateConference() {
        if (conference == null) return;
        for (Call call : conference.calls()) call.terminate();
        conference = null;
    }

    public Conference getConference() { return conference; }

    /**
     * Only remembers the digit. No tone is played, and durationMs is ignored.
     */
    public void playDtmf(char dtmf, int durationMs) { playingDtmf = dtmf; }
    public void stopDtmf() { playingDtmf = 0; }

    // codecs

    public PayloadType[] getAudioPayloadTypes() { return audioPayloadTypes.clone(); }
    public PayloadType[] getVideoPayloadTypes() { return videoPayloadTypes.clone(); }
    public PayloadType[] getTextPayloadTypes() { return textPayloadTypes.clone(); }

    /** -1 for rate or channels matches any value. */
    public PayloadType getPayloadType(String type, int rate, int channels) {
        for (PayloadType[] list : new PayloadType[][]{audioPayloadTypes, videoPayloadTypes, textPayloadTypes}) {
            for (PayloadType pt : list) {
                if (pt.matches(type, rate, channels)) return pt;
            }
        }
        return null;
    }

    PayloadType firstEnabled(PayloadType[] list) {
        for (PayloadType pt : list) {
            if (pt.isEnabled()) return pt;
        }
        return null;
    }

    // settings

    public org.linphone.mediastream.Factory getMediastreamerFactory() { return mediastreamerFactory; }
    public Transports getTransports() { return transports.copy(); }
    public int setTransports(Transports transports) { this.transports = transports.copy(); return 0; }
    public Range getAudioPortsRange() { return audioPortsRange; }
    public Range getVideoPortsRange() { return videoPortsRange; }
    public NatPolicy getNatPolicy() { return natPolicy; }
    public VideoActivationPolicy getVideoActivationPolicy() { return videoActivationPolicy; }
    public void setVideoActivationPolicy(VideoActivationPolicy policy) { videoActivationPolicy = policy; }
    public VideoDefinition getPreferredVideoDefinition() { return preferredVideoDefinition; }
    public void setPreferredVideoDefinition(VideoDefinition definition) { preferredVideoDefinition = definition; }
    public int setMediaEncryption(MediaEncryption encryption) { mediaEncryption = encryption; return 0; }
    public boolean isNetworkReachable() { return networkReachable; }
    /**
     * Only stored. Accounts are not unregistered or registered again when this changes, as the SDK
     * does. Only later calls and registrations look at it.
     */
    public void setNetworkReachable(boolean reachable) { networkReachable = reachable; }
    public boolean isMicEnabled() { return micEnabled; }
    public void setMicEnabled(boolean enabled) { micEnabled = enabled; }
    public boolean isEchoCancellationEnabled() { return echoCancellationEnabled; }
    public void setEchoCancellationEnabled(boolean enabled) { echoCancellationEnabled = enabled; }
    public boolean isVideoCaptureEnabled() { return videoCaptureEnabled; }
    public void setVideoCaptureEnabled(boolean enabled) { videoCaptureEnabled = enabled; }
    public boolean isVideoDisplayEnabled() { return videoDisplayEnabled; }
    public void setVideoDisplayEnabled(boolean enabled) { videoDisplayEnabled = enabled; }
    public void setVideoPreviewEnabled(boolean enabled) { videoPreviewEnabled = enabled; }
    public void verifyServerCertificates(boolean yesno) { verifyServerCertificates = yesno; }
    public void verifyServerCn(boolean yesno) { verifyServerCn = yesno; }
    public float getPreferredFramerate() { return preferredFramerate; }
    public void setPreferredFramerate(float fps) { preferredFramerate = fps; }
    public int getUploadBandwidth() { return uploadBandwidth; }
    public void setUploadBandwidth(int bandwidth) { uploadBandwidth = bandwidth; }
    public void setDownloadBandwidth(int bandwidth) { downloadBandwidth = bandwidth; }
    public int getNortpTimeout() { return nortpTimeout; }
    /**
     * Only stored. No call ends for lack of RTP, since no media flows.
     */
    public void setNortpTimeout(int seconds) { nortpTimeout = seconds; }
    /**
     * Only stored. No incoming call is ever dropped for going unanswered, unlike the SDK, which
     * ends it after this many seconds.
     */
    public void setIncTimeout(int seconds) { incTimeout = seconds; }
    public int getDeviceRotation() { return deviceRotation; }
    public void setDeviceRotation(int rotation) { deviceRotation = rotation; }
    public Object getNativeVideoWindowId() { return nativeVideoWindowId; }
    public void setNativeVideoWindowId(Object id) { nativeVideoWindowId = id; }
    public Object getNativePreviewWindowId() { return nativePreviewWindowId; }
    public void setNativePreviewWindowId(Object id) { nativePreviewWindowId = id; }
    public String[] getVideoDevicesList() { return videoDevicesList.clone(); }
    public String getVideoDevice() { return videoDevice; }
    public int setVideoDevice(String device) { videoDevice = device; return 0; }
    public AudioDevice[] getAudioDevices() { return audioDevices.clone(); }
    public AudioDevice getOutputAudioDevice() { return outputAudioDevice; }
    public void setOutputAudioDevice(AudioDevice device) { outputAudioDevice = device; }
    public String getStunServer() { return stunServer; }
    public void setStunServer(String server) { stunServer = server; }
    public int setStaticPicture(String path) { staticPicture = path; return 0; }
    public void setRingback(String path) { ringback = path; }

    private void log(String message) {
        Factory.instance().getLoggingService().write(LogLevel.Message, message);
    }
}

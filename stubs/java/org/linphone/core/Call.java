/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): one SIP call. State
 * changes are queued on the core and reported to its listeners from Core.iterate(); the remote
 * side's actions come from the plan the SIP server gave (Core.play); the stand-in moves no media.
 */
package org.linphone.core;

public class Call {
    public enum State {
        Idle(0), IncomingReceived(1), PushIncomingReceived(2), OutgoingInit(3), OutgoingProgress(4),
        OutgoingRinging(5), OutgoingEarlyMedia(6), Connected(7), StreamsRunning(8), Pausing(9), Paused(10),
        Resuming(11), Referred(12), Error(13), End(14), PausedByRemote(15), UpdatedByRemote(16),
        IncomingEarlyMedia(17), Updating(18), Released(19), EarlyUpdatedByRemote(20), EarlyUpdating(21);

        protected final int mValue;

        State(int value) {
            mValue = value;
        }

        public int toInt() {
            return mValue;
        }
    }

    public enum Dir {
        Outgoing(0), Incoming(1);

        protected final int mValue;

        Dir(int value) {
            mValue = value;
        }
    }

    public enum Status {
        Success(0), Aborted(1), Missed(2), Declined(3), EarlyAborted(4), AcceptedElsewhere(5),
        DeclinedElsewhere(6);

        protected final int mValue;

        Status(int value) {
            mValue = value;
        }

        public int toInt() {
            return mValue;
        }
    }

    /** How long the caller's ACK of an answer takes to come back (ms). */
    static final long ACK_MS = 200;

    private final Core core;
    private final Dir dir;
    private final Address remoteAddress;
    private final CallLog callLog;
    private CallParams params;
    private CallParams remoteParams;
    private volatile State state = State.Idle;
    private Reason reason = Reason.None;
    private Conference conference;
    private Object userData;
    private boolean cameraEnabled = true;
    private boolean echoCancellationEnabled = true;
    private boolean echoLimiterEnabled;
    private boolean authenticationTokenVerified;
    private boolean recording;
    private long connectedAt;
    private final StringBuilder sentDtmfs = new StringBuilder();
    private final CallStats audioStats = new CallStats(StreamType.Audio);
    private final CallStats videoStats = new CallStats(StreamType.Video);

    Call(Core core, Dir dir, Address localAddress, Address remoteAddress, CallParams params) {
        this.core = core;
        this.dir = dir;
        this.remoteAddress = remoteAddress;
        this.params = params;
        this.callLog = dir == Dir.Outgoing ? new CallLog(dir, localAddress, remoteAddress)
                : new CallLog(dir, remoteAddress, localAddress);
    }

    public Core getCore() { return core; }
    public Dir getDir() { return dir; }
    public State getState() { return state; }
    /**
     * Always Idle here. The SDK reports the progress of a transfer.
     */
    public State getTransferState() { return State.Idle; }
    public Reason getReason() { return reason; }
    public Address getRemoteAddress() { return remoteAddress; }
    public String getRemoteContact() { return remoteAddress.asStringUriOnly(); }
    /**
     * Always null, where the SDK gives the remote's User-Agent.
     */
    public String getRemoteUserAgent() { return null; }
    public Address getDiversionAddress() { return null; }
    public CallLog getCallLog() { return callLog; }
    public CallParams getParams() { return params; }
    /**
     * The same object as getParams(). The SDK gives the parameters negotiated with the remote
     * side.
     */
    public CallParams getCurrentParams() { return params; }
    public CallParams getRemoteParams() { return remoteParams; }
    public Conference getConference() { return conference; }
    public Call getReplacedCall() { return null; }
    public Call getTransferTargetCall() { return null; }
    public Call getTransfererCall() { return null; }
    public Object getUserData() { return userData; }
    public void setUserData(Object data) { userData = data; }
    public boolean isCameraEnabled() { return cameraEnabled; }
    public void setCameraEnabled(boolean enabled) { cameraEnabled = enabled; }
    public boolean isEchoCancellationEnabled() { return echoCancellationEnabled; }
    public void setEchoCancellationEnabled(boolean enabled) { echoCancellationEnabled = enabled; }
    public boolean isEchoLimiterEnabled() { return echoLimiterEnabled; }
    public void setEchoLimiterEnabled(boolean enabled) { echoLimiterEnabled = enabled; }
    public String getAuthenticationToken() { return null; }
    public boolean getAuthenticationTokenVerified() { return authenticationTokenVerified; }
    public void setAuthenticationTokenVerified(boolean verified) { authenticationTokenVerified = verified; }
    /**
     * Always 0 here, as no audio is played.
     */
    public float getPlayVolume() { return 0f; }
    public boolean mediaInProgress() { return false; }

    public CallStats getAudioStats() { return isRunning() ? audioStats : null; }

    public CallStats getVideoStats() { return isRunning() && params.isVideoEnabled() ? videoStats : null; }

    /** Quality from 0 to 5; 5 while media flows. */
    public float getCurrentQuality() { return isRunning() ? 5f : 0f; }

    public int getDuration() {
        return connectedAt == 0 ? 0 : (int) ((System.currentTimeMillis() - connectedAt) / 1000);
    }

    public int accept() {
        return acceptWithParams(null);
    }

    public int acceptWithParams(CallParams params) {
        if (dir != Dir.Incoming || (state != State.IncomingReceived && state != State.IncomingEarlyMedia)) {
            return -1;
        }
        if (params != null) this.params = params.copy();
        // connected once the caller's ACK of the answer has come back
        core.queueCallState(this, State.Connected, "Connected", ACK_MS);
        core.queueCallState(this, State.StreamsRunning, "Streams running", ACK_MS);
        return 0;
    }

    public int decline(Reason reason) {
        if (dir != Dir.Incoming || (state != State.IncomingReceived && state != State.IncomingEarlyMedia)) {
            return -1;
        }
        this.reason = reason;
        callLog.setStatus(Status.Declined);
        core.queueCallState(this, State.End, "Call declined");
        core.queueCallState(this, State.Released, "Call released");
        return 0;
    }

    public int terminate() {
        if (state == State.End || state == State.Released || state == State.Error) return -1;
        if (connectedAt == 0) {
            callLog.setStatus(dir == Dir.Incoming ? Status.Missed : Status.Aborted);
        }
        core.queueCallState(this, State.End, "Call ended");
        core.queueCallState(this, State.Released, "Call released");
        return 0;
    }

    public int pause() {
        if (state != State.StreamsRunning) return -1;
        core.queueCallState(this, State.Pausing, "Pausing call");
        core.queueCallState(this, State.Paused, "Call paused");
        return 0;
    }

    public int resume() {
        if (state != State.Paused) return -1;
        core.queueCallState(this, State.Resuming, "Resuming call");
        core.queueCallState(this, State.StreamsRunning, "Streams running");
        return 0;
    }

    public int update(CallParams params) {
        if (state != State.StreamsRunning) return -1;
        if (params != null) this.params = params.copy();
        core.queueCallState(this, State.Updating, "Updating call");
        core.queueCallState(this, State.StreamsRunning, "Streams running");
        return 0;
    }

    /** What the remote side does; an action that no longer fits the call's state is dropped. */
    void remote(String action) {
        boolean early = state == State.OutgoingInit || state == State.OutgoingProgress || state == State.OutgoingRinging
                || state == State.OutgoingEarlyMedia;
        switch (action) {
            case "ringing":
                if (state == State.OutgoingProgress) core.queueCallState(this, State.OutgoingRinging, "Remote ringing");
                break;
            case "answer":
                if (early) {
                    remoteParams = params.copy();
                    core.queueCallState(this, State.Connected, "Connected");
                    core.queueCallState(this, State.StreamsRunning, "Streams running");
                }
                break;
            case "busy":
                if (early) fail(Reason.Busy);
                break;
            case "decline":
                if (early) {
                    reason = Reason.Declined;
                    callLog.setStatus(Status.Declined);
                    core.queueCallState(this, State.End, "Call declined");
                    core.queueCallState(this, State.Released, "Call released");
                }
                break;
            case "cancel":
                if (state == State.IncomingReceived) terminate();
                break;
            case "hangup":
                if (!isEnded()) terminate();
                break;
            case "video":
                if (state == State.StreamsRunning) {
                    remoteParams = remoteParams == null ? params.copy() : remoteParams.copy();
                    remoteParams.setVideoEnabled(true);
                    core.queueCallState(this, State.UpdatedByRemote, "Call updated by remote");
                    core.queueCallState(this, State.StreamsRunning, "Streams running");
                }
                break;
            default:
                break;
        }
    }

    /** The call could not be made (the server's answer to the INVITE, or none). */
    void fail(Reason reason) {
        if (isEnded()) return;
        this.reason = reason;
        callLog.setStatus(Status.Aborted);
        core.queueCallState(this, State.Error, "Call failed: " + reason);
        core.queueCallState(this, State.Released, "Call released");
    }

    void setRemoteParams(CallParams params) {
        remoteParams = params;
    }

    /**
     * The digit is only recorded and never sent to the remote side.
     */
    public int sendDtmf(char dtmf) {
        if (!isRunning()) return -1;
        sentDtmfs.append(dtmf);
        return 0;
    }

    public int sendDtmfs(String dtmfs) {
        if (!isRunning()) return -1;
        sentDtmfs.append(dtmfs);
        return 0;
    }

    /**
     * No REFER is sent and the call's state does not change. The stub returns 0 for any running
     * call and ignores referTo.
     */
    public int transferTo(Address referTo) {
        return isRunning() ? 0 : -1;
    }

    public int transferToAnother(Call dest) {
        return isRunning() && dest.isRunning() ? 0 : -1;
    }

    /**
     * Only a flag. No file is written, unlike the SDK.
     */
    public void startRecording() { recording = true; }
    public void stopRecording() { recording = false; }

    /** No video flows through the stand-in, so there is no frame to save. */
    public int takeVideoSnapshot(String filePath) { return -1; }

    /**
     * Does nothing here. The SDK zooms the displayed video.
     */
    public void zoom(float zoomFactor, float cx, float cy) {
    }

    boolean isRunning() {
        return state == State.StreamsRunning || state == State.Connected || state == State.Updating;
    }

    boolean isEnded() {
        return state == State.End || state == State.Released || state == State.Error;
    }

    void setConference(Conference conference) {
        this.conference = conference;
        if (conference != null) callLog.setConference();
    }

    void setState(State state) {
        this.state = state;
        if (state == State.Connected && connectedAt == 0) {
            connectedAt = System.currentTimeMillis();
            // The first codec the core has enabled, not one negotiated with the remote side as in
            // the SDK.
            params.setUsedPayloadTypes(core.firstEnabled(core.getAudioPayloadTypes()),
                    params.isVideoEnabled() ? core.firstEnabled(core.getVideoPayloadTypes()) : null);
        }
        if (state == State.End) callLog.setDuration(getDuration());
    }
}

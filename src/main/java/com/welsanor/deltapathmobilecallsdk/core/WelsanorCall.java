package com.welsanor.deltapathmobilecallsdk.core;

import java.util.Vector;

import org.linphone.core.Call;

public interface WelsanorCall {

    /**
     * Interface that caller should implement in order to receive call related callbacks.
     */
    interface WelsanorCallListener {

        public abstract void tmmbrReceived(WelsanorCall call, int idx, int streamIndex);

        public abstract void onNextVideoFrameDecoded(WelsanorCall call);
    }

    /**
     * Hand-rolled enum: each constant pairs a fixed integer with a display string, and instances
     * are only created by the static fields below.
     */
    class State {

        private final int mValue;
        private final String mStringValue;
        /**
         * Lookup table filled by the constructor as each constant below is created; fromInt
         * searches it in declaration order, so it only finds states whose static field has already
         * been initialised.
         */
        private static Vector<State> values = new Vector<>();

        private State(int value, String stringValue) {
            mValue = value;
            // The instance registers itself in the shared list while mStringValue is still unset;
            // fromInt only reads mValue, so this order is harmless there.
            values.addElement(this);
            mStringValue = stringValue;
        }

        public static State fromInt(int value) {

            // Linear scan over the 22 registered states; the first match wins, so values must stay
            // unique or later duplicates become unreachable.
            for (int i = 0; i < values.size(); i++) {
                State state = values.elementAt(i);
                if (state.mValue == value) {
                    return state;
                }
            }
            // Any value outside 0 to 21 has no State and fails here rather than returning null.
            throw new RuntimeException("state not found [" + value + "]");
        }

        /**
         * Returns the display text, which may differ from the field name, for example
         * CallUpdatedByRemote prints "UpdatedByRemote".
         */
        public String toString() {
            return mStringValue;
        }

        /**
         * The integer is the mapping key used by fromInt, so fromInt(s.value()) returns s for
         * every state except when two states share a value.
         */
        public final int value() {
            return mValue;
        }

        /**
         * Call state : Call init
         */
        public final static State Idle = new State(0, "Idle");

        /**
         * Call state : Incoming call ringing
         */
        public final static State IncomingReceived = new State(1, "IncomingReceived");

        /**
         * Shares the text "IncomingReceived" with value 1, so toString cannot tell the two apart;
         * compare with value() or identity instead.
         */
        public final static State PushIncomingReceived = new State(2, "IncomingReceived");

        /**
         * Call state : After outgoing call initialised
         */
        public final static State OutgoingInit = new State(3, "OutgoingInit");

        /**
         * Call state : After outgoing call started
         */
        public final static State OutgoingProgress = new State(4, "OutgoingProgress");

        /**
         * Call state : After outgoing call ringing
         */
        public final static State OutgoingRinging = new State(5, "OutgoingRinging");

        /**
         * Call state : Outgoing early media
         */
        public final static State OutgoingEarlyMedia = new State(6, "OutgoingEarlyMedia");

        /**
         * Call state : Connected
         */
        public final static State Connected = new State(7, "Connected");

        /**
         * Call state : Streams running
         */
        public final static State StreamsRunning = new State(8, "StreamsRunning");

        /**
         * Call state : Pausing
         */
        public final static State Pausing = new State(9, "Pausing");

        /**
         * Call state : Paused
         */
        public final static State Paused = new State(10, "Paused");

        /**
         * Call state : Resuming
         */
        public final static State Resuming = new State(11, "Resuming");

        /**
         * Call state : Refered
         */
        public final static State Refered = new State(12, "Refered");

        /**
         * Call state : Error
         */
        public final static State Error = new State(13, "Error");

        /**
         * Call state : End
         */
        public final static State CallEnd = new State(14, "CallEnd");

        /**
         * Call state : Paused by remote
         */
        public final static State PausedByRemote = new State(15, "PausedByRemote");

        /**
         * Call state : Updated
         */
        public final static State CallUpdatedByRemote = new State(16, "UpdatedByRemote");

        /**
         * Call state : Incoming early media
         */
        public final static State CallIncomingEarlyMedia = new State(17, "IncomingEarlyMedia");

        /**
         * Call state : Call being updated
         */
        public final static State CallUpdating = new State(18, "Updating");

        /**
         * Call state : call object released
         */
        public final static State CallReleased = new State(19, "Released");

        /**
         * Call state : EarlyUpdatedByRemote
         */
        public final static State CallEarlyUpdatedByRemote = new State(20, "EarlyUpdatedByRemote");

        /**
         * Call state : EarlyUpdating
         */
        public final static State CallEarlyUpdating = new State(21, "EarlyUpdating");
    }

    /**
     * Sets a listener of call related events.
     *
     * @param listener the listener implementation
     */
    void setListener(WelsanorCallListener listener);

    boolean isInConference();

    Reason getReason();

    /**
     * Get internal {@link Call}
     *
     * @return linphone call
     */
    Call getLinphoneCall();

    /**
     * Get the user name, domain and port of the remote party.
     *
     * @return the remote party address
     */
    public WelsanorAddress getRemoteAddress();

    /**
     * Get the diversion address in incoming call
     *
     * @return the diversion address
     */
    public WelsanorAddress getDiversionAddress();

    WelsanorConference getConference();

    WelsanorCallLog getCallLog();

    State getState();

    /**
     * @return the call direction for this call
     */
    public CallDirection getDirection();

    /**
     * The media parameters currently in use in this call.
     */
    WelsanorCallParams getCurrentParams();

    /**
     * A copy of the media parameters of this call.
     */
    WelsanorCallParams getCurrentParamsCopy();

    /**
     * Gets the current audio stream statistics.
     */
    public WelsanorCallStats getAudioStats();

    /**
     * Gets the video statistics associated with this call.
     *
     * @return the video statistics associated with this call or null if this call has no video statistics.
     */
    public WelsanorCallStats getVideoStats();

    /**
     * Gets the call parameters of the remote end.
     *
     * @return the remote call parameters
     */
    public WelsanorCallParams getRemoteParams();

    /**
     * Returns the remote user-agent, if known.
     *
     * @return user-agent
     */
    public String getRemoteUserAgent();

    /**
     * Returns the remote contact address, if known.
     *
     * @return remote contact address
     */
    public String getRemoteContact();

    /**
     * Sets the user data
     *
     * @param userData user data
     */
    public void setUserData(Object userData);

    /**
     * Returns the user's userData
     *
     * @return user data
     */
    public Object getUserData();

    /**
     * Returns authentication token verification status
     *
     * @return true if authentication token is verified, false if not
     */
    boolean isAuthenticationTokenVerified();

    /**
     * Sets the authentication token verification status
     */
    void setAuthenticationTokenVerified(boolean verified);

    /**
     * Enable echo cancellation
     */
    void enableEchoCancellation(boolean enable);

    /**
     * Return if echo cancellation is enabled
     *
     * @return toggle
     */
    boolean isEchoCancellationEnabled();

    /**
     * Enable echo limiter, which basically a dynamic gate mute on the mic input so that when remote is talking, there is no
     * chance mic input will be sent to the remote. So if you are in a noisy env (broadcasting input) the echo canceller has
     * more chance to work in an optimal way
     */
    void enableEchoLimiter(boolean enable);

    /**
     * Checks if echo limiter is enabled
     *
     * @return the status of echo limiter is enabled
     */
    boolean isEchoLimiterEnabled();

    /**
     * Returns associated authentication token
     *
     * @return authentication token
     */
    String getAuthenticationToken();

    /**
     * Start recording the call
     */
    void startRecording();

    /**
     * Stop recording the call
     */
    void stopRecording();

    /**
     * Returns the call's transfer state.
     *
     * @return transfer state
     */
    State getTransferState();

    /**
     * Returns the call this call is replacing
     *
     * @return the replaced call
     */
    WelsanorCall getReplacedCall();

    /**
     * Returns the last gamma factor received by this call
     *
     * @return the last gamma factor received by this call
     */
    float getCurrentQuality();

    /**
     * Returns the transfered call if any.
     *
     * @return the transfered call if any.
     */
    WelsanorCall getTransferTargetCall();

    /**
     * Returns the transferer call if any.
     *
     * @return the transferer call if any.
     */
    WelsanorCall getTransfererCall();

    /**
     * Returns the duration of the call since it was connected, as reported locally (excluding milliseconds).
     *
     * @return the duration of the call in seconds.
     */
    int getDuration();

    /**
     * Get the play volume, to detect silence.
     *
     * @return the play volume in dbm0.
     */
    float getPlayVolume();

    /**
     * Zooms video.
     * While video is processed locally, a center point must be provided.
     *
     * @param zoom   the zoom factor. Must be between 1 and 4
     * @param cx the horizontal center of the zoom. Must be between 0 and 1. 0.5 means croping will be centered on the middle of the image.
     * @param cy the vertical center of the zoom. Must be between 0 and 1. 0.5 means croping will be centered on the middle of the image.
     */
    void zoomVideo(float zoom, float cx, float cy);

    /**
     * Take a snapshot of the video
     *
     * @param file path of the snapshot file
     */
    void takeSnapshot(String file);

    /**
     * Toggles camera on/off
     *
     * @param b denotes whether to enable or disable camera
     */
    void enableCamera(boolean b);

    boolean cameraEnabled();

    /**
     * Linphone Specific api
     * Checks whether media is in progress
     */
    boolean mediaInProgress();

}

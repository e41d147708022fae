package com.welsanor.deltapathmobilecallsdk.core;

import com.welsanor.deltapathmobilesdk.mediastream.MediaStreamerFactory;

import java.util.Vector;

/**
 * Main core API.
 * This is the higher level Welsanor SDK object to deal with. It gives access to other
 * needed objects (factories, Welsanor call, etc.), and has methods allowing to control the
 * operations of the telephony.
 */
public interface WelsanorCore {
    /**
     * Enum describing global state.
     */
    class GlobalState {
        /**
         * This list must stay declared above the constants below, because static fields initialise
         * in source order and each constructor appends to it; declared after them, it would still
         * be null when the first constructor runs.
         */
        private static Vector<GlobalState> values = new Vector<>();
        /**
         * Each constant registers itself in the list as it is built, so fromInt can only find
         * states declared here. The int codes must stay unique, because fromInt returns the first
         * match in declaration order.
         */
        public static GlobalState GlobalOff = new GlobalState(0, "GlobalOff");
        public static GlobalState GlobalStartup = new GlobalState(1, "GlobalStartup");
        public static GlobalState GlobalOn = new GlobalState(2, "GlobalOn");
        public static GlobalState GlobalShutdown = new GlobalState(3, "GlobalShutdown");
        public static GlobalState GlobalConfiguring = new GlobalState(4, "GlobalConfiguring");
        public static GlobalState GlobalReady = new GlobalState(5, "GlobalReady");
        private final int mValue;
        private final String mStringValue;

        private GlobalState(int value, String stringValue) {
            mValue = value;
            // Registration happens inside the constructor, so every instance, and only the
            // instances built in this class, becomes visible to fromInt.
            values.addElement(this);
            mStringValue = stringValue;
        }

        /**
         * Linear search over the registered states. An int that no state carries, such as 6 here,
         * throws a RuntimeException instead of returning null, so callers decoding external codes
         * must expect the exception.
         */
        public static GlobalState fromInt(int value) {
            for (int i = 0; i < values.size(); i++) {
                GlobalState state = values.elementAt(i);
                if (state.mValue == value) {
                    return state;
                }
            }
            throw new RuntimeException("state not found [" + value + "]");
        }

        /**
         * Returns the label given at construction, which is not always the field name; callers
         * should not parse it back into a state.
         */
        public String toString() {
            return mStringValue;
        }
    }

    /**
     * Enum describing remote provisionning states.
     */
    class RemoteProvisioningState {
        /**
         * Declared before the constants for the same reason as in GlobalState: the constructors
         * append to it while the static fields initialise.
         */
        private static Vector<RemoteProvisioningState> values = new Vector<>();
        public static RemoteProvisioningState ConfiguringSuccessful = new RemoteProvisioningState(0, "ConfiguringSuccessful");
        public static RemoteProvisioningState ConfiguringFailed = new RemoteProvisioningState(1, "ConfiguringFailed");
        public static RemoteProvisioningState ConfiguringSkipped = new RemoteProvisioningState(2, "ConfiguringSkipped");
        private final int mValue;
        private final String mStringValue;

        private RemoteProvisioningState(int value, String stringValue) {
            mValue = value;
            values.addElement(this);
            mStringValue = stringValue;
        }

        /**
         * Codes 0 to 2 resolve; any other value throws a RuntimeException rather than returning
         * null.
         */
        public static RemoteProvisioningState fromInt(int value) {
            for (int i = 0; i < values.size(); i++) {
                RemoteProvisioningState state = values.elementAt(i);
                if (state.mValue == value) {
                    return state;
                }
            }
            throw new RuntimeException("state not found [" + value + "]");
        }

        public String toString() {
            return mStringValue;
        }
    }

    /**
     * Enum describing states of registration to a SIP server.
     */
    class RegistrationState {
        /**
         * Must precede the constants below; each constructor adds its instance here during static
         * initialisation.
         */
        private static Vector<com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.RegistrationState> values = new Vector<>();
        public static com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.RegistrationState RegistrationNone = new com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.RegistrationState(0, "RegistrationNone");
        public static com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.RegistrationState RegistrationProgress = new com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.RegistrationState(1, "RegistrationProgress");
        public static com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.RegistrationState RegistrationOk = new com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.RegistrationState(2, "RegistrationOk");
        public static com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.RegistrationState RegistrationCleared = new com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.RegistrationState(3, "RegistrationCleared");
        public static com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.RegistrationState RegistrationFailed = new com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.RegistrationState(4, "RegistrationFailed");
        public static com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.RegistrationState RegistrationRefreshing = new com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.RegistrationState(5, "RegistrationRefreshing");
        private final int mValue;
        private final String mStringValue;

        private RegistrationState(int value, String stringValue) {
            mValue = value;
            values.addElement(this);
            mStringValue = stringValue;
        }

        /**
         * Codes 0 to 5 map to a state. Anything else, including negative values, throws a
         * RuntimeException.
         */
        public static com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.RegistrationState fromInt(int value) {
            for (int i = 0; i < values.size(); i++) {
                com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.RegistrationState state = values.elementAt(i);
                if (state.mValue == value) {
                    return state;
                }
            }
            throw new RuntimeException("state not found [" + value + "]");
        }

        public String toString() {
            return mStringValue;
        }
    }

    /**
     * Used to report progress of log collection upload.
     */
    class LogCollectionUploadState {
        /**
         * Same ordering rule: this list has to exist before the constants below call the
         * constructor.
         */
        private static Vector<LogCollectionUploadState> values = new Vector<>();
        /**
         * The labels carry a prefix that the field names lack, so toString gives for example
         * "WelsanorCoreLogCollectionUploadStateDelivered" for LogCollectionUploadStateDelivered.
         */
        public static LogCollectionUploadState LogCollectionUploadStateInProgress = new LogCollectionUploadState(0, "WelsanorCoreLogCollectionUploadStateInProgress");
        public static LogCollectionUploadState LogCollectionUploadStateDelivered = new LogCollectionUploadState(1, "WelsanorCoreLogCollectionUploadStateDelivered");
        public static LogCollectionUploadState LogCollectionUploadStateNotDelivered = new LogCollectionUploadState(2, "WelsanorCoreLogCollectionUploadStateNotDelivered");
        private final int mValue;
        private final String mStringValue;

        private LogCollectionUploadState(int value, String stringValue) {
            mValue = value;
            values.addElement(this);
            mStringValue = stringValue;
        }

        /**
         * Codes 0 to 2 resolve; any other value throws a RuntimeException.
         */
        public static LogCollectionUploadState fromInt(int value) {
            for (int i = 0; i < values.size(); i++) {
                LogCollectionUploadState state = values.elementAt(i);
                if (state.mValue == value) {
                    return state;
                }
            }
            throw new RuntimeException("state not found [" + value + "]");
        }

        public String toString() {
            return mStringValue;
        }
    }

    /**
     * Enumeration describing possible authentication methods.
     */
    class AuthMethod {
        /**
         * Populated by the constructor as the constants below initialise, so it must stay declared
         * first.
         */
        private static Vector<AuthMethod> values = new Vector<>();
        public static AuthMethod AuthMethodHttpDigest = new com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.AuthMethod(0, "AuthMethodHttpDigest");
        public static AuthMethod AuthMethodTls = new com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.AuthMethod(1, "AuthMethodTls");
        private final int mValue;
        private final String mStringValue;

        private AuthMethod(int value, String stringValue) {
            mValue = value;
            values.addElement(this);
            mStringValue = stringValue;
        }

        /**
         * 0 gives HTTP digest and 1 gives TLS; any other code throws a RuntimeException, and the
         * message says "auth method" rather than "state".
         */
        public static AuthMethod fromInt(int value) {
            for (int i = 0; i < values.size(); i++) {
                AuthMethod method = values.elementAt(i);
                if (method.mValue == value) {
                    return method;
                }
            }
            throw new RuntimeException("auth method not found [" + value + "]");
        }

        public String toString() {
            return mStringValue;
        }
    }

    /**
     * Deprecated, use WelsanorNatPolicy instead.
     */
    @Deprecated
    class FirewallPolicy {
        /**
         * Same ordering rule: each constant's constructor appends to this list.
         */
        private static Vector<FirewallPolicy> values = new Vector<>();
        public static FirewallPolicy NoFirewall = new com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.FirewallPolicy(0, "NoFirewall");
        public static FirewallPolicy UseNatAddress = new com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.FirewallPolicy(1, "UseNatAddress");
        public static FirewallPolicy UseStun = new com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.FirewallPolicy(2, "UseStun");
        public static FirewallPolicy UseIce = new com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.FirewallPolicy(3, "UseIce");
        public static FirewallPolicy UseUpnp = new com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.FirewallPolicy(4, "UseUpnp");
        private final int mValue;
        private final String mStringValue;

        private FirewallPolicy(int value, String stringValue) {
            mValue = value;
            values.addElement(this);
            mStringValue = stringValue;
        }

        /**
         * Codes 0 to 4 resolve; anything else throws a RuntimeException.
         */
        public static FirewallPolicy fromInt(int value) {
            for (int i = 0; i < values.size(); i++) {
                FirewallPolicy state = values.elementAt(i);
                if (state.mValue == value) {
                    return state;
                }
            }
            throw new RuntimeException("state not found [" + value + "]");
        }

        public String toString() {
            return mStringValue;
        }

        /**
         * Exposes the raw code, so value() followed by fromInt returns the same constant.
         */
        public int value() {
            return mValue;
        }
    }

    /**
     * Holds one port number per signalling transport. The fields are public and mutable, and a new
     * instance starts with all three at 0.
     */
    class Transports {
        public int udp;
        public int tcp;
        public int tls;

        public Transports() {
        }

        /**
         * Copies the three fields one by one, so later changes to either object do not affect the
         * other. A null argument throws a NullPointerException.
         */
        public Transports(Transports other) {
            udp = other.udp;
            tcp = other.tcp;
            tls = other.tls;
        }

        /**
         * Formats the ports as, for example, "udp[5060] tcp[0] tls[0]".
         */
        public String toString() {
            return "udp[" + udp + "] tcp[" + tcp + "] tls[" + tls + "]";
        }
    }

    /**
     * UPnP states enumeration.
     */
    class UpnpState {
        /**
         * Must be declared before the constants so that their constructors can register into it.
         */
        private static Vector<UpnpState> values = new Vector<>();
        public static UpnpState Idle = new com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.UpnpState(0, "Idle");
        public static UpnpState Pending = new com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.UpnpState(1, "Pending");
        public static UpnpState Adding = new com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.UpnpState(2, "Adding");
        public static UpnpState Removing = new com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.UpnpState(3, "Removing");
        /**
         * The label contains a space, so toString gives "Not available" and not the field name.
         */
        public static UpnpState NotAvailable = new com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.UpnpState(4, "Not available");
        public static UpnpState Ok = new com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.UpnpState(5, "Ok");
        public static UpnpState Ko = new com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.UpnpState(6, "Ko");
        public static UpnpState Blacklisted = new com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.UpnpState(7, "Blacklisted");
        protected final int mValue;
        private final String mStringValue;

        private UpnpState(int value, String stringValue) {
            mValue = value;
            values.addElement(this);
            mStringValue = stringValue;
        }

        /**
         * Codes 0 to 7 resolve; any other value throws a RuntimeException naming UpnpState.
         */
        public static UpnpState fromInt(int value) {
            for (int i = 0; i < values.size(); i++) {
                UpnpState state = values.elementAt(i);
                if (state.mValue == value) {
                    return state;
                }
            }
            throw new RuntimeException("UpnpState not found [" + value + "]");
        }

        public String toString() {
            return mStringValue;
        }
    }

    /**
     * Status of the echo canceller calibration.
     */
    class EcCalibratorStatus {
        /**
         * These public int codes are the values passed to the constructors below, so a change here
         * also changes what fromInt and value() accept and return.
         */
        public final static int IN_PROGRESS_STATUS = 0;
        public final static int DONE_STATUS = 1;
        public final static int FAILED_STATUS = 2;
        public final static int DONE_NO_ECHO_STATUS = 3;
        /**
         * Same ordering rule: this list must exist before the status constants call the
         * constructor.
         */
        private static Vector<EcCalibratorStatus> values = new Vector<>();
        public static EcCalibratorStatus InProgress = new com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.EcCalibratorStatus(IN_PROGRESS_STATUS, "InProgress");
        public static EcCalibratorStatus Done = new com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.EcCalibratorStatus(DONE_STATUS, "Done");
        public static EcCalibratorStatus Failed = new com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.EcCalibratorStatus(FAILED_STATUS, "Failed");
        public static EcCalibratorStatus DoneNoEcho = new com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.EcCalibratorStatus(DONE_NO_ECHO_STATUS, "DoneNoEcho");
        private final int mValue;
        private final String mStringValue;

        private EcCalibratorStatus(int value, String stringValue) {
            mValue = value;
            values.addElement(this);
            mStringValue = stringValue;
        }

        /**
         * Accepts only the four codes above; any other value throws a RuntimeException.
         */
        public static EcCalibratorStatus fromInt(int value) {
            for (int i = 0; i < values.size(); i++) {
                EcCalibratorStatus status = values.elementAt(i);
                if (status.mValue == value) {
                    return status;
                }
            }
            throw new RuntimeException("status not found [" + value + "]");
        }

        public String toString() {
            return mStringValue;
        }

        /**
         * Returns one of the status code constants declared at the top of this class.
         */
        public int value() {
            return mValue;
        }
    }

    /**
     * Enum representing type of stream. Used to differentiate call stream.
     */
    final class StreamType {
        /**
         * Must precede the constants so that their constructors can append to it during class
         * initialisation.
         */
        private static Vector<StreamType> values = new Vector<>();
        public static final StreamType Audio = new StreamType(0, "Audio");
        public static final StreamType Video = new StreamType(1, "Video");
        public static final StreamType Text = new StreamType(2, "Text");
        public static final StreamType Unknown = new StreamType(3, "Unknown");
        protected final int mValue;
        private final String mStringValue;

        private StreamType(int value, String stringValue) {

            mValue = value;
            values.addElement(this);
            mStringValue = stringValue;
        }

        /**
         * Codes 0 to 3 resolve. No code falls back to Unknown automatically: an unregistered int
         * throws a RuntimeException.
         */
        public static StreamType fromInt(int value) {
            for (int i = 0; i < values.size(); i++) {
                StreamType state = values.elementAt(i);
                if (state.mValue == value) {
                    return state;
                }
            }
            throw new RuntimeException("StreamType not found [" + value + "]");
        }

        public String toString() {
            return mStringValue;
        }
    }

    /**
     * Enumeration describing a direction for a media stream that can be Invalid, Inactive, send only, receive only or send and receive.
     * Used during ongoing SDP negotiation.
     */
    final class MediaDirection {
        /**
         * Same ordering rule: the constructors append to this list as the constants below
         * initialise.
         */
        private static Vector<MediaDirection> values = new Vector<>();
        /**
         * Invalid uses -1, so the valid codes run from -1 to 3. fromInt(-1) returns Invalid rather
         * than throwing.
         */
        public static final MediaDirection Invalid = new MediaDirection(-1, "Invalid");
        public static final MediaDirection Inactive = new MediaDirection(0, "Inactive");
        public static final MediaDirection SendOnly = new MediaDirection(1, "SendOnly");
        public static final MediaDirection RecvOnly = new MediaDirection(2, "RecvOnly");
        public static final MediaDirection SendRecv = new MediaDirection(3, "SendRecv");
        /**
         * This code field is public, unlike in most of the other state classes, so callers can
         * read the raw value directly.
         */
        public final int mValue;
        private final String mStringValue;

        private MediaDirection(int value, String stringValue) {

            mValue = value;
            values.addElement(this);
            mStringValue = stringValue;
        }

        /**
         * Only -1 to 3 resolve; any other value throws a RuntimeException.
         */
        public static MediaDirection fromInt(int value) {
            for (int i = 0; i < values.size(); i++) {
                MediaDirection state = values.elementAt(i);
                if (state.mValue == value) {
                    return state;
                }
            }
            throw new RuntimeException("MediaDirection not found [" + value + "]");

        }

        public String toString() {
            return mStringValue;
        }

    }

    /**
     * Enumeration describing possible encryption types.
     */
    final class MediaEncryption {
        /**
         * Must stay above the constants, because their constructors register instances here.
         */
        private static Vector<MediaEncryption> values = new Vector<>();
        public static final MediaEncryption None = new MediaEncryption(0, "None");
        public static final MediaEncryption SRTP = new MediaEncryption(1, "SRTP");
        public static final MediaEncryption ZRTP = new MediaEncryption(2, "ZRTP");
        public static final MediaEncryption DTLS = new MediaEncryption(3, "DTLS");
        /**
         * Public, so the raw code can be read directly without going through fromInt.
         */
        public final int mValue;
        private final String mStringValue;

        private MediaEncryption(int value, String stringValue) {

            mValue = value;
            values.addElement(this);
            mStringValue = stringValue;
        }

        /**
         * Codes 0 to 3 resolve; any other value throws a RuntimeException.
         */
        public static MediaEncryption fromInt(int value) {
            for (int i = 0; i < values.size(); i++) {
                MediaEncryption state = values.elementAt(i);
                if (state.mValue == value) {
                    return state;
                }
            }
            throw new RuntimeException("MediaEncryption not found [" + value + "]");

        }

        public String toString() {
            return mStringValue;
        }

    }

    /**
     * Adaptive rate control algorithm.
     */
    final class AdaptiveRateAlgorithm {
        /**
         * Same ordering rule as the other state classes: it is populated by the constructors of
         * the constants below.
         */
        private static Vector<AdaptiveRateAlgorithm> values = new Vector<>();
        public static final AdaptiveRateAlgorithm Simple = new com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.AdaptiveRateAlgorithm(0, "Simple");
        public static final AdaptiveRateAlgorithm Stateful = new com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.AdaptiveRateAlgorithm(1, "Stateful");
        protected final int mValue;
        private final String mStringValue;


        private AdaptiveRateAlgorithm(int value, String stringValue) {
            mValue = value;
            values.addElement(this);
            mStringValue = stringValue;
        }

        /**
         * Lookup is by label, not by int, and ignores case, so "stateful" and "STATEFUL" both
         * return Stateful. A null or unknown string matches nothing and throws a RuntimeException.
         */
        public static AdaptiveRateAlgorithm fromString(String stringValue) {
            for (int i = 0; i < values.size(); i++) {
                AdaptiveRateAlgorithm arc = values.elementAt(i);
                if (arc.mStringValue.equalsIgnoreCase(stringValue)) {
                    return arc;
                }
            }
            throw new RuntimeException("AdaptiveRateAlgorithm not found [" + stringValue + "]");
        }

        public String toString() {
            return mStringValue;
        }
    }

    /**
     * LIME state: None, preferred, mandatory.
     */
    final class WelsanorLimeState {
        /**
         * Must precede the constants so that their constructors can register here.
         */
        private static Vector<WelsanorLimeState> values = new Vector<>();
        /**
         * The label of Disabled is "None", so toString does not echo the field name for this
         * constant.
         */
        public static final WelsanorLimeState Disabled = new com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.WelsanorLimeState(0, "None");
        /**
         * The codes do not follow the order in the class comment: Mandatory is 1 and Preferred is
         * 2.
         */
        public static final WelsanorLimeState Mandatory = new com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.WelsanorLimeState(1, "Mandatory");
        public static final WelsanorLimeState Preferred = new com.welsanor.deltapathmobilecallsdk.core.WelsanorCore.WelsanorLimeState(2, "Preferred");
        protected final int mValue;
        private final String mStringValue;


        private WelsanorLimeState(int value, String stringValue) {
            mValue = value;
            values.addElement(this);
            mStringValue = stringValue;
        }

        /**
         * Codes 0 to 2 resolve; any other value throws a RuntimeException.
         */
        public static WelsanorLimeState fromInt(int value) {
            for (int i = 0; i < values.size(); i++) {
                WelsanorLimeState dls = values.elementAt(i);
                if (dls.mValue == value) {
                    return dls;
                }
            }
            throw new RuntimeException("WelsanorLimeState not found [" + value + "]");

        }

        public String toString() {
            return mStringValue;
        }
    }

    /**
     * Add a listener to the core.
     *
     * @param listener The listener to add.
     */
    void addListener(WelsanorCoreListener listener);

    /**
     * Unregister a core listener.
     *
     * @param listener The listener to remove.
     */
    void removeListener(WelsanorCoreListener listener);

    /**
     * Set the user agent string.
     * The user agent string is sent in the SIP messages.
     *
     * @param name    application's name
     * @param version application's version number
     */
    void setUserAgent(String name, String version);

    /**
     * Terminate a call.
     *
     * @param call The call to terminate.
     */
    void terminateCall(WelsanorCall call);

    /**
     * Decline call.
     *
     * @param call   The call to decline.
     * @param reason The reason why the call is declined.
     */
    void declineCall(WelsanorCall call, Reason reason);

    /**
     * Returns a call that has the given address.
     *
     * @param address
     * @return a call that has the given address
     */
    WelsanorCall findCallFromUri(String address);

    /**
     * Tells whether there is an incoming invite pending.
     *
     * @return true if there is an incoming invite pending
     */
    boolean isInComingInvitePending();

    /**
     * Tells whether there is a call running.
     *
     * @return True if there is a call running.
     */
    boolean isIncall();

    /**
     * Get number of calls.
     *
     * @return number of call
     */
    int getCallsNb();

    int getCallsNumber();

    WelsanorCall[] getCalls();

    /**
     * Accept call.
     *
     * @param call The call to be accepted.
     */
    void acceptCall(WelsanorCall call) throws WelsanorCoreException;

    /**
     * Updates a running call according to supplied call parameters or current call params.
     *
     * @param call                 The call to be updated
     * @param call_params
     * @throws WelsanorCoreException
     */
    void acceptCallUpdate(WelsanorCall call, WelsanorCallParams call_params)
            throws WelsanorCoreException;

    /**
     * Defer call update.
     * Used when receiving a reINVITE or UPDATE.
     *
     * @param call The call to be deferred.
     * @throws WelsanorCoreException
     */
    void deferCallUpdate(WelsanorCall call) throws WelsanorCoreException;

    /**
     * Accept a call modification initiated by other end.
     *
     * @param call
     *            The call to be accepted
     * @param params
     *            The call specific parameters
     * @throws WelsanorCoreException
     */
    void acceptCallWithParams(WelsanorCall call, WelsanorCallParams params) throws WelsanorCoreException;

    void answer();

    /**
     * terminate all
     */
    void terminateAllCalls();

    void terminate();

    /**
     * Tells whether the call support video
     *
     * @return true if the call support video
     */
    boolean isVideoEnabled();

    /**
     * Get the current call.
     *
     * @return WelsanorCall
     */
    WelsanorCall getCurrentCall();

    String getPrimaryContact();

    void setPrimaryContact(String contact);

    void setPrimaryContact(String displayName, String username);

    String getPrimaryContactUsername();

    String getPrimaryContactDisplayName();

    PayloadType[] getVideoCodecs();

    void setVideoCodecs(PayloadType[] codecs);

    PayloadType findPayloadType(String mime, int clockRate);


    /**
     * Return the Dnssrv enablement.
     *
     * @return the Dnsvr enabled status.
     */
    boolean dnsSrvEnabled();

    /**
     * Asynchronously uploads log collection to default server.
     */
    void uploadLogCollection();

    /**
     * Resets log collection by removing log files from the file system.
     */
    void resetLogCollection();

    void reloadSoundDevices();

    void setDefaultSoundDevices();

    void reloadMsPlugins(String path);

    @Deprecated
    void adjustSoftwareVolume(int i);

    /**
     * Return state of global state.
     *
     * @return state.
     */
    GlobalState getGlobalState();

    /**
     * Return if this library is compatible with theses encrpytions engines.
     *
     * @param me
     * @return
     */
    boolean mediaEncryptionSupported(MediaEncryption me);

    MediaEncryption getMediaEncryption();

    void setMediaEncryption(MediaEncryption encryption);

    boolean isMediaEncryptionMandatory();

    void setMediaEncryptionMandatory(boolean mandatory);

    /**
     * Tells whether the auto video initiate policy is activated.
     *
     * @return True if auto video initiate policy is activated, false otherwise.
     */
    boolean getVideoAutoInitiatePolicy();

    /**
     * Tells whether the auto video accept policy is activated.
     *
     * @return True if auto video accept policy is activated, false otherwise.
     */
    boolean getVideoAutoAcceptPolicy();

    void requestHttpToWelsanor();

    void loginToWelsanor(String arg0, String arg1, String arg2, String arg3);

    void registerSIPToWelsanor(String arg0, String arg1, String arg2, String arg3, String arg4);

    void initializeDCore();

    void refreshRegisters();

    /**
     * Get the HTTP proxy host.
     */
    String getHttpProxyHost();

    void setHttpProxyHost(String host);

    /**
     * Get the HTTP proxy port.
     */
    int getHttpProxyPort();

    void setHttpProxyPort(int port);

    /**
     * Check whether the platform supports VCARD.
     *
     * @return TRUE if supported, FALSE otherwise.
     */
    boolean isVCardSupported();

    /**
     * Enable adaptive rate control.
     *
     * @param enable
     */
    void enableAdaptiveRateControl(boolean enable);

    /**
     * Check whether the adaptive rate control is enabled.
     *
     * @return TRUE if supported, FALSE otherwise.
     */
    boolean isAdaptiveRateControlEnabled();

    /**
     * Enable or disable echo limiter.
     *
     * @param val
     */
    void enableEchoLimiter(boolean val);

    /**
     * Check if echo limiter is activated.
     *
     * @return
     */
    boolean isEchoLimiterEnabled();

    boolean isVideoSupported();

    /**
     * Returns a list of proxy configuration
     *
     * @return An array of WelsanorProxyConfig
     */
    WelsanorProxyConfig[] getProxyConfigList();

    WelsanorProxyConfig createProxyConfig();

    WelsanorProxyConfig createProxyConfig(String identity, String proxy, String route, boolean enableRegister)
            throws WelsanorCoreException;

    void removeProxyConfig(WelsanorProxyConfig proxyConfig);

    void setDefaultProxyConfig(WelsanorProxyConfig proxyConfig);


    int getNortpTimeout();

    void setNortpTimeout(int timeout);

    void setPreferredVideoSize(VideoSize vSize);

    /**
     * Get echo cancellation (AEC) status.
     *
     */
    boolean isEchoCancellationEnabled();

    /**
     * Enable echo cancellation (AEC).
     *
     * @param enable
     */
    void enableEchoCancellation(boolean enable);

    /**
     * Check whether or not device is known to have an internal echo canceller.
     *
     * @return true is device has an internal echo canceller
     */
    boolean hasBuiltInEchoCanceler();

    boolean hasCrappyOpenGL();

    /**
     * Disable the chat.
     *
     * @param deny Reason to deny the incoming text messages, can be either busy
     *             or declined.
     */
    void disableChat(Reason deny);

    /**
     * Tells whether the sdp 200 ack support is enabled.
     *
     * @return True if sdp 200 ack support is enabled, false otherwise.
     */
    boolean isSdp200AckEnabled();

    /**
     * Check if the chat is enabled.
     *
     * @return true if the chat is enabled
     */
    boolean chatEnabled();

    /**
     * return the state of KeepAlive mechanism
     *
     * @return True if it's enabled, otherwise false
     */
    boolean isKeepAliveEnabled();

    /**
     * Enable or disable IPv6.
     *
     * @param enable
     */
    void enableIpv6(boolean enable);

    /**
     * Return if IPV6 is enabled
     *
     * @return
     */
    boolean isIpv6Enabled();

    /**
     * Set the video activation policy.
     *
     * @param autoInitiate The video activation policy for initiating calls.
     * @param autoAccept   The video activation policy for accepting calls.
     */
    void setVideoPolicy(boolean autoInitiate, boolean autoAccept);

    /**
     * Starts the call through.
     *
     * @param uri The SIP address to call.
     * @return A WelsanorCall object.
     */
    WelsanorCall invite(String uri) throws WelsanorCoreException;

    WelsanorCall invite(WelsanorAddress address) throws WelsanorCoreException;

    WelsanorCall inviteAddressWithParams(WelsanorAddress address, WelsanorCallParams params)
            throws WelsanorCoreException;

    WelsanorAddress interpretUrl(String url) throws WelsanorCoreException;

    WelsanorCall startReferedCall(WelsanorCall call, WelsanorCallParams params);

    WelsanorCallParams createCallParams(WelsanorCall call);

    int updateCall(WelsanorCall call, WelsanorCallParams params);

    int updateCurrentCall();

    void transferCall(WelsanorCall call, String destination);

    void transferCallToAnother(WelsanorCall call, WelsanorCall destination);

    /**
     * Set the file transfer server URI.
     *
     * @param uri
     */
    void setFileTransferServer(String uri);

    /**
     * Retrieve the file transfer server URI.
     *
     * @return uri of the file transfer server
     */
    String getFileTransferServer();

    /**
     * Set a list of DNS servers to be used.
     *
     * @param dnsServers IP addresses of the DNS servers.
     */
    void setDnsServers(String[] dnsServers);

    /**
     * Terminate all calls, conferences and the event loop.
     */
    void destroy();

    void iterate();

    /**
     * Sets the incoming call timeout.
     */
    void setIncomingTimeout(int seconds);

    /**
     * Gets the incoming call timeout.
     */
    int getIncomingTimeout();

    /**
     * Set playback gain of the sound card, in db.
     *
     * @param gain in db
     */
    void setPlaybackGain(float gain);

    float getPlaybackGain();

    void setPlayLevel(int level);

    int getPlayLevel();

    /**
     * Set the in-call timeout.
     */
    void setInCallTimeout(int timeout);

    /**
     * Get the in-call timeout.
     */
    int getInCallTimeout();

    /**
     * Retrieve the default proxy config of the Core.
     */
    WelsanorProxyConfig getDefaultProxyConfig();

    /**
     * Clear all proxy config of the Core.
     */
    void clearProxyConfigs();

    String getStunServer();

    void setStunServer(String stun);

    PayloadType[] getAudioCodecs();

    void setAudioCodecs(PayloadType[] codecs);

    /**
     * Tells whether we need to calibrate the ec or not for the current sound
     * card.
     */
    boolean needsEchoCalibration();

    /**
     * Enable automatic calibration of echo canceler.
     *
     * @param operationListener The listener will be notified of the calibrator status.
     * @throws WelsanorCoreException if already running
     */
    void startEchoCalibration(WelsanorCoreListener operationListener) throws WelsanorCoreException;

    /**
     * Get UPnP state.
     *
     * @return UPnP state
     */
    UpnpState getUpnpState();

    /**
     * Return UPnP external IP Address if known or null
     *
     * @return UPnP external IP Address or null
     */
    String getUpnpExternalIpaddress();

    /**
     * Return true if UPnP state is Ok and IGD is available.
     *
     * @return true if UPnP is available
     * @see UpnpState
     */
    boolean upnpAvailable();

    /**
     * Deprecated together with FirewallPolicy; the NAT policy accessors declared further down
     * cover the same ground.
     */
    @Deprecated
    FirewallPolicy getFirewallPolicy();

    /**
     * Set the exit level of the micro gain before encoding.
     *
     * @param gain
     */
    void setMicrophoneGain(float gain);

    void muteMic(boolean mute);

    /**
     * Enable or disable the loudspeaker.
     *
     * @param enable
     */
    void enableSpeakerDCore(boolean enable);

    /**
     * Enable or disable keep alive.
     * Keep in mind that keep alive will be automatically enabled during calls.
     */
    void enableKeepAlive(boolean enable);

    /**
     * Sets the path to the root CA file.
     *
     * @param path Path to the file.
     */
    void setRootCA(String path);

    /**
     * Sets the root CA data.
     *
     * @param data Data to set
     */
    void setRootCAData(String data);

    /**
     * Sets the path of the ZRTP secrets cache.
     *
     * @param path
     */
    void setZrtpSecretsCache(String path);

    /**
     * Sets the path to the user's certificate directory
     *
     * @param path
     */
    void setUserCertificatesPath(String path);

    String getTlsCertificate();

    void setTlsCertificate(String certificate);

    String getTlsCertificatePath();

    void setTlsCertificatePath(String path);

    String getTlsKey();

    void setTlsKey(String key);

    String getTlsKeyPath();

    void setTlsKeyPath(String path);

    /**
     * Instructs the core to verify the CN given by the remote part to the one given at the SIP identity layer.
     *
     * @param yesno
     */
    void setVerifyServerCN(boolean yesno);

    /**
     * Instructs the core to verify the certificate of the server against the available certificate authorities.
     *
     * @param yesno
     */
    void setVerifyServerCertificates(boolean yesno);

    /**
     * Tells whether SIP INFO is used to send dtmfs.
     *
     * @return True if SIP INFO is used to send dtmfs, false otherwise
     */
    boolean getUseSipInfoForDtmfs();

    void setUseSipInfoForDtmfs(boolean use);

    /**
     * Decline  the pending call.
     */
    void decline();

    /**
     * Tells whether RFC 2833 is used to send dtmfs.
     *
     * @return True if RFC 2833 is used to send dtmfs, false otherwise
     */
    boolean getUseRfc2833ForDtmfs();

    void setUseRfc2833ForDtmfs(boolean use);

    void sendDtmf(char number);

    void sendDtmfs(String dtmfs);

    void playDtmf(char number, int duration);

    /**
     * Set the video RTP port.
     */
    void setVideoPort(int port);

    void setVideoPortRange(int minPort, int maxPort);

    void setVideoJittcomp(int value);

    /**
     * Set the system context (on Android, the application context).
     */
    void setContext(Object ctx);

    void setCpuCount(int count);

    void setDeviceRotation(int rotation);

    void setVideoWindow(Object window);

    void setPreviewWindow(Object window);

    void setStaticPicture(String path);

    int getVideoDevice();

    void setVideoDevice(int id);

    String getVideoPreset();

    void setVideoPreset(String preset);

    String[] getSupportedVideoSizes();


    /**
     * Get the current preferred video size for sending. This might differ from the captured video size
     * in case a scaling neeeds to be done before encoding, because of losing orientation or because
     * a specific video size has been given {@link WelsanorCore#setPreferredVideoSize(VideoSize)}
     */
    VideoSize getPreferredVideoSize();

    void setPreferredVideoSizeByName(String videoSize);

    float getPreferredFramerate();

    void setPreferredFramerate(float fps);

    /**
     * set value of adaptive rate algorigthm simple or stateful
     *
     * @param arc
     */
    void setAdaptiveRateAlgorithm(AdaptiveRateAlgorithm arc);

    /**
     * get value of adaptive rate algorigthm simple or stateful
     */
    AdaptiveRateAlgorithm getAdaptiveRateAlgorithm();

    /**
     * Clear all authentication infos.
     */
    void clearAuthInfos();

    /**
     * Get the audio DSCP value.
     */
    int getAudioDscp();

    void setAudioDscp(int dscp);

    int getSipDscp();

    void setSipDscp(int dscp);

    int getSipTransportTimeout();

    void setSipTransportTimeout(int timeout);

    /**
     * Set the transports ports
     */
    void setSignalingTransportPorts(Transports transports);

    /**
     * Enter to conference.
     * return true if operation is success or already in conference.
     * return false if no call or no conference.
     */
    boolean enterConference();

    void leaveConference();

    boolean isInConference();

    void addToConference(WelsanorCall call);

    void removeFromConference(WelsanorCall call);

    void terminateConference();

    /**
     * Start the echo tester.
     *
     * @param secs
     */
    int startEchoTester(int secs);


    int stopEchoTester();

    WelsanorNatPolicy getNatPolicy();

    void setNatPolicy(WelsanorNatPolicy nat);

    int getUploadBandwidth();

    void setUploadBandwidth(int bandwidth);

    void setUploadPtime(int ptime);

    void newOutgoingCall(String to, String displayName, boolean enableVideo);

    boolean soundResourcesLocked();

    void enableVideo(boolean vcapEnabled, boolean displayEnabled);

    int getVideoDscp();

    void setVideoDscp(int videoDscp);

    /**
     * Pause the given call by terminating the associated media streams.
     *
     * @return true if the call was paused
     */
    boolean pauseCall(WelsanorCall call);

    boolean pauseAllCalls();

    void enablePayloadType(PayloadType pt, boolean enable) throws WelsanorCoreException;

    boolean isPayloadTypeEnabled(PayloadType pt);

    /**
     * Sets the audio multicast address.
     */
    void setAudioMulticastAddr(String addr) throws WelsanorCoreException;

    String getAudioMulticastAddr();

    /**
     * Returns the version.
     */
    String getVersion();

    String getCoreVersion();

    String getSDKVersion();

    String getVideoMulticastAddr();

    void setVideoMulticastAddr(String addr) throws WelsanorCoreException;

    int getVideoMulticastTtl();

    void setVideoMulticastTtl(int ttl) throws WelsanorCoreException;

    void setAudioPort(int port);

    void setAudioPortRange(int minPort, int maxPort);

    void setAudioJittcomp(int value);

    /**
     * Accept early media for an incoming call
     */
    boolean acceptEarlyMedia(WelsanorCall call);

    /**
     * Accept early media for an incoming call
     */
    boolean acceptEarlyMediaWithParams(WelsanorCall call, WelsanorCallParams params);

    PayloadType findPayloadType(String mime);

    void addProxyConfig(WelsanorProxyConfig proxyConfig) throws WelsanorCoreException;

    /**
     * Get the number of missed calls.
     */
    int getMissedCallsCount();

    /**
     * Sets the missed calls counter to 0
     */
    void resetMissedCallsCount();

    WelsanorCallLog[] getCallLogs();

    WelsanorCallLog getLastOutgoingCallLog();

    WelsanorCallLog createCallLog(WelsanorAddress from, WelsanorAddress to, CallDirection direction, int duration,
            long startTime, long connectedTime, WelsanorCallLog.CallStatus status, boolean videoEnabled,
            float quality);

    void removeCallLog(WelsanorCallLog log);

    void clearCallLogs();

    void migrateCallLogs();

    int migrateToMultiTransport();

    /**
     * Gets the mtu.
     */
    int getMtu();

    /**
     * Create a WelsanorNatPolicy with all settings cleared
     */
    WelsanorNatPolicy createNatPolicy();

    /**
     * Enable DNS SRV resolution
     */
    void enableDnsSrv(boolean enable);

    /**
     * Resume a paused call.
     */
    boolean resumeCall(WelsanorCall call);

    /**
     * Sets the audio multicast time to live
     */
    void setAudioMulticastTtl(int ttl) throws WelsanorCoreException;

    int getAudioMulticastTtl();

    boolean isNetworkReachable();

    void setNetworkReachable(boolean reachable);

    void setSipNetworkReachable(boolean reachable);

    void setMediaNetworkReachable(boolean reachable);

    /**
     * Enable or disable speaker.
     */
    void enableSpeaker(boolean enable);

    /**
     * Add authentication info.
     *
     * @param info
     */
    void addAuthInfo(WelsanorAuthInfo info);

    /**
     * Enable 200Ok ack for sdp for advanced sdp negotiation
     *
     * @param enable
     */
    void enableSdp200Ack(boolean enable);

    boolean payloadTypeIsVbr(PayloadType pt);

    String getRing();

    void setRing(String path);

    void setRingback(String path);

    String getRemoteRingbackTone();

    void setRemoteRingbackTone(String file);

    void setCallErrorTone(Reason reason, String path);

    void setSpeakerphoneAlwaysOn(boolean on);

    Transports getSignalingTransportPorts();

    int getDownloadBandwidth();

    void setDownloadBandwidth(int bandwidth);

    void setDownloadPtime(int ptime);

    String getProvisioningUri();

    void setProvisioningUri(String uri);

    /**
     * Stops ringing.
     */
    void stopRinging();

    void setPayloadTypeBitrate(PayloadType pt, int bandwidth);

    int getPayloadTypeBitrate(PayloadType pt);

    void setPayloadTypeNumber(PayloadType pt, int number);

    int getPayloadTypeNumber(PayloadType pt);

    void setMtu(int mtu);

    /**
     * Deprecated; this member is kept for callers that still use it.
     */
    @Deprecated
    boolean isMyself(String uriStr);

    /**
     * Deprecated together with FirewallPolicy; setNatPolicy is the accessor that is not
     * deprecated.
     */
    @Deprecated
    void setFirewallPolicy(FirewallPolicy pol);

    PayloadType findPayloadType(String type, int rate, int chans);

    int getMaxCalls();

    void setMaxCalls(int max);

    void stopDtmf();

    WelsanorAddress getRemoteAddress();

    WelsanorAddress[] findContactsByChar(String filter, boolean sipOnly);

    boolean isLimeEncryptionAvailable();

    WelsanorLimeState getLimeEncryption();

    void setLimeEncryption(WelsanorLimeState lime);

    boolean downloadOpenH264Enabled();

    void enableDownloadOpenH264(boolean enable);

    /**
     * Returns the media streamer factory type imported from the mediastream package of the SDK.
     */
    MediaStreamerFactory getMSFactory();
}

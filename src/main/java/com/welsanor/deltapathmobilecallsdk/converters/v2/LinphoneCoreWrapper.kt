/*
 * Adapts a Linphone Core to the WelsanorLibCore interface, translating between Welsanor wrapper
 * types and Linphone types in both directions. Construction builds the core from the two
 * configuration paths, optionally routes Linphone logs to Logcat, and forwards registration and
 * call state changes to the supplied listener after converting them. Outgoing values such as
 * calls, call params and payload types are wrapped in new Impl objects on every request, and
 * incoming wrappers are unwrapped through their linphoneCall, linphoneCallParams or
 * linphonePayloadType properties. The core is only started by registerSIPToWelsanor and only
 * stopped by destroyDLibCore. Speaker routing is tracked locally in two flags rather than read
 * back from the core.
 */
package com.welsanor.deltapathmobilecallsdk.converters.v2

import android.content.Context
import android.util.Log

import com.welsanor.deltapathmobilecallsdk.converters.RegistrationStateConverter
import com.welsanor.deltapathmobilecallsdk.core.WelsanorAddress
import com.welsanor.deltapathmobilecallsdk.core.WelsanorCall
import com.welsanor.deltapathmobilecallsdk.core.WelsanorCallParams
import com.welsanor.deltapathmobilecallsdk.core.WelsanorCore
import com.welsanor.deltapathmobilecallsdk.core.WelsanorCoreListener
import com.welsanor.deltapathmobilecallsdk.core.WelsanorLibCore
import com.welsanor.deltapathmobilecallsdk.core.WelsanorProxyConfig
import com.welsanor.deltapathmobilecallsdk.core.PayloadType
import com.welsanor.deltapathmobilecallsdk.core.VideoSize
import com.welsanor.deltapathmobilesdk.mediastream.MediaStreamerFactory

import org.linphone.core.Account
import org.linphone.core.Address
import org.linphone.core.AudioDevice
import org.linphone.core.Call
import org.linphone.core.CallParams
import org.linphone.core.Conference
import org.linphone.core.Core
import org.linphone.core.CoreListenerStub
import org.linphone.core.Factory
import org.linphone.core.LogCollectionState
import org.linphone.core.LogLevel
import org.linphone.core.LoggingService
import org.linphone.core.LoggingServiceListenerStub
import org.linphone.core.MediaEncryption
import org.linphone.core.Reason
import org.linphone.core.RegistrationState
import org.linphone.mediastream.MediastreamerAndroidContext

/**
 * Linphone-SDK version v2 implementation of LinphoneCore wrapper
 *
 * This class implements [WelsanorLibCore].
 */
class LinphoneCoreWrapper(
    private val welsanorCoreListener: WelsanorCoreListener,
    private val configPath: String,
    private val factoryConfigPath: String,
    private val systemContext: Context,
    private val isDebugEnabled: Boolean
) : WelsanorLibCore {

    /**
     * Filters Linphone log output by level: Debug, Trace and Warning messages are dropped, Message
     * goes to Log.i and Fatal to Log.e. This property is declared above the init block, so it is
     * already initialized when init registers it; moving it below init would hand the logging
     * service a null listener.
     */
    private val loggingServiceListener = object : LoggingServiceListenerStub() {

        override fun onLogMessageWritten(logService: LoggingService,
                                         domain: String,
                                         level: LogLevel?,
                                         message: String) {
            when (level) {
                LogLevel.Debug -> {
                    // not logged
                }
                LogLevel.Trace -> {
                    // not logged
                }
                LogLevel.Message -> {
                    Log.i(TAG, "$domain: $message")
                }
                LogLevel.Warning -> {
                    // not logged
                }
                LogLevel.Fatal -> {
                    Log.e(TAG, "$domain: $message")
                }
                else -> {
                    // Any level not matched above, including a null level, is logged through
                    // Log.wtf.
                    Log.wtf(TAG, "$domain: $message")
                }
            }
        }
    }

    /**
     * Last speaker state chosen by enableSpeaker; isSpeakerEnabled returns this flag and does not
     * query the core.
     */
    private var mSpeakerEnabled: Boolean = false
    /**
     * When true, enableSpeaker always selects the speaker whatever it is asked for. Setting it
     * does not reroute audio by itself; it takes effect on the next enableSpeaker call.
     */
    private var mSpeakerphoneAlwaysOn: Boolean = false

    /**
     * Assigned once in init, so it is available to every method after construction.
     */
    private lateinit var linphoneCore: Core

    /**
     * Attaches the log filter above to the process-wide Factory logging service.
     */
    private fun addLoggingServiceListener() {
        val factory: Factory = Factory.instance()
        val loggingService: LoggingService = factory.loggingService
        loggingService.addListener(loggingServiceListener)
        // Debug is the lowest level, so every message reaches the listener and the filtering
        // happens only in onLogMessageWritten.
        loggingService.setLogLevel(LogLevel.Debug)
    }

    override fun setDeviceRotationDLibCore(rotation: Int) {
        linphoneCore.deviceRotation = rotation
    }

    override fun setVideoWindowDLibCore(videoWindow: Any?) {
        linphoneCore.nativeVideoWindowId = videoWindow
    }

    override fun setPreviewWindowDLibCore(previewWindow: Any?) {
        linphoneCore.nativePreviewWindowId = previewWindow
    }

    override fun setVideoDeviceDLibCore(index: Int) {
        // Index is a position in the core's video device list, as returned by getVideoDevice. An
        // index outside the list throws instead of being ignored.
        linphoneCore.setVideoDevice(linphoneCore.videoDevicesList[index])
    }


    override fun getCallsNumberDLibCore(): Int {
        return getCallsNb()
    }

    override fun updateCallDLibCore(proxyCall: WelsanorCall?): Int {
        val uCall: Call? = proxyCall?.linphoneCall
        // Returns -1 when there is no call or the wrapper holds no Linphone call; otherwise it
        // returns the core's result for an update with null params.
        return uCall?.update(null) ?: -1
    }

    override fun removeListenerDLibCore(proxyListener: WelsanorCoreListener?) {
        TODO("Not yet implemented")
    }

    override fun getMSFactoryDLibCore(): MediaStreamerFactory {
        // Gives the same factory as getMSFactory.
        return linphoneCore.mediastreamerFactory
    }

    override fun getMSFactory(): MediaStreamerFactory {
        return linphoneCore.mediastreamerFactory
    }

    /**
     * Creates the Linphone core from the given configuration files and forwards its
     * registration and call state changes to [welsanorCoreListener]
     */
    init {
        // Log collection and the Logcat listener are turned on only in debug mode, and before the
        // core is created, so the core's start-up output is captured as well.
        if (isDebugEnabled) {
            addLoggingServiceListener()

            Factory.instance()
                .enableLogCollection(LogCollectionState.Enabled)
        }

        val lConfiguration =
            Factory.instance().createConfigWithFactory(configPath, factoryConfigPath)
        // The factory configuration supplies defaults, and the configuration at configPath
        // overrides them when the core reads both.
        linphoneCore = Factory.instance().createCoreWithConfig(lConfiguration, systemContext)

        // The listener stays attached for the core's lifetime and fires from the core's own
        // callback context.
        linphoneCore.addListener(object : CoreListenerStub() {

            override fun onAccountRegistrationStateChanged(core: Core,
                                                           account: Account,
                                                           state: RegistrationState,
                                                           message: String) {
                // The account and message are dropped; only the converted state reaches the
                // Welsanor listener.
                welsanorCoreListener.registrationState(
                    RegistrationStateConverter.linphoneVersionToWelsanorVersion(state)
                )
            }

            // The state crosses over as an integer, so WelsanorCall.State.fromInt must use the
            // same numbering as Call.State.
            override fun onCallStateChanged(
                core: Core,
                call: Call,
                state: Call.State,
                message: String
            ) {
                // A new wrapper is built for each callback, so listeners receive a different
                // WelsanorCallImpl instance for the same Call each time.
                welsanorCoreListener.callState(
                    WelsanorCallImpl(call),
                    WelsanorCall.State.fromInt(state.toInt()),
                    message
                )
            }
        })
    }

    companion object {
        const val TAG = "D_SDK:LCoreWrapper"

        /**
         * -1 tells the core's payload lookup to match any channel count or clock rate.
         */
        const val FIND_PAYLOAD_IGNORE_CHANNELS = -1
        const val FIND_PAYLOAD_IGNORE_RATE = -1
    }

    override fun setMediaEncryption(menc: WelsanorCore.MediaEncryption) {
        // Converted by numeric value, so WelsanorCore.MediaEncryption.mValue must match Linphone's
        // MediaEncryption numbering.
        linphoneCore.setMediaEncryption(MediaEncryption.fromInt(menc.mValue))
    }

    /**
     * Each call builds new wrappers in the core's order; with no audio payloads the result is an
     * empty array.
     */
    override fun getAudioCodecs(): Array<PayloadType> {
        val codecs: MutableList<PayloadType> = ArrayList()
        val linPayloads: Array<org.linphone.core.PayloadType> = linphoneCore.audioPayloadTypes
        for (payload in linPayloads) {
            codecs.add(WelsanorPayloadTypeImpl(payload))
        }
        return codecs.toTypedArray()
    }

    override fun getVideoCodecs(): Array<PayloadType> {
        val codecs: MutableList<PayloadType> = ArrayList()
        val linPayloads: Array<org.linphone.core.PayloadType> = linphoneCore.videoPayloadTypes
        for (payload in linPayloads) {
            codecs.add(WelsanorPayloadTypeImpl(payload))
        }
        return codecs.toTypedArray()
    }

    override fun enablePayloadType(pt: PayloadType, enabled: Boolean) {
        // Acts on the wrapped Linphone payload directly, so the change is visible to the core that
        // owns it.
        pt.linphonePayloadType.enable(enabled)
    }

    override fun findPayloadType(mime: String, channels: Int, rate: Int): PayloadType? {
        // Returns null when the core has no payload with this MIME, channel count and rate.
        val payload = linphoneCore.getPayloadType(mime, channels, rate)
        return payload?.let { WelsanorPayloadTypeImpl(it) }
    }

    override fun findPayloadType(mime: String, channels: Int): PayloadType? {
        // The shorter overloads delegate with -1 for what they omit; for example
        // findPayloadType("PCMU") becomes getPayloadType("PCMU", -1, -1).
        return findPayloadType(mime, channels, FIND_PAYLOAD_IGNORE_RATE)
    }

    override fun findPayloadType(mime: String): PayloadType? {
        return findPayloadType(mime, FIND_PAYLOAD_IGNORE_CHANNELS)
    }

    override fun getPayloadTypeNumber(type: PayloadType?): Int {
        TODO("Not yet implemented")
    }

    override fun setPayloadTypeNumber(pt: PayloadType?, number: Int) {
        // Matching is by MIME type only, across the video, audio and text lists, so every payload
        // sharing that MIME, such as variants at different rates, receives the same number.
        for (payload in linphoneCore.videoPayloadTypes) {
            if (payload.mimeType == pt?.mime) {
                payload.number = number
            }
        }
        for (payload in linphoneCore.audioPayloadTypes) {
            if (payload.mimeType == pt?.mime) {
                payload.number = number
            }
        }
        for (payload in linphoneCore.textPayloadTypes) {
            if (payload.mimeType == pt?.mime) {
                payload.number = number
            }
        }
    }

    override fun getSignalingTransportPorts(): WelsanorCore.Transports {
        // Copies the core's three signaling ports into a new Welsanor object; changing the
        // returned object does not affect the core.
        val ports = WelsanorCore.Transports()

        ports.tcp = linphoneCore.transports.tcpPort
        ports.udp = linphoneCore.transports.udpPort
        ports.tls = linphoneCore.transports.tlsPort

        return ports;
    }

    override fun setSignalingTransportPorts(ports: WelsanorCore.Transports?) {
        if(ports != null) {
            // A fresh transports object carries all three ports, so each call replaces UDP, TCP
            // and TLS together. A null argument leaves the core unchanged.
            val tports = Factory.instance().createTransports()
            tports.udpPort = ports.udp
            tports.tcpPort = ports.tcp
            tports.tlsPort = ports.tls
            linphoneCore.setTransports(tports)
        }
    }

    override fun getCalls(): Array<WelsanorCall> {
        val proxyCalls: MutableList<WelsanorCall> = ArrayList()

        // Each call returns new wrappers, so two calls give different WelsanorCallImpl objects for
        // the same Linphone call.
        val linCalls: Array<Call> = linphoneCore.calls
        for (call in linCalls) {
            proxyCalls.add(
                WelsanorCallImpl(
                    call
                )
            )
        }

        return proxyCalls.toTypedArray()
    }

    override fun getCallsNb(): Int {
        return linphoneCore.callsNb
    }

    override fun updateCurrentCall(): Int {
        TODO("Not yet implemented")
    }

    override fun getCurrentCall(): WelsanorCall? {
        val linCall = linphoneCore.currentCall
        // Null when the core has no current call.
        return linCall?.let { WelsanorCallImpl(it) }
    }

    override fun getCurrentCallDLibCore(): WelsanorCall? {
        return getCurrentCall()
    }

    override fun updateCall(call: WelsanorCall?, videoEnabled: Boolean) {
        val linphoneCall: Call? = call?.linphoneCall
        if (linphoneCall != null) {
            // Starts from the call's own parameters, so only the video flag changes. Nothing
            // happens when the call or the created params are null.
            val params = linphoneCore.createCallParams(linphoneCall)
            if (params != null) {
                params.isVideoEnabled = videoEnabled
                linphoneCall.update(params)
            }
        }
    }

    override fun createCallParams(call: WelsanorCall?): WelsanorCallParams {
        // copy the call's params, or create default ones
        val callParams: CallParams = call?.linphoneCall?.params?.copy()
            ?: linphoneCore.createCallParams(null)!!
        return WelsanorCallParamsImpl(callParams)
    }

    override fun isNetworkReachable(): Boolean {
        return linphoneCore.isNetworkReachable
    }

    override fun addToConference(call: WelsanorCall?) {
        val linphoneCall: Call? = call?.linphoneCall
        if (linphoneCall != null) {
            linphoneCore.addToConference(linphoneCall)
        }
    }

    override fun terminateConference() {
        linphoneCore.terminateConference()
    }

    override fun removeFromConference(call: WelsanorCall?) {
        val linphoneCall: Call? = call?.linphoneCall
        if (linphoneCall != null) {
            linphoneCore.removeFromConference(linphoneCall)
        }
    }

    override fun getConferenceSizeDLibCore(): Int {
        var size = 0
        // Gives 0 when the core has no conference.
        val conference: Conference? = linphoneCore.conference
        if (conference != null) {
            size = conference.participantCount
        }
        return size
    }

    override fun pauseCall(call: WelsanorCall?): Boolean {
        val proxyCall: Call? = call?.linphoneCall
        // True only when a Linphone call exists and pause returns 0.
        return proxyCall != null && proxyCall.pause() == 0
    }

    override fun isMicMuted(): Boolean {
        // Reported as the inverse of the core's mic flag; muteMic writes the same flag inverted,
        // so the two stay consistent.
        return !linphoneCore.isMicEnabled
    }

    override fun inviteAddressWithParams(destination: WelsanorAddress?, params: WelsanorCallParams?): WelsanorCall? {
        // Returns null when the address cannot be created, the params are missing, or the core
        // returns no call.
        val lAddr: Address? = linphoneCore.createAddress(destination?.asString())
        val lParam: CallParams? = params?.linphoneCallParams
        if (lAddr != null && lParam != null) {
            return linphoneCore.inviteAddressWithParams(lAddr, lParam)?.let { WelsanorCallImpl(it) }
        }
        return null
    }

    override fun makeOutgoingCall(to: String, displayName: String?, videoEnabled: Boolean) {
        // The domain comes from the default account. When the number cannot be normalized, or
        // there is no default account, the dialed string is used as it is. With no default account
        // the domain is null and appears as the string "null". A null address or null params makes
        // the call a silent no-op.
        val number: String? = linphoneCore.defaultAccount?.normalizePhoneNumber(to) ?: to
        val address: Address? =
            linphoneCore.createAddress("sip:$number@${linphoneCore.defaultAccount?.params?.domain}")
        address?.setDisplayName(displayName)
        // Params come from the core defaults rather than from any existing call, with only video
        // set as requested.
        val params: CallParams? = linphoneCore.createCallParams(null)
        params?.isVideoEnabled = videoEnabled
        if (address != null && params != null) {
            linphoneCore.inviteAddressWithParams(address, params)
        }
    }

    override fun terminateAllCalls() {
        linphoneCore.terminateAllCalls()
    }

    override fun getVideoDevice(): Int {
        // Compares the current device name with each list entry and returns its position, or -1
        // when the current device is not in the list.
        for (i in linphoneCore.videoDevicesList.indices) {
            if (linphoneCore.videoDevice == linphoneCore.videoDevicesList[i]) {
                return i
            }
        }
        return -1
    }

    override fun enableSpeakerDLibCore(b: Boolean) {
        enableSpeaker(b)
    }

    override fun getDefaultProxyConfig(): WelsanorProxyConfig {
        TODO("Not yet implemented")
    }

    override fun enableSpeaker(enable: Boolean) {
        // For example enableSpeaker(false) with always-on set leaves mSpeakerEnabled true and
        // routes audio to the speaker.
        mSpeakerEnabled = enable || mSpeakerphoneAlwaysOn

        if (mSpeakerEnabled) {
            //enable speaker
            MediastreamerAndroidContext.enableSpeaker()
            // If several devices have this type, the last one in the list is selected. If none has
            // it, the output device is unchanged, although the media context has already been
            // switched.
            for (audioDevice in linphoneCore.audioDevices) {
                if (audioDevice.type == AudioDevice.Type.Speaker) {
                    linphoneCore.outputAudioDevice = audioDevice
                }
            }
        } else {
            //enable earpiece
            MediastreamerAndroidContext.enableEarpiece()
            for (audioDevice in linphoneCore.audioDevices) {
                if (audioDevice.type == AudioDevice.Type.Earpiece) {
                    linphoneCore.outputAudioDevice = audioDevice
                }
            }
        }
    }

    override fun setDownloadBandwidth(bandwidth: Int) {
        linphoneCore.setDownloadBandwidth(bandwidth)
    }

    override fun setFirewallPolicy(policy: WelsanorCore.FirewallPolicy?) {
        val natPolicy = linphoneCore.natPolicy
        if (natPolicy != null) {
            // Only switches a feature on and never off. NoFirewall, UseNatAddress and null do
            // nothing, and calling it with UseStun and then UseIce leaves both enabled. With no
            // NAT policy on the core nothing changes.
            if (policy != WelsanorCore.FirewallPolicy.NoFirewall && policy != WelsanorCore.FirewallPolicy.UseNatAddress) {
                if (policy == WelsanorCore.FirewallPolicy.UseStun) {
                    natPolicy.isStunEnabled = true
                } else if (policy == WelsanorCore.FirewallPolicy.UseIce) {
                    natPolicy.isIceEnabled = true
                } else if (policy == WelsanorCore.FirewallPolicy.UseUpnp) {
                    natPolicy.isUpnpEnabled = true
                }
            }
        }
    }

    override fun playDtmf(number: Char, duration: Int) {
        linphoneCore.playDtmf(number, duration)
    }

    override fun setVideoPolicy(autoInitiate: Boolean, autoAccept: Boolean) {
        // A new policy object replaces the whole video activation policy, so both flags must be
        // given every time.
        val lp = Factory.instance().createVideoActivationPolicy()
        lp.automaticallyInitiate = autoInitiate
        lp.automaticallyAccept = autoAccept

        linphoneCore.videoActivationPolicy = lp
    }

    override fun stopDtmf() {
        linphoneCore.stopDtmf()
    }

    override fun isSpeakerEnabled(): Boolean {
        // Reflects the last enableSpeaker result, including the always-on override.
        return mSpeakerEnabled
    }

    override fun setSpeakerphoneAlwaysOn(mSpeakerphoneAlwaysOn: Boolean) {
        // Does not reroute audio immediately; enableSpeaker must be called again to apply it.
        this.mSpeakerphoneAlwaysOn = mSpeakerphoneAlwaysOn
    }

    override fun setStaticPicture(file: String?) {
        linphoneCore.setStaticPicture(file)
    }

    override fun setPreferredFramerate(framerate: Float) {
        linphoneCore.preferredFramerate = framerate
    }

    override fun iterateTasks() {
        // Runs one iteration of the core's main loop and must be called repeatedly while the core
        // runs.
        linphoneCore.iterate()
    }

    override fun setRingbackToneFile(file: String?) {
        linphoneCore.setRingback(file)
    }

    override fun acceptCall(call: WelsanorCall?) {
        val linphoneCall: Call? = call?.linphoneCall
        linphoneCall?.accept()
    }

    override fun acceptCallWithParams(call: WelsanorCall?, params: WelsanorCallParams?) {
        val linphoneCall: Call? = call?.linphoneCall
        if (linphoneCall != null) {
            val callParams: CallParams? = params?.linphoneCallParams
            // A null params argument is passed on unchanged; a missing call makes this a no-op.
            linphoneCall.acceptWithParams(callParams)
        }
    }

    override fun setStunServer(stunServer: String?) {
        linphoneCore.stunServer = stunServer
    }

    override fun setUploadBandwidth(bandwidth: Int) {
        linphoneCore.uploadBandwidth = bandwidth
    }

    override fun initializeDLibCore() {
        // Audio and video use the same RTP port range of 10000 to 20000. These settings overwrite
        // whatever the configuration files set, so this must run after construction and before
        // calls whose media should use them.
        linphoneCore.audioPortsRange.setMin(10000)
        linphoneCore.audioPortsRange.setMax(20000)

        linphoneCore.videoPortsRange.setMin(10000)
        linphoneCore.videoPortsRange.setMax(20000)

        // Server certificates and their common names are checked on TLS connections.
        linphoneCore.verifyServerCertificates(true)
        linphoneCore.verifyServerCn(true)

        // Defaults to 15 fps at 320 by 240; setPreferredFramerate and setPreferredVideoSize can
        // change them later.
        linphoneCore.preferredFramerate = 15f
        linphoneCore.preferredVideoDefinition =
            Factory.instance().createVideoDefinition(320/*w*/, 240)

        linphoneCore.setUploadBandwidth(384)
        linphoneCore.setDownloadBandwidth(384)

        // Marks the network as reachable without checking actual connectivity.
        linphoneCore.isNetworkReachable = true

        // Each codec is looked up by MIME with any channel count and rate, and one missing from
        // this build is skipped.
        var pt = linphoneCore.getPayloadType("G722", FIND_PAYLOAD_IGNORE_CHANNELS, FIND_PAYLOAD_IGNORE_RATE)
        if (pt != null) {
            pt.enable(true)
        }

        pt = linphoneCore.getPayloadType("PCMU", FIND_PAYLOAD_IGNORE_CHANNELS, FIND_PAYLOAD_IGNORE_RATE)
        if (pt != null) {
            pt.enable(true)
        }
        pt = linphoneCore.getPayloadType("PCMA", FIND_PAYLOAD_IGNORE_CHANNELS, FIND_PAYLOAD_IGNORE_RATE)
        if (pt != null) {
            pt.enable(true)
        }

        linphoneCore.setVideoCaptureEnabled(true)
        linphoneCore.setVideoDisplayEnabled(true)
        linphoneCore.setVideoPreviewEnabled(true)
        pt = linphoneCore.getPayloadType("H264", FIND_PAYLOAD_IGNORE_CHANNELS, FIND_PAYLOAD_IGNORE_RATE)
        if (pt != null) {
            pt.enable(true)
            // Fixes the payload number that H264 uses.
            pt.number = 109
        }

        // Integer.MAX_VALUE is the largest timeout the setting can hold.
        linphoneCore.nortpTimeout = Integer.MAX_VALUE

        // prefer the OpenH264 codec over the MediaCodec one
        val msf = linphoneCore.mediastreamerFactory
        msf.enableFilterFromName("MSMediaCodecH264Dec", false)
        msf.enableFilterFromName("MSMediaCodecH264Enc", false)
        msf.enableFilterFromName("MSOpenH264Dec", true)
        msf.enableFilterFromName("MSOpenH264Enc", true)
    }

    override fun muteMic(mute: Boolean) {
        linphoneCore.isMicEnabled = !mute
    }

    override fun sendDtmfs(dtmf: String) {
        // Sends the whole string on the current call; with no current call nothing happens.
        linphoneCore.currentCall?.sendDtmfs(dtmf)
    }

    override fun enableEchoCancellation(enable: Boolean) {
        linphoneCore.isEchoCancellationEnabled = enable
    }

    override fun terminateCall() {
        linphoneCore.currentCall?.terminate()
    }

    override fun terminateCall(call: WelsanorCall?) {
        call?.linphoneCall?.terminate()
    }

    override fun login(username: String?, userID: String?, password: String?, domain: String?) {
        TODO("Not yet implemented")
    }

    /**
     * Capture, display and preview are switched together.
     */
    override fun enableVideo(enable: Boolean) {
        linphoneCore.isVideoCaptureEnabled = enable
        linphoneCore.isVideoDisplayEnabled = enable
        linphoneCore.setVideoPreviewEnabled(enable)
    }

    override fun sendDtmf(number: Char) {
        linphoneCore.currentCall?.sendDtmf(number)
    }

    override fun setIncomingTimeout(timeout: Int) {
        linphoneCore.setIncTimeout(timeout)
    }

    override fun destroyDLibCore() {
        // Stops the core but keeps the object; listeners and accounts stay attached.
        linphoneCore.stop()
    }

    override fun declineCall(call: WelsanorCall?, reason: com.welsanor.deltapathmobilecallsdk.core.Reason) {
        val linphoneCall: Call? = call?.linphoneCall
        // The Welsanor reason is converted by numeric value, so its mValue must match Linphone's
        // Reason numbering.
        linphoneCall?.decline(Reason.fromInt(reason.mValue))
    }

    override fun declineCall() {
        linphoneCore.currentCall?.decline(Reason.Busy)
    }

    override fun answerIncomingCall () {
        // Copies the current call's params with video forced on and accepts with them. With no
        // current call, both the copy and the accept are skipped.
        val params: CallParams? = linphoneCore.currentCall?.params?.copy();
        params?.isVideoEnabled = true;
        linphoneCore.currentCall?.acceptWithParams(params);
    }

    
    override fun transferCallToAnother(call: WelsanorCall?, DestinationCall: WelsanorCall?) {
        val destinationLinphoneCall: Call? = DestinationCall?.linphoneCall
        // Needs both calls. The first call is transferred to the party of the second.
        if (destinationLinphoneCall != null && call != null) {
            call.linphoneCall?.transferToAnother(destinationLinphoneCall)
        }
    }

    override fun setDebugModeFileName(enable: Boolean, filename: String?) {
    }

    override fun setPreferredVideoSize(vSize: VideoSize) {
        // Replaces the 320 by 240 default set in initializeDLibCore.
        linphoneCore.preferredVideoDefinition = Factory.instance()
            .createVideoDefinition(vSize.width, vSize.height)
    }

    /** Resume a paused call */
    override fun resumeCall(call: WelsanorCall?): Boolean {
        val proxyCall: Call? = call?.linphoneCall
        // True only when a Linphone call exists and resume returns 0.
        return proxyCall != null && proxyCall.resume() == 0
    }


    override fun transferCall(call: WelsanorCall?, uri: String?) {
        // Builds the target from the default account's domain the same way makeOutgoingCall does,
        // but without phone number normalization.
        val uAddr: Address? =
            linphoneCore.createAddress("sip:$uri@${linphoneCore.defaultAccount?.params?.domain}")
        if (uAddr != null && call != null) {
            call.linphoneCall?.transferTo(uAddr)
        }

    }
    override fun isIncall(): Boolean {
        return linphoneCore.inCall()
    }

    override fun isMyself(uri: String): Boolean {
        // Exact string match against the default identity. With no default account the right side
        // is null, so the result is false.
        return uri == linphoneCore.defaultAccount?.params?.identityAddress?.asString()
    }

    override fun registerSIPToWelsanor(
        username: String,
        password: String,
        domain: String,
        port: String,
        protocol: String
    ) {
        val proxy: Account
        // Credentials are keyed by username and domain, so the core can answer the server's
        // authentication challenge for this account.
        val authInfo = Factory.instance()
            .createAuthInfo(username, null, password, null, null, domain, null)
        val accountParams = linphoneCore.createAccountParams()
        // The transport parameter is attached to both the identity and the server address, so
        // registration goes over the given protocol. A non-empty port is added to the server address.
        accountParams.setIdentityAddress(
            Factory.instance().createAddress("sip:$username@$domain; transport=$protocol")
        )
        accountParams.setServerAddress(
            Factory.instance().createAddress("sip:$domain${if (port.isNotEmpty()) ":$port" else ""}; transport=$protocol")
        )
        accountParams.setRegisterEnabled(true)
        accountParams.setPushNotificationAllowed(false)
        accountParams.setRemotePushNotificationAllowed(false)
        // For example username "100", domain "d", port "5060" and protocol "tcp" give the server
        // address "sip:d:5060; transport=tcp".
        proxy = linphoneCore.createAccount(accountParams)

        linphoneCore.addAuthInfo(authInfo)
        linphoneCore.addAccount(proxy)
        linphoneCore.defaultAccount = proxy
        // Auth info and account are added, and the account is made default, before the core
        // starts, so registration runs with them in place. Each call adds a new account and auth
        // info, and the newest becomes the default.
        linphoneCore.start()
    }

    override fun signOut(proxy: String?) {
        TODO("Not yet implemented")
    }


}

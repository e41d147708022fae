/*
 * Adapts a Linphone Call to the WelsanorCall interface. Simple getters and setters forward to the
 * wrapped call. Any related Linphone object (stats, call log, conference, params, addresses,
 * linked calls) is wrapped in the matching Welsanor*Impl type on each request, so two requests
 * return distinct wrappers around the same underlying object. Nullable Linphone results stay null
 * instead of being wrapped. Enum-like values are converted through their integer form or through
 * CallDirectionConverter.
 */
package com.welsanor.deltapathmobilecallsdk.converters.v2

import com.welsanor.deltapathmobilecallsdk.converters.CallDirectionConverter
import com.welsanor.deltapathmobilecallsdk.core.CallDirection
import com.welsanor.deltapathmobilecallsdk.core.WelsanorAddress
import com.welsanor.deltapathmobilecallsdk.core.WelsanorCall
import com.welsanor.deltapathmobilecallsdk.core.WelsanorCallLog
import com.welsanor.deltapathmobilecallsdk.core.WelsanorCallParams
import com.welsanor.deltapathmobilecallsdk.core.WelsanorCallStats
import com.welsanor.deltapathmobilecallsdk.core.WelsanorConference
import com.welsanor.deltapathmobilecallsdk.core.Reason
import org.linphone.core.Call

class WelsanorCallImpl(
    private val call: Call
) : WelsanorCall {

    /**
     * Gives back the same Call this wrapper forwards to, so callers can drop down to the Linphone
     * API.
     */
    override fun getLinphoneCall(): Call {
        return call
    }

    override fun cameraEnabled(): Boolean {
        return call.isCameraEnabled
    }

    override fun enableCamera(enabled: Boolean) {
        call.isCameraEnabled = enabled
    }

    /**
     * Echo settings are set as properties on the call and read back by isEchoCancellationEnabled
     * and isEchoLimiterEnabled.
     */
    override fun enableEchoCancellation(enabled: Boolean) {
        call.isEchoCancellationEnabled = enabled
    }

    override fun enableEchoLimiter(enabled: Boolean) {
        call.isEchoLimiterEnabled = enabled
    }

    override fun getAudioStats(): WelsanorCallStats? {
        val audioStats = call.audioStats
        // let wraps only a non-null stats object, so when there are no audio stats the result is
        // null rather than an empty wrapper.
        return audioStats?.let {
            WelsanorCallStatsImpl(it)
        }
    }

    override fun getAuthenticationToken(): String? {
        return call.authenticationToken
    }

    override fun getCallLog(): WelsanorCallLog {
        // Wrapped without a null check, unlike the optional getters around it.
        val callLog = call.callLog
        return WelsanorCallLogImpl(callLog)
    }

    override fun getConference(): WelsanorConference? {
        val conference = call.conference
        return conference?.let {
            WelsanorConferenceImpl(it)
        }
    }

    override fun getCurrentParams(): WelsanorCallParams {
        // Wraps the live current params, so setters on the result act on the call's own params
        // object. getCurrentParamsCopy copies them first.
        val params = call.currentParams
        return WelsanorCallParamsImpl(params)
    }

    override fun getCurrentParamsCopy(): WelsanorCallParams {
        // copy() detaches the params, so changes made through this wrapper leave the call
        // untouched.
        val params = call.currentParams.copy()
        return WelsanorCallParamsImpl(params)
    }

    override fun getCurrentQuality(): Float {
        return call.currentQuality
    }

    override fun getDirection(): CallDirection? {
        // Directions other than Incoming and Outgoing convert to null.
        return CallDirectionConverter.linphoneVersionToWelsanorVersion(call.dir)
    }

    override fun getDiversionAddress(): WelsanorAddress? {
        val diversionAddress = call.diversionAddress
        return diversionAddress?.let {
            WelsanorAddressImpl(it)
        }
    }

    override fun getDuration(): Int {
        return call.duration
    }

    override fun getPlayVolume(): Float {
        return call.playVolume
    }

    override fun getReason(): Reason {
        // Linphone's reason is converted by its integer value, so Reason's integer values have to
        // line up with Linphone's.
        return Reason.fromInt(call.reason.toInt())
    }

    override fun getRemoteAddress(): WelsanorAddress {
        val remoteAddress = call.remoteAddress
        return WelsanorAddressImpl(remoteAddress)
    }

    override fun getRemoteContact(): String? {
        return call.remoteContact
    }

    override fun getRemoteParams(): WelsanorCallParams? {
        val remoteParams = call.remoteParams
        return remoteParams?.let {
            WelsanorCallParamsImpl(it)
        }
    }

    override fun getRemoteUserAgent(): String? {
        return call.remoteUserAgent
    }

    /**
     * Related calls are wrapped in a fresh WelsanorCallImpl, or give null when Linphone has no
     * such call.
     */
    override fun getReplacedCall(): WelsanorCall? {
        val replacedCall = call.replacedCall
        return replacedCall?.let {
            WelsanorCallImpl(it)
        }
    }

    override fun getState(): WelsanorCall.State {
        // Uses the same integer-value conversion as getReason, applied to the call state.
        return WelsanorCall.State.fromInt(call.state.toInt())
    }

    /**
     * The transfer state is mapped into the same WelsanorCall.State type as the call state, using
     * its integer value.
     */
    override fun getTransferState(): WelsanorCall.State {
        return WelsanorCall.State.fromInt(call.transferState.toInt())
    }

    override fun getTransferTargetCall(): WelsanorCall? {
        val targetCall = call.transferTargetCall
        return targetCall?.let {
            WelsanorCallImpl(it)
        }
    }

    override fun getTransfererCall(): WelsanorCall? {
        val transfererCall = call.transfererCall
        return transfererCall?.let {
            WelsanorCallImpl(it)
        }
    }

    override fun getUserData(): Any {
        return call.userData
    }

    override fun getVideoStats(): WelsanorCallStats? {
        val videoStats = call.videoStats
        return videoStats?.let {
            WelsanorCallStatsImpl(it)
        }
    }

    override fun isAuthenticationTokenVerified(): Boolean {
        return call.authenticationTokenVerified
    }

    override fun isEchoCancellationEnabled(): Boolean {
        return call.isEchoCancellationEnabled
    }

    override fun isEchoLimiterEnabled(): Boolean {
        return call.isEchoLimiterEnabled
    }

    override fun isInConference(): Boolean {
        // Derived from the conference getter: any non-null conference counts as being in one.
        return call.conference != null
    }

    override fun mediaInProgress(): Boolean {
        return call.mediaInProgress()
    }

    override fun setAuthenticationTokenVerified(verified: Boolean) {
        call.authenticationTokenVerified = verified
    }

    override fun setListener(listener: WelsanorCall.WelsanorCallListener?) {
        TODO("setListener has not been implemented yet!")
    }

    override fun setUserData(data: Any?) {
        call.userData = data
    }

    override fun startRecording() {
        call.startRecording()
    }

    override fun stopRecording() {
        call.stopRecording()
    }

    override fun takeSnapshot(path: String) {
        // takeSnapshot maps to Linphone's video snapshot, which writes to the given path.
        call.takeVideoSnapshot(path)
    }

    override fun zoomVideo(zoomFactor: Float, centerX: Float, centerY: Float) {
        // The zoom factor and center coordinates pass through unchanged to Call.zoom.
        call.zoom(zoomFactor, centerX, centerY)
    }
}

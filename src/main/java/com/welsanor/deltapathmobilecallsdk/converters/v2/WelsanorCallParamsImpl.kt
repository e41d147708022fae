/*
 * Adapts Linphone CallParams to WelsanorCallParams by forwarding to the wrapped object, which it
 * both reads and changes in place. Whether those changes reach a live call depends on where the
 * params came from: WelsanorCallImpl hands out either the call's current params or a copy of them.
 */
package com.welsanor.deltapathmobilecallsdk.converters.v2

import com.welsanor.deltapathmobilecallsdk.core.WelsanorCallParams
import com.welsanor.deltapathmobilecallsdk.core.WelsanorCore
import com.welsanor.deltapathmobilecallsdk.core.PayloadType
import org.linphone.core.CallParams
import org.linphone.core.MediaDirection

class WelsanorCallParamsImpl(
    private val callParams: CallParams
) : WelsanorCallParams {

    /**
     * Returns the wrapped object itself, so changes made through this wrapper show in it.
     */
    override fun getLinphoneCallParams(): CallParams {
        return callParams
    }

    override fun getAudioEnabled(): Boolean {
        return callParams.isAudioEnabled
    }

    override fun getUsedAudioCodec(): PayloadType? {
        val audioPayloadType = callParams.usedAudioPayloadType
        // A null payload type stays null; otherwise it is wrapped in WelsanorPayloadTypeImpl.
        return audioPayloadType?.let {
            WelsanorPayloadTypeImpl(it)
        }
    }

    override fun getUsedVideoCodec(): PayloadType? {
        val videoPayloadType = callParams.usedVideoPayloadType
        return videoPayloadType?.let {
            WelsanorPayloadTypeImpl(it)
        }
    }

    override fun getVideoEnabled(): Boolean {
        return callParams.isVideoEnabled
    }

    override fun setVideoEnabled(enabled: Boolean) {
        callParams.isVideoEnabled = enabled
    }

    override fun addCustomHeader(name: String, value: String?) {
        // Header name and value pass through unchanged, and getCustomHeader reads the value back
        // by the same name.
        callParams.addCustomHeader(name, value)
    }

    override fun getCustomHeader(name: String): String? {
        return callParams.getCustomHeader(name)
    }

    override fun isLowBandwidthEnabled(): Boolean {
        return callParams.isLowBandwidthEnabled
    }

    override fun setAudioBandwidth(bandwidth: Int) {
        // Forwarded as Linphone's audio bandwidth limit.
        callParams.setAudioBandwidthLimit(bandwidth)
    }

    override fun setVideoDirection(mediaDirection: WelsanorCore.MediaDirection) {
        // Converts through mValue, so the WelsanorCore.MediaDirection integer values have to
        // match Linphone's MediaDirection values.
        callParams.setVideoDirection(MediaDirection.fromInt(mediaDirection.mValue))
    }
}

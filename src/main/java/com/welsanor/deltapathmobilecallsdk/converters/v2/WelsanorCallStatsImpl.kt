/*
 * Adapts a Linphone CallStats object to the SDK's WelsanorCallStats interface, reading each value
 * from the wrapped object on every property access, so the results follow whatever Linphone
 * currently reports. Numeric readings pass straight through. The ICE state, remote IP family and
 * media type are first converted to integers with toInt(), and the two enum values are then mapped
 * into the SDK's own types.
 */
package com.welsanor.deltapathmobilecallsdk.converters.v2

import com.welsanor.deltapathmobilecallsdk.core.WelsanorCallStats
import org.linphone.core.CallStats

/**
 * A class wrapping Linphone's media statistics.
 */
class WelsanorCallStatsImpl(private val callStats:CallStats) : WelsanorCallStats {

    override val downloadBandwidth: Float
        get() = callStats.downloadBandwidth

    override val estimatedDownloadBandwidth: Float
        get() = callStats.estimatedDownloadBandwidth

    override val iceState: WelsanorCallStats.IceState
        get() {
            // The two enums are matched by integer value, so the SDK's IceState codes must keep
            // Linphone's numbering.
            val state = WelsanorCallStats.IceState.fromInt(callStats.iceState.toInt())
            return state
        }

    override val ipFamilyOfRemote: Int
        get() = callStats.ipFamilyOfRemote.toInt()

    /**
     * Linphone gives this value in milliseconds, but the SDK property name does not state a unit.
     */
    override val jitterBufferSize: Float
        get() = callStats.jitterBufferSizeMs

    override val latePacketsCumulativeNumber: Long
        get() = callStats.latePacketsCumulativeNumber

    override val localLateRate: Float
        get() = callStats.localLateRate

    override val localLossRate: Float
        get() = callStats.localLossRate

    override val mediaType: WelsanorCallStats.MediaType
        get() {
            // The media type is matched by integer code, the same way as the ICE state.
            val type = WelsanorCallStats.MediaType.fromInt(callStats.type.toInt())
            return type
        }

    override val receiverInterarrivalJitter: Float
        get() = callStats.receiverInterarrivalJitter

    override val receiverLossRate: Float
        get() = callStats.receiverLossRate

    override val roundTripDelay: Float
        get() = callStats.roundTripDelay

    override val senderInterarrivalJitter: Float
        get() = callStats.senderInterarrivalJitter

    override val senderLossRate: Float
        get() = callStats.senderLossRate

    override val uploadBandwidth: Float
        get() = callStats.uploadBandwidth

}

package com.welsanor.deltapathmobilecallsdk.core

/**
 * Media statistics of one stream of a call. IceState and MediaType keep the engine's numbering,
 * so fromInt maps the engine's integer value straight across.
 */
interface WelsanorCallStats {
    val downloadBandwidth: Float
    val estimatedDownloadBandwidth: Float
    val iceState: IceState
    val ipFamilyOfRemote: Int
    val jitterBufferSize: Float
    val latePacketsCumulativeNumber: Long
    val localLateRate: Float
    val localLossRate: Float
    val mediaType: MediaType
    val receiverInterarrivalJitter: Float
    val receiverLossRate: Float
    val roundTripDelay: Float
    val senderInterarrivalJitter: Float
    val senderLossRate: Float
    val uploadBandwidth: Float

    enum class IceState(val value: Int) {
        NotActivated(0), Failed(1), InProgress(2), HostConnection(3), ReflexiveConnection(4), RelayConnection(5);

        companion object {
            /**
             * first throws NoSuchElementException for a value outside 0..5, so an unknown engine
             * state fails here instead of mapping to a default.
             */
            fun fromInt(value: Int): IceState = values().first { it.value == value }
        }
    }

    enum class MediaType(val value: Int) {
        Audio(0), Video(1), Text(2), Unknown(3);

        companion object {
            /**
             * Same rule: only 0..3 map, and any other value throws NoSuchElementException rather
             * than becoming Unknown.
             */
            fun fromInt(value: Int): MediaType = values().first { it.value == value }
        }
    }
}

package com.welsanor.deltapathmobilecallsdk.core

/**
 * A codec of the call core. Implementations wrap the engine's payload type and expose its MIME
 * type, clock rate and format parameters.
 */
interface PayloadType {
    val linphonePayloadType: org.linphone.core.PayloadType
    val mime: String
    val rate: Int
    /**
     * The format parameters are writable, while mime and rate are read-only.
     */
    var recvFmtp: String
    var sendFmtp: String
}

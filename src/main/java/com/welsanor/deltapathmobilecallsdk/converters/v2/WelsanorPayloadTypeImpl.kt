/*
 * Exposes a Linphone payload type through the SDK's PayloadType interface. Reads and writes go
 * straight to the wrapped object, so changes made here act on Linphone's payload type itself.
 */
package com.welsanor.deltapathmobilecallsdk.converters.v2

import com.welsanor.deltapathmobilecallsdk.core.PayloadType
import org.linphone.core.PayloadType as LinphonePayloadType

/**
 * A class wrapping linphone's payload types.
 */
class WelsanorPayloadTypeImpl(override val linphonePayloadType: LinphonePayloadType):
    PayloadType {

    override val mime: String
        get() {
            return linphonePayloadType.mimeType
        }

    override val rate: Int
        get() {
            return linphonePayloadType.clockRate
        }

    override var recvFmtp: String
        get() {
            // A null fmtp from Linphone is returned as an empty string, so callers cannot tell
            // "unset" apart from "empty".
            return linphonePayloadType.recvFmtp ?: ""
        }
        set(recvFmtp) {
            linphonePayloadType.recvFmtp = recvFmtp
        }

    override var sendFmtp: String
        get() {
            // Handles null the same way as recvFmtp.
            return linphonePayloadType.sendFmtp ?: ""
        }
        set(sendFmtp) {
            linphonePayloadType.sendFmtp = sendFmtp
        }

}

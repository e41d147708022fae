package com.welsanor.deltapathmobilesdk.push

/**
 * Names the push data key and its message type values.
 */
object CommonFields {

    const val PUSH_TYPE = "fcmType"

    const val IM = "im"
    const val CALL = "call"

    const val UUID = "uuid"
}

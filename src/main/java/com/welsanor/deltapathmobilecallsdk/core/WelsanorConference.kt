package com.welsanor.deltapathmobilecallsdk.core

/**
 * The conference a call belongs to.
 */
interface WelsanorConference {
    val participants: Array<WelsanorAddress>

    fun removeParticipant(uri: WelsanorAddress): Int
}

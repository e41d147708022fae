/*
 * Wraps a Linphone Conference behind the SDK interface. Participants are read from Linphone as a
 * new array on every access. To remove a participant, the SDK address is turned back into a
 * Linphone address by parsing its string form.
 */
package com.welsanor.deltapathmobilecallsdk.converters.v2

import com.welsanor.deltapathmobilecallsdk.core.WelsanorAddress
import com.welsanor.deltapathmobilecallsdk.core.WelsanorConference
import org.linphone.core.Conference
import org.linphone.core.Factory

/**
 * A Class wrapping Linphone's conference object
 */
class WelsanorConferenceImpl(private val conference: Conference) : WelsanorConference {
    override val participants: Array<WelsanorAddress>
        get() {
            val participantsList = ArrayList<WelsanorAddress>()

            // Only each participant's address is kept, wrapped as a WelsanorAddress, so other
            // participant details are not exposed.
            conference.participantList.forEach {
                val uri = it.address
                participantsList.add(WelsanorAddressImpl(uri))
            }

            return participantsList.toTypedArray()
        }

    override fun removeParticipant(uri: WelsanorAddress): Int {
        val address = Factory.instance().createAddress(uri.asString())
        address?.let {
            return conference.removeParticipant(it)
        }

        // Reached only when Factory could not parse the address string. Otherwise the caller gets
        // Linphone's own result code.
        return -1
    }

}

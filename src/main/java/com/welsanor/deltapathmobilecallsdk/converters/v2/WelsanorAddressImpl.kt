/*
 * Adapts a Linphone Address to the WelsanorAddress interface by forwarding each call to the
 * wrapped object. The wrapper keeps no state of its own, so every setter changes the Address it
 * was built with. Anyone holding that Address, for example through getLinphoneAddress, sees the
 * change. Setter results are Linphone's integer return codes, passed through unchanged.
 */
package com.welsanor.deltapathmobilecallsdk.converters.v2

import com.welsanor.deltapathmobilecallsdk.core.WelsanorAddress
import org.linphone.core.Address
import org.linphone.core.TransportType

class WelsanorAddressImpl(
    private val address: Address
) : WelsanorAddress {

    /**
     * Returns the wrapped instance itself, not a copy, so it stays linked to this wrapper.
     */
    override fun getLinphoneAddress(): Address {
        return address
    }

    override fun asString(): String {
        return address.asString()
    }

    override fun asStringUriOnly(): String {
        return address.asStringUriOnly()
    }

    /**
     * Forwards to Address.clean, which acts on the shared Address in place.
     */
    override fun clean() {
        address.clean()
    }

    override fun getDisplayName(): String? {
        return address.displayName
    }

    override fun getDomain(): String? {
        return address.domain
    }

    override fun getPort(): Int {
        return address.port
    }

    override fun getTransport(): WelsanorAddress.TransportType {
        TODO("Not yet implemented")
    }

    override fun getUserName(): String? {
        return address.username
    }

    /**
     * The Int result comes straight from Linphone, and this class does not interpret it.
     */
    override fun setDisplayName(displayName: String?): Int {
        return address.setDisplayName(displayName)
    }

    override fun setDomain(domain: String?): Int {
        return address.setDomain(domain)
    }

    override fun setPort(port: Int): Int {
        return address.setPort(port)
    }

    override fun setTransport(
        transport: WelsanorAddress.TransportType
    ): Int {
        // Exhaustive over the four Welsanor transport types, and each maps to the Linphone value
        // of the same name.
        return when (transport) {
            WelsanorAddress.TransportType.Udp -> {
                address.setTransport(TransportType.Udp)
            }
            WelsanorAddress.TransportType.Tcp -> {
                address.setTransport(TransportType.Tcp)
            }
            WelsanorAddress.TransportType.Tls -> {
                address.setTransport(TransportType.Tls)
            }
            WelsanorAddress.TransportType.Dtls -> {
                address.setTransport(TransportType.Dtls)
            }
        }
    }

    override fun setUserName(userName: String?): Int {
        return address.setUsername(userName)
    }
}

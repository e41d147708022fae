package com.welsanor.deltapathmobilecallsdk.converters.v2;

import org.linphone.core.Address;

public final class AddressExtensionKtxKt {
    public static final String asUsernameAndDomainString(Address address) {
        // A null username or domain becomes the text null, giving for example null@host.
        return address.getUsername() + '@' + address.getDomain();
    }
}

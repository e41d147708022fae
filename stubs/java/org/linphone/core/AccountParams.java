/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): the settings of a SIP
 * account (identity, registrar, registration switch).
 */
package org.linphone.core;

public class AccountParams {
    private Address identityAddress;
    private Address serverAddress;
    private boolean registerEnabled;
    private boolean pushNotificationAllowed;
    private boolean remotePushNotificationAllowed;

    public Address getIdentityAddress() { return identityAddress; }

    public int setIdentityAddress(Address address) {
        identityAddress = address;
        return 0;
    }

    public Address getServerAddress() { return serverAddress; }

    public int setServerAddress(Address address) {
        serverAddress = address;
        return 0;
    }

    /** The domain of the identity address. */
    public String getDomain() {
        return identityAddress == null ? null : identityAddress.getDomain();
    }

    public boolean isRegisterEnabled() { return registerEnabled; }
    public void setRegisterEnabled(boolean enable) { registerEnabled = enable; }
    public void setPushNotificationAllowed(boolean allow) { pushNotificationAllowed = allow; }
    public void setRemotePushNotificationAllowed(boolean allow) { remotePushNotificationAllowed = allow; }
}

/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): NAT traversal switches.
 */
package org.linphone.core;

public class NatPolicy {
    private boolean stunEnabled;
    private boolean iceEnabled;
    private boolean upnpEnabled;

    public boolean isStunEnabled() { return stunEnabled; }
    public void setStunEnabled(boolean enable) { stunEnabled = enable; }
    public boolean isIceEnabled() { return iceEnabled; }
    public void setIceEnabled(boolean enable) { iceEnabled = enable; }
    public boolean isUpnpEnabled() { return upnpEnabled; }
    public void setUpnpEnabled(boolean enable) { upnpEnabled = enable; }
}

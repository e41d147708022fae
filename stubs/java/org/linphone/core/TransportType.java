/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): SIP transports.
 */
package org.linphone.core;

public enum TransportType {
    Udp, Tcp, Tls, Dtls
}

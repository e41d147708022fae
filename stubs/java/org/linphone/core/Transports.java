/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): the SIP ports per
 * transport (0 = transport off, -1 = any free port).
 */
package org.linphone.core;

public class Transports {
    private int udpPort;
    private int tcpPort;
    private int tlsPort;

    public int getUdpPort() { return udpPort; }
    public void setUdpPort(int port) { udpPort = port; }
    public int getTcpPort() { return tcpPort; }
    public void setTcpPort(int port) { tcpPort = port; }
    public int getTlsPort() { return tlsPort; }
    public void setTlsPort(int port) { tlsPort = port; }

    Transports copy() {
        Transports t = new Transports();
        t.udpPort = udpPort;
        t.tcpPort = tcpPort;
        t.tlsPort = tlsPort;
        return t;
    }
}

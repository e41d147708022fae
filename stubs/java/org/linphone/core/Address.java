/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): a SIP address,
 * ["display name"] <sip:user@domain[:port][;param=value...]>.
 */
package org.linphone.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class Address {
    public enum Family {
        Inet(0), Inet6(1), Unspec(2);

        protected final int mValue;

        Family(int value) {
            mValue = value;
        }

        public int toInt() {
            return mValue;
        }
    }

    private String scheme = "sip";
    private String displayName;
    private String username;
    private String domain;
    private int port;
    private final Map<String, String> params = new LinkedHashMap<>();

    private Address() {
    }

    /** Parses a SIP address; null when it is not one. */
    static Address parse(String text) {
        if (text == null) return null;
        String s = text.trim();
        Address a = new Address();
        int lt = s.indexOf('<');
        if (lt >= 0) {
            int gt = s.indexOf('>', lt);
            if (gt < 0) return null;
            String name = s.substring(0, lt).trim();
            if (name.startsWith("\"") && name.endsWith("\"") && name.length() >= 2) {
                name = name.substring(1, name.length() - 1);
            }
            a.displayName = name.isEmpty() ? null : name;
            s = s.substring(lt + 1, gt).trim();
        }
        int colon = s.indexOf(':');
        if (colon < 0) return null;
        a.scheme = s.substring(0, colon).trim().toLowerCase();
        if (!a.scheme.equals("sip") && !a.scheme.equals("sips")) return null;
        s = s.substring(colon + 1);
        String[] parts = s.split(";");
        String hostPart = parts[0].trim();
        for (int i = 1; i < parts.length; i++) {
            String p = parts[i].trim();
            if (p.isEmpty()) continue;
            int eq = p.indexOf('=');
            if (eq < 0) a.params.put(p, null);
            else a.params.put(p.substring(0, eq).trim(), p.substring(eq + 1).trim());
        }
        int at = hostPart.lastIndexOf('@');
        if (at >= 0) {
            a.username = hostPart.substring(0, at);
            hostPart = hostPart.substring(at + 1);
        }
        int portSep = hostPart.lastIndexOf(':');
        if (portSep >= 0) {
            try {
                a.port = Integer.parseInt(hostPart.substring(portSep + 1));
            } catch (NumberFormatException e) {
                return null;
            }
            hostPart = hostPart.substring(0, portSep);
        }
        if (hostPart.isEmpty() || hostPart.contains(" ")) return null;
        a.domain = hostPart;
        return a;
    }

    public String asStringUriOnly() {
        StringBuilder sb = new StringBuilder(scheme).append(':');
        if (username != null && !username.isEmpty()) sb.append(username).append('@');
        sb.append(domain);
        if (port > 0) sb.append(':').append(port);
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(';').append(e.getKey());
            if (e.getValue() != null) sb.append('=').append(e.getValue());
        }
        return sb.toString();
    }

    public String asString() {
        if (displayName == null || displayName.isEmpty()) return asStringUriOnly();
        return "\"" + displayName + "\" <" + asStringUriOnly() + ">";
    }

    /** Drops the URI parameters, keeping what a user would see. */
    public void clean() {
        params.clear();
    }

    public String getDisplayName() { return displayName; }

    public int setDisplayName(String displayName) {
        this.displayName = displayName;
        return 0;
    }

    public String getUsername() { return username; }

    public int setUsername(String username) {
        this.username = username;
        return 0;
    }

    public String getDomain() { return domain; }

    public int setDomain(String domain) {
        if (domain == null || domain.isEmpty()) return -1;
        this.domain = domain;
        return 0;
    }

    public int getPort() { return port; }

    public int setPort(int port) {
        this.port = port;
        return 0;
    }

    public int setTransport(TransportType transport) {
        if (transport == TransportType.Udp) params.remove("transport");
        else params.put("transport", transport.name().toLowerCase());
        return 0;
    }

    @Override
    public String toString() {
        return asString();
    }
}

/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): credentials for a
 * SIP domain.
 */
package org.linphone.core;

public class AuthInfo {
    private final String username;
    private final String userid;
    private final String password;
    private final String ha1;
    private final String realm;
    private final String domain;
    private final String algorithm;

    AuthInfo(String username, String userid, String password, String ha1, String realm, String domain,
             String algorithm) {
        this.username = username;
        this.userid = userid;
        this.password = password;
        this.ha1 = ha1;
        this.realm = realm;
        this.domain = domain;
        this.algorithm = algorithm;
    }

    public String getUsername() { return username; }
    public String getPassword() { return password; }
}

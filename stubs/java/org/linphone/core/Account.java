/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): a SIP account of the
 * core and its registration state.
 */
package org.linphone.core;

public class Account {
    private final Core core;
    private final AccountParams params;
    private RegistrationState state = RegistrationState.None;

    Account(Core core, AccountParams params) {
        this.core = core;
        this.params = params;
    }

    public AccountParams getParams() { return params; }

    void setState(RegistrationState state) { this.state = state; }

    /**
     * Strips the separators people type in phone numbers; null when what is left is not a phone
     * number.
     */
    public String normalizePhoneNumber(String username) {
        if (username == null) return null;
        String n = username.replace(" ", "").replace("-", "").replace("(", "").replace(")", "")
                .replace(".", "");
        return n.matches("\\+?[0-9*#]+") ? n : null;
    }
}

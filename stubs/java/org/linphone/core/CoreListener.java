/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): the core's callbacks
 * (only those the app uses).
 */
package org.linphone.core;

public interface CoreListener {
    void onAccountRegistrationStateChanged(Core core, Account account, RegistrationState state, String message);

    void onCallStateChanged(Core core, Call call, Call.State state, String message);
}

/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): a core listener that
 * ignores everything, to be overridden.
 */
package org.linphone.core;

public class CoreListenerStub implements CoreListener {
    @Override
    public void onAccountRegistrationStateChanged(Core core, Account account, RegistrationState state, String message) {
    }

    @Override
    public void onCallStateChanged(Core core, Call call, Call.State state, String message) {
    }
}

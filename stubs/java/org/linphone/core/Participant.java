/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): one member of a
 * conference.
 */
package org.linphone.core;

public class Participant {
    private final Call call;

    Participant(Call call) {
        this.call = call;
    }

    public Address getAddress() { return call.getRemoteAddress(); }

    Call getCall() { return call; }
}

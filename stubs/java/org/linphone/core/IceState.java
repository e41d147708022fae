/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): ICE negotiation states.
 */
package org.linphone.core;

public enum IceState {
    NotActivated(0), Failed(1), InProgress(2), HostConnection(3), ReflexiveConnection(4), RelayConnection(5);

    protected final int mValue;

    IceState(int value) {
        mValue = value;
    }

    public int toInt() {
        return mValue;
    }
}

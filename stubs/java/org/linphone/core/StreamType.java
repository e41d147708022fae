/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): media stream kinds.
 */
package org.linphone.core;

public enum StreamType {
    Audio(0), Video(1), Text(2), Unknown(3);

    protected final int mValue;

    StreamType(int value) {
        mValue = value;
    }

    public int toInt() {
        return mValue;
    }
}

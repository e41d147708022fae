/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): stream directions.
 */
package org.linphone.core;

public enum MediaDirection {
    Invalid(-1), Inactive(0), SendOnly(1), RecvOnly(2), SendRecv(3);

    protected final int mValue;

    MediaDirection(int value) {
        mValue = value;
    }

    public static MediaDirection fromInt(int value) {
        for (MediaDirection d : values()) {
            if (d.mValue == value) return d;
        }
        throw new RuntimeException("Unhandled enum value " + value + " for MediaDirection");
    }
}

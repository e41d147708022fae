/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): reasons a call or
 * request ended.
 */
package org.linphone.core;

public enum Reason {
    None(0), NoResponse(1), Forbidden(2), Declined(3), NotFound(4), NotAnswered(5), Busy(6),
    UnsupportedContent(7), BadEvent(8), IOError(9), DoNotDisturb(10), Unauthorized(11),
    NotAcceptable(12), NoMatch(13), MovedPermanently(14), Gone(15), TemporarilyUnavailable(16),
    AddressIncomplete(17), NotImplemented(18), BadGateway(19), SessionIntervalTooSmall(20),
    ServerTimeout(21), Unknown(22), Transferred(23);

    protected final int mValue;

    Reason(int value) {
        mValue = value;
    }

    public static Reason fromInt(int value) {
        for (Reason r : values()) {
            if (r.mValue == value) return r;
        }
        throw new RuntimeException("Unhandled enum value " + value + " for Reason");
    }

    public int toInt() {
        return mValue;
    }
}

package com.welsanor.deltapathmobilecallsdk.core;

import java.util.Vector;

/**
 * Reason a call or request ended. The codes follow the engine's reason numbering, so fromInt takes
 * the engine's value directly.
 */
public final class Reason {
    /**
     * This must stay above the constants. Static fields start in textual order, and each
     * constructor adds to this Vector.
     */
    private static Vector<Reason> values = new Vector<>();
    public static final Reason None = new Reason(0, "None");
    public static final Reason NoResponse = new Reason(1, "NoResponse");
    public static final Reason Forbidden = new Reason(2, "Forbidden");
    public static final Reason Declined = new Reason(3, "Declined");
    public static final Reason NotFound = new Reason(4, "NotFound");
    public static final Reason NotAnswered = new Reason(5, "NotAnswered");
    public static final Reason Busy = new Reason(6, "Busy");
    public static final Reason UnsupportedContent = new Reason(7, "UnsupportedContent");
    public static final Reason BadEvent = new Reason(8, "BadEvent");
    public static final Reason IOError = new Reason(9, "IOError");
    public static final Reason DoNotDisturb = new Reason(10, "DoNotDisturb");
    public static final Reason Unauthorized = new Reason(11, "Unauthorized");
    public static final Reason NotAcceptable = new Reason(12, "NotAcceptable");
    public static final Reason NoMatch = new Reason(13, "NoMatch");
    public static final Reason MovedPermanently = new Reason(14, "MovedPermanently");
    public static final Reason Gone = new Reason(15, "Gone");
    public static final Reason TemporarilyUnavailable = new Reason(16, "TemporarilyUnavailable");
    public static final Reason AddressIncomplete = new Reason(17, "AddressIncomplete");
    public static final Reason NotImplemented = new Reason(18, "NotImplemented");
    public static final Reason BadGateway = new Reason(19, "BadGateway");
    public static final Reason SessionIntervalTooSmall = new Reason(20, "SessionIntervalTooSmall");
    public static final Reason ServerTimeout = new Reason(21, "ServerTimeout");
    public static final Reason Unknown = new Reason(22, "Unknown");
    public static final Reason Transferred = new Reason(23, "Transferred");

    public final int mValue;
    private final String mStringValue;

    private Reason(int value, String stringValue) {
        mValue = value;
        // Registers every constant, in declaration order, for fromInt to search.
        values.addElement(this);
        mStringValue = stringValue;
    }

    /**
     * Linear search by code. fromInt(3) gives Declined, and an unlisted code such as 24 throws
     * instead of returning null.
     */
    public static Reason fromInt(int value) {
        for (int i = 0; i < values.size(); i++) {
            Reason reason = values.elementAt(i);
            if (reason.mValue == value) {
                return reason;
            }
        }
        throw new RuntimeException("Reason not found [" + value + "]");
    }

    /**
     * Returns the constant's name, for example "Busy".
     */
    public String toString() {
        return mStringValue;
    }
}

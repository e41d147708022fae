package com.welsanor.deltapathmobilecallsdk.core;

/**
 * History record of a call.
 */
public interface WelsanorCallLog {

    /**
     * How a call ended; the codes follow the engine's call status numbering.
     */
    enum CallStatus {
        Success(0),
        Aborted(1),
        Missed(2),
        Declined(3),
        EarlyAborted(4),
        AcceptedElsewhere(5),
        DeclinedElsewhere(6);

        private final int mValue;

        CallStatus(int value) {
            mValue = value;
        }

        /**
         * A code with no matching status throws a RuntimeException rather than returning null, so
         * callers get no fallback status.
         */
        public static CallStatus fromInt(int value) {
            for (CallStatus status : values()) {
                if (status.mValue == value) {
                    return status;
                }
            }
            throw new RuntimeException("CallStatus not found [" + value + "]");
        }

        /**
         * Inverse of fromInt: fromInt(s.toInt()) returns s for every status.
         */
        public int toInt() {
            return mValue;
        }
    }

    String getCallId();

    CallDirection getDirection();

    WelsanorAddress getFrom();

    WelsanorAddress getTo();

    int getCallDuration();

    String getStartDate();

    long getTimestamp();

    CallStatus getStatus();

    boolean wasConference();
}

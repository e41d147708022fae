/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): the history record of
 * a call.
 */
package org.linphone.core;

import java.util.UUID;

public class CallLog {
    private final String callId = UUID.randomUUID().toString();
    private final Call.Dir dir;
    private final Address fromAddress;
    private final Address toAddress;
    private final long startDate = System.currentTimeMillis() / 1000;
    private Call.Status status = Call.Status.Success;
    private int duration;
    private boolean conference;

    CallLog(Call.Dir dir, Address fromAddress, Address toAddress) {
        this.dir = dir;
        this.fromAddress = fromAddress;
        this.toAddress = toAddress;
    }

    /**
     * A random UUID here. The SDK gives the SIP Call-ID of the call.
     */
    public String getCallId() { return callId; }
    public Call.Dir getDir() { return dir; }
    public Address getFromAddress() { return fromAddress; }
    public Address getToAddress() { return toAddress; }
    /** Start of the call, in seconds since the epoch. */
    public long getStartDate() { return startDate; }
    public Call.Status getStatus() { return status; }
    public int getDuration() { return duration; }
    public boolean wasConference() { return conference; }

    void setStatus(Call.Status status) { this.status = status; }
    void setDuration(int duration) { this.duration = duration; }
    void setConference() { conference = true; }
}

/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): statistics of one
 * stream of a call. The stand-in moves no media, so the rates and delays stay at zero.
 */
package org.linphone.core;

public class CallStats {
    private final StreamType type;

    CallStats(StreamType type) {
        this.type = type;
    }

    public StreamType getType() { return type; }
    public IceState getIceState() { return IceState.NotActivated; }
    /**
     * Always Inet, even for an IPv6 remote, which the SDK reports as Inet6.
     */
    public Address.Family getIpFamilyOfRemote() { return Address.Family.Inet; }
    public float getDownloadBandwidth() { return 0f; }
    public float getUploadBandwidth() { return 0f; }
    public float getEstimatedDownloadBandwidth() { return 0f; }
    public float getJitterBufferSizeMs() { return 0f; }
    public long getLatePacketsCumulativeNumber() { return 0L; }
    public float getLocalLateRate() { return 0f; }
    public float getLocalLossRate() { return 0f; }
    public float getReceiverInterarrivalJitter() { return 0f; }
    public float getReceiverLossRate() { return 0f; }
    public float getRoundTripDelay() { return 0f; }
    public float getSenderInterarrivalJitter() { return 0f; }
    public float getSenderLossRate() { return 0f; }
}

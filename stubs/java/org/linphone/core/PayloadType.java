/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): a codec the core can
 * offer, with its RTP payload number.
 */
package org.linphone.core;

public class PayloadType {
    private final String mimeType;
    private final int clockRate;
    private final int channels;
    private int number;
    private boolean enabled = true;
    private String recvFmtp;
    private String sendFmtp;

    PayloadType(String mimeType, int clockRate, int channels, int number) {
        this.mimeType = mimeType;
        this.clockRate = clockRate;
        this.channels = channels;
        this.number = number;
    }

    public String getMimeType() { return mimeType; }
    public int getClockRate() { return clockRate; }
    public int getNumber() { return number; }
    public void setNumber(int number) { this.number = number; }
    public String getRecvFmtp() { return recvFmtp; }
    public void setRecvFmtp(String fmtp) { recvFmtp = fmtp; }
    public String getSendFmtp() { return sendFmtp; }
    public void setSendFmtp(String fmtp) { sendFmtp = fmtp; }
    public boolean isEnabled() { return enabled; }

    /**
     * This always gives 0, while the SDK can return another value on failure.
     */
    public int enable(boolean enabled) {
        this.enabled = enabled;
        return 0;
    }

    boolean matches(String type, int rate, int channels) {
        return mimeType.equalsIgnoreCase(type) && (rate == -1 || rate == clockRate)
                && (channels == -1 || channels == this.channels);
    }
}

package com.welsanor.deltapathmobilecallsdk.core;

import org.linphone.core.CallParams;

/**
 * Media parameters of a call (audio, video, codecs in use, custom SIP headers).
 */
public interface WelsanorCallParams {

    /**
     * Gives the linphone engine's own CallParams object, for engine calls that take it directly.
     */
    CallParams getLinphoneCallParams();

    boolean getAudioEnabled();

    PayloadType getUsedAudioCodec();

    PayloadType getUsedVideoCodec();

    boolean getVideoEnabled();

    void setVideoEnabled(boolean enabled);

    void addCustomHeader(String name, String value);

    String getCustomHeader(String name);

    boolean isLowBandwidthEnabled();

    void setAudioBandwidth(int bandwidth);

    void setVideoDirection(WelsanorCore.MediaDirection mediaDirection);
}

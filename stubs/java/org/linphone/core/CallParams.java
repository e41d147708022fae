/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): the media settings of
 * a call.
 */
package org.linphone.core;

import java.util.HashMap;
import java.util.Map;

public class CallParams {
    private boolean audioEnabled = true;
    private boolean videoEnabled;
    private boolean lowBandwidthEnabled;
    private int audioBandwidthLimit;
    private MediaDirection videoDirection = MediaDirection.SendRecv;
    private PayloadType usedAudioPayloadType;
    private PayloadType usedVideoPayloadType;
    private final Map<String, String> customHeaders = new HashMap<>();

    public CallParams copy() {
        CallParams p = new CallParams();
        p.audioEnabled = audioEnabled;
        p.videoEnabled = videoEnabled;
        p.lowBandwidthEnabled = lowBandwidthEnabled;
        p.audioBandwidthLimit = audioBandwidthLimit;
        p.videoDirection = videoDirection;
        p.usedAudioPayloadType = usedAudioPayloadType;
        p.usedVideoPayloadType = usedVideoPayloadType;
        p.customHeaders.putAll(customHeaders);
        return p;
    }

    public boolean isAudioEnabled() { return audioEnabled; }
    public boolean isVideoEnabled() { return videoEnabled; }
    public void setVideoEnabled(boolean enabled) { videoEnabled = enabled; }
    public boolean isLowBandwidthEnabled() { return lowBandwidthEnabled; }
    public void setAudioBandwidthLimit(int bandwidth) { audioBandwidthLimit = bandwidth; }
    public void setVideoDirection(MediaDirection direction) { videoDirection = direction; }
    public PayloadType getUsedAudioPayloadType() { return usedAudioPayloadType; }
    public PayloadType getUsedVideoPayloadType() { return usedVideoPayloadType; }

    /**
     * Only stored. The INVITE this stub sends carries no custom headers, unlike the SDK.
     */
    public void addCustomHeader(String name, String value) {
        customHeaders.put(name, value);
    }

    public String getCustomHeader(String name) {
        return customHeaders.get(name);
    }

    void setUsedPayloadTypes(PayloadType audio, PayloadType video) {
        usedAudioPayloadType = audio;
        usedVideoPayloadType = video;
    }
}

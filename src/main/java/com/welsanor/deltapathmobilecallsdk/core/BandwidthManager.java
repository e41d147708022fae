package com.welsanor.deltapathmobilecallsdk.core;

/**
 * Applies the bandwidth profile to the parameters of a new call: a low-bandwidth call carries no
 * video.
 */
public final class BandwidthManager {
    private static BandwidthManager instance;

    /**
     * Made lazily; synchronized so concurrent first calls share one instance.
     */
    public static synchronized BandwidthManager getInstance() {
        if (instance == null) {
            instance = new BandwidthManager();
        }
        return instance;
    }

    private BandwidthManager() {
    }

    public void updateWithProfileSettings(WelsanorLibCore lc, WelsanorCallParams callParams) {
        // Null params are ignored. This only turns video off and never turns it back on.
        if (callParams != null && callParams.isLowBandwidthEnabled()) {
            callParams.setVideoEnabled(false);
        }
    }
}

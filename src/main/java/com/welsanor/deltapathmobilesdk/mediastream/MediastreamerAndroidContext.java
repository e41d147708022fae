package com.welsanor.deltapathmobilesdk.mediastream;

import android.content.Context;

/**
 * Holds the Android context the media layer works with (camera probing) and reports the
 * speakerphone setting of a media streamer factory.
 */
public final class MediastreamerAndroidContext {
    /**
     * Device flag of a media streamer factory: the device must keep its speakerphone on.
     */
    public static final int DEVICE_USE_SPEAKERPHONE_ALWAYS = 0x1;

    private static Context context;

    private MediastreamerAndroidContext() {
    }

    public static void setContext(Object ctx) {
        // A null argument clears the stored context. Anything else must be a Context, or the cast
        // throws.
        context = ctx == null ? null : (Context) ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean getSpeakerphoneAlwaysOn(MediaStreamerFactory factory) {
        // Tests only bit 0x1 of the factory's device flags; all other bits are ignored.
        return (factory.getDeviceFlags() & DEVICE_USE_SPEAKERPHONE_ALWAYS) != 0;
    }
}

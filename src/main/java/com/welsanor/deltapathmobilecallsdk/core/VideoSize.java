package com.welsanor.deltapathmobilecallsdk.core;

/**
 * A video resolution, with the standard sizes the call rates choose from.
 */
public final class VideoSize {
    public static final VideoSize VIDEO_SIZE_QCIF = new VideoSize(176, 144);
    public static final VideoSize VIDEO_SIZE_QVGA = new VideoSize(320, 240);
    public static final VideoSize VIDEO_SIZE_CIF = new VideoSize(352, 288);
    public static final VideoSize VIDEO_SIZE_VGA = new VideoSize(640, 480);
    public static final VideoSize VIDEO_SIZE_720P = new VideoSize(1280, 720);

    /**
     * Fixed once built, so the shared size constants above cannot be changed by whoever holds
     * them.
     */
    public final int width;
    public final int height;

    public VideoSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

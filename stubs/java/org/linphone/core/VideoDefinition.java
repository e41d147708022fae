/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): a video size.
 */
package org.linphone.core;

public class VideoDefinition {
    private final int width;
    private final int height;

    VideoDefinition(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

/*
 * Stand-in for the Linphone SDK's Android media context (org.linphone, not served by any
 * registry): remembers whether sound goes to the speaker or the earpiece.
 */
package org.linphone.mediastream;

public class MediastreamerAndroidContext {
    private static boolean speakerEnabled;

    public static void enableSpeaker() {
        speakerEnabled = true;
    }

    public static void enableEarpiece() {
        speakerEnabled = false;
    }
}

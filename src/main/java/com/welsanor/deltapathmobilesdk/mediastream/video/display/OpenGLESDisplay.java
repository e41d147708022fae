/*
 * Declares native entry points that set up and draw a display bound to a native pointer.
 */
package com.welsanor.deltapathmobilesdk.mediastream.video.display;

public class OpenGLESDisplay {

    public static native void init(long ptr, int i, int i2);

    public static native void render(long ptr);

}

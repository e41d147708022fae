/*
 * Stand-in for the ZBar Android bindings (net.sourceforge.zbar): a camera frame in "Y800" (grey bytes,
 * as the camera's NV21 preview starts with), with an optional crop rectangle.
 */
package net.sourceforge.zbar;

public class Image {
    final int width;
    final int height;
    byte[] data;
    int cropLeft, cropTop, cropWidth, cropHeight;

    /**
     * The format is ignored, and data is always read as grey bytes.
     */
    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        setCrop(0, 0, width, height);
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setCrop(int left, int top, int width, int height) {
        cropLeft = left;
        cropTop = top;
        cropWidth = width;
        cropHeight = height;
    }
}

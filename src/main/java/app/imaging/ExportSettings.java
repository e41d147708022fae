/*
 * Holds the parameters of one image export: output size, compression format and quality, target
 * directory and file name, plus a ParInputCallback. Each value is set once by the constructor and
 * read back through a getter, since the class has no setters.
 */
package app.imaging;

import android.graphics.Bitmap;

public class ExportSettings {
    private Bitmap.CompressFormat format;
    private int quality;
    private ParInputCallback layout;
    private String directory,fileName;
    private int width,height;
    /**
     * The width and height arguments come first, ahead of the format, unlike the order of the
     * getters.
     */
    public ExportSettings(int w, int h, Bitmap.CompressFormat format, int quality, String directory, String fileName, ParInputCallback layout) {
        this.width=w;
        this.height=h;
        this.format=format;
        this.quality=quality;
        this.directory=directory;
        this.fileName=fileName;
        this.layout=layout;
    }

    public Bitmap.CompressFormat getFormat() {
        return format;
    }

    public int getQuality() {
        return quality;
    }

    public ParInputCallback getLayout() {
        return layout;
    }

    public String getDirectory() {
        return directory;
    }

    public String getFileName() {
        return fileName;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

/*
 * Stand-in for the uCrop image cropper (com.yalantis.ucrop), which no registry serves: start()
 * hands the picture back uncropped. It copies the source to the destination and delivers the
 * result to the fragment's onActivityResult at once, as the crop screen would on "done".
 * The options are kept but not applied.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.io.OutputStream;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";

    private final Uri source;
    private final Uri destination;
    private Options options = new Options();
    private float aspectX, aspectY;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    /**
     * The ratio is stored but never used, whereas uCrop locks the crop box to it.
     */
    public UCrop withAspectRatio(float x, float y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        Intent data = new Intent().putExtra(EXTRA_OUTPUT_URI, destination);
        int resultCode = Activity.RESULT_OK;
        try (InputStream in = context.getContentResolver().openInputStream(source);
             OutputStream out = context.getContentResolver().openOutputStream(destination)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            // A failed copy gives RESULT_CANCELED here, while uCrop reports errors as
            // UCrop.RESULT_ERROR.
            resultCode = Activity.RESULT_CANCELED;
        }
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    public static class Options {
        private final Bundle bundle = new Bundle();

        public void setCompressionFormat(Bitmap.CompressFormat format) { bundle.putString("format", format.name()); }
        public void setCompressionQuality(int quality) { bundle.putInt("quality", quality); }
        public void setFreeStyleCropEnabled(boolean enabled) { bundle.putBoolean("freeStyle", enabled); }
        public void setMaxScaleMultiplier(float multiplier) { bundle.putFloat("maxScale", multiplier); }
        public void setStatusBarColor(int color) { bundle.putInt("statusBarColor", color); }
        public void setToolbarColor(int color) { bundle.putInt("toolbarColor", color); }
        public void setToolbarCropDrawable(int drawable) { bundle.putInt("cropDrawable", drawable); }
        public void setToolbarTitle(String title) { bundle.putString("title", title); }
        public void setToolbarWidgetColor(int color) { bundle.putInt("widgetColor", color); }
    }
}

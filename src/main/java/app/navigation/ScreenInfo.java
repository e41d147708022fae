package app.navigation;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * Physical screen size and root checks. Size is measured from the full display, including system
 * bars.
 */
public class ScreenInfo {
    private final double diagonalInches;
    private int widthPx;
    private int heightPx;

    public ScreenInfo(Activity activity) {
        double widthInches = 0;
        double heightInches = 0;
        try {
            Display display = activity.getWindowManager().getDefaultDisplay();

            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            // includes window decorations (statusbar bar/menu bar)
            // and the inbuilt-in navigation bar, if present
            Point fullSize = new Point();
            // Called through reflection; any failure leaves the sizes at 0, which makes
            // diagonalInches 0.
            Display.class.getMethod("getRealSize", Point.class).invoke(display, fullSize);

            widthPx = fullSize.x;
            heightPx = fullSize.y;

            DisplayMetrics dm = new DisplayMetrics();
            // Resolution in pixels
            activity.getWindowManager()
                    .getDefaultDisplay()
                    .getMetrics(dm);
            // Squared size in inches
            widthInches = Math.pow(widthPx / dm.xdpi, 2);//use X metrics
            heightInches = Math.pow(heightPx / dm.ydpi, 2);// use Y metrics
        } catch (Exception e) {
            if (AppConfig.debugEnabled)
                e.printStackTrace();
        }


        // With a failed measurement this is 0, so isCompactScreen and isBelowSixInch return true.
        diagonalInches = Math.sqrt(widthInches + heightInches);
    }

    /**
     * Check for a test-keys build, busybox binaries and a writable data folder
     * @return true when any of them is found
     */
    private synchronized static boolean checkRootIndicators() {
        try {

            String buildTags = Build.TAGS;
            if (buildTags != null && buildTags.contains("test-keys")) {
                return true;
            }

            String busyboxPath[] = {"/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/", "/su/bin/", "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/", "/system/usr/we-need-root/", "/system/xbin/", "/system/app/Superuser.apk", "/cache", "/data", "/dev"};

            for (String path1 : busyboxPath) {
                if ((new File(path1, "busybox")).exists())
                    return true;

            }

            // try writing into and reading back from the data folder
            String paths = File.separator + "data" + File.separator + "su_test";
            writeTextFile(paths, "test_ok");
            String resule = readTextFile(paths);
            if ("test_ok".equals(resule))
                return true;

        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Check whether the device appears to be rooted.
     *
     * @return true when rooted, false otherwise
     */
    public static boolean isRooted() {
        return checkRootIndicators();
    }

    /**
     * Returns null when the file can't be read. The bytes are decoded with the platform default
     * charset.
     */
    private static String readTextFile(String file) {
        File f = new File(file);
        FileInputStream is = null;
        ByteArrayOutputStream os = null;
        String line = null;
        try {
            is = new FileInputStream(f);
            byte[] data = new byte[1024];
            os = new ByteArrayOutputStream();
            int count;
            // Stops when read returns 0 or -1.
            while ((count = is.read(data)) > 0)
                os.write(data, 0, count);
            line = os.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null)
                    is.close();
            } catch (Exception e) {
            }
            try {
                if (os != null)
                    os.close();
            } catch (Exception e) {
            }
        }
        return line;
    }

    /**
     * The return value is ignored by checkRootIndicators; the read-back check decides the result.
     */
    private static Boolean writeTextFile(String file, String code) {
        FileOutputStream os = null;
        try {
            os = new FileOutputStream(file);
            os.write(code.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (os != null)
                    os.close();
            } catch (Exception e) {
            }
        }
        return true;
    }

    public double getDiagonalInches() {
        return diagonalInches;
    }

    /**
     * Check if the screen size is 6 inches
     * @return true if the screen size is from 6 up to 7 inches
     */
    public boolean isSixInch() {
        return diagonalInches >= 6.0 && diagonalInches < 7.0;
    }

    /**
     * Check if the resolution is at most 800 x 1280 pixels
     * @return true if the width is at most 800 and the height at most 1280 pixels
     */
    public boolean isSmallResolution() {
        return widthPx <= 800 && heightPx <= 1280;
    }


    /**
     * Check if the screen size is 5.5 inches
     */
    public boolean isFiveAndHalfInch() {
        return diagonalInches >= 5.5 && diagonalInches < 6.0;
    }

    /**
     * Check if the screen size is small than 6 inches
     * @return true when the screen size is small than 6 inches
     */
    public boolean isBelowSixInch() {
        return diagonalInches < 6.0;
    }

    /**
     * Check if the screen size is 4.2 inches or less
     * @return true when the screen size is 4.2 inches or less
     */
    public boolean isCompactScreen() {
        return diagonalInches <= 4.2;
    }

    /**
     * Check if the screen side is 7 inches or above
     * @return true when the screen size is 7 inches or above
     */
    public boolean isLargeScreen() {
        return diagonalInches >= 7.0;
    }
}

package scan;

/**
 * String resource ids that a capture screen shows: its title, remarks and tips (each with a
 * version for the large font size), the back button, and the camera-permission alert with its
 * OK button.
 */
public class ScanConfig {
    /**
     * Each field holds a string resource id and stays 0 until the caller sets it.
     */
    public int backLabel;
    public int okLabel;
    public int cameraPermissionMissing;

    public int title;
    public int remarks;
    public int remarksLarge;
    public int tips;
    public int tipsLarge;
}

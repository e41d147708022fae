package app.newtags;

import android.content.Context;
import android.os.Bundle;

import app.gettag.TagSettings;

import immd.newtags.barcode.CaptureActivity;

/**
 * Capture screen that applies the saved language before the base activity builds its UI.
 */
public class LocalizedCaptureActivity extends CaptureActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Context context = getBaseContext();

        TagSettings tagSettings = TagSettings.load(context);
        String lang = tagSettings.tagUrl;
        LocaleHelper.applyLocale(this, lang);

        // The locale must be set before super.onCreate so that inflated views use the localized
        // strings.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The screen closes whenever it leaves the foreground (but for the camera permission
        // prompt over it), so returning to it starts a fresh scan.
        if (!isFinishing() && !askingPermission) {
            finish();
        }
    }
}

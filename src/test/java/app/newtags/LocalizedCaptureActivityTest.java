package app.newtags;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import com.zenlabex.tags.IDUQRCodeScanActivity;
import host.AppHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The scanners close when they leave the screen, but not under the first-run camera permission prompt. */
@RunWith(RobolectricTestRunner.class)
public class LocalizedCaptureActivityTest {

    @Test
    public void permissionPromptKeepsScannerOpen() {
        AppHost.device();
        // Without the camera permission, setup raises the system prompt.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        ActivityController<IDUQRCodeScanActivity> scanner = Robolectric.buildActivity(IDUQRCodeScanActivity.class).setup();
        // the system's prompt comes over the scanner, the person allows the camera, the prompt goes
        scanner.pause();
        // The pause caused by the prompt must not close the scanner.
        assertFalse(scanner.get().isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The permission result is delivered by hand with request code 1.
        scanner.get().onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA},
                new int[] {PackageManager.PERMISSION_GRANTED});
        scanner.resume();
        assertFalse(scanner.get().isFinishing());
        // the person leaves the scanner
        scanner.pause();
        // Once the prompt is over, a pause closes the scanner.
        assertTrue(scanner.get().isFinishing());
    }
}

package k1;

import android.app.admin.DeviceAdminReceiver;

/**
 * Device admin component: when the app is the device owner, ImActivity allows itself lock task
 * mode through it.
 */
public class LockTaskAdminReceiver extends DeviceAdminReceiver {
}

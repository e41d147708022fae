package util;

import android.content.Context;

import app.call.ui.PermissionHelper;

/**
 * Whether the app may act on a hotline push: the call permissions and drawing over other apps
 * (needed to bring up the call screen from the background).
 */
public final class PermissionChecker {

    /**
     * Not instantiable; use the static check only.
     */
    private PermissionChecker() {
    }

    public static boolean isAllowed(Context context) {
        PermissionHelper helper = new PermissionHelper();
        // The helper reads its context field, so the field is set before the check.
        helper.context = context;
        return helper.canUseCallFeatures();
    }
}

package host;

import app.par.AppConfig;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The PAR screens' part of a fresh process (AppHost.deviceStart): Robolectric keeps the statics of the app's classes
 * from one test to the next, and app.par keeps its whole state in AppConfig's statics (the check-in token and session
 * cookies, the page bookkeeping, the downloaded lists and keys) and the scanners' shared cameras. A new process has
 * none of them.
 */
final class Par {
    private Par() {
    }

    /**
     * Every field goes back to what a new process starts with. Lists and maps get new empty
     * instances instead of being cleared, so objects from the previous test that still hold the
     * old ones are left alone. The nationality lists go back to null, not to empty.
     */
    static void freshProcess() {
        AppConfig.tokenId = null;
        AppConfig.ticketId = null;
        AppConfig.sessionId = null;
        AppConfig.egisRid = null;
        AppConfig.immdRid = null;
        AppConfig.baseUrl = null;
        AppConfig.isCheckedIn = false;
        AppConfig.isEnquiryReady = false;
        AppConfig.currentPage = null;
        AppConfig.lastInputPage = null;
        AppConfig.inputMode = 0;
        AppConfig.resultCode = 0;
        AppConfig.returnToManualInput = false;
        AppConfig.scanStartEnabled = false;
        AppConfig.hasPendingAlert = false;
        AppConfig.currentDialog = null;
        AppConfig.homeFragment = null;
        AppConfig.timeoutHandler = null;
        AppConfig.timerHandler = null;
        AppConfig.bypassValidation = false;
        AppConfig.blackList = new ArrayList<>();
        AppConfig.prfnCerts = new HashMap<>();
        AppConfig.prfvCerts = new HashMap<>();
        AppConfig.prfnNationalities = null;
        AppConfig.prfvNationalities = null;
        AppConfig.prfnNameToAbbrEn = new HashMap<>();
        AppConfig.prfnNameToAbbrTc = new HashMap<>();
        AppConfig.prfnNameToAbbrSc = new HashMap<>();
        AppConfig.prfvNameToAbbrEn = new HashMap<>();
        AppConfig.prfvNameToAbbrTc = new HashMap<>();
        AppConfig.prfvNameToAbbrSc = new HashMap<>();
        AppConfig.prfnAbbrToNameEn = new HashMap<>();
        AppConfig.prfnAbbrToNameTc = new HashMap<>();
        AppConfig.prfnAbbrToNameSc = new HashMap<>();
        AppConfig.prfvAbbrToNameEn = new HashMap<>();
        AppConfig.prfvAbbrToNameTc = new HashMap<>();
        AppConfig.prfvAbbrToNameSc = new HashMap<>();
        try {
            // Both fragments keep their camera in a private static field named camera. A missing
            // field fails the test at once with IllegalStateException.
            for (String c : new String[] {"app.par.QrScanFragment", "app.par.ReceiptFragment"}) {
                Field camera = Class.forName(c).getDeclaredField("camera");
                camera.setAccessible(true);
                camera.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

package host;

import com.dalnetor.service.CallSdkService;
import com.dalnetor.service.SdkService;
import com.welsanor.deltapathmobilecallsdk.DMSCallCore;
import com.welsanor.deltapathmobilesdk.DMSCore;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * The hotline SDK's part of a fresh process (AppHost.deviceStart): Robolectric keeps the statics of the app's classes
 * from one test to the next, so the SDK's singletons (the cores its services made, their SIP engine and its 20 ms
 * timer, the request queue's host, the native library's licence state) are dropped as a new process would have none.
 */
final class Hotline {
    private Hotline() {
    }

    static void freshProcess() {
        // The cores are destroyed through their own destroy() before the services' references to
        // them are dropped.
        DMSCallCore.destroy();
        DMSCore.destroy();
        SdkService.core = null;
        CallSdkService.core = null;
        CallSdkService.instance = null;
        // A new list rather than clear(), so a list that an object from the previous test still
        // holds is left as it was.
        CallSdkService.listeners = new ArrayList<>();
        try {
            // These are private statics, reached by name. A renamed or missing field fails the
            // test here with IllegalStateException instead of leaving the old value in place.
            for (String[] f : new String[][] {{"com.welsanor.deltapathmobilesdk.network.FrsipRequestQueue", "mInstance"},
                    {"com.welsanor.deltapathmobilesdk.network.FrsipRequestQueue", "mAddress"},
                    {"com.welsanor.deltapathmobilesdk.network.FrsipRequestQueue", "mBackupHostAddress"}}) {
                Field field = Class.forName(f[0]).getDeclaredField(f[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
            Field validated = Class.forName("com.welsanor.deltapathmobilesdk.WelsanorMobileSdkNative").getDeclaredField("validated");
            validated.setAccessible(true);
            // Set to false, as in a process that has not yet been validated.
            validated.set(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

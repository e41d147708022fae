package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import app.util.FileUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The update check's rule: versions compare part by part as numbers (1.10.0 is newer than 1.9.0). */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateCheckerTest {
    Context context = RuntimeEnvironment.getApplication();

    /** {force, optional} for the installed version against the saved appConfig.json (minimum 1.9.0, current 1.10.0). */
    String decide(String installed) throws Exception {
        // Changes the installed versionName that the checker reads.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = installed;
        FileUtils.writeFile(context.getFilesDir(), "appConfig.json", "{\"api\":[{\"name\":\"ANDROID.min.Ver\",\"value\":\"1.9.0\"},"
                + "{\"name\":\"ANDROID.Curr.Ver\",\"value\":\"1.10.0\"}]}");
        AppUpdateChecker checker = new AppUpdateChecker(context);
        // Result reads "force,optional".
        return checker.isForceUpdate() + "," + checker.needsOptionalUpdate();
    }

    @Test
    public void versionsCompareAsNumbers() throws Exception {
        assertEquals("1.10.0 is the current version", "false,false", decide("1.10.0"));
        // Compared as text, 1.9.12 would come after 1.10.0; as numbers 9 < 10.
        assertEquals("1.9.12 is below 1.10.0", "false,true", decide("1.9.12"));
        assertEquals("1.8.10 is below the minimum 1.9.0", "true,false", decide("1.8.10"));
        // Missing parts count as 0: 1.9 meets the 1.9.0 minimum and is still below 1.10.0.
        assertEquals("1.9 is 1.9.0", "false,true", decide("1.9"));
    }
}

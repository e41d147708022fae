package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.io.File;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.ShellStub;
import stubs.StubServer;

/**
 * The config load as InitActivity runs it (ConfigDataManager.loadConfig): the server's copy (5 banners),
 * saved; with the server down the saved copy; with neither the bundled asset (4 banners); a file missing a section refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigDataManagerTest {
    Context context = RuntimeEnvironment.getApplication();
    File saved = new File(context.getFilesDir(), "dataconfig.json");

    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void restore() throws Exception {
        // The test changes the shared stub file and the server state, so both are put back for
        // later tests.
        ShellStub.dataConfig = "dataconfig.json";
        StubServer.start();
    }

    @Test
    public void serverThenSavedCopyThenAsset() throws Exception {
        new ConfigDataManager(context).loadConfig();
        assertEquals("the server's copy", 5, AppConfig.banners.length);
        assertTrue("saved for next time", saved.length() > 0);
        assertTrue(context.getSharedPreferences(AppConfig.prefsFileName, Context.MODE_PRIVATE)
                .getString(AppConfig.prefsConfigKey, "").contains("banner_one_eight_six_eight_call"));

        StubServer.stop();
        // Cleared so the count proves the saved copy was loaded, not left over from the previous
        // load.
        AppConfig.banners = null;
        new ConfigDataManager(context).loadConfig();
        assertEquals("server down: the saved copy", 5, AppConfig.banners.length);

        // With the server down and no saved file, only the bundled asset is left.
        assertTrue(saved.delete());
        new ConfigDataManager(context).loadConfig();
        assertEquals("neither: the bundled asset", 4, AppConfig.banners.length);
        // The asset also supplies the left menu.
        assertEquals(9, AppConfig.leftMenuItems.length);
    }

    @Test
    public void fileMissingASectionIsRefused() throws Exception {
        ShellStub.dataConfig = "dataconfig-no-banners.json";
        new ConfigDataManager(context).loadConfig();
        // A file missing a section is neither used nor saved.
        assertFalse("not saved", saved.exists());
        assertEquals("the asset instead", 4, AppConfig.banners.length);
    }
}

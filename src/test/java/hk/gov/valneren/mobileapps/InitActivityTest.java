package hk.gov.valneren.mobileapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import app.navigation.AppConfig;
import host.AppHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.ShellStub;
import stubs.StubServer;

/** The start (checks, hosts, on to ReminderActivity) and the update check's three outcomes. */
@RunWith(RobolectricTestRunner.class)
public class InitActivityTest {
    static final String DOWNLOAD_PAGE = "https://www.agency-site.example/eng/mobile/mobile-app-download.html";
    StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start();
    }

    /**
     * ShellStub.appConfig is static and outlives a test, so the normal config is put back and
     * later tests get no update prompt.
     */
    @After
    public void restore() {
        ShellStub.appConfig = "appconfig-android.json";
    }

    @Test
    public void startFillsTheHostsAndGoesOnToTheReminder() throws Exception {
        AppHost host = AppHost.launch();
        host.advance(3000);
        assertEquals(ReminderActivity.class, host.current().getClass());
        assertEquals("https://portal.example/push-services/requestPushListFromServer/", AppConfig.pushListUrl);
        assertEquals("https://eforms.example/checkclientconfig/checkClientConfig.jsp", AppConfig.checkClientConfigUrl);
        // The hosts asserted above come from these two files; the stub logs each request as
        // method, host and path.
        assertTrue(server.log.contains("GET static-content.example/agency/mobileapps/2bb9ae17/mobile-client/appconfig-android.json"));
        assertTrue(server.log.contains("GET static-content.example/agency/mobileapps/2efddd35/dynamiccontent296/dataconfig.json"));
    }

    @Test
    public void updateCheckForcedOptionalOrNone() throws Exception {
        // forced: Later opens the download page and the app closes
        ShellStub.appConfig = "appconfig-force.json";
        AppHost host = AppHost.launch();
        // The update dialog shows within 1.5 s, before the 3 s start would move on.
        host.advance(1500);
        assertTrue(host.screen(), host.screen().contains("Please update to continue."));
        host.tap("Later");
        // With no store on the phone, the forced update sends the person to the download web page.
        assertEquals(DOWNLOAD_PAGE, host.outside.get(host.outside.size() - 1).getDataString());
        // null: the last activity finished and the stack is empty, which is how AppHost shows a
        // closed app.
        assertNull(host.current());

        // forced, with the Play Store on the phone: OK opens the store's page
        PackageInfo store = new PackageInfo();
        // The store stays installed for the rest of this test, so the optional and none cases run
        // with it.
        store.packageName = AppConfig.playStorePackage;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        host = AppHost.launch();
        host.advance(1500);
        host.tap("OK");
        assertEquals("https://play.google.com/store/apps/details?id=hk.gov.valneren.mobileapps",
                host.outside.get(host.outside.size() - 1).getDataString());
        assertNull(host.current());

        // optional: Continue goes on
        ShellStub.appConfig = "appconfig-optional.json";
        host = AppHost.launch();
        host.advance(1500);
        assertTrue(host.screen(), host.screen().contains("Update now?"));
        host.tap("Continue");
        host.advance(3000);
        assertEquals(ReminderActivity.class, host.current().getClass());

        // none: straight on, no dialog
        ShellStub.appConfig = "appconfig-android.json";
        host = AppHost.launch();
        host.advance(3000);
        assertEquals(ReminderActivity.class, host.current().getClass());
    }
}

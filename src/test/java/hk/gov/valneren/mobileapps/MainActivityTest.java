package hk.gov.valneren.mobileapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.commonlist.ListFragment;
import app.screens.BannerFragment;
import app.screens.ContactUsFragment;
import app.screens.NotificationFragment;
import app.screens.WebPageFragment;
import host.AppHost;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.ShellStub;
import stubs.StubServer;

/** MainActivity's bottom bar (with hit counts), left drawer and badge; the back routes. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    /**
     * The fragment in the main container; the cast throws unless MainActivity is current.
     */
    static Fragment page(AppHost host) {
        return ((MainActivity) host.current()).getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** Waits (up to 5 s) for the stub to count one more hit of a page than before. */
    static void assertHit(String page, int before) throws InterruptedException {
        // Hits are counted on the stub server's threads, so this polls: at most 50 tries of 100
        // ms.
        for (int i = 0; i < 50 && ShellStub.hits.getOrDefault(page, 0) <= before; i++) {
            Thread.sleep(100);
        }
        // Exactly one more hit, so a page that loads twice on one tap fails too.
        assertEquals("hits of " + page, before + 1, (int) ShellStub.hits.getOrDefault(page, 0));
    }

    @Test
    public void bottomBarDrawerAndBadge() throws Exception {
        AppHost host = AppHost.launchToMain();
        assertTrue("all five labels show", host.screen().contains("Home\nInformation\nNotification\nContact Us\nSettings"));
        // Each row holds the tab, the page the stub should see one hit of, and the expected
        // fragment class. A null class only checks that the fragment changed.
        Object[][] bar = {{"@info", "info.html", null}, {"@notification", "notification.html", NotificationFragment.class},
                {"@contactUs", "contactus.html", ContactUsFragment.class}, {"@settings", "settings.html", ListFragment.class},
                {"@menu_home", "home.html", BannerFragment.class}};
        for (Object[] item : bar) {
            // Read before the tap, since the hit may land before the check.
            int before = ShellStub.hits.getOrDefault((String) item[1], 0);
            Fragment shown = page(host);
            host.tap((String) item[0]);
            assertTrue((String) item[0], item[2] == null ? page(host) != shown : ((Class<?>) item[2]).isInstance(page(host)));
            assertHit((String) item[1], before);
        }

        host.tap("Menu");
        // The drawer slides open as frames are drawn, and advance draws them, so its rows are laid
        // out before the taps.
        host.advance(1000);
        host.tap("Online Services");
        int before = ShellStub.hits.getOrDefault("hmappbook.html", 0);
        host.tap("Passport Appointment Booking");
        assertTrue(page(host) instanceof WebPageFragment);
        assertHit("hmappbook.html", before);

        Map<String, String> message = new HashMap<>();
        for (String type : new String[] {"OT_HOME_PAGE", "OT_PRESS_RELEASE", "OT_VISA", "OT_OFFICE_ADDRESS", "OT_FAQ"}) {
            message.put(type, "0");
        }
        message.put("OT_MSG_FROM_US", "2");
        message.put("OT_TEL_1868", "1");
        message.put("content_available", "true");
        message.put("title", "Message from us");
        message.put("body", "A new message");
        host.push(message);
        // 3 is OT_MSG_FROM_US 2 plus OT_TEL_1868 1, with every other section 0. It is read under
        // bottom_nav to get the bar's count.
        assertEquals("3", ((TextView) host.current().findViewById(R.id.bottom_nav).findViewById(R.id.count)).getText().toString());
    }

    @Test
    public void backGoesUpThenClosesOnARootPage() throws Exception {
        AppHost host = AppHost.launchToMain();
        host.tap("Other Services");
        assertTrue(page(host) instanceof ListFragment);
        host.back();
        assertTrue("a sub list goes back home", page(host) instanceof BannerFragment);

        host.tap("@settings");
        host.tap("About Us");
        host.back();
        assertTrue("back on the settings list", page(host) instanceof ListFragment && host.find("Copyright Notice") != null);
        host.back();
        assertNull("the settings page is a root page: the app closes", host.current());

        host = AppHost.launchToMain();
        host.back();
        assertNull("home is a root page", host.current());
    }
}

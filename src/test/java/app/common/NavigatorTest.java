package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import app.commonlist.ListFragment;
import app.commonlist.MultiListFragment;
import app.par.ParStartPageFragment;
import app.screens.HtmlListFragment;
import app.screens.LabelledWebFragment;
import hk.gov.valneren.mobileapps.MainActivity;
import hk.gov.valneren.mobileapps.R;
import host.AppHost;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.ShellStub;
import stubs.StubServer;

/**
 * The home's banners and its popular / all-services tabs come from the config, and a tap opens its landing
 * by kind: an app page id, a sub list, a multi list, an HTML block, an external URL, an embedded web page with its label.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {

    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    static Fragment page(AppHost host) {
        return ((MainActivity) host.current()).getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void homeTapsOpenTheirLandings() throws Exception {
        AppHost host = AppHost.launchToMain();
        String home = host.screen();
        for (String shown : new String[] {"[Waiting time at land boundary control points]", "Popular Services", "All Services",
                "Queuing Status Enquiry", "Identity Card", "e-Tags"}) {
            assertTrue(shown, home.contains(shown));
        }

        // Taken before the tap, so the check below expects exactly one more hit on this item.
        int hits = ShellStub.hits.getOrDefault("psbutton6.html", 0);
        host.tap("Other Services");
        assertTrue(page(host) instanceof ListFragment);
        assertTrue(host.screen().contains("Pre-arrival Registration (QR code)"));
        // The hit arrives asynchronously; this polls for up to 50 x 100 ms = 5 s.
        for (int i = 0; i < 50 && ShellStub.hits.getOrDefault("psbutton6.html", 0) == hits; i++) {
            Thread.sleep(100);
        }
        assertEquals("the item's hit count", hits + 1, (int) ShellStub.hits.getOrDefault("psbutton6.html", 0));
        host.back();

        host.tap("Travel Documents");
        assertTrue(page(host) instanceof MultiListFragment);
        assertTrue(host.screen().contains("Passport Application") && host.screen().contains("Smart Identity Card Booking"));
        host.back();

        host.tap("All Services");
        host.tap("Frequently Asked Questions");
        assertTrue(page(host) instanceof HtmlListFragment);
        host.back();

        host.tap("Agency Website");
        // An external URL leaves the app as an intent; the last one sent must carry it.
        assertEquals("https://www.valneren.gov.hk/eng/index.html", host.outside.get(host.outside.size() - 1).getDataString());

        host.advance(10000);
        host.tap("Using the contactless e-Channel");
        assertTrue(page(host) instanceof LabelledWebFragment);
        assertTrue(host.screen().contains("https://www.agency-site.example/contactless-e-channel.html?from=app&language=en"));
        assertTrue("its label is the title", host.screen().endsWith("Contactless e-Channel"));
        host.back();
        // Leaving the labelled web page asks for confirmation, and Yes confirms it.
        host.tap("Yes");

        host.tap("Pre-arrival Registration");
        // Tapped last, after the home is back on screen.
        assertTrue("an app page id, through MenuNavigator", page(host) instanceof ParStartPageFragment);
    }
}

package hk.gov.valneren.mobileapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import app.navigation.AppConfig;
import host.AppHost;
import java.security.Permission;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.StubServer;

/** The privacy-policy agreement on the first run, skipped once agreed; disagree ends the app. */
@RunWith(RobolectricTestRunner.class)
public class ReminderActivityTest {

    @Before
    public void startServer() throws Exception {
        StubServer.start();
    }

    /** What the reminder's web view was given: the page's HTML, or its asset URL. */
    static String page(Activity reminder) {
        WebView web = reminder.findViewById(R.id.webView);
        return shadowOf(web).getLastLoadDataWithBaseURL() != null ? shadowOf(web).getLastLoadDataWithBaseURL().data
                : shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void agreeOnTheFirstRunThenSkipped() throws Exception {
        AppHost host = AppHost.launch();
        host.advance(3000);
        assertTrue(host.screen().contains("Please read and accept the privacy policy"));
        host.js("jsInterface.agreePolicy");
        assertEquals(ReminderActivity.class, host.current().getClass());
        assertTrue("the phone-scam reminder", host.screen().contains("Beware of Phone Scams"));
        host.js("jsInterface.goToMain");
        assertEquals(MainActivity.class, host.current().getClass());

        host = AppHost.launch();
        host.advance(3000);
        assertTrue("agreed before: straight to the reminder", host.screen().contains("Beware of Phone Scams"));
    }

    @Test
    public void disagreeEndsTheApp() throws Exception {
        AppHost host = AppHost.launch();
        host.advance(3000);
        Activity reminder = host.current();
        SecurityManager before = System.getSecurityManager();
        // checkExit throws, so System.exit becomes an exception the test can catch.
        // checkPermission allows everything else, so the run goes on.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            host.js("jsInterface.disagreePolicy");
            throw new AssertionError("the app did not exit");
        } catch (java.lang.reflect.InvocationTargetException e) {
            // js calls the bridge by reflection, so the exit's exception arrives wrapped; "exit 0"
            // is the status given to System.exit.
            assertEquals("exit 0", e.getCause().getMessage());
        } finally {
            // Restored in finally, so no later test runs under this manager.
            System.setSecurityManager(before);
        }
        assertTrue(reminder.isFinishing());
    }

    /** The reminder after agreeing shows the config's phone-scam page if it has one, else the bundled one. */
    @Test
    public void phoneScamPageFromTheConfigElseTheAsset() throws Exception {
        // The first launch fills AppConfig, htmlList among it, from the stub's config.
        AppHost.launch().advance(3000);
        // Marks the policy agreed, so each new ReminderActivity goes straight to the phone-scam
        // page.
        RuntimeEnvironment.getApplication().getSharedPreferences(AppConfig.configPrefsName, 0).edit()
                .putBoolean(AppConfig.termsConditionsKey, true).commit();
        assertTrue(page(Robolectric.buildActivity(ReminderActivity.class).setup().get()).contains("Beware of Phone Scams"));
        // With no phone-scam page in the config, the bundled asset loads, with the button colour
        // as a query parameter.
        AppConfig.htmlList.setPhoneScam(null);
        assertEquals("file:///android_asset/phone_scam_english.html?buttonBackgroundColor=39539A",
                page(Robolectric.buildActivity(ReminderActivity.class).setup().get()));
    }
}

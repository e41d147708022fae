package hk.gov.valneren.mobileapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.screens.NotificationFragment;
import host.AppHost;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.StubServer;

/** Pushes that the app's own FCM service handles: "message from us" counts, and notifications with a messageId. */
@RunWith(RobolectricTestRunner.class)
public class ImmdFirebaseMessagingServiceTest {

    /**
     * The section counts add up to 4 (2 + 1 + 1; the empty OT_PRESS_RELEASE counts as 0), the
     * total the badge assertions expect.
     */
    static Map<String, String> messageFromUs(String contentAvailable) {
        Map<String, String> m = new HashMap<>();
        m.put("OT_MSG_FROM_US", "2");
        m.put("content_available", contentAvailable);
        m.put("title", "News for you");
        m.put("body", "Two new messages from us");
        m.put("OT_HOME_PAGE", "1");
        m.put("OT_TEL_1868", "0");
        m.put("OT_PRESS_RELEASE", "");
        m.put("OT_VISA", "1");
        m.put("OT_OFFICE_ADDRESS", "0");
        m.put("OT_FAQ", "0");
        return m;
    }

    /** The counts rise per section (an empty count is 0), the badges show the total, the notification opens the app. */
    @Test
    public void messageFromUsCountsAndOpensTheApp() throws Exception {
        StubServer.start();
        AppHost host = AppHost.launchToMain();
        host.tap("@info");

        // Opens the Information tab first, so the per-section counts are on screen when the push
        // arrives.
        host.push(messageFromUs("true"));
        List<String> screen = host.texts();
        // Texts come in screen order, so each section's label is followed by its count.
        assertEquals(List.of("Homepage", "1", "Message from Us", "2"), screen.subList(0, 4));
        assertEquals("1", screen.get(screen.indexOf("Visa Information") + 1));
        assertEquals("4", ((android.widget.TextView) host.find("@count")).getText().toString());
        assertEquals(4, host.launcherBadge());
        assertEquals(List.of("News for you | Two new messages from us"), host.notifications());

        host.openNotification("News for you");
        assertTrue(host.current() instanceof InitActivity);
    }

    /** A "message from us" not marked content_available counts nothing and shows nothing. */
    @Test
    public void messageFromUsNotAvailableIsIgnored() throws Exception {
        StubServer.start();
        AppHost host = AppHost.launchToMain();
        host.push(messageFromUs("false"));
        assertEquals(List.of(), host.notifications());
        // "<= 0" because launcherBadge gives -1 when no count was ever put on the icon, and 0 when
        // a zero count was.
        assertTrue(host.launcherBadge() <= 0);
    }

    /** A notification message with a messageId, tapped while the app is closed, opens that message. */
    @Test
    public void notificationOpensItsMessageFromTheStart() throws Exception {
        StubServer.start();
        AppHost host = AppHost.device();
        // A notification message with no messageId posts nothing.
        host.push(Map.of("gcm.notification.title", "No id", "gcm.notification.body", "Nothing to open"));
        assertEquals(List.of(), host.notifications());

        host.push(Map.of("messageId", "103", "gcm.notification.title", "Appointment reminder",
                "gcm.notification.body", "Your identity card appointment"));
        assertEquals(List.of("Appointment reminder | Your identity card appointment"), host.notifications());
        host.openNotification("Appointment reminder");
        assertEquals("103", host.current().getIntent().getStringExtra("messageId"));
        // Tapping the notification starts the app at its launcher activity, so the start, the
        // policy and the reminder steps run before the message opens.
        host.advance(3000);
        host.js("jsInterface.agreePolicy");
        host.js("jsInterface.goToMain");
        host.advance(1000);

        MainActivity main = (MainActivity) host.current();
        NotificationFragment page = (NotificationFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        assertEquals("103", page.getArguments().getString("messageId"));
        assertTrue(host.screen(), host.texts().contains("Branch Office, 8 Sample Street, Hong Kong"));
        // Opening the message also clears its notification.
        assertEquals(List.of(), host.notifications());
    }

    /** Two notification messages: tapping the second opens the second message, not the first. */
    @Test
    public void secondNotificationOpensItsOwnMessage() throws Exception {
        StubServer.start();
        AppHost host = AppHost.device();
        // Tapping the second must give its own messageId, 104, so the two notifications cannot
        // share one intent's extras.
        host.push(Map.of("messageId", "103", "gcm.notification.title", "First reminder", "gcm.notification.body", "One"));
        host.push(Map.of("messageId", "104", "gcm.notification.title", "Second reminder", "gcm.notification.body", "Two"));
        host.openNotification("Second reminder");
        assertEquals("104", host.current().getIntent().getStringExtra("messageId"));
    }
}

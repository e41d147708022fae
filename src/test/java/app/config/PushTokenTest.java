package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import host.AppHost;
import java.util.Base64;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.StubServer;

/** The device's push token, as Firebase gives it, goes wherever the app hands it on. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {

    static boolean logged(StubServer server, String what) {
        // Substring match over every logged request line.
        return server.log.stream().anyMatch(l -> l.contains(what));
    }

    @Test
    public void theDeviceTokenGoesWhereTheAppHandsItOn() throws Exception {
        StubServer server = StubServer.start();
        AppHost host = AppHost.launchToMain();
        String token = AppHost.PUSH_TOKEN;

        // the e-tags: the token is the app id the issued tags are looked up by
        host.tap("e-Tags");
        host.tap("e-Tag Enquiry");
        host.advance(1000);
        // The whole server log is the failure message, so a miss shows what was actually sent.
        assertTrue(String.join("\n", server.log), logged(server, "\"GetIssuedMobileTag\",\"content\":\"" + token + "\""));

        // the hotline: PushTokenInfo hands it to PushMessageHandler, which keeps it for the call SDK
        host.tap("@menu_home");
        host.tap("@info");
        host.tap("1868 Hotline");
        // The hotline keeps the token in its own preferences file, under this key.
        assertEquals(token, RuntimeEnvironment.getApplication().getSharedPreferences("1868_preferences", 0)
                .getString("1868_fcm_token", null));
        host.back();

        // the notifications list is asked for this token's messages
        host.tap("@notification");
        host.advance(1000);
        assertTrue(String.join("\n", server.log), logged(server, "\"registration_ids\":\"" + token + "\""));

        host.tap("@menu_home");
        // an e-service page: the token, Base64-coded, is the device and register id of its URL
        host.tap("Passports");
        host.tap("Passport Appointment Booking");
        host.advance(1000);
        // Uses the web view's "[web]" text when there is one, otherwise the whole screen.
        String page = host.texts().stream().filter(t -> t.startsWith("[web]")).findFirst().orElse(host.screen());
        // Standard Base64 with padding over the token's default-charset bytes; the same value is
        // expected for both parameters.
        String id = Base64.getEncoder().encodeToString(token.getBytes());
        assertTrue(page, page.contains("deviceId=" + id) && page.contains("registerId=" + id));
    }
}

package hk.gov.valneren.hotline.push.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import host.AppHost;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.StubServer;

/** An Umeng message reaches PushMessageHandler through the service the app gives Umeng. */
@RunWith(RobolectricTestRunner.class)
public class CustomUmengMessagingServiceTest {

    @Test
    public void umengMessagesAreRoutedByTheirType() throws Exception {
        StubServer.start();
        AppHost host = AppHost.launchToMain();

        // Umeng carries the type and content inside body.custom.
        host.umeng("{\"body\":{\"custom\":{\"fcmType\":\"im\",\"content\":\"An officer has replied\"}}}");
        assertEquals(List.of("1868 Hotline | An officer has replied"), host.notifications());

        // For a broadcast, the text sits in body.text, outside custom.
        host.umeng("{\"body\":{\"custom\":{\"fcmType\":\"txt\"},\"text\":\"The hotline closes at 6 pm today\"}}");
        assertTrue(host.notifications().toString(), host.notifications().contains("ImmD 1868 | The hotline closes at 6 pm today"));

        // a call is announced; the Umeng path opens no screen itself
        host.umeng("{\"body\":{\"custom\":{\"fcmType\":\"call\",\"sipaccount\":{\"u\":\"1001\",\"s\":\"s3cret\"}}}}");
        assertTrue(host.notifications().toString(), host.notifications().contains("1868 Hotline | Incoming Call"));
        assertTrue(host.current() instanceof hk.gov.valneren.mobileapps.MainActivity);

        // no type, or a body that is no JSON: nothing
        host.umeng("{\"body\":{\"text\":\"no type\"}}");
        host.umeng("not json");
        // Only the first three messages raised notifications. A body with no type, or one that is
        // not JSON, adds nothing and does not fail the test.
        assertEquals(3, host.notifications().size());
    }
}

package hk.gov.valneren.hotline.push.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import com.dalnetor.call.IncomingCallScreenActivity;
import host.AppHost;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;
import stubs.StubServer;

/** Hotline pushes (fcmType call, im, txt) from FCM through WorkManager, FcmWorker and PushMessageHandler. */
@RunWith(RobolectricTestRunner.class)
public class FcmWorkerTest {

    /** What a user who has used the hotline has allowed: its permissions and drawing over other apps. */
    static void allowHotline() {
        // These are the runtime permissions the hotline needs. Without them, hotline pushes show
        // nothing, as the second test checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO",
                "android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE",
                "android.permission.MODIFY_AUDIO_SETTINGS", "android.permission.WAKE_LOCK",
                "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT",
                "android.permission.BLUETOOTH_ADVERTISE");
        // The incoming-call screen is drawn over other apps, so overlay permission is granted
        // here.
        ShadowSettings.setCanDrawOverlays(true);
    }

    static List<WorkInfo> work() throws Exception {
        // FcmWorker's work is tagged with its class name. get() waits for the query to finish.
        return WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(FcmWorker.class.getName()).get();
    }

    @Test
    public void hotlinePushesReachTheirScreens() throws Exception {
        StubServer.start();
        AppHost host = AppHost.launchToMain();
        allowHotline();

        host.push(Map.of("fcmType", "im", "content", "An officer has replied"));
        // An exact list, so the IM push raised exactly one notification.
        assertEquals(List.of("1868 Hotline | An officer has replied"), host.notifications());

        host.push(Map.of("fcmType", "txt", "payload", "{\"body\":{\"text\":\"The hotline closes at 6 pm today\"}}"));
        assertTrue(host.notifications().toString(), host.notifications().contains("ImmD 1868 | The hotline closes at 6 pm today"));

        // A call push carries the SIP account in sipaccount_u and sipaccount_s, and it opens the
        // incoming screen directly.
        host.push(Map.of("fcmType", "call", "sipaccount_u", "1001", "sipaccount_s", "s3cret"));
        assertTrue(host.current() instanceof IncomingCallScreenActivity);
        assertTrue(host.notifications().toString(), host.notifications().contains("1868 Hotline | Incoming Call"));

        List<WorkInfo> done = work();
        // One work item per push, three in all, and every one has to succeed.
        assertEquals(3, done.size());
        for (WorkInfo w : done) {
            assertEquals(WorkInfo.State.SUCCEEDED, w.getState());
        }
    }

    /** Without the hotline's permissions, or with no or an unknown fcmType, the worker runs and shows nothing. */
    @Test
    public void pushesThatShowNothing() throws Exception {
        StubServer.start();
        AppHost host = AppHost.launchToMain();

        host.push(Map.of("fcmType", "call", "sipaccount_u", "1001", "sipaccount_s", "s3cret"));
        host.push(Map.of("fcmType", "im", "content", "An officer has replied"));
        // Without the permissions, neither the call push nor the IM push shows anything, and the
        // main screen stays in front.
        assertEquals(List.of(), host.notifications());
        assertTrue(host.current() instanceof hk.gov.valneren.mobileapps.MainActivity);

        allowHotline();
        host.push(Map.of("fcmType", "fax", "content", "An officer has replied"));
        // An unknown type and an IM push with no content both show nothing.
        host.push(Map.of("fcmType", "im"));
        assertEquals(List.of(), host.notifications());
        // Four work items: the worker still runs for pushes that show nothing.
        assertEquals(4, work().size());
    }
}

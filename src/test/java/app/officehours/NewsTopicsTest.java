package app.officehours;

import static org.junit.Assert.assertEquals;

import host.AppHost;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.StubServer;

/** MainActivity keeps the device on the news topic of the current language. */
@RunWith(RobolectricTestRunner.class)
public class NewsTopicsTest {

    /** The topic operations Firebase has queued for the push service, oldest first ("S!topic" subscribe, "U!topic" unsubscribe). */
    static List<String> topicOperations(int atLeast) throws Exception {
        // Up to 100 polls of 50 ms of real time, about 5 s, because the queue is written without
        // the test's stepping. It throws if fewer than atLeast entries ever appear.
        for (int i = 0; i < 100; i++) {
            String queue = RuntimeEnvironment.getApplication().getSharedPreferences("com.google.android.gms.appid", 0)
                    .getString("topic_operation_queue", "");
            // "".split(",") would give one empty entry, so an empty queue is mapped to no
            // operations.
            List<String> ops = Arrays.asList(queue.isEmpty() ? new String[0] : queue.split(","));
            if (ops.size() >= atLeast) {
                return ops;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("Firebase queued fewer than " + atLeast + " topic operations");
    }

    /**
     * All six topics are left: three languages for both the android and the test topic sets.
     */
    static final List<String> LEAVE_ALL = List.of("U!news_android_en", "U!news_android_tc", "U!news_android_sc",
            "U!news_test_en", "U!news_test_tc", "U!news_test_sc");

    @Test
    public void subscribesToTheNewsOfTheLanguage() throws Exception {
        StubServer.start();
        AppHost host = AppHost.launchToMain();
        // 7 is the six leaves plus the one subscribe. The leaves come just before the subscribe,
        // which is the newest entry.
        List<String> ops = topicOperations(7);
        // These are the six entries before the last one.
        assertEquals(LEAVE_ALL, ops.subList(ops.size() - 7, ops.size() - 1));
        assertEquals("S!news_android_en", ops.get(ops.size() - 1));

        host.tap("@settings");
        host.tap("Language");
        host.tap("繁體中文");
        // A language change queues at least seven more operations on top of those already seen.
        ops = topicOperations(ops.size() + 7);
        assertEquals(LEAVE_ALL, ops.subList(ops.size() - 7, ops.size() - 1));
        assertEquals("S!news_android_tc", ops.get(ops.size() - 1));

        host.tap("@settings");
        host.tap("語言");
        host.tap("简体中文");
        ops = topicOperations(ops.size() + 7);
        assertEquals("S!news_android_sc", ops.get(ops.size() - 1));
    }
}

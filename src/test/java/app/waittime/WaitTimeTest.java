package app.waittime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.valneren.immdlibcpwt.R;
import host.AppHost;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.StubServer;

/** The control-point waiting times: reminder, table, image page, against the stub's feed. */
@RunWith(RobolectricTestRunner.class)
public class WaitTimeTest {

    static Fragment page(AppHost host) {
        return ((FragmentActivity) host.current()).getSupportFragmentManager().findFragmentById(hk.gov.valneren.mobileapps.R.id.main_container);
    }

    /** Lets app time pass while a download's progress dialog shows (its GET runs on a background thread). */
    static void awaitDownload(AppHost host) {
        for (int i = 0; i < 300 && host.texts().contains("Downloading…"); i++) {
            host.advance(100);
        }
    }

    /** Each row of the table (scrolled through): checkpoint name -> "status icon resource|status text". */
    static Map<String, String> rows(AppHost host) {
        ListView list = host.current().findViewById(R.id.cpTbl_lstCP);
        Map<String, String> rows = new LinkedHashMap<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            int icon = shadowOf(((ImageView) row.findViewById(R.id.cpTbl_Col2_cpWaitingTimeStatus_Icons)).getDrawable()).getCreatedFromResId();
            String desc = row.getContentDescription().toString();
            rows.put(((android.widget.TextView) row.findViewById(R.id.cpTbl_Col1_cpName)).getText().toString(),
                    host.current().getResources().getResourceEntryName(icon) + "|" + desc.substring(desc.lastIndexOf(", ") + 2));
        }
        return rows;
    }

    /** The feed's rules the table and the image page rest on: codes to labels, unknown and missing codes, a missing feed. */
    @Test
    public void feedCodesLabelsAndMissingFeed() throws Exception {
        StubServer.start();
        String base = "https://secure1.info.gov.hk/cpwt/pro/waiting_time_";
        // argument order of the app's callers: normal, busy, very busy, closed (99), maintenance (4), not available
        JsonDownloader feed = new JsonDownloader(base + "resident.json?tid=0503261430000.5", "normal", "busy", "very busy",
                "closed", "maintenance", "n/a", 5000, "arrQueue", "depQueue");
        assertFalse(feed.isContentMissing());
        assertEquals(4, feed.getStatusCode("LWS", "depQueue"));
        assertEquals("maintenance", feed.getStatusMessage("LWS", "depQueue"));
        assertEquals("closed", feed.getStatusMessage("SBC", "arrQueue"));
        assertEquals(999, feed.getStatusCode("SBC", "depQueue"));
        assertEquals("n/a", feed.getStatusMessage("SBC", "depQueue"));
        assertEquals(999, feed.getStatusCode("MKT", "arrQueue"));
        assertEquals(new SimpleDateFormat("dd/MM/yyyy, HH:mm", Locale.getDefault()).format(new java.util.Date(
                java.time.OffsetDateTime.parse("2026-03-05T14:30:00+08:00").toInstant().toEpochMilli())), feed.getLastModified());

        JsonDownloader visitors = new JsonDownloader(base + "visitor.json?tid=0503261430000.5", "normal", "busy", "very busy",
                "closed", "maintenance", "n/a", 5000, "arrQueue", "depQueue");
        assertEquals("very busy", visitors.getStatusMessage("LWS", "depQueue"));
        assertEquals(999, visitors.getStatusCode("CFT", "arrQueue"));

        JsonDownloader missing = new JsonDownloader(base + "crew.json?tid=0503261430000.5", "normal", "busy", "very busy",
                "closed", "maintenance", "n/a", 5000, "arrQueue", "depQueue");
        assertTrue(missing.isContentMissing());
        assertEquals("n/a", missing.getLastModified());
        assertEquals(999, missing.getStatusCode("HKA", "arrQueue"));
    }

    @Test
    public void reminderTableAndImagePage() throws Exception {
        StubServer server = StubServer.start();
        AppHost host = AppHost.launchToMain();
        host.tap("Control Point Waiting Time");
        assertTrue(page(host) instanceof WaitTimeReminderFragment);
        host.tap("@cpWaitTimeReminder_btnContinue");
        awaitDownload(host);
        assertTrue(page(host) instanceof CpWaitingTimeFragment);

        // the checkpoint list is the server's (China Ferry Terminal is not in the bundled one); arrival, residents
        Map<String, String> arrival = new LinkedHashMap<>();
        arrival.put("Airport", "cpwt_selector_icon_wait_status_normal|Normal (15 minutes or less)");
        arrival.put("Lo Wu", "cpwt_selector_icon_wait_status_very_busy|Very busy (over 30 minutes)");
        arrival.put("Shenzhen Bay", "cpwt_selector_icon_wait_status_non_service_hour|Non-service hours");
        arrival.put("China Ferry Terminal", "cpwt_selector_icon_wait_status_busy|Busy (16 to 30 minutes)");
        assertEquals(arrival, rows(host));
        String time = new SimpleDateFormat("dd/MM/yyyy, HH:mm", Locale.getDefault()).format(new java.util.Date(
                java.time.OffsetDateTime.parse("2026-03-05T14:30:00+08:00").toInstant().toEpochMilli()));
        assertTrue(host.screen(), host.texts().contains("Last update: " + time));

        // departure: maintenance (4) and a code the feed does not know (N/A) each with its own label and icon
        host.tap("Departure");
        awaitDownload(host);
        Map<String, String> departure = rows(host);
        assertEquals("cpwt_selector_icon_wait_status_maintenance|System maintenance", departure.get("Lo Wu"));
        assertEquals("cpwt_selector_icon_wait_status_na|Not available", departure.get("Shenzhen Bay"));

        // visitors: their own feed, in which China Ferry Terminal has no entry (its row is hidden)
        host.tap("Visitors");
        awaitDownload(host);
        Map<String, String> visitors = rows(host);
        assertEquals("cpwt_selector_icon_wait_status_very_busy|Very busy (over 60 minutes)", visitors.get("Lo Wu"));
        assertFalse(visitors.containsKey("China Ferry Terminal"));

        host.tap("@cpTbl_btnRefresh");
        awaitDownload(host);
        assertTrue(server.log.stream().filter(l -> l.contains("/cpwt/pro/waiting_time_visitor.json?tid=")).count() >= 2);
        assertTrue(server.log.toString(), server.log.stream().anyMatch(l -> l.startsWith("GET hits.example/hitcount/cpwt/cp_enquiry_arrival_resident.html")));
        assertTrue(server.log.stream().anyMatch(l -> l.startsWith("GET hits.example/hitcount/cpwt/cp_enquiry_departure_visitor.html")));

        // a checkpoint opens its image page: status, opening hours and the server's picture for that direction and profile
        host.tap("Airport");
        awaitDownload(host);
        assertTrue(page(host) instanceof CpInfoImageFragment);
        assertTrue(host.screen(), host.texts().contains("Normal (30 minutes or less)"));
        assertTrue(host.texts().contains("24 hours"));
        assertTrue(server.log.stream().anyMatch(l -> l.startsWith("GET secure1.info.gov.hk/cpwt/pro/images/HKA_departure_visitor.png?tid=")));
        assertTrue(((ImageView) host.current().findViewById(R.id.cpImg_imgViewQueue)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    /** A sideways swipe on the image page switches the profile: the other profile's picture is fetched. */
    @Test
    public void swipeOnImagePageFetchesTheOtherProfilesPicture() throws Exception {
        StubServer server = StubServer.start();
        AppHost host = AppHost.launchToMain();
        host.tap("Control Point Waiting Time");
        host.tap("@cpWaitTimeReminder_btnContinue");
        awaitDownload(host);
        host.tap("Airport");
        awaitDownload(host);
        assertTrue(page(host) instanceof CpInfoImageFragment);
        assertTrue(server.log.stream().anyMatch(l -> l.startsWith("GET secure1.info.gov.hk/cpwt/pro/images/HKA_arrival_resident.png?tid=")));

        View root = page(host).getView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 300, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 250, 300, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 300, 0));
        awaitDownload(host);
        assertTrue(server.log.toString(), server.log.stream().anyMatch(l -> l.startsWith("GET secure1.info.gov.hk/cpwt/pro/images/HKA_arrival_visitor.png?tid=")));
    }
}

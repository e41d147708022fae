package app.par;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import host.AppHost;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.ParStub;
import stubs.StubServer;

/**
 * The PAR flow, each part from the start (the landing list the menu opens) against the stub server, as a
 * person taps through them; the captcha's answer is asked of the stub, which keeps it per ticket.
 */
@RunWith(RobolectricTestRunner.class)
public class ParFlowTest {
    /**
     * Pictures and JSON come from the folder given by the stubs.dir property, "stubs" by default.
     */
    static final String DATA = System.getProperty("stubs.dir", "stubs") + "/data/par/";
    StubServer server;
    /** Where this test's requests begin in the server's log. */
    int mark;

    @Before
    public void startServer() throws Exception {
        // Cleared before the stub starts, so no override from an earlier test shapes its first
        // answers.
        ParStub.dataOverride.clear();
        server = StubServer.start();
        // The log is shared across tests. requests() counts only entries after this point.
        mark = server.log.size();
    }

    @After
    public void clearOverrides() {
        ParStub.dataOverride.clear();
    }

    // ---- the person's steps ----

    /** Started as a first-time user, with the landing list of PAR open from the home page. */
    static AppHost landing() throws Exception {
        AppHost host = AppHost.launch();
        idle(host);
        // Three seconds of app time pass before the policy page is driven through its JS calls.
        host.advance(3000);
        idle(host);
        host.js("jsInterface.agreePolicy");
        host.js("jsInterface.goToMain");
        tap(host, "Pre-arrival Registration");
        return host;
    }

    /** A person waits for what the app is loading: its background tasks end and the screen settles. */
    static void idle(AppHost host) {
        // Waits on the AsyncTask pool the app's loads use. It stops when nothing is active or
        // queued, or after 15 s of real time.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long until = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < until && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty())) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is set again, so the loop still ends by its deadline.
                Thread.currentThread().interrupt();
            }
            host.settle();
        }
        // Runs even when the pool was already idle, so posted UI work still lands.
        host.settle();
    }

    static void tap(AppHost host, String target) {
        host.tap(target);
        idle(host);
    }

    static void back(AppHost host) {
        host.back();
        idle(host);
    }

    static void type(AppHost host, String target, String text) {
        host.type(target, text);
        idle(host);
    }

    static void toScanner(AppHost host) {
        tap(host, "Pre-arrival Registration Enquiry");
        tap(host, "@parDisclaimer_chkBoxAgree");
        tap(host, "@parDisclaimer_btnStart");
    }

    static void scan(AppHost host, String picture) throws Exception {
        host.camera(new File(DATA + picture));
        idle(host);
    }

    /** Picks the characters the picture shows (the stub's answer for the session's ticket) and submits. */
    static void answerCaptcha(AppHost host) {
        // The answer is looked up by the session's ticket. A null means the stub issued no captcha
        // for it.
        String answer = ParStub.captchaAnswer(AppConfig.tokenId);
        assertNotNull("no captcha for ticket " + AppConfig.tokenId + ":\n" + host.screen(), answer);
        for (char c : answer.toCharArray()) {
            // Each character is tapped by its key's text, in the answer's order.
            tap(host, String.valueOf(c));
        }
        tap(host, "@PAR_Captcha_Btn_Submit");
    }

    /**
     * A null serial leaves part 1 as the app filled it: with the nationality's prefix, as the next
     * test shows.
     */
    static void fillPar(AppHost host, String passport, String serial, String digits, String year, String check) {
        type(host, "@spinner_PARManualInput_NAT_1", "Indian");
        type(host, "@editTxt_PARManualInput_PassNo_1", passport);
        if (serial != null) {
            type(host, "@editTxt_PARManualInput_SlipNo_Part1", serial);
        }
        type(host, "@editTxt_PARManualInput_SlipNo_Part2", digits);
        type(host, "@editTxt_PARManualInput_SlipNo_Part3", year);
        type(host, "@editTxt_PARManualInput_SlipNo_Part4", check);
    }

    static Fragment page(AppHost host) {
        return ((FragmentActivity) host.current()).getSupportFragmentManager().findFragmentById(AppConfig.containerId);
    }

    static String service(String state) throws Exception {
        // Only the exact text "\"state\": \"NORMAL\"" is replaced. With other spacing in
        // service.json, the state stays NORMAL.
        return new String(Files.readAllBytes(Paths.get(DATA + "service.json")), StandardCharsets.UTF_8)
                .replace("\"state\": \"NORMAL\"", "\"state\": \"" + state + "\"");
    }

    /** The requests the stub server saw that contain the given text. */
    List<String> requests(String part) {
        return server.log.subList(mark, server.log.size()).stream().filter(l -> l.contains(part)).collect(Collectors.toList());
    }

    static void assertShows(AppHost host, String text) {
        assertTrue("not on screen: " + text + "\n" + host.screen(), host.screen().contains(text));
    }

    // ---- the landing list ----

    @Test
    public void landingListOpensRelatedInformationAndChecksTheServiceBeforeTheDisclaimer() throws Exception {
        AppHost host = landing();
        tap(host, "Related Information");
        Intent web = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://portal.example/eng/services/visas/pre-arrival-registration.html", web.getDataString());
        assertEquals(1, requests("services.example/hitcount/info/par_related_info.html").size());

        // Each refused state shows its message, and OK returns to the landing list without the
        // disclaimer.
        String[][] states = {
            {"BUSY", "The system is busy. Please try again later. (E1001)"},
            {"URGENT", "The service is temporarily suspended. Please try again later."},
            {"SCHEDULED", "The service is suspended for maintenance until "},
            {"UNAVAILABLE", "The system is busy. Please try again later. (E9999)"}};
        for (String[] state : states) {
            ParStub.dataOverride.put("service.json", service(state[0]));
            tap(host, "Pre-arrival Registration Enquiry");
            assertShows(host, state[1]);
            if (state[0].equals("SCHEDULED")) {
                assertShows(host, "January 2027"); // the end of the maintenance window
            }
            tap(host, "OK");
            assertTrue(page(host) instanceof ParStartPageFragment);
        }
        ParStub.dataOverride.clear();
        tap(host, "Pre-arrival Registration Enquiry");
        assertTrue(page(host) instanceof ParDisclaimerFragment);
        assertShows(host, "Personal Information Collection Statement");
        // 5 is the four refused states plus the final normal one. Every tap checks the status and
        // counts a hit.
        assertEquals(5, requests("portal.example/par-ws/serviceStatus").size());
        assertEquals(5, requests("services.example/hitcount/info/foreign_par.html").size());
    }

    /** In Chinese the disclaimer finds its links by the Chinese phrases; the consent and the start still work. */
    @Test
    public void disclaimerInChineseGoesOnToTheScanner() throws Exception {
        AppHost host = landing();
        tap(host, "@settings");
        tap(host, "Language");
        tap(host, "简体中文");
        tap(host, "@menu_home");
        tap(host, "预先登记");
        toScanner(host);
        assertShows(host, "Place the QR code of the registration slip inside the frame");
    }

    // ---- the disclaimer, then the scanner ----

    @Test
    public void scannerChecksTheQrSignatureAgainstTheKeyListThenChecksIn() throws Exception {
        AppHost host = landing();
        tap(host, "Pre-arrival Registration Enquiry");
        // Start stays disabled until the consent box is ticked.
        assertFalse(host.find("@parDisclaimer_btnStart").isEnabled());
        tap(host, "@parDisclaimer_chkBoxAgree");
        tap(host, "@parDisclaimer_btnStart");
        assertTrue(page(host) instanceof QrScanFragment);
        // The key list is fetched once, when the scanner opens.
        assertEquals(1, requests("static.example/mobileapps/par/pro/qrPageKeyList.json?tid=").size());

        scan(host, "qr-par-foreign.png"); // signed, but by a key the key list does not hold
        assertShows(host, "The QR code is not valid. (MA1007)");
        tap(host, "OK");
        // Only the foreign-key case is counted as an invalid-QR hit here. The unsigned one shows
        // MA9999.
        assertEquals(1, requests("hitcount.example/hitcount/par/invalidqr_ma1007.html").size());
        scan(host, "qr-par-unsigned.png");
        assertShows(host, "The QR code is not valid. (MA9999)");
        tap(host, "OK");
        // Neither invalid code reaches check-in.
        assertTrue(requests("serviceCheckIn").isEmpty());

        scan(host, "qr-par-1.png");
        assertTrue(page(host) instanceof ParCaptchaFragment);
        assertEquals(1, requests("portal.example/par-ws/serviceCheckIn").size());
        assertEquals(1, requests("webapp.example/applies2-services/eservices-foreignpar-ws/captcha/get").size());
    }

    @Test
    public void scannerSendsABlacklistedAppVersionToTheWebPage() throws Exception {
        // Adds "1.0.0" to the listed versions after "0.9.1". The test expects that to turn this
        // app version away.
        ParStub.dataOverride.put("qrPageBlackList.json", new String(Files.readAllBytes(Paths.get(DATA + "qrPageBlackList.json")),
                StandardCharsets.UTF_8).replace("\"0.9.1\"", "\"0.9.1\", \"1.0.0\""));
        AppHost host = landing();
        toScanner(host);
        assertShows(host, "This version of the app no longer supports the enquiry. Please use the web page.");
        tap(host, "OK");
        Intent web = host.outside.get(host.outside.size() - 1);
        assertEquals("https://portal.example/eng/services/visas/indian-pre-arrival-registration.html", web.getDataString());
    }

    @Test
    public void whenTheStatusCallFailsTheSavedBlacklistStillTurnsTheVersionAway() throws Exception {
        ParStub.dataOverride.put("qrPageBlackList.json", new String(Files.readAllBytes(Paths.get(DATA + "qrPageBlackList.json")),
                StandardCharsets.UTF_8).replace("\"0.9.1\"", "\"0.9.1\", \"1.0.0\""));
        AppHost host = landing();
        toScanner(host); // an OK reply: kept as the saved settings
        ParStub.dataOverride.put("qrPageBlackList.json", "not json"); // the server answers 500
        tap(host, "OK"); // back to a new scanner, which asks again
        // One blacklist request per scanner opening. The second, failed one leaves the saved list
        // in force.
        assertEquals(2, requests("/mobileapps/par/pro/qrPageBlackList.json").size());
        assertShows(host, "This version of the app no longer supports the enquiry. Please use the web page.");
        tap(host, "OK");
        // The first OK opened the web page at index 0, and this one at index 1.
        assertEquals(2, host.outside.size());
        assertEquals("https://portal.example/eng/services/visas/indian-pre-arrival-registration.html", host.outside.get(1).getDataString());
    }

    @Test
    public void inABypassWindowTheScannerSkipsCheckInUntilTheServerAsksForOne() throws Exception {
        // The window spans the current time, so the bypass applies.
        ParStub.dataOverride.put("qrPageBypass.json", "{\"bypass\": \"Y\", \"from\": \"2000-01-01-00:00\", \"to\": \"2099-12-31-23:59\"}");
        AppHost host = landing();
        toScanner(host);
        scan(host, "qr-par-1.png");
        // Exactly one check-in, made only after the captcha was asked for without a session.
        List<String> calls = requests("/par-ws/serviceCheckIn");
        assertEquals(1, calls.size());
        assertTrue(server.log.indexOf(requests("captcha/get").get(0)) < server.log.indexOf(calls.get(0))); // refused (E1000): no session
        answerCaptcha(host);
        assertTrue(page(host) instanceof ParConfirmationFragment);
    }

    // ---- manual input, PAR and FV ----

    @Test
    public void manualInputChecksItsFieldsThenChecksInForPARAndFV() throws Exception {
        AppHost host = landing();
        toScanner(host);
        tap(host, "Manual Input");
        tap(host, "@PAR_ManualInput_Btn_Submit");
        assertShows(host, "Please select the nationality. (MA2012)");
        tap(host, "OK");
        // "K12" is too short. The null serial shows the prefix the nationality fills in.
        fillPar(host, "K12", null, "1", "16", "0");
        assertEquals("PIAA", ((TextView) host.find("@editTxt_PARManualInput_SlipNo_Part1")).getText().toString()); // the nationality's prefix
        tap(host, "@PAR_ManualInput_Btn_Submit");
        assertShows(host, "The travel document number is not in the correct format. (MA2002)");
        tap(host, "OK");
        // A check digit of 7 does not fit this slip, while 0 does (set below).
        fillPar(host, "K1234567", "PIAA", "1", "16", "7");
        tap(host, "@PAR_ManualInput_Btn_Submit");
        assertShows(host, "The registration slip number is not in the correct format. (MA2010)");
        tap(host, "OK");
        assertTrue(requests("serviceCheckIn").isEmpty());
        type(host, "@editTxt_PARManualInput_SlipNo_Part4", "0");
        tap(host, "@PAR_ManualInput_Btn_Submit");
        assertTrue(page(host) instanceof ParCaptchaFragment);
        answerCaptcha(host);
        assertShows(host, "SHARMA");
        // The slip number is zero-padded to seven digits: "1" becomes "PIAA-0000001-16(0)".
        assertTrue(requests("services/validityCheckPARbyInput").get(0)
                .contains("\"rrn\":\"PIAA-0000001-16(0)\",\"registrant\":{\"nationality\":\"IND\",\"tdno\":\"K1234567\"}"));

        back(host); // to the form, as filled in
        tap(host, "Frequent Visitor e-Channel");
        type(host, "@spinner_PARManualInput_NAT_2", "Indian");
        type(host, "@editTxt_PARManualInput_PassNo_2", "Z1234567");
        type(host, "@spinner_PARManualInput_DOB_YYYY", "1980");
        type(host, "@spinner_PARManualInput_DOB_DD", "12");
        tap(host, "@PAR_ManualInput_Btn_Submit");
        assertShows(host, "The date of birth is not in the correct format. (MA2011)"); // a day without its month
        tap(host, "OK");
        type(host, "@spinner_PARManualInput_DOB_MMM", "MAR");
        type(host, "@spinner_PARManualInput_DOB_DD", "12");
        tap(host, "@PAR_ManualInput_Btn_Submit");
        answerCaptcha(host);
        assertTrue(page(host) instanceof FvResultFragment);
        assertShows(host, "Enrolled for e-Channel. The service is valid until 31 Jan 2028");
        // The date goes day-month-year with the month as a number: 12, MAR, 1980 becomes
        // "12-03-1980".
        assertTrue(requests("services/validityCheckFVbyInput").get(0).contains("\"natcd\":\"IND\",\"tdno\":\"Z1234567\",\"dob\":\"12-03-1980\""));
    }

    // ---- check-in and the captcha ----

    @Test
    public void captchaRefusesAWrongAnswerWithANewPictureAndChecksInAgainWhenTheSessionLapsed() throws Exception {
        AppHost host = landing();
        toScanner(host);
        scan(host, "qr-par-1.png");
        ImageView picture = (ImageView) host.find("@par_Captcha_Image");
        assertTrue(((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() > 0);
        String answer = ParStub.captchaAnswer(AppConfig.tokenId);
        int picked = 0;
        // Taps up to four of keys 1 to 9 whose character is not in the answer, so the submission
        // cannot match. With fewer such keys, fewer are tapped.
        for (int i = 1; i <= 9 && picked < 4; i++) {
            TextView key = (TextView) host.find("@PAR_Captcha_Key_" + i);
            if (answer.indexOf(key.getText().charAt(0)) < 0) {
                tap(host, "@PAR_Captcha_Key_" + i);
                picked++;
            }
        }
        tap(host, "@PAR_Captcha_Btn_Submit");
        assertShows(host, "The characters selected do not match the picture. Please try again.");
        tap(host, "OK");
        assertNotEquals(answer, ParStub.captchaAnswer(AppConfig.tokenId)); // a new picture for the same ticket

        String firstTicket = AppConfig.tokenId;
        // Read before the stop, because the restarted stub forgets this session.
        String secondAnswer = ParStub.captchaAnswer(firstTicket);
        StubServer.stop(); // the server forgets its sessions: this one has lapsed
        server = StubServer.start();
        // The new server's log starts empty.
        mark = 0;
        for (char c : secondAnswer.toCharArray()) {
            tap(host, String.valueOf(c));
        }
        tap(host, "@PAR_Captcha_Btn_Submit");
        assertEquals(1, requests("par-ws/serviceCheckIn").size()); // checked in again
        // A lapsed session makes the app check in again under a new ticket.
        assertNotEquals(firstTicket, AppConfig.tokenId);
        assertTrue(page(host) instanceof ParCaptchaFragment);
        assertNotNull(ParStub.captchaAnswer(AppConfig.tokenId));

        String secondTicket = AppConfig.tokenId;
        back(host); // leaving the captcha page releases the session
        assertTrue(page(host) instanceof QrScanFragment);
        // The release names the ticket of the session being left.
        assertEquals(1, requests("portal.example/par-ws/serviceRelease {\"ticketId\":\"" + secondTicket + "\"}").size());
    }

    // ---- the results ----

    @Test
    public void resultsShowTheRecordTheExpiryANoMatchAndAMismatch() throws Exception {
        AppHost host = landing();
        toScanner(host);
        scan(host, "qr-par-1.png");
        answerCaptcha(host);
        assertTrue(page(host) instanceof ParConfirmationFragment);
        // The date of birth shows masked, with only the year in clear.
        for (String field : new String[] {"K1234567", "Indian", "SHARMA", "ANIL KUMAR", "** *** 1985", "NEW DELHI", "20 Jan 2030"}) {
            assertShows(host, field);
        }
        tap(host, "@parConfirm_btnConfirm");
        assertTrue(page(host) instanceof ParResultFragment);
        assertShows(host, "PIAA-0000001-16(0)");
        assertShows(host, "The pre-arrival registration is valid until 30 Jun 2027");
        assertEquals(1, requests("par-ws/serviceRelease").size()); // released once the check answered

        String[][] cases = {
            {"qr-par-2.png", "The pre-arrival registration has expired."},
            {"qr-par-not-found.png", "No matching pre-arrival registration record was found."},
            {"qr-par-mismatch.png", "(E1005 - The registration number is registered to other travel document details)"},
            {"qr-fv-1.png", "Enrolled for e-Channel. The service is valid until 31 Jan 2028"},
            {"qr-fv-2.png", "The e-Channel enrolment has expired."},
            {"qr-fv-not-found.png", "No matching e-Channel enrolment record was found."}};
        // Each case starts from the scanner. An error dialog from the captcha page lands on the
        // landing list, and a result page needs one back.
        for (String[] c : cases) {
            if (page(host) instanceof ParStartPageFragment) {
                toScanner(host); // where the captcha page's error dialog returns
            } else if (!(page(host) instanceof QrScanFragment)) {
                back(host); // from a result page
            }
            scan(host, c[0]);
            answerCaptcha(host);
            // Only a found PAR record passes through the confirmation page.
            if (page(host) instanceof ParConfirmationFragment) {
                tap(host, "@parConfirm_btnConfirm");
            }
            assertShows(host, c[1]);
            // Messages shown in a dialog must be dismissed before the next scan.
            if (host.screen().contains("[dialog]")) {
                tap(host, "OK");
            }
        }
    }

    /** The word for the part of the day (上午, 下午, 中午, 午夜) follows Hong Kong time, not the device's zone. */
    @Test
    public void resultNamesThePartOfTheDayInHongKongTimeWhateverTheDeviceZone() throws Exception {
        TimeZone deviceZone = TimeZone.getDefault();
        // Asia/Hong_Kong is UTC+8, so GMT-04:00 is twelve hours off and the part of the day
        // differs from the device's. It is restored in finally for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-04:00")); // twelve hours behind Hong Kong
        try {
            String before = partOfTheDayInHongKong();
            AppHost host = landing();
            tap(host, "@settings");
            tap(host, "Language");
            tap(host, "简体中文");
            tap(host, "@menu_home");
            tap(host, "预先登记");
            toScanner(host);
            scan(host, "qr-par-1.png");
            answerCaptcha(host);
            tap(host, "@parConfirm_btnConfirm");
            assertTrue(page(host) instanceof ParResultFragment);
            // the flow may cross into the next part of the day while it runs
            String after = partOfTheDayInHongKong();
            // Either reading passes, because the flow may run across an hour boundary.
            assertShows(host, ") " + (host.screen().contains(") " + before) ? before : after));
        } finally {
            TimeZone.setDefault(deviceZone);
        }
    }

    private static String partOfTheDayInHongKong() {
        int hour = Calendar.getInstance(TimeZone.getTimeZone("Asia/Hong_Kong")).get(Calendar.HOUR_OF_DAY);
        // Hour 0 is 午夜 and 12 is 中午. Hours 1 to 11 are 上午, and 13 to 23 are 下午, so 15:00 gives 下午.
        return hour == 0 ? "午夜" : hour == 12 ? "中午" : hour < 12 ? "上午" : "下午";
    }

    // ---- back inside the flow ----

    @Test
    public void backGoesWhereTheFlowRoutesIt() throws Exception {
        AppHost host = landing();
        tap(host, "Pre-arrival Registration Enquiry");
        back(host);
        assertTrue(page(host) instanceof ParStartPageFragment);
        toScanner(host);
        back(host);
        assertTrue(page(host) instanceof ParStartPageFragment);
        toScanner(host);
        // the device's back key on the scanner, which its own view takes
        host.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        host.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(host);
        assertTrue(page(host) instanceof ParStartPageFragment);
        toScanner(host);
        tap(host, "Manual Input");
        back(host); // nothing focused on the form
        assertTrue(page(host) instanceof QrScanFragment);
        tap(host, "Manual Input");
        fillPar(host, "K1234567", "PIAA", "1", "16", "0");
        tap(host, "@PAR_ManualInput_Btn_Submit");
        back(host); // from the captcha, releasing the session, to the form, reset
        assertTrue(page(host) instanceof ParManualInputFragment);
        assertEquals(1, requests("par-ws/serviceRelease").size());
        // The form was reset, so the number typed before is gone.
        assertEquals("", ((TextView) host.find("@editTxt_PARManualInput_PassNo_1")).getText().toString());
        fillPar(host, "K1234567", "PIAA", "1", "16", "0");
        tap(host, "@PAR_ManualInput_Btn_Submit");
        answerCaptcha(host);
        back(host); // from the confirmation, to the form as filled in
        assertTrue(page(host) instanceof ParManualInputFragment);
        assertEquals("K1234567", ((TextView) host.find("@editTxt_PARManualInput_PassNo_1")).getText().toString());
        // From the form to the scanner, then to the landing list.
        back(host);
        back(host);
        assertTrue(page(host) instanceof ParStartPageFragment);
        back(host); // the landing list goes back to the other services
        // The landing list's back leaves the PAR flow's fragments.
        assertFalse(page(host) instanceof BaseFragment);
    }

    // ---- hit counts ----

    @Test
    public void eachPageCountsItsHit() throws Exception {
        AppHost host = landing();
        toScanner(host);
        tap(host, "Manual Input");
        back(host);
        scan(host, "qr-par-1.png");
        answerCaptcha(host);
        tap(host, "@parConfirm_btnConfirm");
        back(host);
        scan(host, "qr-fv-1.png");
        answerCaptcha(host);
        // Every page in the flow, from the landing list to both result kinds, must have sent at
        // least one GET to its counter.
        String[] pages = {"services.example/hitcount/info/foreign_par.html", "stats.example/hitcount/par/disclaimer.html",
            "hitcount.example/hitcount/par/qrscan.html", "counter.example/hitcount/par/manualinput.html",
            "hitcount.example/hitcount/par/captcha.html", "secure1.hitcount.example/hitcount/par/confirmation.html",
            "hitcount.example/hitcount/par/parresult.html", "service.example/hitcount/par/fvresult.html"};
        for (String p : pages) {
            assertFalse("no hit: " + p, requests("GET " + p).isEmpty());
        }
    }
}

package app.zalnonex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import host.AppHost;
import java.io.File;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.StubServer;
import stubs.ZalnonexStub;

/**
 * The e-Visa status enquiry, from the home screen's e-Visa entry through the disclaimer, the QR scan or the
 * manual input, the captcha and the result, against the stub server (stubs/data/zalnonex).
 */
@RunWith(RobolectricTestRunner.class)
public class ZalnonexFlowTest {
    static final String PICTURES = "stubs/data/zalnonex/";
    AppHost host;

    @Before
    public void setUp() throws Exception {
        StubServer.start().log.clear();
        ZalnonexStub.dataOverride.clear();
        // the flow keeps its session token in statics: each test starts as a fresh install does, with none
        AppConfig.tokenId = null;
    }

    // ---- disclaimer, consent, service status ----

    @Test
    public void disclaimerStartChecksTheServiceStatus() throws Exception {
        openDisclaimer();
        host.tap("@parDisclaimer_btnStart");
        assertTrue("no consent, no start", host.screen().contains("Important Notes"));
        host.tap("@parDisclaimer_chkBoxAgree");

        serviceState("URGENT");
        host.tap("@parDisclaimer_btnStart");
        awaitDialog("The service is temporarily suspended. Please try again later.");
        host.tap("OK");
        serviceState("SCHEDULED");
        host.tap("@parDisclaimer_btnStart");
        awaitDialog("suspended for maintenance until 6:00 AM on 01 January 2030 (Tue)");
        host.tap("OK");
        serviceState("BUSY");
        host.tap("@parDisclaimer_btnStart");
        awaitDialog("The system is busy. Please try again later. (E1002)");
        host.tap("OK");
        assertTrue(host.screen().contains("Important Notes"));

        serviceState("NORMAL");
        host.tap("@parDisclaimer_btnStart");
        await("Place the QR code of the e-Visa inside the frame");
    }

    /** In Chinese the page finds its links by the Chinese phrases; the consent and the start still work. */
    @Test
    public void disclaimerInChineseStartsTheEnquiry() throws Exception {
        host = AppHost.launchToMain();
        host.tap("@settings");
        host.tap("Language");
        host.tap("繁體中文");
        host.tap("@menu_home");
        host.tap("電子簽證狀況查詢");
        host.tap("@parDisclaimer_chkBoxAgree");
        host.tap("@parDisclaimer_btnStart");
        await("Place the QR code of the e-Visa inside the frame");
    }

    // ---- QR scan ----

    @Test
    public void scannedQrCodeIsCheckedLocallyThenCheckedInForTheCaptcha() throws Exception {
        openScanner();
        for (int code = 1001; code <= 1007; code++) {
            host.camera(new File(PICTURES + "qr-MA" + code + ".png"));
            awaitDialog("The QR code is not valid. (MA" + code + ")");
            host.tap("OK");
        }
        assertFalse("no bad code reached the server", log().contains("serviceCheckIn"));

        host.camera(new File(PICTURES + "qr-EVAB123456701.png"));
        await("Select all the characters shown in the picture");
        assertTrue(log().contains("POST eforms.example/evisa-ws/serviceCheckIn"));
        assertNotNull("the stub keeps a captcha for the checked-in ticket", ZalnonexStub.captchaAnswer(AppConfig.tokenId));
    }

    @Test
    public void blacklistedAppVersionIsSentToTheEVisaWebPage() throws Exception {
        ZalnonexStub.dataOverride.put("qrPageBlackList.json", "{\"andModuleQrPageBlackList\":[\"0.9.9\",\"1.0.0\"],"
                + "\"alertMessage\":{\"en\":\"Please update the app.\",\"tc\":\"tc\",\"sc\":\"sc\"}}");
        openScanner();
        awaitDialog("Please update the app.");
        host.tap("OK");
        Intent web = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.portal.example/eng/services/visas/evisa-status-enquiry.html", web.getDataString());
    }

    // ---- manual input ----

    @Test
    public void manualInputChecksTheReferenceAndDateOfBirth() throws Exception {
        openScanner();
        host.tap("Manual Input");
        String[][] wrong = {
            {"EVC", "7654321", "02", "15", "JUL", "MA2004"},
            {"EV1D", "7654321", "02", "15", "JUL", "MA2003"},
            {"EVCD", "76A4321", "02", "15", "JUL", "MA2005"},
            {"EVCD", "7654321", "2X", "15", "JUL", "MA2007"},
            // day "00" (not known) with a known month: the check takes the day first, then the month
            {"EVCD", "7654321", "02", "00", "JUL", "MA2011"},
        };
        for (String[] in : wrong) {
            fillManualInput(in[0], in[1], in[2], in[3], in[4], "1992");
            host.tap("@ZalnoNex_ManualInput_Btn_Submit");
            assertTrue(in[5] + "\n" + host.screen(), dialog().contains("(" + in[5] + ")"));
            host.tap("OK");
        }
        assertFalse(log().contains("serviceCheckIn"));

        // checked in, the captcha, then the enquiry: the month goes out as its number
        fillManualInput("EVCD", "7654321", "02", "15", "JUL", "1992");
        host.tap("@ZalnoNex_ManualInput_Btn_Submit");
        solveCaptcha();
        await("LEE, Siu Ming");
        assertTrue(log(), log().contains("\"arn\":\"EVCD765432102\",\"day\":\"15\",\"month\":\"07\",\"year\":\"1992\""));
    }

    // ---- captcha ----

    @Test
    public void captchaRefusesAWrongAnswerAndChecksInAgainWhenTheSessionLapses() throws Exception {
        openScanner();
        host.camera(new File(PICTURES + "qr-EVAB123456701.png"));
        awaitCaptcha();
        String ticket = AppConfig.tokenId;
        String answer = ZalnonexStub.captchaAnswer(ticket);
        // a wrong answer: the reply brings a new captcha, shown after the message
        host.tap("@" + keyNotIn(answer));
        host.tap("@ZalnoNex_Captcha_Btn_Submit");
        awaitDialog("The characters selected do not match the picture.");
        host.tap("OK");
        assertNotEquals(answer, ZalnonexStub.captchaAnswer(ticket));

        // the stub server restarts: the session is gone (E1000), the page checks in again and shows a new captcha
        StubServer.stop();
        StubServer.start();
        host.tap("@ZalnoNex_Captcha_Btn_Submit");
        solveCaptcha();
        await("CHAN, Tai Man");
        assertNotEquals(ticket, AppConfig.tokenId);
        assertEquals(1, count(log(), "/evisa-ws/serviceCheckIn"));
    }

    @Test
    public void captchaChecksInAgainAtMostOnceAndChecksOutWhenItTimesOut() throws Exception {
        // every session lapses at once (E1003): one check-in again, then the code gives up
        ZalnonexStub.dataOverride.put("service.json", StubServer.start().dataText("zalnonex/service.json")
                .replace("\"sessionSeconds\": 600", "\"sessionSeconds\": 0"));
        openScanner();
        host.camera(new File(PICTURES + "qr-EVAB123456701.png"));
        awaitDialog("The system is busy. Please try again later. (MA9701)");
        assertEquals(2, count(log(), "/evisa-ws/serviceCheckIn"));
        assertEquals(2, count(log(), "/evisa-ws/captcha/get"));
        host.tap("OK");

        // the captcha page left by its timeout checks the session out
        ZalnonexStub.dataOverride.clear();
        AppConfig.tokenId = null;
        host.camera(new File(PICTURES + "qr-EVAB123456701.png"));
        awaitCaptcha();
        String ticket = AppConfig.tokenId;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(AppConfig.timeoutSeconds));
        host.settle();
        awaitDialog("The page has timed out. Please start again.");
        host.tap("OK");
        assertTrue(log(), log().contains("/evisa-ws/serviceCheckOut {\"tokenId\":\"" + ticket + "\"}"));
        assertNull("the stub closed the session", ZalnonexStub.captchaAnswer(ticket));
        assertNull(AppConfig.tokenId);
        await("Place the QR code of the e-Visa inside the frame");
    }

    // ---- result page ----

    @Test
    public void resultPageShowsWhatTheReplyGives() throws Exception {
        openScanner();
        host.camera(new File(PICTURES + "qr-EVAB123456701.png"));
        solveCaptcha();
        String page = await("Journeys completed");
        // by QR: the date of birth shows its year only, no details entered
        assertTrue(page, page.contains("EVAB-1234567-01") && page.contains("CHAN, Tai Man") && page.contains("**-**-1985"));
        assertTrue(page, page.contains("Approved. The e-Visa was issued on 02-01-2026") && page.contains("Journeys completed\n1"));
        assertFalse(page, page.contains("Details entered"));
        // in the text colour of the settings
        assertEquals(Color.parseColor("#4A4A4A"), ((TextView) host.find("CHAN, Tai Man")).getCurrentTextColor());

        // the same session: by input, with the second block and the details entered
        host.tap("@ZalnoNex_Result_Btn_ReStart");
        host.tap("Manual Input");
        fillManualInput("EVCD", "7654321", "02", "15", "JUL", "1992");
        host.tap("@ZalnoNex_ManualInput_Btn_Submit");
        page = await("Details entered");
        assertTrue(page, page.contains("LEE, Siu Ming") && page.contains("Date of Birth\n15-07-1992"));
        assertTrue(page, page.contains("Extension of stay under processing.") && page.contains("Details entered"));

        // a reference with another date of birth, by QR: no match, told in red
        host.tap("@ZalnoNex_Result_Btn_ReStart");
        host.camera(new File(PICTURES + "qr-not-found.png"));
        page = await("No matching record was found.");
        assertTrue(page, page.contains("EVAB-1234567-01") && !page.contains("CHAN") && !page.contains("Details entered"));
        assertEquals(Color.RED, ((TextView) host.find("No matching record was found.")).getCurrentTextColor());

        // the fourth enquiry of the session is refused (E1006): checked in again, a new captcha, then the answer;
        // its date of birth does not match the application's: no match, with the details entered
        host.tap("@ZalnoNex_Result_Btn_ReStart");
        host.tap("Manual Input");
        fillManualInput("EVAB", "1234567", "01", "15", "MAR", "1985");
        host.tap("@ZalnoNex_ManualInput_Btn_Submit");
        await("Select all the characters shown in the picture");
        solveCaptcha();
        page = await("Details entered");
        assertTrue(page, page.contains("EVAB-1234567-01") && !page.contains("CHAN")
                && page.contains("No matching record was found.\nDetails entered") && page.contains("Date of Birth\n15-03-1985"));

        // left alone, the result page times out back to the scanner
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(AppConfig.refreshSeconds));
        await("Place the QR code of the e-Visa inside the frame");
    }

    // ---- back ----

    @Test
    public void backGoesWhereTheRouterSends() throws Exception {
        openDisclaimer();
        assertTrue(hk.gov.valneren.mobileapps.FlowChecks.isZalnonexFlow());
        host.back();
        // the disclaimer goes back to the e-Visa service menu
        assertEquals("EVisaServicesFragment", top().getClass().getSimpleName());
        host.tap("e-Visa Status Enquiry");
        host.tap("@parDisclaimer_chkBoxAgree");
        host.tap("@parDisclaimer_btnStart");
        host.tap("Manual Input");
        awaitTop(ManualInputFragment.class);
        host.back();
        awaitTop(ZalnoNexZBarScanFragment.class);

        // captcha from the manual input: one step back; from the scanner: the scanner
        host.tap("Manual Input");
        fillManualInput("EVCD", "7654321", "02", "15", "JUL", "1992");
        host.tap("@ZalnoNex_ManualInput_Btn_Submit");
        awaitTop(ZalnoNexCaptchaFragment.class);
        host.back();
        awaitTop(ManualInputFragment.class);
        host.back();
        AppConfig.tokenId = null;
        host.camera(new File(PICTURES + "qr-EVAB123456701.png"));
        awaitTop(ZalnoNexCaptchaFragment.class);
        host.back();
        awaitTop(ZalnoNexZBarScanFragment.class);
    }

    // ---- the pages the flow links to ----

    @Test
    public void listPageLinksToTheRelatedInformationPage() throws Exception {
        openScanner();
        host.tap("Manual Input");
        fillManualInput("EVCD", "7654321", "02", "15", "JUL", "1992");
        // the check-in cannot reach the server: the message leads to the e-Visa list page
        StubServer.stop();
        host.tap("@ZalnoNex_ManualInput_Btn_Submit");
        awaitDialog("The system is busy. Please try again later. (MA9202)");
        host.tap("OK");
        StubServer.start();
        awaitTop(HelpFragment.class);
        host.tap("Related Information");
        Intent web = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.portal.example/eng/services/visas/evisa-related-information.html", web.getDataString());
        host.tap("e-Visa Status Enquiry");
        awaitTop(ManualInputFragment.class);
    }

    // ---- helpers ----

    void openDisclaimer() throws Exception {
        host = AppHost.launchToMain();
        host.tap("e-Visa");
    }

    void openScanner() throws Exception {
        openDisclaimer();
        host.tap("@parDisclaimer_chkBoxAgree");
        host.tap("@parDisclaimer_btnStart");
    }

    void fillManualInput(String arn1, String arn2, String arn3, String day, String month, String year) {
        host.type("@editTxt_ZalnoNexManualInput_ARN_Part1", arn1);
        host.type("@editTxt_ZalnoNexManualInput_ARN_Part2", arn2);
        host.type("@editTxt_ZalnoNexManualInput_ARN_Part3", arn3);
        host.type("@spinner_ZalnoNexManualInput_DOB_YYYY", year);
        host.type("@spinner_ZalnoNexManualInput_DOB_MMM", month);
        host.type("@spinner_ZalnoNexManualInput_DOB_DD", day);
    }

    /** Picks the characters the stub drew in the captcha picture, once its keys are on the pad, and submits them. */
    void solveCaptcha() throws Exception {
        awaitCaptcha();
        String answer = ZalnonexStub.captchaAnswer(AppConfig.tokenId);
        for (int i = 1; i <= 9; i++) {
            String id = "@ZalnoNex_Captcha_Key_" + i;
            if (answer.contains(((TextView) host.find(id)).getText())) {
                host.tap(id);
            }
        }
        host.tap("@ZalnoNex_Captcha_Btn_Submit");
    }

    /** Waits until the captcha the stub made for the app's ticket is on the key pad. */
    void awaitCaptcha() {
        for (int i = 0; i < 100 && !pad().equals(ZalnonexStub.captchaKeys(AppConfig.tokenId)); i++) {
            host.advance(100);
        }
        assertEquals(ZalnonexStub.captchaKeys(AppConfig.tokenId), pad());
    }

    String pad() {
        StringBuilder keys = new StringBuilder();
        for (int i = 1; i <= 9; i++) {
            keys.append(((TextView) host.find("@ZalnoNex_Captcha_Key_" + i)).getText());
        }
        return keys.toString();
    }

    String keyNotIn(String answer) {
        for (int i = 1; i <= 9; i++) {
            String id = "ZalnoNex_Captcha_Key_" + i;
            if (!answer.contains(((TextView) host.find("@" + id)).getText())) {
                return id;
            }
        }
        throw new IllegalStateException("every key is in the answer");
    }

    void serviceState(String state) throws Exception {
        ZalnonexStub.dataOverride.put("service.json", StubServer.start().dataText("zalnonex/service.json")
                .replace("\"state\": \"NORMAL\"", "\"state\": \"" + state + "\""));
    }

    /** The screen once it shows text: the app's replies come from background tasks, so app time is let pass. */
    String await(String text) throws Exception {
        for (int i = 0; i < 100 && !host.screen().contains(text); i++) {
            host.advance(100);
        }
        assertTrue(host.screen() + "\n-- stub log:\n" + log(), host.screen().contains(text));
        return host.screen();
    }

    void awaitDialog(String text) throws Exception {
        await(text);
        assertTrue(host.screen(), dialog().contains(text));
    }

    <T> void awaitTop(Class<T> page) {
        for (int i = 0; i < 100 && !page.isInstance(top()); i++) {
            host.advance(100);
        }
        assertTrue(host.screen(), page.isInstance(top()));
    }

    String dialog() {
        String screen = host.screen();
        return screen.contains("[dialog]") ? screen.substring(screen.lastIndexOf("[dialog]")) : "";
    }

    Fragment top() {
        return ((androidx.fragment.app.FragmentActivity) host.current()).getSupportFragmentManager()
                .findFragmentById(AppConfig.containerId);
    }

    static String log() throws Exception {
        return String.join("\n", StubServer.start().log);
    }

    static int count(String text, String part) {
        int n = 0;
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) {
            n++;
        }
        return n;
    }
}

package app.gettag;

import static app.gettag.TagsFlow.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import host.AppHost;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Getting an e-tag: the office's QR code and disclaimer, by appointment letter, by search; the mistakes the code checks. */
@RunWith(RobolectricTestRunner.class)
public class GetTagTest {

    /** The office's QR code, its disclaimer from GetPics (Agree only at the end of the page), the get-tag menu. */
    @Test
    public void officeQrCodeOpensDisclaimerThenMenu() throws Exception {
        AppHost host = TagsFlow.tagsMenu();
        host.tap("Get an e-Tag");
        host.camera(picture("office_qr_KTO.png"));
        // The scan sends one request: GetPics with the office code and a language suffix.
        assertEquals(List.of("{\"reqType\":\"GetPics\",\"content\":\"KTO_EN\"}"), TagsFlow.requests());
        assertTrue(host.screen(), host.screen().contains("Kowloon Tong Office: e-Tag service"));
        Button agree = (Button) host.find("@but_gettag_disclaimer_ok");
        // Agree stays disabled until the disclaimer has been scrolled to its end.
        assertFalse(agree.isEnabled());
        host.scroll("@gettag_disclaimer_webview");
        assertTrue(agree.isEnabled());
        host.tap("I have read and agree");
        assertTrue(host.screen(), host.texts().containsAll(List.of("Scan Appointment Letter", "Search Appointment", "Get e-Tag")));
    }

    /** A QR code that is no office's: the scanner asks for a valid one; an office the server does not know: network failure. */
    @Test
    public void wrongQrCodes() throws Exception {
        AppHost host = TagsFlow.tagsMenu();
        host.tap("Get an e-Tag");
        // This code is refused before any request, so only the later GetPics is logged.
        host.camera(picture("other_qr.png"));
        assertTrue(host.screen(), host.texts().contains("Please provide a valid QR code."));
        host.tap("Back");
        assertTrue(host.screen(), host.texts().contains("e-Tag SMS Service"));
        host.tap("Get an e-Tag");
        host.camera(picture("office_qr_unknown.png"));
        // An office the server does not know still sends GetPics; the refusal is shown as a
        // network failure.
        assertEquals(List.of("{\"reqType\":\"GetPics\",\"content\":\"XYZ_EN\"}"), TagsFlow.requests());
        assertTrue(host.screen(), host.texts().contains("Network failure. Please try again later."));
        host.tap("OK");
        assertTrue(host.screen(), host.texts().contains("e-Tag SMS Service"));
    }

    /** The scanner's "valid QR code" notice stays shown after a rotation. */
    @Test
    public void wrongQrCodeNoticeSurvivesRotation() throws Exception {
        AppHost host = TagsFlow.tagsMenu();
        host.tap("Get an e-Tag");
        host.camera(picture("other_qr.png"));
        // recreate() rebuilds the activity as a rotation does; settle() lets queued work run
        // before the check.
        host.current().recreate();
        host.settle();
        assertTrue(host.screen(), host.texts().contains("Please provide a valid QR code."));
    }

    /** The search's "valid document number" notice stays shown after a rotation. */
    @Test
    public void wrongDocumentNumberNoticeSurvivesRotation() throws Exception {
        AppHost host = TagsFlow.getTagMenu();
        host.tap("Search Appointment");
        host.tap("Identity card");
        // Four characters are refused on the device, with no request sent.
        host.type("@edittext_newtag_gettag_manual_info", "A123");
        host.tap("@button_newtag_gettag_confirm");
        host.current().recreate();
        host.settle();
        assertTrue(host.screen(), host.texts().contains("Please enter a valid document number."));
    }

    /**
     * The appointment letter's barcode, its appointment (two applicants), the tag issued with an SMS
     * number, shown in my tags; back from there is the e-Tags menu the flow started from.
     */
    @Test
    public void appointmentLetterIssuesTagShownInMyTags() throws Exception {
        AppHost host = TagsFlow.getTagMenu();
        host.tap("Scan Appointment Letter");
        host.camera(picture("letter_barcode.png"));
        // The identity card number is shown masked and the travel document number in full.
        assertTrue(host.screen(), host.texts().containsAll(List.of("Travel document application", "TDAP250000201",
                "10:00 - 10:30", "1) Identity card : A1234***\n2) Travel document : K12345")));
        host.tap("Notify me by SMS");
        // The space is dropped: the request carries 91234567.
        host.type("@edittext_newtag_gettag_phone_number", "9123 4567");
        host.tap("Continue");
        assertTrue(host.screen(), host.screen().contains("e-Tag issued successfully."));
        // The success notice is shown for a while before the tag screen opens.
        host.advance(3500);
        List<String> requests = TagsFlow.requests();
        // Requests are compared as exact text, so field order and spacing must match what the app
        // sends.
        assertTrue(requests.toString(), requests.contains("{\"content\":\"KTO_5_T2506120102\",\"reqType\":\"GetAppointmentInfo\"}"));
        // appid is the device's push token.
        assertTrue(requests.toString(), requests.contains("{\"reqType\":\"IssueTag\",\"content\":[{\"appid\":\"" + AppHost.PUSH_TOKEN
                + "\",\"locationCode\":\"KTO\",\"systemCode\":\"TDS\",\"serviceType\":\"TDA\",\"apmid\":700201,\"smsLang\":1,"
                + "\"mobileNo\":\"91234567\"}]}"));
        assertTrue(host.screen(), host.texts().containsAll(List.of("e-Tag Information", "B001", "Kowloon Tong Office")));
        // Back from the tag leads to the e-Tags menu, not to the get-tag menu.
        host.back();
        assertTrue(host.screen(), host.texts().containsAll(List.of("Get an e-Tag", "e-Tag Enquiry", "e-Tag SMS Service")));
    }

    /** Search by identity card, by reference number, by travel document and birth date; the tag issued. */
    @Test
    public void searchByEachDocumentIssuesTag() throws Exception {
        AppHost host = TagsFlow.getTagMenu();
        host.tap("Search Appointment");
        host.tap("Identity card");
        host.type("@edittext_newtag_gettag_manual_info", "A1234563");
        host.tap("@button_newtag_gettag_confirm");
        assertTrue(host.screen(), host.texts().containsAll(List.of("Identity card application", "ROPA250000101")));
        // The second appointment shows only after the list is scrolled.
        host.scroll("@newtag_gettag_tag_info_list");
        assertTrue(host.screen(), host.texts().containsAll(List.of("Travel document application", "TDAP250000201")));
        host.back();
        host.tap("Reference number");
        host.type("@edittext_newtag_gettag_manual_info", "ROPA250000101");
        host.tap("@button_newtag_gettag_confirm");
        // A reference number finds just its own application.
        assertTrue(host.screen(), host.texts().contains("ROPA250000101") && !host.texts().contains("TDAP250000201"));
        host.back();
        host.tap("Travel document");
        host.type("@edittext_newtag_gettag_manual_info", "M67890");
        host.type("@newtag_gettag_birth_input", "031988");
        host.tap("@button_newtag_gettag_confirm");
        assertTrue(host.screen(), host.texts().containsAll(List.of("TDAP250000301", "1) Travel document : M67890")));
        host.tap("Continue");
        host.advance(3500);
        assertTrue(host.screen(), host.texts().containsAll(List.of("e-Tag Information", "B001", "TDAP250000301")));
        List<String> requests = TagsFlow.requests();
        // Content is office, search kind and number. Kind 1 is identity card, 3 reference number
        // and 2 travel document. For the travel document, the input "031988" goes out as 19880103.
        for (String content : new String[] {"KTO_1_A1234563", "KTO_3_ROPA250000101", "KTO_2_M67890_19880103"}) {
            assertTrue(requests.toString(), requests.contains("{\"content\":\"" + content + "\",\"reqType\":\"GetAppointmentInfo\"}"));
        }
    }

    /**
     * What the search and issuing check: a number with no appointment today, one not yet due, one the office must serve
     * (no tag: ask for help), a birth date that is no date, a number of the wrong length.
     */
    @Test
    public void searchMistakesAndRefusals() throws Exception {
        AppHost host = TagsFlow.getTagMenu();
        host.tap("Search Appointment");
        // Each case is a number to search and the notice it must bring.
        String[][] cases = {
            {"Z9999999", "No appointment for today is found."},
            {"B2345678", "It is not the time of your appointment. Please come back on time."},
            {"A123", "Please enter a valid document number."},
        };
        for (String[] c : cases) {
            host.tap("Identity card");
            host.type("@edittext_newtag_gettag_manual_info", c[0]);
            host.tap("@button_newtag_gettag_confirm");
            assertTrue(c[0] + ":\n" + host.screen(), host.texts().contains(c[1]));
            // Back returns to the document-kind choice for the next case.
            host.back();
        }
        host.tap("Identity card");
        host.type("@edittext_newtag_gettag_manual_info", "D4567890");
        host.tap("@button_newtag_gettag_confirm");
        host.tap("Continue");
        host.advance(1000);
        // This appointment is found, but issuing is refused with a request for staff help.
        assertTrue(host.screen(), host.texts().contains("No e-tag could be issued. Please ask our staff for help."));
        host.tap("OK");
        host.back();
        host.tap("Travel document");
        host.type("@edittext_newtag_gettag_manual_info", "M67890");
        // Day 32 is refused before any request.
        host.type("@newtag_gettag_birth_input", "321988");
        host.tap("@button_newtag_gettag_confirm");
        assertTrue(host.screen(), host.texts().contains("Please enter a valid date of birth (DDYYYY)."));
        host.tap("OK");
        // OK dismisses the notice.
        assertFalse(host.texts().contains("Please enter a valid date of birth (DDYYYY)."));
    }
}

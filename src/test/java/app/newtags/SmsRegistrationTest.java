package app.newtags;

import static app.gettag.TagsFlow.picture;
import static org.junit.Assert.assertTrue;

import app.gettag.TagsFlow;
import host.AppHost;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SMS notification for a tag's QR code; after it, back to the e-Tags menu. */
@RunWith(RobolectricTestRunner.class)
public class SmsRegistrationTest {

    static void scanTag(AppHost host, String picture) throws Exception {
        host.tap("e-Tag SMS Service");
        // The tag's QR code also opens the disclaimer, which must be read to the end before
        // agreeing.
        host.camera(picture(picture));
        host.scroll("@gettag_disclaimer_webview");
        host.tap("I have read and agree");
    }

    @Test
    public void mobileNumberForScannedTag() throws Exception {
        AppHost host = TagsFlow.tagsMenu();
        scanTag(host, "tag_qr_A001.png");
        assertTrue(host.screen(), host.texts().containsAll(List.of("SMS Notification", "A001")));
        // Refused even though it has 8 digits.
        host.type("@edittext_newtag_sms_reg_number", "3123 4567");
        host.tap("OK");
        assertTrue(host.screen(), host.texts().contains("Please enter a valid 8-digit Hong Kong mobile number."));
        host.tap("OK");
        // A +852 prefix and spaces are accepted; the request carries only 61234567.
        host.type("@edittext_newtag_sms_reg_number", "+852 6123 4567");
        host.tap("OK");
        assertTrue(host.screen(), host.texts().contains("SMS notification registered successfully."));
        assertTrue(TagsFlow.requests().toString(), TagsFlow.requests().contains(
                "{\"reqType\":\"SetMobileNo\",\"content\":\"KTO_20250612_ROP_SMARTICS_700501_A001_0905_61234567_1\"}"));
        // After the success notice, the flow returns to the e-Tags menu.
        host.advance(3500);
        assertTrue(host.screen(), host.texts().containsAll(List.of("Get an e-Tag", "e-Tag Enquiry", "e-Tag SMS Service")));
    }

    /** A tag the server never issued: the server refuses it and the form says so. */
    @Test
    public void unknownTagIsRefused() throws Exception {
        AppHost host = TagsFlow.tagsMenu();
        scanTag(host, "tag_qr_unknown.png");
        host.type("@edittext_newtag_sms_reg_number", "61234567");
        host.tap("OK");
        // Gives the server's refusal time to arrive; the scanned tag number stays on the form.
        host.advance(500);
        assertTrue(host.screen(), host.texts().containsAll(List.of("The e-tag is invalid.", "A009")));
    }
}

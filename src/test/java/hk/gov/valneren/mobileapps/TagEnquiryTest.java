package hk.gov.valneren.mobileapps;

import static app.gettag.TagsFlow.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import host.AppHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.StubServer;

/** Queue status by a tag's QR code: on the app's own hosts its status page, any other host the error dialog. */
@RunWith(RobolectricTestRunner.class)
public class TagEnquiryTest {

    @Test
    public void tagQrCodeOpensStatusPageOnlyForOwnHosts() throws Exception {
        StubServer.start();
        AppHost host = AppHost.launchToMain();
        host.tap("Queuing Status Enquiry");
        host.camera(picture("other_qr.png"));
        assertTrue(host.screen(), host.current() instanceof TagEnquiryActivity && host.texts().contains("Invalid QR code."));
        host.tap("Confirm");
        assertTrue(host.screen(), host.current() instanceof MainActivity);
        host.tap("Queuing Status Enquiry");
        host.camera(picture("tag_qr_A001.png"));
        assertTrue(host.screen(), host.current() instanceof TagEnquiryResultActivity);
        assertEquals("https://portal.example/applies2-services/newtags/tagstatus?Tag=KTO_20250612_ROP_SMARTICS_700501_A001_0905",
                ((android.webkit.WebView) host.find("@webView")).getUrl());
    }

    /** A person leaves the scanner for a while and comes back to it: it scans again. */
    @Test
    public void scannerScansAgainAfterThePersonComesBack() throws Exception {
        StubServer.start();
        AppHost host = AppHost.launchToMain();
        host.tap("Queuing Status Enquiry");
        host.leaveAndReturn();
        host.camera(picture("tag_qr_A001.png"));
        assertTrue(host.screen(), host.current() instanceof TagEnquiryResultActivity);
    }
}

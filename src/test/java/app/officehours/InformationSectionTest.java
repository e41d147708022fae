package app.officehours;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import host.AppHost;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.StubServer;

/** The information section, from the bottom bar's information item and the 1868 page id. */
@RunWith(RobolectricTestRunner.class)
public class InformationSectionTest {
    /**
     * Replaced in setUp and again in a finally block once a test has stopped the stub, so it
     * always refers to the server that is running.
     */
    StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // process-wide state the section keeps between screens (a new process starts without it)
        AppConfig.configJson = null;
    }

    static Fragment page(AppHost host) {
        // The page is whichever fragment sits in the main container of the current activity. The
        // cast holds only while that activity is a FragmentActivity.
        return ((FragmentActivity) host.current()).getSupportFragmentManager().findFragmentById(hk.gov.valneren.mobileapps.R.id.main_container);
    }

    static String lastUrl(AppHost host) {
        // This is the data of the newest intent the app sent outside. It throws if the app has
        // sent none yet.
        return host.outside.get(host.outside.size() - 1).getDataString();
    }

    /** Waits (a little real time: the app's GETs run on background threads) for a request the stub saw. */
    void awaitRequest(AppHost host, String part) {
        // Up to 50 rounds of 100 ms of app time, so about 5 s. The log is checked before each
        // advance, so a request already seen costs nothing.
        for (int i = 0; i < 50 && server.log.stream().noneMatch(l -> l.contains(part)); i++) {
            host.advance(100);
        }
        // Fails with the whole log in the message, so a missing hit count shows what was requested
        // instead.
        assertTrue(part + " in " + server.log, server.log.stream().anyMatch(l -> l.contains(part)));
    }

    /** Lets app time pass while a download's progress dialog shows (its GET runs on a background thread). */
    static void awaitDownload(AppHost host) {
        // Up to 300 rounds of 100 ms, about 30 s of app time. It returns quietly if the dialog is
        // still up, and the caller's page check then fails.
        for (int i = 0; i < 300 && host.texts().contains("Downloading…"); i++) {
            host.advance(100);
        }
    }

    static AppHost openInformation() throws Exception {
        AppHost host = AppHost.launchToMain();
        host.tap("@info");
        awaitDownload(host);
        // Ends on the information page, which every test here starts its taps from.
        assertTrue(page(host) instanceof AppInfoFragment);
        return host;
    }

    @Test
    public void informationMenuRowsOpenWhatTheyName() throws Exception {
        AppHost host = openInformation();
        List<Intent> hotline = new ArrayList<>();
        // Collects every local broadcast with the action "on1868Clicked". The hotline row is
        // checked through this rather than through a page change.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                hotline.add(intent);
            }
        }, new IntentFilter("on1868Clicked"));

        host.tap("Homepage");
        assertEquals("https://portal.example/en/index.html", lastUrl(host));
        awaitRequest(host, "GET stats.example/hitcount/other/ot_info_usage_count_immd_homepage.html");
        host.tap("Message from Us");
        assertEquals("https://portal.example/en/message-from-us.html", lastUrl(host));
        host.tap("Press Releases");
        assertEquals("https://www.department.example/en/press-releases/index.html", lastUrl(host));
        host.tap("YouTube Channel");
        assertEquals("https://www.department.example/en/youtube-channel.html", lastUrl(host));
        awaitRequest(host, "GET stats.example/hitcount/other/ot_info_usage_count_youtube.html");

        host.tap("Visa Information");
        awaitDownload(host);
        assertTrue(page(host) instanceof FifthPageFragment);
        // Each back returns to the information list, so the next row can be tapped there.
        host.back();
        host.tap("Office Addresses and Hours");
        assertTrue(page(host) instanceof OfficeHoursFragment);
        host.back();
        host.tap("FAQ");
        assertTrue(page(host) instanceof FaqFragment);
        host.back();

        host.tap("1868 Hotline");
        // One tap must give exactly one broadcast. Zero or two both fail.
        assertEquals(1, hotline.size());
        awaitRequest(host, "GET stats.example/hitcount/other/ot_info_usage_1868_hotline.html");
    }

    @Test
    public void otherInformationFetchedSavedThenSavedCopyThenAsset() throws Exception {
        AppHost host = openInformation();
        awaitRequest(host, "GET gateway.example/mobileapps/otherinfo/pro/other_info.json?tid=");
        // The default "" makes a missing saved copy fail the contains check with its text, not
        // with a null.
        String saved = host.current().getSharedPreferences(AppConfig.qaCodePrefsName, 0).getString(AppConfig.otherInfoJsonKey, "");
        assertTrue(saved, saved.contains("Outbound Travel Alerts"));

        // With the stub stopped, the next other-information fetch fails, so only the saved copy or
        // the bundled asset can supply the visa text.
        StubServer.stop();
        try {
            // the fetch fails: the saved copy (it has its "otherInfoList", though no "cpInfoList") is used
            host.tap("Visa Information");
        awaitDownload(host);
            host.tap("Visa-free Access");
            assertTrue(host.screen(), host.texts().contains("Nationals of the listed countries may visit for up to 90 days without a visa."));
            host.back();
            // Two backs go from the detail to the visa list, then to the information page.
            host.back();

            // a saved copy without its own key gives way to the bundled asset
            host.current().getSharedPreferences(AppConfig.qaCodePrefsName, 0).edit()
                    .putString(AppConfig.otherInfoJsonKey, "{\"cpInfoList\":[{\"abbr\":\"HKA\",\"isDisplay\":\"Y\"}]}").commit();
            // The saved copy now holds only "cpInfoList". Its text must come from the bundled
            // asset, whose wording differs from the server's.
            host.tap("Visa Information");
        awaitDownload(host);
            host.tap("Visa-free Access");
            assertTrue(host.screen(), host.texts().contains("Visa-free access information."));
        } finally {
            // Restarted even when an assertion fails, so the field again points at a running
            // server.
            server = StubServer.start();
        }
    }

    @Test
    public void visaPagesInTheCurrentLanguage() throws Exception {
        AppHost host = AppHost.launchToMain();
        host.tap("@settings");
        host.tap("Language");
        host.tap("繁體中文");
        host.tap("@info");
        // After the language switch, rows are found by their Chinese labels.
        host.tap("簽證資料");
        awaitDownload(host);
        assertTrue(page(host) instanceof FifthPageFragment);
        host.tap("免簽證入境");
        assertTrue(host.screen(), host.texts().contains("所列國家的國民可免簽證訪港最多 90 日。"));
        host.tap("@appInfo_btnVisaFree");
        // The link follows the chosen language: zh-hk, not en.
        assertEquals("https://www.department.example/zh-hk/visas/visa-free-access.html", lastUrl(host));
        host.back();
        host.tap("豁免簽證");
        assertTrue(page(host) instanceof VisaInfoDetailFragment);
        assertTrue(host.screen(), host.texts().contains("更多豁免簽證資料"));
        host.tap("@appInfo_btnVisaWavier");
        assertEquals("https://www.department.example/zh-hk/visas/visa-waiver.html", lastUrl(host));
    }

    @Test
    public void officeAddressesAndHours() throws Exception {
        AppHost host = openInformation();
        host.tap("Office Addresses and Hours");
        host.tap("Headquarters");
        host.tap("Employment Section");
        assertEquals("https://www.department.example/en/contact-us/hq-es.html", lastUrl(host));
        host.back();
        host.tap("Control Points");
        // This row opens its URL directly, with no sub-list between.
        assertEquals("https://www.department.example/en/contact-us/cp-one.html", lastUrl(host));
        // branch and registration offices: from the other-information JSON the server sent
        host.tap("Immigration Branch Offices");
        // These lists exist only because openInformation waited for the other-information
        // download.
        assertTrue(page(host) instanceof OfficeBranchFragment);
        host.tap("New Territories Office");
        assertEquals("https://www.department.example/en/contact-us/branch-nt.html", lastUrl(host));
        host.back();
        host.tap("Registration of Persons Offices");
        host.tap("Kowloon Registration Office");
        assertEquals("https://www.department.example/en/contact-us/rop-kowloon.html", lastUrl(host));
        host.back();
        host.tap("Births and Deaths Registries");
        host.tap("Deaths Registry (Kowloon)");
        assertEquals("https://www.department.example/en/contact-us/bdr-kdr.html", lastUrl(host));
        host.back();
        host.tap("Marriage Registries");
        host.tap("Marriage Registry (Tuen Mun)");
        assertEquals("https://www.department.example/en/contact-us/mr-tmr.html", lastUrl(host));
        host.back();
        host.tap("Records Office");
        assertEquals("https://www.department.example/en/contact-us/rtrs.html", lastUrl(host));
    }

    @Test
    public void faqTopicsOpenTheirPages() throws Exception {
        AppHost host = openInformation();
        host.tap("FAQ");
        host.tap("Right of Abode");
        assertEquals("https://www.department.example/en/faq/rightofabode.html", lastUrl(host));
        host.tap("Online Services");
        assertEquals("https://www.department.example/en/faq/onlineservices.html", lastUrl(host));
        awaitRequest(host, "GET stats.example/hitcount/other/ot_info_usage_count_faq.html");
    }

    @Test
    public void otherTravelInformationAndAssistanceForms() throws Exception {
        AppHost host = AppHost.launchToMain();
        // Here the hotline is opened from the home page, not the information list, so it lands on
        // OtherInfoFragment.
        host.tap("1868 Hotline");
        assertTrue(page(host) instanceof OtherInfoFragment);
        awaitDownload(host);
        awaitRequest(host, "GET gateway.example/mobileapps/otherinfo/pro/other_info.json?tid=");
        host.tap("Other Travel Information");
        host.tap("Outbound Travel Alerts");
        assertEquals("https://www.department.example/en/travel/outbound-travel-alerts.html", lastUrl(host));
        host.tap("@appInfo_new_1868_whatsapp");
        // Only the scheme and host of the WhatsApp link are checked.
        assertTrue(lastUrl(host), lastUrl(host).startsWith("https://wa.me/"));
        // two forms in the JSON: the list page; one form would open straight away
        host.tap("@appInfo_new_1868_arf");
        assertTrue(page(host) instanceof AssistanceFormFragment);
        host.tap("Assistance Request Form (printable)");
        assertEquals("https://www.department.example/en/forms/assistance-request.pdf", lastUrl(host));
        host.back();
        assertTrue(page(host) instanceof OtherInfoFragment);
        // Back from the form list returns to the hotline page, which does not show the form titles
        // itself.
        assertFalse(host.screen(), host.texts().contains("Assistance Request Form (online)"));
    }
}

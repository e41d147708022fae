package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import app.common.Navigator;
import app.navigation.AppConfig;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import hk.gov.valneren.mobileapps.HrefActivity;
import hk.gov.valneren.mobileapps.R;
import host.AppHost;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import stubs.StubServer;

/** The shell's screens, run as a user reaches them from the start (InitActivity -> ... -> MainActivity). */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The stub server is started before the launch so the start screens' calls find it running.
     */
    static AppHost main() throws Exception {
        StubServer.start();
        return AppHost.launchToMain();
    }

    /**
     * Null when the key was never saved.
     */
    static String prefs(AppHost host, String key) {
        return host.current().getSharedPreferences(AppConfig.configPrefsName, Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * Assumes the current activity is a FragmentActivity; the page is whatever sits in
     * main_container.
     */
    static Fragment page(AppHost host) {
        return ((FragmentActivity) host.current()).getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    static WebView web(AppHost host) {
        List<WebView> views = host.all(WebView.class);
        assertFalse("a web view shows", views.isEmpty());
        return views.get(0);
    }

    /**
     * Null when the page was loaded by URL; HTML from the config arrives through
     * loadDataWithBaseURL.
     */
    static String html(AppHost host) {
        ShadowWebView.LoadDataWithBaseURL d = ((ShadowWebView) Shadow.extract(web(host))).getLastLoadDataWithBaseURL();
        return d == null ? null : d.data;
    }

    /**
     * Throws when nothing has been sent outside yet.
     */
    static Uri lastOutside(AppHost host) {
        return host.outside.get(host.outside.size() - 1).getData();
    }

    /**
     * Base64.DEFAULT ends the text with a line break, so the expected parameters match the page's
     * URL only when encoded with these same flags.
     */
    static String device() {
        return Base64.encodeToString(AppHost.PUSH_TOKEN.getBytes(), Base64.DEFAULT);
    }

    // ---- language ----

    @Test
    public void languageChoiceIsSavedAndRestartsIntoSettingsInThatLanguage() throws Exception {
        AppHost host = main();
        host.tap("@settings");
        host.tap("Language");
        // Kept to prove the language change starts the activity again.
        Activity before = host.current();
        host.tap("繁體中文");
        // The saved value is the language's English name, not the label that was tapped.
        assertEquals("Traditional Chinese", prefs(host, AppConfig.langKey));
        assertNotSame("MainActivity started again", before, host.current());
        assertTrue(page(host) instanceof LanguageFragment);
        assertTrue(host.texts().contains("語言"));       // the page's title
        host.back();
        List<String> settings = host.texts();
        // the config's labels, the row subtitle and the bottom bar's label, in Traditional Chinese
        assertTrue(settings.toString(), settings.containsAll(List.of("語言", "繁體中文", "字體大小", "中", "關於我們", "設定")));
        // After the switch the row can only be found by its label in the new language.
        host.tap("語言");
        host.tap("简体中文");
        host.back();
        assertTrue(host.texts().toString(), host.texts().containsAll(List.of("语言", "简体中文", "字体大小", "设定")));
        host.tap("语言");
        host.tap("English");
        host.back();
        assertTrue(host.texts().containsAll(List.of("Language", "English", "Text Size", "Settings")));
    }

    // ---- text size ----

    @Test
    public void textSizeIsSavedAndAppliedToListRowsAndPages() throws Exception {
        AppHost host = main();
        host.tap("@settings");
        host.tap("Text Size");
        host.tap("Large");
        assertEquals("L", prefs(host, AppConfig.fontSizeKey));
        host.back();
        assertTrue(host.texts().contains("Large"));     // the settings row's subtitle
        // a list of the config (rows drawn by CommonListAdapter) reads it
        Navigator.goToNativePage(host.current(), "other_services");
        host.settle();
        TextView row = (TextView) host.find("Pre-arrival Registration");
        // getTextSize is in pixels, so the expected sizes in sp are scaled: Large is 20 sp, Small
        // 14 sp, with half a pixel of slack for rounding.
        float sp = host.current().getResources().getDisplayMetrics().scaledDensity;
        assertEquals(20 * sp, row.getTextSize(), 0.5f);
        // a web page sends it
        Navigator.goToPageId(host.current(), "hksar_passport_appointment");
        host.settle();
        assertTrue(web(host).getUrl().contains("&fontSize=L&"));
        // Leaving a web page asks for confirmation; Yes leaves.
        host.back();
        host.tap("Yes");
        host.tap("@settings");
        host.tap("Text Size");
        host.tap("Small");
        assertEquals("S", prefs(host, AppConfig.fontSizeKey));
        Navigator.goToNativePage(host.current(), "other_services");
        host.settle();
        assertEquals(14 * sp, ((TextView) host.find("Pre-arrival Registration")).getTextSize(), 0.5f);
    }

    // ---- colour ----

    @Test
    public void colourIsSavedAndRestartsWithThatTheme() throws Exception {
        AppHost host = main();
        host.tap("@settings");
        host.tap("Colour");
        Activity before = host.current();
        host.tap("Teal");
        assertEquals(AppConfig.themeTealColor, prefs(host, AppConfig.colorKey));
        Activity after = host.current();
        assertNotSame(before, after);
        assertTrue(page(host) instanceof ColorSettingFragment);
        TypedValue primary = new TypedValue();
        // Resolving references gives the colour value itself, so it can be compared with the
        // theme's colour resource.
        after.getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimary, primary, true);
        assertEquals(after.getResources().getColor(R.color.theme_teal), primary.data);
        // the title bar and the drawer take the theme's pictures (AppSettings' raw ids)
        View bar = (View) host.find("@txtTitle").getParent();
        // Teal takes the "green" pictures and Plum the "red" ones; these asserts fix that mapping.
        assertEquals(R.mipmap.bg_title_green, shadowOf(bar.getBackground()).getCreatedFromResId());
        assertEquals(R.mipmap.app_bar_green, shadowOf(after.findViewById(R.id.leftDrawer).getBackground()).getCreatedFromResId());
        // The restart left the colour page showing, so Plum can be tapped at once.
        host.tap("Plum");
        assertEquals(R.mipmap.bg_title_red, shadowOf(((View) host.find("@txtTitle").getParent()).getBackground()).getCreatedFromResId());
    }

    // ---- about, disclaimer, privacy policy, copyright ----

    @Test
    public void informationPagesShowConfigHtmlElseTheBundledPageInTheLanguage() throws Exception {
        AppHost host = main();
        host.tap("@settings");
        host.tap("About Us");
        // The about page's URL carries the app's versionName as its query.
        String version = host.current().getPackageManager().getPackageInfo(host.current().getPackageName(), 0).versionName;
        assertEquals("file:///android_asset/about_english.html?version=" + version, web(host).getUrl());
        host.back();
        host.tap("Disclaimer");
        assertTrue(html(host).contains("<h3>Disclaimer</h3>"));
        host.back();
        host.tap("Privacy Policy");
        // The config's [button] becomes a link calling openUrl, which the next line calls through
        // the JavaScript interface.
        assertTrue(html(host).contains("onclick=\"openUrl();\""));   // the config's [button]
        host.js("jsInterface.openUrl");
        assertEquals("https://www.valneren.gov.hk/eng/useful_information/statement.html", lastOutside(host).toString());
        host.back();
        host.tap("Copyright Notice");
        assertTrue(html(host).contains("<h3>Copyright Notice</h3>"));
        host.back();
        // without the config's copyright HTML: the bundled page, in the current language
        AppConfig.htmlList.setCopyright(null);
        host.tap("Language");
        host.tap("简体中文");
        host.back();
        host.tap("版权告示");
        assertEquals("file:///android_asset/copyright_simplified_chinese.html", web(host).getUrl());
    }

    // ---- contact us ----

    @Test
    public void contactUsShowsTheConfigEntriesAndItsButtonOpensTheContactPage() throws Exception {
        AppHost host = main();
        host.tap("@contactUs");
        assertTrue(page(host) instanceof ContactUsFragment);
        List<String> texts = host.texts();
        for (com.valneren.commonlistpage.models.ContactUs c : AppConfig.contactUsList) {
            assertTrue(texts.contains(c.getTitle().getEn()));
            assertTrue(texts.contains(c.getContactUsContent().getEn()));
        }
        host.tap("More Contact Information");
        assertEquals("https://www.valneren.gov.hk/eng/contactus/index.html", lastOutside(host).toString());
    }

    // ---- notifications ----

    @Test
    public void notificationsAreFetchedSortedMarkedReadWithQrCodesAndCachedForAMinute() throws Exception {
        AppHost host = main();
        StubServer server = StubServer.start();
        // Calls made during the launch are left out by counting only log lines after this index.
        int before = server.log.size();
        host.tap("@notification");
        // Gives the list request a second to answer before the screen is read.
        host.advance(1000);
        List<String> posts = pushListCalls(server, before);
        assertEquals(1, posts.size());
        assertTrue(posts.get(0), posts.get(0).contains("\"lang\":\"EN\"") && posts.get(0).contains("\"registration_ids\":\"" + AppHost.PUSH_TOKEN + "\""));
        List<String> texts = host.texts();
        int newer = texts.indexOf("Reminder: your appointment for identity card replacement");   // messageId 103
        int older = texts.indexOf("Reminder: your appointment for passport application");        // messageId 101
        // The newer message must be listed above the older one.
        assertTrue(texts.toString(), newer >= 0 && older > newer);
        assertFalse(texts.contains("Reminder: your appointment for visa application"));          // another device's
        host.tap("Reminder: your appointment for identity card replacement");
        // Opening a message marks it read under its reference number in the "notification"
        // preferences.
        assertTrue(host.current().getSharedPreferences("notification", Context.MODE_PRIVATE).getBoolean("TRN2024120007", false));
        assertTrue(host.texts().contains("Branch Office, 8 Sample Street, Hong Kong"));
        // The message's QR code encodes the same reference number.
        assertEquals("TRN2024120007", decodeQr(host));
        // within the minute the list comes from the cache
        host.tap("@contactUs");
        host.tap("@notification");
        host.advance(1000);
        // Leaving and coming back within the minute makes no second request.
        assertEquals(1, pushListCalls(server, before).size());
        assertTrue(host.texts().contains("Reminder: your appointment for passport application"));
    }

    @Test
    public void notificationsWithTheServerDownShowTheEmptyMessage() throws Exception {
        AppHost host = main();
        StubServer.stop();
        // The server is started again in finally so it runs again even when an assertion fails.
        try {
            host.tap("@notification");
            host.advance(1000);
            assertTrue(host.texts().contains(host.current().getString(R.string.no_notification)));
        } finally {
            StubServer.start();
        }
    }

    static List<String> pushListCalls(StubServer server, int from) {
        List<String> out = new java.util.ArrayList<>();
        for (String l : server.log.subList(from, server.log.size())) {
            // Log lines read as the method, then the host and path.
            if (l.startsWith("POST portal.example/push-services/requestPushListFromServer/")) {
                out.add(l);
            }
        }
        return out;
    }

    static String decodeQr(AppHost host) throws Exception {
        for (ImageView v : host.all(ImageView.class)) {
            if (v.getDrawable() instanceof android.graphics.drawable.BitmapDrawable) {
                Bitmap b = ((android.graphics.drawable.BitmapDrawable) v.getDrawable()).getBitmap();
                // Bitmaps narrower than 256 pixels are skipped; the first wide one is taken as the
                // QR code.
                if (b.getWidth() >= 256) {
                    int[] px = new int[b.getWidth() * b.getHeight()];
                    b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
                    return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                            new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
                }
            }
        }
        return null;
    }

    // ---- service menus ----

    @Test
    public void eVisaMenuIsReachedBackFromTheEVisaDisclaimerAndItsRowsOpenWhatTheyName() throws Exception {
        AppHost host = main();
        Navigator.goToPageId(host.current(), "e_visa_aar_disclaimer");
        host.settle();
        // The disclaimer opened by id sits above the e-Visa menu, so back shows the menu.
        host.back();
        assertTrue(page(host) instanceof EVisaServicesFragment);
        host.tap("Online Payment for e-Visa");
        assertEquals("https://www.valneren.gov.hk/mobileapp_onlinepaymentforevisa_eng.html", lastOutside(host).toString());
        host.tap("Download e-Visa");
        assertEquals("https://www.valneren.gov.hk/mobileapp_downloadevisa_eng.html", lastOutside(host).toString());
        host.tap("e-Visa Status Enquiry");
        assertTrue(page(host) instanceof app.zalnonex.ZalnoNexDisclaimerFragment);
    }

    /**
     * Every row of the service menus opens what it names: a sub menu or an in-app page, or a link in the browser whose
     * @LANG@ is filled as its site spells the language (www.gov.hk: en, tc, sc; www.valneren.gov.hk: eng, hkt, hks).
     * The menus are opened as their callers open them (a page of main_container, on the back stack).
     */
    @Test
    public void serviceMenuRowsOpenWhatTheyName() throws Exception {
        AppHost host = main();
        List<String> rows = new java.util.ArrayList<>();
        Fragment[] menus = {new ServiceMenuFragment(), new BookingServicesFragment(), new PersonalServicesFragment(),
            new ImmdServicesFragment(), new BdmServicesFragment(), new BdmFragment(), new RecordsFragment(),
            new NationalityFragment(), new FdhServiceListFragment(), new GeneralServicesFragment(),
            new ImmigrationServicesFragment(), new NonPermanentServicesFragment(), new ResidentServicesFragment(),
            new BaseServiceListFragment(), new DocumentSubmissionFragment(), new AppStatusFragment()};
        for (Fragment menu : menus) {
            walk(host, menu, rows);
        }
        for (String r : rows) {
            // A row that opened nothing, or a link whose @LANG@ was left unfilled, fails here with
            // the row's own line.
            assertFalse(r, r.endsWith("-> nothing") || r.contains("@LANG@"));
            if (r.contains("https://www.gov.hk/")) {
                assertTrue(r, r.contains("https://www.gov.hk/en/"));
            }
            if (r.contains("https://www.valneren.gov.hk/")) {
                assertTrue(r, r.contains("/eng/") || r.contains("_eng"));
            }
        }
        // the tags menu's first row opens the queue status enquiry (its other rows are the e-tag pages of MenuNavigator)
        ((FragmentActivity) host.current()).getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, new TagsFragment()).addToBackStack(TagsFragment.class.toString()).commit();
        host.settle();
        host.tap("Queuing Status Enquiry");
        assertTrue(host.current() instanceof hk.gov.valneren.mobileapps.TagEnquiryActivity);
        // rows whose title and link had come apart
        assertTrue(rows.contains("BaseServiceListFragment[3] Appointment Booking for Birth Registration -> "
                + "https://www.gov.hk/en/residents/immigration/bdmreg/birth/birthreg/bookbirthreg.htm"));
        assertTrue(rows.contains("BaseServiceListFragment[4] Appointment Booking for Marriage -> "
                + "https://www.gov.hk/en/residents/immigration/bdmreg/marriage/bookgivingmarriage.htm"));
        assertTrue(rows.contains("BdmFragment[0] Certificate of Marriage -> https://www.gov.hk/en/residents/immigration/bdmreg/applyccm.htm"));
        assertTrue(rows.contains("BdmFragment[1] Certificate of Absence of Marriage Record -> https://www.gov.hk/en/residents/immigration/bdmreg/applycamr.htm"));
        assertTrue(rows.contains("ServiceMenuFragment[2] Verification of Photograph -> https://www.gov.hk/en/residents/immigration/idcard/verifypic.htm"));
        assertTrue(rows.contains("ServiceMenuFragment[3] Amendment of Registered Particulars -> https://www.gov.hk/en/residents/immigration/idcard/applyamendrp.htm"));
        assertTrue(rows.contains("BdmFragment[4] Birth, Death and Marriage Certificates -> https://www.gov.hk/en/residents/immigration/bdmreg/applybdm.htm"));
    }

    static void walk(AppHost host, Fragment menu, List<String> rows) throws Exception {
        String name = menu.getClass().getSimpleName();
        FragmentActivity main = (FragmentActivity) host.current();
        // The back stack entry is named by the class so popBackStackImmediate can return to
        // exactly this menu.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, menu).addToBackStack(menu.getClass().toString()).commit();
        host.settle();
        android.widget.ListView list = listOf(menu.getView());
        // Header and footer rows are not counted as menu rows.
        int count = list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount();
        for (int i = 0; i < count; i++) {
            // Found again each time because going back can make the menu's views anew.
            list = listOf(menu.getView());
            int out = host.outside.size();
            Fragment before = page(host);
            Object item = list.getAdapter().getItem(i);
            String title = item instanceof hk.gov.valneren.entity.Service ? ((hk.gov.valneren.entity.Service) item).getTitle() : String.valueOf(item);
            // A fresh row view is made for the click, as the list would.
            list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getItemIdAtPosition(i));
            host.settle();
            String what;
            // A new activity: finished, and any above main with it, until main is current again or
            // none is left.
            if (host.current() != main) {
                what = host.current().getClass().getSimpleName();
                while (host.current() != main && host.current() != null) {
                    host.current().finish();
                    host.settle();
                }
            } else if (host.outside.size() > out) {
                what = lastOutside(host).toString();
            } else if (page(host) != before) {
                Fragment opened = page(host);
                what = opened.getClass().getSimpleName() + (opened instanceof BaseWebPageFragment ? " " + web(host).getUrl() : "");
                // The booking prompt is answered before going back to the menu.
                if (host.texts().contains("Continue with this booking?")) {
                    host.tap("Yes");
                }
                // Flags of 0 pop down to the menu's entry but keep the menu itself.
                main.getSupportFragmentManager().popBackStackImmediate(menu.getClass().toString(), 0);
                host.settle();
            } else {
                what = "nothing";
            }
            rows.add(name + "[" + i + "] " + title + " -> " + what);
            System.out.println(rows.get(rows.size() - 1));
        }
        // Takes the menu itself off the back stack.
        host.back();
    }

    /**
     * Depth first; the first ListView found, or null when there is none.
     */
    static android.widget.ListView listOf(View v) {
        if (v instanceof android.widget.ListView) {
            return (android.widget.ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.ListView l = listOf(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    // ---- e-service web pages ----

    @Test
    public void eServicePagesLoadTheirUrlWithTheDeviceParameters() throws Exception {
        AppHost host = main();
        // The parameters come in this fixed order, and the URL must match in full.
        String params = "&language=en&country=US&deviceId=" + device() + "&registerId=" + device() + "&fontSize=M&platform=Android";
        String[][] pages = {
            {"hksar_passport_application", "https://eforms.example/QueueIt.html?applicationId=670"},
            {"hksar_passport_appointment", "https://portal.example/epassport2-client/QueueItep.html?applicationId=673"},
            {"hksar_passport_collection", "https://portal.example/epassport2-client/QueueItepcol.html?applicationId=674"},
            {"hksar_passport_form_filling", "https://eforms.example/surgecontrolgate/ticket/getTicketGet?svcId=688"},
            {"hkid_booking_from_pre_fill", "https://eforms.example/checkclientconfig/checkClientConfig.jsp?applicationId=680"},
        };
        for (String[] p : pages) {
            Navigator.goToPageId(host.current(), p[0]);
            host.settle();
            // The page id is the failure message, so a failure names the page.
            assertEquals(p[0], p[1] + params, web(host).getUrl());
            // leaving asks first; No stays, Yes leaves
            host.back();
            host.tap("No");
            assertTrue(page(host) instanceof BaseWebPageFragment);
            host.back();
            host.tap("Yes");
            assertFalse(page(host) instanceof BaseWebPageFragment);
        }
        // the language is sent as the code builds it
        host.tap("@settings");
        host.tap("Language");
        host.tap("简体中文");
        Navigator.goToPageId(host.current(), "hksar_passport_form_filling");
        host.settle();
        // Simplified Chinese is sent as language zh with country CN.
        assertTrue(web(host).getUrl().contains("?svcId=688&language=zh&country=CN&"));
    }

    @Test
    public void smartIdBookingAsksToContinueAndLeavesWithoutAskingAgain() throws Exception {
        AppHost host = main();
        Navigator.goToPageId(host.current(), "booking_for_hk_smart_identity_card");
        host.settle();
        assertTrue(web(host).getUrl().startsWith("https://eforms.example/checkclientconfig/checkClientConfig.jsp?applicationId=579&"));
        assertTrue(host.texts().contains("Continue with this booking?"));
        // Yes keeps the booking page in place rather than leaving.
        host.tap("Yes");
        assertTrue(page(host) instanceof ConfirmDialogFragment);
        Navigator.goToPageId(host.current(), "booking_for_hk_smart_identity_card");
        host.settle();
        // Leaving here takes no second confirmation.
        host.tap("Leave");
        assertFalse(host.texts().contains("Leave this page? The information entered will not be kept."));
        assertTrue(page(host) instanceof ConfirmDialogFragment);   // the first booking page, below it
    }

    @Test
    public void eServicePagesInterceptTheLinksTheCodeNames() throws Exception {
        AppHost host = main();
        Navigator.goToPageId(host.current(), "hksar_passport_appointment");
        host.settle();
        int out = host.outside.size();
        // This link leaves the app even though it is on the same host as the page.
        host.link("https://portal.example/During-Application/index.html#during-app");
        assertEquals("https://portal.example/During-Application/index.html#during-app", lastOutside(host).toString());
        host.link("upwrp://pay?ref=1");
        assertEquals("upwrp://pay?ref=1", lastOutside(host).toString());
        assertTrue(host.outside.size() > out);
        host.link("https://portal.example/epassport2-client/step2.html");
        // Other links on the host load in the page itself.
        assertEquals("https://portal.example/epassport2-client/step2.html", web(host).getUrl());   // loads in the page
        // a new window opens in HrefActivity
        host.popup("https://portal.example/help.html");
        assertTrue(host.current() instanceof HrefActivity);
        assertEquals("https://portal.example/help.html", web(host).getUrl());
        host.back();
        // the booking marker, in the page or a new window, goes to the smart ID booking page (579)
        host.link("https://eforms.example/immdicbooking2/index.html");
        assertTrue(page(host) instanceof ConfirmDialogFragment);
        assertTrue(web(host).getUrl().contains("applicationId=579&"));
        // Yes to continue the booking, then back and Yes to leave it, so the popup case starts
        // from the previous page.
        host.tap("Yes");
        host.back();
        host.tap("Yes");
        host.popup("https://eforms.example/immdicbooking2/index.html");
        assertTrue(page(host) instanceof ConfirmDialogFragment);
    }

    // ---- the booking page's file chooser ----

    @Test
    public void bookingPageFileChooserHandsThePickedPictureToThePage() throws Exception {
        AppHost host = main();
        Navigator.goToPageId(host.current(), "hkid_booking_from_pre_fill");
        host.settle();
        // Resolved against the working directory, not the stubs.dir property.
        File picture = new File("stubs/data/screens/id-photo.png").getAbsoluteFile();
        Uri[] got = host.upload(picture);
        Intent chooser = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual request, which asks for any image.
        Intent asked = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
        assertEquals("image/*", asked.getType());
        assertNotNull(got);
        assertEquals(1, got.length);
        assertEquals("id-photo.png", got[0].getLastPathSegment());
        assertTrue(new File(got[0].getPath()).length() > 0);
        // the page may ask again: the callback was answered and cleared
        assertNull(((BookingWebFragment) page(host)).filePathCallbackArray);
    }

    @Test
    public void bookingPageFileChooserCancelledGivesThePageNothing() throws Exception {
        AppHost host = main();
        Navigator.goToPageId(host.current(), "hkid_booking_from_pre_fill");
        host.settle();
        WebView w = web(host);
        // Starts as an empty array so that null can only mean the page was answered with no file.
        Uri[][] got = {new Uri[0]};   // not yet answered
        ((ShadowWebView) Shadow.extract(w)).getWebChromeClient().onShowFileChooser(w, v -> got[0] = v, null);
        host.settle();
        Intent chooser = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // the person backs out of the chooser
        shadowOf(host.current()).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        host.settle();
        assertNull("the page gets no file: " + java.util.Arrays.toString(got[0]), got[0]);
        assertNull(((BookingWebFragment) page(host)).filePathCallbackArray);
    }
}

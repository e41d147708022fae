/*
 * Acts as the ActivityHost for the shared list pages, turning menu actions into navigation in the
 * hosting activity. goToPage first checks ids that need special handling: PageNavigator screens on
 * MainActivity, a separate enquiry activity, e-tag screens, the contactless app, and information
 * pages, one of which first pushes the user's display settings along with the push token. Any
 * other id goes to createPage for a fragment from a fixed table. Back stack entries are named
 * after the page id that opened them, which currentPageEntry reads back so e-tag screens know
 * where to return. Other callbacks set the action bar title, ping hit-count URLs, open web pages
 * under a secure window flag or hand URLs to other apps.
 */
package app.navigation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.iid.FirebaseInstanceId;
import com.valneren.commonlistpage.models.LangLabel;
import com.valneren.commonlistpage.models.ListMenu;
import com.valneren.commonlistpage.models.Menu;

import app.config.PushTokenInfo;
import app.config.ThemeSettings;
import app.newtags.NewTagsFragments;
import app.resources.BannerResourceMap;
import app.screens.AboutFragment;
import app.screens.BannerFragment;
import app.screens.BaseFragment;
import app.screens.BookingWebFragment;
import app.screens.ColorSettingFragment;
import app.screens.ConfirmDialogFragment;
import app.screens.ContactUsFragment;
import app.screens.CopyrightFragment;
import app.screens.DisclaimerFragment;
import app.screens.FontSizeFragment;
import app.screens.FormWebFragment;
import app.screens.HtmlListFragment;
import app.screens.LabelledWebFragment;
import app.screens.LanguageFragment;
import app.screens.NotificationFragment;
import app.screens.OnlineServiceWebFragment;
import app.screens.PlainWebFragment;
import app.screens.PrivacyPolicyFragment;
import app.screens.StaticWebPageFragment;
import app.screens.TagsFragment;
import app.screens.WebPageFragment;
import app.util.AppSettings;
import app.util.UrlPinger;

import com.dalnetor.service.PushMessageHandler;

import hk.gov.valneren.mobileapps.MainActivity;
import hk.gov.valneren.mobileapps.MobileBaseActivity;
import hk.gov.valneren.mobileapps.R;
import hk.gov.valneren.mobileapps.TagEnquiryActivity;

import java.util.Map;

import app.common.Navigator;
import app.common.ViewUtil;
import app.commonlist.ActivityHost;
import app.commonlist.ListFragment;
import app.commonlist.MultiListFragment;

/**
 * Resolves page ids from the shared list menus into fragments, activities or external intents.
 * Every fragment it shows replaces the content of R.id.main_container.
 */
public class MenuNavigator extends ActivityHost {

    /**
     * Obtained from PageNavigator.getInstance(); goToPage hands it several ids' screens, each time
     * with the activity cast to MainActivity.
     */
    private PageNavigator appState = PageNavigator.getInstance();
    /**
     * Created anew each time the 1868 information page is opened.
     */
    private PushMessageHandler serviceClient;
    /**
     * Filled only by applyUserSettings. Each stays null until a stored value matches one of its
     * cases, and keeps its last value when a later stored value matches none.
     */
    private String colorTheme, fontSizeCode, languageCode;

    public MenuNavigator(Activity activity) {
        super(activity);
    }

    /**
     * Maps a page id to a new fragment, passing the AppConfig service code to the web-page
     * fragments and the main container id to the banner page. Any id not listed, such as a
     * misspelt one, returns null, so goToPage shows nothing.
     */
    private BaseFragment createPage(final String pageId) {
        BaseFragment page = null;

        switch (pageId) {
            case "home":
                page = BannerFragment.newInstance(R.id.main_container);
                break;

            case "color":
                page = new ColorSettingFragment();
                break;
            case "text_size":
                page = new FontSizeFragment();
                break;
            case "language":
                page = new LanguageFragment();
                break;

            case "about":
                page = new AboutFragment();
                break;
            case "contact_us":
                page = new ContactUsFragment();
                break;
            case "copyright_notice":
                page = new CopyrightFragment();
                break;
            case "disclaimer":
                page = new DisclaimerFragment();
                break;
            case "privacy_policy":
                page = new PrivacyPolicyFragment();
                break;
            case "hksar_passport_application":
                page = StaticWebPageFragment.newInstance(AppConfig.serviceCode670);
                break;
            case "hksar_passport_appointment":
                page = WebPageFragment.newInstance(AppConfig.serviceCode673);
                break;
            case "hksar_passport_collection":
                page = OnlineServiceWebFragment.newInstance(AppConfig.serviceCode674);
                break;
            case "hksar_passport_form_filling":
                page = FormWebFragment.newInstance(AppConfig.serviceCode688);
                break;
            case "hkid_booking_from_pre_fill":
                page = PlainWebFragment.newInstance(AppConfig.serviceCode680);
                break;
            case "booking_for_hk_smart_identity_card":
                page = ConfirmDialogFragment.newInstance(AppConfig.serviceCode579);
                break;
            case "notification":
                page = new NotificationFragment();
                break;
        }

        return page;
    }

    /**
     * Ignores null or empty ids. Cases that navigate on their own leave page null, so only the
     * default branch reaches the transaction below, and an id unknown to createPage also ends
     * there with nothing shown.
     */
    @Override
    public void goToPage(String pageId) {
        if (pageId != null && !pageId.isEmpty()) {
            BaseFragment page = null;

            switch (pageId) {
                case "other_aar_information":
                    openInfoPage(new app.officehours.AppInfoFragment(), pageId);
                    break;
                case "visa_info":
                    // This case and the four after it cast the activity to MainActivity, so they
                    // work only when that activity hosts the menu.
                    appState.openFifthPage((MainActivity) activity);
                    break;
                case "par_aar_landing":
                    appState.openParStart((MainActivity) activity);
                    break;
                case "e_visa_aar_disclaimer":
                    appState.openZalnoNex((MainActivity) activity);
                    break;
                case "par_aar_landing_qr":
                    appState.openParScan((MainActivity) activity);
                    break;
                case "cpwt_aar_wait_time_reminder":
                    appState.openWaitTime((MainActivity) activity, true);
                    BannerFragment.setLanguageChanged(true);
                    break;
                case "queuing_status_enquiry":
                    // Starts a separate activity instead of a fragment, so nothing joins this
                    // activity's back stack.
                    Intent i = new Intent(activity, TagEnquiryActivity.class);
                    activity.startActivity(i);
                    break;
                case "newtags_aar_get_e_tag":
                    openNewTagsPage();
                    break;
                case "newtags_aar_enquiry_e_tag":
                    openNewTagsCapturePage();
                    break;
                case "newtags_aar_sms_service":
                    openNewTagsSmsScanPage();
                    break;
                case "open_contactless_app":
                    // Sends a VIEW intent with the DEFAULT category for the configured contactless
                    // URL, letting the system pick the app that handles it.
                    String url = AppConfig.ctlsAppUrl;
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory("android.intent.category.DEFAULT");
                    intent.setData(Uri.parse(url));
                    activity.startActivity(intent);
                    break;
                case "other_aar_info_1868":
                    // applyUserSettings must run before ThemeSettings is built, because it fills
                    // the three code fields. The settings and the push token are saved before the
                    // information page opens.
                    serviceClient = new PushMessageHandler(getActivity());
                    applyUserSettings();
                    ThemeSettings themeSettings = new ThemeSettings(colorTheme, fontSizeCode,
                            languageCode);
                    PushTokenInfo pushTokenInfo = new PushTokenInfo(
                            FirebaseInstanceId.getInstance().getToken(), "");
                    serviceClient.saveSettingsWithTokens(themeSettings, pushTokenInfo);
                    openInfoPage(new app.officehours.OtherInfoFragment(), pageId);
                    break;
                default:
                    page = createPage(pageId);
                    break;
            }

            // Both branches run the same transaction, and an activity that is not a
            // FragmentActivity gets nothing. The entry is named after pageId, which
            // currentPageEntry returns while this page is on top.
            if (page != null) {
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity)
                            .getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.main_container, page)
                            .addToBackStack(pageId)
                            .commit();
                } else if (activity instanceof FragmentActivity) {
                    ((FragmentActivity) activity)
                            .getSupportFragmentManager()
                            .beginTransaction()
                            .replace(R.id.main_container, page)
                            .addToBackStack(pageId)
                            .commit();
                }
            }
        }
    }

    /**
     * Shows a page of the information section (app.officehours), which takes its container id from its arguments.
     */
    private void openInfoPage(Fragment page, String pageId) {
        // Casts straight to FragmentActivity, so unlike goToPage there is no check on the activity
        // type.
        android.os.Bundle args = new android.os.Bundle();
        // The key comes from app.officehours.AppConfig, not from this package's AppConfig.
        args.putInt(app.officehours.AppConfig.containerIdKey, R.id.main_container);
        page.setArguments(args);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, page).addToBackStack(pageId).commit();
    }

    /** The back stack entry of the page showing now (the tags menu), which the e-tag screens pop back to when done. */
    private String currentPageEntry() {
        // Returns the name of the top back stack entry, or null when the stack is empty; with
        // three entries it reads index 2. Pages opened through goToPage carry their page id as
        // this name.
        androidx.fragment.app.FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
        int n = fm.getBackStackEntryCount();
        return n == 0 ? null : fm.getBackStackEntryAt(n - 1).getName();
    }

    /**
     * currentPageEntry is evaluated while the fragment is built, before this transaction is added,
     * so it names the page underneath. The fragment also receives the current Firebase push token.
     */
    public void openNewTagsPage() {

        // "Newtags1" names the back stack entry; the page it opens from is the one the e-tag screens return to when done.
        Fragment page = NewTagsFragments.createIduScanFragment(R.id.main_container, currentPageEntry(), FirebaseInstanceId.getInstance().getToken());

        if (activity instanceof MainActivity) {
            ((MainActivity) activity)
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.main_container, page, null)
                    .addToBackStack("Newtags1")
                    .commit();
        } else if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity)
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.main_container, page, null)
                    .addToBackStack("Newtags1")
                    .commit();
        }

    }

    /**
     * Same pattern as openNewTagsPage with the capture fragment, under the back stack name
     * "Newtags2".
     */
    public void openNewTagsCapturePage() {

        Fragment page = NewTagsFragments.createCaptureFragment(R.id.main_container, currentPageEntry(), FirebaseInstanceId.getInstance().getToken());

        if (activity instanceof MainActivity) {
            ((MainActivity) activity)
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.main_container, page, null)
                    .addToBackStack("Newtags2")
                    .commit();
        } else if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity)
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.main_container, page, null)
                    .addToBackStack("Newtags2")
                    .commit();
        }

    }

    /**
     * Same pattern with the SMS scan fragment, under the back stack name "Newtags3".
     */
    public void openNewTagsSmsScanPage() {

        Fragment page = NewTagsFragments.createSmsScanFragment(R.id.main_container, currentPageEntry(), FirebaseInstanceId.getInstance().getToken());

        if (activity instanceof MainActivity) {
            ((MainActivity) activity)
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.main_container, page, null)
                    .addToBackStack("Newtags3")
                    .commit();
        } else if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity)
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.main_container, page, null)
                    .addToBackStack("Newtags3")
                    .commit();
        }

    }

    // Maps the stored display settings to the codes the service expects.
    private void applyUserSettings() {

        // Each switch loads the settings again. For example, a stored colour of "#39539A" gives
        // "blue", while a value matching no case leaves the field as it was.
        switch (AppSettings.loadSettings(getActivity()).getColorCode()) {
            case "#457F7B":
                colorTheme = "green";
                break;
            case "#8C407E":
                colorTheme = "red";
                break;
            case "#39539A":
                colorTheme = "blue";
                break;
        }
        switch (AppSettings.loadSettings(getActivity()).getFontSize()) {
            case "S":
                fontSizeCode = "small";
                break;
            case "M":
                fontSizeCode = "medium";
                break;
            case "L":
                fontSizeCode = "big";
                break;
        }
        // Languages are compared against full stored labels such as "English", the same values
        // getLanguage returns.
        switch (AppSettings.loadSettings(getActivity()).getLanguage()) {
            case "English":
                languageCode = "english";
                break;
            case "Traditional Chinese":
                languageCode = "tChinese";
                break;
            case "Simplified Chinese":
                languageCode = "sChinese";
                break;
        }
    }

    /**
     * Reads the saved settings on each call, so a language change shows up without recreating this
     * object.
     */
    @Override
    public String getLanguage() {
        return AppSettings.loadSettings(activity).getLanguage();

    }

    @Override
    public String getFontSize() {
        return AppSettings.loadSettings(activity).getFontSize();
    }

    /**
     * Its only effect is a hit-count ping. When a menu is given, its own hit URL replaces
     * alternativeUrl even if that URL is null, so alternativeUrl counts only for a null menu.
     * Example: a home landing with grid mode and full screen both off pings nothing, while with
     * grid mode on it pings baseUrl plus the hit URL.
     */
    @Override
    public void openMenuLink(Menu menu, String alternativeUrl) {
        String url = alternativeUrl;

        if (menu != null) {
            url = menu.getHitCourtUrl();

            if ("home".equals(menu.getLanding().getAppPageId())
                    && !appState.getGridMode()
                    && !appState.getFullScreen()) {
                // Not to do hitcount
                url = null;
            }
        }

        if (url != null && !url.isEmpty()) {
            String serviceUrl = AppConfig.baseUrl + url;
            UrlPinger.pingUrl(serviceUrl);
        }
    }

    /**
     * Titles the action bar with the localized header, and only the "settings" menu type hides the
     * back button. A host that is neither MainActivity nor MobileBaseActivity is left unchanged.
     */
    @Override
    public void openListMenu(ListMenu item) {
        String menuName = ViewUtil.getLocalizedLabel(activity, item.getHeader());
        boolean showBack = !"settings".equals(item.getMenuType());

        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setupActionBar(menuName, showBack);
        } else if (activity instanceof MobileBaseActivity) {
            ((MobileBaseActivity) activity).setupActionBar(menuName, showBack);
        }
    }

    /**
     * Unlike openListMenu, this always shows the back button.
     */
    @Override
    public void setTitle(final String title) {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setupActionBar(title, true);
        } else if (activity instanceof MobileBaseActivity) {
            ((MobileBaseActivity) activity).setupActionBar(title, true);
        }
    }

    /**
     * A null or empty array opens nothing; otherwise the attachments go to
     * Navigator.goToPageWithArgs.
     */
    @Override
    public void openAttachments(final String[] attachments) {
        if (attachments != null && attachments.length > 0) {
            Navigator.goToPageWithArgs(getActivity(), attachments);
        }
    }

    /**
     * Sets FLAG_SECURE on the window, which blocks screenshots and display on non-secure screens,
     * and nothing here clears it. The back stack name is BookingWebFragment's class string, the
     * same name openLabelledPage uses.
     */
    @Override
    public void openHtmlPage(final String html) {
        HtmlListFragment page = HtmlListFragment.newInstance(html);

        this.getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        ((FragmentActivity) activity)
                .getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.main_container, page)
                .addToBackStack(BookingWebFragment.class.toString())
                .commit();
    }

    /**
     * Does nothing for a null URL or one that localizes to an empty string; otherwise it sets the
     * same window flag and back stack name as openHtmlPage.
     */
    @Override
    public void openLabelledPage(final String url, final LangLabel langLabel) {

        if (url != null) {

            String langUrl = ViewUtil.localizeUrl(activity, url);

            if (!langUrl.isEmpty()) {
                LabelledWebFragment page = LabelledWebFragment
                        .newInstance(langUrl, langLabel);

                this.getActivity().getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_SECURE,
                        WindowManager.LayoutParams.FLAG_SECURE);
                ((FragmentActivity) activity)
                        .getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.main_container, page)
                        .addToBackStack(BookingWebFragment.class.toString())
                        .commit();
            }
        }
    }

    /**
     * Hands the localized URL to whichever app handles ACTION_VIEW; a null URL, or one that is
     * empty after localizing, is ignored.
     */
    @Override
    public void openExternalUrl(final String url) {
        if (url != null) {
            String langUrl = ViewUtil.localizeUrl(activity, url);

            if (!langUrl.isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(langUrl));
                activity.startActivity(intent);
            }
        }
    }

    /**
     * Same transaction as goToPage, with the entry named by contentPageId; a host that is not a
     * FragmentActivity gets nothing.
     */
    @Override
    public void openCommonListFragment(final String contentPageId,
                                       ListFragment page) {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity)
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.main_container, page)
                    .addToBackStack(contentPageId)
                    .commit();
        } else if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity)
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.main_container, page)
                    .addToBackStack(contentPageId)
                    .commit();
        }
    }

    /**
     * Same as openCommonListFragment, for multi-list pages.
     */
    @Override
    public void openMultiListFragment(String contentPageId,
                                      MultiListFragment page) {
        if (activity instanceof MainActivity) {
            ((MainActivity) activity)
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.main_container, page)
                    .addToBackStack(contentPageId)
                    .commit();
        } else if (activity instanceof FragmentActivity) {
            ((FragmentActivity) activity)
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.main_container, page)
                    .addToBackStack(contentPageId)
                    .commit();
        }
    }

    /**
     * The same id map that BannerViewFactory uses when binding banner images.
     */
    @Override
    public Map<String, Integer> getIconMap() {
        return BannerResourceMap.bannerIds;
    }
}

/*
 * Base activity that localises itself from saved settings, fills a shared title table keyed by
 * fragment class, and routes every LanguageHost navigation call to a MenuNavigator. The runtime
 * calls attachBaseContext first, which wraps the context in the saved language. onCreate then
 * calls initComponents, which creates the navigator and screen info, applies settings and builds
 * the title table. Because the titles come from getString on the wrapped context, they follow the
 * saved language. The navigator field stays null until onCreate has run, so every delegating
 * method needs that call to have happened first.
 */
package hk.gov.valneren.mobileapps;

import app.navigation.AppConfig;
import app.navigation.MenuNavigator;
import app.navigation.PageNavigator;
import app.navigation.ScreenInfo;
import app.officehours.AppInfoFragment;
import app.par.ParStartPageFragment;
import app.par.ReceiptFragment;
import app.screens.AboutFragment;
import app.screens.AppStatusFragment;
import app.screens.BannerFragment;
import app.screens.BdmFragment;
import app.screens.BdmServicesFragment;
import app.screens.BookingServicesFragment;
import app.screens.BaseServiceListFragment;
import app.screens.ColorSettingFragment;
import app.screens.ConfirmDialogFragment;
import app.screens.ContactUsFragment;
import app.screens.CopyrightFragment;
import app.screens.DisclaimerFragment;
import app.screens.FdhServiceListFragment;
import app.screens.FontSizeFragment;
import app.screens.FormWebFragment;
import app.screens.GeneralServicesFragment;
import app.screens.GuideWebFragment;
import app.screens.ImmdServicesFragment;
import app.screens.ImmigrationServicesFragment;
import app.screens.LanguageFragment;
import app.screens.NationalityFragment;
import app.screens.NonPermanentServicesFragment;
import app.screens.NotificationFragment;
import app.screens.OnlineServiceWebFragment;
import app.screens.PersonalServicesFragment;
import app.screens.PlainWebPageFragment;
import app.screens.PrivacyPolicyFragment;
import app.screens.RecordsFragment;
import app.screens.ResidentServicesFragment;
import app.screens.DocumentSubmissionFragment;
import app.screens.ServiceMenuFragment;
import app.screens.EVisaServicesFragment;
import app.screens.SettingsFragment;
import app.screens.StaticWebPageFragment;
import app.screens.TagsFragment;
import app.screens.WebPageFragment;
import app.util.AppSettings;
import app.util.LocaleUtils;
import app.waittime.WaitTimeReminderFragment;
import app.zalnonex.ZalnoNexDisclaimerFragment;

import hk.gov.valneren.entity.Setting;

import com.valneren.commonlistpage.models.LangLabel;
import com.valneren.commonlistpage.models.ListMenu;
import com.valneren.commonlistpage.models.Menu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.commonlist.LanguageHost;
import app.commonlist.ListFragment;
import app.commonlist.MultiListFragment;

public class MobileBaseActivity extends AppCompatActivity implements LanguageHost {
    /**
     * Static map shared by all instances and refilled on each initClassTitles call, so later calls
     * overwrite earlier entries. Keys use Class.toString() form, such as "class
     * app.screens.AboutFragment", not getName().
     */
    private static Map<String, String> classTitles = new HashMap<>();
    /**
     * Returns null for a class that was never registered, or before any instance has run
     * initClassTitles; callers must build the key with Class.toString().
     */
    public static String getClassTitle(String className){
        return classTitles.get(className);
    }
    /**
     * Shared instance from PageNavigator.getInstance(), assigned once per activity at
     * construction.
     */
    protected PageNavigator pageNavigator = PageNavigator.getInstance();
    protected MenuNavigator navigator;
    protected ScreenInfo screenInfo;
    /**
     * Must run after screenInfo is assigned, because the English title check reads the screen
     * diagonal; initComponents keeps that order.
     */
    private void initClassTitles(){
        String language = AppSettings.loadSettings(this).getLanguage();
        classTitles.put(BannerFragment.class.toString(),getString(R.string.app_name));

        // Replaces the app_name entry put just above. For example, a 5.0-inch screen in English
        // gets the two-line title, while a 5.5-inch screen or any other language keeps app_name.
        // The saved language must be non-null, or equals throws.
        if(language.equals(AppConfig.englishLabel) && screenInfo.getDiagonalInches() <= 5.2) {
            // small screens get a two-line English title
            classTitles.put(BannerFragment.class.toString(),"Sample Civic \n Services Bureau");
        }
        classTitles.put(ConfirmDialogFragment.class.toString(),getString(R.string.title_confirm_dialog));
        // Two fragment classes share the booking_services title, so either screen shows the same
        // heading.
        classTitles.put(PersonalServicesFragment.class.toString(),getString(R.string.booking_services));
        classTitles.put(BookingServicesFragment.class.toString(),getString(R.string.booking_services));
        classTitles.put(ImmdServicesFragment.class.toString(),getString(R.string.immd_services));
        classTitles.put(BdmServicesFragment.class.toString(),getString(R.string.bdm_android_service_vendor));
        classTitles.put(BdmFragment.class.toString(),getString(R.string.bdm_service_vendor));
        classTitles.put(RecordsFragment.class.toString(),getString(R.string.menu_bdm_title));
        classTitles.put(NationalityFragment.class.toString(),getString(R.string.menu_enquiry_nationality));
        classTitles.put(PlainWebPageFragment.class.toString(),getString(R.string.online_application));
        classTitles.put(WebPageFragment.class.toString(),getString(R.string.online_services));
        classTitles.put(StaticWebPageFragment.class.toString(),getString(R.string.online_services2));
        classTitles.put(OnlineServiceWebFragment.class.toString(), getString(R.string.online_services3));
        classTitles.put(FormWebFragment.class.toString(), getString(R.string.online_services4));
        classTitles.put(GuideWebFragment.class.toString(), getString(R.string.online_services5));
        classTitles.put(ServiceMenuFragment.class.toString(), getString(R.string.menu_service_title));
        classTitles.put(NotificationFragment.class.toString(), getString(R.string.icon_bell));
        classTitles.put(ContactUsFragment.class.toString(), getString(R.string.menu_setting_contactus));
        classTitles.put(BaseServiceListFragment.class.toString(), getString(R.string.title_service_list));
        classTitles.put(WaitTimeReminderFragment.class.toString(), getString(R.string.wait_time_reminder_title));
        // The start page and the receipt page share the pay_as_you_go title.
        classTitles.put(ParStartPageFragment.class.toString(),getString(R.string.pay_as_you_go));
        classTitles.put(ReceiptFragment.class.toString(),getString(R.string.pay_as_you_go));
        classTitles.put(AppInfoFragment.class.toString(), getString(R.string.menu_representative));
        classTitles.put(ZalnoNexDisclaimerFragment.class.toString(), getString(R.string.zalnonex_disclaimer));

        classTitles.put(AppStatusFragment.class.toString(), getString(R.string.title_app_status));
        classTitles.put(ImmigrationServicesFragment.class.toString(), getString(R.string.title_immigration_services));
        classTitles.put(GeneralServicesFragment.class.toString(), getString(R.string.menu_public_enquiry));
        classTitles.put(SettingsFragment.class.toString(), getString(R.string.menu_settings));
        classTitles.put(LanguageFragment.class.toString(), getString(R.string.menu_setting_language));

        classTitles.put(FontSizeFragment.class.toString(), getString(R.string.menu_setting_font_size2));
        classTitles.put(ColorSettingFragment.class.toString(), getString(R.string.menu_setting_color_setting));
        classTitles.put(AboutFragment.class.toString(), getString(R.string.menu_about_imms));
        classTitles.put(DisclaimerFragment.class.toString(), getString(R.string.menu_disclaimer));
        classTitles.put(PrivacyPolicyFragment.class.toString(), getString(R.string.menu_privacy));
        classTitles.put(CopyrightFragment.class.toString(), getString(R.string.menu_copyright));
        classTitles.put(NonPermanentServicesFragment.class.toString(), getString(R.string.menu_nra_services));
        classTitles.put(ResidentServicesFragment.class.toString(), getString(R.string.resident_services));
        classTitles.put(FdhServiceListFragment.class.toString(), getString(R.string.service_api_filipino));
        classTitles.put(TagsFragment.class.toString(), getString(R.string.service_tags));
        classTitles.put(EVisaServicesFragment.class.toString(), getString(R.string.title_service_menu));
        // Shares title_immigration_services with ImmigrationServicesFragment above.
        classTitles.put(DocumentSubmissionFragment.class.toString(), getString(R.string.title_immigration_services));
    }

    /**
     * Like the other LanguageHost overrides below, this only forwards to navigator, which is null
     * until onCreate runs initComponents.
     */
    @Override
    public void openMenuLink(Menu menu, String lang) {
        navigator.openMenuLink(menu, lang);
    }

    /**
     * Order matters: screenInfo must exist before initClassTitles reads its diagonal. Settings are
     * applied with fontSizeOptionA before initDefaultSettings, and titles are built last.
     */
    protected void initComponents() {
        navigator = new MenuNavigator(this);
        screenInfo = new ScreenInfo(this);
        AppSettings.applySetting(this, AppSettings.loadSettings(this), AppConfig.fontSizeOptionA);
        AppSettings.initDefaultSettings(this);
        initClassTitles();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Runs before onCreate, so settings are read through newBase; the activity's own context
        // is not attached yet.
        Setting settings = AppSettings.loadSettings(newBase);
        // The wrapped context becomes the base context, so every later getString, including the
        // title table, resolves in the saved language.
        Context context = LocaleUtils.wrapContext(newBase, settings.getLanguage());
        super.attachBaseContext(context);
    }

    @Override
    public void setTitle(String title) {
        // Takes a String, so it is separate from Activity.setTitle(CharSequence). The title change
        // is left entirely to the navigator.
        navigator.setTitle(title);
    }



    @Override
    public void openAttachments(String [] links) {
        navigator.openAttachments(links);
    }

    /**
     * Helper method to find the fragment which is currently visible to the user.
     */
    protected Fragment findVisibleFragment() {
        // Returns the first visible fragment in the manager's list order. Null entries are
        // skipped, and null comes back when the list is empty or nothing is visible.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }
        return null;
    }

    @Override
    public void openLabelledPage(String path, LangLabel label) {
        navigator.openLabelledPage(path, label);
    }

    /**
     * Does nothing when the activity has no support action bar. Otherwise it swaps the default
     * title for the inflated custom view.
     */
    public void setupActionBar(final String title, boolean showMenuButton) {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        if(actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            // remove default title
            actionBar.setDisplayShowTitleEnabled(false);
            // enable custom title
            actionBar.setDisplayShowCustomEnabled(true);

            LayoutInflater inflater = getLayoutInflater();
            // Inflated with no parent, so the view's size comes from the MATCH_PARENT layout
            // params passed to setCustomView below.
            View v = inflater.inflate(R.layout.actionbar, null);
            // The background follows the current theme setting from AppSettings.
            v.setBackgroundResource(AppSettings.getThemeIconRes(this));
            TextView titleView = (TextView) v.findViewById(R.id.headerText);
            titleView.setText(title);
            // Overwrites the text set just above. A title of "Settings" becomes "Settings("
            // followed by envPrd and ")".
            if(AppConfig.debugEnabled) {
                titleView.setText(title + "(" + AppConfig.envPrd +")");
            }
            ImageView button = (ImageView) v.findViewById(R.id.headerMenu);
            button.setImageResource(R.drawable.icon58menuwhite);
            // GONE rather than INVISIBLE, so a hidden button takes no space and the title can
            // spread across the bar.
            if (showMenuButton) {
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }
            // The listener is attached even when the button is hidden. When visible, a tap calls
            // onBackPressed, so the header button steps back rather than opening a menu.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });

            actionBar.setCustomView(v,
                    new androidx.appcompat.app.ActionBar.LayoutParams(androidx.appcompat.app.ActionBar.LayoutParams.MATCH_PARENT,
                            androidx.appcompat.app.ActionBar.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void goToPage(String label) {
        navigator.goToPage(label);
    }

    /**
     * Returns whatever map the navigator holds, with no copy made here.
     */
    @Override
    public Map<String, Integer> getIconMap() {
        return navigator.getIconMap();
    }

    @Override
    public void openCommonListFragment(String title, ListFragment source) {
        navigator.openCommonListFragment(title, source);
    }


    @Override
    public String getFontSize() {
        // Font size is read from the navigator, not from the Setting object loaded in
        // initComponents.
        return navigator.getFontSize();
    }

    /**
     * super.onCreate runs first, then initComponents. A subclass that calls super.onCreate before
     * its own setup can rely on navigator and screenInfo being set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initComponents();
    }

    @Override
    public void openHtmlPage(String html) {
        navigator.openHtmlPage(html);
    }

    @Override
    public String getLanguage() {
        // The language reported to list pages comes from the navigator, while the context locale
        // and title table come from AppSettings. Both read the same saved settings at creation
        // time.
        return navigator.getLanguage();
    }

    @Override
    public void openListMenu(ListMenu listMenu) {
        // Opening a list menu is left entirely to the navigator; this activity keeps no record of
        // the menu.
        navigator.openListMenu(listMenu);
    }


    @Override
    public void openExternalUrl(String url) {
        // URL handling, including any check of its form, happens in the navigator; a null url is
        // passed on unchanged.
        navigator.openExternalUrl(url);
    }


    @Override
    public void openMultiListFragment(String title, MultiListFragment source) {
        // Mirrors openCommonListFragment for pages built from several lists; the title and source
        // are passed as given.
        navigator.openMultiListFragment(title, source);
    }
}

package hk.gov.valneren.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.c.a_2;
import com.bigkoo.convenientbanner.d.b_2;
import com.welsanor.deltapathmobilesdk.R;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.dalnetor.model.DeviceInfo;
import com.dalnetor.model.UserSetting;
import com.dalnetor.service.SettingService;

import hk.gov.valneren.mobileapps.MainActivity;

import java.util.ArrayList;
import java.util.List;

import mobile.app.core.adapter.TabPagerAdapter;
import mobile.app.core.common.BannerImageHolder;
import mobile.app.core.common.Constants;
import mobile.app.core.common.DeviceHelper;
import mobile.app.core.util.AppUtil;
import mobile.app.core.util.DensityUtil;
import mobile.app.core.util.EventLogger;

/**
 * Home screen: an auto-scrolling banner whose item clicks are handled in C, above a two-tab pager
 * of popular and all services.
 */
public class MainFragment extends BaseFragment implements b_2
{

    /**
     * Static so the flag survives fragment re-creation. It suppresses the next tab-selection
     * analytics event after a programmatic tab switch.
     */
    private static boolean languageChanged = false;
    private TabPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private List<Fragment> fragments;
    private List<String> tabTitles;
    private int containerId;
    private int bannerHeight;

    public static boolean getLanguageChanged() {
        return languageChanged;
    }

    /**
     * The container id goes into the arguments bundle so it survives re-creation; X0 reads it
     * back.
     */
    public static MainFragment newInstance(int containerId) {
        MainFragment main = new MainFragment();
        Bundle args = new Bundle();
        args.putInt("containerId", containerId);
        main.d2(args);
        return main;
    }

    public static void setLanguageChanged(boolean languageChanged) {
        MainFragment.languageChanged = languageChanged;
    }

    private SettingService updateService;
    private String colorScheme, fontSize, languageCode;

    /**
     * Maps saved settings to the codes sent by SettingService. An unmatched value leaves the field
     * unchanged, which is null if it was never set.
     */
    private void resolveSettingCodes() {
        switch (AppUtil.getSetting(Y()).getColorCode()) {
            case "#39539A":
                colorScheme = "blue";
                break;
            case "#8C407E":
                colorScheme = "red";
                break;
            case "#457F7B":
                colorScheme = "green";
                break;
        }

        switch (AppUtil.getSetting(Y()).getFontSize()) {
            case "M":
                fontSize = "medium";
                break;
            case "S":
                fontSize = "small";
                break;
            case "L":
                fontSize = "big";
                break;
        }

        switch (AppUtil.getSetting(Y()).getLanguage()) {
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
     * Banner click handler. Position is the index into the banner images, so cases 0 to 10 must
     * stay in step with the order of localImages in onCreateView.
     */
    @Override
    public void C(final int position) {
        switch (position) {
            case 0:
                String immdHomeUrl = AppUtil.localizeUrl("https://www.valneren.gov.hk/@LANG@/imm_hq.html", f0());
                Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(immdHomeUrl));
                l2(intent1);
                break;
            case 1:
                // The gov.hk portal uses its own language codes, hence localizePortalUrl rather
                // than localizeUrl.
                String iRemindUUrl = AppUtil.localizePortalUrl("https://www.gov.hk/@LANG@/residents/immigration/i-remindu/subscribe.htm", f0());
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(iRemindUUrl));
                l2(intent2);
                break;
            case 2:
                String cecUrl = AppUtil.localizeUrl("https://www.valneren.gov.hk/cec_@LANG@", f0());
                Intent intent3 = new Intent(Intent.ACTION_VIEW, Uri.parse(cecUrl));
                l2(intent3);
                break;
            case 3:
                String newPassportUrl = AppUtil.localizePortalUrl("https://www.gov.hk/@LANG@/residents/immigration/traveldoc/hksarpassport/applyhkpassport.htm", f0());
                Intent intent4 = new Intent(Intent.ACTION_VIEW, Uri.parse(newPassportUrl));
                l2(intent4);
                break;
            case 4:
                String passStatusEnqUrl = AppUtil.localizePortalUrl("https://www.gov.hk/@LANG@/residents/immigration/traveldoc/appstatusenq.htm", f0());
                Intent intent5 = new Intent(Intent.ACTION_VIEW, Uri.parse(passStatusEnqUrl));
                l2(intent5);
                break;
            case 5:
                String moreServicesUrl = AppUtil.localizeUrl("https://www.valneren.gov.hk/@LANG@/services/index.html", f0());
                Intent intent7 = new Intent(Intent.ACTION_VIEW, Uri.parse(moreServicesUrl));
                l2(intent7);
                break;
            case 6:
                String merUrl = AppUtil.localizeUrl("https://www.valneren.gov.hk/@LANG@/ebirthreginterim.html", f0());
                Intent intent8 = new Intent(Intent.ACTION_VIEW, Uri.parse(merUrl));
                l2(intent8);
                break;
            case 7:
                TravelDocumentFragment fragmentTwo = new TravelDocumentFragment();
                Y().q().i().q(2131296765, fragmentTwo).g(TravelDocumentFragment.class.toString()).i();
                EventLogger.log(Constants.EVENT_TRAVEL_DOCUMENT);
                break;
            case 8:
                prefs.switchTab((MainActivity) Y(), false);
                EventLogger.log(Constants.EVENT_BANNER_SERVICES);
                // The switch to the services tab triggers tab selection, so the flag keeps that
                // selection from being logged as a user tab click.
                setLanguageChanged(true);
                break;

            case 9:
                // Feedback
                String feedbackUrl = AppUtil.localizeUrl(Constants.FEEDBACK_URL, context);
                Intent intent9 = new Intent(Intent.ACTION_VIEW, Uri.parse(feedbackUrl));
                l2(intent9);
                EventLogger.log(Constants.EVENT_FEEDBACK);
                break;

            case 10:
                EventLogger.log(Constants.EVENT_SYNC_SETTINGS);
                // Must run before UserSetting is built so the three codes reflect the current
                // settings.
                resolveSettingCodes();
                UserSetting setting = new UserSetting
                        (
                                colorScheme,
                                fontSize,
                                languageCode
                        );
                DeviceInfo deviceInfo = new DeviceInfo
                        (
                                FirebaseInstanceId.c().d(),
                                ""
                        );

                // updateService is created in onCreateView, so this path relies on the view having
                // been created first.
                updateService.updateSettings(setting, deviceInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void X0(Bundle savedInstanceState) {
        super.X0(savedInstanceState);

        if (this.d0() != null) {
            this.containerId = this.d0().getInt("containerId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        prepareContent();

        View view = inflater.inflate(2131492969, container, false);

        ConvenientBanner convenientBanner = view.findViewById(2131296461);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) convenientBanner.getLayoutParams();

        // Banner height depends on the device type and orientation
        appHelper = new DeviceHelper(Y());
        updateService = new SettingService(Y());

        // Banner heights are in dp and converted to pixels below; for example 160 dp on a
        // 2.0-density screen is 320 px. Unmatched devices fall back to the phone height of 160.
        if (appHelper.isTabletLandscape()) {
            bannerHeight = 350;
        } else if (appHelper.isTabletPortrait()) {
            bannerHeight = 200;
        } else if (appHelper.isLargePhone()) {
            bannerHeight = 160;
        } else if (appHelper.isSmallPhone()) {
            bannerHeight = 140;
        } else {
            bannerHeight = 160;
        }

        layoutParams.height = DensityUtil.dpToPx(Y(), bannerHeight);
        convenientBanner.setLayoutParams(layoutParams);

        // Localized banner images
        List<Integer> localImages = new ArrayList<>();
        // Each language list must keep 11 entries in the same order, since C maps the clicked
        // position to an action. Some entries are shared across languages.
        String lang = AppUtil.getSetting(f0()).getLanguage();

        if (Constants.LANGUAGE_TRADITIONAL_CHINESE.equals(lang)) {
            localImages.add(2131623970);
            localImages.add(2131623976);
            localImages.add(2131623960);
            localImages.add(2131623985);
            localImages.add(2131623989);
            localImages.add(2131623988);
            localImages.add(2131623965);
            localImages.add(2131623992);
            localImages.add(2131623979);
            localImages.add(2131623984);
            localImages.add(2131623981);
        } else if (Constants.LANGUAGE_SIMPLIFIED_CHINESE.equals(lang)) {
            localImages.add(2131623970);
            localImages.add(2131623975);
            localImages.add(2131623960);
            localImages.add(2131623985);
            localImages.add(2131623989);
            localImages.add(2131623987);
            localImages.add(2131623965);
            localImages.add(2131623991);
            localImages.add(2131623978);
            localImages.add(2131623983);
            localImages.add(2131623981);
        } else {
            localImages.add(2131623970);
            localImages.add(2131623974);
            localImages.add(2131623960);
            localImages.add(2131623985);
            localImages.add(2131623989);
            localImages.add(2131623986);
            localImages.add(2131623965);
            localImages.add(2131623990);
            localImages.add(2131623977);
            localImages.add(2131623982);
            localImages.add(2131623981);
        }

        convenientBanner.j(new a_2<BannerImageHolder>()
        {
                               @Override
                               public BannerImageHolder a()
                               {
                                   return new BannerImageHolder();
                               }
                           },
                localImages)
                .h(new int[]{
                        2131624026,
                        2131624027
                })
                .i(ConvenientBanner.b_2.ALIGN_PARENT_LEFT).g(this).k(5000L);

        tabLayout = view.findViewById(2131296936);
        viewPager = view.findViewById(2131296935);

        // Make tab titles
        tabTitles = new ArrayList<>();
        tabTitles.add(A0(2131822791));
        tabTitles.add(A0(2131820592));

        // Make tab content
        fragments = new ArrayList<>();
        fragments.add(new PopularServicesFragment());
        fragments.add(new AllServicesFragment());

        // Set tab properties
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Tabs are added by hand here; setupWithViewPager below then rebuilds them from the
        // adapter titles.
        tabLayout.c(tabLayout.w().q(tabTitles.get(0)));
        tabLayout.c(tabLayout.w().q(tabTitles.get(1)));

        pagerAdapter = new TabPagerAdapter(this.e0(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);

        // Connect tab layout and view content
        tabLayout.setupWithViewPager(viewPager);

        // Set up custom tab style
        for (int i = 0; i < pagerAdapter.e(); i++) {
            TabLayout.g_2 tab = tabLayout.v(i);
            tab.m(2131493129);

            TextView title = tab.d().findViewById(R.id.title);
            title.setText(tabTitles.get(i));

            if (i == 0) {
                title.setSelected(true);
                title.setTextColor(Color.WHITE);
                tab.d().setBackgroundResource(AppUtil.getSelectedTabBackground(f0(), AppUtil.TAB_FIRST));
            } else {
                title.setSelected(false);
                title.setTextColor(u0().getColor(AppUtil.getUnselectedTabTextColor(f0())));
                tab.d().setBackgroundResource(AppUtil.getUnselectedTabBackground(f0(), AppUtil.TAB_SECOND));
            }
        }

        tabLayout.setOnTabSelectedListener(new TabLayout.d_2() {
            @Override
            public void b(TabLayout.g_2 tab) {
                TextView title = tab.d().findViewById(R.id.title);

                title.setSelected(true);
                title.setTextColor(Color.WHITE);
                final int index = tab.f();

                if (index == 0) {
                    tab.d().setBackgroundResource(AppUtil.getSelectedTabBackground(f0(), AppUtil.TAB_FIRST));
                    // A pending language or tab-switch flag swallows one analytics event and is
                    // then cleared.
                    if (getLanguageChanged()) {
                        setLanguageChanged(false);
                    } else {
                        EventLogger.log(Constants.EVENT_POPULAR_TAB);
                    }
                } else {
                    tab.d().setBackgroundResource(AppUtil.getSelectedTabBackground(f0(), AppUtil.TAB_SECOND));
                    if (getLanguageChanged()) {
                        setLanguageChanged(false);
                    } else {
                        EventLogger.log(Constants.EVENT_ALL_SERVICES_TAB);
                    }
                }

                // Keeps the pager in step with the tab chosen.
                viewPager.setCurrentItem(index);
            }

            @Override
            public void c(TabLayout.g_2 tab) {
                TextView title = tab.d().findViewById(R.id.title);

                title.setSelected(false);
                title.setTextColor(u0().getColor(AppUtil.getUnselectedTabTextColor(f0())));

                final int index = tab.f();
                if (index == 0) {
                    tab.d().setBackgroundResource(AppUtil.getUnselectedTabBackground(f0(), AppUtil.TAB_FIRST));
                } else {
                    tab.d().setBackgroundResource(AppUtil.getUnselectedTabBackground(f0(), AppUtil.TAB_SECOND));
                }
            }

            @Override
            public void a(TabLayout.g_2 tab)
            {
            }
        });

        return view;
    }
}

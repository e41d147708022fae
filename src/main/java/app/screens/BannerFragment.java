package app.screens;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valneren.commonlistpage.models.Banner;

import hk.gov.valneren.mobileapps.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.common.Navigator;
import app.navigation.AppConfig;
import app.navigation.BannerViewFactory;
import app.navigation.ScreenInfo;
import app.ui.TabPagerAdapter;
import app.util.AppSettings;
import app.util.UrlPinger;
import banner.BannerPager;
import banner.ViewFactory;

/**
 * Home screen: an auto-scrolling banner whose item clicks are handled in onItemClick, above a
 * two-tab pager of popular and all services.
 */
public class BannerFragment extends BaseFragment implements BannerPager.OnItemClickListener
{

    /**
     * Static so the flag survives fragment re-creation. It suppresses the next tab-selection
     * hit count after a programmatic tab switch.
     */
    private static boolean languageChanged = false;
    private TabPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private List<Fragment> fragments;
    private List<String> tabTitles;
    private int containerId;
    private int bannerHeight;
    private List<Banner> banners;

    public static boolean getLanguageChanged() {
        return languageChanged;
    }

    /**
     * The container id goes into the arguments bundle so it survives re-creation; onCreate reads
     * it back.
     */
    public static BannerFragment newInstance(int containerId) {
        BannerFragment main = new BannerFragment();
        Bundle args = new Bundle();
        args.putInt("containerId", containerId);
        main.setArguments(args);
        return main;
    }

    public static void setLanguageChanged(boolean languageChanged) {
        BannerFragment.languageChanged = languageChanged;
    }

    /**
     * Banner click handler. Position is the index into the configured banners, so the landing of
     * the clicked banner is opened.
     */
    @Override
    public void onItemClick(final int position) {
        // position must be below banners.size(), or get throws. banners is only set once
        // onCreateView has run.
        Navigator.goToBanner(getActivity(), banners.get(position));
    }

    /**
     * Selects the popular tab (0) or the all services tab (1).
     */
    public void switchTab(int index) {
        // Call only after onCreateView has set tabLayout. An index other than 0 or 1 gives a null
        // tab, and select then throws. Selecting sends a hit count unless languageChanged is set
        // first.
        tabLayout.getTabAt(index).select();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, containerId stays 0.
        if (this.getArguments() != null) {
            this.containerId = this.getArguments().getInt("containerId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        loadData();

        View view = inflater.inflate(R.layout.fragment_main, container, false);

        BannerPager<Banner> convenientBanner = view.findViewById(R.id.convenientBanner);
        // The cast requires the banner's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) convenientBanner.getLayoutParams();

        // Banner height depends on the device type and orientation
        appSettings = new ScreenInfo(getActivity());
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        // Banner heights are in dp and converted to pixels below; for example 160 dp on a
        // 2.0-density screen is 320 px. Unmatched devices fall back to the phone height of 160.
        if (appSettings.isLargeScreen() && landscape) {
            bannerHeight = 350;
        } else if (appSettings.isLargeScreen()) {
            bannerHeight = 200;
        } else if (appSettings.isSixInch() || appSettings.isFiveAndHalfInch()) {
            bannerHeight = 160;
        } else if (appSettings.isCompactScreen()) {
            bannerHeight = 140;
        } else {
            bannerHeight = 160;
        }

        // Adding 0.5f rounds to the nearest pixel instead of truncating. For example, 140 dp at
        // density 2.625 is 367.5, which becomes 368 px.
        layoutParams.height = (int) (bannerHeight * getResources().getDisplayMetrics().density + 0.5f);
        convenientBanner.setLayoutParams(layoutParams);

        // Banners of the downloaded configuration; each page is drawn by a BannerViewFactory.
        banners = Arrays.asList(AppConfig.banners);

        // banners above is a fixed-size view of AppConfig.banners. A null array throws there; an
        // empty one gives a banner with no pages.
        convenientBanner.setPages(new BannerPager.FactoryCreator<Banner>()
        {
                               @Override
                               public ViewFactory<Banner> create()
                               {
                                   return new BannerViewFactory();
                               }
                           },
                banners)
                .setPageIndicator(new int[]{
                        R.mipmap.ic_page_indicator,
                        R.mipmap.ic_page_indicator_focused
                })
                .setPageIndicatorAlign(Gravity.START).setOnItemClickListener(this).startTurning(5000L);

        tabLayout = view.findViewById(R.id.service_tab);
        viewPager = view.findViewById(R.id.service_pager);

        // Make tab titles
        tabTitles = new ArrayList<>();
        // Titles and fragments are matched by index, with 0 for popular and 1 for all services.
        // switchTab and the listener below rely on that order.
        tabTitles.add(getString(R.string.popular_services));
        tabTitles.add(getString(R.string.all_services));

        // Make tab content
        fragments = new ArrayList<>();
        fragments.add(ServicesMenuFragment.newInstance(ServicesMenuFragment.popularServicesType));
        fragments.add(ServicesMenuFragment.newInstance(ServicesMenuFragment.allServicesType));

        // Set tab properties
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Tabs are added by hand here; setupWithViewPager below then rebuilds them from the
        // adapter titles.
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(0)));
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(1)));

        pagerAdapter = new TabPagerAdapter(this.getChildFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);

        // Connect tab layout and view content
        tabLayout.setupWithViewPager(viewPager);

        // Set up custom tab style
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            // These tabs come from setupWithViewPager, one per adapter page. tab_item must contain
            // R.id.title, because both the loop and the listener look it up.
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_item);

            TextView title = tab.getCustomView().findViewById(R.id.title);
            title.setText(tabTitles.get(i));

            // Tab 0 starts out styled as selected because the pager opens on page 0. The listener
            // only restyles tabs on later changes.
            if (i == 0) {
                title.setSelected(true);
                title.setTextColor(Color.WHITE);
                tab.getCustomView().setBackgroundResource(AppSettings.getThemeImageRes(getContext(), AppSettings.UNSET));
            } else {
                title.setSelected(false);
                title.setTextColor(getResources().getColor(AppSettings.getThemeTextColorRes(getContext())));
                tab.getCustomView().setBackgroundResource(AppSettings.getThemeSelectorRes(getContext(), AppSettings.DEFAULT_MODE));
            }
        }

        // This is set after setupWithViewPager and after the initial styling, so the first
        // selection sends no hit count.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView title = tab.getCustomView().findViewById(R.id.title);

                title.setSelected(true);
                title.setTextColor(Color.WHITE);
                final int index = tab.getPosition();

                // A selected tab takes the theme image and an unselected one the theme selector.
                // Tab 0 passes UNSET and tab 1 DEFAULT_MODE, matching the initial styling above.
                if (index == 0) {
                    tab.getCustomView().setBackgroundResource(AppSettings.getThemeImageRes(getContext(), AppSettings.UNSET));
                    // A pending language or tab-switch flag swallows one hit count and is then
                    // cleared.
                    if (getLanguageChanged()) {
                        setLanguageChanged(false);
                    } else {
                        UrlPinger.pingUrl(AppConfig.popServUrl);
                    }
                } else {
                    tab.getCustomView().setBackgroundResource(AppSettings.getThemeImageRes(getContext(), AppSettings.DEFAULT_MODE));
                    if (getLanguageChanged()) {
                        setLanguageChanged(false);
                    } else {
                        UrlPinger.pingUrl(AppConfig.allServUrl);
                    }
                }

                // Keeps the pager in step with the tab chosen.
                viewPager.setCurrentItem(index);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView title = tab.getCustomView().findViewById(R.id.title);

                title.setSelected(false);
                title.setTextColor(getResources().getColor(AppSettings.getThemeTextColorRes(getContext())));

                final int index = tab.getPosition();
                if (index == 0) {
                    tab.getCustomView().setBackgroundResource(AppSettings.getThemeSelectorRes(getContext(), AppSettings.UNSET));
                } else {
                    tab.getCustomView().setBackgroundResource(AppSettings.getThemeSelectorRes(getContext(), AppSettings.DEFAULT_MODE));
                }
            }

            // Does nothing, so tapping the current tab sends no hit count and keeps the page.
            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {
            }
        });

        return view;
    }
}

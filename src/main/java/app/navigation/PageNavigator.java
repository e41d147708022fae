/*
 * Keeps the navigation flags in one process-wide instance and opens pages inside
 * R.id.main_container of MainActivity. Each open method builds its fragment with the container id
 * and a new BannerFragment and replaces the container content. It adds the transaction to the back
 * stack under the fragment class's toString, then looks up the action bar title with that same
 * string. The open methods only set flags and never clear them. For example, after openZalnoNex
 * fullScreen stays true until setFullScreen(false) is called. Only getInstance is synchronized;
 * reads and writes of the flags are not.
 */
package app.navigation;

import androidx.fragment.app.Fragment;

import app.zalnonex.ZalnoNexDisclaimerFragment;
import app.officehours.FifthPageFragment;
import app.par.ReceiptFragment;
import app.par.ParStartPageFragment;
import app.screens.BannerFragment;
import app.waittime.WaitTimeReminderFragment;

import hk.gov.valneren.mobileapps.MainActivity;
import hk.gov.valneren.mobileapps.MobileBaseActivity;
import hk.gov.valneren.mobileapps.R;

/**
 * Process-wide holder of navigation flags. Each open method sets the flags first and then shows
 * its page in R.id.main_container, so code reacting to the new page reads the updated flags.
 */
public class PageNavigator {


    /**
     * The single instance, created on the first getInstance call.
     */
    private static PageNavigator openFirstPage = null;
    private boolean active = false;
    private boolean gridMode = false;
    private boolean listMode = false;
    private boolean fullScreen = false;
    private boolean compact = false;

    private PageNavigator() {

    }

    public static PageNavigator getInstance() {
        // Locking on the class makes concurrent first calls share one instance instead of each
        // creating its own.
        synchronized (PageNavigator.class) {
            if (openFirstPage == null) {
                openFirstPage = new PageNavigator();
            }
            return openFirstPage;
        }
    }

    public boolean getActive() {
        return active;
    }


    public boolean getFullScreen() {
        return fullScreen;
    }

    public boolean getGridMode() {
        return gridMode;
    }

    public boolean getListMode() {
        return listMode;
    }

    public void openWaitTime(MainActivity activity, boolean isAoeAlert) {
        setActive(true);
        // Class.toString gives "class " followed by the full class name; this string serves as
        // both the back stack name and the key for the title lookup.
        String tag = WaitTimeReminderFragment.class.toString();
        WaitTimeReminderFragment waitTimeFragment = WaitTimeReminderFragment.newInstance(R.id.main_container, new BannerFragment());
        // commit() schedules the transaction, so the action bar below is updated before the new
        // fragment is actually attached.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, waitTimeFragment).addToBackStack(tag).commit();
        activity.setupActionBar(MobileBaseActivity.getClassTitle(tag), true);
    }

    public void openZalnoNex(MainActivity activity) {
        setActive(true);
        // The only method that sets fullScreen; none of the other open methods changes it.
        setFullScreen(true);
        String tag = ZalnoNexDisclaimerFragment.class.toString();
        ZalnoNexDisclaimerFragment zalnoNexFragment = ZalnoNexDisclaimerFragment.newInstance(R.id.main_container, new BannerFragment());
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, zalnoNexFragment).addToBackStack(tag).commit();
        activity.setupActionBar(MobileBaseActivity.getClassTitle(tag), true);
    }


    public void setActive(boolean active) {
        this.active = active;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setGridMode(boolean gridMode) {
        this.gridMode = gridMode;
    }


    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    public void setListMode(boolean listMode) {
        this.listMode = listMode;
    }

    public void openParStart(MainActivity activity) {
        setActive(true);
        setGridMode(true);
        // openParStart sets compact to false and openParScan sets it to true; both leave gridMode
        // true afterwards.
        setCompact(false);
        String tag = ParStartPageFragment.class.toString();
        ParStartPageFragment parStartPageFragment = ParStartPageFragment.newInstance(R.id.main_container, new BannerFragment());
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, parStartPageFragment).addToBackStack(ParStartPageFragment.class.toString()).commit();
        activity.setupActionBar(MobileBaseActivity.getClassTitle(tag), true);
    }

    public void openParScan(MainActivity activity) {
        setActive(true);
        setGridMode(true);
        setCompact(true);
        String tag = ReceiptFragment.class.toString();
        ReceiptFragment parScanFragment = ReceiptFragment.newInstance(R.id.main_container, new BannerFragment());
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, parScanFragment).addToBackStack(ReceiptFragment.class.toString()).commit();
        activity.setupActionBar(MobileBaseActivity.getClassTitle(tag), true);
    }

    public void openFifthPage(MainActivity activity) {
        setActive(true);
        String tag = FifthPageFragment.class.toString();
        FifthPageFragment fifthPageFragment = FifthPageFragment.newInstance(R.id.main_container, new BannerFragment());
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fifthPageFragment).addToBackStack(tag).commit();
        // The only open method that passes false as the second argument to setupActionBar.
        activity.setupActionBar(MobileBaseActivity.getClassTitle(tag), false);
    }

    /**
     * Shows the all services tab of the home screen when the home screen is the current page.
     */
    public void openMenu(MainActivity activity) {
        // The fragment now in the container. If it is null or any page other than BannerFragment,
        // the method does nothing.
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (page instanceof BannerFragment) {
            ((BannerFragment) page).switchTab(1);
        }
    }

}

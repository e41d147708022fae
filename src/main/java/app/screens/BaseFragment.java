/*
 * Sets the host activity's action bar and resets PageNavigator flags each time a subclass screen
 * resumes. onResume first runs redirectIfNeeded and then clears the active, grid and full-screen
 * flags. loadData runs from a subclass's onCreateView, which comes before onResume. If the active
 * flag is still set at that point, loadData reapplies the saved settings, and it then caches the
 * context.
 */
package app.screens;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.navigation.AppConfig;
import app.navigation.PageNavigator;
import app.navigation.ScreenInfo;
import app.officehours.AppInfoFragment;
import app.zalnonex.ZalnoNexResultFragment;
import app.util.AppSettings;
import hk.gov.valneren.entity.Setting;
import hk.gov.valneren.mobileapps.MainActivity;
import hk.gov.valneren.mobileapps.MobileBaseActivity;

public class BaseFragment extends Fragment {

    /**
     * Navigator whose flags this class reads and clears; subclasses also use it to open screens.
     */
    protected PageNavigator sessionManager = PageNavigator.getInstance();
    /**
     * Not set here; the list subclasses assign it in onCreateView before any row is drawn.
     */
    protected ScreenInfo appSettings;
    protected Context context;

    /**
     * Menu and home screens are left alone. Otherwise one pending list mode flag is used up
     * instead of setting the bar, and labelled web screens are skipped.
     */
    private void redirectIfNeeded() {
        // Screens are told apart by their Class.toString() text, so a subclass of a listed screen
        // does not match it.
        String className = getClass().toString();
        if ( !className.equals(ServicesMenuFragment.class.toString()) &&
                !className.equals(HomeFragment.class.toString()) ) {

            // A pending list mode flag is consumed instead of setting the bar, so the bar stays as
            // it is for that one resume.
            if ( sessionManager.getListMode() ) {
                sessionManager.setListMode(false);
            } else {
                if ( !className.equals(LabelledWebFragment.class.toString()) ) {
                    // these screens show their title without the up button
                    boolean showUpNavi = true;
                    if ( className.equals(BannerFragment.class.toString()) ||
                            className.equals(NotificationFragment.class.toString()) ||
                            className.equals(SettingsFragment.class.toString()) ||
                            className.equals(AppInfoFragment.class.toString()) ||
                            className.equals(ZalnoNexResultFragment.class.toString()) ) {
                        showUpNavi = false;
                    }
                    showPage(MobileBaseActivity.getClassTitle(getClass().toString()), showUpNavi);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        redirectIfNeeded();
        // loadData, called from onCreateView, has already read this flag by the time it is cleared
        // here.
        sessionManager.setActive(false);
        sessionManager.setGridMode(false);
        sessionManager.setFullScreen(false);
    }

    protected void loadData() {
        // A set active flag causes one reload of the stored settings, applied with
        // fontSizeOptionA. The flag is cleared so that a later call does not reload again.
        if ( sessionManager.getActive() ) {
            Setting setting = AppSettings.loadSettings(getContext());
            AppSettings.applySetting(getActivity(), setting, AppConfig.fontSizeOptionA);
            sessionManager.setActive(false);
        }

        context = getContext();
    }

    protected void showPage(String title, boolean showUp) {
        // MainActivity is checked first; a host activity of any other type leaves the action bar
        // unchanged.
        if ( getActivity() instanceof MainActivity ) {
            ((MainActivity)getActivity()).setupActionBar(title, showUp);
        } else
            if ( getActivity() instanceof MobileBaseActivity ) {
            ((MobileBaseActivity)getActivity()).setupActionBar(title, showUp);
        }
    }
}

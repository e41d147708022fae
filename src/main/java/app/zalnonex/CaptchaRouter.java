package app.zalnonex;

import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

/**
 * Routes the user back from a screen by reading the globally stored current page in
 * ZalnoNexConstants.defaultPage; it holds no state of its own.
 */
public class CaptchaRouter extends androidx.fragment.app.FragmentActivity {
    public static void routeToCurrentPage(androidx.fragment.app.FragmentActivity activity) {

        // Shared settings are stored in static fields, so every later call on ZalnoNexConstants below
        // depends on this assignment happening first.
        ZalnoNexConstants.prefs = PreferenceManager.getDefaultSharedPreferences(activity);

        ZalnoNexConstants.appSettings = new ZalnoNexUtils(activity.getBaseContext());
        ZalnoNexConstants.appSettings.applyLanguagePref(activity, ZalnoNexConstants.prefs);
        // A stored language value of 99 is the "not chosen yet" marker; only then is a language
        // set and the counters reset.
        if (ZalnoNexConstants.appSettings.getLanguagePref(ZalnoNexConstants.prefs) == 99) {
            ZalnoNexConstants.appSettings.initLanguageIfUnset(activity, ZalnoNexConstants.prefs);

            ZalnoNexConstants.appSettings.resetCounters();
        }


        // Any exception while building or committing a fragment drops to the fallback screen
        // instead of leaving the activity blank.
        try {
            if (ZalnoNexConstants.defaultPage == ZalnoNexUtils.ZalnoNexPage.ZalnoNexListStartPage) {
                showFallbackFragment(activity);
            } else if (ZalnoNexConstants.defaultPage == ZalnoNexUtils.ZalnoNexPage.ZalnoNexDisclaimer) {
                showFallbackFragment(activity);
            } else if (ZalnoNexConstants.defaultPage == ZalnoNexUtils.ZalnoNexPage.ZBarScannerFragment) {
                showFragment(ZalnoNexConstants.appSettings.createScannerFragment(), activity);
            } else if (ZalnoNexConstants.defaultPage == ZalnoNexUtils.ZalnoNexPage.ZalnoNexManualInput) {
                // Cancels the pending main callback so it cannot fire after the user has left this
                // page.
                ZalnoNexConstants.mainHandler.removeCallbacks(ZalnoNexConstants.mainRunnable);
                ZalnoNexUtils.hideKeyboard(activity);
                // Without a camera nothing is shown and the current fragment stays in place.
                if (ZalnoNexUtils.hasCamera(activity)) {
                    showFragment(ZalnoNexConstants.appSettings.createStartPageFragment(), activity);
                }
            } else if (ZalnoNexConstants.defaultPage == ZalnoNexUtils.ZalnoNexPage.ZalnoNexCaptcha) {
                ZalnoNexConstants.timerHandler.removeCallbacks(ZalnoNexConstants.timerRunnable);
                // A retry count of -1 sends the user to the start page; any other value goes back
                // one step.
                if (ZalnoNexConstants.retryCount == -1) {
                    if (ZalnoNexUtils.hasCamera(activity)) {
                        showFragment(ZalnoNexConstants.appSettings.createStartPageFragment(), activity);
                    }
                } else {
                    popOrFinish(activity);
                }
            } else if (ZalnoNexConstants.defaultPage == ZalnoNexUtils.ZalnoNexPage.ZalnoNexResult) {
                ZalnoNexConstants.networkHandler.removeCallbacks(ZalnoNexConstants.networkRunnable);
                // PROTOTYPE builds go back one step; other builds go to manual input when flag1 is
                // 1, otherwise to the start page.
                if (ZalnoNexConstants.displayType == ZalnoNexUtils.Environment2.PROTOTYPE) {
                    popOrFinish(activity);
                } else {
                    if (ZalnoNexConstants.flag1 == 1) {
                        showFragment(ZalnoNexConstants.appSettings.createManualInputFragment(), activity);
                    } else {
                        showFragment(ZalnoNexConstants.appSettings.createStartPageFragment(), activity);
                    }
                }
            }
        } catch(Exception ex) {
            showFallbackFragment(activity);
        }
    }

    /**
     * Replaces the container content and adds the change to the back stack with no name, so back
     * returns to the previous fragment.
     */
    private static void showFragment(Fragment f, androidx.fragment.app.FragmentActivity activity) {
        activity.K()
                .l()
                .q(ZalnoNexConstants.containerId, f)
                .g(null)
                .i();
    }

    /**
     * Closes the activity when the back stack is empty, otherwise pops the top entry.
     */
    private static void popOrFinish(androidx.fragment.app.FragmentActivity activity) {
        if (activity.K().l0() == 0) {
            activity.finish();
        } else {
            activity.K().T0();
        }
    }

    /**
     * Shows the stored caller fragment under its tag; when none is stored, the activity closes.
     */
    public static void showFallbackFragment(androidx.fragment.app.FragmentActivity activity) {
        if (ZalnoNexConstants.callerFragment != null) {
            activity.K()
                    .l()
                    .q(ZalnoNexConstants.containerId, ZalnoNexConstants.callerFragment)
                    .g(ZalnoNexConstants.callerFragmentTag)
                    .i();
        } else {
            activity.finish();
        }
    }

}

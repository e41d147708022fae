/*
 * Before choosing a screen, routeToCurrentPage rebuilds AppConfig.prefs and AppConfig.appSettings
 * and reapplies the language setting, because the branches below read both. It then cancels the
 * pending Runnable tied to the current page. Next it replaces the fragment in
 * AppConfig.containerId, pops the back stack, or finishes the activity; a page value with no
 * matching branch does nothing. Any exception on the way falls back to showFallbackFragment.
 */
package app.zalnonex;

import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

/**
 * Routes the user back from a screen by reading the globally stored current page in
 * AppConfig.defaultPage; it holds no state of its own.
 */
public class CaptchaRouter extends androidx.fragment.app.FragmentActivity {
    public static void routeToCurrentPage(androidx.fragment.app.FragmentActivity activity) {

        // Shared settings are stored in static fields, so every later call on AppConfig below
        // depends on this assignment happening first.
        AppConfig.prefs = PreferenceManager.getDefaultSharedPreferences(activity);

        // A new ZalnoNexUtils replaces AppConfig.appSettings on every call.
        AppConfig.appSettings = new ZalnoNexUtils(activity.getBaseContext());
        AppConfig.appSettings.applyLanguagePref(activity, AppConfig.prefs);
        // Only when the stored language value is 99 does it also initialise the language and reset
        // the pending counts.
        if (AppConfig.appSettings.getLanguagePref(AppConfig.prefs) == 99) {
            AppConfig.appSettings.initLanguageIfUnset(activity, AppConfig.prefs);

            AppConfig.appSettings.resetPendingCounts();
        }


        try {
            // The list start page and the disclaimer both go straight to the fallback screen.
            if (AppConfig.defaultPage == ZalnoNexUtils.ZalnoNexPage.ZalnoNexListStartPage) {
                showFallbackFragment(activity);
            } else if (AppConfig.defaultPage == ZalnoNexUtils.ZalnoNexPage.ZalnoNexDisclaimer) {
                showFallbackFragment(activity);
            } else if (AppConfig.defaultPage == ZalnoNexUtils.ZalnoNexPage.ZBarScannerFragment) {
                showFragment(AppConfig.appSettings.createStartPageFragment(), activity);
            } else if (AppConfig.defaultPage == ZalnoNexUtils.ZalnoNexPage.ZalnoNexManualInput) {
                AppConfig.mainHandler.removeCallbacks(AppConfig.mainRunnable);
                ZalnoNexUtils.hideKeyboard(activity);
                // Without a camera this branch shows nothing, so the current screen stays in
                // place.
                if (ZalnoNexUtils.hasCamera(activity)) {
                    showFragment(AppConfig.appSettings.createStartPageFragment(), activity);
                }
            } else if (AppConfig.defaultPage == ZalnoNexUtils.ZalnoNexPage.ZalnoNexCaptcha) {
                AppConfig.timerHandler.removeCallbacks(AppConfig.timerRunnable);
                // A retryCount of -1 sends the user to the start page when a camera exists; any
                // other value steps back one screen.
                if (AppConfig.retryCount == -1) {
                    if (ZalnoNexUtils.hasCamera(activity)) {
                        showFragment(AppConfig.appSettings.createStartPageFragment(), activity);
                    }
                } else {
                    popOrFinish(activity);
                }
            } else if (AppConfig.defaultPage == ZalnoNexUtils.ZalnoNexPage.ZalnoNexResult) {
                AppConfig.networkHandler.removeCallbacks(AppConfig.networkRunnable);
                // In PROTOTYPE the result screen only steps back; elsewhere, flag1 == 1 picks the
                // manual-input fragment and any other value picks the start page.
                if (AppConfig.environment == ZalnoNexUtils.Environment.PROTOTYPE) {
                    popOrFinish(activity);
                } else {
                    if (AppConfig.flag1 == 1) {
                        showFragment(AppConfig.appSettings.createManualInputFragment(), activity);
                    } else {
                        showFragment(AppConfig.appSettings.createStartPageFragment(), activity);
                    }
                }
            }
        } catch(Exception ex) {
            showFallbackFragment(activity);
        }
    }

    /**
     * Replaces whatever is in containerId and records the change on the back stack under no name,
     * so Back returns to the previous fragment.
     */
    private static void showFragment(Fragment f, androidx.fragment.app.FragmentActivity activity) {
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(AppConfig.containerId, f)
                .addToBackStack(null)
                .commit();
    }

    private static void popOrFinish(androidx.fragment.app.FragmentActivity activity) {
        // With an empty back stack there is nothing to pop, so the activity is closed instead.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            activity.finish();
        } else {
            activity.getSupportFragmentManager().popBackStack();
        }
    }

    public static void showFallbackFragment(androidx.fragment.app.FragmentActivity activity) {
        // Reuses the stored caller fragment instance under its tag; when none is stored, the
        // activity finishes.
        if (AppConfig.callerFragment != null) {
            activity.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(AppConfig.containerId, AppConfig.callerFragment)
                    .addToBackStack(AppConfig.callerFragmentTag)
                    .commit();
        } else {
            activity.finish();
        }
    }

}

/*
 * Handles the back action for a multi-page flow whose state lives in static ParState fields.
 * backClickedHandle rebuilds the shared preferences and session on each call. It clears the
 * session when the stored status code is 99. It then reads ParState.currentPage and cancels that
 * page's pending runnable before choosing where to go. Most pages replace the fragment in
 * ParState.containerId, while prototype mode and some results pop the back stack or finish the
 * activity. Any exception during navigation falls back to startCallerFragment.
 */
package com.valneren.immdlibpar;

import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class ExternalInterface extends FragmentActivity {

    /**
     * Each call adds an unnamed back-stack entry, so popFragmentOrFinish later pops these entries
     * before it ever finishes the activity.
     */
    private static void showFragment(Fragment fragment, FragmentActivity activity) {
        activity.getSupportFragmentManager().beginTransaction().replace(ParState.containerId, fragment).addToBackStack(null).commit();
    }

    /**
     * With nothing on the back stack the activity finishes; otherwise only the top entry is
     * popped, asynchronously.
     */
    private static void popFragmentOrFinish(FragmentActivity activity) {
        if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
            activity.finish();
        } else {
            activity.getSupportFragmentManager().popBackStack();
        }
    }

    public static void backClickedHandle(FragmentActivity activity) {
        // The preferences and a fresh session overwrite whatever ParState held, and both must be
        // in place before readStatusCode reads them.
        ParState.prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        ParState.session = new ParSession(activity.getBaseContext());
        ParState.session.initialise(activity, ParState.prefs);
        if (ParState.session.readStatusCode(ParState.prefs) == 99) {
            ParState.session.resetState(activity, ParState.prefs);
            ParState.session.clearSession();
        }

        try {
            // Going back from the start page returns to the caller's fragment, or finishes the
            // activity if there is none.
            if (ParState.currentPage == ParSession.ParPage.PARListStartPage) {
                startCallerFragment(activity);
            } else if (ParState.currentPage == ParSession.ParPage.PARDisclaimer) {
                showFragment(ParState.session.disclaimerFragment(), activity);
            } else if (ParState.currentPage == ParSession.ParPage.ZBarScannerFragment) {
                showFragment(ParState.session.zbarScannerFragment(), activity);
            } else if (ParState.currentPage == ParSession.ParPage.PARManualInput) {
                // Removing the posted runnable stops it from running after this page has been
                // left.
                ParState.manualInputHandler.removeCallbacks(ParState.manualInputRunnable);
                ParSession.hideKeyboard(activity);
                // When isReadyToProceed is false nothing is shown and the current page stays.
                if (ParSession.isReadyToProceed(activity)) {
                    showFragment(ParState.session.manualInputFragment(), activity);
                }
            } else if (ParState.currentPage == ParSession.ParPage.PARCaptcha) {
                ParState.captchaHandler.removeCallbacks(ParState.captchaRunnable);
                // A captchaResultCode of -1 goes to manual input; any other value pops back or
                // finishes.
                if (ParState.captchaResultCode == -1) {
                    if (ParSession.isReadyToProceed(activity)) {
                        showFragment(ParState.session.manualInputFragment(), activity);
                    }
                } else {
                    popFragmentOrFinish(activity);
                }
            } else if (ParState.currentPage == ParSession.ParPage.PARConformation) {
                ParState.confirmationHandler.removeCallbacks(ParState.confirmationRunnable);
                // Prototype mode pops the back stack instead of rebuilding an earlier page.
                if (ParState.mode == ParSession.ParMode.PROTOTYPE) {
                    popFragmentOrFinish(activity);
                } else if (ParState.lastStep == ParSession.ParStep.PARCaptcha) {
                    if (ParState.flowType == 1) {
                        ParState.skipManualInput = true;
                        // Flag 0 pops the entries above the one named "PARManualInput" and keeps
                        // that entry on top. If no such entry exists, the call returns false and
                        // the captcha page is shown instead.
                        if (!activity.getSupportFragmentManager().popBackStackImmediate("PARManualInput", 0)) {
                            showFragment(ParState.session.captchaFragment(), activity);
                        }
                    } else {
                        showFragment(ParState.session.manualInputFragment(), activity);
                    }
                } else if (ParState.lastStep == ParSession.ParStep.PARManualInput) {
                    // Same as the captcha branch, but without a "PARManualInput" entry the manual
                    // input page is rebuilt.
                    ParState.skipManualInput = true;
                    if (!activity.getSupportFragmentManager().popBackStackImmediate("PARManualInput", 0)) {
                        showFragment(ParState.session.manualInputFragment(), activity);
                    }
                } else {
                    showFragment(ParState.session.manualInputFragment(), activity);
                }
            } else if (ParState.currentPage == ParSession.ParPage.PARResult) {
                ParState.resultHandler.removeCallbacks(ParState.resultRunnable);
                if (ParState.mode == ParSession.ParMode.PROTOTYPE) {
                    popFragmentOrFinish(activity);
                } else if (ParState.flowType == 1) {
                    showFragment(ParState.session.captchaFragment(), activity);
                } else {
                    showFragment(ParState.session.manualInputFragment(), activity);
                }
            } else if (ParState.currentPage == ParSession.ParPage.FVResult) {
                ParState.fvResultHandler.removeCallbacks(ParState.fvResultRunnable);
                if (ParState.mode == ParSession.ParMode.PROTOTYPE) {
                    popFragmentOrFinish(activity);
                } else if (ParState.flowType == 1) {
                    showFragment(ParState.session.captchaFragment(), activity);
                } else {
                    showFragment(ParState.session.manualInputFragment(), activity);
                }
            }
        } catch (Exception e) {
            // Any exception while navigating returns to the caller fragment, or finishes the
            // activity when there is none.
            startCallerFragment(activity);
        }
    }

    public static void startCallerFragment(FragmentActivity activity) {
        // The caller fragment is put back under ParState.callerBackStackName; without a caller
        // fragment the activity finishes.
        if (ParState.callerFragment != null) {
            activity.getSupportFragmentManager().beginTransaction().replace(ParState.containerId, ParState.callerFragment).addToBackStack(ParState.callerBackStackName).commit();
        } else {
            activity.finish();
        }
    }

}

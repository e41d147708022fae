/*
 * Decides where the back action leads in a flow of fragments whose state lives in static AppConfig
 * fields. handleBackClicked refreshes AppConfig.prefs and AppConfig.serviceApi and reapplies the
 * stored language. It then picks a destination from currentPage together with environment,
 * inputMode, lastInputPage, scanStartEnabled and resultCode. A destination is pushed with
 * showFragment or showStartFragment, or the back stack is popped through popBackOrFinish. Leaving
 * the captcha page also starts a release request through submitCheckout.
 */
package app.par;

import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParFlowActivity extends FragmentActivity implements JsonResultListener<String> {
	/**
	 * Overwrites AppConfig.prefs and AppConfig.serviceApi on each call, so later code sees these
	 * new instances.
	 */
	public static void handleBackClicked(FragmentActivity a) {
		ParUtils.logInfo("PAR", "backClickedHandle");
		AppConfig.prefs = PreferenceManager.getDefaultSharedPreferences(a);
		AppConfig.serviceApi = new ParUtils(a.getBaseContext());
		AppConfig.serviceApi.applyStoredLanguage(a, AppConfig.prefs);
		int langPrefVal = AppConfig.serviceApi.readLangPref(AppConfig.prefs);
		// Only the value 99 leads to initLanguageIfUnset and resetCounters; other values keep the
		// language applied above.
		if (langPrefVal == 99) {
			AppConfig.serviceApi.initLanguageIfUnset(a, AppConfig.prefs);
			AppConfig.serviceApi.resetCounters();
		}

		// Any exception while choosing or showing a destination falls back to showStartFragment.
		try {
			// Navigate back according to the page currently shown
			if (AppConfig.currentPage == ParUtils.PageId.PARListStartPage) {
				showStartFragment(a);
			} else if (AppConfig.currentPage == ParUtils.PageId.ZBarScannerStartPageFragment) {
				showStartFragment(a);
			} else if (AppConfig.currentPage == ParUtils.PageId.PARDisclaimer) {
				showFragment(AppConfig.serviceApi.newScannerFragment(), a);
			} else if (AppConfig.currentPage == ParUtils.PageId.ZBarScannerFragment) {
				showFragment(AppConfig.serviceApi.newScannerFragment(), a);
			} else if (AppConfig.currentPage == ParUtils.PageId.PARManualInput) {
				// The timeout callback is removed first so it cannot run after this page is left.
				AppConfig.timeoutHandler.removeCallbacks(AppConfig.timeoutRunnable);
				ParUtils.hideKeyboard(a);
				// Without a camera no fragment is shown; with one, scanStartEnabled picks the
				// scan-start page over the start page.
				if (ParUtils.hasCamera(a)) {
					if (AppConfig.scanStartEnabled) {
						showFragment(AppConfig.serviceApi.newScanStartFragment(), a);
					} else {
						showFragment(AppConfig.serviceApi.newStartPageFragment(), a);
					}
				}
			} else if (AppConfig.currentPage == ParUtils.PageId.PARCaptcha) {
				AppConfig.timerHandler.removeCallbacks(AppConfig.timerRunnable);
				// The release request is sent before navigating, whatever resultCode holds.
				submitCheckout(a);
				// resultCode -1 leads to a start page; any other value pops the back stack or
				// finishes the activity.
				if (AppConfig.resultCode == -1) {
					if (ParUtils.hasCamera(a)) {
						if (AppConfig.scanStartEnabled) {
							showFragment(AppConfig.serviceApi.newScanStartFragment(), a);
						} else {
							showFragment(AppConfig.serviceApi.newStartPageFragment(), a);
						}
					}
				} else {
					popBackOrFinish(a);
				}
			} else if (AppConfig.currentPage == ParUtils.PageId.PARConformation) {
				AppConfig.timeoutHandler.removeCallbacks(AppConfig.timeoutRunnable);
				// PROTOTYPE skips the input-page rules and goes back one step.
				if (AppConfig.environment == ParUtils.Environment.PROTOTYPE) {
					popBackOrFinish(a);
				} else if (AppConfig.lastInputPage == ParUtils.InputPage.PARCaptcha) {
					if (AppConfig.inputMode == 1) {
						AppConfig.returnToManualInput = true;
						// With flag 0 the pop stops at the entry named PARManualInput and keeps
						// it; false means no such entry exists, so a new fragment is pushed
						// instead.
						if (!a.getSupportFragmentManager().popBackStackImmediate("PARManualInput", 0)) {
							showFragment(AppConfig.serviceApi.newManualInputFragment(), a);
						}
					} else if (AppConfig.scanStartEnabled) {
						showFragment(AppConfig.serviceApi.newScanStartFragment(), a);
					} else {
						showFragment(AppConfig.serviceApi.newStartPageFragment(), a);
					}
				} else if (AppConfig.lastInputPage == ParUtils.InputPage.PARManualInput) {
					AppConfig.returnToManualInput = true;
					if (!a.getSupportFragmentManager().popBackStackImmediate("PARManualInput", 0)) {
						showFragment(AppConfig.serviceApi.newManualInputFragment(), a);
					}
				} else {
					// Any other last input page leads to a start page.
					if (AppConfig.scanStartEnabled) {
						showFragment(AppConfig.serviceApi.newScanStartFragment(), a);
					} else {
						showFragment(AppConfig.serviceApi.newStartPageFragment(), a);
					}
				}
			} else if (AppConfig.currentPage == ParUtils.PageId.PARResult) {
				AppConfig.timeoutHandler.removeCallbacks(AppConfig.timeoutRunnable);
				if (AppConfig.environment == ParUtils.Environment.PROTOTYPE) {
					popBackOrFinish(a);
				} else if (AppConfig.inputMode == 1) {
					// Unlike the confirmation page, this pushes a new manual input fragment
					// without popping to an existing one.
					showFragment(AppConfig.serviceApi.newManualInputFragment(), a);
				} else if (AppConfig.scanStartEnabled) {
					showFragment(AppConfig.serviceApi.newScanStartFragment(), a);
				} else {
					showFragment(AppConfig.serviceApi.newStartPageFragment(), a);
				}
			} else if (AppConfig.currentPage == ParUtils.PageId.FVResult) {
				// FVResult follows the same rules as PARResult.
				AppConfig.timeoutHandler.removeCallbacks(AppConfig.timeoutRunnable);
				if (AppConfig.environment == ParUtils.Environment.PROTOTYPE) {
					popBackOrFinish(a);
				} else if (AppConfig.inputMode == 1) {
					showFragment(AppConfig.serviceApi.newManualInputFragment(), a);
				} else if (AppConfig.scanStartEnabled) {
					showFragment(AppConfig.serviceApi.newScanStartFragment(), a);
				} else {
					showFragment(AppConfig.serviceApi.newStartPageFragment(), a);
				}
			}
		} catch (Exception e) {
			showStartFragment(a);
		}
	}

	private static void showFragment(Fragment fragment, FragmentActivity a) {
		FragmentTransaction transaction = a.getSupportFragmentManager().beginTransaction();
		transaction.replace(AppConfig.containerId, fragment);
		// The unnamed entry lets popBackOrFinish undo this step; commit runs asynchronously.
		transaction.addToBackStack(null);
		transaction.commit();
	}

	// Leaves the activity when there is nothing left on the back stack
	private static void popBackOrFinish(FragmentActivity a) {
		if (a.getSupportFragmentManager().getBackStackEntryCount() == 0) {
			a.finish();
		} else {
			// popBackStack is asynchronous, unlike the popBackStackImmediate calls above.
			a.getSupportFragmentManager().popBackStack();
		}
	}

	/**
	 * Builds a checkout id from uuidTimestamp and current millis, for example uuidTimestamp "D" at 1234
	 * ms gives "android_D_1234", then sends the release request.
	 */
	private static void submitCheckout(FragmentActivity a) {
		try {
			String releaseUrl = ParUtils.getServiceReleaseUrl(a);
			long convCou = System.currentTimeMillis();
			AppConfig.checkOutUuid = "android_" + AppConfig.uuidTimestamp + "_" + Long.toString(convCou);
			ParUtils.logInfo("CheckOutUUID", AppConfig.checkOutUuid);
			JSONObject args = new JSONObject();
			args.put(AppConfig.ticketKey, AppConfig.ticketId);
			args.put(AppConfig.egisRidKey, AppConfig.egisRid);
			args.put(AppConfig.immdRidKey, AppConfig.immdRid);
			args.put(AppConfig.sessionKey, AppConfig.sessionId);
			// The header carries only the ticketKey pair, while the body carries all four values.
			String argsHeader = ParUtils.newOnePairJson(AppConfig.ticketKey, AppConfig.ticketId).toString();
			ParUtils.logInfo("Release", argsHeader);
			// Completion goes to a new ParCaptchaFragment instance, and back navigation continues
			// without waiting for it.
			new ServiceReleaseTask(a, ParCaptchaFragment.newInstance()).execute(new String[]{releaseUrl, args.toString(), argsHeader});
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		}
	}

	public static void showStartFragment(FragmentActivity a) {
		// The same homeFragment instance is reused on each call; when it is null the activity
		// finishes.
		if (AppConfig.homeFragment != null) {
			FragmentTransaction ft = a.getSupportFragmentManager().beginTransaction();
			ft.replace(AppConfig.containerId, AppConfig.homeFragment);
			// Tagged with homeBackStackName so the entry can be found by name later.
			ft.addToBackStack(AppConfig.homeBackStackName);
			ft.commit();
		} else {
			a.finish();
		}
	}

	/**
	 * Clears AppConfig.releaseTask and does not read the result array.
	 */
	@Override
	public void onServiceReleaseComplete(JSONArray result) {
		try {
			ParUtils.logInfo("PAR", "onServiceReleaseComplete");
			AppConfig.releaseTask = null;
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		}
	}
}

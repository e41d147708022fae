package app.par;

import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParFlowActivity extends FragmentActivity implements JsonResultListener<String> {
	/**
	 * Handles the back action by current page. It reloads prefs and language first, then replaces
	 * the fragment or pops the stack.
	 */
	public static void handleBackClicked(FragmentActivity a) {
		ParUtils.logInfo("PAR", "backClickedHandle");
		AppConfig.prefs = PreferenceManager.getDefaultSharedPreferences(a);
		AppConfig.ServiceApi = new ParUtils(a.getBaseContext());
		AppConfig.ServiceApi.applyStoredLanguage(a, AppConfig.prefs);
		int langPrefVal = AppConfig.ServiceApi.readLangPref(AppConfig.prefs);
		// The counters are reset only when readLangPref returns 99.
		if (langPrefVal == 99) {
			AppConfig.ServiceApi.initLanguageIfUnset(a, AppConfig.prefs);
			AppConfig.ServiceApi.resetCounters();
		}

		try {
			// Navigate back according to the page currently shown
			if (AppConfig.currentPage == ParUtils.PageId.PARListStartPage) {
				showStartFragment(a);
			} else if (AppConfig.currentPage == ParUtils.PageId.ZBarScannerStartPageFragment) {
				showStartFragment(a);
			} else if (AppConfig.currentPage == ParUtils.PageId.PARDisclaimer) {
				showFragment(AppConfig.ServiceApi.newScannerFragment(), a);
			} else if (AppConfig.currentPage == ParUtils.PageId.ZBarScannerFragment) {
				showFragment(AppConfig.ServiceApi.newScannerFragment(), a);
			} else if (AppConfig.currentPage == ParUtils.PageId.PARManualInput) {
				// Removes the page's pending timeout before leaving, so it cannot fire after
				// navigation.
				AppConfig.manualHandler.removeCallbacks(AppConfig.manualTimeout);
				ParUtils.hideKeyboard(a);
				// On a device without a camera, nothing is shown from this page.
				if (ParUtils.hasCamera(a)) {
					if (AppConfig.scanStartEnabled) {
						showFragment(AppConfig.ServiceApi.newScanStartFragment(), a);
					} else {
						showFragment(AppConfig.ServiceApi.newStartPageFragment(), a);
					}
				}
			} else if (AppConfig.currentPage == ParUtils.PageId.PARCaptcha) {
				AppConfig.captchaHandler.removeCallbacks(AppConfig.captchaTimeout);
				// The release request is sent before navigating, whatever captchaErrorCode holds.
				submitCheckout(a);
				// Only -1 leads to a new start fragment. Any other code pops the back stack or
				// finishes the activity.
				if (AppConfig.captchaErrorCode == -1) {
					if (ParUtils.hasCamera(a)) {
						if (AppConfig.scanStartEnabled) {
							showFragment(AppConfig.ServiceApi.newScanStartFragment(), a);
						} else {
							showFragment(AppConfig.ServiceApi.newStartPageFragment(), a);
						}
					}
				} else {
					popBackOrFinish(a);
				}
			} else if (AppConfig.currentPage == ParUtils.PageId.PARConformation) {
				AppConfig.confirmHandler.removeCallbacks(AppConfig.confirmTimeout);
				// In PROTOTYPE, every result-type page just pops the stack, ignoring inputMode and
				// lastInputPage.
				if (AppConfig.environment == ParUtils.Environment.PROTOTYPE) {
					popBackOrFinish(a);
				} else if (AppConfig.lastInputPage == ParUtils.InputPage.PARCaptcha) {
					// inputMode 1 returns to manual input. Other values go to the scan start or
					// the start page.
					if (AppConfig.inputMode == 1) {
						AppConfig.manualInputPending = true;
						// Reuses the existing "PARManualInput" back stack entry when present. A
						// new fragment is created only if no entry has that tag.
						if (!a.getSupportFragmentManager().popBackStackImmediate("PARManualInput", 0)) {
							showFragment(AppConfig.ServiceApi.newManualInputFragment(), a);
						}
					} else if (AppConfig.scanStartEnabled) {
						showFragment(AppConfig.ServiceApi.newScanStartFragment(), a);
					} else {
						showFragment(AppConfig.ServiceApi.newStartPageFragment(), a);
					}
				} else if (AppConfig.lastInputPage == ParUtils.InputPage.PARManualInput) {
					AppConfig.manualInputPending = true;
					if (!a.getSupportFragmentManager().popBackStackImmediate("PARManualInput", 0)) {
						showFragment(AppConfig.ServiceApi.newManualInputFragment(), a);
					}
				} else {
					if (AppConfig.scanStartEnabled) {
						showFragment(AppConfig.ServiceApi.newScanStartFragment(), a);
					} else {
						showFragment(AppConfig.ServiceApi.newStartPageFragment(), a);
					}
				}
			} else if (AppConfig.currentPage == ParUtils.PageId.PARResult) {
				AppConfig.resultHandler.removeCallbacks(AppConfig.resultTimeout);
				if (AppConfig.environment == ParUtils.Environment.PROTOTYPE) {
					popBackOrFinish(a);
				} else if (AppConfig.inputMode == 1) {
					showFragment(AppConfig.ServiceApi.newManualInputFragment(), a);
				} else if (AppConfig.scanStartEnabled) {
					showFragment(AppConfig.ServiceApi.newScanStartFragment(), a);
				} else {
					showFragment(AppConfig.ServiceApi.newStartPageFragment(), a);
				}
			} else if (AppConfig.currentPage == ParUtils.PageId.FVResult) {
				AppConfig.fvResultHandler.removeCallbacks(AppConfig.fvResultTimeout);
				if (AppConfig.environment == ParUtils.Environment.PROTOTYPE) {
					popBackOrFinish(a);
				} else if (AppConfig.inputMode == 1) {
					showFragment(AppConfig.ServiceApi.newManualInputFragment(), a);
				} else if (AppConfig.scanStartEnabled) {
					showFragment(AppConfig.ServiceApi.newScanStartFragment(), a);
				} else {
					showFragment(AppConfig.ServiceApi.newStartPageFragment(), a);
				}
			}
		} catch (Exception e) {
			showStartFragment(a);
		}
	}

	/**
	 * Replaces the container and pushes an unnamed back stack entry, so named pops cannot target
	 * these entries.
	 */
	private static void showFragment(Fragment fragment, FragmentActivity a) {
		FragmentTransaction transaction = a.getSupportFragmentManager().beginTransaction();
		transaction.replace(AppConfig.fragmentContainer, fragment);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	// Leaves the activity when there is nothing left on the back stack
	private static void popBackOrFinish(FragmentActivity a) {
		if (a.getSupportFragmentManager().getBackStackEntryCount() == 0) {
			a.finish();
		} else {
			a.getSupportFragmentManager().popBackStack();
		}
	}

	/**
	 * Builds a checkout id from the device id and current millis, for example deviceId "D" at 1234
	 * ms gives "android_D_1234", then sends the release request.
	 */
	private static void submitCheckout(FragmentActivity a) {
		try {
			String releaseUrl = ParUtils.getServiceReleaseUrl(a);
			long convCou = System.currentTimeMillis();
			AppConfig.checkOutUuid = "android_" + AppConfig.deviceId + "_" + Long.toString(convCou);
			ParUtils.logInfo("CheckOutUUID", AppConfig.checkOutUuid);
			JSONObject args = new JSONObject();
			args.put(AppConfig.KEY_ONE, AppConfig.valueOne);
			args.put(AppConfig.KEY_TWO, AppConfig.valueTwo);
			args.put(AppConfig.KEY_THREE, AppConfig.valueThree);
			args.put(AppConfig.KEY_FOUR, AppConfig.valueFour);
			// The header carries only the KEY_ONE pair, while the body carries all four values.
			String argsHeader = ParUtils.newOnePairJson(AppConfig.KEY_ONE, AppConfig.valueOne).toString();
			ParUtils.logInfo("Release", argsHeader);
			// The listener is a fresh ParCaptchaFragment, so the release result goes to that
			// fragment, not to this activity.
			new ServiceReleaseTask(a, ParCaptchaFragment.newInstance()).execute(new String[]{releaseUrl, args.toString(), argsHeader});
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		}
	}

	public static void showStartFragment(FragmentActivity a) {
		if (AppConfig.startFragment != null) {
			FragmentTransaction ft = a.getSupportFragmentManager().beginTransaction();
			ft.replace(AppConfig.fragmentContainer, AppConfig.startFragment);
			// Tagged with startFragmentTag so the entry can be found by name later.
			ft.addToBackStack(AppConfig.startFragmentTag);
			ft.commit();
		} else {
			a.finish();
		}
	}

	@Override
	public void onReleaseResult(JSONArray result) {
		try {
			ParUtils.logInfo("PAR", "onServiceReleaseComplete");
			// Clears the stored task reference once a release completes.
			AppConfig.releaseTask = null;
		} catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		}
	}
}

/*
 * Builds the fragments that start a scan activity and route its result onward, plus a direct
 * tag-list entry. The factories store the caller's main fragment tag in a static field, and the
 * two scan factories also store the app ID there. The scan fragments read appId back when a result
 * arrives, and SmsRegistrationFragment pops back to MAIN_FRAGMENT_TAG. A factory must therefore
 * run before its fragment's result is handled, and each call overwrites the values from earlier
 * ones.
 */
package app.newtags;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.gettag.ActivityBindingFragment;
import app.gettag.DisclaimerFragment;
import app.result.ActivityResultData;

import com.zenlabex.tags.GetTagMenuFragment;
import com.zenlabex.tags.IDUQRCodeScanActivity;
import com.zenlabex.tags.MtagListFragment;
import com.zenlabex.tags.SmsRegScanActivity;

public class NewTagsFragments {

    public static class IduScanFragment extends ActivityBindingFragment {
        @Override
        public void handleActivityResult(ActivityBindingFragment parent, ActivityResultData result) {
            // On RESULT_OK the returned intent gets the appId extra, and its extras become the
            // disclaimer's arguments. Accepting the disclaimer hands those same arguments to
            // GetTagMenuFragment. Any other result code pops the parent's back stack.
            if (result.resultCode == Activity.RESULT_OK) {
                Intent returnedIntent = result.data;
                // set and add App ID to intent
                returnedIntent.putExtra("appId", getAppId());

                // Show the disclaimer before continuing
                parent.replaceFragment(new DisclaimerFragment(new DisclaimerFragment.OnDisclaimerListener() {
                    @Override
                    public void onAccept(DisclaimerFragment disclaimerFragment) {
                        disclaimerFragment.showFragment(new GetTagMenuFragment(), disclaimerFragment.getArguments());
                    }
                }), returnedIntent.getExtras());
            } else {
                parent.getParentFragmentManager().popBackStack();
            }
        }

        @Override
        public Intent getRequestIntent() {
            return new Intent(getActivity(), IDUQRCodeScanActivity.class);
        }
    }

    /**
     * volatile, so a value written by a factory is visible to whichever thread later reads it
     * through getAppId. It stays null until a scan factory runs.
     */
    private static volatile String appId;
    public static String getAppId() { return appId; }

    public static Fragment createIduScanFragment(int targetFragmentLayoutId, String mainFragmentTag, String appId) {
        //assign to global variable MainFragmentTag
        NewTagsFragments.setMainFragmentTag(mainFragmentTag);
        NewTagsFragments.appId = appId;
        IduScanFragment found =  new IduScanFragment();
        found.targetFragmentLayoutId = targetFragmentLayoutId;
        return found;
    }

    /**
     * Unlike the scan factories, this one leaves the static appId alone and passes the ID in the
     * fragment's "appId" argument instead.
     */
    public static Fragment createCaptureFragment(int targetFragmentLayoutId, String mainFragmentTag, String appId) {
        //assign to global variable MainFragmentTag
        NewTagsFragments.setMainFragmentTag(mainFragmentTag);
        MtagListFragment found =  new MtagListFragment();
        found.targetFragmentLayoutId = targetFragmentLayoutId;
        Bundle args = new Bundle();
        args.putString("appId", appId);
        found.setArguments(args);
        return found;
    }

    public static class SmsScanFragment extends ActivityBindingFragment {

        @Override
        public void handleActivityResult(ActivityBindingFragment parent, ActivityResultData result) {
            // Same flow as IduScanFragment, except the disclaimer leads to
            // SmsRegistrationFragment, which expects a "tagInfo" string among its arguments.
            if (result.resultCode == Activity.RESULT_OK) {
                Intent returnedIntent = result.data;
                // set and add App ID to intent
                returnedIntent.putExtra("appId", getAppId());

                // Show the disclaimer before continuing
                parent.replaceFragment(new DisclaimerFragment(new DisclaimerFragment.OnDisclaimerListener() {
                    @Override
                    public void onAccept(DisclaimerFragment disclaimerFragment) {
                        disclaimerFragment.showFragment(new SmsRegistrationFragment(), disclaimerFragment.getArguments());
                    }
                }), returnedIntent.getExtras());
            } else {
                parent.getParentFragmentManager().popBackStack();
            }
        }
        @Override
        public Intent getRequestIntent() {
            return new Intent(getActivity(), SmsRegScanActivity.class);
        }

    }

    public static Fragment createSmsScanFragment(int targetFragmentLayoutId, String mainFragmentTag, String appId) {
        //assign to global variable MainFragmentTag
        NewTagsFragments.setMainFragmentTag(mainFragmentTag);
        NewTagsFragments.appId = appId;
        SmsScanFragment found =  new SmsScanFragment();
        found.targetFragmentLayoutId = targetFragmentLayoutId;
        return found;
    }

    /**
     * Public and reassigned by every factory, so it keeps this default only until the first
     * factory call.
     */
    public static String MAIN_FRAGMENT_TAG = "NEWTAGS_MAIN_FRAGMENT_TAG";
    private static void setMainFragmentTag(String mainFragmentTag) {
        NewTagsFragments.MAIN_FRAGMENT_TAG = mainFragmentTag;
    }

}

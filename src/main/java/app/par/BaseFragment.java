/*
 * Defines the shared base for the app's screens, which are fragments shown in one container of a
 * host activity. On creation it rebuilds static settings in AppConfig: preferences, a new ParUtils
 * helper, the language and the profile. On resume it sends the page title to the host activity
 * when that activity is a ParTextListener. It also provides back-stack navigation helpers and
 * font-size-dependent text styling. AppConfig.serviceApi is assigned in onCreate, so navigateTo
 * only works after onCreate has run.
 */
package app.par;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valneren.immdlibpar.R;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseFragment extends Fragment {
    /**
     * Static and shared by every instance. Keys are Class.toString() values such as "class
     * app.par.QrScanFragment", and each maps to a localized title string.
     */
    public static Map<String,String> pageTitles = new HashMap<>();

    /**
     * Needs getContext(), so it is only valid while the fragment is attached. It rewrites all
     * eight entries on each call, so the titles follow the resources currently in effect.
     */
    private void initPageTitles() {
        pageTitles.put(ParStartPageFragment.class.toString(), getContext().getString(R.string.par_list_start_page_title));
        pageTitles.put(ParDisclaimerFragment.class.toString(), getContext().getString(R.string.par_txtAtionBarTitle2));
        pageTitles.put(QrScanFragment.class.toString(), getContext().getString(R.string.par_txtAtionBarTitle2)); // Use the same title as disclaimer
        pageTitles.put(ParManualInputFragment.class.toString(), getContext().getString(R.string.par_txtAtionBarTitle2));
        pageTitles.put(ParCaptchaFragment.class.toString(), getContext().getString(R.string.par_txtAtionBarTitle2));
        pageTitles.put(ParConfirmationFragment.class.toString(), getContext().getString(R.string.par_txtAtionBarTitle2));
        pageTitles.put(ParResultFragment.class.toString(), getContext().getString(R.string.par_txtAtionBarTitle2));
        pageTitles.put(FvResultFragment.class.toString(), getContext().getString(R.string.par_txtAtionBarTitle2));
    }

    public BaseFragment() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map is rebuilt on every resume. The lookup uses the runtime class, so a subclass
        // with no entry in the map passes null to the listener.
        initPageTitles();
        if (getActivity() instanceof ParTextListener) {
            ((ParTextListener) getActivity()).accept(pageTitles.get(this.getClass().toString()));
        }
    }

    /**
     * Reads the font size setting from the AppConfig.prefsName preferences. The large setting
     * applies the first resource id and the small setting the third. Any other stored value
     * applies the second. requestLayout makes the view measure again with the new text size.
     */
    public void applyTextAppearance(TextView targetView, int engResourceId, int simResourceId, int tradResourceId) {
        SharedPreferences prefs = getActivity().getSharedPreferences(AppConfig.prefsName, Context.MODE_PRIVATE);
        String lang = prefs.getString(AppConfig.fontSizeKey, AppConfig.fontSizeDefault);

        if (lang.equalsIgnoreCase(AppConfig.largeFontSize)) {
            targetView.setTextAppearance(getActivity(), engResourceId);
            targetView.requestLayout();
        } else if (lang.equalsIgnoreCase(AppConfig.smallFontSize)) {
            targetView.setTextAppearance(getActivity(), tradResourceId);
            targetView.requestLayout();
        } else {
            targetView.setTextAppearance(getActivity(), simResourceId);
            targetView.requestLayout();
        }
    }

    /**
     * Swaps the contents of AppConfig.containerId and records an unnamed back-stack entry, so
     * goBack can return to the previous screen. The commit runs asynchronously.
     */
    protected void replaceFragment(Fragment fragment) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        fragmentTransaction.replace(AppConfig.containerId, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Behaves like replaceFragment, except the back-stack entry carries backStackName, so it can
     * be found by name later.
     */
    protected void replaceFragmentWithBackStack(Fragment fragment, String backStackName) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();

        fragmentTransaction.replace(AppConfig.containerId, fragment);
        fragmentTransaction.addToBackStack(backStackName);
        fragmentTransaction.commit();
    }

    /**
     * Subclasses override this to supply the layout that onCreateView inflates.
     */
    protected int getLayoutResId() {
        return 0;
    }

    protected void navigateTo(String theView) {
        Intent intent = AppConfig.serviceApi.newViewIntent(theView);

        startActivity(intent);
    }

    /**
     * When the back stack is empty, the host activity is closed. Otherwise only the top entry is
     * popped.
     */
    protected void goBack() {
        FragmentManager fMgr = getFragmentManager();
        int count = fMgr.getBackStackEntryCount();

        if (count == 0) {
            getActivity().finish();
        } else {
            fMgr.popBackStack();
        }
    }

    public void showMainFragment() {
        // With no home fragment configured, leaving the home screen means closing the activity.
        if (AppConfig.homeFragment != null) {
            replaceFragmentNamed(AppConfig.homeFragment, AppConfig.homeBackStackName);
        } else {
            getActivity().finish();
        }
    }

    /**
     * Does the same as replaceFragmentWithBackStack, as a single chained call.
     */
    protected void replaceFragmentNamed(Fragment fragment, String name) {
        getFragmentManager().beginTransaction().replace(AppConfig.containerId, fragment).addToBackStack(name).commit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass instance overwrites these static AppConfig fields on creation, so the
        // most recently created fragment's activity supplies them.
        AppConfig.prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        AppConfig.serviceApi = new ParUtils(getActivity().getApplicationContext());

        AppConfig.serviceApi.applyStoredLanguage(getActivity(), AppConfig.prefs);

        // When readLangPref returns 99, the language is initialised and the counters are reset.
        // This happens before detectLanguage and readProfilePref below.
        if (AppConfig.serviceApi.readLangPref(AppConfig.prefs) == 99) {
            AppConfig.serviceApi.initLanguageIfUnset(getActivity(), AppConfig.prefs);
            AppConfig.serviceApi.resetCounters();
        }

        AppConfig.currentLanguage = AppConfig.serviceApi.detectLanguage();
        AppConfig.profile = AppConfig.serviceApi.readProfilePref(AppConfig.prefs);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        System.gc();
        Runtime.getRuntime().gc();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}

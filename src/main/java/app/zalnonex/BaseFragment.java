/*
 * Provides an abstract fragment base that, on creation, loads the default preferences and a fresh
 * ZalnoNexUtils into AppConfig, applies the stored language, and caches the device language code
 * and a profile count. On each resume it rebuilds a shared title map and sends the concrete
 * class's title to the activity if it implements StringCallback. Subclasses supply a layout
 * through getLayoutResId and navigate with helpers that replace the view at AppConfig.containerId,
 * pop the back stack, or finish the activity.
 */
package app.zalnonex;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valneren.immdlibevisa.R;

import app.waittime.StringCallback;

import java.util.HashMap;
import java.util.Map;

// Base fragment containing common functionality
public abstract class BaseFragment extends Fragment  {

    /**
     * Static and shared by every fragment; keys are Class.toString() values such as "class
     * app.zalnonex.HelpFragment", so lookups must use getClass().toString() in the same form.
     */
    public static Map<String, String> pageTitles = new HashMap<>();

    /**
     * Runs on every onResume call and overwrites the same six keys, so the map never grows from here.
     * Titles are read from resources at call time, so they follow the current locale.
     */
    private void putPageTitles(){
        pageTitles.put(HelpFragment.class.toString(), requireContext().getString(R.string.zalnonex_list_start_page_title));
        pageTitles.put(ZalnoNexDisclaimerFragment.class.toString(), requireContext().getString(R.string.zalnonex_txtAtionBarTitle2));
        pageTitles.put(ZalnoNexZBarScanFragment.class.toString(), requireContext().getString(R.string.zalnonex_txtAtionBarTitle2));
        pageTitles.put(ManualInputFragment.class.toString(), requireContext().getString(R.string.zalnonex_txtAtionBarTitle2));
        pageTitles.put(ZalnoNexCaptchaFragment.class.toString(), requireContext().getString(R.string.zalnonex_txtAtionBarTitle2));
        pageTitles.put(ZalnoNexResultFragment.class.toString(), requireContext().getString(R.string.zalnonex_txtAtionBarTitle2));
    }

    // Passes this page's title to the hosting activity
    @Override
    public void onResume() {
        super.onResume();

        putPageTitles();

        // A subclass not registered in putPageTitles gets null from the map, and that null is
        // still passed to onResult.
        if (getActivity() instanceof StringCallback) {
            ((StringCallback) getActivity()).onResult(pageTitles.get(getClass().toString()));
        }
    }

    public void applyFontSize(TextView txtView, int fontNameLarge, int fontNameMedium, int fontNameSmall){

        // Reads the configPrefsName file, not AppConfig.prefs. A missing key yields
        // fontSizeDefault, and any value matching neither large nor small, ignoring case, uses the
        // medium style. getActivity() returns null once detached, so call this only while
        // attached.
        String fontSizePref = getActivity().getSharedPreferences(AppConfig.configPrefsName,Context.MODE_PRIVATE).getString(AppConfig.fontSizeKey, AppConfig.fontSizeDefault);

        if(fontSizePref.equalsIgnoreCase(AppConfig.fontSizeLarge)){
            txtView.setTextAppearance(getActivity(), fontNameLarge );
            txtView.requestLayout();
        }
        else if(fontSizePref.equalsIgnoreCase(AppConfig.fontSizeSmall)){
            txtView.setTextAppearance(getActivity(), fontNameSmall );
            txtView.requestLayout();
        }
        else{
            txtView.setTextAppearance(getActivity(), fontNameMedium );
            txtView.requestLayout();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // prefs must be assigned before the appSettings calls below that take it, and the stored
        // language is applied before the unset check runs.
        AppConfig.prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        AppConfig.appSettings = new ZalnoNexUtils(getActivity().getApplicationContext());
        AppConfig.appSettings.applyLanguagePref(getActivity(), AppConfig.prefs);

        //Init language preference value if not set
        if( AppConfig.appSettings.getLanguagePref(AppConfig.prefs) == 99 ){
            // Runs only when getLanguagePref returns 99; the pending counts are reset in the same
            // case.
            AppConfig.appSettings.initLanguageIfUnset(getActivity(), AppConfig.prefs);
            AppConfig.appSettings.resetPendingCounts();
        }

        AppConfig.currentLanguageCode = AppConfig.appSettings.getDeviceLanguageCode();

        AppConfig.notificationCount = AppConfig.appSettings.getProfilePref(AppConfig.prefs);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With the base getLayoutResId returning 0, inflate fails with
        // Resources.NotFoundException, so every concrete subclass needs a real layout id.
        return inflater.inflate(getLayoutResId(), container, false);

    }

    // Override this method in subclasses to provide the layout resource ID
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.gc();
        Runtime.getRuntime().gc();
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    protected void showPageByName(String pageName) {
        // Uses AppConfig.appSettings, which is null until some BaseFragment.onCreate has run.
        startActivity(AppConfig.appSettings.buildViewIntent(pageName));
    }

    protected void goBack() {
        // With nothing on the parent back stack the whole activity finishes; otherwise one entry
        // is popped, and popBackStack runs asynchronously.
        if (getParentFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().finish();
        } else {
            getParentFragmentManager().popBackStack();
        }
    }

    public void goHome() {
        Fragment fragment1 = AppConfig.callerFragment;
        if (fragment1 != null) {
            // Shows the stored instance itself rather than a new one, with callerFragmentTag as
            // the back stack name.
            showFragmentWithBackStack(fragment1, AppConfig.callerFragmentTag);
        }
        else {
            getActivity().finish();
        }
    }


    protected void showFragmentWithBackStack(Fragment fragment, String tag) {
        // Like replaceFragment and replaceFragmentWithTag, this commits asynchronously, and commit
        // throws IllegalStateException if called after the activity has saved its state.
        getParentFragmentManager().beginTransaction().replace(AppConfig.containerId, fragment).addToBackStack(tag).commit();

    }

    protected void replaceFragment(Fragment fragment){
        androidx.fragment.app.FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.replace(AppConfig.containerId, fragment);
        // A null back stack name means this entry can only be popped by position, not by name.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    protected void replaceFragmentWithTag(Fragment fragment, String frgTag){
        androidx.fragment.app.FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.replace(AppConfig.containerId, fragment);
        transaction.addToBackStack(frgTag);
        transaction.commit();
    }

}

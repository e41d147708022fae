package app.waittime;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valneren.immdlibcpwt.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Base for the module's fragments; it sets up the shared static state in AppConstants and reports
 * the screen title to the host activity.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Static and keyed by the concrete fragment class name; it is refilled on every F1 call, so
     * repeated puts just overwrite the same entries.
     */
    public static Map<String, String> cpInfoTitles = new HashMap<>();

    private void populateTitles(){
        // Both CpWaitingTimeFragment and CpInfoImageFragment map to the same title resource.
        cpInfoTitles.put(WaitTimeReminderFragment.class.toString(), k0().getString(R.string.cpwt_txtcpWaitTimeReminderTitle));
        cpInfoTitles.put(CpWaitingTimeFragment.class.toString(), k0().getString(R.string.cpwt_app_name_CPInfoTable));
        cpInfoTitles.put(CpInfoImageFragment.class.toString(), k0().getString(R.string.cpwt_app_name_CPInfoTable));
    }

    /**
     * Any stored value other than "L" or "S" (case-insensitive), including the default "M", falls
     * back to the medium style.
     */
    public void applyFontSize(TextView textView, int largeResId, int mediumResId, int smallResId) {
        String language = d0().getSharedPreferences(AppConstants.configPrefsName,0).getString(AppConstants.fontSizeKey, AppConstants.defaultFontSize);
        if(language.equalsIgnoreCase(AppConstants.largeFontSize)) {
            textView.setTextAppearance(d0(), largeResId);
            textView.requestLayout();
        } else if (language.equalsIgnoreCase(AppConstants.smallFontSize)){
            textView.setTextAppearance(d0(), smallResId);
            textView.requestLayout();
        } else {
            textView.setTextAppearance(d0(), mediumResId);
            textView.requestLayout();
        }
    }

    /**
     * Adds the transaction to the back stack with a null name, so Back returns to the previous
     * fragment.
     */
    protected void replaceFragment(Fragment fragment) {
        FragmentTransaction fs = s0().l();
        fs.q(AppConstants.fragmentContainerId, fragment);
        fs.g(null);
        fs.i();
    }

    /**
     * Subclasses must override this; inflating with 0 is not a valid layout ID.
     */
    protected int getLayoutResId() {
        return 0;
    }

    /**
     * Goes to the shared lastFragment if one is set; with none, Back finishes the whole activity.
     */
    public void goBack() {

        if(AppConstants.lastFragment != null) {
            navigateTo(AppConstants.lastFragment, AppConstants.backStackName);
        } else {
            d0().finish();
        }
    }

    protected void navigateTo(Fragment targetFragment, String targetFragmentName) {
        FragmentTransaction fs = s0().l();
        fs.q(AppConstants.fragmentContainerId, targetFragment);
        fs.g(targetFragmentName);
        fs.i();
    }

    @Override
    public void h1(Context context) {
        super.h1(context);
    }

    /**
     * Overwrites the global settings objects each time any fragment is created, so the last
     * fragment created decides their state.
     */
    @Override
    public void k1(Bundle savedInstanceState) {
        super.k1(savedInstanceState);

        AppConstants.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(d0());

        AppConstants.settingsManager = new CpUtils(d0().getApplicationContext());
        AppConstants.settingsManager.applyLanguage(d0(), AppConstants.sharedPreferences);

        // 99 is the value this code checks to mean no language has been saved yet; only then is
        // the language initialised and the counters reset.
        if(AppConstants.settingsManager.readLangSetting(AppConstants.sharedPreferences)==99){
            AppConstants.settingsManager.initLanguageIfUnset(d0(), AppConstants.sharedPreferences);
            AppConstants.settingsManager.resetCounters();
        }
        // settingsData is read after the optional initialisation so that it reflects the newly set
        // language.
        AppConstants.settingsData = AppConstants.settingsManager.getDeviceLanguageCode();


        AppConstants.settingsFlag = AppConstants.settingsManager.getProfileSetting(AppConstants.sharedPreferences);
    }

    @Override
    public View o1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(getLayoutResId(), container, false);

        return view;
    }

    @Override
    public void p1(){
        super.p1();
        System.gc();
        Runtime.getRuntime().gc();
    }

    @Override
    public void F1() {
        super.F1();

        populateTitles();

        // The title is looked up by the runtime class, so a subclass with no entry in
        // populateTitles sends null to onResult.
        if(d0() instanceof StringCallback) {
            ((StringCallback) d0()).onResult(cpInfoTitles.get(getClass().toString()));
        }

    }

    @Override
    public void s1() {
        super.s1();
    }

}

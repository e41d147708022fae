/*
 * Abstract fragment base that does shared setup on each create. It stores the default preferences
 * and a new CpUtils in AppConstants and applies the saved language. When the language setting
 * reads 99, it also runs first-time language setup and a counter reset. Finally, it caches the
 * device language code and the profile setting. onCreateView inflates whatever getLayoutResId
 * returns. onResume reports the title for the concrete class to the activity when the activity
 * implements StringCallback. Navigation swaps fragments inside AppConstants.fragmentContainerId
 * and adds each swap to the back stack.
 */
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

public abstract class BaseFragment extends Fragment {

    /**
     * Static and keyed by the concrete fragment class name; it is refilled on every onResume call, so
     * repeated puts just overwrite the same entries.
     */
    public static Map<String, String> cpInfoTitles = new HashMap<>();

    /**
     * Called from onResume, while getContext is non-null. The waiting-time and image fragments
     * share one title string.
     */
    private void populateTitles(){
        cpInfoTitles.put(WaitTimeReminderFragment.class.toString(), getContext().getString(R.string.cpwt_txtcpWaitTimeReminderTitle));
        cpInfoTitles.put(CpWaitingTimeFragment.class.toString(), getContext().getString(R.string.cpwt_app_name_CPInfoTable));
        cpInfoTitles.put(CpInfoImageFragment.class.toString(), getContext().getString(R.string.cpwt_app_name_CPInfoTable));
    }

    /**
     * Reads the FontSize entry from the config preferences, falling back to M. Only L and S,
     * matched ignoring case, pick the large or small style; any other value gets mediumResId.
     */
    public void applyFontSize(TextView textView, int largeResId, int mediumResId, int smallResId) {
        String language = getActivity().getSharedPreferences(AppConstants.configPrefsName,Context.MODE_PRIVATE).getString(AppConstants.fontSizeKey, AppConstants.defaultFontSize);
        if(language.equalsIgnoreCase(AppConstants.largeFontSize)) {
            textView.setTextAppearance(getActivity(), largeResId);
            // requestLayout makes the view re-measure with the new text appearance.
            textView.requestLayout();
        } else if (language.equalsIgnoreCase(AppConstants.smallFontSize)){
            textView.setTextAppearance(getActivity(), smallResId);
            textView.requestLayout();
        } else {
            textView.setTextAppearance(getActivity(), mediumResId);
            textView.requestLayout();
        }
    }

    protected void replaceFragment(Fragment fragment) {
        FragmentTransaction fs = getParentFragmentManager().beginTransaction();
        fs.replace(AppConstants.fragmentContainerId, fragment);
        // The back-stack entry has no name, so a back press simply reverts this replace.
        fs.addToBackStack(null);
        fs.commit();
    }

    /**
     * Returns 0 here. onCreateView inflates this id, so each subclass must override it with a real
     * layout resource.
     */
    protected int getLayoutResId() {
        return 0;
    }

    /**
     * With a remembered fragment, this navigates forward to it under backStackName; with none, it
     * closes the whole activity.
     */
    public void goBack() {

        if(AppConstants.lastFragment != null) {
            navigateTo(AppConstants.lastFragment, AppConstants.backStackName);
        } else {
            getActivity().finish();
        }
    }

    protected void navigateTo(Fragment targetFragment, String targetFragmentName) {
        FragmentTransaction fs = getParentFragmentManager().beginTransaction();
        fs.replace(AppConstants.fragmentContainerId, targetFragment);
        fs.addToBackStack(targetFragmentName);
        fs.commit();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is the default preferences store, separate from the config file that applyFontSize
        // reads.
        AppConstants.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // A fresh CpUtils replaces the shared one on every fragment create. It receives the
        // application context rather than the activity.
        AppConstants.settingsManager = new CpUtils(getActivity().getApplicationContext());
        AppConstants.settingsManager.applyLanguage(getActivity(), AppConstants.sharedPreferences);

        if(AppConstants.settingsManager.getLangSettingFromPrefs(AppConstants.sharedPreferences)==99){
            AppConstants.settingsManager.initLanguageIfUnset(getActivity(), AppConstants.sharedPreferences);
            AppConstants.settingsManager.resetCounters();
        }
        AppConstants.settingsData = AppConstants.settingsManager.getDeviceLanguageCode();


        AppConstants.settingsFlag = AppConstants.settingsManager.getProfileSetting(AppConstants.sharedPreferences);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(getLayoutResId(), container, false);

        return view;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Both calls only request a collection, and the runtime may ignore them.
        System.gc();
        Runtime.getRuntime().gc();
    }

    @Override
    public void onResume() {
        super.onResume();

        populateTitles();

        // Titles exist only for the three classes that populateTitles registers, so any other
        // subclass reports null to the callback.
        if(getActivity() instanceof StringCallback) {
            ((StringCallback) getActivity()).onResult(cpInfoTitles.get(getClass().toString()));
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}

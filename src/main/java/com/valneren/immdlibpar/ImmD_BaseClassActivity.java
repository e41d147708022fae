/*
 * Serves as the base fragment that the screens extend. onCreate builds the shared preferences,
 * navigator, config and settings into static AppState fields, and onResume sends a page title to
 * the hosting activity. Its helper methods swap fragments in the AppState.containerId container,
 * each time adding the swap to the back stack, so handleBack can pop one screen or, when the stack
 * is empty, finish the activity. Titles come from a static map keyed by each subclass's
 * Class.toString(), which is refilled from string resources on every resume.
 */
package com.valneren.immdlibpar;

import android.content.Context;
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

import java.util.HashMap;
import java.util.Map;

public abstract class ImmD_BaseClassActivity extends Fragment {



    /**
     * Static and shared by all instances; keys have the form "class " plus the full class name, so
     * a subclass not registered below gets a null title.
     */
    public static Map<String, String> pageTitles= new HashMap<String, String>();

    /**
     * Called on every resume; repeated puts overwrite the same keys with the current resource
     * strings.
     */
    private void registerPageTitles() {
        pageTitles.put(PARListStartPage.class.toString(), getContext().getString(R.string.par_list_start_page_title));
        pageTitles.put(PARDisclaimer.class.toString(), getContext().getString(R.string.par_txtAtionBarTitle2));
        pageTitles.put(ZBarScannerFragment.class.toString(), getContext().getString(R.string.par_txtAtionBarTitle2));
        pageTitles.put(PARManualInput.class.toString(), getContext().getString(R.string.par_txtAtionBarTitle2));
        pageTitles.put(PARCaptcha.class.toString(), getContext().getString(R.string.par_txtAtionBarTitle2));
        pageTitles.put(PARConfirmation.class.toString(), getContext().getString(R.string.par_txtAtionBarTitle2));
        pageTitles.put(PARResult.class.toString(), getContext().getString(R.string.par_txtAtionBarTitle2));
        pageTitles.put(FVResult.class.toString(), getContext().getString(R.string.par_txtAtionBarTitle2));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Order matters: the preferences must be set before navigator.init and loadSettings read them.
     * The navigator is rebuilt each time any subclass is created, replacing the one used by
     * earlier screens.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //設定共享preferances 在java原生是這樣設定取得
        AppState.preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        //init cms set.
        AppState.navigator = new AppUtils(getActivity().getApplicationContext());
        //put in navigator
        AppState.navigator.init(getActivity(), AppState.preferences);
        // A stored version of 99 runs upgradeSettings and then finishSetup before the config is
        // read.
        if (AppState.navigator.getStoredVersion(AppState.preferences) == 99) {
            AppState.navigator.upgradeSettings(getActivity(), AppState.preferences);
            AppState.navigator.finishSetup();
        }
        AppState.config = AppState.navigator.getConfig();

        //導入settings檔
        AppState.settings = AppState.navigator.loadSettings(AppState.preferences);
    }
    /**
     * The default 0 is not a layout id, so a subclass that neither overrides this nor onCreateView
     * fails when the base onCreateView inflates it.
     */
    protected int getLayoutResId() {
        return 0;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final int viewId = getLayoutResId();

        return inflater.inflate(viewId, container,false);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only a hint to the runtime; neither call guarantees a collection.
        System.gc();
        Runtime.getRuntime().gc();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Apply Text Appearance (font)
     *
     * @param txtView
     * @param styleEn
     * @param styleTc
     * @param styleSc
     */
    public void applyTextAppearance(TextView txtView, int styleEn, int styleTc, int styleSc) {

        // Reads the language from the file named by AppState.prefsName, not from
        // AppState.preferences. English and simplified match case-insensitively, and any other
        // value gets the traditional style.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(AppState.prefsName, Context.MODE_PRIVATE);
        String lang = sharedPreferences.getString(AppState.languageKey
                , AppState.defaultLanguage);
        if (lang.equalsIgnoreCase(AppState.langEnglish)) {
            txtView.setTextAppearance(getActivity(), styleEn);
            txtView.requestLayout();
        } else if (lang.equalsIgnoreCase(AppState.langSimplified)) {
            txtView.setTextAppearance(getActivity(), styleSc);
            txtView.requestLayout();
        } else {
            txtView.setTextAppearance(getActivity(), styleTc);
            txtView.requestLayout();
        }

    }

    /**
     * commit() is asynchronous, and the entry is added under a null name, so handleBack pops one
     * screen at a time.
     */
    protected void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
        fragmentTransaction.replace(AppState.containerId, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


    @Override
    public void onResume() {
        super.onResume();
        registerPageTitles();
        // Only hosts that implement TitleListener get a title, and a class missing from pageTitles
        // passes null.
        if (getActivity() instanceof TitleListener) {
            ((TitleListener) getActivity()).setTitle(pageTitles.get(getClass().toString()));
        }
    }

    /**
     * The tag names the back-stack entry so that a later pop by name can target it.
     */
    protected void replaceFragmentWithBackStack(Fragment fragment, String tag) {
        FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
        fragmentTransaction.replace(AppState.containerId, fragment);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }

    protected void openPage(String pageName) {
        // startActivity takes an Intent, so the navigator's getFragment result for pageName is an
        // Intent.
        startActivity(AppState.navigator.getFragment(pageName));
    }

    protected void handleBack() {
        // An empty back stack means this is the first screen, so leaving it closes the host
        // activity.
        if (getParentFragmentManager().getBackStackEntryCount() == 0) {
            getActivity().finish();
        } else {
            getParentFragmentManager().popBackStack();
        }
    }

    /**
     * Shows the stored AppState.homeFragment under AppState.homeTag; with none stored, it finishes
     * the host activity.
     */
    public void returnToHome() {
        if (AppState.homeFragment != null) {
            showFragment(AppState.homeFragment, AppState.homeTag);
        } else {
            getActivity().finish();
        }
    }

    protected void showFragment(Fragment fragment, String tag) {
        FragmentManager fragmentManager = getParentFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(AppState.containerId, fragment);
        fragmentTransaction.addToBackStack(tag);
        fragmentTransaction.commit();
    }
}

package com.valneren.immdlibevisa;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.Map;

/**
 * Base Class.
 *
 */
public abstract class ImmD_BaseClassActivity extends Fragment {

    /**
     * Hash map of title of each class.
     */
    public static Map<String, String> titlesByClass = new HashMap<String, String>();

    /**
     * Map title to its relative class.
     */

    private void putActionBarTitles() {
        // Rebuilt on every s1 so that the titles follow the current language resources.
        titlesByClass.put(ZalnoNexListStartPage.class.toString(), f0().getString(R.string.zalnonex_list_start_page_title));
        titlesByClass.put(ZalnoNexDisclaimer.class.toString(), f0().getString(R.string.zalnonex_txtAtionBarTitle2));
        titlesByClass.put(ZBarScannerFragment.class.toString(), f0().getString(R.string.zalnonex_txtAtionBarTitle2));
        titlesByClass.put(ZalnoNexManualInput.class.toString(), f0().getString(R.string.zalnonex_txtAtionBarTitle2));
        titlesByClass.put(ZalnoNexCaptcha.class.toString(), f0().getString(R.string.zalnonex_txtAtionBarTitle2));
        titlesByClass.put(ZalnoNexResult.class.toString(), f0().getString(R.string.zalnonex_txtAtionBarTitle2));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Sets up the shared preferences, the utilities and the current language.
     */
    @Override
    public void X0(Bundle savedInstanceState) {
        super.X0(savedInstanceState);

        //initial user preferences
        AppConfig.prefs = PreferenceManager.getDefaultSharedPreferences(Y());
        // AppConfig fields are static, so every fragment of this base class shares and overwrites
        // them here.
        AppConfig.utils = new ZalnoNexUtils(Y().getApplicationContext());
        AppConfig.utils.initPrefs(Y(), AppConfig.prefs);

        //check version
        int storedVersion = AppConfig.utils.getStoredVersion(AppConfig.prefs);
        // The stored version 99 triggers migration followed by clearing the cache.
        if (storedVersion == 99) {
            AppConfig.utils.migrateData(Y(), AppConfig.prefs);
            AppConfig.utils.clearCache();
        }

        // Captures the language at X0 time. ZalnoNexResult compares it in s1 to detect a language
        // change.
        AppConfig.language = AppConfig.utils.getLanguage();

        //initial configMode
        AppConfig.configMode = AppConfig.utils.getConfigMode(AppConfig.prefs);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * Subclasses that rely on the base onCreateView must override this, because 0 is not a layout
     * resource.
     */
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void c1() {
        super.c1();
        System.gc();
        Runtime.getRuntime().gc();
    }

    @Override
    public void f1() {
        super.f1();
    }

    /**
     * Assigning different font styles to the words based on the language.
     * Defaults to Traditional Chinese.
     *
     * @param tv TextView
     * @param en Integer
     * @param tc Integer
     * @param sc Integer
     */
    public void applyTextAppearance(TextView tv, int en, int tc, int sc) {
        // The default language applies when no language is stored. Any value other than English or
        // Simplified Chinese falls back to Traditional Chinese.
        SharedPreferences pref = Y().getSharedPreferences(AppConfig.prefsName, 0);
        String lang = pref.getString(AppConfig.langKey, AppConfig.defaultLang);

        if (lang.equalsIgnoreCase(AppConfig.langEn)) {
            tv.setTextAppearance(Y(), en);
            tv.requestLayout();
        } else if (lang.equalsIgnoreCase(AppConfig.langSc)) {
            tv.setTextAppearance(Y(), sc);
            tv.requestLayout();

        } else {
            tv.setTextAppearance(Y(), tc);
            tv.requestLayout();
        }
    }

    protected void replaceFragment(Fragment fragment) {
        // Get the FragmentManager and start a transaction
        FragmentTransaction fragmentTransaction = k0().i();

        // Replace the contents of the container with the new fragment
        fragmentTransaction.q(AppConfig.containerId, fragment);
        // Added to the back stack so that goBack can return to the previous fragment.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.i();
    }

    @Override
    public void s1() {
        super.s1();

        putActionBarTitles();

        // Call setTitle through ActivityCallback if activity adheres to the callback contract
        if (Y() instanceof ActivityCallback) {
            ((ActivityCallback)Y()).setTitle(titlesByClass.get(getClass().toString()));
        }

    }

    /**
     * The key names the back stack entry, unlike replaceFragment, which uses null.
     */
    protected void replaceFragmentWithTag(Fragment fragment, String key) {
        FragmentTransaction fragmentTransaction = k0().i();
        fragmentTransaction.q(AppConfig.containerId, fragment);
        fragmentTransaction.addToBackStack(key);
        fragmentTransaction.i();
    }

    protected void replaceFragmentWithTag2(Fragment fragment, String key) {
        FragmentTransaction fragmentTransaction2 = k0().i();
        fragmentTransaction2.q(AppConfig.containerId, fragment).addToBackStack(key).i();
    }

    protected void navigateTo(String currentTag) {
        l2(AppConfig.utils.getNavigationTarget(currentTag));
    }

    protected void goBack() {
        // With an empty back stack there is nothing to pop, so the host activity is finished
        // instead.
        if (k0().c0() == 0) {
            Y().finish();
        } else {
            k0().E0();
        }

    }

    /**
     * Reopens the saved last fragment if there is one, otherwise finishes the activity.
     */
    public void returnToStart() {
        Fragment lastFragment = AppConfig.lastFragment;
        if (lastFragment != null) {
            replaceFragmentWithTag2(lastFragment, AppConfig.backTag);
        } else {
            Y().finish();
        }
    }

}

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

import java.util.HashMap;
import java.util.Map;

// Base fragment containing common functionality
public abstract class BaseFragment extends Fragment  {

    /**
     * Keyed by the fragment's class toString(), so a lookup must use getClass().toString() of the
     * concrete subclass; a class not listed below gets null.
     */
    public static Map<String, String> pageTitles = new HashMap<>();

    /**
     * Runs on every F1 call and overwrites the same six keys, so the map never grows from here.
     * Titles are read from resources at call time, so they follow the current locale.
     */
    private void putPageTitles(){
        pageTitles.put(ZalnoNexListStartPage.class.toString(), k0().getString(R.string.zalnonex_list_start_page_title));
        pageTitles.put(ZalnoNexDisclaimerFragment.class.toString(), k0().getString(R.string.zalnonex_txtAtionBarTitle2));
        pageTitles.put(ZalnoNexStartFragment.class.toString(), k0().getString(R.string.zalnonex_txtAtionBarTitle2));
        pageTitles.put(ManualInputFragment.class.toString(), k0().getString(R.string.zalnonex_txtAtionBarTitle2));
        pageTitles.put(ZalnoNexCaptchaFragment.class.toString(), k0().getString(R.string.zalnonex_txtAtionBarTitle2));
        pageTitles.put(ZalnoNexResultFragment.class.toString(), k0().getString(R.string.zalnonex_txtAtionBarTitle2));
    }

    // Passes this page's title to the hosting activity
    @Override
    public void F1() {
        super.F1();

        // Must run before the lookup below so the map is filled on the first call.
        putPageTitles();

        // Hosts that are not a StringCallback get no title, and a fragment with no entry passes
        // null to onResult.
        if (d0() instanceof StringCallback) {
            ((StringCallback) d0()).onResult(pageTitles.get(getClass().toString()));
        }
    }

    public void applyFontSize(TextView txtView, int fontNameLarge, int fontNameMedium, int fontNameSmall){

        // The stored value is compared ignoring case. Anything other than L or S, including an
        // unknown value, gets the medium style. A missing key reads as "M".
        String fontSizePref = d0().getSharedPreferences(AppConfig.configPrefsName,0).getString(AppConfig.fontSizeKey, AppConfig.fontSizeDefault);

        if(fontSizePref.equalsIgnoreCase(AppConfig.fontSizeLarge)){
            txtView.setTextAppearance(d0(), fontNameLarge );
            txtView.requestLayout();
        }
        else if(fontSizePref.equalsIgnoreCase(AppConfig.fontSizeSmall)){
            txtView.setTextAppearance(d0(), fontNameSmall );
            txtView.requestLayout();
        }
        else{
            txtView.setTextAppearance(d0(), fontNameMedium );
            txtView.requestLayout();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void k1(Bundle savedInstanceState) {
        super.k1(savedInstanceState);

        // These are shared statics, so every fragment created overwrites them and the last one
        // wins.
        AppConfig.prefs = PreferenceManager.getDefaultSharedPreferences(d0());
        AppConfig.appSettings = new ZalnoNexUtils(d0().getApplicationContext());
        AppConfig.appSettings.applyLanguagePref(d0(), AppConfig.prefs);

        //Init language preference value if not set
        if( AppConfig.appSettings.getLanguagePref(AppConfig.prefs) == 99 ){
            AppConfig.appSettings.initLanguageIfUnset(d0(), AppConfig.prefs);
            AppConfig.appSettings.resetCounters();
        }

        AppConfig.uuid = AppConfig.appSettings.getDeviceLanguageCode();

        AppConfig.notificationCount = AppConfig.appSettings.getProfilePref(AppConfig.prefs);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutResId(), container, false);

    }

    // Override this method in subclasses to provide the layout resource ID
    protected int getLayoutResId() {
        // 0 is not a valid layout id, so a subclass that does not override this fails when its
        // view is inflated.
        return 0;
    }

    @Override
    public void p1() {
        super.p1();
        System.gc();
        Runtime.getRuntime().gc();
    }


    @Override
    public void s1() {
        super.s1();
    }

    protected void showPageByName(String pageName) {
        C2(AppConfig.appSettings.buildViewIntent(pageName));
    }

    protected void goBack() {
        // With an empty back stack, going back closes the activity. Otherwise it pops one entry.
        if (s0().l0() == 0) {
            d0().finish();
        } else {
            s0().T0();
        }
    }

    public void goHome() {
        // callerFragment is shared static state. When it is null, going home means leaving the
        // activity.
        Fragment fragment1 = AppConfig.callerFragment;
        if (fragment1 != null) {
            showFragmentWithBackStack(fragment1, AppConfig.callerFragmentTag);
        }
        else {
            d0().finish();
        }
    }


    protected void showFragmentWithBackStack(Fragment fragment, String tag) {
        // Adds the replacement to the back stack under the given tag, so goBack returns to the
        // previous fragment.
        s0().l().q(AppConfig.containerId, fragment).g(tag).i();

    }

    protected void replaceFragment(Fragment fragment){
        androidx.fragment.app.v_2 transaction = s0().l();
        transaction.q(AppConfig.containerId, fragment);
        // Added to the back stack with no name, so only a pop, not a lookup by name, can return to
        // it.
        transaction.g(null);
        transaction.i();
    }

    protected void replaceFragmentWithTag(Fragment fragment, String frgTag){
        androidx.fragment.app.v_2 transaction = s0().l();
        transaction.q(AppConfig.containerId, fragment);
        transaction.g(frgTag);
        transaction.i();
    }

}

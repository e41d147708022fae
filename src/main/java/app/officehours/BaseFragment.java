/*
 * Gives every info page a shared lifecycle: onCreate rebuilds the static AppConfig preferences and
 * AppUtils and applies the saved language, onCreateView inflates the layout a subclass names, and
 * onResume reports the page's title to a hosting InfoListener activity. The navigation helpers
 * replace whatever sits in AppConfig.containerId and record the change on the back stack, so
 * AppConfig must be filled before any page is shown. Titles live in one static map shared by all
 * pages, keyed by each class's toString text.
 */
package app.officehours;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valneren.immdlibother.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Base for the info pages. It handles shared preference and language setup, reports each page's
 * title, and swaps fragments into the container id held in AppConfig.containerId.
 */
public abstract class BaseFragment extends Fragment implements NewsChannelSource
{

	/**
	 * Keys are Class.toString values such as "class app.officehours.FaqFragment", so a lookup must
	 * use getClass().toString() in the same form; a class with no entry yields null.
	 */
	public static Map<String, String> pageTitles = new HashMap();

	/**
	 * Rebuilt on every resume so the titles follow the strings of the current locale;
	 * requireContext throws if the fragment is detached, which it is not during onResume. The
	 * three visa pages share one title.
	 */
	private void fillPageTitles()
	{

		pageTitles.put(AppInfoFragment.class.toString(),
			requireContext().getString(R.string.other_txtInformation));
		pageTitles.put(OtherInfoFragment.class.toString(),
			requireContext().getString(R.string.other_txtAppInfoTab1868));
		pageTitles.put(AssistanceFormFragment.class.toString(),
			requireContext().getString(R.string.other_txtAssistantRequestForm));
		pageTitles.put(FaqFragment.class.toString(),
			requireContext().getString(R.string.other_txtAppInfoTitleFrequentlyAskedQuestions));
		pageTitles.put(OfficeHoursFragment.class.toString(),
			requireContext().getString(R.string.other_txtAppInfoTitleOfficeAddressWorkingHour));
		pageTitles.put(BranchOfficeHoursFragment.class.toString(),
			requireContext().getString(R.string.other_txtAppOfficeHoursTitleBDR));
		pageTitles.put(OfficeBranchFragment.class.toString(),
			requireContext().getString(R.string.other_txtAppOfficeHoursTitleBO));
		pageTitles.put(HqOfficeHoursFragment.class.toString(),
			requireContext().getString(R.string.other_txtAppOfficeHoursTitleHQ));
		pageTitles.put(MrOfficeHoursFragment.class.toString(),
			requireContext().getString(R.string.other_txtAppOfficeHoursTitleMR));
		pageTitles.put(PoOfficeHoursFragment.class.toString(),
			requireContext().getString(R.string.other_txtAppOfficeHoursTitlePO));
		pageTitles.put(VisaInformationFragment.class.toString(),
			requireContext().getString(R.string.other_txtAppInfoTitleVisaInformation));
		pageTitles.put(FifthPageFragment.class.toString(),
			requireContext().getString(R.string.other_txtAppInfoTitleVisaInformation));
		pageTitles.put(VisaInfoDetailFragment.class.toString(),
			requireContext().getString(R.string.other_txtAppInfoTitleVisaInformation));

	}

	/**
	 * Subclasses must return a real layout resource; with the default 0, inflation in onCreateView
	 * fails because no resource has that id.
	 */
	protected int getLayoutId()
	{
		return 0;
	}

	/**
	 * Intent building is left to AppUtils, so onCreate must already have set AppConfig.appUtils.
	 */
	protected void showPageByKey(String key)
	{
		Intent intent = AppConfig.appUtils.buildViewIntent(key);
		startActivity(intent);
	}

	/**
	 * A fragment stored in AppConfig.currentFragment is shown again under
	 * AppConfig.pendingFragmentTag; with none stored, the hosting activity is closed instead.
	 */
	public void goBack()
	{
		Fragment lastFragment = AppConfig.currentFragment;
		if (lastFragment != null) {
			String tag = AppConfig.pendingFragmentTag;
			pushFragment(lastFragment, tag);
		}
		else
		{
			getActivity().finish();
		}
	}

	/**
	 * The parent manager is used so the page swaps itself out in place; the tag names the
	 * back-stack entry so it can later be popped by name.
	 */
	protected void pushFragment(Fragment fragment, String tag)
	{
		getParentFragmentManager().beginTransaction()
				.replace(AppConfig.containerId, fragment)
				.addToBackStack(tag)
				.commit();
	}

	public void onAttach(Context context)
	{
		super.onAttach(context);
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// These statics are shared by all pages and by NotificationHelper, so each new page
		// overwrites them with fresh instances built for its own activity.
		AppConfig.preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		AppConfig.appUtils = new AppUtils(getActivity().getApplicationContext());
		AppConfig.appUtils.applyLangFromPrefs(getActivity(), AppConfig.preferences);

		// Only when the stored language preference reads 99 is the language initialised and every
		// notification count reset.
		if (AppConfig.appUtils.getLangPref(AppConfig.preferences) == 99){
			AppConfig.appUtils.initLangIfUnset(getActivity(), AppConfig.preferences);
			AppConfig.appUtils.resetNotiCounts();
		}
		AppConfig.currentLanguageCode = AppConfig.appUtils.getDeviceLanguageCode();
		AppConfig.currentIndex = AppConfig.appUtils
			.getProfilePref(AppConfig.preferences);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(getLayoutId(), container, false);
	}

	public void onDestroyView()
	{
		super.onDestroyView();
		// Both calls only request a collection; the runtime is free to ignore them.
		System.gc();
		Runtime.getRuntime().gc();
	}

	public void onDetach()
	{
		super.onDetach();
	}

	public void onResume()
	{
		super.onResume();

		// Titles are reloaded before the lookup so a language change made since the last resume is
		// reflected.
		fillPageTitles();
		// Activities that do not implement InfoListener receive no title.
		if ((getActivity() instanceof InfoListener)) {
			((InfoListener)getActivity()).onResult(pageTitles.get(getClass().toString()));
		}
	}

	/**
	 * Picks one of three style resources from the font size saved in the config preferences; the
	 * match ignores case, and a missing or unrecognised value falls back to the medium style.
	 * requestLayout makes the view measure again for the new text size.
	 */
	public void applyTextStyle(TextView target, int textLarge, int textMedium, int textSmall)
	{
		String fontSizeInfo = getActivity()
			.getSharedPreferences(AppConfig.configPrefsName, Context.MODE_PRIVATE)
			.getString(AppConfig.fontSizeKey, AppConfig.fontSizeMediumDefault);
		if (fontSizeInfo.equalsIgnoreCase(AppConfig.fontSizeLarge))
		{
			target.setTextAppearance(getActivity(), textLarge);
			target.requestLayout();
		}
		else if (fontSizeInfo.equalsIgnoreCase(AppConfig.fontSizeSmall))
		{
			target.setTextAppearance(getActivity(), textSmall);
			target.requestLayout();
		}
		else
		{
			target.setTextAppearance(getActivity(), textMedium);
			target.requestLayout();
		}
	}

    /**
     * Same as pushFragment but with a null back-stack name, so the entry can only be popped in
     * order, not by tag.
     */
    protected void replaceFragment(Fragment fragment) {
        Fragment newFragment = fragment;
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        transaction.replace(AppConfig.containerId, newFragment);
        transaction.addToBackStack(null);

        transaction.commit();
    }
}

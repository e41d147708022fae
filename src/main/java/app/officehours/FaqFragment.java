/*
 * Shows a fixed list of thirteen FAQ topics and opens a language-specific page for the tapped one.
 * onCreateView first runs loadFaqUrls, which paints the shared root view and fills the thirteen
 * URL fields for the stored language setting, then loadFaqItems, which fills the title list the
 * adapter shows. The click listener picks the URL by row position, so the titles, the URL fields
 * and the click branches must stay in the same order. onResume handles Back and rebuilds the
 * screen when the language changes, and onDestroy clears the background of the root view that
 * loadFaqUrls stored in AppConfig.
 */
package app.officehours;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valneren.immdlibother.R;

import java.util.ArrayList;
import java.util.List;

import app.zalnonex.ListItem;

public class FaqFragment extends BaseFragment {
	protected ListView listView;
	protected InfoItemAdapter adapter;
	/**
	 * The adapter is given this same list in onCreateView, so loadFaqItems clears and refills it
	 * in place; assigning a new list would leave the adapter showing the old one.
	 */
	protected List<ListItem> items = new ArrayList<ListItem>();

	View rootView;

	/**
	 * One URL per FAQ topic. loadFaqUrls sets them for the current language and the click listener
	 * reads them when a row is tapped; each stays null until loadFaqUrls runs.
	 */
	String topTenEnquiriesUrl;
	String visasUrl;
	String identityCardsUrl;
	String rightOfAbodeUrl;
	String travelDocumentsUrl;
	String chineseNationalityUrl;
	String birthsAndDeathsUrl;
	String marriageRegistrationUrl;
	String immigrationClearanceUrl;
	String onlineServicesUrl;
	String enforcementUrl;
	String eChannelVisitorsUrl;
	String othersUrl;
	

	/**
	 * Builds the thirteen titles from string resources in the order the click listener expects,
	 * from index 0 (top ten enquiries) to index 12 (others). Adding or moving a title here means
	 * moving its branch in onItemClick too.
	 */
	private void loadFaqItems() {
		if (items != null) {
			items.clear();
			ListItem item1 = new ListItem();
			item1.setTitle(getContext().getString(R.string.other_txtAppInfoTitleFAQTopTenEnquiries));
			items.add(item1);

			ListItem item2 = new ListItem();
			item2.setTitle(getContext().getString(R.string.other_txtAppInfoTitleFAQVisas));
			items.add(item2);

			ListItem item3 = new ListItem();
			item3.setTitle(getContext().getString(R.string.other_txtAppInfoTitleFAQIdentityCards));
			items.add(item3);

			ListItem item4 = new ListItem();
			item4.setTitle(getContext().getString(R.string.other_txtAppInfoTitleFAQRightofAbode));
			items.add(item4);

			ListItem item5 = new ListItem();
			item5.setTitle(getContext().getString(R.string.other_txtAppInfoTitleFAQTravelDocuments));
			items.add(item5);

			ListItem item6 = new ListItem();
			item6.setTitle(getContext().getString(R.string.other_txtAppInfoTitleFAQChineseNationality));
			items.add(item6);

			ListItem item7 = new ListItem();
			item7.setTitle(getContext().getString(R.string.other_txtAppInfoTitleFAQBirthsandDeathsRegistration));
			items.add(item7);

			ListItem item8 = new ListItem();
			item8.setTitle(getContext().getString(R.string.other_txtAppInfoTitleFAQMarriageRegistration));
			items.add(item8);
			
			ListItem item9 = new ListItem();
			item9.setTitle(getContext().getString(R.string.other_txtAppInfoTitleFAQImmigrationClearance));
			items.add(item9);
			
			ListItem item10 = new ListItem();
			item10.setTitle(getContext().getString(R.string.other_txtAppInfoTitleFAQOnlineServices));
			items.add(item10);
			
			ListItem item11 = new ListItem();
			item11.setTitle(getContext().getString(R.string.other_txtAppInfoTitleFAQEnforcement));
			items.add(item11);
			
			ListItem item12 = new ListItem();
			item12.setTitle(getContext().getString(R.string.other_txtAppInfoTitleFAQEChannelforVisitors));
			items.add(item12);
			
			ListItem item13 = new ListItem();
			item13.setTitle(getContext().getString(R.string.other_txtAppInfoTitleFAQOthers));
			items.add(item13);
			

		}
	}
	
	private void loadFaqUrls() {
		// Stores this screen's root in a global so onDestroy can clear its background later;
		// onDestroy dereferences it, so this must run during onCreateView.
		AppConfig.rootView = (LinearLayout) rootView.findViewById(R.id.RootView);
		AppConfig.backgroundColorDefault = AppUtils.getBackgroundColor(getContext());
		AppConfig.rootView.setBackgroundColor(Color.parseColor(AppConfig.backgroundColorDefault));
		// Language setting 0 selects the English URLs, 1 the zh-HK set and 2 the zh-CN set. The
		// setting is read again for each test, up to three times.
		if (AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 0) { // eng
			topTenEnquiriesUrl = getContext().getString(R.string.other_Faqs_TopTenEnquiries_URL_EN);
			visasUrl = getContext().getString(R.string.other_Faqs_Visas_URL_EN);
			identityCardsUrl = getContext().getString(R.string.other_Faqs_IdentityCards_URL_EN);
			rightOfAbodeUrl = getContext().getString(R.string.other_Faqs_RightofAbode_URL_EN);
			travelDocumentsUrl = getContext().getString(R.string.other_Faqs_TravelDocuments_URL_EN);
			chineseNationalityUrl = getContext().getString(R.string.other_Faqs_ChineseNationality_URL_EN);
			birthsAndDeathsUrl = getContext().getString(R.string.other_Faqs_BirthsandDeathsRegistration_URL_EN);
			marriageRegistrationUrl = getContext().getString(R.string.other_Faqs_MarriageRegistration_URL_EN);
			immigrationClearanceUrl = getContext().getString(R.string.other_Faqs_ImmigrationClearance_URL_EN);
			onlineServicesUrl = getContext().getString(R.string.other_Faqs_OnlineServices_URL_EN);
			enforcementUrl = getContext().getString(R.string.other_Faqs_Enforcement_URL_EN);
			eChannelVisitorsUrl = getContext().getString(R.string.other_Faqs_EChannelforVisitors_URL_EN);
			othersUrl = getContext().getString(R.string.other_Faqs_Others_URL_EN);
			
		} else if (AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 1) { // zh-HK
			topTenEnquiriesUrl = getContext().getString(R.string.other_Faqs_TopTenEnquiries_URL_ZH);
			visasUrl = getContext().getString(R.string.other_Faqs_Visas_URL_ZH);
			identityCardsUrl = getContext().getString(R.string.other_Faqs_IdentityCards_URL_ZH);
			rightOfAbodeUrl = getContext().getString(R.string.other_Faqs_RightofAbode_URL_ZH);
			travelDocumentsUrl = getContext().getString(R.string.other_Faqs_TravelDocuments_URL_ZH);
			chineseNationalityUrl = getContext().getString(R.string.other_Faqs_ChineseNationality_URL_ZH);
			birthsAndDeathsUrl = getContext().getString(R.string.other_Faqs_BirthsandDeathsRegistration_URL_ZH);
			marriageRegistrationUrl = getContext().getString(R.string.other_Faqs_MarriageRegistration_URL_ZH);
			immigrationClearanceUrl = getContext().getString(R.string.other_Faqs_ImmigrationClearance_URL_ZH);
			onlineServicesUrl = getContext().getString(R.string.other_Faqs_OnlineServices_URL_ZH);
			enforcementUrl = getContext().getString(R.string.other_Faqs_Enforcement_URL_ZH);
			eChannelVisitorsUrl = getContext().getString(R.string.other_Faqs_EChannelforVisitors_URL_ZH);
			othersUrl = getContext().getString(R.string.other_Faqs_Others_URL_ZH);
		} else if (AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 2) { // zh-CN
			topTenEnquiriesUrl = getContext().getString(R.string.other_Faqs_TopTenEnquiries_URL_CN);
			visasUrl = getContext().getString(R.string.other_Faqs_Visas_URL_CN);
			identityCardsUrl = getContext().getString(R.string.other_Faqs_IdentityCards_URL_CN);
			rightOfAbodeUrl = getContext().getString(R.string.other_Faqs_RightofAbode_URL_CN);
			travelDocumentsUrl = getContext().getString(R.string.other_Faqs_TravelDocuments_URL_CN);
			chineseNationalityUrl = getContext().getString(R.string.other_Faqs_ChineseNationality_URL_CN);
			birthsAndDeathsUrl = getContext().getString(R.string.other_Faqs_BirthsandDeathsRegistration_URL_CN);
			marriageRegistrationUrl = getContext().getString(R.string.other_Faqs_MarriageRegistration_URL_CN);
			immigrationClearanceUrl = getContext().getString(R.string.other_Faqs_ImmigrationClearance_URL_CN);
			onlineServicesUrl = getContext().getString(R.string.other_Faqs_OnlineServices_URL_CN);
			enforcementUrl = getContext().getString(R.string.other_Faqs_Enforcement_URL_CN);
			eChannelVisitorsUrl = getContext().getString(R.string.other_Faqs_EChannelforVisitors_URL_CN);
			othersUrl = getContext().getString(R.string.other_Faqs_Others_URL_CN);
		} else {
			topTenEnquiriesUrl = getContext().getString(R.string.other_Faqs_TopTenEnquiries_URL_ZH);
			visasUrl = getContext().getString(R.string.other_Faqs_Visas_URL_ZH);
			identityCardsUrl = getContext().getString(R.string.other_Faqs_IdentityCards_URL_ZH);
			rightOfAbodeUrl = getContext().getString(R.string.other_Faqs_RightofAbode_URL_ZH);
			travelDocumentsUrl = getContext().getString(R.string.other_Faqs_TravelDocuments_URL_ZH);
			chineseNationalityUrl = getContext().getString(R.string.other_Faqs_ChineseNationality_URL_ZH);
			birthsAndDeathsUrl = getContext().getString(R.string.other_Faqs_BirthsandDeathsRegistration_URL_ZH);
			marriageRegistrationUrl = getContext().getString(R.string.other_Faqs_MarriageRegistration_URL_ZH);
			immigrationClearanceUrl = getContext().getString(R.string.other_Faqs_ImmigrationClearance_URL_ZH);
			onlineServicesUrl = getContext().getString(R.string.other_Faqs_OnlineServices_URL_ZH);
			enforcementUrl = getContext().getString(R.string.other_Faqs_Enforcement_URL_ZH);
			eChannelVisitorsUrl = getContext().getString(R.string.other_Faqs_EChannelforVisitors_URL_ZH);
			othersUrl = getContext().getString(R.string.other_Faqs_Others_URL_ZH);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// URLs and AppConfig.rootView are set before the list is built, so every field a click
		// reads is filled before any row is shown.
		rootView = inflater.inflate(R.layout.other_app_info_new_faqs, container, false);

		loadFaqUrls();
		
		loadFaqItems();

		listView = (ListView) rootView.findViewById(R.id.appInfo_new_faqs_list_view);
		// After loadFaqItems the adapter shows thirteen rows, at positions 0 to 12.
		adapter = new InfoItemAdapter(items, getActivity());
		listView.setAdapter(adapter);

		listView.setVerticalScrollBarEnabled(false);
		// The empty ViewStub footer adds position 13, which no click branch below matches.
		ViewStub footerView = new ViewStub(getContext());
		listView.addFooterView(footerView);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position i opens URL i in the topic order of loadFaqItems; for example, position
				// 4 is the travel documents row and opens travelDocumentsUrl. Each field is read
				// when the row is tapped, so the value comes from the last loadFaqUrls call.
				if (position == 0) { // click : TopTenEnquiries
					showPageByKey(topTenEnquiriesUrl);
				} else if (position == 1) { // click : Visas
					showPageByKey(visasUrl);
				} else if (position == 2) { // click : IdentityCards
					showPageByKey(identityCardsUrl);
				} else if (position == 3) { // click : RightofAbode
					showPageByKey(rightOfAbodeUrl);
				} else if (position == 4) { // click : TravelDocuments
					showPageByKey(travelDocumentsUrl);
				} else if (position == 5) { // click : ChineseNationality
					showPageByKey(chineseNationalityUrl);
				} else if (position == 6) { // click : BirthsandDeathsRegistration
					showPageByKey(birthsAndDeathsUrl);
				} else if (position == 7) { // click : MarriageRegistration
					showPageByKey(marriageRegistrationUrl);
				} else if (position == 8) { // click : ImmigrationClearance
					showPageByKey(immigrationClearanceUrl);
				} else if (position == 9) { // click : OnlineServices
					showPageByKey(onlineServicesUrl);
				} else if (position == 10) { // click : Enforcement
					showPageByKey(enforcementUrl);
				} else if (position == 11) { // click : EChannelforVisitors
					showPageByKey(eChannelVisitorsUrl);
				} else if (position == 12) { // click : Others
					showPageByKey(othersUrl);
				} 
			}

		});
		

		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// AppConfig.rootView is a shared global, so this clears the background of whichever root
		// view was stored there last.
		AppConfig.rootView.setBackgroundDrawable(null);
		// Both calls only ask the runtime to collect garbage; the runtime may ignore the request.
		System.gc();
		Runtime.getRuntime().gc();
	}

	/**
	 * Back on key-up returns to the previous fragment. If the device language changed, the screen is
	 * replaced by a new FAQ fragment.
	 */
	@Override
	public void onResume() {
		super.onResume();

		// The root view must be focusable and focused to receive key events, and the Back listener
		// below depends on them.
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Acting only on ACTION_UP handles each Back press once, and returning true
				// consumes the event so default Back handling does not also run.
				if (event.getAction() == KeyEvent.ACTION_UP) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						replaceFragment(AppConfig.appUtils.createAppInfoFragment());
						return true;
					}
				}
				return false;
			}
		});

		// On a mismatch with the device language, a new FaqFragment replaces this one, and its
		// onCreateView rebuilds the titles and URLs.
		if (!AppConfig.currentLanguageCode.equalsIgnoreCase(AppConfig.appUtils.getDeviceLanguageCode())) {
			replaceFragment(AppConfig.appUtils.createFaqFragment());
		}
	}
}

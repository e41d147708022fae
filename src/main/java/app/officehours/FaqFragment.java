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

/**
 * Fixed FAQ list of 13 topics. The titles in loadFaqItems and the URLs in loadFaqUrls must keep
 * the same order as the position checks in the click handler.
 */
public class FaqFragment extends BaseFragment {
	protected ListView listView;
	protected InfoItemAdapter adapter;
	protected List<FormItem> items = new ArrayList<FormItem>();

	View rootView;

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
	 * Adds the titles in display order; position 0 is top ten enquiries and position 12 is others.
	 */
	private void loadFaqItems() {
		if (items != null) {
			items.clear();
			FormItem item1 = new FormItem();
			item1.setTitle(k0().getString(R.string.other_txtAppInfoTitleFAQTopTenEnquiries));
			items.add(item1);

			FormItem item2 = new FormItem();
			item2.setTitle(k0().getString(R.string.other_txtAppInfoTitleFAQVisas));
			items.add(item2);

			FormItem item3 = new FormItem();
			item3.setTitle(k0().getString(R.string.other_txtAppInfoTitleFAQIdentityCards));
			items.add(item3);

			FormItem item4 = new FormItem();
			item4.setTitle(k0().getString(R.string.other_txtAppInfoTitleFAQRightofAbode));
			items.add(item4);

			FormItem item5 = new FormItem();
			item5.setTitle(k0().getString(R.string.other_txtAppInfoTitleFAQTravelDocuments));
			items.add(item5);

			FormItem item6 = new FormItem();
			item6.setTitle(k0().getString(R.string.other_txtAppInfoTitleFAQChineseNationality));
			items.add(item6);

			FormItem item7 = new FormItem();
			item7.setTitle(k0().getString(R.string.other_txtAppInfoTitleFAQBirthsandDeathsRegistration));
			items.add(item7);

			FormItem item8 = new FormItem();
			item8.setTitle(k0().getString(R.string.other_txtAppInfoTitleFAQMarriageRegistration));
			items.add(item8);
			
			FormItem item9 = new FormItem();
			item9.setTitle(k0().getString(R.string.other_txtAppInfoTitleFAQImmigrationClearance));
			items.add(item9);
			
			FormItem item10 = new FormItem();
			item10.setTitle(k0().getString(R.string.other_txtAppInfoTitleFAQOnlineServices));
			items.add(item10);
			
			FormItem item11 = new FormItem();
			item11.setTitle(k0().getString(R.string.other_txtAppInfoTitleFAQEnforcement));
			items.add(item11);
			
			FormItem item12 = new FormItem();
			item12.setTitle(k0().getString(R.string.other_txtAppInfoTitleFAQEChannelforVisitors));
			items.add(item12);
			
			FormItem item13 = new FormItem();
			item13.setTitle(k0().getString(R.string.other_txtAppInfoTitleFAQOthers));
			items.add(item13);
			

		}
	}
	
	/**
	 * Besides choosing the URLs, this also sets up the root background, so it must run after
	 * rootView is inflated. Language setting 0 selects EN, 1 selects ZH and 2 selects CN; any
	 * other value falls back to ZH.
	 */
	private void loadFaqUrls() {
		AppConfig.currentView = (LinearLayout) rootView.findViewById(R.id.RootView);
		AppConfig.backgroundColorDefault = AppUtils.getBackgroundColor(k0());
		AppConfig.currentView.setBackgroundColor(Color.parseColor(AppConfig.backgroundColorDefault));
		// The setting is read again for each branch instead of once.
		if (AppUtils.getLangSetting(d0(), AppConfig.sharedPrefs) == 0) { // eng
			topTenEnquiriesUrl = k0().getString(R.string.other_Faqs_TopTenEnquiries_URL_EN);
			visasUrl = k0().getString(R.string.other_Faqs_Visas_URL_EN);
			identityCardsUrl = k0().getString(R.string.other_Faqs_IdentityCards_URL_EN);
			rightOfAbodeUrl = k0().getString(R.string.other_Faqs_RightofAbode_URL_EN);
			travelDocumentsUrl = k0().getString(R.string.other_Faqs_TravelDocuments_URL_EN);
			chineseNationalityUrl = k0().getString(R.string.other_Faqs_ChineseNationality_URL_EN);
			birthsAndDeathsUrl = k0().getString(R.string.other_Faqs_BirthsandDeathsRegistration_URL_EN);
			marriageRegistrationUrl = k0().getString(R.string.other_Faqs_MarriageRegistration_URL_EN);
			immigrationClearanceUrl = k0().getString(R.string.other_Faqs_ImmigrationClearance_URL_EN);
			onlineServicesUrl = k0().getString(R.string.other_Faqs_OnlineServices_URL_EN);
			enforcementUrl = k0().getString(R.string.other_Faqs_Enforcement_URL_EN);
			eChannelVisitorsUrl = k0().getString(R.string.other_Faqs_EChannelforVisitors_URL_EN);
			othersUrl = k0().getString(R.string.other_Faqs_Others_URL_EN);
			
		} else if (AppUtils.getLangSetting(d0(), AppConfig.sharedPrefs) == 1) { // zh-HK
			topTenEnquiriesUrl = k0().getString(R.string.other_Faqs_TopTenEnquiries_URL_ZH);
			visasUrl = k0().getString(R.string.other_Faqs_Visas_URL_ZH);
			identityCardsUrl = k0().getString(R.string.other_Faqs_IdentityCards_URL_ZH);
			rightOfAbodeUrl = k0().getString(R.string.other_Faqs_RightofAbode_URL_ZH);
			travelDocumentsUrl = k0().getString(R.string.other_Faqs_TravelDocuments_URL_ZH);
			chineseNationalityUrl = k0().getString(R.string.other_Faqs_ChineseNationality_URL_ZH);
			birthsAndDeathsUrl = k0().getString(R.string.other_Faqs_BirthsandDeathsRegistration_URL_ZH);
			marriageRegistrationUrl = k0().getString(R.string.other_Faqs_MarriageRegistration_URL_ZH);
			immigrationClearanceUrl = k0().getString(R.string.other_Faqs_ImmigrationClearance_URL_ZH);
			onlineServicesUrl = k0().getString(R.string.other_Faqs_OnlineServices_URL_ZH);
			enforcementUrl = k0().getString(R.string.other_Faqs_Enforcement_URL_ZH);
			eChannelVisitorsUrl = k0().getString(R.string.other_Faqs_EChannelforVisitors_URL_ZH);
			othersUrl = k0().getString(R.string.other_Faqs_Others_URL_ZH);
		} else if (AppUtils.getLangSetting(d0(), AppConfig.sharedPrefs) == 2) { // zh-CN
			topTenEnquiriesUrl = k0().getString(R.string.other_Faqs_TopTenEnquiries_URL_CN);
			visasUrl = k0().getString(R.string.other_Faqs_Visas_URL_CN);
			identityCardsUrl = k0().getString(R.string.other_Faqs_IdentityCards_URL_CN);
			rightOfAbodeUrl = k0().getString(R.string.other_Faqs_RightofAbode_URL_CN);
			travelDocumentsUrl = k0().getString(R.string.other_Faqs_TravelDocuments_URL_CN);
			chineseNationalityUrl = k0().getString(R.string.other_Faqs_ChineseNationality_URL_CN);
			birthsAndDeathsUrl = k0().getString(R.string.other_Faqs_BirthsandDeathsRegistration_URL_CN);
			marriageRegistrationUrl = k0().getString(R.string.other_Faqs_MarriageRegistration_URL_CN);
			immigrationClearanceUrl = k0().getString(R.string.other_Faqs_ImmigrationClearance_URL_CN);
			onlineServicesUrl = k0().getString(R.string.other_Faqs_OnlineServices_URL_CN);
			enforcementUrl = k0().getString(R.string.other_Faqs_Enforcement_URL_CN);
			eChannelVisitorsUrl = k0().getString(R.string.other_Faqs_EChannelforVisitors_URL_CN);
			othersUrl = k0().getString(R.string.other_Faqs_Others_URL_CN);
		} else {
			topTenEnquiriesUrl = k0().getString(R.string.other_Faqs_TopTenEnquiries_URL_ZH);
			visasUrl = k0().getString(R.string.other_Faqs_Visas_URL_ZH);
			identityCardsUrl = k0().getString(R.string.other_Faqs_IdentityCards_URL_ZH);
			rightOfAbodeUrl = k0().getString(R.string.other_Faqs_RightofAbode_URL_ZH);
			travelDocumentsUrl = k0().getString(R.string.other_Faqs_TravelDocuments_URL_ZH);
			chineseNationalityUrl = k0().getString(R.string.other_Faqs_ChineseNationality_URL_ZH);
			birthsAndDeathsUrl = k0().getString(R.string.other_Faqs_BirthsandDeathsRegistration_URL_ZH);
			marriageRegistrationUrl = k0().getString(R.string.other_Faqs_MarriageRegistration_URL_ZH);
			immigrationClearanceUrl = k0().getString(R.string.other_Faqs_ImmigrationClearance_URL_ZH);
			onlineServicesUrl = k0().getString(R.string.other_Faqs_OnlineServices_URL_ZH);
			enforcementUrl = k0().getString(R.string.other_Faqs_Enforcement_URL_ZH);
			eChannelVisitorsUrl = k0().getString(R.string.other_Faqs_EChannelforVisitors_URL_ZH);
			othersUrl = k0().getString(R.string.other_Faqs_Others_URL_ZH);
		}
	}

	@Override
	public void A1() {
		super.A1();
	}

	@Override
	public void k1(Bundle savedInstanceState) {
		super.k1(savedInstanceState);
		i0();
	}

	/**
	 * The URLs are loaded before the click listener can fire, so every handled position has a URL
	 * set.
	 */
	@Override
	public View o1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.other_app_info_new_faqs, container, false);

		loadFaqUrls();
		
		loadFaqItems();

		listView = (ListView) rootView.findViewById(R.id.appInfo_new_faqs_list_view);
		adapter = new InfoItemAdapter(items, d0());
		listView.setAdapter(adapter);

		listView.setVerticalScrollBarEnabled(false);
		ViewStub footerView = new ViewStub(k0());
		listView.addFooterView(footerView);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
	public void p1() {
		super.p1();

		AppConfig.currentView.setBackgroundDrawable(null);
		System.gc();
		Runtime.getRuntime().gc();
	}

	/**
	 * Back on key-up returns to the previous fragment. If the server host changed, the screen is
	 * replaced by a new FAQ fragment.
	 */
	@Override
	public void F1() {
		super.F1();

		N0().setFocusableInTouchMode(true);
		N0().requestFocus();
		N0().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_UP) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						replaceFragment(AppConfig.utilsInstance.getPreviousFragment());
						return true;
					}
				}
				return false;
			}
		});

		if (!AppConfig.serverHost.equalsIgnoreCase(AppConfig.utilsInstance.getServerHost())) {
			replaceFragment(AppConfig.utilsInstance.getFaqFragment());
		}
	}
}

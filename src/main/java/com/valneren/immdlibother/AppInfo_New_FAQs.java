/*
 * Shows a fixed list of thirteen FAQ topics and opens a topic's web address when its row is
 * tapped. b1 inflates the layout, then loadTopicUrls applies the theme background and picks one
 * url per topic from string resources according to the saved language index. initTopics then fills
 * items with the topic titles. The click handler maps each row position to one url field, so the
 * row order built in initTopics and the position chain in b1 must stay in step.
 */
package com.valneren.immdlibother;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class AppInfo_New_FAQs extends ImmD_BaseClassActivity {

	View contentView;
	protected ListView listView;
	protected OfficeHoursAdapter adapter;
	/**
	 * One url per topic, set by loadTopicUrls for the current language and read by the click
	 * handler. They stay null until b1 has run.
	 */
	String topTenEnquiriesUrl;
	String  visasUrl;
	String  identityCardsUrl;
	String  rightOfAbodeUrl;
	String  travelDocumentsUrl;
	String  chineseNationalityUrl;
	String  birthsAndDeathsUrl;
	String  marriageRegistrationUrl;
	String  immigrationClearanceUrl;
	String  onlineServicesUrl;	
	String  enforcementUrl;
	String  eChannelForVisitorsUrl;
	String  othersUrl;
	
	/**
	 * The rows shown by the adapter, rebuilt in place by initTopics so that the list object passed
	 * to the adapter stays the same.
	 */
	protected List<OfficeHoursItem> items = new ArrayList<OfficeHoursItem>();





	/**
	 * Builds thirteen rows whose order defines the click mapping. The top ten enquiries title
	 * comes first at position 0 even though its variable is item12, then item1 to item11 take
	 * positions 1 to 11, and item13 comes last at position 12. Adding or moving a row needs the
	 * same change in the position chain in b1.
	 */
	private void initTopics() {
		if (items != null) {
			items.clear();
			
			OfficeHoursItem item12 = new OfficeHoursItem();
			item12.setTitle(
					f0().getString(R.string.other_txtAppInfoTitleFAQTopTenEnquiries));
			items.add(item12);

			OfficeHoursItem item1 = new OfficeHoursItem();
			item1.setTitle(
					f0().getString(R.string.other_txtAppInfoTitleFAQVisas));
			items.add(item1);

			OfficeHoursItem item2 = new OfficeHoursItem();
			item2.setTitle(
					f0().getString(R.string.other_txtAppInfoTitleFAQIdentityCards));
			items.add(item2);

			OfficeHoursItem item3 = new OfficeHoursItem();
			item3.setTitle(
					f0().getString(R.string.other_txtAppInfoTitleFAQRightofAbode));
			items.add(item3);

			OfficeHoursItem item4 = new OfficeHoursItem();
			item4.setTitle(
					f0().getString(R.string.other_txtAppInfoTitleFAQTravelDocuments));
			items.add(item4);

			OfficeHoursItem item5 = new OfficeHoursItem();
			item5.setTitle(
					f0().getString(R.string.other_txtAppInfoTitleFAQChineseNationality));
			items.add(item5);

			OfficeHoursItem item6 = new OfficeHoursItem();
			item6.setTitle(
					f0().getString(R.string.other_txtAppInfoTitleFAQBirthsandDeathsRegistration));
			items.add(item6);

			OfficeHoursItem item7 = new OfficeHoursItem();
			item7.setTitle(
					f0().getString(R.string.other_txtAppInfoTitleFAQMarriageRegistration));
			items.add(item7);

			OfficeHoursItem item8 = new OfficeHoursItem();
			item8.setTitle(
					f0().getString(R.string.other_txtAppInfoTitleFAQImmigrationClearance));
			items.add(item8);

			OfficeHoursItem item9= new OfficeHoursItem();
			item9.setTitle(
					f0().getString(R.string.other_txtAppInfoTitleFAQOnlineServices));
			items.add(item9);
			
			OfficeHoursItem item10= new OfficeHoursItem();
			item10.setTitle(
					f0().getString(R.string.other_txtAppInfoTitleFAQEnforcement));
			items.add(item10);
			
			OfficeHoursItem item11 = new OfficeHoursItem();
			item11.setTitle(
					f0().getString(R.string.other_txtAppInfoTitleFAQEChannelforVisitors));
			items.add(item11);

			OfficeHoursItem item13 = new OfficeHoursItem();
			item13.setTitle(
					f0().getString(R.string.other_txtAppInfoTitleFAQOthers));
			items.add(item13);

		}
	}

	/**
	 * Besides the urls, it also stores the root view and theme background in AppGlobals, so it
	 * needs contentView inflated and must run before anything reads AppGlobals.rootView.
	 * Color.parseColor throws IllegalArgumentException on a colour string it cannot parse. Index 0
	 * selects the EN resources, 1 the ZH resources and 2 the CN resources, and getLanguageIndex is
	 * called again for each comparison.
	 */
	private void loadTopicUrls() {

		AppGlobals.rootView = (LinearLayout) contentView
				.findViewById(R.id.RootView);
		AppGlobals.backgroundColor = AppUtils.getThemeColor(f0());

		AppGlobals.rootView.setBackgroundColor(Color
				.parseColor(AppGlobals.backgroundColor));
		
		// English
		if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageKey) == 0) {
			topTenEnquiriesUrl = f0().getString(R.string.other_Faqs_TopTenEnquiries_URL_EN);
			visasUrl = f0().getString(R.string.other_Faqs_Visas_URL_EN);
			identityCardsUrl = f0().getString(R.string.other_Faqs_IdentityCards_URL_EN);
			rightOfAbodeUrl = f0().getString(R.string.other_Faqs_RightofAbode_URL_EN);
			travelDocumentsUrl = f0().getString(R.string.other_Faqs_TravelDocuments_URL_EN);
			chineseNationalityUrl = f0().getString(R.string.other_Faqs_ChineseNationality_URL_EN);
			birthsAndDeathsUrl = f0().getString(R.string.other_Faqs_BirthsandDeathsRegistration_URL_EN);
			marriageRegistrationUrl = f0().getString(R.string.other_Faqs_MarriageRegistration_URL_EN);
			immigrationClearanceUrl = f0().getString(R.string.other_Faqs_ImmigrationClearance_URL_EN);
			onlineServicesUrl = f0().getString(R.string.other_Faqs_OnlineServices_URL_EN);
			enforcementUrl = f0().getString(R.string.other_Faqs_Enforcement_URL_EN);
			eChannelForVisitorsUrl = f0().getString(R.string.other_Faqs_EChannelforVisitors_URL_EN);
			othersUrl = f0().getString(R.string.other_Faqs_Others_URL_EN);
			
		} else if (AppUtils.getLanguageIndex(Y(), AppGlobals.languageKey) == 1) { // zh
			topTenEnquiriesUrl = f0().getString(R.string.other_Faqs_TopTenEnquiries_URL_ZH);
			visasUrl = f0().getString(R.string.other_Faqs_Visas_URL_ZH);
			identityCardsUrl = f0().getString(R.string.other_Faqs_IdentityCards_URL_ZH);
			rightOfAbodeUrl = f0().getString(R.string.other_Faqs_RightofAbode_URL_ZH);
			travelDocumentsUrl = f0().getString(R.string.other_Faqs_TravelDocuments_URL_ZH);
			chineseNationalityUrl = f0().getString(R.string.other_Faqs_ChineseNationality_URL_ZH);
			birthsAndDeathsUrl = f0().getString(R.string.other_Faqs_BirthsandDeathsRegistration_URL_ZH);
			marriageRegistrationUrl = f0().getString(R.string.other_Faqs_MarriageRegistration_URL_ZH);
			immigrationClearanceUrl = f0().getString(R.string.other_Faqs_ImmigrationClearance_URL_ZH);
			onlineServicesUrl = f0().getString(R.string.other_Faqs_OnlineServices_URL_ZH);
			enforcementUrl = f0().getString(R.string.other_Faqs_Enforcement_URL_ZH);
			eChannelForVisitorsUrl = f0().getString(R.string.other_Faqs_EChannelforVisitors_URL_ZH);
			othersUrl = f0().getString(R.string.other_Faqs_Others_URL_ZH);
			
		} else if (AppUtils.getLanguageIndex(Y(),AppGlobals.languageKey) == 2) { 
			// cn
			
			topTenEnquiriesUrl = f0().getString(R.string.other_Faqs_TopTenEnquiries_URL_CN);
			visasUrl = f0().getString(R.string.other_Faqs_Visas_URL_CN);
			identityCardsUrl = f0().getString(R.string.other_Faqs_IdentityCards_URL_CN);
			rightOfAbodeUrl = f0().getString(R.string.other_Faqs_RightofAbode_URL_CN);
			travelDocumentsUrl = f0().getString(R.string.other_Faqs_TravelDocuments_URL_CN);
			chineseNationalityUrl = f0().getString(R.string.other_Faqs_ChineseNationality_URL_CN);
			birthsAndDeathsUrl = f0().getString(R.string.other_Faqs_BirthsandDeathsRegistration_URL_CN);
			marriageRegistrationUrl = f0().getString(R.string.other_Faqs_MarriageRegistration_URL_CN);
			immigrationClearanceUrl = f0().getString(R.string.other_Faqs_ImmigrationClearance_URL_CN);
			onlineServicesUrl = f0().getString(R.string.other_Faqs_OnlineServices_URL_CN);
			enforcementUrl = f0().getString(R.string.other_Faqs_Enforcement_URL_CN);
			eChannelForVisitorsUrl = f0().getString(R.string.other_Faqs_EChannelforVisitors_URL_CN);
			othersUrl = f0().getString(R.string.other_Faqs_Others_URL_CN);
			
		} else {
			
			// Any other index, for example 3, falls back to the ZH resource set.
			topTenEnquiriesUrl = f0().getString(R.string.other_Faqs_TopTenEnquiries_URL_ZH);
			visasUrl = f0().getString(R.string.other_Faqs_Visas_URL_ZH);
			identityCardsUrl = f0().getString(R.string.other_Faqs_IdentityCards_URL_ZH);
			rightOfAbodeUrl = f0().getString(R.string.other_Faqs_RightofAbode_URL_ZH);
			travelDocumentsUrl = f0().getString(R.string.other_Faqs_TravelDocuments_URL_ZH);
			chineseNationalityUrl = f0().getString(R.string.other_Faqs_ChineseNationality_URL_ZH);
			birthsAndDeathsUrl = f0().getString(R.string.other_Faqs_BirthsandDeathsRegistration_URL_ZH);
			marriageRegistrationUrl = f0().getString(R.string.other_Faqs_MarriageRegistration_URL_ZH);
			immigrationClearanceUrl = f0().getString(R.string.other_Faqs_ImmigrationClearance_URL_ZH);
			onlineServicesUrl = f0().getString(R.string.other_Faqs_OnlineServices_URL_ZH);
			enforcementUrl = f0().getString(R.string.other_Faqs_Enforcement_URL_ZH);
			eChannelForVisitorsUrl = f0().getString(R.string.other_Faqs_EChannelforVisitors_URL_ZH);
			othersUrl = f0().getString(R.string.other_Faqs_Others_URL_ZH);
			
		}
		
		
	}


	
	
	@Override
	public void X0(Bundle bundle) {
		super.X0(bundle);
		d0();
	}

	/**
	 * loadTopicUrls runs before the listener is attached, so every url field is set before a tap
	 * can read it. The footer ViewStub adds a row at position 13, which matches no branch, so
	 * tapping it does nothing.
	 */
	@Override
	public android.view.View b1(android.view.LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		
		contentView = inflater.inflate(R.layout.other_app_info_new_faqs,	container, false);
		
		loadTopicUrls();
		initTopics();
		listView = (ListView) contentView.findViewById(R.id.appInfo_new_faqs_list_view);
		adapter = new OfficeHoursAdapter(items, Y());
		listView.setAdapter(adapter);
		listView.setVerticalScrollBarEnabled(false);
		listView.addFooterView(new ViewStub(f0()));

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Positions follow the row order from initTopics. For example, tapping the third
				// row (position 2) opens identityCardsUrl.
				if (position == 0) {
					openUrl(topTenEnquiriesUrl);
				} else if (position == 1) {
					openUrl(visasUrl);
				} else if (position == 2) {
					openUrl(identityCardsUrl);
				} else if (position == 3) {
					openUrl(rightOfAbodeUrl);
				} else if (position == 4) {
					openUrl(travelDocumentsUrl);
				} else if (position == 5) {
					openUrl(chineseNationalityUrl);
				} else if (position == 6) {
					openUrl(birthsAndDeathsUrl);
				} else if (position == 7) {
					openUrl(marriageRegistrationUrl);
				} else if (position == 8) {
					openUrl(immigrationClearanceUrl);
				} else if (position == 9) {
					openUrl(onlineServicesUrl);
				} else if (position == 10) {
					openUrl(enforcementUrl);
				} else if (position == 11) {
					openUrl(eChannelForVisitorsUrl);
				} else if (position == 12) {
					openUrl(othersUrl);
				}					
			}

		});


		return contentView;
	}

	
	/**
	 * Clears the background of the shared root view that loadTopicUrls stored, then asks for
	 * collection twice; the runtime may ignore both requests.
	 */
	@Override
	public void c1() {
		super.c1();
		AppGlobals.rootView.setBackgroundDrawable(null);
		
		//suggesting GC
		System.gc();
		Runtime.getRuntime().gc();
	}

	@Override
	public void n1() {
		super.n1();
	}

	/**
	 * Back-key handling is the same as in AppInfo_New_1868_Arf: ACTION_UP of the back key is
	 * consumed and the previous screen is shown. The final check differs: when
	 * AppGlobals.currentScreen does not match the connectivity screen name (ignoring case), it
	 * falls back to the FAQ screen rather than the default one.
	 */
	@Override
	public void s1() {
		super.s1();

		C0().setFocusableInTouchMode(true);
		C0().requestFocus();
		C0().setOnKeyListener(
				new android.view.View.OnKeyListener() {
					@Override
					public boolean onKey(android.view.View v, int keyCode,
							android.view.KeyEvent event) {

						if (event.getAction() == android.view.KeyEvent.ACTION_UP
								&& keyCode == android.view.KeyEvent.KEYCODE_BACK) {

							replaceFragment(AppGlobals.connectivity
									.getPreviousScreen());

							return true;
						}

						return false;
					}
				});

		if (!AppGlobals.currentScreen
				.equalsIgnoreCase(AppGlobals.connectivity.getScreenName()))
			replaceFragment(AppGlobals.connectivity.getFaqScreen());

	}

}

/*
 * Shows the top-level office-hours menu of seven entries and routes each tap either to another
 * fragment or to a page opened by a language-specific string key. Before each fragment switch, it
 * writes a step number to the shared AppConfig.pendingThree, which onCreate starts at 2. The back
 * key returns to the fragment from createAppInfoFragment, and a device language change reloads the
 * menu through createOfficeFragment.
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

public class OfficeHoursFragment extends BaseFragment {

	View contentView;

	protected ListView listView;
	protected InfoItemAdapter adapter;
	protected List<ListItem> titles = new ArrayList<ListItem>();

	/**
	 * The add order fixes the positions used by the click handler: HQ 0, CP 1, BO 2, PO 3, BDR 4,
	 * MR 5, RO 6. Clearing first keeps a second call from doubling the list.
	 */
	private void loadTitles() {
		if (titles != null) {
			titles.clear();

			ListItem vo1 = new ListItem();
			vo1.setTitle(getActivity().getString(R.string.other_txtAppOfficeHoursTitleHQ));
			titles.add(vo1);

			ListItem vo2 = new ListItem();
			vo2.setTitle(getActivity().getString(R.string.other_txtAppOfficeHoursTitleCP));
			titles.add(vo2);

			ListItem vo3 = new ListItem();
			vo3.setTitle(getActivity().getString(R.string.other_txtAppOfficeHoursTitleBO));
			titles.add(vo3);

			ListItem vo4 = new ListItem();
			vo4.setTitle(getActivity().getString(R.string.other_txtAppOfficeHoursTitlePO));
			titles.add(vo4);

			ListItem vo5 = new ListItem();
			vo5.setTitle(getActivity().getString(R.string.other_txtAppOfficeHoursTitleBDR));
			titles.add(vo5);

			ListItem vo6 = new ListItem();
			vo6.setTitle(getActivity().getString(R.string.other_txtAppOfficeHoursTitleMR));
			titles.add(vo6);

			ListItem vo7 = new ListItem();
			vo7.setTitle(getActivity().getString(R.string.other_txtAppOfficeHoursTitleRO));
			titles.add(vo7);

		}
	}
	
	private void setupRootColor() {
		AppConfig.rootView = (LinearLayout) contentView.findViewById(R.id.RootView);
		AppConfig.backgroundColorDefault = AppUtils.getBackgroundColor(getActivity());
		AppConfig.rootView.setBackgroundColor(Color.parseColor(AppConfig.backgroundColorDefault));
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				if (event.getAction() == KeyEvent.ACTION_UP) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						replaceFragment(AppConfig.appUtils.createAppInfoFragment());
						return true;
					}
				}
				return false;
			}
		});

		// If the device language no longer matches, the fragment replaces itself with a
		// fresh instance rather than showing stale content.
		if (!AppConfig.currentLanguageCode.equalsIgnoreCase(AppConfig.appUtils.getDeviceLanguageCode())) {
			replaceFragment(AppConfig.appUtils.createOfficeFragment());
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getArguments();
		// Sets the starting value of the shared AppConfig.pendingThree; the taps below overwrite
		// it with 3 to 7.
		AppConfig.pendingThree = 2;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		contentView = inflater.inflate(R.layout.other_app_info_new_officehours,
				container, false);

		setupRootColor();
		loadTitles();

		listView = (ListView) contentView
				.findViewById(R.id.appInfo_new_officehours_list_view);
		// Binds InfoItemAdapter, whereas the branch and office-hours sub-screens bind
		// InfoItemAdapter2.
		adapter = new InfoItemAdapter(titles, getActivity());
		listView.setAdapter(adapter);
		listView.setVerticalScrollBarEnabled(false);
		// The footer lands at position 7, outside the 0 to 6 checks, so tapping it does nothing.
		listView.addFooterView(new ViewStub(getActivity()));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long id) {

				// Positions 0, 2, 3, 4 and 5 store 3, 4, 5, 6 and 7 in AppConfig.pendingThree
				// before replacing the fragment, so the value is already set when the new fragment
				// is created. Positions 1 and 6 open a page instead and leave the value unchanged.
				if (position == 0) {
					AppConfig.pendingThree = 3;
					replaceFragment(AppConfig.appUtils.createHqOfficeHoursFragment());
				} else if (position == 1) {
					String targetURLKey =  null;
					// Setting 0 picks the EN key, 2 picks the CN key, and anything else picks ZH;
					// with setting 1, position 1 resolves other_OFFICE_CP_ONE_ZH.
					if(AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 0){
						targetURLKey = getActivity().getString(R.string.other_OFFICE_CP_ONE_EN);
					}else if(AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 2){
						targetURLKey = getActivity().getString(R.string.other_OFFICE_CP_ONE_CN);
					}else{
						targetURLKey = getActivity().getString(R.string.other_OFFICE_CP_ONE_ZH);
					}
					showPageByKey(targetURLKey);
					
				} else if (position == 2) {
					AppConfig.pendingThree = 4;
					replaceFragment(AppConfig.appUtils.createOfficeBranchFragment());
				} else if (position == 3) {
					AppConfig.pendingThree = 5;
					replaceFragment(AppConfig.appUtils.createPoOfficeHoursFragment());
				} else if (position == 4) {
					AppConfig.pendingThree = 6;
					replaceFragment(AppConfig.appUtils.createBranchOfficeHoursFragment());
				} else if (position == 5) {
					AppConfig.pendingThree = 7;
					replaceFragment(AppConfig.appUtils.createMrOfficeHoursFragment());
				} else if (position == 6) {
					
					String targetURLKey =  null;
					if(AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 0){
						targetURLKey = getActivity().getString(R.string.other_OFFICE_RTRS_EN);
					}else if(AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 2){
						targetURLKey = getActivity().getString(R.string.other_OFFICE_RTRS_CN);
					}else{
						targetURLKey = getActivity().getString(R.string.other_OFFICE_RTRS_ZH);
					}
					showPageByKey(targetURLKey);
				}
			}
		});

		return contentView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the background of the shared AppConfig.rootView set by the latest setupRootColor
		// call, then requests garbage collection.
		AppConfig.rootView.setBackgroundDrawable(null);
		System.gc();
		Runtime.getRuntime().gc();
	}
}

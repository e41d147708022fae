/*
 * Shows two lists of office-hours entries, five in the first and three in the second, and opens a
 * page for the tapped entry in the language chosen in the app settings. onCreateView inflates the
 * layout, paints the root background, fills both title lists and then binds each list to an
 * adapter with its own click handler. Each handler's position numbers must follow the order in
 * which loadTitles adds the titles. onResume makes the back key return to the fragment from
 * createOfficeFragment, and rebuilds this screen when the device language differs from the stored
 * one.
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

public class BranchOfficeHoursFragment extends BaseFragment {

	/**
	 * Inflated layout, set in onCreateView before setupRootColor looks up the root view inside it.
	 */
	View contentView;
	protected ListView firstListView;
	protected ListView secondListView;
	protected InfoItemAdapter2 firstAdapter;
	protected InfoItemAdapter2 secondAdapter;

	/**
	 * Backing lists for the two adapters; loadTitles refills these same instances, so the adapters
	 * keep pointing at the current items.
	 */
	protected List<ListItem> firstTitles = new ArrayList<ListItem>();
	protected List<ListItem> secondTitles = new ArrayList<ListItem>();

	/**
	 * Rebuilds both title lists from string resources, clearing each first so a repeated call does
	 * not append duplicates. The add order defines list positions: in the first list, 0 to 4 are
	 * BRHK, BRKL, BRST, BRTKO and BRTM, matching the checks in the first click handler. Needs an
	 * attached activity, since every title goes through getActivity().
	 */
	private void loadTitles() {
		
		if (firstTitles != null) {
			firstTitles.clear();

			ListItem vo1 = new ListItem();
			vo1.setTitle(getActivity().getString(
					R.string.other_txtAppOfficeHoursTitleBRHK));
			firstTitles.add(vo1);

			ListItem vo2 = new ListItem();
			vo2.setTitle(getActivity().getString(
					R.string.other_txtAppOfficeHoursTitleBRKL));
			firstTitles.add(vo2);

			ListItem vo3 = new ListItem();
			vo3.setTitle(getActivity().getString(
					R.string.other_txtAppOfficeHoursTitleBRST));
			firstTitles.add(vo3);

			ListItem vo4 = new ListItem();
			vo4.setTitle(getActivity().getString(
					R.string.other_txtAppOfficeHoursTitleBRTKO));
			firstTitles.add(vo4);

			ListItem vo5 = new ListItem();
			vo5.setTitle(getActivity().getString(
					R.string.other_txtAppOfficeHoursTitleBRTM));
			firstTitles.add(vo5);

		}

		if (secondTitles != null) {
			secondTitles.clear();

			ListItem vo1 = new ListItem();
			vo1.setTitle(getActivity().getString(
					R.string.other_txtAppOfficeHoursTitleDRADM));
			secondTitles.add(vo1);

			ListItem vo2 = new ListItem();
			vo2.setTitle(getActivity().getString(
					R.string.other_txtAppOfficeHoursTitleDRHK));
			secondTitles.add(vo2);

			ListItem vo3 = new ListItem();
			vo3.setTitle(getActivity().getString(
					R.string.other_txtAppOfficeHoursTitleDRKL));
			secondTitles.add(vo3);

		}
	}

	/**
	 * Stores this layout's RootView in the shared AppConfig.rootView and paints it with the color
	 * string from AppUtils.getBackgroundColor. Color.parseColor throws IllegalArgumentException if
	 * that string is not a parsable color. Must run after contentView is inflated.
	 */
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

		// Focus is taken so the key listener below receives hardware key events for this view.
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {

				// Only the release of the back key is consumed; the press and every other key
				// return false and keep their default handling.
				if (event.getAction() == KeyEvent.ACTION_UP) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						replaceFragment(AppConfig.appUtils.createOfficeFragment());
						return true;
					}
				}
				return false;
			}
		});

		// A device language change reloads this screen through a fresh instance from the utility
		// provider.
		if (!AppConfig.currentLanguageCode.equalsIgnoreCase(AppConfig.appUtils
				.getDeviceLanguageCode())) {
			replaceFragment(AppConfig.appUtils.createBranchOfficeHoursFragment());

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getArguments();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = inflater.inflate(
				R.layout.other_app_info_new_officehours_bdr, container, false);

		// Runs before loadTitles and the adapters, so the background is set whatever the list
		// content is.
		setupRootColor();
		loadTitles();

		firstListView = (ListView) contentView
				.findViewById(R.id.appInfo_new_officehours_bdrb_list_view);
		firstAdapter = new InfoItemAdapter2(firstTitles, getActivity());
		firstListView.setAdapter(firstAdapter);
		firstListView.setVerticalScrollBarEnabled(false);
		// The stub footer takes the position right after the last title, 5 here, which none of the
		// branches below matches, so tapping it opens nothing.
		firstListView.addFooterView(new ViewStub(getActivity()));
		firstListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long id) {

				// Language setting 0 picks the EN key, 2 picks the CN key, and any other value
				// picks the ZH key; for example, setting 2 at position 3 resolves
				// other_OFFICE_BDR_TKO_CN. getLangSetting is read again in the else-if, so a
				// non-zero setting costs two reads.
				String targetURLKey = null;

				if (position == 0) {
					if (AppUtils.getLangSetting(getActivity(),
							AppConfig.preferences) == 0) {
						targetURLKey = getActivity().getString(R.string.other_OFFICE_BDR_GR_EN);
					} else if (AppUtils.getLangSetting(getActivity(),
							AppConfig.preferences) == 2) {
						targetURLKey = getActivity().getString(R.string.other_OFFICE_BDR_GR_CN);
					} else {
						targetURLKey = getActivity().getString(R.string.other_OFFICE_BDR_GR_ZH);
					}

					showPageByKey(targetURLKey);

				} else if (position == 1) {
					if (AppUtils.getLangSetting(getActivity(),
							AppConfig.preferences) == 0) {
						targetURLKey = getActivity().getString(R.string.other_OFFICE_BDR_KBR_EN);
					} else if (AppUtils.getLangSetting(getActivity(),
							AppConfig.preferences) == 2) {
						targetURLKey = getActivity().getString(R.string.other_OFFICE_BDR_KBR_CN);
					} else {
						targetURLKey = getActivity().getString(R.string.other_OFFICE_BDR_KBR_ZH);
					}

					showPageByKey(targetURLKey);

				} else if (position == 2) {
					if (AppUtils.getLangSetting(getActivity(),
							AppConfig.preferences) == 0) {
						targetURLKey = getActivity().getString(R.string.other_OFFICE_BDR_STBR_EN);
					} else if (AppUtils.getLangSetting(getActivity(),
							AppConfig.preferences) == 2) {
						targetURLKey = getActivity().getString(R.string.other_OFFICE_BDR_STBR_CN);
					} else {
						targetURLKey = getActivity().getString(R.string.other_OFFICE_BDR_STBR_ZH);
					}

					showPageByKey(targetURLKey);

				} else if (position == 3) {
					if (AppUtils.getLangSetting(getActivity(),
							AppConfig.preferences) == 0) {
						targetURLKey = getActivity().getString(R.string.other_OFFICE_BDR_TKO_EN);
					} else if (AppUtils.getLangSetting(getActivity(),
							AppConfig.preferences) == 2) {
						targetURLKey = getActivity().getString(R.string.other_OFFICE_BDR_TKO_CN);
					} else {
						targetURLKey = getActivity().getString(R.string.other_OFFICE_BDR_TKO_ZH);
					}

					showPageByKey(targetURLKey);
				} else if (position == 4) {
					if (AppUtils.getLangSetting(getActivity(),
							AppConfig.preferences) == 0) {
						targetURLKey = getActivity().getString(R.string.other_OFFICE_BDR_TMR_EN);
					} else if (AppUtils.getLangSetting(getActivity(),
							AppConfig.preferences) == 2) {
						targetURLKey = getActivity().getString(R.string.other_OFFICE_BDR_TMR_CN);
					} else {
						targetURLKey = getActivity().getString(R.string.other_OFFICE_BDR_TMR_ZH);
					}

					showPageByKey(targetURLKey);
				}
			}
		});

		// Second list: positions 0 to 2 map to GRO, HKDR and KDR.
		secondListView = (ListView) contentView
				.findViewById(R.id.appInfo_new_officehours_bdrd_list_view);
		secondAdapter = new InfoItemAdapter2(secondTitles, getActivity());
		secondListView.setAdapter(secondAdapter);
		secondListView.setVerticalScrollBarEnabled(false);
		// This list's footer sits at position 3, just past the three titles, and matches no branch
		// in the handler below.
		secondListView.addFooterView(new ViewStub(getActivity()));
		secondListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long id) {

				// Same language rule as the first list: 0 gives EN, 2 gives CN, anything else
				// gives ZH; position 1 with setting 0 resolves other_OFFICE_BDR_HKDR_EN.
				String targetURLKey = null;

				if (position == 0) {
					if (AppUtils.getLangSetting(getActivity(),
							AppConfig.preferences) == 0) {
						targetURLKey = getActivity()
								.getString(R.string.other_OFFICE_BDR_GRO_EN);
					} else if (AppUtils.getLangSetting(getActivity(),
							AppConfig.preferences) == 2) {
						targetURLKey = getActivity()
								.getString(R.string.other_OFFICE_BDR_GRO_CN);
					} else {
						targetURLKey = getActivity()
								.getString(R.string.other_OFFICE_BDR_GRO_ZH);
					}

					showPageByKey(targetURLKey);
				} else if (position == 1) {
					if (AppUtils.getLangSetting(getActivity(),
							AppConfig.preferences) == 0) {
						targetURLKey = getActivity()
								.getString(R.string.other_OFFICE_BDR_HKDR_EN);
					} else if (AppUtils.getLangSetting(getActivity(),
							AppConfig.preferences) == 2) {
						targetURLKey = getActivity()
								.getString(R.string.other_OFFICE_BDR_HKDR_CN);
					} else {
						targetURLKey = getActivity()
								.getString(R.string.other_OFFICE_BDR_HKDR_ZH);
					}

					showPageByKey(targetURLKey);
				} else if (position == 2) {
					if (AppUtils.getLangSetting(getActivity(),
							AppConfig.preferences) == 0) {
						targetURLKey = getActivity()
								.getString(R.string.other_OFFICE_BDR_KDR_EN);
					} else if (AppUtils.getLangSetting(getActivity(),
							AppConfig.preferences) == 2) {
						targetURLKey = getActivity()
								.getString(R.string.other_OFFICE_BDR_KDR_CN);
					} else {
						targetURLKey = getActivity()
								.getString(R.string.other_OFFICE_BDR_KDR_ZH);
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
		// AppConfig.rootView is shared static state that holds whichever root view setupRootColor
		// stored last; this clears that view's background before requesting garbage collection.
		AppConfig.rootView.setBackgroundDrawable(null);
		System.gc();
		Runtime.getRuntime().gc();
	}
}

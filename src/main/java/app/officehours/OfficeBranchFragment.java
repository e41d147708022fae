/*
 * Lists the branch offices found in the cached configuration JSON and opens the localized page URL
 * of the tapped branch. Both titles and URLs come from AppConfig.configJson at
 * otherInfoList[0].ImmigrationBranchOffices. loadBranches reads each entry's name when the view is
 * built, and the click handler reads the url again at tap time, so both depend on that array
 * keeping its order. The back key returns to the fragment from createOfficeFragment.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.zalnonex.ListItem;

public class OfficeBranchFragment extends BaseFragment {

	View contentView;

	protected ListView listView;
	protected InfoItemAdapter2 adapter;
	protected List<ListItem> branches = new ArrayList<ListItem>();

	/**
	 * Clears and refills branches with one item per array entry, titled by
	 * AppUtils.getLocalizedText of the entry's name object. A null configJson leaves the list
	 * empty. A JSONException, such as from a missing key or an entry without a name, stops the
	 * loop and keeps the items added before it.
	 */
	private void loadBranches() {
		if (branches != null) {
			branches.clear();

			if ((AppConfig.configJson != null)) {
				try {
					JSONObject responseObject = AppConfig.configJson;
					JSONObject jobject = null;

					JSONArray otherInfoArray = responseObject
							.getJSONArray("otherInfoList");
					jobject = otherInfoArray.getJSONObject(0);
					JSONArray branchArray = jobject
							.getJSONArray("ImmigrationBranchOffices");

					if (branchArray != null) {

						for (int row = 0; row < branchArray.length(); row++) {
							JSONObject o = branchArray
									.getJSONObject(row);
							ListItem vo = new ListItem();
							JSONObject branchName = o.getJSONObject("name");

							vo.setTitle(AppUtils.getLocalizedText(branchName));
							branches.add(vo);
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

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
						replaceFragment(AppConfig.appUtils.createOfficeFragment());
						return true;
					}
				}
				return false;
			}
		});

		if (!AppConfig.currentLanguageCode.equalsIgnoreCase(AppConfig.appUtils.getDeviceLanguageCode())) {
			// A device language change reloads this list so it is rebuilt from the current cache.
			replaceFragment(AppConfig.appUtils.createOfficeBranchFragment());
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
				R.layout.other_app_info_new_officehours_bo, container, false);

		// The background is set before the branches are loaded, so it is applied even when the
		// config is missing.
		setupRootColor();
		loadBranches();

		listView = (ListView) contentView
				.findViewById(R.id.appInfo_new_officehours_bo_list_view);
		adapter = new InfoItemAdapter2(branches, getActivity());
		listView.setAdapter(adapter);
		listView.setVerticalScrollBarEnabled(false);
		listView.addFooterView(new ViewStub(getActivity()));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long id) {

				try {
					if (AppConfig.configJson != null) {
						JSONObject responseObject = AppConfig.configJson;
						JSONObject jobject = null;

						JSONArray otherInfoArray = responseObject
								.getJSONArray("otherInfoList");
						jobject = otherInfoArray.getJSONObject(0);
						JSONArray branchArray = jobject
								.getJSONArray("ImmigrationBranchOffices");

						if (branchArray != null) {

							// Only the entry whose index equals the tapped position is opened; for
							// example, position 2 opens the url of entry 2. A position past the
							// array, such as the stub footer's, matches no row and opens nothing.
							for (int row = 0; row < branchArray.length(); row++) {
								if (position == row) {
									JSONObject o = branchArray
											.getJSONObject(row);
									JSONObject urlObj = o.getJSONObject("url");
									String targetURL = AppUtils
											.getLocalizedText(urlObj);

									showPageByKey(targetURL);
								}
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		return contentView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the background of the shared AppConfig.rootView, which holds the view stored by
		// the latest setupRootColor call.
		AppConfig.rootView.setBackgroundDrawable(null);
		System.gc();
		Runtime.getRuntime().gc();
	}
}

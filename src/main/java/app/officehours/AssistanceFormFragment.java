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

/**
 * Screen listing assistance request forms built from the "AssistanceRequestForm" array of the
 * shared other-info JSON; it also receives the online fetch result through onJsonLoaded.
 */
public class AssistanceFormFragment extends BaseFragment implements Callback<String> {
	protected ListView listView;
	protected InfoItemAdapter adapter;
	protected List<ListItem> items = new ArrayList<ListItem>();
	View rootView;

	/**
	 * Fills AppConfig.configJson from the stored copy or the bundled default when offline; when
	 * online it only starts the fetch, so configJson stays as it was until onJsonLoaded runs. In
	 * PROTOTYPE mode nothing is loaded, and any parse failure is logged and swallowed.
	 */
	private void loadOtherInfo() {
		// load 1868 JSON
		try {
			if (AppConfig.environment == AppUtils.Environment.PROTOTYPE) {
			} else {
				if (AppConfig.appUtils.isNetworkAvailable()) {
					// get json
					String url = AppUtils.getOtherInfoConfig(getActivity()) + AppConfig.appUtils.buildTidQuery();
					AppConfig.offlineMode = false;
					AppUtils.logInfo("GetOtherInfoTextFromJson Load Other Info at line "
									+ Thread.currentThread().getStackTrace()[2].getLineNumber(),
							"Onlined, loading JSON through HTTP:....");

					// The fetch is asynchronous, so the list built right after this in onCreateView uses
					// whatever configJson held before; onJsonLoaded rebuilds the list when the result
					// arrives.
					JsonFetchTask fetchTask = new JsonFetchTask(getActivity(), this);
					fetchTask.execute(url);

				} else {
					AppUtils.logInfo("GetOtherInfoTextFromJson Load Other Info at line "
									+ Thread.currentThread().getStackTrace()[2].getLineNumber(),
							"not online, load default:....");
					String jsonOtherInfoStr = AppUtils.getQaCodeDownload(getActivity(), AppConfig.otherInfoJsonKey);
					// An empty or blank stored string counts as absent and falls back to the
					// bundled asset.
					if (jsonOtherInfoStr == null || jsonOtherInfoStr.trim().length() == 0) {
						AppUtils.logInfo("GetOtherInfoTextFromJson Load Other Info at line "
										+ Thread.currentThread().getStackTrace()[2].getLineNumber(),
								"not online, jsonOtherInfoStr is null, load default:...." + jsonOtherInfoStr);
						jsonOtherInfoStr = AppUtils.readAsset(getActivity(), "other_info_default.json");
					}
					AppUtils.logInfo("GetOtherInfoTextFromJson Load Other Info at line "
									+ Thread.currentThread().getStackTrace()[2].getLineNumber(),
							"Loaded 1868 JSON:...." + jsonOtherInfoStr);
					// Set only after the string is chosen; if parsing then throws, offlineMode is
					// true but configJson keeps its previous value.
					AppConfig.offlineMode = true;
					// update Global Variable 1868 json
					AppConfig.configJson = new JSONObject(jsonOtherInfoStr);

				}
			}
		} catch (Exception e) {
			AppUtils.logError("Other Info", e.getMessage());

		}
	}

	/**
	 * Rebuilds items in place, because the adapter holds this same list. Source priority is
	 * configJson, then the stored string, then the bundled asset. Only the first element of
	 * "otherInfoList" is read, and any missing key or bad JSON leaves the list empty or partly
	 * filled.
	 */
	private void loadItemsFromJson() {
		if (items != null) {
			items.clear();
			try {
				JSONArray cpInfoArr = null;

				if (AppConfig.configJson != null) {

					// Global Variable update case
					// 1. load Global JSON
					AppUtils.logInfo("initList Load Global JSON arf content -  at line "
									+ Thread.currentThread().getStackTrace()[2].getLineNumber(),
							"Global JSON");
					cpInfoArr = AppConfig.configJson.getJSONArray("otherInfoList").getJSONObject(0)
							.getJSONArray("AssistanceRequestForm");
					AppUtils.logInfo("initList Global Load 1868 arf content at line "
									+ Thread.currentThread().getStackTrace()[2].getLineNumber(),
							cpInfoArr.toString());
				} else if (AppUtils.getQaCodeDownload(getActivity(), AppConfig.otherInfoJsonKey) != null) {
					// local db update case
					// 2. load local db
					AppUtils.logInfo("initList Load getLocalDBStringValue arf JSON content -  at line "
									+ Thread.currentThread().getStackTrace()[2].getLineNumber(),
							AppUtils.getQaCodeDownload(getActivity(), AppConfig.otherInfoJsonKey));
					cpInfoArr = new JSONObject(AppUtils.getQaCodeDownload(getActivity(), AppConfig.otherInfoJsonKey)).getJSONArray("otherInfoList")
							.getJSONObject(0).getJSONArray("AssistanceRequestForm");
				} else {
					// default content
					// 3. final case load local asset file
					AppUtils.logInfo("initList Load Default arf JSON content at line "
									+ Thread.currentThread().getStackTrace()[2].getLineNumber(),
							"Default JSON");
					cpInfoArr = new JSONObject(AppUtils.readAsset(getActivity(), "other_info_default.json")).getJSONArray("otherInfoList")
							.getJSONObject(0).getJSONArray("AssistanceRequestForm");
				}
				if (cpInfoArr != null) {
					for (int i = 0; i < cpInfoArr.length(); i++) {
						JSONObject arf = cpInfoArr.getJSONObject(i);
						AppUtils.logInfo("initList Load AssistanceRequestForm content at line "
										+ Thread.currentThread().getStackTrace()[2].getLineNumber(),
								arf.toString());
						ListItem item = new ListItem();
						// Each entry needs a "name" object; the row title is its localized field.
						item.setTitle(AppUtils.getLocalizedText(arf.getJSONObject("name")));

						items.add(item);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Row position i maps to element i of the jsonTag array in configJson, so the list order must
	 * match the array order. Clicks do nothing while configJson is null. The empty footer stub
	 * never matches an index because the loop stops at the array length.
	 */
	private void setupListClick(ListView listView, final String jsonTag) {
		listView.setVerticalScrollBarEnabled(false);
		ViewStub footerView = new ViewStub(getContext());
		listView.addFooterView(footerView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					if (AppConfig.configJson != null) {
						AppUtils.logInfo("Create View Load Global JSON content", AppConfig.configJson.toString());
						JSONArray cpInfoArr = AppConfig.configJson.getJSONArray("otherInfoList")
								.getJSONObject(0).getJSONArray(jsonTag);
						AppUtils.logInfo("Create View Load " + jsonTag + " Array content",
								cpInfoArr.toString());
						for (int i = 0; i < cpInfoArr.length(); i++) {
							if (position == i) {
								JSONObject cpInfo = cpInfoArr.getJSONObject(i);
								AppUtils.logInfo("Create View Load " + jsonTag + " content ",
										cpInfo.toString());
								// Each entry needs a "url" object; its localized value is passed
								// to showPageByKey.
								String url = AppUtils.getLocalizedText(cpInfo.getJSONObject("url"));
								showPageByKey(url);

							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		});

	}

	private void setupRootView() {
		// Stores this screen's root in a global so onDestroy can clear its background later.
		AppConfig.rootView = (LinearLayout) rootView.findViewById(R.id.RootView);
		AppConfig.backgroundColorDefault = AppUtils.getBackgroundColor(getContext());
		AppConfig.rootView.setBackgroundColor(Color.parseColor(AppConfig.backgroundColorDefault));
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void showLoadingDialog() {

	}

	@Override
	public void onProgressUpdate(String... args) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getArguments();
	}

	/**
	 * Order matters: rootView must be inflated before setupRootView and the list lookups, and
	 * items must be filled before the adapter is created.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.other_app_info_new_1868_arf, container, false);
		// load 1868 JSON
		loadOtherInfo();
		setupRootView();
		// load JSON from Global Var or Local db
		loadItemsFromJson();
		// populate contents
		listView = (ListView) rootView.findViewById(R.id.appInfo_new_1868_arf_list_view);
		adapter = new InfoItemAdapter(items, getActivity());
		listView.setAdapter(adapter);
		setupListClick(listView, "AssistanceRequestForm");
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clears the background through the shared global, which a screen created later may have
		// overwritten.
		AppConfig.rootView.setBackgroundDrawable(null);
		System.gc();
		Runtime.getRuntime().gc();
	}

	/**
	 * Expects the response object at index 1 of the result array. The fetched JSON is cached and
	 * stored only when its error code equals AppConfig.httpOkValue; otherwise the stored copy or
	 * the bundled default is used and offlineMode becomes true.
	 */
	@Override
	public void onJsonLoaded(JSONArray result) {
		try {
			JSONObject resultJson = (JSONObject) result.get(1);
			String jsonOtherInfoStr = resultJson.toString();
			if (resultJson.has(AppConfig.errorCodeLabel)) {
				String errorCode = (String) resultJson.get(AppConfig.errorCodeLabel);
				if (errorCode.equalsIgnoreCase(AppConfig.httpOkValue)) // OK
				{
					AppUtils.logInfo("Load Other Info", "error code = OK, errorCode: " + errorCode);
					AppConfig.offlineMode = false;
					// update Global Variable 1868 json
					AppConfig.configJson = new JSONObject(jsonOtherInfoStr);
					AppUtils.logInfo("Load Other Info", "Global Variable Save to Local:...." + AppConfig.configJson);
					// save the loaded json string locally
					AppUtils.putQaCodeDownload(getActivity(), AppConfig.otherInfoJsonKey, jsonOtherInfoStr);
				} else {
					AppUtils.logInfo("Load Other Info at line "
									+ Thread.currentThread().getStackTrace()[2].getLineNumber(),
							"error code not OK, errorCode: " + errorCode);
					String jsonOtherInfo = AppUtils.getQaCodeDownload(getActivity(), AppConfig.otherInfoJsonKey);
					if (jsonOtherInfo != null && jsonOtherInfo.trim().length() != 0) {
						JSONObject jOtherInfo = new JSONObject(jsonOtherInfo);
						// A stored copy without its "otherInfoList" counts as unusable and is
						// replaced by the default.
						if (!jOtherInfo.has("otherInfoList")) {
							jsonOtherInfo = AppUtils.readAsset(getActivity(), "other_info_default.json");
						}
					} else {
						jsonOtherInfo = AppUtils.readAsset(getActivity(), "other_info_default.json");
					}
					AppConfig.offlineMode = true;
					AppConfig.configJson = new JSONObject(jsonOtherInfo);
				}

			} else {
				// With no error code field, the stored copy is used if it has its "otherInfoList",
				// else the bundled default; a malformed one throws and leaves configJson unchanged.
				AppUtils.logError("getOtherInfoComplete Load Other Info", AppUtils.getErrorMessage(getActivity(),
						AppUtils.MessageType.MA_SYSTEM_BUSY, AppUtils.MaStatus.MA9001));
				String jsonOtherInfo = AppUtils.getQaCodeDownload(getActivity(), AppConfig.otherInfoJsonKey);
				if (jsonOtherInfo != null && jsonOtherInfo.trim().length() != 0) {
					JSONObject jOtherInfo = new JSONObject(jsonOtherInfo);
					if (!jOtherInfo.has("otherInfoList")) jsonOtherInfo = AppUtils.readAsset(getActivity(), "other_info_default.json");
				} else {
					jsonOtherInfo = AppUtils.readAsset(getActivity(), "other_info_default.json");
				}
				AppConfig.offlineMode = true;
				AppConfig.configJson = new JSONObject(jsonOtherInfo);
			}
			loadItemsFromJson();
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			AppUtils.logError("InfoSelect", e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			AppUtils.logError("LOG", e.getMessage());

		}

	}

	/**
	 * Back on key-up returns to the previous fragment. If the device language changed, the screen is
	 * replaced by a new instance.
	 */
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
						replaceFragment(AppConfig.appUtils.createOtherInfoFragment());
						return true;
					}
				}
				return false;
			}
		});

		if (!AppConfig.currentLanguageCode.equalsIgnoreCase(AppConfig.appUtils.getDeviceLanguageCode())) {
			replaceFragment(AppConfig.appUtils.createAssistanceFormFragment());
		}
	}
}

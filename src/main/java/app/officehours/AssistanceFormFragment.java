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

/**
 * Screen listing assistance request forms built from the "AssistanceRequestForm" array of the
 * shared other-info JSON; it also receives the online fetch result through onJsonResult.
 */
public class AssistanceFormFragment extends BaseFragment implements Callback<String> {
	protected ListView listView;
	protected InfoItemAdapter adapter;
	protected List<FormItem> items = new ArrayList<FormItem>();
	View rootView;

	/**
	 * Fills AppConfig.cachedJson from the stored copy or the bundled default when offline; when
	 * online it only starts the fetch, so cachedJson stays as it was until onJsonResult runs. In
	 * PROTOTYPE mode nothing is loaded, and any parse failure is logged and swallowed.
	 */
	private void loadOtherInfo() {
		// load 1868 JSON
		try {
			if (AppConfig.environment == AppUtils.Environment2.PROTOTYPE) {
			} else {
				if (AppConfig.utilsInstance.isOnline()) {
					// get json
					String url = AppUtils.getOtherInfoConfig(d0()) + AppConfig.utilsInstance.getOtherInfoPath();
					AppConfig.offlineMode = false;
					AppUtils.logInfo("GetOtherInfoTextFromJson Load Other Info at line "
									+ Thread.currentThread().getStackTrace()[2].getLineNumber(),
							"Onlined, loading JSON through HTTP:....");

					// The fetch is asynchronous, so the list built right after this in o1 uses
					// whatever cachedJson held before; the fresh result only applies on a later
					// view creation.
					JsonFetchTask okhttp = new JsonFetchTask(d0(), this);
					okhttp.execute(url);

				} else {
					AppUtils.logInfo("GetOtherInfoTextFromJson Load Other Info at line "
									+ Thread.currentThread().getStackTrace()[2].getLineNumber(),
							"not online, load default:....");
					String jsonOtherInfoStr = AppUtils.getQaCode(d0(), AppConfig.otherInfoJsonKey);
					// An empty or blank stored string counts as absent and falls back to the
					// bundled asset.
					if (jsonOtherInfoStr == null || jsonOtherInfoStr.trim().length() == 0) {
						AppUtils.logInfo("GetOtherInfoTextFromJson Load Other Info at line "
										+ Thread.currentThread().getStackTrace()[2].getLineNumber(),
								"not online, jsonOtherInfoStr is null, load default:...." + jsonOtherInfoStr);
						jsonOtherInfoStr = AppUtils.readAssetText(d0(), "other_info_default.json");
					}
					AppUtils.logInfo("GetOtherInfoTextFromJson Load Other Info at line "
									+ Thread.currentThread().getStackTrace()[2].getLineNumber(),
							"Loaded 1868 JSON:...." + jsonOtherInfoStr);
					// Set only after the string is chosen; if parsing then throws, offlineMode is
					// true but cachedJson keeps its previous value.
					AppConfig.offlineMode = true;
					// update Global Variable 1868 json
					AppConfig.cachedJson = new JSONObject(jsonOtherInfoStr);

				}
			}
		} catch (Exception e) {
			AppUtils.logError("Other Info", e.getMessage());

		}
	}

	/**
	 * Rebuilds items in place, because the adapter holds this same list. Source priority is
	 * cachedJson, then the stored string, then the bundled asset. Only the first element of
	 * "otherInfoList" is read, and any missing key or bad JSON leaves the list empty or partly
	 * filled.
	 */
	private void loadItemsFromJson() {
		if (items != null) {
			items.clear();
			try {
				JSONArray cpInfoArr = null;

				if (AppConfig.cachedJson != null) {

					// Global Variable update case
					// 1. load Global JSON
					AppUtils.logInfo("initList Load Global JSON arf content -  at line "
									+ Thread.currentThread().getStackTrace()[2].getLineNumber(),
							"Global JSON");
					cpInfoArr = AppConfig.cachedJson.getJSONArray("otherInfoList").getJSONObject(0)
							.getJSONArray("AssistanceRequestForm");
					AppUtils.logInfo("initList Global Load 1868 arf content at line "
									+ Thread.currentThread().getStackTrace()[2].getLineNumber(),
							cpInfoArr.toString());
				} else if (AppUtils.getQaCode(d0(), AppConfig.otherInfoJsonKey) != null) {
					// local db update case
					// 2. load local db
					AppUtils.logInfo("initList Load getLocalDBStringValue arf JSON content -  at line "
									+ Thread.currentThread().getStackTrace()[2].getLineNumber(),
							AppUtils.getQaCode(d0(), AppConfig.otherInfoJsonKey));
					cpInfoArr = new JSONObject(AppUtils.getQaCode(d0(), AppConfig.otherInfoJsonKey)).getJSONArray("otherInfoList")
							.getJSONObject(0).getJSONArray("AssistanceRequestForm");
				} else {
					// default content
					// 3. final case load local asset file
					AppUtils.logInfo("initList Load Default arf JSON content at line "
									+ Thread.currentThread().getStackTrace()[2].getLineNumber(),
							"Default JSON");
					cpInfoArr = new JSONObject(AppUtils.readAssetText(d0(), "other_info_default.json")).getJSONArray("otherInfoList")
							.getJSONObject(0).getJSONArray("AssistanceRequestForm");
				}
				if (cpInfoArr != null) {
					for (int i = 0; i < cpInfoArr.length(); i++) {
						JSONObject arf = cpInfoArr.getJSONObject(i);
						AppUtils.logInfo("initList Load AssistanceRequestForm content at line "
										+ Thread.currentThread().getStackTrace()[2].getLineNumber(),
								arf.toString());
						FormItem item = new FormItem();
						// Each entry needs a "name" object; the row title is its localized field.
						item.setTitle(AppUtils.getLocalizedField(arf.getJSONObject("name")));

						items.add(item);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Row position i maps to element i of the jsonTag array in cachedJson, so the list order must
	 * match the array order. Clicks do nothing while cachedJson is null. The empty footer stub
	 * never matches an index because the loop stops at the array length.
	 */
	private void setupListClick(ListView listView, final String jsonTag) {
		listView.setVerticalScrollBarEnabled(false);
		ViewStub footerView = new ViewStub(k0());
		listView.addFooterView(footerView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				try {
					if (AppConfig.cachedJson != null) {
						AppUtils.logInfo("Create View Load Global JSON content", AppConfig.cachedJson.toString());
						JSONArray cpInfoArr = AppConfig.cachedJson.getJSONArray("otherInfoList")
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
								String url = AppUtils.getLocalizedField(cpInfo.getJSONObject("url"));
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
		// Stores this screen's root in a global so p1 can clear its background later.
		AppConfig.currentView = (LinearLayout) rootView.findViewById(R.id.RootView);
		AppConfig.backgroundColorDefault = AppUtils.getBackgroundColor(k0());
		AppConfig.currentView.setBackgroundColor(Color.parseColor(AppConfig.backgroundColorDefault));
	}

	@Override
	public void A1() {
		super.A1();
	}

	@Override
	public void onDetach() {

	}

	@Override
	public void onEvent(String... args) {

	}

	@Override
	public void k1(Bundle savedInstanceState) {
		super.k1(savedInstanceState);
		i0();
	}

	/**
	 * Order matters: rootView must be inflated before setupRootView and the list lookups, and
	 * items must be filled before the adapter is created.
	 */
	@Override
	public View o1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.other_app_info_new_1868_arf, container, false);
		// load 1868 JSON
		loadOtherInfo();
		setupRootView();
		// load JSON from Global Var or Local db
		loadItemsFromJson();
		// populate contents
		listView = (ListView) rootView.findViewById(R.id.appInfo_new_1868_arf_list_view);
		adapter = new InfoItemAdapter(items, d0());
		listView.setAdapter(adapter);
		setupListClick(listView, "AssistanceRequestForm");
		return rootView;
	}

	@Override
	public void p1() {
		super.p1();
		// Clears the background through the shared global, which a screen created later may have
		// overwritten.
		AppConfig.currentView.setBackgroundDrawable(null);
		System.gc();
		Runtime.getRuntime().gc();
	}

	/**
	 * Expects the response object at index 1 of the result array. The fetched JSON is cached and
	 * stored only when its error code equals AppConfig.httpOkValue; otherwise the stored copy or
	 * the bundled default is used and offlineMode becomes true.
	 */
	@Override
	public void onJsonResult(JSONArray result) {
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
					AppConfig.cachedJson = new JSONObject(jsonOtherInfoStr);
					AppUtils.logInfo("Load Other Info", "Global Variable Save to Local:...." + AppConfig.cachedJson);
					// save the loaded json string locally
					AppUtils.saveQaCodePref(d0(), AppConfig.otherInfoJsonKey, jsonOtherInfoStr);
				} else {
					AppUtils.logInfo("Load Other Info at line "
									+ Thread.currentThread().getStackTrace()[2].getLineNumber(),
							"error code not OK, errorCode: " + errorCode);
					String jsonOtherInfo = AppUtils.getQaCode(d0(), AppConfig.otherInfoJsonKey);
					if (jsonOtherInfo != null && jsonOtherInfo.trim().length() != 0) {
						JSONObject jOtherInfo = new JSONObject(jsonOtherInfo);
						// A stored copy that yields no abbreviations counts as unusable and is
						// replaced by the default.
						String[] itemsAbbr = AppUtils.getCpInfoAbbrs(jOtherInfo);
						if (itemsAbbr.length == 0) {
							jsonOtherInfo = AppUtils.readAssetText(d0(), "other_info_default.json");
						}
					} else {
						jsonOtherInfo = AppUtils.readAssetText(d0(), "other_info_default.json");
					}
					AppConfig.offlineMode = true;
					AppConfig.cachedJson = new JSONObject(jsonOtherInfo);
				}

			} else {
				// With no error code field, the bundled default is always used; any stored copy is
				// only parsed, so a malformed one throws and leaves cachedJson unchanged.
				AppUtils.logError("getOtherInfoComplete Load Other Info", AppUtils.getMaErrorMessage(d0(),
						AppUtils.MaErrorCode.MA_SYSTEM_BUSY, AppUtils.MaStatus.MA9001));
				String jsonOtherInfo = AppUtils.getQaCode(d0(), AppConfig.otherInfoJsonKey);
				if (jsonOtherInfo != null && jsonOtherInfo.trim().length() != 0) {
					// the stored value is only parsed; the default file is used either way
					JSONObject jOtherInfo = new JSONObject(jsonOtherInfo);
					jsonOtherInfo = AppUtils.readAssetText(d0(), "other_info_default.json");
				} else {
					jsonOtherInfo = AppUtils.readAssetText(d0(), "other_info_default.json");
				}
				AppConfig.offlineMode = true;
				AppConfig.cachedJson = new JSONObject(jsonOtherInfo);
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
	 * Back on key-up returns to the previous fragment. If the server host changed, the screen is
	 * replaced by a new instance.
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
			replaceFragment(AppConfig.utilsInstance.getAssistanceFormFragment());
		}
	}
}

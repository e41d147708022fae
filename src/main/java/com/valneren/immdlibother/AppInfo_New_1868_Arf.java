/*
 * Shows a list of assistance request form entries taken from a shared JSON document in
 * AppGlobals.otherInfo, and opens the matching entry's url when a row is tapped. b1 inflates the
 * layout, then loadOtherInfo either starts a background fetch or, when offline, fills otherInfo
 * from the stored copy or the bundled default asset; initList then builds items and the adapter is
 * attached. The fetch finishes later, so onOtherInfoComplete chooses between the response, the
 * stored copy and the asset, rebuilds items and notifies the adapter. State is shared through
 * AppGlobals static fields, so other screens see the same otherInfo, rootView and usingLocalCopy.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo_New_1868_Arf extends ImmD_BaseClassActivity implements
		OtherInfoCallback<String> {

	View contentView;
	protected ListView listView;
	protected OfficeHoursAdapter adapter;
	/**
	 * Refilled in place by initList rather than reassigned, so the list object handed to the
	 * adapter in b1 is the same one later refilled by onOtherInfoComplete.
	 */
	protected List<OfficeHoursItem> items = new ArrayList<OfficeHoursItem>();


	/**
	 * Needs contentView to be inflated first, which is why b1 calls it after inflation. The theme
	 * colour is a string passed to Color.parseColor, which throws IllegalArgumentException on a
	 * format it cannot parse, and nothing here catches that.
	 */
	private void setupRootView() {

		AppGlobals.rootView = (LinearLayout) contentView
				.findViewById(R.id.RootView);
		AppGlobals.backgroundColor = AppUtils.getThemeColor(f0());

		AppGlobals.rootView.setBackgroundColor(Color
				.parseColor(AppGlobals.backgroundColor));

	}

	/**
	 * Does nothing in a PROTOTYPE build. When online it only starts the fetch and returns, so when
	 * initList runs next in b1, otherInfo still holds whatever it held before; the fresh data
	 * arrives through onOtherInfoComplete. When offline it reads the stored copy and uses the
	 * bundled asset only when that copy is null or blank. Any exception, including a JSONException
	 * from a copy that cannot be parsed, is logged and leaves otherInfo unchanged.
	 */
	private void loadOtherInfo() {
		try {
			if (AppGlobals.buildType != AppUtils.BuildType.PROTOTYPE) {
				if (AppGlobals.connectivity.isOnline()) {

					// The request address is the result of AppUtils.getBaseUrl followed by the
					// connectivity base url, passed as the task's single argument.
					String way = AppUtils.getBaseUrl(Y())
							+ AppGlobals.connectivity.getBaseUrl();

					AppGlobals.usingLocalCopy = false;
					AppUtils.log(
							"GetOtherInfoTextFromJson Load Other Info at line "
									+ Thread.currentThread().getStackTrace()[2]
											.getLineNumber(),
							"Onlined, loading JSON through HTTP:....");

					// loading through HTTP first
					// Load Other Info in background
					new OtherInfoFetchTask(Y(), this)
							.execute(new String[] { way });

				} else { // not online, load local

					AppUtils.log(
							"GetOtherInfoTextFromJson Load Other Info at line "
									+ Thread.currentThread().getStackTrace()[2]
											.getLineNumber(),
							"not online, load default:....");

					String jsonOtherInfoStr = AppUtils.getLocalValue(
							Y(), AppGlobals.otherInfoKey);
					if (jsonOtherInfoStr == null
							|| jsonOtherInfoStr.trim().length() == 0) {

						AppUtils.log(
								"GetOtherInfoTextFromJson Load Other Info at line "
										+ Thread.currentThread()
												.getStackTrace()[2]
												.getLineNumber(),
								"not online, jsonOtherInfoStr is null, load default:...."
										+ jsonOtherInfoStr);

						jsonOtherInfoStr = AppUtils.readAsset(Y(),
								"other_info_default.json");
					}

					AppUtils.log(
							"GetOtherInfoTextFromJson Load Other Info at line "
									+ Thread.currentThread().getStackTrace()[2]
											.getLineNumber(),
							"Loaded 1868 JSON:...." + jsonOtherInfoStr);

					// Set before parsing, so if the parse below throws, usingLocalCopy stays true
					// while otherInfo keeps its earlier value.
					AppGlobals.usingLocalCopy = true;
					AppGlobals.otherInfo = new JSONObject(jsonOtherInfoStr);
				}
			} // end if (buildType != BuildType.PROTOTYPE)
		} catch (Exception e) {
			AppUtils.logError("Other Info", e.getMessage());
		}
	}

	/**
	 * Fills items from the AssistanceRequestForm array in the first element of otherInfoList,
	 * trying three sources in order: the in-memory otherInfo, the stored string, then the bundled
	 * asset. Each array entry becomes one item titled with the localized form of its name object.
	 * A three-entry array therefore gives rows at positions 0, 1 and 2, the same indexes the click
	 * handler looks up. Bad JSON or a missing key is only printed, and items keeps whatever was
	 * added before the failure.
	 */
	private void initList() // NO VIEW OPERATION ONLY MODEL OPERATION
	{
		if (items != null) {

			// Cleared first so that a second call from onOtherInfoComplete replaces the earlier
			// rows instead of appending to them.
			items.clear();

			try {

				if (AppGlobals.otherInfo != null) // check 1st
				{

					AppUtils.log("initList Load Global JSON arf content -  at line "
							+ Thread.currentThread().getStackTrace()[2]
									.getLineNumber(), "Global JSON");

					// getJSONArray and getJSONObject throw JSONException when the key or index 0
					// is absent, so a document without otherInfoList ends in the catch with items
					// empty.
					JSONArray arrry_content = AppGlobals.otherInfo.getJSONArray(
							"otherInfoList").getJSONObject(0).getJSONArray("AssistanceRequestForm");

					AppUtils.log(
							"initList Global Load 1868 arf content at line "
									+ Thread.currentThread().getStackTrace()[2]
											.getLineNumber(), 
											arrry_content.toString());

					for (int i = 0; i < arrry_content.length(); i++) {

						JSONObject jsonObject = arrry_content.getJSONObject(i);
						AppUtils.log("initList Load AssistanceRequestForm content at line "
										+ Thread.currentThread().getStackTrace()[2]
												.getLineNumber(), jsonObject.toString());

						OfficeHoursItem item = new OfficeHoursItem();

						item.setTitle(AppUtils.getLocalizedString(jsonObject
								.getJSONObject("name")));

						items.add(item);
					}

				} else if (AppUtils.getLocalValue(Y(),
						AppGlobals.otherInfoKey) != null) {

					// Reached only when otherInfo is null. A blank but non-null stored value also
					// lands here, fails to parse and leaves items empty.
					AppUtils.log("initList Load getLocalDBStringValue arf JSON content -  at line "
							+ Thread.currentThread().getStackTrace()[2]
									.getLineNumber(), AppUtils.getLocalValue(Y(),
											AppGlobals.otherInfoKey));

					JSONArray arrry_content = new JSONObject(AppUtils
							.getLocalValue(Y(),
									AppGlobals.otherInfoKey))
							.getJSONArray("otherInfoList").getJSONObject(0)
							.getJSONArray("AssistanceRequestForm");
					
					if (arrry_content != null)
						for (int i = 0; i < arrry_content.length(); i++) {

							JSONObject jsonObject = arrry_content
									.getJSONObject(i);
							AppUtils.log("initList Load AssistanceRequestForm content at line "
											+ Thread.currentThread().getStackTrace()[2]
													.getLineNumber(), jsonObject.toString());

							OfficeHoursItem item = new OfficeHoursItem();

							item.setTitle(AppUtils
									.getLocalizedString(jsonObject
											.getJSONObject("name")));

							items.add(item);

						}

				} else { // nothing stored, load default
					
					// Used only when neither memory nor storage has data; the asset must have the
					// same otherInfoList structure as the fetched document.
					AppUtils.log("initList Load Default arf JSON content at line "
							+ Thread.currentThread().getStackTrace()[2]
									.getLineNumber(), "Default JSON");

					JSONArray arrry_content = new JSONObject(
							AppUtils.readAsset(Y(), "other_info_default.json"))
							.getJSONArray("otherInfoList").getJSONObject(0)
							.getJSONArray("AssistanceRequestForm");
					
					if (arrry_content != null)
						for (int i = 0; i < arrry_content.length(); i++) {

							JSONObject jsonObject = arrry_content
									.getJSONObject(i);
							AppUtils.log("initList Load AssistanceRequestForm content at line "
											+ Thread.currentThread().getStackTrace()[2]
													.getLineNumber(), jsonObject.toString());

							OfficeHoursItem item = new OfficeHoursItem();

							item.setTitle(AppUtils
									.getLocalizedString(jsonObject
											.getJSONObject("name")));

							items.add(item);
						}

					
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} // end if (items != null)
	}

	/**
	 * jsonKey selects which array under the first otherInfoList element backs the rows. b1 passes
	 * the same key that initList reads, which keeps row positions and array indexes aligned.
	 */
	private void setupListClicks(final ListView listViewToClick,
			final String jsonKey) {
		listViewToClick.setVerticalScrollBarEnabled(false);
		// The footer row sits at a position equal to the array length, so a tap on it matches no
		// index and does nothing.
		listViewToClick.addFooterView(new ViewStub(f0())); // add empty
															// view

		listViewToClick.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				try {

					// Reads only the in-memory otherInfo; when it is null the tap does nothing.
					if (AppGlobals.otherInfo != null) {
						AppUtils.log("Create View Load Global JSON content",
								AppGlobals.otherInfo.toString());
						JSONArray arrry_content = AppGlobals.otherInfo
								.getJSONArray("otherInfoList").getJSONObject(0)
								.getJSONArray(jsonKey);

						AppUtils.log("Create View Load " + jsonKey
								+ " Array content",
								arrry_content.toString());

						// Scans every index for the one equal to the tapped position. For example,
						// a tap on the second row (position 1) opens the localized url of entry 1.
						for (int i = 0; i < arrry_content.length(); i++) {
							if (position == i) {
								JSONObject jsonObject = arrry_content
										.getJSONObject(i);
								 AppUtils.log(
								 "Create View Load " + jsonKey + " content ",
								 jsonObject.toString());
								 openUrl(AppUtils.getLocalizedString(jsonObject
												 .getJSONObject("url")));
							}

						}

					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		});

	}

	
	@Override
	public void X0(Bundle bundle) {
		super.X0(bundle);
		d0();
	}

	/**
	 * Order matters here. Inflation comes first because setupRootView reads contentView, and
	 * loadOtherInfo runs before initList so that an offline load is already in otherInfo. The
	 * layout is inflated with attachToRoot false, so the returned view is not added to container
	 * here.
	 */
	@Override
	public android.view.View b1(android.view.LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		contentView = inflater.inflate(R.layout.other_app_info_new_1868_arf,
				container, false);

		loadOtherInfo();
		setupRootView();
		initList();
		listView = (ListView) contentView.findViewById(R.id.appInfo_new_1868_arf_list_view);
		adapter = new OfficeHoursAdapter(items, Y());
		listView.setAdapter(adapter);
		setupListClicks(listView, "AssistanceRequestForm");

		return contentView;
	}
	
	/**
	 * Clears the background of the shared AppGlobals.rootView, which setupRootView took from this
	 * screen's layout, then asks for garbage collection, a request the runtime may ignore.
	 */
	@Override
	public void c1() {
		super.c1();
		AppGlobals.rootView.setBackgroundDrawable(null);
		System.gc();
		Runtime.getRuntime().gc();
	}

	@Override
	public void n1() {
		super.n1();
	}

	/**
	 * C0() is made focusable and given focus so that its key listener receives key events. The
	 * back key is handled on ACTION_UP only and consumed by returning true, after which the
	 * previous screen replaces this one; other keys return false and pass on. Afterwards, when
	 * AppGlobals.currentScreen differs from the connectivity screen name (ignoring case), the
	 * default screen is shown instead.
	 */
	@Override
	public void s1(){
		super.s1();
		C0().setFocusableInTouchMode(true);
        C0().requestFocus();
        C0().setOnKeyListener( new android.view.View.OnKeyListener(){
            @Override
            public boolean onKey( android.view.View v, int keyCode, android.view.KeyEvent event ){
            	
                if( event.getAction() == android.view.KeyEvent.ACTION_UP && 
                		keyCode == android.view.KeyEvent.KEYCODE_BACK ){
                	
                	replaceFragment (AppGlobals.connectivity.getPreviousScreen());
                	
                    return true;
                }
                
                return false;
            }
        });
        


		if (!AppGlobals.currentScreen.equalsIgnoreCase(AppGlobals.connectivity
				.getScreenName()))
			replaceFragment(AppGlobals.connectivity.getDefaultScreen());

	}
	
	/**
	 * Left empty, so nothing is shown while the fetch runs or reports progress.
	 */
	@Override
	public void onFetchStarted() {
	}


	@Override
	public void onFetchProgress(String... values) {
	}

	/**
	 * Takes the JSON object at index 1 of jsonList as the response. With no error code key, the
	 * response is not used and the bundled default asset becomes otherInfo. With an error code
	 * other than okErrorCode, it falls back to the stored copy, or to the asset when that copy is
	 * blank or has no names. With okErrorCode, it keeps the response as otherInfo and saves it as
	 * the new stored copy. Every outcome that does not throw ends by rebuilding items and
	 * notifying the adapter.
	 */
	@Override
	public void onOtherInfoComplete(JSONArray jsonList) {
		String jsonOtherInfoStr = "";

		try {
			JSONObject jsonObject = (JSONObject) jsonList.get(1);
			jsonOtherInfoStr = jsonObject.toString();
			
			if (!jsonObject.has(AppGlobals.errorCodeKey)) {

				AppUtils.logError("getOtherInfoComplete Load Other Info", 
						AppUtils.getMessage(
										Y(),
										AppUtils.MessageCode.MA_SYSTEM_BUSY, 
										AppUtils.MessageId.MA9001)); 
				
				String jsonOtherInfoStr_local = AppUtils
						.getLocalValue(Y(), AppGlobals.otherInfoKey);
				
				if (jsonOtherInfoStr_local == null
						|| jsonOtherInfoStr_local.trim().length() == 0) {
					
					// load by default
					jsonOtherInfoStr = AppUtils.readAsset(Y(), "other_info_default.json");
					
				} else {
					 new JSONObject(jsonOtherInfoStr_local);
					jsonOtherInfoStr = AppUtils.readAsset(Y(), "other_info_default.json");
				}
				
				AppGlobals.usingLocalCopy = true;
				AppGlobals.otherInfo = new JSONObject(jsonOtherInfoStr);

			} else {
				// Cast to String, so an error code of any other type throws ClassCastException and
				// ends in the generic catch below.
				String errorCode = (String) jsonObject.get(AppGlobals.errorCodeKey);

				if (!errorCode.equalsIgnoreCase(AppGlobals.okErrorCode)) {
					AppUtils.log("Load Other Info at line "
							+ Thread.currentThread().getStackTrace()[2]
									.getLineNumber(),
							"error code not OK, errorCode: " + errorCode);

					// load default if first time
					String jsonOtherInfoStr_local = AppUtils
							.getLocalValue(Y(),
									AppGlobals.otherInfoKey);
					if (jsonOtherInfoStr_local == null
							|| jsonOtherInfoStr_local.trim().length() == 0) {
						// load by default
						jsonOtherInfoStr = AppUtils.readAsset(Y(), "other_info_default.json");
					} else {
						jsonOtherInfoStr = jsonOtherInfoStr_local;

						JSONObject obj = new JSONObject(
								jsonOtherInfoStr_local);
						
						// When getNames returns an empty array, for example for a stored {}
						// object, the asset is used instead of the stored copy.
						String[] k = AppUtils.getNames(obj);
						if(k.length == 0)
							jsonOtherInfoStr = AppUtils.readAsset(Y(), "other_info_default.json");
						
					}

					AppGlobals.usingLocalCopy = true;
					AppGlobals.otherInfo = new JSONObject(jsonOtherInfoStr);

				} else {
					AppUtils.log("Load Other Info", "error code = OK, errorCode: "+ errorCode);

					// Fresh data from the fetch is marked as not local and written back under
					// otherInfoKey, so the next offline start reads it in loadOtherInfo.
					AppGlobals.usingLocalCopy = false;
					AppGlobals.otherInfo = new JSONObject(jsonOtherInfoStr);
					
					AppUtils.log("Load Other Info", "Global Variable Save to Local:...." + AppGlobals.otherInfo);
					
					AppUtils.saveLocalValue(
							Y(),
							AppGlobals.otherInfoKey,
							jsonOtherInfoStr);
					

				}

			}
			// The null check covers a callback that arrives before b1 has created the adapter.
			initList();
			if (adapter != null)
				adapter.notifyDataSetChanged();

		} catch (JSONException e) {
			e.printStackTrace();
			AppUtils.logError("InfoSelect", e.getMessage());

		} catch (Exception e) {
			e.printStackTrace();
			AppUtils.logError("LOG", e.getMessage());
		}
	}


}

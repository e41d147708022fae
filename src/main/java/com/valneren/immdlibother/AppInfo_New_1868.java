/*
 * Shows a screen with three action buttons and one expandable group of hotline names, built from
 * the "otherInfoList[0]" entry of a JSON document. onCreate copies the arguments and the stored
 * build type into AppGlobals. onCreateView loads the document if AppGlobals.otherInfoJson is still
 * null, then fills groupTitles and hotlinesByGroup and wires the views. The document comes either
 * from a network fetch (OtherInfoFetchTask reports back through onOtherInfoStart and
 * onOtherInfoComplete, which stores the result and rebuilds the views) or from the local DB
 * string, falling back to a bundled asset. State is shared with other screens through static
 * AppGlobals fields, chiefly otherInfoJson, otherInfoFromLocal and rootView.
 */
package com.valneren.immdlibother;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OtherInfoCallback so that the fetch task started in loadOtherInfoJson can report its
 * start, completion and status back to this screen.
 */
public class AppInfo_New_1868  extends ImmD_BaseClassActivity implements OtherInfoCallback<String> {

    View contentView;
    protected ExpandableListView expandableListView;
    protected HotlineListAdapter listAdapter;
    protected ImageView callButton, assistanceRequestButton, whatsappButton;
    private ProgressDialog progressDialog;
    private TextView titleView;
    /**
     * Keyed by the localized group title; populateList clears and refills this map and groupTitles
     * in place, and setupViews hands both to HotlineListAdapter.
     */
    protected HashMap<String, ArrayList<String>> hotlinesByGroup = new HashMap<>();
    /**
     * Holds one entry, the localized group title, once populateList succeeds; its order gives the
     * group positions seen in onChildClick.
     */
    protected ArrayList<String> groupTitles = new ArrayList<>();


    /**
     * Only runs the setup when arguments exist; AppGlobals.buildType set here later decides in
     * loadOtherInfoJson whether any fetch happens at all.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            AppGlobals.infoType = getArguments().getInt(AppGlobals.ARG_KEY);
            SharedPreferences sp = getActivity().getSharedPreferences(AppGlobals.PREFS_NAME, 0);
            String build = sp.getString(AppGlobals.PREF_KEY_BUILD, AppGlobals.PREF_DEFAULT_BUILD);
            AppGlobals.buildType = AppUtils.toBuildType(build);
        }
    }

    /**
     * contentView must be inflated before populateList and setupViews, because both look up their
     * views inside it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        contentView = inflater.inflate(R.layout.other_app_info_new_1868, container, false);

        // When the network path is taken, the fetch runs asynchronously, so otherInfoJson is still
        // null here and the first list comes from the local DB or the asset; onOtherInfoComplete
        // rebuilds it afterwards.
        if (AppGlobals.otherInfoJson == null) loadOtherInfoJson();
        populateList(getActivity());

        setupViews();
        return contentView;
    }

    /**
     * Clears the background of the shared AppGlobals.rootView that populateList set for this
     * screen's layout.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();

        AppGlobals.rootView.setBackgroundDrawable(null);

        System.gc();
        Runtime.getRuntime().gc();
    }

    /**
     * Finds the views, applies the background colour and title style, picks language-specific
     * button images and the group title, then builds the single group from the Hotline array. The
     * source order is the global JSON, then the local DB string, then the bundled asset. Any
     * exception is printed and swallowed; if one occurs inside the loop, groupTitles already holds
     * the title but hotlinesByGroup has no entry for it.
     */
    @SuppressWarnings("deprecation")
    private void populateList(FragmentActivity activity) {

        AppGlobals.rootView = (LinearLayout) contentView.findViewById(R.id.RootView);
        AppGlobals.backgroundColor = AppUtils.getBackgroundColor(getContext());
        AppGlobals.rootView.setBackgroundColor(Color.parseColor(AppGlobals.backgroundColor));

        titleView = (TextView) contentView.findViewById(R.id.appInfo_txtView_1868Title);

        callButton = (ImageView) contentView.findViewById(R.id.appInfo_new_1868_call);
        assistanceRequestButton = (ImageView) contentView.findViewById(R.id.appInfo_new_1868_arf);
        whatsappButton = (ImageView) contentView.findViewById(R.id.appInfo_new_1868_whatsapp);

        applyTextAppearance(titleView, R.style.par_BigFontSizeForTitle, R.style.par_MiddleFontSizeForTitle, R.style.par_SmallFontSizeForTitle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            titleView.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }

        // Serves both as the only group header and as the key into hotlinesByGroup.
        String groupTitle = "";
        String lang = AppUtils.getLanguage(getActivity());

        // Any language other than the two matched here falls through to the English images and
        // title.
        if (lang.equals(AppGlobals.langSc)) {
            callButton.setImageResource(R.mipmap.other_1868_data_call_sc);
            assistanceRequestButton.setImageResource(R.mipmap.other_assistance_request_form_sc);
            whatsappButton.setImageResource(R.mipmap.other_1868_whatsapp_sc);
            groupTitle = "其他旅游资讯";
        } else if (lang.equals(AppGlobals.langTc)) {
            callButton.setImageResource(R.mipmap.other_1868_data_call_tc);
            assistanceRequestButton.setImageResource(R.mipmap.other_assistance_request_form_tc);
            whatsappButton.setImageResource(R.mipmap.other_1868_whatsapp_tc);
            groupTitle = "其他旅遊資訊";
        } else {
            callButton.setImageResource(R.mipmap.other_1868_data_call_en);
            assistanceRequestButton.setImageResource(R.mipmap.other_assistance_request_form_en);
            whatsappButton.setImageResource(R.mipmap.other_1868_whatsapp_en);
            groupTitle = "Other Travel Information";
        }

        try {
            JSONArray rjson;

            if (AppGlobals.otherInfoJson != null) {
                AppUtils.logDebug("initList Load Global JSON content - " + " at line " + Thread.currentThread().getStackTrace()[2].getLineNumber(), "Global JSON");
                // Each source is read along the same path: otherInfoList, first element, then the
                // Hotline array.
                rjson = AppGlobals.otherInfoJson.getJSONArray("otherInfoList").getJSONObject(0).getJSONArray("Hotline");
                AppUtils.logDebug("initList Global Load 1868 content" + " at line " + Thread.currentThread().getStackTrace()[2].getLineNumber(), rjson.toString());
            } else if (AppUtils.getLocalDBStringValue(getActivity(), AppGlobals.otherInfoPrefKey) != null) {
                AppUtils.logDebug("initList Load getLocalDBStringValue JSON content - " + " at line " + Thread.currentThread().getStackTrace()[2].getLineNumber(), AppUtils.getLocalDBStringValue(getActivity(),AppGlobals.otherInfoPrefKey));
                rjson = new JSONObject(AppUtils.getLocalDBStringValue(getActivity(),AppGlobals.otherInfoPrefKey)).getJSONArray("otherInfoList").getJSONObject(0).getJSONArray("Hotline");
            } else {
                AppUtils.logDebug("initList Load Default JSON content" + " at line " + Thread.currentThread().getStackTrace()[2].getLineNumber(), "Default JSON");
                rjson= (new JSONObject(AppUtils.readAssetFile(getActivity(), "other_info_default.json"))).getJSONArray("otherInfoList").getJSONObject(0).getJSONArray("Hotline");
            }

            if (rjson != null) {
                hotlinesByGroup.clear();
                groupTitles.clear();

                groupTitles.add(groupTitle);
                ArrayList<String> hotlineList = new ArrayList<>();

                // Each Hotline entry adds one child in array order, so with three entries the
                // result is groupTitles=[title] and hotlinesByGroup={title:[n0,n1,n2]}; child
                // position i later maps back to array index i in onChildClick.
                for(int i=0;i<rjson.length();i++) {
                    JSONObject oDetails = rjson.getJSONObject(i);
                    AppUtils.logDebug("initList Load 1868 content" + " at line " + Thread.currentThread().getStackTrace()[2].getLineNumber(), oDetails.toString());
                    JSONObject nameJSON = oDetails.getJSONObject("name");
                    // The name field is an object, not a string; getLocalizedText reduces it to
                    // the single string shown in the list.
                    String name = AppUtils.getLocalizedText(nameJSON);
                    hotlineList.add(name);
                }

                hotlinesByGroup.put(groupTitle, hotlineList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs from onCreateView and again from onOtherInfoComplete. Each run clears and repopulates
     * the data, rebinds every click listener and creates a fresh adapter, so the list reflects
     * whatever otherInfoJson holds at that moment.
     */
    private void setupViews() {
        hotlinesByGroup.clear();
        populateList(getActivity());

        // Looks the view up again, since populateList already assigned it from the same layout.
        callButton = contentView.findViewById(R.id.appInfo_new_1868_call);
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the hosting activity is not an InfoHostActivity, the click does nothing.
                if (getActivity() instanceof InfoHostActivity) {
                    ((InfoHostActivity) getActivity()).callHotline();
                }
            }
        });

        assistanceRequestButton = contentView.findViewById(R.id.appInfo_new_1868_arf);
        assistanceRequestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONArray rjson;
                try{
                    JSONObject tempjso = getOtherInfoJson();
                    rjson = tempjso.getJSONArray("otherInfoList").getJSONObject(0).getJSONArray("AssistanceRequestForm");

                    // More than one form opens the list page. Exactly one form opens its localized
                    // url through setTitleFromKey. An empty array makes getJSONObject(0) throw,
                    // which is caught and printed, so the click then does nothing.
                    if (rjson.length() > 1){
                        replaceFragment(AppGlobals.navigation.getAssistanceRequestListPage());
                    } else {
                        JSONObject oDetails = rjson.getJSONObject(0);
                        JSONObject nameJSON = oDetails.getJSONObject("url");
                        String url = AppUtils.getLocalizedText(nameJSON);
                        setTitleFromKey(url);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        String lang = AppUtils.getLanguage(getActivity());
        whatsappButton = contentView.findViewById(R.id.appInfo_new_1868_whatsapp);
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String whatsappURL = getContext().getString(R.string.other_OFFICE_HQ_COE_ZH);
                AppUtils.logDebug("whatsappURL", whatsappURL);

                setTitleFromKey("https://wa.me/message/EXAMPLE_ID?src=qrota");
            }
        });

        expandableListView = (ExpandableListView) contentView.findViewById(R.id.appInfo_new_1868_expand_list_view);

        listAdapter = new HotlineListAdapter(groupTitles, hotlinesByGroup, getActivity());
        expandableListView.setAdapter(listAdapter);
        expandableListView.setVerticalScrollBarEnabled(true);
        expandableListView.addFooterView(new ViewStub(getContext()));

        try {
            JSONObject tempjso = getOtherInfoJson();

            // The flag must be exactly the string "true", compared case-sensitively; any other
            // value hides the view. A missing key throws JSONException and skips the remaining
            // check. INVISIBLE keeps the view's layout space.
            if (!tempjso.getJSONArray("otherInfoList").getJSONObject(0).getString("isAssistanceRequestFormDisplayed").equals("true")) {
                AppUtils.logDebug("ARF Param", tempjso.getJSONArray("otherInfoList").getJSONObject(0).getString("isAssistanceRequestFormDisplayed"));
                assistanceRequestButton.setVisibility(View.INVISIBLE);
            }

            if (!tempjso.getJSONArray("otherInfoList").getJSONObject(0).getString("isOtherTravelInformationTableDisplayed").equals("true")) {
                AppUtils.logDebug("TravelInfo Param",tempjso.getJSONArray("otherInfoList").getJSONObject(0).getString("isOtherTravelInformationTableDisplayed"));
                expandableListView.setVisibility(View.INVISIBLE);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only group 0 exists, and the loop acts only when i equals childPosition, so a click on
        // child 2 opens the url of Hotline[2]. The listener returns true even when parsing fails,
        // so the click is always consumed.
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                try {

                    JSONArray rjson;
                    JSONObject tempjso = getOtherInfoJson();

                    if (tempjso != null) {
                        AppUtils.logDebug("Create View Load Global JSON content" , tempjso.toString());
                        rjson = tempjso.getJSONArray("otherInfoList").getJSONObject(0).getJSONArray("Hotline");
                        AppUtils.logDebug("Create View Load Hotline Array content", rjson.toString());

                        for (int i = 0; i < rjson.length(); i++) {

                            if (childPosition == i && groupPosition == 0) {
                                JSONObject oDetails = rjson.getJSONObject(i);
                                AppUtils.logDebug("Create View Load Hotline content ", oDetails.toString());
                                JSONObject nameJSON = oDetails.getJSONObject("url");
                                String url = AppUtils.getLocalizedText(nameJSON);

                                setTitleFromKey(url);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


                return true;
            }

        });
    }

    /**
     * PROTOTYPE builds skip loading entirely and leave otherInfoJson null, so later reads fall
     * back to the local DB or the asset. When online, the result only arrives later through the
     * callbacks. When offline, otherInfoJson is set synchronously from the local DB string, or
     * from the asset if that string is absent.
     */
    private void loadOtherInfoJson() {

        try {
            if (!(AppGlobals.buildType == AppUtils.BuildType.PROTOTYPE)) {

                if (AppGlobals.navigation.isOnline()) {
                    String baseUrl = AppUtils.getServerUrl(getActivity());
                    String resourcePath = AppGlobals.navigation.getOtherInfoPath();
                    String url = baseUrl + resourcePath;
                    AppGlobals.otherInfoFromLocal = false;

                    AppUtils.logDebug("GetOtherInfoTextFromJson Load Other Info" + " at line " + Thread.currentThread().getStackTrace()[2].getLineNumber(), "Onlined, loading JSON through HTTP:....");
                    // The task receives this screen as its callback, which leads to
                    // onOtherInfoStart and onOtherInfoComplete.
                    new OtherInfoFetchTask(getActivity(), this).execute(url);
                } else {
                    AppUtils.logDebug("GetOtherInfoTextFromJson Load Other Info" + " at line " + Thread.currentThread().getStackTrace()[2].getLineNumber(), "not online, load default:....");
                    String jsonOtherInfoStr = AppUtils.getLocalDBStringValue(this.getActivity(), AppGlobals.otherInfoPrefKey);

                    // A null or whitespace-only stored string counts as absent.
                    if (jsonOtherInfoStr == null || jsonOtherInfoStr.trim().length() == 0) {
                        AppUtils.logDebug("GetOtherInfoTextFromJson Load Other Info" + " at line " + Thread.currentThread().getStackTrace()[2].getLineNumber(), "not online, jsonOtherInfoStr is null, load default:...." + jsonOtherInfoStr);
                        jsonOtherInfoStr = AppUtils.readAssetFile(getActivity(), "other_info_default.json");
                    }

                    AppUtils.logDebug("GetOtherInfoTextFromJson Load Other Info" + " at line " + Thread.currentThread().getStackTrace()[2].getLineNumber(), "Loaded 1868 JSON:...." + jsonOtherInfoStr);

                    AppGlobals.otherInfoFromLocal = true;
                    AppGlobals.otherInfoJson = new JSONObject(jsonOtherInfoStr);
                }

            }
        } catch (Exception e) {
            // Failures, such as unparsable stored JSON, are only logged; otherInfoJson then keeps
            // its previous value.
            AppUtils.logError("Other Info", e.getMessage());
        }
    }

    /**
     * Returns the global document when set. Otherwise it parses the local DB string or the asset
     * on every call, without storing the result in AppGlobals. A malformed string surfaces as
     * JSONException to the caller.
     */
    private JSONObject getOtherInfoJson() throws JSONException {
        if(AppGlobals.otherInfoJson == null){
            String jsonOtherInfoStr = AppUtils.getLocalDBStringValue(this.getActivity(), AppGlobals.otherInfoPrefKey);
            if (jsonOtherInfoStr == null || jsonOtherInfoStr.trim().length() == 0) {
                AppUtils.logDebug("getTempjso Load Other Info" + " at line " + Thread.currentThread().getStackTrace()[2].getLineNumber(), "jsonOtherInfoStr is null, load default:...." + jsonOtherInfoStr);
                jsonOtherInfoStr = AppUtils.readAssetFile(getActivity(), "other_info_default.json");
            }
            return new JSONObject(jsonOtherInfoStr);
        } else {
            AppUtils.logDebug("getTempjso Load Other Info" + " at line " + Thread.currentThread().getStackTrace()[2].getLineNumber(), "onlined, jsonOtherInfoStr is not null, loading:...." + AppGlobals.otherInfoJson);
            return AppGlobals.otherInfoJson;
        }
    }

    /**
     * Shows a modal, non-cancelable dialog. onOtherInfoComplete dereferences progressDialog in its
     * finally block, so this must run before completion.
     */
    @Override
    public void onOtherInfoStart() {
        progressDialog = new ProgressDialog(getActivity(), R.style.other_AlertDialogStyle);
        progressDialog.setMessage(getContext().getString(R.string.other_txtDownloading));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Reads the response object at index 1 of the array. An OK error code, compared
     * case-insensitively, makes the response the global document and saves it to the local DB. A
     * non-OK code falls back to the local DB copy, or to the asset if that copy is empty or has no
     * items. A missing error code logs the system-busy message and loads the asset.
     */
    @Override
    public void onOtherInfoComplete(JSONArray jArr) {
        try {
            JSONObject rObj;

            rObj = (JSONObject) jArr.get(1);
            String remoteJsonStr = rObj.toString();
            String errorCode = null;

            if (rObj.has(AppGlobals.errorCodeKey)){
                // A non-string error code value throws ClassCastException, which the generic catch
                // below logs.
                errorCode = (String) rObj.get(AppGlobals.errorCodeKey);

                if (errorCode.equalsIgnoreCase(AppGlobals.errorCodeOk)) {
                    AppUtils.logDebug("Load Other Info", "error code = OK, errorCode: " + errorCode);

                    AppGlobals.otherInfoFromLocal = false;
                    AppGlobals.otherInfoJson = new JSONObject(remoteJsonStr);

                    AppUtils.logDebug("Load Other Info", "Global Variable Save to Local:...." + AppGlobals.otherInfoJson);
                    AppUtils.saveLocalDBStringValue(getActivity(), AppGlobals.otherInfoPrefKey, remoteJsonStr);

                } else {
                    AppUtils.logDebug("Load Other Info" + " at line " + Thread.currentThread().getStackTrace()[2].getLineNumber(), "error code not OK, errorCode: " + errorCode);

                    String localJsonStr = AppUtils.getLocalDBStringValue(this.getActivity(), AppGlobals.otherInfoPrefKey);

                    if (localJsonStr != null && localJsonStr.trim().length() != 0) {
                        JSONObject localJSON = new JSONObject(localJsonStr);

                        // A stored document with zero items counts as unusable, so the asset is
                        // used instead.
                        if (AppUtils.getOtherInfoItems(localJSON).length == 0) {
                            localJsonStr = AppUtils.readAssetFile(this.getActivity(), "other_info_default.json");
                        }
                    } else {
                        localJsonStr = AppUtils.readAssetFile(getActivity(), "other_info_default.json");
                    }

                    // Marks that the current document did not come from the server; the fetch path
                    // sets this to false.
                    AppGlobals.otherInfoFromLocal = true;
                    AppGlobals.otherInfoJson = new JSONObject(localJsonStr);
                }
            } else {
                String error = AppUtils.getErrorMessage(this.getActivity(), AppUtils.MessageCode.MA_SYSTEM_BUSY, AppUtils.MessageId.MA9001);

                AppUtils.logError("getOtherInfoComplete Load Other Info", error);

                String localJsonStr = AppUtils.getLocalDBStringValue(this.getActivity(), AppGlobals.otherInfoPrefKey);

                if (localJsonStr != null && localJsonStr.trim().length() != 0) {
                    JSONObject localJSON = new JSONObject(localJsonStr);

                    localJsonStr = AppUtils.readAssetFile(this.getActivity(), "other_info_default.json");

                } else {
                    localJsonStr = AppUtils.readAssetFile(getActivity(), "other_info_default.json");
                }

                AppGlobals.otherInfoFromLocal = true;
                AppGlobals.otherInfoJson = new JSONObject(localJsonStr);

            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.logError("InfoSelect", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.logError("LOG", e.getMessage());
        } finally {
            // Runs whatever the outcome, so the dialog closes and the views are rebuilt from the
            // source chosen above, or from the earlier document if parsing failed.
            if (progressDialog.isShowing()) progressDialog.dismiss();
            setupViews();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Reapplies the title style, installs the back key handler and checks whether the language
     * changed since the screen was built.
     */
    @Override
    public void onResume() {
        super.onResume();

        applyTextAppearance(titleView, R.style.par_BigFontSizeForTitle, R.style.par_MiddleFontSizeForTitle, R.style.par_SmallFontSizeForTitle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) titleView.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);

        // The root view must be focusable and focused for its key listener to receive the back
        // key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Reacting only on ACTION_UP makes one back press navigate once rather than on
                // both the down and up events.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    replaceFragment(AppGlobals.navigation.getBackPage());
                    return true;
                }

                return false;

            }
        });

        // A mismatch between the saved and current language replaces this screen with the
        // language-changed page, so stale-language content is not shown.
        if (!AppGlobals.savedLanguage.equalsIgnoreCase(AppGlobals.navigation.getCurrentLanguage())) {
            replaceFragment(AppGlobals.navigation.getLanguageChangedPage());
        }

    }

    /**
     * Status updates from the fetch task are ignored; only start and completion are handled.
     */
    @Override public void onStatusUpdate(String... args) {}
}

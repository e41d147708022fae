/*
 * Builds a screen with a localized title, call, assistance-request-form and WhatsApp image
 * buttons, and an expandable list with one group of hotline names, all read from a shared JSON
 * config kept in AppConfig.configJson. onCreateView loads that config when it is unset: online it
 * starts a JsonFetchTask, offline it parses the stored copy or the bundled asset. setupViews then
 * reads otherInfoList[0].Hotline into groupTitles and childMap, and setupListeners binds the
 * buttons, the adapter and the visibility flags. When the fetch returns, onJsonLoaded replaces the
 * config from the response or the same fallbacks, saves a good response, dismisses the dialog and
 * runs setupListeners again to rebuild the screen.
 */
package app.officehours;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valneren.immdlibother.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This the class for Other Info screen.
 */
public class OtherInfoFragment extends BaseFragment implements Callback<String> {

    // Variable declaration

    /* UI Fields */ View rootView;
    protected ExpandableListView infoListView;
    protected HotlineAdapter adapter;
    /**
     * Maps the single group title to its list of hotline names; the same instance is handed to
     * each new HotlineAdapter, so it is cleared and refilled in place rather than replaced.
     */
    protected HashMap<String, ArrayList<String>> childMap = new HashMap<>();
    /**
     * Holds one title after a successful build; cleared together with childMap in setupViews.
     */
    protected ArrayList<String> groupTitles = new ArrayList<>();
    /**
     * Created only in showLoadingDialog and dismissed in onJsonLoaded.
     */
    private ProgressDialog progressDialog;
    private TextView titleView;
    protected ImageView callButton;
    protected ImageView arfButton;
    protected ImageView whatsappButton;

    // Abstract Method Implementation

    @Override
    public void onProgressUpdate(String... progress) {
    }

    /**
     * This method is to load the other info JSON, online or from local storage
     */
    private void loadOtherInfo() {
        try {
            // In the PROTOTYPE environment nothing is loaded here, and configJson stays null;
            // later readers then fall back to the stored or bundled JSON themselves.
            if (AppConfig.environment != AppUtils.Environment.PROTOTYPE) {
                if (AppConfig.appUtils.isNetworkAvailable()) {
                    String otherInfoLoadURL = AppUtils.getOtherInfoConfig(getActivity());
                    // The tid query string from appUtils is appended to the configured URL before
                    // the request.
                    otherInfoLoadURL += AppConfig.appUtils.buildTidQuery();
                    // Set before the response arrives; onJsonLoaded switches it back to true if
                    // the response fails or is unusable.
                    AppConfig.offlineMode = false;
                    AppUtils.logInfo("GetOtherInfoTextFromJson Load Other Info at line "
                            + Thread.currentThread().getStackTrace()[2].getLineNumber(),
                            "Onlined, loading JSON through HTTP:....");
                    // The online path only starts the fetch. AppConfig.configJson is set later in
                    // onJsonLoaded, so setupViews, which runs right after this in onCreateView, still
                    // sees null and builds the list from the stored or bundled JSON.
                    new JsonFetchTask(getActivity(), this).execute(otherInfoLoadURL);
                } else {
                    AppUtils.logInfo("GetOtherInfoTextFromJson Load Other Info at line "
                            + Thread.currentThread().getStackTrace()[2].getLineNumber(),
                            "not online, load default:....");
                    String jsonOtherInfoStr;
                    // This is the copy onJsonLoaded saves after an OK response, so offline starts
                    // reuse the last good download.
                    jsonOtherInfoStr = AppUtils.getQaCodeDownload(getActivity(), AppConfig.otherInfoJsonKey);
                    if (jsonOtherInfoStr == null || jsonOtherInfoStr.trim().length() == 0) {
                        AppUtils.logInfo("GetOtherInfoTextFromJson Load Other Info at line "
                                + Thread.currentThread().getStackTrace()[2].getLineNumber(),
                                "not online, jsonOtherInfoStr is null, load default:...." + jsonOtherInfoStr);
                        jsonOtherInfoStr = AppUtils.readAsset(getActivity(), "other_info_default.json");
                    }
                    AppUtils.logInfo("GetOtherInfoTextFromJson Load Other Info at line "
                            + Thread.currentThread().getStackTrace()[2].getLineNumber(),
                            "Loaded 1868 JSON:...." + jsonOtherInfoStr);
                    AppConfig.offlineMode = true;
                    // A parse failure here jumps to the catch below with configJson still null.
                    AppConfig.configJson = new JSONObject(jsonOtherInfoStr);
                }
            }
        } catch (Exception e) {
            // Any failure leaves configJson null, since this method only runs when it is null, and
            // setupViews then repeats the stored-or-asset fallback on its own.
            AppUtils.logError("Other Info", e.getMessage());
        }
    }

    /**
     * This method is to independently load other info JSON
     */
    private JSONObject getOtherInfoJson() throws JSONException {
        // Returns the shared configJson object itself when set; otherwise it parses the stored
        // copy, or the bundled asset when that is empty, afresh on every call without saving the
        // result, so each button or row click repeats the parse.
        JSONObject temp = null;
        if (AppConfig.configJson == null) {
            String jsonOtherInfoStr = AppUtils.getQaCodeDownload(getActivity(), AppConfig.otherInfoJsonKey);
            if (jsonOtherInfoStr == null || jsonOtherInfoStr.trim().length() == 0) {
                AppUtils.logInfo("getTempjso Load Other Info at line "
                        + Thread.currentThread().getStackTrace()[2].getLineNumber(),
                        "jsonOtherInfoStr is null, load default:...." + jsonOtherInfoStr);
                jsonOtherInfoStr = AppUtils.readAsset(getActivity(), "other_info_default.json");
            }
            temp = new JSONObject(jsonOtherInfoStr);
        } else {
            AppUtils.logInfo("getTempjso Load Other Info at line "
                    + Thread.currentThread().getStackTrace()[2].getLineNumber(),
                    "onlined, jsonOtherInfoStr is not null, loading:...." + AppConfig.configJson);
            temp = AppConfig.configJson;
        }
        return temp;
    }

    /**
     * This method is to initialize the UI elements & variables
     */
    private void setupViews(androidx.fragment.app.FragmentActivity activity) {

        // Stored globally; onDestroy later clears this view's background through the same field.
        AppConfig.rootView = (LinearLayout) rootView.findViewById(R.id.RootView);
        // Must yield a string Color.parseColor accepts, because this runs outside the try block
        // below.
        AppConfig.backgroundColorDefault = AppUtils.getBackgroundColor(getContext());
        AppConfig.rootView.setBackgroundColor(Color.parseColor(AppConfig.backgroundColorDefault));
        String title;

        titleView = (TextView) rootView.findViewById(R.id.appInfo_txtView_1868Title);
        callButton = (ImageView) rootView.findViewById(R.id.appInfo_new_1868_call);

        arfButton = (ImageView) rootView.findViewById(R.id.appInfo_new_1868_arf);
        whatsappButton = (ImageView) rootView.findViewById(R.id.appInfo_new_1868_whatsapp);

        applyTextStyle(titleView, R.style.par_BigFontSizeForTitle,
                R.style.par_MiddleFontSizeForTitle,
                R.style.par_SmallFontSizeForTitle);
        // 1 is inter-word justification; it is set again in onResume after the title style is
        // re-applied.
        titleView.setJustificationMode(1);

        // Any label other than the two Chinese ones falls through to the English images and title,
        // and the chosen title string also becomes the one group key.
        String currentLang = AppUtils.getLanguageLabel(getActivity());
        if (currentLang.equals(AppConfig.simplifiedChineseLabel)) {
            callButton.setImageResource(R.mipmap.other_1868_data_call_sc);
            arfButton.setImageResource(R.mipmap.other_assistance_request_form_sc);
            whatsappButton.setImageResource(R.mipmap.other_1868_whatsapp_sc);
            title = "其他旅游资讯";
        } else if (currentLang.equals(AppConfig.traditionalChineseLabel)) {
            callButton.setImageResource(R.mipmap.other_1868_data_call_tc);
            arfButton.setImageResource(R.mipmap.other_assistance_request_form_tc);
            whatsappButton.setImageResource(R.mipmap.other_1868_whatsapp_tc);
            title = "其他旅遊資訊";
        } else {
            callButton.setImageResource(R.mipmap.other_1868_data_call_en);
            arfButton.setImageResource(R.mipmap.other_assistance_request_form_en);
            whatsappButton.setImageResource(R.mipmap.other_1868_whatsapp_en);
            title = "Other Travel Information";
        }

        try {
            JSONArray array = null;
            if (AppConfig.configJson != null) {
                AppUtils.logInfo("initList Load Global JSON content -  at line "
                        + Thread.currentThread().getStackTrace()[2].getLineNumber(), "Global JSON");
                // All three sources are read along the same path, the Hotline array in the first
                // element of otherInfoList.
                array = AppConfig.configJson.getJSONArray("otherInfoList").getJSONObject(0).getJSONArray("Hotline");
                AppUtils.logInfo("initList Global Load 1868 content at line "
                        + Thread.currentThread().getStackTrace()[2].getLineNumber(), array.toString());
            } else {
                // Source order is the shared config, then the stored copy, then the bundled asset;
                // the stored value is fetched again for logging and parsing rather than kept in a
                // variable.
                if (AppUtils.getQaCodeDownload(getActivity(), AppConfig.otherInfoJsonKey) != null) {
                    AppUtils.logInfo("initList Load getLocalDBStringValue JSON content -  at line "
                            + Thread.currentThread().getStackTrace()[2].getLineNumber(),
                            AppUtils.getQaCodeDownload(getActivity(), AppConfig.otherInfoJsonKey));
                    JSONObject qaCodeJson = new JSONObject(AppUtils.getQaCodeDownload(getActivity(), AppConfig.otherInfoJsonKey));
                    array = qaCodeJson.getJSONArray("otherInfoList").getJSONObject(0).getJSONArray("Hotline");
                } else {
                    AppUtils.logInfo("initList Load Default JSON content at line "
                            + Thread.currentThread().getStackTrace()[2].getLineNumber(), "Default JSON");
                    JSONObject jsonObject = new JSONObject(AppUtils.readAsset(getActivity(), "other_info_default.json"));
                    array = jsonObject.getJSONArray("otherInfoList").getJSONObject(0).getJSONArray("Hotline");
                }
            }

            // Reached only when the array was found; if anything above throws, the catch skips the
            // clearing, so the titles and children from the previous build stay in place.
            if (array != null) {
                childMap.clear();
                groupTitles.clear();

                // Child i is built from Hotline[i] in array order, which is what lets onChildClick
                // map a child position straight back to its JSON entry. For example, with three
                // hotlines the group gets three names at positions 0 to 2.
                groupTitles.add(title);
                ArrayList<String> childs = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject subItem = array.getJSONObject(i);
                    AppUtils.logInfo("initList Load 1868 content at line "
                            + Thread.currentThread().getStackTrace()[2].getLineNumber(), subItem.toString());
                    // The name shown comes from the entry's "name" object passed through
                    // getLocalizedText.
                    String name = AppUtils.getLocalizedText(subItem.getJSONObject("name"));
                    childs.add(name);
                }

                childMap.put(title, childs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is to setup the listeners
     */
    private void setupListeners() {
        // If setupViews then fails before reaching its own clear, childMap stays empty while
        // groupTitles keeps its old title.
        childMap.clear();
        // Re-finds every view and re-reads the list, so calling this method alone, as onJsonLoaded
        // does, refreshes the whole screen.
        setupViews(this.getActivity());

        // CALL BUTTON TOP
        callButton = (ImageView) rootView.findViewById(R.id.appInfo_new_1868_call);
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The call button only reports to a host activity that implements InfoListener;
                // with any other host the click does nothing.
                if (getActivity() instanceof InfoListener) {
                    ((InfoListener) getActivity()).onError();
                }

            }
        });

        // ARF BUTTON
        arfButton = (ImageView) rootView.findViewById(R.id.appInfo_new_1868_arf);
        arfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JSONObject json = getOtherInfoJson();
                    JSONArray cpInfoArfArray = json.getJSONArray("otherInfoList").getJSONObject(0).getJSONArray("AssistanceRequestForm");
                    // More than one form entry opens the assistance-form fragment; exactly one
                    // opens that entry's localized url directly. With none, getJSONObject(0)
                    // throws and the catch below swallows the click.
                    if (cpInfoArfArray.length() > 1) {
                        replaceFragment(AppConfig.appUtils.createAssistanceFormFragment());
                    } else {
                        String link = AppUtils.getLocalizedText(cpInfoArfArray.getJSONObject(0).getJSONObject("url"));
                        showPageByKey(link);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // WHATSAPP BUTTON
        AppUtils.getLanguageLabel(getActivity());
        whatsappButton = (ImageView) rootView.findViewById(R.id.appInfo_new_1868_whatsapp);
        whatsappButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This resource string is only logged; the page opened is the fixed link below.
                String cccWhatsapp = getContext().getString(R.string.other_OFFICE_HQ_COE_ZH);
                AppUtils.logInfo("whatsappURL", cccWhatsapp);

                String finalLink = "https://wa.me/message/EXAMPLE0000000?src=qrota";
                showPageByKey(finalLink);
            }
        });

        infoListView = (ExpandableListView) rootView.findViewById(R.id.appInfo_new_1868_expand_list_view);
        // A new adapter is created on each call, bound to the same groupTitles and childMap
        // instances that setupViews just refilled.
        adapter = new HotlineAdapter(groupTitles, childMap, getActivity());
        infoListView.setAdapter(adapter);
        infoListView.setVerticalScrollBarEnabled(true);
        infoListView.addFooterView(new ViewStub(getContext()));

        // Hide the ARF button and the table when the JSON disables them
        try {
            JSONObject json = this.getOtherInfoJson();
            // Each flag must be the exact text "true"; any other value, such as "false" or "True",
            // hides its view. getString also accepts a JSON boolean, returning "true" or "false".
            boolean arfParam = json.getJSONArray("otherInfoList").getJSONObject(0).getString("isAssistanceRequestFormDisplayed").equals("true");
            if (!arfParam) {
                AppUtils.logInfo("ARF Param", json.getJSONArray("otherInfoList").getJSONObject(0).getString("isAssistanceRequestFormDisplayed"));
                // INVISIBLE hides the button but keeps its space in the layout.
                arfButton.setVisibility(View.INVISIBLE);
            }
            // A missing first key throws before this line, so neither flag is applied and both
            // views stay visible.
            boolean otherInfoTableParam = json.getJSONArray("otherInfoList").getJSONObject(0).getString("isOtherTravelInformationTableDisplayed").equals("true");
            if (!otherInfoTableParam) {
                AppUtils.logInfo("TravelInfo Param", json.getJSONArray("otherInfoList").getJSONObject(0).getString("isOtherTravelInformationTableDisplayed"));
                infoListView.setVisibility(View.INVISIBLE);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        infoListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
                JSONArray array = null;
                try {
                    JSONObject json = getOtherInfoJson();
                    if (json != null) {
                        AppUtils.logInfo("Create View Load Global JSON content", json.toString());
                        array = json.getJSONArray("otherInfoList").getJSONObject(0).getJSONArray("Hotline");
                        AppUtils.logInfo("Create View Load Hotline Array content", array.toString());
                        // Only group 0 has entries, and the loop opens the url of
                        // Hotline[childPosition]; a position past the end of the array opens
                        // nothing.
                        for (int i = 0; i < array.length(); i++) {
                            if (childPosition == i && groupPosition == 0) {
                                JSONObject hotlineObject = array.getJSONObject(i);
                                AppUtils.logInfo("Create View Load Hotline content ", hotlineObject.toString());
                                showPageByKey(AppUtils.getLocalizedText(hotlineObject.getJSONObject("url")));
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Returning true marks every child click as handled, even when no page was opened.
                return true;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onJsonLoaded(JSONArray result) {
        // Expects showLoadingDialog to have run first, because the finally block reads
        // progressDialog, which is only created there.
        try {
            // The response object is taken from the second element of the result; if it is not a
            // JSONObject the cast throws and the general catch below handles it.
            JSONObject o = (JSONObject) result.get(1);
            String jsonStr = o.toString();
            // Three outcomes: an OK error code uses and saves the response; any other code, or no
            // code at all, falls back to the stored copy or the bundled asset and sets offline
            // mode.
            if (o.has(AppConfig.errorCodeLabel)) {
                // A non-string error code makes this cast throw, leaving configJson unchanged.
                String errorCode = (String) o.get(AppConfig.errorCodeLabel);
                if (errorCode.equalsIgnoreCase(AppConfig.httpOkValue)) {
                    AppUtils.logInfo("Load Other Info", "error code = OK, errorCode: " + errorCode);
                    AppConfig.offlineMode = false;
                    AppConfig.configJson = new JSONObject(jsonStr);
                    AppUtils.logInfo("Load Other Info", "Global Variable Save to Local:...." + AppConfig.configJson);
                    // Saving the raw response is what lets later offline starts and
                    // getOtherInfoJson reuse this download.
                    AppUtils.putQaCodeDownload(getActivity(), AppConfig.otherInfoJsonKey, jsonStr);
                } else {
                    AppUtils.logInfo("Load Other Info at line "
                            + Thread.currentThread().getStackTrace()[2].getLineNumber(),
                            "error code not OK, errorCode: " + errorCode);
                    // Unlike the OK branch, nothing is saved here, so the stored copy is kept for
                    // the next attempt.
                    String jsonOtherInfoStr = AppUtils.getQaCodeDownload(getActivity(), AppConfig.otherInfoJsonKey);
                    if (jsonOtherInfoStr == null || jsonOtherInfoStr.trim().length() == 0) {
                        jsonOtherInfoStr = AppUtils.readAsset(getActivity(), "other_info_default.json");
                    } else {
                        JSONObject persistentOtherInfoJson = new JSONObject(jsonOtherInfoStr);
                        // If the stored JSON has no "otherInfoList", it is treated as unusable
                        // and the bundled default asset replaces it.
                        if (!persistentOtherInfoJson.has("otherInfoList")) {
                            jsonOtherInfoStr = AppUtils.readAsset(getActivity(), "other_info_default.json");
                        }
                    }
                    AppConfig.offlineMode = true;
                    AppConfig.configJson = new JSONObject(jsonOtherInfoStr);
                }
            } else {
                // A response with no error code is reported as a busy-system message before the
                // same fallback as above.
                AppUtils.logError("getOtherInfoComplete Load Other Info", AppUtils.getErrorMessage(getActivity(), AppUtils.MessageType.MA_SYSTEM_BUSY, AppUtils.MaStatus.MA9001));
                String jsonOtherInfoStr = AppUtils.getQaCodeDownload(getActivity(), AppConfig.otherInfoJsonKey);
                if (jsonOtherInfoStr == null || jsonOtherInfoStr.trim().length() == 0) {
                    jsonOtherInfoStr = AppUtils.readAsset(getActivity(), "other_info_default.json");
                } else {
                    JSONObject persistentOtherInfoJson = new JSONObject(jsonOtherInfoStr);
                    // A corrupt stored value throws here; one without "otherInfoList" gives way to
                    // the bundled default.
                    if (!persistentOtherInfoJson.has("otherInfoList")) jsonOtherInfoStr = AppUtils.readAsset(getActivity(), "other_info_default.json");
                }
                AppConfig.offlineMode = true;
                // Parsing the bundled asset or stored copy can still throw; the catches below then
                // leave configJson as it was.
                AppConfig.configJson = new JSONObject(jsonOtherInfoStr);
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
            AppUtils.logError("InfoSelect", ex.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.logError("LOG", e.getMessage());
        } finally {
            // Stop the progress dialog
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Runs on success and on every failure path, so the buttons and list get rebuilt from
            // whatever AppConfig.configJson now holds. setupListeners clears childMap and calls
            // setupViews again before binding, so the list reflects the new JSON.
            setupListeners();
        }

    }

    /**
     * This method re-applies the title style and listens to the back button.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Repeated here so the title style is reapplied every time the screen returns, not just
        // when the view is built.
        applyTextStyle(
                titleView,
                R.style.par_BigFontSizeForTitle,
                R.style.par_MiddleFontSizeForTitle,
                R.style.par_SmallFontSizeForTitle);
        titleView.setJustificationMode(1);

        //Listen to the back button
        getView().setFocusableInTouchMode(true);
        // The root view must hold focus to receive the key events handled by the listener below;
        // setFocusableInTouchMode lets it take focus in touch mode.
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of Back is consumed, replacing this screen with the app info
                // screen; every other key or action returns false and is passed on.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Change the fragment
                        replaceFragment(AppConfig.appUtils.createAppInfoFragment());
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        });

        // If currentLanguageCode differs from the device language code, ignoring case, this screen is
        // immediately replaced by a new instance.
        if (!AppConfig.currentLanguageCode.equalsIgnoreCase(AppConfig.appUtils.getDeviceLanguageCode())) {

            replaceFragment(AppConfig.appUtils.createOtherInfoFragment());
        }
    }

    /**
     * This method is to show the downloading progress dialog
     */
    @Override
    public void showLoadingDialog() {
        String message = getContext().getString(
                R.string.other_txtDownloading);

        // A new dialog is created on each call, replacing the reference that onJsonLoaded
        // dismisses.
        progressDialog = new ProgressDialog(
                getActivity(),
                R.style.other_AlertDialogStyle);
        progressDialog.setMessage(message);
        progressDialog.setIndeterminate(true);
        // Not cancelable, so the dialog only goes away when onJsonLoaded dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * This method is to initialize the global variables
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, containerId and environment keep their previous global values.
        if (getArguments() != null) {
            // Bundle.getInt returns 0 when the key is absent.
            AppConfig.containerId = getArguments().getInt(
                    AppConfig.containerIdKey);

            // The saved environment setting is read from private shared preferences, with
            // environmentProAlt used when none is stored.
            AppConfig.environment = AppUtils.parseEnvironment(
                    getActivity().getSharedPreferences(
                            AppConfig.configPrefsName,
                            Context.MODE_PRIVATE).getString(
                            AppConfig.environmentKey,
                            AppConfig.environmentProAlt));

        }
    }

    /**
     * This method is to inflate the UI elements & resources to the fragment
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container,
                   Bundle savedInstanceState) {

        //use inflater reference the fragment layout
        rootView = inflater.inflate(
                R.layout.other_app_info_new_1868,
                container,
                false);
        // Only the first creation of the fragment loads the JSON; once AppConfig.configJson is
        // set, later instances reuse it until the app process restarts.
        if (AppConfig.configJson == null) {
            // On the offline path configJson is ready before setupViews below reads it.
            loadOtherInfo();
        }

        setupViews(this.getActivity());
        // setupListeners calls setupViews again itself before binding the buttons and list.
        setupListeners();
        return rootView;
    }

    /**
     * This method is to clear the background and request garbage collection.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // AppConfig.rootView is global and was set in setupViews; this assumes it still refers
        // to this fragment's root view.
        AppConfig.rootView.setBackgroundDrawable(null);
        // Both calls only request a collection; the runtime may ignore them.
        System.gc();
        Runtime.getRuntime().gc();
    }
}

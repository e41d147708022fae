/*
 * Drives a two-row start page: the first row opens a localised related-information URL, and the
 * second sends a service-status request. Creating the view sets up shared AppConfig state, the
 * list, the progress dialog, and the nationality and certificate-key lists, which come from the
 * network, cached preference strings or bundled data. onResult checks the echoed UUID and the
 * reported status, then shows an error dialog or, on normal status, starts the bypass-window
 * download and opens the disclaimer page. Most state lives in static AppConfig fields shared with
 * other pages; the progress dialog's cancel button sets cancelled, which silences later dialogs
 * and navigation.
 */
package app.par;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.valneren.immdlibpar.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onParsed, onArrayReady, onResult, onError and onTimeout are the listener methods, and each
 * reports through AppConfig fields, logs and dialogs instead of a return value. The three JSON
 * tasks started below are each given this fragment as their listener.
 */
public class ParStartPageFragment extends BaseFragment implements JsonArrayListener<String>, ParCallback<String>, ParParserListener<String> {
    public static String SECURE_DOMAIN = "services.example";
    public static String WWW_DOMAIN = "portal.example";

    /**
     * Static, so shared by every instance. newInstance resets it, and a successful key-list save
     * in onArrayReady clears it before calling downloadParData, so one set flag leads to one
     * request.
     */
    static boolean downloadPending = false;
    View rootView;
    ProgressDialog progressDialog;
    AlertDialog.Builder alertBuilder;
    /**
     * Set by the progress dialog's cancel button and cleared by onTimeout. While it is true, the
     * result handlers show no dialogs and onResult does not navigate.
     */
    boolean cancelled = false;
    /**
     * Row order matters: index 0 is the related-information row and index 1 the registration
     * enquiry row, matching the positions tested in the click listener.
     */
    protected List<ParItem> listItems = new ArrayList();
    protected ListView listView;
    protected ParItemAdapter listAdapter;
    /**
     * Built in setupTitleAndUrl from the language setting; tapping row 0 navigates to it.
     */
    String relatedInfoUrl;
    /**
     * 0, 1 or 2 for the en, zh and cn tags set in loadPreferences; setupTitleAndUrl overwrites it
     * with the value from readLangPref.
     */
    int languageIndex;
    String languageCode;
    String languageTag;

    /**
     * Starts the fetch of the bypass window, with the URL as the only task parameter. If building
     * or starting the task throws, bypassValidation is forced off so that no earlier bypass result
     * stays in force.
     */
    private void downloadCpInfo() {
        try {
            String url = ParUtils.getBypassUrl(getActivity());
            JsonFetchTask saveCpInfo = new JsonFetchTask(getActivity(), ParStartPageFragment.this);
            String[] params = new String[] { url };
            saveCpInfo.execute(params);
        }
        catch (Exception e) {
            ParUtils.logError("downloadCPInfo", e.getMessage());
            AppConfig.bypassValidation = false;
        }
    }

    /**
     * Sends the service-status request whose answer onResult checks. A fresh UUID is stored in
     * AppConfig.serviceStatusUuid before sending, and onResult rejects any reply whose uuid field
     * does not match it case-insensitively, so a reply to an earlier request is reported as an
     * error.
     */
    private void downloadParData() {
        try {
            String requestUrl = ParUtils.getServiceStatusUrl(getActivity());

            final String PREF_UUID_KEY = "ServiceStatusUUID";
            AppConfig.uuidTimestamp = Long.toString(System.currentTimeMillis());
            // The UUID is "android_" followed by two millisecond clock readings taken one after
            // the other, e.g. android_<t>_<t>, or android_<t>_<t+1> if the clock ticks between
            // them; uuidTimestamp keeps the first reading.
            AppConfig.serviceStatusUuid = "android_" + AppConfig.uuidTimestamp + "_" + Long.toString(System.currentTimeMillis());
            ParUtils.logInfo(PREF_UUID_KEY, AppConfig.serviceStatusUuid);

            // The request body holds two pairs: the UUID under "uuid" and the service id pair from
            // AppConfig.
            JSONObject jsonRequest = ParUtils.newTwoPairJsonCopy("uuid", AppConfig.serviceStatusUuid, AppConfig.serviceIdKey, AppConfig.serviceIdValue);
            String requestBody = jsonRequest.toString();

            ServiceStatusTask getServiceStatus = new ServiceStatusTask(getActivity(), ParStartPageFragment.this);
            // Parameter order is URL first, body second.
            String[] params = new String[] {requestUrl, requestBody};
            getServiceStatus.execute(params);
        }
        catch (Exception e) {
            e.printStackTrace();
            ParUtils.logError("PAR", e.getMessage());
        }
    }

    /**
     * Fills the nationality lists, name/abbreviation maps and certificate lists in AppConfig.
     * Outside PROTOTYPE, an online device starts a network task and an offline one parses the JSON
     * strings cached by onArrayReady; PROTOTYPE loads bundled data. Any exception is swallowed, so
     * a failure partway leaves the AppConfig fields not yet reassigned at their earlier values.
     */
    private void loadParConfig() {
        try {
            if (AppConfig.environment != ParUtils.Environment.PROTOTYPE) {
                if (AppConfig.serviceApi.isOnline()) {
                    // Each list URL gets its own transaction id appended, from a separate
                    // buildTransactionId call.
                    String natListRequestUrl = ParUtils.getNatListUrl(getActivity()) + AppConfig.serviceApi.buildTransactionId();
                    String keyListRequestUrl = ParUtils.getKeyListUrl(getActivity()) + AppConfig.serviceApi.buildTransactionId();

                    ParUtils.logInfo("PAR", "getNATListURL: " + natListRequestUrl);
                    ParUtils.logInfo("PAR", "getKeyListURL: " + keyListRequestUrl);

                    // Parameters are the nationality-list URL followed by the key-list URL.
                    new JsonServiceTask(getActivity (), ParStartPageFragment.this).execute(new String[]{natListRequestUrl, keyListRequestUrl});
                }
                else {
                    // Offline: use the lists cached from the last successful download
                    String nat = ParUtils.getStringSetting(getActivity(), AppConfig.natStoragePrefKey);
                    String key = ParUtils.getStringSetting(getActivity(), AppConfig.keyStoragePrefKey);

                    // Both strings are cached by onArrayReady only after an OK, non-empty
                    // download.
                    JSONObject natJsonObject = new JSONObject(nat);
                    JSONObject keyJsonObject = new JSONObject(key);

                    AppConfig.prfnNationalities = ParUtils.getNationalityList(natJsonObject, "PRFN");
                    AppConfig.prfvNationalities = ParUtils.getNationalityList(natJsonObject, "PRFV");
                    AppConfig.displayType = ParUtils.getNationalityType(natJsonObject, "displayType");
                    ParUtils.logInfo("DDD", "parDisplayType: " + AppConfig.displayType);

                    // Six lookup maps per direction: name-to-abbreviation and abbreviation-to-name
                    // for each of PRFN and PRFV in en, tc and sc. The same block appears in
                    // onArrayReady, and the two must stay in step.
                    AppConfig.prfnNameToAbbrEn = ParUtils.buildNameToAbbrMap(AppConfig.prfnNationalities, "en");
                    AppConfig.prfnNameToAbbrTc = ParUtils.buildNameToAbbrMap(AppConfig.prfnNationalities, "tc");
                    AppConfig.prfnNameToAbbrSc = ParUtils.buildNameToAbbrMap(AppConfig.prfnNationalities, "sc");
                    AppConfig.prfvNameToAbbrEn = ParUtils.buildNameToAbbrMap(AppConfig.prfvNationalities, "en");
                    AppConfig.prfvNameToAbbrTc = ParUtils.buildNameToAbbrMap(AppConfig.prfvNationalities, "tc");
                    AppConfig.prfvNameToAbbrSc = ParUtils.buildNameToAbbrMap(AppConfig.prfvNationalities, "sc");
                    AppConfig.prfnAbbrToNameEn = ParUtils.buildAbbrToNameMap(AppConfig.prfnNationalities, "en");
                    AppConfig.prfnAbbrToNameTc = ParUtils.buildAbbrToNameMap(AppConfig.prfnNationalities, "tc");
                    AppConfig.prfnAbbrToNameSc = ParUtils.buildAbbrToNameMap(AppConfig.prfnNationalities, "sc");
                    AppConfig.prfvAbbrToNameEn = ParUtils.buildAbbrToNameMap(AppConfig.prfvNationalities, "en");
                    AppConfig.prfvAbbrToNameTc = ParUtils.buildAbbrToNameMap(AppConfig.prfvNationalities, "tc");
                    AppConfig.prfvAbbrToNameSc = ParUtils.buildAbbrToNameMap(AppConfig.prfvNationalities, "sc");

                    // prfnCerts and prfvCerts come from the key list, not from the nationality list.
                    AppConfig.prfnCerts = ParUtils.parsePrfnCerts(keyJsonObject);
                    AppConfig.prfvCerts = ParUtils.parseFvPublicCerts(keyJsonObject);
                }
            }
            else {
                // PROTOTYPE skips both the network and the cache and uses data loaded by ParUtils.
                ParUtils.loadPublicCerts();
                ParUtils.loadNationalities();
            }
        }
        catch (Exception e) {}
    }

    /**
     * Reads language, colours, font size and environment from the preferences file named
     * AppConfig.prefsName.
     */
    private void loadPreferences() {
        SharedPreferences prefs = getActivity().getSharedPreferences(AppConfig.prefsName, Context.MODE_PRIVATE);

        String language = prefs.getString(AppConfig.languageKey, AppConfig.languageZh);

        AppConfig.backgroundColor = prefs.getString(AppConfig.backgroundKey, AppConfig.backgroundColorDefault);

        ParUtils.logInfo("DDD", language);

        // The stored language is compared case-insensitively: a value equal to languageEn in any
        // letter case gives index 0 and tag en, and any unrecognised value is treated like zh with
        // index 1. Every branch then calls saveLanguage.
        if (language.equalsIgnoreCase(AppConfig.languageEn)) {
            languageIndex = 0;
            languageTag = "en";
            saveLanguage();
        }
        else if (language.equalsIgnoreCase(AppConfig.languageZh)) {
            languageIndex = 1;
            languageTag = "zh";
            saveLanguage();
        }
        else if (language.equalsIgnoreCase(AppConfig.languageCn)) {
            languageIndex = 2;
            languageTag = "cn";
            saveLanguage();
        }
        else {
            languageIndex = 1;
            languageTag = "zh";
            saveLanguage();
        }

        AppConfig.backgroundColor = prefs.getString(AppConfig.backgroundKey, AppConfig.backgroundColorDefault);
        AppConfig.textColor = prefs.getString(AppConfig.fontColorKey, AppConfig.fontColorDefault);
        AppConfig.fontSize = prefs.getString(AppConfig.fontSizeKey, AppConfig.fontSizeDefault);

        // environment is read here. loadParConfig and the row-1 click branch on it, so it
        // must be loaded before they run.
        AppConfig.environmentName = prefs.getString(AppConfig.environmentKey, AppConfig.environmentDefault);
        AppConfig.environment = ParUtils.parseEnvironment(AppConfig.environmentName);
    }

    /**
     * Rebuilds the two rows in place, so the adapter, which is handed this same list, sees the new
     * content. A null list is left alone.
     */
    private void buildListItems() {
        ParItem listItem;

        if (this.listItems != null) {
            this.listItems.clear();

            listItem = new ParItem();
            listItem.setText(getResources().getString(R.string.par_list_start_page_related_info));
            listItems.add(listItem);

            listItem = new ParItem();
            listItem.setText(getResources().getString(R.string.par_list_start_page_registration_enquiry));
            listItems.add(listItem);
        }
    }

    /**
     * Must run first in view creation, because initConfig creates AppConfig.serviceApi and
     * AppConfig.prefs, which every later step here and loadParConfig use. It then picks the
     * related-information URL for language setting 0, 1 or 2, and uses the setting-1 URL for any
     * other value.
     */
    private void setupTitleAndUrl() {
        initConfig(rootView);

        languageIndex = AppConfig.serviceApi.readLangPref(AppConfig.prefs);
        // The stored preference index is mapped to a language code, which is used as both
        // languageCode and languageTag.
        languageCode = AppConfig.serviceApi.langCodeFromSetting(languageIndex);
        languageTag = languageCode;

        getActivity().setTitle(getResources().getString(R.string.par_activity_title));

        // readLanguageSetting is called again for each test, so the URL follows its value at that
        // moment. For example, a setting of 2 fails the first two tests and picks the CN URL, with
        // @DOMAIN@ replaced by WWW_DOMAIN.
        if (ParUtils.readLanguageSetting(getActivity(), AppConfig.prefs) == 0) {
            relatedInfoUrl = getResources().getString(R.string.par_list_related_information_url_EN);
            relatedInfoUrl = relatedInfoUrl.replace("@DOMAIN@", WWW_DOMAIN);
        }
        else if (ParUtils.readLanguageSetting(getActivity(), AppConfig.prefs) == 1) {
            relatedInfoUrl = getResources().getString(R.string.par_list_related_information_url_ZH);
            relatedInfoUrl = relatedInfoUrl.replace("@DOMAIN@", WWW_DOMAIN);
        }
        else if (ParUtils.readLanguageSetting(getActivity(), AppConfig.prefs) == 2) {
            relatedInfoUrl = getResources().getString(R.string.par_list_related_information_url_CN);
            relatedInfoUrl = relatedInfoUrl.replace("@DOMAIN@", WWW_DOMAIN);
        }
        else {
            relatedInfoUrl = getResources().getString(R.string.par_list_related_information_url_ZH);
            relatedInfoUrl = relatedInfoUrl.replace("@DOMAIN@", WWW_DOMAIN);
        }

        AppConfig.pageReady = false;
    }

    /**
     * Records the parent in AppConfig.homeFragment and the position under containerIdKey, which
     * onActivityCreated copies into AppConfig.containerId. Clearing the static downloadPending
     * here drops any pending request left by an earlier instance.
     */
    public static ParStartPageFragment newInstance(int position, Fragment parent) {
        AppConfig.homeFragment = parent;

        ParStartPageFragment fragment = new ParStartPageFragment();
        Bundle args = new Bundle();
        args.putInt(AppConfig.containerIdKey, position);
        fragment.setArguments(args);

        downloadPending = false;

        return fragment;
    }

    /**
     * Needs AppConfig.serviceApi and AppConfig.prefs, which initConfig creates.
     */
    private void saveLanguage() {
        AppConfig.serviceApi.changeLanguageIfDifferent(getActivity(), AppConfig.prefs, languageCode, languageTag, languageIndex);
    }

    /**
     * Sets up the shared service object, reads language and profile into AppConfig, then colours
     * the root layout. A new ParUtils is made on every call, replacing the previous
     * AppConfig.serviceApi.
     */
    private void initConfig(View view) {
        AppConfig.prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        AppConfig.serviceApi = new ParUtils(getContext());
        AppConfig.serviceApi.applyStoredLanguage(getActivity(), AppConfig.prefs);

        // 99 means no language has been chosen yet
        if (AppConfig.serviceApi.readLangPref(AppConfig.prefs) == 99) {
            AppConfig.serviceApi.initLanguageIfUnset(getActivity(), AppConfig.prefs);
            AppConfig.serviceApi.resetCounters();
        }

        // currentLanguage is the value onResume later compares against to detect a language change
        // made while the page was hidden.
        AppConfig.currentLanguage = AppConfig.serviceApi.detectLanguage();

        AppConfig.profile = AppConfig.serviceApi.readProfilePref(AppConfig.prefs);

        AppConfig.rootLayout = (LinearLayout)view.findViewById(R.id.RootView);
        AppConfig.backgroundColor = ParUtils.getStoredBackgroundColor(getContext());
        // Color.parseColor throws IllegalArgumentException on an unparseable string. Here that
        // exception reaches the catch in onCreateView and skips the rest of view setup.
        AppConfig.rootLayout.setBackgroundColor(Color.parseColor(AppConfig.backgroundColor));

        // Resets the shared tallies and pending count each time the view is built.
        AppConfig.tallyA = 0;
        AppConfig.tallyB = 0;
        AppConfig.pendingCount = 0;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Handles the bypass-window response: element 1 of the array must be an object with string
     * fields bypass, from and to. bypassValidation becomes true only when bypass is "Y" and the
     * current time lies strictly inside the window. Every other outcome, including missing or
     * non-string fields and unparseable dates, sets it false.
     */
    @Override
    public void onParsed(JSONArray results) {
        try {
            JSONObject jsonObject = (JSONObject) results.get(1);

            String jsonString = jsonObject.toString();

            String bypass = (String) jsonObject.get("bypass");
            String from = (String) jsonObject.get("from");
            String to = (String) jsonObject.get("to");

            if (!"Y".equals(bypass)) {
                AppConfig.bypassValidation = false;
            }
            else {
                // Times are read as Hong Kong local time in the form yyyy-MM-dd-HH:mm. With from
                // at 09:00 and to at 17:00 on one day, a current time of 12:30 enables the bypass,
                // while exactly 09:00:00.000 does not, since after and before are strict.
                SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd-HH:mm", Locale.US);
                dateFormatter.setTimeZone(TimeZone.getTimeZone("Asia/Hong_Kong"));

                Date dFrom = dateFormatter.parse(from);
                Date dTo = dateFormatter.parse(to);
                Date currDate = new Date();

                // The bypass only applies strictly between "from" and "to"
                if (currDate.after(dFrom) && currDate.before(dTo)) {
                    AppConfig.bypassValidation = true;
                }
                else {
                    AppConfig.bypassValidation = false;
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            ParUtils.logError("InfoSelect", e.getMessage());
            AppConfig.bypassValidation = false;
        }
        catch (Exception e) {
            e.printStackTrace();
            ParUtils.logError("LOG", e.getMessage());
            AppConfig.bypassValidation = false;
        }
    }

    /**
     * Marks this page current, reloads the counters, and takes focus so the view's key listener
     * receives the back key.
     */
    @Override
    public void onResume() {
        super.onResume();

        AppConfig.currentPage = ParUtils.PageId.PARListStartPage;

        AppConfig.serviceApi.loadCounters();

        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {

                // Only the key-up half of a back press is acted on and consumed; the down event
                // returns false and passes on.
                if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    showMainFragment();

                    return true;
                }

                return false;
            }
        });

        // Reload the page when the language changed while it was in the background
        if (!AppConfig.currentLanguage.equalsIgnoreCase(AppConfig.serviceApi.detectLanguage())) {
            replaceFragment(AppConfig.serviceApi.newStartPageFragment());
        }
    }

    /**
     * Takes the nationality response from element 1 and the key response from element 2. Each
     * falls back to its cached string when it lacks the result key or its result is not OK, and
     * its AppConfig data is then rebuilt. A response is cached only when it came back OK and
     * produced non-empty data, and a pending service-status request is sent only after the key
     * list is saved.
     */
    @Override
    public void onArrayReady(JSONArray results) {
        try {
            JSONObject natJsonObject = (JSONObject) results.get(1);
            JSONObject keyJsonObject = (JSONObject) results.get(2);

            // The raw strings are kept before any fallback, so the cache checks below test what
            // the server sent rather than the cached copy, and a fallback never re-saves the
            // cache.
            String natJsonString = natJsonObject.toString();
            String keyJsonString = keyJsonObject.toString();

            // Fall back to the cached list when the response is not OK
            if (!natJsonObject.has(AppConfig.RESULT_KEY)) {
                ParUtils.logError("StartPage", ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9999));
                // Only the missing-result case is logged; a non-OK result falls back silently.
                natJsonObject = new JSONObject(ParUtils.getStringSetting(getActivity(), AppConfig.natStoragePrefKey));
            }
            else if (!((String) natJsonObject.get(AppConfig.RESULT_KEY)).equalsIgnoreCase(AppConfig.RESULT_OK)) {
                natJsonObject = new JSONObject(ParUtils.getStringSetting(getActivity(), AppConfig.natStoragePrefKey));
            }

            AppConfig.prfnNationalities = ParUtils.getNationalityList(natJsonObject, "PRFN");
            AppConfig.prfvNationalities = ParUtils.getNationalityList(natJsonObject, "PRFV");
            AppConfig.displayType = ParUtils.getNationalityType(natJsonObject, "displayType");
            ParUtils.logInfo("DDD", "parDisplayType: " + AppConfig.displayType);

            AppConfig.prfnNameToAbbrEn = ParUtils.buildNameToAbbrMap(AppConfig.prfnNationalities, "en");
            AppConfig.prfnNameToAbbrTc = ParUtils.buildNameToAbbrMap(AppConfig.prfnNationalities, "tc");
            AppConfig.prfnNameToAbbrSc = ParUtils.buildNameToAbbrMap(AppConfig.prfnNationalities, "sc");
            AppConfig.prfvNameToAbbrEn = ParUtils.buildNameToAbbrMap(AppConfig.prfvNationalities, "en");
            AppConfig.prfvNameToAbbrTc = ParUtils.buildNameToAbbrMap(AppConfig.prfvNationalities, "tc");
            AppConfig.prfvNameToAbbrSc = ParUtils.buildNameToAbbrMap(AppConfig.prfvNationalities, "sc");
            AppConfig.prfnAbbrToNameEn = ParUtils.buildAbbrToNameMap(AppConfig.prfnNationalities, "en");
            AppConfig.prfnAbbrToNameTc = ParUtils.buildAbbrToNameMap(AppConfig.prfnNationalities, "tc");
            AppConfig.prfnAbbrToNameSc = ParUtils.buildAbbrToNameMap(AppConfig.prfnNationalities, "sc");
            AppConfig.prfvAbbrToNameEn = ParUtils.buildAbbrToNameMap(AppConfig.prfvNationalities, "en");
            AppConfig.prfvAbbrToNameTc = ParUtils.buildAbbrToNameMap(AppConfig.prfvNationalities, "tc");
            AppConfig.prfvAbbrToNameSc = ParUtils.buildAbbrToNameMap(AppConfig.prfvNationalities, "sc");

            // Both the PRFN and PRFV English maps must be non-empty. An OK response with either
            // list empty is used for this session but not cached.
            JSONObject tempNatJsonObj = new JSONObject(natJsonString);

            // Cache the downloaded list only when it is OK and not empty
            if ((tempNatJsonObj.has(AppConfig.RESULT_KEY)) && ((String) tempNatJsonObj.get(AppConfig.RESULT_KEY)).equalsIgnoreCase(AppConfig.RESULT_OK) &&
                (AppConfig.prfnNameToAbbrEn.size() > 0) && (AppConfig.prfvNameToAbbrEn.size() > 0)) {
                ParUtils.saveStringSetting(getActivity(), AppConfig.natStoragePrefKey, natJsonString);
            }

            if (!keyJsonObject.has(AppConfig.RESULT_KEY)) {
                ParUtils.logError("StartPage", ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9999));
                keyJsonObject = new JSONObject(ParUtils.getStringSetting(getActivity(), AppConfig.keyStoragePrefKey));
            }
            else if (!((String) keyJsonObject.get(AppConfig.RESULT_KEY)).equalsIgnoreCase(AppConfig.RESULT_OK)) {
                keyJsonObject = new JSONObject(ParUtils.getStringSetting(getActivity(), AppConfig.keyStoragePrefKey));
            }

            AppConfig.prfnCerts = ParUtils.parsePrfnCerts(keyJsonObject);
            AppConfig.prfvCerts = ParUtils.parseFvPublicCerts(keyJsonObject);

            JSONObject tempKeyJsonObj = new JSONObject(keyJsonString);

            // Same rule for keys: the status must be OK and both the PRFN and PRFV certificate
            // lists non-empty before the cache is replaced.
            if ((tempKeyJsonObj.has(AppConfig.RESULT_KEY)) && ((String) tempKeyJsonObj.get(AppConfig.RESULT_KEY)).equalsIgnoreCase(AppConfig.RESULT_OK) &&
                (AppConfig.prfnCerts.size() > 0) && (AppConfig.prfvCerts.size() > 0)) {
                ParUtils.saveStringSetting(getActivity(), AppConfig.keyStoragePrefKey, keyJsonString);

                ParUtils.logInfo("PAR", "downloadParData success");

                // The flag is cleared before downloadParData runs, so a pending request is sent
                // once. When the key list is not saved, the flag stays set for a later successful
                // download.
                if (downloadPending) {
                    downloadPending = false;
                    downloadParData();
                }
            }

            ParUtils.logInfo("PAR", "onComplete: " + keyJsonString);
        }
        catch (JSONException e) {
            // Parse failures, including a cached string that is not valid JSON, are only printed,
            // and AppConfig keeps whatever was assigned before the failure.
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the service-status response in element 1. Errors are shown through showErrorDialog,
     * and a normal status starts the bypass download and opens the disclaimer page. On every path
     * the finally block dismisses the progress dialog, which must already have been created in
     * onCreateView.
     */
    @Override
    public void onResult(JSONArray jsonArray) {
        try {
            JSONObject jsonObject = (JSONObject) jsonArray.get(1);

            String jsonString = jsonObject.toString();

            // A reply with no result key is reported as MA9201, the same code as a non-OK result
            // in the last branch.
            if (!jsonObject.has(AppConfig.RESULT_KEY)) {
                String statusCode = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9201);
                ParUtils.logError("AppInfoSelect", statusCode);

                if (!cancelled) {
                    ParUtils.showErrorDialog(getActivity(), statusCode);
                }
            }
            else if (jsonObject.getString(AppConfig.RESULT_KEY).equalsIgnoreCase(AppConfig.RESULT_OK)) {
                // A missing uuid field throws JSONException, which is only logged; no dialog is
                // shown, though the progress dialog is still dismissed.
                String rtnUuid = (String) jsonObject.get(AppConfig.uuidKey);

                // The response must answer the request sent with this UUID
                if (!rtnUuid.equalsIgnoreCase(AppConfig.serviceStatusUuid)) {
                    String statusMsg = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9401);
                    ParUtils.logError("AppInfoSelect", statusMsg);

                    if (!cancelled) {
                        ParUtils.showErrorDialog(getActivity(), statusMsg);
                    }
                }
                else {
                    // codeKey picks the case: the service-status code leads to suspend or busy
                    // handling, the two error codes to a busy message, and any other code to the
                    // normal-status check.
                    String rtnServiceStatus = (String) jsonObject.get(AppConfig.codeKey);

                    if (rtnServiceStatus.equalsIgnoreCase(AppConfig.codeServiceStatus)) {
                        String rtnSubStatus = (String) jsonObject.get(AppConfig.serviceStatusKey);

                        // Suspension details come from a nested object whose type is urgent,
                        // scheduled or anything else; an unknown type is reported as MA9999.
                        if (rtnSubStatus.equalsIgnoreCase(AppConfig.suspendStatus)) {
                            JSONObject objDetail = jsonObject.getJSONObject(AppConfig.suspendInfoKey);
                            String rtnDetailType = (String) objDetail.get(AppConfig.suspendStatusKey);

                            if (rtnDetailType.equalsIgnoreCase(AppConfig.urgentValue)) {
                                ParUtils.logInfo("AppInfoSelect", getResources().getString(R.string.par_SERVICE_STATUS_SUSPEND_URGENT));

                                if (!cancelled) {
                                    ParUtils.showErrorDialog(getActivity(), getResources().getString(R.string.par_SERVICE_STATUS_SUSPEND_URGENT));
                                }
                            }
                            else if (rtnDetailType.equalsIgnoreCase(AppConfig.scheduledValue)) {
                                // For a scheduled suspension, the end time is read as a long and
                                // formatted in the current language between two string resources
                                // to build the message.
                                long start = (long) objDetail.get(AppConfig.scheduleStartKey);
                                long time = (long) objDetail.get(AppConfig.scheduleEndKey);
                                String text = (String) objDetail.get(AppConfig.messageKey);

                                String statusMsg = ParUtils.formatDateTime(getActivity(), AppConfig.currentLanguage, time,
                                                                           getResources().getString(R.string.par_SERVICE_STATUS_SUSPEND_SCHEDULED_1),
                                                                           getResources().getString(R.string.par_SERVICE_STATUS_SUSPEND_SCHEDULED_2));
                                ParUtils.logInfo("AppInfoSelect", statusMsg);

                                if (!cancelled) {
                                    ParUtils.showErrorDialog(getActivity(), statusMsg);
                                }
                            }
                            else {
                                String statusMsg = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9999);
                                ParUtils.logError("AppInfoSelect", statusMsg);

                                if (!cancelled) {
                                    ParUtils.showErrorDialog(getActivity(), statusMsg);
                                }
                            }
                        }
                        else if (rtnSubStatus.equalsIgnoreCase(AppConfig.busyStatus)) {
                            // A busy status shows the system-busy text with the returned code
                            // added by formatWithDetail. A sub-status that is neither suspend nor
                            // busy shows nothing.
                            String statusMsg = ParUtils.getServerErrorMessage(getActivity(), ParUtils.ServerError.SYSTEM_BUSY);
                            statusMsg = ParUtils.formatWithDetail(getActivity(), statusMsg, rtnServiceStatus);
                            ParUtils.logInfo("AppInfoSelect", statusMsg);

                            if (!cancelled) {
                                ParUtils.showErrorDialog(getActivity(), statusMsg);
                            }
                        }
                    }
                    else if (rtnServiceStatus.equalsIgnoreCase(AppConfig.codeErrA) || rtnServiceStatus.equalsIgnoreCase(AppConfig.codeErrB)) {
                        // Either error code gets the same busy message with the code attached,
                        // logged as an error rather than as info.
                        String statusMsg = ParUtils.getServerErrorMessage(getActivity(), ParUtils.ServerError.SYSTEM_BUSY);
                        statusMsg = ParUtils.formatWithDetail(getActivity(), statusMsg, rtnServiceStatus);
                        ParUtils.logError("AppInfoSelect", statusMsg);

                        if (!cancelled) {
                            ParUtils.showErrorDialog(getActivity(), statusMsg);
                        }
                    }
                    else {
                        // Any other code proceeds only if the request was not cancelled and the
                        // service status is normal. Otherwise nothing is shown, so a cancel before
                        // the reply keeps the user on this page.
                        if (!cancelled && ((String) jsonObject.get(AppConfig.serviceStatusKey)).equalsIgnoreCase(AppConfig.normalStatus)) {
                            ParUtils.logInfo("AppInfoSelect", "The e-Service status is normal");

                            // The bypass check is started at the same time as the next page is
                            // shown. Its result only updates AppConfig.bypassValidation later.
                            downloadCpInfo();
                            replaceFragment(AppConfig.serviceApi.newDisclaimerFragment());
                        }
                    }
                }
            }
            else {
                // The result key is present but not OK.
                String statusMsg = ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9201);
                ParUtils.logError("AppInfoSelect", statusMsg);

                if (!cancelled) {
                    ParUtils.showErrorDialog(getActivity(), statusMsg);
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            ParUtils.logError("InfoSelect", e.getMessage());
        }
        catch (Exception e) {
            e.printStackTrace();
            ParUtils.logError("PAR", e.getMessage());
        }
        finally {
            // Runs on every path, so a progress dialog shown by onTimeout does not stay up after a
            // reply, including a failed one.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Shows the first message in an alert with an OK button. At least one message must be passed,
     * and nothing is shown after a cancel.
     */
    @Override
    public void onError(String... messages) {
        if (!cancelled) {
            AppConfig.serviceApi.configureDialog(alertBuilder, "", messages[0], null, getResources().getString(R.string.par_txtMsgOK));
            alertBuilder.show();
        }
    }

    /**
     * Clears cancelled, so replies after this point can again show dialogs and navigate, and shows
     * the progress dialog that onResult's finally block dismisses.
     */
    @Override
    public void onTimeout() {
        cancelled = false;

        progressDialog.show();
    }

    /**
     * Runs after onCreateView in the fragment lifecycle, so loadPreferences can use the
     * AppConfig.serviceApi and AppConfig.prefs that initConfig created there; saveLanguage depends
     * on both.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            AppConfig.containerId = getArguments().getInt(AppConfig.containerIdKey);
        }

        AppConfig.pendingCount = 0;

        loadPreferences();
    }

    /**
     * Builds the page in a fixed order: shared config and URL, list rows, adapter, dialogs, click
     * handling, then the nationality and key lists. Any exception stops the remaining steps and is
     * logged, and the inflated view is still returned.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.par_list_start_page, container, false);
        try {
            setupTitleAndUrl();
            buildListItems();

            listView = (ListView) rootView.findViewById(R.id.par_list_start_page_list_view);
            listAdapter = new ParItemAdapter(listItems, getActivity());
            listView.setAdapter(listAdapter);

            listView.setVerticalScrollBarEnabled(false);
            // A ViewStub footer is invisible and takes no space; its position, 2, matches neither
            // branch of the click listener.
            listView.addFooterView(new ViewStub(getContext()));

            progressDialog = new ProgressDialog(getActivity(), R.style.par_AlertDialogStyle);
            progressDialog.setMessage(getResources().getString(R.string.par_txtDownloading));
            progressDialog.setIndeterminate(true);
            // Back presses and outside touches do not close it; the negative button below is the
            // only way to close it before onResult does.
            progressDialog.setCancelable(false);

            alertBuilder = new AlertDialog.Builder(getActivity(), R.style.par_AlertDialogStyle);

            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.par_txtDownloadCancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Setting cancelled only silences later results; the running request is not
                    // stopped here.
                    cancelled = true;

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Row 0 always opens relatedInfoUrl; the usage count is sent first only when
                    // online.
                    if (position == 0) {
                        if (AppConfig.serviceApi.isOnline()) {
                            String sOtUsageCount = getContext().getString(R.string.par_OT_INFO_USAGE_COUNT_RELATED_INFO);
                            sOtUsageCount = sOtUsageCount.replace("@DOMAIN@", SECURE_DOMAIN);
                            HitCountTask hitCountTask = new HitCountTask(getContext());
                            hitCountTask.execute(new String[] {sOtUsageCount});
                        }

                        navigateTo(relatedInfoUrl);
                    }
                    else if (position == 1) {
                        // Outside PROTOTYPE the enquiry needs a server check, and taps are ignored
                        // while the progress dialog is showing.
                        if (AppConfig.environment != ParUtils.Environment.PROTOTYPE) {
                            if (!progressDialog.isShowing()) {
                                if (AppConfig.serviceApi.isOnline()) {
                                    String sOtUsageCount = getResources().getString(R.string.par_OT_INFO_USAGE_COUNT_FOREIGN_PAR);
                                    sOtUsageCount = sOtUsageCount.replace("@DOMAIN@", SECURE_DOMAIN);
                                    HitCountTask hitCountTask = new HitCountTask(getContext());
                                    hitCountTask.execute(new String[] {sOtUsageCount});
                                }

                                // When offline, the server-not-available message is shown instead
                                // of sending the request.
                                if (AppConfig.serviceApi.isOnline()) {
                                    downloadParData();
                                }
                                else {
                                    ParUtils.showErrorDialog(getActivity(), getResources().getString(R.string.par_errMsgServerNA));
                                }
                            }
                        }
                        else {
                            // PROTOTYPE opens the disclaimer page directly, with no status check
                            // and no bypass download.
                            replaceFragment(AppConfig.serviceApi.newDisclaimerFragment());
                        }
                    }
                }
            });

            // Runs last, after initConfig has set AppConfig.serviceApi, which its online check
            // uses.
            loadParConfig();
        }
        catch (Exception e) {
            e.printStackTrace();
            ParUtils.logError("InfoSelect", e.getMessage());
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // AppConfig.rootLayout is static; clearing its background drops the drawable while the
        // layout reference stays in AppConfig.
        AppConfig.rootLayout.setBackgroundDrawable(null);

        System.gc();
        Runtime.getRuntime().gc();
    }
}

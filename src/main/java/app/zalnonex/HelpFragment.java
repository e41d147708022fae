package app.zalnonex;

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

import com.valneren.immdlibevisa.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Start page of the e-visa flow: a two-item menu (related information, registration/enquiry), a
 * service-status check before the manual input page, and a background refresh of the QR public key
 * list. It receives the status reply through onResult and the key list reply through onJsonLoaded.
 */
public class HelpFragment extends BaseFragment implements ResultCallback<String>, StatusCallback<String> {

    View pageView;

    // UI variables
    protected ListItemAdapter adapter;
    protected ListView listView;
    protected List<ListItem> listItems = new ArrayList<>();

    String relatedInfoUrl;

    int languageIndex;
    String languageName;
    String languageCode;

    ProgressDialog progressDialog;
    AlertDialog.Builder alertBuilder;

    /**
     * Set by the progress dialog's cancel button and cleared in onTaskStarted. While it is true,
     * replies from the status request still arrive and are logged, but no alert or page change is
     * shown.
     */
    boolean cancelled = false;

    private String messagingEventAction = "com.google.firebase.MESSAGING_EVENT";

    private void requestServiceStatus() {
        try {
            // e-Service status URL
            String sURL = ZalnoNexUtils.getServiceStatusUrl(getActivity());

            // Generate the transaction ID
            AppConfig.uuidTimestamp = Long.toString(System.currentTimeMillis());
            // The session ID has the form "android_<ms>_<ms>", for example
            // "android_1700000000000_1700000000001". onResult compares the reply's UUID with this
            // value, so it must be set before the task starts.
            AppConfig.serviceStatusUuid = "android_" + AppConfig.uuidTimestamp + "_" + Long.toString(System.currentTimeMillis());
            ZalnoNexUtils.logInfo("ZalnoNexListStartPage.GetServiceStatus", "ServiceStatusUUID: " + AppConfig.serviceStatusUuid);

            JSONObject jObject = ZalnoNexUtils.buildJsonKeyValues(
                    "uuid",
                    AppConfig.serviceStatusUuid,
                    AppConfig.serviceIdKey,
                    AppConfig.appEnquiryId
            );

            String jsonKeyListStr = jObject.toString();

            // Initiate the e-Service status task
            System.out.println("[GetServiceStatus] sURL >> " + sURL);
            // The task calls onTaskStarted, onProgress and onResult on this fragment.
            // progressDialog must already exist, because onResult dismisses it in its finally
            // block.
            new StatusTask(getActivity(), this).execute(sURL, jsonKeyListStr);
        }
        catch (Exception e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("ZalnoNexListStartPage.GetServiceStatus", e.getMessage());
        }
    }

    /**
     * Loads the QR public key map. In the prototype environment a built-in map is used. With a
     * network connection the list is downloaded and handled in onJsonLoaded. Offline, the copy last
     * saved in preferences is parsed instead.
     */
    private void downloadZalnoNexData() {
        try {
            // environment is read from preferences in loadSavedSettings, which runs in onCreate, before
            // onCreateView calls this method.
            if (AppConfig.environment != ZalnoNexUtils.Environment.PROTOTYPE) {
                if (AppConfig.appSettings.isNetworkAvailable()) {
                    // Generate the transaction ID
                    AppConfig.uuidTimestamp = Long.toString(System.currentTimeMillis());
                    // This writes keyListUuid, not serviceStatusUuid, so a key list download does not
                    // overwrite the UUID that a pending status check will be matched against.
                    AppConfig.keyListUuid = "android_" + AppConfig.uuidTimestamp + "_" + Long.toString(System.currentTimeMillis());

                    // QR public key list
                    String jsonKeyList = ZalnoNexUtils.getQrPageKeyList(getActivity()) + "?uuid=" + AppConfig.keyListUuid;

                    new GetJsonTask(getActivity(), this).execute(jsonKeyList);
                }
                else {
                    // Retrieve the certification json
                    String certJson = ZalnoNexUtils.getStringPref(getActivity(), AppConfig.certListJsonKey);

                    // Create the json container
                    JSONObject jsonCerts = new JSONObject(certJson);

                    // Create the cached response list
                    AppConfig.cachedResponses = ZalnoNexUtils.parsePubKeyMap(jsonCerts);
                }
            }
            else {
                // Prototype mode
                ZalnoNexUtils.initPubKeyMap();
            }
        }
        catch (Exception e) {
            // An empty or missing cached key list makes the JSON parse fail here. cachedResponses
            // then keeps its previous value.
            e.printStackTrace();
        }
    }

    /**
     * Reads the saved language and display settings, then applies the language. It runs from onCreate,
     * before the view exists.
     */
    private void loadSavedSettings() {
        // Initialize language
        SharedPreferences prefs = getActivity().getSharedPreferences(AppConfig.configPrefsName, Context.MODE_PRIVATE);
        // If no language is saved, Traditional Chinese is the default, and any unknown value falls
        // back to it as well (index 1, "zh").
        String appLanguage = prefs.getString(AppConfig.langKey, AppConfig.langTraditionalChinese);

        // Prepare the mobile settings
        AppConfig.backgroundColor = prefs.getString(AppConfig.backgroundKey, AppConfig.backgroundColorDefault);

        String logLabel = "initLanguage";
        ZalnoNexUtils.logInfo("ZalnoNexListStartPage." + logLabel, appLanguage);

        // English, Traditional Chinese or Simplified Chinese
        if (appLanguage.equalsIgnoreCase(AppConfig.langEnglish)) {
            languageIndex = 0;
            languageCode = "en";
            // languageName is not set by this method, so applyLanguage passes whatever value the
            // field already holds.
            applyLanguage();
        }
        else if (appLanguage.equalsIgnoreCase(AppConfig.langTraditionalChinese)) {
            languageIndex = 1;
            languageCode = "zh";
            applyLanguage();
        }
        else if (appLanguage.equalsIgnoreCase(AppConfig.langSimplifiedChinese)) {
            languageIndex = 2;
            languageCode = "cn";
            applyLanguage();
        }
        else {
            languageIndex = 1;
            languageCode = "zh";
            applyLanguage();
        }

        // Prepare the mobile settings
        AppConfig.backgroundColor = prefs.getString(AppConfig.backgroundKey, AppConfig.backgroundColorDefault);
        AppConfig.fontColorValue = prefs.getString(AppConfig.fontColorKey, AppConfig.fontColorDefault);
        AppConfig.fontSizeMedium = prefs.getString(AppConfig.fontSizeKey, AppConfig.fontSizeDefault);
        AppConfig.environmentPro = prefs.getString(AppConfig.environmentKey, AppConfig.environmentProDefault);
        // Every later check for the prototype environment depends on environment being set here.
        AppConfig.environment = ZalnoNexUtils.parseEnvironment(AppConfig.environmentPro);
    }

    private void buildListItems() {
        // The list is cleared first, so calling this again does not duplicate the two items. Their
        // order must match the position 0 and position 1 checks in the click handler.
        if (listItems != null) {
            listItems.clear();

            // Related information
            ListItem listItem1 = new ListItem();
            listItem1.setTitle(getResources().getString(R.string.zalnonex_list_start_page_related_info));
            listItems.add(listItem1);

            // Registration/enquiry
            ListItem listItem2 = new ListItem();
            listItem2.setTitle(getResources().getString(R.string.zalnonex_list_start_page_registration_enquiry));
            listItems.add(listItem2);
        }
    }

    private void initPageState() {
        // initConfig must run first. It creates AppConfig.prefs and appSettings, which the
        // lines below use.
        initConfig(pageView);

        // Get the saved language
        languageIndex = AppConfig.appSettings.getLanguagePref(AppConfig.prefs);
        languageName = AppConfig.appSettings.mapLanguageCode(languageIndex);
        languageCode = languageName;

        // Set the page title
        getActivity().setTitle(getResources().getString(R.string.zalnonex_activity_title));

        // Index 0 selects English, 1 Traditional Chinese and 2 Simplified Chinese. Any other value
        // falls back to the Traditional Chinese URL.
        if (ZalnoNexUtils.getSavedLanguage(getActivity(), AppConfig.prefs) == 0) {
            relatedInfoUrl = getResources().getString(R.string.zalnonex_list_related_information_url_EN);
        }
        else if (ZalnoNexUtils.getSavedLanguage(getActivity(), AppConfig.prefs) == 1) {
            relatedInfoUrl = getResources().getString(R.string.zalnonex_list_related_information_url_ZH);
        }
        else if (ZalnoNexUtils.getSavedLanguage(getActivity(), AppConfig.prefs) == 2) {
            relatedInfoUrl = getResources().getString(R.string.zalnonex_list_related_information_url_CN);
        }
        else {
            relatedInfoUrl = getResources().getString(R.string.zalnonex_list_related_information_url_ZH);
        }

        AppConfig.debugMode = false;
    }

    private void applyLanguage() {
        AppConfig.appSettings.changeLanguage(
                getActivity(),
                AppConfig.prefs,
                languageName,
                languageCode,
                languageIndex
        );
    }

    /**
     * Sets up the shared preferences and settings objects, along with the notification counters,
     * that the rest of the page relies on. It needs the view that holds R.id.RootView.
     */
    private void initConfig(View pageView) {
        AppConfig.prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        AppConfig.appSettings = new ZalnoNexUtils(requireContext());

        // Change language or fetch the saved ones
        AppConfig.appSettings.applyLanguagePref(getActivity(), AppConfig.prefs);

        // Initialize the first-time language and reset the notification counters
        if (AppConfig.appSettings.getLanguagePref(AppConfig.prefs) == 99) {
            // Initialize the app language
            AppConfig.appSettings.initLanguageIfUnset(getActivity(), AppConfig.prefs);

            // Initialize the notification counters
            AppConfig.appSettings.resetPendingCounts();
        }

        // Holds the device language code. onResume compares it with the current code to detect a
        // language change since this page was built.
        AppConfig.currentLanguageCode = AppConfig.appSettings.getDeviceLanguageCode();
        AppConfig.notificationCount = AppConfig.appSettings.getProfilePref(AppConfig.prefs);
        AppConfig.placeholderView = (LinearLayout) pageView.findViewById(R.id.RootView);

        // Initialize app requirements
        AppConfig.backgroundColor = ZalnoNexUtils.getStoredBackgroundColor(requireContext());
        // Color.parseColor throws on a malformed color string. That exception is caught in
        // onCreateView, and the rest of the page setup is skipped.
        AppConfig.placeholderView.setBackgroundColor(Color.parseColor(AppConfig.backgroundColor));
        // Initialize top card notification count
        AppConfig.cardNotiCount = 0;
        AppConfig.pending1Count = 0;
        // Initialize the bottom visa notification count
        AppConfig.visaNotiCount = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Mark this page as the current page
        AppConfig.defaultPage = ZalnoNexUtils.ZalnoNexPage.ZalnoNexListStartPage;

        // Update counters
        AppConfig.appSettings.loadPendingCounts();

        // Set the focus so as to handle the back key event
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();

        // Detect the key press event
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event ) {
                // Only the key-up is handled, so one back press triggers goHome once rather than
                // on both down and up.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    goHome();
                    return true;
                }
                return false;
            }
        } );

        // Display the disclaimer page if necessary
        if (!AppConfig.currentLanguageCode.equalsIgnoreCase(AppConfig.appSettings.getDeviceLanguageCode())) {
            replaceFragment(AppConfig.appSettings.createDisclaimerFragment());
        }
    }

    @Override
    public void onJsonLoaded(JSONArray jsonRequest) {
        try {
            // Get the public key list
            JSONObject jsonResponse = (JSONObject) jsonRequest.get(1);

            // Keep the original response
            String jsonKeyListStr = jsonResponse.toString();

            // Fall back to the cached key list unless the request succeeded
            if (!jsonResponse.has(AppConfig.errorCodeLabel)) {
                // Missing error code
                String errorMemo = ZalnoNexUtils.getInputErrorMessage(
                        getActivity(),
                        ZalnoNexUtils.QrInputError.MA_SYSTEM_BUSY,
                        ZalnoNexUtils.MaErrorCode.MA9999
                );
                ZalnoNexUtils.logError("ZalnoNexListStartPage.onComplete", errorMemo);

                // Retrieve the certification json
                String cachedCertJson = ZalnoNexUtils.getStringPref(getActivity(), AppConfig.certListJsonKey);
                jsonResponse = new JSONObject(cachedCertJson);

            } else if (!((String) jsonResponse.get(AppConfig.errorCodeLabel)).equalsIgnoreCase(AppConfig.httpOkKey)) {
                // Retrieve the certification json
                String cachedCertJson = ZalnoNexUtils.getStringPref(getActivity(), AppConfig.certListJsonKey);
                jsonResponse = new JSONObject(cachedCertJson);
            }

            // Process the response and then populate the public key list
            AppConfig.cachedResponses = ZalnoNexUtils.parsePubKeyMap(jsonResponse);

            JSONObject originalResponse = new JSONObject(jsonKeyListStr);
            // The cache is overwritten only when the original reply succeeded and produced at
            // least one key. A failed or empty download never replaces a good saved list.
            if (originalResponse.has(AppConfig.errorCodeLabel)
                    && ((String) originalResponse.get(AppConfig.errorCodeLabel)).equalsIgnoreCase(AppConfig.httpOkKey)
                    && AppConfig.cachedResponses.size() > 0) {
                // Save the json key list as additional backup
                ZalnoNexUtils.saveStringPref(getActivity(), AppConfig.certListJsonKey, jsonKeyListStr);
                ZalnoNexUtils.logInfo("ZalnoNexListStartPage.onComplete", "downloadZalnoNexData success");
            }

            ZalnoNexUtils.logInfo("ZalnoNexListStartPage.onComplete", "jsonKeyListStr: " + jsonKeyListStr);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResult(JSONArray jsonRequest) {
        try {
            // Proceed to next page
            JSONObject jsonResp = (JSONObject) jsonRequest.get(1);

            String jsonRespStr = jsonResp.toString();

            if (jsonResp.has(AppConfig.errorCodeLabel) && jsonResp.getString(AppConfig.errorCodeLabel).equalsIgnoreCase(AppConfig.httpOkKey)) {
                // Validate the response UUID
                if (!((String) jsonResp.get(AppConfig.uuidKey)).equalsIgnoreCase(AppConfig.serviceStatusUuid)) {
                    String errorMemo = ZalnoNexUtils.getInputErrorMessage(
                            getActivity(),
                            ZalnoNexUtils.QrInputError.MA_SYSTEM_BUSY,
                            ZalnoNexUtils.MaErrorCode.MA9401
                    );
                    ZalnoNexUtils.logError("ZalnoNexListStartPage.onServiceStatusComplete", errorMemo);
                    // Show the message if it has not been cancelled
                    if (!cancelled) {
                        ZalnoNexUtils.showAlert(getActivity(), errorMemo);
                    }
                }
                else {
                    String errorCode = (String) jsonResp.get(AppConfig.errorCodeKey);

                    if (errorCode.equalsIgnoreCase(AppConfig.errorE1001)) {
                        String serviceStatus = (String) jsonResp.get(AppConfig.serviceStatusKey);
                        // Display the error message
                        String infoMemo = null;

                        // Service suspended
                        if (serviceStatus.equalsIgnoreCase(AppConfig.suspendStatus)) {
                            // Retrieve the maintenance information
                            JSONObject jsonMaintenanceInfo = jsonResp.getJSONObject(AppConfig.maintenanceInfoKey);

                            String maintenanceType = (String) jsonMaintenanceInfo.get(AppConfig.typeKey);

                            // Urgent maintenance
                            if (maintenanceType.equalsIgnoreCase(AppConfig.urgentType)) {
                                infoMemo = getResources().getString(R.string.zalnonex_SERVICE_STATUS_SUSPEND_URGENT);
                                ZalnoNexUtils.logInfo("ZalnoNexListStartPage.onServiceStatusComplete", getResources().getString(R.string.zalnonex_SERVICE_STATUS_SUSPEND_URGENT));
                                // Show the message if it has not been cancelled
                                if (!cancelled) {
                                    ZalnoNexUtils.showAlert(getActivity(), infoMemo);
                                }
                            }
                            // Scheduled maintenance
                            else if (maintenanceType.equalsIgnoreCase(AppConfig.scheduledType)) {
                                // The cast needs the values to be parsed as Long. A value that is
                                // an Integer throws ClassCastException, which the generic catch
                                // logs. startTime is read but not used, since only the end time is
                                // shown.
                                long startTime = (Long) jsonMaintenanceInfo.get(AppConfig.startDateTimeKey);
                                long endTime = (Long) jsonMaintenanceInfo.get(AppConfig.endDateTimeKey);
                                String maintenanceMessage = (String) jsonMaintenanceInfo.get(AppConfig.messageKey);

                                String string1 = getResources().getString(R.string.zalnonex_SERVICE_STATUS_SUSPEND_SCHEDULED_1);
                                String string2 = getResources().getString(R.string.zalnonex_SERVICE_STATUS_SUSPEND_SCHEDULED_2);

                                infoMemo = ZalnoNexUtils.formatTimeWithAffixes(
                                        getActivity(),
                                        AppConfig.currentLanguageCode,
                                        endTime,
                                        string1,
                                        string2
                                );
                                ZalnoNexUtils.logInfo("ZalnoNexListStartPage.onServiceStatusComplete", infoMemo);
                                // Show the message if it has not been cancelled
                                if (!cancelled) {
                                    ZalnoNexUtils.showAlert(getActivity(), infoMemo);
                                }
                            }
                            else {
                                // Handle unknown error
                                String errorMemo = ZalnoNexUtils.getInputErrorMessage(
                                        getActivity(),
                                        ZalnoNexUtils.QrInputError.MA_SYSTEM_BUSY,
                                        ZalnoNexUtils.MaErrorCode.MA9999
                                );
                                ZalnoNexUtils.logError("ZalnoNexListStartPage.onServiceStatusComplete", errorMemo);
                                // Show the message if it has not been cancelled
                                if (!cancelled) {
                                    ZalnoNexUtils.showAlert(getActivity(), errorMemo);
                                }
                            }
                        }
                        else {
                            String serverErrorMsg = ZalnoNexUtils.getServerErrorMessage(
                                    getActivity(),
                                    ZalnoNexUtils.ServerErrorType.SYSTEM_BUSY
                            );
                            String errorMsg = ZalnoNexUtils.formatWithParenthesis(
                                    getActivity(),
                                    serverErrorMsg,
                                    errorCode
                            );
                            ZalnoNexUtils.logInfo("ZalnoNexListStartPage.onServiceStatusComplete", errorMsg);
                            // Show the message if it has not been cancelled
                            if (!cancelled) {
                                ZalnoNexUtils.showAlert(getActivity(), errorMsg);
                            }
                        }
                    }
                    else if (errorCode.equalsIgnoreCase(AppConfig.errorE1002) || errorCode.equalsIgnoreCase(AppConfig.errorE9999)) {
                        String serverErrorMsg = ZalnoNexUtils.getServerErrorMessage(
                                getActivity(),
                                ZalnoNexUtils.ServerErrorType.SYSTEM_BUSY
                        );
                        String errorMsg = ZalnoNexUtils.formatWithParenthesis(getActivity(), serverErrorMsg, errorCode);
                        ZalnoNexUtils.logError("ZalnoNexListStartPage.onServiceStatusComplete", errorMsg);
                        // Show the message if it has not been cancelled
                        if (!cancelled) {
                            ZalnoNexUtils.showAlert(getActivity(), errorMsg);
                        }
                    }
                    else {
                        // Normal situation
                        if (!cancelled && ((String) jsonResp.get(AppConfig.serviceStatusKey)).equalsIgnoreCase(AppConfig.normalStatus)) {
                            ZalnoNexUtils.logInfo("ZalnoNexListStartPage.onServiceStatusComplete", "The e-Service status is normal");

                            // Display the manual query screen
                            replaceFragment(AppConfig.appSettings.createManualInputFragment());
                        }
                    }
                }
            }
            else {
                // Request error, display the error message
                String errorMemo = ZalnoNexUtils.getInputErrorMessage(
                        getActivity(),
                        ZalnoNexUtils.QrInputError.MA_SYSTEM_BUSY,
                        ZalnoNexUtils.MaErrorCode.MA9201
                );

                ZalnoNexUtils.logError("ZalnoNexListStartPage.onServiceStatusComplete", errorMemo);
                // Show the message if it has not been cancelled
                if (!cancelled) {
                    ZalnoNexUtils.showAlert(getActivity(), errorMemo);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("ZalnoNexListStartPage.onServiceStatusComplete", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("ZalnoNexListStartPage.onServiceStatusComplete", e.getMessage());
        } finally {
            // Dismiss the progress dialog
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onProgress(String... paramVarArgs) {
        // paramVarArgs must contain at least one element. The first one is shown as the alert
        // message.
        if (!cancelled) {
            AppConfig.appSettings.configureDialog(
                    alertBuilder,
                    "",
                    paramVarArgs[0],
                    null,
                    getResources().getString(R.string.zalnonex_txtMsgOK)
            );
            alertBuilder.show();
        }
    }

    @Override
    public void onTaskStarted() {
        // The flag is cleared at the start of each request, so a cancel from an earlier request
        // does not hide this one's result.
        cancelled = false;
        progressDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // The container ID is stored globally, and only when arguments are present. Otherwise
            // the previous value is kept.
            AppConfig.containerId = getArguments().getInt(AppConfig.containerIdKey);
        }

        AppConfig.visaNotiCount = 0;

        // Load all saved settings
        loadSavedSettings();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the fragment-held view
        pageView = inflater.inflate(R.layout.zalnonex_list_start_page, container, false);

        try {
            // Initialize the page state (e.g. language)
            initPageState();

            // Initialize the main menu list
            buildListItems();

            // Set up the list view
            listView = (ListView) pageView.findViewById(R.id.zalnonex_list_start_page_list_view);

            // Initialize the main menu UI
            adapter = new ListItemAdapter(listItems, getActivity());
            listView.setAdapter(adapter);
            listView.setVerticalScrollBarEnabled(false);

            // Add an empty footer view
            listView.addFooterView(new ViewStub(requireContext()));

            // Initialize the progress dialog
            progressDialog = new ProgressDialog(getActivity(), R.style.zalnonex_AlertDialogStyle);
            progressDialog.setMessage(getResources().getString(R.string.zalnonex_txtDownloading));
            progressDialog.setIndeterminate(true);
            // Back and outside taps cannot dismiss the dialog. The only way to close it early is
            // the cancel button, which sets cancelled.
            progressDialog.setCancelable(false);

            // Initialize the error dialog
            alertBuilder = new AlertDialog.Builder(getActivity(), R.style.zalnonex_AlertDialogStyle);

            // Assign the cancel button and event
            progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, getResources().getString(R.string.zalnonex_txtDownloadCancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Update the cancelled flag
                            cancelled = true;

                            // Dismiss the progress dialog
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                    }
            );

            // Handle the list item clicks
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    if (position == 0) {
                        // Hit count (related information)
                        if (AppConfig.appSettings.isNetworkAvailable()) {
                            String otInfoUsageCount = requireContext().getString(R.string.zalnonex_OT_INFO_USAGE_COUNT_RELATED_INFO);
                            new HitCountTask(requireContext()).execute(otInfoUsageCount);
                        }

                        showPageByName(relatedInfoUrl);
                    }
                    else if (position == 1) {
                        // Non-prototype environment
                        if (AppConfig.environment != ZalnoNexUtils.Environment.PROTOTYPE) {
                            // A second tap while a status check is in progress is ignored, so only
                            // one request runs at a time.
                            if (!progressDialog.isShowing()) {
                                if (AppConfig.appSettings.isNetworkAvailable()) {
                                    String otInfoUsageCount = getResources().getString(R.string.zalnonex_OT_INFO_USAGE_COUNT_FOREIGN_ZALNONEX);
                                    new HitCountTask(requireContext()).execute(otInfoUsageCount);
                                }

                                // Check if e-Service is available before proceeding
                                if (AppConfig.appSettings.isNetworkAvailable()) {
                                    requestServiceStatus();
                                }
                                else {
                                    ZalnoNexUtils.showAlert(getActivity(), getResources().getString(R.string.zalnonex_errMsgServerNA));
                                }
                            }
                        }
                        else {
                            // Prototype environment: show the manual input page
                            replaceFragment(AppConfig.appSettings.createManualInputFragment());
                        }
                    }
                }
            });

            // E-Visa QR JSON keys
            downloadZalnoNexData();
        }
        catch (Exception e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("ZalnoNexListStartPage.onCreateView", e.getMessage());
        }

        return pageView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The background drawable is cleared when the fragment is destroyed, because placeholderView
        // is a static field that outlives this fragment.
        AppConfig.placeholderView.setBackgroundDrawable(null);
        System.gc();
        Runtime.getRuntime().gc();
    }
}

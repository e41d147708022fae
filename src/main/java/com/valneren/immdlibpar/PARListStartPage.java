/*
 * Shows a start page with two list entries, a related-information link and a registration enquiry,
 * and loads configuration data into the static fields of AppState. Creating the view calls
 * setupPage (which runs initViews and sets AppState.preferences and AppState.utils), then builds
 * the list, the progress dialog and the alert builder, and calls loadParConfig. That method reads
 * the data from prototype data or stored files, or starts ConfigLoadTask when online, with this
 * object passed as the callback. Tapping the enquiry entry sends a service-status request. The
 * response handler then shows a message or replaces the fragment with the list page. The cancelled
 * flag and progressDialog are shared between the click handlers, the dialog button and these
 * callbacks.
 */
package com.valneren.immdlibpar;

import android.app.AlertDialog;
import android.app.ProgressDialog;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PARListStartPage extends ImmD_BaseClassActivity implements MessageCallback<String>, ProgressCallback<String>
{

    public static String secureDomain = "stats.agency.example";
    public static String wwwDomain = "web.agency.example";

    // Variables
    View rootView;
    /**
     * The list view shows the entries in items through listAdapter. The click handler depends on
     * position 0 being related information and position 1 being the enquiry.
     */
    protected ListView listView;
    protected ListAdapter listAdapter;
    protected List<ListItem> items;

    /**
     * Filled by setupPage from a language-specific string resource and opened when position 0 is
     * tapped.
     */
    String relatedInfoUrl;

    /**
     * 0 is English, 1 is Traditional Chinese and 2 is Simplified Chinese, matching
     * restoreLanguageSettings and the URL choice in setupPage.
     */
    int languageIndex;

    /**
     * languageTag is assigned only in setupPage. applyLanguage passes whatever value it holds at
     * the time of the call.
     */
    String languageTag;
    String languageCode;

    /**
     * Set to true by the progress dialog's Cancel button and reset to false by showProgress. While
     * it is true, the result handlers show no toasts or alerts, and the service-status result does
     * not navigate.
     */
    boolean cancelled = false;
    /**
     * Created in b1 and shown by showProgress. It is dismissed by its Cancel button or in the
     * finally block of onServiceStatusDownloaded.
     */
    ProgressDialog progressDialog;
    /**
     * One builder is created in b1 and reused by every showMessage call.
     */
    AlertDialog.Builder alertBuilder;

    private String messagingEventAction = "com.google.firebase.MESSAGING_EVENT";

    /**
     * Creates the list up front so that the null check in populateListItems passes and the adapter
     * always receives a non-null list.
     */
    public PARListStartPage()
    {
        items = new ArrayList<ListItem>();
        cancelled = false;
    }

    /**
     * To load the PAR configuration.
     *
     */
    private void loadParConfig()
    {
        // Any exception in this block, including a missing file or invalid JSON, is caught and
        // discarded. The AppState fields then keep whatever values they held before.
        try
        {
            // Outside prototype mode, the online path only starts an asynchronous load. Parsing
            // happens later in a callback, so AppState is not filled when this method returns.
            if (AppState.runMode != AppUtils.RunMode.PROTOTYPE)
            { // not prototype

                if (AppState.utils.isOnline())
                {
                    // Download data
                    String downloadHeaderUrl = AppUtils.getDataUrl(Y()) + AppState.utils.getUrlSuffix();
                    String backupHeaderUrl = AppUtils.getBackupDataUrl(Y()) + AppState.utils.getUrlSuffix();

                    new ConfigLoadTask(Y(), this).execute(new String[]{downloadHeaderUrl, backupHeaderUrl});

                }
                else
                {
                    // Read the stored data files
                    String headerFileName = AppState.headerFileName;
                    String valueFileName = AppState.valueFileName;

                    String headerDataJSONString = AppUtils.readFile(Y(), headerFileName);
                    String valueDataJSONString = AppUtils.readFile(Y(), valueFileName);
                    // A JSONObject constructor throws if the file content is not valid JSON. The
                    // outer catch then ends the method before any AppState field below is set.
                    JSONObject headerDataJSONObject = new JSONObject(headerDataJSONString);
                    JSONObject valueDataJSONObject = new JSONObject(valueDataJSONString);

                    // Get the PRFN and PRFV sections
                    AppState.prfnSection = AppUtils.getSection(headerDataJSONObject, "PRFN");
                    AppState.prfvSection = AppUtils.getSection(headerDataJSONObject, "PRFV");

                    // Get the display type
                    AppState.displayType = AppUtils.getDisplayType(headerDataJSONObject, "displayType");
                    AppUtils.logDebug("DDD", "parDisplayType: " + AppState.displayType);

                    // Get language title
                    AppState.prfnTitlesEn = AppUtils.getTitleList(AppState.prfnSection, "en");
                    AppState.prfnTitlesTc = AppUtils.getTitleList(AppState.prfnSection, "tc");
                    AppState.prfnTitlesSc = AppUtils.getTitleList(AppState.prfnSection, "sc");
                    AppState.prfvTitlesEn = AppUtils.getTitleList(AppState.prfvSection, "en");
                    AppState.prfvTitlesTc = AppUtils.getTitleList(AppState.prfvSection, "tc");
                    AppState.prfvTitlesSc = AppUtils.getTitleList(AppState.prfvSection, "sc");

                    // Get language image lists
                    AppState.prfnImagesEn = AppUtils.getImageList(AppState.prfnSection, "en");
                    AppState.prfnImagesTc = AppUtils.getImageList(AppState.prfnSection, "tc");
                    AppState.prfnImagesSc = AppUtils.getImageList(AppState.prfnSection, "sc");
                    AppState.prfvImagesEn = AppUtils.getImageList(AppState.prfvSection, "en");
                    AppState.prfvImagesTc = AppUtils.getImageList(AppState.prfvSection, "tc");
                    AppState.prfvImagesSc = AppUtils.getImageList(AppState.prfvSection, "sc");

                    // Get the value data
                    AppState.valueNames = AppUtils.getValueNames(valueDataJSONObject);
                    AppState.valueTexts = AppUtils.getValueTexts(valueDataJSONObject);
                }
            }
            else
            { // prototype

                // Prototype mode uses built-in data and touches neither the network nor the stored
                // files.
                AppUtils.loadPrototypeHeaderData();
                AppUtils.loadPrototypeValueData();

            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * To restore the stored language and app settings.
     *
     */
    private void restoreLanguageSettings()
    {
        // Restore language preferences
        SharedPreferences lSettings = Y().getSharedPreferences(AppState.settingsName, 0);
        String savedLang = lSettings.getString(AppState.languageKey, AppState.languageZh);
        AppState.backgroundColor = lSettings.getString(AppState.backgroundColorKey, AppState.defaultBackgroundColor);

        AppUtils.logDebug("DDD", savedLang);
        // The comparison ignores case. For example, a stored value equal to AppState.languageCn in
        // any letter case gives index 2 and code "cn". Any unrecognised value falls through to
        // index 1 and "zh", the same result as the Zh branch.
        if (savedLang.equalsIgnoreCase(AppState.languageEn))
        {
            languageIndex = 0;
            languageCode = "en";
            // applyLanguage also uses AppState.utils and AppState.preferences, which are assigned
            // in initViews.
            applyLanguage();
        }
        else if (savedLang.equalsIgnoreCase(AppState.languageZh))
        {
            languageIndex = 1;
            languageCode = "zh";
            applyLanguage();
        }
        else if (savedLang.equalsIgnoreCase(AppState.languageCn))
        {
            languageIndex = 2;
            languageCode = "cn";
            applyLanguage();
        }
        else
        {  // default
            languageIndex = 1;
            languageCode = "zh";
            applyLanguage();
        }

        // Restore the remaining preferences
        AppState.backgroundColor = lSettings.getString(AppState.backgroundColorKey, AppState.defaultBackgroundColor);
        AppState.savedId = lSettings.getString(AppState.savedIdKey, AppState.defaultSavedId);
        AppState.configValue = lSettings.getString(AppState.configKey, AppState.defaultConfigValue);

        AppState.runModeValue = lSettings.getString(AppState.runModeKey, AppState.defaultRunModeValue);
        // The run mode is parsed from its stored string here. loadParConfig and the enquiry click
        // handler branch on AppState.runMode, so it must be restored before either of them runs.
        AppState.runMode = AppUtils.parseRunMode(AppState.runModeValue);
    }

    /**
     * To populate the list items to be used by the list view adapter.
     *
     */
    private void populateListItems()
    {
        // Clearing first keeps a repeated view creation from adding the two entries twice. The
        // order in which entries are added fixes their click positions.
        if (items != null)
        {
            items.clear();

            ListItem related_info_item = new ListItem();
            related_info_item.setTitle(u0().getString(R.string.par_list_start_page_related_info));
            items.add(related_info_item);

            ListItem enquiry_item = new ListItem();
            enquiry_item.setTitle(u0().getString(R.string.par_list_start_page_registration_enquiry));
            items.add(enquiry_item);
        }
    }

    /**
     * To setup the PAR start page.
     *
     */
    private void setupPage()
    {
        // Set up page layout
        initViews(rootView);

        // Set the language tag
        languageIndex = AppState.utils.getLanguageIndex(AppState.preferences);
        languageTag = AppState.utils.getLanguageTag(languageIndex);
        // The language code is overwritten with the tag from utils, replacing the code chosen in
        // restoreLanguageSettings.
        languageCode = languageTag;

        Y().setTitle(u0().getString(R.string.par_activity_title));

        // setup the url
        if (AppUtils.getSavedLanguageIndex(Y(), AppState.preferences) == 0)
        { // English
            relatedInfoUrl = u0().getString(R.string.par_list_related_information_url_EN).replace("@DOMAIN@", wwwDomain);
        }
        else if (AppUtils.getSavedLanguageIndex(Y(), AppState.preferences) == 1)
        { // Traditional Chinese
            relatedInfoUrl = u0().getString(R.string.par_list_related_information_url_ZH).replace("@DOMAIN@", wwwDomain);
        }
        else if (AppUtils.getSavedLanguageIndex(Y(), AppState.preferences) == 2)
        { // Simplified Chinese
            relatedInfoUrl = u0().getString(R.string.par_list_related_information_url_CN).replace("@DOMAIN@", wwwDomain);
        }
        else
        { // default Traditional Chinese
            relatedInfoUrl = u0().getString(R.string.par_list_related_information_url_ZH).replace("@DOMAIN@", wwwDomain);
        }

        AppState.needsRefresh = false;
    }

    /**
     * Stores the host fragment in static AppState and puts the tab index into an argument Bundle
     * passed through d2. X0 later reads the same key back from d0().
     */
    public static PARListStartPage newInstance(int tabIndex, Fragment fragment)
    {
        AppState.hostFragment = fragment;

        // Initialize a new instance of fragment PARListStartPage
        PARListStartPage fragment1 = new PARListStartPage();
        Bundle arguments = new Bundle();
        arguments.putInt(AppState.tabIndexKey, tabIndex);
        fragment1.d2(arguments);

        return fragment1;
    }

    /**
     * To apply the language setting.
     *
     */
    private void applyLanguage()
    {
        AppState.utils.setLanguage(Y(), AppState.preferences, languageTag, languageCode, languageIndex);
    }

    /**
     * Each call replaces AppState.preferences and AppState.utils with new objects, so earlier
     * references held elsewhere are no longer the shared ones.
     */
    private void initViews(View rootView)
    {
        AppState.preferences = PreferenceManager.getDefaultSharedPreferences(Y());

        // Set up the utilities
        AppState.utils = new AppUtils(f0());
        AppState.utils.loadSettings(Y(), AppState.preferences);
        // A language index of 99 is treated as "no settings yet": defaults are applied and saved
        // before any other value is read.
        if (AppState.utils.getLanguageIndex(AppState.preferences) == 99)
        {
            AppState.utils.applyDefaultSettings(Y(), AppState.preferences);
            AppState.utils.saveSettings();
        }
        // AppState.currentLanguage is recorded here, and s1 compares it with the live language to
        // decide whether to rebuild the page.
        AppState.currentLanguage = AppState.utils.getCurrentLanguage();
        AppState.displaySetting = AppState.utils.getDisplaySetting(AppState.preferences);

        AppState.rootLayout = (LinearLayout) rootView.findViewById(R.id.RootView);

        AppState.backgroundColor = AppUtils.getBackgroundColor(f0());
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse. The catch
        // in b1 then stops the rest of the page setup.
        AppState.rootLayout.setBackgroundColor(Color.parseColor(AppState.backgroundColor));

        // Resets the shared navigation indexes so that later pages start from the first section
        // and item at the top level.
        AppState.sectionIndex = 0;
        AppState.itemIndex = 0;
        AppState.pageLevel = 0;
    }

    /**
     * Builds a request identifier from the clock, stores it, and posts it to the status URL. The
     * response handler accepts a reply only if it echoes the same identifier.
     */
    private void fetchServiceStatus()
    {
        String checkStatusServerUrl = null;
        String requestDataStr = null;
        try
        {
            checkStatusServerUrl = AppUtils.getServiceStatusUrl(Y());

            long timestamp = System.currentTimeMillis();
            long timestamp2 = System.currentTimeMillis();
            AppState.requestTimestamp = Long.toString(timestamp);
            // If both clock reads return 1000, the identifier is "android_1000_1000".
            String uuid = "android_" + Long.toString(timestamp) + "_" + Long.toString(timestamp2);

            // The assignment inside the log call is what stores the identifier in
            // AppState.serviceStatusUuid for the comparison in onServiceStatusDownloaded.
            AppUtils.logDebug("ServiceStatusUUID", AppState.serviceStatusUuid = uuid);

            requestDataStr = AppUtils.buildRequestData("uuid", uuid, AppState.requestPageId, AppState.requestVersion).toString();

            // Initiate the download task
            new ServiceStatusTask(Y(), this).execute(new String[]{checkStatusServerUrl, requestDataStr});
        }
        catch (Exception e)
        {
            e.printStackTrace();
            AppUtils.logError("PAR", e.getMessage());
        }
    }

    /**
     * Reads the tab index only when arguments exist, so a fragment created without newInstance
     * keeps the previous AppState.tabIndex. It then resets the page level and restores the stored
     * settings.
     */
    @Override
    public void X0(Bundle savedInstanceState)
    {
        super.X0(savedInstanceState);

        if (d0() != null)
        {
            AppState.tabIndex = d0().getInt(AppState.tabIndexKey);
        }
        AppState.pageLevel = 0;

        restoreLanguageSettings();

    }

    /**
     * Inflates the layout and wires the page. Everything after the inflate runs inside one try
     * block, so an exception leaves the remaining steps undone but still returns the inflated
     * view.
     */
    @Override
    public View b1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.par_list_start_page, container, false);

        try
        {
            // Set up page layout
            setupPage();

            // Initialize list view
            populateListItems();

            listView = (ListView) rootView.findViewById(R.id.par_list_start_page_list_view);
            listAdapter = new ListAdapter(items, Y());
            listView.setAdapter(listAdapter);
            listView.setVerticalScrollBarEnabled(false);
            // An empty footer view is added. It takes the position after the two entries, which
            // the click handler does not act on.
            listView.addFooterView(new ViewStub(f0()));

            // Because the dialog is not cancelable, the back key cannot dismiss it. It closes only
            // through its Cancel button or through code.
            progressDialog = new ProgressDialog(Y(), R.style.par_AlertDialogStyle);
            progressDialog.setMessage(u0().getString(R.string.par_txtDownloading));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);

            alertBuilder = new AlertDialog.Builder(Y(), R.style.par_AlertDialogStyle);

            // Cancelling only sets the flag and hides the dialog. A request already sent still
            // completes, but its handlers suppress the messages and the navigation.
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, u0().getString(R.string.par_txtDownloadCancel), new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    cancelled = true;
                    if (progressDialog.isShowing())
                    {
                        progressDialog.dismiss();
                    }
                }
            });

            // Listen to click event
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id)
                {
                    // The related-information entry records a hit only when online, but opens the
                    // URL whatever the connectivity.
                    if (position == 0)
                    {
                        // Record usage
                        if (AppState.utils.isOnline())
                        {
                            String usg_cnt_url = f0().getString(R.string.par_OT_INFO_USAGE_COUNT_RELATED_INFO).replace("@DOMAIN@", secureDomain);
                            new HitCountTask(f0()).execute(new String[]{usg_cnt_url});
                        }

                        openPage(relatedInfoUrl);
                    }
                    else if (position == 1)
                    {
                        if (AppState.runMode != AppUtils.RunMode.PROTOTYPE)
                        { // not prototype

                            // Taps are ignored while the progress dialog is showing, which blocks
                            // a second status request during a pending one.
                            if (!progressDialog.isShowing())
                            {
                                // Record usage
                                if (AppState.utils.isOnline())
                                {
                                    String usg_cnt_url = u0().getString(R.string.par_OT_INFO_USAGE_COUNT_FOREIGN_PAR).replace("@DOMAIN@", secureDomain);
                                    new HitCountTask(f0()).execute(new String[]{usg_cnt_url});
                                }

                                // Check service status
                                if (AppState.utils.isOnline())
                                {
                                    // Get service status
                                    fetchServiceStatus();

                                }
                                else
                                {
                                    // Show error toast
                                    AppUtils.showToast(Y(), u0().getString(R.string.par_errMsgServerNA));

                                }

                            }

                        }
                        else
                        { // prototype

                            // In prototype mode the status check is skipped and the list page
                            // opens directly.
                            replaceFragment(AppState.utils.createParListPage());

                        }

                    }

                }
            });

            // Load PAR configuration
            loadParConfig();

        }
        catch (Exception e)
        {
            e.printStackTrace();
            AppUtils.logError("InfoSelect", e.getMessage());
        }

        return rootView;
    }

    /**
     * Calls the superclass, drops the root layout's background drawable and requests garbage
     * collection twice. The background is set again by the next initViews call.
     */
    @Override
    public void c1()
    {
        super.c1();

        // Clear the root background and request garbage collection
        AppState.rootLayout.setBackgroundDrawable(null);
        System.gc();
        Runtime.getRuntime().gc();
    }

    /**
     * Expects the header object at index 1 and the value object at index 2 of the array. The
     * original strings are captured before any fallback replaces the objects, so the save checks
     * below test the server's own data.
     */
    @Override
    public void onParDataDownloaded(JSONArray jSonArray)
    {
        try
        {
            // Get the header data
            JSONObject headerDataJSONObject = ((JSONObject) jSonArray.get(1));
            JSONObject paymentDataJSONObject = ((JSONObject) jSonArray.get(2));

            // Convert the JSONObject to String
            String headerDataJSONString = headerDataJSONObject.toString();
            String paymentDataJSONString = paymentDataJSONObject.toString();

            // Get message content
            String header_content = "";
            String value_content = "";

            // Header data
            if (!headerDataJSONObject.has(AppState.resultKey))
            {
                // Show message if the json message does not contain the required field
                AppUtils.logError("StartPage", AppUtils.getErrorMessage(Y(), AppUtils.ErrorType.MA_SYSTEM_BUSY, AppUtils.ErrorCode.MA9999));

                // Use app json file
                header_content = AppUtils.readFile(Y(), AppState.headerFileName);
                headerDataJSONObject = new JSONObject(header_content);
            }
            else
            {
                // The result is cast to String. A non-string value throws ClassCastException,
                // which the generic catch handles, skipping all later steps.
                if (!((String) headerDataJSONObject.get(AppState.resultKey)).equalsIgnoreCase(AppState.resultSuccess))
                {
                    // Use app json file
                    header_content = AppUtils.readFile(Y(), AppState.headerFileName);
                    headerDataJSONObject = new JSONObject(header_content);
                }
            }

            // Get the PRFN and PRFV sections
            AppState.prfnSection = AppUtils.getSection(headerDataJSONObject, "PRFN");
            AppState.prfvSection = AppUtils.getSection(headerDataJSONObject, "PRFV");

            // Get the display type
            AppState.displayType = AppUtils.getDisplayType(headerDataJSONObject, "displayType");
            AppUtils.logDebug("DDD", "parDisplayType: " + AppState.displayType);

            // Get language title
            AppState.prfnTitlesEn = AppUtils.getTitleList(AppState.prfnSection, "en");
            AppState.prfnTitlesTc = AppUtils.getTitleList(AppState.prfnSection, "tc");
            AppState.prfnTitlesSc = AppUtils.getTitleList(AppState.prfnSection, "sc");
            AppState.prfvTitlesEn = AppUtils.getTitleList(AppState.prfvSection, "en");
            AppState.prfvTitlesTc = AppUtils.getTitleList(AppState.prfvSection, "tc");
            AppState.prfvTitlesSc = AppUtils.getTitleList(AppState.prfvSection, "sc");

            // Get language image lists
            AppState.prfnImagesEn = AppUtils.getImageList(AppState.prfnSection, "en");
            AppState.prfnImagesTc = AppUtils.getImageList(AppState.prfnSection, "tc");
            AppState.prfnImagesSc = AppUtils.getImageList(AppState.prfnSection, "sc");
            AppState.prfvImagesEn = AppUtils.getImageList(AppState.prfvSection, "en");
            AppState.prfvImagesTc = AppUtils.getImageList(AppState.prfvSection, "tc");
            AppState.prfvImagesSc = AppUtils.getImageList(AppState.prfvSection, "sc");

            // Check data
            JSONObject headerDataJSONObject2 = new JSONObject(headerDataJSONString);
            if (headerDataJSONObject2.has(AppState.resultKey) && ((String) headerDataJSONObject2.get(AppState.resultKey)).equalsIgnoreCase(AppState.resultSuccess))
            {
                // Do not save an empty header data set
                if (AppState.prfnTitlesEn.size() > 0 && AppState.prfvTitlesEn.size() > 0)
                {
                    // Save the header json string to file
                    AppUtils.writeFile(Y(), AppState.headerFileName, headerDataJSONString);
                }
            }


            // Value data
            if (!paymentDataJSONObject.has(AppState.resultKey))
            {
                // Show message if the json message does not contain the required field
                AppUtils.logError("StartPage", AppUtils.getErrorMessage(Y(), AppUtils.ErrorType.MA_SYSTEM_BUSY, AppUtils.ErrorCode.MA9999));

                // Use app json file
                value_content = AppUtils.readFile(Y(), AppState.valueFileName);
                paymentDataJSONObject = new JSONObject(value_content);
            }
            else
            {
                if (!((String) paymentDataJSONObject.get(AppState.resultKey)).equalsIgnoreCase(AppState.resultSuccess))
                {
                    // Use app json file
                    value_content = AppUtils.readFile(Y(), AppState.valueFileName);
                    paymentDataJSONObject = new JSONObject(value_content);
                }
            }

            AppState.valueNames = AppUtils.getValueNames(paymentDataJSONObject);
            AppState.valueTexts = AppUtils.getValueTexts(paymentDataJSONObject);

            // Check data
            JSONObject valueDataJSONObject2 = new JSONObject(paymentDataJSONString);
            // The value file is saved only for a successful reply whose name and text lists are
            // both non-empty.
            if (valueDataJSONObject2.has(AppState.resultKey) && ((String) valueDataJSONObject2.get(AppState.resultKey)).equalsIgnoreCase(AppState.resultSuccess))
            {
                // Do not save an empty value data set
                if (AppState.valueNames.size() > 0 && AppState.valueTexts.size() > 0)
                {
                    // Save the value json string to file
                    AppUtils.writeFile(Y(), AppState.valueFileName, paymentDataJSONString);
                    AppUtils.logDebug("PAR", "downloadParData success");
                }
            }

            AppUtils.logDebug("PAR", "onComplete: " + paymentDataJSONString);
        }
        catch (JSONException je)
        {
            je.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Reads the reply at index 1 of the array and walks a decision tree. Each outcome either shows
     * one message, unless cancelled, or opens the list page. The finally block always dismisses
     * the progress dialog.
     */
    @Override
    public void onServiceStatusDownloaded(JSONArray jSonArray)
    {
        try
        {
            String error_message = "";

            // Get the header data
            JSONObject messageJSONObject = ((JSONObject) jSonArray.get(1));
            String dataJSONString = messageJSONObject.toString();

            // Check required field existence
            if (messageJSONObject.has(AppState.resultKey) && messageJSONObject.getString(AppState.resultKey).equalsIgnoreCase(AppState.resultSuccess))
            {
                // UUID not matched
                if (!((String) messageJSONObject.get(AppState.uuidKey)).equalsIgnoreCase(AppState.serviceStatusUuid))
                {
                    error_message = AppUtils.getErrorMessage(Y(), AppUtils.ErrorType.MA_SYSTEM_BUSY, AppUtils.ErrorCode.MA9401);
                    AppUtils.logError("AppInfoSelect", error_message);

                    if (!cancelled)
                    {
                        // Show toast
                        AppUtils.showToast(Y(), error_message);
                    }

                }
                else
                {
                    String statusCode = (String) messageJSONObject.get(AppState.statusCodeKey);

                    // Check status code
                    if (statusCode.equalsIgnoreCase(AppState.statusCodeServiceAlert))
                    {
                        // Get the status
                        String status = (String) messageJSONObject.get(AppState.serviceStatusKey);
                        if (status.equalsIgnoreCase(AppState.statusSuspended))
                        { // Suspended

                            // Get the service status
                            JSONObject serviceStatus = messageJSONObject.getJSONObject(AppState.suspendInfoKey);
                            String suspendType = (String) serviceStatus.get(AppState.suspendTypeKey);

                            // Check the suspend type
                            if (suspendType.equalsIgnoreCase(AppState.suspendUrgent))
                            { // Urgent

                                error_message = u0().getString(R.string.par_SERVICE_STATUS_SUSPEND_URGENT);
                                AppUtils.logDebug("AppInfoSelect", error_message);

                                if (!cancelled)
                                {
                                    // Show toast
                                    AppUtils.showToast(Y(), error_message);
                                }

                            }
                            else if (suspendType.equalsIgnoreCase(AppState.suspendScheduled))
                            { // Scheduled

                                // Get suspend start time and end time
                                long suspendStartTime = (Long) serviceStatus.get(AppState.suspendStartKey);
                                long suspendEndTime = (Long) serviceStatus.get(AppState.suspendEndKey);
                                String mode = (String) serviceStatus.get(AppState.suspendModeKey);

                                // Build the message from the end time
                                String suspendMessage = AppUtils.formatSuspendMessage(Y(), AppState.currentLanguage, suspendEndTime, u0().getString(R.string.par_SERVICE_STATUS_SUSPEND_SCHEDULED_1), u0().getString(R.string.par_SERVICE_STATUS_SUSPEND_SCHEDULED_2));
                                AppUtils.logDebug("AppInfoSelect", suspendMessage);

                                if (!cancelled)
                                {
                                    // Show toast
                                    AppUtils.showToast(Y(), suspendMessage);
                                }

                            }
                            else
                            { // Unknown suspend type

                                error_message = AppUtils.getErrorMessage(Y(), AppUtils.ErrorType.MA_SYSTEM_BUSY, AppUtils.ErrorCode.MA9999);
                                AppUtils.logError("AppInfoSelect", error_message);

                                if (!cancelled)
                                {
                                    // Show toast
                                    AppUtils.showToast(Y(), error_message);
                                }

                            }

                        }
                        else if (status.equalsIgnoreCase(AppState.statusMaintenance))
                        { // Maintenance

                            // Maintenance, busy and rejected all combine the same system-busy text
                            // with the status code. They differ only in whether the result is
                            // logged as debug or as an error.
                            String alt = AppUtils.getErrorText(Y(), AppUtils.ErrorKey.SYSTEM_BUSY);
                            error_message = AppUtils.formatStatusMessage(Y(), alt, statusCode);
                            AppUtils.logDebug("AppInfoSelect", error_message);

                            if (!cancelled)
                            {
                                // Show toast
                                AppUtils.showToast(Y(), error_message);
                            }

                        }

                    }
                    else if (statusCode.equalsIgnoreCase(AppState.statusCodeBusy))
                    {
                        String alt = AppUtils.getErrorText(Y(), AppUtils.ErrorKey.SYSTEM_BUSY);
                        error_message = AppUtils.formatStatusMessage(Y(), alt, statusCode);
                        AppUtils.logError("AppInfoSelect", error_message);

                        if (!cancelled)
                        {
                            // Show toast
                            AppUtils.showToast(Y(), error_message);
                        }

                    }
                    else if (statusCode.equalsIgnoreCase(AppState.statusCodeRejected))
                    {
                        String alt = AppUtils.getErrorText(Y(), AppUtils.ErrorKey.SYSTEM_BUSY);
                        error_message = AppUtils.formatStatusMessage(Y(), alt, statusCode);
                        AppUtils.logError("AppInfoSelect", error_message);

                        if (!cancelled)
                        {
                            // Show toast
                            AppUtils.showToast(Y(), error_message);
                        }

                    }
                    else
                    {
                        // Check the status only when not cancelled
                        if (!cancelled && ((String) messageJSONObject.get(AppState.serviceStatusKey)).equalsIgnoreCase(AppState.statusNormal))
                        {
                            AppUtils.logDebug("AppInfoSelect", "The e-Service status is normal");

                            // Display the PAR list
                            replaceFragment(AppState.utils.createParListPage());
                        }

                    }

                }

            }
            else
            {
                error_message = AppUtils.getErrorMessage(Y(), AppUtils.ErrorType.MA_SYSTEM_BUSY, AppUtils.ErrorCode.MA9201);
                AppUtils.logError("AppInfoSelect", error_message);

                if (!cancelled)
                {
                    // Show toast
                    AppUtils.showToast(Y(), error_message);
                }

            }
        }
        catch (JSONException je)
        {
            je.printStackTrace();
            AppUtils.logError("InfoSelect", je.getMessage());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            AppUtils.logError("PAR", e.getMessage());
        }
        finally
        {
            // Download completed
            if (progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }

        }

    }

    /**
     * Shows only the first argument, so callers must pass at least one string. Nothing is shown
     * after a cancel.
     */
    @Override
    public void showMessage(String... message)
    {
        if (!cancelled)
        {
            AppState.utils.setupAlertDialog(alertBuilder, "", message[0], null, u0().getString(R.string.par_txtMsgOK));
            alertBuilder.show();
        }
    }

    /**
     * Starting progress clears any earlier cancel, so each new operation begins uncancelled.
     */
    @Override
    public void showProgress()
    {
        cancelled = false;
        progressDialog.show();
    }

    @Override
    public void n1()
    {
        super.n1();
    }

    /**
     * Records the current screen, restores the locale and routes the back key to returnToHome. It
     * also rebuilds the start page when the language has changed since initViews recorded it.
     */
    @Override
    public void s1()
    {
        super.s1();

        AppState.currentScreen = AppUtils.ScreenId.PARListStartPage;

        AppState.utils.restoreLocale();

        C0().setFocusableInTouchMode(true);
        C0().requestFocus();
        C0().setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent)
            {
                // Here is the physical back key captured
                if (keyEvent.getAction() == KeyEvent.ACTION_UP)
                {
                    if (keyCode == KeyEvent.KEYCODE_BACK)
                    {
                        // Key back pressed here
                        returnToHome();
                        return true;
                    }
                    else
                    {
                        return false;
                    }
                }
                else
                {
                    return false;
                }
            }
        });

        // Reload the page if the language has changed
        if (!AppState.currentLanguage.equalsIgnoreCase(AppState.utils.getCurrentLanguage()))
        {
            replaceFragment(AppState.utils.createStartPage());
        }

    }
}

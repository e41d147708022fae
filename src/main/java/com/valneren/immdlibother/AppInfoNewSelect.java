/*
 * A screen using fragment lifecycle callbacks that lists eight information entries with badge
 * counts and loads a JSON "other info" document into AppGlobals. The badge counts live in static
 * AppGlobals fields: a local broadcast receiver overwrites them and populateMenu rebuilds the list
 * from them. A tap increments that entry's counter, sends a usage hit when online, and then opens
 * a language-specific URL, broadcasts an event or replaces the fragment. The JSON comes either
 * from OtherInfoFetchTask, which reports back through the OtherInfoCallback methods at the bottom,
 * or from a saved copy with a bundled asset as fallback.
 */
package com.valneren.immdlibother;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OtherInfoCallback<String> so OtherInfoFetchTask can call onPreExecute before the
 * request and onOtherInfoLoaded with the response.
 */
public class AppInfoNewSelect extends ImmD_BaseClassActivity implements OtherInfoCallback<String> {
    /**
     * Set by restoreLanguage to 0 for English, 1 for "zh" or 2 for "cn", and reread from
     * preferences in initViews.
     */
    int languageIndex;
    /**
     * The code read from preferences in initViews; applyLanguage passes it to saveLanguage
     * together with languageCode.
     */
    String savedLanguageCode;
    String languageCode;

    /**
     * Created and shown in onPreExecute; dismissed in the finally block of onOtherInfoLoaded.
     */
    private ProgressDialog progressDialog;
    protected ListView listView;
    protected InfoMenuAdapter adapter;
    /**
     * Rebuilt by populateMenu; its order fixes which click position maps to which entry.
     */
    protected List<InfoMenuItem> menuItems = new ArrayList<InfoMenuItem>();

    /**
     * Stores the parent fragment in a static global and passes the position through the arguments
     * bundle, which onCreate copies into AppGlobals.selectedIndex.
     */
    public static AppInfoNewSelect newInstance(int selectedPosition, Fragment parentFragment) {
        AppGlobals.parentFragment = parentFragment;
        AppInfoNewSelect frag = new AppInfoNewSelect();
        Bundle args = new Bundle();
        args.putInt(AppGlobals.indexArgKey, selectedPosition);
        frag.setArguments(args);
        return frag;
    }
    View rootView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Copied only when arguments exist; otherwise selectedIndex keeps whatever value it
            // last had.
            AppGlobals.selectedIndex = getArguments().getInt(AppGlobals.indexArgKey);
        }
        // Cleared on each creation so a tab value left by an earlier click on this screen does not
        // carry over.
        AppGlobals.pendingTab = 0;
        restoreLanguage();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The steps run in a fixed order: inflate the layout, load the info JSON, set up
        // preferences and globals in initViews, then register the receiver and build the menu.
        rootView = inflater.inflate(R.layout.other_app_info_new_select, container, false);
        loadOtherInfo();
        initViews();
        listView = (ListView) rootView.findViewById(R.id.appInfo_new_select_list_view);

        // Each extra defaults to 0 when absent, so a broadcast lacking a key clears that badge.
        // YouTube has no counter here. populateMenu then redraws all badges from the new values.
        infoReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                AppGlobals.homepageCount = intent.getIntExtra("Select_Homepage_Noti_Count", 0);
                AppGlobals.messageCount = intent.getIntExtra("Select_MessageFromUs_Noti_Count", 0);
                AppGlobals.hotlineCount = intent.getIntExtra("Select_1868_Noti_Count", 0);
                AppGlobals.pressCount = intent.getIntExtra("Select_PressRelease_Noti_Count", 0);
                AppGlobals.visaCount = intent.getIntExtra("Select_VisaFree_Noti_Count", 0);
                AppGlobals.officeCount = intent.getIntExtra("Select_OpeningHours_Noti_Count", 0);
                AppGlobals.faqCount = intent.getIntExtra("Select_Faq_Noti_Count", 0);
                populateMenu();
            }
        };

        IntentFilter infoFilter = new IntentFilter();
        // The receiver only gets local broadcasts carrying this action.
        infoFilter.addAction("hk.gov.valneren.mobileapps.onMessageReceived");
        // The receiver is registered on each onCreateView and unregistered in onDestroyView.
        LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).registerReceiver(infoReceiver, infoFilter);
        AppGlobals.appUtils.refresh();
        // Builds the list once at creation time using the counts currently held in AppGlobals.
        populateMenu();
        // Click positions follow the item order in populateMenu. Positions past 7, such as the
        // footer view, match no branch and do nothing.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                if (position == 0) {
                    // The counter is incremented before populateMenu so the rebuilt list already
                    // shows the new badge.
                    AppGlobals.appUtils.incrementHomepageCount();
                    populateMenu();
                    // A usage hit is sent only when online; offline taps still update the local
                    // counter but report nothing.
                    if (AppGlobals.appUtils.isOnline()) {
                        String VISIT_COUNT_URL = getContext().getString(R.string.other_OT_INFO_USAGE_COUNT_IMMD_HOMEPAGE_URL).replace("@DOMAIN@", "counter.stats.example");
                        new UsageCountReporter(getContext()).execute(VISIT_COUNT_URL);
                    }
                    // The language index picks the URL: 0 selects the EN string, 1 the ZH string,
                    // and any other value, for example 2, the CN string. The domain placeholder is
                    // replaced in every case.
                    final String url = AppUtils.currentLanguageIndex(getActivity(), AppGlobals.prefs) == 0 ? getContext().getString(R.string.other_Homepage_URL_EN).replace("@DOMAIN@", "home.agency.example") : AppUtils.currentLanguageIndex(getActivity(), AppGlobals.prefs) == 1 ?
                            getContext().getString(R.string.other_Homepage_URL_ZH).replace("@DOMAIN@", "home.agency.example") : getContext().getString(R.string.other_Homepage_URL_CN).replace("@DOMAIN@", "home.agency.example");

                    // The chosen URL is handed to setTitleFromKey.
                    setTitleFromKey(url);
                    // The host menu is refreshed only when the activity is an InfoHostActivity;
                    // any other host skips this step.
                    if (getActivity() instanceof InfoHostActivity) {
                        ((InfoHostActivity) getActivity()).refreshMenu();
                    }

                } else if (position == 1) {
                    AppGlobals.appUtils.incrementMessageCount();
                    populateMenu();
                    if (AppGlobals.appUtils.isOnline()) {
                        String VISIT_COUNT_URL = getContext().getString(R.string.other_OT_INFO_USAGE_COUNT_MESSAGE_FROM_US_URL).replace("@DOMAIN@", "counter.stats.example");
                        new UsageCountReporter(getContext()).execute(VISIT_COUNT_URL);
                    }
                    final String url = AppUtils.currentLanguageIndex(getActivity(), AppGlobals.prefs) == 0 ? getContext().getString(R.string.other_MessageForUs_URL_EN).replace("@DOMAIN@", "home.agency.example") : AppUtils.currentLanguageIndex(getActivity(), AppGlobals.prefs) == 1 ?
                            getContext().getString(R.string.other_MessageForUs_URL_ZH).replace("@DOMAIN@", "home.agency.example") : getContext().getString(R.string.other_MessageForUs_URL_CN).replace("@DOMAIN@", "home.agency.example");

                    setTitleFromKey(url);
                    if (getActivity() instanceof InfoHostActivity) {
                        ((InfoHostActivity) getActivity()).refreshMenu();
                    }

                } else if (position == 2) {
                    AppGlobals.appUtils.incrementHotlineCount();
                    populateMenu();
                    if (AppGlobals.appUtils.isOnline()) {
                        String VISIT_COUNT_URL = getContext().getString(R.string.other_OT_INFO_USAGE_1868_HOTLINE_URL).replace("@DOMAIN@", "counter.stats.example");
                        new UsageCountReporter(getContext()).execute(VISIT_COUNT_URL);
                    }
                    // This entry opens no URL. It broadcasts "on1868Clicked" through
                    // LocalBroadcastManager for any registered receiver to handle.
                    Intent noti1868 = new Intent("on1868Clicked");
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(noti1868);
                    if (getActivity() instanceof InfoHostActivity) {
                        ((InfoHostActivity) getActivity()).refreshMenu();
                    }

                } else if (position == 3) {
                    AppGlobals.appUtils.incrementPressCount();
                    populateMenu();
                    if (AppGlobals.appUtils.isOnline()) {
                        String VISIT_COUNT_URL = getContext().getString(R.string.other_OT_INFO_USAGE_COUNT_PRESS_RELEASE).replace("@DOMAIN@", "counter.stats.example");
                        new UsageCountReporter(getContext()).execute(VISIT_COUNT_URL);
                    }
                    // These press-release URLs are used as read, with no domain placeholder
                    // replacement.
                    final String url = AppUtils.currentLanguageIndex(getActivity(), AppGlobals.prefs) == 0 ? getContext().getString(R.string.other_PRESS_RELEASE_URL_EN) :
                            AppUtils.currentLanguageIndex(getActivity(), AppGlobals.prefs) == 1 ? getContext().getString(R.string.other_PRESS_RELEASE_URL_ZH) :
                                    getContext().getString(R.string.other_PRESS_RELEASE_URL_CN);
                    setTitleFromKey(url);
                    if (getActivity() instanceof InfoHostActivity) {
                        ((InfoHostActivity) getActivity()).refreshMenu();
                    }
                } else if (position == 4) {
                    AppGlobals.appUtils.incrementVisaCount();
                    populateMenu();
                    if (AppGlobals.appUtils.isOnline()) {
                        String VISIT_COUNT_URL = getContext().getString(R.string.other_OT_INFO_USAGE_COUNT_VISA_INFORMATION_URL).replace("@DOMAIN@", "counter.stats.example");
                        new UsageCountReporter(getContext()).execute(VISIT_COUNT_URL);
                    }
                    // Each branch that replaces the fragment first stores its own pendingTab
                    // value: 9 here, 2 for offices and 13 for the FAQ.
                    AppGlobals.pendingTab = 9;
                    replaceFragment(AppGlobals.appUtils.getVisaUrl());
                    if (getActivity() instanceof InfoHostActivity) {
                        ((InfoHostActivity) getActivity()).refreshMenu();
                    }
                } else if (position == 5) {
                    AppGlobals.appUtils.incrementOfficeCount();
                    populateMenu();
                    if (AppGlobals.appUtils.isOnline()) {
                        String VISIT_COUNT_URL = getContext().getString(R.string.other_OT_INFO_USAGE_COUNT_OFFICE_ADDRESSES_URL).replace("@DOMAIN@", "counter.stats.example");
                        new UsageCountReporter(getContext()).execute(VISIT_COUNT_URL);
                    }
                    AppGlobals.pendingTab = 2;
                    replaceFragment(AppGlobals.appUtils.getOfficeUrl());
                    if (getActivity() instanceof InfoHostActivity) {
                        ((InfoHostActivity) getActivity()).refreshMenu();
                    }
                } else if (position == 6) {
                    // The YouTube entry has no counter to increment and does not call refreshMenu
                    // on the host.
                    populateMenu();
                    if (AppGlobals.appUtils.isOnline()) {
                        String VISIT_COUNT_URL = getContext().getString(R.string.other_OT_INFO_USAGE_COUNT_YOUTUBE_URL).replace("@DOMAIN@", "counter.stats.example");
                        new UsageCountReporter(getContext()).execute(VISIT_COUNT_URL);
                    }

                    // Chosen by language index like the others, but with no domain placeholder
                    // replacement.
                    String youtubeUrl = AppUtils.currentLanguageIndex(getActivity(), AppGlobals.prefs) == 0 ? getContext().getString(R.string.other_YoutubeChannel_URL_EN) :
                            AppUtils.currentLanguageIndex(getActivity(), AppGlobals.prefs) == 1 ? getContext().getString(R.string.other_YoutubeChannel_URL_ZH) :
                                    getContext().getString(R.string.other_YoutubeChannel_URL_CN);
                    setTitleFromKey(youtubeUrl);
                } else if (position == 7) {
                    AppGlobals.appUtils.incrementFaqCount();
                    populateMenu();
                    if (AppGlobals.appUtils.isOnline()) {
                        String VISIT_COUNT_URL = getContext().getString(R.string.other_OT_INFO_USAGE_COUNT_FAQ_URL).replace("@DOMAIN@", "counter.stats.example");
                        new UsageCountReporter(getContext()).execute(VISIT_COUNT_URL);
                    }
                    AppGlobals.pendingTab = 13;
                    replaceFragment(AppGlobals.appUtils.getFaqUrl());
                    if (getActivity() instanceof InfoHostActivity) {
                        ((InfoHostActivity) getActivity()).refreshMenu();
                    }
                }
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The null check and reset mean a second call finds nothing to unregister.
        if (infoReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(infoReceiver);
            infoReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the background of the shared root layout saved in initPreferences before
        // requesting garbage collection; both gc calls are only hints to the runtime.
        AppGlobals.rootLayout.setBackgroundDrawable(null);
        System.gc();
        Runtime.getRuntime().gc();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the shared utility state each time the screen returns to the foreground.
        AppGlobals.appUtils.refresh();
        // The view must be focusable and focused, or the key listener below never receives the
        // back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_UP is handled, so one press triggers navigateBack once. Returning
                // true consumes the event; every other key returns false and continues normally.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    navigateBack();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Must run after rootView is inflated because initPreferences looks up the root layout in it.
     * languageCode starts out equal to savedLanguageCode.
     */
    private void initViews() {
        initPreferences(rootView);
        languageIndex = AppGlobals.appUtils.getLanguageIndex(AppGlobals.prefs);
        savedLanguageCode = AppGlobals.appUtils.getLanguageCode(languageIndex);
        languageCode = savedLanguageCode;
        getActivity().setTitle(getContext().getString(R.string.other_txtAppInfo));
        listView = (ListView) rootView.findViewById(R.id.appInfo_new_select_list_view);
        // Resets the shared initialized flag on each view creation.
        AppGlobals.isInitialized = false;
    }
    
    private BroadcastReceiver infoReceiver;
    private String messagingEventAction = "com.google.firebase.MESSAGING_EVENT";
    
    /**
     * Clears and refills the list each call, so repeated broadcasts and clicks never duplicate
     * entries. Each item reads its badge from the matching AppGlobals count.
     */
    private void populateMenu() {
        menuItems.clear();
        InfoMenuItem item0 = new InfoMenuItem();
        item0.setIconRes(R.mipmap.other_ic_immd_homepage);
        item0.setTitle(getContext().getString(R.string.other_txtAppInfoTitleHomepage));
        item0.setBadgeCount(AppGlobals.homepageCount);
        menuItems.add(item0);
        
        InfoMenuItem item1 = new InfoMenuItem();
        item1.setIconRes(R.mipmap.other_ic_message_from_us);
        item1.setTitle(getContext().getString(R.string.other_txtAppInfoTitleMessageForUs));
        item1.setBadgeCount(AppGlobals.messageCount);
        menuItems.add(item1);
        
        InfoMenuItem item2 = new InfoMenuItem();
        item2.setIconRes(R.mipmap.other_ic_1868_hotline);
        item2.setTitle(getContext().getString(R.string.other_txtAppInfoTab1868));
        item2.setBadgeCount(AppGlobals.hotlineCount);
        menuItems.add(item2);
        
        InfoMenuItem item3 = new InfoMenuItem();
        item3.setIconRes(R.mipmap.other_ic_press_release);
        item3.setTitle(getContext().getString(R.string.other_txtAppInfoTitlePressRelease));
        item3.setBadgeCount(AppGlobals.pressCount);
        menuItems.add(item3);
        
        InfoMenuItem item4 = new InfoMenuItem();
        item4.setIconRes(R.mipmap.other_ic_visa_info);
        item4.setTitle(getContext().getString(R.string.other_txtAppInfoTabVisaFree));
        item4.setBadgeCount(AppGlobals.visaCount);
        menuItems.add(item4);
        
        InfoMenuItem item5 = new InfoMenuItem();
        item5.setIconRes(R.mipmap.othe_ic_office_addr_hour);
        item5.setTitle(getContext().getString(R.string.other_txtAppInfoTabOfficeHours_0));
        item5.setBadgeCount(AppGlobals.officeCount);
        menuItems.add(item5);
        
        InfoMenuItem item6 = new InfoMenuItem();
        item6.setIconRes(R.mipmap.other_ic_youtube);
        item6.setTitle(getContext().getString(R.string.other_txtAppInfoTabYoutube));
        // No badge count is set on the YouTube entry.
        menuItems.add(item6);
        
        InfoMenuItem item7 = new InfoMenuItem();
        item7.setIconRes(R.mipmap.other_ic_faq);
        item7.setTitle(getContext().getString(R.string.other_txtAppInfoTabFaq_0));
        item7.setBadgeCount(AppGlobals.faqCount);
        menuItems.add(item7);
        
        // A new adapter is built from the refilled list on every call rather than the old one
        // being notified.
        adapter = new InfoMenuAdapter(menuItems, getActivity());
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        listView.addFooterView(new ViewStub(getContext()));
        
        // Lets an InfoHostActivity refresh its own menu after the list changes.
        if (getActivity() instanceof InfoHostActivity) {
            ((InfoHostActivity) getActivity()).refreshMenu();
        }
    }

    /**
     * Passes the previous code, the target code and the index to saveLanguage.
     */
    private void applyLanguage() {
        AppGlobals.appUtils.saveLanguage(getActivity(), AppGlobals.prefs, savedLanguageCode, languageCode, languageIndex);
    }

    /**
     * Sets the shared preferences and a new AppUtils instance in AppGlobals, which the rest of
     * this screen reads.
     */
    private void initPreferences(final View view) {
        AppGlobals.prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        AppGlobals.appUtils = new AppUtils(getContext());
        AppGlobals.appUtils.init(getActivity(), AppGlobals.prefs);
        // When the stored language index is 99, settings are migrated and the cache cleared before
        // the device ID and language setting are read.
        if (AppGlobals.appUtils.getLanguageIndex(AppGlobals.prefs) == 99) {
            AppGlobals.appUtils.migrateSettings(getActivity(), AppGlobals.prefs);
            AppGlobals.appUtils.clearCache();
        }
        AppGlobals.deviceId = AppGlobals.appUtils.getDeviceId();
        AppGlobals.languageSetting = AppGlobals.appUtils.getLanguageSetting(AppGlobals.prefs);
        AppGlobals.rootLayout = (LinearLayout) view.findViewById(R.id.RootView);
        AppGlobals.backgroundColor = AppUtils.getBackgroundColor(getContext());
        // Color.parseColor throws IllegalArgumentException if the stored string is not a colour it
        // recognises.
        AppGlobals.rootLayout.setBackgroundColor(Color.parseColor(AppGlobals.backgroundColor));
        // Resets the shared tab, scroll and pending-tab state whenever a new view is created.
        AppGlobals.selectedTab = 0;
        AppGlobals.scrollOffset = 0;
        AppGlobals.pendingTab = 0;
    }

    /**
     * Does nothing for the PROTOTYPE build type. Online, it starts the asynchronous fetch, whose
     * result arrives in onOtherInfoLoaded. Offline, it parses the saved copy synchronously.
     */
    private void loadOtherInfo() {
        try {
            if (AppGlobals.buildType != AppUtils.BuildType.PROTOTYPE) {
                if (AppGlobals.appUtils.isOnline()) {
                    String path = AppUtils.getBaseUrl(getActivity()) + AppGlobals.appUtils.getInfoPath();
                    AppGlobals.isOfflineData = false;
                    AppUtils.log("Load Other Info", "Onlined, loading JSON through HTTP:....");
                    // The base URL and the info path are joined by plain string concatenation.
                    new OtherInfoFetchTask(getActivity(), this).execute(path);
                } else {
                    AppUtils.log("Load Other Info", "not online, load default:....");
                    String info = AppUtils.readSavedInfo(getActivity(), AppGlobals.otherInfoKey);
                    // A null or whitespace-only saved copy falls back to the bundled default
                    // asset.
                    if (info == null || info.trim().length() == 0) {
                        info = AppUtils.readAssetFile(getActivity(), "other_info_default.json");
                    }
                    AppGlobals.isOfflineData = true;
                    AppGlobals.otherInfoJson = new JSONObject(info);
                }
            }
        } catch (Exception e) {
            // Any failure, including invalid JSON, is only logged, and otherInfoJson keeps its
            // previous value.
            AppUtils.logError("Other Info", e.getMessage());
        }
    }

    /**
     * Reads a private preferences file, separate from the default preferences used in
     * initPreferences.
     */
    private void restoreLanguage() {
        SharedPreferences preferences = getActivity().getSharedPreferences(AppGlobals.prefsName, getActivity().MODE_PRIVATE);
        String language = preferences.getString(AppGlobals.languageKey, AppGlobals.defaultLanguage);
        AppGlobals.backgroundColor = preferences.getString(AppGlobals.colorKey, AppGlobals.defaultColor);
        AppUtils.log("DDD", language);
        // Matching ignores case. A stored value that matches none of the three known languages
        // falls through to index 1, "zh".
        if (language.equalsIgnoreCase(AppGlobals.englishLanguage)) {
            languageIndex = 0;
            languageCode = "en";
            applyLanguage();
        } else if (language.equalsIgnoreCase(AppGlobals.defaultLanguage)) {
            languageIndex = 1;
            languageCode = "zh";
            applyLanguage();

        } else if (language.equalsIgnoreCase(AppGlobals.simplifiedChineseLanguage)) {
            languageIndex = 2;
            languageCode = "cn";
            applyLanguage();
        } else {
            languageIndex = 1;
            languageCode = "zh";
            applyLanguage();
        }
        AppGlobals.backgroundColor = preferences.getString(AppGlobals.colorKey, AppGlobals.defaultColor);
        AppGlobals.savedTheme = preferences.getString(AppGlobals.themeKey, AppGlobals.defaultTheme);
        AppGlobals.savedTab = preferences.getString(AppGlobals.tabKey, AppGlobals.defaultTab);
        AppGlobals.savedRegion = preferences.getString(AppGlobals.regionKey, AppGlobals.defaultRegion);
        // The build type is derived from the saved region, and loadOtherInfo uses it to decide
        // whether to load anything.
        AppGlobals.buildType = AppUtils.parseBuildType(AppGlobals.savedRegion);
    }

    @Override
    public void onProgress(String... inputs) {
    }

    @Override
    public void onOtherInfoLoaded(JSONArray result) {
        try {
            // The response object is expected at index 1 of the array. A shorter array throws
            // JSONException, which is caught below.
            JSONObject resultJson = (JSONObject) result.get(1);
            String jsonString = resultJson.toString();

            if (!resultJson.has(AppGlobals.errorCodeKey)) {
                AppUtils.logError("Load Other Info", AppUtils.getMessage(getActivity(), AppUtils.MessageCode.MA_SYSTEM_BUSY, AppUtils.MessageId.MA9001));
                String info = AppUtils.readSavedInfo(getActivity(), AppGlobals.otherInfoKey);
                if (info == null || info.trim().length() == 0) {
                    info = AppUtils.readAssetFile(getActivity(), "other_info_default.json");
                } else {
                    JSONObject infoJson = new JSONObject(info);
                    String[] keys = AppUtils.getJsonNames(infoJson);
                    if (keys.length == 0) {
                        info = AppUtils.readAssetFile(getActivity(), "other_info_default.json");
                    }
                }
                AppGlobals.isOfflineData = true;
                AppGlobals.otherInfoJson = new JSONObject(info);
                // Returns early, but the finally block still dismisses the dialog.
                return;
            }
            // A non-string error code throws ClassCastException, which the general catch handles,
            // leaving otherInfoJson unchanged.
            String errorCode = (String) resultJson.get(AppGlobals.errorCodeKey);
            // The comparison with okCode ignores case.
            if (!errorCode.equalsIgnoreCase(AppGlobals.okCode)) {
                AppUtils.log("Load Other Info", "error code not OK, errorCode: " + errorCode);
                String info = AppUtils.readSavedInfo(getActivity(), AppGlobals.otherInfoKey);
                if (info == null || info.trim().length() == 0) {
                    info = AppUtils.readAssetFile(getActivity(), "other_info_default.json");
                } else {
                    // Invalid saved JSON throws JSONException here, skipping the assignment below.
                    JSONObject infoJson = new JSONObject(info);
                    String[] keys = AppUtils.getJsonNames(infoJson);
                    if (keys.length == 0) {
                        info = AppUtils.readAssetFile(getActivity(), "other_info_default.json");
                    }
                }
                AppGlobals.isOfflineData = true;
                AppGlobals.otherInfoJson = new JSONObject(info);
            } else {
                AppUtils.log("Load Other Info", "error code = OK, errorCode: " + errorCode);
                AppGlobals.isOfflineData = false;
                AppGlobals.otherInfoJson = new JSONObject(jsonString);
                AppUtils.log("Load Other Info", "Global Variable Save to Local:...." + AppGlobals.otherInfoJson);
                // Only OK responses are persisted, so later offline loads reuse the last good
                // download.
                AppUtils.saveInfo(getActivity(), AppGlobals.otherInfoKey, jsonString);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.logError("InfoSelect", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.logError("LOG", e.getMessage());
        } finally {
            // Runs on every path, including exceptions, so the spinner shown in onPreExecute does
            // not stay on screen.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onPreExecute() {
        // Shown as a non-cancelable, indeterminate spinner while the fetch runs, so the user
        // cannot dismiss it before the result arrives.
        progressDialog = new ProgressDialog(getActivity(), R.style.other_AlertDialogStyle);
        progressDialog.setMessage(getContext().getString(R.string.other_txtDownloading));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}

/*
 * Shows an information menu of eight fixed entries, each with a notification badge, and sends taps
 * to web pages, a broadcast or other fragments. onCreate reads saved settings first; onCreateView
 * then loads the other-info configuration into AppConfig.configJson. That comes either from an
 * asynchronous fetch whose result arrives in onJsonLoaded or, offline, from a saved copy or a
 * bundled asset. It then sets up global settings, builds the menu and registers a local receiver
 * that refreshes the badge counts. Most shared state lives in static AppConfig fields, and the
 * click handler depends on the item order in buildMenuItems because it dispatches by position.
 */
package app.officehours;

import android.app.Activity;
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.valneren.immdlibother.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppInfoFragment extends BaseFragment  implements Callback<String> {

    /**
     * Inflated in onCreateView; setupView and initSettings find their views inside it.
     */
    View contentView;

    protected ListView listView;
    protected AppInfoAdapter adapter;
    /**
     * One list instance is kept; buildMenuItems clears and refills it before handing it to a new
     * adapter.
     */
    protected List<InfoItem> items = new ArrayList<InfoItem>();

    private ProgressDialog progressDialog;

    /**
     * Index 0, 1 or 2 for English, Traditional and Simplified Chinese, as mapped in
     * loadPreferences; setupView later overwrites it from the default preferences.
     */
    int languageIndex;
    String languageKey;
    String languageCode;

    /**
     * Created in onCreateView and unregistered and cleared in onDestroyView.
     */
    private BroadcastReceiver messageReceiver;
    private String messageEventAction="com.google.firebase.MESSAGING_EVENT";

    /**
     * Does nothing in the prototype environment, leaving AppConfig.configJson as it was. Any
     * exception, including malformed JSON from the saved copy or asset, is only logged.
     */
    private void loadOtherInfo() {
        try {
            if (AppConfig.environment != AppUtils.Environment.PROTOTYPE) {


                if (AppConfig.appUtils.isNetworkAvailable()) {
                    // The request URL is the configured other-info base with the query from
                    // buildTidQuery appended.
                    String url = AppUtils.getOtherInfoConfig(getActivity()) + AppConfig.appUtils.buildTidQuery();
                    AppConfig.offlineMode =false;
                    AppUtils.logInfo("Load Other Info","Onlined, loading JSON through HTTP:....");
                    // Runs asynchronously, so AppConfig.configJson is not yet set when
                    // onCreateView continues to setupView.
                    new JsonFetchTask(getActivity(),this).execute(url);
                } else {
                    AppUtils.logInfo("Load Other Info","not online, load default:....");
                    // Offline, the saved download is used first and the bundled asset only when it
                    // is null or blank; unlike onJsonLoaded, no "otherInfoList" check is made
                    // here.
                    String json = AppUtils.getQaCodeDownload(getActivity(),AppConfig.otherInfoJsonKey);
                    if (json==null || json.trim().length()==0)
                        json = AppUtils.readAsset(getActivity(),"other_info_default.json");
                    AppConfig.offlineMode = true;
                    AppConfig.configJson = new JSONObject(json);
                }

            }
        } catch (Exception e) {
            AppUtils.logError("Other Info", e.getMessage());
        }
    }


    /**
     * Called from onCreate, before initSettings runs in setupView, so it reads the
     * AppConfig.configPrefsName file rather than AppConfig.preferences.
     */
    private void loadPreferences() {

        // Get SharedPreferences reference.
        SharedPreferences userInfoPrefs = getActivity().getSharedPreferences(AppConfig.configPrefsName, Context.MODE_PRIVATE);

        // Update global variables with SharedPreferences values.
        String lanPrefs = userInfoPrefs.getString(AppConfig.langKey, AppConfig.traditionalChineseLabel);
        // Reads the language label from the configPrefsName file and defaults to the Traditional
        // Chinese label when none is stored.
        AppConfig.backgroundColorDefault = userInfoPrefs.getString(AppConfig.backgroundKey, AppConfig.backgroundColorAlt);

        AppUtils.logInfo("DDD",lanPrefs);

        // Labels match case-insensitively; any unrecognised label falls back to index 1 and code
        // "zh", the same as Traditional Chinese.
        if (lanPrefs.equalsIgnoreCase(AppConfig.englishLabel)) {
            languageIndex = 0;
            languageCode = "en";
            saveLanguageSetting();
        }else if (lanPrefs.equalsIgnoreCase(AppConfig.traditionalChineseLabel)) {
            languageIndex = 1;
            languageCode = "zh";
            saveLanguageSetting();
        }else if (lanPrefs.equalsIgnoreCase(AppConfig.simplifiedChineseLabel)) {
            languageIndex = 2;
            languageCode = "cn";
            saveLanguageSetting();
        }else{
            languageIndex =1;
            languageCode = "zh";
            saveLanguageSetting();
        }

        AppConfig.backgroundColorDefault = userInfoPrefs.getString(AppConfig.backgroundKey, AppConfig.backgroundColorAlt);
        AppConfig.fontColorDefault = userInfoPrefs.getString(AppConfig.fontColorKey, AppConfig.fontColorAlt);
        // The stored font size is written into AppConfig.fontSizeMedium.
        AppConfig.fontSizeMedium = userInfoPrefs.getString(AppConfig.fontSizeKey, AppConfig.fontSizeMediumDefault);
        AppConfig.environmentPro = userInfoPrefs.getString(AppConfig.environmentKey, AppConfig.environmentProAlt);
        // The environment is parsed from the stored string here, and loadOtherInfo checks it
        // later, so this must run before onCreateView.
        AppConfig.environment = AppUtils.parseEnvironment( AppConfig.environmentPro);
    }



    /**
     * initSettings must come first because it creates AppConfig.appUtils and preferences,
     * which the next two calls use.
     */
    private void setupView() {

        initSettings(contentView);

        // The language index is read again from the default preferences, replacing what
        // loadPreferences set, and the code is set equal to the key derived from that index.
        languageIndex = AppConfig.appUtils.getLangPref(AppConfig.preferences);
        languageKey = AppConfig.appUtils.getLangCodeFor(languageIndex);
        languageCode = languageKey;

        getActivity().setTitle(getContext().getString(R.string.other_txtAppInfo));

        listView = (ListView) contentView.findViewById(R.id.appInfo_new_select_list_view);
        // The force-refresh flag is cleared each time the view is set up.
        AppConfig.forceRefresh = false;
    }


    /**
     * Rebuilds all eight entries from the current AppConfig counters and attaches a new adapter.
     * It runs on creation, on each broadcast and after each tap that clears a counter, so the
     * badges show the latest counts. The order here fixes positions 0 to 7 for the click handler.
     */
    private void buildMenuItems() {

        items.clear();

        InfoItem item11 = new InfoItem();
        item11.setIcon(R.mipmap.other_ic_immd_homepage);
        item11.setTitle(getContext().getString(R.string.other_txtAppInfoTitleHomepage));
        item11.setBadgeCount(AppConfig.dbNotiCount);
        items.add(item11);

        InfoItem item12 = new InfoItem();
        item12.setIcon(R.mipmap.other_ic_message_from_us);
        item12.setTitle(getContext().getString(R.string.other_txtAppInfoTitleMessageForUs));
        item12.setBadgeCount(AppConfig.messageNotiCount);
        items.add(item12);

        InfoItem item13 = new InfoItem();
        item13.setIcon(R.mipmap.other_ic_1868_hotline);
        item13.setTitle(getContext().getString(R.string.other_txtAppInfoTab1868));
        item13.setBadgeCount(AppConfig.tel1868NotiCount); // update the 1868 counter
        items.add(item13);

        InfoItem item14 = new InfoItem();
        item14.setIcon(R.mipmap.other_ic_press_release);
        item14.setTitle(getContext().getString(R.string.other_txtAppInfoTitlePressRelease));
        item14.setBadgeCount(AppConfig.pressReleaseNotiCount);
        items.add(item14);

        InfoItem item15 = new InfoItem();
        item15.setIcon(R.mipmap.other_ic_visa_info);
        item15.setTitle(getContext().getString(R.string.other_txtAppInfoTabVisaFree));
        item15.setBadgeCount(AppConfig.visaFreeNotiCount);
        items.add(item15);

        InfoItem item16 = new InfoItem();
        item16.setIcon(R.mipmap.othe_ic_office_addr_hour);
        item16.setTitle(getContext().getString(R.string.other_txtAppInfoTabOfficeHours_0));
        item16.setBadgeCount(AppConfig.openingHoursNotiCount);
        items.add(item16);

        InfoItem item17 = new InfoItem();
        item17.setIcon(R.mipmap.other_ic_youtube);
        item17.setTitle(getContext().getString(R.string.other_txtAppInfoTabYoutube));
        // This entry gets no badge count from AppConfig, unlike the other seven.
        items.add(item17);

        InfoItem item18 = new InfoItem();
        item18.setIcon(R.mipmap.other_ic_faq);
        item18.setTitle(getContext().getString(R.string.other_txtAppInfoTabFaq_0));
        item18.setBadgeCount(AppConfig.faqNotiCount);
        items.add(item18);


        adapter = new AppInfoAdapter(items,getActivity());
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);

        // An empty ViewStub footer adds a trailing entry at position 8, which no branch of the
        // click handler handles.
        ViewStub footerSpace = new ViewStub(getContext());
        listView.addFooterView(footerSpace);

        // Tells the host activity to close when it implements InfoListener.
        Activity act = this.getActivity();
        if (act instanceof InfoListener) {
                ((InfoListener) act).onClose();
        }

    }


    /**
     * Passes the current language key, code and index to AppUtils together with the default
     * preferences.
     */
    private void saveLanguageSetting() {
        AppConfig.appUtils.setLanguage(getActivity(),
                AppConfig.preferences, languageKey, languageCode, languageIndex);
    }

    private void initSettings(View view) {

        // These are the default shared preferences, separate from the configPrefsName file that
        // loadPreferences reads.
        AppConfig.preferences =
                PreferenceManager.getDefaultSharedPreferences(getActivity());

        // Build common utils instantiation
        AppConfig.appUtils = new AppUtils(getContext());

        // apply application level language setting
        AppConfig.appUtils.applyLangFromPrefs(getActivity(), AppConfig.preferences);

        // Initialize the language setting when it is still unset (99)
        int lanFileValue = AppConfig.appUtils.getLangPref(AppConfig.preferences);
        if (lanFileValue==99) {
            AppConfig.appUtils.initLangIfUnset(getActivity(), AppConfig.preferences);
            AppConfig.appUtils.resetNotiCounts();
        }

        AppConfig.currentLanguageCode = AppConfig.appUtils.getDeviceLanguageCode();


        // The stored profile preference becomes AppConfig.currentIndex.
        int retryCount = AppConfig.appUtils.getProfilePref(AppConfig.preferences);
        AppConfig.currentIndex = retryCount;


        AppConfig.rootView = (LinearLayout) view.findViewById(R.id.RootView);
        String backgroundColor = AppUtils.getBackgroundColor(getContext());
        AppConfig.backgroundColorDefault = backgroundColor;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // an empty one.
        AppConfig.rootView.setBackgroundColor(Color.parseColor(AppConfig.backgroundColorDefault));

        // Network and request counters restart at zero on each setup.
        AppConfig.networkState = 0;
        AppConfig.requestCount=0;
        AppConfig.pendingThree =0;
    }



    @Override
    public void onStart() {
        super.onStart();


    }

    /**
     * Element 1 of the result array is taken as the response object; a missing index or a
     * non-object there ends in the generic catch and leaves configJson unchanged.
     */
    @Override
    public void onJsonLoaded(JSONArray result)
    {
        try {


            JSONObject resultData = (JSONObject)result.get(1);
            String resultString = resultData.toString();

            // A response without an error code is treated as a failure. The saved JSON is kept
            // only if it is non-blank and has its "otherInfoList"; otherwise the bundled asset is
            // used.
            if (!resultData.has(AppConfig.errorCodeLabel)) {
                String message = AppUtils.getErrorMessage(getActivity(), AppUtils.MessageType.MA_SYSTEM_BUSY, AppUtils.MaStatus.MA9001);
                AppUtils.logError("Load Other Info", message);

                String json = AppUtils.getQaCodeDownload(getActivity(),AppConfig.otherInfoJsonKey);
                // If the saved text is not valid JSON, the new JSONObject call throws
                // JSONException, which the catch below logs, leaving configJson as it was.
                if (json==null || json.trim().length()==0 || !new JSONObject(json).has("otherInfoList"))
                    json = AppUtils.readAsset(getActivity(),"other_info_default.json");
                AppConfig.offlineMode = true;
                AppConfig.configJson = new JSONObject(json);
                return;


            }


            // The error code is compared case-insensitively with httpOkValue; any other value
            // takes the same fallback as a missing code.
            String status = (String)resultData.get(AppConfig.errorCodeLabel);
            if (!status.equalsIgnoreCase(AppConfig.httpOkValue)) {
                    AppUtils.logInfo("Load Other Info", "error code not OK, errorCode: "+status);
                    String json = AppUtils.getQaCodeDownload(getActivity(),AppConfig.otherInfoJsonKey);
                    if (json==null || json.trim().length()==0 || !new JSONObject(json).has("otherInfoList"))
                        json = AppUtils.readAsset(getActivity(),"other_info_default.json");
                    AppConfig.offlineMode = true;
                    AppConfig.configJson = new JSONObject(json);
            }
            else {

                AppUtils.logInfo("Load Other Info", "error code = OK, errorCode: "+status);
                AppConfig.offlineMode = false;
                // On success the whole response becomes configJson and is saved under
                // otherInfoJsonKey, which later offline loads and failed fetches read back.
                AppConfig.configJson = new JSONObject(resultString);
                AppUtils.logInfo("Load Other Info", "Global Variable Save to Local:...." + AppConfig.configJson);
                AppUtils.putQaCodeDownload(getActivity(),AppConfig.otherInfoJsonKey,resultString);
            }

        }
        catch (JSONException e) {
            e.printStackTrace();
            AppUtils.logError("InfoSelect", e.getMessage());
        }
        catch (Exception e) {
            e.printStackTrace();
            AppUtils.logError("LOG", e.getMessage());
        } finally {
            // Runs on every path, including the early return and after exceptions, so the loading
            // dialog never stays open.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

    }


    @Override
    public void onProgressUpdate(String... status) {

    }


    @Override
    public void onResume() {
        super.onResume();

        // The counters are reloaded on each resume.
        AppConfig.appUtils.loadNotiCounts();


        // Magic bit to set an onKeyListener for this fragment
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

              // Only the ACTION_UP of the back key is consumed; its ACTION_DOWN returns false and
              // passes on.
              if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK ) {
                  goBack();
                    return true;

                }
                return false;
            }
        });
    }


    @Override
    public void showLoadingDialog() {
        // Builds a non-cancelable, indeterminate dialog that onJsonLoaded closes in its finally
        // block.
        progressDialog = new ProgressDialog(getActivity(), R.style.other_AlertDialogStyle);
        progressDialog.setMessage(getContext().getString(R.string.other_txtDownloading));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.getArguments() != null)
            AppConfig.containerId = this.getArguments().getInt(AppConfig.containerIdKey);
            // This runs whether or not arguments exist, because the if statement covers only the
            // line before it.
            AppConfig.pendingThree = 0;

        // Runs before onCreateView, so AppConfig.environment is already set when loadOtherInfo
        // checks it.
        loadPreferences();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Inflated with attachToRoot false, because the fragment container adds the view itself.
        contentView = inflater.inflate(R.layout.other_app_info_new_select, container, false);

        // Offline, this sets configJson synchronously; online, configJson is set later in
        // onJsonLoaded.
        loadOtherInfo();


        setupView();

        listView = (ListView)contentView.findViewById(R.id.appInfo_new_select_list_view);

        // Reads seven counts from the broadcast extras, with 0 for any missing extra, then
        // rebuilds the menu so the badges update at once.
        messageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                AppConfig.dbNotiCount = intent.getIntExtra("Select_Homepage_Noti_Count", 0);
                AppConfig.messageNotiCount = intent.getIntExtra("Select_MessageFromUs_Noti_Count", 0);
                AppConfig.tel1868NotiCount = intent.getIntExtra("Select_1868_Noti_Count", 0);
                AppConfig.pressReleaseNotiCount = intent.getIntExtra("Select_PressRelease_Noti_Count", 0);
                AppConfig.visaFreeNotiCount = intent.getIntExtra("Select_VisaFree_Noti_Count", 0);
                AppConfig.openingHoursNotiCount = intent.getIntExtra("Select_OpeningHours_Noti_Count", 0);
                AppConfig.faqNotiCount = intent.getIntExtra("Select_Faq_Noti_Count", 0);
                buildMenuItems();
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("hk.gov.valneren.mobileapps.onMessageReceived");
        // The receiver is registered on each onCreateView and unregistered in onDestroyView.
        LocalBroadcastManager .getInstance(getActivity().getApplicationContext()).registerReceiver(messageReceiver, filter);

        // Counts are loaded before the first build so the initial badges show the stored values.
        AppConfig.appUtils.loadNotiCounts();
        buildMenuItems();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Each branch clears that entry's counter and rebuilds the menu to hide its badge.
                // It sends a hit-count request only when the network is available, so offline taps
                // are not counted, and then navigates.
                if (position == 0) { //"Homepage"

                    AppConfig.appUtils.clearDbNoti();
                    buildMenuItems();

                    if (AppConfig.appUtils.isNetworkAvailable()) {

                        String url = getContext().getString(R.string.other_OT_INFO_USAGE_COUNT_IMMD_HOMEPAGE_URL);
                        // The @DOMAIN@ token in the string resource is replaced with the host
                        // before the request runs.
                        url = url.replace("@DOMAIN@", "stats.example");
                        new HitCountTask(getContext()).execute(url);
                    }

                    String url = "";
                    // getLangSetting 0 picks the English URL, 1 the Traditional Chinese URL and
                    // any other value the Simplified Chinese one; it may be called twice.
                    if (AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 0) {
                        url = getContext().getString(R.string.other_Homepage_URL_EN);
                        url = url.replace("@DOMAIN@", "portal.example");
                    } else if (AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 1) {
                        url = getContext().getString(R.string.other_Homepage_URL_ZH);
                        url = url.replace("@DOMAIN@", "portal.example");
                    } else {
                        url = getContext().getString(R.string.other_Homepage_URL_CN);
                        url = url.replace("@DOMAIN@", "portal.example");
                    }

                    showPageByKey(url);

                    Activity act = getActivity();
                    if (act instanceof InfoListener){
                        ((InfoListener)act).onClose();
                    }

                }
                else if (position == 1) { //"Message from Us"

                    AppConfig.appUtils.clearMessageNoti();
                    buildMenuItems();

                    if (AppConfig.appUtils.isNetworkAvailable()) {

                        String url = getContext().getString(R.string.other_OT_INFO_USAGE_COUNT_MESSAGE_FROM_US_URL);
                        url = url.replace("@DOMAIN@", "stats.example");
                        new HitCountTask(getContext()).execute(url);
                    }
                    String url = "";
                    if (AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 0) {
                        url = getContext().getString(R.string.other_MessageForUs_URL_EN);
                        url = url.replace("@DOMAIN@", "portal.example");
                    } else if (AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 1) {
                        url = getContext().getString(R.string.other_MessageForUs_URL_ZH);
                        url = url.replace("@DOMAIN@", "portal.example");
                    } else {
                        url = getContext().getString(R.string.other_MessageForUs_URL_CN);
                        url = url.replace("@DOMAIN@", "portal.example");
                    }

                    showPageByKey(url);

                    Activity act = getActivity();
                    if (act instanceof InfoListener){
                        ((InfoListener)act).onClose();
                    }


                }
                else if (position == 2) { //"1868 Hotline"

                    AppConfig.appUtils.clearTel1868Noti();
                    buildMenuItems();

                    if (AppConfig.appUtils.isNetworkAvailable()) {

                        String url = getContext().getString(R.string.other_OT_INFO_USAGE_1868_HOTLINE_URL);
                        url = url.replace("@DOMAIN@", "stats.example");
                        new HitCountTask(getContext()).execute(url);
                    }
                    // The hotline opens no page here; it only broadcasts on1868Clicked locally for
                    // another receiver to handle.
                    Intent intent = new Intent("on1868Clicked" );
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

                    Activity act = getActivity();
                    if (act instanceof InfoListener){
                        ((InfoListener)act).onClose();
                    }

                }
                else if (position == 3) { //"Press Release"

                    AppConfig.appUtils.clearPressReleaseNoti();
                    buildMenuItems();

                    if (AppConfig.appUtils.isNetworkAvailable()) {

                        String url = getContext().getString(R.string.other_OT_INFO_USAGE_COUNT_PRESS_RELEASE);
                        url = url.replace("@DOMAIN@", "stats.example");
                        new HitCountTask(getContext()).execute(url);
                    }
                    String url = "";
                    // Press release URLs are used as stored, with no @DOMAIN@ replacement.
                    if (AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 0) {
                        url = getContext().getString(R.string.other_PRESS_RELEASE_URL_EN);
                    } else if (AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 1) {
                        url = getContext().getString(R.string.other_PRESS_RELEASE_URL_ZH);
                    } else {
                        url = getContext().getString(R.string.other_PRESS_RELEASE_URL_CN);
                    }

                    showPageByKey(url);

                    Activity act = getActivity();
                    if (act instanceof InfoListener){
                        ((InfoListener)act).onClose();
                    }

                }

                else if (position == 4) { //"Visa-free Information"

                    AppConfig.appUtils.clearVisaFreeNoti();
                    buildMenuItems();

                    if (AppConfig.appUtils.isNetworkAvailable()) {
                        String url = getContext().getString(R.string.other_OT_INFO_USAGE_COUNT_VISA_INFORMATION_URL);
                        url = url.replace("@DOMAIN@", "stats.example");
                        new HitCountTask(getContext()).execute(url);
                    }

                    // pendingThree is set before the fragment is replaced; each fragment target
                    // uses a different value (9, 2 or 13).
                    AppConfig.pendingThree =9;
                    replaceFragment(AppConfig.appUtils.createFifthPageFragment());

                    Activity act = getActivity();
                    if (act instanceof InfoListener){
                        ((InfoListener)act).onClose();
                    }

                }
                else if (position == 5) { //"Office addresses and hours"

                    AppConfig.appUtils.clearOpeningHoursNoti();
                    buildMenuItems();

                    if (AppConfig.appUtils.isNetworkAvailable()) {
                        String url = getContext().getString(R.string.other_OT_INFO_USAGE_COUNT_OFFICE_ADDRESSES_URL);
                        url = url.replace("@DOMAIN@", "stats.example");
                        new HitCountTask(getContext()).execute(url);
                    }

                    AppConfig.pendingThree = 2;
                    // The office fragment comes from AppUtils and replaces this one in the
                    // container.
                    replaceFragment(AppConfig.appUtils.createOfficeFragment());


                    Activity act = getActivity();
                    if (act instanceof InfoListener){
                        ((InfoListener)act).onClose();
                    }

                }
                else if (position == 6) { //"YouTube Channel"

                    // YouTube has no counter to clear, and unlike the other branches it does not
                    // notify InfoListener.
                    buildMenuItems();

                    if (AppConfig.appUtils.isNetworkAvailable()) {
                        String url = getContext().getString(R.string.other_OT_INFO_USAGE_COUNT_YOUTUBE_URL);
                        url = url.replace("@DOMAIN@", "stats.example");
                        new HitCountTask(getContext()).execute(url);
                    }

                    String url = "";
                    if (AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 0) {
                        // As with press releases, these URLs are used without @DOMAIN@
                        // replacement.
                        url = getContext().getString(R.string.other_YoutubeChannel_URL_EN);
                    } else if (AppUtils.getLangSetting(getActivity(), AppConfig.preferences) == 1) {
                        url = getContext().getString(R.string.other_YoutubeChannel_URL_ZH);
                    } else {
                        url = getContext().getString(R.string.other_YoutubeChannel_URL_CN);
                    }

                    showPageByKey(url);
                }

                else if (position == 7) { //"FAQ"

                    AppConfig.appUtils.clearFaqNoti();
                    buildMenuItems();

                    if (AppConfig.appUtils.isNetworkAvailable()) {

                        String url = getContext().getString(R.string.other_OT_INFO_USAGE_COUNT_FAQ_URL);
                        url = url.replace("@DOMAIN@", "stats.example");
                        new HitCountTask(getContext()).execute(url);
                    }

                    AppConfig.pendingThree = 13;
                    // Opens the FAQ fragment with pendingThree set to 13.
                    replaceFragment(AppConfig.appUtils.createFaqFragment());

                    Activity act = getActivity();
                    if (act instanceof InfoListener){
                        ((InfoListener)act).onClose();
                    }

                }
            }
        });



            return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The null check and reset let the receiver be unregistered only once for each
        // registration made in onCreateView.
        if (messageReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity().getApplicationContext()).unregisterReceiver(messageReceiver);
            messageReceiver = null;
        }

        // rootView is global and set in initSettings; its background is cleared when this view
        // goes away.
        AppConfig.rootView.setBackgroundDrawable(null);
        System.gc();
        Runtime.getRuntime().gc();

    }

}

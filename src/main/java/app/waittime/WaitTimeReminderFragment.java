/*
 * Shows the wait-time reminder screen and, when the user continues, loads checkpoint information
 * before swapping in the queue fragment. onCreate copies saved preferences into static
 * AppConstants fields. onCreateView inflates the layout, runs initSettings through bindViews,
 * builds the progress and alert dialogs and wires the buttons. Continue sends two hit-count
 * requests, then either navigates straight on in the prototype environment or calls
 * downloadCpInfo. That method starts a JsonFetchTask with this fragment as listener, or falls back
 * to saved data when offline. The task's callbacks show the progress dialog, then choose live,
 * saved or bundled JSON for AppConstants.cachedJson and replace this fragment.
 */
package app.waittime;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valneren.immdlibcpwt.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaitTimeReminderFragment extends BaseFragment implements JsonResultListener<String> {

    ImageButton continueButton, cancelButton;
    TextView reminderText, noticeText;
    String localeCode;
    String localeName;
    int localeIndex;

    View contentView;

    ProgressDialog progressDialog;
    AlertDialog.Builder alertBuilder;

    /**
     * Set by the progress dialog's cancel button and reset by onLoadStarted; only onProgress reads
     * it.
     */
    boolean cancelled = false;

    public WaitTimeReminderFragment(){
        
    }

    /**
     * Does nothing in the prototype environment. Online, the result arrives later in onJsonLoaded;
     * offline, the fragment is replaced right here.
     */
    private void downloadCpInfo(){
    	try{
    		if(AppConstants.currentEnvironment == CpUtils.Environment.PROTOTYPE) return;
            //download current environment
            if(AppConstants.settingsManager.isNetworkAvailable()) {
                String json_url_str2 = CpUtils.getCpInfoUrl(getActivity());
                // Appends a request ID produced by settingsManager to the end of the info URL.
                json_url_str2 = json_url_str2 + AppConstants.settingsManager.generateRequestId();
                AppConstants.offlineMode = false;
                new JsonFetchTask(getActivity(), this).execute(json_url_str2);
            } else {
                // use saved json if offline
                String cachedData = CpUtils.getSavedPrefString(getActivity(), AppConstants.cpwtCpInfoJsonTag);
                // Saved data is used only if it is non-blank and yields at least one checkpoint
                // abbreviation; otherwise the bundled asset file is read. Invalid saved JSON
                // throws here and is caught below, and then nothing is replaced.
                if(cachedData == null || cachedData.trim().length() == 0 ||
                        CpUtils.getCpAbbreviations(new JSONObject(cachedData)).length == 0) {
                    cachedData = CpUtils.readAssetText(getActivity(), "cpwt_cp_info_default.json");
                }
                AppConstants.offlineMode = true;
                AppConstants.cachedJson = new JSONObject(cachedData);
                replaceFragment(AppConstants.settingsManager.createQueueFragmentForProfile(AppConstants.sharedPreferences));
            }

    	}catch(Exception e2){
    		CpUtils.logError("downloadCPInfo" , e2.getMessage());
    	}
    }

    /**
     * Copies saved configuration into static AppConstants fields and sets the locale; it runs from
     * onCreate, before any view exists.
     */
    private void loadPreferences(){
        // Get configuration SharedPreferences
        SharedPreferences preferences = getActivity().getSharedPreferences(AppConstants.configPrefsName, Context.MODE_PRIVATE);
        String lang = preferences.getString(AppConstants.langKey, AppConstants.traditionalChineseValue);

        AppConstants.backgroundColorA = preferences.getString(AppConstants.backgroundKey, AppConstants.backgroundColorB);
        
        CpUtils.logInfo("DDD", "background: " + AppConstants.backgroundColorA);
        String tttt = preferences.getString("FontSize", AppConstants.defaultFontSize);
        CpUtils.logInfo("DDD", tttt);

        // Get locale
        if (lang.equalsIgnoreCase(AppConstants.englishValue)) {
            localeIndex = 0;
            localeCode = "en";
            saveLocale();
        } else if (lang.equalsIgnoreCase(AppConstants.traditionalChineseValue)) {
            localeIndex = 1;
            localeCode = "zh";
            saveLocale();
        } else if(lang.equalsIgnoreCase(AppConstants.simplifiedChineseValue)) {
            localeIndex = 2;
            localeCode = "cn";
            saveLocale();
        } else {
        	// Any unrecognised language value falls back to traditional Chinese, with index 1 and
        	// code zh.
        	localeIndex = 1;
            localeCode = "zh";
            saveLocale();
        }

        AppConstants.backgroundColorA = preferences.getString(AppConstants.backgroundKey, AppConstants.backgroundColorB);
        AppConstants.fontColorA = preferences.getString(AppConstants.fontColorKey, AppConstants.fontColorB);
        AppConstants.fontSizeMediumA = preferences.getString(AppConstants.fontSizeKey, AppConstants.defaultFontSize);

        // A missing environment setting defaults to the production alias; the parsed environment
        // decides which branch downloadCpInfo and the continue button take.
        String env = preferences.getString(AppConstants.environmentKey, AppConstants.proEnvironmentAlias);
        AppConstants.proEnvironmentValue = env;
        AppConstants.currentEnvironment = CpUtils.parseEnvironment(AppConstants.proEnvironmentValue);
    }

    private void bindViews(){
        // Must run first, because it creates the settingsManager used on the next lines.
        initSettings(contentView);

        localeIndex = AppConstants.settingsManager.getLangSettingFromPrefs(AppConstants.sharedPreferences);
        // localeCode ends up equal to localeName, the code returned for the stored language
        // setting.
        localeName = AppConstants.settingsManager.langCodeFromSetting(localeIndex);        
        localeCode = localeName;

        continueButton = (ImageButton) contentView.findViewById(R.id.cpWaitTimeReminder_btnContinue);
        cancelButton = (ImageButton) contentView.findViewById(R.id.cpWaitTimeReminder_btnCancel);

        reminderText = (TextView) contentView.findViewById(R.id.cpWaitTimeReminder_txtView_Reminder);

        noticeText = (TextView) contentView.findViewById(R.id.cpWaitTimeReminder_txtView_Notice);
        // The notice is HTML, and LinkMovementMethod makes any links in it tappable.
        noticeText.setText(Html.fromHtml(getString(R.string.cpwt_txtcpWaitTimeReminderNoticeContent)));
        noticeText.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * The caller goes into the static lastFragment, and the container ID travels in the arguments,
     * which onCreate copies to AppConstants.fragmentContainerId.
     */
    public static WaitTimeReminderFragment newInstance(int container, Fragment lastCaller){
        AppConstants.lastFragment = lastCaller;
        WaitTimeReminderFragment fragment = new WaitTimeReminderFragment();
        Bundle args = new Bundle();
        args.putInt(AppConstants.containerIdKey, container);
        fragment.setArguments(args);
        return fragment;
    }

    private void saveLocale(){

        // Passes the current name, code and index fields, so these must be set before the call.
        AppConstants.settingsManager.changeLanguage(getActivity(), AppConstants.sharedPreferences, localeName, localeCode, localeIndex);

    }

    /**
     * Looks the views up itself because initSettings calls it before bindViews assigns the fields;
     * an unparseable colour is logged, not thrown.
     */
    private void applyReminderTextColor(String fontColor){
        try{
            reminderText = (TextView) contentView.findViewById(R.id.cpWaitTimeReminder_txtView_Reminder);
            continueButton = (ImageButton) contentView.findViewById(R.id.cpWaitTimeReminder_btnContinue);
            cancelButton = (ImageButton) contentView.findViewById(R.id.cpWaitTimeReminder_btnCancel);
            reminderText.setTextColor(Color.parseColor(fontColor));

        }catch(Exception e){
            CpUtils.logError("DDD", e.getMessage());
        }

    }

    private void initSettings(View view) {
        // Replaces the shared preferences and settings manager each time the view is built; the
        // rest of this class reads them from AppConstants.
        AppConstants.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        AppConstants.settingsManager = new CpUtils(requireContext());
        AppConstants.settingsManager.applyLanguage(getActivity(), AppConstants.sharedPreferences);

        // A language value of 99 marks an unset setting, so the language is initialised and the
        // counters are reset.
        if (AppConstants.settingsManager.getLangSettingFromPrefs(AppConstants.sharedPreferences) == 99) {
            AppConstants.settingsManager.initLanguageIfUnset(getActivity(), AppConstants.sharedPreferences);
            AppConstants.settingsManager.resetCounters();
        }


        // Remembers the device language at setup so onResume can detect a language change.
        AppConstants.settingsData = AppConstants.settingsManager.getDeviceLanguageCode();
        CpUtils.logInfo("DDD", "thisPageLocale: " + AppConstants.settingsData);


        AppConstants.settingsFlag = AppConstants.settingsManager.getProfileSetting(AppConstants.sharedPreferences);
        // A profile value of 99 likewise means unset and is stored as 0.
        if (AppConstants.settingsFlag == 99) {
            AppConstants.settingsManager.saveProfileSetting(AppConstants.sharedPreferences, 0);
            AppConstants.settingsFlag = 0;
        }

        AppConstants.currentView = (LinearLayout) view.findViewById(R.id.RootView);
        AppConstants.backgroundColorA = CpUtils.getStoredBackgroundColor(requireContext());
        AppConstants.fontColorA = CpUtils.getStoredFontColor(requireContext());
        // parseColor throws on unreadable colour text, and onCreateView's catch absorbs the
        // exception.
        AppConstants.currentView.setBackgroundColor(Color.parseColor(AppConstants.backgroundColorA));
        applyReminderTextColor(AppConstants.fontColorA);

        // The paging indexes and the notification count restart at zero each time the screen is
        // built.
        AppConstants.pageIndexA = 0;
        AppConstants.pageIndexB = 0;
        AppConstants.notiCountA = 0;
    }

    @Override
    public void onJsonLoaded(JSONArray result) {
        try {
            // Index 1 holds the result for the first fetch argument; an empty array makes get
            // throw JSONException, which is caught below.
            JSONObject json_obj = (JSONObject) result.get(1);
            String json_obj_Str = json_obj.toString();
            CpUtils.logInfo("RESIZE", "json_obj_Str: " + json_obj_Str);
            // An entry without the marker key is treated as a failed load: saved or bundled data
            // is used and offline mode is set.
            if(!json_obj.has(AppConstants.sexKey)) {
                CpUtils.logError("CPWTReminder", CpUtils.getErrorMessage(getActivity(), CpUtils.MaErrorType.MA_SYSTEM_BUSY, CpUtils.MaResultCode.MA9001));
                String cachedData = CpUtils.getSavedPrefString(getActivity(), AppConstants.cpwtCpInfoJsonTag);
                if(cachedData == null || cachedData.trim().length() == 0 ||
                        CpUtils.getCpAbbreviations(new JSONObject(cachedData)).length == 0) {
                    cachedData = CpUtils.readAssetText(getActivity(), "cpwt_cp_info_default.json");
                }
                AppConstants.offlineMode = true;
                AppConstants.cachedJson = new JSONObject(cachedData);
                CpUtils.logInfo("DDD", "1111: " + AppConstants.cachedJson.toString());
                replaceFragment(AppConstants.settingsManager.createQueueFragmentForProfile(AppConstants.sharedPreferences));
            } else {
                String sexValue = (String) json_obj.get(AppConstants.sexKey);
                // A marker holding an error code also falls back to saved or bundled data, but
                // here offline mode stays false.
                if (!sexValue.equalsIgnoreCase(AppConstants.httpOkValue)) {
                    String cachedData = CpUtils.getSavedPrefString(getActivity(), AppConstants.cpwtCpInfoJsonTag);
                    if (cachedData == null || cachedData.trim().length() == 0 ||
                            CpUtils.getCpAbbreviations(new JSONObject(cachedData)).length == 0) {
                        cachedData = CpUtils.readAssetText(getActivity(), "cpwt_cp_info_default.json");
                    }
                    AppConstants.offlineMode = false;
                    AppConstants.cachedJson = new JSONObject(cachedData);
                    replaceFragment(AppConstants.settingsManager.createQueueFragmentForProfile(AppConstants.sharedPreferences));
                } else {
                    AppConstants.offlineMode = false;
                    // A live result is stored both as the current JSON and in preferences, where
                    // the offline paths read it next time.
                    AppConstants.cachedJson = new JSONObject(json_obj_Str);
                    CpUtils.saveStringPref(getActivity(), AppConstants.cpwtCpInfoJsonTag, json_obj_Str);
                    replaceFragment(AppConstants.settingsManager.createQueueFragmentForProfile(AppConstants.sharedPreferences));
                }
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
            CpUtils.logError("InfoSelect", e2.getMessage());
        } catch (Exception e3) {
            e3.printStackTrace();
            CpUtils.logError("LOG", e3.getMessage());
        } finally {
            // Runs after every outcome, so a failed load does not leave the progress dialog up.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        }
	}

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the reminder font size on each resume, using the big, middle and small
        // reminder styles.
        applyFontSize(reminderText, R.style.cpwt_BigFontSizeForReminder, R.style.cpwt_MiddleFontSizeForReminder, R.style.cpwt_SmallFontSizeForReminder);
        // The root view must be focusable and focused to receive the key events handled below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ) {
                // Only the key release is handled, so one back press triggers goBack once.
                if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK){
                    goBack();
                    return true;
                }
                return false;

            }
        } );
        // If the device language changed while the screen was away, the main fragment is shown
        // instead.
        if (!AppConstants.settingsData.equalsIgnoreCase(AppConstants.settingsManager.getDeviceLanguageCode())) {
            navigateTo(AppConstants.settingsManager.createMainFragment(),
                    AppConstants.cpInfoWaitingTimeReminderKey);
        }
    }

    @Override
    public void onProgress(String... value) {
        // Messages that arrive after the user cancelled are dropped.
        if (cancelled)
            return;

        // Only the first value is shown, so at least one must be passed.
        AppConstants.settingsManager.showNeutralDialog(alertBuilder, "", value[0], null,
                requireContext().getString(R.string.cpwt_txtMsgOK));
        alertBuilder.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            AppConstants.fragmentContainerId = getArguments().getInt(AppConstants.containerIdKey);
        }

        // Runs before onCreateView, so the preference values are in AppConstants before the views
        // are bound.
        loadPreferences();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        contentView = inflater.inflate(R.layout.cpwt_cp_info_waitingtime_reminder, container, false);
        try {
            bindViews();

            continueButton = (ImageButton) contentView.findViewById(R.id.cpWaitTimeReminder_btnContinue);
            cancelButton = (ImageButton) contentView.findViewById(R.id.cpWaitTimeReminder_btnCancel);
            continueButton.setContentDescription(requireContext().getString(R.string.cpwt_txtContinue));
            cancelButton.setContentDescription(requireContext().getString(R.string.cpwt_txtDownloadCancel));

            CpUtils.setButtonImage(getActivity(), continueButton, R.drawable.cpwt_btn_continue_eng, R.drawable.cpwt_btn_continue_tc, R.drawable.cpwt_btn_continue_sc);
            CpUtils.setButtonImage(getActivity(), cancelButton, R.drawable.cpwt_btn_cancel_eng, R.drawable.cpwt_btn_cancel_tc, R.drawable.cpwt_btn_cancel_sc);

            int alertDialogStyle = R.style.cpwt_AlertDialogStyle;
            progressDialog = new ProgressDialog(getActivity(), alertDialogStyle);
            progressDialog.setMessage(requireContext().getString(R.string.cpwt_txtDownloading));
            progressDialog.setIndeterminate(true);
            // Back presses and outside touches cannot close it; the negative button set below is
            // the only way to dismiss it early.
            progressDialog.setCancelable(false);

            alertBuilder = new AlertDialog.Builder(getActivity(), alertDialogStyle);
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                    requireContext().getString(R.string.cpwt_txtDownloadCancel),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Dismissing does not stop the task, and onJsonLoaded still runs when
                            // the task finishes.
                            cancelled = true;
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                        }
                    });



            cancelButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    goBack();
                }
            });

            continueButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Both hit-count requests run independently of the download, and their results
                    // are ignored.
                    HitCountTask hcTask = new HitCountTask(requireContext());
                    String url = requireContext().getString(R.string.cpwt_APP_MAIN_CONTROL_HIT_COUNT_URL);
                    // Substitutes the domain placeholder in the configured URL.
                    url = url.replace("@DOMAIN@", "cpwt.example");
                    hcTask.execute(url);

                    HitCountTask hcTask2 = new HitCountTask(requireContext());
                    String url2 = requireContext().getString(R.string.cpwt_CP_ENQUIRY_USAGE_COUNT_ARRIVAL_RESIDENT_URL);
                    url2 = url2.replace("@DOMAIN@", "cpwt.example");
                    hcTask2.execute(url2);

                    AppConstants.debugMode = false;
                    AppConstants.loggingEnabled = false;
                    AppConstants.pageIndexB = 0;

                    if (AppConstants.currentEnvironment == CpUtils.Environment.PROTOTYPE) {
                        navigateTo(AppConstants.settingsManager.createQueueFragmentForProfile(AppConstants.sharedPreferences),
                                AppConstants.cpInfoWaitingTimeKey);
                    } else if(!progressDialog.isShowing()){
                        downloadCpInfo();
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            CpUtils.logError("CPWT", e.getMessage());
        }

        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the background of the shared root view, then asks the runtime for garbage
        // collection, which it may ignore.
        AppConstants.currentView.setBackgroundDrawable(null);
        System.gc();
        Runtime.getRuntime().gc();
    }

    /**
     * Called by the fetch task before its work starts; it re-arms onProgress and shows the
     * progress dialog.
     */
    @Override
    public void onLoadStarted() {
        cancelled = false;
        progressDialog.show();
    }
}

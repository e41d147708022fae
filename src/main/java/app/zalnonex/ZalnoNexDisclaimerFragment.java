/*
 * Runs a disclaimer screen whose settings, language, colours and network results live in static
 * AppConfig fields shared with other screens. onCreate copies the container id and loads language,
 * colour, font and environment preferences. onCreateView builds the views, the links inside three
 * notice texts, the progress dialog and the listeners, then starts the key-list load at once so
 * keys may be ready before the user taps start. onResume applies font sizes, sends a hit count
 * when online, routes the back key to goHome and leaves for the manual input page if the device
 * language changed. Network replies come back through onTaskStarted, onProgress, onResult and
 * onJsonLoaded, which share the progress dialog and the three boolean flags.
 */
package app.zalnonex;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.valneren.immdlibevisa.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Disclaimer page shown before the e-Visa flow. The start button works only after the agree box is
 * ticked, and it checks the service status unless the environment is PROTOTYPE. Two async replies
 * meet here: the status reply (onResult) and the key-list download (onJsonLoaded). serviceNormal and
 * downloadSucceeded let whichever reply comes second move on to the start page.
 */
public class ZalnoNexDisclaimerFragment extends BaseFragment implements ResultCallback<String>, StatusCallback<String> {
	
	/**
	 * Set true only by the progress dialog's cancel button and reset to false by onTaskStarted.
	 * While it is true, onResult shows no alerts and never moves forward, and onProgress shows
	 * nothing, so a reply that still arrives is handled silently.
	 */
	boolean downloadCancelled = false;
	/**
	 * Set true in onJsonLoaded only when a downloaded reply was OK, gave a non-empty key map and
	 * was saved. It is separate from AppConfig.downloadSucceeded, which initViews resets. onResult
	 * reads it to choose between opening the start page now and loading the key list again.
	 */
	boolean downloadSucceeded = false;
	/**
	 * Becomes true only after a normal status reply and is never reset here. Once it is true,
	 * onJsonLoaded opens the start page whenever it finishes.
	 */
	boolean serviceNormal = false;
	/**
	 * Holds 0, 1 or 2 as mapped in initLanguage; initViews later overwrites it from the stored
	 * language preference.
	 */
	int languageIndex;
	String language;
	/**
	 * initLanguage stores a two-letter code here, but initViews replaces it with the value held in
	 * language.
	 */
	String languageCode;
	
	ImageButton startButton;
	CheckBox agreeCheckBox;
	TextView headerTitleView;
	TextView title1View;
	TextView copyrightView;
	TextView title2View;
	TextView privacyView;
	TextView title3View;
	TextView govHkView;
	
	/**
	 * Shown by onTaskStarted and built as non-cancelable, so only its cancel button or the finally
	 * blocks of onResult and onJsonLoaded close it.
	 */
	ProgressDialog progressDialog;
	/**
	 * Reused by onProgress, which configures it again before every show.
	 */
	AlertDialog.Builder dialogBuilder;
	View contentView;
	TextView agreeTextView;
	
	/**
	 * The stored language is matched case-insensitively against three constants; any other value,
	 * including the default used when nothing is stored, gives index 1 and "zh". Example: a stored
	 * value equal to AppConfig.langSimplifiedChinese in any letter case gives index 2 and "cn".
	 * This runs from onCreate before any view exists, so applyLanguage uses whatever
	 * AppConfig.appSettings and AppConfig.prefs already hold at that moment.
	 */
	private void initLanguage() {
		
		final SharedPreferences prefs = getActivity().getSharedPreferences(AppConfig.configPrefsName, Context.MODE_PRIVATE);
		final String initLanguage = prefs.getString(AppConfig.langKey, AppConfig.langTraditionalChinese);
		
		AppConfig.backgroundColor = prefs.getString(AppConfig.backgroundKey, AppConfig.backgroundColorDefault);
		
		ZalnoNexUtils.logInfo("ZalnoNexDisclaimer.initLanguage", initLanguage);		
		
		if(initLanguage.equalsIgnoreCase(AppConfig.langEnglish))
		{
			languageIndex = 0;
			languageCode = "en";
			applyLanguage();
		}
		else if(initLanguage.equalsIgnoreCase(AppConfig.langTraditionalChinese))
		{
			languageIndex = 1;
			languageCode = "zh";
			applyLanguage();
		}
		else if(initLanguage.equalsIgnoreCase(AppConfig.langSimplifiedChinese))
		{
			languageIndex = 2;
			languageCode = "cn";
			applyLanguage();
		}
		else
		{
			languageIndex = 1;
			languageCode = "zh";
			applyLanguage();
		}
		
		AppConfig.backgroundColor = prefs.getString(AppConfig.backgroundKey, AppConfig.backgroundColorDefault);
		// The font colour read here is the value initViews later passes to applyFontColor.
		AppConfig.fontColorValue = prefs.getString(AppConfig.fontColorKey, AppConfig.fontColorDefault);		
		AppConfig.fontSizeMedium = prefs.getString(AppConfig.fontSizeKey, AppConfig.fontSizeDefault);

		AppConfig.environmentPro = prefs.getString(AppConfig.environmentKey, AppConfig.environmentProDefault);
		// environment decides later whether the status check and key download run or are replaced
		// by the built-in key map.
		AppConfig.environment = ZalnoNexUtils.parseEnvironment(AppConfig.environmentPro);
	}
	
	/**
	 * Must run after contentView is inflated. initPreferences goes first because it sets
	 * AppConfig.prefs and AppConfig.appSettings, which the next two lines read.
	 */
	private void initViews() {
		
		// restore preferences and setup the view for this page
		initPreferences(contentView);
		
		languageIndex = AppConfig.appSettings.getLanguagePref(AppConfig.prefs);
		language = AppConfig.appSettings.mapLanguageCode(languageIndex);
		// After these two lines, language and languageCode hold the same mapped value.
		languageCode = language;
		
		getActivity().setTitle(getResources().getString(R.string.zalnonex_activity_title));
		// Clears the shared download flag each time the view is built.
		AppConfig.downloadSucceeded = false;
		AppConfig.placeholderView = (LinearLayout)contentView.findViewById(R.id.RootView);
		AppConfig.backgroundColor = ZalnoNexUtils.getStoredBackgroundColor(requireContext());		
		AppConfig.placeholderView.setBackgroundColor(Color.parseColor(AppConfig.backgroundColor));
		// applyFontColor looks up its own views, so it can run before the fields below are
		// assigned.
		applyFontColor(AppConfig.fontColorValue);
		
		startButton = (ImageButton) contentView.findViewById(R.id.parDisclaimer_btnStart);
		headerTitleView = ((TextView)contentView.findViewById(R.id.parDisclaimer_txtView_Title));
		title1View = ((TextView)contentView.findViewById(R.id.idPARDisclaimer_Title1));
		copyrightView = ((TextView)contentView.findViewById(R.id.idPARDisclaimer_CopyrightNotices));
		title2View = ((TextView)contentView.findViewById(R.id.idPARDisclaimer_Title2));
		privacyView = ((TextView)contentView.findViewById(R.id.idPARDisclaimer_PrivacyPolicy));
		title3View = ((TextView)contentView.findViewById(R.id.idPARDisclaimer_Title3));
		govHkView = ((TextView)contentView.findViewById(R.id.idPARDisclaimer_DisclaimerForGovHK));
		agreeTextView = ((TextView)contentView.findViewById(R.id.parDisclaimer_chkBoxAgree));
		
		// The movement method is what makes the URLSpans added later in onCreateView respond to
		// taps.
		copyrightView.setMovementMethod(LinkMovementMethod.getInstance());
		privacyView.setMovementMethod(LinkMovementMethod.getInstance());
		govHkView.setMovementMethod(LinkMovementMethod.getInstance());
		
		agreeCheckBox = (CheckBox) contentView.findViewById(R.id.parDisclaimer_chkBoxAgree);
		
		// A failure while hiding the keyboard is ignored so that it cannot stop the rest of the
		// setup.
		try
		{
			ZalnoNexUtils.hideKeyboard(getActivity());
		}
		catch(Exception ex)
		{
		}
		
		// The page always opens unticked with start disabled; only the agree box listener set in
		// onCreateView enables the button.
		agreeCheckBox.setChecked(false);
		startButton.setEnabled(false);
	}
	
	// for back button handling
	public static ZalnoNexDisclaimerFragment newInstance(int containerId, Fragment caller)
	{
		ZalnoNexDisclaimerFragment fragment = null;
		
		// The caller goes into the static AppConfig.callerFragment, which goHome shows again
		// later. The container id travels in the arguments, and onCreate copies it to
		// AppConfig.containerId.
		AppConfig.callerFragment = caller;
		
		fragment = new ZalnoNexDisclaimerFragment();
		
		Bundle args = new Bundle();
		args.putInt(AppConfig.containerIdKey, containerId);
		fragment.setArguments(args);
		
		return fragment;
	}
	
	private void applyLanguage()
	{
		// Passes all three current language fields to changeLanguage together with the shared
		// preferences.
		AppConfig.appSettings.changeLanguage(getActivity(), AppConfig.prefs, language, languageCode, languageIndex);
	}
	
	private void applyFontColor(String colorvalue)
	{
		try
		{
			// The views are looked up again instead of read from fields, because initViews calls
			// this method before it assigns them.
			headerTitleView = ((TextView)contentView.findViewById(R.id.parDisclaimer_txtView_Title));
			title1View = ((TextView)contentView.findViewById(R.id.idPARDisclaimer_Title1));
			copyrightView = ((TextView)contentView.findViewById(R.id.idPARDisclaimer_CopyrightNotices));
			title2View = ((TextView)contentView.findViewById(R.id.idPARDisclaimer_Title2));
			privacyView = ((TextView)contentView.findViewById(R.id.idPARDisclaimer_PrivacyPolicy));
			title3View = ((TextView)contentView.findViewById(R.id.idPARDisclaimer_Title3));
			govHkView = ((TextView)contentView.findViewById(R.id.idPARDisclaimer_DisclaimerForGovHK));
			agreeTextView = ((TextView)contentView.findViewById(R.id.parDisclaimer_chkBoxAgree));
			startButton = (ImageButton) contentView.findViewById(R.id.parDisclaimer_btnStart);
			
			// Every call parses the same string, so a colour Color.parseColor cannot read throws
			// IllegalArgumentException on this first call and no view changes colour; the catch
			// only logs it.
			headerTitleView.setTextColor(Color.parseColor(colorvalue));
			title1View.setTextColor(Color.parseColor(colorvalue));
			copyrightView.setTextColor(Color.parseColor(colorvalue));
			title2View.setTextColor(Color.parseColor(colorvalue));
			privacyView.setTextColor(Color.parseColor(colorvalue));
			title3View.setTextColor(Color.parseColor(colorvalue));
			govHkView.setTextColor(Color.parseColor(colorvalue));
			agreeTextView.setTextColor(Color.parseColor(colorvalue));
		}
		catch(Exception ex)
		{
			ZalnoNexUtils.logError("ZalnoNexDisclaimer.setFontColorForThisPage", ex.getMessage());
		}
	}
	
	/**
	 * Builds a new ZalnoNexUtils and stores it with the default SharedPreferences in shared
	 * constants, which the rest of this class reads.
	 */
	private void initPreferences(View view) {
		
		// restore app setting
        AppConfig.prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // init
        AppConfig.appSettings = new ZalnoNexUtils(requireContext());
        AppConfig.appSettings.initLanguageIfUnset(getActivity(), AppConfig.prefs);
        
        // A stored language preference of 99 makes this run initLanguageIfUnset a second time and
        // then resetPendingCounts.
        if(AppConfig.appSettings.getLanguagePref(AppConfig.prefs) == 99)
        {
        	AppConfig.appSettings.initLanguageIfUnset(getActivity(), AppConfig.prefs);
        	AppConfig.appSettings.resetPendingCounts();
        }
        
        // Keeps the device language code as read now. onResume compares it with the current code to
        // notice a language change.
        AppConfig.currentLanguageCode = AppConfig.appSettings.getDeviceLanguageCode();
        AppConfig.notificationCount = AppConfig.appSettings.getProfilePref(AppConfig.prefs);
        
		// setup the layout
        AppConfig.placeholderView = (LinearLayout)view.findViewById(R.id.RootView);
        
        AppConfig.backgroundColor = ZalnoNexUtils.getStoredBackgroundColor(requireContext());       
        AppConfig.placeholderView.setBackgroundColor(Color.parseColor(AppConfig.backgroundColor));
		
        // reset counters
        AppConfig.cardNotiCount = 0;
        AppConfig.pending1Count = 0;
        AppConfig.visaNotiCount = 0;
	}
	
	@Override
	public void onPause() {
		
		super.onPause();
	}
	
	@Override
	public void onResume() {
		
		super.onResume();
		
		// remember the current page
		AppConfig.defaultPage = ZalnoNexUtils.ZalnoNexPage.ZalnoNexDisclaimer;
		
		// Each call passes the big, middle and small style for one view. The header, the titles
		// and the reminder texts each use their own family of three styles.
		applyFontSize(headerTitleView, R.style.zalnonex_BigFontSizeForHeaderTitle, R.style.zalnonex_MiddleFontSizeForHeaderTitle, R.style.zalnonex_SmallFontSizeForHeaderTitle);
		applyFontSize(title1View, R.style.zalnonex_BigFontSizeForTitle, R.style.zalnonex_MiddleFontSizeForTitle, R.style.zalnonex_SmallFontSizeForTitle);
		applyFontSize(copyrightView, R.style.zalnonex_BigFontSizeForReminder, R.style.zalnonex_MiddleFontSizeForReminder, R.style.zalnonex_SmallFontSizeForReminder);
		applyFontSize(title2View, R.style.zalnonex_BigFontSizeForTitle, R.style.zalnonex_MiddleFontSizeForTitle, R.style.zalnonex_SmallFontSizeForTitle);
		applyFontSize(privacyView, R.style.zalnonex_BigFontSizeForReminder, R.style.zalnonex_MiddleFontSizeForReminder, R.style.zalnonex_SmallFontSizeForReminder);
		applyFontSize(title3View, R.style.zalnonex_BigFontSizeForTitle, R.style.zalnonex_MiddleFontSizeForTitle, R.style.zalnonex_SmallFontSizeForTitle);
		applyFontSize(govHkView, R.style.zalnonex_BigFontSizeForReminder, R.style.zalnonex_MiddleFontSizeForReminder, R.style.zalnonex_SmallFontSizeForReminder);
		applyFontSize(agreeTextView, R.style.zalnonex_BigFontSizeForReminder, R.style.zalnonex_MiddleFontSizeForReminder, R.style.zalnonex_SmallFontSizeForReminder);
		
		try
		{
			// The hit count is sent only when a network is available, and its outcome is not
			// checked. The log line below runs either way, and any exception is only printed.
			if(AppConfig.appSettings.isNetworkAvailable() == true)
			{
				String url = requireContext().getString(R.string.zalnonex_OT_ZALNONEX_DISCLAIMER_HIT_COUNT_URL);
				HitCountTask task = new HitCountTask(requireContext());
				task.execute(url);
			}
			
			ZalnoNexUtils.logInfo("ZalnoNexDisclaimer.HITCOUNT", "DISCLAIMER_HIT_COUNT");
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		
		// The root view needs focus in touch mode to receive key events. Back is acted on only on
		// ACTION_UP: the down event returns false, then the up event calls goHome and returns
		// true.
		getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() == KeyEvent.ACTION_UP) {

                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                        	goHome();
                            return true;
                    }
                }
                return false;
            }
        });
        
        // the device language changed since the settings were read
        if(AppConfig.currentLanguageCode.equalsIgnoreCase(AppConfig.appSettings.getDeviceLanguageCode()) == false)
        {
        	// currentLanguageCode was captured by initPreferences when the view was built. A
        	// different device code now makes the page leave for the manual input fragment.
        	replaceFragment(AppConfig.appSettings.createManualInputFragment());
        }
	}

	@Override
	public void goHome() {
		
		// Without a caller stored by newInstance, the hosting activity is closed instead.
		if(AppConfig.callerFragment != null)
		{
			showFragmentWithBackStack(AppConfig.callerFragment, AppConfig.callerFragmentTag);
		}
		else
		{
			getActivity().finish();
		}
	}
	
	private void requestServiceStatus() 
	{
		try
		{		
			String callUrl = ZalnoNexUtils.getServiceStatusUrl(getActivity());
			
			AppConfig.uuidTimestamp = Long.toString(System.currentTimeMillis());
			// The uuid is "android_" followed by the clock value twice; the two parts come from
			// separate clock reads, so they can differ by a millisecond. It is kept in
			// AppConfig.serviceStatusUuid so that onResult can reject a reply that echoes any
			// other uuid.
			AppConfig.serviceStatusUuid = "android_" + AppConfig.uuidTimestamp + "_" + Long.toString(System.currentTimeMillis());

			ZalnoNexUtils.logInfo("ZalnoNexDisclaimer.GetServiceStatus", "ServiceStatusUUID: " + AppConfig.serviceStatusUuid);
			
			// The request body carries the uuid and the enquiry service id.
			JSONObject jsonObject = ZalnoNexUtils.buildJsonKeyValues("uuid", AppConfig.serviceStatusUuid, AppConfig.serviceIdKey, AppConfig.appEnquiryId);
			String jsonKeyValues = jsonObject.toString();
			
			System.out.println("[GetServiceStatus] sURL >> "+callUrl);
			StatusTask task = new StatusTask(getActivity(), this);
			task.execute(callUrl, jsonKeyValues);
		}
		catch(Exception ex)
		{
			// A failure while building or starting the request is only logged; no alert is shown,
			// and the start button stays enabled for another try.
			ex.printStackTrace();
			ZalnoNexUtils.logError("ZalnoNexDisclaimer.GetServiceStatus", ex.getMessage());
		}
	}

	/**
	 * Status reply. Element 1 of results holds the JSON response. The order of checks is:
	 * transport code OK, then echoed uuid matches serviceStatusUuid (MA9401 if not), then the server error
	 * code. A cast or missing-key failure is only logged. The finally block always closes the
	 * progress dialog.
	 */
	@Override
	public void onResult(JSONArray results)
	{
		JSONObject jsonResponse = null;
		String jsonResponseString;
		
		try
		{
			// Element 1 must be a JSONObject. A missing element throws JSONException and a
			// different type throws ClassCastException; both are caught below and only logged.
			jsonResponse = (JSONObject)results.get(1);
			jsonResponseString = jsonResponse.toString();
			
			// A missing transport label or one that differs from httpOkKey goes to the final else,
			// which reports MA9201.
			if(jsonResponse.has(AppConfig.errorCodeLabel) == true && jsonResponse.getString(AppConfig.errorCodeLabel).equalsIgnoreCase(AppConfig.httpOkKey) == true)
			{
				String responseUuid = (String)jsonResponse.get(AppConfig.uuidKey);
				
				if(responseUuid.equalsIgnoreCase(AppConfig.serviceStatusUuid) == false)
				{
					String validationError = ZalnoNexUtils.getInputErrorMessage(getActivity(), ZalnoNexUtils.QrInputError.MA_SYSTEM_BUSY, ZalnoNexUtils.MaErrorCode.MA9401);

					ZalnoNexUtils.logError("ZalnoNexDisclaimer.onServiceStatusComplete", validationError);
					
					if(downloadCancelled == false)
					{
						ZalnoNexUtils.showAlert(getActivity(), validationError);
					}
				}
				else
				{
					// The server error code sits under errorCodeKey, a different key from the
					// transport label checked above.
					String errorCode = (String)jsonResponse.get(AppConfig.errorCodeKey);
					
					// E1001 with a suspend status takes its message from the maintenance info.
					// E1001 with any other status gets the system-busy text with the code in
					// parentheses.
					if(errorCode.equalsIgnoreCase(AppConfig.errorE1001) == true)
					{
						String serviceStatus = (String)jsonResponse.get(AppConfig.serviceStatusKey);
						
						if(serviceStatus.equalsIgnoreCase(AppConfig.suspendStatus) == true)
						{
							JSONObject maintenanceObject = jsonResponse.getJSONObject(AppConfig.maintenanceInfoKey);
							
							String maintenanceType = (String)maintenanceObject.get(AppConfig.typeKey);
							
							// Urgent maintenance shows a fixed message and needs no times.
							if(maintenanceType.equalsIgnoreCase(AppConfig.urgentType) == true)
							{
								ZalnoNexUtils.logInfo("ZalnoNexDisclaimer.onServiceStatusComplete", getResources().getString(R.string.zalnonex_SERVICE_STATUS_SUSPEND_URGENT));
								
								if(downloadCancelled == false)
								{
									ZalnoNexUtils.showAlert(getActivity(), getResources().getString(R.string.zalnonex_SERVICE_STATUS_SUSPEND_URGENT));
								}
							}
							else if(maintenanceType.equalsIgnoreCase(AppConfig.scheduledType) == true)
							{
								// Both times are cast to Long, so they must arrive as JSON numbers
								// too large for an int; a smaller number is parsed as Integer, the
								// cast throws, and the catch only logs it. The shown text is built
								// from the end time, two affix strings and the current language
								// code.
								long startDateTime = (Long)maintenanceObject.get(AppConfig.startDateTimeKey);
								
								long endTimstamp = (Long)maintenanceObject.get(AppConfig.endDateTimeKey);

								String maintenanceMessage = (String)maintenanceObject.get(AppConfig.messageKey);
								
								String response = ZalnoNexUtils.formatTimeWithAffixes(getActivity(), AppConfig.currentLanguageCode, endTimstamp, getResources().getString(R.string.zalnonex_SERVICE_STATUS_SUSPEND_SCHEDULED_1), getResources().getString(R.string.zalnonex_SERVICE_STATUS_SUSPEND_SCHEDULED_2));
								
								ZalnoNexUtils.logInfo("ZalnoNexDisclaimer.onServiceStatusComplete", response);
								
								if(downloadCancelled == false)
								{
									ZalnoNexUtils.showAlert(getActivity(), response);
								}
							}
							else
							{
								// A maintenance type that is neither urgent nor scheduled falls
								// back to the MA9999 system-busy message.
								String systemBusyError = ZalnoNexUtils.getInputErrorMessage(getActivity(), ZalnoNexUtils.QrInputError.MA_SYSTEM_BUSY, ZalnoNexUtils.MaErrorCode.MA9999);
								ZalnoNexUtils.logError("ZalnoNexDisclaimer.onServiceStatusComplete", systemBusyError);
								
								if(downloadCancelled == false)
								{
									ZalnoNexUtils.showAlert(getActivity(), systemBusyError);
								}
							}
						}
						else
						{
							String systemBusyError = ZalnoNexUtils.formatWithParenthesis(getActivity(), ZalnoNexUtils.getServerErrorMessage(getActivity(), ZalnoNexUtils.ServerErrorType.SYSTEM_BUSY), errorCode);
							
							ZalnoNexUtils.logInfo("ZalnoNexDisclaimer.onServiceStatusComplete", systemBusyError);
							
							if(downloadCancelled == false)
							{
								ZalnoNexUtils.showAlert(getActivity(), systemBusyError);
							}
						}
					}
					else if(errorCode.equalsIgnoreCase(AppConfig.errorE1002) == true || errorCode.equalsIgnoreCase(AppConfig.errorE9999) == true)
					{
						// E1002 and E9999 produce the same parenthesised system-busy text as a
						// non-suspend E1001.
						String systemBusyError = ZalnoNexUtils.formatWithParenthesis(getActivity(), ZalnoNexUtils.getServerErrorMessage(getActivity(), ZalnoNexUtils.ServerErrorType.SYSTEM_BUSY), errorCode);
						
						ZalnoNexUtils.logError("ZalnoNexDisclaimer.onServiceStatusComplete", systemBusyError);
						
						if(downloadCancelled == false)
						{
							ZalnoNexUtils.showAlert(getActivity(), systemBusyError);
						}
					} 
					else
					{
						// Any other code moves forward only when not cancelled and the status
						// equals normalStatus; otherwise nothing is shown, and the dialog is still
						// closed by the finally block. A missing status key throws JSONException,
						// which is only logged.
						if(downloadCancelled == false && ((String)jsonResponse.get(AppConfig.serviceStatusKey)).equalsIgnoreCase(AppConfig.normalStatus) == true)
						{
							ZalnoNexUtils.logInfo("ZalnoNexDisclaimer.onServiceStatusComplete", "The e-Service status is normal");
							
							// this variable can only be set to "true" after a normal service status response
							serviceNormal = true;
							
							// If the key list is not yet downloaded, the download starts again.
							// onJsonLoaded then moves to the start page because serviceNormal is now
							// true.
							if(downloadSucceeded == false)
							{
								// start ZalnoNex data downloading process
								loadZalnoNexData();
							}
							else
							{
								// go to the start page
								replaceFragment(AppConfig.appSettings.createStartPageFragment());
							}
						}
					}
				}
			}
			else
			{
				// MA9201 covers a missing or non-OK transport label, so a later uuid or
				// server-code check never runs for such a reply.
				String systemBusyError = ZalnoNexUtils.getInputErrorMessage(getActivity(), ZalnoNexUtils.QrInputError.MA_SYSTEM_BUSY, ZalnoNexUtils.MaErrorCode.MA9201);
				
				ZalnoNexUtils.logError("ZalnoNexDisclaimer.onServiceStatusComplete", systemBusyError);
				
				if(downloadCancelled == false)
				{
					ZalnoNexUtils.showAlert(getActivity(), systemBusyError);
				}
			}
		}
		catch(JSONException ex)
		{
			ex.printStackTrace();
			ZalnoNexUtils.logError("ZalnoNexDisclaimer.onServiceStatusComplete", ex.getMessage());
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			ZalnoNexUtils.logError("ZalnoNexDisclaimer.onServiceStatusComplete", ex.getMessage());
		}
		finally
		{
			// Runs on every path, including after a cancel has already closed the dialog, which is
			// why the isShowing check comes first.
			if(progressDialog.isShowing())
    		{
    			progressDialog.dismiss();
    		}
		}
	}

	@Override
	public void onProgress(String... values) {
		
		if(downloadCancelled == false)
		{
			// values[0] becomes the message of a dialog with only an OK button; any further values
			// are ignored.
			AppConfig.appSettings.configureDialog(dialogBuilder, "", values[0], null, getResources().getString(R.string.zalnonex_txtMsgOK));
			dialogBuilder.show();
		}
	}

	@Override
	public void onTaskStarted() {
		
		// enable download
		downloadCancelled = false;
		
		// The dialog stays up until a reply's finally block or the cancel button closes it.
		progressDialog.show();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		Bundle args = getArguments();
		
		if(args != null)
		{
			// With no arguments, as when the fragment is not built through newInstance,
			// AppConfig.containerId keeps its earlier value.
			AppConfig.containerId = args.getInt(AppConfig.containerIdKey);
		}
		
		AppConfig.visaNotiCount = 0;
		
		initLanguage();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		contentView = inflater.inflate(R.layout.zalnonex_disclaimer, container, false);
		
		// All setup shares one try, so the first exception skips every later step, including the
		// listeners and the key-list load, yet the view is still returned.
		try
		{
			initViews();
			
			int themeResId = R.style.zalnonex_AlertDialogStyle;
			progressDialog = new ProgressDialog(getActivity(), themeResId);
			progressDialog.setMessage(getResources().getString(R.string.zalnonex_txtDownloading));
			progressDialog.setIndeterminate(true);
			// Back presses and outside touches cannot close the dialog; only the negative button
			// added below can.
			progressDialog.setCancelable(false);
			
			dialogBuilder = new AlertDialog.Builder(getActivity(), themeResId);
			
			progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.zalnonex_txtDownloadCancel), new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					// The flag is set before the dismiss so that replies arriving afterwards are
					// handled silently.
					downloadCancelled = true;
					
					if(progressDialog.isShowing())
		    		{
		    			progressDialog.dismiss();
		    		}
				}
			});
			
			startButton = (ImageButton) contentView.findViewById(R.id.parDisclaimer_btnStart);
			agreeCheckBox = (CheckBox) contentView.findViewById(R.id.parDisclaimer_chkBoxAgree);
			copyrightView = ((TextView)contentView.findViewById(R.id.idPARDisclaimer_CopyrightNotices));
			privacyView = ((TextView)contentView.findViewById(R.id.idPARDisclaimer_PrivacyPolicy));
			govHkView = ((TextView)contentView.findViewById(R.id.idPARDisclaimer_DisclaimerForGovHK));
			
			String copyrightMessage = requireContext().getString(R.string.zalnonex_txtZalnoNexDisclaimer_CopyrightNotices_2);
			Spannable copyrightMsg = new SpannableString(copyrightMessage);
			
			// Each search starts where the previous match ended, so the texts must appear in the
			// order first host, first email, second host, second email. Example: a first host
			// found at index 10 with length 5 makes the email search start at index 15. A missing
			// text gives -1, setSpan then throws, and the catch ends the setup.
			int gwHostStartTc = copyrightMessage.indexOf(AppConfig.govWebsiteHost);
			int gwHostEndTc = gwHostStartTc + AppConfig.govWebsiteHost.length();
			int emHostStartTc = copyrightMessage.indexOf(AppConfig.enquiryEmailAddress, gwHostEndTc);
			int emHostEndTc = emHostStartTc + AppConfig.enquiryEmailAddress.length();
			
			int gwHostStartEn = copyrightMessage.indexOf(AppConfig.govWebsiteHost2, emHostEndTc);
			int gwHostEndEn = gwHostStartEn + AppConfig.govWebsiteHost2.length();
			int emHostStartEn = copyrightMessage.indexOf(AppConfig.enquiryEmailAddress2, gwHostEndEn);
			int emHostEndEn = emHostStartEn + AppConfig.enquiryEmailAddress2.length();
			
			// Each range gets a URLSpan and a ForegroundColorSpan with the same bounds, so the
			// linked text is both tappable and coloured.
			copyrightMsg.setSpan(new URLSpan(AppConfig.govWebsiteUrl), gwHostStartTc, gwHostEndTc, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			copyrightMsg.setSpan(new URLSpan(AppConfig.enquiryMailtoUrl), emHostStartTc, emHostEndTc, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			copyrightMsg.setSpan(new URLSpan(AppConfig.govWebsiteUrl2), gwHostStartEn, gwHostEndEn, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			copyrightMsg.setSpan(new URLSpan(AppConfig.enquiryMailtoUrl2), emHostStartEn, emHostEndEn, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			copyrightMsg.setSpan(new ForegroundColorSpan(Color.parseColor(AppConfig.blueColor)), gwHostStartTc, gwHostEndTc, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			copyrightMsg.setSpan(new ForegroundColorSpan(Color.parseColor(AppConfig.blueColor)), emHostStartTc, emHostEndTc, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			copyrightMsg.setSpan(new ForegroundColorSpan(Color.parseColor(AppConfig.blueColor)), gwHostStartEn, gwHostEndEn, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			copyrightMsg.setSpan(new ForegroundColorSpan(Color.parseColor(AppConfig.blueColor)), emHostStartEn, emHostEndEn, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			copyrightView.setMovementMethod(LinkMovementMethod.getInstance());
			copyrightView.setText(copyrightMsg, TextView.BufferType.SPANNABLE);
			
			String privacyMessage = requireContext().getString(R.string.zalnonex_txtZalnoNexDisclaimer_PrivacyPolicy_2);
			Spannable privacyMsg = new SpannableString(privacyMessage);
			
			privacyMessage.indexOf("\u6536\u96c6\u500b\u4eba\u8cc7\u6599\u7684\u76ee\u7684", privacyMessage.indexOf("\u300a\u500b\u4eba\u8cc7\u6599\uff08\u79c1\u96b1\uff09\u689d\u4f8b\u300b") + 12);
			
			int privacyHostStart;
			int privacyHostEnd;
			int statementHostStart;
			int statementHostEnd;
			String privacyUrl;
			String statementUrl;
			
			// A saved language of 2 selects the Sc URLs, 0 the English phrases and EnUs URLs, and
			// any other value the Tc URLs.
			if(ZalnoNexUtils.getSavedLanguage(getActivity(), AppConfig.prefs) == 2)
			{
				privacyHostStart = privacyMessage.indexOf("\u300a\u4e2a\u4eba\u8d44\u6599\uff08\u79c1\u9690\uff09\u6761\u4f8b\u300b");
				// 12 is the character count of the literal searched on the line above, and the
				// statement search starts after that span; the 9 below is likewise the length of
				// its own literal.
				privacyHostEnd = privacyHostStart + 12;
				statementHostStart = privacyMessage.indexOf("\u6536\u96c6\u4e2a\u4eba\u8d44\u6599\u7684\u76ee\u7684", privacyHostEnd);
				statementHostEnd = statementHostStart + 9;
				privacyUrl = AppConfig.privacyUrlSc;
				statementUrl = AppConfig.statementUrlSc;
			}
			else if(ZalnoNexUtils.getSavedLanguage(getActivity(), AppConfig.prefs) == 0)
			{
				privacyHostStart = privacyMessage.indexOf("Personal Data (Privacy) Ordinance");
				// 33 is the length of "Personal Data (Privacy) Ordinance" and 20 that of
				// "Statement of Purpose". Example: the first phrase found at index 40 gives a span
				// from 40 to 73, and the statement search starts at 73.
				privacyHostEnd = privacyHostStart + 33;
				statementHostStart = privacyMessage.indexOf("Statement of Purpose", privacyHostEnd);
				statementHostEnd = statementHostStart + 20;
				privacyUrl = AppConfig.privacyUrlEnUs;
				statementUrl = AppConfig.statementUrlEnUs;
			}
			else
			{
				privacyHostStart = privacyMessage.indexOf("\u300a\u500b\u4eba\u8cc7\u6599\uff08\u79c1\u96b1\uff09\u689d\u4f8b\u300b");
				privacyHostEnd = privacyHostStart + 12;
				statementHostStart = privacyMessage.indexOf("\u6536\u96c6\u500b\u4eba\u8cc7\u6599\u7684\u76ee\u7684", privacyHostEnd);
				statementHostEnd = statementHostStart + 9;
				privacyUrl = AppConfig.privacyUrlTc;
				statementUrl = AppConfig.statementUrlTc;
			}
			
			privacyMsg.setSpan(new URLSpan(privacyUrl), privacyHostStart, privacyHostEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			privacyMsg.setSpan(new URLSpan(statementUrl), statementHostStart, statementHostEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			privacyMsg.setSpan(new ForegroundColorSpan(Color.parseColor(AppConfig.blueColor)), privacyHostStart, privacyHostEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			privacyMsg.setSpan(new ForegroundColorSpan(Color.parseColor(AppConfig.blueColor)), statementHostStart, statementHostEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			privacyView.setMovementMethod(LinkMovementMethod.getInstance());
			privacyView.setText(privacyMsg, TextView.BufferType.SPANNABLE);
			
			String govhkMessage = requireContext().getString(R.string.zalnonex_txtZalnoNexDisclaimer_DisclaimerForGovHK_2);
			Spannable govhkMsg = new SpannableString(govhkMessage);
			
			// The third text has a single link, found by one search from the start of the string.
			int govhkHostStart = govhkMessage.indexOf(AppConfig.govWebsiteHost3);
			int govhkHostEnd = govhkHostStart + AppConfig.govWebsiteHost3.length();
			govhkMsg.setSpan(new URLSpan(AppConfig.govWebsiteUrl3), govhkHostStart, govhkHostEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			govhkMsg.setSpan(new ForegroundColorSpan(Color.parseColor(AppConfig.blueColor)), govhkHostStart, govhkHostEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			govHkView.setMovementMethod(LinkMovementMethod.getInstance());
			govHkView.setText(govhkMsg, TextView.BufferType.SPANNABLE);
			
			// Picks one of the three start images according to the saved language.
			ZalnoNexUtils.setLanguageButtonImage(getActivity(), startButton, R.drawable.zalnonex_btn_start_eng, R.drawable.zalnonex_btn_start_tc, R.drawable.zalnonex_btn_start_sc);
			
			startButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// A click does nothing unless the box is ticked, even while the button is
					// enabled.
					if(agreeCheckBox.isChecked() == true)
					{
						// validate the service status first
						if(AppConfig.environment != ZalnoNexUtils.Environment.PROTOTYPE)
						{
							requestServiceStatus();
						}
						else
						{
							replaceFragment(AppConfig.appSettings.createStartPageFragment());
						}
					}
				}
			});
			
			agreeCheckBox.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// The enabled state follows the box on every click, so unticking disables
					// start again.
					if(agreeCheckBox.isChecked() == true)
					{
						startButton.setEnabled(true);
					}
					else
					{
						startButton.setEnabled(false);
					}
				}
			});
			
			// Starts the key-list load while the user is still reading the disclaimer.
			loadZalnoNexData();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			ZalnoNexUtils.logError("ZalnoNexDisclaimer.onCreateView", ex.getMessage());
		}		

		return contentView;
	}
	
	@Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the background drawable of the shared root view that initViews and
        // initPreferences coloured.
        AppConfig.placeholderView.setBackgroundDrawable(null);

        System.gc();
        Runtime.getRuntime().gc();
    }

	/**
	 * Online: a download is requested with a new time-based uuid, and the reply arrives in
	 * onJsonLoaded. Offline: the cached key list is parsed straight away. If there is no cache, or it
	 * is not valid JSON, the exception is only printed and the cached map is left unchanged.
	 * Prototype: the built-in key map is used.
	 */
	private void loadZalnoNexData()
	{
		try
		{
			if(AppConfig.environment != ZalnoNexUtils.Environment.PROTOTYPE)
			{
				if(AppConfig.appSettings.isNetworkAvailable() == true)
				{
					AppConfig.uuidTimestamp = Long.toString(System.currentTimeMillis());
					// The key-list uuid has the same form as the status uuid and is sent as a
					// query parameter.
					AppConfig.keyListUuid = "android_" + AppConfig.uuidTimestamp + "_" + Long.toString(System.currentTimeMillis());
					
					String callUrl = ZalnoNexUtils.getQrPageKeyList(getActivity()) + "?uuid=" + AppConfig.keyListUuid;
					JsonServiceTask task = new JsonServiceTask(getActivity(), this);
					task.execute(callUrl);
				}
				else
				{
					// use locally cached version for offline mode
					String cachedVersion = ZalnoNexUtils.getStringPref(getActivity(), AppConfig.certListJsonKey);
					
					JSONObject jsonResponse = new JSONObject(cachedVersion);
					
					AppConfig.cachedResponses = ZalnoNexUtils.parsePubKeyMap(jsonResponse);
				}
			}
			else
			{
				// prototype mode uses the built-in key map
				ZalnoNexUtils.initPubKeyMap();
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	@Override
	public void onJsonLoaded(JSONArray results) 
	{
		JSONObject jsonResponse = null;
		String jsonKeyListStr;
		
		try
		{
			// The response is read from element 1, as in onResult; a missing element or a
			// different type is caught below.
			jsonResponse = (JSONObject)results.get(1);
			jsonKeyListStr = jsonResponse.toString();
			
			// Without a transport label, the MA9999 message is logged but not shown, and the
			// cached key list is parsed in place of the reply.
			if(jsonResponse.has(AppConfig.errorCodeLabel) == false)
			{
				// system busy
				String systemBusyError = ZalnoNexUtils.getInputErrorMessage(getActivity(), ZalnoNexUtils.QrInputError.MA_SYSTEM_BUSY, ZalnoNexUtils.MaErrorCode.MA9999);
				
				ZalnoNexUtils.logError("ZalnoNexDisclaimer.onComplete", systemBusyError);
				
				String cachedVersion = ZalnoNexUtils.getStringPref(getActivity(), AppConfig.certListJsonKey);

				jsonResponse = new JSONObject(cachedVersion);
			}
			else if(((String)jsonResponse.get(AppConfig.errorCodeLabel)).equalsIgnoreCase(AppConfig.httpOkKey) == false)
			{
				// A non-OK label also falls back to the cache, this time without a log entry.
				String cachedVersion = ZalnoNexUtils.getStringPref(getActivity(), AppConfig.certListJsonKey);

				jsonResponse = new JSONObject(cachedVersion);
			}
			
			// The key map is rebuilt from the downloaded reply or from the cache, depending on the
			// branch taken above.
			AppConfig.cachedResponses = ZalnoNexUtils.parsePubKeyMap(jsonResponse);

			// only a successful downloaded response is saved
			JSONObject downloadedResponse = new JSONObject(jsonKeyListStr);
			
			// jsonKeyListStr always holds the downloaded text, never the cache, so the cache is
			// only ever replaced by a fresh OK reply. Example: an OK reply with an empty key list
			// gives a map of size 0, is not saved, and downloadSucceeded stays false.
			if(downloadedResponse.has(AppConfig.errorCodeLabel) == true && ((String)downloadedResponse.get(AppConfig.errorCodeLabel)).equalsIgnoreCase(AppConfig.httpOkKey) == true && AppConfig.cachedResponses.size() > 0)
			{
				// save data
				ZalnoNexUtils.saveStringPref(getActivity(), AppConfig.certListJsonKey, jsonKeyListStr);
				
				ZalnoNexUtils.logInfo("ZalnoNexDisclaimer.onComplete", "downloadZalnoNexData success");
				
				downloadSucceeded = true;
			}
			
			ZalnoNexUtils.logInfo("ZalnoNexDisclaimer.onComplete", "jsonKeyListStr: " + jsonKeyListStr);
		}
		catch(JSONException ex)
		{
			// Errors are only printed. An empty or invalid cache makes new JSONObject throw here,
			// and the key map keeps its previous content.
			ex.printStackTrace();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if(progressDialog.isShowing())
    		{
    			progressDialog.dismiss();
    		}
			
			// go to the start page once the service status is normal
			if(serviceNormal == true)
			{
				replaceFragment(AppConfig.appSettings.createStartPageFragment());
			}
		}
	}
}

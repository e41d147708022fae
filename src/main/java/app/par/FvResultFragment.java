/*
 * Fills a result screen with passport number, nationality, date of birth, a validity or expiry
 * line and the enquiry time. onCreate copies these values from the fragment arguments, and
 * onCreateView inflates the layout and fills it through populateViews, which calls the three
 * format methods. Each format method picks its text from the language setting (1, 2, 0 or any
 * other value) and, in the PROTOTYPE environment, uses fixed values instead of the arguments. An
 * inactivity timeout lives in the shared AppConfig handler and runnable: onCreateView starts it,
 * onResume re-posts it, and onStop, the back key and the restart button cancel it; when it fires
 * it shows the start page.
 */
package app.par;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valneren.immdlibpar.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Lifecycle order matters here: onCreate fills the argument fields that onCreateView displays, and
 * onResume uses the timeout handler that onCreateView creates through scheduleTimeout.
 */
public class FvResultFragment extends BaseFragment {

	TextView resultText;
	TextView natText;
	TextView dobText;
	TextView enquiryDateText;
	ImageButton restartButton;
	private TextView subtitleText, passportNoText, natLabel, dobLabel, resultLabel;;
	String resultMessage;
	String passportNo;
	String nationality;
	String dateOfBirth;
	/**
	 * Epoch milliseconds. A value of 0, which is also what getLong returns when the argument is
	 * absent, makes formatResult show resultMessage instead of a date.
	 */
	long expiryDate;
	/**
	 * Epoch milliseconds. Outside PROTOTYPE this value replaces the timestamp passed to
	 * formatResult and formatEnquiryDate.
	 */
	long enquiryDate;
	/**
	 * Set in onStop and checked in onResume, so a fragment that was stopped and then shown again
	 * goes to the start page.
	 */
	boolean isPaused=false;
	View rootView;
	/**
	 * Returns the result label followed by the expiry date in the language's format, or
	 * resultMessage when the expiry is 0, or the expired text when the enquiry day is after the
	 * expiry day. Any exception leaves the text built so far, which may still be empty.
	 */
	private String formatResult(long timeStamp)
	{
		SimpleDateFormat sdfTW = new SimpleDateFormat("yyyy年M月d日", Locale.TRADITIONAL_CHINESE);
		SimpleDateFormat sdfCN = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA);
		SimpleDateFormat sdfEN = new SimpleDateFormat("dd MMM yyyy", Locale.US);
		SimpleDateFormat sdfResultDateEN = new SimpleDateFormat(
                "yyyyMMdd", Locale.US);
		String formatted = "";
		try {
            Date dEnquiryDate = new SimpleDateFormat(
                    "dd-MM-yyyy", Locale.ENGLISH).parse("20-02-2019");
			long lExpiryDate;
			// In PROTOTYPE the expiry is the fixed parsed date and the caller's timestamp is kept.
			// Otherwise both values come from the arguments read in onCreate.
			if(AppConfig.environment == ParUtils.Environment.PROTOTYPE){
				lExpiryDate = dEnquiryDate.getTime();
			} else {
				timeStamp = enquiryDate;
				lExpiryDate = expiryDate;
			}
			// The language setting is read again for each test. Values 1 and 2 use the
			// Chinese-locale pattern, 0 uses the US pattern, and any other value falls back to the
			// setting-1 format.
			if(ParUtils.readLanguageSetting(getActivity(), AppConfig.prefs) == 1){
				formatted = requireContext().getString(R.string.par_lblFVResult)+sdfTW.format(lExpiryDate);
			} else if(ParUtils.readLanguageSetting(getActivity(), AppConfig.prefs) == 2){
				formatted = requireContext().getString(R.string.par_lblFVResult)+sdfCN.format(lExpiryDate);
			} else if(ParUtils.readLanguageSetting(getActivity(), AppConfig.prefs) == 0){
				formatted = requireContext().getString(R.string.par_lblFVResult)+sdfEN.format(lExpiryDate);
			} else {
				formatted = requireContext().getString(R.string.par_lblFVResult)+sdfTW.format(lExpiryDate);
			}
			// Both days are rendered as yyyyMMdd, so comparing the strings orders them by date.
			// For example, "20190221" compared with "20190220" is greater, which gives the expired
			// text, while the same day is not greater and keeps the expiry line.
			String enquiry_date = sdfResultDateEN.format(timeStamp);
			String expiry_date = sdfResultDateEN.format(lExpiryDate);
			// The zero check comes first, so a missing expiry never reaches the date comparison,
			// even though 0 still formats as an epoch date above.
			if(lExpiryDate == 0)
				formatted = resultMessage;
			else if(enquiry_date.compareTo(expiry_date) > 0 )
				formatted = requireContext().getString(R.string.par_FV_REGISTRATION_EXPIRED);
		} catch (ParseException e) {
			e.printStackTrace();
			Log.e("formatResult", "Exception", e);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("formatResult", "Exception", e);
		}
		return formatted;
	}
	
	/**
	 * Outside PROTOTYPE this returns the dateOfBirth argument unchanged, which is null if the
	 * argument was absent. In PROTOTYPE it reformats a fixed dd-MM-yyyy date as "dd MMM yyyy".
	 */
	private String formatDob()
	{
  	  	String formatted = "20-03-2001";
  	  	String formattedDob = "20-03-2001";
		SimpleDateFormat sdfDobTW = new SimpleDateFormat(
                "dd MMM yyyy", Locale.ENGLISH);
		SimpleDateFormat sdfDobCN = new SimpleDateFormat(
                "dd MMM yyyy", Locale.ENGLISH);
		SimpleDateFormat sdfDobEN = new SimpleDateFormat(
                "dd MMM yyyy", Locale.ENGLISH);
		try {
			// The three formatters share one pattern and one locale, so every language branch
			// produces the same text.
			if (AppConfig.environment == ParUtils.Environment.PROTOTYPE) {
				SimpleDateFormat dateFormatDob = new SimpleDateFormat(
                        "dd-MM-yyyy", Locale.ENGLISH);
                Date dobDate = dateFormatDob.parse(formattedDob);
                if (ParUtils.readLanguageSetting(getActivity(), AppConfig.prefs) == 1) {
					formatted = sdfDobTW.format(dobDate);
				} else if (ParUtils.readLanguageSetting(getActivity(), AppConfig.prefs) == 2) {
					formatted = sdfDobCN.format(dobDate);
				} else if (ParUtils.readLanguageSetting(getActivity(), AppConfig.prefs) == 0) {
					formatted = sdfDobEN.format(dobDate);
				} else {
					formatted = sdfDobTW.format(dobDate);
				}
			} else {
				formatted =  dateOfBirth;
			}
		} catch (ParseException e) {
			e.printStackTrace();
			Log.e("formatDOB", "Exception", e);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("formatDOB", "Exception", e);
		}
		return formatted;
	}
	
	/**
	 * Builds the enquiry line from the two enquiry labels and a date-time chosen by language and
	 * by hour of day. The English fallback assigned before the try is the result if anything
	 * inside it throws.
	 */
	private String formatEnquiryDate(long timeStamp)
	{
		String formatted;
		SimpleDateFormat sdfTime = new SimpleDateFormat(
                "yyyy年M月d日 (EEEE) 上午h:mm", Locale.CHINA);
		SimpleDateFormat sdfTimeZero = new SimpleDateFormat(
                "yyyy年M月d日 (EEEE) 中午h:mm", Locale.CHINA);
		SimpleDateFormat sdfTimeMidnight = new SimpleDateFormat(
                "yyyy年M月d日 (EEEE) 午夜h:mm", Locale.CHINA);
		SimpleDateFormat sdfTimeTwelve = new SimpleDateFormat(
                "yyyy年M月d日 (EEEE) 下午h:mm", Locale.CHINA);
		SimpleDateFormat sdfTimeTW = new SimpleDateFormat(
                "yyyy年M月d日 (EEEE) 上午h:mm", Locale.CHINA);
		SimpleDateFormat sdfTimeZeroTW = new SimpleDateFormat(
                "yyyy年M月d日 (EEEE) 中午h:mm", Locale.CHINA);
		SimpleDateFormat sdfTimeMidnightTW = new SimpleDateFormat(
                "yyyy年M月d日 (EEEE) 午夜h:mm", Locale.CHINA);
		SimpleDateFormat sdfTimeTwelveTW = new SimpleDateFormat(
                "yyyy年M月d日 (EEEE) 下午h:mm", Locale.CHINA);
		SimpleDateFormat sdfTimeEN = new SimpleDateFormat(
                "dd MMM yyyy (EEE) h:mm a ", Locale.US);
		SimpleDateFormat sdfTimeZeroEN = new SimpleDateFormat(
                "dd MMM yyyy (EEE) h:mm ", Locale.US);
		SimpleDateFormat sdfTimeMidnightEN = new SimpleDateFormat(
                "dd MMM yyyy (EEE) h:mm ", Locale.US);
		long enquiryParseDate = timeStamp;
		
		// Outside PROTOTYPE the enquiryDate argument is used and the caller's timestamp is
		// ignored.
		if (AppConfig.environment == ParUtils.Environment.PROTOTYPE ) {
			enquiryParseDate = timeStamp; 
		} else {
			enquiryParseDate = enquiryDate;
		}
		formatted = requireContext().getString(
                R.string.par_lblEnquiryDateTime_1)
				+ sdfTimeEN.format(enquiryParseDate)
				+ requireContext().getString(
				R.string.par_lblEnquiryDateTime_2);
		
		try {
			 Calendar cal = Calendar.getInstance();
			 cal.setTimeInMillis(enquiryParseDate);
	        // HOUR_OF_DAY is 0 to 23 in the default time zone. The pattern letter h prints 12 for
	        // both hour 0 and hour 12, which is why those two hours get their own patterns.
	        int hours = cal.get(Calendar.HOUR_OF_DAY);
	        new StringBuilder().append("lEnquiryDate: ").append(enquiryParseDate);
	        new StringBuilder().append("hours: ").append(hours);
	        
			// For settings 1 and 2, and for unknown values, both labels come first and the date
			// follows. The Chinese patterns differ only in the fixed word placed before h:mm,
			// chosen for hour 0, hour 12, hours 1 to 11, or hours 13 to 23.
			if (ParUtils.readLanguageSetting(getActivity(), AppConfig.prefs) == 1
					&& (hours == 0)) {

				formatted = requireContext()
						.getString(R.string.par_lblEnquiryDateTime_1)
						+ requireContext().getString(R.string.par_lblEnquiryDateTime_2) + sdfTimeMidnight.format(enquiryParseDate);

			} else if (ParUtils.readLanguageSetting(getActivity(), AppConfig.prefs) == 1
					&& (hours == 12)) {

				formatted = requireContext()
						.getString(R.string.par_lblEnquiryDateTime_1)
						+ requireContext().getString(R.string.par_lblEnquiryDateTime_2) + sdfTimeZero.format(enquiryParseDate);

			} else if (ParUtils.readLanguageSetting(getActivity(), AppConfig.prefs) == 1
					&& (hours > 0 && hours < 12)) {

				formatted = requireContext()
						.getString(R.string.par_lblEnquiryDateTime_1)
						+ requireContext().getString(R.string.par_lblEnquiryDateTime_2) + sdfTime.format(enquiryParseDate);

			} else if (ParUtils.readLanguageSetting(getActivity(), AppConfig.prefs) == 1) {

				formatted = requireContext()
						.getString(R.string.par_lblEnquiryDateTime_1)
						+ requireContext().getString(R.string.par_lblEnquiryDateTime_2) + sdfTimeTwelve.format(enquiryParseDate);

			} else if (ParUtils.readLanguageSetting(getActivity(), AppConfig.prefs) == 2
					&& (hours == 0)) {

				formatted = requireContext()
						.getString(R.string.par_lblEnquiryDateTime_1)
						+ requireContext().getString(R.string.par_lblEnquiryDateTime_2) + sdfTimeMidnightTW.format(enquiryParseDate);

			} else if (ParUtils.readLanguageSetting(getActivity(), AppConfig.prefs) == 2
					&& (hours == 12)) {

				formatted = requireContext()
						.getString(R.string.par_lblEnquiryDateTime_1)
						+ requireContext().getString(R.string.par_lblEnquiryDateTime_2)+ sdfTimeZeroTW.format(enquiryParseDate);

			} else if (ParUtils.readLanguageSetting(getActivity(), AppConfig.prefs) == 2
					&& (hours > 0 && hours < 12)) {

				formatted = requireContext()
						.getString(R.string.par_lblEnquiryDateTime_1)
						+ requireContext().getString(R.string.par_lblEnquiryDateTime_2) + sdfTimeTW.format(enquiryParseDate);

			} else if (ParUtils.readLanguageSetting(getActivity(), AppConfig.prefs) == 2) {

				formatted = requireContext()
						.getString(R.string.par_lblEnquiryDateTime_1)
						+ requireContext().getString(R.string.par_lblEnquiryDateTime_2) + sdfTimeTwelveTW.format(enquiryParseDate);

			}  else if (ParUtils.readLanguageSetting(getActivity(), AppConfig.prefs) == 0) {
				// In English the date sits between the two labels. At 00:30 the result is "… 12:30
				// midnight " and at 12:05 it is "… 12:05 noon ". Other hours keep the AM/PM
				// marker, so 13:05 gives "1:05 PM ".
				if (hours==0) {
					formatted = requireContext()
							.getString(R.string.par_lblEnquiryDateTime_1)+ sdfTimeMidnightEN.format(enquiryParseDate)+"midnight "+requireContext().getString(R.string.par_lblEnquiryDateTime_2);
				} else if (hours == 12) {
					formatted = requireContext()
							.getString(R.string.par_lblEnquiryDateTime_1)+ sdfTimeZeroEN.format(enquiryParseDate)+"noon "+requireContext().getString(R.string.par_lblEnquiryDateTime_2);
				} else {
					formatted = requireContext()
							.getString(R.string.par_lblEnquiryDateTime_1)+ sdfTimeEN.format(enquiryParseDate)+requireContext().getString(R.string.par_lblEnquiryDateTime_2);
				}

			} else {

				// An unrecognised language setting produces the same output as setting 1.
				if (hours  == 0) {

					formatted = requireContext().getString(R.string.par_lblEnquiryDateTime_1) + requireContext().getString(R.string.par_lblEnquiryDateTime_2) + sdfTimeMidnight.format(enquiryParseDate);

				} else if (hours == 12) {

					formatted = requireContext().getString((R.string.par_lblEnquiryDateTime_1)) + requireContext().getString(R.string.par_lblEnquiryDateTime_2) + sdfTimeZero.format(enquiryParseDate);

				} else if (hours > 0 && hours < 12 ) {

					formatted = requireContext().getString((R.string.par_lblEnquiryDateTime_1)) + requireContext().getString(R.string.par_lblEnquiryDateTime_2) + sdfTime.format(enquiryParseDate);

				}else {

					formatted = requireContext().getString(R.string.par_lblEnquiryDateTime_1) + requireContext().getString(R.string.par_lblEnquiryDateTime_2) + sdfTimeTwelve.format(enquiryParseDate);

				}

			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("formatEnquiryDate", "Exception", e);
		}
		return formatted;
	}

	/**
	 * Replaces the shared handler and runnable in AppConfig. Every later removeCallbacks call, in
	 * this fragment or elsewhere, targets this runnable.
	 */
	private void scheduleTimeout() {
		// Start the page timeout; when it fires the restart page is shown.
		AppConfig.timeoutHandler = new Handler();
		AppConfig.timeoutRunnable = new Runnable() {
			public void run() {
				try {
					// The timedOut flag and the message are set before the page switch so the
					// start page can read them.
					AppConfig.timedOut = true;
					AppConfig.timeoutMessage = requireContext().getString(
							R.string.par_FVResult_TIMEOUT_ALERT);
					replaceFragment(AppConfig.serviceApi.newStartPageFragment());
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		};
		// The delay is timeoutSeconds converted to milliseconds. onResume removes and re-posts
		// this same runnable, so only one posting is pending.
		AppConfig.timeoutHandler.postDelayed(AppConfig.timeoutRunnable,
				AppConfig.timeoutSeconds * 1000);
	}
	
	/**
	 * Needs rootView inflated and the arguments read in onCreate before it runs. The background colour
	 * string must be parseable by Color.parseColor or the call throws before any text is filled.
	 */
	private void populateViews()
	{
		// The static rootLayout is kept so that onDestroyView can clear its background later.
		AppConfig.rootLayout = (LinearLayout)rootView.findViewById(R.id.RootView);
		AppConfig.backgroundColor = ParUtils.getStoredBackgroundColor(requireContext());
		AppConfig.rootLayout.setBackgroundColor(Color.parseColor(AppConfig.backgroundColor));
		// applyTextColor looks up its own views, so it can run before the view fields below are
		// assigned.
		applyTextColor(AppConfig.textColor);
		restartButton = (ImageButton)rootView.findViewById(R.id.FV_Result_Btn_ReStart);
		natText = (TextView)rootView.findViewById(R.id.id_txtViewFvRegNAT);
		dobText = (TextView)rootView.findViewById(R.id.id_txtViewFvRegDOB);
		resultText = (TextView)rootView.findViewById(R.id.id_txtViewFvRegResult);
		enquiryDateText = (TextView)rootView.findViewById(R.id.id_txtViewEnquiryDateTime);

		TextView tv = (TextView)rootView.findViewById(R.id.id_txtViewFvResultPassNo);

		// The passport line uses the argument outside PROTOTYPE and a fixed number inside it.
		if(AppConfig.environment != ParUtils.Environment.PROTOTYPE)
			tv.setText(requireContext().getString(R.string.par_lblEnquiryPassNo) + passportNo);
		else
			tv.setText(requireContext().getString(R.string.par_lblEnquiryPassNo) + "A12345678");
			
		natText.setText(nationality);

		try
		{
			// Retrieve the current system time
			long lCurrTimeStamp = System.currentTimeMillis();
			new StringBuilder().append("lCurrTimeStamp: ").append(lCurrTimeStamp);
			
			// The same current time is passed to both formatters, but it only matters in
			// PROTOTYPE. Otherwise each formatter switches to the enquiryDate argument.
			String formattedResult  = formatResult(lCurrTimeStamp);
			String formattedDob = formatDob();
			String formattedEnquiryDate = formatEnquiryDate(lCurrTimeStamp);
			enquiryDateText.setText(formattedEnquiryDate);
			dobText.setText(formattedDob);
			resultText.setText(formattedResult);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			Log.e("formatDisplay", "Exception", e);
		}
	}

	/*
	 * apply color scheme to text
	 */
	private void applyTextColor(String colorScheme){
		// Colours each label and value on the page with one parsed colour. An unparsable colour
		// string or a missing view throws, and the catch logs it, so the views after the failing
		// one keep their layout colour.
		try {			
			subtitleText = (TextView) rootView.findViewById(R.id.fvResult_txtView_Sub_Title);
			enquiryDateText = (TextView) rootView.findViewById(R.id.id_txtViewEnquiryDateTime);
			passportNoText = (TextView) rootView.findViewById(R.id.id_txtViewFvResultPassNo);
			natLabel = (TextView) rootView.findViewById(R.id.lbl_txtViewFvRegNAT);
			natText = (TextView) rootView.findViewById(R.id.id_txtViewFvRegNAT);
			dobLabel = (TextView) rootView.findViewById(R.id.lbl_txtViewFvRegDOB);
			dobText = (TextView) rootView.findViewById(R.id.id_txtViewFvRegDOB);
			resultLabel = (TextView) rootView.findViewById(R.id.lbl_txtViewFvRegResult);
			resultText = (TextView) rootView.findViewById(R.id.id_txtViewFvRegResult);

			restartButton = (ImageButton)rootView.findViewById(R.id.FV_Result_Btn_ReStart);

			subtitleText.setTextColor(Color.parseColor(colorScheme));
			enquiryDateText.setTextColor(Color.parseColor(colorScheme));
			passportNoText.setTextColor(Color.parseColor(colorScheme));
			natLabel.setTextColor(Color.parseColor(colorScheme));
			natText.setTextColor(Color.parseColor(colorScheme));
			dobLabel.setTextColor(Color.parseColor(colorScheme));
			dobText.setTextColor(Color.parseColor(colorScheme));
			resultLabel.setTextColor(Color.parseColor(colorScheme));
			resultText.setTextColor(Color.parseColor(colorScheme));


		} catch(Exception ex){
			ParUtils.logError("DDD", ex.getMessage());
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// currentPage is shared state that records this page as the one being shown.
		AppConfig.currentPage = ParUtils.PageId.FVResult;
		try {
			// The hit-count request is sent only when online. The log line after the if runs in
			// both cases, and any exception here does not stop the timeout and key setup below.
			if (AppConfig.serviceApi.isOnline() == true) {				
				String strURL = requireContext().getString(
						R.string.par_OT_PAR_FVRESULT_HIT_COUNT_URL);
				// Substitutes the placeholder in the resource URL before the task runs.
				strURL = strURL.replace("@DOMAIN@", "service.example");

				HitCountTask task = new HitCountTask(requireContext());
				task.execute(strURL);

			}
			ParUtils.logInfo("HITCOUNT", "FVRESULT_HIT_COUNT");
		} catch (Exception ex) {

			ex.printStackTrace();
			
		}
		
		// After a stop the page is replaced by the start page. The code below still runs, so the
		// timeout is re-posted and the key listener is set.
		if(isPaused) {
			replaceFragment(AppConfig.serviceApi.newStartPageFragment());
		}
		// Re-posts the same runnable on resume, removing any pending posting first so that it
		// does not run twice.
		AppConfig.timeoutHandler.removeCallbacks(AppConfig.timeoutRunnable);
		AppConfig.timeoutHandler.postDelayed(AppConfig.timeoutRunnable,
				AppConfig.timeoutSeconds * 1000);
		// The root view must be focusable and focused to receive key events for the listener.
		requireView().setFocusableInTouchMode(true);
		requireView().requestFocus();
		requireView().setOnKeyListener( new View.OnKeyListener()
					{
				        @Override
				        public boolean onKey( View v, int keyCode, KeyEvent event )
				        {
				            // Only the back key's ACTION_UP is handled, so one press acts once.
				            // The timeout is cancelled first so it cannot fire after the page
				            // switch.
				            if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
				    			{
				    			
									AppConfig.timeoutHandler.removeCallbacks(AppConfig.timeoutRunnable);
									if(AppConfig.environment==ParUtils.Environment.PROTOTYPE){
										goBack();
									} else {
										// inputMode 1 goes to the return page; any other value
										// goes to the restart page.
										if(AppConfig.inputMode == 1){
											replaceFragment(AppConfig.serviceApi.newManualInputFragment());
										} else {
											replaceFragment(AppConfig.serviceApi.newStartPageFragment());	
										}
									}
				    		
				    			// Returning true consumes the back release. Other keys and the
				    			// ACTION_DOWN of back return false and pass on.
				    			return true;
				        }
				            return false;
				}});
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stops the timeout from firing while the page is not visible. onResume re-posts it.
		AppConfig.timeoutHandler.removeCallbacks(AppConfig.timeoutRunnable);
		isPaused = true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each new instance starts as not paused, so the first onResume does not go to the start
		// page.
		isPaused = false;
		// Without arguments all the fields stay null or 0, and formatResult then returns
		// resultMessage, which is null.
		if(getArguments() != null) {
			Bundle args = getArguments();
			passportNo = args.getString("FV_RESULT_PASSPORT_NO");
			nationality = args.getString("FV_RESULT_NAT");
			dateOfBirth = args.getString("FV_RESULT_DOB");
			resultMessage = args.getString("FV_RESULT_RESULT");
			enquiryDate = args.getLong("FV_RESULT_ENQUIRY_DATE");
			expiryDate = args.getLong("FV_RESULT_EXPIRY_DATE");
		}
		ParUtils.hideKeyboard(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false; the container only supplies layout parameters, and the fragment
		// framework adds the view.
		rootView = inflater.inflate(R.layout.par_fv_result, container, false);
		try {
			populateViews();

			// Finds the same views again after populateViews, so the click listener below has its
			// button even if populateViews returned early after a caught exception.
			restartButton = (ImageButton)rootView.findViewById(R.id.FV_Result_Btn_ReStart);
			natText = (TextView)rootView.findViewById(R.id.id_txtViewFvRegNAT);
			dobText = (TextView)rootView.findViewById(R.id.id_txtViewFvRegDOB);
			resultText = (TextView)rootView.findViewById(R.id.id_txtViewFvRegResult);
			enquiryDateText = (TextView)rootView.findViewById(R.id.id_txtViewEnquiryDateTime);

			// Sets one of the three restart images on the button to match the current language.
			ParUtils.setLanguageIcon(getActivity(), restartButton, R.drawable.par_btn_restart_eng, R.drawable.par_btn_restart_tc, R.drawable.par_btn_restart_sc);
	
			restartButton.setOnClickListener( new View.OnClickListener()
			{
				@Override
				public void onClick(View v) {
					AppConfig.timeoutHandler.removeCallbacks(AppConfig.timeoutRunnable);
					// The timeout is cancelled first. On a device without a camera, the click only
					// cancels the timeout and the page stays.
					if (ParUtils.hasCamera(getActivity())) {
						replaceFragment(AppConfig.serviceApi.newStartPageFragment());
					}
				}
			});
			
			/**
			 * Start the page timeout starting from this page
			 */
			scheduleTimeout();
		
		} catch (Exception e) {

			e.printStackTrace();
			// An exception anywhere in the try also skips scheduleTimeout, but rootView is still
			// returned.
			ParUtils.logError("PAR", e.getMessage());
		}
		
		return rootView;
	}

	@Override
	public void onDestroyView() 
	{
		super.onDestroyView();
		
		// Reclaim memory
		AppConfig.rootLayout.setBackgroundDrawable(null);
		// These calls only request a collection. They run after the shared root layout's
		// background is cleared, so the drawable is no longer referenced through it.
		System.gc();
		Runtime.getRuntime().gc();
	}
}

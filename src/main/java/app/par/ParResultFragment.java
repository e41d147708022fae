/*
 * Shows one lookup result: passport number, nationality, slip number, a result or expiry line and
 * an enquiry date and time, with the texts chosen by the stored language setting and dates shown
 * in Hong Kong time. onCreate copies the values from the fragment arguments. onCreateView inflates
 * the layout, fills it through populateViews, wires the restart button and arms an inactivity
 * timeout with startTimeout. onResume re-arms that timeout and onStop cancels it, and both use the
 * handler and runnable kept in static AppState fields. onStop also sets paused, so the next
 * onResume leaves this screen instead of showing the old result again.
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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;

public class ParResultFragment extends BaseFragment
implements JsonResultListener<String>{
	TextView resultView;

	TextView slipNumberView;

	TextView natView;

	TextView enquiryDateView;

	ImageButton restartButton;

	View rootView;

	private TextView subTitleView, resultLabelView, passNoView;
	private TextView natLabelView, slipLabelView;

	/**
	 * These fields are filled once in onCreate from the arguments. enquiryDate and expiryDate are
	 * epoch milliseconds and stay 0 when their argument is missing.
	 */
	String nationality;
	String passportNo;
	String slipNo;
	String parResult;
	long expiryDate;
	long enquiryDate;
	/**
	 * Set by onStop and read by onResume. It is reset in onCreate, so each new instance starts
	 * unpaused.
	 */
	boolean paused = false;


	
	/**
	 * Builds the enquiry line from the two label strings around a date. In builds other than
	 * prototype it ignores its argument and formats the stored enquiryDate.
	 */
	private String formatEnquiryDate(long lEnquiryDate) {
		SimpleDateFormat simpleDateFormatSChinese = new SimpleDateFormat("yyyy年M月d日 (EEEE) 上午h:mm", Locale.CHINA);
		simpleDateFormatSChinese.setTimeZone(TimeZone.getTimeZone("Asia/Hong_Kong"));
		SimpleDateFormat simpleDateFormatSChinese_noon = new SimpleDateFormat("yyyy年M月d日 (EEEE) 中午h:mm", Locale.CHINA);
		simpleDateFormatSChinese_noon.setTimeZone(TimeZone.getTimeZone("Asia/Hong_Kong"));
		SimpleDateFormat simpleDateFormatSChinese_afternoon = new SimpleDateFormat("yyyy年M月d日 (EEEE) 下午h:mm", Locale.CHINA);
		simpleDateFormatSChinese_afternoon.setTimeZone(TimeZone.getTimeZone("Asia/Hong_Kong"));
		SimpleDateFormat simpleDateFormatSChinese_midnight = new SimpleDateFormat("yyyy年M月d日 (EEEE) 午夜h:mm", Locale.CHINA);
		simpleDateFormatSChinese_midnight.setTimeZone(TimeZone.getTimeZone("Asia/Hong_Kong"));
		SimpleDateFormat simpleDateFormatTChinese_morning = new SimpleDateFormat("yyyy年M月d日 (EEEE) 上午h:mm", Locale.CHINA);
		simpleDateFormatTChinese_morning.setTimeZone(TimeZone.getTimeZone("Asia/Hong_Kong"));
		SimpleDateFormat simpleDateFormatTChinese_noon = new SimpleDateFormat("yyyy年M月d日 (EEEE) 中午h:mm", Locale.CHINA);
		simpleDateFormatTChinese_noon.setTimeZone(TimeZone.getTimeZone("Asia/Hong_Kong"));
		SimpleDateFormat simpleDateFormatTChinese_afternoon = new SimpleDateFormat("yyyy年M月d日 (EEEE) 下午h:mm", Locale.CHINA);
		simpleDateFormatTChinese_afternoon.setTimeZone(TimeZone.getTimeZone("Asia/Hong_Kong"));
		SimpleDateFormat simpleDateFormatTChinese_midnight = new SimpleDateFormat("yyyy年M月d日 (EEEE) 午夜h:mm", Locale.CHINA);
		simpleDateFormatTChinese_midnight.setTimeZone(TimeZone.getTimeZone("Asia/Hong_Kong"));
		SimpleDateFormat simpleDateFormatEnglish = new SimpleDateFormat("dd MMM yyyy (EEE) h:mm a ",Locale.US);
		simpleDateFormatEnglish.setTimeZone(TimeZone.getTimeZone("Asia/Hong_Kong"));
		SimpleDateFormat simpleDateFormatEnglish_noon = new SimpleDateFormat("dd MMM yyyy (EEE) h:mm ",Locale.US);
		simpleDateFormatEnglish_noon.setTimeZone(TimeZone.getTimeZone("Asia/Hong_Kong"));
		SimpleDateFormat simpleDateFormatEnglish_midnight = new SimpleDateFormat("dd MMM yyyy (EEE) h:mm ",Locale.US);
		simpleDateFormatEnglish_midnight.setTimeZone(TimeZone.getTimeZone("Asia/Hong_Kong"));
		
		// Here enquiryDate is still the long field; the String local with the same name is
		// declared only on the next line.
		if (AppState.environment != ParUtils.Environment.PROTOTYPE) {
			lEnquiryDate = enquiryDate;
		}
		// This English text is the fallback that is returned if anything in the try block throws
		// before a branch assigns a new value.
		String enquiryDate = requireContext().getString(R.string.par_lblEnquiryDateTime_1) + simpleDateFormatEnglish.format(lEnquiryDate) + requireContext().getString(R.string.par_lblEnquiryDateTime_2);
		try {
			// The hour is taken on the 24-hour clock in Hong Kong time, and it picks the day-part
			// word. With the h pattern, 00:15 formats as 午夜12:15, 12:30 as 中午12:30, 09:05 as
			// 上午9:05 and 13:05 as 下午1:05.
			Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Hong_Kong"));
			cal.setTimeInMillis(lEnquiryDate);
			int hours = cal.get(Calendar.HOUR_OF_DAY);
			
			// The setting is read once for each test: 1, 2 and 0 have their own branches, and any
			// other value falls through to the last branch, which formats the same way as setting
			// 1. In the Chinese branches both labels come before the date.
			if (ParUtils.readLanguageSetting(getActivity(), AppState.prefs) == 1) {
				if (hours==0) {
					enquiryDate = requireContext().getString(R.string.par_lblEnquiryDateTime_1) + requireContext().getString(R.string.par_lblEnquiryDateTime_2) + simpleDateFormatSChinese_midnight.format(lEnquiryDate);
				}
				else if (hours==12) {
					enquiryDate = requireContext().getString(R.string.par_lblEnquiryDateTime_1) + requireContext().getString(R.string.par_lblEnquiryDateTime_2) + simpleDateFormatSChinese_noon.format(lEnquiryDate);
				}
				else if (0<hours && hours<12) {
					enquiryDate = requireContext().getString(R.string.par_lblEnquiryDateTime_1) + requireContext().getString(R.string.par_lblEnquiryDateTime_2) + simpleDateFormatSChinese.format(lEnquiryDate);
				}
				else {
					enquiryDate = requireContext().getString(R.string.par_lblEnquiryDateTime_1) + requireContext().getString(R.string.par_lblEnquiryDateTime_2) + simpleDateFormatSChinese_afternoon.format(lEnquiryDate);
				}
			} else if (ParUtils.readLanguageSetting(getActivity(), AppState.prefs) == 2) {
				if (hours==0) {
					enquiryDate = requireContext().getString(R.string.par_lblEnquiryDateTime_1) + requireContext().getString(R.string.par_lblEnquiryDateTime_2) + simpleDateFormatTChinese_midnight.format(lEnquiryDate);
				}
				else if (hours==12) {
					enquiryDate = requireContext().getString(R.string.par_lblEnquiryDateTime_1) + requireContext().getString(R.string.par_lblEnquiryDateTime_2) + simpleDateFormatTChinese_noon.format(lEnquiryDate);
				}
				else if (0<hours && hours<12) {
					enquiryDate = requireContext().getString(R.string.par_lblEnquiryDateTime_1) + requireContext().getString(R.string.par_lblEnquiryDateTime_2) + simpleDateFormatTChinese_morning.format(lEnquiryDate);
				}
				else {
					enquiryDate = requireContext().getString(R.string.par_lblEnquiryDateTime_1) + requireContext().getString(R.string.par_lblEnquiryDateTime_2) + simpleDateFormatTChinese_afternoon.format(lEnquiryDate);
				}
			} else if (ParUtils.readLanguageSetting(getActivity(), AppState.prefs) == 0) {
				// For English, the midnight and noon formatters drop the "a" marker and append a
				// word instead. For example, 00:15 becomes "12:15 midnight" and 12:30 becomes
				// "12:30 noon", while 13:05 keeps "1:05 PM".
				if (hours==0) {
					enquiryDate = requireContext().getString(R.string.par_lblEnquiryDateTime_1) + simpleDateFormatEnglish_midnight.format(lEnquiryDate) + "midnight " + requireContext().getString(R.string.par_lblEnquiryDateTime_2);
				}
				else if (hours==12) {
					enquiryDate = requireContext().getString(R.string.par_lblEnquiryDateTime_1) + simpleDateFormatEnglish_noon.format(lEnquiryDate) + "noon " + requireContext().getString(R.string.par_lblEnquiryDateTime_2);
				}
				else {
					enquiryDate = requireContext().getString(R.string.par_lblEnquiryDateTime_1) + simpleDateFormatEnglish.format(lEnquiryDate) + requireContext().getString(R.string.par_lblEnquiryDateTime_2);
				}
			} else {
				if (hours==0) {
					enquiryDate = requireContext().getString(R.string.par_lblEnquiryDateTime_1) + requireContext().getString(R.string.par_lblEnquiryDateTime_2) + simpleDateFormatSChinese_midnight.format(lEnquiryDate);
				}
				else if (hours==12) {
					enquiryDate = requireContext().getString(R.string.par_lblEnquiryDateTime_1) + requireContext().getString(R.string.par_lblEnquiryDateTime_2) + simpleDateFormatSChinese_noon.format(lEnquiryDate);
				}
				else if (0<hours && hours<12) {
					enquiryDate = requireContext().getString(R.string.par_lblEnquiryDateTime_1) + requireContext().getString(R.string.par_lblEnquiryDateTime_2) + simpleDateFormatSChinese.format(lEnquiryDate);
				}
				else {
					enquiryDate = requireContext().getString(R.string.par_lblEnquiryDateTime_1) + requireContext().getString(R.string.par_lblEnquiryDateTime_2) + simpleDateFormatSChinese_afternoon.format(lEnquiryDate);
				}
			}
		}
		catch (Exception ppe) {
			ppe.printStackTrace();
			Log.e("formatEnquiryDate", "Exception", ppe);
		}
		return enquiryDate;
	}
	
	
	/**
	 * Returns the result label followed by the expiry date. It returns the raw parResult when the
	 * expiry is 0, and the expired message when the enquiry day is later than the expiry day.
	 */
	private String formatResult(long lCurrTimestamp) {
		SimpleDateFormat simpleDateFormatSChinese = new SimpleDateFormat("yyyy年M月d日", Locale.TRADITIONAL_CHINESE);
		simpleDateFormatSChinese.setTimeZone(TimeZone.getTimeZone("Asia/Hong_Kong"));

		SimpleDateFormat simpleDateFormatTChinese = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA);
		simpleDateFormatTChinese.setTimeZone(TimeZone.getTimeZone("Asia/Hong_Kong"));
		SimpleDateFormat simpleDateFormatEnglish = new SimpleDateFormat("dd MMM yyyy",Locale.US);
		simpleDateFormatEnglish.setTimeZone(TimeZone.getTimeZone("Asia/Hong_Kong"));
		
		SimpleDateFormat simpleDateFormatTemp = new SimpleDateFormat("yyyyMMdd",Locale.US);
		simpleDateFormatTemp.setTimeZone(TimeZone.getTimeZone("Asia/Hong_Kong"));
		String result = "";
		
		try{
			// Prototype builds compare against this fixed parsed date and use the caller's current
			// time. Other builds use the stored enquiry and expiry timestamps.
			String strDate = "20-02-2019";
			String strDatePattern = "dd-MM-yyyy";

			DateFormat simpleDateTimestampFormat = new SimpleDateFormat(strDatePattern, Locale.ENGLISH);
			Date date = simpleDateTimestampFormat.parse(strDate);

			long lExpiryTimestamp;
			// prototype builds compare against a fixed expiry date
			if (AppState.environment == ParUtils.Environment.PROTOTYPE) {
				lExpiryTimestamp = date.getTime();
			} else {
				lCurrTimestamp = enquiryDate;
				lExpiryTimestamp = expiryDate;
			}
			if (ParUtils.readLanguageSetting(getActivity(), AppState.prefs) == 1) {
				result = requireContext().getString(R.string.par_lblParResult) + simpleDateFormatSChinese.format(lExpiryTimestamp);
			} else if (ParUtils.readLanguageSetting(getActivity(), AppState.prefs) == 2) {
				result = requireContext().getString(R.string.par_lblParResult) + simpleDateFormatTChinese.format(lExpiryTimestamp);
			} else if (ParUtils.readLanguageSetting(getActivity(), AppState.prefs) == 0) {
				result = requireContext().getString(R.string.par_lblParResult) + simpleDateFormatEnglish.format(lExpiryTimestamp);
			} else {
				result = requireContext().getString(R.string.par_lblParResult) + simpleDateFormatSChinese.format(lExpiryTimestamp);
			}
			// Both days are turned into fixed-width yyyyMMdd digits, so comparing the strings
			// follows calendar order. For example, "20190221".compareTo("20190220") > 0 counts as
			// expired, while the same day does not.
			String CurrTimestampDay = simpleDateFormatTemp.format(lCurrTimestamp);
			String ExpiryTimestampDay = simpleDateFormatTemp.format(lExpiryTimestamp);

			// This check runs after the formatting, so an expiry of 0 replaces the label text with
			// parResult, which may be null if that argument was absent.
			if (lExpiryTimestamp == 0){
				result = parResult;
			}
			else if (CurrTimestampDay.compareTo(ExpiryTimestampDay) > 0){
				result = requireContext().getString(R.string.par_PAR_REGISTRATION_EXPIRED);

			}
		}
		catch (ParseException e)
		{
			e.printStackTrace();
			Log.e("formatResult", "Exception", e);
		}
		catch (Exception pe) {
			pe.printStackTrace();
			Log.e("formatResult", "Exception", pe);
		}
		return result;
	}
	
	/**
	 * Creates a Handler on the calling thread's looper and stores it and its runnable in AppState,
	 * so onResume, onStop, the back key and the restart button can cancel the same posting. The
	 * delay is given in milliseconds, so a timeoutSeconds of 30 posts after 30000 ms.
	 */
	private void startTimeout() {
		AppState.timeoutHandler = new Handler();
		AppState.timeoutRunnable = new Runnable()
		{
		      public void run() {
	        		try {
		        		  // The timeout flag and message are set before switching to the start
		        		  // page, so that screen can read them. Failures such as requireContext on
		        		  // a detached fragment are swallowed.
		        		  AppState.timedOut = true;
		        		AppState.timeoutMessage = requireContext().getString(R.string.par_PARResult_TIMEOUT_ALERT);
		                replaceFragment(AppState.serviceApi.newStartPageFragment());
	        		} catch (Exception e) {
	        			e.printStackTrace();
	        		}
		      }
		    };
		    AppState.timeoutHandler.postDelayed(AppState.timeoutRunnable, AppState.timeoutSeconds * 1000);
	}
	
	/**
	 * Runs inside onCreateView's try block. A colour string that Color.parseColor rejects throws
	 * here, and the rest of the setup is then skipped.
	 */
	private void populateViews() {
		AppState.rootLayout = (LinearLayout) rootView.findViewById(R.id.RootView);
		AppState.backgroundColor = ParUtils.getStoredBackgroundColor(requireContext());
		// The root layout is also kept in AppState, and onDestroyView clears its background.
		AppState.rootLayout.setBackgroundColor(Color.parseColor(AppState.backgroundColor));

		// applyTextColor finds its own views, because it runs before this method looks them up.
		applyTextColor(AppState.textColor);

		restartButton = (ImageButton) rootView.findViewById(R.id.PAR_Result_Btn_ReStart);

		natView = (TextView) rootView.findViewById(R.id.id_txtViewParRegNAT);

		slipNumberView = (TextView) rootView.findViewById(R.id.id_txtViewParRegSlipNumber);

		resultView = (TextView) rootView.findViewById(R.id.id_txtViewParRegResult);

		enquiryDateView = (TextView) rootView.findViewById(R.id.id_txtViewEnquiryDateTime);
		// This local shadows the passNoView field. Both branches below set the same text.
		TextView passNoView = (TextView) rootView.findViewById(R.id.id_txtViewParResultPassNo);

		if (AppState.environment != ParUtils.Environment.PROTOTYPE) {
			passNoView.setText(requireContext().getString(R.string.par_lblEnquiryPassNo) + passportNo);
		} else {
			passNoView.setText(requireContext().getString(R.string.par_lblEnquiryPassNo) + passportNo);
		}



		natView.setText(nationality);
		slipNumberView.setText(slipNo);
		
		try {
			// The current time only matters in prototype builds, because both formatters switch to
			// the stored timestamps otherwise.
			long lCurrTimestamp = System.currentTimeMillis();
			String parResultText = formatResult(lCurrTimestamp);
			String enquiryDateText = formatEnquiryDate(lCurrTimestamp);
			enquiryDateView.setText(enquiryDateText);
			resultView.setText(parResultText);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies one parsed colour to every label and value view. A missing view or a bad colour
	 * string stops the loop at that point, and the remaining views keep their layout colour.
	 */
	private void applyTextColor (String textColor) {
		try{
			subTitleView = (TextView) rootView.findViewById(R.id.parResult_txtView_Sub_Title);
			enquiryDateView = (TextView) rootView.findViewById(R.id.id_txtViewEnquiryDateTime);
			passNoView = (TextView) rootView.findViewById(R.id.id_txtViewParResultPassNo);
			natLabelView = (TextView) rootView.findViewById(R.id.lbl_ParRegNAT);
			natView = (TextView) rootView.findViewById(R.id.id_txtViewParRegNAT);
			slipLabelView = (TextView) rootView.findViewById(R.id.lbl_ParRegSlipNumber);
			slipNumberView = (TextView) rootView.findViewById(R.id.id_txtViewParRegSlipNumber);
			resultLabelView = (TextView) rootView.findViewById(R.id.lbl_ParRegResult);
			resultView = (TextView) rootView.findViewById(R.id.id_txtViewParRegResult);

			restartButton = (ImageButton) rootView.findViewById(R.id.PAR_Result_Btn_ReStart);

			subTitleView.setTextColor(Color.parseColor(textColor));
			enquiryDateView.setTextColor(Color.parseColor(textColor));
			passNoView.setTextColor(Color.parseColor(textColor));
			natLabelView.setTextColor(Color.parseColor(textColor));
			natView.setTextColor(Color.parseColor(textColor));
			slipLabelView.setTextColor(Color.parseColor(textColor));
			slipNumberView.setTextColor(Color.parseColor(textColor));
			resultLabelView.setTextColor(Color.parseColor(textColor));
			resultView.setTextColor(Color.parseColor(textColor));
		} catch (Exception ex) {
			String TAG = "DDD";
			ParUtils.logError(TAG, ex.getMessage());
		}
	}

	
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The hit-count request is sent only while online. The placeholder in the URL resource is
		// replaced first, and the info log is written whether or not the device is online.
		AppState.currentPage = ParUtils.PageId.PARResult;

		try {
			if (AppState.serviceApi.isOnline()) {
				String temp = requireContext().getString(R.string.par_OT_PAR_PARRESULT_HIT_COUNT_URL);
				String hitCountURL = temp.replace("@DOMAIN@", "hitcount.example");
				new HitCountTask(requireContext()).execute(hitCountURL);
			}
			ParUtils.logInfo("HITCOUNT", "PARRESULT_HIT_COUNT");
		}
		catch (Exception e) {

			e.printStackTrace();
		}
		
		// paused is true only after onStop. A fragment that comes back to the foreground therefore
		// moves to the scan-start or start page, and returning here skips re-arming the timeout
		// and the key listener.
		if (paused) {
			if (AppState.scanStartEnabled) {
				replaceFragment(AppState.serviceApi.newScanStartFragment());
			} else {
				replaceFragment(AppState.serviceApi.newStartPageFragment());
			}
			return;
		}
		// This re-posts the runnable with the full delay again, after removing any posting still
		// pending (startTimeout's, on first show). It expects startTimeout to have already run.
		AppState.timeoutHandler.removeCallbacks(AppState.timeoutRunnable);
		AppState.timeoutHandler.postDelayed(AppState.timeoutRunnable, AppState.timeoutSeconds * 1000);
    		  
		// The root view must be focusable and focused to receive the back key through its key
		// listener.
		this.requireView().setFocusableInTouchMode(true);
		this.requireView().requestFocus();
		this.requireView().setOnKeyListener( new View.OnKeyListener() {
			@Override
			public boolean onKey( View v, int keyCode, KeyEvent event )
			{
			    // The action is only taken on key release, so a single press acts once. The
			    // pending timeout is cancelled before navigating, and returning true consumes the
			    // key.
			    if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
			    {
		      		 AppState.timeoutHandler.removeCallbacks(AppState.timeoutRunnable);
			    	if (AppState.environment == ParUtils.Environment.PROTOTYPE) {
						goBack();
					}
			    	else if (AppState.inputMode == 1) {
	    				replaceFragment(AppState.serviceApi.newManualInputFragment());
					}
	    			else if (AppState.scanStartEnabled) {
	    				replaceFragment(AppState.serviceApi.newScanStartFragment());
					}
					else {
	    				replaceFragment(AppState.serviceApi.newStartPageFragment());
					}
			        
			        return true;
			    }

			    return false;
			}
		} );

		// When the active language differs from the detected one, this screen is rebuilt with the
		// same six values so that the strings and formats reload.
		if (!AppState.currentLanguage.equalsIgnoreCase(AppState.serviceApi.detectLanguage())) {
			replaceFragment(AppState.serviceApi.newParResultFragment(
					passportNo, nationality, slipNo, parResult,
                    enquiryDate, expiryDate));
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		
		// Cancelling here keeps the timeout from firing while this screen is hidden. Setting
		// paused makes the next onResume navigate away.
		AppState.timeoutHandler.removeCallbacks(AppState.timeoutRunnable);
		paused = true;
	}
	

	@Override
	public void onServiceReleaseComplete(JSONArray arg0) {
		try {
			ParUtils.logInfo("PAR", "onServiceReleaseComplete");
			// Clears the shared release task reference. The JSON argument is not used.
			AppState.releaseTask = null;
		}
		catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		}
	}
	


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		paused = false;

		// Without arguments, the strings stay null and the dates stay 0, and formatResult then
		// returns parResult.
		if (getArguments() != null) {
			Bundle args = getArguments();
			passportNo = args.getString("PAR_RESULT_PASSPORT_NO");
			nationality = args.getString("PAR_RESULT_NAT");
			slipNo = args.getString("PAR_RESULT_SLIP_NO");
			parResult = args.getString("PAR_RESULT_RESULT");
			enquiryDate = args.getLong("PAR_RESULT_ENQUIRY_DATE");
			expiryDate = args.getLong("PAR_RESULT_EXPIRY_DATE");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.par_result, container, false);

		
		String TAG = "PAR";
		try
		{

			
			populateViews();
			
			// These lookups find the same views that populateViews already found.
			restartButton = (ImageButton) rootView.findViewById(R.id.PAR_Result_Btn_ReStart);

			natView = (TextView) rootView.findViewById(R.id.id_txtViewParRegNAT);

			slipNumberView = (TextView) rootView.findViewById(R.id.id_txtViewParRegSlipNumber);

			resultView = (TextView) rootView.findViewById(R.id.id_txtViewParRegResult);

			enquiryDateView = (TextView) rootView.findViewById(R.id.id_txtViewEnquiryDateTime);

			ParUtils.setLanguageIcon(getActivity(),
					restartButton, 
					R.drawable.par_btn_restart_eng,
					R.drawable.par_btn_restart_tc,
					R.drawable.par_btn_restart_sc);

			restartButton.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View view)
				{
					// The timeout is cancelled on every click, but navigation happens only when
					// ParUtils.hasCamera returns true. Otherwise the screen stays as it is with no
					// timeout pending.
					AppState.timeoutHandler.removeCallbacks(AppState.timeoutRunnable);
					if( ParUtils.hasCamera(getActivity()) ) {
                        if (AppState.scanStartEnabled) {
                            replaceFragment(AppState.serviceApi.newScanStartFragment());
                        } else {
                            replaceFragment(AppState.serviceApi.newStartPageFragment());
                        }
					}
				}
			});

			ParUtils.hideKeyboard(getActivity());
            // The timeout is armed only if every earlier step in this try block succeeded.
            // onResume relies on the handler and runnable it stores.
            startTimeout();

		} 
		catch(Exception e) 
		{
			e.printStackTrace();
			ParUtils.logError(TAG, e.getMessage());
		} 
		return rootView;
		
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// This removes the background from the layout stored in AppState by populateViews.
		AppState.rootLayout.setBackgroundDrawable(null);

        // Both calls only request a collection, and the runtime may ignore them.
        System.gc();
        Runtime.getRuntime().gc();
	}

}

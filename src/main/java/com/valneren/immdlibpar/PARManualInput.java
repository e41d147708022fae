package com.valneren.immdlibpar;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The three callback interfaces are served by onCheckInResult, onParResult and onFvResult and by
 * the numbered showMessage and onRequestStart variants at the end. All of them share
 * progressDialog, alertBuilder and requestCancelled: each onRequestStart variant clears the flag
 * and shows the dialog, and each result handler closes the dialog in a finally block.
 */
public class PARManualInput extends ImmD_BaseClassActivity implements MessageCallback2<String>, ParCheckCallback<String>, FvCheckCallback<String> {
	// key variables
	View rootView;
	/**
	 * Display names for nationalitySpinner1, taken from ParGlobals.parNationalities in the current
	 * language. A placeholder first entry is added only when there is more than one nationality.
	 */
	List<String> nationalityList1;
	/**
	 * Same as nationalityList1, but built from ParGlobals.fvNationalities for the visitor
	 * section's nationalitySpinner2.
	 */
	List<String> nationalityList2;
	/**
	 * Years from minYear up to currentYear in ascending order, so the last index holds the current
	 * year, which resetForm selects.
	 */
	List<String> yearList;
	/**
	 * Initial month labels from populateMonthList. updateMonthOptions later rewrites the month
	 * spinner's contents through monthAdapter.
	 */
	List<String> monthList;
	/**
	 * Initial day labels, "--" plus "01" to "31". updateDayOptions rebuilds the day spinner's
	 * contents whenever the month or the year changes.
	 */
	List<String> dayList;
	ArrayAdapter<String> yearAdapter;
	/**
	 * monthAdapter and dayAdapter are cleared and refilled at run time. A position kept from
	 * before a refill can point past the new end, which is why updateMonthOptions clamps its
	 * selection to getCount() - 1.
	 */
	ArrayAdapter<String> monthAdapter;
	ArrayAdapter<String> dayAdapter;
	ArrayAdapter<String> nationalityAdapterHolder1;
	ArrayAdapter<String> nationalityAdapterHolder2;
	/**
	 * Indeterminate dialog shown by each onRequestStart variant. It is closed by its own Cancel
	 * button or in the finally block of every result handler.
	 */
	ProgressDialog progressDialog;

	/**
	 * True while the visitor section is active. Only setVisitorModeColors and
	 * setPreArrivalModeColors change it. The submit handler reads it to choose which fields to
	 * validate and whether to send requestType PRFN or PRFV.
	 */
	Boolean visitorMode = false;

	/**
	 * Records which check the latest submit started: PAR_BY_MANUALINPUT for the pre-arrival
	 * section, FV_BY_MANUALINPUT for the visitor section.
	 */
	private ParUtils.ScanMode checkMode = ParUtils.ScanMode.PAR_BY_MANUALINPUT;

	/**
	 * Counts token-related failures of the current PAR check. It is reset to 0 on submit, and
	 * again when it reaches ParGlobals.parMaxRetries and the screen gives up.
	 */
	private int parRetryCount = 0;
	/**
	 * Same counter for the visitor check, compared with ParGlobals.fvMaxRetries in onFvResult.
	 */
	private int fvRetryCount = 0;

	/**
	 * Today's date, captured once in b1. currentMonth is 1-based (January is 1). These three
	 * values bound the month and day spinners so that a date after today cannot be picked.
	 */
	int currentYear;
	int currentMonth;
	int currentDay;

	//for user interface
	AlertDialog.Builder alertBuilder;
	private TextView titleView;
	RadioGroup registrationTypeGroup;
	RadioButton preArrivalRadio;
	RadioButton eChannelRadio;
	Spinner nationalitySpinner1;
	EditText passportEdit1;
	/**
	 * The four slip-number parts, limited in b1 to 4, 7, 2 and 1 characters. Submit joins them as
	 * part1-part2-part3(part4).
	 */
	EditText slipPartEdit1;
	EditText slipPartEdit2;
	EditText slipPartEdit3;
	EditText slipPartEdit4;
	Spinner nationalitySpinner2;
	EditText passportEdit2;
	/**
	 * Date-of-birth spinners for the visitor section. Their items are two-digit strings, or
	 * three-letter month names in language modes other than 1 and 2. "--" or "---" means not
	 * chosen.
	 */
	Spinner daySpinner;
	Spinner monthSpinner;
	Spinner yearSpinner;
	ImageButton resetButton;
	ImageButton submitButton;
	TextView nationalityLabel1;
	TextView passportLabel1;
	TextView slipNumberLabel1;
	TextView nationalityLabel2;
	TextView passportLabel2;
	TextView dobLabel2;
	
	// values taken from the form on submit
	private String requestType;
	/**
	 * The fields from here to rrnPrefix are filled by the submit handler. onCheckInResult,
	 * onParResult and onFvResult read them again, so they hold the last submitted values while a
	 * request runs.
	 */
	private String nationality;
	private String passportNo;
	private String slipPart1;
	private String slipPart2;
	private String slipPart3;
	private String slipPart4;
	/**
	 * Slip number sent as rrn to requestParCheck. For example, parts AB12, 0000123, 45 and X give
	 * AB12-0000123-45(X).
	 */
	private String slipNoFormatted;	
	private String nationality2;
	private String passportNo2;
	/**
	 * Year, month and day strings joined with no separator. For example, 1985, 07 and 05 give
	 * 19850705; an unset day or month contributes 00.
	 */
	private String dobCombined;
	private String dobDay;
	private String dobMonth;
	private String dobYear;
	/**
	 * Prefix matched from the selected pre-arrival nationality. resetForm writes it into slip part
	 * one.
	 */
	private String rrnPrefix;
	
	// set when the user cancels a running request
	boolean requestCancelled = false;
	
	TextView startLabel;
	TextView endLabel;
    /**
     * First year offered. b1 sets it again before building yearList.
     */
    int minYear = 1900;

	/**
	 * Rebuilds monthAdapter behind a "--" or "---" placeholder. For the current year it offers
	 * only months up to currentMonth; for any other year it offers all twelve. It then restores
	 * the old position, clamped to the new last index. Example: in April of the current year the
	 * list becomes --, 01, 02, 03, 04 (count 5), so a previous selection at index 9 (09) becomes
	 * index 4 (04).
	 */
	private void updateMonthOptions(int selected, int selectedY) {
		if (selectedY == currentYear) {
			
			// Language modes 1 and 2 use two-digit month numbers with a "--" placeholder. Every
			// other mode uses three-letter names with "---", which monthToNumber later turns back
			// into digits.
			if (ParUtils.getLanguageMode(Y(),ParGlobals.languagePrefKey) == 1 || ParUtils.getLanguageMode(Y(),ParGlobals.languagePrefKey) == 2){
				// Each branch lists months from 01 through currentMonth, so position i is month i
				// and position 0 is the placeholder.
				if (currentMonth == 1) {
					monthAdapter.clear();
					monthAdapter.add("--");
					monthAdapter.add("01");
				} else if (currentMonth == 2) {
					monthAdapter.clear();
					monthAdapter.add("--");
					monthAdapter.add("01");
					monthAdapter.add("02");
				} else if (currentMonth == 3) {
					monthAdapter.clear();
					monthAdapter.add("--");
					monthAdapter.add("01");
					monthAdapter.add("02");
					monthAdapter.add("03");
				} else if (currentMonth == 4) {
					monthAdapter.clear();
					monthAdapter.add("--");
					monthAdapter.add("01");
					monthAdapter.add("02");
					monthAdapter.add("03");
					monthAdapter.add("04");
				} else if (currentMonth == 5) {
					monthAdapter.clear();
					monthAdapter.add("--");
					monthAdapter.add("01");
					monthAdapter.add("02");
					monthAdapter.add("03");
					monthAdapter.add("04");
					monthAdapter.add("05");
				} else if (currentMonth == 6) {
					monthAdapter.clear();
					monthAdapter.add("--");
					monthAdapter.add("01");
					monthAdapter.add("02");
					monthAdapter.add("03");
					monthAdapter.add("04");
					monthAdapter.add("05");
					monthAdapter.add("06");
				} else if (currentMonth == 7) {
					monthAdapter.clear();
					monthAdapter.add("--");
					monthAdapter.add("01");
					monthAdapter.add("02");
					monthAdapter.add("03");
					monthAdapter.add("04");
					monthAdapter.add("05");
					monthAdapter.add("06");
					monthAdapter.add("07");
				} else if (currentMonth == 8) {
					monthAdapter.clear();
					monthAdapter.add("--");
					monthAdapter.add("01");
					monthAdapter.add("02");
					monthAdapter.add("03");
					monthAdapter.add("04");
					monthAdapter.add("05");
					monthAdapter.add("06");
					monthAdapter.add("07");
					monthAdapter.add("08");
				} else if (currentMonth == 9) {
					monthAdapter.clear();
					monthAdapter.add("--");
					monthAdapter.add("01");
					monthAdapter.add("02");
					monthAdapter.add("03");
					monthAdapter.add("04");
					monthAdapter.add("05");
					monthAdapter.add("06");
					monthAdapter.add("07");
					monthAdapter.add("08");
					monthAdapter.add("09");
				} else if (currentMonth == 10) {
					monthAdapter.clear();
					monthAdapter.add("--");
					monthAdapter.add("01");
					monthAdapter.add("02");
					monthAdapter.add("03");
					monthAdapter.add("04");
					monthAdapter.add("05");
					monthAdapter.add("06");
					monthAdapter.add("07");
					monthAdapter.add("08");
					monthAdapter.add("09");
					monthAdapter.add("10");
				} else if (currentMonth == 11) {
					monthAdapter.clear();
					monthAdapter.add("--");
					monthAdapter.add("01");
					monthAdapter.add("02");
					monthAdapter.add("03");
					monthAdapter.add("04");
					monthAdapter.add("05");
					monthAdapter.add("06");
					monthAdapter.add("07");
					monthAdapter.add("08");
					monthAdapter.add("09");
					monthAdapter.add("10");
					monthAdapter.add("11");
				} else if (currentMonth == 12) {
					monthAdapter.clear();
					monthAdapter.add("--");
					monthAdapter.add("01");
					monthAdapter.add("02");
					monthAdapter.add("03");
					monthAdapter.add("04");
					monthAdapter.add("05");
					monthAdapter.add("06");
					monthAdapter.add("07");
					monthAdapter.add("08");
					monthAdapter.add("09");
					monthAdapter.add("10");
					monthAdapter.add("11");
					monthAdapter.add("12");
				}
			}
			else{
				if (currentMonth == 1) {
					monthAdapter.clear();
					monthAdapter.add("---");
					monthAdapter.add("JAN");
				} else if (currentMonth == 2) {
					monthAdapter.clear();
					monthAdapter.add("---");
					monthAdapter.add("JAN");
					monthAdapter.add("FEB");
				} else if (currentMonth == 3) {
					monthAdapter.clear();
					monthAdapter.add("---");
					monthAdapter.add("JAN");
					monthAdapter.add("FEB");
					monthAdapter.add("MAR");
				} else if (currentMonth == 4) {
					monthAdapter.clear();
					monthAdapter.add("---");
					monthAdapter.add("JAN");
					monthAdapter.add("FEB");
					monthAdapter.add("MAR");
					monthAdapter.add("APR");
				} else if (currentMonth == 5) {
					monthAdapter.clear();
					monthAdapter.add("---");
					monthAdapter.add("JAN");
					monthAdapter.add("FEB");
					monthAdapter.add("MAR");
					monthAdapter.add("APR");
					monthAdapter.add("MAY");
				} else if (currentMonth == 6) {
					monthAdapter.clear();
					monthAdapter.add("---");
					monthAdapter.add("JAN");
					monthAdapter.add("FEB");
					monthAdapter.add("MAR");
					monthAdapter.add("APR");
					monthAdapter.add("MAY");
					monthAdapter.add("JUN");
				} else if (currentMonth == 7) {
					monthAdapter.clear();
					monthAdapter.add("---");
					monthAdapter.add("JAN");
					monthAdapter.add("FEB");
					monthAdapter.add("MAR");
					monthAdapter.add("APR");
					monthAdapter.add("MAY");
					monthAdapter.add("JUN");
					monthAdapter.add("JUL");
				} else if (currentMonth == 8) {
					monthAdapter.clear();
					monthAdapter.add("---");
					monthAdapter.add("JAN");
					monthAdapter.add("FEB");
					monthAdapter.add("MAR");
					monthAdapter.add("APR");
					monthAdapter.add("MAY");
					monthAdapter.add("JUN");
					monthAdapter.add("JUL");
					monthAdapter.add("AUG");
				} else if (currentMonth == 9) {
					monthAdapter.clear();
					monthAdapter.add("---");
					monthAdapter.add("JAN");
					monthAdapter.add("FEB");
					monthAdapter.add("MAR");
					monthAdapter.add("APR");
					monthAdapter.add("MAY");
					monthAdapter.add("JUN");
					monthAdapter.add("JUL");
					monthAdapter.add("AUG");
					monthAdapter.add("SEP");
				} else if (currentMonth == 10) {
					monthAdapter.clear();
					monthAdapter.add("---");
					monthAdapter.add("JAN");
					monthAdapter.add("FEB");
					monthAdapter.add("MAR");
					monthAdapter.add("APR");
					monthAdapter.add("MAY");
					monthAdapter.add("JUN");
					monthAdapter.add("JUL");
					monthAdapter.add("AUG");
					monthAdapter.add("SEP");
					monthAdapter.add("OCT");
				} else if (currentMonth == 11) {
					monthAdapter.clear();
					monthAdapter.add("---");
					monthAdapter.add("JAN");
					monthAdapter.add("FEB");
					monthAdapter.add("MAR");
					monthAdapter.add("APR");
					monthAdapter.add("MAY");
					monthAdapter.add("JUN");
					monthAdapter.add("JUL");
					monthAdapter.add("AUG");
					monthAdapter.add("SEP");
					monthAdapter.add("OCT");
					monthAdapter.add("NOV");
				} else if (currentMonth == 12) {
					monthAdapter.clear();
					monthAdapter.add("---");
					monthAdapter.add("JAN");
					monthAdapter.add("FEB");
					monthAdapter.add("MAR");
					monthAdapter.add("APR");
					monthAdapter.add("MAY");
					monthAdapter.add("JUN");
					monthAdapter.add("JUL");
					monthAdapter.add("AUG");
					monthAdapter.add("SEP");
					monthAdapter.add("OCT");
					monthAdapter.add("NOV");
					monthAdapter.add("DEC");
				}
			}
		} else {
			// Any year other than the current one gets all twelve months.
			if (ParUtils.getLanguageMode(Y(),ParGlobals.languagePrefKey) == 1 || ParUtils.getLanguageMode(Y(),ParGlobals.languagePrefKey) == 2){
				monthAdapter.clear();
				monthAdapter.add("--");
				monthAdapter.add("01");
				monthAdapter.add("02");
				monthAdapter.add("03");
				monthAdapter.add("04");
				monthAdapter.add("05");
				monthAdapter.add("06");
				monthAdapter.add("07");
				monthAdapter.add("08");
				monthAdapter.add("09");
				monthAdapter.add("10");
				monthAdapter.add("11");
				monthAdapter.add("12");
			}
			else{
				monthAdapter.clear();
				monthAdapter.add("---");
				monthAdapter.add("JAN");
				monthAdapter.add("FEB");
				monthAdapter.add("MAR");
				monthAdapter.add("APR");
				monthAdapter.add("MAY");
				monthAdapter.add("JUN");
				monthAdapter.add("JUL");
				monthAdapter.add("AUG");
				monthAdapter.add("SEP");
				monthAdapter.add("OCT");
				monthAdapter.add("NOV");
				monthAdapter.add("DEC");
			}
		}
		
				
		// A month position kept from before can be past the end of a shorter current-year list. It
		// is clamped to the last available month rather than left invalid.
		if (selected > monthAdapter.getCount() - 1) {
			monthSpinner.setSelection(monthAdapter.getCount() - 1);
		} else {
			monthSpinner.setSelection(selected);
		}

	}

	/**
	 * Clears every input and points both nationality spinners at index 0. It selects the last
	 * (current) year and the month and day placeholders, then recomputes the slip prefix for index
	 * 0.
	 */
	private void resetForm() {

		nationalitySpinner1.setSelection(0);
		nationalitySpinner2.setSelection(0);
		passportEdit1.setText("");
		slipPartEdit1.setText("");
		slipPartEdit2.setText("");
		slipPartEdit3.setText("");
		slipPartEdit4.setText("");
		passportEdit2.setText("");
		yearSpinner.setSelection(yearAdapter.getCount() - 1);
		monthSpinner.setSelection(0);
		daySpinner.setSelection(0);


		// Spinner selection 0 was just set, so the lookup sees one of two things. Usually it is
		// the placeholder, which matches no name unless one is spelled the same, giving an empty
		// prefix. If only one nationality exists, no placeholder was added and that nationality's
		// prefix is used.
		rrnPrefix = lookupRrnPrefix();

		slipPartEdit1.setText(rrnPrefix);

	}

	/**
	 * Appends the initial month labels to monthList without clearing it, so it is meant to run
	 * once on the fresh list in b1. Modes 1, 2 and any unrecognised mode get numbers; mode 0 gets
	 * names. b1 calls updateMonthOptions right afterwards, and its labels (names for every mode
	 * except 1 and 2) replace these.
	 */
	private void populateMonthList(){
		
		if (ParUtils.getLanguageMode(Y(),ParGlobals.languagePrefKey) == 1){
			
			monthList.add("--");
			monthList.add("01");
			monthList.add("02");
			monthList.add("03");
			monthList.add("04");
			monthList.add("05");
			monthList.add("06");
			monthList.add("07");
			monthList.add("08");
			monthList.add("09");
			monthList.add("10");
			monthList.add("11");
			monthList.add("12");
			
		}
		else if (ParUtils.getLanguageMode(Y(),ParGlobals.languagePrefKey) == 2){
			
			monthList.add("--");
			monthList.add("01");
			monthList.add("02");
			monthList.add("03");
			monthList.add("04");
			monthList.add("05");
			monthList.add("06");
			monthList.add("07");
			monthList.add("08");
			monthList.add("09");
			monthList.add("10");
			monthList.add("11");
			monthList.add("12");
			
		}
		else if (ParUtils.getLanguageMode(Y(),ParGlobals.languagePrefKey) == 0){
			
			monthList.add("---");
			monthList.add("JAN");
			monthList.add("FEB");
			monthList.add("MAR");
			monthList.add("APR");
			monthList.add("MAY");
			monthList.add("JUN");
			monthList.add("JUL");
			monthList.add("AUG");
			monthList.add("SEP");
			monthList.add("OCT");
			monthList.add("NOV");
			monthList.add("DEC");
			
		}
		else{
			
			monthList.add("--");
			monthList.add("01");
			monthList.add("02");
			monthList.add("03");
			monthList.add("04");
			monthList.add("05");
			monthList.add("06");
			monthList.add("07");
			monthList.add("08");
			monthList.add("09");
			monthList.add("10");
			monthList.add("11");
			monthList.add("12");
			
		}
		
	}

	/**
	 * Turns a JSON value into display text. null becomes "", and so does any value whose text is
	 * exactly "null", which covers JSONObject.NULL as org.json prints it. Anything else is
	 * returned through toString, so a number 42 becomes "42".
	 */
	private String toSafeString(Object obj) {
		String result = "";
		if (obj != null) {
			String str = obj.toString();

			if (str.compareTo("null") != 0)
				result = str;
		}
		return result;
	}

	/**
	 * Asks the service for a new token. A fresh sessionId is made from the current time, and the
	 * check-in uuid takes the form android_<sessionId>_<millis>. onCheckInResult refuses any reply
	 * whose transaction id differs from this uuid. Exceptions are only logged, so a failure here
	 * shows no dialog.
	 */
	private void sendServiceCheckIn() {
		try {
			String key = ParUtils.getServiceCheckInUrl(Y());
			// The session id is reset on every check-in. It is embedded in the uuids built later
			// by requestParCheck and requestFvCheck.
			ParGlobals.sessionId = Long.toString(System.currentTimeMillis());
			long timestamp = System.currentTimeMillis();
			ParGlobals.checkInUuid = "android" + "_" + ParGlobals.sessionId + "_" + Long.toString(timestamp);
			ParUtils.logError("ServiceCheckInUUID", ParGlobals.checkInUuid);
			JSONObject accessChannelInfo = ParUtils.buildCheckInRequest("uuid", ParGlobals.checkInUuid, ParGlobals.checkInExtraKey, ParGlobals.checkInExtraValue);
			String accessChannelInfoStr = accessChannelInfo.toString();
			ServiceCheckInTask task = new ServiceCheckInTask(Y(), this);
			// ServiceCheckInTask receives the service URL first and the request JSON text second.
			String[] taskParams = { key, accessChannelInfoStr };
			//Web Service Call

			task.execute(taskParams);

		} catch (Exception e1) {
			e1.printStackTrace();
			ParUtils.logError("PAR", e1.getMessage());
		}
	}

	/**
	 * Shows errorMsg in an alert whose action only hides the keyboard. The user stays on the form
	 * to correct the input; validation failures use this path.
	 */
	private void showErrorAndRetry(String errorMsg) {
		Runnable clickAction = new Runnable(){
			@Override
			public void run() {
				try {
					ParUtils.hideKeyboard(Y());
				} catch (Exception e) {
					e.printStackTrace();
					ParUtils.logError("ZBar", e.getMessage());
				}
			}
		};
		ParUtils.showAlertWithAction(Y(), errorMsg, clickAction);
	}

	/**
	 * Shows errorMsg. When the user acts on the alert, it sets ParGlobals.exitState to 0 and
	 * replaces this screen with the exit fragment. Service and reply failures use this path.
	 */
	private void showErrorAndExit(String errorMsg) {
		Runnable clickAction = new Runnable(){
			@Override
			public void run() {
				try {
					// Exit
					ParGlobals.exitState = 0;
					replaceFragment(ParGlobals.app.createExitFragment());
				} catch (Exception e) {
					e.printStackTrace();
					ParUtils.logError("ZBar", e.getMessage());
				}
			}
		};
		ParUtils.showAlertWithAction(Y(), errorMsg, clickAction);
	}

	/**
	 * Colours the form for the visitor section. visitorMode is set first, so the mode changes even
	 * if a colour step throws. Colours are applied in layers: grey or black, then the theme colour
	 * on every label and radio, then half alpha on the pre-arrival labels and radio. withAlpha
	 * reads the current colour, so it has to come after the theme step.
	 */
	private void setVisitorModeColors() {
		visitorMode = true;
		
		try{
			preArrivalRadio.setTextColor(Color.GRAY);
			nationalityLabel1.setTextColor(Color.GRAY);
			passportEdit1.setTextColor(Color.GRAY);
			passportLabel1.setTextColor(Color.GRAY);
			passportEdit1.setTextColor(Color.GRAY);
			slipNumberLabel1.setTextColor(Color.GRAY);
			slipPartEdit1.setTextColor(Color.GRAY);
			slipPartEdit2.setTextColor(Color.GRAY);
			slipPartEdit3.setTextColor(Color.GRAY);
			startLabel.setTextColor(Color.GRAY);	  
			slipPartEdit4.setTextColor(Color.GRAY);
			endLabel.setTextColor(Color.GRAY);

	
			eChannelRadio.setTextColor(Color.BLACK);
			nationalityLabel2.setTextColor(Color.BLACK);
			passportLabel2.setTextColor(Color.BLACK);
			passportEdit2.setTextColor(Color.BLACK);
			dobLabel2.setTextColor(Color.BLACK);
	
			// Color.parseColor throws on a malformed ParGlobals.themeColor. The catch below then
			// logs and returns, which skips the spinner text colours.
			titleView.setTextColor(Color.parseColor(ParGlobals.themeColor));
			preArrivalRadio.setTextColor(Color.parseColor(ParGlobals.themeColor));
			nationalityLabel1.setTextColor(Color.parseColor(ParGlobals.themeColor));
			passportLabel1.setTextColor(Color.parseColor(ParGlobals.themeColor));
			slipNumberLabel1.setTextColor(Color.parseColor(ParGlobals.themeColor));

			eChannelRadio.setTextColor(Color.parseColor(ParGlobals.themeColor));
			nationalityLabel2.setTextColor(Color.parseColor(ParGlobals.themeColor));
			passportLabel2.setTextColor(Color.parseColor(ParGlobals.themeColor));
			dobLabel2.setTextColor(Color.parseColor(ParGlobals.themeColor));
			
			// dim the inactive pre-arrival section
			preArrivalRadio.setTextColor(preArrivalRadio.getTextColors().withAlpha(128));
			// Alpha 128 out of 255 draws the theme colour at about half opacity.
			nationalityLabel1.setTextColor(nationalityLabel1.getTextColors().withAlpha(128));
			passportLabel1.setTextColor(passportLabel1.getTextColors().withAlpha(128));
			slipNumberLabel1.setTextColor(slipNumberLabel1.getTextColors().withAlpha(128));
	
	
			// Looks the buttons up again by the same ids bindViews used.
			resetButton = (ImageButton) rootView.findViewById(R.id.PAR_ManualInput_Btn_Reset);
			submitButton = (ImageButton) rootView.findViewById(R.id.PAR_ManualInput_Btn_Submit);
		}
		catch (Exception e){
			e.printStackTrace();
			ParUtils.logError("Tag", e.getMessage());
			return;
		}

        // Each spinner text view is coloured in its own try. A view absent from the layout
        // (findViewById gives null) or a bad theme colour therefore skips only that one view. In
        // this section spinnerTarget1 turns grey and spinnerTarget2 to 5 take the theme colour.
        try{
            TextView text1 = (TextView) rootView.findViewById(R.id.spinnerTarget1);
            text1.setTextColor(Color.GRAY);
        }catch(Exception exception){}

        try{
            TextView text2 = (TextView) rootView.findViewById(R.id.spinnerTarget2);
            text2.setTextColor(Color.parseColor(ParGlobals.themeColor));
        }catch(Exception exception){}

        try{
            TextView text3 = (TextView) rootView.findViewById(R.id.spinnerTarget3);
            text3.setTextColor(Color.parseColor(ParGlobals.themeColor));
        }catch(Exception exception){}

		try {
			TextView text4 = (TextView) rootView.findViewById(R.id.spinnerTarget4);
			text4.setTextColor(Color.parseColor(ParGlobals.themeColor));
		} catch (Exception exception) {
		}

		try {
			TextView text5 = (TextView) rootView.findViewById(R.id.spinnerTarget5);
			text5.setTextColor(Color.parseColor(ParGlobals.themeColor));
		} catch (Exception exception) {
		}


	}

	/**
	 * Mirror of setVisitorModeColors for the pre-arrival section. visitorMode becomes false, the
	 * pre-arrival inputs turn black and the visitor passport field grey. After the theme step, the
	 * visitor labels and radio are drawn at half alpha.
	 */
	private void setPreArrivalModeColors() {
		visitorMode = false;
		
		try{
			preArrivalRadio.setTextColor(Color.BLACK);
			nationalityLabel1.setTextColor(Color.BLACK);
			passportEdit1.setTextColor(Color.BLACK);
			passportLabel1.setTextColor(Color.BLACK);
			passportEdit1.setTextColor(Color.BLACK);
			slipNumberLabel1.setTextColor(Color.BLACK);
			slipPartEdit1.setTextColor(Color.BLACK);
			slipPartEdit2.setTextColor(Color.BLACK);
			slipPartEdit3.setTextColor(Color.BLACK);
			startLabel.setTextColor(Color.BLACK);
			slipPartEdit4.setTextColor(Color.BLACK);
			endLabel.setTextColor(Color.BLACK);

	
			eChannelRadio.setTextColor(Color.GRAY);
	        nationalityLabel2.setTextColor(Color.GRAY);
	        passportLabel2.setTextColor(Color.GRAY);
            passportEdit2.setTextColor(Color.GRAY);
	        dobLabel2.setTextColor(Color.GRAY);

			titleView.setTextColor(Color.parseColor(ParGlobals.themeColor));
			preArrivalRadio.setTextColor(Color.parseColor(ParGlobals.themeColor));
			nationalityLabel1.setTextColor(Color.parseColor(ParGlobals.themeColor));
			passportLabel1.setTextColor(Color.parseColor(ParGlobals.themeColor));
			slipNumberLabel1.setTextColor(Color.parseColor(ParGlobals.themeColor));


			eChannelRadio.setTextColor(Color.parseColor(ParGlobals.themeColor));
			nationalityLabel2.setTextColor(Color.parseColor(ParGlobals.themeColor));
			passportLabel2.setTextColor(Color.parseColor(ParGlobals.themeColor));
			dobLabel2.setTextColor(Color.parseColor(ParGlobals.themeColor));
	
			// dim the inactive visitor section
			eChannelRadio.setTextColor(eChannelRadio.getTextColors().withAlpha(128));
			nationalityLabel2.setTextColor(nationalityLabel2.getTextColors().withAlpha(128));
			passportLabel2.setTextColor(passportLabel2.getTextColors().withAlpha(128));
			dobLabel2.setTextColor(dobLabel2.getTextColors().withAlpha(128));
	
	
			resetButton = (ImageButton) rootView.findViewById(R.id.PAR_ManualInput_Btn_Reset);
			submitButton = (ImageButton) rootView.findViewById(R.id.PAR_ManualInput_Btn_Submit);
		}
		catch (Exception e){
			e.printStackTrace();
			ParUtils.logError("TAG", e.getMessage());
			return;
		}

        // Here spinnerTarget1 takes the theme colour and spinnerTarget2 to 5 turn grey, the
        // reverse of setVisitorModeColors. Each lookup again has its own try.
        try{
            TextView text1 = (TextView) rootView.findViewById(R.id.spinnerTarget1);
            text1.setTextColor(Color.parseColor(ParGlobals.themeColor));
        }catch(Exception exception){}

        try{
            TextView text2 = (TextView) rootView.findViewById(R.id.spinnerTarget2);
            text2.setTextColor(Color.GRAY);
        }catch(Exception exception){}

        try{
            TextView text3 = (TextView) rootView.findViewById(R.id.spinnerTarget3);
            text3.setTextColor(Color.GRAY);
        }catch(Exception exception){}

		try {
			TextView text4 = (TextView) rootView.findViewById(R.id.spinnerTarget4);
			text4.setTextColor(Color.GRAY);
		} catch (Exception exception) {
		}

		try {
			TextView text5 = (TextView) rootView.findViewById(R.id.spinnerTarget5);
			text5.setTextColor(Color.GRAY);
		} catch (Exception exception) {
		}
	}

	/**
	 * Creates the screen's inactivity timer and posts it once. The handler and runnable are stored
	 * in ParGlobals, and every removeCallbacks and postDelayed in this class goes through those
	 * two fields. When the runnable fires, it sets timedOut, stores the timeout message for the
	 * next screen and goes to the main menu.
	 */
	private void startTimeoutTimer() {
		ParGlobals.timeoutHandler = new Handler();
		ParGlobals.timeoutRunnable = new Runnable() {
			@Override
			public void run() {
				try {
					ParGlobals.timedOut = true;
					int minutes = ParGlobals.timeoutSeconds / 60;
					ParGlobals.timeoutMessage = f0().getString(R.string.par_ManualInput_TIMEOUT_ALERT);
					replaceFragment(ParGlobals.app.createMainMenuFragment());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		// The delay is in milliseconds. For example, a timeoutSeconds of 120 posts the runnable
		// 120000 ms ahead.
		ParGlobals.timeoutHandler.postDelayed(ParGlobals.timeoutRunnable, ParGlobals.timeoutSeconds * 1000);
	}

	/**
	 * Finds the rrnPrefix of the nationality shown in nationalitySpinner1. It compares the
	 * selected text, ignoring case, with each entry's name under the language key: tc for mode 1,
	 * sc for mode 2, en otherwise. The loop does not stop at a match, so the last matching entry
	 * wins, and no match gives "". As a side effect it writes the prefix into slip part one. A
	 * JSONException skips that write and returns whatever was found so far.
	 */
	private String lookupRrnPrefix() {
		Object selItem = nationalitySpinner1.getSelectedItem();
		// A null selection, as happens when the list is empty, is compared as "".
		String selNat = selItem != null ? selItem.toString() : "";
		String natCd = "";
		if (ParGlobals.parNationalities != null) {

			try {
				JSONObject json;
				for (int i = 0; i < ParGlobals.parNationalities.length(); ++i) {
					json = new JSONObject(ParGlobals.parNationalities.getString(i));
					if (ParUtils.getLanguageMode(Y(), ParGlobals.languagePrefKey) == 1) {
						if (((String) json.get("tc")).equalsIgnoreCase(selNat)) {
							natCd = (String) json.get("rrnPrefix");
						}
					} else if (ParUtils.getLanguageMode(Y(), ParGlobals.languagePrefKey) == 2) {
						if (((String) json.get("sc")).equalsIgnoreCase(selNat)) {
							natCd = (String) json.get("rrnPrefix");
						}
					} else {
						if (((String) json.get("en")).equalsIgnoreCase(selNat)) {
							natCd = (String) json.get("rrnPrefix");
						}
					}
				}
				slipPartEdit1.setText(natCd);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return natCd;
	}

	/**
	 * Maps the day placeholder "--" to "00" and returns any other label as it is, so "07" stays
	 * "07".
	 */
	private String padDay(String day) {
		String paddedDay = "";
		paddedDay = day;
		if (paddedDay.equals("--")) {
			paddedDay = "00";
		}
		return paddedDay;
	}

	/**
	 * Converts a month label to two digits. The placeholders "--" and "---" become "00", and names
	 * JAN to DEC become 01 to 12. Numeric labels from language modes 1 and 2, such as "07", pass
	 * through unchanged because no branch matches them.
	 */
	private String monthToNumber(String mon) {
		String monNum = "";
		monNum = mon;
		if (monNum.equals("--") || monNum.equals("---")) {
			monNum = "00";
		} else {
			if (monNum.equals("JAN")) {
				monNum = "01";
			} else if (monNum.equals("FEB")) {
				monNum = "02";
			} else if (monNum.equals("MAR")) {
				monNum = "03";
			} else if (monNum.equals("APR")) {
				monNum = "04";
			} else if (monNum.equals("MAY")) {
				monNum = "05";
			} else if (monNum.equals("JUN")) {
				monNum = "06";
			} else if (monNum.equals("JUL")) {
				monNum = "07";
			} else if (monNum.equals("AUG")) {
				monNum = "08";
			} else if (monNum.equals("SEP")) {
				monNum = "09";
			} else if (monNum.equals("OCT")) {
				monNum = "10";
			} else if (monNum.equals("NOV")) {
				monNum = "11";
			} else if (monNum.equals("DEC")) {
				monNum = "12";
			}
		}
		return monNum;
	}

	/**
	 * Starts the FV check for a typed document. docNo is the passport number, and natCd arrives as
	 * the spinner's display name, which toFvNationalityCode turns into a service code. dob is
	 * day-month-year joined by hyphens. A new uuid android_<sessionId>_<millis> is stored in
	 * ParGlobals.fvCheckUuid so onFvResult can match the reply. Exceptions are only logged.
	 */
	private void requestFvCheck(String docNo, String natCd, String dob) {
		try {
			// Handle both Dev and UAT/PROD
			String validityCheckFVbyInputUrl;

			// One of the two branches below replaces this first lookup. DEV run mode uses the .php
			// script name; every other mode uses the services/ path.
			validityCheckFVbyInputUrl = ParUtils
					.getServiceUrl(Y(),
							"validityCheckFVbyInput.php");
			if (ParGlobals.runMode == ParUtils.RunMode.DEV) {
				validityCheckFVbyInputUrl = ParUtils
						.getServiceUrl(Y(),
								"validityCheckFVbyInput.php");

			} else {
				validityCheckFVbyInputUrl = ParUtils
						.getServiceUrl(Y(),
								"services/validityCheckFVbyInput");
			}

			long timestamp = System.currentTimeMillis();
			ParGlobals.fvCheckUuid = "android" + "_" + ParGlobals.sessionId + "_" + Long.toString(timestamp);
			ParUtils.logDebug("FVCheckByManualUUID", ParGlobals.fvCheckUuid);

			String token = ParGlobals.tokenId;

			// tdno should be the passport number
			String tdno = docNo;

			natCd = ParUtils.toFvNationalityCode(natCd);
			// The access-channel header values come from ParGlobals. onCheckInResult sets
			// tokenValue to the new tokenId and clears the other three values.
			JSONObject accessChannelInfo = new JSONObject();
			accessChannelInfo.put(ParGlobals.tokenKey, ParGlobals.tokenValue);
			accessChannelInfo.put(ParGlobals.channelInfoKey, ParGlobals.channelInfoValue);
			accessChannelInfo.put(ParGlobals.channelTypeKey, ParGlobals.channelTypeValue);
			accessChannelInfo.put(ParGlobals.referrerKey, ParGlobals.referrerValue);

			// The send time is kept in ParGlobals.fvRequestTime before the task starts.
			ParGlobals.fvRequestTime = System.currentTimeMillis();
			String validityCheckFvRequestData = ParUtils.buildFvCheckRequest("uuid",
					ParGlobals.fvCheckUuid, "tokenId", token, "natcd", natCd,
					"tdno", tdno, "dob"
							, dob).toString();
			FvCheckTask task = new FvCheckTask(Y(),
					this);
			// Task parameters, in order: service URL, access-channel JSON text, request JSON text.
			String[] taskParams = { validityCheckFVbyInputUrl,
					accessChannelInfo.toString(), validityCheckFvRequestData };
			task.execute(taskParams);
		} catch (Exception e1) {
			e1.printStackTrace();
			ParUtils.logError("PAR", e1.getMessage());
		}
	}

	/**
	 * Starts the PAR check. rrn is the formatted slip number, such as AB12-0000123-45(X). natCd is
	 * the spinner's display name, converted by toParNationalityCode, and docNo is the passport
	 * number. onParResult compares the reply's transaction id with the uuid stored in
	 * ParGlobals.parCheckUuid. Exceptions are only logged.
	 */
	private void requestParCheck(String docNo, String natCd, String rrn) {
		try {
			String validityCheckPARbyInputUrl;
			validityCheckPARbyInputUrl = ParUtils
					.getServiceUrl(Y(),
							"validityCheckPARbyInput.php");

			// Same URL rule as requestFvCheck: the .php name in DEV run mode, the services/ path
			// otherwise.
			if (ParGlobals.runMode == ParUtils.RunMode.DEV) {
				validityCheckPARbyInputUrl = ParUtils
						.getServiceUrl(Y(),
								"validityCheckPARbyInput.php");

			} else {
				validityCheckPARbyInputUrl = ParUtils
						.getServiceUrl(Y(),
								"services/validityCheckPARbyInput");
			}

			long timestamp = System.currentTimeMillis();
			ParGlobals.parCheckUuid = "android" + "_" + ParGlobals.sessionId + "_" + Long.toString(timestamp);
			ParUtils.logDebug("PARCheckByManualUUID", ParGlobals.parCheckUuid);

			String token = ParGlobals.tokenId;

			// tdno should be the passport number
			String tdno = docNo;

			JSONObject accessChannelInfo = new JSONObject();

			accessChannelInfo.put(ParGlobals.tokenKey, ParGlobals.tokenValue);
			accessChannelInfo.put(ParGlobals.channelInfoKey, ParGlobals.channelInfoValue);
			accessChannelInfo.put(ParGlobals.channelTypeKey, ParGlobals.channelTypeValue);
			accessChannelInfo.put(ParGlobals.referrerKey, ParGlobals.referrerValue);

			natCd = ParUtils.toParNationalityCode( natCd);

			// buildParCheckRequest receives key/value pairs for uuid, tokenId, rrn, nationality
			// and tdno, followed by a lone "registrant" argument.
			String validityCheckParRequestData = ParUtils.buildParCheckRequest("uuid", ParGlobals.parCheckUuid,
					"tokenId", token, "rrn", rrn, "nationality", natCd, "tdno", tdno,
					"registrant").toString();

			ParCheckTask task = new ParCheckTask(Y(), this);
			String[] taskParams = { validityCheckPARbyInputUrl,
					accessChannelInfo.toString(), validityCheckParRequestData };

			task.execute(taskParams);
		} catch (Exception e1) {
			e1.printStackTrace();
			ParUtils.logError("PAR", e1.getMessage());
		}
	}

	/**
	 * Looks up every view of the form from rootView and paints the root layout with the colour
	 * from ParUtils.getBackgroundColor. The root layout is stored in ParGlobals so that c1 can
	 * clear its background later.
	 */
	private void bindViews() {
		ParGlobals.rootLayout = (LinearLayout) rootView.findViewById(R.id.RootView);
		ParGlobals.backgroundColor = ParUtils.getBackgroundColor(f0());
		// Color.parseColor throws on a malformed colour string. Because b1 calls this inside its
		// try, such a throw ends b1's setup before the remaining views are bound.
		ParGlobals.rootLayout.setBackgroundColor(Color.parseColor(ParGlobals.backgroundColor));

        titleView = (TextView) rootView.findViewById(R.id.id_txtViewParManualInput_Title_1);
		registrationTypeGroup = (RadioGroup) rootView.findViewById(R.id.radioBtnGroup_PAR);
		preArrivalRadio = (RadioButton) rootView.findViewById(R.id.radioBtn_preArrivalRegister);
		eChannelRadio = (RadioButton) rootView.findViewById(R.id.radioBtn_visitorUseEChannel);
		nationalitySpinner1 = (Spinner) rootView.findViewById(R.id.spinner_PARManualInput_NAT_1);
		passportEdit1 = (EditText) rootView.findViewById(R.id.editTxt_PARManualInput_PassNo_1);
		slipPartEdit1 = (EditText) rootView.findViewById(R.id.editTxt_PARManualInput_SlipNo_Part1);
		slipPartEdit2 = (EditText) rootView.findViewById(R.id.editTxt_PARManualInput_SlipNo_Part2);
		slipPartEdit3 = (EditText) rootView.findViewById(R.id.editTxt_PARManualInput_SlipNo_Part3);
        startLabel = (TextView) rootView.findViewById(R.id.lbl_PARManualInput_st);
		slipPartEdit4 = (EditText) rootView.findViewById(R.id.editTxt_PARManualInput_SlipNo_Part4);
        endLabel = (TextView) rootView.findViewById(R.id.lbl_PARManualInput_ed);
		nationalitySpinner2 = (Spinner) rootView.findViewById(R.id.spinner_PARManualInput_NAT_2);
		passportEdit2 = (EditText) rootView.findViewById(R.id.editTxt_PARManualInput_PassNo_2);
		daySpinner = (Spinner) rootView.findViewById(R.id.spinner_PARManualInput_DOB_DD);
		monthSpinner = (Spinner) rootView.findViewById(R.id.spinner_PARManualInput_DOB_MMM);
		yearSpinner = (Spinner) rootView.findViewById(R.id.spinner_PARManualInput_DOB_YYYY);
		resetButton=(ImageButton)rootView.findViewById(R.id.PAR_ManualInput_Btn_Reset);
		submitButton=(ImageButton)rootView.findViewById(R.id.PAR_ManualInput_Btn_Submit);
		nationalityLabel1 = (TextView) rootView.findViewById(R.id.lbl_PARManualInput_NAT_1);
		passportLabel1 = (TextView) rootView.findViewById(R.id.lbl_PARManualInput_PassNo_1);
		slipNumberLabel1 = (TextView) rootView.findViewById(R.id.lbl_PARManualInput_Slipnumber_1);
		nationalityLabel2 = (TextView) rootView.findViewById(R.id.lbl_PARManualInput_NAT_2);
		passportLabel2 = (TextView) rootView.findViewById(R.id.lbl_PARManualInput_PassNo_2);
		dobLabel2 = (TextView) rootView.findViewById(R.id.lbl_PARManualInput_DOB_2);
	}
	
	/**
	 * Rebuilds dayAdapter for the selected month and year. If they are the current year and month,
	 * days run only to currentDay. Otherwise the month label decides: 31 days for the long months
	 * and for an unset month, 30 for the four short ones, and February by leap year. The month
	 * label is parsed as a number in modes 1 and 2 and through monthToNumber otherwise.
	 */
	private void updateDayOptions(){
		String selectedMonth = monthSpinner.getSelectedItem().toString();
		int selectedYear = Integer.valueOf(yearSpinner.getSelectedItem().toString());

		
		int selectedMonth_int = 0;
		if (ParUtils.getLanguageMode(Y(),ParGlobals.languagePrefKey) == 1 || ParUtils.getLanguageMode(Y(),ParGlobals.languagePrefKey) == 2){
			// The unset month becomes 0, which never equals currentMonth, so the current-month
			// limit does not apply.
			if(selectedMonth.equalsIgnoreCase("--") || selectedMonth.equalsIgnoreCase("---")){
				selectedMonth_int = 0;
			}
			else{
				selectedMonth_int = Integer.valueOf(selectedMonth);
			}
		
		}
		else{
			
			selectedMonth_int = Integer.valueOf(monthToNumber(selectedMonth));
		}
		
		ParUtils.logDebug("BBB", String.valueOf(selectedMonth_int));
		ParUtils.logDebug("BBB", String.valueOf(selectedYear));
		
		// Example: on the 10th of the current month, with the current year selected, the list is
		// --, then 01 to 10.
		if (selectedYear == currentYear && selectedMonth_int == currentMonth) {
			dayAdapter.clear();
			dayAdapter.add("--");
			for (int i = 1; i <= currentDay; i++) {
				dayAdapter.add(String.format("%02d", i));
			}
		} else {
			
			if (ParUtils.getLanguageMode(Y(),ParGlobals.languagePrefKey) == 1 || ParUtils.getLanguageMode(Y(),ParGlobals.languagePrefKey) == 2){
				
				// An unset month still gets 31 days, so any day can be picked before the month.
				if(selectedMonth.equalsIgnoreCase("--") || selectedMonth.equalsIgnoreCase("01") ||  selectedMonth.equalsIgnoreCase("03")  ||  selectedMonth.equalsIgnoreCase("05") ||
						selectedMonth.equalsIgnoreCase("07") || selectedMonth.equalsIgnoreCase("08")  || selectedMonth.equalsIgnoreCase("10") ||  selectedMonth.equalsIgnoreCase("12"))
				{
	
					dayAdapter.clear();
					dayAdapter.add("--");
					for (int i = 1; i <= 31; i++) {
						dayAdapter.add(String.format("%02d", i));
					}
					
				}
				else if (selectedMonth.equalsIgnoreCase("04") || selectedMonth.equalsIgnoreCase("06") || selectedMonth.equalsIgnoreCase("09") || selectedMonth.equalsIgnoreCase("11")  ){
					dayAdapter.clear();
					dayAdapter.add("--");
					for (int i = 1; i <= 30; i++) {
						dayAdapter.add(String.format("%02d", i));
					}
					
				}
				else {
					// Only February reaches this branch. GregorianCalendar.isLeapYear follows the
					// Gregorian rule: 2000 gives 29 days, and 1900 gives 28 because it is
					// divisible by 100 but not by 400.
					int selectedYearInt = Integer.valueOf(yearSpinner.getSelectedItem().toString());
					GregorianCalendar cal = new GregorianCalendar();
					boolean isLeap = cal.isLeapYear(selectedYearInt);
					if (isLeap == true) {
						dayAdapter.clear();
						dayAdapter.add("--");
						for (int i = 1; i <= 29; i++) {
							dayAdapter.add(String.format("%02d", i));
						}
					} else {
						dayAdapter.clear();
						dayAdapter.add("--");
						for (int i = 1; i <= 28; i++) {
							dayAdapter.add(String.format("%02d", i));
						}
					}
				}
					
			}
			else{
				
				// Same rules, using three-letter month names for the other language modes.
				if(selectedMonth.equalsIgnoreCase("---") || selectedMonth.equalsIgnoreCase("JAN") ||  selectedMonth.equalsIgnoreCase("MAR")  ||  selectedMonth.equalsIgnoreCase("MAY") ||
						selectedMonth.equalsIgnoreCase("JUL") || selectedMonth.equalsIgnoreCase("AUG")  || selectedMonth.equalsIgnoreCase("OCT") ||  selectedMonth.equalsIgnoreCase("DEC"))
				{
	
					dayAdapter.clear();
					dayAdapter.add("--");
					for (int i = 1; i <= 31; i++) {
						dayAdapter.add(String.format("%02d", i));
					}
					
				}
				else if (selectedMonth.equalsIgnoreCase("APR") || selectedMonth.equalsIgnoreCase("JUN") || selectedMonth.equalsIgnoreCase("SEP") || selectedMonth.equalsIgnoreCase("NOV")  ){
					dayAdapter.clear();
					dayAdapter.add("--");
					for (int i = 1; i <= 30; i++) {
						dayAdapter.add(String.format("%02d", i));
					}
					
				}
				else {
					int selectedYearInt = Integer.valueOf(yearSpinner.getSelectedItem().toString());
					GregorianCalendar cal = new GregorianCalendar();
					boolean isLeap = cal.isLeapYear(selectedYearInt);
					if (isLeap == true) {
						dayAdapter.clear();
						dayAdapter.add("--");
						for (int i = 1; i <= 29; i++) {
							dayAdapter.add(String.format("%02d", i));
						}
					} else {
						dayAdapter.clear();
						dayAdapter.add("--");
						for (int i = 1; i <= 28; i++) {
							dayAdapter.add(String.format("%02d", i));
						}
					}
				}
					
			}
		}
	}

	/**
	 * Builds the whole form. It inflates the layout, binds and configures views, fills the
	 * nationality, year, month and day lists, attaches adapters and listeners, and starts the
	 * timeout timer. Everything runs in one try, so an exception stops setup at that point and is
	 * only logged. The partly set up rootView is still returned.
	 */
	@Override
	public View b1(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated without attaching to container; the returned view is what the caller receives.
		rootView = inflater.inflate(R.layout.par_manual_input, container, false);
		
		
		try{
			
			bindViews();
			
			// These repeat bindViews' lookups with the same ids, so they assign the same views.
			registrationTypeGroup = (RadioGroup) rootView.findViewById(R.id.radioBtnGroup_PAR);
			preArrivalRadio = (RadioButton) rootView.findViewById(R.id.radioBtn_preArrivalRegister);
			eChannelRadio = (RadioButton) rootView.findViewById(R.id.radioBtn_visitorUseEChannel);
			nationalitySpinner1 = (Spinner) rootView.findViewById(R.id.spinner_PARManualInput_NAT_1);
			passportEdit1 = (EditText) rootView.findViewById(R.id.editTxt_PARManualInput_PassNo_1);
			slipPartEdit1 = (EditText) rootView.findViewById(R.id.editTxt_PARManualInput_SlipNo_Part1);
			slipPartEdit2 = (EditText) rootView.findViewById(R.id.editTxt_PARManualInput_SlipNo_Part2);
			slipPartEdit3 = (EditText) rootView.findViewById(R.id.editTxt_PARManualInput_SlipNo_Part3);
	        startLabel = (TextView) rootView.findViewById(R.id.lbl_PARManualInput_st);
			slipPartEdit4 = (EditText) rootView.findViewById(R.id.editTxt_PARManualInput_SlipNo_Part4);
	        endLabel = (TextView) rootView.findViewById(R.id.lbl_PARManualInput_ed);
			nationalitySpinner2 = (Spinner) rootView.findViewById(R.id.spinner_PARManualInput_NAT_2);
			passportEdit2 = (EditText) rootView.findViewById(R.id.editTxt_PARManualInput_PassNo_2);
			daySpinner = (Spinner) rootView.findViewById(R.id.spinner_PARManualInput_DOB_DD);
			monthSpinner = (Spinner) rootView.findViewById(R.id.spinner_PARManualInput_DOB_MMM);
			yearSpinner = (Spinner) rootView.findViewById(R.id.spinner_PARManualInput_DOB_YYYY);
			resetButton=(ImageButton)rootView.findViewById(R.id.PAR_ManualInput_Btn_Reset);
			submitButton=(ImageButton)rootView.findViewById(R.id.PAR_ManualInput_Btn_Submit);
			nationalityLabel1 = (TextView) rootView.findViewById(R.id.lbl_PARManualInput_NAT_1);
			passportLabel1=(TextView)rootView.findViewById(R.id.lbl_PARManualInput_PassNo_1);
			slipNumberLabel1=(TextView)rootView.findViewById(R.id.lbl_PARManualInput_Slipnumber_1);
			nationalityLabel2=(TextView)rootView.findViewById(R.id.lbl_PARManualInput_NAT_2);
			passportLabel2=(TextView)rootView.findViewById(R.id.lbl_PARManualInput_PassNo_2);
			dobLabel2=(TextView)rootView.findViewById(R.id.lbl_PARManualInput_DOB_2);

			// AllCaps upper-cases typed letters in both passport fields and in slip parts one and
			// four. The length filters cap the slip parts at 4, 7, 2 and 1 characters. setFilters
			// replaces any filters already on the field.
			passportEdit1.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
			passportEdit2.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
			slipPartEdit1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4),new InputFilter.AllCaps()});
			
			// Parts two and three get a phone-style keypad through their raw input type.
			slipPartEdit2.setRawInputType(InputType.TYPE_CLASS_PHONE);
			slipPartEdit2.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
			slipPartEdit3.setRawInputType(InputType.TYPE_CLASS_PHONE);
			slipPartEdit3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
			
			slipPartEdit4.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1),new InputFilter.AllCaps()});
			
	
			ParUtils.setLocalizedImage(Y(),resetButton,R.drawable.par_btn_reset_eng,R.drawable.par_btn_reset_tc, R.drawable.par_btn_reset_sc);
			ParUtils.setLocalizedImage(Y(),submitButton,R.drawable.par_btn_submit2_eng,R.drawable.par_btn_submit2_tc, 	R.drawable.par_btn_submit2_sc);
	
	
			// supply data items to the Progress Dialog
			progressDialog = new ProgressDialog(Y(), R.style.par_AlertDialogStyle);
			progressDialog.setMessage(f0().getString(
					R.string.par_txtDownloading));
			progressDialog.setIndeterminate(true);
			// The dialog cannot be dismissed with the back key or an outside touch. The Cancel
			// button added near the end of b1 is the user's way to close it.
			progressDialog.setCancelable(false);
	
			// One builder is kept and reused by every showMessage variant.
			alertBuilder = new AlertDialog.Builder(Y(),
					R.style.par_AlertDialogStyle);
	
			nationalityList1 = new ArrayList<>();
			nationalityList2 = new ArrayList<>();
			yearList = new ArrayList<>();
			monthList = new ArrayList<>();
			dayList = new ArrayList<>();
	
			
			JSONObject json;
			
			if (ParGlobals.parNationalities != null) {
				// A placeholder is prepended only when there are at least two nationalities. With
				// a single nationality, that entry sits at index 0, is selected by default and
				// gives resetForm its prefix. The placeholder text depends on the language mode.
				if (ParGlobals.parNationalities.length() > 1) {
					if (ParUtils.getLanguageMode(Y(),ParGlobals.languagePrefKey) == 1){
						
						
						nationalityList1.add("- 請選擇 -");
					}
					else if (ParUtils.getLanguageMode(Y(),ParGlobals.languagePrefKey) == 2){
						
						
						nationalityList1.add("- 请选择 -"); 
					}
					else{
						
						nationalityList1.add("- Select -"); 
						
					}
				}
				// Each entry is parsed from its string form, and its name is taken by language
				// key: tc for mode 1 and for unrecognised modes, sc for mode 2, en for mode 0. A
				// missing key throws JSONException, which ends setup.
				for (int i = 0; i < ParGlobals.parNationalities.length(); ++i) {
					json = new JSONObject(ParGlobals.parNationalities.getString(i));
					
					if (ParUtils.getLanguageMode(Y(),ParGlobals.languagePrefKey) == 1){
						
						
						nationalityList1.add((String) json.get("tc"));
					}
					else if (ParUtils.getLanguageMode(Y(),ParGlobals.languagePrefKey) == 2){
						
						
						nationalityList1.add((String) json.get("sc"));
					}
					else if (ParUtils.getLanguageMode(Y(),ParGlobals.languagePrefKey) == 0){
						
						
						nationalityList1.add((String) json.get("en"));
					}
					else{
						
						nationalityList1.add((String) json.get("tc"));
						
						
					}
				}
				
				// With a single entry, the spinner gets a background without the drop-down arrow.
				if (ParGlobals.parNationalities.length() == 1) {
					nationalitySpinner1.setBackgroundResource(R.drawable.par_spinner_back_style_no_arrow);
				}
			}
	
			if (ParGlobals.fvNationalities != null) {
				// Same rules for the visitor list, built from ParGlobals.fvNationalities.
				if (ParGlobals.fvNationalities.length() > 1) {
					if (ParUtils.getLanguageMode(Y(),ParGlobals.languagePrefKey) == 1){
						
						
						nationalityList2.add("- 請選擇 -"); 
					}
					else if (ParUtils.getLanguageMode(Y(),ParGlobals.languagePrefKey) == 2){
						
						
						nationalityList2.add("- 请选择 -"); 
					}
					else{
						
						nationalityList2.add("- Select -"); 
						
					}
				}
				for (int i = 0; i < ParGlobals.fvNationalities.length(); ++i) {
					json = new JSONObject(ParGlobals.fvNationalities.getString(i));
					
					if (ParUtils.getLanguageMode(Y(),ParGlobals.languagePrefKey) == 1){
						
						nationalityList2.add((String) json.get("tc"));
					}
					else if (ParUtils.getLanguageMode(Y(),ParGlobals.languagePrefKey) == 2){
						
						nationalityList2.add((String) json.get("sc"));
					}
					else if (ParUtils.getLanguageMode(Y(),ParGlobals.languagePrefKey) == 0){
						
						nationalityList2.add((String) json.get("en"));
					}
					else{
						
						nationalityList2.add((String) json.get("tc"));
					
						
					}
				}
				
				if (ParGlobals.fvNationalities.length() == 1) {
					nationalitySpinner2.setBackgroundResource(R.drawable.par_spinner_back_style_no_arrow);
				}
			}
	
			minYear = 1900;
			Calendar cal = Calendar.getInstance();
			// Calendar.MONTH counts from 0, hence the + 1, so currentMonth matches the 01 to 12
			// labels.
			currentYear = cal.get(Calendar.YEAR);
			currentMonth = cal.get(Calendar.MONTH) + 1;
			currentDay = cal.get(Calendar.DAY_OF_MONTH);
	
			// The count is currentYear - 1900 + 1, and the last index holds currentYear.
			for (int i = minYear; i <= currentYear; ++i) {
				yearList.add(String.valueOf(i));
			}
	
			
			populateMonthList();
			
	
			// A full 31-day list to start with. updateDayOptions narrows it once a month and a
			// year are known.
			dayList.add("--");
			for (int i = 1; i <= 31; i++) {
				dayList.add(String.format("%02d", i));
			}
	
			nationalityAdapterHolder1 = new ArrayAdapter<String>(Y(),R.layout.par_spinner_layout1, nationalityList1);
	
			nationalityAdapterHolder1.setDropDownViewResource(R.layout.par_spinner_layout1);
			nationalitySpinner1.setAdapter(nationalityAdapterHolder1);
			
			
			// getView is overridden so the closed spinner's text is grey. Drop-down rows come from
			// the normal drop-down view and keep the layout's colour.
			nationalityAdapterHolder2 = new ArrayAdapter<String>(Y(),R.layout.par_spinner_layout2,
					nationalityList2) {
	
				// Override to make text grey
				@Override
				public View getView(int position, View cnvtView, ViewGroup prnt) {
					TextView tv = (TextView) super.getView(position, cnvtView, prnt);
					tv.setTextColor(Color.GRAY);
					return tv;
				}
	
			};
			nationalityAdapterHolder2.setDropDownViewResource(R.layout.par_spinner_layout2);
			nationalitySpinner2.setAdapter(nationalityAdapterHolder2);
	
			
			// Same grey closed-view text for the year, month and day spinners.
			yearAdapter = new ArrayAdapter<String>(Y(),R.layout.par_spinner_layout3, yearList) {

				// Override to make text grey
				@Override
				public View getView(int position, View cnvtView, ViewGroup prnt) {
					TextView tv = (TextView) super.getView(position, cnvtView,prnt);
					tv.setTextColor(Color.GRAY);
					return tv;
				}

			};
			
			yearAdapter.setDropDownViewResource(R.layout.par_spinner_layout3);
			yearSpinner.setAdapter(yearAdapter);
	
			
			monthAdapter = new ArrayAdapter<String>(Y(),R.layout.par_spinner_layout4, monthList) {

				// Override to make text grey
				@Override
				public View getView(int position, View cnvtView, ViewGroup prnt) {
					TextView tv = (TextView) super.getView(position, cnvtView,prnt);
					tv.setTextColor(Color.GRAY);
					return tv;
				}

			};
				
			monthAdapter.setDropDownViewResource(R.layout.par_spinner_layout4);
			monthSpinner.setAdapter(monthAdapter);
	
			dayAdapter = new ArrayAdapter<String>(Y(),
					R.layout.par_spinner_layout5, dayList) {
	
				// Override to make text grey
				@Override
				public View getView(int position, View cnvtView, ViewGroup prnt) {
					TextView tv = (TextView) super.getView(position, cnvtView,
							prnt);
					tv.setTextColor(Color.GRAY);
					return tv;
				}
	
			};
				
			dayAdapter.setDropDownViewResource(R.layout.par_spinner_layout5);
			daySpinner.setAdapter(dayAdapter);
	
	
			// Order matters here. resetForm needs every adapter attached. setPreArrivalModeColors
			// makes the pre-arrival section active with visitorMode false. updateMonthOptions then
			// trims the month list to today for the selected, current year.
			resetForm();
			setPreArrivalModeColors();
			// Initially populate the month options
			updateMonthOptions(0, Integer.valueOf(yearSpinner.getSelectedItem().toString()));
			
	
			// Checking either radio button switches the colours and the mode, and moves focus to
			// that section's passport field.
			registrationTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
	
				@Override
				public void onCheckedChanged(RadioGroup group, int i) {
					if (i == R.id.radioBtn_preArrivalRegister) {
						
						
						setPreArrivalModeColors();
						
						passportEdit1.requestFocus();
						
						
					} else {
						
						
						setVisitorModeColors();
						
						passportEdit2.requestFocus();
						
					}
	
				}
	
			});
	
	        // Tapping any visitor label or focusing the visitor passport field checks the visitor
	        // radio. The section a user touches thus becomes the one submit validates.
	        nationalityLabel2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(android.view.View v) {
					eChannelRadio.setChecked(true);
					setVisitorModeColors();

					passportEdit2.requestFocus();
				}
			});

	        passportLabel2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(android.view.View v) {
					eChannelRadio.setChecked(true);
					setVisitorModeColors();

					passportEdit2.requestFocus();
				}
	        });

	        dobLabel2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(android.view.View v) {
					eChannelRadio.setChecked(true);
					setVisitorModeColors();

					passportEdit2.requestFocus();
				}
	        });

	        passportEdit2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean b) {
					if(b){
						eChannelRadio.setChecked(true);
						setVisitorModeColors();

						passportEdit2.requestFocus();
					}
				}
			});

	        // Same behaviour for the pre-arrival labels and input fields, which check the
	        // pre-arrival radio.
	        nationalityLabel1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(android.view.View v) {
					preArrivalRadio.setChecked(true);
					setPreArrivalModeColors();

					passportEdit1.requestFocus();
				}
			});

	        passportLabel1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(android.view.View v) {
					preArrivalRadio.setChecked(true);
					setPreArrivalModeColors();

					passportEdit1.requestFocus();
				}
			});

	        slipNumberLabel1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(android.view.View v) {
					preArrivalRadio.setChecked(true);
					setPreArrivalModeColors();

					passportEdit1.requestFocus();
				}
			});

	        passportEdit1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean b) {
					if(b){
						preArrivalRadio.setChecked(true);
						setPreArrivalModeColors();

						passportEdit1.requestFocus();
					}
				}
			});

	        slipPartEdit1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean b) {
					if(b){
						preArrivalRadio.setChecked(true);
						setPreArrivalModeColors();

						slipPartEdit1.requestFocus();
					}
				}
			});

	        slipPartEdit2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean b) {
					if(b){
						preArrivalRadio.setChecked(true);
						setPreArrivalModeColors();

						slipPartEdit2.requestFocus();
					}

					// When part two loses focus, a non-empty value shorter than 7 characters is
					// left-padded with zeros, so 123 becomes 0000123. An empty value is left as it
					// is.
					if(!b){
						//To add padding with 0
						String part2 = slipPartEdit2.getText().toString();
						if(part2.length()>0) {
							if (part2.length() < 7) {
								StringBuilder stringBuilder = new StringBuilder();
								for (int index = 0; index < 7 - part2.length(); index++) {
									stringBuilder.append("0");
								}
								slipPartEdit2.setText(stringBuilder.toString() + part2);
							}
						}
					}
				}
			});

			slipPartEdit3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean b) {
					if(b){
						preArrivalRadio.setChecked(true);
						setPreArrivalModeColors();

						slipPartEdit3.requestFocus();
					}
				}
			});

			slipPartEdit4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean b) {
					if(b){
						preArrivalRadio.setChecked(true);
						setPreArrivalModeColors();

						slipPartEdit4.requestFocus();
					}
				}
			});

			// Restarts the inactivity timer. removeCallbacks runs first so only one run stays
			// pending, then a full new delay is posted.
			resetButton.setOnClickListener(new View.OnClickListener(){
	
				@Override
				public void onClick(android.view.View v) {
					// reset timeout timer
					ParGlobals.timeoutHandler.removeCallbacks(ParGlobals.timeoutRunnable);
					ParGlobals.timeoutHandler.postDelayed(ParGlobals.timeoutRunnable,
							ParGlobals.timeoutSeconds * 1000);
					
					ParUtils.hideKeyboard(Y());
					resetForm();
					
				}
			});
			
			// Validates the active section and then sends the check, or runs a check-in first.
			// Part two is padded here too, because it may still have focus when submit is pressed,
			// in which case its focus-loss padding has not run yet.
			submitButton.setOnClickListener(new View.OnClickListener(){
				
				@Override
				public void onClick(android.view.View v) {
										
					//To add padding with 0
					String part2 = slipPartEdit2.getText().toString();
					
			
					if(part2.length()>0 ){
						if(part2.length() < 7){
							StringBuilder stringBuilder = new StringBuilder();
							for(int index = 0; index <7-part2.length();index++){
								stringBuilder.append("0");
							}
							slipPartEdit2.setText(stringBuilder.toString()+part2);
						}
					}
			
					// stop timeout timer
					ParGlobals.timeoutHandler.removeCallbacks(ParGlobals.timeoutRunnable);
					ParUtils.hideKeyboard(Y());
					
					// Each result that does not apply to the active section is preset to MA_OK, so
					// the chain below reports only that section's errors. Checks run in the order
					// nationality, passport number, slip number, date of birth, and only the first
					// failure is shown.
					ParUtils.ErrorCode okCode = ParUtils.ErrorCode.MA_OK;
					ParUtils.ErrorCode result2a;
					ParUtils.ErrorCode result2b;
					ParUtils.ErrorCode result2c;
					ParUtils.ErrorCode result2d;
					if (visitorMode == false) {
						ParUtils.logError("DDD", nationalitySpinner1.getSelectedItem().toString());
						result2a = ParUtils.validateNationality(nationalitySpinner1.getSelectedItem().toString());
						result2b = ParUtils.validatePassportNumber(passportEdit1.getText().toString());
						result2c = ParUtils.validateSlipNumber(slipPartEdit1.getText().toString(), slipPartEdit2.getText().toString(), slipPartEdit3.getText().toString(), slipPartEdit4.getText().toString());
						result2d = okCode;
					} else {
						result2a = ParUtils.validateNationality(nationalitySpinner2.getSelectedItem().toString());
						result2b = ParUtils.validatePassportNumber(passportEdit2.getText().toString());
						// validateDob receives only the month and day labels.
						result2d = ParUtils.validateDob(monthSpinner.getSelectedItem().toString(),
								daySpinner.getSelectedItem().toString());
						result2c = okCode;
					}
								
					if (result2a != okCode ) {
						// Show Error with Retry Button
						String msg = ParUtils.getErrorMessage(Y(),
								ParUtils.ErrorType.MA_INCORRECT_NATIONALITY,
								result2a);
						showErrorAndRetry(msg);

					} else if (result2b != okCode) {
						// Show Error with Retry Button
						String msg = ParUtils
								.getErrorMessage(Y(),
										ParUtils.ErrorType.MA_INCORRECT_PASSPORT_NUMBER_FORMAT,
										result2b);
						showErrorAndRetry(msg);
					} else if (result2c != okCode) {
						// Show Error with Retry Button
						String msg = ParUtils
								.getErrorMessage(Y(),
										ParUtils.ErrorType.MA_INCORRECT_SLIP_NUMBER_FORMAT,
										result2c);
						showErrorAndRetry(msg);
					} else if (result2d != okCode) {
						// Show Error with Retry Button
						String msg = ParUtils
								.getErrorMessage(Y(),
										ParUtils.ErrorType.MA_INCORRECT_DOB_FORMAT,
										result2d);
						showErrorAndRetry(msg);
					} else {
						// PRFN marks the pre-arrival check and PRFV the visitor check. requestType
						// also decides which request the token branch below sends.
						requestType = "PRFN";
						if (visitorMode == true) {
							requestType = "PRFV";
						}
	
						// Both sections are copied whatever the mode, because the request fragment
						// and onCheckInResult pass all of them on.
						nationality = nationalitySpinner1.getSelectedItem()
								.toString();
						passportNo = passportEdit1.getText().toString();
						slipPart1 = slipPartEdit1.getText().toString();
						slipPart2 = slipPartEdit2.getText().toString();
						slipPart3 = slipPartEdit3.getText().toString();
						slipPart4 = slipPartEdit4.getText().toString();
	
						slipNoFormatted = slipPart1 + "-" + slipPart2 + "-"
								+ slipPart3 + "(" + slipPart4 + ")";
	
						nationality2 = nationalitySpinner2.getSelectedItem().toString();
						passportNo2 = passportEdit2.getText().toString();
						dobDay = padDay(daySpinner.getSelectedItem().toString());
						dobMonth = monthToNumber(monthSpinner.getSelectedItem().toString());
						dobYear = yearSpinner.getSelectedItem().toString();
						// dobCombined holds digits only. The FV request below uses day-month-year
						// with hyphens instead, for example 05-07-1985.
						dobCombined = dobYear + dobMonth + dobDay;
	
						// Outside PROTOTYPE run mode the service is used. With no server, an exit
						// alert is shown. With a token, the matching check starts directly and its
						// retry counter is reset. Without a token, a check-in runs first and
						// onCheckInResult continues with the saved fields.
						if (ParGlobals.runMode != ParUtils.RunMode.PROTOTYPE) {
							if (ParGlobals.app.isServerAvailable()) {
	
								if (ParUtils.hasText(ParGlobals.tokenId)) {
									if (requestType.equalsIgnoreCase("PRFN")) {
										checkMode = ParUtils.ScanMode.PAR_BY_MANUALINPUT;
										parRetryCount = 0;
										requestParCheck(passportNo, nationality, slipNoFormatted);
									} else {
										checkMode = ParUtils.ScanMode.FV_BY_MANUALINPUT;
										fvRetryCount = 0;
										String passportno1 = passportNo2;
										String fvNat = nationality2;
										String fvDob = dobDay + "-" + dobMonth + "-" + dobYear;
										requestFvCheck(passportno1, fvNat, fvDob);
	
									}
								} else {
									sendServiceCheckIn();
								}
							} else {
								showErrorAndExit(f0()
										.getString(
												R.string.par_errMsgServerNA));
							}
						} else {
							// PROTOTYPE run mode shows fixed demo results while
							// ParGlobals.demoCount is above 0, decrementing it each time. Once it
							// reaches 0, the request fragment opens with the entered values
							// instead.
							if (ParGlobals.demoCount > 0) {
								ParGlobals.demoCount--;
								if (requestType.equalsIgnoreCase("PRFN")) {
									String sNAT = f0().getString(R.string.par_txtDemoNAT);
									String sSDN = "TD12345678901234567890123";
									String sIDN = "SURNAME";
									String sGNN = "G__ N__";
									String sDOB = "** *** 1990";
									String sMRZ = "WWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWW";
									String sRC = "20 Feb 2019";
									String sNST = "PIAA-0000001-16(0)";
									long nETS = 0;
									long nLST = 0;
									ParGlobals.parResultSource = ParUtils.SourceScreen.PARManualInput;
									replaceFragment(ParGlobals.app.createParResultFragment(sSDN, sNAT,
											sIDN, sGNN, sDOB, sMRZ, sRC,
											sNST, nETS, nLST));
	
								} else {
									String sNAT = f0().getString(R.string.par_txtDemoNAT);
									String sSDN = "TD12345678901234567890123";
									String sDOB = "20 Mar 2001";
									String sRC = "";
									long nETS = System.currentTimeMillis();
									long nLST = System.currentTimeMillis();
									ParGlobals.fvResultSource = ParUtils.SourceScreen.PARManualInput;
									replaceFragment(ParGlobals.app.createFvResultFragment(sSDN, sNAT, sDOB,
											sRC, nETS, nLST));
	
								}
							} else {
								// Same argument list as the request fragment opened in
								// onCheckInResult, so both routes hand over identical data.
								replaceFragment(ParGlobals.app.createRequestFragment(-8, 1, requestType, "",
										nationality, passportNo, slipNoFormatted, slipPart1, slipPart2,slipPart3,slipPart4,nationality2, passportNo2, dobCombined, dobDay, dobMonth, dobYear));
							}
						}
					}
				}
			});
	
			// Typing the fourth character of part one moves focus to part two and selects its
			// text, so new digits replace it.
			slipPartEdit1.addTextChangedListener(new TextWatcher() {
	
				@Override
				public void afterTextChanged(Editable arg0) {
	
				}
	
				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
	
				}
	
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					String slipTxt = slipPartEdit1.getText().toString();
					if (slipTxt.length() == 4) {
						slipPartEdit2.requestFocus();
						// To auto select all the latest input text
						slipPartEdit2.selectAll();
					}
				}
			});
	
			// Jumps to part three only when part two, read as an integer, has 7 digits. A value
			// with leading zeros therefore does not jump: 1234567 jumps, while 0001234 becomes
			// 1234 and stays. Non-numeric text throws NumberFormatException, which is ignored. The
			// zero padding set by the focus listener also passes through here.
			slipPartEdit2.addTextChangedListener(new TextWatcher() {
				
				@Override
				public void afterTextChanged(Editable editable) {
					try
					{
				     String slip2 = slipPartEdit2.getText().toString();
				     
					if (slip2.trim().length() > 0) {
						int slip2int = Integer.valueOf(slip2.trim());
						String slip2str = String.valueOf(slip2int);
	
						if (slip2str.length() == 7) {
							slipPartEdit3.requestFocus();
							slipPartEdit3.selectAll();
						}
					}
					}
					catch(Exception e)
					{
					}
				}
	
				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
	
				}
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
	
				}
			});
	
			slipPartEdit3.addTextChangedListener(new TextWatcher() {
	
				@Override
				public void afterTextChanged(Editable arg0) {
	
				}
	
				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
	
				}
	
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					// Two characters in part three move focus to part four and select its text.
					String slip3 = slipPartEdit3.getText().toString();
					if (slip3.length() == 2) {
						slipPartEdit4.requestFocus();
						slipPartEdit4.selectAll();
					}
				}
			});
	
			passportEdit1.addTextChangedListener(new TextWatcher() {
	
				@Override
				public void afterTextChanged(Editable arg0) {
	
				}
	
				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
	
				}
	
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
	
				}
			});
	
			passportEdit2.addTextChangedListener(new TextWatcher() {
	
				@Override
				public void afterTextChanged(Editable arg0) {
	
				}
	
				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
	
				}
	
				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
	
				}
			});
			
			
			// A new year rebuilds the month list, keeping the old month position where possible,
			// and then the day list. In visitor mode the selected item's view turns black and the
			// visitor radio is re-checked. view can be null; that failure is swallowed by the
			// catch.
			yearSpinner
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							int selected = monthSpinner.getSelectedItemPosition();
							int selectedY = Integer.valueOf(yearSpinner
									.getSelectedItem().toString());
							updateMonthOptions(selected, selectedY);
							updateDayOptions();
						
							
							
							try {
								  if(visitorMode == true){									
									((TextView) view).setTextColor(Color.BLACK);
									eChannelRadio.setChecked(true);
									setVisitorModeColors();
								}
							} catch (Exception ignored) {
							}
						}
	
						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
	
			monthSpinner
					.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
						@Override
						public void onItemSelected(AdapterView<?> parent,
								View view, int position, long id) {
							// A new month rebuilds only the day list, then refreshes the visitor
							// colouring when that section is active.
							updateDayOptions();
							try {
							
								if(visitorMode == true){									
									((TextView) view).setTextColor(Color.BLACK);
									eChannelRadio.setChecked(true);
									setVisitorModeColors();
								}
							} catch (Exception ignored) {
							}
						}
	
						@Override
						public void onNothingSelected(AdapterView<?> parent) {
						}
					});
	
			daySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					// Day changes need no list update. They only refresh the visitor colouring
					// when that section is active.
					try {
						if(visitorMode == true){									
							((TextView) view).setTextColor(Color.BLACK);
							eChannelRadio.setChecked(true);
							setVisitorModeColors();
						}
					} catch (Exception ignored) {
					}
				}
	
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			
			// Looks up the prefix for the newly chosen pre-arrival nationality and writes it into
			// slip part one. It uses the same matching as lookupRrnPrefix, except that
			// unrecognised language modes compare against the tc key instead of en. It does not
			// change the active section.
			this.nationalitySpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					String selNat = nationalitySpinner1.getSelectedItem().toString();
					if (ParGlobals.parNationalities != null) {
						try {
							String natCd = "";
							for (int i = 0; i < ParGlobals.parNationalities.length(); i++) {
								JSONObject json = new JSONObject(ParGlobals.parNationalities.getString(i));
								if (ParUtils.getLanguageMode(Y(), ParGlobals.languagePrefKey) == 1) {
									if (((String) json.get("tc")).equalsIgnoreCase(selNat)) {
										natCd = (String) json.get("rrnPrefix");
									}
								} else if (ParUtils.getLanguageMode(Y(), ParGlobals.languagePrefKey) == 2) {
									if (((String) json.get("sc")).equalsIgnoreCase(selNat)) {
										natCd = (String) json.get("rrnPrefix");
									}
								} else if (ParUtils.getLanguageMode(Y(), ParGlobals.languagePrefKey) == 0) {
									if (((String) json.get("en")).equalsIgnoreCase(selNat)) {
										natCd = (String) json.get("rrnPrefix");
									}
								} else if (((String) json.get("tc")).equalsIgnoreCase(selNat)) {
									natCd = (String) json.get("rrnPrefix");
								}
							}
							slipPartEdit1.setText(natCd);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}
	
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			
			
			// Recolours only when the visitor section is already active. Choosing a visitor
			// nationality does not switch sections by itself.
			nationalitySpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					

	                if(visitorMode == true){					
	                	((TextView) view).setTextColor(Color.BLACK);
	            	    eChannelRadio.setChecked(true);
	            	    setVisitorModeColors();
	                }
					
				}
	
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
	
				}
			});
	
			
			// The Cancel button only sets requestCancelled and closes the dialog; the running task
			// is not touched. Each result handler checks the flag before showing alerts or
			// changing screens.
			progressDialog
					.setButton(
							DialogInterface.BUTTON_NEGATIVE,
							f0().getString(
									R.string.par_txtDownloadCancel),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									requestCancelled = true;
									if (progressDialog.isShowing()) {
										progressDialog.dismiss();
									}
								}
							});
	
			// Creates and posts the timeout runnable that the reset and submit handlers, s1 and v1
			// reach through ParGlobals.
			startTimeoutTimer();
	
	
			
		}
		catch (JSONException e1) {
			// Setup errors are only logged, and the user sees whatever part of the form was
			// configured.
			e1.printStackTrace();
			ParUtils.logError("PAR", e1.getMessage());
		}
		catch (Exception e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		}
		

		return rootView;
	}

	/**
	 * Marks this screen as current, sends a hit-count request when the server is available, and
	 * posts the timeout runnable. It resets the form unless ParGlobals.keepFormOnResume asks to
	 * keep it. It also installs the back-key handler, and if the app language differs from the one
	 * the form was built with, it opens the language reload fragment on the back stack.
	 */
	@Override
	public void s1() {
		super.s1();

		ParGlobals.currentScreen = ParUtils.ScreenId.PARManualInput;
		
		//Hit Count
		
		try
		{
			if (ParGlobals.app.isServerAvailable())
			{
				// The URL template comes from a string resource, and its @DOMAIN@ placeholder is
				// replaced before the task runs. Failures are only printed.
				String HitCountUrl= f0().getString(R.string.par_OT_PAR_MANUALINPUT_HIT_COUNT_URL).replace("@DOMAIN@", "hitcount.example");
		    	new HitCountTask(f0()).execute(HitCountUrl);
			}	
		    
		    ParUtils.logDebug("HITCOUNT", "MANUALINPUT_HIT_COUNT");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// These postings use the runnable that startTimeoutTimer created in b1.
		ParGlobals.timeoutHandler.postDelayed(ParGlobals.timeoutRunnable,
				ParGlobals.timeoutSeconds * 1000);

		ParUtils.hideKeyboard(Y());

		
		// keepFormOnResume is one-shot. It is cleared as soon as it is read, so the next time the
		// form resets as usual.
		if (ParGlobals.keepFormOnResume == true) {
			ParGlobals.keepFormOnResume = false;
		} else {
			resetForm();
		}
	
		
		C0().setFocusableInTouchMode(true);
		C0().requestFocus();
		C0().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// The back key is handled on key-up: the timer stops, the keyboard hides, and the
				// main menu is shown only when canLeaveScreen allows. true is returned for that
				// event either way.
				if (event.getAction() == KeyEvent.ACTION_UP) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {
						// stop timeout timer
						ParGlobals.timeoutHandler.removeCallbacks(ParGlobals.timeoutRunnable);
						ParUtils.hideKeyboard(Y());

						if(ParUtils.canLeaveScreen(Y()))
							replaceFragment(ParGlobals.app.createMainMenuFragment());
						return true;
					}
				}
				return false;
			}
		});

		// currentLanguage is compared with the app's language ignoring case. A difference opens
		// the reload fragment under languageReloadTag.
		if (!ParGlobals.currentLanguage
				.equalsIgnoreCase(ParGlobals.app.getLanguage())) {
			replaceFragmentWithBackStack(ParGlobals.app.createLanguageReloadFragment(), ParGlobals.languageReloadTag);
		}
	}

	@Override
	public void X0(Bundle savedInstanceState) {
		super.X0(savedInstanceState);

		d0();
	}

	/**
	 * Removes the background from the root layout stored in ParGlobals, then asks the runtime to
	 * collect garbage. Both gc calls are only requests.
	 */
	@Override
	public void c1() {
		super.c1();
		// release resource immediately
		
		ParGlobals.rootLayout.setBackgroundDrawable(null);
		System.gc();
		Runtime.getRuntime().gc();
		

	}

	@Override
	public void n1() {
		super.n1();
	}

	/**
	 * Removes the pending timeout run; s1 posts it again.
	 */
	@Override
	public void v1() {
		super.v1();
		ParGlobals.timeoutHandler.removeCallbacks(ParGlobals.timeoutRunnable);
		
	}

	/**
	 * Shows tags[0] in the shared alert with an OK button unless the user cancelled. An empty tags
	 * array throws ArrayIndexOutOfBoundsException.
	 */
	@Override
	public void showMessage2(String... tags) {
		if (!requestCancelled) {
			ParGlobals.app.setupAlert(alertBuilder, "", tags[0],
					null, f0().getString(R.string.par_txtMsgOK));
			alertBuilder.show();
		}
	}

	/**
	 * requestCancelled is cleared before the dialog shows, so a Cancel from an earlier request
	 * does not hide this request's result.
	 */
	@Override
	public void onRequestStart2() {
		requestCancelled = false;
		progressDialog.show();
	}

	/**
	 * Handles the check-in reply, using element 1 of resultSet as the payload. Its message id must
	 * equal msgIdValue and its transaction id must equal checkInUuid; otherwise an exit alert
	 * shows MA9202 or MA9402. The status then decides: checked-out (suspension or user check-out),
	 * busy and offline lead to exit alerts. A checked-in action stores the token and endpoint and
	 * opens the request fragment with the saved form fields. Other action types only close the
	 * dialog.
	 */
	@Override
	public void onCheckInResult(JSONArray resultSet) {
		try {
			JSONObject result = null;
			// Fewer than two elements throw JSONException, and a non-object element throws
			// ClassCastException. Both are caught below and only logged, so the user just sees the
			// dialog close.
			result = (JSONObject) resultSet.get(1);
			String jsonStr = result.toString();
			String ifMsgIdTag = ParGlobals.msgIdTag;

			if (result.has(ifMsgIdTag)
					&& result.getString(ifMsgIdTag)
							.equalsIgnoreCase(ParGlobals.msgIdValue)) {
				String txId = (String) result.get(ParGlobals.checkInTxIdTag);

				// A transaction id that differs from the uuid sent by sendServiceCheckIn marks a
				// reply that is not for the current check-in, so it is refused.
				if (!txId
						.equalsIgnoreCase(ParGlobals.checkInUuid)) {
					String msg = ParUtils
							.getErrorMessage(Y(),
									ParUtils.ErrorType.MA_SYSTEM_BUSY,
									ParUtils.ErrorCode.MA9402);
					ParUtils.logError("ManualInput", msg);
					if (!requestCancelled) {
						showErrorAndExit(msg);
					}
				} else {
					String statusStr = (String) result.get(ParGlobals.statusTag);
					if (statusStr
							.equalsIgnoreCase(ParGlobals.statusCheckedOut)) {
						// Service is checked out/suspended
						String actionType = (String) result.get(ParGlobals.actionTypeTag);
						if (actionType
								.equalsIgnoreCase(ParGlobals.actionSuspended)) {
							JSONObject servSuspStatusObj = result
									.getJSONObject(ParGlobals.suspendInfoTag);
							String suspStatusStr = (String) servSuspStatusObj
									.get(ParGlobals.suspendStatusTag);
							// Urgent suspension exits with the fixed suspend message. Scheduled
							// suspension builds its message around the start timestamp suspStTs.
							// Any other suspend status exits with MA9999.
							if (suspStatusStr
									.equalsIgnoreCase(ParGlobals.suspendUrgent)) {

								String servSuspMsg = f0().getString(
										R.string.par_SERVICE_STATUS_SUSPEND_URGENT);
								ParUtils.logDebug("ManualInput",
										servSuspMsg);
								// Exit
								if (!requestCancelled) {
									showErrorAndExit(f0()
											.getString(
													R.string.par_SERVICE_STATUS_SUSPEND_URGENT));
								}
							} else if (suspStatusStr
									.equalsIgnoreCase(ParGlobals.suspendScheduled)) {

								long suspTs = (Long) servSuspStatusObj
										.get(ParGlobals.suspendTimestampTag);
								long suspStTs = (Long) servSuspStatusObj
										.get(ParGlobals.suspendStartTag);
								String suspDate = (String) servSuspStatusObj
										.get(ParGlobals.suspendDateTag);
							
								String servSuspMsg = ParUtils
										.formatSuspendMessage(Y(),
												ParGlobals.currentLanguage,
												suspStTs,
												f0().getString(
														R.string.par_SERVICE_STATUS_SUSPEND_SCHEDULED_1),
												f0().getString(
														R.string.par_SERVICE_STATUS_SUSPEND_SCHEDULED_2));
							
								ParUtils.logDebug("ManualInput",
										servSuspMsg);
								// Exit
								if (!requestCancelled) {
									showErrorAndExit(servSuspMsg);
								}
							} else {
								String msg = ParUtils
										.getErrorMessage(Y(),
												ParUtils.ErrorType.MA_SYSTEM_BUSY,
												ParUtils.ErrorCode.MA9999);
								ParUtils.logError("ManualInput", msg);
								if (!requestCancelled) {
									showErrorAndExit(msg);
								}
							}
						} else if (actionType
								.equalsIgnoreCase(ParGlobals.actionUserCheckedOut)) {
							// user is checked out
							String msg = ParUtils.formatStatusMessage(Y(),
									ParUtils.getErrorText(Y(),
											ParUtils.ErrorKey.SYSTEM_BUSY), statusStr);
							ParUtils.logDebug("ManualInput",
									msg);
							if (!requestCancelled) {
								showErrorAndExit(msg);
							}
						}
					} else if (statusStr
							.equalsIgnoreCase(ParGlobals.statusBusy)
							|| statusStr
									.equalsIgnoreCase(ParGlobals.statusOffline)) {
						// Service is busy / OFFLINE
						String msg = ParUtils.formatStatusMessage(Y(),
								ParUtils.getErrorText(Y(),
										ParUtils.ErrorKey.SYSTEM_BUSY), statusStr);
						ParUtils.logError("ManualInput",
								msg);
						if (!requestCancelled) {
							showErrorAndExit(msg);
						}

					} else {
						// Statuses other than checked-out, busy or offline are handled by action
						// type, and only actionCheckedIn leads anywhere.
						String actionType = (String) result.get(ParGlobals.actionTypeTag);
						if (actionType
								.equalsIgnoreCase(ParGlobals.actionCheckedIn)) {
							// Service is checked in
							// Obtain tokenId
							ParGlobals.tokenId = (String) result.get(ParGlobals.tokenIdTag);
							// Obtain access endpoint

							ParGlobals.serviceEndpoint = (String) result.get(ParGlobals.endpointTag);

							// The access-channel values are reset, so the next request carries
							// only the new token as tokenValue, with the referrer, channel info
							// and channel type values empty.
							ParGlobals.referrerValue = "";
							ParGlobals.tokenValue = ParGlobals.tokenId;
							ParGlobals.channelInfoValue = "";
							ParGlobals.channelTypeValue = "";

							// In UAT run mode, the host part of the returned endpoint is rewritten
							// to a fixed replacement before it is stored.
							if (ParGlobals.runMode == ParUtils.RunMode.UAT) {

								String serviceUrl = ParGlobals.serviceEndpoint;
								serviceUrl = serviceUrl
										.replace(
												"staging-host.example",
												"10.26.201.117");
								ParGlobals.serviceEndpoint = serviceUrl;
			
							}

							ParUtils.logDebug("ManualInput",
									"The service is checked in");

							// The PAR or FV check is not started here. Instead this opens the
							// request fragment with the fields saved by submit, the same call the
							// demo branch makes once demoCount runs out.
							if (!requestCancelled) {
								replaceFragment(ParGlobals.app.createRequestFragment(
											-8,
											1,
											requestType,
											"",                        
											nationality, 
											passportNo, 
											slipNoFormatted, 
											slipPart1, 
											slipPart2,
											slipPart3,
											slipPart4,
											nationality2, 
											passportNo2, 
											dobCombined, 
											dobDay, 
											dobMonth, 
											dobYear));								
							}
						}
					}
				}
			} else {
				// A wrong or missing message id exits with MA9202.
				String msg = ParUtils
						.getErrorMessage(Y(),
								ParUtils.ErrorType.MA_SYSTEM_BUSY,
								ParUtils.ErrorCode.MA9202);
				ParUtils.logError("ManualInput", msg);
				if (!requestCancelled) {
					showErrorAndExit(msg);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		} catch (Exception e1) {
			e1.printStackTrace();
			ParUtils.logError("PAR", e1.getMessage());
		} finally {
			// Hide "downloading" dialog if download is completed
			if (progressDialog.isShowing()) {
				// Runs on every outcome, including exceptions, so the dialog closes after each
				// reply that reaches this handler.
				progressDialog.dismiss();
			}
		}

	}

	/**
	 * Handles the PAR check reply with the same envelope checks as onCheckInResult: message id,
	 * then transaction id against parCheckUuid, with MA9206 and MA9406 on failure. Token problems
	 * retry through sendServiceCheckIn up to parMaxRetries. Busy, offline, unavailable and error
	 * statuses exit. Any other status reads the result object and opens either the no-record
	 * screen or the result screen.
	 */
	@Override
	public void onParResult(JSONArray resultSet) {
		try {
			JSONObject result = null;
			result = (JSONObject) resultSet.get(1);
			String jsonStr = result.toString();
			String ifMsgIdTag = ParGlobals.msgIdTag;

			if (result.has(ifMsgIdTag)
					&& result.getString(ifMsgIdTag)
							.equalsIgnoreCase(ParGlobals.msgIdValue)) {
				String parResponseTxId_checkingResult = (String) result
						.get(ParGlobals.parTxIdTag);

				if (!parResponseTxId_checkingResult
						.equalsIgnoreCase(ParGlobals.parCheckUuid)) {
					String msg = ParUtils
							.getErrorMessage(Y(),
									ParUtils.ErrorType.MA_SYSTEM_BUSY,
									ParUtils.ErrorCode.MA9406);
					ParUtils.logError("PARByInput", msg);
					if (!requestCancelled) {
						showErrorAndExit(msg);
					}

				} else {
					String ifStatus = (String) result.get(ParGlobals.statusTag);
					String msg = "";
					if (ifStatus
							.equalsIgnoreCase(ParGlobals.statusServiceCodeMissing)
							|| ifStatus
									.equalsIgnoreCase(ParGlobals.statusTokenMissing)
							|| ifStatus
									.equalsIgnoreCase(ParGlobals.statusTokenInvalid)) {
						// Missing service code/tokenId
						if (!requestCancelled) {
							// Example with parMaxRetries 3: the first two token failures each
							// start a new check-in (count 1, then 2). The third reaches 3, resets
							// the count and exits with MA9701. A successful check-in continues to
							// the request fragment rather than repeating this check.
							++parRetryCount;
							if (parRetryCount < ParGlobals.parMaxRetries) {
								// Call Service Check In
								sendServiceCheckIn();
							} else {
								// Show Error with exit

								parRetryCount = 0;
								showErrorAndExit(ParUtils
										.getErrorMessage(Y(),
												ParUtils.ErrorType.MA_SYSTEM_BUSY,
												ParUtils.ErrorCode.MA9701));
							}
						}
					} else if (ifStatus
							.equalsIgnoreCase(ParGlobals.statusBusy)
							|| ifStatus
									.equalsIgnoreCase(ParGlobals.statusOffline)
							|| ifStatus
									.equalsIgnoreCase(ParGlobals.statusUnavailable)) {
						// Display message with Exit Button
						msg = ParUtils.formatStatusMessage(Y(),
								ParUtils.getErrorText(Y(),
										ParUtils.ErrorKey.SYSTEM_BUSY), ifStatus);
						ParUtils.logError("PARByInput",
								msg);
						if (!requestCancelled) {
							showErrorAndExit(msg);
						}
					} else if (ifStatus
							.equalsIgnoreCase(ParGlobals.statusError)) {
						// Display error message
						String ifMsg = "";
						msg = "";
						// The detail message is optional; a missing or JSON null message leaves it
						// empty.
						if (result.has(ParGlobals.messageTag)
								&& result.get(ParGlobals.messageTag) != JSONObject.NULL) {
							ifMsg = (String) result.get(ParGlobals.messageTag);
						}
						msg = ParUtils.formatStatusMessageWithDetail(Y(),
								ParUtils.getErrorText(Y(),
										ParUtils.ErrorKey.SYSTEM_BUSY), ifStatus,
								ifMsg);
						ParUtils.logError("PARByInput",
								msg);
						if (!requestCancelled) {
							showErrorAndExit(msg);
						}
					} else {
						String rrn = "";
						String t1 = "";
						String t2 = "";
						String t3 = "";
						String t5 = "";
						String nat = "";
						String dob = "";
						String doe = "";

						// Without the result tag, nothing is shown apart from closing the dialog.
						if (result.has(ParGlobals.parResultTag)) {
							JSONObject checkingResult_result = (JSONObject) result
									.getJSONObject(ParGlobals.parResultTag);
							long ets = (long) checkingResult_result
									.getLong(ParGlobals.parEtsTag);

							// get throws JSONException when the record key is missing, so the key
							// has to be present. An explicit JSON null means no matching record.
							// That case is shown with the typed passport number, nationality and
							// slip number, and an lst of 0.
							if (checkingResult_result
									.get(ParGlobals.parRecordTag) == JSONObject.NULL) {
								String bodyText = f0().getString(
										R.string.par_PAR_NO_MATCH_RECORD);

								if (!requestCancelled) {
									ParGlobals.parNoRecordSource = ParUtils.SourceScreen.PARManualInput;
									replaceFragment(ParGlobals.app.createParNoRecordFragment(passportNo,
											nationality, slipNoFormatted,
											bodyText, ets, 0));
								}
							} else {
								// The reply fields are copied into the local names as used here.
								// nat holds the document number, falling back to the typed
								// passportNo when it is JSON null. t3 is the nationality name from
								// toParNationalityName, t1 and t2 come from the surname and
								// given-name tags, t5 from parDobTag, doe from the expiry tag, and
								// rrn is the slip number from the reply.
								long lst = (long) checkingResult_result
										.getLong(ParGlobals.parLstTag);
								rrn = toSafeString(checkingResult_result
										.get(ParGlobals.parRrnTag));
								if (checkingResult_result
										.has(ParGlobals.parRecordTag)) {
									JSONObject checkingResult_result_result = (JSONObject) checkingResult_result
											.getJSONObject(ParGlobals.parRecordTag);

									t1 = toSafeString(checkingResult_result_result
											.get(ParGlobals.parSurnameTag));
									t2 = toSafeString(checkingResult_result_result
											.get(ParGlobals.parGivenNameTag));
									t3 = ParUtils
											.toParNationalityName(toSafeString(checkingResult_result_result
													.get(ParGlobals.parNationalityTag)));
									t5 = toSafeString(checkingResult_result_result
											.get(ParGlobals.parDobTag));
									if (checkingResult_result_result
											.get(ParGlobals.parDocNoTag) != JSONObject.NULL) {
										nat = (String) checkingResult_result_result
												.get(ParGlobals.parDocNoTag);
									} else {
										nat = passportNo;
									}

									doe = toSafeString(checkingResult_result_result
											.get(ParGlobals.parExpiryTag));

									// dob takes the first value that is present and not JSON null
									// among parNameTag, parAltNameTag and parFallbackNameTag, and
									// stays "" if there is none.
									if (checkingResult_result_result
											.has(ParGlobals.parNameTag)
											&& checkingResult_result_result
													.get(ParGlobals.parNameTag) != JSONObject.NULL) {
										dob = (String) checkingResult_result_result
												.get(ParGlobals.parNameTag);
									} else if (checkingResult_result_result
											.has(ParGlobals.parAltNameTag)
											&& checkingResult_result_result
													.get(ParGlobals.parAltNameTag) != JSONObject.NULL) {
										dob = (String) checkingResult_result_result
												.get(ParGlobals.parAltNameTag);
									} else if (checkingResult_result_result
											.has(ParGlobals.parFallbackNameTag)
											&& checkingResult_result_result
													.get(ParGlobals.parFallbackNameTag) != JSONObject.NULL) {
										dob = (String) checkingResult_result_result
												.get(ParGlobals.parFallbackNameTag);
									}

								}
								if (!requestCancelled) {
									ParGlobals.parResultSource = ParUtils.SourceScreen.PARManualInput;
									// Argument order here is nat, t3, t1, t2, t5, dob, doe, rrn,
									// ets, lst.
									replaceFragment(ParGlobals.app.createParResultFragment(nat, t3,
											t1, t2, t5, dob, doe, rrn,
											ets, lst));
								}
							}
						}
					}
				}
			} else {
				String msg = ParUtils
						.getErrorMessage(Y(),
								ParUtils.ErrorType.MA_SYSTEM_BUSY,
								ParUtils.ErrorCode.MA9206);
				ParUtils.logError("PARByInput", msg);
				if (!requestCancelled) {
					showErrorAndExit(msg);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		} catch (Exception e1) {
			e1.printStackTrace();
			ParUtils.logError("PAR", e1.getMessage());
		} finally {
			// Hide "downloading" dialog if download is completed
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	/**
	 * Handles the FV check reply with the same envelope checks, using MA9208 and MA9408 against
	 * fvCheckUuid. Token retry, busy and error handling work as in onParResult, using fvRetryCount
	 * and fvMaxRetries.
	 */
	@Override
	public void onFvResult(JSONArray resultSet) {

		try {
			JSONObject result;
			result = (JSONObject) resultSet.get(1);
			String jsonStr = result.toString();
			String ifMsgIdTag = ParGlobals.msgIdTag;

			if (result.has(ifMsgIdTag)
					&& result.getString(ifMsgIdTag)
							.equalsIgnoreCase(ParGlobals.msgIdValue)) {
				String fvResponseTxId_checkingResult = (String) result
						.get(ParGlobals.fvTxIdTag);

				if (!fvResponseTxId_checkingResult
						.equalsIgnoreCase(ParGlobals.fvCheckUuid)) {
					String msg = ParUtils
							.getErrorMessage(Y(),
									ParUtils.ErrorType.MA_SYSTEM_BUSY,
									ParUtils.ErrorCode.MA9408);
					ParUtils.logError("ManualInput", msg);
					if (!requestCancelled) {
						showErrorAndExit(msg);
					}

				} else {
					String ifStatus = (String) result.get(ParGlobals.statusTag);
					String msg = "";
					if (ifStatus
							.equalsIgnoreCase(ParGlobals.statusServiceCodeMissing)
							|| ifStatus
									.equalsIgnoreCase(ParGlobals.statusTokenMissing)
							|| ifStatus
									.equalsIgnoreCase(ParGlobals.statusTokenInvalid)) {
						// Missing service code/tokenId
						if (!requestCancelled) {
							++fvRetryCount;
							if (fvRetryCount < ParGlobals.fvMaxRetries) {
								// Call Service Check In
								sendServiceCheckIn();
							} else {
								// Show Error with exit

								fvRetryCount = 0;
								showErrorAndExit(ParUtils
										.getErrorMessage(Y(),
												ParUtils.ErrorType.MA_SYSTEM_BUSY,
												ParUtils.ErrorCode.MA9701));
							}
						}
					} else if (ifStatus
							.equalsIgnoreCase(ParGlobals.statusBusy)
							|| ifStatus
									.equalsIgnoreCase(ParGlobals.statusOffline)
							|| ifStatus
									.equalsIgnoreCase(ParGlobals.statusUnavailable)) {
						// Display message with Exit Button
						msg = ParUtils.formatStatusMessage(Y(),
								ParUtils.getErrorText(Y(),
										ParUtils.ErrorKey.SYSTEM_BUSY), ifStatus);
						ParUtils.logError("ManualInput",
								msg);
						if (!requestCancelled) {
							showErrorAndExit(msg);
						}
					} else if (ifStatus
							.equalsIgnoreCase(ParGlobals.statusError)) {
						// Display error message
						String ifMsg = "";
						msg = "";
						if (result.has(ParGlobals.messageTag)
								&& result.get(ParGlobals.messageTag) != JSONObject.NULL) {
							ifMsg = (String) result.get(ParGlobals.messageTag);
						}
						msg = ParUtils.formatStatusMessageWithDetail(Y(),
								ParUtils.getErrorText(Y(),
										ParUtils.ErrorKey.SYSTEM_BUSY), ifStatus,
								ifMsg);
						ParUtils.logError("ManualInput",
								msg);
						if (!requestCancelled) {
							showErrorAndExit(msg);
						}
					} else {
						String nat = "";
						String sdn = "";
						String dob = "";
						if (result.has(ParGlobals.fvResultTag)) {
							JSONObject fvcheckingResult_result = (JSONObject) result
									.getJSONObject(ParGlobals.fvResultTag);
							long ets = (long) fvcheckingResult_result
									.getLong(ParGlobals.fvEtsTag);

							// A JSON null lst means no match. The FV result screen then shows the
							// typed passport number and nationality, a day-month-year text built
							// from dobDay, dobMonth and dobYear, the no-match text as its fourth
							// argument, and 0 as lst.
							if (fvcheckingResult_result
									.get(ParGlobals.fvLstTag) == JSONObject.NULL) {
								// Show No Match Record
								String bodyText = f0().getString(
										R.string.par_FV_NO_MATCH_RECORD);

								if (!requestCancelled) {
									ParGlobals.fvResultSource = ParUtils.SourceScreen.PARManualInput;
									String dayText = ParUtils.formatDay(dobDay);
									String monthText = ParUtils.formatMonth(dobMonth);
									replaceFragment(ParGlobals.app.createFvResultFragment(
											passportNo2,
											nationality2,
											dayText
													+ " " + monthText + " " + dobYear,
											bodyText, ets, 0));
								}
							} else {
								// On a match, the document number, the nationality name from
								// toNationalityName and the date of birth all come from the reply,
								// with "" as the fourth argument.
								long lst = (long) fvcheckingResult_result
										.getLong(ParGlobals.fvLstTag);

								sdn = (String) fvcheckingResult_result
										.get(ParGlobals.fvDocNoTag);
								nat = ParUtils.toNationalityName((String) fvcheckingResult_result
										.get(ParGlobals.fvNationalityTag));
								dob = (String) fvcheckingResult_result
										.get(ParGlobals.fvDobTag);

								if (!requestCancelled) {
									ParGlobals.fvResultSource = ParUtils.SourceScreen.PARManualInput;
									replaceFragment(ParGlobals.app.createFvResultFragment(
											sdn, nat, dob, "",
											ets, lst));
								}
							}
						}
					}
				}
			} else {
				String msg = ParUtils
						.getErrorMessage(Y(),
								ParUtils.ErrorType.MA_SYSTEM_BUSY,
								ParUtils.ErrorCode.MA9208);
				ParUtils.logError("ManualInput", msg);
				if (!requestCancelled) {
					showErrorAndExit(msg);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			ParUtils.logError("PAR", e.getMessage());
		} catch (Exception e1) {
			e1.printStackTrace();
			ParUtils.logError("PAR", e1.getMessage());
		} finally {
			// Hide "downloading" dialog if download is completed
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}

	}

	/**
	 * Same as showMessage2 and showMessage3: shows tags[0] in the shared alert unless the user
	 * cancelled.
	 */
	@Override
	public void showMessage(String... tags) {
		if (!requestCancelled) {
			ParGlobals.app.setupAlert(alertBuilder, "", tags[0],
					null, f0().getString(R.string.par_txtMsgOK));
			alertBuilder.show();
		}
	}

	/**
	 * Same as onRequestStart2: clears requestCancelled, then shows the dialog.
	 */
	@Override
	public void onRequestStart() {
		requestCancelled = false;
		progressDialog.show();
	}

	/**
	 * Same alert logic as showMessage, for the third callback interface.
	 */
	@Override
	public void showMessage3(String... tags) {
		if (!requestCancelled) {
			ParGlobals.app.setupAlert(alertBuilder, "", tags[0],
					null, f0().getString(R.string.par_txtMsgOK));
			alertBuilder.show();
		}
	}

	/**
	 * Same as onRequestStart: clears requestCancelled before showing the dialog.
	 */
	@Override
	public void onRequestStart3() {
		requestCancelled = false;
		progressDialog.show();
	}
}

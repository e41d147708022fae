/*
 * Implements a manual-entry screen where the user types a reference number in three boxes and
 * picks a date of birth from year, month and day spinners, then submits them to a remote service.
 * onCreateView fills the spinner lists, wires the listeners and starts the inactivity timeout.
 * Submit validates the input. It then either checks the service in first (startServiceCheckIn,
 * then onCheckInResult, which stores a token and opens the captcha screen) or enquires directly
 * (enquireZalnoNex, then onInputCheckResult, which opens the result screen or an error alert).
 * State is shared with other screens through static AppConfig fields, such as the timeout handler
 * and runnable, tokens, request ids and the dialog flag. Changing the year or month rebuilds the
 * month and day lists so that no date after today can be picked.
 */
package app.zalnonex;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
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
import android.widget.Spinner;
import android.widget.TextView;

import com.valneren.immdlibevisa.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManualInputFragment extends BaseFragment implements CheckInListener<String>, ServiceCheckListener<String> {

	ImageButton resetButton;
	ImageButton submitButton;

	/**
	 * Part 1 is limited to 4 upper-case characters, part 2 to 7 characters and left-padded with
	 * zeros, and part 3 to 2 characters; the filters are set in onCreateView.
	 */
	EditText arnPart1Edit;
	EditText arnPart2Edit;
	EditText arnPart3Edit;

	TextView arnLabel;
	TextView dobLabel;

	/**
	 * Each spinner shows "00" as its first entry, and resetInputs selects that entry for month and
	 * day.
	 */
	Spinner daySpinner;
	Spinner monthSpinner;
	Spinner yearSpinner;

	/**
	 * These adapters are cleared and refilled by resetMonthAdapter and resetDayAdapter whenever
	 * the year or month selection changes.
	 */
	ArrayAdapter<String> dayAdapter;
	ArrayAdapter<String> monthAdapter;
	ArrayAdapter<String> yearAdapter;

	/**
	 * Filled once in onCreateView before the adapters are built; the year list runs in ascending
	 * order from minYear up to currentYear.
	 */
	List<String> yearList;	//the list to store the years
	List<String> monthList;	//the list to store the months
	List<String> dayList;	//the list to store the days

	/**
	 * Inflated in onCreateView; findViews looks up every widget through it, so it must be set
	 * first.
	 */
	View rootView;		//the root view for the layout design

	/**
	 * Captured when a submit passes validation and read again later by onCheckInResult and
	 * onInputCheckResult, which run after the request returns. The field dob is year + month +
	 * day, e.g. "1990" + "12" + "05" gives "19901205".
	 */
	private String arn;
	private String arnPart1;
	private String arnPart2;
	private String arnPart3;
	private String dob;
	private String dobDay;
	private String dobMonth;
	private String dobYear;

	/**
	 * Set back to manual input just before a direct enquiry.
	 */
	private ZalnoNexUtils.ZalnoNexRequestType requestType = ZalnoNexUtils.ZalnoNexRequestType.ZALNONEX_BY_MANUALINPUT;
	/**
	 * Counts consecutive retryable failures in onInputCheckResult; it is reset to 0 when a new
	 * direct enquiry starts and when the retry limit is reached.
	 */
	private int retryCount = 0;

	/**
	 * Shown by onCheckInStart and onInputCheckStart, and closed in the finally block of each
	 * result handler or by its Cancel button.
	 */
	ProgressDialog progressDialog;
	/**
	 * A single builder is reused by both progress callbacks; each show() call creates a new dialog
	 * from its current settings.
	 */
	AlertDialog.Builder alertBuilder;
	/**
	 * Set by the progress dialog's Cancel button and cleared when a new request starts. While it
	 * is true, the result handlers show no alert and do not navigate.
	 */
	boolean cancelled = false;
	/**
	 * First year offered in the year spinner.
	 */
	int minYear = 1900;

	/**
	 * Read from the clock once in onCreateView. currentMonth is 1-based (1 to 12), so it can be
	 * compared directly with parsed month labels.
	 */
	int currentYear;
	int currentMonth;
	int currentDay;

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		// Each time the page returns to the front, this records it as the default page, counts a
		// hit, restarts the timeout, clears or keeps the inputs, installs the back-key handler and
		// checks the language.
		super.onResume();
		AppConfig.defaultPage = ZalnoNexUtils.ZalnoNexPage.ZalnoNexManualInput;

		try {
			// The hit count is only sent when a network is available. Any exception here is
			// printed and swallowed, so the rest of onResume still runs.
			if (AppConfig.appSettings.isNetworkAvailable()) {
				String ZalnoNexHitCountAPI = requireContext().getString(R.string.zalnonex_OT_ZALNONEX_MANUALINPUT_HIT_COUNT_URL);
				new HitCountTask(requireContext()).execute(ZalnoNexHitCountAPI);
			}

			ZalnoNexUtils.logInfo("ZalnoNexManualInput.HITCOUNT", "MANUALINPUT_HIT_COUNT");
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		// The timer restarts every time the page resumes; onStop removes it when the page pauses, so
		// only one timeout is ever queued.
		AppConfig.mainHandler.postDelayed(AppConfig.mainRunnable, AppConfig.refreshSeconds * 1000);	//restart timer

		ZalnoNexUtils.hideKeyboard(getActivity());

		// The dialogShown flag is set elsewhere and consumed here. If it is set, the typed values
		// are kept once and the flag is cleared; otherwise every resume wipes the form.
		if (AppConfig.dialogShown){
			AppConfig.dialogShown = false;
		}
		else {
			resetInputs();
		}

		// The root view has to be focusable and hold focus, otherwise its OnKeyListener never
		// receives the back key.
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the key-up event is handled, so one press acts once. The event is consumed
				// even on devices without a camera; there the timer is stopped but the fragment
				// stays on screen.
				if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
					AppConfig.mainHandler.removeCallbacks(AppConfig.mainRunnable);	//stop timer
					ZalnoNexUtils.hideKeyboard(getActivity());

					if (ZalnoNexUtils.hasCamera(getActivity())) {
						replaceFragment(AppConfig.appSettings.createStartPageFragment());
					}
					return true;
				}
				return false;
			}
		});

		// If the app language no longer matches the device language, this fragment is replaced by
		// a fresh one under manualInputId, so that labels, button images and month lists are
		// rebuilt in the new language.
		if (!AppConfig.currentLanguageCode.equalsIgnoreCase(AppConfig.appSettings.getDeviceLanguageCode())){
			replaceFragmentWithTag(AppConfig.appSettings.createManualInputFragment(), AppConfig.manualInputId);
			return;
		}
	}

	/**
	 * Replaces the shared AppConfig handler and runnable. Every later removeCallbacks or
	 * postDelayed call on AppConfig.mainRunnable, including those in onResume and the buttons,
	 * then refers to this instance. Because it runs from onCreateView, the new Handler is bound to
	 * the UI thread.
	 */
	private void startTimeoutTimer() {
		AppConfig.mainHandler = new Handler();
		AppConfig.mainRunnable = new Runnable() {
			@Override
			public void run() {
				try
				{
					// When the delay expires, the timeout flag and the timeout alert text are
					// stored for the start page, and the app returns there.
					AppConfig.timeoutFlag = true;
					int minutes = AppConfig.refreshSeconds/60;
					AppConfig.currentPage = requireContext().getString(R.string.zalnonex_ManualInput_TIMEOUT_ALERT);
					replaceFragment(AppConfig.appSettings.createStartPageFragment());
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		// The delay is in milliseconds, so refreshSeconds of 120 gives 120000.
		AppConfig.mainHandler.postDelayed(AppConfig.mainRunnable, AppConfig.refreshSeconds * 1000);	//set timer
	}

	@Override
	public void onStop() {
		// Removing the runnable drops every pending post of it, so no timeout fires while the page
		// is not visible.
		super.onStop();
		AppConfig.mainHandler.removeCallbacks(AppConfig.mainRunnable);
	}

	/** Get ZalnoNex info ws method **/
	private void enquireZalnoNex(String arn, String dobDD, String dobMMM, String dobYYYY) {
		// Sends the entered ARN and date parts to the status service through
		// ZalnoNexInputValidityTask. The task calls back onInputCheckStart, onInputCheckProgress
		// and onInputCheckResult on this fragment. If building the request fails, the error is
		// only logged: no task starts and no dialog appears.
		try {
			String api = "";
			String path = getResources().getString(R.string.zalnonex_check_status_by_input_path);
			api = ZalnoNexUtils.buildServiceUrl(getActivity(), path);

			long unixTime = System.currentTimeMillis();
			// The id joins the timestamp from the last check-in with the current time. For
			// example, uuidTimestamp "1700" and a clock of 1800 give "android_1700_1800".
			// onInputCheckResult compares the reply against this stored value.
			AppConfig.inputCheckUuid = "android_" + AppConfig.uuidTimestamp + "_" + Long.toString(unixTime);

			String appTicketNumberValue = AppConfig.tokenId;
			ZalnoNexUtils.logInfo("ZalnoNexManualInput.getZalnoNexFromEServiceByManualInput", "PARCheckByManualUUID: " + AppConfig.inputCheckUuid);

			JSONObject mainobj = new JSONObject();
			// The header object carries the ticket, both rids and the session cookie;
			// onCheckInResult resets these after a successful check-in.
			mainobj.put(AppConfig.ticketIdKey, AppConfig.ticketId);
			mainobj.put(AppConfig.egisRidKey, AppConfig.egisRid);
			mainobj.put(AppConfig.immdRidKey, AppConfig.immdRid);
			mainobj.put(AppConfig.sessionCookieKey, AppConfig.sessionCookie);

			String strdata = ZalnoNexUtils.buildJsonSixFields(AppConfig.inputCheckUuid,
					appTicketNumberValue,
					arn,
					dobDD,
					dobMMM,
					dobYYYY).toString();

			// The task receives three strings in this order: the service URL, the header JSON and
			// the body JSON.
			new ZalnoNexInputValidityTask(getActivity(), ManualInputFragment.this).execute(api, mainobj.toString(), strdata);
		}
		catch (Exception e) {
			e.printStackTrace();
			ZalnoNexUtils.logError("ZalnoNexManualInput.getZalnoNexFromEServiceByManualInput", e.getMessage());
		}
	}

	private void startServiceCheckIn() {
		try {
			// Checks in with the service before an enquiry. Its reply arrives in onCheckInResult,
			// which must see the same checkInUuid echoed back.
			String api = ZalnoNexUtils.getServiceCheckInUrl(getActivity());
			// Both the check-in value and the service id are stamped with the current time, and
			// the same id is checked again in onCheckInResult.
			AppConfig.uuidTimestamp = Long.toString(System.currentTimeMillis());
			AppConfig.checkInUuid = "android_" + AppConfig.uuidTimestamp + "_" + Long.toString(System.currentTimeMillis());
			ZalnoNexUtils.logError("ZalnoNexManualInput.serviceCheckIn", "ServiceCheckInUUID: " + AppConfig.checkInUuid);

			// The body holds two pairs: "uuid" with the new check-in id, and the service-id key
			// with AppConfig.appEnquiryId.
			String strdata = ZalnoNexUtils.buildJsonFourFields("uuid", AppConfig.checkInUuid,
					AppConfig.serviceIdKey, AppConfig.appEnquiryId).toString();

			// CheckInTask calls back onCheckInStart, onCheckInProgress and onCheckInResult on this
			// fragment.
			new CheckInTask(getActivity(), this).execute(api, strdata);
		}
		catch (Exception e) {
			e.printStackTrace();
			ZalnoNexUtils.logError("ZalnoNexManualInput.serviceCheckIn", e.getMessage());
		}
	}

	private void showAlertDialog(String message) {
		// Used for input validation errors. Dismissing the alert only hides the keyboard, so the
		// user stays on this page with the input intact.
		Runnable onDismiss = new Runnable() {
			@Override
			public void run() {
				try {
					ZalnoNexUtils.hideKeyboard(getActivity());
				}
				catch (Exception e) {
					e.printStackTrace();
					ZalnoNexUtils.logError("ZalnoNexManualInput.showAlertDialog", e.getMessage());
				}
			}
		};
		ZalnoNexUtils.showAlertWithAction(getActivity(), message, onDismiss);
	}

	private void showAlertDialogToOtherInfo(String message) {
		// Used for service, network and reply errors. Dismissing the alert resets
		// otherInfoPageIndex to 0 and leaves this page for the list start page.
		Runnable onDismiss = new Runnable() {
			@Override
			public void run() {
				try {
					AppConfig.otherInfoPageIndex = 0;
					replaceFragment(AppConfig.appSettings.createListStartPageFragment());
				}
				catch (Exception e) {
					e.printStackTrace();
					ZalnoNexUtils.logError("ZalnoNexManualInput.showAlertDialogToOtherInfo", e.getMessage());
				}
			}
		};
		ZalnoNexUtils.showAlertWithAction(getActivity(), message, onDismiss);
	}

	/**
	 * Converts upper-case three-letter English month labels to two-digit numbers, e.g. "SEP" gives
	 * "09". The match is case-sensitive. "00", numeric labels such as "09" and any other text come
	 * back unchanged, so the method is also correct for numeric month lists.
	 */
	private String monthNameToNumber(String monthName){
		if (monthName.equals("00")){
			return "00";
		}
		else if (monthName.equals("JAN")){
			return "01";
		}
		else if (monthName.equals("FEB")){
			return "02";
		}
		else if (monthName.equals("MAR")){
			return "03";
		}
		else if (monthName.equals("APR")){
			return "04";
		}
		else if (monthName.equals("MAY")){
			return "05";
		}
		else if (monthName.equals("JUN")){
			return "06";
		}
		else if (monthName.equals("JUL")){
			return "07";
		}
		else if (monthName.equals("AUG")){
			return "08";
		}
		else if (monthName.equals("SEP")){
			return "09";
		}
		else if (monthName.equals("OCT")){
			return "10";
		}
		else if (monthName.equals("NOV")){
			return "11";
		}
		else if (monthName.equals("DEC")){
			return "12";
		}
		else {
			return monthName;
		}
	}

	/**
	 * "00" is the first entry of every day list and the one resetInputs selects; the label is
	 * returned as given in both branches.
	 */
	private String normalizeDay(String day) {
		if (day.equals("00")) {
			return "00";
		}
		else {
			return day;
		}
	}

	private void findViews() {
		// Besides looking up widgets, this paints the shared placeholder view with the stored
		// colour. Color.parseColor throws on an unparseable string, which would skip the rest of
		// onCreateView through its catch block.
		AppConfig.placeholderView = (LinearLayout) rootView.findViewById(R.id.RootView);
		AppConfig.backgroundColor = ZalnoNexUtils.getStoredBackgroundColor(requireContext());
		AppConfig.placeholderView.setBackgroundColor(Color.parseColor(AppConfig.backgroundColor));

		arnPart1Edit = (EditText) rootView.findViewById(R.id.editTxt_ZalnoNexManualInput_ARN_Part1);
		arnPart2Edit = (EditText) rootView.findViewById(R.id.editTxt_ZalnoNexManualInput_ARN_Part2);
		arnPart3Edit = (EditText) rootView.findViewById(R.id.editTxt_ZalnoNexManualInput_ARN_Part3);

		daySpinner = (Spinner) rootView.findViewById(R.id.spinner_ZalnoNexManualInput_DOB_DD);
		monthSpinner = (Spinner) rootView.findViewById(R.id.spinner_ZalnoNexManualInput_DOB_MMM);
		yearSpinner = (Spinner) rootView.findViewById(R.id.spinner_ZalnoNexManualInput_DOB_YYYY);

		resetButton = (ImageButton) rootView.findViewById(R.id.ZalnoNex_ManualInput_Btn_Reset);
		submitButton = (ImageButton) rootView.findViewById(R.id.ZalnoNex_ManualInput_Btn_Submit);

		arnLabel = (TextView) rootView.findViewById(R.id.lbl_ZalnoNexManualInput_ARN);
		dobLabel = (TextView) rootView.findViewById(R.id.lbl_ZalnoNexManualInput_DOB);
	}

	private void resetDayAdapter() {
		// Rebuilds the day list from the selected month and year so that it holds "00" followed by
		// the valid days. For the current month of the current year, it stops at today.
		int selectedMonthIndex = 0;
		String selectedMonth = monthSpinner.getSelectedItem().toString();
		int selectedYear = Integer.valueOf(yearSpinner.getSelectedItem().toString());

		// Languages 1 and 2 use numeric month labels, which are parsed directly ("00" becomes 0).
		// Any other language is assumed to use names, which monthNameToNumber turns into numbers
		// first.
		if (ZalnoNexUtils.getSavedLanguage(getActivity(), AppConfig.prefs) == 1 || ZalnoNexUtils.getSavedLanguage(getActivity(), AppConfig.prefs) == 2){
			if (selectedMonth.equalsIgnoreCase("00")){
				selectedMonthIndex = 0;
			}
			else {
				selectedMonthIndex = Integer.valueOf(selectedMonth);
			}
		}
		else {
			selectedMonthIndex = Integer.valueOf(monthNameToNumber(selectedMonth));
		}

		ZalnoNexUtils.logInfo("ZalnoNexManualInput.resetAdapterDD", String.valueOf(selectedMonthIndex));
		ZalnoNexUtils.logInfo("ZalnoNexManualInput.resetAdapterDD", String.valueOf(selectedYear));

		// Example: if today is the 15th of the current month and that month is selected, the list
		// becomes "00","01".."15". Month "00" never equals currentMonth (1 to 12), so it falls
		// through to the 31-day case.
		if ((selectedYear == currentYear) && (selectedMonthIndex== currentMonth))
		{
			dayAdapter.clear();
			dayAdapter.add("00");
			for (int j=1; j<=currentDay; ++j) {
				dayAdapter.add(String.format("%02d", j));
			}
		}
		else {
			if ((ZalnoNexUtils.getSavedLanguage(getActivity(), AppConfig.prefs) == 1) || (ZalnoNexUtils.getSavedLanguage(getActivity(), AppConfig.prefs) == 2))
			{
				// A month of "00" is given 31 days, so any day can be chosen before a month is.
				if (selectedMonth.equalsIgnoreCase("00")
						|| selectedMonth.equalsIgnoreCase("01")
						|| selectedMonth.equalsIgnoreCase("03")
						|| selectedMonth.equalsIgnoreCase("05")
						|| selectedMonth.equalsIgnoreCase("07")
						|| selectedMonth.equalsIgnoreCase("08")
						|| selectedMonth.equalsIgnoreCase("10")
						|| selectedMonth.equalsIgnoreCase("12")) {
					dayAdapter.clear();
					dayAdapter.add("00");
					for (int j = 1; j <= 31; ++j) {
						dayAdapter.add(String.format("%02d", j));
					}
				}
				else if (selectedMonth.equalsIgnoreCase("04")
						|| selectedMonth.equalsIgnoreCase("06")
						|| selectedMonth.equalsIgnoreCase("09")
						|| selectedMonth.equalsIgnoreCase("11")) {
					dayAdapter.clear();
					dayAdapter.add("00");
					for (int j = 1; j <= 30; ++j) {
						dayAdapter.add(String.format("%02d", j));
					}
				}
				else {
					// GregorianCalendar.isLeapYear applies the Gregorian rule: years divisible by
					// 4 are leap years, except centuries not divisible by 400. So 1900, the first
					// listed year, gives FEB 28 days, while 2000 gives 29.
					int selectedYearValue = Integer.valueOf(yearSpinner.getSelectedItem().toString());
					GregorianCalendar cal = new GregorianCalendar();
					boolean isLeapYear = cal.isLeapYear(selectedYearValue);
					if (isLeapYear) {
						dayAdapter.clear();
						dayAdapter.add("00");
						for (int j = 1; j <= 29; ++j) {
							dayAdapter.add(String.format("%02d", j));
						}
					}
					else {
						dayAdapter.clear();
						dayAdapter.add("00");
						for (int j = 1; j <= 28; ++j) {
							dayAdapter.add(String.format("%02d", j));
						}
					}
				}
			}
			else {
				// Same rules as above, for three-letter month names. FEB and any unmatched label
				// reach the leap-year branch.
				if (selectedMonth.equalsIgnoreCase("00")
						|| selectedMonth.equalsIgnoreCase("JAN")
						|| selectedMonth.equalsIgnoreCase("MAR")
						|| selectedMonth.equalsIgnoreCase("MAY")
						|| selectedMonth.equalsIgnoreCase("JUL")
						|| selectedMonth.equalsIgnoreCase("AUG")
						|| selectedMonth.equalsIgnoreCase("OCT")
						|| selectedMonth.equalsIgnoreCase("DEC")) {
					dayAdapter.clear();
					dayAdapter.add("00");
					for (int j = 1; j <= 31; ++j) {
						dayAdapter.add(String.format("%02d", j));
					}
				}
				else if (selectedMonth.equalsIgnoreCase("APR")
						|| selectedMonth.equalsIgnoreCase("JUN")
						|| selectedMonth.equalsIgnoreCase("SEP")
						|| selectedMonth.equalsIgnoreCase("NOV")) {
					dayAdapter.clear();
					dayAdapter.add("00");
					for (int j = 1; j <= 30; ++j) {
						dayAdapter.add(String.format("%02d", j));
					}
				}
				else {
					int selectedYearValue = Integer.valueOf(yearSpinner.getSelectedItem().toString());
					GregorianCalendar cal = new GregorianCalendar();
					boolean isLeapYear = cal.isLeapYear(selectedYearValue);
					if (isLeapYear) {
						dayAdapter.clear();
						dayAdapter.add("00");
						for (int j = 1; j <= 29; ++j) {
							dayAdapter.add(String.format("%02d", j));
						}
					}
					else {
						dayAdapter.clear();
						dayAdapter.add("00");
						for (int j = 1; j <= 28; ++j) {
							dayAdapter.add(String.format("%02d", j));
						}
					}
				}
			}
		}
	}

	private void resetMonthAdapter(int targetPos, int selectedYear) {
		// For the current year, the month list is "00" plus only the months up to currentMonth.
		// Any other year gets all 13 entries. Numeric labels are used for languages 1 and 2, names
		// for the rest.
		if (selectedYear == currentYear) {
			if ((ZalnoNexUtils.getSavedLanguage(getActivity(), AppConfig.prefs) == 1) || (ZalnoNexUtils.getSavedLanguage(getActivity(), AppConfig.prefs) == 2)) {
				if (currentMonth == 1) {
					monthAdapter.clear();
					monthAdapter.add("00");
					monthAdapter.add("01");
				}
				else if (currentMonth == 2) {
					monthAdapter.clear();
					monthAdapter.add("00");
					monthAdapter.add("01");
					monthAdapter.add("02");
				}
				else if (currentMonth == 3) {
					monthAdapter.clear();
					monthAdapter.add("00");
					monthAdapter.add("01");
					monthAdapter.add("02");
					monthAdapter.add("03");
				}
				else if (currentMonth == 4) {
					monthAdapter.clear();
					monthAdapter.add("00");
					monthAdapter.add("01");
					monthAdapter.add("02");
					monthAdapter.add("03");
					monthAdapter.add("04");
				}
				else if (currentMonth == 5) {
					monthAdapter.clear();
					monthAdapter.add("00");
					monthAdapter.add("01");
					monthAdapter.add("02");
					monthAdapter.add("03");
					monthAdapter.add("04");
					monthAdapter.add("05");
				}
				else if (currentMonth == 6) {
					monthAdapter.clear();
					monthAdapter.add("00");
					monthAdapter.add("01");
					monthAdapter.add("02");
					monthAdapter.add("03");
					monthAdapter.add("04");
					monthAdapter.add("05");
					monthAdapter.add("06");
				}
				else if (currentMonth == 7) {
					monthAdapter.clear();
					monthAdapter.add("00");
					monthAdapter.add("01");
					monthAdapter.add("02");
					monthAdapter.add("03");
					monthAdapter.add("04");
					monthAdapter.add("05");
					monthAdapter.add("06");
					monthAdapter.add("07");
				}
				else if (currentMonth == 8) {
					monthAdapter.clear();
					monthAdapter.add("00");
					monthAdapter.add("01");
					monthAdapter.add("02");
					monthAdapter.add("03");
					monthAdapter.add("04");
					monthAdapter.add("05");
					monthAdapter.add("06");
					monthAdapter.add("07");
					monthAdapter.add("08");
				}
				else if (currentMonth == 9) {
					monthAdapter.clear();
					monthAdapter.add("00");
					monthAdapter.add("01");
					monthAdapter.add("02");
					monthAdapter.add("03");
					monthAdapter.add("04");
					monthAdapter.add("05");
					monthAdapter.add("06");
					monthAdapter.add("07");
					monthAdapter.add("08");
					monthAdapter.add("09");
				}
				else if (currentMonth == 10) {
					monthAdapter.clear();
					monthAdapter.add("00");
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
				}
				else if (currentMonth == 11) {
					monthAdapter.clear();
					monthAdapter.add("00");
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
				}
				else if (currentMonth == 12) {
					monthAdapter.clear();
					monthAdapter.add("00");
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
			else {
				if (currentMonth == 1) {
					monthAdapter.clear();
					monthAdapter.add("00");
					monthAdapter.add("JAN");
				}
				else if (currentMonth == 2) {
					monthAdapter.clear();
					monthAdapter.add("00");
					monthAdapter.add("JAN");
					monthAdapter.add("FEB");
				}
				else if (currentMonth == 3) {
					monthAdapter.clear();
					monthAdapter.add("00");
					monthAdapter.add("JAN");
					monthAdapter.add("FEB");
					monthAdapter.add("MAR");
				}
				else if (currentMonth == 4) {
					monthAdapter.clear();
					monthAdapter.add("00");
					monthAdapter.add("JAN");
					monthAdapter.add("FEB");
					monthAdapter.add("MAR");
					monthAdapter.add("APR");
				}
				else if (currentMonth == 5) {
					monthAdapter.clear();
					monthAdapter.add("00");
					monthAdapter.add("JAN");
					monthAdapter.add("FEB");
					monthAdapter.add("MAR");
					monthAdapter.add("APR");
					monthAdapter.add("MAY");
				}
				else if (currentMonth == 6) {
					monthAdapter.clear();
					monthAdapter.add("00");
					monthAdapter.add("JAN");
					monthAdapter.add("FEB");
					monthAdapter.add("MAR");
					monthAdapter.add("APR");
					monthAdapter.add("MAY");
					monthAdapter.add("JUN");
				}
				else if (currentMonth == 7) {
					monthAdapter.clear();
					monthAdapter.add("00");
					monthAdapter.add("JAN");
					monthAdapter.add("FEB");
					monthAdapter.add("MAR");
					monthAdapter.add("APR");
					monthAdapter.add("MAY");
					monthAdapter.add("JUN");
					monthAdapter.add("JUL");
				}
				else if (currentMonth == 8) {
					monthAdapter.clear();
					monthAdapter.add("00");
					monthAdapter.add("JAN");
					monthAdapter.add("FEB");
					monthAdapter.add("MAR");
					monthAdapter.add("APR");
					monthAdapter.add("MAY");
					monthAdapter.add("JUN");
					monthAdapter.add("JUL");
					monthAdapter.add("AUG");
				}
				else if (currentMonth == 9) {
					monthAdapter.clear();
					monthAdapter.add("00");
					monthAdapter.add("JAN");
					monthAdapter.add("FEB");
					monthAdapter.add("MAR");
					monthAdapter.add("APR");
					monthAdapter.add("MAY");
					monthAdapter.add("JUN");
					monthAdapter.add("JUL");
					monthAdapter.add("AUG");
					monthAdapter.add("SEP");
				}
				else if (currentMonth == 10) {
					monthAdapter.clear();
					monthAdapter.add("00");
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
				}
				else if (currentMonth == 11) {
					monthAdapter.clear();
					monthAdapter.add("00");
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
				}
				else if (currentMonth == 12) {
					monthAdapter.clear();
					monthAdapter.add("00");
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
		}
		else {
			if ((ZalnoNexUtils.getSavedLanguage(getActivity(), AppConfig.prefs) == 1) || (ZalnoNexUtils.getSavedLanguage(getActivity(), AppConfig.prefs) == 2))
			{
				monthAdapter.clear();
				monthAdapter.add("00");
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
			else {
				monthAdapter.clear();
				monthAdapter.add("00");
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

		// The previous month position is kept, but clamped to the new list. For example, position
		// 11 ("NOV") with currentMonth 3 leaves 4 entries, so index 3 ("MAR") is selected.
		if (monthAdapter.getCount() - 1 < targetPos) {
			monthSpinner.setSelection(monthAdapter.getCount()-1);
		}
		else
		{
			monthSpinner.setSelection(targetPos);
		}
		return;
	}

	/**
	 * Empties the three ARN boxes. It selects the last year (the current one, since yearList is
	 * ascending), and month and day index 0 ("00"). If the year selection changes, the year
	 * listener rebuilds the month and day lists.
	 */
	private void resetInputs() {
		arnPart1Edit.setText("");
		arnPart2Edit.setText("");
		arnPart3Edit.setText("");

		yearSpinner.setSelection(yearAdapter.getCount()-1);
		monthSpinner.setSelection(0);
		daySpinner.setSelection(0);
	}

	private void populateMonthList() {
		// Appends to monthList once, before the month adapter is created. Language 0 gets
		// three-letter English names. Languages 1 and 2, and any other value, get "01" to "12",
		// all preceded by "00".
		if (ZalnoNexUtils.getSavedLanguage(getActivity(), AppConfig.prefs) == 1)
		{
			monthList.add("00");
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
		else if (ZalnoNexUtils.getSavedLanguage(getActivity(), AppConfig.prefs) == 2)
		{
			monthList.add("00");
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
		else if (ZalnoNexUtils.getSavedLanguage(getActivity(), AppConfig.prefs) == 0)
		{
			monthList.add("00");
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
		else
		{
			monthList.add("00");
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

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.zalnonex_manual_input, container, false);

		// All setup runs inside one try block. If any step throws, the error is logged and the
		// partly wired view is still returned, and later steps such as startTimeoutTimer do not
		// run.
		try {
			findViews();

			arnPart1Edit = (EditText) rootView.findViewById(R.id.editTxt_ZalnoNexManualInput_ARN_Part1);
			arnPart2Edit = (EditText) rootView.findViewById(R.id.editTxt_ZalnoNexManualInput_ARN_Part2);
			arnPart3Edit = (EditText) rootView.findViewById(R.id.editTxt_ZalnoNexManualInput_ARN_Part3);

			daySpinner = (Spinner) rootView.findViewById(R.id.spinner_ZalnoNexManualInput_DOB_DD);
			monthSpinner = (Spinner) rootView.findViewById(R.id.spinner_ZalnoNexManualInput_DOB_MMM);
			yearSpinner = (Spinner) rootView.findViewById(R.id.spinner_ZalnoNexManualInput_DOB_YYYY);

			resetButton = (ImageButton) rootView.findViewById(R.id.ZalnoNex_ManualInput_Btn_Reset);
			submitButton = (ImageButton) rootView.findViewById(R.id.ZalnoNex_ManualInput_Btn_Submit);

			arnLabel = (TextView) rootView.findViewById(R.id.lbl_ZalnoNexManualInput_ARN);
			dobLabel = (TextView) rootView.findViewById(R.id.lbl_ZalnoNexManualInput_DOB);

			// Part 1 is cut at 4 characters and forced to upper case, part 2 at 7 characters and
			// part 3 at 2. Parts 2 and 3 also get a 12-key raw input type.
			arnPart1Edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4), new InputFilter.AllCaps()});
			arnPart2Edit.setRawInputType(Configuration.KEYBOARD_12KEY);
			arnPart2Edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
			arnPart3Edit.setRawInputType(Configuration.KEYBOARD_12KEY);
			arnPart3Edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});

			//Loading correct Reset button
			ZalnoNexUtils.setLanguageButtonImage(getActivity(), resetButton, R.drawable.zalnonex_btn_reset_eng, R.drawable.zalnonex_btn_reset_tc, R.drawable.zalnonex_btn_reset_sc);

			//Loading correct Submit button
			ZalnoNexUtils.setLanguageButtonImage(getActivity(), submitButton, R.drawable.zalnonex_btn_submit2_eng, R.drawable.zalnonex_btn_submit2_tc, R.drawable.zalnonex_btn_submit2_sc);

			// The dialog cannot be dismissed by back or an outside touch; only its Cancel button,
			// set near the end of this method, or the result handlers close it.
			progressDialog = new ProgressDialog(getActivity(), R.style.zalnonex_AlertDialogStyle);
			progressDialog.setMessage(requireContext().getString(R.string.zalnonex_txtDownloading));
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);

			alertBuilder = new AlertDialog.Builder(getActivity(), R.style.zalnonex_AlertDialogStyle);

			yearList = new ArrayList<String>();
			monthList = new ArrayList<String>();
			dayList = new ArrayList<String>();

			// Calendar.MONTH is 0-based, which is why 1 is added to currentMonth.
			minYear = 1900; // Minimum selectable year
			currentYear = Calendar.getInstance().get(Calendar.YEAR);
			currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1; // Adding 1 to convert 0-based to 1-based index
			currentDay = Calendar.getInstance().get(Calendar.DATE);
			// One entry per year, oldest first. For example, 1900 up to the current year gives
			// currentYear - 1900 + 1 entries.
			for (int year = minYear; year <= currentYear; year++) {
				yearList.add(String.valueOf(year));
			}
			populateMonthList();
			// Start with "00" plus 31 days (32 entries) until a month or year selection rebuilds
			// the list.
			dayList.add("00");
			for (int day = 1; day <= 31; day++) {
				dayList.add(String.format("%02d", day));
			}

			// The closed spinner text is drawn grey; the item-selected listeners recolour the
			// shown view black once a choice is made.
			yearAdapter = new ArrayAdapter<String>(getActivity(),
					R.layout.zalnonex_spinner_layout3, yearList) {
				@Override
				public View getView(int position, View convertView,
									ViewGroup parent) {
					View view = super.getView(position, convertView, parent);
					TextView tv = (TextView) view;
					tv.setTextColor(Color.GRAY);
					return view;
				}
			};

			yearAdapter.setDropDownViewResource(R.layout.zalnonex_spinner_layout3);
			yearSpinner.setAdapter(yearAdapter);

			monthAdapter = new ArrayAdapter<String>(getActivity(),
					R.layout.zalnonex_spinner_layout4, monthList) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					View view = super.getView(position, convertView, parent);
					TextView tv = (TextView) view;
					tv.setTextColor(Color.GRAY);
					return view;
				}
			};
			monthAdapter.setDropDownViewResource(R.layout.zalnonex_spinner_layout4);
			monthSpinner.setAdapter(monthAdapter);

			dayAdapter = new ArrayAdapter<String>(getActivity(),
					R.layout.zalnonex_spinner_layout5, dayList) {
				@Override
				public View getView(int position, View convertView,
									ViewGroup parent) {
					View view = super.getView(position, convertView, parent);
					TextView tv = (TextView) view;
					tv.setTextColor(Color.GRAY);
					return view;
				}
			};

			dayAdapter.setDropDownViewResource(R.layout.zalnonex_spinner_layout5);
			daySpinner.setAdapter(dayAdapter);

			// After resetInputs selects the current year, the month list is trimmed to the months
			// reached so far this year, with "00" selected.
			resetInputs();
			resetMonthAdapter(0, Integer.valueOf(yearSpinner.getSelectedItem().toString()));

			// Tapping the ARN label moves focus to the first box.
			arnLabel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					arnPart1Edit.requestFocus();
				}
			});

			arnPart1Edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						arnPart1Edit.requestFocus();
					}
				}
			});

			// When part 2 loses focus, a short number is left-padded with zeros to 7 digits; for
			// example "1234" becomes "0001234". Empty text and text of exactly 7 characters are
			// left as they are.
			arnPart2Edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						arnPart2Edit.requestFocus();
					}

					if (!hasFocus) {
						String number = arnPart2Edit.getText().toString();

						if (number.length() > 0 && number.length() < 7) {
							StringBuilder sb = new StringBuilder();
							for (int j = 0; j < 7 - number.length(); j++) {
								sb.append("0");
							}
							arnPart2Edit.setText(sb.toString() + number);
						}
					}
				}
			});

			arnPart3Edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						arnPart3Edit.requestFocus();
					}
				}
			});

			// Reset counts as activity: the pending timeout is removed and a new full delay is
			// posted before the form is cleared.
			resetButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppConfig.mainHandler.removeCallbacks(AppConfig.mainRunnable);	//stop timer
					AppConfig.mainHandler.postDelayed(AppConfig.mainRunnable, AppConfig.refreshSeconds * 1000);	//start timer

					ZalnoNexUtils.hideKeyboard(getActivity());
					resetInputs();
				}
			});

			submitButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The same zero padding as on focus loss is applied here, because a submit can
					// happen while part 2 still has focus.
					String number = arnPart2Edit.getText().toString();

					if (number.length() > 0 && number.length() < 7) {
						StringBuilder sb = new StringBuilder();
						for (int j = 0; j < 7 - number.length(); j++) {
							sb.append("0");
						}
						arnPart2Edit.setText(sb.toString() + number);
					}

					// The timeout is stopped and is not restarted anywhere in this handler,
					// including the validation alert paths.
					AppConfig.mainHandler.removeCallbacks(AppConfig.mainRunnable);	//stop timer
					ZalnoNexUtils.hideKeyboard(getActivity());

					// The ARN is checked before the date, and only the first failing check is
					// reported. The date check sees only the day and month labels, not the year.
					ZalnoNexUtils.MaErrorCode arnErrorCode = ZalnoNexUtils.verifyArnFormat(arnPart1Edit.getText().toString(),
							arnPart2Edit.getText().toString(),
							arnPart3Edit.getText().toString());

					ZalnoNexUtils.MaErrorCode dobErrorCode = ZalnoNexUtils.verifyDob(daySpinner.getSelectedItem().toString(),
							monthSpinner.getSelectedItem().toString());

					if (arnErrorCode != ZalnoNexUtils.MaErrorCode.MA_OK) {
						showAlertDialog(ZalnoNexUtils.getInputErrorMessage(getActivity(), ZalnoNexUtils.QrInputError.MA_INCORRECT_ARN_FORMAT, arnErrorCode));
					}
					else if (dobErrorCode != ZalnoNexUtils.MaErrorCode.MA_OK) {
						showAlertDialog(ZalnoNexUtils.getInputErrorMessage(getActivity(), ZalnoNexUtils.QrInputError.MA_INCORRECT_DOB_FORMAT, dobErrorCode));
					}
					else
					{
						arnPart1 = arnPart1Edit.getText().toString();
						arnPart2 = arnPart2Edit.getText().toString();
						arnPart3 = arnPart3Edit.getText().toString();

						// The ARN is the three parts joined without separators; for example "ABCD"
						// + "0001234" + "56" gives "ABCD000123456".
						arn = arnPart1 + arnPart2 + arnPart3;
						dobDay = normalizeDay(daySpinner.getSelectedItem().toString());
						dobMonth = monthNameToNumber(monthSpinner.getSelectedItem().toString());
						dobYear = yearSpinner.getSelectedItem().toString();

						// The month label goes through monthNameToNumber first, so "1990", "DEC"
						// and "05" give "19901205".
						dob = dobYear + dobMonth + dobDay;

						// Outside the prototype environment a real request is made. Without a
						// network, an alert that leads to the list start page is shown instead.
						if (AppConfig.environment != ZalnoNexUtils.Environment.PROTOTYPE)
						{
							if (AppConfig.appSettings.isNetworkAvailable()) {
								// Without a pending token the service is checked in first, and the
								// enquiry follows from onCheckInResult; with a token the
								// enquiry runs at once and the retry count starts again from zero.
								if (!ZalnoNexUtils.isNotBlankString(AppConfig.tokenId)) {
									startServiceCheckIn();
								}
								else {
									requestType = ZalnoNexUtils.ZalnoNexRequestType.ZALNONEX_BY_MANUALINPUT;
									retryCount = 0;

									enquireZalnoNex(arn, dobDay, dobMonth, dobYear);
								}
							}
							else {
								showAlertDialogToOtherInfo(requireContext().getString(R.string.zalnonex_errMsgServerNA));
							}
						}
						else
						{
							// In the prototype environment, each submit while loadState is above
							// zero uses up one unit and shows a result screen with fixed sample
							// values. For example, loadState 2 gives two sample results, then
							// later submits open the captcha screen with the entered values.
							if (AppConfig.loadState > 0)
							{
								--AppConfig.loadState;
								AppConfig.settingsCallback = ZalnoNexUtils.ZalnoNexConfirmationScreen.ZalnoNexManualInput;
								replaceFragment(AppConfig.appSettings.createResultFragment(1,
										0,
										"TEST",
										"TEST123456777",
										"REF-1234567-77",
										"",
										"2",
										"0",
										"Sample Applicant",
										"",
										"M",
										"MainContent 123",
										"Warning 123",
										"PreviousState 123",
										"19901212",
										"MainContent_2 123",
										"Warning_2 123",
										"PreviousState_2 123",
										"2"));
							}
							else {
								replaceFragment(AppConfig.appSettings.createCaptchaFragment(-8,
										1,
										"",
										arn,
										arnPart1,
										arnPart2,
										arnPart3,
										dob,
										dobDay,
										dobMonth,
										dobYear));
							}
						}
					}
				}
			});

			arnPart1Edit.addTextChangedListener(new TextWatcher() {

				@Override
				public void afterTextChanged(Editable s) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
										  int before, int count) {

					// Once part 1 reaches 4 characters, focus jumps to part 2 and its text is
					// selected, so typing replaces it.
					if (arnPart1Edit.getText().toString().length() == 4) {
						arnPart2Edit.requestFocus();
						arnPart2Edit.selectAll();
					}

				}
			});

			arnPart2Edit.addTextChangedListener(new TextWatcher() {

				@Override
				public void afterTextChanged(Editable s) {
					try {
						String number = arnPart2Edit.getText().toString();

						if (number.trim().length() > 0) {
							// The text is parsed as an integer, so leading zeros are dropped
							// before the length test. "1234567" jumps to part 3, but the padded
							// "0001234" gives "1234" and does not. Text that cannot be parsed
							// throws, and the empty catch ignores it.
							if (String.valueOf(Integer.valueOf(number.trim())).length() == 7) {
								arnPart3Edit.requestFocus();
								arnPart3Edit.selectAll();
							}
						}
					}
					catch (Exception e) {
					}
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

			arnPart3Edit.addTextChangedListener(new TextWatcher() {

				@Override
				public void afterTextChanged(Editable s) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
										  int before, int count) {
					arnPart3Edit.getText().toString().length();
				}
			});

			yearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
										   int position, long id) {

					// The current month position is passed on, so resetMonthAdapter can keep it or
					// clamp it. The day list is rebuilt after the month list because it reads the
					// new month selection.
					int prevPos = monthSpinner.getSelectedItemPosition();
					int selectedYear = Integer.valueOf(yearSpinner.getSelectedItem().toString());
					resetMonthAdapter(prevPos, selectedYear);
					resetDayAdapter();

					try {
						// The selected item's view is turned black. Any exception, for example
						// from a missing view, is ignored.
						TextView tv = (TextView) view;
						tv.setTextColor(Color.BLACK);
					}
					catch (Exception e) {
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});

			monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
										   int position, long id) {
					// A new month can change the number of valid days, so the day list is rebuilt.
					resetDayAdapter();
					try {
						TextView tv = (TextView) view;
						tv.setTextColor(Color.BLACK);
					}
					catch (Exception e) {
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
					try {
						TextView tv = (TextView) view;
						tv.setTextColor(Color.BLACK);
					}
					catch (Exception e) {
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});

			progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
					requireContext().getString(R.string.zalnonex_txtDownloadCancel), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Only the flag and the dialog are touched here. The result and
							// progress callbacks read the flag and then skip their alerts and
							// navigation.
							cancelled = true;
							if (progressDialog.isShowing()) {
								progressDialog.dismiss();
							}
						}
					});

			// The timeout starts only if every earlier setup step succeeded.
			startTimeoutTimer();
		}
		catch (Exception e) {
			e.printStackTrace();
			ZalnoNexUtils.logError("ZalnoNexManualInput.onCreateView", e.getMessage());
		}

		return rootView;
	}

	@Override
	public void onCheckInStart() {
		// A new check-in clears any earlier cancel, so its reply can be shown.
		cancelled = false;
		progressDialog.show();
	}

	//API call to verify the service status
	@Override
	public void onCheckInResult(JSONArray result) {
		// Element 1 of the result array holds the reply object. The reply passes through three
		// checks: the HTTP-style status under errorCodeLabel must equal httpOkKey (else MA9202),
		// the echoed id must match checkInUuid (else MA9402), and then the errorCode decides the
		// outcome. A value of the wrong type makes a cast throw, which is only logged. The finally
		// block closes the progress dialog on every path.
		try {
			JSONObject jsonRejectedNumberObject = (JSONObject) result.get(1);

			String jsonString = jsonRejectedNumberObject.toString();

			if (!jsonRejectedNumberObject.has(AppConfig.errorCodeLabel) || (!jsonRejectedNumberObject.getString(AppConfig.errorCodeLabel).equalsIgnoreCase(AppConfig.httpOkKey))) {
				String errorMsg = ZalnoNexUtils.getInputErrorMessage(getActivity(), ZalnoNexUtils.QrInputError.MA_SYSTEM_BUSY, ZalnoNexUtils.MaErrorCode.MA9202);
				ZalnoNexUtils.logError("ZalnoNexManualInput.onServiceCheckInComplete", errorMsg);
				if (!cancelled) showAlertDialogToOtherInfo(errorMsg);
				return;
			}

			String returnedUUID = (String) jsonRejectedNumberObject.get(AppConfig.uuidKey8);

			if (!returnedUUID.equalsIgnoreCase(AppConfig.checkInUuid)) {
				String errorMsg = ZalnoNexUtils.getInputErrorMessage(getActivity(), ZalnoNexUtils.QrInputError.MA_SYSTEM_BUSY, ZalnoNexUtils.MaErrorCode.MA9402);
				ZalnoNexUtils.logError("ZalnoNexManualInput.onServiceCheckInComplete", errorMsg);
				if (!cancelled) showAlertDialogToOtherInfo(errorMsg);
				return;
			}

			String errorCode = (String) jsonRejectedNumberObject.get(AppConfig.errorCodeKey);

			// For E1001 with a suspend status, the maintenance type picks the message: urgent
			// gives a fixed text, scheduled gives a text built around the end time, and anything
			// else gives MA9999. Other E1001 statuses show the busy message with the code.
			if (errorCode.equalsIgnoreCase(AppConfig.errorE1001)) {
				String serviceStatus = (String) jsonRejectedNumberObject.get(AppConfig.serviceStatusKey);

				if (serviceStatus.equalsIgnoreCase(AppConfig.suspendStatus)) {
					JSONObject maintananceObject = jsonRejectedNumberObject.getJSONObject(AppConfig.maintenanceInfoKey);
					String typeStr = (String) maintananceObject.get(AppConfig.typeKey);

					if (typeStr.equalsIgnoreCase(AppConfig.urgentType)) {
						String errorMsg = requireContext().getString(R.string.zalnonex_SERVICE_STATUS_SUSPEND_URGENT);
						ZalnoNexUtils.logInfo("ZalnoNexManualInput.onServiceCheckInComplete", errorMsg);
						if (!cancelled) showAlertDialogToOtherInfo(errorMsg);
					}
					else if (typeStr.equalsIgnoreCase(AppConfig.scheduledType)) {
						// The (Long) casts need these values to be parsed as JSON longs. A value
						// parsed as an Integer throws ClassCastException, which ends in the
						// generic catch.
						long startDateTimeObject = (Long) maintananceObject.get(AppConfig.startDateTimeKey);
						long endDateTimeObject = (Long) maintananceObject.get(AppConfig.endDateTimeKey);
						String message = (String) maintananceObject.get(AppConfig.messageKey);

						String longText = ZalnoNexUtils.formatTimeWithAffixes(getActivity(), AppConfig.currentLanguageCode, endDateTimeObject,
								requireContext().getString(R.string.zalnonex_SERVICE_STATUS_SUSPEND_SCHEDULED_1),
								requireContext().getString(R.string.zalnonex_SERVICE_STATUS_SUSPEND_SCHEDULED_2));

						ZalnoNexUtils.logInfo("ZalnoNexManualInput.onServiceCheckInComplete", longText);

						if (!cancelled) showAlertDialogToOtherInfo(longText);
					}
					else {
						String errorMsg = ZalnoNexUtils.getInputErrorMessage(getActivity(), ZalnoNexUtils.QrInputError.MA_SYSTEM_BUSY, ZalnoNexUtils.MaErrorCode.MA9999);
						ZalnoNexUtils.logError("ZalnoNexManualInput.onServiceCheckInComplete", errorMsg);
						if (!cancelled) showAlertDialogToOtherInfo(errorMsg);
					}
				}
				else {
					errorCode = ZalnoNexUtils.formatWithParenthesis(getActivity(), ZalnoNexUtils.getServerErrorMessage(getActivity(), ZalnoNexUtils.ServerErrorType.SYSTEM_BUSY), errorCode);

					ZalnoNexUtils.logInfo("ZalnoNexManualInput.onServiceCheckInComplete", errorCode);
					if (!cancelled) showAlertDialogToOtherInfo(errorCode);
				}
			}
			else if (errorCode.equalsIgnoreCase(AppConfig.errorE1002) || errorCode.equalsIgnoreCase(AppConfig.errorE9999)) {
				errorCode = ZalnoNexUtils.formatWithParenthesis(getActivity(), ZalnoNexUtils.getServerErrorMessage(getActivity(), ZalnoNexUtils.ServerErrorType.SYSTEM_BUSY), errorCode);

				ZalnoNexUtils.logError("ZalnoNexManualInput.onServiceCheckInComplete", errorCode);
				if (!cancelled) showAlertDialogToOtherInfo(errorCode);
			}
			else {
				// Any code other than E1001, E1002 and E9999 reaches this branch. Only the normal
				// status continues; any other status shows no message, and only the progress
				// dialog closes.
				String serviceStatus = (String) jsonRejectedNumberObject.get(AppConfig.serviceStatusKey);

				if (serviceStatus.equalsIgnoreCase(AppConfig.normalStatus)) {
					// The new token becomes ticketId for the next enquiry header. The session
					// cookie and both rids are cleared, because they belong to the previous
					// session.
					AppConfig.tokenId = (String) jsonRejectedNumberObject.get(AppConfig.tokenIdKey);
					AppConfig.urlHead = (String) jsonRejectedNumberObject.get(AppConfig.urlHeadKey);
					AppConfig.eserviceUrlHead = (String) jsonRejectedNumberObject.get(AppConfig.eserviceUrlHeadKey);
					AppConfig.sessionCookie = "";
					AppConfig.ticketId = AppConfig.tokenId;
					AppConfig.egisRid = "";
					AppConfig.immdRid = "";

					// In the UAT environment, the host part of urlHead is rewritten by a fixed
					// string replacement.
					if (AppConfig.environment == ZalnoNexUtils.Environment.UAT) {
						AppConfig.urlHead = AppConfig.urlHead.replace("uat-host.example", "203.0.113.17");
					}

					ZalnoNexUtils.logInfo("ZalnoNexManualInput.onServiceCheckInComplete", "The service is checked in");

					// If the user cancelled, the new token and URLs are still stored but the
					// captcha screen is not opened.
					if (!cancelled) {
						replaceFragment(AppConfig.appSettings.createCaptchaFragment(-8,
								1,
								"",
								arn,
								arnPart1,
								arnPart2,
								arnPart3,
								dob,
								dobDay,
								dobMonth,
								dobYear));
					}
				}
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
			ZalnoNexUtils.logError("ZalnoNexManualInput.onServiceCheckInComplete", e.getMessage());
		}
		catch (Exception e) {
			e.printStackTrace();
			ZalnoNexUtils.logError("ZalnoNexManualInput.onServiceCheckInComplete", e.getMessage());
		}
		finally {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	@Override
	public void onInputCheckStart() {
		// A new enquiry clears any earlier cancel, so its reply can be shown.
		cancelled = false;
		progressDialog.show();
	}

	//API call to retrieve enquireZalnoNex
	@Override
	public void onInputCheckResult(JSONArray result) {
		// Element 1 of the result array holds the reply. It must carry the OK status (else MA9206)
		// and echo inputCheckUuid (else MA9406) before errorCode is read. The finally block closes
		// the progress dialog on every path.
		try {
			JSONObject jsonRejectedNumberObject = (JSONObject) result.get(1);

			String jsonString = jsonRejectedNumberObject.toString();

			if (!jsonRejectedNumberObject.has(AppConfig.errorCodeLabel) || (!jsonRejectedNumberObject.getString(AppConfig.errorCodeLabel).equalsIgnoreCase(AppConfig.httpOkKey))) {
				String errorMsg = ZalnoNexUtils.getInputErrorMessage(getActivity(), ZalnoNexUtils.QrInputError.MA_SYSTEM_BUSY, ZalnoNexUtils.MaErrorCode.MA9206);
				ZalnoNexUtils.logError("ZalnoNexManualInput.onEnquireZalnoNexByManualInputComplete", errorMsg);
				if (!cancelled) showAlertDialogToOtherInfo(errorMsg);
				return;
			}

			String returnedUUID = (String) jsonRejectedNumberObject.get(AppConfig.uuidKey9);

			// The enquiry reply must echo the device token built in enquireZalnoNex, so a reply to an
			// older or different enquiry is dropped.
			if (!returnedUUID.equalsIgnoreCase(AppConfig.inputCheckUuid)) {
				String errorMsg = ZalnoNexUtils.getInputErrorMessage(getActivity(), ZalnoNexUtils.QrInputError.MA_SYSTEM_BUSY, ZalnoNexUtils.MaErrorCode.MA9406);
				ZalnoNexUtils.logError("ZalnoNexManualInput.onEnquireZalnoNexByManualInputComplete", errorMsg);
				if (!cancelled) showAlertDialogToOtherInfo(errorMsg);
				return;
			}

			String errorCode = (String) jsonRejectedNumberObject.get(AppConfig.errorCodeKey);

			// These codes retry by checking in again, which fetches a fresh token and then
			// enquires again; once retryCount reaches mode6 the counter is reset and a busy
			// message is shown. While cancelled, nothing happens at all.
			if (errorCode.equalsIgnoreCase(AppConfig.errorE1000) || errorCode.equalsIgnoreCase(AppConfig.errorE1003) || errorCode.equalsIgnoreCase(AppConfig.errorE1006)) {
				if (!cancelled) {
					++retryCount;

					// With mode6 = 3, retryCount goes 1 and then 2, and each time starts a new
					// check-in. On the third failure it reaches 3, is reset to 0 and MA9701 is
					// shown.
					if (retryCount < AppConfig.mode6) {
						startServiceCheckIn();
						return;
					}
					else {
						retryCount = 0;

						String errorMsg = ZalnoNexUtils.getInputErrorMessage(getActivity(), ZalnoNexUtils.QrInputError.MA_SYSTEM_BUSY, ZalnoNexUtils.MaErrorCode.MA9701);
						showAlertDialogToOtherInfo(errorMsg);
					}
				}
			}
			else if (errorCode.equalsIgnoreCase(AppConfig.errorE1002) || errorCode.equalsIgnoreCase(AppConfig.errorE9999) || errorCode.equalsIgnoreCase(AppConfig.errorE1004)) {
				errorCode = ZalnoNexUtils.formatWithParenthesis(getActivity(), ZalnoNexUtils.getServerErrorMessage(getActivity(), ZalnoNexUtils.ServerErrorType.SYSTEM_BUSY), errorCode);

				ZalnoNexUtils.logError("ZalnoNexManualInput.onEnquireZalnoNexByManualInputComplete", errorCode);
				if (!cancelled) showAlertDialogToOtherInfo(errorCode);
			}
			else if (!errorCode.equalsIgnoreCase(AppConfig.errorE1005) && errorCode.isEmpty()) {
				// The value stored under issueDateTimeKey is passed as the second argument of the
				// result fragment.
				long expiryDate = ZalnoNexUtils.optLong(jsonRejectedNumberObject, AppConfig.issueDateTimeKey);

				// If the reply has no visaStatusVo object, no screen or alert follows; only the
				// progress dialog closes.
				if (jsonRejectedNumberObject.has(AppConfig.visaStatusVoKey)) {
					JSONObject visaStatusVoObject = jsonRejectedNumberObject.getJSONObject(AppConfig.visaStatusVoKey);
					// The ARN is rebuilt from the parts stored at submit, not from the reply.
					String zalnoNexArnWithChar = arnPart1 + arnPart2 + arnPart3;

					String registrant = ZalnoNexUtils.getJsonString(visaStatusVoObject, AppConfig.registrantKey);
					String appIdValue = ZalnoNexUtils.getJsonString(visaStatusVoObject, AppConfig.appIdKey);
					String statusValue = ZalnoNexUtils.getJsonString(visaStatusVoObject, AppConfig.statusKey2);
					String journeyCompletedValue = ZalnoNexUtils.getJsonString(visaStatusVoObject, AppConfig.journeyCompletedKey);
					String applicantNameValue = ZalnoNexUtils.getJsonString(visaStatusVoObject, AppConfig.applicantNameKey);
					String chnNameValue = ZalnoNexUtils.getJsonString(visaStatusVoObject, AppConfig.chnNameKey);
					String genderValue = ZalnoNexUtils.getJsonString(visaStatusVoObject, AppConfig.genderKey);
					String mainContentValue = ZalnoNexUtils.getJsonString(visaStatusVoObject, AppConfig.mainContentKey);
					String warningValue = ZalnoNexUtils.getJsonString(visaStatusVoObject, AppConfig.warningKey);
					String previousStateValue = ZalnoNexUtils.getJsonString(visaStatusVoObject, AppConfig.previousStateKey);
					String dobValue = ZalnoNexUtils.getJsonString(visaStatusVoObject, AppConfig.dobKey2);
					String mainContent2Value = ZalnoNexUtils.getJsonString(visaStatusVoObject, AppConfig.mainContentKey2);
					String warning2Value = ZalnoNexUtils.getJsonString(visaStatusVoObject, AppConfig.warningKey2);
					String previousState2Value = ZalnoNexUtils.getJsonString(visaStatusVoObject, AppConfig.previousStateKey2);
					String journeyCompleted2Value = ZalnoNexUtils.getJsonString(visaStatusVoObject, AppConfig.journeyCompletedKey2);
					String dobFormatted = "";

					// An all-zero date from the server is replaced by the date entered on this
					// page, in the same year-month-day order, e.g. "19901205".
					if(dobValue.equals("00000000")){
						dobFormatted = dob;
					}
					else dobFormatted = dobValue;

					if (!cancelled) {
						// The confirmation callback is set before navigating, so the result screen
						// is entered with the scanner value.
						AppConfig.settingsCallback = ZalnoNexUtils.ZalnoNexConfirmationScreen.ZBarScannerFragment;
						replaceFragment(AppConfig.appSettings.createResultFragment(1,
								expiryDate,
								"",
								zalnoNexArnWithChar,
								registrant,
								appIdValue,
								statusValue,
								journeyCompletedValue,
								applicantNameValue,
								chnNameValue,
								genderValue,
								mainContentValue,
								warningValue,
								previousStateValue,
								dobFormatted,
								mainContent2Value,
								warning2Value,
								previousState2Value,
								journeyCompleted2Value));
					}
				}
			}
			else {
				errorCode = ZalnoNexUtils.formatWithParenthesis(getActivity(), ZalnoNexUtils.getServerErrorMessage(getActivity(), ZalnoNexUtils.ServerErrorType.SYSTEM_BUSY), errorCode);

				ZalnoNexUtils.logError("ZalnoNexManualInput.onEnquireZalnoNexByManualInputComplete", errorCode);
				if (!cancelled) showAlertDialogToOtherInfo(errorCode);
			}
		}
		catch (JSONException e) {
			e.printStackTrace();
			ZalnoNexUtils.logError("ZalnoNexManualInput.onEnquireZalnoNexByManualInputComplete", e.getMessage());
		}
		catch (Exception e) {
			e.printStackTrace();
			ZalnoNexUtils.logError("ZalnoNexManualInput.onEnquireZalnoNexByManualInputComplete", e.getMessage());
		}
		finally {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The shared background view drops its drawable when this fragment is destroyed.
		AppConfig.placeholderView.setBackgroundDrawable(null);
		System.gc();
		Runtime.getRuntime().gc();

	}

	@Override
	public void onInputCheckProgress(String... source) {
		// The first string of source is shown in an OK alert built from the shared builder; the
		// callback needs at least one string. Nothing is shown after a cancel.
		if (!cancelled) {
			AppConfig.appSettings.configureDialog(alertBuilder, "", source[0], null, requireContext().getString(R.string.zalnonex_txtMsgOK));
			alertBuilder.show();
		}
	}

	@Override
	public void onCheckInProgress(String... source) {
		// Same as onInputCheckProgress: the first string is shown with an OK button unless the
		// user cancelled.
		if (!cancelled) {
			AppConfig.appSettings.configureDialog(alertBuilder, "", source[0], null, requireContext().getString(R.string.zalnonex_txtMsgOK));
			alertBuilder.show();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getArguments();
	}
}

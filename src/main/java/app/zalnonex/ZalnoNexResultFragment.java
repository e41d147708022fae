/*
 * Shows the outcome of one enquiry. onCreate copies the arguments bundle into fields, and
 * onCreateView inflates the layout and calls bindViews. bindViews formats arn and dob and decides,
 * from status and enquiryType, which rows stay visible. The page shares static state through
 * AppConfig: the timeout handler and runnable, the placeholder view, the colours and the current
 * page. onStop cancels the timeout and marks the page paused; the next onResume redirects to the
 * start page, re-posts the timeout and installs the back-key handler, and it rebuilds the page
 * when the language code has changed. The page is left by the back key, by the restart button when
 * a camera is present, or by the timeout, each through replaceFragment.
 */
package app.zalnonex;

import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valneren.immdlibevisa.R;

/**
 * Result page for an zalnoNex enquiry, built from the arguments bundle read in onCreate and shown by
 * onCreateView/bindViews. The page is timed: a shared runnable on AppConfig.networkHandler returns to
 * the start fragment after refreshSeconds, and every way off the page must cancel it.
 */
public class ZalnoNexResultFragment extends BaseFragment {

	/**
	 * Inflated in onCreateView; bindViews looks up every view from it, and getView() in onResume
	 * returns it.
	 */
	View							rootView;
	View							hrView;
	View							hr2View;

	/**
	 * Set by onStop and cleared in onCreate. When onResume sees true, the page is coming back from
	 * the background and is sent to the start page.
	 */
	boolean							paused			= false;

	TextView						subTitleView;
	TextView						enquiryDateTimeView;

	TextView						svcTypeLabel;
	TextView						svcTypeView;
	TextView						arnLabel;
	TextView						arnView;
	TextView						conditionsLabel;
	TextView						conditionsView;
	TextView						nameLabel;
	TextView						nameView;
	TextView						dobLabel;
	TextView						dobView;
	TextView						sexLabel;
	TextView						sexView;
	TextView						mainContentLabel;
	TextView						mainContentView;
	TextView						warningLabel;
	TextView						warningView;
	TextView						previousStateLabel;
	TextView						previousStateView;
	TextView						journeyLabel;
	TextView						journeyView;

	TextView						manualTitleView;
	TextView						manualArnLabel;
	TextView						manualArnView;
	TextView						manualDobLabel;
	TextView						manualDobView;
	TextView						mainContent2Label;
	TextView						mainContent2View;
	TextView						warning2Label;
	TextView						warning2View;
	TextView						previousState2Label;
	TextView						previousState2View;
	TextView						journey2Label;
	TextView						journey2View;

	LinearLayout					nameLayout;
	LinearLayout					dobLayout;
	LinearLayout					sexLayout;
	LinearLayout					mainContentLayout;
	LinearLayout					warningLayout;
	LinearLayout					previousStateLayout;
	LinearLayout					journeyLayout;

	LinearLayout					manualArnLayout;
	LinearLayout					manualDobLayout;
	LinearLayout					mainContent2Layout;
	LinearLayout					warning2Layout;
	LinearLayout					previousState2Layout;
	LinearLayout					journey2Layout;

	ImageButton						restartButton;

	/**
	 * A value of 1 means manual input, which shows the manual ARN/DOB block. A value of 0 means a
	 * QR scan and also masks the day and month of dob in the result case. Any other value hides
	 * the manual block like a scan but does not mask dob.
	 */
	int								enquiryType;
	long							issueDateTime;
	String							statusVo;
	String							arn;
	String							ern;
	String							appId;
	/**
	 * Compared as a string: "0" shows the exception view, "2" or "3" the full result, and anything
	 * else, null included, the reduced view.
	 */
	String							status;
	String							journeyCompleted;
	String							applicantName;
	String							chineseName;
	String							gender;
	String							mainContent;
	String							warning;
	String							previousState;
	String							dob;
	String							mainContent2;
	String							warning2;
	String							previousState2;
	String							journeyCompleted2;

	////////////////////////////////////////////////////////////////////////////////////////////////////
	private void scheduleTimeout() {
		// The handler and runnable are static and shared, so this replaces whatever another page
		// scheduled. onResume, onStop, the back key and the restart button all reach them through
		// AppConfig, so they must be set before those run.
		AppConfig.networkHandler = new Handler();

		// on timeout, show the alert and go back to the start page
		AppConfig.networkRunnable = new Runnable() {
			// Handler() in scheduleTimeout takes the looper of the thread that creates it, which
			// is the main thread during onCreateView, so this runs there. requireContext throws
			// IllegalStateException once the fragment is detached; the catch then skips the
			// replace, but timedOut has already been set.
			public void run() {
				try {
					AppConfig.timedOut = true;
					AppConfig.currentPage = requireContext().getString(R.string.zalnonex_ZalnoNexResult_TIMEOUT_ALERT);
					replaceFragment(AppConfig.appSettings.createStartPageFragment());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		// postDelayed takes milliseconds, so a refreshSeconds of 60 gives a delay of 60000 ms.
		AppConfig.networkHandler.postDelayed(AppConfig.networkRunnable, AppConfig.refreshSeconds * 1000);
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////
	private void bindViews() {
		// placeholderView is static and outlives this fragment; onDestroy clears its background drawable
		// on the way out.
		AppConfig.placeholderView = (LinearLayout) rootView.findViewById(R.id.RootView);
		// The stored colour overwrites the shared AppConfig.backgroundColor. Color.parseColor
		// throws IllegalArgumentException on a malformed value, which ends bindViews early and
		// lands in the catch in onCreateView, skipping scheduleTimeout.
		AppConfig.backgroundColor = ZalnoNexUtils.getStoredBackgroundColor(requireContext());
		AppConfig.placeholderView.setBackgroundColor(Color.parseColor(AppConfig.backgroundColor));
		// bottom navigation buttons
		restartButton = (ImageButton) rootView.findViewById(R.id.ZalnoNex_Result_Btn_ReStart);

		// main display layout
		subTitleView = (TextView) rootView.findViewById(R.id.zalnonexResult_txtView_Sub_Title);
		enquiryDateTimeView = (TextView) rootView.findViewById(R.id.id_txtViewEnquiryDateTime);

		svcTypeLabel = (TextView) rootView.findViewById(R.id.lbl_ZalnoNexResultSvcType);
		svcTypeView = (TextView) rootView.findViewById(R.id.id_txtViewZalnoNexResultSvcType);
		arnLabel = (TextView) rootView.findViewById(R.id.lbl_ZalnoNexResultARN);
		arnView = (TextView) rootView.findViewById(R.id.id_txtViewZalnoNexResultARN);
		conditionsLabel = (TextView) rootView.findViewById(R.id.lbl_ZalnoNexResultConditions);
		conditionsView = (TextView) rootView.findViewById(R.id.id_txtViewZalnoNexResultConditions);
		nameLabel = (TextView) rootView.findViewById(R.id.lbl_ZalnoNexResultName);
		nameView = (TextView) rootView.findViewById(R.id.id_txtViewZalnoNexResultName);
		dobLabel = (TextView) rootView.findViewById(R.id.lbl_ZalnoNexResultDob);
		dobView = (TextView) rootView.findViewById(R.id.id_txtViewZalnoNexResultDob);
		sexLabel = (TextView) rootView.findViewById(R.id.lbl_ZalnoNexResultSex);
		sexView = (TextView) rootView.findViewById(R.id.id_txtViewZalnoNexResultSex);
		mainContentLabel = (TextView) rootView.findViewById(R.id.lbl_ZalnoNexResultMainContent);
		mainContentView = (TextView) rootView.findViewById(R.id.id_txtViewZalnoNexResultMainContent);
		warningLabel = (TextView) rootView.findViewById(R.id.lbl_ZalnoNexResultWarning);
		warningView = (TextView) rootView.findViewById(R.id.id_txtViewZalnoNexResultWarning);
		previousStateLabel = (TextView) rootView.findViewById(R.id.lbl_ZalnoNexResultPreviousState);
		previousStateView = (TextView) rootView.findViewById(R.id.id_txtViewZalnoNexResultPreviousState);
		journeyLabel = (TextView) rootView.findViewById(R.id.lbl_ZalnoNexResultJourney);
		journeyView = (TextView) rootView.findViewById(R.id.id_txtViewZalnoNexResultJourney);

		manualTitleView = (TextView) rootView.findViewById(R.id.zalnonexResult_txtView_manual_title);
		manualArnLabel = (TextView) rootView.findViewById(R.id.lbl_ZalnoNexResultManualARN);
		manualArnView = (TextView) rootView.findViewById(R.id.id_txtViewZalnoNexResultManualARN);
		manualDobLabel = (TextView) rootView.findViewById(R.id.lbl_ZalnoNexResultManualDob);
		manualDobView = (TextView) rootView.findViewById(R.id.id_txtViewZalnoNexResultManualDob);
		mainContent2Label = (TextView) rootView.findViewById(R.id.lbl_ZalnoNexResultMainContent_2);
		mainContent2View = (TextView) rootView.findViewById(R.id.id_txtViewZalnoNexResultMainContent_2);
		warning2Label = (TextView) rootView.findViewById(R.id.lbl_ZalnoNexResultWarning_2);
		warning2View = (TextView) rootView.findViewById(R.id.id_txtViewZalnoNexResultWarning_2);
		previousState2Label = (TextView) rootView.findViewById(R.id.lbl_ZalnoNexResultPreviousState_2);
		previousState2View = (TextView) rootView.findViewById(R.id.id_txtViewZalnoNexResultPreviousState_2);
		journey2Label = (TextView) rootView.findViewById(R.id.lbl_ZalnoNexResultJourney_2);
		journey2View = (TextView) rootView.findViewById(R.id.id_txtViewZalnoNexResultJourney_2);

		nameLayout = (LinearLayout) rootView.findViewById(R.id.zalnonexResult_layout_name);
		dobLayout = (LinearLayout) rootView.findViewById(R.id.zalnonexResult_layout_dob);
		sexLayout = (LinearLayout) rootView.findViewById(R.id.zalnonexResult_layout_sex);
		mainContentLayout = (LinearLayout) rootView.findViewById(R.id.zalnonexResult_layout_mainContent);
		warningLayout = (LinearLayout) rootView.findViewById(R.id.zalnonexResult_layout_warning);
		previousStateLayout = (LinearLayout) rootView.findViewById(R.id.zalnonexResult_layout_previousState);
		journeyLayout = (LinearLayout) rootView.findViewById(R.id.zalnonexResult_layout_journey);

		manualArnLayout = (LinearLayout) rootView.findViewById(R.id.zalnonexResult_layout_manual_arn);
		manualDobLayout = (LinearLayout) rootView.findViewById(R.id.zalnonexResult_layout_manual_dob);
		mainContent2Layout = (LinearLayout) rootView.findViewById(R.id.zalnonexResult_layout_mainContent_2);
		warning2Layout = (LinearLayout) rootView.findViewById(R.id.zalnonexResult_layout_warning_2);
		previousState2Layout = (LinearLayout) rootView.findViewById(R.id.zalnonexResult_layout_previousState_2);
		journey2Layout = (LinearLayout) rootView.findViewById(R.id.zalnonexResult_layout_journey_2);

		hrView = rootView.findViewById(R.id.zalnonexResult_view_hr);
		hr2View = rootView.findViewById(R.id.zalnonexResult_view_hr_2);

		// This must run after the views are bound but before the visibility rules below.
		applyFontColor(AppConfig.fontColorValue);

		// These three rows are hidden whatever the status. sexView still receives the gender text
		// in the result case, but its row stays hidden.
		enquiryDateTimeView.setVisibility(View.GONE);

		subTitleView.setVisibility(View.GONE);

		sexLayout.setVisibility(View.GONE);

		// setup display values
		String arnText = "";
		// Both stay empty unless the raw values have the expected shape, and the views then show
		// empty text.
		String dobText = "";

		// arn must be non-null. A 13-character value is split after 4 and 11 characters, so
		// "1234567890123" becomes "1234-5678901-23"; any other length shows as empty.
		if (!arn.isEmpty() && (arn.length() == 13))
			arnText = arn.substring(0, 4) + "-" + arn.substring(4, 11) + "-" + arn.substring(11);

		// dob is read as yyyymmdd and reversed: "19900215" gives "15-02-1990". Shorter values give
		// a short day part, such as "1990021" giving "1-02-1990" and "199002" giving "-02-1990".
		if (!dob.isEmpty() && (dob.length() >= 6)) {
			dobText = dob.substring(6) + "-" + dob.substring(4, 6) + "-" + dob.substring(0, 4);
		}

		if (enquiryType != 1) { // PAR enquiry via QR code scan
			manualArnLayout.setVisibility(View.GONE);
			manualDobLayout.setVisibility(View.GONE);
			manualTitleView.setVisibility(View.GONE);
		} else { // PAR manual input
			// The manual block repeats the formatted values; each is empty when its raw value
			// failed the shape checks above.
			manualArnView.setText(arnText);
			manualDobView.setText(dobText);
		}

		/*-----------------------------------------
		 * Case - Status 0 (Exception sections)
		 *-----------------------------------------*/
		if ("0".equals(status)) { // Exception
			// With status 0, every detail row and both rules go, leaving the manual block, service
			// type, ARN and conditions.
			nameLayout.setVisibility(View.GONE);
			dobLayout.setVisibility(View.GONE);
			sexLayout.setVisibility(View.GONE);
			mainContentLayout.setVisibility(View.GONE);
			warningLayout.setVisibility(View.GONE);
			previousStateLayout.setVisibility(View.GONE);
			journeyLayout.setVisibility(View.GONE);
			mainContent2Layout.setVisibility(View.GONE);
			warning2Layout.setVisibility(View.GONE);
			previousState2Layout.setVisibility(View.GONE);
			journey2Layout.setVisibility(View.GONE);
			hrView.setVisibility(View.GONE);
			hr2View.setVisibility(View.GONE);

			// This red replaces the font colour set by applyFontColor, which is why that call has
			// to come before this block.
			conditionsView.setTextColor(Color.RED);
			// arnView is filled here and in the result case but not in the other-status branch,
			// where it keeps the layout's text.
			arnView.setText(arnText);

		}
		/*-----------------------------------------
		 * Case - Status 2/3 (with result)
		 *-----------------------------------------*/
		else if ("2".equals(status) || "3".equals(status)) {

			// The conditions text is blanked, but its row stays visible in this case.
			conditionsView.setText("");

			// Only type 0 masks the day and month: "19900215" shows "**-**-1990". Manual input
			// keeps the full dob formatted above.
			if ((enquiryType == 0) && (!dob.isEmpty()) && (dob.length() >= 6))
				dobText = "**-**-" + dob.substring(0, 4);
			// else dob from the input

			String journeyCompletedText = "--";
			// "--" is both the fallback text and the signal, used below, for hiding a journey row.
			String journeyCompleted2Text = "--";

			try {
				// journeyCompleted must parse as an int: "3" is shown as "3" and "-1" as "--". If
				// this parse throws, including on null, the second parse is skipped and
				// journeyCompleted2Text also stays "--".
				if (Integer.parseInt(journeyCompleted) >= 0) // normal cases
					journeyCompletedText = journeyCompleted;
				else
					journeyCompletedText = "--";

				// The isEmpty test runs first so an empty string is never parsed;
				// journeyCompleted2 must be non-null here.
				if (journeyCompleted2.isEmpty() || (Integer.parseInt(journeyCompleted2) < 0))
					journeyCompleted2Text = "--";
				else
					journeyCompleted2Text = journeyCompleted2;
			} catch (NumberFormatException e) {
				// unparsable values are shown as "--"
			}

			arnView.setText(arnText);
			// chineseName, ern, appId, statusVo and issueDateTime are not displayed; they are kept
			// only to pass back to createResultFragment when the language changes.
			nameView.setText(applicantName);
			sexView.setText(gender);
			dobView.setText(dobText);
			// These texts are parsed as HTML, so tags in them are rendered rather than shown.
			mainContentView.setText(Html.fromHtml(mainContent));
			warningView.setText(Html.fromHtml(warning));
			previousStateView.setText(Html.fromHtml(previousState));
			journeyView.setText(journeyCompletedText);

			// A "--" journey hides its row, which covers negative, unparsable and null values.
			if (journeyCompletedText.equals("--")) {
				journeyLayout.setVisibility(View.GONE);
			}

			// An empty mainContent2 means there is no second result, so the whole second block and
			// its rule are hidden and warning2 and the rest are not read. mainContent2 must be
			// non-null.
			if (mainContent2.isEmpty()) {
				mainContent2Layout.setVisibility(View.GONE);
				warning2Layout.setVisibility(View.GONE);
				previousState2Layout.setVisibility(View.GONE);
				journey2Layout.setVisibility(View.GONE);
				hr2View.setVisibility(View.GONE);
			} else {
				mainContent2View.setText(Html.fromHtml(mainContent2));
				warning2View.setText(Html.fromHtml(warning2));
				previousState2View.setText(Html.fromHtml(previousState2));
				journey2View.setText(journeyCompleted2Text);

				// The same hiding rule as the first journey row.
				if (journeyCompleted2Text.equals("--")) {
					journey2Layout.setVisibility(View.GONE);
				}
			} // end if (mainContent2.isEmpty()) {}

		}
		/*-----------------------------------------
		 * Case - Other status (InvalidParameter)
		 *-----------------------------------------*/
		else { // other status
			// Other statuses hide everything below the ARN, including the conditions row that
			// status 0 keeps.
			nameLayout.setVisibility(View.GONE);
			dobLayout.setVisibility(View.GONE);
			sexLayout.setVisibility(View.GONE);
			mainContentLayout.setVisibility(View.GONE);
			warningLayout.setVisibility(View.GONE);
			previousStateLayout.setVisibility(View.GONE);
			journeyLayout.setVisibility(View.GONE);
			mainContent2Layout.setVisibility(View.GONE);
			warning2Layout.setVisibility(View.GONE);
			previousState2Layout.setVisibility(View.GONE);
			journey2Layout.setVisibility(View.GONE);
			conditionsView.setVisibility(View.GONE);
			hrView.setVisibility(View.GONE);
			hr2View.setVisibility(View.GONE);
		}

	} // end private void bindViews() {}

	////////////////////////////////////////////////////////////////////////////////////////////////////
	//
	private void applyFontColor(String fontColor) {
		// All views share one try, so a malformed colour string throws on the first parseColor and
		// leaves every view in its layout colour; the error is logged, not rethrown.
		try {
			subTitleView.setTextColor(Color.parseColor(fontColor));
			enquiryDateTimeView.setTextColor(Color.parseColor(fontColor));

			svcTypeLabel.setTextColor(Color.parseColor(fontColor));
			svcTypeView.setTextColor(Color.parseColor(fontColor));
			arnLabel.setTextColor(Color.parseColor(fontColor));
			arnView.setTextColor(Color.parseColor(fontColor));
			conditionsLabel.setTextColor(Color.parseColor(fontColor));
			conditionsView.setTextColor(Color.parseColor(fontColor));

			nameLabel.setTextColor(Color.parseColor(fontColor));
			nameView.setTextColor(Color.parseColor(fontColor));
			dobLabel.setTextColor(Color.parseColor(fontColor));
			dobView.setTextColor(Color.parseColor(fontColor));
			sexLabel.setTextColor(Color.parseColor(fontColor));
			sexView.setTextColor(Color.parseColor(fontColor));

			mainContentLabel.setTextColor(Color.parseColor(fontColor));
			mainContentView.setTextColor(Color.parseColor(fontColor));
			warningLabel.setTextColor(Color.parseColor(fontColor));
			warningView.setTextColor(Color.parseColor(fontColor));
			previousStateLabel.setTextColor(Color.parseColor(fontColor));
			previousStateView.setTextColor(Color.parseColor(fontColor));
			journeyLabel.setTextColor(Color.parseColor(fontColor));
			journeyView.setTextColor(Color.parseColor(fontColor));

			mainContent2Label.setTextColor(Color.parseColor(fontColor));
			mainContent2View.setTextColor(Color.parseColor(fontColor));
			warning2Label.setTextColor(Color.parseColor(fontColor));
			warning2View.setTextColor(Color.parseColor(fontColor));
			previousState2Label.setTextColor(Color.parseColor(fontColor));
			previousState2View.setTextColor(Color.parseColor(fontColor));

		} catch (Exception e) {
			ZalnoNexUtils.logError("ZalnoNexResult.setFontColorForThisPage", e.getMessage());
		}
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void onPause() {
		super.onPause();
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void onResume() {

		super.onResume();

		AppConfig.defaultPage = ZalnoNexUtils.ZalnoNexPage.ZalnoNexResult;

		try {
			// The hit count is requested on every resume while the network is available, so
			// returning from the background counts again. The log line below is written even
			// without a network.
			if (AppConfig.appSettings.isNetworkAvailable()) {
				String url = requireContext().getString(R.string.zalnonex_OT_ZALNONEX_PARRESULT_HIT_COUNT_URL);
				new HitCountTask(this.requireContext()).execute(url);
			}

			ZalnoNexUtils.logInfo("ZalnoNexResult.HITCOUNT", "PARRESULT_HIT_COUNT");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// returning after a pause goes back to the start page
		if (paused == true) {
			// The method carries on after this call, so the timeout is still re-posted and the key
			// listener installed on this view.
			replaceFragment(AppConfig.appSettings.createStartPageFragment());
		}

		// This re-arms the runnable that onStop cancelled. If onCreateView failed before scheduleTimeout,
		// networkHandler may still hold another page's handler, or be null.
		AppConfig.networkHandler.postDelayed(AppConfig.networkRunnable, AppConfig.refreshSeconds * 1000);

		// getView() returns rootView from onCreateView. Focus in touch mode is needed for this
		// view to receive key events such as Back.
		getView().setFocusableInTouchMode(true);
		getView().requestFocus();
		getView().setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Acting only on ACTION_UP means one Back press, which sends a down and an up
				// event, navigates once. Returning true consumes the event so the activity does
				// not handle Back as well.
				if (event.getAction() == KeyEvent.ACTION_UP) {
					if (keyCode == KeyEvent.KEYCODE_BACK) {

						// The timeout is cancelled first so it cannot fire after this page has
						// been replaced.
						AppConfig.networkHandler.removeCallbacks(AppConfig.networkRunnable);

						// In PROTOTYPE the key uses goBack rather than an explicit target page.
						if (AppConfig.environment == ZalnoNexUtils.Environment.PROTOTYPE) {
							goBack();
						} else {
							// flag1 == 1 (manual input) returns to the manual input page. Anything else goes to
							// the start page.
							if (AppConfig.flag1 == 1) // came from manual input
								replaceFragment(AppConfig.appSettings.createManualInputFragment());
							else
								replaceFragment(AppConfig.appSettings.createStartPageFragment());
						}

						return true;
					}
				}
				return false;
			}
		});

		// When the stored language code differs from the one in appSettings, the page is rebuilt through
		// appSettings with the same result values, case-insensitively compared.
		if (!AppConfig.currentLanguageCode.equalsIgnoreCase(AppConfig.appSettings.getDeviceLanguageCode()))
			replaceFragment(AppConfig.appSettings.createResultFragment(enquiryType, issueDateTime, statusVo, arn, ern, appId, status, journeyCompleted, applicantName,
					chineseName, gender, mainContent, warning, previousState, dob, mainContent2, warning2, previousState2, journeyCompleted2));

	}

	////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void onStop() {
		super.onStop();
		// A paused page must not time out in the background; onResume re-posts the runnable.
		AppConfig.networkHandler.removeCallbacks(AppConfig.networkRunnable);

		paused = true;
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This runs on each new creation and clears the pause flag, so only a resume of the same
		// instance triggers the redirect in onResume.
		paused = false;

		// Arguments are required: without them every String field stays null, and bindViews fails
		// on arn before the timeout is scheduled.
		if (this.getArguments() != null) {
			BaseBundle bundle = this.getArguments();
			// A missing key gives 0 from getInt and getLong and null from getString, so an absent
			// enquiry type reads as 0, the scan case with dob masking.
			enquiryType = bundle.getInt("PAREnquiryScanOrInput");
			issueDateTime = bundle.getLong("ZALNONEX_RESULT_ISSUE_DATE_TIME");
			statusVo = bundle.getString("ZALNONEX_RESULT_STATUS_VO");
			arn = bundle.getString("ZALNONEX_RESULT_ARN");
			ern = bundle.getString("ZALNONEX_RESULT_ERN");
			appId = bundle.getString("ZALNONEX_RESULT_APP_ID");
			status = bundle.getString("ZALNONEX_RESULT_STATUS");
			journeyCompleted = bundle.getString("ZALNONEX_RESULT_JOURNEY_COMPLETED");
			applicantName = bundle.getString("ZALNONEX_RESULT_APPLICANT_NAME");
			chineseName = bundle.getString("ZALNONEX_RESULT_CHN_NAME");
			gender = bundle.getString("ZALNONEX_RESULT_GENDER");
			mainContent = bundle.getString("ZALNONEX_RESULT_MAIN_CONTENT");
			warning = bundle.getString("ZALNONEX_RESULT_WARNING");
			previousState = bundle.getString("ZALNONEX_RESULT_PREVIOUS_STATE");
			dob = bundle.getString("ZALNONEX_RESULT_DOB");
			mainContent2 = bundle.getString("ZALNONEX_RESULT_MAIN_CONTENT_2");
			warning2 = bundle.getString("ZALNONEX_RESULT_WARNING_2");
			previousState2 = bundle.getString("ZALNONEX_RESULT_PREVIOUS_STATE_2");
			// The language-change path in onResume passes these same fields back to
			// createResultFragment in this order, so a new field has to be added in both places.
			journeyCompleted2 = bundle.getString("ZALNONEX_RESULT_JOURNEY_COMPLETED_2");
		}

	}

	////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.zalnonex_result, container, false);

		try {
			// An exception in bindViews jumps to the catch and skips the button wiring and
			// scheduleTimeout; the inflated view is still returned.
			bindViews();

			// restart button assignment
			restartButton = (ImageButton) rootView.findViewById(R.id.ZalnoNex_Result_Btn_ReStart);

			// Chooses one of the three restart images for the current language.
			ZalnoNexUtils.setLanguageButtonImage(this.getActivity(), restartButton, R.drawable.zalnonex_btn_restart_eng, R.drawable.zalnonex_btn_restart_tc,
					R.drawable.zalnonex_btn_restart_sc);

			restartButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					// Cancelled before navigating. When hasCamera returns false the page stays,
					// but its timeout is no longer pending.
					AppConfig.networkHandler.removeCallbacks(AppConfig.networkRunnable);

					/* Current goes back to the Init state Fragment */
					// function to check if mobile has camera function
					if (ZalnoNexUtils.hasCamera(ZalnoNexResultFragment.this.getActivity())) {
						// Change back to scan layout
						replaceFragment(AppConfig.appSettings.createStartPageFragment());
					}
				}
			});

			ZalnoNexUtils.hideKeyboard(getActivity());
			// Scheduled last, so it runs only when everything above succeeded.
			scheduleTimeout();
		} catch (Exception e) {
			e.printStackTrace();
			ZalnoNexUtils.logError("ZalnoNexResult.onCreateView", e.getMessage());
		}

		return rootView;
	}

	////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void onDestroy() {
		super.onDestroy();

		// placeholderView is static, so this clears whatever view it last pointed to: this page's
		// root unless another page has since assigned it. Clearing the drawable also removes the
		// colour set in bindViews.
		AppConfig.placeholderView.setBackgroundDrawable(null);
		// Both calls only request a collection; the VM may ignore them.
		System.gc();
		Runtime.getRuntime().gc();
	}

}

/*
 * Shows the outcome of an enquiry: X0 copies the enquiry fields from the bundle returned by d0(),
 * onCreateView inflates the layout, and bindViews fills or hides rows according to status and
 * enquiryMode, then an inactivity timeout starts. The timeout handler and runnable live in
 * AppConfig and are shared by the restart button, the back-key listener, s1 and v1, which cancel
 * or re-post them. The screen is replaced through replaceFragment when the timeout fires, when the
 * user restarts or presses back, and when s1 runs after v1 has set paused. s1 also reports a hit
 * count and rebuilds the screen when the language no longer matches AppConfig.language.
 */
package com.valneren.immdlibevisa;

import android.graphics.Color;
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

import androidx.fragment.app.Fragment;

public class ZalnoNexResult extends ImmD_BaseClassActivity {

    /**
     * A value of 1 shows the manual ARN and DOB rows; any other value hides them, and 0 also masks
     * the day and month of the DOB for status 2 or 3.
     */
    int enquiryMode;
    /**
     * issueDateTime, statusVo, ern, appId and chnName are set in X0 and used only to rebuild this
     * screen in s1 after a language change.
     */
    long issueDateTime;
    String statusVo;

    String arn;
    String ern;
    String appId;
    String status;

    /**
     * Parsed as an integer in bindViews; a negative or unparseable value shows as "--", and the
     * journey row is then hidden.
     */
    String journeyCompleted;

    String applicantName;
    String chnName;
    String gender;
    String mainContent;
    String warning;
    String previousState;
    String dob;
    String mainContent2;
    /**
     * mainContent2, warning2, previousState2 and journeyCompleted2 feed the second result block,
     * which is hidden entirely when mainContent2 is empty.
     */
    String warning2;
    String previousState2;
    String journeyCompleted2;
    TextView subTitleView;
    TextView enquiryDateTimeView;
    TextView svcTypeLabel;
    TextView svcTypeView;
    TextView arnLabel;
    TextView arnView;
    TextView conditionsLabel;
    TextView conditionsView;
    TextView nameLabel;
    TextView nameView;
    TextView dobLabel;
    TextView dobView;
    TextView sexLabel;
    TextView sexView;
    TextView mainContentLabel;
    TextView mainContentView;
    TextView warningLabel;
    TextView warningView;
    TextView previousStateLabel;
    TextView previousStateView;
    TextView journeyLabel;
    TextView journeyView;
    TextView manualTitleView;
    TextView manualArnLabel;
    TextView manualArnView;
    TextView manualDobLabel;
    TextView manualDobView;
    TextView mainContentLabel2;
    TextView mainContentView2;
    TextView warningLabel2;
    TextView warningView2;
    TextView previousStateLabel2;
    TextView previousStateView2;
    TextView journeyLabel2;
    TextView journeyView2;
    LinearLayout nameLayout;
    LinearLayout dobLayout;
    LinearLayout sexLayout;
    LinearLayout mainContentLayout;
    LinearLayout warningLayout;
    LinearLayout previousStateLayout;
    LinearLayout journeyLayout;
    LinearLayout manualArnLayout;
    LinearLayout manualDobLayout;
    LinearLayout mainContentLayout2;
    LinearLayout warningLayout2;
    LinearLayout previousStateLayout2;
    LinearLayout journeyLayout2;
    View hrView;
    View hrView2;

    ImageButton restartButton;
    /**
     * The inflated layout, kept so bindViews can look up views in it and returned by onCreateView.
     */
    View rootView;
    /**
     * Set false in X0 and true in v1; if it is still true when s1 runs, s1 leaves this screen for
     * the home fragment.
     */
    boolean paused = false;

    /**
     * Reads arn, dob, status, journeyCompleted and mainContent2, so X0 must have filled them
     * first; a null arn or dob throws out of here into the catch in onCreateView.
     */
    private void bindViews() {
        // Bind the main LinearLayout
        AppConfig.rootLayout = rootView.findViewById(R.id.RootView);
        AppConfig.themeColor = ZalnoNexUtils.getThemeColor(f0());
        AppConfig.rootLayout.setBackgroundColor(Color.parseColor(AppConfig.themeColor));

        restartButton = rootView.findViewById(R.id.ZalnoNex_Result_Btn_ReStart);
        subTitleView = rootView.findViewById(R.id.zalnonexResult_txtView_Sub_Title);
        enquiryDateTimeView = rootView.findViewById(R.id.id_txtViewEnquiryDateTime);
        svcTypeLabel = rootView.findViewById(R.id.lbl_ZalnoNexResultSvcType);
        svcTypeView = rootView.findViewById(R.id.id_txtViewZalnoNexResultSvcType);
        arnLabel = rootView.findViewById(R.id.lbl_ZalnoNexResultARN);
        arnView = rootView.findViewById(R.id.id_txtViewZalnoNexResultARN);
        conditionsLabel = rootView.findViewById(R.id.lbl_ZalnoNexResultConditions);
        conditionsView = rootView.findViewById(R.id.id_txtViewZalnoNexResultConditions);

        nameLabel = rootView.findViewById(R.id.lbl_ZalnoNexResultName);
        nameView = rootView.findViewById(R.id.id_txtViewZalnoNexResultName);
        dobLabel = rootView.findViewById(R.id.lbl_ZalnoNexResultDob);
        dobView = rootView.findViewById(R.id.id_txtViewZalnoNexResultDob);
        sexLabel = rootView.findViewById(R.id.lbl_ZalnoNexResultSex);
        sexView = rootView.findViewById(R.id.id_txtViewZalnoNexResultSex);
        mainContentLabel = rootView.findViewById(R.id.lbl_ZalnoNexResultMainContent);
        mainContentView = rootView.findViewById(R.id.id_txtViewZalnoNexResultMainContent);
        warningLabel = rootView.findViewById(R.id.lbl_ZalnoNexResultWarning);
        warningView = rootView.findViewById(R.id.id_txtViewZalnoNexResultWarning);
        previousStateLabel = rootView.findViewById(R.id.lbl_ZalnoNexResultPreviousState);
        previousStateView = rootView.findViewById(R.id.id_txtViewZalnoNexResultPreviousState);
        journeyLabel = rootView.findViewById(R.id.lbl_ZalnoNexResultJourney);
        journeyView = rootView.findViewById(R.id.id_txtViewZalnoNexResultJourney);
        manualTitleView = rootView.findViewById(R.id.zalnonexResult_txtView_manual_title);
        manualArnLabel = rootView.findViewById(R.id.lbl_ZalnoNexResultManualARN);
        manualArnView = rootView.findViewById(R.id.id_txtViewZalnoNexResultManualARN);
        manualDobLabel = rootView.findViewById(R.id.lbl_ZalnoNexResultManualDob);
        manualDobView = rootView.findViewById(R.id.id_txtViewZalnoNexResultManualDob);
        mainContentLabel2 = rootView.findViewById(R.id.lbl_ZalnoNexResultMainContent_2);
        mainContentView2 = rootView.findViewById(R.id.id_txtViewZalnoNexResultMainContent_2);
        warningLabel2 = rootView.findViewById(R.id.lbl_ZalnoNexResultWarning_2);
        warningView2 = rootView.findViewById(R.id.id_txtViewZalnoNexResultWarning_2);
        previousStateLabel2 = rootView.findViewById(R.id.lbl_ZalnoNexResultPreviousState_2);
        previousStateView2 = rootView.findViewById(R.id.id_txtViewZalnoNexResultPreviousState_2);
        journeyLabel2 = rootView.findViewById(R.id.lbl_ZalnoNexResultJourney_2);
        journeyView2 = rootView.findViewById(R.id.id_txtViewZalnoNexResultJourney_2);
        nameLayout = rootView.findViewById(R.id.zalnonexResult_layout_name);
        dobLayout = rootView.findViewById(R.id.zalnonexResult_layout_dob);
        sexLayout = rootView.findViewById(R.id.zalnonexResult_layout_sex);
        mainContentLayout = rootView.findViewById(R.id.zalnonexResult_layout_mainContent);
        warningLayout = rootView.findViewById(R.id.zalnonexResult_layout_warning);
        previousStateLayout = rootView.findViewById(R.id.zalnonexResult_layout_previousState);
        journeyLayout = rootView.findViewById(R.id.zalnonexResult_layout_journey);
        manualArnLayout = rootView.findViewById(R.id.zalnonexResult_layout_manual_arn);
        manualDobLayout = rootView.findViewById(R.id.zalnonexResult_layout_manual_dob);
        mainContentLayout2 = rootView.findViewById(R.id.zalnonexResult_layout_mainContent_2);
        warningLayout2 = rootView.findViewById(R.id.zalnonexResult_layout_warning_2);
        previousStateLayout2 = rootView.findViewById(R.id.zalnonexResult_layout_previousState_2);
        journeyLayout2 = rootView.findViewById(R.id.zalnonexResult_layout_journey_2);
        hrView = rootView.findViewById(R.id.zalnonexResult_view_hr);
        hrView2 = rootView.findViewById(R.id.zalnonexResult_view_hr_2);
        // This runs once the views are looked up. Any exception is caught and logged inside
        // applyFontColor.
        applyFontColor(AppConfig.fontColor);

        enquiryDateTimeView.setVisibility(View.GONE);   // we don't display enquiry date time
        subTitleView.setVisibility(View.GONE);    // we don't display subtitle
        sexLayout.setVisibility(View.GONE);     // we don't display Sex

        String arnStr2 = "";
        String dobStr2 = "";
        // A 13-character ARN is split 4-7-2, so 1234567890123 becomes 1234-5678901-23; any other
        // length leaves arnStr2 empty.
        if (!arn.isEmpty() && arn.length() == 13) {
            arnStr2 = arn.substring(0, 4) + "-" +
                    arn.substring(4, 11) + "-" +
                    arn.substring(11);
        }
        // The DOB is read as year, month, day, so 19900115 becomes 15-01-1990; with exactly six
        // characters the day part is empty and 199001 gives -01-1990.
        if (!dob.isEmpty() && dob.length() >= 6)
            dobStr2 = dob.substring(6) + "-" + dob.substring(4, 6) + "-" + dob.substring(0, 4);
        // The manual rows get the full DOB, because the masking for status 2 or 3 below changes
        // dobStr2 only after this point.
        if (enquiryMode != 1) {
            manualTitleView.setVisibility(View.GONE);
            manualDobLayout.setVisibility(View.GONE);
            manualArnLayout.setVisibility(View.GONE);
        } else {
            manualArnView.setText(arnStr2);
            manualDobView.setText(dobStr2);
        }
        // Status 0 hides every detail row but keeps the ARN and conditions rows. The red set here
        // comes after applyFontColor, so it overrides the shared font colour.
        if ("0".equals(status)) {
            nameLayout.setVisibility(View.GONE);
            dobLayout.setVisibility(View.GONE);
            sexLayout.setVisibility(View.GONE);
            mainContentLayout.setVisibility(View.GONE);
            warningLayout.setVisibility(View.GONE);
            previousStateLayout.setVisibility(View.GONE);
            journeyLayout.setVisibility(View.GONE);
            mainContentLayout2.setVisibility(View.GONE);
            warningLayout2.setVisibility(View.GONE);
            previousStateLayout2.setVisibility(View.GONE);
            journeyLayout2.setVisibility(View.GONE);
            hrView.setVisibility(View.GONE);
            hrView2.setVisibility(View.GONE);
            conditionsView.setTextColor(Color.RED);
            arnView.setText(arnStr2);

        } else if ("2".equals(status) || "3".equals(status)) {
            conditionsView.setText("");
            // In mode 0, 19900115 becomes **-**-1990, so dobView shows only the year.
            if (enquiryMode == 0) {    // if scan qr code, display DOB (**-**-YYYY)
                    if (!dob.isEmpty() && dob.length() >= 6)
                        dobStr2 = "**-**-" + dob.substring(0, 4);
            }
            String journeyCompleted0 = "--";
            String journeyCompleted02 = "--";
            // Both parses share one try, so if journeyCompleted is not a number (parseInt throws
            // NumberFormatException for null too), the second value is never checked and stays
            // "--". journeyCompleted2 must not be null, since isEmpty is called on it first.
            try {
                if (Integer.parseInt(journeyCompleted) >= 0)
                    journeyCompleted0 = journeyCompleted;
                if (!journeyCompleted2.isEmpty() && Integer.parseInt(journeyCompleted2) >= 0)
                    journeyCompleted02 = journeyCompleted2;
            } catch (NumberFormatException ignored) {
            }
            arnView.setText(arnStr2);
            nameView.setText(applicantName);
            sexView.setText(gender);
            dobView.setText(dobStr2);
            // The main, warning and previous-state texts are treated as HTML markup and rendered
            // through Html.fromHtml.
            mainContentView.setText(Html.fromHtml(mainContent));
            warningView.setText(Html.fromHtml(warning));
            previousStateView.setText(Html.fromHtml(previousState));
            journeyView.setText(journeyCompleted0);
            if (journeyCompleted0.equals("--"))
                journeyLayout.setVisibility(View.GONE);
            // An empty mainContent2 means there is no second block, so its rows and hrView2 are
            // hidden and warning2, previousState2 and journeyCompleted2 are not read.
            if (mainContent2.isEmpty()) {
                mainContentLayout2.setVisibility(View.GONE);
                warningLayout2.setVisibility(View.GONE);
                previousStateLayout2.setVisibility(View.GONE);
                journeyLayout2.setVisibility(View.GONE);
                hrView2.setVisibility(View.GONE);
            } else {
                mainContentView2.setText(Html.fromHtml(mainContent2));
                warningView2.setText(Html.fromHtml(warning2));
                previousStateView2.setText(Html.fromHtml(previousState2));
                journeyView2.setText(journeyCompleted02);
                if (journeyCompleted02.equals("--"))
                    journeyLayout2.setVisibility(View.GONE);
            }
        } else {        // any other status
            // Any other status, including null, hides all detail rows and the conditions text;
            // arnView is not given a value in this branch.
            nameLayout.setVisibility(View.GONE);
            dobLayout.setVisibility(View.GONE);
            sexLayout.setVisibility(View.GONE);
            mainContentLayout.setVisibility(View.GONE);
            warningLayout.setVisibility(View.GONE);
            previousStateLayout.setVisibility(View.GONE);
            journeyLayout.setVisibility(View.GONE);
            mainContentLayout2.setVisibility(View.GONE);
            warningLayout2.setVisibility(View.GONE);
            previousStateLayout2.setVisibility(View.GONE);
            journeyLayout2.setVisibility(View.GONE);
            conditionsView.setVisibility(View.GONE);
            hrView.setVisibility(View.GONE);
            hrView2.setVisibility(View.GONE);
        }

    }

    /**
     * Colours each label and value with one parsed colour string. An invalid string throws at the
     * first parseColor, so no view changes, and the error is logged rather than ending bindViews.
     */
    private void applyFontColor(String fontColor) {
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
            mainContentLabel2.setTextColor(Color.parseColor(fontColor));
            mainContentView2.setTextColor(Color.parseColor(fontColor));
            warningLabel2.setTextColor(Color.parseColor(fontColor));
            warningView2.setTextColor(Color.parseColor(fontColor));
            previousStateLabel2.setTextColor(Color.parseColor(fontColor));
            previousStateView2.setTextColor(Color.parseColor(fontColor));
        } catch (Exception e) {
            ZalnoNexUtils.logError("ZalnoNexResult.setFontColorForThisPage", e.getMessage());
        }
    }

    /**
     * Creates a new Handler and runnable and stores both in AppConfig, replacing any earlier pair,
     * so the restart button, back key, s1 and v1 all act on the pair from the latest call.
     */
    private void startTimeout() {
        AppConfig.timeoutHandler = new Handler();
        AppConfig.timeoutRunnable = new Runnable() {
            public void run() {
                try {
                    // The runnable flags the timeout and stores the alert text in AppConfig before
                    // swapping in the home fragment; any exception is printed rather than
                    // propagating out of run.
                    AppConfig.timedOut = true;
                    AppConfig.timeoutMessage = f0().getString(R.string.zalnonex_ZalnoNexResult_TIMEOUT_ALERT);
                    replaceFragment(AppConfig.utils.getHomeFragment());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The delay is in milliseconds: a timeoutSeconds of 60 brings up the home fragment after
        // 60000 ms unless the runnable is removed first.
        AppConfig.timeoutHandler.postDelayed(AppConfig.timeoutRunnable, AppConfig.timeoutSeconds * 1000);
    }

    /**
     * Copies every enquiry field from the bundle returned by d0() and clears paused. getString
     * leaves a field null when its key is absent, and getInt and getLong give 0, so a missing mode
     * counts as mode 0.
     */
    @Override
    public void X0(Bundle savedInstanceState) {
        super.X0(savedInstanceState);
        paused = false;
        if (d0() != null) {
            Bundle bundle = d0();
            enquiryMode = bundle.getInt("PAREnquiryScanOrInput");
            issueDateTime = bundle.getLong("ZALNONEX_RESULT_ISSUE_DATE_TIME");
            statusVo = bundle.getString("ZALNONEX_RESULT_STATUS_VO");
            arn = bundle.getString("ZALNONEX_RESULT_ARN");
            ern = bundle.getString("ZALNONEX_RESULT_ERN");
            appId = bundle.getString("ZALNONEX_RESULT_APP_ID");
            status = bundle.getString("ZALNONEX_RESULT_STATUS");
            journeyCompleted = bundle.getString("ZALNONEX_RESULT_JOURNEY_COMPLETED");
            applicantName = bundle.getString("ZALNONEX_RESULT_APPLICANT_NAME");
            chnName = bundle.getString("ZALNONEX_RESULT_CHN_NAME");
            gender = bundle.getString("ZALNONEX_RESULT_GENDER");
            mainContent = bundle.getString("ZALNONEX_RESULT_MAIN_CONTENT");
            warning = bundle.getString("ZALNONEX_RESULT_WARNING");
            previousState = bundle.getString("ZALNONEX_RESULT_PREVIOUS_STATE");
            dob = bundle.getString("ZALNONEX_RESULT_DOB");
            mainContent2 = bundle.getString("ZALNONEX_RESULT_MAIN_CONTENT_2");
            warning2 = bundle.getString("ZALNONEX_RESULT_WARNING_2");
            previousState2 = bundle.getString("ZALNONEX_RESULT_PREVIOUS_STATE_2");
            journeyCompleted2 = bundle.getString("ZALNONEX_RESULT_JOURNEY_COMPLETED_2");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.zalnonex_result, container, false);

        // Everything after inflation shares one try: an exception in bindViews skips the restart
        // listener, initScreen and startTimeout, but the inflated view is still returned.
        try {
            bindViews();
            restartButton = rootView.findViewById(R.id.ZalnoNex_Result_Btn_ReStart);
            ZalnoNexUtils.setButtonImages(Y(), restartButton,
                    R.drawable.zalnonex_btn_restart_eng,
                    R.drawable.zalnonex_btn_restart_tc,
                    R.drawable.zalnonex_btn_restart_sc);

            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pending timeout is cancelled first. The home fragment replaces this one
                    // only when ZalnoNexUtils.isConnected reports a connection; otherwise the
                    // click does nothing more, and the timeout is re-posted only when s1 runs
                    // again.
                    AppConfig.timeoutHandler.removeCallbacks(AppConfig.timeoutRunnable);
                    if (ZalnoNexUtils.isConnected(Y())) {
                        replaceFragment(AppConfig.utils.getHomeFragment());
                    }
                }
            });

            ZalnoNexUtils.initScreen(Y());
            // Arms the inactivity timeout once the screen is built.
            startTimeout();
        } catch (Exception e) {
            e.printStackTrace();
            ZalnoNexUtils.logError("ZalnoNexResult.onCreateView", e.getMessage());
        }

        return rootView;
    }

    @Override
    public void c1() {
        super.c1();
        // Removes the background that bindViews set on AppConfig.rootLayout, which relies on
        // bindViews having assigned rootLayout earlier.
        AppConfig.rootLayout.setBackgroundDrawable(null);
        System.gc();
        Runtime.getRuntime().gc();
    }

    @Override
    public void n1() {
        super.n1();
    }

    @Override
    public void s1() {
        super.s1();

        AppConfig.screenId = ZalnoNexUtils.ScreenId.ZalnoNexResult;

        // Hit-count errors are caught here so the pause check, timeout and key listener below
        // still run; logEvent runs whether or not the hit count is enabled.
        try {
            if (AppConfig.utils.isHitCountEnabled()) {
                String targetUrl = f0().getString(R.string.zalnonex_OT_ZALNONEX_PARRESULT_HIT_COUNT_URL);
                HitCountTask httpAsync = new HitCountTask(f0());
                httpAsync.execute(targetUrl);
            }
            ZalnoNexUtils.logEvent("ZalnoNexResult.HITCOUNT", "PARRESULT_HIT_COUNT");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // paused is true only if v1 has run since X0, so coming back to this screen sends the user
        // to the home fragment instead.
        if (paused) {
            replaceFragment(AppConfig.utils.getHomeFragment());
        }

        // Re-posts the shared timeout runnable that v1 removed; the restart and back handlers
        // remove it again before they navigate.
        AppConfig.timeoutHandler.postDelayed(AppConfig.timeoutRunnable, AppConfig.timeoutSeconds * 1000);

        // The view from C0() is made focusable and given focus so that key events reach the
        // listener set below.
        C0().setFocusableInTouchMode(true);
        C0().requestFocus();
        C0().setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on ACTION_UP of the back key and returns true to consume it; other
                // keys, and the back key's ACTION_DOWN, return false and pass on. Prototype builds
                // go back through goBack; other builds go to the start fragment when returnMode is
                // 1, otherwise to the home fragment.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    AppConfig.timeoutHandler.removeCallbacks(AppConfig.timeoutRunnable);
                    if (AppConfig.buildType == ZalnoNexUtils.BuildType.PROTOTYPE) {
                        goBack();
                    } else {
                        if (AppConfig.returnMode == 1) {
                            replaceFragment(AppConfig.utils.getStartFragment());
                        } else {
                            replaceFragment(AppConfig.utils.getHomeFragment());
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        // AppConfig.language was captured in the base X0; if the current language differs, the
        // same fields are passed to buildResultFragment and the new fragment replaces this one.
        if (!AppConfig.language.equalsIgnoreCase(AppConfig.utils.getLanguage())) {
            Fragment fragment = AppConfig.utils.buildResultFragment(enquiryMode, issueDateTime,
                    statusVo, arn, ern, appId, status, journeyCompleted, applicantName, chnName,
                    gender, mainContent, warning, previousState, dob, mainContent2, warning2,
                    previousState2, journeyCompleted2);
            replaceFragment(fragment);
        }
    }

    @Override
    public void v1() {
        super.v1();
        // Stops the pending timeout and marks the screen paused, so the next s1 replaces it with
        // the home fragment.
        AppConfig.timeoutHandler.removeCallbacks(AppConfig.timeoutRunnable);
        paused = true;
    }

}

/*
 * Shows the outcome of a lookup on one screen: passport number, nationality, date of birth, a
 * result line and the enquiry time, filled from values that onCreate reads out of the fragment
 * arguments. onCreateView inflates the layout and calls initViews, which colours the views and
 * fills them through formatResultDate, formatDob and formatEnquiryDate. It then wires the restart
 * button and arms an idle timer. The timer lives in shared AppState fields (handler and
 * timeoutRunnable), so onPause cancels it, onResume posts it again, and the restart and back
 * handlers remove it before navigating. In PROTOTYPE run mode, fixed sample values are used in
 * place of the argument values.
 */
package com.valneren.immdlibpar;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Extends the shared fragment base, whose onCreate sets AppState.preferences and
 * AppState.navigator; every formatter and navigation handler here reads them.
 */
public class FVResult extends ImmD_BaseClassActivity {

    /**
     * Text from the FV_RESULT_RESULT argument, shown as the result line only when the expiry
     * timestamp is 0.
     */
    String result;
    String dob;
    String nat;
    String passportNo;
    /**
     * Epoch milliseconds from the arguments; Bundle.getLong yields 0 for an absent key, and
     * formatResultDate treats an expiry of 0 as having no date to show.
     */
    long enquiryDate;
    long expiryDate;
    /**
     * Set in onPause and cleared in onCreate; onResume uses it to send a returning user to the
     * home fragment instead of showing this result again.
     */
    boolean isPaused = false;

    ImageButton restartButton;
    TextView resultView, dobView, natView;
    TextView enquiryDateTimeView;
    private TextView subTitleView;
    private TextView  lblResultView, passNoView, lblNatView, lblDobView;

    View rootView;

    /**
     * Builds the enquiry-time line from two label strings and a formatted timestamp, with pattern
     * and order chosen by the language code from AppUtils.getLanguage. Outside PROTOTYPE mode the
     * argument is replaced by the enquiryDate field. The hour of day picks the pattern: 0 selects
     * the midnight form, 12 the noon form, 1 to 11 the morning form and 13 to 23 the afternoon
     * form. For example, 12:30 in English gives label1 + date + "12:30 " + "noon " + label2.
     */
    private String formatEnquiryDate(long lEnquiryDate) {

        String sEnquiryDate = "";

        // Each Chinese set has four patterns that differ only in the escaped characters placed
        // before the 12-hour h:mm.
        SimpleDateFormat sdfAmChinese = new SimpleDateFormat("yyyy\u5E74M\u6708d\u65E5 (EEEE) \u4E0A\u5348h:mm",
                Locale.CHINA);

        SimpleDateFormat sdfNnChinese = new SimpleDateFormat("yyyy\u5E74M\u6708d\u65E5 (EEEE) \u4E2D\u5348h:mm",
                Locale.CHINA);

        SimpleDateFormat sdfPmChinese = new SimpleDateFormat("yyyy\u5E74M\u6708d\u65E5 (EEEE) \u4E0B\u5348h:mm",
                Locale.CHINA);

        SimpleDateFormat sdfMnChinese = new SimpleDateFormat("yyyy\u5E74M\u6708d\u65E5 (EEEE) \u5348\u591Ch:mm",
                Locale.CHINA);

        SimpleDateFormat sdfAmChinese_SC = new SimpleDateFormat("yyyy\u5E74M\u6708d\u65E5 (EEEE) \u4E0A\u5348h:mm",
                Locale.CHINA);

        SimpleDateFormat sdfNnChinese_SC = new SimpleDateFormat("yyyy\u5E74M\u6708d\u65E5 (EEEE) \u4E2D\u5348h:mm",
                Locale.CHINA);

        SimpleDateFormat sdfPmChinese_SC = new SimpleDateFormat("yyyy\u5E74M\u6708d\u65E5 (EEEE) \u4E0B\u5348h:mm",
                Locale.CHINA);

        SimpleDateFormat sdfMnChinese_SC = new SimpleDateFormat("yyyy\u5E74M\u6708d\u65E5 (EEEE) \u5348\u591Ch:mm",
                Locale.CHINA);

        // Only sdfAm prints the AM/PM marker through "a"; sdfNn and sdfMn end in a space so the
        // caller can append "noon " or "midnight ".
        SimpleDateFormat sdfAm = new SimpleDateFormat("dd MMM yyyy (EEE) h:mm a ",
                Locale.US);

        SimpleDateFormat sdfNn = new SimpleDateFormat("dd MMM yyyy (EEE) h:mm ",
                Locale.US);

        SimpleDateFormat sdfMn = new SimpleDateFormat("dd MMM yyyy (EEE) h:mm ",
                Locale.US);
        // Gives sEnquiryDate a value before the language branches, so a usable line is still
        // returned if the code below throws before reassigning it.
        if (AppState.runMode != AppUtils.RunMode.PROTOTYPE) {
            // Outside prototype mode the caller's timestamp is overridden by the enquiry time from
            // the arguments.
            lEnquiryDate = enquiryDate;
            sEnquiryDate = getContext().getString(R.string.par_lblEnquiryDateTime_1) + sdfAm.format(lEnquiryDate) + getContext().getString(R.string.par_lblEnquiryDateTime_2);
        } else {
            sEnquiryDate = getContext().getString(R.string.par_lblEnquiryDateTime_1) + sdfAm.format(lEnquiryDate) + getContext().getString(R.string.par_lblEnquiryDateTime_2);
        }
        try {

            Calendar cal = Calendar.getInstance();

            cal.setTimeInMillis(lEnquiryDate);
            // HOUR_OF_DAY runs from 0 to 23 and drives the choice of period below, while the
            // printed h is 12-hour, so hours 0 and 12 both print as 12.
            int hours = cal.get(Calendar.HOUR_OF_DAY);

            // Chinese outputs put both labels first and the date after them, unlike the English
            // branch, which wraps the date between the labels.
            if (AppUtils.getLanguage(getActivity(), AppState.preferences) == 1) {
                //Language, Tc = 1
                if (hours == 0) {
                    //e.g. 12:30 AM => 12:30 Midn
                    sEnquiryDate = getContext().getString(R.string.par_lblEnquiryDateTime_1) + getContext().getString(R.string.par_lblEnquiryDateTime_2) + sdfMnChinese.format(lEnquiryDate);
                } else if (hours == 12) {
                    //e.g. 12:30 PM => 12:30 Noon
                    sEnquiryDate = getContext().getString(R.string.par_lblEnquiryDateTime_1) + getContext().getString(R.string.par_lblEnquiryDateTime_2) + sdfNnChinese.format(lEnquiryDate);
                } else if (hours > 0 && hours < 12) {
                    sEnquiryDate = getContext().getString(R.string.par_lblEnquiryDateTime_1) + getContext().getString(R.string.par_lblEnquiryDateTime_2) + sdfAmChinese.format(lEnquiryDate);
                } else {
                    sEnquiryDate = getContext().getString(R.string.par_lblEnquiryDateTime_1) + getContext().getString(R.string.par_lblEnquiryDateTime_2) + sdfPmChinese.format(lEnquiryDate);
                }
            } else if (AppUtils.getLanguage(getActivity(), AppState.preferences) == 2) {
                //Language, Sc = 2
                if (hours == 0) {
                    //e.g. 12:30 AM => 12:30 Midn
                    sEnquiryDate = getContext().getString(R.string.par_lblEnquiryDateTime_1) + getContext().getString(R.string.par_lblEnquiryDateTime_2) + sdfMnChinese_SC.format(lEnquiryDate);
                } else if (hours == 12) {
                    //e.g. 12:30 PM => 12:30 Noon
                    sEnquiryDate = getContext().getString(R.string.par_lblEnquiryDateTime_1) + getContext().getString(R.string.par_lblEnquiryDateTime_2) + sdfNnChinese_SC.format(lEnquiryDate);
                } else if (hours > 0 && hours < 12) {
                    sEnquiryDate = getContext().getString(R.string.par_lblEnquiryDateTime_1) + getContext().getString(R.string.par_lblEnquiryDateTime_2) + sdfAmChinese_SC.format(lEnquiryDate);
                } else {
                    sEnquiryDate = getContext().getString(R.string.par_lblEnquiryDateTime_1) + getContext().getString(R.string.par_lblEnquiryDateTime_2) + sdfPmChinese_SC.format(lEnquiryDate);
                }
            } else if (AppUtils.getLanguage(getActivity(), AppState.preferences) == 0) {
                //Language, En, Eng = 0
                if (hours == 0) {
                    //e.g. 12:30 AM => 12:30 Midn
                    sEnquiryDate = getContext().getString(R.string.par_lblEnquiryDateTime_1) + sdfMn.format(lEnquiryDate) + "midnight "+getContext().getString(R.string.par_lblEnquiryDateTime_2);
                } else if (hours == 12) {
                    //e.g. 12:30 PM => 12:30 Noon
                    sEnquiryDate = getContext().getString(R.string.par_lblEnquiryDateTime_1) + sdfNn.format(lEnquiryDate) + "noon "+getContext().getString(R.string.par_lblEnquiryDateTime_2);
                } else {
                    // Hours 1 to 11 and 13 to 23 keep the US AM/PM marker, e.g. 21:05 prints as
                    // "9:05 PM ".
                    sEnquiryDate = getContext().getString(R.string.par_lblEnquiryDateTime_1) + sdfAm.format(lEnquiryDate) + getContext().getString(R.string.par_lblEnquiryDateTime_2);
                }
            } else {
                // Any language code other than 0, 1 or 2 falls back to the same patterns as code
                // 1.
                if (hours == 0) {
                    //e.g. 12:30 AM => 12:30 Midn
                    sEnquiryDate = getContext().getString(R.string.par_lblEnquiryDateTime_1) + getContext().getString(R.string.par_lblEnquiryDateTime_2) + sdfMnChinese.format(lEnquiryDate);
                } else if (hours == 12) {
                    //e.g. 12:30 PM => 12:30 Noon
                    sEnquiryDate = getContext().getString(R.string.par_lblEnquiryDateTime_1) + getContext().getString(R.string.par_lblEnquiryDateTime_2) + sdfNnChinese.format(lEnquiryDate);
                } else if (hours > 0 && hours < 12) {
                    sEnquiryDate = getContext().getString(R.string.par_lblEnquiryDateTime_1) + getContext().getString(R.string.par_lblEnquiryDateTime_2) + sdfAmChinese.format(lEnquiryDate);
                } else {
                    sEnquiryDate = getContext().getString(R.string.par_lblEnquiryDateTime_1) + getContext().getString(R.string.par_lblEnquiryDateTime_2) + sdfPmChinese.format(lEnquiryDate);
                }
            }

        } catch (Exception e) {
            // A failure is only logged, and the caller gets whatever sEnquiryDate held at that
            // point, at least the default set above.
            e.printStackTrace();
            Log.e("formatEnquiryDate", "Exception", e);

        }
        return sEnquiryDate;
    }

    /**
     * Chooses the result line: the par_lblFVResult label plus a localized expiry date, the expired
     * message, or the raw result text. Days are compared as yyyyMMdd strings; these are fixed
     * width, so string order matches date order. For example, "20300102".compareTo("20300101") > 0
     * means expired, while the same day still counts as valid. An empty string is returned if
     * anything throws.
     */
    private String formatResultDate(long lCurrTimeStamp) {

        String sResult = "";

        SimpleDateFormat sdfTC = new SimpleDateFormat("yyyy\u5E74M\u6708d\u65E5", Locale.TRADITIONAL_CHINESE);
        SimpleDateFormat sdfCn = new SimpleDateFormat("yyyy\u5E74M\u6708d\u65E5", Locale.CHINA);
        SimpleDateFormat sdfEn = new SimpleDateFormat("dd MMM yyyy", Locale.US);
        SimpleDateFormat sdfIn = new SimpleDateFormat("yyyyMMdd", Locale.US);

        try {

            // The parse runs in every mode, so if it threw, the whole block would be skipped and
            // the method would return an empty string.
            SimpleDateFormat sdfIn2 = new SimpleDateFormat("dd-mm-yyyy", Locale.ENGLISH);
            //use formatted date for test
            Date date = sdfIn2.parse("20-02-2019");
            String sCurrDate = "";
            String sExpiry = "";

            long lExpiryDate = 0;

            // In PROTOTYPE mode the expiry comes from the fixed parsed date and the caller's
            // current time is kept.
            if (AppState.runMode == AppUtils.RunMode.PROTOTYPE) {
                lExpiryDate = date.getTime();
            } else {
                lExpiryDate = expiryDate;
                // Outside prototype mode the check uses the enquiry day rather than the day the
                // screen opens.
                lCurrTimeStamp = enquiryDate;
            }

            if (AppUtils.getLanguage(getActivity(), AppState.preferences) == 1) {
                //Language, Tc = 1
                sExpiry = getContext().getString(R.string.par_lblFVResult) + sdfTC.format(lExpiryDate);
            } else if (AppUtils.getLanguage(getActivity(), AppState.preferences) == 2) {
                //Language, Sc = 2
                sExpiry = getContext().getString(R.string.par_lblFVResult) + sdfCn.format(lExpiryDate);

            } else if (AppUtils.getLanguage(getActivity(), AppState.preferences) == 0) {
                //Language, En, Eng = 0
                sExpiry = getContext().getString(R.string.par_lblFVResult) + sdfEn.format(lExpiryDate);
            } else {
                sExpiry = getContext().getString(R.string.par_lblFVResult) + sdfTC.format(lExpiryDate);
            }

            // Both instants are formatted in the default time zone, so only calendar days are
            // compared and the time of day is ignored.
            sCurrDate = sdfIn.format(lCurrTimeStamp);

            String currentDate = sCurrDate;
            // This local String shadows the long field expiryDate for the rest of the try block.
            String expiryDate = sdfIn.format(lExpiryDate);

            // Checked before the comparison, because epoch 0 formats to a day long past and would
            // otherwise read as expired.
            if (lExpiryDate == 0) {
                sResult = result;
            } else if (currentDate.compareTo(expiryDate) > 0) {
                sResult = getContext().getString(R.string.par_FV_REGISTRATION_EXPIRED);
            } else {
                sResult = sExpiry;
            }

        } catch (ParseException e) {
            // Both handlers only log, leaving sResult as the empty string.
            e.printStackTrace();
            Log.e("formatResult", "Exception", e);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("formatResult", "Exception", e);

        }
        return sResult;

    }

    /**
     * Replaces the shared AppState.handler and timeoutRunnable, so later removeCallbacks calls
     * cancel this runnable. When it fires, it sets AppState.timedOut, stores the alert text in
     * AppState.timeoutMessage and returns to the home fragment. The delay is timeoutSeconds * 1000
     * milliseconds, so 60 seconds gives 60000.
     */
    private void scheduleTimeout() {
        AppState.handler = new Handler();
        AppState.timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // Guarded because getContext() returns null once the fragment is detached, and
                // getString would then throw when the delay ends.
                try {
                    AppState.timedOut = true;
                    AppState.timeoutMessage = getContext().getString(R.string.par_FVResult_TIMEOUT_ALERT);
                    replaceFragment(AppState.navigator.getHomeFragment());


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        AppState.handler.postDelayed(AppState.timeoutRunnable, AppState.timeoutSeconds * 1000);
    }

    /**
     * Must run after rootView is inflated. It sets the shared background, recolours the text, then
     * fills the labels; both date formatters get the same current time, which they keep only in
     * PROTOTYPE mode.
     */
    private void initViews() {

        // Kept in AppState so onDestroyView can clear its background.
        AppState.rootView = rootView.findViewById(R.id.RootView);

        AppState.backgroundColor = AppUtils.getBackgroundColor(getContext());
        AppState.rootView.setBackgroundColor(Color.parseColor(AppState.backgroundColor));

        // AppState.textColor must be a string Color.parseColor accepts; an invalid value is caught
        // inside applyTextColor.
        applyTextColor(AppState.textColor);

        restartButton = rootView.findViewById(R.id.FV_Result_Btn_ReStart);
        natView = rootView.findViewById(R.id.id_txtViewFvRegNAT);
        dobView = rootView.findViewById(R.id.id_txtViewFvRegDOB);
        resultView = rootView.findViewById(R.id.id_txtViewFvRegResult);
        enquiryDateTimeView = rootView.findViewById(R.id.id_txtViewEnquiryDateTime);

        // This local shadows the passNoView field that applyTextColor has just assigned.
        TextView passNoView = rootView.findViewById(R.id.id_txtViewFvResultPassNo);

        if (AppState.runMode != AppUtils.RunMode.PROTOTYPE) {
            passNoView.setText(getContext().getString(R.string.par_lblEnquiryPassNo) + passportNo);
        } else {
            //fixed passport number for testing
            passNoView.setText(getContext().getString(R.string.par_lblEnquiryPassNo) + "A12345678");
        }

        // The nationality is shown exactly as received.
        natView.setText(nat);

        // If any formatter throws past its own handler, the views after it keep their layout text.
        try {

            long lCurrTimeStamp = System.currentTimeMillis();

            String sCurrDate = formatResultDate(lCurrTimeStamp);
            String sDob = formatDob();
            String sEnquiryDate = formatEnquiryDate(lCurrTimeStamp);

            enquiryDateTimeView.setText(sEnquiryDate);
            dobView.setText(sDob);
            resultView.setText(sCurrDate);


        } catch (Exception e) {
            e.printStackTrace();
            Log.e("formatDisplay", "Exception", e);

        }
    }

    /**
     * Looks up every text view itself and assigns the fields, because initViews calls it before
     * setting them. A null lookup or an unparsable colour stops the chain of setTextColor calls at
     * that point and only the message is logged, so the later views keep their colour.
     */
    private void applyTextColor(String color) {
        try {

            subTitleView = rootView.findViewById(R.id.fvResult_txtView_Sub_Title);
            enquiryDateTimeView = rootView.findViewById(R.id.id_txtViewEnquiryDateTime);
            passNoView = rootView.findViewById(R.id.id_txtViewFvResultPassNo);
            lblNatView = rootView.findViewById(R.id.lbl_txtViewFvRegNAT);
            natView = rootView.findViewById(R.id.id_txtViewFvRegNAT);
            lblDobView = rootView.findViewById(R.id.lbl_txtViewFvRegDOB);
            dobView = rootView.findViewById(R.id.id_txtViewFvRegDOB);
            lblResultView = rootView.findViewById(R.id.lbl_txtViewFvRegResult);
            resultView = rootView.findViewById(R.id.id_txtViewFvRegResult);
            restartButton = rootView.findViewById(R.id.FV_Result_Btn_ReStart);

            subTitleView.setTextColor(Color.parseColor(color));
            enquiryDateTimeView.setTextColor(Color.parseColor(color));
            passNoView.setTextColor(Color.parseColor(color));
            lblNatView.setTextColor(Color.parseColor(color));
            natView.setTextColor(Color.parseColor(color));
            lblDobView.setTextColor(Color.parseColor(color));
            dobView.setTextColor(Color.parseColor(color));
            lblResultView.setTextColor(Color.parseColor(color));
            resultView.setTextColor(Color.parseColor(color));
        } catch (Exception e) {
            AppUtils.logMessage("DDD", e.getMessage());
        }

    }

    /**
     * Outside PROTOTYPE mode it returns the dob argument unchanged, which may be null if the
     * argument was absent. In PROTOTYPE mode it formats a fixed parsed date; all three formatters
     * share one English pattern, so every language branch yields the same text. The initial value
     * is returned if parsing throws.
     */
    private String formatDob() {
        String sDob = "20-03-2001";

        SimpleDateFormat sdfEn = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        SimpleDateFormat sdfTc = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        SimpleDateFormat sdfSc = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
        try {
            //for testing purpose, so not adopt dob input
            if (AppState.runMode == AppUtils.RunMode.PROTOTYPE) {

                SimpleDateFormat sdfIn2 = new SimpleDateFormat("dd-mm-yyyy", Locale.ENGLISH);
                //use formatted date for test

                Date date = sdfIn2.parse("20-03-2001");
                if (AppUtils.getLanguage(getActivity(), AppState.preferences) == 1) {
                    //Language, Tc = 1
                    sDob = sdfEn.format(date);
                } else if (AppUtils.getLanguage(getActivity(), AppState.preferences) == 2) {
                    //Language, Sc = 2
                    sDob = sdfTc.format(date);

                } else if (AppUtils.getLanguage(getActivity(), AppState.preferences) == 0) {
                    //Language, En, Eng = 0
                    sDob = sdfSc.format(date);
                } else {
                    sDob = sdfEn.format(date);
                }

            } else {
                sDob = dob;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            Log.e("formatDOB", "Exception", e);

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("formatDOB", "Exception", e);

        }
        return sDob;
    }

    /**
     * The base onCreate runs first and sets up the AppState values the formatters read. Missing
     * arguments leave the strings null and both longs at 0, and isPaused is reset so a recreated
     * instance does not redirect home on its first resume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isPaused = false;

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            passportNo = bundle.getString("FV_RESULT_PASSPORT_NO");
            nat = bundle.getString("FV_RESULT_NAT");
            dob = bundle.getString("FV_RESULT_DOB");
            result = bundle.getString("FV_RESULT_RESULT");

            enquiryDate = bundle.getLong("FV_RESULT_ENQUIRY_DATE");
            expiryDate = bundle.getLong("FV_RESULT_EXPIRY_DATE");
        }
        AppUtils.applyLanguage(getActivity());


    }

    /**
     * All setup sits in one try, so if initViews or the button wiring throws, the error is only
     * logged, the timer is not scheduled here, and the inflated view is still returned.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        rootView = inflater.inflate(R.layout.par_fv_result, container, false);
        try {

            initViews();

            restartButton = rootView.findViewById(R.id.FV_Result_Btn_ReStart);
            natView = rootView.findViewById(R.id.id_txtViewFvRegNAT);
            dobView = rootView.findViewById(R.id.id_txtViewFvRegDOB);
            resultView = rootView.findViewById(R.id.id_txtViewFvRegResult);
            enquiryDateTimeView = rootView.findViewById(R.id.id_txtViewEnquiryDateTime);
            AppUtils.setButtonImage(getActivity(), restartButton, R.drawable.par_btn_restart_eng,
                    R.drawable.par_btn_restart_tc, R.drawable.par_btn_restart_sc);

            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancels the idle timer before anything else; without a network the timer
                    // stays cancelled and the screen does not change.
                    AppState.handler.removeCallbacks(AppState.timeoutRunnable);

                    if (AppUtils.isNetworkAvailable(getActivity())) {
                        replaceFragment(AppState.navigator.getHomeFragment());

                    }
                }
            });

            scheduleTimeout();

        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.logMessage("PAR", e.getMessage());
        }
        return rootView;
    }

    /**
     * Clears the background of the shared AppState.rootView that initViews set, then asks for
     * garbage collection, which the runtime treats only as a hint.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AppState.rootView.setBackgroundDrawable(null);
        System.gc();
        Runtime.getRuntime().gc();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this screen in AppState before hit counting and navigation.
        AppState.currentScreen = AppUtils.ScreenId.FVResult;

        try {
            // The hit-count address is built from a string resource by filling its @DOMAIN@
            // placeholder and is handed to HitCountTask; logEvent runs whether or not counting is
            // enabled.
            if (AppState.navigator.isHitCountEnabled() == true) {
                String hitCountURL = getContext().getString(R.string.par_OT_PAR_FVRESULT_HIT_COUNT_URL)
                        .replace("@DOMAIN@", "stats.example");
                new HitCountTask(getContext()).execute(hitCountURL);

            }
            AppUtils.logEvent("HITCOUNT", "FVRESULT_HIT_COUNT");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // isPaused is true only after an onPause, so the first resume shows the result and any
        // later one leaves for home.
        if (isPaused) {
            replaceFragment(AppState.navigator.getHomeFragment());
        }

        // onPause removed the runnable, so each resume re-arms the full timeout.
        AppState.handler.postDelayed(AppState.timeoutRunnable, AppState.timeoutSeconds * 1000);

        // The root view must be focusable in touch mode and hold focus to receive back-key events
        // through the listener below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key release, so one press navigates once; other keys return false
                // and go to the default handling.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    AppState.handler.removeCallbacks(AppState.timeoutRunnable);
                    // Prototype runs pop the back stack or finish the activity through handleBack;
                    // otherwise navigationMode 1 goes to the navigator's previous fragment and any
                    // other value goes home.
                    if (AppState.runMode == AppUtils.RunMode.PROTOTYPE) {
                        handleBack();
                    } else {
                        if (AppState.navigationMode == 1) {
                            replaceFragment(AppState.navigator.getPreviousFragment());
                        } else {
                            replaceFragment(AppState.navigator.getHomeFragment());
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onPause() {
        // Stops the timer so it cannot navigate while the fragment is not visible, and records the
        // pause for onResume.
        super.onPause();
        AppState.handler.removeCallbacks(AppState.timeoutRunnable);
        isPaused = true;
    }

}

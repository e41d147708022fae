/*
 * Shows the outcome of an enquiry: a passport number, nationality, slip number, a result line
 * carrying an expiry date, and the enquiry date and time. Each date is written in English,
 * traditional Chinese or simplified Chinese according to the selected language. X0 copies six
 * values from the argument bundle into fields, and b1 inflates the layout, fills it through
 * bindViews and arms a timeout. s1 and v1 re-arm and cancel that timeout across resume and pause.
 * The handler, timeout runnable, root layout, colours and screen id are static PARModes fields
 * shared with other screens, and outside prototype mode both shown dates come from the bundle
 * rather than the clock.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valneren.immdlibpar.PARUtils.RunMode;
import com.valneren.immdlibpar.PARUtils.ScreenId;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The three exits a user can trigger (the restart button, the back key and a resume after v1) all
 * happen with the timeout already removed. The timeout runnable therefore leaves the screen only
 * when it fires on its own.
 */
public class PARResult extends ImmD_BaseClassActivity {

    /**
     * Inflated layout set in b1; bindViews, applyTextColor and b1 find every view through it, so
     * it must be assigned before any of them runs.
     */
    View rootView;
    private TextView subTitleView;

    /**
     * Set by v1 and read by s1: once true, the next resume leaves for the home screen instead of
     * showing this one again; the constructor and X0 reset it.
     */
    boolean paused;

    private TextView resultView;
    private TextView resultLabelView;
    private TextView enquiryDateTimeView;
    private TextView passportNoView;
    private TextView nationalityLabelView;
    private TextView nationalityView;
    private TextView slipNumberLabelView;
    private TextView slipNumberView;

    /**
     * These four strings and the two times below are copied from the argument bundle in X0, and s1
     * passes them unchanged when it rebuilds this screen as a new result fragment.
     */
    String passportNo;
    String nationality;
    String slipNumber;
    String result;
    /**
     * Milliseconds since the epoch, the form in which SimpleDateFormat.format accepts a Long;
     * Bundle.getLong yields 0 for a missing key, and a zero expiryDate makes formatResult show the
     * raw result string.
     */
    long enquiryDate;
    long expiryDate;
    ImageButton restartButton;

    public PARResult() {
        paused = false;
    }

    /*
     * Format the result message
     */
    private String formatResult(long currentDate) {
        // Stays empty if an exception is thrown before the first assignment below, and the empty
        // string is then returned and displayed.
        String formattedResult = "";
        // TC and SC share one year-month-day pattern and differ only in locale; EN puts the day
        // first with a short month name.
        SimpleDateFormat sdfTC = new SimpleDateFormat("yyyy年M月d日",
                Locale.TRADITIONAL_CHINESE);
        SimpleDateFormat sdfSC = new SimpleDateFormat("yyyy年M月d日",
                Locale.CHINA);
        SimpleDateFormat sdfEN = new SimpleDateFormat("dd MMM yyyy",
                Locale.US);

        // Fixed-width eight-digit day stamps, so the plain string comparison below follows
        // calendar order and ignores the time of day.
        SimpleDateFormat sdfYYYYMMDD = new SimpleDateFormat("yyyyMMdd",
                Locale.US);
        try {

            SimpleDateFormat deFromat = new SimpleDateFormat("dd-mm-yyyy",
                    Locale.ENGLISH);

            String tempExpDate = "20-02-2019";
            Date expiryDT = deFromat.parse(tempExpDate);
            long expDT = 0;
            // The parsed constant supplies the expiry only in prototype mode; in the other mode
            // both the expiry and the compared current date come from the bundle, so the
            // currentDate argument is ignored.
            if (PARModes.runMode == RunMode.PROTOTYPE) {
                expDT = expiryDT.getTime();
            } else {
                expDT = expiryDate;
                currentDate = enquiryDate;
            }

            /* Append the result label */
            if (PARUtils.getLanguageIndex(this.Y(),
                    PARModes.selectedLanguage) == 1) {
                // Index 1 selects traditional Chinese, 2 simplified Chinese, 0 English, and any
                // other value falls back to traditional Chinese; every branch joins the same label
                // resource with the formatted expiry.
                formattedResult = f0()
                        .getString(R.string.par_lblParResult)
                        + sdfTC.format(expDT);
            } else if (PARUtils.getLanguageIndex(this.Y(),
                    PARModes.selectedLanguage) == 2) {
                formattedResult = f0()
                        .getString(R.string.par_lblParResult)
                        + sdfSC.format(expDT);
            } else if (PARUtils.getLanguageIndex(this.Y(),
                    PARModes.selectedLanguage) == 0) {
                formattedResult = f0()
                        .getString(R.string.par_lblParResult)
                        + sdfEN.format(expDT);
            } else {
                formattedResult = f0()
                        .getString(R.string.par_lblParResult)
                        + sdfTC.format(expDT);
            }

            // Outside prototype mode the current date here is the enquiry date, so expiry is
            // judged against when the enquiry was made, not when the screen is shown.
            String currentDateStr = sdfYYYYMMDD.format(currentDate);
            String expDateStr = sdfYYYYMMDD.format(expDT);

            // Checked after the label is built, so a zero expiry still formats the epoch first and
            // then replaces the whole text with the bundle's result. Otherwise a current day one
            // past the expiry compares greater and the expired message replaces the label, while
            // the same day compares equal and keeps it.
            if (expDT == 0) {
                formattedResult = result;
            } else if (currentDateStr.compareTo(expDateStr) > 0) {
                formattedResult = f0().getString(
                        R.string.par_PAR_REGISTRATION_EXPIRED);
            }
        } catch (ParseException pe) {
            pe.printStackTrace();
            Log.e("formatResult", "Exception", pe);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("formatResult", "Exception", e);
        }
        return formattedResult;
    }

    /*
     * Schedule the timeout that returns to the home screen
     */
    private void startTimeout() {
        // A new Handler replaces whatever PARModes.handler held; the no-argument constructor binds
        // it to the calling thread's looper, so the runnable later runs on that thread.
        PARModes.handler = new Handler();
        PARModes.timeoutRunnable = new Runnable() {
            public void run() {
                try {
                    // The flag and message are left in PARModes for other code to pick up; the
                    // fragment replacement is what leaves this screen.
                    PARModes.timedOut = true;
                    PARModes.timeoutMessage = f0().getString(
                            R.string.par_PARResult_TIMEOUT_ALERT);
                    replaceFragment(PARModes.navigator.getHomeFragment());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // The delay is in milliseconds, so a timeoutSeconds of 60 schedules the runnable 60000 ms
        // later; s1 removes and re-posts this same runnable.
        PARModes.handler.postDelayed(PARModes.timeoutRunnable,
                PARModes.timeoutSeconds * 1000);
    }

    private void bindViews() {
        // The root layout is published through PARModes.rootLayout, which c1 later clears.
        // Color.parseColor throws on a malformed colour string, and that exception escapes to the
        // try in b1, skipping the rest of bindViews and of b1's setup.
        PARModes.rootLayout = (LinearLayout) rootView
                .findViewById(R.id.RootView);
        PARModes.backgroundColor = PARUtils.getBackgroundColor(f0());
        PARModes.rootLayout.setBackgroundColor(
                Color.parseColor(PARModes.backgroundColor));

        // applyTextColor does its own lookups and catches its own exceptions, so a colouring
        // failure never stops the binding below.
        applyTextColor(PARModes.textColor);

        this.restartButton = (ImageButton) rootView
                .findViewById(R.id.PAR_Result_Btn_ReStart);

        this.nationalityView = (TextView) rootView
                .findViewById(R.id.id_txtViewParRegNAT);
        this.slipNumberView = (TextView) rootView
                .findViewById(R.id.id_txtViewParRegSlipNumber);
        this.resultView = (TextView) rootView
                .findViewById(R.id.id_txtViewParRegResult);
        this.enquiryDateTimeView = (TextView) rootView
                .findViewById(R.id.id_txtViewEnquiryDateTime);
        TextView txtViewParResultPassNo = (TextView) rootView
                .findViewById(R.id.id_txtViewParResultPassNo);

        // The passport line is the label resource followed directly by the number; a null
        // passportNo is appended as the text null.
        if (PARModes.runMode != RunMode.PROTOTYPE) {
            txtViewParResultPassNo.setText(f0().getString(
                    R.string.par_lblEnquiryPassNo) + passportNo);
        } else {
            txtViewParResultPassNo.setText(f0().getString(
                    R.string.par_lblEnquiryPassNo) + passportNo);
        }

        this.nationalityView.setText(nationality);
        this.slipNumberView.setText(slipNumber);

        try {
            // One timestamp is passed to both formatters so that the result and the enquiry time
            // agree in prototype mode; outside it, both formatters replace it with enquiryDate.
            long lCurrTimeStamp = System.currentTimeMillis();
            String formattedResultLabel_1 = "lCurrTimeStamp: "
                    + lCurrTimeStamp;
            String formattedResult = formatResult(lCurrTimeStamp);
            String formattedEnquiryDateTime = formatEnquiryDate(lCurrTimeStamp);

            enquiryDateTimeView.setText(formattedEnquiryDateTime);
            resultView.setText(formattedResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Apply the principle color to all the related labels
     */
    private void applyTextColor(String color) {
        // Every view is looked up again here, even those bindViews finds afterwards, because this
        // is the only place subTitleView, passportNoView and the label views are assigned. A
        // missing view or malformed colour ends the method, so views after the failing one keep
        // their layout colours and only the message is logged.
        try {
            this.subTitleView = (TextView) rootView
                    .findViewById(R.id.parResult_txtView_Sub_Title);

            this.enquiryDateTimeView = (TextView) rootView
                    .findViewById(R.id.id_txtViewEnquiryDateTime);
            this.passportNoView = (TextView) rootView
                    .findViewById(R.id.id_txtViewParResultPassNo);
            this.nationalityLabelView = (TextView) rootView
                    .findViewById(R.id.lbl_ParRegNAT);
            this.nationalityView = (TextView) rootView
                    .findViewById(R.id.id_txtViewParRegNAT);
            this.slipNumberLabelView = (TextView) rootView
                    .findViewById(R.id.lbl_ParRegSlipNumber);
            this.slipNumberView = (TextView) rootView
                    .findViewById(R.id.id_txtViewParRegSlipNumber);
            this.resultLabelView = (TextView) rootView
                    .findViewById(R.id.lbl_ParRegResult);
            this.resultView = (TextView) rootView
                    .findViewById(R.id.id_txtViewParRegResult);
            this.restartButton = (ImageButton) rootView
                    .findViewById(R.id.PAR_Result_Btn_ReStart);

            this.subTitleView.setTextColor(Color.parseColor(color));
            this.enquiryDateTimeView.setTextColor(Color.parseColor(color));
            this.passportNoView.setTextColor(Color.parseColor(color));
            this.nationalityLabelView.setTextColor(Color.parseColor(color));
            this.nationalityView.setTextColor(Color.parseColor(color));
            this.slipNumberLabelView.setTextColor(Color.parseColor(color));
            this.slipNumberView.setTextColor(Color.parseColor(color));
            this.resultLabelView.setTextColor(Color.parseColor(color));
            this.resultView.setTextColor(Color.parseColor(color));
        } catch (Exception ex) {
            PARUtils.logMessage("DDD", ex.getMessage());
        }
    }

    /**
     * Builds the enquiry line from two label resources and a date formatted by language and hour
     * of day, returning the English fallback set below if anything inside the try throws.
     */
    private String formatEnquiryDate(long currentDate) {
        // The four patterns in each Chinese set differ only in the marker before the 12-hour h
        // field; the traditional and simplified sets are identical and both take weekday names
        // from Locale.CHINA.
        SimpleDateFormat mornSDFTC = new SimpleDateFormat(
                "yyyy年M月d日 (EEEE) 上午h:mm", Locale.CHINA);
        SimpleDateFormat nonMornSDFTC = new SimpleDateFormat(
                "yyyy年M月d日 (EEEE) 中午h:mm", Locale.CHINA);
        SimpleDateFormat aftNoonSDFTC = new SimpleDateFormat(
                "yyyy年M月d日 (EEEE) 下午h:mm", Locale.CHINA);
        SimpleDateFormat middNightSDFTC = new SimpleDateFormat(
                "yyyy年M月d日 (EEEE) 午夜h:mm", Locale.CHINA);

        SimpleDateFormat mornSDFSC = new SimpleDateFormat(
                "yyyy年M月d日 (EEEE) 上午h:mm", Locale.CHINA);
        SimpleDateFormat nonMornSDFSC = new SimpleDateFormat(
                "yyyy年M月d日 (EEEE) 中午h:mm", Locale.CHINA);
        SimpleDateFormat aftNoonSDFSC = new SimpleDateFormat(
                "yyyy年M月d日 (EEEE) 下午h:mm", Locale.CHINA);
        SimpleDateFormat middNightSDFSC = new SimpleDateFormat(
                "yyyy年M月d日 (EEEE) 午夜h:mm", Locale.CHINA);

        // Only mornSDFEN prints the AM/PM marker; the other two omit it so the midnight or noon
        // word can follow, and the trailing space separates the time from that word or the closing
        // label.
        SimpleDateFormat mornSDFEN = new SimpleDateFormat(
                "dd MMM yyyy (EEE) h:mm a ", Locale.US);
        SimpleDateFormat nonMornSDFEN = new SimpleDateFormat(
                "dd MMM yyyy (EEE) h:mm ", Locale.US);
        SimpleDateFormat aftNoonSDFEN = new SimpleDateFormat(
                "dd MMM yyyy (EEE) h:mm ", Locale.US);

        // Outside prototype mode the argument is ignored and the enquiry time from the bundle is
        // shown.
        if (PARModes.runMode != RunMode.PROTOTYPE) {
            currentDate = enquiryDate;
        }

        // English format is the fallback when the localized formatting fails
        String formattedEnquiryDate = f0().getString(
                R.string.par_lblEnquiryDateTime_1)
                + mornSDFEN.format(currentDate)
                + f0().getString(R.string.par_lblEnquiryDateTime_2);

        try {
            // Calendar and SimpleDateFormat both use the default time zone, so the hour tested
            // here matches the hour printed.
            Calendar today = Calendar.getInstance();
            today.setTimeInMillis(currentDate);
            int hours = today.get(Calendar.HOUR_OF_DAY);
            String formattedResultLabel_enquiryDate = "lEnquiryDate: "
                    + currentDate;
            String formattedResultLabel_hours = "hours: " + hours;

            if (PARUtils.getLanguageIndex(this.Y(),
                    PARModes.selectedLanguage) == 1) {
                // Hour 0 takes the midnight pattern, 12 the noon pattern, 1 to 11 the morning one
                // and 13 to 23 the afternoon one; at 15:05 the afternoon pattern prints the
                // 12-hour field as 3:05. In the Chinese branches both labels come before the date.
                if (hours == 0) {
                    formattedEnquiryDate = f0().getString(
                            R.string.par_lblEnquiryDateTime_1)
                            + f0().getString(
                                    R.string.par_lblEnquiryDateTime_2)
                            + middNightSDFTC.format(currentDate);
                } else if (hours == 12) {
                    formattedEnquiryDate = f0().getString(
                            R.string.par_lblEnquiryDateTime_1)
                            + f0().getString(
                                    R.string.par_lblEnquiryDateTime_2)
                            + nonMornSDFTC.format(currentDate);
                } else {
                    if (hours > 0 && hours < 12) {
                        formattedEnquiryDate = f0().getString(
                                R.string.par_lblEnquiryDateTime_1)
                                + f0().getString(
                                        R.string.par_lblEnquiryDateTime_2)
                                + mornSDFTC.format(currentDate);
                    } else {
                        formattedEnquiryDate = f0().getString(
                                R.string.par_lblEnquiryDateTime_1)
                                + f0().getString(
                                        R.string.par_lblEnquiryDateTime_2)
                                + aftNoonSDFTC.format(currentDate);
                    }
                }
            } else if (PARUtils.getLanguageIndex(this.Y(),
                    PARModes.selectedLanguage) == 2) {
                if (hours == 0) {
                    formattedEnquiryDate = f0().getString(
                            R.string.par_lblEnquiryDateTime_1)
                            + f0().getString(
                                    R.string.par_lblEnquiryDateTime_2)
                            + middNightSDFSC.format(currentDate);
                } else if (hours == 12) {
                    formattedEnquiryDate = f0().getString(
                            R.string.par_lblEnquiryDateTime_1)
                            + f0().getString(
                                    R.string.par_lblEnquiryDateTime_2)
                            + nonMornSDFSC.format(currentDate);
                } else {
                    if (hours > 0 && hours < 12) {
                        formattedEnquiryDate = f0().getString(
                                R.string.par_lblEnquiryDateTime_1)
                                + f0().getString(
                                        R.string.par_lblEnquiryDateTime_2)
                                + mornSDFSC.format(currentDate);
                    } else {
                        formattedEnquiryDate = f0().getString(
                                R.string.par_lblEnquiryDateTime_1)
                                + f0().getString(
                                        R.string.par_lblEnquiryDateTime_2)
                                + aftNoonSDFSC.format(currentDate);
                    }
                }
            }

            else if (PARUtils.getLanguageIndex(this.Y(),
                    PARModes.selectedLanguage) == 0) {
                // English puts the date between the two labels. At hour 0 the marker-less pattern
                // prints 00:30 as 12:30 followed by midnight; at hour 12 it is followed by noon;
                // any other hour goes through mornSDFEN, so 15:05 prints as 3:05 PM.
                if (hours == 0) {
                    formattedEnquiryDate = f0().getString(
                            R.string.par_lblEnquiryDateTime_1)
                            + aftNoonSDFEN.format(currentDate)
                            + "midnight "
                            + f0().getString(
                                    R.string.par_lblEnquiryDateTime_2);
                } else if (hours == 12) {
                    formattedEnquiryDate = f0().getString(
                            R.string.par_lblEnquiryDateTime_1)
                            + nonMornSDFEN.format(currentDate)
                            + "noon "
                            + f0().getString(
                                    R.string.par_lblEnquiryDateTime_2);
                    ;

                } else {
                    formattedEnquiryDate = f0().getString(
                            R.string.par_lblEnquiryDateTime_1)
                            + mornSDFEN.format(currentDate)
                            + f0().getString(
                                    R.string.par_lblEnquiryDateTime_2);
                }
            }

            else {
                // Any language index other than 0, 1 or 2 gets the traditional Chinese output,
                // matching the fallback in formatResult.
                if (hours == 0) {
                    formattedEnquiryDate = f0().getString(
                            R.string.par_lblEnquiryDateTime_1)
                            + f0().getString(
                                    R.string.par_lblEnquiryDateTime_2)
                            + middNightSDFTC.format(currentDate);
                } else if (hours == 12) {
                    formattedEnquiryDate = f0().getString(
                            R.string.par_lblEnquiryDateTime_1)
                            + f0().getString(
                                    R.string.par_lblEnquiryDateTime_2)
                            + nonMornSDFTC.format(currentDate);
                } else {
                    if (hours > 0 && hours < 12) {
                        formattedEnquiryDate = f0().getString(
                                R.string.par_lblEnquiryDateTime_1)
                                + f0().getString(
                                        R.string.par_lblEnquiryDateTime_2)
                                + mornSDFTC.format(currentDate);
                    } else {
                        formattedEnquiryDate = f0().getString(
                                R.string.par_lblEnquiryDateTime_1)
                                + f0().getString(
                                        R.string.par_lblEnquiryDateTime_2)
                                + aftNoonSDFTC.format(currentDate);
                    }
                }
            }
        }

        catch (Exception e1) {
            e1.printStackTrace();
            Log.e("formatEnquiryDate", "Exception", e1);
        }

        return formattedEnquiryDate;
    }

    /**
     * Copies the enquiry values from the argument bundle when one is present. Without a bundle
     * every string stays null and both times stay 0, so outside prototype mode formatResult
     * returns the null result and the passport line ends in null.
     */
    @Override
    public void X0(Bundle savedInstanceState) {
        super.X0(savedInstanceState);
        paused = false;

        if (d0() != null) {
            Bundle bundle = d0();
            passportNo = bundle.getString("PAR_RESULT_PASSPORT_NO");
            nationality = bundle.getString("PAR_RESULT_NAT");
            slipNumber = bundle.getString("PAR_RESULT_SLIP_NO");
            result = bundle.getString("PAR_RESULT_RESULT");

            enquiryDate = bundle.getLong("PAR_RESULT_ENQUIRY_DATE");
            expiryDate = bundle.getLong("PAR_RESULT_EXPIRY_DATE");
        }

    }

    /**
     * Inflates the result layout without attaching it to container, fills it through bindViews,
     * wires the restart button and arms the timeout. Any exception is logged and the partly
     * prepared view is still returned; an exception before startTimeout means this call arms no
     * timeout.
     */
    @Override
    public View b1(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.par_result, container, false);

        try {
            bindViews();

            // These lookups repeat those in bindViews and yield the same views; restartButton must
            // be set before the image and listener calls below.
            this.restartButton = (ImageButton) rootView
                    .findViewById(R.id.PAR_Result_Btn_ReStart);
            this.nationalityView = (TextView) rootView
                    .findViewById(R.id.id_txtViewParRegNAT);
            this.slipNumberView = (TextView) rootView
                    .findViewById(R.id.id_txtViewParRegSlipNumber);
            this.resultView = (TextView) rootView
                    .findViewById(R.id.id_txtViewParRegResult);
            this.enquiryDateTimeView = (TextView) rootView
                    .findViewById(R.id.id_txtViewEnquiryDateTime);

            PARUtils.setRestartButtonImage(Y(), restartButton,
                    R.drawable.par_btn_restart_eng,
                    R.drawable.par_btn_restart_tc,
                    R.drawable.par_btn_restart_sc);
            restartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The timeout is cancelled before the online check, so when offline a click
                    // stays on this screen with no timeout pending until the next resume re-posts
                    // it.
                    PARModes.handler.removeCallbacks(
                            PARModes.timeoutRunnable);
                    if (PARUtils.isOnline(Y()))
                        replaceFragment(PARModes.navigator
                                .getHomeFragment());
                }
            });

            PARUtils.initScreen(Y());
            // startTimeout replaces PARModes.handler, so the click listener, s1 and v1 all use the
            // handler created here, since each reads the static field when it runs.
            startTimeout();

        } catch (Exception e) {
            e.printStackTrace();
            PARUtils.logMessage("PAR", e.getMessage());
        }

        return rootView;
    }

    /**
     * Drops the background drawable of the layout last stored in PARModes.rootLayout, which is
     * this screen's root only if no other screen has stored one since, then requests garbage
     * collection.
     */
    @Override
    public void c1() {
        super.c1();

        PARModes.rootLayout.setBackgroundDrawable(null);
        System.gc();
        Runtime.getRuntime().gc();
    }

    @Override
    public void n1() {
        super.n1();
    }

    /**
     * Logs the hit, leaves for home after a pause, otherwise re-arms the timeout, takes key focus
     * for the back key, and rebuilds this screen if the navigator reports a different current
     * page.
     */
    @Override
    public void s1() {

        super.s1();
        PARModes.screenId = ScreenId.PARResult;

        try {
            if (PARModes.navigator.isHitCountEnabled()) {
                // The URL resource carries an @DOMAIN@ placeholder filled in before the task runs.
                // The event is logged whether or not hit counting is enabled, and any failure here
                // is swallowed so the rest of the resume still happens.
                String url = f0().getString(
                        R.string.par_OT_PAR_PARRESULT_HIT_COUNT_URL);
                url = url.replace("@DOMAIN@", "service.example");
                new HitCountTask(f0()).execute(url);
            }
            PARUtils.logEvent("HITCOUNT", "PARRESULT_HIT_COUNT");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // After a pause the screen is replaced with home.
        if (paused) {
            replaceFragment(PARModes.navigator.getHomeFragment());
            return;
        }

        // The runnable is re-posted on every resume, because v1 removes it; any pending posting is
        // removed first so that it runs only once.
        PARModes.handler.removeCallbacks(PARModes.timeoutRunnable);
        PARModes.handler.postDelayed(PARModes.timeoutRunnable,
                PARModes.timeoutSeconds * 1000);
        // The view from C0() is made focusable and focused so that its key listener receives the
        // back key.
        this.C0().setFocusableInTouchMode(true);
        this.C0().requestFocus();

        this.C0().setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the release of BACK is consumed; the press and every other key return false
                // and pass on.
                if (event.getAction() == KeyEvent.ACTION_UP
                        && keyCode == KeyEvent.KEYCODE_BACK) {

                    PARModes.handler.removeCallbacks(
                            PARModes.timeoutRunnable);

                    if (PARModes.runMode == RunMode.PROTOTYPE) {
                        handleBack();
                    } else {
                        // returnMode 1 goes to the retry screen and any other value goes home.
                        if (PARModes.returnMode == 1) {
                            replaceFragment(PARModes.navigator
                                    .getRetryFragment());
                        } else {
                            replaceFragment(PARModes.navigator
                                    .getHomeFragment());
                        }
                    }

                    return true;
                } else {
                    return false;
                }
            }
        });

        // When the page id in PARModes differs from the navigator's, ignoring case, a new result
        // fragment built from the same six values replaces this one.
        if (!PARModes.currentPageId.equalsIgnoreCase(
                PARModes.navigator.getCurrentPageId())) {

            replaceFragment(PARModes.navigator.getResultFragment(
                    passportNo, nationality, slipNumber, result, enquiryDate,
                    expiryDate));

        }

    }

    /**
     * Cancels the pending timeout so it cannot fire while paused, and sets paused so that the next
     * resume goes to the home screen.
     */
    @Override
    public void v1() {
        super.v1();
        PARModes.handler.removeCallbacks(PARModes.timeoutRunnable);
        paused = true;
    }

}

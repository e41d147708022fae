/*
 * Runs a manual-entry form with two mutually exclusive modes. The pre-arrival mode takes a
 * nationality, a passport number and a four-part slip number, and the visitor mode takes a
 * nationality, a passport number and a date of birth. Focus changes, label taps and spinner picks
 * switch the mode through the two theme methods, which also set the visitorSelected flag that
 * submit and the spinner listeners read. The date spinners rebuild their month and day lists from
 * the chosen year and month. Submit validates only the active mode, copies both sections into
 * fields, and then either runs a check-in whose reply opens the captcha page or goes to that page
 * directly when a token is already held. The lookup replies open result or confirmation pages, and
 * an inactivity runnable kept in AppState returns to the start page.
 */
package app.par;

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

import com.valneren.immdlibpar.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own callback for three listener interfaces. Every reply handler reads element 1 of
 * the array it gets, checks an echoed uuid, and then either navigates or shows an error dialog.
 * The fields below carry the state those handlers share: the captured form values, the cancelled
 * flag, the retry counters and one progress dialog that each request phase shows and each reply
 * handler dismisses.
 */
public class ParManualInputFragment extends BaseFragment implements ResultCallback<String>,ParCaptchaListener<String>,ParSubmitListener<String>{
    RadioGroup radioGroup;
    RadioButton preArrivalRadio;
    RadioButton visitorRadio;
    Spinner nationalitySpinner1;
    EditText passNo1Edit;
    EditText slipPart1Edit;
    EditText slipPart2Edit;
    EditText slipPart3Edit;
    EditText slipPart4Edit;
    private TextView titleText;
    /**
     * Holds the active mode. Only applyVisitorTheme and applyPreArrivalTheme change it. Submit
     * reads it to choose which fields to validate and which submitType to send, and the spinner
     * listeners read it to decide whether to darken a picked item.
     */
    Boolean visitorSelected=false;
    /**
     * Becomes "PRFN" for pre-arrival or "PRFV" for visitor on a valid submit. It is passed to the
     * captcha page, and in prototype mode it picks which demo page opens.
     */
    private String submitType;
    private String nationality1;
    private String passportNo1;
    /**
     * Built from the four slip parts on submit as part1-part2-part3(part4). For example "ABCD",
     * "0001234", "05" and "7" give "ABCD-0001234-05(7)". The no-match result in onCaptchaLoaded
     * also shows it.
     */
    private String slipNumber;
    private String slipPart1;
    private String slipPart2;
    private String slipPart3;
    private String slipPart4;
    private String nationality2;
    private String passportNo2;
    /**
     * Year, month and day joined without separators on submit. For example year "1990", month
     * "MAR" and day "--" become "1990" + "03" + "00" = "19900300".
     */
    private String dobCombined;
    TextView natLabel1,passNoLabel1,slipNoLabel1,startLabel,endLabel,natLabel2,passNoLabel2,dobLabel2;
    Spinner nationalitySpinner2;
    EditText passNo2Edit;
    Spinner dobDaySpinner;
    Spinner dobMonthSpinner;
    Spinner dobYearSpinner;
    /**
     * The three date parts keep their normalized forms: the day is "00" for the placeholder, and
     * the month is two digits with "00" for a placeholder. onDataReceived reads them back to build
     * the date for the no-match page.
     */
    private String dobDay;
    private String dobMonth;
    private String dobYear;
    /**
     * Prefix for slip part 1 that resetForm fetches for the pre-arrival nationality currently
     * selected. It is empty when nothing matches.
     */
    private String rrnPrefix;
    ImageButton resetButton;
    ImageButton submitButton;
    View rootView;
    private ParUtils.RequestType parMode = ParUtils.RequestType.PAR_BY_MANUALINPUT;
    /**
     * Count consecutive retry codes, one counter for each lookup reply handler. The only place
     * either goes back to zero is its own limit branch, so the count carries over between separate
     * submits made on this instance.
     */
    private int retryCountPar=0;
    private int retryCountManual=0;
    /**
     * Set only by the progress dialog's Cancel button. Each reply handler tests it before showing
     * a dialog or navigating, so a reply that arrives after Cancel is dropped silently.
     * onCaptchaRequired, onSubmitStart and onComplete clear it at the start of each new phase.
     */
    boolean cancelled;
    /**
     * Bounds for the date pickers. onCreateView captures them once, so a page left open past
     * midnight keeps the old day as its limit. The year list runs from minYear to currentYear. The
     * month and day lists stop at currentMonth and currentDay when that year, or that year and
     * month, is selected.
     */
    int minYear = 1900;
    int currentYear;
    int currentMonth;
    int currentDay;
    ProgressDialog progressDialog;
    /**
     * A single builder shared by onFailed, onMessage and onCaptchaError. configureDialog sets it
     * up again before each show.
     */
    AlertDialog.Builder alertBuilder;
    /**
     * Backing lists for the spinner adapters. ArrayAdapter.clear and add change the list the
     * adapter was built with, so updateMonths and updateDays rewrite monthItems and dayItems in
     * place.
     */
    List<String> nationalityItems1,nationalityItems2;
    List<String> yearItems,monthItems,dayItems;
    ArrayAdapter<String> nationalityAdapter1,nationalityAdapter2,yearAdapter,monthAdapter,dayAdapter;
    /**
     * Puts the form into visitor mode. The pre-arrival inputs first turn gray and the visitor
     * inputs black. Every label then takes AppState.textColor, and the pre-arrival labels are
     * dimmed to half opacity. After that each spinner text is recoloured in its own try block, so
     * a failing lookup of one view does not stop the others. spinnerTarget1 turns gray and
     * spinnerTarget2 to spinnerTarget5 take the theme colour.
     */
    private void applyVisitorTheme(){
        // Set before the try, so the mode is recorded even when recolouring throws. Submit
        // validation therefore follows the mode the user picked, whatever the colours show.
        visitorSelected=true;
        try
        {

            // The gray and black set here last only on the edit texts and on startLabel and
            // endLabel. The labels and radios are painted again below with the theme colour.
            preArrivalRadio.setTextColor(Color.GRAY);
            natLabel1.setTextColor(Color.GRAY);
            passNo1Edit.setTextColor(Color.GRAY);
            passNoLabel1.setTextColor(Color.GRAY);
            passNo1Edit.setTextColor(Color.GRAY);
            slipNoLabel1.setTextColor(Color.GRAY);
            slipPart1Edit.setTextColor(Color.GRAY);
            slipPart2Edit.setTextColor(Color.GRAY);
            slipPart3Edit.setTextColor(Color.GRAY);
            startLabel.setTextColor(Color.GRAY);
            slipPart4Edit.setTextColor(Color.GRAY);
            endLabel.setTextColor(Color.GRAY);
            visitorRadio.setTextColor(Color.BLACK);
            natLabel2.setTextColor(Color.BLACK);
            passNoLabel2.setTextColor(Color.BLACK);
            passNo2Edit.setTextColor(Color.BLACK);
            dobLabel2.setTextColor(Color.BLACK);
            // Color.parseColor throws IllegalArgumentException for a malformed textColor. That
            // lands in the catch below and returns before the spinner texts are recoloured.
            titleText.setTextColor(Color.parseColor(AppState.textColor));
            // These calls replace the black or gray just set on every label and radio. From here
            // on, the two modes differ on labels only through the alpha dimming that follows.
            preArrivalRadio.setTextColor(Color.parseColor(AppState.textColor));
            natLabel1.setTextColor(Color.parseColor(AppState.textColor));
            passNoLabel1.setTextColor(Color.parseColor(AppState.textColor));
            slipNoLabel1.setTextColor(Color.parseColor(AppState.textColor));
            visitorRadio.setTextColor(Color.parseColor(AppState.textColor));
            natLabel2.setTextColor(Color.parseColor(AppState.textColor));
            passNoLabel2.setTextColor(Color.parseColor(AppState.textColor));
            dobLabel2.setTextColor(Color.parseColor(AppState.textColor));



            // withAlpha(128) keeps the hue of the colour list and sets opacity to 128 of 255,
            // roughly half. The inactive section is therefore marked by transparency and not by a
            // different colour.
            preArrivalRadio.setTextColor(preArrivalRadio.getTextColors().withAlpha(128));
            natLabel1.setTextColor(natLabel1.getTextColors().withAlpha(128));
            passNoLabel1.setTextColor(passNoLabel1.getTextColors().withAlpha(128));
            slipNoLabel1.setTextColor(slipNoLabel1.getTextColors().withAlpha(128));

            resetButton=(ImageButton) rootView.findViewById(R.id.PAR_ManualInput_Btn_Reset);
            submitButton=(ImageButton) rootView.findViewById(R.id.PAR_ManualInput_Btn_Submit);


        }

        catch(Exception e)
        {
            e.printStackTrace();
            ParUtils.logError("Tag",e.getMessage());
            // The early return leaves visitorSelected true but skips the spinner recolouring
            // below, so the spinner texts keep their earlier colours.
            return;
        }

        try
        {
            // findViewById returns null if the id is absent, and the call on it then throws into
            // the empty catch. An unresolved target keeps its current colour without affecting the
            // other four blocks.
            TextView spinnerText = (TextView)rootView.findViewById(R.id.spinnerTarget1);
            spinnerText.setTextColor(Color.GRAY);

        }
        catch(Exception e)
        {
        }


        try
        {
            TextView spinnerText = (TextView)rootView.findViewById(R.id.spinnerTarget2);
            spinnerText.setTextColor(Color.parseColor(AppState.textColor));

        }
        catch(Exception e)
        {
        }

        try
        {
            TextView spinnerText = (TextView)rootView.findViewById(R.id.spinnerTarget3);
            spinnerText.setTextColor(Color.parseColor(AppState.textColor));

        }
        catch(Exception e)
        {
        }

        try
        {
            TextView spinnerText = (TextView)rootView.findViewById(R.id.spinnerTarget4);
            spinnerText.setTextColor(Color.parseColor(AppState.textColor));

        }
        catch(Exception e)
        {
        }

        try
        {
            TextView spinnerText = (TextView)rootView.findViewById(R.id.spinnerTarget5);
            spinnerText.setTextColor(Color.parseColor(AppState.textColor));

        }
        catch(Exception e)
        {
        }
    }
    /**
     * Mirror of applyVisitorTheme for pre-arrival mode. The pre-arrival inputs turn black, the
     * visitor inputs gray, all labels take the theme colour, and the visitor labels and radio are
     * dimmed to alpha 128. spinnerTarget1 then takes the theme colour while spinnerTarget2 to
     * spinnerTarget5 turn gray. onCreateView calls it once so that pre-arrival is the starting
     * mode.
     */
    private void applyPreArrivalTheme()
    {
        // Cleared before the try for the same reason as in applyVisitorTheme: the mode flag must
        // change even if a colour step fails.
        visitorSelected=false;
        try
        {

            preArrivalRadio.setTextColor(Color.BLACK);
            natLabel1.setTextColor(Color.BLACK);
            passNo1Edit.setTextColor(Color.BLACK);
            passNoLabel1.setTextColor(Color.BLACK);
            passNo1Edit.setTextColor(Color.BLACK);
            slipNoLabel1.setTextColor(Color.BLACK);
            slipPart1Edit.setTextColor(Color.BLACK);
            slipPart2Edit.setTextColor(Color.BLACK);
            slipPart3Edit.setTextColor(Color.BLACK);
            startLabel.setTextColor(Color.BLACK);
            slipPart4Edit.setTextColor(Color.BLACK);
            endLabel.setTextColor(Color.BLACK);
            visitorRadio.setTextColor(Color.GRAY);
            natLabel2.setTextColor(Color.GRAY);
            passNoLabel2.setTextColor(Color.GRAY);
            passNo2Edit.setTextColor(Color.GRAY);
            dobLabel2.setTextColor(Color.GRAY);
            titleText.setTextColor(Color.parseColor(AppState.textColor));
            preArrivalRadio.setTextColor(Color.parseColor(AppState.textColor));
            natLabel1.setTextColor(Color.parseColor(AppState.textColor));
            passNoLabel1.setTextColor(Color.parseColor(AppState.textColor));
            slipNoLabel1.setTextColor(Color.parseColor(AppState.textColor));
            visitorRadio.setTextColor(Color.parseColor(AppState.textColor));
            natLabel2.setTextColor(Color.parseColor(AppState.textColor));
            passNoLabel2.setTextColor(Color.parseColor(AppState.textColor));
            dobLabel2.setTextColor(Color.parseColor(AppState.textColor));

            // Dimming is done after the theme colour is set, because withAlpha starts from the
            // colour list the view currently holds.
            visitorRadio.setTextColor(visitorRadio.getTextColors().withAlpha(128));
            natLabel2.setTextColor(natLabel2.getTextColors().withAlpha(128));
            passNoLabel2.setTextColor(passNoLabel2.getTextColors().withAlpha(128));
            dobLabel2.setTextColor(dobLabel2.getTextColors().withAlpha(128));


            resetButton=(ImageButton) rootView.findViewById(R.id.PAR_ManualInput_Btn_Reset);
            submitButton=(ImageButton) rootView.findViewById(R.id.PAR_ManualInput_Btn_Submit);
        }

        catch(Exception e)
        {
            e.printStackTrace();
            ParUtils.logError("TAG",e.getMessage());
            // As in the visitor theme, returning here leaves the five spinner texts unchanged when
            // a label step throws.
            return;
        }

        try
        {
            TextView spinnerText = (TextView)rootView.findViewById(R.id.spinnerTarget1);
            // spinnerTarget1 is the only target that takes the theme colour in this mode. The
            // other four are grayed below.
            spinnerText.setTextColor(Color.parseColor(AppState.textColor));

        }
        catch(Exception e)
        {
        }


        try
        {
            TextView spinnerText = (TextView)rootView.findViewById(R.id.spinnerTarget2);
            spinnerText.setTextColor(Color.GRAY);

        }
        catch(Exception e)
        {
        }

        try
        {
            TextView spinnerText = (TextView)rootView.findViewById(R.id.spinnerTarget3);
            spinnerText.setTextColor(Color.GRAY);

        }
        catch(Exception e)
        {
        }

        try
        {
            TextView spinnerText = (TextView)rootView.findViewById(R.id.spinnerTarget4);
            spinnerText.setTextColor(Color.GRAY);

        }
        catch(Exception e)
        {
        }

        try
        {
            TextView spinnerText = (TextView)rootView.findViewById(R.id.spinnerTarget5);
            spinnerText.setTextColor(Color.GRAY);

        }
        catch(Exception e)
        {
        }


    }

    // Returns to the start page with a timeout message once the input time has run out.
    private void startTimeout()
    {
        // Stores a new handler and runnable in AppState, replacing whatever a previous page left
        // there. The removeCallbacks calls in onPause, on the back key and on submit therefore act
        // on this page's runnable.
        AppState.timeoutHandler = new Handler();
        AppState.timeoutRunnable = new Runnable() {
            public void run() {
                try
                {
                    // The timed-out flag and the localized message are left in AppState before
                    // navigating, so they can still be read after this page is replaced.
                    AppState.timedOut=true;
                    int minute=AppState.timeoutSeconds/60;
                    AppState.timeoutMessage=getContext().getString(R.string.par_ManualInput_TIMEOUT_ALERT);
                    replaceFragment(AppState.serviceApi.newStartPageFragment());
                }
                catch(Exception e)
                {
                    e.printStackTrace();
                }

            }
        };

        // timeoutSeconds is turned into milliseconds with int arithmetic. For example, 120 gives
        // 120000 ms. The product stays within int range only up to about 2147483 seconds.
        AppState.timeoutHandler.postDelayed(AppState.timeoutRunnable, AppState.timeoutSeconds * 1000);
    }

    /**
     * Finds the slip prefix for the nationality shown in nationalitySpinner1 by comparing its
     * text, ignoring case, with each entry of prfnNationalities. The language setting chooses
     * which name is compared: tc for 1, sc for 2, en otherwise. The last matching entry wins.
     * Besides returning the prefix, it writes it into slipPart1Edit, so an unmatched nationality
     * such as the placeholder clears that field. A null list returns "" and leaves the field
     * untouched.
     */
    private String fetchRrnPrefix()
    {
        String prefix="";
        Object selectedNationality=nationalitySpinner1.getSelectedItem();
        // An adapter with no items gives a null selection. That is treated as empty text, which
        // matches no entry with a non-empty name.
        String nationality=selectedNationality!=null?selectedNationality.toString():"";
        if (AppState.prfnNationalities!=null)
        {
            try
            {
                for (int i = 0; i < AppState.prfnNationalities.length(); i++) {

                    // Each element is read as text and parsed into its own object. The names and
                    // rrnPrefix are cast to String, so a non-string value throws
                    // ClassCastException, which this catch does not handle.
                    JSONObject obj=new JSONObject(AppState.prfnNationalities.getString(i));
                    if(ParUtils.readLanguageSetting(getActivity(),AppState.prefs)==1)
                    {
                        if(((String)obj.get("tc")).equalsIgnoreCase(nationality))
                        {
                            prefix=(String)obj.get("rrnPrefix");
                        }
                    }
                    else if(ParUtils.readLanguageSetting(getActivity(),AppState.prefs)==2)
                    {
                        if(((String)obj.get("sc")).equalsIgnoreCase(nationality))
                        {
                            prefix=(String)obj.get("rrnPrefix");
                        }
                    }
                    else
                    {
                        if(((String)obj.get("en")).equalsIgnoreCase(nationality))
                        {
                            prefix=(String)obj.get("rrnPrefix");
                        }
                    }

                }
                // Reached only after the whole loop. A JSONException on any element skips this
                // write and returns the prefix matched up to that point.
                slipPart1Edit.setText(prefix);

            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }
        return prefix;
    }

    /**
     * Turns the day placeholder "--" into "00". A real day such as "07" passes through unchanged,
     * so the result is always two characters.
     */
    private String normalizeDay(String old){
        String out = old;

        if(old.equals("--")) {
            out = "00";
        }

        return out;
    }

    /**
     * Turns an English month abbreviation into two digits and either placeholder into "00". For
     * example "MAR" gives "03" and "---" gives "00". Any other text, including the numeric "01" to
     * "12" items used for languages 1 and 2, comes back unchanged, so both list styles end up as
     * two digits. Matching is case-sensitive, which fits the upper-case items the lists contain.
     */
    private String monthToNumber(String old){
        String out = old;

        if(old.equals("--") || old.equals("---")) {
            out = "00";
        } else if(old.equals("JAN")) {
            out = "01";
        } else if(old.equals("FEB")) {
            out = "02";
        } else if(old.equals("MAR")) {
            out = "03";
        } else if(old.equals("APR")) {
            out = "04";
        } else if(old.equals("MAY")) {
            out = "05";
        } else if(old.equals("JUN")){
            out = "06";
        } else if(old.equals("JUL")) {
            out = "07";
        } else if(old.equals("AUG")) {
            out = "08";
        } else if(old.equals("SEP")) {
            out = "09";
        } else if(old.equals("OCT")) {
            out = "10";
        } else if(old.equals("NOV")) {
            out = "11";
        } else if(old.equals("DEC")) {
            out = "12";
        } else{
            out = old;
        }

        return out;
    }

    /**
     * Resolves every widget from rootView into fields and paints the root background from the
     * stored colour. It also stores the root layout in AppState.rootLayout, which onDestroyView
     * later clears. onCreateView calls it inside its try, so a malformed stored colour makes
     * parseColor throw and skips all remaining setup.
     */
    private void bindViews(){

        AppState.rootLayout=(LinearLayout) rootView.findViewById(R.id.RootView);
        AppState.backgroundColor=ParUtils.getStoredBackgroundColor(getContext());
        AppState.rootLayout.setBackgroundColor(Color.parseColor(AppState.backgroundColor));
        titleText=(TextView)rootView.findViewById(R.id.id_txtViewParManualInput_Title_1);
        radioGroup=(RadioGroup) rootView.findViewById(R.id.radioBtnGroup_PAR);
        preArrivalRadio=(RadioButton) rootView.findViewById(R.id.radioBtn_preArrivalRegister);
        visitorRadio=(RadioButton) rootView.findViewById(R.id.radioBtn_visitorUseEChannel);
        nationalitySpinner1=(Spinner) rootView.findViewById(R.id.spinner_PARManualInput_NAT_1);
        passNo1Edit=(EditText) rootView.findViewById(R.id.editTxt_PARManualInput_PassNo_1);
        slipPart1Edit=(EditText) rootView.findViewById(R.id.editTxt_PARManualInput_SlipNo_Part1);
        slipPart2Edit=(EditText) rootView.findViewById(R.id.editTxt_PARManualInput_SlipNo_Part2);
        slipPart3Edit=(EditText) rootView.findViewById(R.id.editTxt_PARManualInput_SlipNo_Part3);
        startLabel=(TextView) rootView.findViewById(R.id.lbl_PARManualInput_st);
        slipPart4Edit=(EditText) rootView.findViewById(R.id.editTxt_PARManualInput_SlipNo_Part4);
        endLabel=(TextView) rootView.findViewById(R.id.lbl_PARManualInput_ed);
        nationalitySpinner2=(Spinner) rootView.findViewById(R.id.spinner_PARManualInput_NAT_2);
        passNo2Edit=(EditText) rootView.findViewById(R.id.editTxt_PARManualInput_PassNo_2);
        dobDaySpinner=(Spinner) rootView.findViewById(R.id.spinner_PARManualInput_DOB_DD);
        dobMonthSpinner=(Spinner) rootView.findViewById(R.id.spinner_PARManualInput_DOB_MMM);
        dobYearSpinner=(Spinner) rootView.findViewById(R.id.spinner_PARManualInput_DOB_YYYY);
        resetButton=(ImageButton)rootView.findViewById(R.id.PAR_ManualInput_Btn_Reset);
        submitButton=(ImageButton)rootView.findViewById(R.id.PAR_ManualInput_Btn_Submit);
        natLabel1=(TextView)rootView.findViewById(R.id.lbl_PARManualInput_NAT_1);
        passNoLabel1=(TextView)rootView.findViewById(R.id.lbl_PARManualInput_PassNo_1);
        slipNoLabel1=(TextView)rootView.findViewById(R.id.lbl_PARManualInput_Slipnumber_1);
        natLabel2=(TextView) rootView.findViewById(R.id.lbl_PARManualInput_NAT_2);
        passNoLabel2=(TextView)rootView.findViewById(R.id.lbl_PARManualInput_PassNo_2);
        dobLabel2=(TextView)rootView.findViewById(R.id.lbl_PARManualInput_DOB_2);

    }



    /**
     * Rebuilds the day list for the selected year and month, always starting with the "--"
     * placeholder. In the current year and month, days stop at currentDay. Otherwise the month
     * length gives 31 or 30 days, and February gets 29 or 28 from GregorianCalendar.isLeapYear on
     * the selected year. For example, year 2000 with February gives "--", "01" to "29", while 1900
     * or 2023 stop at "28". The month and year spinners must already have adapters, because both
     * selections are read here.
     */
    private void updateDays()
    {
        String month=dobMonthSpinner.getSelectedItem().toString();
        int monthNo = 0;
        // Year items are always digits from the year list, so this parse cannot fail while that
        // list is in use.
        int year = Integer.valueOf(dobYearSpinner.getSelectedItem().toString());

        // The month number matters only for the current-month check below. A placeholder maps to
        // 0, which never equals currentMonth (1 to 12), so it never triggers the cut-off.
        if(ParUtils.readLanguageSetting(getActivity(), AppState.prefs) == 1 || ParUtils.readLanguageSetting(getActivity(),AppState.prefs) == 2){
            if(month.equalsIgnoreCase("--") || month.equalsIgnoreCase("---")){
                monthNo = 0;
            } else{
                // For languages 1 and 2 the month items are already "01" to "12", so
                // Integer.valueOf reads them directly. For example "09" gives 9.
                monthNo = Integer.valueOf(month);
            }
        } else{
            monthNo = Integer.valueOf(monthToNumber(month));
        }

        ParUtils.logInfo("BBB", String.valueOf(monthNo));
        ParUtils.logInfo("BBB", String.valueOf(year));


        // This check comes before the month-length rules, so the current month is cut at today
        // whatever its length. For example, on the 15th the list holds "--" and "01" to "15".
        if(year == currentYear && monthNo == currentMonth){
            dayAdapter.clear();
            dayAdapter.add("--");

            for(int i=1; i<=currentDay;i++){
                dayAdapter.add(String.format("%02d",i));
            }
        } else if (ParUtils.readLanguageSetting(getActivity(), AppState.prefs) == 1 || ParUtils.readLanguageSetting(getActivity(), AppState.prefs) == 2){
            // A placeholder month falls in the 31-day group, so every day can be chosen before a
            // month is picked. A day chosen then still has to match the month picked later.
            if (month.equalsIgnoreCase("--") || month.equalsIgnoreCase("01") || month.equalsIgnoreCase("03") || month.equalsIgnoreCase("05") || month.equalsIgnoreCase("07") || month.equalsIgnoreCase("08") || month.equalsIgnoreCase("10") || month.equalsIgnoreCase("12")) {
                dayAdapter.clear();
                dayAdapter.add("--");
                for (int i = 1; i <= 31; i++) {
                    dayAdapter.add(String.format("%02d", i));
                }

            } else if (month.equalsIgnoreCase("04") || month.equalsIgnoreCase("06") || month.equalsIgnoreCase("09") || month.equalsIgnoreCase("11")) {
                dayAdapter.clear();
                dayAdapter.add("--");
                for (int i = 1; i <= 30; i++) {
                    dayAdapter.add(String.format("%02d", i));
                }

            } else {
                // The only month left in this branch is "02". For example 2000 and 2024 are leap
                // years (29 days), and 1900 and 2023 are not (28 days) under the Gregorian rules.
                int maxLeapYear = Integer.valueOf(dobYearSpinner.getSelectedItem().toString());
                GregorianCalendar gc = new GregorianCalendar();

                if (gc.isLeapYear(maxLeapYear)) {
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
        } else {
            // The English branch applies the same grouping to the three-letter items, with "---"
            // as the placeholder in the 31-day group.
            if (month.equalsIgnoreCase("---") || month.equalsIgnoreCase("JAN") || month.equalsIgnoreCase("MAR") || month.equalsIgnoreCase("MAY")
                    || month.equalsIgnoreCase("JUL") || month.equalsIgnoreCase("AUG") || month.equalsIgnoreCase("OCT") || month.equalsIgnoreCase("DEC")) {
                dayAdapter.clear();
                dayAdapter.add("--");
                for (int i = 1; i <= 31; i++) {
                    dayAdapter.add(String.format("%02d", i));
                }

            } else if (month.equalsIgnoreCase("APR") || month.equalsIgnoreCase("JUN") || month.equalsIgnoreCase("SEP") || month.equalsIgnoreCase("NOV")) {
                dayAdapter.clear();
                dayAdapter.add("--");
                for (int i = 1; i <= 30; i++) {
                    dayAdapter.add(String.format("%02d", i));
                }

            } else {
                // Here too, the only month left is "FEB", so the same leap-year test on the
                // selected year applies.
                int maxLeapYear = Integer.valueOf(dobYearSpinner.getSelectedItem().toString());
                GregorianCalendar gc = new GregorianCalendar();

                if (gc.isLeapYear(maxLeapYear)) {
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

    /**
     * Rebuilds the month list for a year. In the current year only months up to currentMonth are
     * listed; in earlier years all twelve are listed. Languages 1 and 2 get "--" and "01" to "12",
     * and any other language gets "---" and "JAN" to "DEC". Both styles put the placeholder at
     * position 0 and month n at position n, so the previous position can be reused whichever style
     * is shown. It finishes by restoring currentPos, clamped to the last entry.
     */
    private void updateMonths(int currentPos, int year) {

        // The branch for each currentMonth value lists the placeholder plus exactly that many
        // months. For example, in month 4 the list holds five entries, ending with "04" or "APR".
        if(year == currentYear){
            if (ParUtils.readLanguageSetting(getActivity(), AppState.prefs) == 1 || ParUtils.readLanguageSetting(getActivity(), AppState.prefs) == 2) {
                if(currentMonth == 1){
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
            } else {
                if(currentMonth == 1){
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
            // Any earlier year gets the full thirteen entries, so a month hidden while the current
            // year was selected becomes available again.
            if (ParUtils.readLanguageSetting(getActivity(), AppState.prefs) == 1 || ParUtils.readLanguageSetting(getActivity(), AppState.prefs) == 2){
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
            } else {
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


        // Clamps the saved position to the shortened list. For example, in month 4 of the current
        // year a saved position of 9 (September) becomes 4, so switching to the current year moves
        // a future month back to the current one.
        if(currentPos > monthAdapter.getCount()-1){
            dobMonthSpinner.setSelection(monthAdapter.getCount()-1);
        }
        else dobMonthSpinner.setSelection(currentPos);


    }


    /**
     * Clears both sections. Both nationality spinners and the month and day pickers go to index 0,
     * all text fields are emptied, and the year goes to the last entry, which is currentYear
     * because the list ends there. It then fetches the prefix for the nationality now at index 0.
     * With a single-nationality list that entry is a real nationality, so its prefix appears at
     * once. With a longer list index 0 is the placeholder, so the prefix is empty. It needs the
     * adapters in place, so onCreateView calls it only after they are set.
     */
    private void resetForm(){
        nationalitySpinner1.setSelection(0);
        nationalitySpinner2.setSelection(0);
        passNo1Edit.setText("");
        slipPart1Edit.setText("");
        slipPart2Edit.setText("");
        slipPart3Edit.setText("");
        slipPart4Edit.setText("");
        passNo2Edit.setText("");
        dobYearSpinner.setSelection(yearAdapter.getCount()-1);
        dobMonthSpinner.setSelection(0);
        dobDaySpinner.setSelection(0);
        rrnPrefix=fetchRrnPrefix();
        slipPart1Edit.setText(rrnPrefix);
    }


    /**
     * Fills monthItems once, before monthAdapter exists. English abbreviations are used only for
     * language 0; numeric items are used for 1, 2 and any other value. updateMonths later rebuilds
     * the list and uses English for every language other than 1 or 2, so for any other value the
     * items change style once it runs.
     */
    private void populateMonths() {

        if(ParUtils.readLanguageSetting(getActivity(),AppState.prefs)==1){
            monthItems.add("--");
            monthItems.add("01");
            monthItems.add("02");
            monthItems.add("03");
            monthItems.add("04");
            monthItems.add("05");
            monthItems.add("06");
            monthItems.add("07");
            monthItems.add("08");
            monthItems.add("09");
            monthItems.add("10");
            monthItems.add("11");
            monthItems.add("12");
        } else if(ParUtils.readLanguageSetting(getActivity(),AppState.prefs)==2){
            monthItems.add("--");
            monthItems.add("01");
            monthItems.add("02");
            monthItems.add("03");
            monthItems.add("04");
            monthItems.add("05");
            monthItems.add("06");
            monthItems.add("07");
            monthItems.add("08");
            monthItems.add("09");
            monthItems.add("10");
            monthItems.add("11");
            monthItems.add("12");
        } else if(ParUtils.readLanguageSetting(getActivity(),AppState.prefs)==0) {
            monthItems.add("---");
            monthItems.add("JAN");
            monthItems.add("FEB");
            monthItems.add("MAR");
            monthItems.add("APR");
            monthItems.add("MAY");
            monthItems.add("JUN");
            monthItems.add("JUL");
            monthItems.add("AUG");
            monthItems.add("SEP");
            monthItems.add("OCT");
            monthItems.add("NOV");
            monthItems.add("DEC");
        } else {
            monthItems.add("--");
            monthItems.add("01");
            monthItems.add("02");
            monthItems.add("03");
            monthItems.add("04");
            monthItems.add("05");
            monthItems.add("06");
            monthItems.add("07");
            monthItems.add("08");
            monthItems.add("09");
            monthItems.add("10");
            monthItems.add("11");
            monthItems.add("12");

        }




    }

    /**
     * Converts a JSON value to text, treating both Java null and any value whose text is "null" as
     * empty. JSONObject.NULL prints as "null", so a JSON null becomes "". A literal string "null"
     * from the server also becomes "".
     */
    private String toStringOrEmpty(Object value)
    {
        String v = "";
        if (null != value)
        {
            v = value.toString();
            if (0 == v.compareTo("null"))
            {
                v = "";
            }
        }
        return v;
    }

    /**
     * Starts the check-in call. It reads the endpoint, makes a fresh uuid from "android_" and two
     * current-millisecond readings joined by "_", logs it, and posts a two-key JSON body (the uuid
     * plus the service id pair) on a background task with this fragment as the callback. The uuid
     * is stored in AppState.checkInUuid for comparison with the reply. Both lookup handlers call
     * this again for a retry, so each retry starts over with a new uuid. An exception while
     * building the request is logged and no request is sent.
     */
    private void submitRequest(){
        try
        {
            String url = ParUtils.getServiceCheckInUrl(getActivity());
            // The second millisecond reading may differ from the first by a millisecond or more.
            // The uuid still only has to match what is stored in checkInUuid.
            AppState.uuidTimestamp= Long.toString(System.currentTimeMillis());
            AppState.checkInUuid="android_"+AppState.uuidTimestamp+"_"+Long.toString(System.currentTimeMillis());

            ParUtils.logError("ServiceCheckInUUID", AppState.checkInUuid);
            JSONObject object=ParUtils.newTwoPairJsonAlt("uuid",AppState.checkInUuid,AppState.serviceIdKey,AppState.serviceIdValue);

            String json=object.toString();
            ParUtils.logInfo("JSONLOG",json);
            new ServiceCheckInTask(getActivity(),this).execute(url, json);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ParUtils.logError("PAR",e.getMessage());
        }

    }

    /**
     * Used for validation errors on submit. The dialog action only hides the keyboard, so the page
     * and everything typed stay in place for the user to correct.
     */
    private void showErrorAndReset(String message)
    {
        Runnable runnable=new Runnable() {
            @Override
            public void run() {
                try {
                    ParUtils.hideKeyboard(getActivity());
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    ParUtils.logError("ZBar",e.getMessage());
                }
            }
        };

        ParUtils.showDialogWithAction(getActivity(), message, runnable);
    }

    /**
     * Used for server-side errors and for the offline case. The dialog action sets navStep to 0
     * and replaces this page with the scanner page, so whatever was typed is lost.
     */
    private void showErrorAndReturn(String message)
    {
        Runnable runnable=new Runnable() {
            @Override
            public void run() {
                try {
                        AppState.navStep = 0;
                        replaceFragment(AppState.serviceApi.newScannerFragment());

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    ParUtils.logError("ZBar",e.getMessage());
                }
            }
        };

        ParUtils.showDialogWithAction(getActivity(), message, runnable);

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Handles the manual (visitor) lookup reply. The payload is element 1 of the array. A missing
     * status key or an unsuccessful status gives MA9208. A mismatched ok code gives MA9408. Retry
     * codes run the whole check-in again until fvInputRetryLimit is reached. Every path ends by
     * dismissing the progress dialog in finally.
     */
    @Override
    public void onDataReceived(JSONArray data)
    {
        try
        {

            // The payload is element 1. A short array or a non-object element throws here, and the
            // catch only logs; the finally block still hides the dialog.
            JSONObject object=(JSONObject)data.get(1);
            object.toString();

            if (object.has(AppState.RESULT_KEY) && object.getString(AppState.RESULT_KEY).equalsIgnoreCase(AppState.RESULT_OK))

            {

                // Unlike the check-in reply, this reply must echo fvInputUuid. A missing uuid key
                // throws JSONException, which is only logged, so the user sees the dialog close
                // and nothing else.
                if(!((String)object.get(AppState.uuidKey)).equalsIgnoreCase(AppState.fvInputUuid)){
                    String message=ParUtils.getQrErrorMessage(getActivity(),ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9408);
                    ParUtils.logError("ManualInput",message);
                    if (cancelled==false) {
                        showErrorAndReturn(message);
                    }
                }
                else
                {
                    // The code key must exist and be a string, or the catch below handles the
                    // reply. Each code group is compared ignoring case.
                    String result=(String)object.get(AppState.codeKey);
                    if(result.equalsIgnoreCase(AppState.codeRetryA)||result.equalsIgnoreCase(AppState.codeRetryB)||result.equalsIgnoreCase(AppState.codeRetryC))
                    {
                        if (cancelled==false) {
                            // The counter increments before the comparison. For example, with
                            // fvInputRetryLimit = 3 the request is resent after the first and
                            // second retry code, and the third shows MA9701 and resets the
                            // counter. The retry goes through submitRequest, so it starts again
                            // with check-in.
                            retryCountManual++;
                            if (retryCountManual < AppState.fvInputRetryLimit) {
                                submitRequest();
                            } else {
                                retryCountManual = 0;
                                showErrorAndReturn(ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9701));
                            }
                        }

                    }
                    else if(result.equalsIgnoreCase(AppState.codeErrA)||result.equalsIgnoreCase(AppState.codeErrB)||result.equalsIgnoreCase(AppState.codeErrC))
                    {
                        String message= ParUtils.formatWithDetail(getActivity(),ParUtils.getServerErrorMessage(getActivity(), ParUtils.ServerError.SYSTEM_BUSY), result);
                        ParUtils.logError("ManualInput",message);
                        if (cancelled==false) {
                            showErrorAndReturn(message);
                        }
                    }
                    else if(result.equalsIgnoreCase(AppState.codeDetail))
                    {
                        String detail = "";
                        // A missing or JSON-null detail is passed as "". The message then carries
                        // the result code and an empty detail.
                        if(object.has(AppState.detailKey) && object.get(AppState.detailKey)!= JSONObject.NULL) {
                            detail = (String) object.get(AppState.detailKey);
                        }
                        String message=ParUtils.formatWithTwoDetails(getActivity(), ParUtils.getServerErrorMessage(getActivity(),ParUtils.ServerError.SYSTEM_BUSY),result, detail);
                        ParUtils.logError("ManualInput",message);
                        if (cancelled==false) {
                            showErrorAndReturn(message);


                        }
                    }
                    else
                    {
                        // A reply with no result object and no error code does nothing apart from
                        // dismissing the progress dialog, leaving the user on this page.
                        if (object.has(AppState.fvResultKey))
                        {

                            JSONObject obj = object.getJSONObject(AppState.fvResultKey);
                            // The enquiry date is required in both branches. If it is missing,
                            // getLong throws and the reply is dropped after logging.
                            long param1 = obj.getLong(AppState.fvEnquiryDateKey);
                            // A JSON-null expiry means no record was found. The result page then
                            // gets the passport, nationality and date of birth as typed, the
                            // no-match text, and 0 for the expiry.
                            if (obj.get(AppState.fvExpiryDateKey)==JSONObject.NULL)
                            {
                                String noMatch = getContext().getString(R.string.par_FV_NO_MATCH_RECORD);

                                if (cancelled == false) {
                                    AppState.lastInputPage = ParUtils.InputPage.PARManualInput;

                                    // The displayed date is built from the normalized parts kept
                                    // at submit, joined with spaces. The day and month go through
                                    // the two helpers first, and the year is used as typed.
                                    String day = ParUtils.normalizeBlankZero(dobDay);
                                    String month = ParUtils.monthAbbreviation(dobMonth);

                                    replaceFragment(AppState.serviceApi.newFvResultFragment(passportNo2, nationality2, day + " " + month + " " + this.dobYear,
                                            noMatch, param1, 0L));
                                }
                            }
                            else {
                                // When a record exists, the result page shows the server's
                                // document number, localized nationality code and birth date
                                // instead of the typed values. Each of these keys must be present,
                                // or the reply ends in the catch.
                                long param2 = obj.getLong(AppState.fvExpiryDateKey);
                                String param3 = (String) obj.get(AppState.tdNoKey);
                                String param4 = ParUtils.localize((String) obj.get(AppState.natCodeKey));
                                String param5 = (String) obj.get(AppState.dobKey);

                                if (cancelled == false) {
                                    AppState.lastInputPage = ParUtils.InputPage.PARManualInput;
                                    replaceFragment(AppState.serviceApi.newFvResultFragment(param3, param4, param5,
                                            "", param1, param2));
                                }
                            }
                        }
                    }
                }
            }
            else
            {
                String message=ParUtils.getQrErrorMessage(getActivity(),ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9208);
                ParUtils.logError("ManualInput",message);

                if (cancelled==false) {
                    showErrorAndReturn(message);
                }

            }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
            ParUtils.logError("PAR",e.getMessage());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ParUtils.logError("PAR",e.getMessage());
        }

        finally {

            // progressDialog is created in onCreateView. Because this runs in finally, the dialog
            // is dismissed after every handled reply, including ones that throw.
            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }


    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Marks this page as current before any navigation below, for code that reads
        // currentPage.
        AppState.currentPage = ParUtils.PageId.PARManualInput;




        try
        {
            // The hit counter is sent only while online. Any failure building or starting it is
            // only printed and does not stop the rest of resume.
            if (AppState.serviceApi.isOnline()) {

                // The domain placeholder in the URL template from the string resource is replaced
                // before the request is started.
                String url = getContext().getString(R.string.par_OT_PAR_MANUALINPUT_HIT_COUNT_URL).replace("@DOMAIN@","counter.example");

                HitCountTask hitCountTask = new HitCountTask(getContext());
                hitCountTask.execute(url);
            }

            ParUtils.logInfo("HITCOUNT","MANUALINPUT_HIT_COUNT");

        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Posts the timeout runnable each time the page resumes. onPause removes it, so the
        // countdown starts from the full timeoutSeconds on each return to this page.
        AppState.timeoutHandler.postDelayed(AppState.timeoutRunnable, AppState.timeoutSeconds * 1000);



        ParUtils.hideKeyboard(getActivity());

        // returnToManualInput is a one-shot flag. It keeps the entered data once, for example when coming
        // back to this page, and is cleared so that the next resume resets again.
        if(AppState.returnToManualInput){
            AppState.returnToManualInput=false;
        }
        else {
            // Without the one-shot flag every resume clears the form, and that includes returning
            // from a dialog-free navigation such as coming back from another page.
            resetForm();
        }


        // The root view must be focusable and focused to receive the back key through the listener
        // set next.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key up, so one press is handled once. The timer is cancelled before
                // navigating so it cannot fire on another page. On a device without a camera no
                // page is opened, but the key is still consumed, so back does nothing there.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    AppState.timeoutHandler.removeCallbacks(AppState.timeoutRunnable);
                    ParUtils.hideKeyboard(getActivity());

                    if (ParUtils.hasCamera(getActivity())) {
                        if (AppState.scanStartEnabled) {
                            replaceFragment(AppState.serviceApi.newScanStartFragment());

                        } else {
                            replaceFragment(AppState.serviceApi.newStartPageFragment());
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        // If the app language changed since this page was built, a fresh instance is pushed onto
        // the back stack, so every list and label is rebuilt in the new language.
        if(!AppState.currentLanguage.equalsIgnoreCase(AppState.serviceApi.detectLanguage())){
            replaceFragmentWithBackStack(AppState.serviceApi.newManualInputFragment(), AppState.manualInputTag);
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the countdown while the page is not visible. onResume posts it again.
        AppState.timeoutHandler.removeCallbacks(AppState.timeoutRunnable);
    }

    /**
     * Starts a new request phase by clearing any earlier cancellation and showing the progress
     * dialog, which the reply handler dismisses in its finally block.
     */
    @Override
    public void onCaptchaRequired()
    {
        cancelled=false;
        progressDialog.show();
    }

    /**
     * Handles the pre-arrival lookup reply. The structure and retry logic follow onDataReceived,
     * but this one uses the system id check, retryCountPar with parInputRetryLimit, and the alternate
     * record keys.
     */
    @Override
    public void onCaptchaLoaded(JSONArray data)
    {
        try
        {

            // Same payload position and failure handling as onDataReceived. The whole payload is
            // logged before any check.
            JSONObject object=(JSONObject)data.get(1);
            ParUtils.logInfo("JSONLOG", object.toString());

            if (object.has(AppState.RESULT_KEY) && object.getString(AppState.RESULT_KEY).equalsIgnoreCase(AppState.RESULT_OK))

            {

                // This reply must echo parInputUuid. A mismatch gives MA9406, as opposed to MA9408
                // for the visitor reply.
                if(!((String)object.get(AppState.uuidKey)).equalsIgnoreCase(AppState.parInputUuid))
                {
                    String message=ParUtils.getQrErrorMessage(getActivity(),ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9406);
                    ParUtils.logError("PARByInput",message);
                    if (cancelled==false) {
                        showErrorAndReturn(message);
                    }
                }
                else
                {
                    String result=(String)object.get(AppState.codeKey);
                    if(result.equalsIgnoreCase(AppState.codeRetryA)||result.equalsIgnoreCase(AppState.codeRetryB)||result.equalsIgnoreCase(AppState.codeRetryC))
                    {
                        if (cancelled==false) {
                            // The same increment-then-compare pattern as the visitor handler, but
                            // against parInputRetryLimit. For example, a limit of 2 resends once
                            // and shows MA9701 on the second retry code.
                            retryCountPar++;
                            if (retryCountPar < AppState.parInputRetryLimit) {
                                submitRequest();
                            } else {
                                retryCountPar = 0;
                                showErrorAndReturn(ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9701));
                            }
                        }

                    }
                    else if(result.equalsIgnoreCase(AppState.codeErrA)||result.equalsIgnoreCase(AppState.codeErrB)||result.equalsIgnoreCase(AppState.codeErrC))
                    {
                        String message=ParUtils.formatWithDetail(getActivity(), ParUtils.getServerErrorMessage(getActivity(),ParUtils.ServerError.SYSTEM_BUSY), result);
                        ParUtils.logError("PARByInput",message);
                        if (cancelled==false) {
                            showErrorAndReturn(message);
                        }
                    }
                    else if(result.equalsIgnoreCase(AppState.codeDetail))
                    {
                        String detail = "";
                        if(object.has(AppState.detailKey) && object.get(AppState.detailKey)!= JSONObject.NULL) {
                            detail = (String) object.get(AppState.detailKey);
                        }
                        String message=ParUtils.formatWithTwoDetails(getActivity(), ParUtils.getServerErrorMessage(getActivity(),ParUtils.ServerError.SYSTEM_BUSY),result, detail);
                        ParUtils.logError("PARByInput",message);
                        if (cancelled==false) {
                            showErrorAndReturn(message);


                        }
                    }
                    else
                    {


                        if (object.has(AppState.parResultKey))
                        {

                            JSONObject obj=object.getJSONObject(AppState.parResultKey);
                            long param1=obj.getLong(AppState.enquiryDateKey);
                            // A JSON-null registrant means no record was found. The result page
                            // gets the typed passport number, nationality and full slip number,
                            // the no-match text, and 0 for the expiry.
                            if(obj.get(AppState.registrantKey)==JSONObject.NULL)
                            {
                                String noMatch=getContext().getString(R.string.par_PAR_NO_MATCH_RECORD);
                                if (cancelled==false) {

                                    AppState.lastInputPage = ParUtils.InputPage.PARManualInput;
                                    replaceFragment(AppState.serviceApi.newParResultFragment(
                                            passportNo1, nationality1, slipNumber,
                                            noMatch, param1, 0L));

                                }
                            }
                            else
                            {
                                // With a record present, the registration expiry is required,
                                // while the registration number may be missing or null and becomes
                                // "".
                                long param2 = obj.getLong(AppState.registrationExpiryKey);
                                String param3 = toStringOrEmpty(obj.get(AppState.rrnKey));

                                String param4 = "";
                                String param5 = "";
                                String param6 = "";
                                String param7 = "";
                                String param8 = "";
                                String param9 = "";
                                String param10 = "";

                                // The has check here is always true in this branch, because the
                                // get above would have thrown for a missing key. Each detail goes
                                // through toStringOrEmpty, so nulls become "".
                                if (obj.has(AppState.registrantKey)) {
                                    JSONObject details = obj.getJSONObject(AppState.registrantKey);


                                    param4 = toStringOrEmpty(details.get(AppState.surnameKey));
                                    param5 = toStringOrEmpty(details.get(AppState.givenNameKey));
                                    // The nationality abbreviation is turned into a display name
                                    // through lookupNatName. A null abbreviation reaches it as "".
                                    param6 = ParUtils.lookupNatName(toStringOrEmpty(details.get(AppState.nationalityAbbrKey)));
                                    param7 = toStringOrEmpty(details.get(AppState.dobKey));

                                    // Falls back to the passport number typed in the form when the
                                    // server's document number is JSON null. A missing key still
                                    // throws.
                                    param8 = details.get(AppState.tdNoKey)!=JSONObject.NULL?(String)details.get(AppState.tdNoKey):passportNo1;

                                    // Place of issue takes the first non-null value of three keys,
                                    // in this order. If none of them is present it stays "".
                                    if (details.has(AppState.placeOfIssueKey) && details.get(AppState.placeOfIssueKey)!=JSONObject.NULL) {
                                        param9 = (String) details.get(AppState.placeOfIssueKey);
                                    }
                                    else if (details.has(AppState.placeOfIssueOtherKey) && details.get(AppState.placeOfIssueOtherKey)!=JSONObject.NULL) {
                                        param9 = (String) details.get(AppState.placeOfIssueOtherKey);
                                    }
                                    else if (details.has(AppState.placeOfIssueOutsideKey) && details.get(AppState.placeOfIssueOutsideKey)!=JSONObject.NULL) {
                                        param9 = (String) details.get(AppState.placeOfIssueOutsideKey);
                                    }

                                    param10 = toStringOrEmpty(details.get(AppState.tdExpiryKey));
                                }


                                if (cancelled==false) {

                                    AppState.lastInputPage = ParUtils.InputPage.PARManualInput;


                                    // The argument order differs from the local numbering:
                                    // document number, nationality name, surname, given name,
                                    // birth date, place of issue, document expiry, registration
                                    // number, then the two dates.
                                    replaceFragment(AppState.serviceApi.newConfirmationFragment(
                                            param8, param6, param4, param5, param7, param9, param10, param3, param1, param2));

                                }
                            }
                        }
                    }
                }
            }
            else
            {
                // A missing or unsuccessful status in the pre-arrival reply gives MA9206, as
                // opposed to MA9208 in the visitor handler.
                String message=ParUtils.getQrErrorMessage(getActivity(),ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9206);
                ParUtils.logError("PARByInput",message);
                if (cancelled==false) {
                    showErrorAndReturn(message);
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            ParUtils.logError("PAR",e.getMessage());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ParUtils.logError("PAR",e.getMessage());
        }

        finally {

            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onFailed(String... messages) {
        // Only the first message is shown. After a cancel, failures are dropped so that no alert
        // appears over the page the user went back to.
        if (cancelled==false) {
            AppState.serviceApi.configureDialog(alertBuilder,"", messages[0], null, getContext().getString(R.string.par_txtMsgOK));
            alertBuilder.show();
        }
    }

    /**
     * Handles the check-in reply. The echoed uuid must equal AppState.checkInUuid from submitRequest. A
     * suspend result is split into urgent, scheduled and unknown states. A check-in action stores
     * the returned id and base URL and moves on to the captcha page with the captured form values.
     */
    @Override
    public void onSuccess(JSONArray data)
    {
        try
        {

            JSONObject object=(JSONObject)data.get(1);
            ParUtils.logInfo("JSONLOG", object.toString());

            // A missing or unsuccessful status gives MA9202 in the else branch at the end. A
            // success first has to pass the uuid check below.
            if (object.has(AppState.RESULT_KEY) && object.getString(AppState.RESULT_KEY).equalsIgnoreCase(AppState.RESULT_OK))

            {

                if(!((String)object.get(AppState.uuidKey)).equalsIgnoreCase(AppState.checkInUuid))
                {
                    String message=ParUtils.getQrErrorMessage(getActivity(),ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9402);
                    ParUtils.logError("ManualInput",message);
                    if (cancelled==false) {
                        showErrorAndReturn(message);
                    }
                }
                else
                {
                    String result=(String)object.get(AppState.codeKey);
                    // A service-status code branches on the status value: suspend is split
                    // further, and busy shows the busy message. Any other status value in this
                    // branch does nothing besides dismissing the dialog.
                    if(result.equalsIgnoreCase(AppState.codeServiceStatus))
                    {
                        String action=(String)object.get(AppState.serviceStatusKey);
                        if(action.equalsIgnoreCase(AppState.suspendStatus))
                        {
                            JSONObject obj=object.getJSONObject(AppState.suspendInfoKey);
                            String status = (String) obj.get(AppState.suspendStatusKey);
                            if(status.equalsIgnoreCase(AppState.urgentValue))
                            {
                                ParUtils.logInfo("ManualInput",getContext().getString(R.string.par_SERVICE_STATUS_SUSPEND_URGENT));
                                if (cancelled==false) {
                                    showErrorAndReturn(getContext().getString(R.string.par_SERVICE_STATUS_SUSPEND_URGENT));
                                }
                            }
                            else if(status.equalsIgnoreCase(AppState.scheduledValue))
                            {
                                // Both schedule times must be boxed Long values or the cast
                                // throws. Only the end time goes into the shown text, placed
                                // between two localized pieces and formatted for the current
                                // language.
                                long from = ((Long)obj.get(AppState.scheduleStartKey)).longValue();

                                long to = ((Long)obj.get(AppState.scheduleEndKey)).longValue();
                                String message = (String) obj.get(AppState.messageKey);

                                String messageText=ParUtils.formatDateTime(getActivity(), AppState.currentLanguage, to, getContext().getString(R.string.par_SERVICE_STATUS_SUSPEND_SCHEDULED_1), getContext().getString(R.string.par_SERVICE_STATUS_SUSPEND_SCHEDULED_2));
                                ParUtils.logInfo("ManualInput",messageText);
                                if (cancelled==false) {
                                    showErrorAndReturn(messageText);
                                }
                            }
                            else
                            {
                                // A suspend state that is neither urgent nor scheduled gives
                                // MA9999 and returns to the scanner.
                                String messageText=ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9999);
                                ParUtils.logError("ManualInput",messageText);
                                if (cancelled==false) {
                                    showErrorAndReturn(messageText);
                                }
                            }
                        }
                        else if (action.equalsIgnoreCase(AppState.busyStatus))
                        {
                            String messageText=ParUtils.formatWithDetail(getActivity(), ParUtils.getServerErrorMessage(getActivity(),ParUtils.ServerError.SYSTEM_BUSY), result);
                            ParUtils.logInfo("ManualInput",messageText);
                            if (cancelled==false) {
                                showErrorAndReturn(messageText);
                            }
                        }
                    }
                    else if(result.equalsIgnoreCase(AppState.codeErrA)||result.equalsIgnoreCase(AppState.codeErrB))
                    {
                        String messageText=ParUtils.formatWithDetail(getActivity(), ParUtils.getServerErrorMessage(getActivity(),ParUtils.ServerError.SYSTEM_BUSY), result);
                        ParUtils.logError("ManualInput",messageText);
                        if (cancelled==false) {
                            showErrorAndReturn(messageText);
                        }
                    }
                    else
                    {
                        // Any other code reads the status key. Only the normal status goes on; any
                        // other value leaves the user on this page once the dialog closes.
                        String action=(String)object.get(AppState.serviceStatusKey);
                        if(action.equalsIgnoreCase(AppState.normalStatus))
                        {
                            // Once tokenId is set, the submit button skips check-in on later
                            // submits and goes straight to the captcha page.
                            AppState.tokenId = (String) object.get(AppState.tokenKey);
                            // The returned service URL becomes the base for the following calls.
                            // The session ids are emptied and ticketId copies the new token, so
                            // the captcha page starts from this check-in's values.
                            AppState.baseUrl = (String) object.get(AppState.serviceUrlKey);
                            AppState.sessionId = "";
                            AppState.ticketId = AppState.tokenId;
                            AppState.egisRid = "";
                            AppState.immdRid = "";

                            // In the test environment the host in the returned base URL is swapped
                            // for a directly reachable address.
                            if(AppState.environment== ParUtils.Environment.UAT)
                            {
                                AppState.baseUrl=AppState.baseUrl.replace("uat-internal.example","10.26.201.117");
                            }
                            ParUtils.logInfo("ManualInput","The service is checked in");



                            if (cancelled==false) {
                                // Forwards the values captured at submit, with the same two
                                // leading constants and empty string as the direct route in the
                                // submit handler. Both routes therefore open the captcha page with
                                // identical arguments.
                                replaceFragment(AppState.serviceApi.newCaptchaFragment(-8,
                                        1, submitType, "", nationality1, passportNo1, slipNumber, slipPart1, slipPart2, slipPart3, slipPart4,
                                        nationality2, passportNo2, dobCombined, dobDay, dobMonth, dobYear));
                            }

                        }

                    }
                }
            }
            else
            {
                String message=ParUtils.getQrErrorMessage(getActivity(),ParUtils.QrError.MA_SYSTEM_BUSY, ParUtils.ResultCode.MA9202);
                ParUtils.logError("ManualInput",message);
                if (cancelled==false) {
                    showErrorAndReturn(message);
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            ParUtils.logError("PAR",e.getMessage());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ParUtils.logError("PAR",e.getMessage());
        }

        finally {

            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        getArguments();

    }


    @Override
    public void onMessage(String... messages) {
        if (cancelled==false) {
            AppState.serviceApi.configureDialog(alertBuilder,"", messages[0], null, getContext().getString(R.string.par_txtMsgOK));
            alertBuilder.show();
        }
    }

    @Override
    public void onSubmitStart() {
        cancelled = false;
        progressDialog.show();
    }

    /**
     * Builds the page in a fixed order: views, input filters, dialogs, the nationality, year,
     * month and day lists, the adapters, a form reset, the pre-arrival look, the month trim for
     * the current year, and then all listeners, ending with the timer. Everything runs in one try,
     * so a failure at any step skips the rest of the setup, including the timer, and the partly
     * built view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){

        rootView = inflater.inflate(R.layout.par_manual_input, container, false);


        try {


            bindViews();


            radioGroup = (RadioGroup) rootView.findViewById(R.id.radioBtnGroup_PAR);
            preArrivalRadio = (RadioButton) rootView.findViewById(R.id.radioBtn_preArrivalRegister);
            visitorRadio = (RadioButton) rootView.findViewById(R.id.radioBtn_visitorUseEChannel);
            nationalitySpinner1 = (Spinner) rootView.findViewById(R.id.spinner_PARManualInput_NAT_1);
            passNo1Edit = (EditText) rootView.findViewById(R.id.editTxt_PARManualInput_PassNo_1);
            slipPart1Edit = (EditText) rootView.findViewById(R.id.editTxt_PARManualInput_SlipNo_Part1);
            slipPart2Edit = (EditText) rootView.findViewById(R.id.editTxt_PARManualInput_SlipNo_Part2);
            slipPart3Edit = (EditText) rootView.findViewById(R.id.editTxt_PARManualInput_SlipNo_Part3);
            startLabel = (TextView) rootView.findViewById(R.id.lbl_PARManualInput_st);
            slipPart4Edit = (EditText) rootView.findViewById(R.id.editTxt_PARManualInput_SlipNo_Part4);
            endLabel = (TextView) rootView.findViewById(R.id.lbl_PARManualInput_ed);
            nationalitySpinner2 = (Spinner) rootView.findViewById(R.id.spinner_PARManualInput_NAT_2);
            passNo2Edit = (EditText) rootView.findViewById(R.id.editTxt_PARManualInput_PassNo_2);
            dobDaySpinner = (Spinner) rootView.findViewById(R.id.spinner_PARManualInput_DOB_DD);
            dobMonthSpinner = (Spinner) rootView.findViewById(R.id.spinner_PARManualInput_DOB_MMM);
            dobYearSpinner = (Spinner) rootView.findViewById(R.id.spinner_PARManualInput_DOB_YYYY);
            resetButton = (ImageButton) rootView.findViewById(R.id.PAR_ManualInput_Btn_Reset);
            submitButton = (ImageButton) rootView.findViewById(R.id.PAR_ManualInput_Btn_Submit);
            natLabel1=(TextView)rootView.findViewById(R.id.lbl_PARManualInput_NAT_1);
            passNoLabel1=(TextView)rootView.findViewById(R.id.lbl_PARManualInput_PassNo_1);
            slipNoLabel1=(TextView)rootView.findViewById(R.id.lbl_PARManualInput_Slipnumber_1);
            natLabel2=(TextView) rootView.findViewById(R.id.lbl_PARManualInput_NAT_2);
            passNoLabel2=(TextView)rootView.findViewById(R.id.lbl_PARManualInput_PassNo_2);
            dobLabel2=(TextView)rootView.findViewById(R.id.lbl_PARManualInput_DOB_2);




            // AllCaps turns typed letters into upper case. The four slip parts are capped at 4, 7,
            // 2 and 1 characters, and these lengths are what the auto-advance watchers below test
            // against.
            passNo1Edit.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
            passNo2Edit.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
            slipPart1Edit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(4), new InputFilter.AllCaps()});


            // Parts 2 and 3 use the phone keypad as their raw input type. This only changes the
            // keyboard shown; it does not filter characters.
            slipPart2Edit.setRawInputType(InputType.TYPE_CLASS_PHONE);
            slipPart2Edit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(7)});

            slipPart3Edit.setRawInputType(InputType.TYPE_CLASS_PHONE);
            slipPart3Edit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(2)});


            slipPart4Edit.setFilters(new InputFilter[] {new InputFilter.LengthFilter(1), new InputFilter.AllCaps()});


            // Each button gets one of three drawables according to the language setting.
            ParUtils.setLanguageIcon(getActivity(),resetButton,R.drawable.par_btn_reset_eng,R.drawable.par_btn_reset_tc,R.drawable.par_btn_reset_sc);
            ParUtils.setLanguageIcon(getActivity(),submitButton,R.drawable.par_btn_submit2_eng,R.drawable.par_btn_submit2_tc,R.drawable.par_btn_submit2_sc);


            // Not cancelable, so back and outside taps do not close it. The only way to close it
            // by hand is the Cancel button added near the end of this method.
            progressDialog = new ProgressDialog(getActivity(), R.style.par_AlertDialogStyle);
            progressDialog.setMessage(getContext().getString(R.string.par_txtDownloading));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);

            alertBuilder = new AlertDialog.Builder(getActivity(), R.style.par_AlertDialogStyle);





            nationalityItems1 = new ArrayList<>();
            nationalityItems2 = new ArrayList<>();
            yearItems = new ArrayList<>();
            monthItems = new ArrayList<>();
            dayItems = new ArrayList<>();




            if (AppState.prfnNationalities!=null)
            {

                // The localized "select" placeholder is added only when there is more than one
                // nationality. With exactly one, index 0 is that nationality, so resetForm selects
                // it and fills its prefix, and the spinner arrow is hidden below.
                if(AppState.prfnNationalities.length() > 1){
                    if(ParUtils.readLanguageSetting(getActivity(), AppState.prefs) == 1){
                        nationalityItems1.add("- 請選擇 -");
                    } else if (ParUtils.readLanguageSetting(getActivity(), AppState.prefs) == 2){
                        nationalityItems1.add("- 请选择 -");
                    } else{
                        nationalityItems1.add("- Select -");
                    }
                }

                for (int i = 0; i < AppState.prfnNationalities.length(); i++) {

                    JSONObject obj=new JSONObject(AppState.prfnNationalities.getString(i));
                    // Language 0 shows en names, 1 shows tc and 2 shows sc. Any other value shows
                    // tc. These names are later compared with the spinner text to find the slip
                    // prefix.
                    if(ParUtils.readLanguageSetting(getActivity(),AppState.prefs)==1)
                    {
                        nationalityItems1.add((String)obj.get("tc"));
                    }
                    else if(ParUtils.readLanguageSetting(getActivity(),AppState.prefs)==2)
                    {
                        nationalityItems1.add((String)obj.get("sc"));
                    }
                    else if(ParUtils.readLanguageSetting(getActivity(),AppState.prefs)==0)
                    {
                        nationalityItems1.add((String)obj.get("en"));
                    }
                    else
                    {
                        nationalityItems1.add((String)obj.get("tc"));
                    }

                }
                if(AppState.prfnNationalities.length() == 1){
                    nationalitySpinner1.setBackgroundResource(R.drawable.par_spinner_back_style_no_arrow);
                }

            }

            ParUtils.logInfo("PAR","test" + AppState.prfvNationalities);
            // The visitor nationality list follows the same placeholder, language and single-entry
            // rules, taken from prfvNationalities.
            if (AppState.prfvNationalities!=null)
            {
                if(AppState.prfvNationalities.length() > 1){
                    if(ParUtils.readLanguageSetting(getActivity(), AppState.prefs) == 1){
                        nationalityItems2.add("- 請選擇 -");
                    } else if (ParUtils.readLanguageSetting(getActivity(), AppState.prefs) == 2){
                        nationalityItems2.add("- 请选择 -");
                    } else{
                        nationalityItems2.add("- Select -");
                    }
                }

                for (int i = 0; i < AppState.prfvNationalities.length(); i++) {

                    JSONObject obj=new JSONObject(AppState.prfvNationalities.getString(i));
                    if(ParUtils.readLanguageSetting(getActivity(),AppState.prefs)==1)
                    {
                        nationalityItems2.add((String)obj.get("tc"));
                    }
                    else if(ParUtils.readLanguageSetting(getActivity(),AppState.prefs)==2)
                    {
                        nationalityItems2.add((String)obj.get("sc"));
                    }
                    else if(ParUtils.readLanguageSetting(getActivity(),AppState.prefs)==0)
                    {
                        nationalityItems2.add((String)obj.get("en"));
                    }
                    else
                    {
                        nationalityItems2.add((String)obj.get("tc"));
                    }

                }
                if(AppState.prfvNationalities.length() == 1){
                    nationalitySpinner2.setBackgroundResource(R.drawable.par_spinner_back_style_no_arrow);
                }

            }

            minYear = 1900;

            currentYear = Calendar.getInstance().get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, hence the +1. For example, 0 for January becomes 1,
            // which is what updateMonths and updateDays compare against.
            currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
            currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);


            // Ascending from 1900 to currentYear inclusive, so the last index is always the
            // current year, which resetForm relies on.
            for (int i=minYear; i<=currentYear; i++){
                yearItems.add(String.valueOf(i));
            }

            populateMonths();

            // Starts with all 31 days. updateDays narrows the list once a month and year are
            // known.
            dayItems.add("--");
            for (int i=1;i<=31;i++){
                dayItems.add(String.format("%02d",i));
            }

            nationalityAdapter1=new ArrayAdapter<>(getActivity(),R.layout.par_spinner_layout1,nationalityItems1);



            nationalityAdapter1.setDropDownViewResource(R.layout.par_spinner_layout1);
            nationalitySpinner1.setAdapter(nationalityAdapter1);

            // These overrides paint the closed spinner text gray each time it is drawn. In visitor
            // mode, the selection listeners then set the picked view black.
            nationalityAdapter2=new ArrayAdapter<String>(getActivity(),R.layout.par_spinner_layout2,nationalityItems2){
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView textView = (TextView) super.getView(position, convertView, parent);
                    textView.setTextColor(Color.GRAY);
                    return textView;
                }

            };



            nationalityAdapter2.setDropDownViewResource(R.layout.par_spinner_layout2);
            nationalitySpinner2.setAdapter(nationalityAdapter2);

            yearAdapter=new ArrayAdapter<String>(getActivity(),R.layout.par_spinner_layout3, yearItems){
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView textView = (TextView) super.getView(position, convertView, parent);
                    textView.setTextColor(Color.GRAY);
                    return textView;
                }

            };
            yearAdapter.setDropDownViewResource(R.layout.par_spinner_layout3);
            dobYearSpinner.setAdapter(yearAdapter);

            monthAdapter=new ArrayAdapter<String>(getActivity(),R.layout.par_spinner_layout4, monthItems){
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView textView = (TextView) super.getView(position, convertView, parent);
                    textView.setTextColor(Color.GRAY);
                    return textView;
                }

            };
            monthAdapter.setDropDownViewResource(R.layout.par_spinner_layout4);
            dobMonthSpinner.setAdapter(monthAdapter);

            dayAdapter=new ArrayAdapter<String>(getActivity(),R.layout.par_spinner_layout5, dayItems){
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView textView = (TextView) super.getView(position, convertView, parent);
                    textView.setTextColor(Color.GRAY);
                    return textView;
                }

            };
            dayAdapter.setDropDownViewResource(R.layout.par_spinner_layout5);
            dobDaySpinner.setAdapter(dayAdapter);

            // resetForm needs the adapters, so it runs after them. The pre-arrival theme then
            // makes that mode the default, and updateMonths trims the month list for the year
            // resetForm selected, which is the current year.
            resetForm();
            applyPreArrivalTheme();
            updateMonths(0, Integer.valueOf(dobYearSpinner.getSelectedItem().toString()));

            // Switching radios applies the matching theme and moves focus to that section's
            // passport field.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if(checkedId == R.id.radioBtn_preArrivalRegister) {
                        applyPreArrivalTheme();
                        passNo1Edit.requestFocus();
                    } else {
                        applyVisitorTheme();
                        passNo2Edit.requestFocus();
                    }


                }
            });


            // Tapping any visitor label checks the visitor radio and applies the visitor theme
            // directly. If the radio was not already checked, the group listener applies it as
            // well.
            natLabel2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    visitorRadio.setChecked(true);
                    applyVisitorTheme();
                    passNo2Edit.requestFocus();
                }
            });

            passNoLabel2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    visitorRadio.setChecked(true);
                    applyVisitorTheme();
                    passNo2Edit.requestFocus();
                }
            });

            dobLabel2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    visitorRadio.setChecked(true);
                    applyVisitorTheme();
                    passNo2Edit.requestFocus();
                }
            });

            // Focusing the visitor passport field also switches the mode, so typing there alone is
            // enough to make submit validate the visitor fields.
            passNo2Edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus) {
                        visitorRadio.setChecked(true);
                        applyVisitorTheme();
                        passNo2Edit.requestFocus();
                    }
                }
            });

            // The pre-arrival labels mirror the visitor ones: each tap checks the pre-arrival
            // radio, applies its theme and focuses the first passport field.
            natLabel1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    preArrivalRadio.setChecked(true);
                    applyPreArrivalTheme();
                    passNo1Edit.requestFocus();
                }
            });

            passNoLabel1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    preArrivalRadio.setChecked(true);
                    applyPreArrivalTheme();
                    passNo1Edit.requestFocus();
                }
            });

            slipNoLabel1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    preArrivalRadio.setChecked(true);
                    applyPreArrivalTheme();
                    passNo1Edit.requestFocus();
                }
            });

            // Focusing any pre-arrival field switches the mode back to pre-arrival in the same
            // way.
            passNo1Edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus) {
                        preArrivalRadio.setChecked(true);
                        applyPreArrivalTheme();
                        passNo1Edit.requestFocus();
                    }
                }
            });

            slipPart1Edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus) {
                        preArrivalRadio.setChecked(true);
                        applyPreArrivalTheme();
                        slipPart1Edit.requestFocus();
                    }
                }
            });

            slipPart2Edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus) {
                        preArrivalRadio.setChecked(true);
                        applyPreArrivalTheme();
                        slipPart2Edit.requestFocus();
                    }
                    if (!hasFocus) {
                        // Pads the middle part of the slip number with leading zeros to 7 digits.
                        String slipPart2 = slipPart2Edit.getText().toString();
                        // Empty text stays empty and a full 7 digits is left unchanged. For
                        // example, "123" becomes "0000123".
                        if (slipPart2.length() > 0 && slipPart2.length() < 7) {
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < 7 - slipPart2.length(); i++) {
                                sb.append("0");
                            }
                            slipPart2Edit.setText(sb.toString() + slipPart2);
                        }
                    }
                }
            });

            slipPart3Edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if(hasFocus) {
                        preArrivalRadio.setChecked(true);
                        applyPreArrivalTheme();
                        slipPart3Edit.requestFocus();
                    }
                }
            });


            slipPart4Edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        preArrivalRadio.setChecked(true);
                        applyPreArrivalTheme();
                        slipPart4Edit.requestFocus();
                    }
                }
            });


            resetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any use of reset restarts the full countdown. removeCallbacks comes first so
                    // only one post stays pending.
                    AppState.timeoutHandler.removeCallbacks(AppState.timeoutRunnable);
                    AppState.timeoutHandler.postDelayed(AppState.timeoutRunnable, AppState.timeoutSeconds * 1000);
                    ParUtils.hideKeyboard(getActivity());
                    resetForm();
                }
            });

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The same padding as the focus listener. It runs here so that a value the
                    // user is still typing is padded before validation and capture.
                    String slipDigits = slipPart2Edit.getText().toString();
                    if (slipDigits.length() > 0 && slipDigits.length() < 7) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < 7 - slipDigits.length(); i++) {
                            sb.append("0");
                        }
                        slipPart2Edit.setText(sb.toString() + slipDigits);
                    }
                    // The countdown is stopped before validation and is not posted again on any
                    // path in this handler.
                    AppState.timeoutHandler.removeCallbacks(AppState.timeoutRunnable);
                    ParUtils.hideKeyboard(getActivity());

                ParUtils.ResultCode code1 = ParUtils.ResultCode.MA_OK;
                ParUtils.ResultCode code2 = ParUtils.ResultCode.MA_OK;
                ParUtils.ResultCode code3 = ParUtils.ResultCode.MA_OK;
                ParUtils.ResultCode code4 = ParUtils.ResultCode.MA_OK;

                // Only the active mode's fields are checked. code3 stays MA_OK for visitors and
                // code4 stays MA_OK for pre-arrival, so the chain below reports just the first
                // failure, in the order nationality, passport, slip, date of birth.
                if(!visitorSelected) {
                    ParUtils.logError("DDD", nationalitySpinner1.getSelectedItem().toString());
                    code1 = ParUtils.validateSelection(nationalitySpinner1.getSelectedItem().toString());
                    code2 = ParUtils.validatePassportNo(passNo1Edit.getText().toString());
                    code3 = ParUtils.validateManualInput(slipPart1Edit.getText().toString(), slipPart2Edit.getText().toString(),
                            slipPart3Edit.getText().toString(), slipPart4Edit.getText().toString());
                } else {
                    code1 = ParUtils.validateSelection(nationalitySpinner2.getSelectedItem().toString());
                    code2 = ParUtils.validatePassportNo(passNo2Edit.getText().toString());
                    // Only the month and day are passed for checking. The year spinner has no
                    // placeholder and always holds a year.
                    code4 = ParUtils.validateDobParts(dobMonthSpinner.getSelectedItem().toString(), dobDaySpinner.getSelectedItem().toString());
                }



                if(code1 != ParUtils.ResultCode.MA_OK){
                    showErrorAndReset(ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_INCORRECT_NATIONALITY, code1));
                } else if(code2 != ParUtils.ResultCode.MA_OK){
                    showErrorAndReset(ParUtils.getQrErrorMessage(getActivity(), ParUtils.QrError.MA_INCORRECT_PASSPORT_NUMBER_FORMAT, code2));
                } else if(code3 != ParUtils.ResultCode.MA_OK){
                    showErrorAndReset(ParUtils.getQrErrorMessage(getActivity(),ParUtils.QrError.MA_INCORRECT_SLIP_NUMBER_FORMAT, code3));
                } else if(code4 != ParUtils.ResultCode.MA_OK){
                    showErrorAndReset(ParUtils.getQrErrorMessage(getActivity(),ParUtils.QrError.MA_INCORRECT_DOB_FORMAT, code4));
                } else {







                        // Both sections are captured whatever the mode. The next page gets every
                        // value, and submitType tells it which set applies.
                        submitType = "PRFN";
                        if(visitorSelected){
                            submitType = "PRFV";
                        }

                        nationality1 = nationalitySpinner1.getSelectedItem().toString();
                        passportNo1 = passNo1Edit.getText().toString();
                        slipPart1 = slipPart1Edit.getText().toString();
                        slipPart2 = slipPart2Edit.getText().toString();
                        slipPart3 = slipPart3Edit.getText().toString();
                        slipPart4 = slipPart4Edit.getText().toString();

                        slipNumber = slipPart1 + "-" + slipPart2 + "-" + slipPart3 + "(" + slipPart4 + ")";

                        nationality2 = nationalitySpinner2.getSelectedItem().toString();
                        passportNo2 = passNo2Edit.getText().toString();
                        dobDay = normalizeDay(dobDaySpinner.getSelectedItem().toString());
                        dobMonth = monthToNumber(dobMonthSpinner.getSelectedItem().toString());
                        dobYear = dobYearSpinner.getSelectedItem().toString();

                        dobCombined = dobYear + dobMonth + dobDay;

                        // Outside the prototype environment a live request is made. In prototype
                        // mode fixed demo pages are shown while demoCount lasts, and after that
                        // the captcha page opens with the real values.
                        if (AppState.environment != ParUtils.Environment.PROTOTYPE) {

                            if (AppState.serviceApi.isOnline()) {
                                // Without a stored token, check-in runs first and its success
                                // reply opens the captcha page. With a token, the base URL is set
                                // for the environment and the captcha page opens at once. When
                                // offline, the error dialog returns to the scanner.
                                if (!ParUtils.isTextPresent(AppState.tokenId)) {
                                    submitRequest();
                                } else {



                                    if (AppState.environment == ParUtils.Environment.UAT) {
                                        AppState.baseUrl = "https://uat.par-service.example/services/par-ws/";
                                    } else {
                                        AppState.baseUrl = "https://www.par-service.example/services/par-ws/";
                                    }
                                    ParUtils.logInfo("ManualInput", "The service is checked in");
                                    if (cancelled == false) {
                                        replaceFragment(AppState.serviceApi.newCaptchaFragment(-8,
                                                1, submitType, "", nationality1, passportNo1, slipNumber, slipPart1, slipPart2, slipPart3, slipPart4,
                                                nationality2, passportNo2, dobCombined, dobDay, dobMonth, dobYear));
                                    }


                                }
                            } else {

                                showErrorAndReturn(getContext().getString(R.string.par_errMsgServerNA));
                            }
                        }else {
                            // Each demo submit uses up one unit of demoCount. The mode decides
                            // between the demo confirmation page and the demo visitor result.
                            if (AppState.demoCount > 0) {
                                AppState.demoCount -= 1;
                                if (submitType.equalsIgnoreCase("PRFN")) {

                                    String demoNat = getContext().getString(R.string.par_txtDemoNAT);

                                    AppState.lastInputPage = ParUtils.InputPage.PARManualInput;

                                    replaceFragment(AppState.serviceApi.newConfirmationFragment(
                                            "TD12345678901234567890123", demoNat, "SURNAME", "G__ N__", "** *** 1990",
                                            "WWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWW", "20 Feb 2019", "PIAA-0000001-16(0)", 0L, 0L));

                                } else {

                                    String demoNat = getContext().getString(R.string.par_txtDemoNAT);
                                    AppState.lastInputPage = ParUtils.InputPage.PARManualInput;
                                    replaceFragment(AppState.serviceApi.newFvResultFragment(
                                            "TD12345678901234567890123", demoNat, "20 Mar 2001",
                                            "", System.currentTimeMillis(), System.currentTimeMillis()));

                                }
                            } else {
                                replaceFragment(AppState.serviceApi.newCaptchaFragment(-8,
                                        1, submitType, "", nationality1, passportNo1, slipNumber,
                                        slipPart1, slipPart2, slipPart3, slipPart4,
                                        nationality2, passportNo2, dobCombined, dobDay, dobMonth, dobYear));

                            }
                        }

                }
                }
            });

            slipPart1Edit.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {

                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Moves on to part 2 once part 1 reaches its 4-character cap. A 4-character
                    // prefix written by the nationality listener or by resetForm triggers the same
                    // jump.
                    if (slipPart1Edit.getText().toString().length()==4) {

                        slipPart2Edit.requestFocus();
                        slipPart2Edit.selectAll();
                    }
                }
            });

            slipPart2Edit.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {

                    try {
                        String part = slipPart2Edit.getText().toString();
                        // Moves on only when the number without leading zeros has 7 digits. For
                        // example, "1234567" advances but the padded "0000123" does not.
                        // Non-numeric text from the phone keypad throws in valueOf and is ignored.
                        if (part.trim().length() > 0 &&
                                String.valueOf(Integer.valueOf(part.trim()).intValue()).length() == 7) {
                            slipPart3Edit.requestFocus();
                            slipPart3Edit.selectAll();
                        }
                    }
                    catch(Exception e){

                    }

                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            });

            slipPart3Edit.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {

                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Moves on to the single-character part 4 once part 3 reaches its 2-character
                    // cap.
                    if (slipPart3Edit.getText().toString().length()==2) {
                        slipPart4Edit.requestFocus();
                        slipPart4Edit.selectAll();
                    }
                }
            });

            passNo1Edit.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {

                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            });

            passNo2Edit.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable s) {

                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }
            });

            dobYearSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A year change rebuilds the month list first, keeping the saved position
                    // where it still fits. It then rebuilds the days, because the day limit
                    // depends on both the year and the month.
                    int currentMonthPos = dobMonthSpinner.getSelectedItemPosition();
                    int year = Integer.valueOf(dobYearSpinner.getSelectedItem().toString());
                    updateMonths(currentMonthPos, year);
                    updateDays();
                    try {
                        // In visitor mode a pick darkens the shown item and confirms the visitor
                        // mode. In pre-arrival mode the item stays gray from the adapter. Any
                        // failure here is ignored.
                        if(visitorSelected) {
                            TextView tv = (TextView) view;
                            tv.setTextColor(Color.BLACK);
                            visitorRadio.setChecked(true);
                            applyVisitorTheme();
                        }
                    }
                    catch(Exception e){

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            dobMonthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // A month change only affects the day list. The year is read inside
                    // updateDays.
                    updateDays();
                    try
                    {
                        if(visitorSelected)
                        {
                            TextView tv = (TextView) view;
                            tv.setTextColor(Color.BLACK);
                            visitorRadio.setChecked(true);
                            applyVisitorTheme();
                        }
                    }
                    catch(Exception e)
                    {

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            dobDaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    try
                    {
                        if(visitorSelected)
                        {
                            TextView tv = (TextView) view;
                            tv.setTextColor(Color.BLACK);
                            visitorRadio.setChecked(true);
                            applyVisitorTheme();
                        }
                    }
                    catch(Exception e)
                    {

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            nationalitySpinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // The same lookup as fetchRrnPrefix, written inline, except that an unmatched
                    // language value compares against tc instead of en. Each change of the
                    // pre-arrival nationality overwrites slip part 1 with the prefix found, or
                    // empties it when there is no match.
                    String nationality=nationalitySpinner1.getSelectedItem().toString();
                    if (AppState.prfnNationalities!=null)
                    {
                        try
                        {
                            String prefix="";
                            for (int i = 0; i < AppState.prfnNationalities.length(); i++) {

                                JSONObject obj=new JSONObject(AppState.prfnNationalities.getString(i));

                                if(ParUtils.readLanguageSetting(getActivity(),AppState.prefs)==1)
                                {
                                    if(((String)obj.get("tc")).equalsIgnoreCase(nationality))
                                    {
                                        prefix=(String)obj.get("rrnPrefix");
                                    }
                                }
                                else if(ParUtils.readLanguageSetting(getActivity(),AppState.prefs)==2)
                                {
                                    if(((String)obj.get("sc")).equalsIgnoreCase(nationality))
                                    {
                                        prefix=(String)obj.get("rrnPrefix");
                                    }
                                }
                                else if(ParUtils.readLanguageSetting(getActivity(),AppState.prefs)==0)
                                {
                                    if(((String)obj.get("en")).equalsIgnoreCase(nationality))
                                    {
                                        prefix=(String)obj.get("rrnPrefix");
                                    }
                                }
                                else {
                                    if (((String)obj.get("tc")).equalsIgnoreCase(nationality)) {
                                        prefix = (String)obj.get("rrnPrefix");
                                    }
                                }
                            }
                            slipPart1Edit.setText(prefix);

                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

            nationalitySpinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // Unlike the date listeners, this one has no try block. It runs only in
                    // visitor mode, where it darkens the picked item and confirms the mode.
                    if(visitorSelected)
                    {
                        TextView tv = (TextView) view;
                        tv.setTextColor(Color.BLACK);
                        visitorRadio.setChecked(true);
                        applyVisitorTheme();

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            // Cancel only sets the flag and hides the dialog. A reply that arrives later still
            // runs its handler, but every dialog and navigation step in it is skipped by the
            // cancelled checks.
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getString(R.string.par_txtDownloadCancel), new DialogInterface.OnClickListener(){
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancelled=true;
                    if(progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }

                }
            });

            // The countdown starts only after every step above has succeeded. onResume then posts
            // the same runnable again.
            startTimeout();
        }


        catch (JSONException e)
        {
            e.printStackTrace();
            ParUtils.logError("PAR",e.getMessage());
        }
        catch (Exception e)
        {
            e.printStackTrace();
            ParUtils.logError("PAR",e.getMessage());
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the background of the root layout kept in AppState. Both gc calls are only
        // requests to the runtime.
        AppState.rootLayout.setBackgroundDrawable(null);
        System.gc();

        Runtime.getRuntime().gc();
    }

    /**
     * Same as onStart: a new phase clears any cancellation before showing the progress
     * dialog.
     */
    @Override
    public void onComplete()
    {
        // Like onCaptchaRequired and onSubmitStart, this starts a phase by clearing cancellation
        // and showing the progress dialog.
        cancelled=false;
        progressDialog.show();
    }

    @Override
    public void onCaptchaError(String... messages) {
        // Shows the first message in the shared alert unless the user cancelled. After a cancel
        // nothing is shown.
        if (cancelled==false) {
            AppState.serviceApi.configureDialog(alertBuilder,"", messages[0], null, getContext().getString(R.string.par_txtMsgOK));
            alertBuilder.show();
        }
    }

}

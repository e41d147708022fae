/*
 * Shows a disclaimer page whose three text blocks carry tappable links, and lets the user continue
 * to the start page only after ticking an agree box. onCreateView inflates the layout and calls
 * initViews, which applies the shared background and text colours from AppState and resets the box
 * and button. It then builds a span for each link phrase and wires the box to enable the button.
 * onResume applies font styles, records the current page, fires a hit count when online, installs
 * a back-key handler and rebuilds the fragment if the language has changed since it was created.
 * onDestroyView clears the background of the root layout that AppState shares.
 */
package app.par;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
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

import com.valneren.immdlibpar.R;

public class ParDisclaimerFragment extends BaseFragment {

    // Views
    View rootView;
    ImageButton btnStart;
    CheckBox agreeCheckBox;
    /**
     * agreeLabel and agreeCheckBox are looked up by the same id, so both refer to one CheckBox
     * view (CheckBox is a TextView).
     */
    TextView headerTitle, title1, copyrightNotices, title2, privacyPolicy, title3, govHkDisclaimer, agreeLabel;

    /**
     * Needs rootView to be inflated first. Any exception thrown here, such as an unparseable
     * background colour, reaches the catch in onCreateView, which then skips all link and listener
     * setup.
     */
    private void initViews() {
        AppState.rootLayout = (LinearLayout)rootView.findViewById(R.id.RootView);
        AppState.backgroundColor = ParUtils.getStoredBackgroundColor(requireContext());
        AppState.rootLayout.setBackgroundColor(Color.parseColor((AppState.backgroundColor)));
        // Runs before the view fields below are assigned, which is why applyTextColor looks up
        // every view itself.
        applyTextColor(AppState.textColor);
        btnStart = (ImageButton) rootView.findViewById(R.id.parDisclaimer_btnStart);
        headerTitle = (TextView) rootView.findViewById(R.id.parDisclaimer_txtView_Title);
        title1 = (TextView) rootView.findViewById(R.id.idPARDisclaimer_Title1);
        copyrightNotices = (TextView) rootView.findViewById(R.id.idPARDisclaimer_CopyrightNotices);
        title2 = (TextView) rootView.findViewById(R.id.idPARDisclaimer_Title2);
        privacyPolicy = (TextView) rootView.findViewById(R.id.idPARDisclaimer_PrivacyPolicy);
        title3 = (TextView) rootView.findViewById(R.id.idPARDisclaimer_Title3);
        govHkDisclaimer = (TextView) rootView.findViewById(R.id.idPARDisclaimer_DisclaimerForGovHK);
        agreeLabel = (TextView) rootView.findViewById(R.id.parDisclaimer_chkBoxAgree);
        copyrightNotices.setMovementMethod(LinkMovementMethod.getInstance());
        privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        govHkDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());
        agreeCheckBox = (CheckBox) rootView.findViewById(R.id.parDisclaimer_chkBoxAgree);
        // Exceptions from hideKeyboard are swallowed so that the checkbox and button reset below
        // still runs.
        try {
            ParUtils.hideKeyboard(getActivity());
        } catch (Exception e) {}
        // Starts unchecked with the button disabled; the checkbox click listener keeps the
        // button's enabled state equal to the checked state afterwards.
        agreeCheckBox.setChecked(false);
        btnStart.setEnabled(false);
    }

    /*
    set text color
     */
    private void applyTextColor(String textColor) {
        // All colour calls share one try. If textColor cannot be parsed, the first parseColor
        // throws, the error is logged, and no view gets the new colour.
        try {
            headerTitle = (TextView) rootView.findViewById(R.id.parDisclaimer_txtView_Title);
            title1 = (TextView) rootView.findViewById(R.id.idPARDisclaimer_Title1);
            copyrightNotices = (TextView) rootView.findViewById(R.id.idPARDisclaimer_CopyrightNotices);
            title2 = (TextView) rootView.findViewById(R.id.idPARDisclaimer_Title2);
            privacyPolicy = (TextView) rootView.findViewById(R.id.idPARDisclaimer_PrivacyPolicy);
            title3 = (TextView) rootView.findViewById(R.id.idPARDisclaimer_Title3);
            govHkDisclaimer = (TextView) rootView.findViewById(R.id.idPARDisclaimer_DisclaimerForGovHK);
            agreeLabel = (TextView) rootView.findViewById(R.id.parDisclaimer_chkBoxAgree);
            btnStart = (ImageButton) rootView.findViewById(R.id.parDisclaimer_btnStart);
            headerTitle.setTextColor(Color.parseColor(textColor));
            title1.setTextColor(Color.parseColor(textColor));
            copyrightNotices.setTextColor(Color.parseColor(textColor));
            title2.setTextColor(Color.parseColor(textColor));
            privacyPolicy.setTextColor(Color.parseColor(textColor));
            title3.setTextColor(Color.parseColor(textColor));
            govHkDisclaimer.setTextColor(Color.parseColor(textColor));
            agreeLabel.setTextColor(Color.parseColor(textColor));
        } catch (Exception e) {
            ParUtils.logError("DDD", e.getMessage());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this page in the shared AppState on every resume, including a return from
        // another page.
        AppState.currentPage = ParUtils.PageId.PARDisclaimer;

        //setTextSize
        applyTextAppearance(headerTitle, R.style.par_BigFontSizeForHeaderTitle, R.style.par_MiddleFontSizeForHeaderTitle, R.style.par_SmallFontSizeForHeaderTitle);
        // Each call passes a big, middle and small style resource; applyTextAppearance decides
        // which of the three is applied.
        applyTextAppearance(title1, R.style.par_BigFontSizeForTitle, R.style.par_MiddleFontSizeForTitle, R.style.par_SmallFontSizeForTitle);
        applyTextAppearance(copyrightNotices, R.style.par_BigFontSizeForReminder, R.style.par_MiddleFontSizeForReminder, R.style.par_SmallFontSizeForReminder);
        applyTextAppearance(title2, R.style.par_BigFontSizeForTitle, R.style.par_MiddleFontSizeForTitle, R.style.par_SmallFontSizeForTitle);
        applyTextAppearance(privacyPolicy, R.style.par_BigFontSizeForReminder, R.style.par_MiddleFontSizeForReminder, R.style.par_SmallFontSizeForReminder);
        applyTextAppearance(title3,R.style.par_BigFontSizeForTitle, R.style.par_MiddleFontSizeForTitle, R.style.par_SmallFontSizeForTitle);
        applyTextAppearance(govHkDisclaimer, R.style.par_BigFontSizeForReminder, R.style.par_MiddleFontSizeForReminder, R.style.par_SmallFontSizeForReminder);
        applyTextAppearance(agreeLabel, R.style.par_BigFontSizeForReminder, R.style.par_MiddleFontSizeForReminder, R.style.par_SmallFontSizeForReminder);

        //count hit
        try {
            // The request is sent only when online, but the log line below runs either way. Any
            // exception is printed so the rest of onResume still runs.
            if (AppState.serviceApi.isOnline()) {
                // Fills the @DOMAIN@ placeholder in the string resource with the host before the
                // URL is handed to the task.
                String urlStr = requireContext().getString(R.string.par_OT_PAR_DISCLAIMER_HIT_COUNT_URL).replace("@DOMAIN@", "stats.example");
                HitCountTask hitCounter = new HitCountTask(requireContext());
                hitCounter.execute(new String[]{urlStr});
            }
            ParUtils.logInfo("HITCOUNT", "DISCLAIMER_HIT_COUNT");
        } catch(Exception e) {
            e.printStackTrace();
        }

        // Monitor if back button is clicked
        requireView().setFocusableInTouchMode(true);
        // The root view must be focusable and focused to receive key events, or the listener below
        // never sees the back key.
        requireView().requestFocus();
        requireView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP stops one back press from firing twice (down and up).
                // Returning true consumes it so default back handling does not also run.
                if (event.getAction()==KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    replaceFragment(AppState.serviceApi.newScannerFragment());
                    return true;
                }
                return false;
            }
        });

        // If the detected language differs from the stored one, the fragment is replaced with a
        // fresh disclaimer so all texts and link positions are rebuilt in the new language.
        if (!AppState.currentLanguage.equalsIgnoreCase(AppState.serviceApi.detectLanguage())) {
            replaceFragment(AppState.serviceApi.newDisclaimerFragment());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        rootView = inflater.inflate(R.layout.par_disclaimer, container, false);

        // One try covers all setup; on any exception the error is logged and the partly set-up
        // view is still returned.
        try {
            initViews();
            btnStart = (ImageButton) rootView.findViewById(R.id.parDisclaimer_btnStart);
            agreeCheckBox = (CheckBox) rootView.findViewById(R.id.parDisclaimer_chkBoxAgree);
            copyrightNotices = (TextView) rootView.findViewById(R.id.idPARDisclaimer_CopyrightNotices);
            privacyPolicy = (TextView) rootView.findViewById(R.id.idPARDisclaimer_PrivacyPolicy);
            govHkDisclaimer = (TextView) rootView.findViewById(R.id.idPARDisclaimer_DisclaimerForGovHK);

            //Set link for copyrightNotices
            String copyrightNoticesStr = requireContext().getString(R.string.par_txtPARDisclaimer_CopyrightNotices_2);
            Spannable copyrightNotices = new SpannableString(copyrightNoticesStr);

            // The four phrases are found in order, link, email, link, email, each search starting
            // where the previous match ended. For example, a 10-character link text at index 0
            // gives endIndex1 = 10, so the email search starts at 10. A missing phrase yields -1,
            // and setSpan then throws IndexOutOfBoundsException, which ends setup in the catch.
            int startIndex1 = copyrightNoticesStr.indexOf(AppState.govHkLinkText);
            int endIndex1 = startIndex1 + AppState.govHkLinkText.length();
            int startIndex2 = copyrightNoticesStr.indexOf(AppState.enquiryEmailAddress, endIndex1);
            int endIndex2 = startIndex2 + AppState.enquiryEmailAddress.length();
            int startIndex3 = copyrightNoticesStr.indexOf(AppState.govHkLinkText, endIndex2);
            int endIndex3 = startIndex3 + AppState.govHkLinkText.length();
            int startIndex4 = copyrightNoticesStr.indexOf(AppState.enquiryEmailAddress, endIndex3);
            int endIndex4 = startIndex4 + AppState.enquiryEmailAddress.length();

            // Tapping a URLSpan opens its URL, or for the mailto target a mail composer; this
            // works only with LinkMovementMethod set on the view.
            copyrightNotices.setSpan(new URLSpan(AppState.govHkLinkUrl), startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            copyrightNotices.setSpan(new URLSpan(AppState.enquiryMailtoUrl), startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            copyrightNotices.setSpan(new URLSpan(AppState.govHkLinkUrl), startIndex3, endIndex3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            copyrightNotices.setSpan(new URLSpan(AppState.enquiryMailtoUrl), startIndex4, endIndex4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The link colour span overrides the text colour from applyTextColor, but only for the
            // four linked ranges.
            copyrightNotices.setSpan(new ForegroundColorSpan(Color.parseColor(AppState.linkColor)), startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            copyrightNotices.setSpan(new ForegroundColorSpan(Color.parseColor(AppState.linkColor)), startIndex2, endIndex2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            copyrightNotices.setSpan(new ForegroundColorSpan(Color.parseColor(AppState.linkColor)), startIndex3, endIndex3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            copyrightNotices.setSpan(new ForegroundColorSpan(Color.parseColor(AppState.linkColor)), startIndex4, endIndex4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            this.copyrightNotices.setMovementMethod(LinkMovementMethod.getInstance());
            // SPANNABLE keeps the spans attached so the links stay clickable and coloured.
            this.copyrightNotices.setText(copyrightNotices, TextView.BufferType.SPANNABLE);


            //set link for Privacy Policy
            String privacyPolicyStr = requireContext().getString(R.string.par_txtPARDisclaimer_PrivacyPolicy_2);
            Spannable privacyPolicy = new SpannableString(privacyPolicyStr);

            // Every branch below assigns these, so the zero and empty defaults are never used.
            int startIndex5 = 0, endIndex5 = 0, startIndex6 = 0, endIndex6 = 0;
            String URL1 = "", URL2 = "";

            // Setting 2 matches simplified-Chinese phrases and 0 matches English ones; any other
            // value falls back to traditional-Chinese phrases. Each end index adds the phrase's
            // fixed length: 12 characters for the bracketed ordinance title, 9 for the purpose
            // phrase, and 33 and 20 for the English phrases.
            if (ParUtils.readLanguageSetting(getActivity(), AppState.prefs) == 2) {
                startIndex5 = privacyPolicyStr.indexOf("《个人资料（私隐）条例》");
                endIndex5 = startIndex5 + 12;
                // The purpose phrase is searched from the end of the ordinance title, so it must
                // come after it in the string resource.
                startIndex6 = privacyPolicyStr.indexOf("收集个人资料的目的", endIndex5);
                endIndex6 = startIndex6 + 9;
                URL1 = AppState.privacyTitleUrlAlt;
                URL2 = AppState.privacyPurposeUrlAlt;
            } else if (ParUtils.readLanguageSetting(getActivity(), AppState.prefs) == 0) {
                startIndex5 = privacyPolicyStr.indexOf("Personal Data (Privacy) Ordinance");
                endIndex5 = startIndex5 + 33;
                startIndex6 = privacyPolicyStr.indexOf("Statement of Purpose", endIndex5);
                endIndex6 = startIndex6 + 20;
                URL1 = AppState.privacyTitleUrlEn;
                URL2 = AppState.privacyPurposeUrlEn;
            } else {
                startIndex5 = privacyPolicyStr.indexOf("《個人資料（私隱）條例》");
                endIndex5 = startIndex5 + 12;
                startIndex6 = privacyPolicyStr.indexOf("收集個人資料的目的", endIndex5);
                endIndex6 = startIndex6 + 9;
                URL1 = AppState.privacyTitleUrlDefault;
                URL2 = AppState.privacyPurposeUrlDefault;
            }

            privacyPolicy.setSpan(new URLSpan(URL1), startIndex5, endIndex5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            privacyPolicy.setSpan(new URLSpan(URL2), startIndex6, endIndex6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            privacyPolicy.setSpan(new ForegroundColorSpan(Color.parseColor(AppState.linkColor)), startIndex5, endIndex5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            privacyPolicy.setSpan(new ForegroundColorSpan(Color.parseColor(AppState.linkColor)), startIndex6, endIndex6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            this.privacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
            this.privacyPolicy.setText(privacyPolicy, TextView.BufferType.SPANNABLE);


            //Set link for govHkDisclaimer
            String govHkDisclaimerStr = requireContext().getString(R.string.par_txtPARDisclaimer_DisclaimerForGovHK_2);
            Spannable govHkDisclaimer = new SpannableString(govHkDisclaimerStr);

            // Only the first occurrence of the link text in this block is linked.
            int startIndex = govHkDisclaimerStr.indexOf(AppState.govHkLinkText);
            int endIndex = startIndex + AppState.govHkLinkText.length();

            String url = AppState.govHkLinkUrl;

            govHkDisclaimer.setSpan(new URLSpan(url), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            govHkDisclaimer.setSpan(new ForegroundColorSpan(Color.parseColor(AppState.linkColor)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            this.govHkDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());
            this.govHkDisclaimer.setText(govHkDisclaimer, TextView.BufferType.SPANNABLE);

            //set btnStart image for the current language
            ParUtils.setLanguageIcon(getActivity(), btnStart, R.drawable.par_btn_start_eng, R.drawable.par_btn_start_tc, R.drawable.par_btn_start_sc);

            //btnStart opens the start page only when agreeCheckBox is checked
            btnStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks the box again even though the button is disabled while unchecked, so
                    // a click with the box unticked does nothing.
                    if (agreeCheckBox.isChecked())
                        replaceFragment(AppState.serviceApi.newStartPageFragment());
                }
            });
            agreeCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button state is updated only on user clicks, so a setChecked call made
                    // elsewhere would not change it.
                    if (agreeCheckBox.isChecked()) {
                        btnStart.setEnabled(true);
                    } else {
                        btnStart.setEnabled(false);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            ParUtils.logError("PAR", e.getMessage());
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // rootLayout is static shared state. Clearing its background here lets the next page set
        // its own background colour.
        AppState.rootLayout.setBackgroundDrawable(null);
        // Both calls only ask the runtime to collect garbage; it may ignore the request.
        System.gc();
        Runtime.getRuntime().gc();
    }
}

/*
 * Shows the passport details passed in as fragment arguments and lets the user confirm them to
 * move on to the result page. After an inactivity timeout it returns to the start page. onCreate
 * reads the arguments; onCreateView inflates the layout, applies colors and texts, wires the
 * confirm button and arms the timeout; onResume re-arms it and installs back-key handling. State
 * is shared through static AppState fields: the timeout handler and runnable, colors, page
 * markers, and the service API that builds the next fragments. onPause cancels the timeout and
 * marks the page, so the next onResume leaves it.
 */
package app.par;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valneren.immdlibpar.R;

public class ParConfirmationFragment extends BaseFragment{
    TextView natView, surnameView, givenNameView, dobView, issuePlaceView, expiryDateView;
    /**
     * Filled from the arguments in onCreate; keys that are absent leave these null.
     */
    String passportNo, nat, surname, givenName, dob, issuePlace, expiryDate, slipNo, remarks;
    long enquiryDate, expiryTimestamp;
    ImageButton confirmButton;
    View rootView;
    private TextView subTitleView, passNoView;
    private TextView natLabel, surnameLabel, givenNameLabel, dobLabel, issuePlaceLabel, expiryDateLabel;
    private TextView remarksTitleView, remarksView;
    /**
     * Set by onPause and cleared in onCreate. When it is true in onResume, the fragment is coming
     * back from a pause rather than showing for the first time.
     */
    boolean resumed = false;

    /**
     * Creates a Handler on the calling thread's looper and a runnable, and stores both in
     * AppState. This lets onResume, onPause, the back key and the confirm button cancel or re-post
     * the same runnable. When it fires, it flags the timeout, stores the alert text and replaces
     * this page with the start page. The delay is timeoutSeconds * 1000 milliseconds, so 60
     * seconds gives 60000.
     */
    private void startTimeout() {
        AppState.timeoutHandler = new Handler();
        AppState.timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // requireContext throws IllegalStateException once the fragment is detached. The
                // catch turns a late firing into a printed stack trace instead of a crash.
                try {
                    AppState.timedOut = true;
                    AppState.timeoutMessage = requireContext().getString(R.string.par_PARConfirmation_TIMEOUT_ALERT);
                    replaceFragment(AppState.serviceApi.newStartPageFragment());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        AppState.timeoutHandler.postDelayed(AppState.timeoutRunnable, AppState.timeoutSeconds * 1000);
    }
    /**
     * Needs rootView, so it can only run after inflation in onCreateView. Color.parseColor throws
     * IllegalArgumentException for an unparseable stored color; that exception reaches
     * onCreateView's catch, and the rest of its setup is skipped.
     */
    private void bindViews() {
        //Change the background color
        AppState.rootLayout = (LinearLayout) rootView.findViewById(R.id.RootView);
        AppState.backgroundColor = ParUtils.getStoredBackgroundColor(requireContext());
        AppState.rootLayout.setBackgroundColor(Color.parseColor(AppState.backgroundColor));

        // applyTextColor does its own view lookups and catches its own exceptions, so a bad text
        // color does not stop the value texts below from being set.
        applyTextColor(AppState.textColor);

        confirmButton = (ImageButton) rootView.findViewById(R.id.parConfirm_btnConfirm);
        natView = (TextView) rootView.findViewById(R.id.id_txtViewParConfirmNAT);
        surnameView = (TextView) rootView.findViewById(R.id.id_txtViewParConfirmSurname);
        givenNameView = (TextView) rootView.findViewById(R.id.id_txtViewParConfirmGivenname);
        dobView = (TextView) rootView.findViewById(R.id.id_txtViewParConfirmDob);
        issuePlaceView = (TextView) rootView.findViewById(R.id.id_txtViewParConfirmIssuePlace);
        expiryDateView = (TextView) rootView.findViewById(R.id.id_txtViewParConfirmExpDate);

        TextView passNoText = (TextView) rootView.findViewById(R.id.id_txtViewParConfirmPassNo);
        // The label string is prefixed to the number. A null passportNo is appended as the text
        // "null" by string concatenation.
        passNoText.setText((requireContext().getString(R.string.par_lblEnquiryPassNo)+passportNo));

        natView.setText(nat);
        surnameView.setText(surname);
        givenNameView.setText(givenName);
        dobView.setText(dob);
        issuePlaceView.setText(issuePlace);
        expiryDateView.setText(expiryDate);
    }

    /**
     * Sets the one parsed color on every label and value view, in order. Any exception, such as an
     * unparseable color or a view missing from the layout, is logged with its message. Views
     * colored before the failure keep the new color; the rest keep their layout color.
     */
    private void applyTextColor(String color) {
        try{
            confirmButton = (ImageButton) rootView.findViewById(R.id.parConfirm_btnConfirm);
            subTitleView = (TextView) rootView.findViewById(R.id.parConfirm_txtView_Sub_Title);
            passNoView = (TextView) rootView.findViewById(R.id.id_txtViewParConfirmPassNo);
            natLabel = (TextView) rootView.findViewById(R.id.lbl_txtViewParConfirmNAT);
            surnameLabel = (TextView) rootView.findViewById(R.id.lbl_txtViewParConfirmSurname);
            givenNameLabel = (TextView) rootView.findViewById(R.id.lbl_txtViewParConfirmGivenname);
            dobLabel = (TextView) rootView.findViewById(R.id.lbl_txtViewParConfirmDob);
            issuePlaceLabel = (TextView) rootView.findViewById(R.id.lbl_txtViewParConfirmIssuePlace);
            expiryDateLabel = (TextView) rootView.findViewById(R.id.lbl_txtViewParConfirmExpDate);
            remarksTitleView = (TextView) rootView.findViewById(R.id.parConfirm_txtView_RemarksTitle);
            remarksView = (TextView) rootView.findViewById(R.id.parConfirm_txtView_Remarks);
            natView = (TextView) rootView.findViewById(R.id.id_txtViewParConfirmNAT);
            surnameView = (TextView) rootView.findViewById(R.id.id_txtViewParConfirmSurname);
            givenNameView = (TextView) rootView.findViewById(R.id.id_txtViewParConfirmGivenname);
            dobView = (TextView) rootView.findViewById(R.id.id_txtViewParConfirmDob);
            issuePlaceView = (TextView) rootView.findViewById(R.id.id_txtViewParConfirmIssuePlace);
            expiryDateView = (TextView) rootView.findViewById(R.id.id_txtViewParConfirmExpDate);

            subTitleView.setTextColor(Color.parseColor(color));
            passNoView.setTextColor(Color.parseColor(color));
            natLabel.setTextColor(Color.parseColor(color));
            surnameLabel.setTextColor(Color.parseColor(color));
            givenNameLabel.setTextColor(Color.parseColor(color));
            dobLabel.setTextColor(Color.parseColor(color));
            issuePlaceLabel.setTextColor(Color.parseColor(color));
            expiryDateLabel.setTextColor(Color.parseColor(color));
            remarksTitleView.setTextColor(Color.parseColor(color));
            remarksView.setTextColor(Color.parseColor(color));
            natView.setTextColor(Color.parseColor(color));
            surnameView.setTextColor(Color.parseColor(color));
            givenNameView.setTextColor(Color.parseColor(color));
            dobView.setTextColor(Color.parseColor(color));
            issuePlaceView.setTextColor(Color.parseColor(color));
            expiryDateView.setTextColor(Color.parseColor(color));
        }catch(Exception e){
            ParUtils.logError("DDD",e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppState.currentPage = ParUtils.PageId.PARConformation;
        try{
            // The hit count request is sent only when the service API reports being online. The
            // URL comes from a string resource with its @DOMAIN@ placeholder replaced by a fixed
            // host.
            if(AppState.serviceApi.isOnline()){
                String url = requireContext().getString(R.string.par_OT_PAR_CONFIRMATION_HIT_COUNT_URL).replace("@DOMAIN@", "secure1.hitcount.example");
                HitCountTask hitCountTask = new HitCountTask(requireContext());
                hitCountTask.execute(url);
            }

            ParUtils.logInfo("HITCOUNT", "CONFIRMATION_HIT_COUNT");
        } catch (Exception e){
            // Hit count failures are only printed, so the rest of onResume still runs.
            e.printStackTrace();
        }

        // Coming back after a pause leaves this screen.
        if(resumed){
            // resumed becomes true only in onPause. This path leaves without re-arming the timeout
            // that onPause cancelled.
            replaceFragment(AppState.serviceApi.newStartPageFragment());
            return;
        }

        // Re-posts the runnable created in startTimeout, removing startTimeout's own posting
        // first. This relies on onCreateView having run startTimeout first.
        AppState.timeoutHandler.removeCallbacks(AppState.timeoutRunnable);
        // Each resume restarts the full delay rather than continuing the earlier countdown.
        AppState.timeoutHandler.postDelayed(AppState.timeoutRunnable, AppState.timeoutSeconds*1000);

        requireView().setFocusableInTouchMode(true);
        requireView().requestFocus();
        requireView().setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                // Both key down and key up are delivered. Acting only on ACTION_UP makes one back
                // press navigate once.
                if( event.getAction() == KeyEvent.ACTION_UP)
                {
                    if(keyCode == KeyEvent.KEYCODE_BACK) {
                        // Cancelled first so the runnable cannot fire after the navigation below.
                        AppState.timeoutHandler.removeCallbacks(AppState.timeoutRunnable);

                        // The PROTOTYPE environment hands navigation to goBack instead of applying
                        // the page rules below.
                        if (AppState.environment == ParUtils.Environment.PROTOTYPE) {
                            goBack();
                        } else {
                            // Back returns to whichever input page led here. Captcha mode 1 and
                            // manual input both go back to manual input. The other cases go to the
                            // alternate home or the normal home, depending on scanStartEnabled.
                            if (AppState.lastInputPage == ParUtils.InputPage.PARCaptcha) {
                                if (AppState.inputMode == 1) {
                                    AppState.returnToManualInput = true;
                                    // With flags 0, popBackStackImmediate pops the entries above
                                    // the one named PARManualInput, leaving it on top. It returns
                                    // false when no such entry exists, and then a new manual input
                                    // page replaces this one.
                                    if (!getParentFragmentManager().popBackStackImmediate("PARManualInput", 0)) {
                                        replaceFragment(AppState.serviceApi.newManualInputFragment());
                                    }
                                } else {
                                    if (AppState.scanStartEnabled) {
                                        replaceFragment(AppState.serviceApi.newScanStartFragment());
                                    } else {
                                        replaceFragment(AppState.serviceApi.newStartPageFragment());
                                    }
                                }
                            } else if (AppState.lastInputPage == ParUtils.InputPage.PARManualInput) {
                                AppState.returnToManualInput = true;
                                if (!getParentFragmentManager().popBackStackImmediate("PARManualInput", 0)) {
                                    replaceFragment(AppState.serviceApi.newManualInputFragment());
                                }
                            } else {
                                if (AppState.scanStartEnabled) {
                                    replaceFragment(AppState.serviceApi.newScanStartFragment());
                                } else {
                                    replaceFragment(AppState.serviceApi.newStartPageFragment());
                                }
                            }
                        }
                        // Returning true consumes the back key, so default back handling does not
                        // also run.
                        return true;
                    }
                }
                return false;
            }
        } );

        // Runs after the timeout is re-posted and the key listener is set. When the stored
        // language differs from the detected one, ignoring case, the blank confirmation page
        // replaces this one.
        if(!AppState.currentLanguage.equalsIgnoreCase(AppState.serviceApi.detectLanguage())){
            replaceFragment(AppState.serviceApi.newBlankConfirmFragment());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the timeout while the page is not visible. Setting resumed makes the next onResume
        // leave this page.
        AppState.timeoutHandler.removeCallbacks(AppState.timeoutRunnable);
        resumed = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumed = false;
        // Without arguments, every detail string stays null and both longs stay 0.
        if (getArguments() != null) {
            //get the arguments
            Bundle args = getArguments();
            passportNo = args.getString("PAR_CONFIRMATION_PASSPORT_NO");
            nat = args.getString("PAR_CONFIRMATION_NAT");
            surname = args.getString("PAR_CONFIRMATION_SURNAME");
            givenName = args.getString("PAR_CONFIRMATION_GIVENNAME");
            dob = args.getString("PAR_CONFIRMATION_DOB");
            issuePlace = args.getString("PAR_CONFIRMATION_PASSISSUEPLACE");
            expiryDate = args.getString("PAR_CONFIRMATION_PASSEXPIRYDATE");
            slipNo = args.getString("PAR_CONFIRMATION_SLIP_NO");
            enquiryDate = args.getLong("PAR_CONFIRMATION_ENQUIRY_DATE");
            expiryTimestamp = args.getLong("PAR_CONFIRMATION_EXPIRY_DATE");
        }
        ParUtils.hideKeyboard(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.par_confirmation, container, false);

        try {
            // bindViews applies the colors and fills the value views. The lookups that follow
            // assign the same view fields again.
            bindViews();

            confirmButton = (ImageButton) rootView.findViewById(R.id.parConfirm_btnConfirm);
            natView = (TextView) rootView.findViewById(R.id.id_txtViewParConfirmNAT);
            surnameView = (TextView) rootView.findViewById(R.id.id_txtViewParConfirmSurname);
            givenNameView = (TextView) rootView.findViewById(R.id.id_txtViewParConfirmGivenname);
            dobView = (TextView) rootView.findViewById(R.id.id_txtViewParConfirmDob);
            issuePlaceView = (TextView) rootView.findViewById(R.id.id_txtViewParConfirmIssuePlace);
            expiryDateView = (TextView) rootView.findViewById(R.id.id_txtViewParConfirmExpDate);

            TextView textViewParConfirmIssuePlace = (TextView) rootView.findViewById(R.id.lbl_txtViewParConfirmIssuePlace);
            ParUtils.setIssuePlaceText(getActivity(), textViewParConfirmIssuePlace);

            TextView remarksTextView = (TextView) rootView.findViewById(R.id.parConfirm_txtView_Remarks);
            ParUtils.setRemarksText(getActivity(), remarksTextView);

            ParUtils.setLanguageIcon(getActivity(), confirmButton, R.drawable.par_btn_confirm_eng, R.drawable.par_btn_confirm_tc, R.drawable.par_btn_confirm_sc);

            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancelled before leaving, so the timeout cannot fire after the page changes.
                    AppState.timeoutHandler.removeCallbacks(AppState.timeoutRunnable);

                    // Marks the confirmation page as the last input page before the result page is
                    // shown.
                    AppState.lastInputPage = ParUtils.InputPage.PARConformation;

                    replaceFragment(AppState.serviceApi.newParResultFragment(passportNo, nat, slipNo, remarks, enquiryDate, expiryTimestamp));
                }
            });

            // Armed last, so it is skipped when any earlier step throws. onResume then removes
            // this posting and re-posts the same runnable.
            startTimeout();
        } catch (Exception err) {
            err.printStackTrace();
            ParUtils.logError("PAR", err.getMessage());
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // AppState.rootLayout still points at this page's root layout here, so its background is
        // cleared as the view goes away. The gc calls below are only requests to the VM.
        AppState.rootLayout.setBackgroundDrawable(null);
        System.gc();
        Runtime.getRuntime().gc();
    }

}

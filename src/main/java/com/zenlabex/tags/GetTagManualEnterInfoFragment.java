/*
 * Lets the user type an identity document by hand and look up that person's appointments. Choosing
 * a radio button sets the label, maximum length and masking of the single ID field, and for the TD
 * type it also shows a masked date field. One shared TextWatcher keeps the submit button visible
 * only while the required fields are filled. On submit, validateInput checks lengths and the date,
 * a GetAppointmentRequest is built for the chosen type, and a LoadingDialog posts it. A JSON reply
 * is stored in the arguments under "GetAppointmentResponse", and GetTagBookingInfoFragment, which
 * reads that key, replaces this screen with the arguments kept.
 */
package com.zenlabex.tags;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.sapereaude.maskedEditText.MaskedEditText;

import com.google.android.material.textfield.TextInputLayout;

public class GetTagManualEnterInfoFragment extends BaseFragment {
    ConstraintLayout inputContainer;
    ConstraintLayout tdLayout;

    RadioGroup radioGroup;
    TextView labelText;
    TextInputLayout inputLayout;
    EditText inputText;
    MaskedEditText tdInput;
    Button submitButton;

    public GetTagManualEnterInfoFragment() {
        super(FragmentIds.MANUAL_ENTER_INFO);
    }

    /**
     * Splits the six raw digits so that the first two become dd and the last four become yyyy.
     * Returns null for null, non-numeric or non-six-digit text, for yyyy outside 1900 to 2199, and
     * for dd above 31. Otherwise the result packs yyyy, then 01, then dd. Example: raw "152024"
     * gives dd 15 and yyyy 2024, so (2024*100+1)*100+15 yields "20240115".
     */
    private String parseTdDate() {
        String raw = tdInput.getRawText();
        boolean ok = false;
        int date = -1;
        try {
            ok = raw != null && raw.length() == 6;
            date = Integer.parseInt(raw);
        } catch (Exception e) {
            return null;
        }

        if (ok && date != -1) {
            int dd = date / 10000;
            int yyyy = date % 10000;
            ok = yyyy >= 1900 && yyyy < 2200;
            ok &= dd >= 0 && dd <= 31;

            if (ok)
                return Integer.toString(((yyyy * 100 + 1) * 100 + dd));
        }

        return null;
    }

    /**
     * clearCheck reports a checked id of -1 to the radio listener, which takes the non-HKID path.
     * That path clears the ID text, sets its limit to 20 and hides the TD layout.
     */
    private void resetForm() {
        inputLayout.setPasswordVisibilityToggleEnabled(false);
        radioGroup.clearCheck();
    }

    /**
     * The button shows only when the ID field has text and, for the TD type, the date field also
     * holds all six digits. Otherwise it is made invisible rather than disabled.
     */
    private void updateSubmitButton() {
        int selectedIdType = radioGroup.getCheckedRadioButtonId();
        boolean enable = inputText.getText().length() > 0;

        if (selectedIdType == com.zenlabex.tags.ViewIds.RADIO_TD) {
            enable = enable && tdInput.getRawText().length() == 6;
        }

        submitButton.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * For TD, a bad date shows its own alert and clears the date field before any length check.
     * After that, the ID length must be 7 or 8 for HKID, exactly 6 for TD, or at most 20 for
     * ARN/TRN. With no type selected nothing matches, and the invalid-ID alert is shown.
     */
    private boolean validateInput() {
        boolean valid = true;
        if (radioGroup.getCheckedRadioButtonId() == com.zenlabex.tags.ViewIds.RADIO_TD && parseTdDate() == null) {
            new SimpleAlertDialogFragment(FragmentIds.MSG_TD_INVALID).show(fragmentManager(), "FailureAlertFragment");
            tdInput.setText("");
            return false;
        }

        int selectedIdType = radioGroup.getCheckedRadioButtonId();
        int inputLen = inputText.getText().length();
        valid = (selectedIdType == com.zenlabex.tags.ViewIds.RADIO_HKID && (inputLen == 7 || inputLen == 8))
                || (selectedIdType == com.zenlabex.tags.ViewIds.RADIO_TD && inputLen == 6)
                || (selectedIdType == com.zenlabex.tags.ViewIds.RADIO_ARN_TRN && inputLen <= 20);

        if (!valid) {
            new SimpleAlertDialogFragment(FragmentIds.MSG_ID_INVALID).show(fragmentManager(), "FailureAlertFragment");
        }

        return valid;
    }

    @Override
    protected void init() {
        super.init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        init();
        View view = inflater.inflate(com.zenlabex.tags.LayoutIds.MANUAL_ENTER_INFO, container, false);

        radioGroup = (RadioGroup) view.findViewById(com.zenlabex.tags.ViewIds.ID_TYPE_GROUP);
        inputContainer = (ConstraintLayout) view.findViewById(com.zenlabex.tags.ViewIds.ID_INPUT_CONTAINER);
        tdLayout = (ConstraintLayout) view.findViewById(com.zenlabex.tags.ViewIds.TD_LAYOUT);
        labelText = view.findViewById(com.zenlabex.tags.ViewIds.ID_LABEL);
        inputLayout = view.findViewById(com.zenlabex.tags.ViewIds.ID_INPUT_LAYOUT);
        inputText = inputLayout.getEditText();
        tdInput = view.findViewById(com.zenlabex.tags.ViewIds.TD_INPUT);
        submitButton = view.findViewById(com.zenlabex.tags.ViewIds.SUBMIT_BUTTON);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int enumeId) {
                // ml is the maximum ID length for the chosen type. Any id other than HKID or TD,
                // including -1 from clearCheck, gets 20, and only ARN/TRN changes the label in
                // that branch.
                int ml;
                if (enumeId == com.zenlabex.tags.ViewIds.RADIO_HKID) {
                    labelText.setText(FragmentIds.LABEL_HKID);
                    ml = 8;
                    inputLayout.setPasswordVisibilityToggleEnabled(true);
                    // HKID text is masked as a password with a toggle to reveal it. The other
                    // types remove both the mask and the toggle.
                    inputText.setTransformationMethod(new PasswordTransformationMethod());
                } else {
                    if (enumeId == com.zenlabex.tags.ViewIds.RADIO_TD) {
                        labelText.setText(FragmentIds.LABEL_TD);
                        ml = 6;
                    } else {
                        if (enumeId == com.zenlabex.tags.ViewIds.RADIO_ARN_TRN)
                            labelText.setText(FragmentIds.LABEL_ARN_TRN);
                        ml = 20;
                    }

                    inputLayout.setPasswordVisibilityToggleEnabled(false);
                    inputText.setTransformationMethod(null);
                }

                // The text is cleared before the new length filter is set, so switching types
                // never leaves text longer than the new limit.
                inputText.setText("");
                inputText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(ml) });

                if (enumeId == com.zenlabex.tags.ViewIds.RADIO_TD){
                    tdLayout.setVisibility(View.VISIBLE);
                } else {
                    tdLayout.setVisibility(View.INVISIBLE);
                }

                updateSubmitButton();

                inputContainer.setVisibility(View.VISIBLE);
                inputText.requestFocus();

            }
        });

        // One watcher serves both fields, so typing in either one re-checks the submit button.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        };

        inputText.addTextChangedListener(textWatcher);
        tdInput.addTextChangedListener(textWatcher);

        tdInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the keyboard's done action the date is checked at once. A bad date shows the
                // alert and is cleared, and a good one closes the keyboard. The action is consumed
                // either way, while other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (parseTdDate() == null) {
                        new SimpleAlertDialogFragment(FragmentIds.MSG_TD_INVALID).show(fragmentManager(), "FailureAlertFragment");
                        tdInput.setText("");
                    }
                    else {
                        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    return true;
                }

                return false;
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validateInput())
                    return;

                // The location code comes from this fragment's arguments, which are later passed
                // unchanged to the booking info screen.
                final String locationCode = getArguments().getString("CurrentLocationCode");
                final int selectedIdType = radioGroup.getCheckedRadioButtonId();
                final String idNo = inputText.getText().toString();

                final ApiHelper.GetAppointmentRequest request;
                if (selectedIdType == com.zenlabex.tags.ViewIds.RADIO_HKID)
                    request = ApiHelper.GetAppointmentRequest.fromHKID(locationCode, idNo);
                else if (selectedIdType == com.zenlabex.tags.ViewIds.RADIO_TD) {
                    String docDate = tdInput.getRawText();
                    // The date sent is the packed form from parseTdDate, not the raw digits.
                    // validateInput has already confirmed that it is not null.
                    request = ApiHelper.GetAppointmentRequest.fromTD(locationCode, idNo, parseTdDate());
                } else if (selectedIdType == com.zenlabex.tags.ViewIds.RADIO_ARN_TRN) {
                    // ARN and TRN share one radio button, so the type is detected from the number
                    // itself. If it matches neither, the submit does nothing and shows no alert.
                    LocaleHelper.IdType helperIdType = LocaleHelper.detectIdType(idNo);
                    if (helperIdType == LocaleHelper.IdType.ARN)
                        request = ApiHelper.GetAppointmentRequest.fromARN(locationCode, idNo);
                    else if (helperIdType == LocaleHelper.IdType.TRN)
                        request = ApiHelper.GetAppointmentRequest.fromTRN(locationCode, idNo);
                    else
                        return;
                } else {
                    return;
                }

                LoadingDialog<String> dialog = new LoadingDialog<String>(
                        new LoadingDialog.ResultLoader<String>() {
                            @Override
                            public String load() throws Exception {
                        return ApiHelper.postJson(request);
                            }
                },
                        new LoadingDialog.ResultCallback<String>() {
                            @Override
                            public void onResult(String res, Exception err) {
                        // Only a JSON string with no error continues. The form is reset, and the
                        // raw JSON is stored under the key that GetTagBookingInfoFragment.init
                        // reads. The arguments are kept for the next fragment, which also reads
                        // appId and CurrentLocationCode from them.
                        if (ApiHelper.isJsonString(res) && err == null) {
                            resetForm();
                            getArguments().putString("GetAppointmentResponse", res);
                            BaseFragment nextFragment = new GetTagBookingInfoFragment();
                            replaceFragmentKeepingArgs(nextFragment);
                        }
                        else {
                            new SimpleAlertDialogFragment(FragmentIds.MSG_GENERIC_ERROR).show(fragmentManager(), "FailureAlertFragment");
                        }
                            }
                });

                dialog.show(fragmentManager(), "LoadingFragment");
            }
        });

        return view;
    }
}

/*
 * Collects a document type, a document number and, for one type, a birth date, then looks up
 * appointments and opens AppointmentFragment with the response. Choosing a document type resets
 * the number field, its length limit, masking and tips, and decides whether the birth-date row is
 * shown. A shared text watcher keeps the search button visible only while the inputs could be
 * complete. On click, validateInput re-checks the inputs, one of four request kinds is built, and
 * a LoadingDialog posts it. A JSON object or array is then stored in this fragment's arguments and
 * passed on.
 */
package app.gettag;

import android.content.Context;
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

import com.google.android.material.textfield.TextInputLayout;
import com.zenlabex.tags.AppConfig;
import com.zenlabex.tags.R;
import com.zenlabex.tags.ui.ConfigurableEditText;

import io.github.softmedtanzania.MaskedEditText;

import java.io.IOException;

/**
 * The view fields are assigned in onCreateView, and the static helpers read them through the
 * passed fragment, so they must not run before the view exists.
 */
public class SearchFragment extends TitledFragment {
    public TextInputLayout docNumberLayout;
    public EditText docNumberInput;
    public MaskedEditText birthInput;
    public Button searchButton;
    public RadioGroup docTypeGroup;
    public ConstraintLayout manualInputLayout;
    public ConstraintLayout birthLayout;
    public TextView inputTips;

    public SearchFragment() {
        super(R.string.newtag_gettag_search);
    }

    @Override
    public void attachContext() {
        super.attachContext();
    }

    /**
     * @return null if illegal format birth date inputed.
     */
    public final String parseBirthDate() {
        // Raw text from the masked field, meaning the digits without mask characters, so a
        // complete date has exactly six digits.
        String dateInput = birthInput.getRawText();
        // 6 digits mean ddyyyy
        boolean dateInputValid = dateInput != null && dateInput.length() == 6;
        // Stays -1 when parsing fails, including a null input, and the check below then returns
        // null.
        int dateInputCode = -1;
        try {
            dateInputCode = Integer.parseInt(dateInput);
        } catch (Exception ex) {
        }

        if (dateInputValid && dateInputCode != -1) {
            // The first two digits are used as the day and the last four as the year, while the
            // month is fixed at 1.
            int year = dateInputCode % 10000;
            int month = 1;
            int day = dateInputCode / 10000;
            if (day >= 0 && day <= 31 && year >= 1900 && year < 2200)
                return Integer.toString(day + 100 * (month + 100 * year));
        }

        // Reached for a wrong length, non-digits, a day above 31 or a year outside 1900 to 2199.
        return null;
    }

    /**
     * Shows the button only when a number is entered, plus a full six-digit date when the
     * birth-date type is chosen; the length rules in validateInput are not applied here.
     */
    public static void updateSearchButton(SearchFragment frag) {
        int inputType = frag.docTypeGroup.getCheckedRadioButtonId();
        boolean numEntered = frag.docNumberInput.getText().length() > 0;

        boolean docValid = numEntered;
        // Only the birth-date document type requires the date, matching the row that the radio
        // listener shows for it.
        if (inputType == R.id.radioButton2)
            docValid = docValid && frag.birthInput.getRawText().length() == 6;

        frag.searchButton.setVisibility(
                docValid ? View.VISIBLE : View.INVISIBLE);
    }

    // Use message dialog to show the exception to user.
    public static boolean validateInput(SearchFragment frag) {
        // The date is re-checked on click, and a bad date clears the field, which hides the button
        // again through the watcher.
        int inputType = frag.docTypeGroup.getCheckedRadioButtonId();
        // MUST validate again because the IME has not closed yet.
        // the button maybe still not hidden.
        if (inputType == R.id.radioButton2 &&
                frag.parseBirthDate() == null) {
            new MessageDialog(R.string.newtag_gettag_alert_wrong_bd)
                    .show(frag.getParentFragmentManager(), "FailureAlertFragment");
            frag.birthInput.setText("");
            return false;
        }
        inputType = frag.docTypeGroup.getCheckedRadioButtonId();
        int inputLength = frag.docNumberInput.getText().length();
        boolean maybeValid = false;

        // Length rules by type: 7 or 8 characters, exactly 6, or at most 20; with no type checked,
        // maybeValid stays false and the document alert is shown.
        if (inputType == R.id.radioButton) {
            // Unable to verify here.
            maybeValid = inputLength == 7 || inputLength == 8;
        } else if (inputType == R.id.radioButton2)
            maybeValid = inputLength == 6;
        else if (inputType == R.id.radioButton3)
            maybeValid = inputLength <= 20;

        if (!maybeValid) {
            new MessageDialog(R.string.newtag_gettag_alert_wrong_doc)
                    .show(frag.getParentFragmentManager(), "FailureAlertFragment");
            return false;
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater l, ViewGroup c, Bundle b) {
        // Calls the base method directly; the override above only delegates to it.
        super.attachContext();
        final View itemview = l.inflate(R.layout.newtag_gettag_enter_info,
                c, false);

        docTypeGroup = itemview.findViewById(
                R.id.radioGroup_newtag_gettag_doc_type);
        manualInputLayout = itemview.findViewById(
                R.id.newtag_gettag_manual_input_main);
        birthLayout = itemview.findViewById(
                R.id.newtag_gettag_birth_layout);
        inputTips = itemview.findViewById(
                R.id.newtag_gettag_input_tips);
        docNumberLayout = itemview.findViewById(
                R.id.tvlayout_newtag_gettag_manual_info);
        // The number field belongs to the TextInputLayout, so the password toggle below can be
        // switched on the layout and affect this field.
        docNumberInput = docNumberLayout.getEditText();
        birthInput = itemview.findViewById(
                R.id.newtag_gettag_birth_input);
        ConfigurableEditText.configure(birthInput);

        searchButton = itemview.findViewById(
                R.id.button_newtag_gettag_confirm);
        docTypeGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup radioGroup, int id) {
                        // Types other than the first two keep a 20-character limit; this includes
                        // id -1, which RadioGroup reports when clearCheck runs after a successful
                        // search.
                        int inputLength = 20;
                        if (id == R.id.radioButton) {
                            inputTips.setText(R.string.newtag_gettag_hkic_tips);
                            inputLength = 8;
                            docNumberLayout.setPasswordVisibilityToggleEnabled(true);
                            docNumberInput.setTransformationMethod(new PasswordTransformationMethod());
                        } else {
                            if (id == R.id.radioButton2) {
                                inputTips.setText(R.string.newtag_gettag_td_tips);
                                inputLength = 6;
                            } else if (id == R.id.radioButton3) {
                                inputTips.setText(R.string.newtag_gettag_arn_tips);
                            }
                            docNumberLayout.setPasswordVisibilityToggleEnabled(false);
                            docNumberInput.setTransformationMethod(null);
                        }
                        // The text is cleared before the new filter is set, because a LengthFilter
                        // only limits later edits and would let a longer old value stay.
                        docNumberInput.setText("");
                        docNumberInput.setFilters(new InputFilter[] {
                                new InputFilter.LengthFilter(inputLength)
                        });
                        // Only the type with the 6-character number asks for a birth date; for
                        // other types the row is hidden but still takes up its space.
                        birthLayout.setVisibility(
                                id == R.id.radioButton2
                                        ? View.VISIBLE : View.INVISIBLE);
                        // Runs after the reset so that the button reflects the emptied number
                        // field.
                        updateSearchButton(SearchFragment.this);
                        manualInputLayout.setVisibility(View.VISIBLE);
                        docNumberInput.requestFocus();
                    }
                });

        // Only onTextChanged acts, so every keystroke in either field re-evaluates the button.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateSearchButton(SearchFragment.this);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        docNumberInput.addTextChangedListener(watcher);
        birthInput.addTextChangedListener(watcher);

        // Validates the date when the keyboard's done action is pressed, before the user reaches
        // the search button.
        birthInput.setOnEditorActionListener(
                new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A bad date shows the alert and clears the field; a good one only hides the
                // keyboard.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    boolean valid = parseBirthDate() != null;
                    if (!valid) {
                        new MessageDialog(R.string.newtag_gettag_alert_wrong_bd)
                                .show(getParentFragmentManager(), "FailureAlertFragment");
                        birthInput.setText("");
                    } else {
                        InputMethodManager imm = (InputMethodManager)v.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                    // Returning true consumes the done action, so the default handling does not
                    // also run.
                    return true;
                }
                return false;
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!validateInput(SearchFragment.this))
                    return;
                String locationCode = getArguments().getString("CurrentLocationCode");
                final int inputType = docTypeGroup.getCheckedRadioButtonId();
                String number = docNumberInput.getText().toString();

                ApiClient.AppointmentInfoRequest request = null;
                if (inputType == R.id.radioButton) {
                    request = ApiClient.AppointmentInfoRequest.forHkic(
                            locationCode, number);
                } else if (inputType == R.id.radioButton2) {

                    String dateInput = birthInput.getRawText();
                    request = ApiClient.AppointmentInfoRequest.forTravelDocument(
                            locationCode, number, parseBirthDate());

                } else if (inputType == R.id.radioButton3) {
                    // The free-text type is split by the number's format into an ARN or TRN
                    // request; any other format returns without a request or a message.
                    AppConfig.TagNumberType tnt = AppConfig.classifyTagNumber(number);
                    if(tnt == AppConfig.TagNumberType.ARN) {
                        request = ApiClient.AppointmentInfoRequest.forArn(
                            locationCode, number);
                    } else if(tnt == AppConfig.TagNumberType.TRN) {
                        request = ApiClient.AppointmentInfoRequest.forTrn(
                            locationCode, number);
                    }else{
                        // No dialog is shown here, unlike the other failure paths.
                        return;
                    }
                } else
                    return;

                // Copied to a final local so the anonymous loader can read it.
                final ApiClient.AppointmentInfoRequest req = request;
                final LoadingDialog<String> srl =
                        new LoadingDialog<>(
                                new LoadingDialog.Loader<String>() {
                                    @Override
                                    public String load() throws IOException {

                                        return ApiClient.postJson(req);
                                    }
                                },
                                new LoadingDialog.Callback<String>() {
                                    @Override
                                    public void onResult(String json, Exception e) {
                                        // The content is checked before the error, so a non-JSON
                                        // reply is treated as a network failure even when no
                                        // exception was raised.
                                        if (!ApiClient.isJsonObjectOrArray(json) || e != null) {
                                            new MessageDialog(R.string.newtag_alert_network_failure)
                                                    .show(getParentFragmentManager(), "FailureAlertFragment");
                                            return ;
                                        }

                                        // Together with clearCheck this resets the form, so it is
                                        // blank when the user returns to this screen.
                                        docNumberLayout.setPasswordVisibilityToggleEnabled(false);
                                        // clearCheck fires the radio listener with id -1, which
                                        // clears the number, hides the birth row and updates the
                                        // button.
                                        docTypeGroup.clearCheck();
                                        // The response goes into this fragment's own argument
                                        // bundle, and that same bundle is passed on, so keys
                                        // already in it, such as CurrentLocationCode, reach
                                        // AppointmentFragment.
                                        getArguments().putString("GetAppointmentResponse", json);
                                        AppointmentFragment appFrag = new AppointmentFragment();
                                        showFragment(appFrag, getArguments());
                                    }
                                });
                // Both the request and the response handling run through this dialog, which is
                // given the loader and callback defined above.
                srl.show(getParentFragmentManager(), "LoadingFragment");
            }
        });

        return itemview;
    }
}

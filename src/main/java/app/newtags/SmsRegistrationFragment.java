/*
 * Lets the user attach a mobile number to a scanned tag. It shows the parsed tag type, checks the
 * typed number, then sends the number, the tag and a region code to the server behind a loading
 * dialog. Bad input stops at a message dialog and sends no request. A failed request shows an
 * alert, and a successful one pops the back stack to the main fragment tag held by
 * NewTagsFragments.
 */
package app.newtags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.gettag.ApiClient;
import app.gettag.LoadingDialog;
import app.gettag.MessageDialog;
import app.gettag.TagParser;
import app.gettag.TagSettings;
import app.gettag.TitledFragment;

import com.zenlabex.tags.AppConfig;
import com.zenlabex.tags.R;

import java.io.IOException;

import okhttp3.OkHttpClient;

public class SmsRegistrationFragment extends TitledFragment {
    public SmsRegistrationFragment() { super(R.string.newtag_sms_reg_title); }
    public TagParser tagInfo;
    public EditText smsNumberInput;
    public Button confirmButton;
    public TextView tagDisplay;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        attachContext();
        View view = inflater.inflate(R.layout.newtag_sms_registration,
                container,
                /*attachToRoot=*/ false);

        // The arguments must be present and hold a "tagInfo" string; a null Bundle here throws.
        tagInfo = TagParser.parse(getArguments().getString("tagInfo"));

        smsNumberInput = (EditText) view.findViewById(R.id.edittext_newtag_sms_reg_number);
        confirmButton = (Button) view.findViewById(R.id.newtag_sms_confirm_button);
        tagDisplay = (TextView) view.findViewById(R.id.newtag_sms_reg_tag_display);
        tagDisplay.setText(tagInfo.type);
        // Loaded once per view creation, then read for the region by every later click.
        final TagSettings settings = TagSettings.load(getContext());

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String number = smsNumberInput.getText().toString();
                int n = number.length();
                int ret;

                // ret doubles as a sentinel: -1 means a dialog has already been shown and no
                // request follows.
                if (n == 0) {
                    ret = -1;
                    new MessageDialog(R.string.newtag_sms_reg_reminder)
                            .show(getParentFragmentManager(), "FailureAlertFragment");
                } else {
                    // Whitespace is stripped and a leading +852 dropped, so "+852 9123 4567"
                    // becomes "91234567". Input made only of spaces becomes an empty string and
                    // fails parsing below.
                    number = number.replaceAll("\\s+", "");
                    if (number.startsWith("+852")) {
                        number = number.substring(4);
                    }

                    // Non-digits, an empty string or a number too large for int throw here and
                    // become 0, which the range check below rejects.
                    try {
                        ret = Integer.parseInt(number);
                    } catch (NumberFormatException e) {
                        ret = 0;
                    }

                    // Only values from 40000000 to 99999999 pass. 31234567 or any negative number
                    // shows the alert.
                    if (ret < 40000000 || ret > 99999999) {
                        ret = -1;
                        new MessageDialog(R.string.newtag_gettag_booking_phone_num_alert)
                                .show(getParentFragmentManager(), "FailureAlertFragment");
                    }
                }

                if (ret < 0) {
                    return;
                }

                // HK maps to 3, CN to 2, and any other region, null included, to 1.
                AppConfig.Language lang = settings.getRegion();
                int region = 1;
                if (lang == AppConfig.Language.HK) {
                    region = 3;
                } else if (lang == AppConfig.Language.CN) {
                    region = 2;
                }
                final ApiClient.MobileNoRequest request =
                        new ApiClient.MobileNoRequest(tagInfo, ret, region);

                LoadingDialog<ApiClient.ResponseCode> loadingDialog =
                        new LoadingDialog<>(new LoadingDialog.Loader<ApiClient.ResponseCode>() {
                            @Override
                            public ApiClient.ResponseCode load() throws IOException {
                                return (ApiClient.ResponseCode) ApiClient
                                        .requestJson(request, ApiClient.ResponseCode.class);
                            }
                        }, new LoadingDialog.Callback() {
                            @Override
                            public void onResult(Object result, Exception exception) {
                                DialogFragment dialog = null;
                                String fragmentName = "FailureAlertFragment";
                                Boolean success = false;
                                ApiClient.ResponseCode response = (ApiClient.ResponseCode)result;
                                OkHttpClient httpClient = ApiClient.HTTP_CLIENT;

                                // The order of checks matters. An EmptyResponseException, which is
                                // the type the validator returns for a non-success response, or a
                                // non-success response shows the invalid-tag message even if an
                                // exception is also present. Otherwise a missing response or any
                                // exception counts as a network failure. Each failing branch
                                // assigns dialog, so it is never null when shown.
                                if (exception instanceof ApiClient.EmptyResponseException ||
                                        (response != null && !response.isSuccess())) {
                                    dialog = new MessageDialog(R.string.newtag_sms_reg_alert_invalid_tag);
                                } else if (response == null || exception != null) {
                                    dialog = new MessageDialog(R.string.newtag_alert_network_failure);
                                } else {
                                    success = true;
                                }

                                // On success, flag 0 pops everything above the entry named
                                // MAIN_FRAGMENT_TAG but leaves that entry on the stack.
                                if (!success) {
                                   dialog.show(getParentFragmentManager(), fragmentName);
                                } else {
                                    // Success: return to the main fragment
                                   getParentFragmentManager().popBackStack(NewTagsFragments.MAIN_FRAGMENT_TAG, 0);
                                }
                            }
                        });
                loadingDialog.validator =
                        new LoadingDialog.Validator<ApiClient.ResponseCode>() {
                            @Override
                            public Exception validate(ApiClient.ResponseCode response) {
                                // A null response becomes LoadingDialog.EmptyResultException and a
                                // non-success one becomes ApiClient.EmptyResponseException. A null
                                // return means the response passes.
                                if (response == null) {
                                    return new LoadingDialog.EmptyResultException();
                                } else if (!response.isSuccess()) {
                                    return new ApiClient.EmptyResponseException();
                                }
                                return null;
                            }
                        };

                // The validator, content layout and the 3000 ms delay are all assigned before show
                // is called.
                loadingDialog.contentLayoutId =  R.layout.newtag_sms_reg_success_dialog;
                loadingDialog.delayMillis = 3000;
                loadingDialog.show(getParentFragmentManager(), "LoadingFragment");
            }
        });

        return view;
    }
}

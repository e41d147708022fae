/*
 * Collects a phone number for SMS registration of a scanned tag and submits it. b1 parses the
 * "tagInfo" string from d0() into a TagInfo, shows its display text and wires the confirm button.
 * On click, the input is checked and normalised, and a region code is chosen from the user's
 * region. A SmsRegistrationRequest is then sent under a LoadingDialogFragment, whose validator and
 * callback turn the response into an alert or a finish.
 */
package com.zenlabex.tags;

import shared.mobile.core.AlertDialogFragment;
import shared.mobile.core.BaseFragment;
import shared.mobile.core.LoadingDialogFragment;
import shared.mobile.core.TagInfo;
import shared.mobile.core.TagsService;
import shared.mobile.core.UserSettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import java.io.IOException;

import q.v;

public class SmsRegDataInputFragment extends BaseFragment
{
	public EditText phoneInput;
	public Button confirmButton;
	public TagInfo tagInfo;
	public TextView tagDisplay;

	public SmsRegDataInputFragment  ()
	{
		super(R.string.newtag_sms_reg_title);
	}

	@Override
	public View b1  (LayoutInflater inflater, ViewGroup container,
             Bundle savedInstanceState)
	{
		initContent();
		View currentView = inflater.inflate(R.layout.newtag_sms_registration,container,false);
		tagInfo = TagInfo.parse(d0().getString("tagInfo"));

		phoneInput = (EditText) currentView.findViewById(R.id.edittext_newtag_sms_reg_number);
		confirmButton = (Button) currentView.findViewById(R.id.newtag_sms_confirm_button);

		tagDisplay = (TextView) currentView.findViewById(R.id.newtag_sms_reg_tag_display);
		tagDisplay.setText(tagInfo.displayText);

		final UserSettings phoneNumber = UserSettings.getInstance(f0());

		confirmButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick  (View v)
			{
				// -1 marks no valid number; every rejection path leaves num negative, so the check
				// after the branches returns early.
				int num = -1;
				String numStr = phoneInput.getText().toString();
				if(numStr.length() == 0)
				{
					AlertDialogFragment noNumAlert = (new AlertDialogFragment(
							R.string.newtag_sms_reg_reminder));
					noNumAlert.y2(
							k0(), "FailureAlertFragment");
				}
				else
				{
					// Example: "+852 9123 4567" loses its spaces to become "+85291234567", then
					// loses the prefix to become "91234567", which parses and passes the range
					// check.
					numStr = numStr.replaceAll("\\s+","");
					if(numStr.startsWith("+852"))
					{
						numStr = numStr.substring(4);
					}
					try
					{
						num = Integer.parseInt(numStr);
					}
					catch (NumberFormatException e)
					{
						// not a number; rejected by the range check below
					}
					// Only eight-digit values from 40000000 to 99999999 pass; unparsable input
					// stays -1 and gets the same alert.
					if((num < 40000000) || (num > 99999999))
					{
						AlertDialogFragment alert = (new AlertDialogFragment(
								R.string.newtag_gettag_booking_phone_num_alert));
						alert.y2(
								k0(), "FailureAlertFragment");
						num = -1;
					}
				}
				
				if(num < 0)
				{
					return;
				}

				final TagInfo tag = tagInfo;
				// Region maps to a request code: HK gives 3, CN gives 2, and any other region
				// keeps 1.
				int regionCode = 1;
				TagCodeParser.Region region = phoneNumber.getRegion();
				if(region == TagCodeParser.Region.HK)
				{
					regionCode = 3;
				}
				else if(region == TagCodeParser.Region.CN)
				{
					regionCode = 2;
				}
				final TagsService.SmsRegistrationRequest request = new TagsService.SmsRegistrationRequest(tag, num, regionCode);

				LoadingDialogFragment.Task task =
						new LoadingDialogFragment.Task()
					{                   //send Request
						@Override
						public Object execute  () throws IOException
						{
							return (TagsService.SmsRegistrationResponse) TagsService.fetch(request, TagsService.SmsRegistrationResponse.class);
						}
					};
				LoadingDialogFragment.Callback callback =
						new LoadingDialogFragment.Callback()
					{                   //update view
						@Override
						public void onComplete  (Object response, Exception error)
						{
							TagsService.SmsRegistrationResponse responseObj = (TagsService.SmsRegistrationResponse) response;
							v client = TagsService.client;
							DialogFragment nextDialog = null;
							// The invalid-tag case is tested first, so an unsuccessful response
							// shows that alert even when an error is also reported. Only a missing
							// response or some other error falls through to the network-failure
							// alert.
							if((error instanceof TagsService.InvalidTagException) ||
								((responseObj != null) && (!responseObj.isSuccess())))
							{                    //invalid tag
								nextDialog = new AlertDialogFragment(
										R.string.newtag_sms_reg_alert_invalid_tag);
								nextDialog.y2(
										k0(), "FailureAlertFragment");
							}
							else if((responseObj == null) || (error != null))
							{                    //network failure
								nextDialog = new AlertDialogFragment(
										R.string.newtag_alert_network_failure);
								nextDialog.y2(
										k0(), "FailureAlertFragment");
							}
							else
							{
								// On success, EntryPoint.mainFragmentTag is passed to k0().G0 with
								// 0, so the outcome depends on the tag stored by the most recent
								// EntryPoint factory call.
								k0().G0(EntryPoint.mainFragmentTag, 0);
							}
						}
					};
				
				LoadingDialogFragment<TagsService.SmsRegistrationResponse> jobTask = new LoadingDialogFragment<>(task, callback);
				jobTask.validator = new LoadingDialogFragment.Validator()
				{
					@Override
					public Exception validate  (Object result)
					{
						TagsService.SmsRegistrationResponse requestObj = (TagsService.SmsRegistrationResponse) result;
						// Returns NoResultException for a null result, InvalidTagException for a
						// response whose isSuccess is false, and null otherwise.
						Exception err = null;
						if(requestObj == null)
						{
							err = new LoadingDialogFragment.NoResultException();
						}
						else if(requestObj.isSuccess() == false)
						{
							err = new TagsService.InvalidTagException();
						}
						return err;
					}
				};

				jobTask.successLayoutId = R.layout.newtag_sms_reg_success_dialog;
				// successDisplayMillis is in milliseconds, so 3000L is three seconds.
				jobTask.successDisplayMillis = 3000L;
				jobTask.y2(
						k0(), "LoadingFragment");
			}
		});

		return currentView;
	}
}

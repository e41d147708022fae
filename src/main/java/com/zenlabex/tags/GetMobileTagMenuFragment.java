/*
 * Shows a two-item menu for getting a tag and starts the chosen path. initContent rebuilds
 * menuItems, and b1 binds them to a list through MenuItemAdapter and maps taps by position: the
 * first item pushes LetterQrScanStep and the second a TagSearchFragment. LetterQrScanStep takes
 * the scanned letter code and builds an appointment request for an ARN or TRN code. It sends the
 * request under a LoadingDialogFragment and, on a successful response, replaces itself with
 * AppointmentResultFragment.
 */
package com.zenlabex.tags;

import shared.mobile.core.ActivityStepFragment;
import shared.mobile.core.AlertDialogFragment;
import shared.mobile.core.AppointmentAlertListener;
import shared.mobile.core.AppointmentResultFragment;
import shared.mobile.core.BaseFragment;
import shared.mobile.core.LoadingDialogFragment;
import shared.mobile.core.TagSearchFragment;
import shared.mobile.core.TagsService;
import shared.mobile.core.result.StepResult;

import com.zenlabex.tags.adapter.MenuItemAdapter;
import com.zenlabex.tags.model.MenuItem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GetMobileTagMenuFragment extends BaseFragment
{
	public ListView         menuList;
	public List<MenuItem>   menuItems;
	public MenuItemAdapter  menuAdapter;

	public GetMobileTagMenuFragment  ()
	{
		super(R.string.newtag_gettag_menutitle);
		menuItems = new ArrayList<>();
	}

	@Override
	public void initContent  ()
	{
		super.initContent();

		// Clearing first keeps the list at exactly two items when initContent runs more than once,
		// since b1 also calls it.
		if (menuItems != null)
		{
			menuItems.clear();
			MenuItem item1 = new MenuItem();
			item1.setIconResource(R.drawable.queuing_status_enquiry);
			item1.setTitle(A0(R.string.newtag_gettag_fromletter));
			menuItems.add(item1);

			MenuItem item2 = new MenuItem();
			item2.setIconResource(R.drawable.queuing_status_enquiry);
			item2.setTitle(A0(R.string.newtag_gettag_search));
			menuItems.add(item2);
		}
	}

	@Override
	public View b1  (LayoutInflater inflater, ViewGroup container,
             Bundle savedInstanceState)
	{
		initContent();
		View currentView = inflater.inflate(R.layout.newtag_basic_menu,container,false);

		menuList = currentView.findViewById(R.id.service_list_view);
		menuAdapter = new MenuItemAdapter(menuItems,Y());
		menuList.setAdapter(menuAdapter);
		menuList.setVerticalScrollBarEnabled(false);

		// The empty ViewStub footer sits at position 2, which no case handles, so tapping it does
		// nothing.
		ViewStub footer = new ViewStub(f0());
		menuList.addFooterView(footer);

		menuList.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				BaseFragment f;
				// Positions follow the order items were added in initContent; a change to that
				// order must be matched here.
				switch (position)
				{
					case 0:
						f = new LetterQrScanStep();
						pushFragment(f, d0());
						break;

					case 1:
						f = new TagSearchFragment();
						pushFragment(f, d0());
						break;
				}
			}
		});

		return currentView;
	}

	public static class LetterQrScanStep extends ActivityStepFragment
	{
		@Override
		public void onStepResult(final ActivityStepFragment currentFragment, StepResult result)
		{
			if(result.resultCode == Activity.RESULT_OK)
			{
				Intent data = result.data;
				// A RESULT_OK with no Intent is handled like a cancel.
				if(data == null)
				{
					currentFragment.k0().E0();
					return;
				}

				Bundle parameters = currentFragment.d0();
				// The location code comes from the step's own d0() bundle under
				// "CurrentLocationCode" and is sent as the request's app id.
				String appId = parameters.getString("CurrentLocationCode");
				String code = data.getStringExtra("letterqrcode");
				TagCodeParser.TagCodeType codeType = TagCodeParser.getCodeType(code);

				final TagsService.AppointmentRequest appointmentReq;
				if (codeType == TagCodeParser.TagCodeType.ARN)
				{
					appointmentReq = TagsService.AppointmentRequest.forArn(appId,code);
				}
				else if (codeType == TagCodeParser.TagCodeType.TRN)
				{
					appointmentReq = TagsService.AppointmentRequest.forTrn(appId,code);
				}
				else
				{
					// A code that parses as neither ARN nor TRN ends here: no request is sent, and
					// neither replaceFragment nor k0().E0() is called.
					return;
				}

				(new LoadingDialogFragment<>(new LoadingDialogFragment.Task()
					{                                             //get the appointment response
						@Override
						public Object execute  () throws IOException
						{
							return TagsService.send(appointmentReq);
						}
					},
					new LoadingDialogFragment.Callback()
					{
						@Override
						public void onComplete  (Object response, Exception error)
						{
							String responseJson = (String) response;
							boolean successThe = TagsService.isSuccess(responseJson);
							// A response counts only when TagsService.isSuccess accepts the JSON
							// and no exception was reported. The raw JSON is then stored in this
							// step's d0() under "GetAppointmentResponse" before the replace, which
							// passes a null bundle.
							if(successThe && (error == null))
							{
								currentFragment.d0().putString("GetAppointmentResponse", responseJson);
								AppointmentResultFragment nextStep = new AppointmentResultFragment();
								currentFragment.replaceFragment(nextStep,null);
							}
							else
							{
								AlertDialogFragment alert = new AlertDialogFragment(
										R.string.newtag_alert_network_failure);
								alert.y2(
										LetterQrScanStep.this.k0(), "FailureAlertFragment");
								alert.alertListener = new AppointmentAlertListener(this);
							}
						}
					}
				)).y2(currentFragment.k0(),"LoadingFragment");
			}
			else
			{
				currentFragment.k0().E0();
			}
		}

		@Override
		public Intent createIntent()
		{
			// The scan activity's result must carry the code under the "letterqrcode" extra.
			return new Intent(Y(), GetTagLetterScanActivity.class);
		}

	}
}

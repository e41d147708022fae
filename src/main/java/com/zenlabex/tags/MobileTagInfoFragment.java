/*
 * Shows the details of one issued mobile tag. The JSON string in the "TargetDisplayTag" argument
 * is parsed into a GetIssuedMobileTagResponseItem, and its fields fill the text views. Location
 * and service text are chosen by the app's language setting. The button opens
 * CurrentTagStatusFragment with the tag's enquiry URL stored under "tagstatusurl".
 */
package com.zenlabex.tags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class MobileTagInfoFragment extends BaseFragment {
	
	public MobileTagInfoFragment() {
		super(FragmentIds.z);
	}

	@Override
	protected void init() {
		super.init();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		init();
		final AppSettings appSettings = AppSettings.getInstance(getContext());
		View view = inflater.inflate(LayoutIds.m, container, false);
		Bundle args = getArguments();
		String displayTag = args.getString("TargetDisplayTag");

		// If parsing or a view lookup throws, the exception is only printed and the layout is
		// still returned. Views set before the failure keep their text, the rest stay as inflated,
		// and the button may have no listener.
		try {
			final ApiHelper.GetIssuedMobileTagResponseItem item = ApiHelper.parseJsonResponse(displayTag, ApiHelper.GetIssuedMobileTagResponseItem.class);
			
			Button cancelButton = (Button)view.findViewById(ViewIds.D);
			
			TextView tagNumber = (TextView)view.findViewById(ViewIds.z);
			TextView service = (TextView)view.findViewById(ViewIds.t);
			TextView docRefNumber = (TextView)view.findViewById(ViewIds.s);
			TextView date = (TextView)view.findViewById(ViewIds.u);
			TextView time = (TextView)view.findViewById(ViewIds.v);
			TextView location = (TextView)view.findViewById(ViewIds.A);
			
			tagNumber.setText(item.getTagNumber());
			LocaleHelper.Language2 language = appSettings.getLanguage();
			location.setText(item.getLocationDesc(language));
			service.setText(item.getServiceDesc(language));
			docRefNumber.setText(item.getDocRefNumber());
			date.setText(item.getDate());
			time.setText(item.getTime());
			
			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					Bundle b = new Bundle();
					b.putString("tagstatusurl", item.getTagEnquiryUrl());
					replaceFragment(new CurrentTagStatusFragment(), b);
				}
			});
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}
}

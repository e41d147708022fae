/*
 * Lists three identity card form entries and routes row clicks. Rows 0 and 1 hand the SIDCC or
 * identity card pre-fill web fragment to the call chain on Y(), and row 2 starts
 * TagEnquiryActivity; each logs an event. prepareContent fills the inherited list before b1 builds
 * the adapter over it.
 */
package hk.gov.valneren.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;

import hk.gov.valneren.entity.Service;
import hk.gov.valneren.mobileapps.TagEnquiryActivity;

import mobile.app.base.adapter.ServiceAdapter;
import mobile.app.base.config.AppConstants;
import mobile.app.base.util.EventLogger;

public class IdentityCardFormFillingFragment extends AppointmentFragment {

	@Override
	public View b1(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		prepareContent();

		View rootView = inflater.inflate(2131492979, container,
				false);

		this.listView = (ListView) rootView.findViewById(2131296934);
		this.adapter = new ServiceAdapter(this.services, Y());

		this.listView.setAdapter(this.adapter);
		this.listView.setVerticalScrollBarEnabled(false);

		// The footer takes position 3, which no case in the switch matches, so its clicks do
		// nothing.
		ViewStub footer = new ViewStub(f0());
		this.listView.addFooterView(footer);

		this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch (position) {
					case 0:
						SIDCCFormPreFillFragment identityCardFormFillingFragment = SIDCCFormPreFillFragment.newInstance(AppConstants.APP_ID_SIDCC_FORM_PRE_FILL);
						Y().q().i().q(2131296765, identityCardFormFillingFragment).g(SIDCCFormPreFillFragment.class.toString()).i();

						EventLogger.log(AppConstants.EVENT_SIDCC_FORM_PRE_FILL);
						break;
					case 1:
						IdentityCardFormPreFillFragment identityCardFormPreFillFragment = IdentityCardFormPreFillFragment.newInstance(AppConstants.APP_ID_IDENTITY_CARD_FORM_PRE_FILL);
						Y().q().i().q(2131296765, identityCardFormPreFillFragment).g(IdentityCardFormPreFillFragment.class.toString()).i();

						EventLogger.log(AppConstants.EVENT_IDENTITY_CARD_FORM_PRE_FILL);
						break;
					case 2:
						EventLogger.log(AppConstants.EVENT_TAG_ENQUIRY);
						Intent i = new Intent(Y(), TagEnquiryActivity.class);
						l2(i);
						break;
				}
			}
		});

		return rootView;
	}

	/**
	 * Refills only when services exists. All three rows share one icon, and the order of the adds
	 * is the position order the click switch uses.
	 */
	@Override
	protected void prepareContent() {
		super.prepareContent();

		if (this.services != null) {
			this.services.clear();

			Service service10 = new Service();
			service10.setIconId(2131623950);
			service10.setTitle(Y().getString(2131822847));
			this.services.add(service10);

			Service service11 = new Service();
			service11.setIconId(2131623950);
			service11.setTitle(Y().getString(2131821399));
			this.services.add(service11);

			Service service12 = new Service();
			service12.setIconId(2131623950);
			service12.setTitle(Y().getString(2131821401));
			this.services.add(service12);
		}
	}
}

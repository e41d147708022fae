/*
 * Lists three form-filling services. Clicking a row either swaps in a web-form fragment or opens
 * the tag enquiry activity. prepareContent fills the inherited services list, b1 binds it through
 * a plain ServiceAdapter, and the click switch relies on the same row order.
 */
package hk.gov.valneren.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import hk.gov.valneren.entity.Service;
import hk.gov.valneren.mobileapps.TagEnquiryActivity;

import mobile.app.base.adapter.ServiceAdapter;
import mobile.app.base.config.AppConstants;
import mobile.app.base.util.EventLogger;

public class FormFillingFragment extends AppointmentFragment {

	@Override
	public View b1(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Runs before the adapter is created, so the three entries are in place for the first
		// layout.
		prepareContent();

		View rootView = inflater.inflate(2131492979, container,
				false);

		this.listView = (ListView) rootView.findViewById(2131296934);
		this.adapter = new ServiceAdapter(this.services, Y());

		this.listView.setAdapter(this.adapter);
		this.listView.setVerticalScrollBarEnabled(false);

		// The empty footer takes position 3. No case matches it, so clicking the footer does
		// nothing.
		ViewStub footer = new ViewStub(f0());
		this.listView.addFooterView(footer);

		this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch (position) {
					case 0:
						// Row 0 builds the fragment with the identity card pre-fill application
						// id. It then sets FLAG_SECURE on the window, which keeps the content out
						// of screenshots and non-secure displays. Next it hands the fragment, with
						// its class name string as a tag, to the call chain on Y(), and finally it
						// logs the event.
						IdentityCardFormPreFillFragment identityCardFormPreFillFragment = IdentityCardFormPreFillFragment.newInstance(AppConstants.APP_ID_IDENTITY_CARD_FORM_PRE_FILL);
						Y().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
								WindowManager.LayoutParams.FLAG_SECURE);
						Y().q().i().q(2131296765, identityCardFormPreFillFragment).g(IdentityCardFormPreFillFragment.class.toString()).i();

						EventLogger.log(AppConstants.EVENT_IDENTITY_CARD_FORM_PRE_FILL);
						break;
					// Row 1 logs the event first, then sets FLAG_SECURE before passing the
					// TagEnquiryActivity intent to l2.
					case 1:
						EventLogger.log(AppConstants.EVENT_TAG_ENQUIRY);
						Intent i = new Intent(Y(), TagEnquiryActivity.class);
						Y().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
								WindowManager.LayoutParams.FLAG_SECURE);
						l2(i);
						break;
					// Row 2 swaps in the TD form fragment; this case sets no secure flag.
					case 2:
						TDFormFillingFragment tDFormFillingFragment = TDFormFillingFragment.newInstance(AppConstants.APP_ID_TD_FORM_FILLING);
						Y().q().i().q(2131296765, tDFormFillingFragment).g(TDFormFillingFragment.class.toString()).i();

						EventLogger.log(AppConstants.EVENT_TD_FORM_FILLING);
						break;
				}
			}
		});

		return rootView;
	}

	/**
	 * Clears and refills services only when the inherited list exists. The three adds fix rows 0
	 * to 2, which the click switch relies on.
	 */
	@Override
	protected void prepareContent() {
		super.prepareContent();

		if (this.services != null) {
			this.services.clear();

			Service serviceIdentityCardFormPreFill = new Service();
			serviceIdentityCardFormPreFill.setIconId(2131624012);
			serviceIdentityCardFormPreFill.setTitle(Y()
					.getString(2131821399));
			this.services.add(serviceIdentityCardFormPreFill);

			Service serviceIdentityCardFormOnline = new Service();
			serviceIdentityCardFormOnline.setIconId(2131624012);
			serviceIdentityCardFormOnline.setTitle(Y()
					.getString(2131821401));
			this.services.add(serviceIdentityCardFormOnline);

			Service serviceIRD16I = new Service();
			serviceIRD16I.setIconId(2131624012);
			serviceIRD16I.setTitle(Y()
					.getString(2131822920));
			this.services.add(serviceIRD16I);
		}
	}
}

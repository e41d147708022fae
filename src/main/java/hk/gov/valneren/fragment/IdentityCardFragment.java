/*
 * Lists three identity card services and routes clicks. Row 0 goes to the ROP appointment
 * fragment, row 1 to the identity card pre-fill web fragment and row 2 to TagEnquiryActivity.
 * populateServices fills the inherited list just before b1 builds the adapter. This fragment fills
 * its rows through its own private method and logs no events.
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

public class IdentityCardFragment extends AppointmentFragment {

    /**
     * Clears and refills only when services exists, so repeated b1 calls do not duplicate rows.
     * The order of the adds is the position order that the click switch relies on. The first title
     * comes from A0, and the other two come through Y().getString.
     */
    private void populateServices() {
        if (this.services != null) {
            this.services.clear();

            Service serviceAppointment = new Service();
            serviceAppointment.setIconId(2131623943);
            serviceAppointment.setTitle(A0(2131822899));
            this.services.add(serviceAppointment);

            Service serviceFormFilling = new Service();
            serviceFormFilling.setIconId(2131623950);
            serviceFormFilling.setTitle(Y().getString(2131821399));
            this.services.add(serviceFormFilling);

            Service serviceFormOnline = new Service();
            serviceFormOnline.setIconId(2131623950);
            serviceFormOnline.setTitle(Y().getString(2131821401));
            this.services.add(serviceFormOnline);
        }
    }

    @Override
    public View b1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View rootView = inflater.inflate(2131492979, container, false);

        // Runs after inflation but before the adapter is built, so the adapter starts with the
        // three rows.
        this.populateServices();

        this.listView = (ListView) rootView.findViewById(2131296934);
        this.adapter = new ServiceAdapter(this.services, Y());

        this.listView.setAdapter(this.adapter);
        this.listView.setVerticalScrollBarEnabled(false);

        // The footer is position 3, and no case handles it, so clicks on it are ignored.
        ViewStub footer = new ViewStub(f0());
        this.listView.addFooterView(footer);

        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                switch (position) {
                    case 0:
                        ROPAppointmentFragment rOPAppointmentFragment = ROPAppointmentFragment.newInstance(AppConstants.APP_ID_ROP_APPOINTMENT);

                        Y().q().i().q(2131296765, rOPAppointmentFragment).g(ROPAppointmentFragment.class.toString()).i();
                        break;
                    case 1:
                        IdentityCardFormPreFillFragment identityCardFormPreFillFragment = IdentityCardFormPreFillFragment.newInstance(AppConstants.APP_ID_IDENTITY_CARD_FORM_PRE_FILL);
                        Y().q().i().q(2131296765, identityCardFormPreFillFragment).g(IdentityCardFormPreFillFragment.class.toString()).i();
                        break;
                    case 2:
                        Intent identityCardOnline = new Intent(Y(), TagEnquiryActivity.class);
                        l2(identityCardOnline);
                        break;
                }
            }
        });

        return rootView;
    }


}

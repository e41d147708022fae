/*
 * Builds the travel document menu, a list of six service entries, and sends a tap on each entry to
 * its next step. b1 first calls prepareContent to refill the inherited services list, then
 * inflates the layout, puts a ServiceAdapter over that list and installs a click listener.
 * Positions 0 to 4 each create a TD fragment through its newInstance with an AppConstants title
 * and log a Tracker event, while position 5 builds a web URL and wraps it in a view intent. The
 * switch keys on position alone, so both methods must keep the same entry order.
 */
package hk.gov.valneren.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;

import hk.gov.valneren.entity.Service;
import hk.gov.valneren.mobileapps.R;

import java.util.List;

import mobile.app.core.adapter.ServiceAdapter;
import mobile.app.core.constant.AppConstants;
import mobile.app.core.util.Tracker;
import mobile.app.core.util.UrlHelper;

/**
 * Uses prepareContent, services, listView and adapter from AppointmentFragment, none of which are
 * declared in this class.
 */
public class TravelDocumentFragment extends AppointmentFragment {

    /* inflate all the content views from XML
     * find the reference to subviews
     * add event handlers to all configurations
     */
    @Override
    public View b1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        /* initialization of data */
        prepareContent(); // defined in base class

        // get the main view
        final View v = inflater.inflate(R.layout.fragment_travel_document, container, false);
        listView = (ListView) v.findViewById(R.id.travel_document_list);
        // The adapter is built after prepareContent has run, so the services list it gets already
        // holds the six entries.
        adapter = new ServiceAdapter(services, Y());
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        // The ViewStub footer adds one row after the six entries; a tap on it arrives as position
        // 6, which matches no case and does nothing.
        listView.addFooterView(new ViewStub(f0()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
                // Position equals the index in services because no header view is added: a tap on
                // the third row gives i = 2, the collection appointment entry that prepareContent
                // adds third.
                switch (i) {
                    case 0:
                        // Each fragment case takes the same three steps: newInstance with an
                        // AppConstants title, the chained call on Y() with R.id.fragment_container
                        // and a string from Class.toString ("class " plus the full class name),
                        // then a Tracker event.
                        final TDApplicationSubmissionFragment tdApplicationSubmissionFragment = TDApplicationSubmissionFragment.newInstance(AppConstants.TD_APPLICATION_SUBMISSION);
                        Y().q().i().q(R.id.fragment_container, tdApplicationSubmissionFragment)
                                .g(TDApplicationSubmissionFragment.class.toString()).i();
                        Tracker.logEvent(AppConstants.EVENT_TD_APPLICATION_SUBMISSION);
                        break;
                    case 1:
                        final TDApplicationAppointmentFragment tdApplicationAppointmentFragment = TDApplicationAppointmentFragment.newInstance(AppConstants.TD_APPLICATION_APPOINTMENT);
                        Y().q().i().q(R.id.fragment_container, tdApplicationAppointmentFragment)
                                .g(TDApplicationAppointmentFragment.class.toString()).i();
                        Tracker.logEvent(AppConstants.EVENT_TD_APPLICATION_APPOINTMENT);
                        break;
                    case 2:
                        final TDCollectionAppointmentFragment tdCollectionAppointmentFragment = TDCollectionAppointmentFragment.newInstance(AppConstants.TD_COLLECTION_APPOINTMENT);
                        Y().q().i().q(R.id.fragment_container, tdCollectionAppointmentFragment)
                                .g(TDCollectionAppointmentFragment.class.toString()).i();
                        Tracker.logEvent(AppConstants.EVENT_TD_COLLECTION_APPOINTMENT);
                        break;
                    case 3:
                        final TDFormFillingFragment tdFormFillingFragment = TDFormFillingFragment.newInstance(AppConstants.TD_FORM_FILLING);
                        Y().q().i().q(R.id.fragment_container, tdFormFillingFragment)
                                .g(TDFormFillingFragment.class.toString()).i();
                        Tracker.logEvent(AppConstants.EVENT_TD_FORM_FILLING);
                        break;
                    case 4:
                        //go to the payment status enquiry page
                        final TDPaymentStatusEnquiryFragment tdPaymentStatusEnquiryFragment = TDPaymentStatusEnquiryFragment.newInstance(AppConstants.TD_PAYMENT_STATUS_ENQUIRY);
                        Y().q().i().q(R.id.fragment_container, tdPaymentStatusEnquiryFragment)
                                .g(TDPaymentStatusEnquiryFragment.class.toString()).i();
                        Tracker.logEvent(AppConstants.EVENT_TD_PAYMENT_STATUS_ENQUIRY);
                        break;
                    case 5:
                        // The address holds an @LANG@ token and goes through
                        // UrlHelper.withLanguage together with f0() before it is parsed.
                        final String url = UrlHelper.withLanguage("https://www.gov.hk/@LANG@/residents/immigration/traveldoc/appstatusenq.htm",
                            f0());
                        // An ACTION_VIEW intent carrying a web Uri targets an app that can display
                        // the page; the intent is then passed to l2.
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        l2(intent);
                        break;
                }
            }
        });

        return v;
    }

    @Override
    protected void prepareContent() {
        // The parent's preparation runs first; when services is non-null, anything it left in the
        // list is then dropped by clear.
        super.prepareContent();
        // With a null services list nothing is added here.
        if (services != null) {
            // Clearing stops repeated calls, one for each time b1 rebuilds the view, from
            // appending a second set of six entries.
            services.clear();

            // The add order below fixes list positions 0 to 5 and must match the cases in the
            // click listener in b1.
            final Service svcApplicationSubmission = new Service();
            svcApplicationSubmission.setIconId(R.drawable.online_biometric_18);
            svcApplicationSubmission.setTitle(A0(R.string.travel_document_list_item_1));
            services.add(svcApplicationSubmission);

            final Service svcApplicationAppointment = new Service();
            svcApplicationAppointment.setIconId(R.drawable.appointment);
            svcApplicationAppointment.setTitle(A0(R.string.travel_document_list_item_2));
            services.add(svcApplicationAppointment);

            final Service svcCollectionAppointment = new Service();
            svcCollectionAppointment.setIconId(R.drawable.appointment);
            svcCollectionAppointment.setTitle(A0(R.string.travel_document_list_item_3));
            services.add(svcCollectionAppointment);

            final Service svcFillInForm = new Service();
            svcFillInForm.setIconId(R.drawable.deadcontroller_20);
            svcFillInForm.setTitle(A0(R.string.travel_document_list_item_4));
            services.add(svcFillInForm);

            final Service svcPaymentForFees = new Service();
            svcPaymentForFees.setIconId(R.drawable.cards);
            svcPaymentForFees.setTitle(A0(R.string.travel_document_list_item_5));
            services.add(svcPaymentForFees);

            // This last entry, position 5, is the only one that leads to a web page rather than a
            // fragment.
            final Service svcAppStatus = new Service();
            svcAppStatus.setIconId(R.drawable.ic_new_browser);
            svcAppStatus.setTitle(A0(R.string.travel_document_list_item_6));
            services.add(svcAppStatus);
        }
    }
}

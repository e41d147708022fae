/*
 * Shows a three-row service list and sends each tap either to an in-app form screen or to a
 * localized web page in a browser. onCreateView first calls prepareContent, which refills the
 * inherited services list. It then wraps that same list in a ServiceListAdapter, so the list has
 * to be filled before the adapter is built. Rows 0 and 1 mark the window secure and replace the
 * fragment in the shared container. Row 2 opens an enquiry page in an external app.
 */
package hk.gov.valneren.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import hk.gov.valneren.entity.Service;

import mobile.app.base.adapter.ServiceListAdapter;
import mobile.app.base.common.Constants;
import mobile.app.base.util.AppUtils;
import mobile.app.base.util.EventLogger;

public class PassportApplnAppointmentFragment extends AppointmentFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This has to run before the adapter is created, because the adapter shows the services
        // list that prepareContent fills.
        prepareContent();
        // Inflate the layout for this fragment
        View view = inflater.inflate(2131492979, container, false);

        listView = (ListView)view.findViewById(2131296934);

        adapter = new ServiceListAdapter(services, getActivity());
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(true);

        // add an empty footer view
        ViewStub viewStub = new ViewStub(getContext());
        // The stub footer is an extra row after the three services. Tapping it reports position 3,
        // which falls to the default branch and does nothing.
        listView.addFooterView(viewStub);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Positions follow the order in which prepareContent adds services: 0 opens the
                // submission form, 1 the appointment form and 2 the status page.
                switch (position) {
                    case 0:
                        TDApplicationSubmissionFragment fragment1 = TDApplicationSubmissionFragment.newInstance(Constants.APPLICATION_TD_SUBMISSION);
                        // FLAG_SECURE applies to the whole activity window, not only to the
                        // incoming fragment, and nothing in this branch clears it.
                        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                        getActivity().getSupportFragmentManager().beginTransaction().q(2131296765, fragment1).g(TDApplicationSubmissionFragment.class.toString()).i();
                        EventLogger.log(Constants.EVENT_TD_SUBMISSION);
                        break;
                    case 1:
                        TDApplicationAppointmentFragment fragment2 = TDApplicationAppointmentFragment.newInstance(Constants.APPLICATION_TD_APPOINTMENT);
                        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                        getActivity().getSupportFragmentManager().beginTransaction().q(2131296765, fragment2).g(TDApplicationAppointmentFragment.class.toString()).i();
                        EventLogger.log(Constants.EVENT_TD_APPOINTMENT);
                        break;
                    case 2:
                        // The URL carries an @LANG@ placeholder and goes through
                        // AppUtils.localizeGovHkUrl with the context before it is parsed into the
                        // view intent.
                        String url = AppUtils.localizeGovHkUrl("https://www.gov.hk/@LANG@/residents/immigration/traveldoc/appstatusenq.htm", getContext());
                        Intent i3 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(i3);
                        break;
                    default:
                        break;
                }
            }
        });
        return view;
    }

    @Override
    protected void prepareContent() {
        // The inherited setup runs first. If services is still null after it, no rows are added.
        super.prepareContent();
        if (services == null) {
            return;
        }
        // Clearing first means a repeated call, one per onCreateView, does not stack duplicate
        // rows.
        services.clear();
        Service service;

        // The order of these three blocks fixes the click positions handled in onCreateView.
        // Reordering them changes which screen each row opens.
        service = new Service();
        service.setIconId(2131624018);
        service.setTitle(getActivity().getString(2131820614));
        services.add(service);

        service = new Service();
        service.setIconId(2131623944);
        service.setTitle(getActivity().getString(2131820623));
        services.add(service);

        service = new Service();
        service.setIconId(2131623945);
        service.setTitle(getActivity().getString(2131822919));
        services.add(service);

    }
}

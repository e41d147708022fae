/*
 * Shows four fixed service entries that share one icon. Tapping any of them opens the same
 * e-submission web page in an external viewer. prepareContent refills the inherited services list
 * before onCreateView builds the adapter from it.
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

import java.util.List;

import mobile.app.core.adapter.ServiceListAdapter;
import mobile.app.core.util.AppUtil;

public class InfoAboutEsubmissionFragment extends AppointmentFragment {

    private static String eSubmissionUrl = "https://www.valneren.gov.hk/@LANG@/online-services/e-submission.html";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        prepareContent();

        View view = inflater.inflate(2131492979, container, false);

        listView = view.findViewById(2131296934);

        adapter = new ServiceListAdapter(services, Y());
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        // An empty ViewStub is added as a footer after the last service row.
        listView.addFooterView(new ViewStub(f0()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position is ignored, so every row, including the footer, opens the same
                // page.
                String url = AppUtil.localizeUrl(eSubmissionUrl, f0());
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                l2(intent);
            }
        });
        return view;
    }

    @Override
    protected void prepareContent() {
        // The parent's setup runs first, and then the list is replaced.
        super.prepareContent();

        if (services != null) {
            // Clearing first prevents duplicate entries when the view is recreated and this runs
            // again.
            services.clear();

            Service serviceOne = new Service();
            serviceOne.setIconId(2131624012);
            serviceOne.setTitle(A0(2131820651));
            services.add(serviceOne);

            Service serviceTwo = new Service();
            serviceTwo.setIconId(2131624012);
            serviceTwo.setTitle(A0(2131821215));
            services.add(serviceTwo);

            Service serviceThree = new Service();
            serviceThree.setIconId(2131624012);
            serviceThree.setTitle(A0(2131821216));
            services.add(serviceThree);

            Service serviceFour = new Service();
            serviceFour.setIconId(2131624012);
            serviceFour.setTitle(A0(2131822800));
            services.add(serviceFour);
        }
    }
}

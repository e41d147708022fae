/*
 * Shows a one-row list and opens a web page when that row is tapped. onCreateView first calls
 * loadData to refill the inherited services list, then binds that list to the list view through a
 * plain ServiceAdapter. A tap on row 0 calls UrlPinger.pingUrl with AppConfig.asAeAppStatusUrl,
 * then passes the localized page URL to an ACTION_VIEW intent.
 */
package app.screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ListView;

import hk.gov.valneren.mobileapps.R;

import app.navigation.AppConfig;
import app.ui.ServiceAdapter;
import app.util.AppSettings;
import app.util.UrlPinger;

import hk.gov.valneren.entity.Service;

public class AppStatusFragment extends BaseServiceListFragment {

    private static String appStatusUrl
            = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/appstatusenq.htm";

    @Override
    protected void loadData() {
        super.loadData();

        Service service;

        if (services != null) {
            // Clearing first keeps the list at one row when onCreateView, and with it this method,
            // runs again for a recreated view.
            services.clear();

            service = new Service();
            service.setIconId(R.drawable.ic_behalf);
            service.setTitle(this.getActivity().getString(R.string.app_status));
            services.add(service);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;

        loadData();

        rootView = inflater.inflate(R.layout.fragment_behalf, container, false);

        listView = (ListView) rootView.findViewById(R.id.serviceList);
        adapter = new ServiceAdapter(services, getActivity());

        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        // The empty footer row comes after the single data row, at position 1, so tapping it
        // matches no case in the switch below.
        listView.addFooterView(new ViewStub(getContext()));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String url;

                Intent intent;
                switch (position) {
                    case 0:
                        UrlPinger.pingUrl(AppConfig.asAeAppStatusUrl);
                        url = AppSettings.localizeUrlTc(appStatusUrl, getContext());
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        break;
                }

            }
        });

        return rootView;
    }
}

/*
 * Shows a one-row list whose only entry, when tapped, records a tracking event and opens the
 * localized application status enquiry address outside the app. prepareContent replaces the
 * inherited services list with that entry before the stock ServiceAdapter is built around it.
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

import mobile.app.common.adapter.ServiceAdapter;
import mobile.app.common.core.Constants;
import mobile.app.common.util.AppUtils;
import mobile.app.common.util.TrackingUtil;

/**
 * The Application Status Enquiry fragment.
 *
 */
public class ApplicationStatusEnquiryFragment extends AppointmentFragment {

    /**
     * The app status url.
     */
    private static String appStatusUrl = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/appstatusenq.htm";

    @Override
    public View onCreateView(LayoutInflater inflater,
                                                                          ViewGroup container, Bundle savedInstanceState) {
        // Must come before the adapter is created, so the list already holds its single entry.
        prepareContent();
        View retval = inflater.inflate(2131492979, container,
                false);
        listView = (ListView) retval.findViewById(2131296934);
        adapter = new ServiceAdapter(services, Y());
        listView.setAdapter((ServiceAdapter) adapter);
        listView.setVerticalScrollBarEnabled(false);
        // The footer ViewStub takes position 1, which has no case in the switch, so only position
        // 0 reacts to a tap.
        listView.addFooterView(new ViewStub(f0()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                switch (position) {
                    case 0:
                        // Tracking runs before startActivity, so the event is recorded even when
                        // no app can open the address and startActivity throws.
                        TrackingUtil.track(Constants.TRACK_APPLICATION_STATUS_ENQUIRY);
                        String url = AppUtils.localizeUrl(appStatusUrl, f0());
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        break;

                }
            }
        });
        return retval;
    }

    @Override
    protected void prepareContent() {
        // Entries added by the superclass are cleared, leaving exactly one. A null services list
        // is left untouched.
        super.prepareContent();
        if (services != null) {
            services.clear();

            Service serviceEntry = new Service();
            serviceEntry.setIconId(2131623945);
            serviceEntry.setTitle(Y().getString(
                    2131822897));
            services.add(serviceEntry);

        }
    }

}

/*
 * Builds a four-row service menu on top of AppointmentFragment, reusing its inherited listView,
 * adapter and services fields. onCreateView calls prepareContent to refill services with icon ids
 * and titles, binds a ServiceAdapter and adds a footer. A click listener switches on the row
 * position: rows 0 and 2 open SIDCCFormPreFillFragment or SIDCCAddressFragment. Rows 1 and 3 build
 * a page address with CommonUtils.buildSmartIdUrl and pass an ACTION_VIEW intent to l2, and each
 * of the four rows logs its own EventLogger event.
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

import hk.gov.valneren.R;
import hk.gov.valneren.entity.Service;

import mobile.app.core.adapter.ServiceAdapter;
import mobile.app.core.constant.Constants;
import mobile.app.core.util.CommonUtils;
import mobile.app.core.util.EventLogger;

public class SIDCCFragment extends AppointmentFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prepareContent();

        View v = inflater.inflate(2131492979, container, false);

        listView = (ListView) v.findViewById(R.id.services);
        adapter = new ServiceAdapter(services, Y());
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        // The footer adds a fifth position, 4, which matches no case in the switch below, so
        // tapping it triggers none of the actions.
        listView.addFooterView(new ViewStub(f0()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, final int i, long l) {
                // Positions follow the add order in prepareContent; reordering the services there
                // changes which action each row triggers.
                switch (i) {
                    case 0:
                        // The factory stores Constants.APP_ID_SIDCC_FORM_PREFILL in the new
                        // fragment's Bundle under applicationIdKey.
                        SIDCCFormPreFillFragment sidccFormPreFillFragment = SIDCCFormPreFillFragment.newInstance(Constants.APP_ID_SIDCC_FORM_PREFILL);
                        Y().q().i().q(R.id.content_frame, sidccFormPreFillFragment).g(SIDCCFormPreFillFragment.class.toString()).i();
                        EventLogger.logEvent(Constants.EVENT_SIDCC_FORM_PREFILL);
                        break;
                    case 1:
                        EventLogger.logEvent(Constants.EVENT_SIDCC_REPLACEMENT_INFO);
                        // The template carries an @LANG@ token and is passed with f0() to
                        // buildSmartIdUrl; the returned string is parsed into the ACTION_VIEW
                        // intent's URI.
                        String after = CommonUtils.buildSmartIdUrl("https://www.smartid.gov.hk/@LANG@/Who-shall-replace-identity-cards/index.html#current_state", f0());
                        l2(new Intent(Intent.ACTION_VIEW, Uri.parse(after)));
                        break;
                    case 2:
                        SIDCCAddressFragment sidccAddressFragment = new SIDCCAddressFragment();
                        Y().q().i().q(R.id.content_frame, sidccAddressFragment).g(SIDCCAddressFragment.class.toString()).i();
                        EventLogger.logEvent(Constants.EVENT_SIDCC_ADDRESS);
                        break;
                    case 3:
                        EventLogger.logEvent(Constants.EVENT_SIDCC_SECURITY_FEATURES);
                        String after2 = CommonUtils.buildSmartIdUrl("https://www.smartid.gov.hk/@LANG@/Security-Features-of-New-Smart-Identity-Card/", f0());
                        l2(new Intent(Intent.ACTION_VIEW, Uri.parse(after2)));
                        break;
                }
            }
        });

        return v;
    }

    @Override
    protected void prepareContent() {
        super.prepareContent();

        if (services != null) {
            // Cleared first so that rebuilding the view does not append a second set of four rows.
            services.clear();

            Service service1 = new Service();
            service1.setIconId(2131624012);
            service1.setTitle(Y().getString(2131822862));
            services.add(service1);

            Service service2 = new Service();
            service2.setIconId(2131623945);
            service2.setTitle(Y().getString(2131822863));
            services.add(service2);

            Service service3 = new Service();
            service3.setIconId(2131624018);
            service3.setTitle(Y().getString(2131822850));
            services.add(service3);

            Service service4 = new Service();
            service4.setIconId(2131623943);
            service4.setTitle(Y().getString(2131821483));
            services.add(service4);
        }
    }
}

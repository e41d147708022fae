/*
 * Builds a fixed five-entry service menu, shows it in a ListView and turns each tapped row into an
 * action. loadData fills the shared services list before onCreateView hands that same list to a
 * ServiceAdapter, so the list order decides which click branch a row gets. Most rows open a
 * localized web address in an external viewer through an ACTION_VIEW intent. One row instead swaps
 * a WebPageFragment into the main container on the back stack. Subclasses override loadData and
 * onCreateView to build their own menu.
 */
package app.screens;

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

import hk.gov.valneren.mobileapps.R;

import app.navigation.AppConfig;
import app.ui.ServiceAdapter;
import app.util.AppSettings;
import app.util.UrlPinger;

import hk.gov.valneren.entity.Service;

import java.util.ArrayList;
import java.util.List;

public class BaseServiceListFragment extends BaseFragment {

    /**
     * The adapter is given this same list object, so entries added or cleared here are what the
     * rows show; loadData refills it in place rather than replacing it.
     */
    protected List<Service> services = new ArrayList<Service>();
    protected ListView listView;
    protected ServiceAdapter adapter;

    @Override
    public void onPause() {
        super.onPause();
        // Every pause marks BannerFragment as having a changed language, whatever actually
        // changed.
        BannerFragment.setLanguageChanged(true);
    }

    @Override
    protected void loadData() {
        // Runs BaseFragment's loading first, then rebuilds the five entries; their order (visa,
        // credit card, extension, birth, marriage) is the order of click positions 0 to 4 below.
        super.loadData();
        if(services != null){
            //Clear the list, to avoid duplicate records
            services.clear();

            Service item = new Service();
            item.setIconId(R.drawable.visa_icon);
            item.setTitle(getString(R.string.online_visa));
            services.add(item);

            item = new Service();
            item.setIconId(R.drawable.visaybw_icon);
            item.setTitle(getString(R.string.credit_card));
            services.add(item);

            item = new Service();
            item.setIconId(R.mipmap.appointment_2);
            item.setTitle(getString(R.string.online_extension));
            services.add(item);

            item = new Service();
            item.setIconId(R.mipmap.appointment_2);
            item.setTitle(getString(R.string.online_birth));
            services.add(item);

            item = new Service();
            item.setIconId(R.mipmap.appointment_2);
            item.setTitle(getString(R.string.online_marriage));
            services.add(item);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list must be filled before the adapter is created so the first layout pass already
        // has all rows.
        loadData();
        final View view = inflater.inflate(R.layout.fragment_service, container, false);
        listView = (ListView) view.findViewById(R.id.main_list);
        adapter = new ServiceAdapter(services, getActivity());
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        // empty footer below the list
        ViewStub footer = new ViewStub(getContext());
        // The footer adds one extra position after the last service (position 5 here); the click
        // switch has no case for it, so tapping it does nothing.
        listView.addFooterView(footer);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                // Position maps straight to the entry order from loadData: 0 and 1 also ping a
                // tracking address first, 0 and 2 to 4 open a localized page through the system,
                // and 1 stays inside the app.
                switch (position){
                    case 0:
                        UrlPinger.pingUrl(AppConfig.bookIdCardPing);
                        final String url = AppSettings.localizeUrlTc("https://www.gov.hk/@LANG@/residents/immigration/idcard/hkic/bookregidcard.htm", getContext());
                        startActivity((new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
                        break;
                    case 1:
                        UrlPinger.pingUrl(AppConfig.creditCardPing);
                        WebPageFragment fragment = WebPageFragment.newInstance(AppConfig.serviceCode673);
                        // FLAG_SECURE is set on the whole activity window before the web page
                        // fragment replaces this one, so Android treats the window's content as
                        // secure and blocks screenshots of it.
                        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).addToBackStack(WebPageFragment.class.toString()).commit();
                        break;
                    case 2:
                        final String url2 = AppSettings.localizeUrlTc("https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/bookextensionstay.htm", getContext());
                        startActivity((new Intent(Intent.ACTION_VIEW, Uri.parse(url2))));
                        break;
                    case 3:
                        final String url3 = AppSettings.localizeUrlTc("https://www.gov.hk/@LANG@/residents/immigration/bdmreg/birth/birthreg/bookbirthreg.htm", getContext());
                        startActivity((new Intent(Intent.ACTION_VIEW, Uri.parse(url3))));
                        break;
                    case 4:
                        final String url4 = AppSettings.localizeUrlTc("https://www.gov.hk/@LANG@/residents/immigration/bdmreg/marriage/bookgivingmarriage.htm", getContext());
                        startActivity((new Intent(Intent.ACTION_VIEW, Uri.parse(url4))));
                        break;
                }
            }
        });

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
    }
}

/*
 * Lists five resident services and routes each tap. The first four open an in-app web fragment
 * created from an AppConfig service code, and the last opens a localized status page in an outside
 * browser. Each of the four in-app taps sets FLAG_SECURE on the activity window before the screen
 * is shown, then pings a matching AppConfig address. Rows are bound by the plain ServiceAdapter,
 * so the language and font-size layout choices made by the sibling menus do not apply here.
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

import app.ui.ServiceAdapter;
import app.util.AppSettings;
import app.util.UrlPinger;
import hk.gov.valneren.entity.Service;

public class ResidentServicesFragment extends BaseServiceListFragment {
    @Override
    protected void loadData() {
        super.loadData();

        // The base class supplies the list, and clearing before adding keeps exactly five rows
        // when onCreateView runs again after Back.
        if(services != null) {
            services.clear();

            // Book TD Appointment
            Service item = new Service();
            // Add order defines click positions 0 to 4, so the switch must change along with it.
            item.setIconId(R.drawable.ic_services_04);
            item.setTitle(this.getActivity().getString(R.string.service_book_td_appointment));
            services.add(item);

            // TD Payment
            item = new Service();
            item.setIconId(R.drawable.ic_services_03);
            item.setTitle(this.getActivity().getString(R.string.service_transaction));
            services.add(item);

            // Apply for Document Under Section 5C
            item = new Service();
            item.setIconId(R.drawable.ic_services_fill);
            item.setTitle(this.getString(R.string.service_apply_document_5c_title));
            services.add(item);

            // eTicketing
            item = new Service();
            item.setIconId(R.drawable.ic_services_e_ticketing);
            item.setTitle(this.getString(R.string.service_td_eticketing));
            services.add(item);

            // Enquire Application Status
            item = new Service();
            item.setIconId(R.drawable.ic_services_apps);
            item.setTitle(this.getActivity().getString(R.string.service_resident_apply_status));
            services.add(item);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        loadData();
        view = inflater.inflate(R.layout.fragment_services_list, container, false);
        listView = (ListView) view.findViewById(R.id.lst_menu);

        // The adapter is used without a custom getView, so row appearance is whatever
        // ServiceAdapter provides.
        adapter = new ServiceAdapter(services, this.getActivity());
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(true);
        // The blank footer row takes position 5, which reaches only the default case.
        final ViewStub vs = new ViewStub(this.getContext());
        listView.addFooterView(vs);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                switch (position) {
                    case 0:
                        PlainWebFragment plainWebFragment;
                        plainWebFragment = PlainWebFragment.newInstance(app.navigation.AppConfig.serviceCode670);
                        // FLAG_SECURE keeps the window out of screenshots and off non-secure
                        // displays. It is set on the whole activity window, and nothing in this
                        // file clears it. Setting it before the commit means the new page is never
                        // shown without it.
                        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, plainWebFragment).addToBackStack(PlainWebFragment.class.toString()).commit();
                        // The ping follows the commit, but commit only schedules the transaction,
                        // so the ping may run before the new screen appears.
                        UrlPinger.pingUrl(app.navigation.AppConfig.psPassportAppUrl);
                        break;
                    case 1:
                        WebPageFragment webPageFragment;
                        // Same steps as position 0, but with its own fragment class, service code
                        // and ping address.
                        webPageFragment = WebPageFragment.newInstance(app.navigation.AppConfig.serviceCode673);
                        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, webPageFragment).addToBackStack(WebPageFragment.class.toString()).commit();
                        UrlPinger.pingUrl(app.navigation.AppConfig.psBookTdUrl);
                        break;
                    case 2:
                        FormWebFragment formWebFragment;
                        formWebFragment = FormWebFragment.newInstance(app.navigation.AppConfig.serviceCode688);
                        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, formWebFragment).addToBackStack(FormWebFragment.class.toString()).commit();
                        UrlPinger.pingUrl(app.navigation.AppConfig.bnHksarTdFormFillUrl);
                        break;
                    case 3:
                        // Reuses PlainWebFragment with a different service code, so positions 0
                        // and 3 push back-stack entries with the same name.
                        PlainWebFragment tf = PlainWebFragment.newInstance(app.navigation.AppConfig.serviceCodeETicketing);
                        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, tf).addToBackStack(PlainWebFragment.class.toString()).commit();
                        UrlPinger.pingUrl(app.navigation.AppConfig.bnHksarTdETicketingUrl);
                        break;
                    case 4:
                        // The only entry that goes to the browser, and the only one that neither
                        // sets FLAG_SECURE nor pings.
                        String eChannelUrl = AppSettings.localizeUrlTc("https://www.gov.hk/@LANG@/residents/immigration/traveldoc/appstatusenq.htm", getContext());
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(eChannelUrl)));
                        break;
                    default:
                        break;
                }
            }
        });

        return view;
    }
}

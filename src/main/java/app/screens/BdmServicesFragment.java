/*
 * Shows a two-row list of online services and opens the matching web page through an ACTION_VIEW
 * intent when a row is tapped. onCreateView first calls loadData to refill the inherited services
 * list, then builds an anonymous ServiceAdapter over that same list, so row positions line up with
 * the click switch. Each row's layout depends on the saved language and font size read through
 * AppSettings. The tap handler passes the row's URL template through an AppSettings localize call
 * before launching the intent.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import hk.gov.valneren.mobileapps.R;

import app.navigation.AppConfig;
import app.navigation.ScreenInfo;
import app.ui.ServiceAdapter;
import app.util.AppSettings;

import hk.gov.valneren.entity.Service;

public class BdmServicesFragment extends BaseServiceListFragment {

    private LayoutInflater inflater;

    public int selectedIndex = 0;

    private static String deathRegUrl = "https://www.valneren.gov.hk/@LANG@/edeathreginterim.html";
    private static String birthApplyUrl = "https://www.gov.hk/@LANG@/residents/immigration/bdmreg/applybdm.htm";

    @Override
    protected void loadData() {
        super.loadData();

        // Clearing before adding keeps the list at exactly two rows when the view is recreated,
        // for example on return from the back stack. The order of the adds fixes positions 0 and
        // 1, which the click switch relies on.
        if (services != null) {
            services.clear();
            Service service;

            service = new Service();
            service.setIconId(R.mipmap.online_application_2);
            service.setTitle(getActivity().getString(R.string.death_e_death_reg));
            services.add(service);

            service = new Service();
            service.setIconId(R.mipmap.online_application_2);
            service.setTitle(getActivity().getString(R.string.death_search_death_record));
            services.add(service);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // loadData must run before the adapter is built so that the adapter starts with the filled
        // list.
        loadData();
        appSettings = new ScreenInfo(getActivity());
        // Kept in a field because getView inflates rows later, after this method returns. The
        // qualified BdmServicesFragment.this.inflater reaches this field from inside the adapter.
        this.inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.fragment_service_list, container, false);
        listView = (ListView) view.findViewById(R.id.service_list_view);
        adapter = new ServiceAdapter(services, getActivity()) {

            @Override
            public View getView(final int position, View convertView, final ViewGroup parent) {

                ViewHolder holder = null;
                // The layout is chosen only when a row view is first inflated. A recycled view
                // keeps that layout and its tagged holder, while the title, icon and text style
                // below are reapplied on every call.
                if (convertView != null) {
                    holder = (ViewHolder) convertView.getTag();
                } else {
                    holder = new ViewHolder();
                    final String fs, language;
                    language = AppSettings.loadSettings(getActivity()).getLanguage();
                    fs = AppSettings.loadSettings(getActivity()).getFontSize();
                    // English picks a large or a regular layout by font size; every other language
                    // shares one layout whatever the size.
                    if (language.equals(AppConfig.englishLabel)) {
                        if (fs.equals(AppConfig.sizeLarge)) {
                            convertView = BdmServicesFragment.this.inflater.inflate(R.layout.service_item_eng_large, null);
                        } else {
                            convertView = BdmServicesFragment.this.inflater.inflate(R.layout.service_item_eng, null);
                        }
                    } else {
                        convertView = BdmServicesFragment.this.inflater.inflate(R.layout.service_item_chi, null);
                    }

                    holder.titleView = (TextView) convertView.findViewById(R.id.title);
                    holder.iconView = (ImageView) convertView.findViewById(R.id.iconId);
                    convertView.setTag(holder);
                }

                Service service = services.get(position);
                holder.titleView.setText(service.getTitle());
                holder.iconView.setImageResource(service.getIconId());
                String fs = AppSettings.loadSettings(getActivity()).getFontSize();
                // A font size matching none of the three values sets no style and leaves the row's
                // current appearance.
                if (fs.equals(AppConfig.sizeLarge)) {
                    holder.titleView.setTextAppearance(getActivity(), R.style.BigFontSizeForSecondLevelTitle);
                } else if (fs.equals(AppConfig.sizeMedium)) {
                    holder.titleView.setTextAppearance(getActivity(), R.style.MiddleFontSizeForSecondLevelTitle);
                } else if (fs.equals(AppConfig.sizeSmall)) {
                    holder.titleView.setTextAppearance(getActivity(), R.style.SmallFontSizeForSecondLevelTitle);
                }

                return convertView;
            }
        };

        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(true);
        // The footer takes list position 2, which has no case in the switch, so tapping it does
        // nothing.
        listView.addFooterView(new ViewStub(getContext()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the tapped row's position, so 0 and 1 follow the order in which loadData
                // adds the services.
                switch (i) {
                    case 0:
                        String url0 = AppSettings.localizeUrlHk(deathRegUrl, getContext());
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url0)));
                        break;
                    case 1:
                        String url1 = AppSettings.localizeUrlTc(birthApplyUrl, getContext());
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url1)));
                        break;
                }
            }
        });

        return view;
    }

    class ViewHolder {
        TextView titleView;
        ImageView iconView;
    }
}

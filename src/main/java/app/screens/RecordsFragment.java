/*
 * Lists five records-related services and opens the matching gov.hk page through an ACTION_VIEW
 * intent when a row is tapped. onCreateView refills the inherited services list through loadData
 * and binds it with an inline ServiceAdapter whose getView picks a row layout from the saved
 * language and font size. It also attaches a click listener that maps positions 0 to 4 to the five
 * URL templates, in the same order in which loadData adds the rows.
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

public class RecordsFragment extends BaseServiceListFragment {

    private static String strUrl = "https://www.gov.hk/@LANG@/residents/immigration/records/str.htm";
    private static String dataAccessUrl = "https://www.gov.hk/@LANG@/residents/immigration/records/dataaccessrequest.htm";
    private static String onlineAccessUrl = "https://www.gov.hk/@LANG@/residents/immigration/records/onlineaccessinfo.htm";
    private static String sfim433Url = "https://www.gov.hk/@LANG@/residents/immigration/records/sfim433.htm";
    private static String sfim1104Url = "https://www.gov.hk/@LANG@/residents/immigration/records/sfim1104.htm";

    public int selected = 0;
    /**
     * Assigned in onCreateView and used by getView only when a new row has to be inflated.
     */
    private LayoutInflater inflater;


    /**
     * Each entry's position in the list is its case number in the click switch, so inserting or
     * reordering rows means changing both places. All rows use the ic_container icon.
     */
    @Override
    protected void loadData() {
        super.loadData();

        Service service;

        if (services != null) {
            // Without the clear, every recreation of the view would append five more rows to the
            // same list.
            services.clear();

            service = new Service();
            service.setIconId(R.drawable.ic_container);
            service.setTitle(getActivity().getString(R.string.records_str));
            services.add(service);

            service = new Service();
            service.setIconId(R.drawable.ic_container);
            service.setTitle(getActivity().getString(R.string.records_data_access_request));
            services.add(service);

            service = new Service();
            service.setIconId(R.drawable.ic_container);
            service.setTitle(getActivity().getString(R.string.records_online_access_request));
            services.add(service);

            service = new Service();
            service.setIconId(R.drawable.ic_container);
            service.setTitle(getActivity().getString(R.string.records_sfim433));
            services.add(service);

            service = new Service();
            service.setIconId(R.drawable.ic_container);
            service.setTitle(getActivity().getString(R.string.records_sfim1104));
            services.add(service);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;

        loadData();
        appSettings = new ScreenInfo(getActivity());
        // The row views use this inflater taken from getActivity(), not the inflater passed in, which only
        // inflates the root layout.
        this.inflater = LayoutInflater.from(getActivity());

        rootView = inflater.inflate(R.layout.fragment_behalf, container, false);

        listView = (ListView) rootView.findViewById(R.id.serviceList);
        // The adapter is an anonymous ServiceAdapter subclass so that its getView can read this
        // fragment's inflater and services list.
        adapter = new ServiceAdapter(services, getActivity()) {

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {

                RecordsViewHolder hodler;

                // Reuses the holder stored on a recycled row instead of looking up its child views
                // again.
                if (convertView != null) {
                    hodler = (RecordsViewHolder) convertView.getTag();
                } else {
                    hodler = new RecordsViewHolder();

                    // The layout is chosen only at inflation. English with large font uses
                    // new_list_item_layout_en_large, English with another size uses
                    // new_list_item_layout_en, and any other language uses new_list_item_layout.
                    // Recycled rows keep their first layout even if the settings change later.
                    String selectedLanguage = AppSettings.loadSettings(getActivity()).getLanguage();
                    String selectedFontSize = AppSettings.loadSettings(getActivity()).getFontSize();

                    if(selectedLanguage.equals(AppConfig.englishLabel)) {
                        if(selectedFontSize.equals(AppConfig.sizeLarge)) {
                            convertView = RecordsFragment.this.inflater.inflate(R.layout.new_list_item_layout_en_large, null);
                        }
                        else {
                            convertView = RecordsFragment.this.inflater.inflate(R.layout.new_list_item_layout_en, null);
                        }

                    }
                    else {
                        convertView = RecordsFragment.this.inflater.inflate(R.layout.new_list_item_layout, null);
                    }

                    hodler.title = (TextView) convertView.findViewById(R.id.title);
                    hodler.icon = (ImageView) convertView.findViewById(R.id.icon);
                    convertView.setTag(hodler);
                }
                // position counts data rows only, because ListView serves the footer row itself
                // and never asks this adapter for it.
                Service service = services.get(position);

                hodler.title.setText(service.getTitle());
                hodler.icon.setImageResource(service.getIconId());

                // Unlike the layout, the title's text appearance is set on every bind. For
                // example, a row bound with the large setting gets
                // ListItemTitleTextAppearanceLarge, while a size value that matches no branch
                // leaves the previous appearance in place.
                String selectedFontSize = AppSettings.loadSettings(getActivity()).getFontSize();

                if(selectedFontSize.equals(AppConfig.sizeLarge)) {
                    hodler.title.setTextAppearance(getActivity(), R.style.ListItemTitleTextAppearanceLarge);
                }
                else if(selectedFontSize.equals(AppConfig.sizeMedium)) {
                    hodler.title.setTextAppearance(getActivity(), R.style.ListItemTitleTextAppearanceMedium);
                }
                else if(selectedFontSize.equals(AppConfig.sizeSmall)) {
                    hodler.title.setTextAppearance(getActivity(), R.style.ListItemTitleTextAppearance);
                }

                return convertView;
            }
        };

        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(true);
        // The empty ViewStub footer takes position 5, after the five data rows, so tapping it does
        // nothing.
        listView.addFooterView(new ViewStub(getContext()));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String url;

                Intent intent;
                // Each case localizes one template and launches it; any other position simply
                // falls out of the switch.
                switch (position) {
                    case 0:
                        url = AppSettings.localizeUrlTc(strUrl, getContext());
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        break;
                    case 1:
                        url = AppSettings.localizeUrlTc(dataAccessUrl, getContext());
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        break;
                    case 2:
                        url = AppSettings.localizeUrlTc(onlineAccessUrl, getContext());
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        break;
                    case 3:
                        url = AppSettings.localizeUrlTc(sfim433Url, getContext());
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        break;
                    case 4:
                        url = AppSettings.localizeUrlTc(sfim1104Url, getContext());
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        break;
                }
            }
        });

        return rootView;
    }

    /**
     * Holds one row's title and icon views and is attached to the row as its tag in getView.
     */
    class RecordsViewHolder{
        TextView title;
        ImageView icon;
    }
}

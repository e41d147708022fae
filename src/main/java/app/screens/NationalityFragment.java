/*
 * Lists four nationality-related services and opens the matching localized web page in an external
 * viewer when one is tapped. loadData fills the inherited services list with titles read through
 * the activity. onCreateView builds an adapter subclass that picks a row layout from the saved
 * language and font size and styles each title by size. The click handler maps positions 0 to 3
 * onto the four static URL templates, so the list order must match them.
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

import hk.gov.valneren.entity.Service;

import app.navigation.AppConfig;
import app.navigation.ScreenInfo;
import app.ui.ServiceAdapter;
import app.util.AppSettings;

public class NationalityFragment extends BaseServiceListFragment {

    /**
     * Taken from the activity in onCreateView and used by getView to inflate new rows.
     */
    private LayoutInflater inflater;
    public int position = 0;
    private static String urlNt = "https://www.gov.hk/@LANG@/residents/immigration/chinese/nat_nt.htm";
    private static String urlNf = "https://www.gov.hk/@LANG@/residents/immigration/chinese/nat_nf.htm";
    private static String urlNu = "https://www.gov.hk/@LANG@/residents/immigration/chinese/nat_nu.htm";
    private static String urlNr = "https://www.gov.hk/@LANG@/residents/immigration/chinese/nat_nr.htm";

    @Override
    protected void loadData() {
        super.loadData();
        if (services != null) {
            // Cleared before refilling. Titles come from getActivity().getString, so this needs
            // the fragment to be attached to an activity.
            services.clear();
            Service srv1 = new Service();
            srv1.setIconId(R.mipmap.online_application_2);
            srv1.setTitle(getActivity().getString(R.string.nat_naturalisation));
            services.add(srv1);
            Service srv2 = new Service();
            srv2.setIconId(R.mipmap.online_application_2);
            srv2.setTitle(getActivity().getString(R.string.nat_change));
            services.add(srv2);
            Service srv3 = new Service();
            srv3.setIconId(R.mipmap.online_application_2);
            srv3.setTitle(getActivity().getString(R.string.nat_renunciation));
            services.add(srv3);
            Service srv4 = new Service();
            srv4.setIconId(R.mipmap.online_application_2);
            srv4.setTitle(getActivity().getString(R.string.nat_restoration));
            services.add(srv4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        loadData();
        // Sets the inherited appSettings field to a new ScreenInfo for the current activity.
        appSettings = new ScreenInfo(getActivity());
        this.inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.fragment_service_list, container, false);
        listView = (ListView) view.findViewById(R.id.service_list_view);
        adapter = new ServiceAdapter(services, getActivity()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                NationalityViewHolder holder;
                // A recycled row reuses its tagged holder and keeps the layout chosen when it was
                // first inflated.
                if (convertView != null) {
                    holder = (NationalityViewHolder) convertView.getTag();
                } else {
                    holder = new NationalityViewHolder();
                    String language = AppSettings.loadSettings(getActivity()).getLanguage();
                    String fontSize = AppSettings.loadSettings(getActivity()).getFontSize();
                    // English picks the large or the normal English layout by font size. Every
                    // other language uses the Chinese layout.
                    if (language.equals(AppConfig.englishLabel)) {

                        if (fontSize.equals(AppConfig.sizeLarge)) {
                            convertView = NationalityFragment.this.inflater.inflate(R.layout.service_item_eng_large, null);
                        } else {
                            convertView = NationalityFragment.this.inflater.inflate(R.layout.service_item_eng, null);

                        }
                    } else {
                        convertView = NationalityFragment.this.inflater.inflate(R.layout.service_item_chi, null);
                    }

                    holder.titleView = (TextView) convertView.findViewById(R.id.title);
                    holder.iconView = (ImageView) convertView.findViewById(R.id.iconId);
                    convertView.setTag(holder);
                }

                Service service = services.get(position);
                holder.titleView.setText(service.getTitle());
                holder.iconView.setImageResource(service.getIconId());
                // Read on each bind, so a size change shows on rows bound after it. Large, medium
                // and small each map to their own second-level style; any other value keeps the
                // layout's default appearance.
                String fontSize = AppSettings.loadSettings(getActivity()).getFontSize();

                // set font size according to settings
                if (fontSize.equals(AppConfig.sizeLarge)) {
                    holder.titleView.setTextAppearance(getActivity(), R.style.BigFontSizeForSecondLevelTitle);
                } else if (fontSize.equals(AppConfig.sizeMedium)) {
                    holder.titleView.setTextAppearance(getActivity(), R.style.MiddleFontSizeForSecondLevelTitle);
                } else if (fontSize.equals(AppConfig.sizeSmall)) {
                    holder.titleView.setTextAppearance(getActivity(), R.style.SmallFontSizeForSecondLevelTitle);
                }
                return convertView;
            }

        };
        listView.setAdapter(adapter);
        // Unlike the document list, this list shows its vertical scroll bar.
        listView.setVerticalScrollBarEnabled(true);
        // The empty ViewStub footer adds a fifth position. Tapping it gives position 4, which no
        // case handles, so nothing opens.
        listView.addFooterView(new ViewStub(getContext()));
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position selects the URL template, which is then localized and opened
                // with ACTION_VIEW.
                switch (position) {
                    case 0: {
                        String url = AppSettings.localizeUrlTc(urlNt, getContext());
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        break;
                    }
                    case 1: {
                        String url = AppSettings.localizeUrlTc(urlNf, getContext());
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        break;
                    }
                    case 2: {
                        String url = AppSettings.localizeUrlTc(urlNu, getContext());
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        break;
                    }
                    case 3: {
                        String url = AppSettings.localizeUrlTc(urlNr, getContext());
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        break;
                    }
                }
            }
        });
        return view;
    }

    class NationalityViewHolder {
        ImageView iconView;
        TextView titleView;
    }
}

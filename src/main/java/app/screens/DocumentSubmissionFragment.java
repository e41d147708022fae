/*
 * Lists four document-submission services and opens the matching localized web page in an external
 * viewer when one is tapped. loadData fills the inherited services list, and onCreateView then
 * builds an adapter subclass whose rows take their layout from the saved language and font size.
 * The click handler maps each row position to a fixed URL, so the order in loadData must match the
 * switch cases. The first row gets a distinct text style.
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
import app.util.UrlPinger;

public class DocumentSubmissionFragment extends BaseServiceListFragment {

    /**
     * Taken from the activity in onCreateView and used by the adapter's getView to inflate new
     * rows.
     */
    private LayoutInflater inflater;

    @Override
    protected void loadData() {
        super.loadData();
        if (services != null) {
            // Cleared before refilling. All four entries share one icon, and their order gives
            // positions 0 to 3 in the click switch.
            services.clear();
            Service srv1 = new Service();
            srv1.setIconId(R.mipmap.submit_doc_icon);
            srv1.setTitle(getString(R.string.extension_migration));
            services.add(srv1);
            Service srv2 = new Service();
            srv2.setIconId(R.mipmap.submit_doc_icon);
            srv2.setTitle(getString(R.string.submit_doc_fdh));
            services.add(srv2);
            Service srv3 = new Service();
            srv3.setIconId(R.mipmap.submit_doc_icon);
            srv3.setTitle(getString(R.string.submit_doc_id_card));
            services.add(srv3);
            Service srv4 = new Service();
            srv4.setIconId(R.mipmap.submit_doc_icon);
            srv4.setTitle(getString(R.string.birth_registration_submission));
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
                ServiceViewHolder holder;

                // A recycled row reuses the holder stored in its tag. The layout is chosen only
                // when a row is first inflated, so a reused row keeps the layout it was created
                // with.
                if (convertView != null) {
                    holder = (ServiceViewHolder) convertView.getTag();
                } else {
                    holder = new ServiceViewHolder();
                    String language = AppSettings.loadSettings(getActivity()).getLanguage();
                    String fontSize = AppSettings.loadSettings(getActivity()).getFontSize();
                    // English picks the large or the normal English layout by font size. Any other
                    // language uses the Chinese layout whatever the font size.
                    if (language.equals(AppConfig.englishLabel)) {

                        if (fontSize.equals(AppConfig.sizeLarge)) {
                            convertView = DocumentSubmissionFragment.this.inflater.inflate(R.layout.service_item_eng_large, null);
                        } else {
                            convertView = DocumentSubmissionFragment.this.inflater.inflate(R.layout.service_item_eng, null);

                        }
                    } else {
                        convertView = DocumentSubmissionFragment.this.inflater.inflate(R.layout.service_item_chi, null);
                    }

                    holder.titleView = (TextView) convertView.findViewById(R.id.title);
                    holder.iconView = (ImageView) convertView.findViewById(R.id.iconId);
                    convertView.setTag(holder);
                }

                Service service = services.get(position);
                holder.titleView.setText(service.getTitle());
                holder.iconView.setImageResource(service.getIconId());
                // Settings are read again on each bind. Large gives the big style and small gives
                // the small style; any other size keeps the layout's own text appearance.
                String fontSize = AppSettings.loadSettings(getActivity()).getFontSize();

                // set font size according to settings
                if (fontSize.equals(AppConfig.sizeLarge)) {
                    holder.titleView.setTextAppearance(getActivity(), R.style.BigFontSizeForSecondLevelTitle);

                } else if (fontSize.equals(AppConfig.sizeSmall)) {
                    holder.titleView.setTextAppearance(getActivity(), R.style.SmallFontSizeForSecondLevelTitle);

                }

                String language = AppSettings.loadSettings(getActivity()).getLanguage();
                // highlight the first entry
                if (position == 0) {
                    holder.titleView.setTextAppearance(getActivity(), R.style.SmallFontSizeForFirstLevelTitle);
                }

                return convertView;
            }


        };
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        // The empty ViewStub footer adds one extra position. Tapping it gives position 4, which
        // matches no case, so nothing opens.
        listView.addFooterView(new ViewStub(getContext()));
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Each position maps to one URL template with an @LANG@ marker, localized through
                // localizeUrlTc before it is opened.
                switch (position) {
                    case 0: {
                        // Only the first entry also calls UrlPinger.pingUrl on a separate
                        // configured URL before the page opens.
                        UrlPinger.pingUrl(AppConfig.asDsDocSubmitUrl);
                        String url = AppSettings.localizeUrlTc("https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/applyextensionstay/submitsupplementdoc.htm", getContext());
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        break;
                    }
                    case 1: {
                        String url = AppSettings.localizeUrlTc("https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/fdhsubmitsupplementdoc.htm", getContext());
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        break;
                    }
                    case 2: {
                        String url = AppSettings.localizeUrlTc("https://www.gov.hk/@LANG@/residents/immigration/idcard/submitsupplementdoc.htm", getContext());
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        break;
                    }
                    case 3: {
                        String url = AppSettings.localizeUrlTc("https://www.gov.hk/@LANG@/residents/immigration/bdmreg/birth/birthreg/onlinesubmissionbirthreg.htm", getContext());
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        break;
                    }
                }

            }
        });
        return view;
    }

    class ServiceViewHolder {
        ImageView iconView;
        TextView titleView;
    }
}

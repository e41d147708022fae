/*
 * Lists four document-submission services and opens each one's web page through an ACTION_VIEW
 * intent when it is tapped. onCreateView refills the inherited services list via loadData and
 * wraps that list in an anonymous ServiceAdapter whose rows depend on the saved language and font
 * size. It then wires a click switch whose cases follow the order in which the rows are added. The
 * first row also calls UrlPinger.pingUrl with a configured address before its page is opened.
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
import android.widget.TextView;

import hk.gov.valneren.mobileapps.R;

import app.navigation.AppConfig;
import app.ui.ServiceAdapter;
import app.util.AppSettings;
import app.util.UrlPinger;

import hk.gov.valneren.entity.Service;

public class ImmigrationServicesFragment extends BaseServiceListFragment {

    private LayoutInflater inflater;

    private static String extensionStayUrl = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/applyextensionstay/submitsupplementdoc.htm";
    private static String idCardUrl = "https://www.gov.hk/@LANG@/residents/immigration/idcard/submitsupplementdoc.htm";
    private static String birthRegUrl = "https://www.gov.hk/@LANG@/residents/immigration/bdmreg/birth/birthreg/onlinesubmissionbirthreg.htm";
    private static String marriageRegUrl = "https://www.gov.hk/@LANG@/residents/immigration/bdmreg/marriage/onlinemarriagereq.htm";

    @Override
    protected void loadData() {
        super.loadData();

        // The list is cleared first so a recreated view still shows four rows rather than an
        // appended copy. The order of the adds sets the positions that the click switch uses.
        if (services != null) {
            services.clear();
            Service service;

            service = new Service();
            service.setIconId(R.mipmap.submissions_of_documents_2);
            // getString needs the fragment to be attached to a context, which holds here because
            // loadData is called from onCreateView.
            service.setTitle(getString(R.string.extension_migration));
            services.add(service);

            service = new Service();
            service.setIconId(R.mipmap.submissions_of_documents_2);
            service.setTitle(getString(R.string.submit_doc_id_card));
            services.add(service);

            service = new Service();
            service.setIconId(R.mipmap.submissions_of_documents_2);
            service.setTitle(getString(R.string.birth_registration_submission));
            services.add(service);

            service = new Service();
            service.setIconId(R.mipmap.submissions_of_documents_2);
            service.setTitle(getString(R.string.marriage_reg));
            services.add(service);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        loadData();
        // Stored for getView, which inflates rows after this method returns. The qualified
        // ImmigrationServicesFragment.this.inflater reaches this field from inside the adapter.
        this.inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(R.layout.fragment_service_list, container, false);
        listView = view.findViewById(R.id.service_list_view);
        adapter = new ServiceAdapter(services, getActivity()) {

            @Override
            public View getView(final int position, View convertView, final ViewGroup parent) {

                ViewHolder holder = null;
                // A recycled view keeps the layout picked when it was first inflated; only the
                // title, icon and text style are refreshed below.
                if (convertView != null) {
                    holder = (ViewHolder) convertView.getTag();
                } else {
                    holder = new ViewHolder();
                    final String fs, language;
                    language = AppSettings.loadSettings(getActivity()).getLanguage();
                    fs = AppSettings.loadSettings(getActivity()).getFontSize();
                    // English picks a large or a regular English layout by font size; every other
                    // language uses the single Chinese layout.
                    if (language.equals(AppConfig.englishLabel)) {
                        if (fs.equals(AppConfig.sizeLarge)) {
                            convertView = ImmigrationServicesFragment.this.inflater.inflate(R.layout.service_item_eng_large, null);
                        } else {
                            convertView = ImmigrationServicesFragment.this.inflater.inflate(R.layout.service_item_eng, null);
                        }
                    } else {
                        convertView = ImmigrationServicesFragment.this.inflater.inflate(R.layout.service_item_chi, null);
                    }
                    holder.titleView = (TextView) convertView.findViewById(R.id.title);
                    holder.iconView = (ImageView) convertView.findViewById(R.id.iconId);
                    convertView.setTag(holder);
                }

                Service service = services.get(position);
                holder.titleView.setText(service.getTitle());
                holder.iconView.setImageResource(service.getIconId());
                String fs = AppSettings.loadSettings(getActivity()).getFontSize();
                // Only the large and small sizes apply a style here; medium or any other value
                // keeps the appearance the row already has.
                if (fs.equals(AppConfig.sizeLarge)) {
                    holder.titleView.setTextAppearance(getActivity(), R.style.BigFontSizeForSecondLevelTitle);
                } else if (fs.equals(AppConfig.sizeSmall)) {
                    holder.titleView.setTextAppearance(getActivity(), R.style.SmallFontSizeForSecondLevelTitle);
                }
                // The language is read here but the result is not used.
                AppSettings.loadSettings(getActivity()).getLanguage();

                return convertView;
            }
        };

        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        // The footer sits at position 4, past the last case, so tapping it starts nothing.
        listView.addFooterView(new ViewStub(getContext()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the row's position in the adapter: 0 to 3, in the order loadData adds the
                // services.
                switch (i) {
                    case 0:
                        // The ping runs only for this row and before the page opens. Its address
                        // comes from AppConfig, not from extensionStayUrl.
                        UrlPinger.pingUrl(AppConfig.asDsDocSubmitUrl);
                        String url0 = AppSettings.localizeUrlTc(extensionStayUrl, getContext());
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url0)));
                        break;
                    case 1:
                        String url1 = AppSettings.localizeUrlTc(idCardUrl, getContext());
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url1)));
                        break;
                    case 2:
                        String url2 = AppSettings.localizeUrlTc(birthRegUrl, getContext());
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url2)));
                        break;
                    case 3:
                        String url3 = AppSettings.localizeUrlTc(marriageRegUrl, getContext());
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url3)));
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

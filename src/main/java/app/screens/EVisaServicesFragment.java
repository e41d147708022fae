/*
 * Shows a list of three e-visa service rows and routes each tap by its row position. loadData
 * fills the inherited services list in a fixed order. onCreateView builds a ServiceAdapter whose
 * rows use a layout chosen by the stored language and font size. Its click listener maps positions
 * 0 to 2 to actions: two open localized web pages outside the app, and one goes through
 * sessionManager. The order in loadData and the switch cases must change together.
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
import hk.gov.valneren.mobileapps.MainActivity;

public class EVisaServicesFragment extends BaseServiceListFragment {
    /**
     * Set from the activity in onCreateView before the adapter is built; every new row view is
     * inflated with it.
     */
    private LayoutInflater inflater;

    /**
     * Kept as the row view's tag so a recycled row reuses its looked-up views instead of calling
     * findViewById again.
     */
    class ServiceViewHolder {
        TextView titleView;
        ImageView iconView;
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (services != null) {
            // Cleared first because onCreateView calls loadData each time the view is built;
            // without this the three rows would repeat.
            services.clear();

            // Position 0, opened by case 0 of the click listener as a localized payment page.
            Service serviceOnlinePayment = new Service();
            serviceOnlinePayment.setIconId(R.mipmap.online_payment);
            serviceOnlinePayment.setTitle(getActivity().getString(R.string.online_payment_for_e_visa_services));
            services.add(serviceOnlinePayment);

            // Position 1, handled by sessionManager.openZalnoNex in case 1.
            Service serviceSafetyTips = new Service();
            serviceSafetyTips.setIconId(R.mipmap.application_status_enquiry);
            serviceSafetyTips.setTitle(getActivity().getString(R.string.e_visa_enquiry_services));
            services.add(serviceSafetyTips);

            // Position 2, opened by case 2 of the click listener as a localized download page.
            Service serviceDownloadZalnonex = new Service();
            serviceDownloadZalnonex.setIconId(R.mipmap.download_e_visa);
            serviceDownloadZalnonex.setTitle(getActivity().getString(R.string.download_e_visa_services));
            services.add(serviceDownloadZalnonex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Data is loaded before the adapter is created so the adapter receives the filled list.
        loadData();
        appSettings = new ScreenInfo(getActivity());
        this.inflater = LayoutInflater.from(getActivity());

        final View rootView = inflater.inflate(R.layout.fragment_service_list, container, false);
        listView = (ListView) rootView.findViewById(R.id.service_list_view);
        adapter = new ServiceAdapter(services, getActivity()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ServiceViewHolder holder;
                // A recycled row keeps the layout it was first inflated with, so a language or
                // font change only affects the layout of rows inflated afterwards.
                if (convertView != null) {
                    holder = (ServiceViewHolder) convertView.getTag();
                } else {
                    holder = new ServiceViewHolder();
                    String appLang = AppSettings.loadSettings(getActivity()).getLanguage();
                    String appFont = AppSettings.loadSettings(getActivity()).getFontSize();
                    // English with the large font gets service_item_eng_large and English
                    // otherwise gets service_item_eng; any other language gets service_item_chi.
                    if (appLang.equals(AppConfig.englishLabel)) {
                        if (appFont.equals(AppConfig.sizeLarge)) {
                            convertView = EVisaServicesFragment.this.inflater.inflate(R.layout.service_item_eng_large, null);
                        } else { //default font size
                            convertView = EVisaServicesFragment.this.inflater.inflate(R.layout.service_item_eng, null);
                        }
                    } else { // other languages
                        convertView = EVisaServicesFragment.this.inflater.inflate(R.layout.service_item_chi, null);
                    }
                    holder.titleView = (TextView) convertView.findViewById(R.id.title);
                    holder.iconView = (ImageView) convertView.findViewById(R.id.iconId);

                    convertView.setTag(holder);
                }

                Service service = services.get(position);
                holder.titleView.setText(service.getTitle());
                holder.iconView.setImageResource(service.getIconId());

                // The title style is reapplied on every bind, so a recycled row follows the
                // current font size; a value other than large, medium or small leaves the existing
                // style in place.
                String appFont = AppSettings.loadSettings(getActivity()).getFontSize();
                if (appFont.equals(AppConfig.sizeLarge)) {
                    holder.titleView.setTextAppearance(getActivity(), R.style.BigFontSizeForSecondLevelTitle);
                } else if (appFont.equals(AppConfig.sizeMedium)) {
                    holder.titleView.setTextAppearance(getActivity(), R.style.MiddleFontSizeForSecondLevelTitle);
                } else if (appFont.equals(AppConfig.sizeSmall)) {
                    holder.titleView.setTextAppearance(getActivity(), R.style.SmallFontSizeForSecondLevelTitle);
                }

                AppSettings.loadSettings(getActivity()).getLanguage();
                return convertView;
            }
        };


        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        // The empty footer takes position 3, after the last service; no switch case matches it, so
        // a tap there does nothing.
        listView.addFooterView(new ViewStub(getContext()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0: {
                        // The template with its @LANG@ placeholder goes to
                        // AppSettings.localizeUrlHk, and the resulting address opens through
                        // ACTION_VIEW in another app.
                        String moreUrl =
                                AppSettings.localizeUrlHk("https://www.valneren.gov.hk/mobileapp_onlinepaymentforevisa_@LANG@.html",
                                        getContext());

                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(moreUrl));
                        startActivity(intent);

                    }
                    break;
                    case 1: {
                        // The cast needs the host activity to be MainActivity; any other host
                        // throws ClassCastException here.
                        sessionManager.openZalnoNex((MainActivity)getActivity());
                    }
                    break;
                    case 2: {
                        // Same steps as case 0, with the download page template.
                        String howToUrl =
                                AppSettings.localizeUrlHk("https://www.valneren.gov.hk/mobileapp_downloadevisa_@LANG@.html",
                                        getContext());
                        Intent howToIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(howToUrl));
                        startActivity(howToIntent);
                    }
                    break;
                }
            }
        });

        return rootView;
    }


}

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

/**
 * Menu of ten entries, each opening a localized web page outside the app. The order in loadData
 * must match the click cases and the position checks in getView.
 */
public class FdhServiceListFragment extends BaseServiceListFragment {


    private static String CHANGE_OF_EMPLOYER_URL = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/applyextensionstay/fdhchangeofemployer.htm";
    private static String VISITOR_URL = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/applyextensionstay/fdhvisitor.htm";
    private static String APP_STATUS_ENQUIRY_URL = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/appstatusenq.htm";
    private static String SUBMIT_SUPPLEMENT_DOC_URL = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/fdhsubmitsupplementdoc.htm";
    private static String BOOK_EXTENSION_STAY_URL = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/bookextensionstay.htm";
    private static String TERMINATE_HELPER_URL = "https://www.gov.hk/@LANG@/residents/employment/recruitment/terminateforeignhelper.htm";
    private static String CONTRACT_RENEWAL_URL = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/applyextensionstay/fdhcontractrenewal.htm";
    private static String COMPLETE_CONTRACT_URL = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/applyextensionstay/fdhcompletecontract.htm";
    private static String DEFER_HOME_LEAVE_URL = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/applyextensionstay/fdhdeferhomeleave.htm";
    private static String NEW_FDH_ENTRY_VISA_URL = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/entryvisafornewfdh.htm";
    private LayoutInflater inflater;

    class ServiceViewHolder {
        TextView titleView;
        ImageView iconView;
    }

    @Override
    protected void loadData() {
        super.loadData();
        if (services != null) {
            // Cleared first so repeated loads don't duplicate the entries.
            services.clear();

            Service serviceNewEntryVisaFdh = new Service();
            serviceNewEntryVisaFdh.setIconId(2131624062);
            serviceNewEntryVisaFdh.setTitle(getActivity().getString(2131821213));
            // Position 0, opens NEW_FDH_ENTRY_VISA_URL.
            services.add(serviceNewEntryVisaFdh);

            Service serviceApplyExtensionStayFdh = new Service();
            serviceApplyExtensionStayFdh.setIconId(2131624062);
            serviceApplyExtensionStayFdh.setTitle(getActivity().getString(2131820702));
            // Position 1, opens CONTRACT_RENEWAL_URL.
            services.add(serviceApplyExtensionStayFdh);

            Service serviceCompleteTheContractFdh = new Service();
            serviceCompleteTheContractFdh.setIconId(2131624062);
            serviceCompleteTheContractFdh.setTitle(getActivity().getString(2131820696));
            // Position 2, opens COMPLETE_CONTRACT_URL; it gets its own English text style in
            // getView.
            services.add(serviceCompleteTheContractFdh);

            Service serviceDeferredHomeLeave = new Service();
            serviceDeferredHomeLeave.setIconId(2131624062);
            serviceDeferredHomeLeave.setTitle(getActivity().getString(2131821193));
            // Position 3, opens DEFER_HOME_LEAVE_URL; it gets its own English text style in
            // getView.
            services.add(serviceDeferredHomeLeave);

            Service serviceApplyChangeOfEmployer = new Service();
            serviceApplyChangeOfEmployer.setIconId(2131624062);
            serviceApplyChangeOfEmployer.setTitle(getActivity().getString(2131820684));
            // Position 4, opens CHANGE_OF_EMPLOYER_URL.
            services.add(serviceApplyChangeOfEmployer);

            Service serviceApplyForVisitorVisa = new Service();
            serviceApplyForVisitorVisa.setIconId(2131624062);
            serviceApplyForVisitorVisa.setTitle(getActivity().getString(2131821339));
            // Position 5, opens VISITOR_URL.
            services.add(serviceApplyForVisitorVisa);

            Service serviceCheckStatusOfApplication = new Service();
            serviceCheckStatusOfApplication.setIconId(2131623945);
            serviceCheckStatusOfApplication.setTitle(getActivity().getString(2131821203));
            // Position 6, opens APP_STATUS_ENQUIRY_URL.
            services.add(serviceCheckStatusOfApplication);

            Service serviceSubmitSupplementaryDocuments = new Service();
            serviceSubmitSupplementaryDocuments.setIconId(2131624122);
            serviceSubmitSupplementaryDocuments.setTitle(getActivity().getString(2131822892));
            // Position 7, opens SUBMIT_SUPPLEMENT_DOC_URL.
            services.add(serviceSubmitSupplementaryDocuments);

            Service serviceBookExtensionPeriod = new Service();
            serviceBookExtensionPeriod.setIconId(2131623949);
            serviceBookExtensionPeriod.setTitle(getActivity().getString(2131820671));
            // Position 8, opens BOOK_EXTENSION_STAY_URL.
            services.add(serviceBookExtensionPeriod);

            Service serviceTerminationForInvalidity = new Service();
            serviceTerminationForInvalidity.setIconId(2131623949);
            serviceTerminationForInvalidity.setTitle(getActivity().getString(2131822902));
            // Position 9, opens TERMINATE_HELPER_URL; it gets its own English text style in
            // getView.
            services.add(serviceTerminationForInvalidity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        loadData();
        appSettings = new ScreenInfo(getActivity());
        this.inflater = LayoutInflater.from(getActivity());

        final View rootView = inflater.inflate(2131492983, container, false);
        listView = (ListView) rootView.findViewById(2131296944);
        adapter = new ServiceAdapter(services, getActivity()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ServiceViewHolder holder;
                // A reused row keeps the layout picked when it was first inflated; only the text
                // style is refreshed below.
                if (convertView != null) {
                    holder = (ServiceViewHolder) convertView.getTag();
                } else {
                    holder = new ServiceViewHolder();
                    String appLang = AppSettings.loadSettings(getActivity()).getLanguage();
                    String appFont = AppSettings.loadSettings(getActivity()).getFontSize();
                    // English picks its layout by font size; all other languages share one layout.
                    if (appLang.equals(AppConfig.englishLabel)) {
                        if (appFont.equals(AppConfig.sizeLarge)) {
                            convertView = FdhServiceListFragment.this.inflater.inflate(2131493131, null);
                        } else { //default font size
                            convertView = FdhServiceListFragment.this.inflater.inflate(2131493130, null);
                        }
                    } else { // other languages
                        convertView = FdhServiceListFragment.this.inflater.inflate(2131493129, null);
                    }

                    holder.titleView = (TextView) convertView.findViewById(R.id.title);
                    holder.iconView = (ImageView) convertView.findViewById(2131296618);

                    convertView.setTag(holder);
                }

                Service service = services.get(position);
                holder.titleView.setText(service.getTitle());
                holder.iconView.setImageResource(service.getIconId());

                // Set on every bind so reused rows follow the current font size; a size matching
                // none of the three keeps the previous style.
                String appFont = AppSettings.loadSettings(getActivity()).getFontSize();
                if (appFont.equals(AppConfig.sizeLarge)) {
                    holder.titleView.setTextAppearance(getActivity(), 2131886324);
                } else if (appFont.equals(AppConfig.sizeMedium)) {
                    holder.titleView.setTextAppearance(getActivity(), 2131886344);
                } else if (appFont.equals(AppConfig.sizeSmall)) {
                    holder.titleView.setTextAppearance(getActivity(), 2131886402);
                }

                // In English, rows 2, 3 and 9 take one fixed style that overrides the font-size
                // style above, whatever size is chosen. These positions must move if entries in
                // loadData are reordered.
                String appLang = AppSettings.loadSettings(getActivity()).getLanguage();
                if (position == 2 && appLang.equals(AppConfig.englishLabel)) {
                    holder.titleView.setTextAppearance(getActivity(), 2131886398);
                }
                if (position == 3 && appLang.equals(AppConfig.englishLabel)) {
                    holder.titleView.setTextAppearance(getActivity(), 2131886398);
                }
                if (position == 9 && appLang.equals(AppConfig.englishLabel)) {
                    holder.titleView.setTextAppearance(getActivity(), 2131886398);
                }
                return convertView;
            }
        };


        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        // The footer adds a row at position 10, which matches no case, so tapping it does nothing.
        listView.addFooterView(new ViewStub(getContext()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each case opens the page for the entry at that position in loadData; changing
                // the order there without changing these cases opens the wrong page.
                switch (position) {
                    case 0: {
                        String url = AppSettings.localizeUrlTc(NEW_FDH_ENTRY_VISA_URL,
                                getContext());
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                        break;
                    case 1: {
                        String url = AppSettings.localizeUrlTc(CONTRACT_RENEWAL_URL,
                                getContext());
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                        break;
                    case 2: {
                        String url = AppSettings.localizeUrlTc(COMPLETE_CONTRACT_URL,
                                getContext());
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                        break;
                    case 3: {
                        String url = AppSettings.localizeUrlTc(DEFER_HOME_LEAVE_URL,
                                getContext());
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                    break;
                    case 4: {
                        String url = AppSettings.localizeUrlTc(CHANGE_OF_EMPLOYER_URL,
                                getContext());
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                    break;

                    case 5: {
                        String url = AppSettings.localizeUrlTc(VISITOR_URL,
                                getContext());
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                    break;
                    case 6: {
                        String url = AppSettings.localizeUrlTc(APP_STATUS_ENQUIRY_URL,
                                getContext());
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                    break;
                    case 7: {
                        String url = AppSettings.localizeUrlTc(SUBMIT_SUPPLEMENT_DOC_URL,
                                getContext());
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                    break;
                    case 8: {
                        String url = AppSettings.localizeUrlTc(BOOK_EXTENSION_STAY_URL,
                                getContext());
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                    break;
                    case 9: {
                        String url = AppSettings.localizeUrlTc(TERMINATE_HELPER_URL,
                                getContext());
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                    break;
                }
            }
        });

        return rootView;
    }


}

/*
 * Shows ten foreign domestic helper service rows, each of which opens a localized gov.hk page
 * outside the app when tapped. loadData fills the inherited services list in a fixed order.
 * onCreateView builds an adapter that inflates rows by language and font size and restyles some
 * English titles. A click listener maps row positions 0 to 9 to the URL templates held in the
 * static fields. The mapping is by position only, so the order in loadData, the switch cases and
 * the position checks in getView must be kept in step.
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

public class FdhServiceListFragment extends BaseServiceListFragment {


    private static String CHANGE_OF_EMPLOYER_URL = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/applyextensionstay/fdhchangeofemployer.htm";
    /**
     * Opened for position 5.
     */
    private static String VISITOR_URL = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/applyextensionstay/fdhvisitor.htm";
    /**
     * Opened for position 6.
     */
    private static String APP_STATUS_ENQUIRY_URL = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/appstatusenq.htm";
    /**
     * Opened for position 7.
     */
    private static String SUBMIT_SUPPLEMENT_DOC_URL = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/fdhsubmitsupplementdoc.htm";
    /**
     * Opened for position 8.
     */
    private static String BOOK_EXTENSION_STAY_URL = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/bookextensionstay.htm";
    /**
     * Opened for position 9, the last row.
     */
    private static String TERMINATE_HELPER_URL = "https://www.gov.hk/@LANG@/residents/employment/recruitment/terminateforeignhelper.htm";
    /**
     * Opened for position 1.
     */
    private static String CONTRACT_RENEWAL_URL = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/applyextensionstay/fdhcontractrenewal.htm";
    /**
     * Opened for position 2.
     */
    private static String COMPLETE_CONTRACT_URL = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/applyextensionstay/fdhcompletecontract.htm";
    /**
     * Opened for position 3.
     */
    private static String DEFER_HOME_LEAVE_URL = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/applyextensionstay/fdhdeferhomeleave.htm";
    /**
     * Opened for position 0, the first row.
     */
    private static String NEW_FDH_ENTRY_VISA_URL = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/entryvisafornewfdh.htm";
    /**
     * Set from the activity in onCreateView before the adapter exists; the adapter inflates new
     * rows with it.
     */
    private LayoutInflater inflater;

    /**
     * Stored as the row view's tag so a recycled row reuses its title and icon views without
     * looking them up again.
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
            // without this the ten rows would be added again.
            services.clear();

            // Position 0, opening NEW_FDH_ENTRY_VISA_URL.
            Service serviceNewEntryVisaFdh = new Service();
            serviceNewEntryVisaFdh.setIconId(R.mipmap.online_application_2);
            serviceNewEntryVisaFdh.setTitle(getActivity().getString(R.string.entry_visa_for_new_helper_services));
            services.add(serviceNewEntryVisaFdh);

            // Position 1, opening CONTRACT_RENEWAL_URL.
            Service serviceApplyExtensionStayFdh = new Service();
            serviceApplyExtensionStayFdh.setIconId(R.mipmap.online_application_2);
            serviceApplyExtensionStayFdh.setTitle(getActivity().getString(R.string.contract_renewal_fdh_services));
            services.add(serviceApplyExtensionStayFdh);

            // Position 2, opening COMPLETE_CONTRACT_URL; its English title is restyled small in
            // getView.
            Service serviceCompleteTheContractFdh = new Service();
            serviceCompleteTheContractFdh.setIconId(R.mipmap.online_application_2);
            serviceCompleteTheContractFdh.setTitle(getActivity().getString(R.string.complete_contract_fdh_services));
            services.add(serviceCompleteTheContractFdh);

            // Position 3, opening DEFER_HOME_LEAVE_URL; its English title is also restyled small.
            Service serviceDeferredHomeLeave = new Service();
            serviceDeferredHomeLeave.setIconId(R.mipmap.online_application_2);
            serviceDeferredHomeLeave.setTitle(getActivity().getString(R.string.deferral_home_leave_fdh_services));
            services.add(serviceDeferredHomeLeave);

            // Position 4, opening CHANGE_OF_EMPLOYER_URL.
            Service serviceApplyChangeOfEmployer = new Service();
            serviceApplyChangeOfEmployer.setIconId(R.mipmap.online_application_2);
            serviceApplyChangeOfEmployer.setTitle(getActivity().getString(R.string.change_of_employer_fdh_services));
            services.add(serviceApplyChangeOfEmployer);

            // Position 5, opening VISITOR_URL.
            Service serviceApplyForVisitorVisa = new Service();
            serviceApplyForVisitorVisa.setIconId(R.mipmap.online_application_2);
            serviceApplyForVisitorVisa.setTitle(getActivity().getString(R.string.extension_fdh_visitor_fdh_services));
            services.add(serviceApplyForVisitorVisa);

            // Position 6, opening APP_STATUS_ENQUIRY_URL, with the status enquiry icon.
            Service serviceCheckStatusOfApplication = new Service();
            serviceCheckStatusOfApplication.setIconId(R.mipmap.application_status_enquiry);
            serviceCheckStatusOfApplication.setTitle(getActivity().getString(R.string.enquiry_apply_status_fdh_services));
            services.add(serviceCheckStatusOfApplication);

            // Position 7, opening SUBMIT_SUPPLEMENT_DOC_URL.
            Service serviceSubmitSupplementaryDocuments = new Service();
            serviceSubmitSupplementaryDocuments.setIconId(R.mipmap.submissions_of_documents_2);
            serviceSubmitSupplementaryDocuments.setTitle(getActivity().getString(R.string.submit_doc_fdh_services));
            services.add(serviceSubmitSupplementaryDocuments);

            // Position 8, opening BOOK_EXTENSION_STAY_URL.
            Service serviceBookExtensionPeriod = new Service();
            serviceBookExtensionPeriod.setIconId(R.mipmap.appointment_2);
            serviceBookExtensionPeriod.setTitle(getActivity().getString(R.string.book_extension_fdh_services));
            services.add(serviceBookExtensionPeriod);

            // Position 9, opening TERMINATE_HELPER_URL; its English title is restyled small as
            // well.
            Service serviceTerminationForInvalidity = new Service();
            serviceTerminationForInvalidity.setIconId(R.mipmap.appointment_2);
            serviceTerminationForInvalidity.setTitle(getActivity().getString(R.string.terminate_contract_fdh_services));
            services.add(serviceTerminationForInvalidity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Data is loaded before the adapter is built so the adapter receives all ten entries.
        loadData();
        appSettings = new ScreenInfo(getActivity());
        this.inflater = LayoutInflater.from(getActivity());

        final View rootView = inflater.inflate(R.layout.fragment_service_list, container, false);
        listView = (ListView) rootView.findViewById(R.id.service_list_view);
        adapter = new ServiceAdapter(services, getActivity()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ServiceViewHolder holder;
                // A recycled row keeps the layout it was first inflated with; only rows inflated
                // after a language or font change pick the new layout.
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
                            convertView = FdhServiceListFragment.this.inflater.inflate(R.layout.service_item_eng_large, null);
                        } else { //default font size
                            convertView = FdhServiceListFragment.this.inflater.inflate(R.layout.service_item_eng, null);
                        }
                    } else { // other languages
                        convertView = FdhServiceListFragment.this.inflater.inflate(R.layout.service_item_chi, null);
                    }

                    holder.titleView = (TextView) convertView.findViewById(R.id.title);
                    holder.iconView = (ImageView) convertView.findViewById(R.id.iconId);

                    convertView.setTag(holder);
                }

                Service service = services.get(position);
                holder.titleView.setText(service.getTitle());
                holder.iconView.setImageResource(service.getIconId());

                // Reapplied on every bind so a recycled row follows the current font size; a value
                // other than large, medium or small leaves the previous style.
                String appFont = AppSettings.loadSettings(getActivity()).getFontSize();
                if (appFont.equals(AppConfig.sizeLarge)) {
                    holder.titleView.setTextAppearance(getActivity(), R.style.BigFontSizeForSecondLevelTitle);
                } else if (appFont.equals(AppConfig.sizeMedium)) {
                    holder.titleView.setTextAppearance(getActivity(), R.style.MiddleFontSizeForSecondLevelTitle);
                } else if (appFont.equals(AppConfig.sizeSmall)) {
                    holder.titleView.setTextAppearance(getActivity(), R.style.SmallFontSizeForSecondLevelTitle);
                }

                // These checks run after the font-size style, so in English they win for rows 2, 3
                // and 9. For example, English with the large font at position 3 first gets
                // BigFontSizeForSecondLevelTitle, and then SmallFontSizeForFirstLevelTitle
                // replaces it. Other languages keep the font-size style.
                String appLang = AppSettings.loadSettings(getActivity()).getLanguage();
                if (position == 2 && appLang.equals(AppConfig.englishLabel)) {
                    holder.titleView.setTextAppearance(getActivity(), R.style.SmallFontSizeForFirstLevelTitle);
                }
                if (position == 3 && appLang.equals(AppConfig.englishLabel)) {
                    holder.titleView.setTextAppearance(getActivity(), R.style.SmallFontSizeForFirstLevelTitle);
                }
                if (position == 9 && appLang.equals(AppConfig.englishLabel)) {
                    holder.titleView.setTextAppearance(getActivity(), R.style.SmallFontSizeForFirstLevelTitle);
                }
                return convertView;
            }
        };


        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        // The empty footer sits at position 10; no switch case matches it, so a tap there does
        // nothing.
        listView.addFooterView(new ViewStub(getContext()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every case fills the @LANG@ placeholder of its template with
                // AppSettings.localizeUrlTc and opens the result through ACTION_VIEW in another
                // app.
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

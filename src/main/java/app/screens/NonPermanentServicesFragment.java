/*
 * Builds the non-permanent resident services menu. loadData fills the inherited services list with
 * twelve entries. onCreateView attaches a ServiceAdapter and a click listener that works by row
 * position. Rows 0 to 10 open a localized web address in an external viewer, and row 10 pings an
 * address before opening its page. Row 11 pushes the document submission screen into the main
 * container. The switch cases depend on the order of entries in loadData, and some long titles get
 * a smaller style depending on position and language.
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

import androidx.fragment.app.FragmentManager;

import hk.gov.valneren.mobileapps.R;

import app.navigation.AppConfig;
import app.navigation.ScreenInfo;
import app.ui.ServiceAdapter;
import app.util.AppSettings;
import app.util.UrlPinger;
import hk.gov.valneren.entity.Service;

public class NonPermanentServicesFragment extends BaseServiceListFragment {

    /**
     * Created from the activity in onCreateView and used only by the adapter to inflate rows.
     */
    private LayoutInflater inflater;
    private static String birthRegUrl = "https://www.gov.hk/@LANG@/residents/immigration/bdmreg/birth/birthreg/bookbirthreg.htm";
    private static String nprApplyUrl = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/applyiang/npr.htm";
    private static String secondGenUrl = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/secondgenerationhkpr/";
    private static String nprExtensionUrl = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/applyextensionstay/othernpr.htm";

    @Override
    protected void loadData() {
        // Runs the base settings reload and context caching before the list is refilled.
        super.loadData();
        if (services != null) {
            // Clearing first stops repeat calls from duplicating rows; a null list is left
            // untouched.
            services.clear();

            // getActivity().getString needs an attached fragment; onCreateView calls this while
            // that holds.
            Service service = new Service();
            service.setIconId(R.mipmap.online_application_2);
            service.setTitle(getActivity().getString(R.string.second_generation_npr));
            services.add(service);

            service = new Service();
            service.setIconId(R.mipmap.online_application_2);
            service.setTitle(getActivity().getString(R.string.extension_visitor_online));
            services.add(service);

            service = new Service();
            service.setIconId(R.mipmap.online_application_2);
            service.setTitle(getActivity().getString(R.string.entry_visa_for_new_helper));
            services.add(service);

            service = new Service();
            service.setIconId(R.mipmap.online_application_2);
            service.setTitle(getActivity().getString(R.string.fdh_change_of_employer));
            services.add(service);

            service = new Service();
            service.setIconId(R.mipmap.online_application_2);
            service.setTitle(getActivity().getString(R.string.fdh_visitor));
            services.add(service);

            service = new Service();
            service.setIconId(R.mipmap.online_application_2);
            service.setTitle(getActivity().getString(R.string.extension_non_pr));
            services.add(service);

            service = new Service();
            service.setIconId(R.mipmap.online_application_2);
            service.setTitle(getActivity().getString(R.string.iang));
            services.add(service);

            service = new Service();
            service.setIconId(R.mipmap.online_application_2);
            service.setTitle(getActivity().getString(R.string.apply_bdm_certificate));
            services.add(service);

            service = new Service();
            service.setIconId(R.mipmap.online_application_2);
            service.setTitle(getActivity().getString(R.string.verify_pic));
            services.add(service);

            service = new Service();
            service.setIconId(R.mipmap.online_application_2);
            service.setTitle(getActivity().getString(R.string.apply_camr));
            services.add(service);

            // Index 10: its click pings an address before opening the birth registration page.
            service = new Service();
            service.setIconId(R.mipmap.book_birth_reg_icon);
            service.setTitle(getActivity().getString(R.string.book_birth_registration));
            services.add(service);

            // Index 11, the last entry, opens the in-app document submission screen.
            service = new Service();
            service.setIconId(R.mipmap.submissions_of_documents_2);
            service.setTitle(getActivity().getString(R.string.submit_supplementary_documents));
            services.add(service);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Filled before the adapter is created so the first draw has all twelve entries.
        loadData();
        // Must be set before rows are drawn, because getView calls isBelowSixInch for row 1.
        appSettings = new ScreenInfo(getActivity());

        this.inflater = LayoutInflater.from(getActivity());
        View fragment = inflater.inflate(R.layout.fragment_service_list, container, false);
        listView = (ListView) fragment.findViewById(R.id.service_list_view);
        // Anonymous adapter that draws each row itself from services, the same list that loadData
        // fills.
        adapter = new ServiceAdapter(services, getActivity()) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final ViewHolder holder;
                View view = convertView;

                // A recycled row keeps its holder and the layout picked when it was first
                // inflated. Only newly inflated rows follow a later change of language or size.
                if (view != null) {
                    holder = (ViewHolder) view.getTag();
                } else {
                    holder = new ViewHolder();
                    String language = AppSettings.loadSettings(getActivity()).getLanguage();
                    String fontSize = AppSettings.loadSettings(getActivity()).getFontSize();

                    // the row layout depends on the language and, for it, on the font size
                    if ( language.equals(AppConfig.englishLabel) ) {
                        if ( fontSize.equals(AppConfig.sizeLarge) ) {
                            view = NonPermanentServicesFragment.this.inflater.inflate(R.layout.service_item_eng_large,null);
                        } else {
                            view = NonPermanentServicesFragment.this.inflater.inflate(R.layout.service_item_eng,null);
                        }
                    } else {
                        view = NonPermanentServicesFragment.this.inflater.inflate(R.layout.service_item_chi, null);
                    }

                    holder.titleView = (TextView) view.findViewById(R.id.title);
                    holder.iconView = (ImageView) view.findViewById(R.id.iconId);
                    view.setTag(holder);
                }
                // Title, icon and style are set on every bind, whether the row is new or recycled.
                Service service = services.get(position);
                holder.titleView.setText(service.getTitle());
                holder.iconView.setImageResource(service.getIconId());

                String fontSize = AppSettings.loadSettings(getActivity()).getFontSize();
                // Each of the three sizes maps to its own second-level style, and medium is
                // included here.
                if ( fontSize.equals(AppConfig.sizeLarge) ) {
                    holder.titleView.setTextAppearance(getActivity(), R.style.BigFontSizeForSecondLevelTitle);
                } else if ( fontSize.equals(AppConfig.sizeMedium) ) {
                    holder.titleView.setTextAppearance(getActivity(), R.style.MiddleFontSizeForSecondLevelTitle);
                } else if ( fontSize.equals(AppConfig.sizeSmall) ) {
                    holder.titleView.setTextAppearance(getActivity(), R.style.SmallFontSizeForSecondLevelTitle);
                }

                String language = AppSettings.loadSettings(getActivity()).getLanguage();
                // These overrides run after the size style, so they take precedence. Position 0 in
                // English and position 4 in any language always get the smaller first-level style.
                // Position 1 gets it in either Chinese, but in English only below six inches. For
                // example, row 1 in English on a larger screen keeps its size style.
                if ( position == 0 && language.equals(AppConfig.englishLabel) ) {
                    holder.titleView.setTextAppearance(getActivity(), R.style.SmallFontSizeForFirstLevelTitle);
                } else
                    if ( position == 1 && language.equals(AppConfig.englishLabel) && appSettings.isBelowSixInch() ) {
                    holder.titleView.setTextAppearance(getActivity(), R.style.SmallFontSizeForFirstLevelTitle);
                } else if ( position == 1 && language.equals(AppConfig.traditionalChineseLabel) ) {
                    holder.titleView.setTextAppearance(getActivity(), R.style.SmallFontSizeForFirstLevelTitle);
                } else if ( position == 1 && language.equals(AppConfig.simplifiedChineseLabel) ) {
                    holder.titleView.setTextAppearance(getActivity(), R.style.SmallFontSizeForFirstLevelTitle);
                } else if ( position == 4 ) {
                    holder.titleView.setTextAppearance(getActivity(), R.style.SmallFontSizeForFirstLevelTitle);
                }

                return view;
            }
        };
        // List setup: no scroll bar, and the ViewStub footer takes position 12, which falls
        // through to the default case when clicked.
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        listView.addFooterView(new ViewStub(getContext()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent,View view,int position,long arg3) {

                String url;
                Intent intent;

                // Positions follow the order in loadData. For example, position 3 is the employer
                // change entry and position 8 is the picture verification entry.
                switch ( position ) {
                    case 0 :
                        // The static template is copied into the local variable, and only the
                        // local variable receives the localized result.
                        url = secondGenUrl;
                        url = AppSettings.localizeUrlTc(url, getContext());
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        break;

                    // valneren.gov.hk templates go through localizeUrlHk, while gov.hk templates
                    // go through localizeUrlTc.
                    case 1 : url = "https://www.valneren.gov.hk/@LANG@/online-services/applyextensionstay/visitor.html";
                        url = AppSettings.localizeUrlHk(url, getContext());
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        break;

                    case 2 : url = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/entryvisafornewfdh.htm";
                        url = AppSettings.localizeUrlTc(url, getContext());
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        break;

                    case 3 : url = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/applyextensionstay/fdhchangeofemployer.htm";
                        url = AppSettings.localizeUrlTc(url, getContext());
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        break;

                    case 4 : url = "https://www.valneren.gov.hk/@LANG@/online-services/applyextensionstay/fdhvisitor.html";
                        url = AppSettings.localizeUrlHk(url, getContext());
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        break;

                    case 5 :
                        url = nprExtensionUrl;
                        url = AppSettings.localizeUrlTc(url, getContext());
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        break;

                    case 6 :
                        url = nprApplyUrl;
                        url = AppSettings.localizeUrlTc(url, getContext());
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        break;

                    case 7 : url = "https://www.gov.hk/@LANG@/residents/immigration/bdmreg/applybdm.htm";
                        url = AppSettings.localizeUrlTc(url, getContext());
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        break;

                    case 8 : url = "https://www.gov.hk/@LANG@/residents/immigration/idcard/verifypic.htm";
                        url = AppSettings.localizeUrlTc(url, getContext());
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        break;

                    case 9 : url = "https://www.gov.hk/@LANG@/residents/immigration/bdmreg/applycamr.htm";
                        url = AppSettings.localizeUrlTc(url, getContext());
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        break;

                    // Pings psBookBirthRegUrl before opening the birth registration page.
                    case 10 : UrlPinger.pingUrl(AppConfig.psBookBirthRegUrl);
                        url = birthRegUrl;
                        url = AppSettings.localizeUrlTc(url, getContext());
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        break;

                    // Each click creates a new submission screen, replaces the main container with
                    // it and adds it to the back stack under its class name, so Back returns here.
                    case 11 : DocumentSubmissionFragment serviceMenu = new DocumentSubmissionFragment();
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        fragmentManager.beginTransaction()
                                .replace(R.id.main_container, serviceMenu)
                                .addToBackStack(DocumentSubmissionFragment.class.toString())
                                .commit();
                        break;

                    default : break;
                }
            }
        });

        return fragment;
    }

    /**
     * Row holder stored as the row's view tag, so recycled rows can skip the findViewById lookups.
     */
    class ViewHolder {
        TextView titleView;
        ImageView iconView;
    }
}

/*
 * Builds the general services menu. loadData fills the inherited services list with thirteen
 * entries, each with a title and an icon. onCreateView wraps that list in a ServiceAdapter and
 * adds a click listener. Clicks are dispatched by row position, so the order of entries in
 * loadData must match the cases in onItemClick. Most rows open a localized web address in an
 * external viewer. Other rows ping an address first, open an in-app screen, or open the push
 * service landing screen with theme, font and language codes built by loadPreferences.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import hk.gov.valneren.mobileapps.R;
import com.google.firebase.iid.FirebaseInstanceId;

import app.config.PushTokenInfo;
import app.config.ThemeSettings;
import app.navigation.AppConfig;
import app.navigation.ScreenInfo;
import app.ui.ServiceAdapter;
import app.util.AppSettings;
import app.util.UrlPinger;
import com.dalnetor.service.PushMessageHandler;
import hk.gov.valneren.entity.Service;
import hk.gov.valneren.mobileapps.MainActivity;

public class GeneralServicesFragment extends BaseServiceListFragment {

    /**
     * Created from the activity in onCreateView and used by the adapter to inflate rows; the
     * onCreateView parameter of the same name inflates only the screen layout.
     */
    private LayoutInflater inflater;
    /**
     * Created in onCreateView and used only by row 5 to open the push service landing screen.
     */
    private PushMessageHandler serviceClient;
    /**
     * These three codes are set by loadPreferences. A stored value that matches no case leaves the
     * earlier code in place, which is null until a value has matched.
     */
    private String colorScheme;
    private String fontSizeCode;
    private String languageCode;

    /**
     * Opens AppConfig.ctlsAppUrl with an ACTION_VIEW intent. Any exception is caught and dropped,
     * for example when no installed app handles the address, so the tap then does nothing.
     */
    private void openWebsite() {
        try {
            String url = AppConfig.ctlsAppUrl;
            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            i.addCategory(Intent.CATEGORY_DEFAULT);
            i.setData(Uri.parse(url));
            startActivity(i);
        } catch (Exception ex) {
            String error = ex.toString();
        }
    }

    // maps the stored settings to the codes passed to the push service screen
    private void loadPreferences() {

        // The stored settings are loaded again for each of the three reads in this method.
        String theme = AppSettings.loadSettings(getActivity()).getColorCode();

        switch ( theme ) {
            case "#8C407E" : colorScheme = "red";
                break;
            case "#457F7B" : colorScheme = "green";
                break;
            case "#39539A" : colorScheme = "blue";
                break;
        }

        String fontSize = AppSettings.loadSettings(getActivity()).getFontSize();

        // For example, a stored size of "L" gives fontSizeCode "big", and "M" gives "medium".
        switch ( fontSize ) {
            case "S" : fontSizeCode = "small";
                break;
            case "M" : fontSizeCode = "medium";
                break;
            case "L" : fontSizeCode = "big";
                break;
        }

        String language = AppSettings.loadSettings(getActivity()).getLanguage();

        switch ( language ) {
            case "English" : languageCode = "english";
                break;
            case "Traditional Chinese" : languageCode = "tChinese";
                break;
            case "Simplified Chinese" : languageCode = "sChinese";
                break;
        }
    }

    @Override
    protected void loadData() {
        // Runs the base settings reload and context caching before the list is refilled.
        super.loadData();
        if (services != null) {
            // Clearing first stops repeat calls from adding duplicate rows; a null list is left
            // untouched.
            services.clear();

            Service service = new Service();
            service.setIconId(R.mipmap.icon_iremindu);
            service.setTitle(getString(R.string.iremindu_subscription));
            services.add(service);

            // Each entry's index here is its click position. This one is index 1, and the hotline
            // entry further down is index 5.
            service = new Service();
            service.setIconId(R.mipmap.online_services);
            service.setTitle(getString(R.string.contactless_e_channel_app));
            services.add(service);

            service = new Service();
            service.setIconId(R.mipmap.online_services);
            service.setTitle(getString(R.string.terminate_fdh_contract));
            services.add(service);

            service = new Service();
            service.setIconId(R.mipmap.online_services);
            service.setTitle(getString(R.string.taiwan_pre_arrival_registration));
            services.add(service);

            service = new Service();
            service.setIconId(R.mipmap.online_services);
            service.setTitle(getString(R.string.pre_arrival_registration_online));
            services.add(service);

            service = new Service();
            service.setIconId(R.mipmap.other_ic_1868_hotline);
            service.setTitle(getString(R.string.hotline_1868));
            services.add(service);

            service = new Service();
            service.setIconId(R.mipmap.online_services);
            service.setTitle(getString(R.string.outsidehk));
            services.add(service);

            service = new Service();
            service.setIconId(R.mipmap.online_services);
            service.setTitle(getString(R.string.report_offence_online));
            services.add(service);

            service = new Service();
            service.setIconId(R.mipmap.online_services);
            service.setTitle(getString(R.string.info_email_submission));
            services.add(service);

            // Index 9, the entry that opens the in-app web screen with the secure window flag.
            service = new Service();
            service.setIconId(R.mipmap.enquiry_other_apply_status);
            service.setTitle(getString(R.string.enquiry_payment_status_2));
            services.add(service);

            service = new Service();
            service.setIconId(R.mipmap.application_status_enquiry);
            service.setTitle(getString(R.string.travel_document_status_enquiry));
            services.add(service);

            service = new Service();
            service.setIconId(R.mipmap.application_status_enquiry);
            service.setTitle(getString(R.string.application_status_non_pr));
            services.add(service);

            service = new Service();
            service.setIconId(R.mipmap.online_payment);
            service.setTitle(getString(R.string.online_payment_for_application_relating_to_b_d_mr_records));
            services.add(service);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Filled before the adapter is built so it has entries on the first draw. appSettings is
        // also created here because getView calls isBelowSixInch.
        loadData();
        appSettings = new ScreenInfo(getActivity());
        serviceClient = new PushMessageHandler(getActivity());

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

                // A recycled row keeps its holder in the view tag and keeps the layout chosen when
                // it was first inflated. A change of language or size therefore affects only newly
                // inflated rows.
                if (view != null) {
                    holder = (ViewHolder) view.getTag();
                } else {
                    holder = new ViewHolder();
                    String language = AppSettings.loadSettings(getActivity()).getLanguage();
                    String fontSize = AppSettings.loadSettings(getActivity()).getFontSize();

                    // the row layout depends on the language and, for it, on the font size
                    if ( language.equals(AppConfig.englishLabel) ) {
                        if ( fontSize.equals(AppConfig.sizeLarge) ) {
                            view = GeneralServicesFragment.this.inflater.inflate(R.layout.service_item_eng_large,null);
                        } else {
                            view = GeneralServicesFragment.this.inflater.inflate(R.layout.service_item_eng,null);
                        }
                    } else {
                        view = GeneralServicesFragment.this.inflater.inflate(R.layout.service_item_chi, null);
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
                // Only the large and small sizes set a style here; medium sets none in this list.
                if ( fontSize.equals(AppConfig.sizeLarge) ) {
                    holder.titleView.setTextAppearance(getActivity(), R.style.BigFontSizeForSecondLevelTitle);
                } else if ( fontSize.equals(AppConfig.sizeSmall) ) {
                    holder.titleView.setTextAppearance(getActivity(), R.style.SmallFontSizeForSecondLevelTitle);
                }

                String language = AppSettings.loadSettings(getActivity()).getLanguage();
                // Runs after the size style, so it takes precedence. Row 1 in English on a screen
                // below six inches gets the smaller first-level title style, whatever the font
                // size.
                if ( position == 1 && language.equals(AppConfig.englishLabel) && appSettings.isBelowSixInch() ) {
                    holder.titleView.setTextAppearance(getActivity(), R.style.SmallFontSizeForFirstLevelTitle);
                }

                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        // The ViewStub footer takes list position 13, after the last entry; a click on it falls
        // through to the default case.
        listView.addFooterView(new ViewStub(getContext()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent,View view,int position,long arg3) {

                Fragment fragment = null;
                String url;
                Intent intent;

                // Positions follow the order in loadData. For example, position 10 is the travel
                // document status enquiry and position 12 is the records payment entry.
                switch ( position ) {
                    case 0 : url = "https://www.gov.hk/@LANG@/residents/immigration/i-remindu/subscribe.htm";
                        // gov.hk templates with @LANG@ go through localizeUrlTc, while
                        // valneren.gov.hk templates go through localizeUrlHk, in both cases with
                        // the context.
                        url = AppSettings.localizeUrlTc(url, getContext());
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        break;

                    case  1: openWebsite();
                        break;

                    case 2 : url = "https://www.gov.hk/@LANG@/residents/employment/recruitment/terminateforeignhelper.htm";
                        url = AppSettings.localizeUrlTc(url, getContext());
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        break;

                    case 3 :
                        url = "https://www.valneren.gov.hk/@LANG@/services/visas/pre-arrival_registration_for_taiwan_residents.html";
                        url = AppSettings.localizeUrlHk(url, getContext());
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        break;

                    // Pings the address and then asks the navigator to open the start screen. The
                    // cast requires the host activity to be MainActivity.
                    case 4 : UrlPinger.pingUrl(AppConfig.asOsIndParUrl);
                        sessionManager.openParStart((MainActivity)getActivity());
                        break;

                    case 5 : UrlPinger.pingUrl(AppConfig.appInfo1868Url);
                        // Fills colorScheme, fontSizeCode and languageCode from stored settings
                        // before they are packed into ThemeSettings.
                        loadPreferences();

                        ThemeSettings theme = new ThemeSettings( colorScheme, fontSizeCode, languageCode );
                        // Sends the current Firebase instance ID token with an empty second value.
                        PushTokenInfo token = new PushTokenInfo(FirebaseInstanceId.getInstance().getToken(), "");
                        serviceClient.openImLandingScreen( theme, token );
                        break;

                    case 6 : url = "https://www.gov.hk/@LANG@/residents/immigration/outsidehk/roti.htm";
                        url = AppSettings.localizeUrlTc(url, getContext());
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        break;

                    case 7 : url = "https://www.gov.hk/@LANG@/residents/immigration/investigation/onlinereportoffence.htm";
                        url = AppSettings.localizeUrlTc(url, getContext());
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        break;

                    case 8 :
                        url = "https://www.valneren.gov.hk/@LANG@/online-services/e-submission.html";
                        url = AppSettings.localizeUrlHk(url, getContext());
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        break;

                    case 9 : fragment = PlainWebFragment.newInstance(AppConfig.serviceCode675);
                        // FLAG_SECURE is set on the activity window before the web screen is
                        // shown, so Android blocks screenshots of it and hides its content in the
                        // recent apps view.
                        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                        FragmentManager fragmentManager9 = getActivity().getSupportFragmentManager();
                        // Replaces the main container and adds the change to the back stack under
                        // the class name, so Back returns to this list.
                        fragmentManager9.beginTransaction()
                            .replace(R.id.main_container, fragment)
                            .addToBackStack(PlainWebFragment.class.toString())
                            .commit();

                        // The ping is sent only after the transaction has been committed.
                        UrlPinger.pingUrl(AppConfig.secureServiceUrl);
                        break;

                    case 10 : url = "https://www.gov.hk/@LANG@/residents/immigration/traveldoc/appstatusenq.htm";
                        url = AppSettings.localizeUrlTc(url, getContext());
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        break;

                    case 11 :
                        // This is the only row that both pings an address and opens a browser
                        // page.
                        UrlPinger.pingUrl(AppConfig.nprAppStatusUrl);
                        url = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/appstatusenq.htm";
                        url = AppSettings.localizeUrlTc(url, getContext());
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        break;

                    case 12 :
                        url = "https://www.gov.hk/@LANG@/residents/immigration/bdmreg/index.htm";
                        url = AppSettings.localizeUrlTc(url, getContext());
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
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

/*
 * Replaces the base service menu with a twelve-entry list and its own row view and click handling.
 * loadData clears whatever the base put into services and adds twelve entries, whose order sets
 * the click positions in onCreateView. An anonymous ServiceAdapter subclass picks a row layout by
 * language and font setting when it creates a row, then applies text styles on each bind, with
 * extra rules for two particular rows. Clicks either open a localized address externally, or
 * replace the main container with another fragment on the back stack, with the window marked
 * secure for the in-app web page.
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

import hk.gov.valneren.mobileapps.R;

import app.navigation.AppConfig;
import app.navigation.ScreenInfo;
import app.ui.ServiceAdapter;
import app.util.AppSettings;
import app.util.UrlPinger;

import hk.gov.valneren.entity.Service;

public class ServiceMenuFragment extends BaseServiceListFragment {

    private static String verifyPicUrl = "https://www.gov.hk/@LANG@/residents/immigration/idcard/verifypic.htm";
    private static String applyEcUrl = "https://www.gov.hk/@LANG@/residents/immigration/idcard/applyec.htm";
    private static String applyCrpUrl = "https://www.gov.hk/@LANG@/residents/immigration/idcard/applycrp.htm";
    private static String amendRpUrl = "https://www.gov.hk/@LANG@/residents/immigration/idcard/applyamendrp.htm";
    private static String servicesUrl = "https://www.valneren.gov.hk/@LANG@/services/index.html";
    private static String sfRop164Url = "https://www.gov.hk/@LANG@/residents/immigration/idcard/sf-rop-164.htm";
    private static String rop35aUrl = "https://www.gov.hk/@LANG@/residents/immigration/idcard/rop35a.htm";
    private static String onlineAccessInfoUrl = "https://www.gov.hk/@LANG@/residents/immigration/records/onlineaccessinfo.htm";

    /**
     * Taken from the activity in onCreateView and used by the adapter to inflate rows; the
     * onCreateView parameter of the same name shadows it and inflates only the fragment layout.
     */
    private LayoutInflater inflater;
    /**
     * Counts binds of rows whose title equals the apply_services string; it only ever increases
     * and is never reset here, so it keeps growing across scrolls and rebuilds.
     */
    public int titleCount = 0;

    @Override
    protected void loadData() {
        // The base call fills five entries first, but services.clear() below discards them, so
        // only these twelve reach the adapter.
        super.loadData();
        if(services != null){
            //Clear the list, to avoid duplicate records
            services.clear();

            Service item = new Service();
            item.setIconId(R.drawable.icon_ic_ic_smart_id_22__123);
            item.setTitle(getActivity().getString(R.string.remain_file));
            services.add(item);

            item = new Service();
            item.setIconId(R.drawable.hkid_icon);
            item.setTitle(getActivity().getString(R.string.book_icms));
            services.add(item);

            item = new Service();
            item.setIconId(R.drawable.icon_ic_ic_smart_id_22__123);
            item.setTitle(getActivity().getString(R.string.verify_icm));
            services.add(item);

            item = new Service();
            item.setIconId(R.drawable.icon_ic_ic_smart_id_22__123);
            item.setTitle(getActivity().getString(R.string.amend_card));
            services.add(item);

            item = new Service();
            item.setIconId(R.drawable.icon_ic_ic_smart_id_22__123);
            item.setTitle(getActivity().getString(R.string.apply_ec));
            services.add(item);

            item = new Service();
            item.setIconId(R.drawable.icon_ic_ic_smart_id_22__123);
            item.setTitle(getActivity().getString(R.string.apply_crp));
            services.add(item);

            item = new Service();
            item.setIconId(R.drawable.secondary_icon);
            item.setTitle(getActivity().getString(R.string.drro_164));
            services.add(item);

            item = new Service();
            item.setIconId(R.drawable.secondary_icon);
            item.setTitle(getActivity().getString(R.string.rop_35a));
            services.add(item);

            item = new Service();
            item.setIconId(R.drawable.icon_ic_ic_smart_id_22__123);
            item.setTitle(getActivity().getString(R.string.online_attendance));
            services.add(item);

            item = new Service();
            item.setIconId(R.drawable.secondary_icon);
            item.setTitle(getActivity().getString(R.string.visitor_toe));
            services.add(item);

            item = new Service();
            item.setIconId(R.drawable.secondary_icon);
            item.setTitle(getActivity().getString(R.string.visitor_letter));
            services.add(item);

            item = new Service();
            item.setIconId(R.drawable.icon_ic_ic_smart_id_22__123);
            item.setTitle(getActivity().getString(R.string.asas_desc));
            services.add(item);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        loadData();
        // Stores a ScreenInfo in the inherited appSettings field; getView later asks it
        // isBelowSixInch.
        appSettings = new ScreenInfo(getActivity());
        this.inflater = LayoutInflater.from(getActivity());
        final View view = inflater.inflate(R.layout.fragment_service, container, false);

        listView = (ListView) view.findViewById(R.id.main_list);

        // Overrides getView so rows use this fragment's layouts and styles while keeping
        // ServiceAdapter's list handling.
        adapter = new ServiceAdapter(services, getActivity()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ServiceViewHolder tempHolder;
                // A recycled row keeps its holder in the tag; the layout is only chosen when a new
                // row is inflated, so a recycled row keeps the layout it was first made with.
                if (convertView != null) {
                    tempHolder = (ServiceViewHolder) convertView.getTag();

                } else {
                    tempHolder = new ServiceViewHolder();

                    // get user settings
                    String language = AppSettings.loadSettings(getActivity()).getLanguage();
                    String fontSize = AppSettings.loadSettings(getActivity()).getFontSize();

                    // set rows
                    if (language.equals(AppConfig.englishLabel)) {
                        if (fontSize.equals(AppConfig.sizeLarge)) {
                            convertView = ServiceMenuFragment.this.inflater.inflate(R.layout.row_service_en_l, null);
                        } else {
                            convertView = ServiceMenuFragment.this.inflater.inflate(R.layout.row_service_en, null);
                        }

                    } else {
                        convertView = ServiceMenuFragment.this.inflater.inflate(R.layout.row_service_hk, null);
                    }

                    // get each view value
                    tempHolder.title = (TextView) convertView.findViewById(R.id.title);
                    tempHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
                    convertView.setTag(tempHolder);
                }

                // set data
                Service temp = services.get(position);
                tempHolder.title.setText(temp.getTitle());
                tempHolder.icon.setImageResource(temp.getIconId());

                // set font size
                String currentFontId = AppSettings.loadSettings(getActivity()).getFontSize();
                // The style is reapplied on every bind so a recycled row matches the current
                // setting; a font value that is none of the three leaves whatever style the view
                // already had.
                if (currentFontId.equals(AppConfig.sizeLarge)) {
                    tempHolder.title.setTextAppearance(getActivity(), R.style.BigFontSizeForSecondLevelTitle);
                } else if (currentFontId.equals(AppConfig.sizeMedium)) {
                    tempHolder.title.setTextAppearance(getActivity(), R.style.TextBiggerLFont);
                } else if (currentFontId.equals(AppConfig.sizeSmall)) {
                    tempHolder.title.setTextAppearance(getActivity(), R.style.TextSmallFont);
                }

                // specific rows get a custom font size
                String language = AppSettings.loadSettings(getActivity()).getLanguage();
                // Counted before the check below, so the third such bind sees titleCount equal to
                // 3 in the same call.
                if(temp.getTitle().equals(getActivity().getString(R.string.apply_services))) {
                    titleCount++;
                }
                // only applies once the matching title has been bound three times
                if(titleCount == 3 && temp.getTitle().equals(getActivity().getString(R.string.apply_services)) && language.equals(AppConfig.englishLabel) && appSettings.isBelowSixInch()) {
                    tempHolder.title.setTextAppearance(getActivity(), R.style.TextBiggerXLFont);
                }
                // Position 10 is the visitor_letter entry in loadData's order; in English this
                // overrides the general style, medium font getting the small style and large font
                // the bigger one, while small font keeps the normal small style.
                if(position == 10 && temp.getTitle().equals(getActivity().getString(R.string.visitor_letter)) && language.equals(AppConfig.englishLabel) && currentFontId.equals(AppConfig.sizeMedium)) {
                    tempHolder.title.setTextAppearance(getActivity(), R.style.TextSmallFont);
                } else if(position == 10 && temp.getTitle().equals(getActivity().getString(R.string.visitor_letter)) && language.equals(AppConfig.englishLabel) && currentFontId.equals(AppConfig.sizeLarge)){
                    tempHolder.title.setTextAppearance(getActivity(), R.style.TextBiggerLFont);
                }
                return convertView;
            }
        };
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        // empty footer below the list
        ViewStub footer = new ViewStub(getContext());
        listView.addFooterView(footer);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                // Positions follow loadData's order: 0 uses localizeUrlHk and the others use
                // localizeUrlTc; 1 pings first and opens an in-app page; 2 to 7 and 10 open pages
                // externally; 8, 9 and 11 push their fragments. The footer at position 12 has no
                // case and does nothing.
                switch (position){
                    case 0:
                        final String url4 = AppSettings.localizeUrlHk(servicesUrl, getContext());
                        startActivity((new Intent(Intent.ACTION_VIEW, Uri.parse(url4))));
                        break;
                    case 1:
                        UrlPinger.pingUrl(AppConfig.asasPassportUrl);
                        StaticWebPageFragment fragment = StaticWebPageFragment.newInstance(AppConfig.serviceCode670);
                        // Marks the activity window secure before the in-app page is shown, the
                        // same way the base class does for its web page row.
                        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).addToBackStack(StaticWebPageFragment.class.toString()).commit();
                        break;
                    case 2:
                        final String url = AppSettings.localizeUrlTc(verifyPicUrl, getContext());
                        startActivity((new Intent(Intent.ACTION_VIEW, Uri.parse(url))));
                        break;
                    case 3:
                        final String url5 = AppSettings.localizeUrlTc(amendRpUrl, getContext());
                        startActivity((new Intent(Intent.ACTION_VIEW, Uri.parse(url5))));
                        break;
                    case 4:
                        final String url2 = AppSettings.localizeUrlTc(applyEcUrl, getContext());
                        startActivity((new Intent(Intent.ACTION_VIEW, Uri.parse(url2))));
                        break;
                    case 5:
                        final String url3 = AppSettings.localizeUrlTc(applyCrpUrl, getContext());
                        startActivity((new Intent(Intent.ACTION_VIEW, Uri.parse(url3))));
                        break;
                    case 6:
                        final String url6 = AppSettings.localizeUrlTc(sfRop164Url, getContext());
                        startActivity((new Intent(Intent.ACTION_VIEW, Uri.parse(url6))));
                        break;
                    case 7:
                        final String url7 = AppSettings.localizeUrlTc(rop35aUrl, getContext());
                        startActivity((new Intent(Intent.ACTION_VIEW, Uri.parse(url7))));
                        break;
                    case 8:
                        // Each in-app screen is pushed onto the back stack under its class name,
                        // so Back returns to this menu.
                        PersonalServicesFragment fragment1 = new PersonalServicesFragment();
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment1).addToBackStack(PersonalServicesFragment.class.toString()).commit();
                        break;
                    case 9:
                        RecordsFragment fragment3 = new RecordsFragment();
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment3).addToBackStack(RecordsFragment.class.toString()).commit();
                        break;
                    case 10:
                        final String url8 = AppSettings.localizeUrlTc(onlineAccessInfoUrl, getContext());
                        startActivity((new Intent(Intent.ACTION_VIEW, Uri.parse(url8))));
                        break;
                    case 11:
                        NationalityFragment fragment2 = new NationalityFragment();
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment2).addToBackStack(NationalityFragment.class.toString()).commit();
                        break;
                }
            }
        });
        return view;
    }

    /**
     * Caches the two views of a row in its tag so binding skips findViewById on recycled rows.
     */
    class ServiceViewHolder {
        TextView title;
        ImageView icon;
    }
}

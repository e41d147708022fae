/*
 * Builds a three-entry booking menu and sends each tap either to another in-app screen or to a
 * localized web page in an outside browser. onCreateView first calls loadData to refill the
 * inherited services list. It then binds that list through an adapter whose row layout depends on
 * the saved language and font size. Last, it wires a click listener whose switch positions must
 * match the order in which loadData adds entries.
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

public class BookingServicesFragment extends BaseServiceListFragment {
    private LayoutInflater inflater;
    private static String birthBookingUrl = "https://www.gov.hk/@LANG@/apps/immdes2birthregistrationbooking.htm";
    private static String marriageBookingUrl = "https://www.gov.hk/@LANG@/apps/immdes2marriagebooking.htm";

    @Override
    protected void loadData() {
        super.loadData();

        // The list comes from the base class's loadData, and when it is null the menu stays empty.
        // Clearing first matters because onCreateView runs again whenever the screen is rebuilt
        // from the back stack; without the clear each visit would append three more rows.
        if(services != null) {
            services.clear();

            //Booking for Personal Services
            Service item = new Service();
            // Add order is click order: this row is position 0, birth registration is 1 and
            // marriage registration is 2.
            item.setIconId(R.drawable.arrow_right);
            item.setTitle(this.getActivity().getString(R.string.service_account_book));
            services.add(item);

            //Birth Registration
            item = new Service();
            item.setIconId(R.drawable.ic_services_woman_man);
            item.setTitle(this.getActivity().getString(R.string.service_birth_registration));
            services.add(item);

            //Marriage Registration
            item = new Service();
            item.setIconId(R.drawable.ic_services_woman_man);
            item.setTitle(this.getActivity().getString(R.string.service_marriage_registration));
            services.add(item);
        }
    }

    public int selectedPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        loadData();
        appSettings = new ScreenInfo(this.getActivity());
        // Stored in a field because the adapter's getView runs later, after onCreateView has
        // returned, and needs an inflater built from the activity.
        this.inflater = LayoutInflater.from(this.getActivity());
        view = inflater.inflate(R.layout.fragment_services_list, container, false);
        listView = (ListView) view.findViewById(R.id.lst_menu);

        adapter = new ServiceAdapter(services, this.getActivity()) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                ViewHolder holder;

                // Only a fresh row picks a layout; a recycled row keeps the layout and ViewHolder
                // tag it was created with, so a language change shows only in newly inflated rows.
                if (convertView != null) {
                    holder = (ViewHolder) convertView.getTag();
                } else {
                    holder = new ViewHolder();

                    String language = AppSettings.loadSettings(BookingServicesFragment.this.getActivity()).getLanguage();
                    String fontSize = AppSettings.loadSettings(BookingServicesFragment.this.getActivity()).getFontSize();

                    // English at the large size gets one layout and English at any other size a
                    // second; every other language shares a third layout whatever the size.
                    if (language.equals(AppConfig.englishLabel)) {
                        if (fontSize.equals(AppConfig.sizeLarge)) {
                            convertView = BookingServicesFragment.this.inflater.inflate(R.layout.lst_item_services_menu_en_large, null);
                        } else {
                            convertView = BookingServicesFragment.this.inflater.inflate(R.layout.lst_item_services_menu_en, null);
                        }
                    } else {
                        convertView = BookingServicesFragment.this.inflater.inflate(R.layout.lst_item_services_menu, null);
                    }

                    holder.titleView = (TextView) convertView.findViewById(R.id.title);
                    holder.iconView = (ImageView) convertView.findViewById(R.id.icon);

                    convertView.setTag(holder);
                }

                Service item = BookingServicesFragment.this.services.get(position);
                holder.titleView.setText(item.getTitle());
                holder.iconView.setImageResource(item.getIconId());

                // The text style is reapplied on every bind, so recycled rows pick up the current
                // size. A size matching none of the three constants leaves the style the row
                // already had.
                String fontSize = AppSettings.loadSettings(BookingServicesFragment.this.getActivity()).getFontSize();

                if (fontSize.equals(AppConfig.sizeLarge)) {
                    holder.titleView.setTextAppearance(BookingServicesFragment.this.getActivity(), R.style.ServiceListLabelTextLarge);
                } else if (fontSize.equals(AppConfig.sizeMedium)) {
                    holder.titleView.setTextAppearance(BookingServicesFragment.this.getActivity(), R.style.ServiceListLabelTextMedium);
                } else if (fontSize.equals(AppConfig.sizeSmall)) {
                    holder.titleView.setTextAppearance(BookingServicesFragment.this.getActivity(), R.style.ServiceListLabelTextSmall);
                }

                return convertView;
            }
        };

        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(true);
        // The empty stub footer adds a blank trailing row whose click position equals the entry
        // count, 3 here, so it falls to the default case.
        final ViewStub vs = new ViewStub(this.getContext());
        listView.addFooterView(vs);

        // React to user clicks on menu item
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                switch (position) {
                    case 0:
                        PersonalServicesFragment immdFragment = new PersonalServicesFragment();
                        // Replace swaps out the main container's content, and addToBackStack lets
                        // Back return to this menu, with the class string as the entry name.
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, immdFragment).addToBackStack(PersonalServicesFragment.class.toString()).commit();

                        break;

                    case 1:
                        // Positions 1 and 2 leave the app: the localized page is handed to the
                        // system as an ACTION_VIEW intent, which the device's browser handles.
                        String eBirthUrl = AppSettings.localizeUrlTc(birthBookingUrl, getContext());
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(eBirthUrl)));
                        break;

                    case 2:
                        String eMarriageUrl = AppSettings.localizeUrlTc(marriageBookingUrl, getContext());
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(eMarriageUrl)));
                        break;
                    default:
                        break;
                }
            }
        });

        return view;
    }

    /**
     * Keeps the row's child views in the row's tag, so rebinding a recycled row skips
     * findViewById.
     */
    class ViewHolder {
        ImageView iconView;
        TextView titleView;
    }
}

/*
 * Shows a short list that mixes one in-app entry with two external booking links. b1 refills the
 * inherited services list through prepareContent and builds a language- and font-aware row
 * adapter. It also attaches a click listener keyed on row position. Position 0 opens the births,
 * deaths and marriage registration list fragment; positions 1 and 2 turn a URL template into a
 * view intent and pass it to l2.
 */
package hk.gov.valneren.fragment;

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

import com.welsanor.deltapathmobilesdk.R;

import hk.gov.valneren.entity.Service;

import mobile.app.core.adapter.ServiceAdapter;
import mobile.app.core.common.AppHelper;
import mobile.app.core.common.Constants;
import mobile.app.core.util.AppUtil;

public class BithsDeathsMarriageResigtrationPopularFragment extends AppointmentFragment {

    public int pageIndex = 0;

    private LayoutInflater inflater;

    private static String birthBookingUrl = "https://www.gov.hk/@LANG@/apps/immdes2birthregistrationbooking.htm";
    private static String marriageBookingUrl = "https://www.gov.hk/@LANG@/apps/immdes2marriagebooking.htm";


    @Override
    public View b1(final LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        prepareContent();
        appHelper = new AppHelper(Y());
        // Row views come from this inflater, built from Y(). The b1 parameter only inflates the
        // root layout, so the adapter names this field through the outer-class this.
        this.inflater = LayoutInflater.from(Y());

        View rootView = inflater.inflate(R.layout.fragment_services, container, false);

        listView = rootView.findViewById(R.id.services_listview);
        adapter = new ServiceAdapter(services, Y()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder viewHolder;
                // A recycled row keeps the layout picked when it was first inflated; only its
                // title, icon and text appearance are refreshed on each call.
                if (convertView != null) {
                    viewHolder = (ViewHolder) convertView.getTag();
                } else {
                    viewHolder = new ViewHolder();

                    String language = AppUtil.getSetting(Y()).getLanguage();
                    String fontSize = AppUtil.getSetting(Y()).getFontSize();

                    // Chinese with the small font uses the small Chinese row layout, Chinese with
                    // any other size the medium one, and other languages the plain layout.
                    if (language.equals(Constants.LANGUAGE_CHINESE)) {
                        if (fontSize.equals(Constants.FONT_SIZE_SMALL)) {
                            convertView = BithsDeathsMarriageResigtrationPopularFragment.this.inflater.inflate(R.layout.ezgov_services_list_item_simplified_chinese_text_font_small, null);
                        } else {
                            convertView = BithsDeathsMarriageResigtrationPopularFragment.this.inflater.inflate(R.layout.ezgov_services_list_item_simplified_chinese_text_font_medium, null);
                        }
                    } else {
                        convertView = BithsDeathsMarriageResigtrationPopularFragment.this.inflater.inflate(R.layout.ezgov_services_list_item, null);
                    }
                    viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
                    viewHolder.iconView = (ImageView) convertView.findViewById(R.id.service_icon);
                    convertView.setTag(viewHolder);
                }
                Service service = services.get(position);
                viewHolder.titleView.setText(service.getTitle());
                viewHolder.iconView.setImageResource(service.getIconId());

                // Read on every call. A font size other than small, medium or large leaves the
                // title's appearance as it was.
                String fontSize = AppUtil.getSetting(Y()).getFontSize();
                if(fontSize.equals(Constants.FONT_SIZE_SMALL)) {
                    viewHolder.titleView.setTextAppearance(Y(), R.style.TextAppearance_Small);
                } else if(fontSize.equals(Constants.FONT_SIZE_MEDIUM)) {
                    viewHolder.titleView.setTextAppearance(Y(), R.style.TextAppearance_Medium);
                } else if(fontSize.equals(Constants.FONT_SIZE_LARGE)) {
                    viewHolder.titleView.setTextAppearance(Y(), R.style.TextAppearance_Large);
                }

                return convertView;
            }
        };
        listView.setAdapter(adapter);

        listView.setVerticalScrollBarEnabled(true);
        // The empty footer adds a fourth row. A tap on it gives position 3, which no case handles,
        // so nothing happens.
        ViewStub paddingForFixedActionButton = new ViewStub(f0());
        listView.addFooterView(paddingForFixedActionButton);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                switch (position) {
                    // Row 0 stays inside the app. It hands a new registration list fragment to the
                    // chain on Y() with R.id.containerView and the class's toString() as the name.
                    case 0: {
                        BithsDeathsMarriageResigtrationFragment fragment = new BithsDeathsMarriageResigtrationFragment();
                        Y().q().i().q(R.id.containerView, fragment).g(BithsDeathsMarriageResigtrationFragment.class.toString()).i();
                        break;
                    }
                    case 1: {
                        // The static template is never reassigned. The returned string becomes the
                        // data of an ACTION_VIEW intent, which asks the system for an app that can
                        // show that URI.
                        String url = AppUtil.localizeUrl(birthBookingUrl, f0());
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        l2(intent);

                        break;
                    }
                    case 2: {
                        String url = AppUtil.localizeUrl(marriageBookingUrl, f0());
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        l2(intent);

                        break;
                    }
                }
            }
        });


        return rootView;
    }

    @Override
    protected void prepareContent() {
        super.prepareContent();

        // Titles go in at positions 0, 1 and 2 to match the switch cases. Clearing first keeps
        // repeated b1 calls from adding duplicates.
        if (services != null) {
            services.clear();

            Service registration = new Service();
            registration.setIconId(R.drawable.bullet_point);
            registration.setTitle(Y().getString(R.string.home_service_name_birth_registration));
            services.add(registration);

            Service birthBooking = new Service();
            // The two booking rows use the external_link drawable while row 0 uses bullet_point,
            // which sets apart the cases that hand a URL to l2 from the one that stays in-app.
            birthBooking.setIconId(R.drawable.external_link);
            birthBooking.setTitle(Y().getString(R.string.service_name_birth_registration_booking));
            services.add(birthBooking);

            Service marriageBooking = new Service();
            marriageBooking.setIconId(R.drawable.external_link);
            marriageBooking.setTitle(Y().getString(R.string.service_name_marriage_registration_booking));
            services.add(marriageBooking);
        }
    }

    class ViewHolder {
        TextView titleView;
        ImageView iconView;
    }
}

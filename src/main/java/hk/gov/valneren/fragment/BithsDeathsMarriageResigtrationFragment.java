/*
 * Shows a list of three registration topics and opens a separate fragment for the one tapped. b1
 * first calls prepareContent to refill the inherited services list. It then builds a ListView
 * whose anonymous ServiceAdapter draws each row from that list, and a click listener that picks a
 * fragment by row position alone. The row order in prepareContent and the case numbers in the
 * click switch must therefore stay in step.
 */
package hk.gov.valneren.fragment;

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

public class BithsDeathsMarriageResigtrationFragment extends AppointmentFragment {

    public int pageIndex = 0;

    /**
     * Built from Y() in b1 and used by the adapter for row views. The b1 parameter of the same
     * name inflates only the root layout, so the adapter reaches this field through the
     * outer-class this.
     */
    private LayoutInflater inflater;

    @Override
    public View b1(final LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // Must run before the adapter is built, so the list the adapter receives already holds its
        // three entries.
        prepareContent();
        appHelper = new AppHelper(Y());
        this.inflater = LayoutInflater.from(Y());

        View rootView = inflater.inflate(R.layout.fragment_services, container, false);

        listView = rootView.findViewById(R.id.services_listview);
        adapter = new ServiceAdapter(services, Y()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder viewHolder;
                // A recycled row keeps the layout chosen when it was first inflated; only its
                // text, icon and text appearance are refreshed below.
                if (convertView != null) {
                    viewHolder = (ViewHolder) convertView.getTag();
                } else {
                    viewHolder = new ViewHolder();

                    String language = AppUtil.getSetting(Y()).getLanguage();
                    String fontSize = AppUtil.getSetting(Y()).getFontSize();

                    // Chinese with the small font gets the small Chinese row layout, and Chinese
                    // with any other size gets the medium one. Every other language gets the plain
                    // row layout.
                    if (language.equals(Constants.LANGUAGE_CHINESE)) {
                        if (fontSize.equals(Constants.FONT_SIZE_SMALL)) {
                            convertView = BithsDeathsMarriageResigtrationFragment.this.inflater.inflate(R.layout.ezgov_services_list_item_simplified_chinese_text_font_small, null);
                        } else {
                            convertView = BithsDeathsMarriageResigtrationFragment.this.inflater.inflate(R.layout.ezgov_services_list_item_simplified_chinese_text_font_medium, null);
                        }
                    } else {
                        convertView = BithsDeathsMarriageResigtrationFragment.this.inflater.inflate(R.layout.ezgov_services_list_item, null);
                    }
                    viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
                    viewHolder.iconView = (ImageView) convertView.findViewById(R.id.service_icon);
                    // Storing the holder as the tag lets a recycled row skip the findViewById
                    // lookups.
                    convertView.setTag(viewHolder);
                }
                Service service = services.get(position);
                viewHolder.titleView.setText(service.getTitle());
                viewHolder.iconView.setImageResource(service.getIconId());

                // Font size is read again on every call. A value other than small, medium or large
                // leaves the title with whatever appearance its layout or its last use gave it.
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
        // The empty ViewStub footer adds one more row after the three entries. A tap on it arrives
        // as position 3, which matches no case and does nothing.
        ViewStub paddingForFixedActionButton = new ViewStub(f0());
        listView.addFooterView(paddingForFixedActionButton);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Position 0 is births, 1 deaths and 2 marriages, the order in which
                // prepareContent adds the titles. Each case builds a new fragment and hands it to
                // the chain on Y() with R.id.containerView and the class's toString() as the name.
                switch (position) {
                    case 0: {
                        BirthsRegistrationIssuesFragment fragment = new BirthsRegistrationIssuesFragment();
                        Y().q().i().q(R.id.containerView, fragment).g(BirthsRegistrationIssuesFragment.class.toString()).i();

                        break;
                    }
                    case 1: {
                        DeathsRegistrationIssuesFragment fragment = new DeathsRegistrationIssuesFragment();
                        Y().q().i().q(R.id.containerView, fragment).g(DeathsRegistrationIssuesFragment.class.toString()).i();

                        break;
                    }

                    case 2: {
                        MarriageRegistrationIssuesFragment fragment = new MarriageRegistrationIssuesFragment();
                        Y().q().i().q(R.id.containerView, fragment).g(MarriageRegistrationIssuesFragment.class.toString()).i();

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

        // Entries are added only when the inherited list exists. Clearing it first means every b1
        // call leaves exactly three entries rather than duplicates.
        if (services != null) {
            services.clear();

            Service birthRegistration = new Service();
            birthRegistration.setIconId(R.drawable.bullet_point);
            birthRegistration.setTitle(Y().getString(R.string.service_name_birth_registration));
            services.add(birthRegistration);

            // Go by the titles, not the variable names: this entry carries the death title and the
            // next carries the marriage title, the order the click switch expects.
            Service marriageRegistration = new Service();
            marriageRegistration.setIconId(R.drawable.bullet_point);
            marriageRegistration.setTitle(Y().getString(R.string.service_name_death_registration));
            services.add(marriageRegistration);

            Service deathRegistration = new Service();
            deathRegistration.setIconId(R.drawable.bullet_point);
            deathRegistration.setTitle(Y().getString(R.string.service_name_marriage_registration));
            services.add(deathRegistration);

        }
    }

    class ViewHolder {
        TextView titleView;
        ImageView iconView;
    }
}

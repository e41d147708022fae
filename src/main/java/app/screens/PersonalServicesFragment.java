/*
 * Shows a three-entry submenu that navigates only inside the app. Each tap replaces the main
 * container with another fragment and records the change on the back stack. onCreateView refills
 * services through loadData, then binds it with an adapter that picks row layouts by language and
 * font size. The click switch relies on positions 0 to 2 matching the order in which loadData adds
 * entries.
 */
package app.screens;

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

public class PersonalServicesFragment extends BaseServiceListFragment {
    /**
     * Set in onCreateView from the activity and read later by the adapter's getView, which has no
     * inflater of its own.
     */
    private LayoutInflater inflater;

    @Override
    protected void loadData() {
        super.loadData();
        // The list comes from the base class, and when it is null nothing is added and the menu is
        // empty. Clearing first keeps three rows on each rebuild instead of adding three more per
        // visit.
        if(services != null) {
            services.clear();

            // This is position 0; the next two entries are positions 1 and 2 in the click switch.
            Service item = new Service();
            item.setIconId(R.drawable.arrow_right);
            item.setTitle(this.getActivity().getString(R.string.service_resident_services));
            services.add(item);

            item = new Service();
            item.setIconId(R.drawable.arrow_right);
            item.setTitle(this.getActivity().getString(R.string.service_birth_death));
            services.add(item);

            item = new Service();
            item.setIconId(R.drawable.arrow_right);
            item.setTitle(this.getActivity().getString(R.string.service_status_fee));
            services.add(item);
        }
    }

    public int selectedPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        loadData();
        appSettings = new ScreenInfo(this.getActivity());
        this.inflater = LayoutInflater.from(this.getActivity());
        view = inflater.inflate(R.layout.fragment_services_list, container, false);
        listView = (ListView) view.findViewById(R.id.lst_menu);

        adapter = new ServiceAdapter(services, this.getActivity()) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                ViewHolder holder;

                // A new row chooses a layout and stores its ViewHolder as the tag, while a
                // recycled row reuses both, so each row keeps the layout it was first given.
                if (convertView != null) {
                    holder = (ViewHolder) convertView.getTag();
                } else {
                    holder = new ViewHolder();

                    String language = AppSettings.loadSettings(PersonalServicesFragment.this.getActivity()).getLanguage();
                    String fontSize = AppSettings.loadSettings(PersonalServicesFragment.this.getActivity()).getFontSize();

                    // English splits into a large-size layout and a default one; other languages
                    // share a single layout regardless of size.
                    if (language.equals(AppConfig.englishLabel)) {
                        if (fontSize.equals(AppConfig.sizeLarge)) {
                            convertView = PersonalServicesFragment.this.inflater.inflate(R.layout.lst_item_services_menu_en_large, null);
                        } else {
                            convertView = PersonalServicesFragment.this.inflater.inflate(R.layout.lst_item_services_menu_en, null);
                        }
                    } else {
                        convertView = PersonalServicesFragment.this.inflater.inflate(R.layout.lst_item_services_menu, null);
                    }

                    holder.titleView = (TextView) convertView.findViewById(R.id.title);
                    holder.iconView = (ImageView) convertView.findViewById(R.id.icon);

                    convertView.setTag(holder);
                }

                Service item = PersonalServicesFragment.this.services.get(position);
                holder.titleView.setText(item.getTitle());
                holder.iconView.setImageResource(item.getIconId());

                // Unlike the layout, the text style is set on every bind, so a font change reaches
                // recycled rows. A value outside the three size constants leaves the previous
                // style in place.
                String fontSize = AppSettings.loadSettings(PersonalServicesFragment.this.getActivity()).getFontSize();

                if (fontSize.equals(AppConfig.sizeLarge)) {
                    holder.titleView.setTextAppearance(PersonalServicesFragment.this.getActivity(), R.style.ServiceListLabelTextLarge);
                } else if (fontSize.equals(AppConfig.sizeMedium)) {
                    holder.titleView.setTextAppearance(PersonalServicesFragment.this.getActivity(), R.style.ServiceListLabelTextMedium);
                } else if (fontSize.equals(AppConfig.sizeSmall)) {
                    holder.titleView.setTextAppearance(PersonalServicesFragment.this.getActivity(), R.style.ServiceListLabelTextSmall);
                }

                return convertView;
            }
        };

        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(true);
        final ViewStub vs = new ViewStub(this.getContext());
        // The blank footer row sits at position 3 and falls to the default case.
        listView.addFooterView(vs);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                switch (position) {
                    case 0:
                        ImmdServicesFragment iFragment = new ImmdServicesFragment();
                        // Each case creates a fresh fragment, so Back restores this menu, while a
                        // later tap builds a new screen rather than reusing the earlier one.
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, iFragment).addToBackStack(ImmdServicesFragment.class.toString()).commit();

                        break;

                    case 1:
                        BdmServicesFragment bdmServicesFragment = new BdmServicesFragment();
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, bdmServicesFragment).addToBackStack(BdmServicesFragment.class.toString()).commit();

                        break;
                    case 2:
                        BdmFragment bdmFragment = new BdmFragment();
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.main_container, bdmFragment).addToBackStack(BdmFragment.class.toString()).commit();

                        break;
                    default:
                        break;
                }
            }
        });

        return view;
    }

    /**
     * Lets rebinding skip findViewById by keeping the row's child views in its tag.
     */
    class ViewHolder {
        ImageView iconView;
        TextView titleView;
    }
}

/*
 * Shows a four-entry menu of birth, registration and adoption links and opens the chosen one as a
 * localized web page in an outside browser. onCreateView refills the inherited services list
 * through loadData and binds it through an adapter whose row layout and text style follow the
 * saved language and font size. It then maps click positions 0 to 3 onto the four stored URL
 * templates. Positions follow the order in which loadData adds entries, so reordering one requires
 * reordering the other.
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

public class ImmdServicesFragment extends BaseServiceListFragment {
    private LayoutInflater inflater;
    private static String ebirthUrl = "https://www.valneren.gov.hk/@LANG@/ebirthreginterim.html";
    private static String birthRegUrl = "https://www.gov.hk/@LANG@/residents/immigration/bdmreg/birth/birthreg/cprreg.htm";
    private static String bdmApplyUrl = "https://www.gov.hk/@LANG@/residents/immigration/bdmreg/applybdm.htm";
    private static String adoptionUrl = "https://www.gov.hk/@LANG@/residents/immigration/bdmreg/adoptapp.htm";

    @Override
    protected void loadData() {
        super.loadData();

        // The base loadData supplies services. The clear keeps it at exactly four entries when
        // onCreateView runs again after returning from the back stack, instead of growing to 8,
        // then 12.
        if(services != null) {
            services.clear();

            // eBirth
            Service item = new Service();
            // Every entry uses the same arrow icon, so only the title tells the rows apart.
            item.setIconId(R.drawable.arrow_right);
            item.setTitle(this.getActivity().getString(R.string.service_ebirth));
            services.add(item);

            // Birth Reg
            item = new Service();
            item.setIconId(R.drawable.arrow_right);
            item.setTitle(this.getActivity().getString(R.string.service_birth_reg));
            services.add(item);

            // BDM Apply
            item = new Service();
            item.setIconId(R.drawable.arrow_right);
            item.setTitle(this.getActivity().getString(R.string.service_bdm_apply));
            services.add(item);

            // Apply for Adoption
            item = new Service();
            item.setIconId(R.drawable.arrow_right);
            item.setTitle(this.getActivity().getString(R.string.service_bdm_adoption));
            services.add(item);
        }
    }

    public int selectedPosition = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        loadData();
        appSettings = new ScreenInfo(this.getActivity());
        // The adapter's getView runs after onCreateView has returned, so it reads this field
        // rather than the method's inflater parameter.
        this.inflater = LayoutInflater.from(this.getActivity());
        view = inflater.inflate(R.layout.fragment_services_list, container, false);
        listView = (ListView) view.findViewById(R.id.lst_menu);

        adapter = new ServiceAdapter(services, this.getActivity()) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                ViewHolder holder;

                // Only a new row chooses its layout. A recycled row keeps the layout and
                // ViewHolder tag it was created with, so the cast relies on every row having been
                // built by this method.
                if (convertView != null) {
                    holder = (ViewHolder) convertView.getTag();
                } else {
                    holder = new ViewHolder();

                    String language = AppSettings.loadSettings(ImmdServicesFragment.this.getActivity()).getLanguage();
                    String fontSize = AppSettings.loadSettings(ImmdServicesFragment.this.getActivity()).getFontSize();

                    // There are three layouts: one for English at the large size, one for English
                    // at other sizes, and one shared by all other languages at any size.
                    if (language.equals(AppConfig.englishLabel)) {
                        if (fontSize.equals(AppConfig.sizeLarge)) {
                            convertView = ImmdServicesFragment.this.inflater.inflate(R.layout.lst_item_services_menu_en_large, null);
                        } else {
                            convertView = ImmdServicesFragment.this.inflater.inflate(R.layout.lst_item_services_menu_en, null);
                        }
                    } else {
                        convertView = ImmdServicesFragment.this.inflater.inflate(R.layout.lst_item_services_menu, null);
                    }

                    holder.titleView = (TextView) convertView.findViewById(R.id.title);
                    holder.iconView = (ImageView) convertView.findViewById(R.id.icon);

                    convertView.setTag(holder);
                }

                Service item = ImmdServicesFragment.this.services.get(position);
                holder.titleView.setText(item.getTitle());
                holder.iconView.setImageResource(item.getIconId());

                // The style is applied on every bind so that reused rows show the current size; an
                // unrecognised size leaves the row's existing style.
                String fontSize = AppSettings.loadSettings(ImmdServicesFragment.this.getActivity()).getFontSize();

                if (fontSize.equals(AppConfig.sizeLarge)) {
                    holder.titleView.setTextAppearance(ImmdServicesFragment.this.getActivity(), R.style.ServiceListLabelTextLarge);
                } else if (fontSize.equals(AppConfig.sizeMedium)) {
                    holder.titleView.setTextAppearance(ImmdServicesFragment.this.getActivity(), R.style.ServiceListLabelTextMedium);
                } else if (fontSize.equals(AppConfig.sizeSmall)) {
                    holder.titleView.setTextAppearance(ImmdServicesFragment.this.getActivity(), R.style.ServiceListLabelTextSmall);
                }

                return convertView;
            }
        };

        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(true);
        // The empty stub footer adds a fifth row; tapping it gives position 4, which the switch
        // ignores through its default case.
        final ViewStub vs = new ViewStub(this.getContext());
        listView.addFooterView(vs);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                switch (position) {
                    case 0:
                        // Each case localizes its template against the current context and hands
                        // the result to the system as an ACTION_VIEW intent, so the page loads
                        // outside the app.
                        String eBirthUrl = AppSettings.localizeUrlHk(ebirthUrl, getContext());
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(eBirthUrl)));
                        break;
                    case 1:
                        String birthRegBirthUrl = AppSettings.localizeUrlTc(birthRegUrl, getContext());
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(birthRegBirthUrl)));
                        break;
                    case 2:
                        String bdmApplyBirthUrl = AppSettings.localizeUrlTc(bdmApplyUrl, getContext());
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(bdmApplyBirthUrl)));
                        break;
                    case 3:
                        String adoptionBirthUrl = AppSettings.localizeUrlTc(adoptionUrl, getContext());
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(adoptionBirthUrl)));
                        break;
                    default:
                        break;
                }
            }
        });

        return view;
    }

    /**
     * Caches the row's icon and title views in the row tag so binding avoids repeated findViewById
     * calls.
     */
    class ViewHolder {
        ImageView iconView;
        TextView titleView;
    }
}

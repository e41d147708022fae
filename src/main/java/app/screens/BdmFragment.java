/*
 * Lists five registration services and opens the matching gov.hk page through an ACTION_VIEW
 * intent when a row is tapped. onCreateView refills the inherited services list through loadData.
 * It then binds the list with an inline ServiceAdapter whose getView picks a row layout from the
 * saved language and font size and restyles the title on every bind. The click listener maps
 * positions 0 to 4 to the five URL templates, so the row order in loadData and the switch cases
 * must stay aligned.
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

public class BdmFragment extends BaseServiceListFragment {

    private static String applyCcmUrl = "https://www.gov.hk/@LANG@/residents/immigration/bdmreg/applyccm.htm";
    private static String applyCamrUrl = "https://www.gov.hk/@LANG@/residents/immigration/bdmreg/applycamr.htm";
    private static String applyLpwUrl = "https://www.gov.hk/@LANG@/residents/immigration/bdmreg/applylpw.htm";
    private static String postRegUrl = "https://www.gov.hk/@LANG@/residents/immigration/bdmreg/marriage/postreg.htm";
    private static String applyBdmUrl = "https://www.gov.hk/@LANG@/residents/immigration/bdmreg/applybdm.htm";

    public int selected = 0;
    /**
     * Set in onCreateView from getActivity() and used only by the adapter's getView to inflate new
     * rows.
     */
    private LayoutInflater inflater;


    /**
     * Rows are added in the order the click switch expects: position 2, the
     * marriage_appointment_renewal entry, opens postRegUrl, and position 3, the bdm_lpw entry,
     * opens applyLpwUrl. All five rows share the ic_ctr icon.
     */
    @Override
    protected void loadData() {
        super.loadData();

        Service service;

        if (services != null) {
            // Clearing before adding keeps the list at five rows when onCreateView runs again for
            // a recreated view; without it, each recreation would append another five.
            services.clear();

            service = new Service();
            service.setIconId(R.drawable.ic_ctr);
            service.setTitle(getActivity().getString(R.string.bdm_a_ccm));
            services.add(service);

            service = new Service();
            service.setIconId(R.drawable.ic_ctr);
            service.setTitle(getActivity().getString(R.string.bdm_a_camr));
            services.add(service);

            service = new Service();
            service.setIconId(R.drawable.ic_ctr);
            service.setTitle(getActivity().getString(R.string.marriage_appointment_renewal));
            services.add(service);

            service = new Service();
            service.setIconId(R.drawable.ic_ctr);
            service.setTitle(getActivity().getString(R.string.bdm_lpw));
            services.add(service);

            service = new Service();
            service.setIconId(R.drawable.ic_ctr);
            service.setTitle(getActivity().getString(R.string.bdm_apply_bdm));
            services.add(service);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;

        loadData();
        appSettings = new ScreenInfo(getActivity());
        // The row views are inflated with this inflater from getActivity(). The inflater parameter only
        // inflates the root layout.
        this.inflater = LayoutInflater.from(getActivity());

        rootView = inflater.inflate(R.layout.fragment_behalf, container, false);

        listView = (ListView) rootView.findViewById(R.id.serviceList);
        adapter = new ServiceAdapter(services, getActivity()) {

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {

                BdmFragment.BdmViewHolder hodler;

                // A recycled row already carries its holder as its tag, so its title and icon
                // views are reused without another findViewById lookup.
                if (convertView != null) {
                    hodler = (BdmFragment .BdmViewHolder) convertView.getTag();
                } else {
                    hodler = new BdmFragment.BdmViewHolder();

                    // The layout is chosen only when a row is inflated. English with large font
                    // gets new_list_item_layout_en_large, English with any other size gets
                    // new_list_item_layout_en, and every other language gets new_list_item_layout.
                    // A recycled row keeps the layout it was first inflated with.
                    String selectedLanguage = AppSettings.loadSettings(getActivity()).getLanguage();
                    String selectedFontSize = AppSettings.loadSettings(getActivity()).getFontSize();

                    if(selectedLanguage.equals(AppConfig.englishLabel)) {
                        if(selectedFontSize.equals(AppConfig.sizeLarge)) {
                            // Because the parent is null, the inflater does not apply the row
                            // root's layout_ attributes.
                            convertView = BdmFragment.this.inflater.inflate(R.layout.new_list_item_layout_en_large, null);
                        }
                        else {
                            convertView = BdmFragment.this.inflater.inflate(R.layout.new_list_item_layout_en, null);
                        }

                    }
                    else {
                        convertView = BdmFragment.this.inflater.inflate(R.layout.new_list_item_layout, null);
                    }

                    hodler.title = (TextView) convertView.findViewById(R.id.title);
                    hodler.icon = (ImageView) convertView.findViewById(R.id.icon);
                    convertView.setTag(hodler);
                }
                Service service = services.get(position);

                hodler.title.setText(service.getTitle());
                hodler.icon.setImageResource(service.getIconId());

                // The text appearance is reapplied on every bind, so a recycled row picks up the
                // current size setting. A size value that matches none of the three branches
                // leaves the title with whatever appearance it already has.
                String selectedFontSize = AppSettings.loadSettings(getActivity()).getFontSize();

                if(selectedFontSize.equals(AppConfig.sizeLarge)) {
                    hodler.title.setTextAppearance(getActivity(), R.style.ListItemTitleTextAppearanceLarge);
                }
                else if(selectedFontSize.equals(AppConfig.sizeMedium)) {
                    hodler.title.setTextAppearance(getActivity(), R.style.ListItemTitleTextAppearanceMedium);
                }
                else if(selectedFontSize.equals(AppConfig.sizeSmall)) {
                    hodler.title.setTextAppearance(getActivity(), R.style.ListItemTitleTextAppearance);
                }

                String selectedLanguage = AppSettings.loadSettings(getActivity()).getLanguage();

                if(position == 7 && selectedLanguage.equals(AppConfig.englishLabel)) {
                    hodler.title.setTextAppearance(getActivity(), R.style.ListFooter);
                }

                return convertView;
            }
        };

        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(true);
        // The empty footer takes position 5, after the five data rows, so a tap on it falls
        // through the switch.
        listView.addFooterView(new ViewStub(getContext()));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String url;

                Intent intent;
                // Positions are list positions; since no header view is added, they index services
                // directly.
                switch (position) {
                    case 0:
                        url = AppSettings.localizeUrlTc(applyCcmUrl, getContext());
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        break;
                    case 1:
                        url = AppSettings.localizeUrlTc(applyCamrUrl, getContext());
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        break;
                    case 2:
                        url = AppSettings.localizeUrlTc(postRegUrl, getContext());
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        break;
                    case 3:
                        url = AppSettings.localizeUrlTc(applyLpwUrl, getContext());
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        break;
                    case 4:
                        url = AppSettings.localizeUrlTc(applyBdmUrl, getContext());
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        break;
                }

            }
        });

        return rootView;
    }

    /**
     * Caches the title and icon views of one row and is stored as that row view's tag.
     */
    class BdmViewHolder{
        TextView title;
        ImageView icon;
    }
}

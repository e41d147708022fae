/*
 * Lists four nationality topics, each of which opens a web page. prepareContent refills the
 * inherited services list with four titles, and b1 builds a ListView with a language- and
 * font-aware row adapter over that list. The click listener maps row position 0 to 3 onto the four
 * URL templates in field order. The template for a row is passed through AppUtil.localizeUrl and
 * sent as an ACTION_VIEW intent to l2. Title order in prepareContent and the URL chosen per case
 * must stay aligned, since position is the only link between them.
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

public class ChineseNationalityFragment extends AppointmentFragment {

    public int pageIndex = 0;

    private LayoutInflater inflater;

    private static String natNtUrl = "https://www.gov.hk/@LANG@/residents/immigration/chinese/nat_nt.htm";
    private static String natNfUrl = "https://www.gov.hk/@LANG@/residents/immigration/chinese/nat_nf.htm";
    private static String natNuUrl = "https://www.gov.hk/@LANG@/residents/immigration/chinese/nat_nu.htm";
    private static String natNrUrl = "https://www.gov.hk/@LANG@/residents/immigration/chinese/nat_nr.htm";

    @Override
    public View b1(final LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // Fills services before the adapter below is given the list, so the first draw already
        // shows all four rows.
        prepareContent();
        appHelper = new AppHelper(Y());
        // The row inflater is kept in a field because the anonymous adapter would otherwise see
        // the b1 parameter of the same name; it is reached through the outer-class this.
        this.inflater = LayoutInflater.from(Y());

        View rootView = inflater.inflate(R.layout.fragment_services, container, false);

        listView = rootView.findViewById(R.id.services_listview);
        adapter = new ServiceAdapter(services, Y()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder viewHolder;
                // When the list hands back a recycled row, its holder comes from the tag and no
                // layout is inflated. A language or font change therefore alters that row's layout
                // only once new rows are created.
                if (convertView != null) {
                    viewHolder = (ViewHolder) convertView.getTag();
                } else {
                    viewHolder = new ViewHolder();

                    String language = AppUtil.getSetting(Y()).getLanguage();
                    String fontSize = AppUtil.getSetting(Y()).getFontSize();

                    // The layout is picked once per new row: Chinese with the small font uses the
                    // small Chinese layout, Chinese with any other size the medium one, and every
                    // other language the plain layout.
                    if (language.equals(Constants.LANGUAGE_CHINESE)) {
                        if (fontSize.equals(Constants.FONT_SIZE_SMALL)) {
                            convertView = ChineseNationalityFragment.this.inflater.inflate(R.layout.ezgov_services_list_item_simplified_chinese_text_font_small, null);
                        } else {
                            convertView = ChineseNationalityFragment.this.inflater.inflate(R.layout.ezgov_services_list_item_simplified_chinese_text_font_medium, null);
                        }
                    } else {
                        convertView = ChineseNationalityFragment.this.inflater.inflate(R.layout.ezgov_services_list_item, null);
                    }
                    viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
                    viewHolder.iconView = (ImageView) convertView.findViewById(R.id.service_icon);
                    // Tagging the row with its holder lets later calls skip the findViewById
                    // lookups.
                    convertView.setTag(viewHolder);
                }
                Service service = services.get(position);
                viewHolder.titleView.setText(service.getTitle());
                viewHolder.iconView.setImageResource(service.getIconId());

                // Text appearance is reapplied on every call, so a recycled row follows the
                // current font size even though its layout does not. Values other than the three
                // known sizes change nothing.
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
        // An empty ViewStub footer adds a fifth row after the four entries. A tap on it gives
        // position 4, which no case handles.
        ViewStub paddingForFixedActionButton = new ViewStub(f0());
        listView.addFooterView(paddingForFixedActionButton);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Each case localizes its template, wraps it in an ACTION_VIEW intent and passes
                // that to l2. For example, a tap on the second row gives position 1 and opens the
                // nat_nf page.
                switch (position) {
                    case 0: {
                        String url = AppUtil.localizeUrl(natNtUrl, f0());
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        l2(intent);
                        break;
                    }
                    case 1: {
                        String url = AppUtil.localizeUrl(natNfUrl, f0());
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        l2(intent);
                        break;
                    }

                    case 2: {
                        String url = AppUtil.localizeUrl(natNuUrl, f0());
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        l2(intent);
                        break;
                    }
                    case 3: {
                        String url = AppUtil.localizeUrl(natNrUrl, f0());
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

        // Runs only when the inherited list exists. Clearing it first keeps repeat calls at
        // exactly four entries.
        if (services != null) {
            services.clear();

            // Position 0 carries the adjustment-of-status title and is paired with the nat_nt URL
            // in the click switch. The next three follow as nf, nu and nr.
            Service adjustmentOfStatus = new Service();
            adjustmentOfStatus.setIconId(R.drawable.bullet_point);
            adjustmentOfStatus.setTitle(Y().getString(R.string.eservice_name_adjustment_of_status));
            services.add(adjustmentOfStatus);

            Service residencyOfHongKongNatNF = new Service();
            residencyOfHongKongNatNF.setIconId(R.drawable.bullet_point);
            residencyOfHongKongNatNF.setTitle(Y().getString(R.string.eservice_name_naturalization_through_nf));
            services.add(residencyOfHongKongNatNF);

            Service residencyOfHongKongNatNU = new Service();
            residencyOfHongKongNatNU.setIconId(R.drawable.bullet_point);
            residencyOfHongKongNatNU.setTitle(Y().getString(R.string.eservice_name_naturalization_through_nu));
            services.add(residencyOfHongKongNatNU);

            Service residencyOfHongKongNatNR = new Service();
            residencyOfHongKongNatNR.setIconId(R.drawable.bullet_point);
            residencyOfHongKongNatNR.setTitle(Y().getString(R.string.eservice_name_naturalization_through_nr));
            services.add(residencyOfHongKongNatNR);

        }
    }

    class ViewHolder {
        TextView titleView;
        ImageView iconView;
    }
}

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

import com.welsanor.deltapathmobilesdk.R;

import hk.gov.valneren.entity.Service;

import app.navigation.AppConfig;
import app.navigation.ScreenInfo;
import app.ui.ServiceAdapter;
import app.util.AppSettings;
import app.util.UrlPinger;

/**
 * Four-row list of supporting-document submission links; each row position maps to one fixed URL
 * in the click handler.
 */
public class ServiceListFragment2 extends BaseServiceListFragment {

    private LayoutInflater inflater;

    /**
     * Rebuilds the list from scratch each call, so repeated view creation never duplicates rows.
     */
    @Override
    protected void loadData() {
        super.loadData();
        // When the inherited list is null nothing is loaded and the adapter shows no rows.
        if (services != null) {
            services.clear();
            Service srv1 = new Service();
            srv1.setIconId(2131624094);
            srv1.setTitle(L0(2131821340));
            services.add(srv1);
            Service srv2 = new Service();
            srv2.setIconId(2131624094);
            srv2.setTitle(L0(2131822946));
            services.add(srv2);
            Service srv3 = new Service();
            srv3.setIconId(2131624094);
            srv3.setTitle(L0(2131822940));
            services.add(srv3);
            Service srv4 = new Service();
            srv4.setIconId(2131624094);
            srv4.setTitle(L0(2131820662));
            services.add(srv4);
        }
    }

    /**
     * Reloads data before building the adapter so it is given the freshly filled list.
     */
    @Override
    public View o1(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        loadData();
        appSettings = new ScreenInfo(d0());
        // Row views are inflated through this context-derived inflater, not the container's, so
        // the inner adapter reads this field.
        this.inflater = LayoutInflater.from(d0());
        View view = inflater.inflate(2131492983, container, false);
        listView = (ListView) view.findViewById(R.id.listView);
        // Row layout is chosen only when a row is first inflated, so a language or font change
        // reaches recycled rows only once they are recreated.
        adapter = new ServiceAdapter(services, d0()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ServiceViewHolder holder;

                // A recycled row already carries its holder as its tag, so the lookups are
                // skipped.
                if (convertView != null) {
                    holder = (ServiceViewHolder) convertView.getTag();
                } else {
                    holder = new ServiceViewHolder();
                    String language = AppSettings.loadSettings(d0()).getLanguage();
                    String fontSize = AppSettings.loadSettings(d0()).getFontSize();
                    if (language.equals(AppConfig.englishLabel)) {

                        if (fontSize.equals(AppConfig.sizeLarge)) {
                            convertView = ServiceListFragment2.this.inflater.inflate(2131493131, null);
                        } else {
                            convertView = ServiceListFragment2.this.inflater.inflate(2131493130, null);

                        }
                    } else {
                        convertView = ServiceListFragment2.this.inflater.inflate(2131493129, null);
                    }

                    holder.titleView = (TextView) convertView.findViewById(R.id.title);
                    holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
                    convertView.setTag(holder);
                }

                // Every bound row gets its text appearance reset here, because recycled rows keep
                // the style from their previous position.
                Service service = services.get(position);
                holder.titleView.setText(service.getTitle());
                holder.iconView.setImageResource(service.getIconId());
                String fontSize = AppSettings.loadSettings(d0()).getFontSize();

                // set font size according to settings
                if (fontSize.equals(AppConfig.sizeLarge)) {
                    holder.titleView.setTextAppearance(d0(), 2131886324);

                } else if (fontSize.equals(AppConfig.sizeSmall)) {
                    holder.titleView.setTextAppearance(d0(), 2131886402);

                }

                String language = AppSettings.loadSettings(d0()).getLanguage();
                // highlight the first entry
                if (position == 0) {
                    holder.titleView.setTextAppearance(d0(), 2131886398);
                }

                return convertView;
            }


        };
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        // The footer counts as one more position, but the switch has no case for it, so tapping it
        // does nothing.
        listView.addFooterView(new ViewStub(k0()));
        listView.setOnItemClickListener(new ListView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Cases follow the order rows are added in loadData; reordering one needs the same
                // change in the other.
                switch (position) {
                    case 0: {
                        // Only the first entry pings a URL before opening the browser.
                        UrlPinger.pingUrl(AppConfig.asDsDocSubmitUrl);
                        // The @LANG@ placeholder is filled from the app's language setting before
                        // the page is opened.
                        String url = AppSettings.localizeUrlTc("https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/applyextensionstay/submitsupplementdoc.htm", k0());
                        C2(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        break;
                    }
                    case 1: {
                        String url = AppSettings.localizeUrlTc("https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/fdhsubmitsupplementdoc.htm", k0());
                        C2(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        break;
                    }
                    case 2: {
                        String url = AppSettings.localizeUrlTc("https://www.gov.hk/@LANG@/residents/immigration/idcard/submitsupplementdoc.htm", k0());
                        C2(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        break;
                    }
                    case 3: {
                        String url = AppSettings.localizeUrlTc("https://www.gov.hk/@LANG@/residents/immigration/bdmreg/birth/birthreg/onlinesubmissionbirthreg.htm", k0());
                        C2(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        break;
                    }
                }

            }
        });
        return view;
    }

    class ServiceViewHolder {
        ImageView iconView;
        TextView titleView;
    }
}

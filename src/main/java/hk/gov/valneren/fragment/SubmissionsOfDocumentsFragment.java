/*
 * Lists four document-submission links on top of AppointmentFragment, using its inherited
 * listView, adapter and services. onCreateView fills services through prepareContent, then binds
 * an anonymous ServiceAdapter subclass. Its getView picks a row layout from the current language
 * and font size and caches the row's views in a ViewHolder tag. A click switches on the row
 * position and turns one of four static URL templates into an address with
 * CommonUtils.buildGovHkUrl and f0(). It then passes an ACTION_VIEW intent to l2, and position 0
 * also logs an event.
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
import android.widget.ListView;
import android.widget.TextView;

import com.welsanor.deltapathmobilesdk.R;

import hk.gov.valneren.entity.Service;

import mobile.app.core.adapter.ServiceAdapter;
import mobile.app.core.constant.Constants;
import mobile.app.core.util.CommonUtils;
import mobile.app.core.util.EventLogger;

public class SubmissionsOfDocumentsFragment extends AppointmentFragment {


    /**
     * Row inflater created from Y() in onCreateView before setAdapter, and used by the adapter's
     * getView to build new rows.
     */
    private LayoutInflater inflater;

    private static String extensionStayUrl = "https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/applyextensionstay/submitsupplementdoc.htm";
    private static String idCardUrl = "https://www.gov.hk/@LANG@/residents/immigration/idcard/submitsupplementdoc.htm";
    private static String birthRegistrationUrl = "https://www.gov.hk/@LANG@/residents/immigration/bdmreg/birth/birthreg/onlinesubmissionbirthreg.htm";
    private static String marriageUrl= "https://www.gov.hk/@LANG@/residents/immigration/bdmreg/marriage/onlinemarriagereq.htm";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prepareContent();
        // The parameter named inflater shadows this field inside onCreateView, so the fragment
        // layout below is inflated by the parameter while rows use the field.
        this.inflater = LayoutInflater.from(Y());

        View v = inflater.inflate(2131492979, container, false);

        listView = (ListView) v.findViewById(2131296934);

        adapter = new ServiceAdapter(services, Y()){
            @Override
            public View getView(int i, View convertView, ViewGroup viewGroup) {
                Service service;
                ViewHolder viewHolder = null;
                // A recycled row brings its ViewHolder in its tag; the layout choice below runs
                // only for new rows, so a recycled row keeps the layout chosen when it was first
                // inflated.
                if (convertView != null) {
                    viewHolder = (ViewHolder)convertView.getTag();
                } else {
                    viewHolder = new ViewHolder();

                    // The item layout depends on the language and the font size
                    String language = CommonUtils.getSetting(Y()).getLanguage();
                    String currentFontSize = CommonUtils.getSetting(Y()).getFontSize();
                    // Layout choice: English with small font gives 2131493128, English with any
                    // other size gives 2131493127, and every other language gives 2131493126.
                    if (language.equals(Constants.LANGUAGE_ENGLISH)) {
                            if (currentFontSize.equals(Constants.FONT_SIZE_SMALL)) {
                                convertView = SubmissionsOfDocumentsFragment.this.inflater.inflate(2131493128, null);
                            } else {
                                convertView = SubmissionsOfDocumentsFragment.this.inflater.inflate(2131493127, null);
                            }
                    } else {
                            convertView = SubmissionsOfDocumentsFragment.this.inflater.inflate(2131493126, null);
                    }

                    // R here is the class imported at the top of this file, from a different
                    // package than the app R used by the other fragments.
                    viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
                    viewHolder.iconView = (ImageView) convertView.findViewById(2131296615);

                    convertView.setTag(viewHolder);
                }

                // Text and icon are rebound on every call, whether the row is new or recycled.
                service = services.get(i);

                viewHolder.titleView.setText(service.getTitle());
                viewHolder.iconView.setImageResource(service.getIconId());

                String fontSize = CommonUtils.getSetting(Y()).getFontSize();
                // Small and large each apply a text appearance; medium matches neither branch and
                // leaves the current appearance unchanged.
                if (fontSize.equals(Constants.FONT_SIZE_SMALL)) {
                    viewHolder.titleView.setTextAppearance(Y(), 2131886324);
                } else if (fontSize.equals(Constants.FONT_SIZE_LARGE)) {
                    viewHolder.titleView.setTextAppearance(Y(), 2131886402);
                }

                CommonUtils.getSetting(Y()).getLanguage();

                return convertView;
            }
        };


        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);
        // The footer takes position 4, which no case below handles.
        listView.addFooterView(new ViewStub(f0()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, final int i, long l) {
                String url = null;
                // Cases follow the add order in prepareContent and the templates: 0 extension of
                // stay, 1 identity card, 2 birth registration, 3 marriage.
                switch (i) {
                    case 0:
                        EventLogger.logEvent(Constants.EVENT_SUBMIT_EXTENSION_STAY_DOCUMENTS);
                        url = CommonUtils.buildGovHkUrl(extensionStayUrl, f0());
                        l2(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        break;
                    case 1:
                        url = CommonUtils.buildGovHkUrl(idCardUrl, f0());
                        l2(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        break;
                    case 2:
                        url = CommonUtils.buildGovHkUrl(birthRegistrationUrl, f0());
                        l2(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        break;
                    case 3:
                        url = CommonUtils.buildGovHkUrl(marriageUrl, f0());
                        l2(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        break;
                }
            }
        });

        return v;
    }

    @Override
    protected void prepareContent() {
        super.prepareContent();

        if (services != null) {
            // Cleared first so repeat calls do not append a second set; all four rows share icon
            // id 2131624117.
            services.clear();

            Service service1 = new Service();
            service1.setIconId(2131624117);
            service1.setTitle(A0(2131821340));
            services.add(service1);

            Service service2 = new Service();
            service2.setIconId(2131624117);
            service2.setTitle(A0(2131822931));
            services.add(service2);

            Service service3 = new Service();
            service3.setIconId(2131624117);
            service3.setTitle(A0(2131820665));
            services.add(service3);

            Service service4 = new Service();
            service4.setIconId(2131624117);
            service4.setTitle(A0(2131821434));
            services.add(service4);
        }
    }

    /**
     * Caches one row's title and icon views so a recycled row can skip findViewById.
     */
    class ViewHolder {
        TextView titleView;
        ImageView iconView;
    }
}

/*
 * Shows a list of five links about personal data, and each one opens a localized web address
 * outside the app when tapped. prepareContent fills the inherited services list, the adapter built
 * in onCreateView renders that list, and the click listener maps each row position back to one of
 * the five URL templates. The order of entries in prepareContent and the case numbers in the
 * switch must therefore stay in step. Row layouts depend on the saved language and font size, and
 * rows are inflated with the inflater field rather than the method parameter.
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

import mobile.app.common.adapter.ServiceAdapter;
import mobile.app.common.core.AppHelper;
import mobile.app.common.core.Constants;
import mobile.app.common.util.AppUtils;

/**
 * The Class ApplicationForPersonalDataFragment.
 *
 */
public class ApplicationForPersonalDataFragment extends AppointmentFragment {

    /**
     * The str url 1.
     */
    private static String strUrl = "https://www.gov.hk/@LANG@/residents/immigration/records/str.htm";
    /**
     * The data access request url 2.
     */
    private static String dataAccessRequestUrl = "https://www.gov.hk/@LANG@/residents/immigration/records/dataaccessrequest.htm";

    /**
     * The online access info url 3.
     */
    private static String onlineAccessInfoUrl = "https://www.gov.hk/@LANG@/residents/immigration/records/onlineaccessinfo.htm";
    /**
     * The form url 4.
     */
    private static String sfim433Url = "https://www.gov.hk/@LANG@/residents/immigration/records/sfim433.htm";

    /**
     * The form url 5.
     */
    private static String sfim1104Url = "https://www.gov.hk/@LANG@/residents/immigration/records/sfim1104.htm";

    /**
     * Set in onCreateView before the adapter exists. The adapter's getView reaches it through
     * ApplicationForPersonalDataFragment.this because the onCreateView parameter of the same name
     * would otherwise shadow it.
     */
    private LayoutInflater inflater;

    public int index = 0;

    @Override
    public View onCreateView(LayoutInflater inflater,
                                                                          ViewGroup container, Bundle savedInstanceState) {
        // Must run before the adapter is created, since the adapter is handed the services list
        // that this call fills.
        prepareContent();
        appHelper = new AppHelper(Y());

        this.inflater = LayoutInflater.from(Y());
        View retval = inflater.inflate(2131492979, container,
                false);

        listView = (ListView) retval.findViewById(2131296934);
        adapter = new ServiceAdapter(services, Y()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                ServiceViewHolder viewHolder;
                // A recycled row keeps the holder stored in its tag, so the layout choice below is
                // made only when a new row is inflated. The text and icon are still rebound on
                // every call.
                if (convertView != null) {
                    viewHolder = (ServiceViewHolder) convertView.getTag();
                } else {
                    viewHolder = new ServiceViewHolder();

                    String language = AppUtils
                            .getSettings(Y()).getLanguage();
                    String fontSize = AppUtils.getSettings(Y())
                            .getFontSize();
                    // There are three layouts: English with small font, English with any other
                    // font size, and every non-English language whatever the font size. Language
                    // and font size must be non-null, since equals is called on them.
                    if (language.equals(Constants.LANGUAGE_ENGLISH)) {
                        if (fontSize.equals(Constants.FONT_SIZE_SMALL)) {
                            convertView = ApplicationForPersonalDataFragment.this.inflater.inflate(
                                    2131493128,
                                    null);
                        } else {
                            convertView = ApplicationForPersonalDataFragment.this.inflater.inflate(
                                    2131493127, null);
                        }
                    } else {
                        convertView = ApplicationForPersonalDataFragment.this.inflater.inflate(
                                2131493126, null);
                    }
                    viewHolder.title = (TextView) convertView
                            .findViewById(R.id.title);
                    viewHolder.icon = (ImageView) convertView
                            .findViewById(2131296615);
                    convertView.setTag(viewHolder);
                }
                Service service = services.get(position);
                viewHolder.title.setText(service.getTitle());
                viewHolder.icon.setImageResource(service.getIconId());

                // The text appearance is applied again on each bind, recycled rows included. A
                // font size that matches none of the three constants leaves whatever appearance
                // the row view already had.
                String fontSize = AppUtils.getSettings(Y()).getFontSize();
                if (fontSize.equals(Constants.FONT_SIZE_SMALL)) {
                    viewHolder.title
                            .setTextAppearance(Y(),
                                    2131886324);
                } else if (fontSize.equals(Constants.FONT_SIZE_NORMAL)) {
                    viewHolder.title
                            .setTextAppearance(Y(),
                                    2131886344);
                } else if (fontSize.equals(Constants.FONT_SIZE_LARGE)) {
                    viewHolder.title
                            .setTextAppearance(Y(),
                                    2131886402);
                }

                return convertView;
            }
        };
        listView.setAdapter((ServiceAdapter) adapter);
        listView.setVerticalScrollBarEnabled(true);
        // The footer is an invisible, zero-sized ViewStub that becomes list position 5. The switch
        // below has no case for it, so tapping it does nothing.
        listView.addFooterView(new ViewStub(f0()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Positions follow the add order in prepareContent: 0 opens strUrl, 1
                // dataAccessRequestUrl, 2 onlineAccessInfoUrl, 3 sfim433Url and 4 sfim1104Url.
                switch (position) {
                    case 0:
                        // localizeUrl receives the template with its @LANG@ token and returns the
                        // address that the ACTION_VIEW intent opens. If no app can handle it,
                        // startActivity throws ActivityNotFoundException.
                        String url = AppUtils.localizeUrl(strUrl, f0());
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        break;

                    case 1:
                        url = AppUtils.localizeUrl(dataAccessRequestUrl,
                                f0());
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        break;

                    case 2:
                        url = AppUtils.localizeUrl(onlineAccessInfoUrl,
                                f0());
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        break;

                    case 3:
                        url = AppUtils.localizeUrl(sfim433Url, f0());
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        break;

                    case 4:
                        url = AppUtils.localizeUrl(sfim1104Url, f0());
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        break;
                }

            }
        });

        return retval;
    }

    @Override
    protected void prepareContent() {
        // The superclass fills services first, and clear() then drops those entries so the list
        // holds exactly the five below. If services is null, nothing is added.
        super.prepareContent();
        if (services != null) {
            services.clear();
            // All five entries share one icon resource and differ only in the title string. Their
            // order fixes the row positions used by the click switch.
            Service serviceEntry = new Service();
            serviceEntry.setIconId(2131623936);
            serviceEntry.setTitle(Y().getString(
                    2131822870));
            services.add(serviceEntry);

            Service serviceEntry2 = new Service();
            serviceEntry2.setIconId(2131623936);
            serviceEntry2.setTitle(Y().getString(
                    2131821184));
            services.add(serviceEntry2);

            Service serviceEntry3 = new Service();
            serviceEntry3.setIconId(2131623936);
            serviceEntry3.setTitle(Y().getString(
                    2131820572));
            services.add(serviceEntry3);

            Service serviceEntry4 = new Service();
            serviceEntry4.setIconId(2131623936);
            serviceEntry4.setTitle(Y().getString(
                    2131822815));
            services.add(serviceEntry4);

            Service serviceEntry5 = new Service();
            serviceEntry5.setIconId(2131623936);
            serviceEntry5.setTitle(Y().getString(
                    2131822806));
            services.add(serviceEntry5);

        }
    }

    /**
     * Holds the title and icon views of one row, so getView looks them up with findViewById once
     * per inflated row instead of on every bind.
     */
    class ServiceViewHolder {
        TextView title;
        ImageView icon;
    }

}

/*
 * Lists four document-submission entries and, on a tap, opens the matching localized web page in a
 * browser. prepareContent fills the inherited services list before an anonymous ServiceListAdapter
 * subclass is built over it. That subclass overrides getView to choose a row layout by language
 * and font size and to style the titles. getView reads the inflater field that onCreateView sets,
 * so rows can only be built after onCreateView has run.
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

import mobile.app.base.adapter.ServiceListAdapter;
import mobile.app.base.common.AppHelper;
import mobile.app.base.common.Constants;
import mobile.app.base.util.AppUtils;
import mobile.app.base.util.EventLogger;

public class PopularSubmitDocFragment extends AppointmentFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs first because both the adapter contents and the click positions depend on the list
        // built here.
        prepareContent();
        appHelper = new AppHelper(getActivity());
        // Kept in a field because getView inflates rows with it. It is made from the activity
        // rather than being the inflater passed in.
        this.inflater = LayoutInflater.from(getActivity());
        View view = inflater.inflate(2131492979, container, false);

        listView = (ListView)view.findViewById(2131296934);

       adapter = new ServiceListAdapter(services, getActivity()) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder vh;
                // A recycled row already carries its ViewHolder as a tag, so only a new row reads
                // the settings and inflates a layout.
                if (convertView != null) {
                    vh = (ViewHolder) convertView.getTag();
                } else {
                    vh = new ViewHolder();
                    String language = AppUtils.getSettings(getActivity()).getLanguage();
                    String f = AppUtils.getSettings(getActivity()).getFontSize();
                    // English with the small font uses one row layout, English with any other size
                    // a second one, and every other language a third. The choice is made when the
                    // row is first inflated.
                    if (language.equals(Constants.LANGUAGE_ENGLISH)) {
                        if (f.equals(Constants.FONT_SIZE_SMALL)) {
                            convertView = PopularSubmitDocFragment.this.inflater.inflate(2131493128, null);
                        } else {
                            convertView = PopularSubmitDocFragment.this.inflater.inflate(2131493127, null);
                        }
                    } else {
                        convertView = PopularSubmitDocFragment.this.inflater.inflate(2131493126, null);
                    }

                    vh.titleView = (TextView) convertView.findViewById(R.id.title);
                    vh.iconView = (ImageView) convertView.findViewById(2131296615);
                    convertView.setTag(vh);
                }
                // Reads the fragment's own services list, the same list the adapter was built
                // with.
                Service service = PopularSubmitDocFragment.this.services.get(position);
                vh.titleView.setText(service.getTitle());
                vh.iconView.setImageResource(service.getIconId());

                String f = AppUtils.getSettings(getActivity()).getFontSize();
                // Small and large fonts each set a text appearance here. Any other size sets none
                // in this step.
                if (f.equals(Constants.FONT_SIZE_SMALL)) {
                    vh.titleView.setTextAppearance(getActivity(), 2131886324);
                } else if (f.equals(Constants.FONT_SIZE_LARGE)) {
                    vh.titleView.setTextAppearance(getActivity(), 2131886402);
                }
                AppUtils.getSettings(getActivity()).getLanguage();

                // This comes after the font-size styling, so for the first row this appearance
                // overrides the one set above.
                if (position == 0) {
                    vh.titleView.setTextAppearance(getActivity(), 2131886398);
                }

                return convertView;
            }

       };


        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(false);

        // add an empty footer view
        ViewStub viewStub = new ViewStub(getContext());
        // The stub footer sits after the four entries. A tap on it reports position 4 and reaches
        // the default branch.
        listView.addFooterView(viewStub);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Positions follow the insertion order in prepareContent. Only position 0 logs an
                // event before opening its page; the later cases reuse the url and i variables
                // declared there.
                switch (position) {
                    case 0:
                        EventLogger.log(Constants.EVENT_SUBMIT_DOC_EXTENSION);
                        String url = AppUtils.localizeGovHkUrl("https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/applyextensionstay/submitsupplementdoc.htm", getContext());
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(i);
                        break;
                    case 1:
                        url = AppUtils.localizeGovHkUrl("https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/fdhsubmitsupplementdoc.htm", getContext());
                        i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(i);
                        break;
					case 2:
						url = AppUtils.localizeGovHkUrl("https://www.gov.hk/@LANG@/residents/immigration/idcard/submitsupplementdoc.htm", getContext());
						i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(i);
						break;
					case 3:
						url = AppUtils.localizeGovHkUrl("https://www.gov.hk/@LANG@/residents/immigration/bdmreg/birth/birthreg/onlinesubmissionbirthreg.htm", getContext());
						i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(i);
						break;
                    default:
                        break;
                }
            }
        });
        return view;
    }

    @Override
    protected void prepareContent() {
        super.prepareContent();
        if (services == null) {
            return;
        }
        // Clearing first keeps a repeated call from adding duplicate rows.
        services.clear();
        Service service;

        // All four entries share the same icon and differ only in title. Their order sets the
        // positions handled in onItemClick.
        service = new Service();
        service.setIconId(2131624090);
        service.setTitle(getString(2131821340));
        services.add(service);


        service = new Service();
        service.setIconId(2131624090);
        service.setTitle(getString(2131822937));
        services.add(service);

        service = new Service();
        service.setIconId(2131624090);
        service.setTitle(getString(2131822931));
        services.add(service);

        service = new Service();
        service.setIconId(2131624090);
        service.setTitle(getString(2131820665));
        services.add(service);
    }

    /**
     * Set in onCreateView and read by the adapter's getView, so it is null until onCreateView
     * runs.
     */
    private LayoutInflater inflater;
    /**
     * Holds a row's icon and title views as the row's tag, so binding a recycled row skips the
     * findViewById lookups.
     */
    class ViewHolder {
        ImageView iconView;
        TextView titleView;
    }
}

/*
 * Shows a two-row list of services, each with an icon and a localized title, and opens a web page
 * when a row is tapped. prepareContent fills the inherited services list before the adapter is
 * built over that same list. getView picks a row layout from the saved language and font size when
 * it creates a row, and it applies a text appearance for the font size each time a row is bound.
 * Clicks are routed by row position: rows 0 and 1 each localize one of the two URL templates and
 * hand a view intent to l2.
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
import mobile.app.core.common.AppHelper;
import mobile.app.core.common.Constants;
import mobile.app.core.util.AppUtils;

public class DeathsRegistrationIssuesFragment extends AppointmentFragment {
    private static String interimUrl = "https://www.valneren.gov.hk/@LANG@/edeathreginterim.html";
    /**
     * Template that is localized the same way for row 1.
     */
    private static String applyUrl = "https://www.gov.hk/@LANG@/residents/immigration/bdmreg/applybdm.htm";
    private LayoutInflater inflater;
    public int selectedPosition = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Must run before the adapter is built below, because ServiceAdapter is given the services
        // list as it stands.
        prepareContent();

        appHelper = new AppHelper(Y());
        // Kept in a field because the anonymous adapter inflates row layouts through it after
        // onCreateView has returned; the inflater parameter is only used for the fragment's own
        // layout.
        this.inflater = LayoutInflater.from(Y());

        View view = inflater.inflate(2131492979, container, false);

        listView = (ListView)view.findViewById(R.id.listView);
        adapter = new ServiceAdapter(services, Y()) {
            class ServiceHolder {
                TextView title;
                ImageView icon;
            }
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ServiceHolder holder;
                // A recycled row carries the holder tagged onto it when it was created, so the
                // layout choice below runs once per row view. A row built under one language or
                // font size keeps that layout when it is reused.
                if (convertView != null) {
                    holder = (ServiceHolder) convertView.getTag();
                } else {

                    holder = new ServiceHolder();
                    String language = AppUtils.getSetting(Y()).getLanguage();
                    String fontSizeSelection = AppUtils.getSetting(Y()).getFontSize();
                    // English picks between two layouts depending on whether the font size is
                    // small; every other language uses one layout whatever the font size.
                    if(language.equals(Constants.LANGUAGE_ENGLISH)){
                        if(fontSizeSelection.equals(Constants.FONT_SIZE_SMALL)){
                            convertView = DeathsRegistrationIssuesFragment.this.inflater.inflate(2131493128,null);
                        }else{
                            convertView = DeathsRegistrationIssuesFragment.this.inflater.inflate(2131493127,null);
                        }
                    }else{
                        convertView = DeathsRegistrationIssuesFragment.this.inflater.inflate(2131493126,null);
                    }

                    holder.title = (TextView) convertView.findViewById(R.id.title);
                    holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                    convertView.setTag(holder);
                }

                Service service = services.get(position);

                holder.title.setText(service.getTitle());
                holder.icon.setImageResource(service.getIconId());

                // Runs on every bind, unlike the layout choice. A font size matching none of the
                // three constants leaves whatever appearance the view already had.
                String fontSizeSelection = AppUtils.getSetting(Y()).getFontSize();
                if(fontSizeSelection.equals(Constants.FONT_SIZE_SMALL)){
                    holder.title.setTextAppearance(Y(), 2131886324);
                }else if(fontSizeSelection.equals(Constants.FONT_SIZE_MEDIUM)){
                    holder.title.setTextAppearance(Y(), 2131886344);
                }else if(fontSizeSelection.equals(Constants.FONT_SIZE_LARGE)){
                    holder.title.setTextAppearance(Y(), 2131886402);
                }

                return convertView;
            }
        };
        listView.setAdapter(adapter);
        listView.setVerticalScrollBarEnabled(true);
        // The empty ViewStub footer adds an extra list row at position 2, which the click switch
        // ignores through its default branch.
        View viewStub = new ViewStub(f0());
        listView.addFooterView(viewStub);


        listView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                        // Positions follow the order in which prepareContent adds services, so
                        // reordering rows there must be mirrored here.
                        switch (position) {
                            case 0:
                                String url = AppUtils.localizeUrl(interimUrl, f0());
                                l2(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                break;

                            case 1:
                                url = AppUtils.localizeUrl(applyUrl, f0());
                                l2(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                break;

                            default:
                                break;
                        }
                    }
                }
        );

        return view;
    }

    @Override
    protected void prepareContent(){
        super.prepareContent();
        // When the inherited list is null the method returns without adding rows.
        if(services != null) {
        	services.clear();
        } else {
        	return;
        }
    	// Both rows use the same icon resource; only the title string differs.
    	Service service = new Service();
        service.setIconId(2131624058);
        service.setTitle(Y().getString(2131821187));
        services.add(service);

        service = new Service();
        service.setIconId(2131624058);
        service.setTitle(Y().getString(2131821190));
        services.add(service);
	}
	
}

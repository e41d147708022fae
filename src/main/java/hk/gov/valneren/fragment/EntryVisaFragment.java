/*
 * Shows a three-row list of entry-visa services and acts on the tapped row. prepareContent fills
 * the inherited services list before the adapter is built over it. getView chooses a row layout by
 * language and font size when a row is created and applies a font-size text appearance on every
 * bind. Tapping row 0 or row 2 opens a localized page through l2, and tapping row 1 calls
 * prefs.open with the host cast to MainActivity.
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
import hk.gov.valneren.mobileapps.MainActivity;

import mobile.app.core.adapter.ServiceAdapter;
import mobile.app.core.common.AppHelper;
import mobile.app.core.common.Constants;
import mobile.app.core.util.AppUtils;

public class EntryVisaFragment extends AppointmentFragment {
    private LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Must precede the adapter construction, which is handed the services list as it stands.
        prepareContent();
        appHelper = new AppHelper(Y());

        // Kept in a field so the anonymous adapter can inflate rows after onCreateView returns.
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
                // A recycled row reuses its tagged holder and keeps the layout chosen when it was
                // first inflated, even if the language or font size has changed since.
                if (convertView != null) {
                    holder = (ServiceHolder) convertView.getTag();
                } else {

                    holder = new ServiceHolder();
                    String language = AppUtils.getSetting(Y()).getLanguage();
                    String fontSizeSelection = AppUtils.getSetting(Y()).getFontSize();
                    // English switches layouts on whether the font size is small; other languages
                    // always use one layout.
                    if(language.equals(Constants.LANGUAGE_ENGLISH)){
                        if(fontSizeSelection.equals(Constants.FONT_SIZE_SMALL)){
                            convertView = EntryVisaFragment.this.inflater.inflate(2131493128,null);
                        }else{
                            convertView = EntryVisaFragment.this.inflater.inflate(2131493127,null);
                        }
                    }else{
                        convertView = EntryVisaFragment.this.inflater.inflate(2131493126,null);
                    }

                    holder.title = (TextView) convertView.findViewById(R.id.title);
                    holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                    convertView.setTag(holder);
                }

                Service service = services.get(position);

                holder.title.setText(service.getTitle());
                holder.icon.setImageResource(service.getIconId());
                // Reapplied on each bind. A font size matching none of the three constants leaves
                // the current appearance.
                String fontSizeSelection = AppUtils.getSetting(Y()).getFontSize();
                if(fontSizeSelection.equals(Constants.FONT_SIZE_SMALL)){
                    holder.title.setTextAppearance(Y(), 2131886324);
                }else if(fontSizeSelection.equals(Constants.FONT_SIZE_MEDIUM)){
                    holder.title.setTextAppearance(Y(), 2131886344);
                }else if(fontSizeSelection.equals(Constants.FONT_SIZE_LARGE)){
                    holder.title.setTextAppearance(Y(), 2131886402);
                }

                String language = AppUtils.getSetting(Y()).getLanguage();


                return convertView;
            }
        };
        listView.setAdapter(adapter);

        listView.setVerticalScrollBarEnabled(false);
        // The empty footer becomes position 3, which falls to the default branch of the click
        // switch.
        View viewStub = new ViewStub(f0());
        listView.addFooterView(viewStub);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                // Positions follow the order of prepareContent: 0 is the payment page, 1 calls
                // prefs.open, and 2 is the download page.
                switch (position) {
                    case 0:
                        //Online Payment for zalnoNex
                        String url = AppUtils.localizePageUrl("https://www.valneren.gov.hk/mobileapp_onlinepaymentforevisa_@LANG@.html", f0());
                        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        l2(myIntent);
                        break;
                    case 1:
                        // The cast throws ClassCastException if the fragment is hosted by any
                        // activity other than MainActivity.
                        prefs.open((MainActivity) Y());
                        break;
                    //How to download zalnoNex
                    case 2:
                        // Fills the @LANG@ placeholder through localizePageUrl, as row 0 does.
                        url = AppUtils.localizePageUrl("https://www.valneren.gov.hk/mobileapp_downloadevisa_@LANG@.html", f0());
                        l2(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        break;
                    default:
                        break;
                }
            }
        });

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
    	// Each row has its own icon and title resource, and the order of adds fixes the click
    	// positions.
    	Service service = new Service();
        service.setIconId(2131624059);
        service.setTitle(Y().getString(2131821572));
        services.add(service);

        service = new Service();
        service.setIconId(2131623945);
        service.setTitle(Y().getString(2131821200));
        services.add(service);

        service = new Service();
        service.setIconId(2131624007);
        service.setTitle(Y().getString(2131821198));
        services.add(service);
	}
}

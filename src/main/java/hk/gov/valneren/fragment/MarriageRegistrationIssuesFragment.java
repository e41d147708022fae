/*
 * Shows a fixed list of five marriage-registration links and opens the matching gov.hk page as an
 * ACTION_VIEW intent when one is tapped. onCreateView first calls prepareContent to refill the
 * inherited services list. It then binds that list through an inline ServiceListAdapter whose row
 * layout and text style follow the saved language and font size. The click switch maps positions 0
 * to 4 to the URL constants by index, so it depends on the order in which prepareContent adds the
 * entries.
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

import mobile.app.common.adapter.ServiceListAdapter;
import mobile.app.common.core.AppConstants;
import mobile.app.common.core.AppHelper;
import mobile.app.common.util.CommonUtils;

/**
 * Display marriage issues links page
 */
public class MarriageRegistrationIssuesFragment extends AppointmentFragment{
	private static String applyCcmUrl = "https://www.gov.hk/@LANG@/residents/immigration/bdmreg/applyccm.htm";
	private static String applyCamrUrl = "https://www.gov.hk/@LANG@/residents/immigration/bdmreg/applycamr.htm";
	private static String applyLpwUrl = "https://www.gov.hk/@LANG@/residents/immigration/bdmreg/applylpw.htm";
	private static String postRegistrationUrl = "https://www.gov.hk/@LANG@/residents/immigration/bdmreg/marriage/postreg.htm";
	private static String applyBdmUrl = "https://www.gov.hk/@LANG@/residents/immigration/bdmreg/applybdm.htm";

    private LayoutInflater layoutInflater;
    public int selectedPosition = 0;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Must run before the adapter is built, since the adapter is handed the same services list
		// and reads titles and icons from it by position.
		prepareContent();

		this.appHelper = new AppHelper(Y());
		this.layoutInflater = LayoutInflater.from(Y());
		View view = inflater.inflate(2131492979, container, false);
		this.listView = (ListView) view.findViewById(R.id.list);
		// Rows are inflated on demand. A recycled row keeps the layout chosen when it was first
		// created, while title, icon and text appearance are reapplied on every bind.
		this.adapter = new ServiceListAdapter(this.services, Y()) {

			@Override
			public View getView(int position, View view, ViewGroup group) {
				MarriageViewHolder vh = null;
				if (view == null) {
					vh = new MarriageViewHolder();
					final String language = CommonUtils.getSettings(Y()).getLanguage();
					final String fontSize = CommonUtils.getSettings(Y()).getFontSize();
					// English picks between two layouts by font size, small versus any other
					// value. Every other language shares one layout regardless of font size.
					if(language.equals(AppConstants.LANGUAGE_EN)){
						if(fontSize.equals(AppConstants.FONT_SIZE_SMALL)){
							view = layoutInflater.inflate(2131493128, null);
						}
						else {
							view = layoutInflater.inflate(2131493127, null);
						}
						
					}else{
						view = layoutInflater.inflate(2131493126, null);
					}
					vh.titleView = (TextView) view.findViewById(R.id.title);
					vh.iconView = (ImageView) view.findViewById(R.id.icon);
					// The holder is stored as the tag so a recycled row can skip findViewById in
					// the else branch below.
					view.setTag(vh);
				} else {
					vh = (MarriageViewHolder) view.getTag();
				}

				Service service = services.get(position);
				vh.titleView.setText(service.getTitle());
				vh.iconView.setImageResource(service.getIconId());
				
				final String fontSize = CommonUtils.getSettings(Y()).getFontSize();
				// If the stored font size matches none of the three constants, the row keeps
				// whatever text appearance its layout or an earlier bind gave it.
				if(fontSize.equals(AppConstants.FONT_SIZE_SMALL)){
					vh.titleView.setTextAppearance(Y(), 2131886324);
				}else if(fontSize.equals(AppConstants.FONT_SIZE_MEDIUM)){
					vh.titleView.setTextAppearance(Y(), 2131886344);
				}else if(fontSize.equals(AppConstants.FONT_SIZE_LARGE)){
					vh.titleView.setTextAppearance(Y(), 2131886402);
				}

				final String adjustLanguage = CommonUtils.getSettings(Y()).getLanguage();
				if(position==7){
					if(adjustLanguage.equals(AppConstants.LANGUAGE_EN)){
						vh.titleView.setTextAppearance(Y(), 2131886398); 
					}
				}
				
				return view;
			}
		};
		this.listView.setAdapter(adapter);
		this.listView.setVerticalScrollBarEnabled(true);
		// The empty ViewStub footer adds one extra position after the five services. Tapping it
		// reaches the default branch and does nothing.
		this.listView.addFooterView(new ViewStub(f0()));
		this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
					long id) {

				String url;
				// Positions follow prepareContent's insertion order: 0 camr, 1 bdm, 2 ccm, 3 lpw,
				// 4 postreg. Reordering the entries there without updating these cases sends taps
				// to the wrong page.
				switch (position) {
				case 0:
                    url = CommonUtils.localizeUrl(applyCamrUrl, f0());
                    l2(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    break;
                case 1:
                    url = CommonUtils.localizeUrl(applyBdmUrl, f0());
                    l2(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    break;
				case 2:
                    url = CommonUtils.localizeUrl(applyCcmUrl, f0());
                    l2(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    break;
                case 3:
                    url = CommonUtils.localizeUrl(applyLpwUrl, f0());
                    l2(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    break;
                case 4:
                    url = CommonUtils.localizeUrl(postRegistrationUrl, f0());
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
	protected void prepareContent() {
		super.prepareContent();
		// Clearing first keeps repeated onCreateView calls from appending a second copy of the
		// five entries. When services is null, nothing is added.
		if(this.services != null){
		this.services.clear();
	
		Service service = new Service();
		service.setIconId(2131624058);
		service.setTitle(Y().getString(2131821431));

		this.services.add(service);
		
		service = new Service();
		service.setIconId(2131624058);
		service.setTitle(Y().getString(2131821436));

		this.services.add(service);
		
		service = new Service();
		service.setIconId(2131624058);
		service.setTitle(Y().getString(2131821430));

		this.services.add(service);
		
		service = new Service();
		service.setIconId(2131624058);
		service.setTitle(Y().getString(2131821432));

		this.services.add(service);
		
		service = new Service();
		service.setIconId(2131624058);
		service.setTitle(Y().getString(2131821433));

		this.services.add(service);

		}
	}

	
	class MarriageViewHolder {
		TextView titleView;
		ImageView iconView;
	}
}

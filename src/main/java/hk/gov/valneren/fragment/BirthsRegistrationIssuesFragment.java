/*
 * Lists four birth and family registration links on the shared list layout. Its adapter picks a
 * row layout from the stored language and font size and restyles each title by font size.
 * prepareContent fills services before the adapter reads it by position, and a tap at position N
 * opens the N-th entry's localized address in a VIEW Intent.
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
import hk.gov.valneren.entity.Setting;

import mobile.app.core.adapter.ServiceAdapter;
import mobile.app.core.common.AppHelper;
import mobile.app.core.common.Constants;
import mobile.app.core.util.AppUtils;

public class BirthsRegistrationIssuesFragment extends AppointmentFragment {

	private LayoutInflater inflater;
	public int titleMatchCount = 0;
	private static String ebirthRegInterimUrl = "https://www.valneren.gov.hk/@LANG@/ebirthreginterim.html";
	private static String cprRegUrl = "https://www.gov.hk/@LANG@/residents/immigration/bdmreg/birth/birthreg/cprreg.htm";
	private static String applyBdmUrl = "https://www.gov.hk/@LANG@/residents/immigration/bdmreg/applybdm.htm";
	private static String adoptAppUrl = "https://www.gov.hk/@LANG@/residents/immigration/bdmreg/adoptapp.htm";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup,
			Bundle bundle) {
		// Must run before the adapter is built; through its super call it also runs the settings
		// refresh.
		prepareContent();
		appHelper = new AppHelper(
				Y());
		// Field copy used by the adapter to inflate rows; the inflater parameter is used only to
		// inflate the screen layout.
		this.inflater = LayoutInflater.from(Y());
		View birthsRegistrationIssuesView = inflater.inflate(
				2131492979, viewGroup, false);
		listView = (ListView) birthsRegistrationIssuesView
				.findViewById(R.id.content);
		adapter = new ServiceAdapter(
				services, Y()) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ServiceViewHolder viewHolder;
				// The layout is chosen only when a row is first inflated; recycled rows keep
				// theirs and get only text, icon and style refreshed.
				if (convertView != null) {
					viewHolder = (ServiceViewHolder) convertView.getTag();
				} else {
					viewHolder = new ServiceViewHolder();
					Setting appSettings=AppUtils.getSetting(Y());
					String language=appSettings.getLanguage();
					String fontSize = AppUtils.getSetting(Y()).getFontSize();
					// With Chinese, a large font gets one layout and any other font size gets a
					// second; every other language always gets the third.
					if(language.equals(Constants.LANGUAGE_CHINESE)){
						if(fontSize.equals(Constants.FONT_SIZE_LARGE)){
							convertView = BirthsRegistrationIssuesFragment.this.inflater.inflate(2131493128,
									null);
						}else{
							convertView = BirthsRegistrationIssuesFragment.this.inflater.inflate(2131493127,
									null);
						}
					}else{
						convertView = BirthsRegistrationIssuesFragment.this.inflater.inflate(2131493126,
								null);
					}
					viewHolder.title = (TextView) convertView
							.findViewById(R.id.title);
					viewHolder.icon = (ImageView) convertView
							.findViewById(R.id.icon);
					convertView.setTag(viewHolder);
				}
				Service service = services.get(position);
				viewHolder.title.setText(service.getTitle());
				viewHolder.icon.setImageResource(service.getIconId());
				String fontSize = AppUtils.getSetting(Y()).getFontSize();
				// A font size matching none of the three constants leaves the current appearance,
				// which on a recycled row is the style from its last use.
				if (fontSize.equals(Constants.FONT_SIZE_LARGE)) {
					viewHolder.title.setTextAppearance(Y(),
							2131886324);
				} else if (fontSize.equals(Constants.FONT_SIZE_MEDIUM)) {
					viewHolder.title.setTextAppearance(Y(),
							2131886344);
				} else if (fontSize.equals(Constants.FONT_SIZE_SMALL)) {
					viewHolder.title.setTextAppearance(Y(),
							2131886402);
				}
				return convertView;
			}
		};
		listView.setAdapter(adapter);
		// Unlike the parent and the applications screen, this screen keeps the vertical scroll bar
		// enabled.
		listView.setVerticalScrollBarEnabled(true);
		// add footer for space
		ViewStub stub = new ViewStub(f0());
		// With four entries, the footer row reports position 4 and falls to the default case.
		listView.addFooterView(stub);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Each case number matches the order of entries in prepareContent; reordering the
				// entries there requires reordering these cases.
				switch (position) {
				case 0:
					String ebirthRegInterimUrlBuf = AppUtils.localizeUrl(ebirthRegInterimUrl,
							f0());
					l2(new Intent(
							"android.intent.action.VIEW",
							Uri.parse(ebirthRegInterimUrlBuf)));
					break;
				case 1:
					String cprRegUrlBuf = AppUtils.localizeUrl(cprRegUrl, f0());
					l2(new Intent("android.intent.action.VIEW", Uri
							.parse(cprRegUrlBuf)));
					break;
				case 2:
					String applyBdmUrlBuf = AppUtils.localizeUrl(applyBdmUrl, f0());
					l2(new Intent("android.intent.action.VIEW", Uri
							.parse(applyBdmUrlBuf)));
					break;
				case 3:
					// Adoption Of A Child
					String adoptAppUrlBuf = AppUtils.localizeUrl(adoptAppUrl, f0());
					l2(new Intent("android.intent.action.VIEW", Uri
							.parse(adoptAppUrlBuf)));
					break;
				default:
					break;
				}

			}
		});
		return birthsRegistrationIssuesView;
	}

	/**
	 * Keeps the row's views in its tag so that recycled rows skip the lookups.
	 */
	class ServiceViewHolder {
		TextView title;
		ImageView icon;
	}

	@Override
	protected void prepareContent() {
		// This super call adds the parent's five appointment entries, and the clear below removes
		// them before the four entries here are added.
		super.prepareContent();
		if (services != null) {
			services.clear();
			Service service1 = new Service();
			service1.setIconId(2131624058);
			service1.setTitle(Y()
					.getString(2131820664));
			services.add(service1);
			Service service2 = new Service();
			service2.setIconId(2131624058);
			service2.setTitle(Y()
					.getString(2131820662));
			services.add(service2);
			Service service3 = new Service();
			service3.setIconId(2131624058);
			service3.setTitle(Y().getString(
					2131820660));
			services.add(service3);
			Service service4 = new Service();
			service4.setIconId(2131624058);
			service4.setTitle(Y().getString(
					2131820661));
			services.add(service4);
		}
	}
}

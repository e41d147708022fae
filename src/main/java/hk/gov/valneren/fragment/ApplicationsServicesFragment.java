/*
 * Builds a list of twelve application services on the same screen layout that AppointmentFragment
 * inflates, and replaces its adapter with one that picks row layouts and text styles from the
 * stored language and font-size settings. prepareContent must run before the adapter is made,
 * because it fills the shared services list that getView reads by position. A tap at position N
 * acts on the N-th entry that prepareContent added. Most taps send a localized web address in a
 * VIEW Intent, while positions 1 and 8 to 10 create another fragment and pass it, with
 * R.id.content_frame, through a transaction chain.
 */
package hk.gov.valneren.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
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
import mobile.app.core.util.EventTracker;

public class ApplicationsServicesFragment extends AppointmentFragment {

	private LayoutInflater inflater;
	/**
	 * Counts the getView calls that render one particular title; nothing in this class resets it,
	 * so it keeps growing as rows are redrawn.
	 */
	public int titleMatchCount = 0;
	private static String verifyPicUrl = "https://www.gov.hk/@LANG@/residents/immigration/idcard/verifypic.htm";
	private static String applyEcUrl = "https://www.gov.hk/@LANG@/residents/immigration/idcard/applyec.htm";
	private static String applyCrpUrl = "https://www.gov.hk/@LANG@/residents/immigration/idcard/applycrp.htm";
	private static String applyAmendRpUrl = "https://www.gov.hk/@LANG@/residents/immigration/idcard/applyamendrp.htm";
	private static String servicesIndexUrl = "https://www.valneren.gov.hk/@LANG@/services/index.html";
	private static String sfRop164Url = "https://www.gov.hk/@LANG@/residents/immigration/idcard/sf-rop-164.htm";
	private static String rop35aUrl = "https://www.gov.hk/@LANG@/residents/immigration/idcard/rop35a.htm";
	private static String onlineAccessInfoUrl = "https://www.gov.hk/@LANG@/residents/immigration/records/onlineaccessinfo.htm";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Fills services first, because the adapter below is built over that list and getView
		// reads it by index.
		prepareContent();
		this.appHelper = new AppHelper(
				Y());
		// Kept in a field so the anonymous adapter can inflate rows; the inflater parameter
		// shadows it and is used only for the screen layout on the next line.
		this.inflater = LayoutInflater.from(Y());
		View applicationView = inflater.inflate(
				2131492979, container, false);
		this.listView = (ListView) applicationView
				.findViewById(R.id.content);
		this.adapter = new ServiceAdapter(
				this.services, this.Y()) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ServiceViewHolder viewHolder;
				// A recycled row already carries its holder in its tag, so the layout picked when
				// it was first inflated is kept; rows created before a settings change keep their
				// old layout, and only text, icon and style are refreshed below.
				if (convertView != null) {
					viewHolder = (ServiceViewHolder) convertView.getTag();
				} else {
					viewHolder = new ServiceViewHolder();
					Setting appSettings=AppUtils.getSetting(Y());
					String language=appSettings.getLanguage();
					String fontSize = AppUtils.getSetting(Y()).getFontSize();
					// Chinese gets one of two layouts depending on whether the font size is large;
					// every other language gets a third layout whatever the font size.
					if(language.equals(Constants.LANGUAGE_CHINESE)){
						if(fontSize.equals(Constants.FONT_SIZE_LARGE)){
							convertView = ApplicationsServicesFragment.this.inflater.inflate(2131493128,
									null);
						}else{
							convertView = ApplicationsServicesFragment.this.inflater.inflate(2131493127,
									null);
						}
					}else{
						convertView = ApplicationsServicesFragment.this.inflater.inflate(2131493126,
								null);
					}
					viewHolder.title = (TextView) convertView
							.findViewById(R.id.title);
					viewHolder.icon = (ImageView) convertView
							.findViewById(R.id.icon);
					convertView.setTag(viewHolder);
				}
				// position indexes services directly; the footer stub is supplied by the ListView
				// itself, so this method is only asked for the twelve entries.
				Service service = services.get(position);
				viewHolder.title.setText(service.getTitle());
				viewHolder.icon.setImageResource(service.getIconId());
				String fontSize = AppUtils.getSetting(Y()).getFontSize();
				// Base style by font size. A value matching none of the three constants leaves the
				// current appearance in place, which on a recycled row is the last style it was
				// given.
				if (fontSize.equals(Constants.FONT_SIZE_LARGE)) {
					viewHolder.title
							.setTextAppearance(Y(), 2131886324);
				} else if (fontSize.equals(Constants.FONT_SIZE_MEDIUM)) {
					viewHolder.title
							.setTextAppearance(Y(), 2131886344);
				} else if (fontSize.equals(Constants.FONT_SIZE_SMALL)) {
					viewHolder.title
							.setTextAppearance(Y(), 2131886402);
				}
				String language =AppUtils.getSetting(Y())
						.getLanguage();
				// The count rises on every call that renders the matching title, re-renders of the
				// same row included, so the style below is applied only on the single call where
				// it reaches exactly 3, and only for Chinese on a small screen.
				if(service.getTitle().equals(Y().getString(2131822794))){
					titleMatchCount++;
				}
				if (titleMatchCount==3&&service.getTitle().equals(
						Y().getString(2131822794))
						&& language.equals(Constants.LANGUAGE_CHINESE)&&appHelper.isSmallScreen()) {
					viewHolder.title
							.setTextAppearance(Y(), 2131886398);
				}
				// Overrides the base style for entry 11, which prepareContent fills from the same
				// string resource tested here. For Chinese, a medium font gets the style the base
				// block uses for small, and a large font gets the one it uses for medium. If the
				// entries in prepareContent are reordered, the position test and the title test
				// stop matching together.
				if (position == 11
						&& service.getTitle().equals(
								Y().getString(2131821413))
						&& language.equals(Constants.LANGUAGE_CHINESE)
						&& fontSize.equals(Constants.FONT_SIZE_MEDIUM)) {
					viewHolder.title
							.setTextAppearance(Y(), 2131886402);
				}else if(position == 11
						&& service.getTitle().equals(
								Y().getString(2131821413))
						&& language.equals(Constants.LANGUAGE_CHINESE)
						&& fontSize.equals(Constants.FONT_SIZE_LARGE)){
					viewHolder.title
					.setTextAppearance(Y(), 2131886344);
				}
				return convertView;
			}
		};
		listView.setAdapter(adapter);
		listView.setVerticalScrollBarEnabled(false);
		// add footer for space
		ViewStub stub = new ViewStub(f0());
		// The footer adds one more row after the twelve entries, so a tap on it reports position
		// 12 and falls to the default case.
		listView.addFooterView(stub);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Case numbers follow the order in which prepareContent adds entries, so changing
				// one requires changing the other.
				switch (position) {
				case 0:
					// Position 0 goes through localizeSiteUrl, while the other web cases use
					// localizeUrl.
					String servicesIndexUrlBuf = AppUtils.localizeSiteUrl(servicesIndexUrl,
							f0());
					l2(new Intent(
							"android.intent.action.VIEW",
							Uri.parse(servicesIndexUrlBuf)));
					break;
				case 1:
					EventTracker
							.track(Constants.EVENT_TD_SUBMISSION);
					TDApplicationSubmissionFragment f3 = TDApplicationSubmissionFragment
							.newInstance(Constants.TD_SUBMISSION);
					// FLAG_SECURE is set on the window before the submission fragment is placed,
					// so the window content is treated as secure and is kept out of screenshots.
					Y().getWindow()
							.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
									WindowManager.LayoutParams.FLAG_SECURE);
					Y()
							.q()
							.i()
							.q(R.id.content_frame, f3)
							.g(TDApplicationSubmissionFragment.class.toString())
							.i();
					break;
				case 2:
					// verified photo
					String verifyPicUrlBuf = AppUtils.localizeUrl(verifyPicUrl,
							f0());
					l2(new Intent(
							"android.intent.action.VIEW",
							Uri.parse(verifyPicUrlBuf)));
					break;
				case 3:
					String applyAmendRpUrlBuf = AppUtils.localizeUrl(applyAmendRpUrl,
							f0());
					l2(new Intent(
							"android.intent.action.VIEW",
							Uri.parse(applyAmendRpUrlBuf)));
					break;
				case 4:
					String applyEcUrlBuf = AppUtils.localizeUrl(applyEcUrl,
							f0());
					l2(new Intent(
							"android.intent.action.VIEW",
							Uri.parse(applyEcUrlBuf)));
					break;
				case 5:
					String applyCrpUrlBuf = AppUtils.localizeUrl(applyCrpUrl,
							f0());
					l2(new Intent(
							"android.intent.action.VIEW",
							Uri.parse(applyCrpUrlBuf)));
					break;
				case 6:
					String sfRop164UrlBuf = AppUtils.localizeUrl(sfRop164Url,
							f0());
					l2(new Intent(
							"android.intent.action.VIEW",
							Uri.parse(sfRop164UrlBuf)));
					break;
				case 7:
					String rop35aUrlBuf = AppUtils.localizeUrl(rop35aUrl,
							f0());
					l2(new Intent(
							"android.intent.action.VIEW",
							Uri.parse(rop35aUrlBuf)));

					break;
				case 8:
					// Positions 8 to 10 build a new fragment on every tap and pass the class name
					// string along with it through the chain.
					BithsDeathsMarriageResigtrationFragment f5 = new BithsDeathsMarriageResigtrationFragment();
					Y()
							.q()
							.i()
							.q(R.id.content_frame, f5)
							.g(BithsDeathsMarriageResigtrationFragment.class
									.toString()).i();
					break;
				case 9:
					ApplicationForPersonalDataFragment f6 = new ApplicationForPersonalDataFragment();
					Y()
							.q()
							.i()
							.q(R.id.content_frame, f6)
							.g(ApplicationForPersonalDataFragment.class
									.toString()).i();
					break;
				case 10:
					ChineseNationalityFragment f7 = new ChineseNationalityFragment();
					Y()
							.q()
							.i()
							.q(R.id.content_frame, f7)
							.g(ChineseNationalityFragment.class.toString())
							.i();
					break;
				case 11:
					String onlineAccessInfoUrlBuf = AppUtils.localizeUrl(onlineAccessInfoUrl,
							f0());
					l2(new Intent(
							"android.intent.action.VIEW",
							Uri.parse(onlineAccessInfoUrlBuf)));
					break;
				default:
					break;
				}
			}
		});
		return applicationView;
	}

	/**
	 * Caches a row's title and icon views in the row's tag so that recycled rows skip
	 * findViewById.
	 */
	class ServiceViewHolder {
		TextView title;
		ImageView icon;
	}

	@Override
	protected void prepareContent() {
		// The superclass call first runs the settings refresh in BaseFragment and then adds
		// AppointmentFragment's five entries; the clear below discards those, so only the twelve
		// entries added here remain.
		super.prepareContent();
		if (this.services != null) {
			this.services.clear();

			// The order of the entries here is the contract for the onItemClick switch and for the
			// position 11 style check in getView.
			Service service1 = new Service();
			service1.setIconId(2131624058);
			service1.setTitle(this.Y().getString(
					2131822936));
			this.services.add(service1);

			Service service2 = new Service();
			service2.setIconId(2131624018);
			service2.setTitle(this.Y().getString(
					2131821375));
			this.services.add(service2);

			Service service3 = new Service();
			service3.setIconId(2131624058);
			service3.setTitle(this.Y().getString(
					2131822930));
			this.services.add(service3);

			Service service4 = new Service();
			service4.setIconId(2131624058);
			service4.setTitle(this.Y().getString(
					2131820593));
			this.services.add(service4);

			Service service5 = new Service();
			service5.setIconId(2131624058);
			service5.setTitle(this.Y().getString(
					2131820680));
			this.services.add(service5);

			Service service6 = new Service();
			service6.setIconId(2131624058);
			service6.setTitle(this.Y().getString(
					2131820681));
			this.services.add(service6);

			Service service7 = new Service();
			service7.setIconId(2131623936);
			service7.setTitle(this.Y().getString(
					2131820683));
			this.services.add(service7);

			Service service8 = new Service();
			service8.setIconId(2131623936);
			service8.setTitle(this.Y().getString(
					2131821188));
			this.services.add(service8);

			Service service9 = new Service();
			service9.setIconId(2131624058);
			service9.setTitle(this.Y().getString(
					2131820663));
			this.services.add(service9);

			Service service10 = new Service();
			service10.setIconId(2131623936);
			service10.setTitle(this.Y().getString(
					2131820573));
			this.services.add(service10);

			Service service11 = new Service();
			service11.setIconId(2131624058);
			service11.setTitle(this.Y().getString(
					2131820691));
			this.services.add(service11);

			Service service12 = new Service();
			service12.setIconId(2131623936);
			service12.setTitle(this.Y().getString(
					2131821413));
			this.services.add(service12);
			
		}
	}
}

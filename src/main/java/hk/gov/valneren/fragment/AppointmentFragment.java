/*
 * Shows five appointment links in a ListView through the stock ServiceAdapter, and holds the
 * adapter, list view and services list that its subclasses reuse. onCreateView calls
 * prepareContent to fill services before it builds the adapter. A tap's position selects an entry
 * by the order in which it was added: position 1 places a fragment after setting FLAG_SECURE on
 * the window, and the other positions send a localized web address in a VIEW Intent.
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
import android.widget.ListView;

import com.welsanor.deltapathmobilesdk.R;

import hk.gov.valneren.entity.Service;

import java.util.ArrayList;
import java.util.List;

import mobile.app.core.adapter.ServiceAdapter;
import mobile.app.core.common.Constants;
import mobile.app.core.util.AppUtils;
import mobile.app.core.util.EventTracker;

public class AppointmentFragment extends BaseFragment {
	protected ServiceAdapter adapter;
	protected ListView listView;
	/**
	 * Created once for each instance and refilled in place by prepareContent, so any adapter built
	 * over it keeps seeing the same list object.
	 */
	protected List<Service> services = new ArrayList<Service>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		prepareContent();
		View appointmentView = inflater.inflate(
				2131492979, container, false);
		listView = (ListView) appointmentView
				.findViewById(R.id.content);
		adapter = new ServiceAdapter(services,
				Y());
		listView.setAdapter(adapter);
		listView.setVerticalScrollBarEnabled(false);
		// add footer for space
		ViewStub stub = new ViewStub(f0());
		// The footer row comes after the five entries, so a tap on it reports position 5 and falls
		// to the default case.
		listView.addFooterView(stub);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				switch (position) {
				case 0:
					// Only cases 0 and 1 record an EventTracker event before acting.
					EventTracker.track(Constants.EVENT_BOOK_ID_CARD);
					String bookRegIdCardUrl = AppUtils
							.localizeUrl("https://www.gov.hk/@LANG@/residents/immigration/idcard/hkic/bookregidcard.htm",
									f0());
					l2(new Intent(
							"android.intent.action.VIEW",
							Uri.parse(bookRegIdCardUrl)));
					break;
				case 1:
					EventTracker.track(Constants.EVENT_TD_APPOINTMENT);
					TDApplicationAppointmentFragment f1 = TDApplicationAppointmentFragment
							.newInstance(Constants.TD_APPOINTMENT);
					Y().getWindow()
							.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
									WindowManager.LayoutParams.FLAG_SECURE);
					Y()
							.q()
							.i()
							.q(R.id.content_frame, f1)
							.g(TDApplicationAppointmentFragment.class
									.toString()).i();
					break;
				case 2:
					String bookExtSUrl = AppUtils
							.localizeUrl("https://www.gov.hk/@LANG@/residents/immigration/nonpermanent/bookextensionstay.htm",
									f0());
					l2(new Intent(
							"android.intent.action.VIEW",
							Uri.parse(bookExtSUrl)));
					break;
				case 3:
					String bookBirthRegUrl = AppUtils
							.localizeUrl("https://www.gov.hk/@LANG@/residents/immigration/bdmreg/birth/birthreg/bookbirthreg.htm",
									f0());
					l2(new Intent(
							"android.intent.action.VIEW",
							Uri.parse(bookBirthRegUrl)));
					break;
				case 4:
					String bookGivingMarriageUrl = AppUtils
							.localizeUrl("https://www.gov.hk/@LANG@/residents/immigration/bdmreg/marriage/bookgivingmarriage.htm",
									f0());
					l2(new Intent(
							"android.intent.action.VIEW",
							Uri.parse(bookGivingMarriageUrl)));
					break;
				default:
					break;
				}

			}
		});

		return appointmentView;
	}

	@Override
	public void n1() {
		super.n1();
		// After the superclass n1 has run, marks MainFragment's language as changed.
		MainFragment.setLanguageChanged(true);
	}

	@Override
	protected void prepareContent() {

		// Runs BaseFragment's settings refresh before the list is rebuilt; subclasses reach this
		// method through their own super call and then clear these five entries.
		super.prepareContent();

		if (services != null) {
			services.clear();

			Service service1 = new Service();
			service1.setIconId(2131623943);
			service1.setTitle(A0(2131821394));
			services.add(service1);

			Service service2 = new Service();
			service2.setIconId(2131623944);
			service2.setTitle(A0(2131820639));
			services.add(service2);

			Service service3 = new Service();
			service3.setIconId(2131623949);
			service3.setTitle(A0(2131821345));
			services.add(service3);

			Service service4 = new Service();
			service4.setIconId(2131623949);
			service4.setTitle(A0(2131820666));
			services.add(service4);

			Service service5 = new Service();
			service5.setIconId(2131623949);
			service5.setTitle(A0(2131821563));
			services.add(service5);
		}

	}

	@Override
	public void t1(Bundle savedInstanceState) {

	}
}

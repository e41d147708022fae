/*
 * Shows a list of CP entries with a waiting-time status icon, for either the arrival or the
 * departure queue and for either the resident or the visitor profile. onCreateView inflates the
 * layout, runs initViews to load labels, CP arrays and views, wires the buttons and the list, and
 * starts a first WaitingTimeLoadTask. Each task shows the progress dialog and may send a
 * UsageCountTask. It then fetches JSON in the background with retries, writes the status arrays,
 * validCpIds and lastUpdateTime, and populateList rebuilds the adapter on the UI thread. Offline
 * or failed fetches set every status to 999 and raise an alert unless the load was cancelled.
 * Selection state lives in instance fields shared with the task and is mirrored into AppState
 * fields for navigation and profile.
 */
package com.valneren.immdlibcpwt;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CPInfoWaitingTime extends ImmD_BaseClassActivity {
	/**
	 * Static, like appTitle and lastUpdateLabel, so one value is shared by every instance. All
	 * three are reassigned from string resources in initViews, s1 and each task's onPreExecute, so
	 * they follow the current resources.
	 */
	private static String avgUnitTitle;
	@Nullable
	Button arrivalButton;
	@Nullable
	Button departureButton;
	@Nullable
	Button residentButton;
	@Nullable
	Button visitorButton;
	@Nullable
	ListView cpListView;
	@Nullable
	ImageButton refreshButton;
	/**
	 * 0 selects the arrival queue. initViews, populateList and onPostExecute treat any other value
	 * as departure, while the click handlers only ever store 0 or 1. The background task reads it
	 * to pick which status array to fill.
	 */
	int arrDepQueueType;
	/**
	 * Derived from profileId in updateProfile; it is true only for profile 0.
	 */
	@NonNull
	Boolean isResident;
	@Nullable
	ProgressDialog progressDialog;
	@Nullable
	AlertDialog.Builder alertBuilder;
	/**
	 * Set by the progress dialog's cancel button and reset in each task's onPreExecute. While it
	 * is true, onPostExecute skips the list update and onProgressUpdate skips the alert. Because
	 * the flag is shared, it also silences any older task still running.
	 */
	boolean cancelled = false;
	/**
	 * The most recently started task, set in its onPreExecute; only this one is cancelled from the
	 * dialog.
	 */
	WaitingTimeLoadTask runningTask;
	/**
	 * Lets s1 skip its reload on the first call, since onCreateView has already started a load.
	 */
	boolean firstResume = true;
	/**
	 * Read from resources in initViews and handed to every fetcher the task builds.
	 */
	int networkTimeout;
	private static String appTitle;

	@Nullable
	TextView tblHeaderView;
	@Nullable
	TextView unitView;
	@Nullable
	TextView lastUpdateView;
	@Nullable
	TextView legendNormalView;
	@Nullable
	TextView legendBusyView;
	@Nullable
	TextView legendVeryBusyView;
	@Nullable
	TextView legendMaintenanceView;
	@Nullable
	TextView legendNonServiceHourView;
	@Nullable
	TextView legendNAView;
	/**
	 * The arrival and departure arrays below are built in initViews from the same
	 * AppState.cpDataSource and are index-aligned, so index i names one CP entry in all of them.
	 * Only the name arrays differ: cpNamesOf for arrival and queueNamesOf for departure.
	 */
	@Nullable
	String[] arrivalCpIds;
	@Nullable
	String[] arrivalCpNames;
	@Nullable
	int[] arrivalRegionIds;
	@Nullable
	String[] departureCpIds;
	@Nullable
	String[] departureCpNames;
	@Nullable
	int[] departureRegionIds;
	/**
	 * Ids reported by the last successful fetch; populateList shows only the rows whose id is in
	 * here. It starts empty, so until a fetch succeeds or AppState.needsReload is set, the list
	 * has no rows.
	 */
	ArrayList<String> validCpIds = new ArrayList<>();
	String selectedCpId;
	/**
	 * One status per CP index. New int arrays hold 0, which populateList shows as the normal
	 * status, until a task fills them.
	 */
	@Nullable
	int[] arrivalWaitStatuses;
	@Nullable
	int[] departureWaitStatuses;

	String profileLabel;
	/**
	 * 0 is resident; updateProfile and onCreateView treat any other value as visitor.
	 */
	int profileId;
	/**
	 * Reset to naLabel in onPreExecute and replaced only on a successful fetch, so after a failed
	 * load the NA label follows lastUpdateLabel.
	 */
	String lastUpdateTime;
	/**
	 * Profile-dependent status labels set by updateProfile. Together with the fixed labels below,
	 * they are passed to each fetcher.
	 */
	@Nullable
	String normalLabel;
	@Nullable
	String busyLabel;
	@Nullable
	String veryBusyLabel;
	@Nullable
	String closedLabel;
	@Nullable
	String maintenanceLabel;
	@Nullable
	String naLabel;
	@Nullable
	String avgWaitingTimeUnit;
	@Nullable
	String arrQueueParam;
	@Nullable
	String depQueueParam;
	private TextView refreshPrefixView;
	private TextView refreshSuffixView;
    private static String lastUpdateLabel;
	View rootView;

	/**
	 * Returns the arrival button's text for queue type 0 or for any value other than 1, and the
	 * departure button's text for 1. rootView must already be inflated. The label is handed to
	 * CPListAdapter.
	 */
	private @Nullable String getArrDepLabel() {
		String recLabel = ((Button) rootView.findViewById(R.id.cpTbl_btnArrival)).getText().toString();
		switch (arrDepQueueType) {
			case 0:
				recLabel = ((Button) rootView.findViewById(R.id.cpTbl_btnArrival)).getText().toString();
				break;
			case 1:
				recLabel = ((Button) rootView.findViewById(R.id.cpTbl_btnDeparture)).getText().toString();
				break;
			default:
		}
		return recLabel;
	}

	/**
	 * Returns the resident button's text for profile 0 or any value other than 1, and the visitor
	 * button's text for 1. It is passed to CPListAdapter beside the queue label.
	 */
	private @Nullable String getProfileLabel() {
		String recLabel = ((Button) rootView.findViewById(R.id.cpTbl_btnProfileResident)).getText().toString();
		switch (profileId) {
			case 0:
				recLabel = ((Button) rootView.findViewById(R.id.cpTbl_btnProfileResident)).getText().toString();
				break;
			case 1:
				recLabel = ((Button) rootView.findViewById(R.id.cpTbl_btnProfileVisitor)).getText().toString();
				break;
			default:
		}
		return recLabel;
	}

	/**
	 * Maps a status code to the text of a legend TextView: 0 normal, 1 busy, 2 very busy, 4 the NA
	 * legend, 99 non-service hour and 999 the maintenance legend. Any other code falls back to the
	 * normal legend text. The texts are read live from the views, so they follow the profile set
	 * by updateProfile; for example, status 1 under the visitor profile yields the busy-visitor
	 * string.
	 */
	private @Nullable String getLegendText(int waitingTimeStatus) {
		String kPolicyDescription = ((TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_LegendNormal)).getText().toString();
		switch (waitingTimeStatus){
			case 0:
				kPolicyDescription = ((TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_LegendNormal)).getText().toString();
				break;
			case 1:
				kPolicyDescription = ((TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_LegendBusy)).getText().toString();
				break;
			case 2:
				kPolicyDescription = ((TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_LegendVeryBusy)).getText().toString();
				break;
			case 4:
				kPolicyDescription = ((TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_LegendNA)).getText().toString();
				break;
			case 99:
				kPolicyDescription = ((TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_LegendNonServiceHour)).getText().toString();
				break;
			case 999:
				kPolicyDescription = ((TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_LegendMaintenance)).getText().toString();
				break;
			default:{

			}
		}

		return kPolicyDescription;
	}

	/**
	 * Must run after rootView is inflated and before any task starts, since it creates the arrays,
	 * labels and dialogs that the task reads.
	 */
	private void initViews() {
		networkTimeout = getResources().getInteger(R.integer.cpwt_NETWORK_TIMEOUT_VALUE);
		arrQueueParam = f0().getString(R.string.cpwt_JSON_PARA_NAME_ARR_QUEUE);
		depQueueParam = f0().getString(R.string.cpwt_JSON_PARA_NAME_DEP_QUEUE);
		maintenanceLabel = f0().getString(R.string.cpwt_txtWaitingTimeMaintenanceSystem);
		closedLabel = f0().getString(R.string.cpwt_txtWaitingTimeClosed);
		naLabel = f0().getString(R.string.cpwt_txtWaitingTimeNA);
		avgWaitingTimeUnit = f0().getString(R.string.cpwt_txtAvgWaitingTimeUnit);
		appTitle = f0().getString(R.string.cpwt_app_name_CPInfoTable);
		lastUpdateLabel = f0().getString(R.string.cpwt_txtLastUpdateDateTime);
		avgUnitTitle = f0().getString(R.string.cpwt_txtAvgWaitingTimeUnit);
		// The status arrays are sized to the id arrays, so the task's loops over the ids stay in
		// range.
		arrivalCpIds = WaitingTimeHelper.cpIdsOf(AppState.cpDataSource);
		arrivalCpNames = WaitingTimeHelper.cpNamesOf(AppState.cpDataSource);
		arrivalRegionIds = WaitingTimeHelper.regionIdsOf(AppState.cpDataSource);
		arrivalWaitStatuses = new int[arrivalCpIds.length];

		departureCpIds = WaitingTimeHelper.cpIdsOf(AppState.cpDataSource);
		departureCpNames = WaitingTimeHelper.queueNamesOf(AppState.cpDataSource);
		departureRegionIds = WaitingTimeHelper.regionIdsOf(AppState.cpDataSource);
		departureWaitStatuses = new int[departureCpIds.length];

		// The background colour string goes to Color.parseColor, which throws
		// IllegalArgumentException on an unparseable value. That exception escapes initViews and
		// is caught in onCreateView, leaving the rest of the setup undone.
		AppState.rootLayout = (RelativeLayout) rootView.findViewById(R.id.RootView);
		AppState.backgroundColor = WaitingTimeHelper.backgroundColorOf(f0());
		AppState.textColor = WaitingTimeHelper.textColorOf(f0());
		AppState.rootLayout.setBackgroundColor(Color.parseColor(AppState.backgroundColor));
		applyTextColor(AppState.textColor);

		departureButton = (Button) rootView.findViewById(R.id.cpTbl_btnDeparture);
		arrivalButton = (Button) rootView.findViewById(R.id.cpTbl_btnArrival);
		residentButton = (Button) rootView.findViewById(R.id.cpTbl_btnProfileResident);
		visitorButton = (Button) rootView.findViewById(R.id.cpTbl_btnProfileVisitor);
		cpListView = (ListView) rootView.findViewById(R.id.cpTbl_lstCP);
		refreshButton = (ImageButton) rootView.findViewById(R.id.cpTbl_btnRefresh);
		tblHeaderView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_TblHeader);
		unitView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_WaitingTimeUnit);
		lastUpdateView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewLastUpdateTime);
		legendNormalView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_LegendNormal);
		legendBusyView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_LegendBusy);
		legendVeryBusyView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_LegendVeryBusy);
		legendMaintenanceView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_LegendMaintenance);
		legendNonServiceHourView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_LegendNonServiceHour);
		legendNAView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_LegendNA);

		// updateProfile uses residentButton, visitorButton and the legend views, so it must follow
		// the lookups above.
		updateProfile(profileId);
		legendMaintenanceView.setText(f0().getString(R.string.cpwt_txtWaitingTimeMaintenanceSystem));
		legendNonServiceHourView.setText(f0().getString(R.string.cpwt_txtWaitingTimeClosed));
		legendNAView.setText(f0().getString(R.string.cpwt_txtWaitingTimeNA));
		// Queue type 0 highlights the arrival button; any other value highlights departure.
		switch (arrDepQueueType) {
			case 0:
				arrivalButton.setBackgroundResource(R.drawable.cpwt_selector_btn_waiting_time_arrival_active);
				departureButton.setBackgroundResource(R.drawable.cpwt_selector_btn_waiting_time_departure_inactive);
				unitView.setText(f0().getString(R.string.cpwt_txtAvgWaitingTimeUnit));
				break;
			default:
				arrivalButton.setBackgroundResource(R.drawable.cpwt_selector_btn_waiting_time_arrival_inactive);
				departureButton.setBackgroundResource(R.drawable.cpwt_selector_btn_waiting_time_departure_active);
				unitView.setText(f0().getString(R.string.cpwt_txtAvgWaitingTimeUnit));
		}

		// Back-key cancelling is disabled, so the cancel button added in onCreateView is the only
		// early way out. onCreateView replaces this dialog with a styled one right after initViews
		// returns.
		progressDialog = new ProgressDialog(Y());
		progressDialog.setMessage(f0().getString(R.string.cpwt_txtDownloading));
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(false);

		alertBuilder = new AlertDialog.Builder(Y(), R.style.cpwt_AlertDialogStyle);
	}


	/**
	 * Looks each view up again from rootView and colours it. An unparseable colour string or a
	 * missing view throws; the exception is caught and logged, so the failing view and every view
	 * after it keep their earlier colour.
	 */
	private void applyTextColor(@NonNull String color) {
		try {
			departureButton = (Button) rootView.findViewById(R.id.cpTbl_btnDeparture);
			arrivalButton = (Button) rootView.findViewById(R.id.cpTbl_btnArrival);
			residentButton = (Button) rootView.findViewById(R.id.cpTbl_btnProfileResident);
			visitorButton = (Button) rootView.findViewById(R.id.cpTbl_btnProfileVisitor);
			tblHeaderView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_TblHeader);
			unitView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_WaitingTimeUnit);
			legendNormalView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_LegendNormal);
			legendBusyView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_LegendBusy);
			legendVeryBusyView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_LegendVeryBusy);
			legendMaintenanceView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_LegendMaintenance);
			legendNonServiceHourView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_LegendNonServiceHour);
			legendNAView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_LegendNA);
			lastUpdateView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewLastUpdateTime);
			refreshPrefixView = (TextView) rootView.findViewById(R.id.cpTbl_txtRefreshPrefix);
			refreshSuffixView = (TextView) rootView.findViewById(R.id.cpTbl_txtRefreshSuffix);
			departureButton.setTextColor(Color.parseColor(color));
			arrivalButton.setTextColor(Color.parseColor(color));
			residentButton.setTextColor(Color.parseColor(color));
			visitorButton.setTextColor(Color.parseColor(color));
			tblHeaderView.setTextColor(Color.parseColor(color));
			unitView.setTextColor(Color.parseColor(color));
			legendNormalView.setTextColor(Color.parseColor(color));
			legendBusyView.setTextColor(Color.parseColor(color));
			legendVeryBusyView.setTextColor(Color.parseColor(color));
			legendMaintenanceView.setTextColor(Color.parseColor(color));
			legendNonServiceHourView.setTextColor(Color.parseColor(color));
			legendNAView.setTextColor(Color.parseColor(color));
			lastUpdateView.setTextColor(Color.parseColor(color));
			refreshPrefixView.setTextColor(Color.parseColor(color));
			refreshSuffixView.setTextColor(Color.parseColor(color));
		} catch (@NonNull Exception e) {
			WaitingTimeHelper.log("DDD", e.getMessage());
		}
	}

	// Marks every entry with the "not available" status (999)
	private @NonNull int[] fillUnavailable(@NonNull int[] inArr) {
		// Writes in place and returns the same array, so reassigning the result keeps each field
		// on the array that initViews sized. An empty array comes back unchanged.
		int arrSize = inArr.length;
		for (int i = 0; i < arrSize; i++) {
			inArr[i] = 999;
		}
		return inArr;
	}

	/**
	 * Builds a new adapter on each call. The loop runs over cpNames.length, so cpIds, regionIds
	 * and waitingTimeStatuses must be at least that long. A shorter array throws, is caught below
	 * and leaves the old adapter in place; a null cpListView fails the same way after the rows are
	 * built.
	 */
	private void populateList(@Nullable ListView cpListView, @NonNull String[] cpIds, @NonNull String[] cpNames, @NonNull int[] regionIds, @NonNull int[] waitingTimeStatuses) {
		try {
			@NonNull ArrayList<Map<String, Object>> aList = new ArrayList<>();
			@NonNull HashMap<String, Object> hm;
			for (int i = 0; i < cpNames.length; i++) {
				// When AppState.needsReload is set, every id is added to validCpIds and every
				// status is overwritten with 999 before the filter, so all rows appear with the NA
				// icon.
				if (AppState.needsReload) {
						for (int j = 0; j < cpIds.length; j++) {
							validCpIds.add(cpIds[j]);
							waitingTimeStatuses[j] = 999;
						}
					}
				// Rows are kept only for ids in validCpIds. For example, ids {A, B, C} with
				// validCpIds {A, C} yield two rows, A and C, in source order.
				if (validCpIds.contains(cpIds[i])) {
					hm = new HashMap<>();
					hm.put("CP_ID", cpIds[i]);
					hm.put("CP_RegionID", regionIds[i]);
					hm.put("CP_WaitingTimeStatus", waitingTimeStatuses[i]);
					// Region ids 0 to 3 each pick an icon; any other region id puts no CP_Icon
					// entry in the row map.
					if (regionIds[i] == 0) {
						hm.put("CP_Icon", R.drawable.cpwt_selector_icon_plane);
					} else if (regionIds[i] == 1) {
						hm.put("CP_Icon", R.drawable.cpwt_selector_icon_train);
					} else if (regionIds[i] == 2) {
						hm.put("CP_Icon", R.drawable.cpwt_selector_icon_car);
					} else if (regionIds[i] == 3) {
						hm.put("CP_Icon", R.drawable.cpwt_selector_icon_ferry);
					}
					hm.put("CP_Name", cpNames[i]);
					// Statuses 0, 1, 2, 4, 99 and 999 each have their own icon, and any other
					// code, such as 7, also gets the NA icon.
					if (waitingTimeStatuses[i] == 0) {
						hm.put("CP_WaitingTimeStatus_Icon", R.drawable.cpwt_selector_icon_wait_status_normal);
					} else if (waitingTimeStatuses[i] == 1) {
						hm.put("CP_WaitingTimeStatus_Icon", R.drawable.cpwt_selector_icon_wait_status_busy);
					} else if (waitingTimeStatuses[i] == 2) {
						hm.put("CP_WaitingTimeStatus_Icon", R.drawable.cpwt_selector_icon_wait_status_very_busy);
					} else if (waitingTimeStatuses[i] == 4) {
						hm.put("CP_WaitingTimeStatus_Icon", R.drawable.cpwt_selector_icon_wait_status_maintenance);
					} else if (waitingTimeStatuses[i] == 99) {
						hm.put("CP_WaitingTimeStatus_Icon", R.drawable.cpwt_selector_icon_wait_status_non_service_hour);
					} else if (waitingTimeStatuses[i] == 999) {
						hm.put("CP_WaitingTimeStatus_Icon", R.drawable.cpwt_selector_icon_wait_status_na);
					} else {
						hm.put("CP_WaitingTimeStatus_Icon", R.drawable.cpwt_selector_icon_wait_status_na);
					}
					hm.put("CP_WaitingTimeStatusDescription", getLegendText(waitingTimeStatuses[i]));
					aList.add(hm);
				}
			}

			// Keys used in Hashmap
			@Nullable
			String[] from = {"CP_ID", "CP_WaitingTimeStatus", "CP_Icon", "CP_Name", "CP_WaitingTimeStatus_Icon", "CP_WaitingTimeStatusDescription"};
			String arrDepLabel = getArrDepLabel();
			String proLabel = getProfileLabel();
			// The from keys and the view ids are matched by position, so CP_ID lands in the
			// invisible id column that onItemClick reads back. Reordering one array without the
			// other breaks that link.
			CPListAdapter adapter = new CPListAdapter(Y(), aList, R.layout.cpwt_cp_info_waitingtime_listview_layout, from,
					new int[]{R.id.cpTbl_ColInvisible_cpID, R.id.cpTbl_ColInvisible_cpWaitTimeStatus, R.id.cpTbl_Icons, R.id.cpTbl_Col1_cpName,
							R.id.cpTbl_Col2_cpWaitingTimeStatus_Icons, R.id.cpTbl_ColInvisible_cpWaitTimeStatusDescription}, arrDepLabel, proLabel);

			if (arrDepQueueType == 0) {
				adapter.setDefaultColor(getResources().getColor(R.color.White));
			} else {
				adapter.setDefaultColor(getResources().getColor(R.color.White));
			}
			adapter.setListColor(AppState.appUtils.selectorColorOf(R.color.cpwt_selector_color_cp_info_waitingtime_listview));
			adapter.setVeryBusyColor(AppState.appUtils.selectorColorOf(R.color.cpwt_selector_color_cp_info_waitingtime_listview_very_busy));
			cpListView.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Profile 0 is resident and any other id is visitor. Sets the profile label used in the title,
	 * the three labels later passed to fetchers, the highlighted profile button and the legend
	 * texts that getLegendText reads back. The buttons and legend views must already be found.
	 */
	private void updateProfile(int dispProfileId) {
		if (dispProfileId == 0) {
			profileLabel = f0().getString(R.string.cpwt_txtProfileResident);
			isResident = Boolean.TRUE;
		} else {
			profileLabel = f0().getString(R.string.cpwt_txtProfileVisitor);
			isResident = Boolean.FALSE;
		}

		if (isResident) {
			normalLabel = f0().getString(R.string.cpwt_txtWaitingTimeNormalResident);
			busyLabel = f0().getString(R.string.cpwt_txtWaitingTimeBusyResident);
			veryBusyLabel = f0().getString(R.string.cpwt_txtWaitingTimeVeryBusyResident);
		} else {
			normalLabel = f0().getString(R.string.cpwt_txtWaitingTimeNormalVisitor);
			busyLabel = f0().getString(R.string.cpwt_txtWaitingTimeBusyVisitor);
			veryBusyLabel = f0().getString(R.string.cpwt_txtWaitingTimeVeryBusyVisitor);
		}

		if (isResident) {
			residentButton.setBackgroundResource(R.drawable.cpwt_selector_btn_waiting_time_profile_resident_active);
			visitorButton.setBackgroundResource(R.drawable.cpwt_selector_btn_waiting_time_profile_visitor_inactive);
			legendNormalView.setText(f0().getString(R.string.cpwt_txtWaitingTimeNormalResident));
			legendBusyView.setText(f0().getString(R.string.cpwt_txtWaitingTimeBusyResident));
			legendVeryBusyView.setText(f0().getString(R.string.cpwt_txtWaitingTimeVeryBusyResident));
		} else {
			residentButton.setBackgroundResource(R.drawable.cpwt_selector_btn_waiting_time_profile_resident_inactive);
			visitorButton.setBackgroundResource(R.drawable.cpwt_selector_btn_waiting_time_profile_visitor_active);
			legendNormalView.setText(f0().getString(R.string.cpwt_txtWaitingTimeNormalVisitor));
			legendBusyView.setText(f0().getString(R.string.cpwt_txtWaitingTimeBusyVisitor));
			legendVeryBusyView.setText(f0().getString(R.string.cpwt_txtWaitingTimeVeryBusyVisitor));
		}
	}

	public CPInfoWaitingTime() {
	}

	/**
	 * Missing arguments leave both fields at 0, meaning the arrival queue and the resident
	 * profile.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			Bundle data = getArguments();
			arrDepQueueType = data.getInt("CP_ArrDepQueueType");
			profileId = data.getInt("Display_ProfileID");
		}


		AppState.navState = 0;
		AppState.navTag = "LWS";
		AppState.navIndex = 0;
	}

	@Override
	public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		//Initialization
		rootView = inflater.inflate(R.layout.cpwt_cp_info_waitingtime, container, false);
		// Any exception here is only logged and rootView is still returned, so a failure in
		// initViews leaves a screen with no listeners and no load started.
		try {
			initViews();
			departureButton = (Button) rootView.findViewById(R.id.cpTbl_btnDeparture);
			arrivalButton = (Button) rootView.findViewById(R.id.cpTbl_btnArrival);
			residentButton = (Button) rootView.findViewById(R.id.cpTbl_btnProfileResident);
			visitorButton = (Button) rootView.findViewById(R.id.cpTbl_btnProfileVisitor);
			cpListView = (ListView) rootView.findViewById(R.id.cpTbl_lstCP);
			// Replaces the dialog built in initViews with a styled one; the cancel button below is
			// attached to this new instance.
			progressDialog = new ProgressDialog(Y(), R.style.cpwt_AlertDialogStyle);
			progressDialog.setMessage(f0().getString(R.string.cpwt_txtDownloading));
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);

			alertBuilder = new AlertDialog.Builder(Y(), R.style.cpwt_AlertDialogStyle);

			refreshButton = (ImageButton) rootView.findViewById(R.id.cpTbl_btnRefresh);
			// The queue buttons set forceRefresh, so the new task's onPreExecute also sends a
			// usage count request. AppState.queueTypeSetting mirrors the choice.
			departureButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					arrDepQueueType = 1;
					AppState.forceRefresh = true;
					AppState.queueTypeSetting = 1;
					arrivalButton.setBackgroundResource(R.drawable.cpwt_selector_btn_waiting_time_arrival_inactive);
					departureButton.setBackgroundResource(R.drawable.cpwt_selector_btn_waiting_time_departure_active);
					@NonNull @SuppressLint("StaticFieldLeak")
					WaitingTimeLoadTask task = new WaitingTimeLoadTask();
					task.execute();
				}
			});

			arrivalButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					arrDepQueueType = 0;
					AppState.forceRefresh = true;
					AppState.queueTypeSetting = 0;
					arrivalButton.setBackgroundResource(R.drawable.cpwt_selector_btn_waiting_time_arrival_active);
					departureButton.setBackgroundResource(R.drawable.cpwt_selector_btn_waiting_time_departure_inactive);
					@NonNull @SuppressLint("StaticFieldLeak")
					WaitingTimeLoadTask task = new WaitingTimeLoadTask();
					task.execute();
				}
			});

			// The profile buttons also save the choice under AppState.profileKey. updateProfile
			// runs before the task starts so the fetcher gets the new profile's labels.
			residentButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					profileId = 0;
					AppState.forceRefresh = true;
					AppState.profileSetting = 0;
					AppState.appUtils.saveProfileValue(AppState.profileKey, 0);
					updateProfile(profileId);
					@NonNull @SuppressLint("StaticFieldLeak")
					WaitingTimeLoadTask task = new WaitingTimeLoadTask();
					task.execute();
				}
			});

			visitorButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					profileId = 1;
					AppState.forceRefresh = true;
					AppState.profileSetting = 1;
					AppState.appUtils.saveProfileValue(AppState.profileKey, 1);
					updateProfile(profileId);
					@NonNull @SuppressLint("StaticFieldLeak")
					WaitingTimeLoadTask task = new WaitingTimeLoadTask();
					task.execute();
				}
			});

			// Opens CPInfoImage for the tapped row. The CP id is read from the row's invisible id
			// column rather than from the position, so it stays correct when populateList filters
			// rows. forceRefresh is cleared, and navState becomes 1, navTag the CP id and navIndex
			// the queue type.
			cpListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> a, @NonNull View v, int position, long id) {
					@NonNull Fragment fragment = new CPInfoImage();
					@NonNull Bundle args = new Bundle();
					int queueTypeSetting;
					TextView txtViewCpID = (TextView) v.findViewById(R.id.cpTbl_ColInvisible_cpID);
					String cpID = txtViewCpID.getText().toString();
					selectedCpId = cpID;
					args.putString("CP_ID", cpID);
					// Any non-zero queue type is passed on as 1.
					if (arrDepQueueType == 0) {
						args.putInt("CP_ArrDepQueueType", 0);
						queueTypeSetting = 0;
					} else {
						args.putInt("CP_ArrDepQueueType", 1);
						queueTypeSetting = 1;
					}
					args.putInt("Display_ProfileID", profileId);
					fragment.setArguments(args);
					AppState.forceRefresh = false;
					AppState.navState = 1;
					AppState.navTag = selectedCpId;
					AppState.navIndex = queueTypeSetting;
					AppState.navProfileId = profileId;
					switchFragment(fragment, AppState.cpInfoTarget);
				}
			});

			// Cancel hides the dialog, sets cancelled and cancels the running task, so its results
			// and alerts are not shown.
			progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, f0().getString(R.string.cpwt_txtDownloadCancel), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					cancelled = true;
					if (runningTask != null) runningTask.cancel(false);
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
				}
			});

			// Manual refresh clears forceRefresh, so no usage count request is sent.
			refreshButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AppState.forceRefresh = false;
					@NonNull @SuppressLint("StaticFieldLeak")
					WaitingTimeLoadTask task = new WaitingTimeLoadTask();
					task.execute();
				}
			});

			// For the first load, profile 0 stays resident and any other value is normalised to 1.
			// Both paths set forceRefresh, so the first load also sends a usage count request.
			if (profileId == 0) {
				AppState.forceRefresh = true;
				AppState.profileSetting = 0;
				updateProfile(profileId);
				@NonNull @SuppressLint("StaticFieldLeak")
                WaitingTimeLoadTask task = new WaitingTimeLoadTask();
				task.execute();
			} else {
				profileId = 1;
				AppState.forceRefresh = true;
				AppState.profileSetting = 1;
				updateProfile(1);
				@NonNull @SuppressLint("StaticFieldLeak")
                WaitingTimeLoadTask task = new WaitingTimeLoadTask();
				task.execute();
			}
		} catch (@NonNull Exception e) {
			e.printStackTrace();
			WaitingTimeHelper.log("WaitingTime", e.getMessage());
		}
		return rootView;
	}

	/**
	 * Clears the background of the root layout held in AppState and requests a garbage collection.
	 */
	@Override
	public void c1() {
		super.c1();
		AppState.rootLayout.setBackgroundDrawable(null);
		System.gc();
		Runtime.getRuntime().gc();
	}

	/**
	 * Dismisses the progress dialog. onPostExecute checks isShowing before dismissing, so a task
	 * finishing later does not dismiss it a second time.
	 */
	@Override
	public void n1() {
		super.n1();
		progressDialog.dismiss();
	}

	/**
	 * Reloads the static labels and the title, then makes C0() focusable and focused so that its
	 * key listener receives events. On every call after the first, it either reloads the data or
	 * rebuilds the screen.
	 */
	@Override
	public void s1() {
		super.s1();
		appTitle = f0().getString(R.string.cpwt_app_name_CPInfoTable);
		lastUpdateLabel = f0().getString(R.string.cpwt_txtLastUpdateDateTime);
		avgUnitTitle = f0().getString(R.string.cpwt_txtAvgWaitingTimeUnit);
		if (Y() instanceof ActionBarTitleHost) {
			ActionBarTitleHost host = (ActionBarTitleHost) Y();
			host.setTitle(appTitle + " - " + profileLabel);
		}
		C0().setFocusableInTouchMode(true);
		C0().requestFocus();
		C0().setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, @NonNull KeyEvent event) {
				// Only the key-up of back is handled and consumed, switching to the home fragment.
				// Key-down and other keys return false and pass through.
				if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
					AppState.backPressed = true;
					switchFragment(AppState.appUtils.homeFragment(), AppState.homeTarget);
					return true;
				}
				return false;
			}
		});
		if (!firstResume) {
			// If the nav tag and the stored profile still match what was last recorded, the data
			// is simply reloaded, with forceRefresh left as it is. Otherwise a fresh instance is
			// built with the current queue type and profile.
			if (AppState.lastNavTag.equalsIgnoreCase(AppState.appUtils.currentNavTag()) && (AppState.lastProfileKey == AppState.appUtils.profileValueOf(AppState.profileKey))) {
				@NonNull @SuppressLint("StaticFieldLeak")
                WaitingTimeLoadTask task = new WaitingTimeLoadTask();
				task.execute();
			} else {
				@NonNull Fragment fragment = new CPInfoWaitingTime();
				@NonNull Bundle args = new Bundle();
				args.putInt("CP_ArrDepQueueType", arrDepQueueType);
				args.putInt("Display_ProfileID", profileId);
				fragment.setArguments(args);
				switchFragment(fragment, AppState.waitingTimeTarget);
			}
		} else {
			firstResume = false;
		}
	}

	/**
	 * Runs one load: onPreExecute on the UI thread, doInBackground off it, then onProgressUpdate
	 * for error alerts and onPostExecute to redraw. A new instance is created for every load,
	 * since an AsyncTask runs only once.
	 */
	private class WaitingTimeLoadTask extends AsyncTask<Void, String, String> {

		private WaitingTimeLoadTask() {
		}

		@Override
		protected @Nullable String doInBackground(Void... params) {
			String jsonUrlSuffix;
			try {
				// When offline, no fetch is made: an alert is published and both status arrays are
				// set to 999.
				if (AppState.appUtils.isOnline()) {
					WaitingTimeHelper.log(CPInfoWaitingTime.class.toString(), "Server for JSON is Connected!");
					if (profileId == 0) {
						jsonUrlSuffix = WaitingTimeHelper.arrivalUrlBase(Y()) + AppState.appUtils.urlSuffix();
					} else {
						jsonUrlSuffix = WaitingTimeHelper.departureUrlBase(Y()) + AppState.appUtils.urlSuffix();
					}

				// SIT and UAT use WaitingTimeTestFetcher and every other environment uses
				// WaitingTimeFetcher. Both branches follow the same retry and parse steps.
				if (AppState.serverEnv == WaitingTimeHelper.ServerEnvironment.SIT || AppState.serverEnv == WaitingTimeHelper.ServerEnvironment.UAT) {
						WaitingTimeTestFetcher fetcher = new WaitingTimeTestFetcher(
								jsonUrlSuffix,
								normalLabel,
								busyLabel,
								veryBusyLabel,
								closedLabel,
								maintenanceLabel,
								naLabel,
								networkTimeout,
								arrQueueParam,
								depQueueParam);
						// With a maximum of 3 in resources, count passes the check at 0, 1, 2 and
						// 3, so up to 4 retries follow the first attempt, each after the
						// configured sleep. A missing sleep-time resource skips the sleep and an
						// interrupt ends it early; either way the retry still goes ahead.
						int count = 0;
						while (fetcher.needsRetry() && count <= getResources().getInteger(R.integer.cpwt_RETRY_GET_JSON_MAX_TIMES)) {
							count++;
							try {
								Thread.sleep(getResources().getInteger(R.integer.cpwt_RETRY_GET_JSON_SLEEP_TIME));
							} catch (Resources.NotFoundException e) {
							} catch (InterruptedException e) {
							}
							fetcher = new WaitingTimeTestFetcher(
									jsonUrlSuffix,
									normalLabel,
									busyLabel,
									veryBusyLabel,
									closedLabel,
									maintenanceLabel,
									naLabel,
									networkTimeout,
									arrQueueParam,
									depQueueParam);
						}

						// On success, lastUpdateTime and validCpIds come from this fetch and only
						// the status array of the current queue type is refilled; the other array
						// keeps its earlier values.
						if (!fetcher.needsRetry()) {
							lastUpdateTime = fetcher.lastUpdate();
							JSONObject jsonObject = fetcher.json();
							validCpIds = WaitingTimeHelper.parseValidCpIds(jsonObject);
							if (arrDepQueueType == 0) {
								for (int i = 0; i < arrivalCpIds.length; i++) {
									arrivalWaitStatuses[i] = fetcher.waitStatusOf(arrivalCpIds[i], arrQueueParam);
								}
							} else {
								for (int i = 0; i < departureCpIds.length; i++) {
									departureWaitStatuses[i] = fetcher.waitStatusOf(arrivalCpIds[i], depQueueParam);
								}
							}
						} else {
							// When all retries fail, the alert text is published and both arrays
							// become 999. validCpIds keeps its previous contents, so rows shown
							// earlier stay listed with the NA icon.
							publishProgress(f0().getString(R.string.cpwt_errMsgServerNA));
							arrivalWaitStatuses = fillUnavailable(arrivalWaitStatuses);
							departureWaitStatuses = fillUnavailable(departureWaitStatuses);
						}
					} else {
						//App in real case
						WaitingTimeFetcher fetcher = new WaitingTimeFetcher(
								jsonUrlSuffix,
								normalLabel,
								busyLabel,
								veryBusyLabel,
								closedLabel,
								maintenanceLabel,
								naLabel,
								networkTimeout,
								arrQueueParam,
								depQueueParam);
						// Same retry loop as the test branch: up to the resource maximum plus one
						// further attempts.
						int count = 0;
						while (fetcher.needsRetry() && count <= getResources().getInteger(R.integer.cpwt_RETRY_GET_JSON_MAX_TIMES)) {
							count++;
							try {
								Thread.sleep(getResources().getInteger(R.integer.cpwt_RETRY_GET_JSON_SLEEP_TIME));
							} catch (Resources.NotFoundException e) {
							} catch (InterruptedException e) {
							}
							fetcher = new WaitingTimeFetcher(
									jsonUrlSuffix,
									normalLabel,
									busyLabel,
									veryBusyLabel,
									closedLabel,
									maintenanceLabel,
									naLabel,
									networkTimeout,
									arrQueueParam,
									depQueueParam);
						}
						// Same success and failure handling as the test branch above.
						if (!fetcher.needsRetry()) {
							lastUpdateTime = fetcher.lastUpdate();
							JSONObject jsonObject = fetcher.json();
							validCpIds = WaitingTimeHelper.parseValidCpIds(jsonObject);
							if (arrDepQueueType == 0) {
								for (int i = 0; i < arrivalCpIds.length; i++) {
									arrivalWaitStatuses[i] = fetcher.waitStatusOf(arrivalCpIds[i], arrQueueParam);
								}
							} else {
								for (int i = 0; i < departureCpIds.length; i++) {
									departureWaitStatuses[i] = fetcher.waitStatusOf(arrivalCpIds[i], depQueueParam);
								}
							}
						} else {
							publishProgress(f0().getString(R.string.cpwt_errMsgServerNA));
							arrivalWaitStatuses = fillUnavailable(arrivalWaitStatuses);
							departureWaitStatuses = fillUnavailable(departureWaitStatuses);
						}
					}
				} else {
					// The log tag is the class's toString, and the alert text comes from the
					// not-online string resource.
					WaitingTimeHelper.log(CPInfoWaitingTime.class.toString(), "Mobile Not Online");
					publishProgress(f0().getString(R.string.cpwt_errMsgDeviceNotOnline));
					arrivalWaitStatuses = fillUnavailable(arrivalWaitStatuses);
					departureWaitStatuses = fillUnavailable(departureWaitStatuses);
				}
			} catch (Exception e) {
				// Exceptions are only printed; onPostExecute still runs and redraws from whatever
				// the arrays hold.
				e.printStackTrace();
			}
			// onPostExecute does not read this value.
			return "I don't count the HIT...";
		}

		/**
		 * Skips the redraw when the load was cancelled, but still dismisses the dialog if it is
		 * showing. The title joins appTitle and profileLabel, and the list is rebuilt from the
		 * arrays of the current queue type.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				if (!cancelled) {
					if (Y() instanceof ActionBarTitleHost) {
						ActionBarTitleHost host = (ActionBarTitleHost) Y();
						host.setTitle(appTitle + " - " + profileLabel);
					}
					if (WaitingTimeHelper.profileModeOf(Y(), AppState.profileKey) == 0) {
						lastUpdateView.setText(lastUpdateLabel + lastUpdateTime);
					} else {
						lastUpdateView.setText(lastUpdateLabel + lastUpdateTime);
					}

					if (arrDepQueueType == 0) {
						unitView.setText(avgUnitTitle);
						populateList(cpListView, arrivalCpIds, arrivalCpNames, arrivalRegionIds, arrivalWaitStatuses);
					} else {
						unitView.setText(avgUnitTitle);
						populateList(cpListView, departureCpIds, departureCpNames, departureRegionIds, departureWaitStatuses);
					}
				}
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Only progress[0] is used, and doInBackground publishes at most one message per load. The
		 * alert appears only if the load was not cancelled.
		 */
		@Override
		protected void onProgressUpdate(String... progress) {
			super.onProgressUpdate(progress);
			if (!cancelled){
				AppState.appUtils.showAlert(alertBuilder, "", progress[0], null, f0().getString(R.string.cpwt_txtMsgOK));
				alertBuilder.show();
			}

		}

		/**
		 * Runs on the UI thread before the fetch: it resets the update time to the NA label,
		 * clears cancelled, registers this task as runningTask and shows the dialog.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			lastUpdateTime = naLabel;
			cancelled = false;
			runningTask = this;
			appTitle = f0().getString(R.string.cpwt_app_name_CPInfoTable);
			lastUpdateLabel = f0().getString(R.string.cpwt_txtLastUpdateDateTime);
			avgUnitTitle = f0().getString(R.string.cpwt_txtAvgWaitingTimeUnit);

			progressDialog.show();
			// With forceRefresh set, a UsageCountTask is sent to one of four URLs chosen by queue
			// type and profile. Any other combination keeps the arrival-resident URL, and the
			// visitor and departure URLs have their @DOMAIN@ placeholder replaced. forceRefresh is
			// then cleared, so later loads skip this request until a button sets it again.
			if (AppState.forceRefresh) {
				String url = f0().getString(R.string.cpwt_CP_ENQUIRY_USAGE_COUNT_ARRIVAL_RESIDENT_URL);
				if (arrDepQueueType == 0 && profileId == 0) {
					url = f0().getString(R.string.cpwt_CP_ENQUIRY_USAGE_COUNT_ARRIVAL_RESIDENT_URL);
				} else if (arrDepQueueType == 0 && profileId == 1) {
					String visitorUrl = f0().getString(R.string.cpwt_CP_ENQUIRY_USAGE_COUNT_ARRIVAL_VISITOR_URL);
					url = visitorUrl.replace("@DOMAIN@", "usage.counter.example");
				} else if (arrDepQueueType == 1 && profileId == 0) {
					String residentUrl = f0().getString(R.string.cpwt_CP_ENQUIRY_USAGE_COUNT_DEPARTURE_RESIDENT_URL);
					url = residentUrl.replace("@DOMAIN@", "usage.counter.example");
				} else if (arrDepQueueType == 1 && profileId == 1) {
					String visitorUrl = f0().getString(R.string.cpwt_CP_ENQUIRY_USAGE_COUNT_DEPARTURE_VISITOR_URL);
					url = visitorUrl.replace("@DOMAIN@", "usage.counter.example");
				}
				UsageCountTask task = new UsageCountTask(f0());
				task.execute(url);
				AppState.forceRefresh = false;
			}
		}
	}
}

/*
 * Shows a list of CPs with a waiting-time status icon and label, switchable between arrival and
 * departure queues and between resident and visitor profiles. onCreateView inflates the layout and
 * calls initViews, which reads CP ids, names and types from AppConstants.cachedJson and binds the
 * views; setup then wires the listeners and starts a FetchCpDataTask. Every queue, profile or
 * refresh click starts a new FetchCpDataTask. Each task downloads status JSON in the background,
 * fills the matching status array, and on the UI thread calls populateCpList to rebuild the
 * ListView adapter. The fields arrDepQueueType and displayProfileId are shared by the listeners,
 * the task and the label helpers. They also travel in Bundle arguments when this fragment opens
 * the image fragment or recreates itself.
 */
package app.waittime;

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

import androidx.fragment.app.Fragment;

import com.valneren.immdlibcpwt.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

@SuppressWarnings("all")
public class CpWaitingTimeFragment extends BaseFragment {

	/**
	 * Shows the error messages sent by onProgressUpdate. It is built once in initViews and again
	 * in onCreateView, and the later instance is the one kept.
	 */
	AlertDialog.Builder alertDialogBuilder;
	/**
	 * Shown in onPreExecute and dismissed by onPostExecute, onPause or its own cancel button.
	 * onCreateView replaces the instance made in initViews, so the cancel button is attached to
	 * the second one.
	 */
	ProgressDialog progressDialog;

	View rootView;

	ListView cpListView;
	TextView waitingTimeUnitView, lastUpdateView, tblHeaderView;
	private TextView refreshPrefixView, refreshSuffixView;
	TextView legendNormalView, legendBusyView, legendVeryBusyView, legendMaintenanceView, legendNonServiceHourView, legendNAView;

	/**
	 * Set only by updateProfileState, from displayProfileId.
	 */
	Boolean isResident;

	Button arrivalButton, departureButton, profileResidentButton, profileVisitorButton;
	ImageButton refreshButton;

	/**
	 * Static, so these values are shared by every instance of this fragment. They are reloaded
	 * from resources in initViews, onResume and onPreExecute so the current language's strings are
	 * used.
	 */
	private static String cpInfoTitle,lastUpdateLabel,avgWaitingTimeLabel;
	
	/**
	 * Returns the current text of the arrival button for queue type 0 and of the departure button
	 * for 1. Any other value keeps the arrival text set on the first line. The result is passed to
	 * CpTableAdapter.
	 */
	private String getQueueTypeLabel(){
		String str = ((Button)rootView.findViewById(R.id.cpTbl_btnArrival)).getText().toString();
		
		if(arrDepQueueType == 0){
			str = ((Button)rootView.findViewById(R.id.cpTbl_btnArrival)).getText().toString();
		}else if(arrDepQueueType == 1){
			str = ((Button)rootView.findViewById(R.id.cpTbl_btnDeparture)).getText().toString();
		}
		
		return str;
	}
	
	/**
	 * Same pattern as getQueueTypeLabel: 0 gives the resident button text, 1 the visitor text, and
	 * any other value falls back to the resident text.
	 */
	private String getProfileButtonText(){
		String str = ((Button)rootView.findViewById(R.id.cpTbl_btnProfileResident)).getText().toString();
		
		if(displayProfileId == 0){
			str = ((Button)rootView.findViewById(R.id.cpTbl_btnProfileResident)).getText().toString();
		}else if(displayProfileId == 1){
			str = ((Button)rootView.findViewById(R.id.cpTbl_btnProfileVisitor)).getText().toString();
		}
		
		return str;
	}
	
	/**
	 * Maps a status code to the text the matching legend view currently shows, so descriptions
	 * follow the profile-specific legend text set by updateProfileState. The codes are 0, 1, 2, 4,
	 * 99 and 999. An unlisted code, such as 3, keeps the Normal text assigned before the switch.
	 */
	private String getLegendText(int code){
		String str = ((TextView)rootView.findViewById(R.id.cpTbl_txtViewCP_LegendNormal)).getText().toString();
		
		switch(code){
		case 0:
			str = ((TextView)rootView.findViewById(R.id.cpTbl_txtViewCP_LegendNormal)).getText().toString();
			break;
		case 1:
			str = ((TextView)rootView.findViewById(R.id.cpTbl_txtViewCP_LegendBusy)).getText().toString();
			break;
		case 2:
			str = ((TextView)rootView.findViewById(R.id.cpTbl_txtViewCP_LegendVeryBusy)).getText().toString();
			break;
		case 4:
			str = ((TextView)rootView.findViewById(R.id.cpTbl_txtViewCP_LegendMaintenance)).getText().toString();
			break;
		case 99:
			str = ((TextView)rootView.findViewById(R.id.cpTbl_txtViewCP_LegendNonServiceHour)).getText().toString();
			break;
		case 999:
			str = ((TextView)rootView.findViewById(R.id.cpTbl_txtViewCP_LegendNA)).getText().toString();
			break;
		default:
			break;
		}
		
		return str;
	}
	
	/**
	 * Read from resources in initViews and passed to every JsonFetcher or JsonDownloader.
	 */
	int networkTimeout;
	String maintenanceLabel,closedLabel,naLabel,lastUpdateValue,avgWaitingTimeUnit;
	/**
	 * Parallel arrays: index i of the ids, names, region ids and status arrays all describe the
	 * same CP.
	 */
	String[] arrivalCpNames,arrivalCpIds, departureCpNames,departureCpIds;
	/**
	 * Status values follow the codes used in getLegendText and populateCpList. Region ids 0 to 3
	 * select the plane, train, car and ferry icons.
	 */
	int[] arrivalRegionIds,arrivalWaitStatus,departureRegionIds,departureWaitStatus;
	String arrivalParamName,departureParamName;
	String normalLabel, busyLabel, veryBusyLabel, profileLabel;
	/**
	 * Queue type 0 is arrival and 1 is departure; profile 0 is resident and 1 is visitor. Both
	 * stay 0 when the fragment has no arguments.
	 */
	int arrDepQueueType,displayProfileId;
	/**
	 * Ids of the CPs the list may show. A successful fetch replaces it with the keys of the
	 * downloaded JSON; a failed fetch leaves the previous contents.
	 */
	ArrayList <String> enabledCpIds = new ArrayList<String>();
	String selectedCpId;
	/**
	 * Set by the progress dialog's cancel button and cleared in onPreExecute. While true,
	 * onProgressUpdate and onPostExecute leave the dialog and list untouched.
	 */
	boolean fetchCancelled = false;
	/**
	 * Points to the most recently started task, assigned in onPreExecute, so the cancel button can
	 * reach it.
	 */
	FetchCpDataTask runningTask;
	
	/**
	 * This depends on rootView being inflated and on AppConstants.cachedJson being loaded. The id,
	 * name and type arrays all come from that JSON and must have equal lengths. The status arrays
	 * are sized to match and start at 0.
	 */
	private void initViews() {
		// Get NETWORK_TIMEOUT_VALUE from R.integer
		networkTimeout = getResources().getInteger(R.integer.cpwt_NETWORK_TIMEOUT_VALUE);
		// Names of the JSON parameters for the arrival and departure queues, passed to the
		// downloader and used to look up each CP's code.
		arrivalParamName = getString(R.string.cpwt_JSON_PARA_NAME_ARR_QUEUE);
		departureParamName = getString(R.string.cpwt_JSON_PARA_NAME_DEP_QUEUE);
		maintenanceLabel = getString(R.string.cpwt_txtWaitingTimeMaintenanceSystem);
		closedLabel = getString(R.string.cpwt_txtWaitingTimeClosed);
		naLabel = getString(R.string.cpwt_txtWaitingTimeNA);
		avgWaitingTimeUnit = getString(R.string.cpwt_txtAvgWaitingTimeUnit);
		cpInfoTitle = getString(R.string.cpwt_app_name_CPInfoTable);
		lastUpdateLabel = getString(R.string.cpwt_txtLastUpdateDateTime);
		avgWaitingTimeLabel = getString(R.string.cpwt_txtAvgWaitingTimeUnit);
		// Arrival and departure read their ids and types from the same cached JSON; only the names
		// differ, since departures use getCpDepNames.
		arrivalCpIds = CpUtils.getCpAbbreviations(AppConstants.cachedJson);
		arrivalCpNames = CpUtils.getCpNames(AppConstants.cachedJson);
		arrivalRegionIds = CpUtils.getCpTypes(AppConstants.cachedJson);
		arrivalWaitStatus = new int[arrivalCpIds.length];
		departureCpIds = CpUtils.getCpAbbreviations(AppConstants.cachedJson);
		departureCpNames = CpUtils.getCpDepNames(AppConstants.cachedJson);
		departureRegionIds = CpUtils.getCpTypes(AppConstants.cachedJson);
		departureWaitStatus = new int[departureCpIds.length];
		// Stored in AppConstants so onDestroyView can clear its background.
		AppConstants.currentView = (RelativeLayout) rootView.findViewById(R.id.RootView);
		AppConstants.backgroundColorA = CpUtils.getStoredBackgroundColor(getContext());
		AppConstants.fontColorA = CpUtils.getStoredFontColor(getContext());
		// Color.parseColor throws IllegalArgumentException on a string it cannot parse. That
		// exception propagates to the catch in onCreateView and skips the rest of setup.
		AppConstants.currentView.setBackgroundColor(Color.parseColor(AppConstants.backgroundColorA));
		// Runs before the button and text fields below are assigned, which is why applyTextColor
		// looks the views up itself.
		applyTextColor(AppConstants.fontColorA);
		departureButton = (Button) rootView.findViewById(R.id.cpTbl_btnDeparture);
		arrivalButton = (Button) rootView.findViewById(R.id.cpTbl_btnArrival);
		profileResidentButton = (Button) rootView.findViewById(R.id.cpTbl_btnProfileResident);
		profileVisitorButton = (Button) rootView.findViewById(R.id.cpTbl_btnProfileVisitor);
		cpListView = (ListView) rootView.findViewById(R.id.cpTbl_lstCP);
		refreshButton = (ImageButton) rootView.findViewById(R.id.cpTbl_btnRefresh);
		tblHeaderView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_TblHeader);
		waitingTimeUnitView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_WaitingTimeUnit);
		lastUpdateView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewLastUpdateTime);
		legendNormalView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_LegendNormal);
		legendBusyView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_LegendBusy);
		legendVeryBusyView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_LegendVeryBusy);
		legendMaintenanceView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_LegendMaintenance);
		legendNonServiceHourView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_LegendNonServiceHour);
		legendNAView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_LegendNA);
		// Must come after the profile buttons and legend views are assigned, because
		// updateProfileState writes to them. Called earlier, it would throw a
		// NullPointerException.
		updateProfileState(displayProfileId);
		// These three legend texts are the same for both profiles, unlike Normal, Busy and Very
		// Busy.
		legendMaintenanceView.setText(getString(R.string.cpwt_txtWaitingTimeMaintenanceSystem));
		legendNonServiceHourView.setText(getString(R.string.cpwt_txtWaitingTimeClosed));
		legendNAView.setText(getString(R.string.cpwt_txtWaitingTimeNA));
		// Both branches set the same unit text; only the arrival and departure button backgrounds
		// differ.
		if (arrDepQueueType == 0) {
			arrivalButton.setBackgroundResource(R.drawable.cpwt_selector_btn_waiting_time_arrival_active);
			departureButton.setBackgroundResource(R.drawable.cpwt_selector_btn_waiting_time_departure_inactive);
			waitingTimeUnitView.setText(getString(R.string.cpwt_txtAvgWaitingTimeUnit));
		} else {
			arrivalButton.setBackgroundResource(R.drawable.cpwt_selector_btn_waiting_time_arrival_inactive);
			departureButton.setBackgroundResource(R.drawable.cpwt_selector_btn_waiting_time_departure_active);
			waitingTimeUnitView.setText(getString(R.string.cpwt_txtAvgWaitingTimeUnit));
		}
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setMessage(getString(R.string.cpwt_txtDownloading));
		progressDialog.setIndeterminate(true);
		// Not cancelable, so the back key cannot dismiss it. It closes only when the task ends,
		// the fragment pauses or the cancel button added in onCreateView is pressed.
		progressDialog.setCancelable(false);

       	alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.cpwt_AlertDialogStyle);
	}
	
	/**
	 * fcString must be a colour string that Color.parseColor accepts, such as "#FF0000". Any
	 * exception, from a bad colour or a missing view, is logged and stops the method. Views after
	 * the failing one keep their previous colour.
	 */
	private void applyTextColor(String fcString)
	{
    	try
    	{
			departureButton = (Button) rootView.findViewById(R.id.cpTbl_btnDeparture);
			arrivalButton = (Button) rootView.findViewById(R.id.cpTbl_btnArrival);
			profileResidentButton = (Button) rootView.findViewById(R.id.cpTbl_btnProfileResident);
			profileVisitorButton = (Button) rootView.findViewById(R.id.cpTbl_btnProfileVisitor);
  
			tblHeaderView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_TblHeader);
			waitingTimeUnitView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_WaitingTimeUnit);
			legendNormalView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_LegendNormal);
			legendBusyView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_LegendBusy);
			legendVeryBusyView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_LegendVeryBusy);
			legendMaintenanceView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_LegendMaintenance);
			legendNonServiceHourView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_LegendNonServiceHour);
			legendNAView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewCP_LegendNA);
			lastUpdateView = (TextView) rootView.findViewById(R.id.cpTbl_txtViewLastUpdateTime);
			// The refresh prefix and suffix views are looked up only here, to be coloured.
			refreshPrefixView=(TextView) rootView.findViewById(R.id.cpTbl_txtRefreshPrefix);
			refreshSuffixView=(TextView) rootView.findViewById(R.id.cpTbl_txtRefreshSuffix);
			
			departureButton.setTextColor(Color.parseColor(fcString));
			arrivalButton.setTextColor(Color.parseColor(fcString));	
			
			profileResidentButton.setTextColor(Color.parseColor(fcString));
			profileVisitorButton.setTextColor(Color.parseColor(fcString));	
			
			
			tblHeaderView.setTextColor(Color.parseColor(fcString));		
			waitingTimeUnitView.setTextColor(Color.parseColor(fcString));

			legendNormalView.setTextColor(Color.parseColor(fcString));
			legendBusyView.setTextColor(Color.parseColor(fcString));
			legendVeryBusyView.setTextColor(Color.parseColor(fcString));
			legendMaintenanceView.setTextColor(Color.parseColor(fcString));
			legendNonServiceHourView.setTextColor(Color.parseColor(fcString));
			legendNAView.setTextColor(Color.parseColor(fcString));
			lastUpdateView.setTextColor(Color.parseColor(fcString));
			refreshPrefixView.setTextColor(Color.parseColor(fcString));
			refreshSuffixView.setTextColor(Color.parseColor(fcString));
	
    	}
    	catch (Exception e)
    	{
			CpUtils.logError("DDD", e.getMessage());
    	}
	}
	
	/**
	 * Overwrites every element in place with 999, the N/A code, and returns the same array. For
	 * example, {0, 2, 1} becomes {999, 999, 999}.
	 */
	private int[] fillUnavailable(int[] statusArray) {
		for (int i = 0; i < statusArray.length; i++)
			statusArray[i] = 999;
		return statusArray;
	}

	/**
	 * Builds one HashMap row per CP whose id is in enabledCpIds, in array order, and sets a new
	 * adapter on listView. The loop count comes from cpNames, so cpIds, regionIds and waitStatus
	 * must be at least as long. An exception is printed and leaves the previous adapter in place.
	 */
	private void populateCpList(ListView listView, String[] cpIds, String[] cpNames, int[] regionIds, int[] waitStatus) {
		try {
			final ArrayList <HashMap<String, Object>> list = new ArrayList <HashMap<String, Object>> ();
			final int count = cpNames.length;
			for (int i = 0; i < count; i++) {
				// In show-all mode, every id is appended to enabledCpIds and every status in the
				// passed array, which is the fragment's own status field, is set to 999. As a
				// result, every CP passes the check below and shows N/A whatever was fetched.
				if (AppConstants.showAllCps){
					for (int j=0; j < cpIds.length; j++){
						enabledCpIds.add(cpIds[j]);
						waitStatus[j] = 999;
					}
				}
				// CPs whose id is not among the latest JSON keys are left out, so the list can be
				// shorter than the arrays. Before any successful fetch, enabledCpIds is empty and
				// the list stays empty unless show-all mode is on.
				if (enabledCpIds.contains(cpIds[i]))
				{
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("CP_ID", cpIds[i]);
					map.put("CP_RegionID", regionIds[i]);
					map.put("CP_WaitingTimeStatus", waitStatus[i]);

					// A region id outside 0 to 3 puts no CP_Icon in the row.
					if (regionIds[i] == 0) {
						map.put("CP_Icon", R.drawable.cpwt_selector_icon_plane);
					} else if (regionIds[i] == 1) {
						map.put("CP_Icon", R.drawable.cpwt_selector_icon_train);
					} else if (regionIds[i] == 2) {
						map.put("CP_Icon", R.drawable.cpwt_selector_icon_car);
					} else if (regionIds[i] == 3) {
						map.put("CP_Icon", R.drawable.cpwt_selector_icon_ferry);
					}
					
					map.put("CP_Name", cpNames[i]);
					
					// These status codes must match getLegendText. For example, 99 maps to the
					// non-service-hour icon and label, 4 to maintenance and 999 to N/A. Any
					// unknown code falls back to the N/A icon and the Normal text.
					if (waitStatus[i] == 0) {
						map.put("CP_WaitingTimeStatus_Icon", R.drawable.cpwt_selector_icon_wait_status_normal);
					} else if (waitStatus[i] == 1) {
						map.put("CP_WaitingTimeStatus_Icon", R.drawable.cpwt_selector_icon_wait_status_busy);
					} else if (waitStatus[i] == 2) {
						map.put("CP_WaitingTimeStatus_Icon", R.drawable.cpwt_selector_icon_wait_status_very_busy);
					} else if (waitStatus[i] == 4) {
						map.put("CP_WaitingTimeStatus_Icon", R.drawable.cpwt_selector_icon_wait_status_maintenance);
					} else if (waitStatus[i] == 99) {
						map.put("CP_WaitingTimeStatus_Icon", R.drawable.cpwt_selector_icon_wait_status_non_service_hour);
					} else if (waitStatus[i] == 999) {
						map.put("CP_WaitingTimeStatus_Icon", R.drawable.cpwt_selector_icon_wait_status_na );
					} else {
						map.put("CP_WaitingTimeStatus_Icon", R.drawable.cpwt_selector_icon_wait_status_na);
					}
					// Taken from the legend view's current text, so the row's description uses the
					// selected profile's wording.
					map.put("CP_WaitingTimeStatusDescription", getLegendText(waitStatus[i]));
					list.add(map);
				}
			}

			// Get the labels of the selected queue type and profile buttons
			String queueType = getQueueTypeLabel();
			String profileType = getProfileButtonText();

			// The key array and view-id array are paired by position: key i fills view id i.
			// CP_RegionID is stored in the map but not bound to any view.
			CpTableAdapter adapter = new CpTableAdapter(
					getActivity(),
					list,
					R.layout.cpwt_cp_info_waitingtime_listview_layout,
					new String[]{"CP_ID","CP_WaitingTimeStatus","CP_Icon","CP_Name","CP_WaitingTimeStatus_Icon",
							"CP_WaitingTimeStatusDescription"},
					new int[]{R.id.cpTbl_ColInvisible_cpID,R.id.cpTbl_ColInvisible_cpWaitTimeStatus,
							R.id.cpTbl_Icons,
							R.id.cpTbl_Col1_cpName,R.id.cpTbl_Col2_cpWaitingTimeStatus_Icons,R.id.cpTbl_ColInvisible_cpWaitTimeStatusDescription},
					queueType,
					profileType
					);

			// Both queue types currently use the same row background colour.
			if (arrDepQueueType == 0) {
				adapter.setRowBackgroundColor(getResources().getColor(R.color.White));
			} else {
				adapter.setRowBackgroundColor(getResources().getColor(R.color.White));
			}
			// Normal rows and highlighted rows get separate colour state lists, both loaded
			// through settingsManager.
			adapter.setNormalTextColor(AppConstants.settingsManager.loadColorStateList(R.color.cpwt_selector_color_cp_info_waitingtime_listview));
			adapter.setHighlightTextColor(AppConstants.settingsManager.loadColorStateList(R.color.cpwt_selector_color_cp_info_waitingtime_listview_very_busy));

			listView.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/* resId is the profile: resident (0) or visitor (1).
	   It switches the profile buttons and the legend labels.
	*/  
	
	private void updateProfileState(int resId) {
		 // Any value other than 0 is treated as visitor. The normal, busy and very busy labels set
		 // here are passed to the downloader by FetchCpDataTask.
		 if (resId==0) {
	        	profileLabel = getString(R.string.cpwt_txtProfileResident);
	        	isResident = true;
	        } else {
	        	profileLabel = getString(R.string.cpwt_txtProfileVisitor);
	        	isResident = false;
	        }
	        
	        if (isResident) {
	        	normalLabel = getString(R.string.cpwt_txtWaitingTimeNormalResident);
	        	busyLabel = getString(R.string.cpwt_txtWaitingTimeBusyResident);
		        veryBusyLabel = getString(R.string.cpwt_txtWaitingTimeVeryBusyResident);
	        } else {
	        	normalLabel = getString(R.string.cpwt_txtWaitingTimeNormalVisitor);
	        	busyLabel = getString(R.string.cpwt_txtWaitingTimeBusyVisitor);
		        veryBusyLabel = getString(R.string.cpwt_txtWaitingTimeVeryBusyVisitor);
	        }
	        
		 // The legend views get the same strings as the labels above, and getLegendText later
		 // reads them back for each row's description.
		 if (isResident) {
			profileResidentButton.setBackgroundResource(R.drawable.cpwt_selector_btn_waiting_time_profile_resident_active);
			profileVisitorButton.setBackgroundResource(R.drawable.cpwt_selector_btn_waiting_time_profile_visitor_inactive);
			legendNormalView.setText(getString(R.string.cpwt_txtWaitingTimeNormalResident));
			legendBusyView.setText(getString(R.string.cpwt_txtWaitingTimeBusyResident));
			legendVeryBusyView.setText(getString(R.string.cpwt_txtWaitingTimeVeryBusyResident));
		 } else {
			profileResidentButton.setBackgroundResource(R.drawable.cpwt_selector_btn_waiting_time_profile_resident_inactive);
			profileVisitorButton.setBackgroundResource(R.drawable.cpwt_selector_btn_waiting_time_profile_visitor_active);
			legendNormalView.setText(getString(R.string.cpwt_txtWaitingTimeNormalVisitor));
			legendBusyView.setText(getString(R.string.cpwt_txtWaitingTimeBusyVisitor));
			legendVeryBusyView.setText(getString(R.string.cpwt_txtWaitingTimeVeryBusyVisitor));
		 }
	}
	
	@Override
	public void onPause(){
		super.onPause();
		// Only the dialog is dismissed; a running task keeps going, and onPostExecute dismisses
		// the dialog only if it is showing.
		progressDialog.dismiss();
	}
	/**
	 * True on creation because onCreateView already starts a fetch, so the first onResume must not
	 * start a second one.
	 */
	boolean skipNextResume = true;
	
	@Override
	public void onResume(){
		super.onResume();
		
		// Reloaded here so a language change made while paused is reflected in the title.
		cpInfoTitle = getString(R.string.cpwt_app_name_CPInfoTable);
		lastUpdateLabel = getString(R.string.cpwt_txtLastUpdateDateTime);
		avgWaitingTimeLabel = getString(R.string.cpwt_txtAvgWaitingTimeUnit);
		
		// Sends the activity a title made of the table name and the profile label set by
		// updateProfileState.
		if (getActivity() instanceof StringCallback) {
            ((StringCallback) getActivity()).onResult(cpInfoTitle+" - "+profileLabel);
        } 
		
		   
 		// The root view must be focusable and focused to receive key events through the listener
 		// below.
 		getView().setFocusableInTouchMode(true);
 	    getView().requestFocus();
 	    getView().setOnKeyListener(new View.OnKeyListener() {
 	        @Override
 	        public boolean onKey(View v, int keyCode, KeyEvent event) {
 	        	
 	            // Acting only on ACTION_UP makes one back press navigate once. Returning true
 	            // consumes the key so the default back handling does not also run.
 	            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
 	            	
 	            	// handle back button's click listener
 	            	AppConstants.loggingEnabled = true;
 	        		navigateTo(AppConstants.settingsManager.createMainFragment(), AppConstants.cpInfoWaitingTimeReminderKey);

 	               return true;
 	            }
 	           
 	            return false;
 	        }
 	    });
		
		if (skipNextResume){
			skipNextResume = false;
		} else {
			// If the stored language matches the device language and the stored profile flag
			// matches the saved profile setting, the data is simply refetched. Otherwise this
			// fragment is replaced by a new instance carrying the current queue type and profile,
			// so its views are rebuilt with the new strings.
			if (AppConstants.settingsData.equalsIgnoreCase(AppConstants.settingsManager.getDeviceLanguageCode()) && AppConstants.settingsFlag == AppConstants.settingsManager.getProfileSetting(AppConstants.sharedPreferences)){
				new FetchCpDataTask().execute();
			} else {
				Fragment currentFragment = new CpWaitingTimeFragment();
				Bundle bundle = new Bundle();
				bundle.putInt("CP_ArrDepQueueType", arrDepQueueType);
	        	bundle.putInt("Display_ProfileID", displayProfileId);
				currentFragment.setArguments(bundle);
				navigateTo(currentFragment, AppConstants.cpInfoWaitingTimeKey);
			} 
		}

	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
	      
			// Without arguments, both values stay 0, which means arrival queue and resident
			// profile.
			if(getArguments() != null) {
				arrDepQueueType = getArguments().getInt("CP_ArrDepQueueType");
				displayProfileId = getArguments().getInt("Display_ProfileID");
				}
			// Resets the shared page state; the list item click later fills these fields with the
			// chosen CP.
			AppConstants.pageIndexB = 0;
			AppConstants.lwsTag = "LWS";
			AppConstants.notiCountA = 0;
			
			
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager attaches the returned view itself.
		rootView = inflater.inflate(R.layout.cpwt_cp_info_waitingtime, container, false);
		try {
			// initViews must run first: it loads the arrays and labels that the listeners and the
			// first fetch rely on.
			initViews();
			
			departureButton = (Button) rootView.findViewById(R.id.cpTbl_btnDeparture);
			arrivalButton = (Button) rootView.findViewById(R.id.cpTbl_btnArrival);
			profileResidentButton = (Button) rootView.findViewById(R.id.cpTbl_btnProfileResident);
			profileVisitorButton = (Button) rootView.findViewById(R.id.cpTbl_btnProfileVisitor);
			cpListView = (ListView) rootView.findViewById(R.id.cpTbl_lstCP);
			// Replaces the dialog built in initViews with a styled one. The negative button added
			// below belongs to this instance.
			progressDialog = new ProgressDialog(getActivity(), R.style.cpwt_AlertDialogStyle);
			progressDialog.setMessage(getString(R.string.cpwt_txtDownloading));
			progressDialog.setIndeterminate(true);
			progressDialog.setCancelable(false);
			alertDialogBuilder = new AlertDialog.Builder(getActivity(), R.style.cpwt_AlertDialogStyle);
			
			
			refreshButton = (ImageButton) rootView.findViewById(R.id.cpTbl_btnRefresh);
			
			// listening to user interactions with UI elements
			
			// use inner class for click listener
			departureButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The field is set before execute because doInBackground and onPostExecute
					// read it to choose which status array to fill and show. Setting debugMode
					// makes onPreExecute report one usage hit for this selection.
					arrDepQueueType = 1;
					AppConstants.debugMode = true;
					AppConstants.retryCountA = 1;
					
					arrivalButton
							.setBackgroundResource(R.drawable.cpwt_selector_btn_waiting_time_arrival_inactive);
					departureButton
							.setBackgroundResource(R.drawable.cpwt_selector_btn_waiting_time_departure_active);
					new FetchCpDataTask().execute();
				}
			});

			// use inner class for click listener
			arrivalButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					arrDepQueueType = 0;
					AppConstants.debugMode = true;
					AppConstants.retryCountA = 0;
					
					arrivalButton
							.setBackgroundResource(R.drawable.cpwt_selector_btn_waiting_time_arrival_active);
					departureButton
							.setBackgroundResource(R.drawable.cpwt_selector_btn_waiting_time_departure_inactive);
					new FetchCpDataTask().execute();
				}
			});
			// use inner class for click listener
			profileResidentButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// saveProfileSetting stores the choice in shared preferences, so the profile
					// setting that onResume compares against reflects it.
					displayProfileId = 0;
					AppConstants.debugMode = true;
					AppConstants.retryCountB = 0;
					
					AppConstants.settingsManager.saveProfileSetting(AppConstants.sharedPreferences, 0);
					// Must run before execute, because the task passes normalLabel, busyLabel and
					// veryBusyLabel to the downloader.
					updateProfileState(displayProfileId);
					new FetchCpDataTask().execute();
				}
			});

			profileVisitorButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					displayProfileId = 1;
					AppConstants.debugMode = true;
					AppConstants.retryCountB = 1;
					
					AppConstants.settingsManager.saveProfileSetting(AppConstants.sharedPreferences, 1);
					
					updateProfileState(displayProfileId);
					
					new FetchCpDataTask().execute();
				}
			});

			cpListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View itemClicked, int position, long id) {
					
					// create the fragment
					Fragment currentFragment = new CpInfoImageFragment();
					// set the arguments - get the clicked CPId to display image
		        	Bundle bundle = new Bundle();
		        	// The CP id comes from the row's hidden column, which the adapter fills from
		        	// the CP_ID key.
		        	TextView txtViewcpID = (TextView)itemClicked.findViewById(R.id.cpTbl_ColInvisible_cpID);
		        	selectedCpId = txtViewcpID.getText().toString();
		        	bundle.putString("CP_ID", selectedCpId);
		        	int notCount;
		        	// Any queue type other than 0 is sent as departure (1); notCount mirrors that
		        	// value.
		        	if(arrDepQueueType == 0){
		        		bundle.putInt("CP_ArrDepQueueType", 0);
		        		notCount = 0;
		        	}else{
		        		bundle.putInt("CP_ArrDepQueueType", 1);
		        		notCount = 1;
		        	}
		        	bundle.putInt("Display_ProfileID", displayProfileId);
		        	currentFragment.setArguments(bundle);
		        	// Records the chosen CP and mode in the shared page fields before navigating.
		        	AppConstants.debugMode=false;
		        	AppConstants.pageIndexB = 1;
		        	AppConstants.lwsTag = selectedCpId;
		        	AppConstants.notiCountA =  notCount;
		        	AppConstants.notiCountB =  displayProfileId;	    
				
					navigateTo(currentFragment, AppConstants.cpInfoImageKey);	
						
				}
			});

			progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cpwt_txtDownloadCancel),
			        new DialogInterface.OnClickListener() {
			            @Override
			            public void onClick(DialogInterface dialog, int which) {
							// Marking the fetch cancelled makes onProgressUpdate and onPostExecute
							// skip their UI work. cancel(false) does not interrupt the background
							// thread, so a download or retry sleep already under way runs to its
							// end.
							fetchCancelled = true;
							if (runningTask != null) runningTask.cancel(false);

			                if (progressDialog.isShowing()) {
			                    progressDialog.dismiss();
			                }
			            }
			        });

			
			refreshButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clearing debugMode means a manual refresh reports no usage hit.
					AppConstants.debugMode = false;
					new FetchCpDataTask().execute();
				}
			});
			
			// default display the resident service counters
			if(displayProfileId == 0){
				// The first fetch reports a usage hit, because debugMode makes onPreExecute send
				// one.
				AppConstants.debugMode=true;
				AppConstants.retryCountB = 0;
				updateProfileState(displayProfileId);

				new FetchCpDataTask().execute();
			}else{
				// Any non-zero profile id is normalised to 1 (visitor) before the first fetch.
				displayProfileId = 1;
				AppConstants.debugMode=true;
				AppConstants.retryCountB = 1;
				updateProfileState(displayProfileId);
				new FetchCpDataTask().execute();
			}
			
			
		} catch (Exception exp) {
			// Any exception during setup is printed and logged, and the partly wired view is still
			// returned.
			exp.printStackTrace();
			CpUtils.logError("WaitingTime", exp.getMessage());
		}
		
		return rootView;

	}
	
	/**
	 * On the UI thread, onPreExecute shows the progress dialog and may report a usage hit.
	 * doInBackground picks the URL by profile and downloads with retries, then fills the status
	 * array for the current queue type, or sets both arrays to 999 on failure. Errors go through
	 * publishProgress to a dialog, and onPostExecute updates the title, last-update text and list.
	 * Results pass through fragment fields rather than the returned value.
	 */
	private class FetchCpDataTask extends AsyncTask<Void, String, String> {

        @Override
        protected String doInBackground(Void... voids) {
        	JsonDownloader jsonDownload;
    		JsonFetcher jsonFetcher;
            try {
            	String url = "";
				// When no network is available, no download is tried and the offline branch below
				// runs.
				boolean mobileOnline = AppConstants.settingsManager.isNetworkAvailable();
				
	        	if (mobileOnline) {

					// Get json from the server
					CpUtils.logError(CpWaitingTimeFragment.class.toString(), "Server for JSON is Connected!");
					JSONObject json;
					if (displayProfileId == 0) {
						// A value from generateRequestId is appended to the profile-specific base
						// URL for each request.
						url = CpUtils.getResidentJsonUrl(getActivity()) + AppConstants.settingsManager.generateRequestId();
					} else {
						url = CpUtils.getVisitorJsonUrl(getActivity()) + AppConstants.settingsManager.generateRequestId();
					}
					// The SIT environment uses JsonFetcher and every other environment uses
					// JsonDownloader. Both take the same arguments and follow the same retry
					// pattern. Each attempt builds a new object, and the loop tests its failure
					// flag.
					if (AppConstants.currentEnvironment == CpUtils.Environment.SIT){
						jsonFetcher = new JsonFetcher(url, normalLabel, busyLabel,
			    				veryBusyLabel, closedLabel, maintenanceLabel, naLabel, networkTimeout, arrivalParamName, departureParamName);
						 int retry=0;
						  // Retries continue while retry <= the configured maximum. With a maximum
						  // of 3, retry takes the values 0, 1, 2 and 3, giving 4 retries after the
						  // first attempt, or 5 attempts in all. Each retry is preceded by a
						  // sleep.
						  while(jsonFetcher.hasFailed() && retry <= getResources()
			    						.getInteger(R.integer.cpwt_RETRY_GET_JSON_MAX_TIMES)) {
			    				  retry++;
			    				  
			    				  // Do the delay
			    				  try {
			    					  // An interruption or a missing resource is ignored, so the
			    					  // retry proceeds without the delay.
			    					  Thread.sleep(getResources()
			    		    						.getInteger(R.integer.cpwt_RETRY_GET_JSON_SLEEP_TIME));
			    				  }catch(InterruptedException ie) {
			    					  
			    				  } catch (Resources.NotFoundException nfe) {
			    					  
			    				  }
			    				// Retry...
			    				jsonFetcher = new JsonFetcher(url, normalLabel, busyLabel,
			    	    				veryBusyLabel, closedLabel, maintenanceLabel, naLabel, networkTimeout, arrivalParamName, departureParamName);
			    			  	}
						  if (!jsonFetcher.hasFailed()) {
								// On success, the server's last-modified value replaces the N/A
								// text that onPreExecute put in lastUpdateValue.
								lastUpdateValue = jsonFetcher.getLastModified();
								json =  jsonFetcher.getJson();
								// Written on the background thread and read by populateCpList on
								// the UI thread in onPostExecute, which runs after this method
								// returns.
								enabledCpIds = CpUtils.getJsonKeys(json);
								// Only the array for the current queue type is refreshed; the
								// other keeps its earlier values.
								if (arrDepQueueType == 0) {
									for (int i = 0; i < arrivalCpIds.length; i++) {
										arrivalWaitStatus[i] = jsonFetcher.getCode(arrivalCpIds[i], arrivalParamName);
									}
								}else {
									for (int i = 0; i < departureCpIds.length; i++) {
										departureWaitStatus[i] = jsonFetcher.getCode(arrivalCpIds[i], departureParamName);
									}
								}
						  }
						  else{
				    			// publishProgress shows the error dialog on the UI thread.
				    			// onPostExecute still rebuilds the list, with every status at 999
				    			// and the enabledCpIds from the last successful fetch.
				    			publishProgress(getString(R.string.cpwt_errMsgServerNA));

				    			arrivalWaitStatus = fillUnavailable(arrivalWaitStatus);
				    			departureWaitStatus = fillUnavailable(departureWaitStatus);
				    		}
					}else { 
					  // Same flow as the SIT branch, with isContentMissing as the failure test and
					  // getStatusCode for each CP.
					  jsonDownload = new JsonDownloader(url, normalLabel, busyLabel,
			    				veryBusyLabel, closedLabel, maintenanceLabel, naLabel, networkTimeout, arrivalParamName, departureParamName);
		    			int retry=0;
		    			while(jsonDownload.isContentMissing() && retry <= getResources()
			    						.getInteger(R.integer.cpwt_RETRY_GET_JSON_MAX_TIMES)) {
		    				  retry++;
		    				  
		    				  // Do the delay
		    				  try {
		    					  Thread.sleep(getResources()
			    		    						.getInteger(R.integer.cpwt_RETRY_GET_JSON_SLEEP_TIME));
		    				  }catch(InterruptedException ie) {
		    					  
		    				  }catch(Resources.NotFoundException nfe) {
		    					  
		    				  }
		    				// Retry...
		    				jsonDownload = new JsonDownloader(url, normalLabel, busyLabel,
		    	    				veryBusyLabel, closedLabel, maintenanceLabel, naLabel, networkTimeout, arrivalParamName, departureParamName);
		    			  	}
		    			  if (!jsonDownload.isContentMissing()) {
									lastUpdateValue = jsonDownload.getLastModified();
									json =  jsonDownload.getJson();
									enabledCpIds = CpUtils.getJsonKeys(json);
									
									if (arrDepQueueType == 0) {
										for (int i = 0; i < arrivalCpIds.length; i++) {
											arrivalWaitStatus[i] = jsonDownload.getStatusCode(arrivalCpIds[i], arrivalParamName);
										}
									}else {
										for (int i = 0; i < departureCpIds.length; i++) {
											departureWaitStatus[i] = jsonDownload.getStatusCode(arrivalCpIds[i], departureParamName);
										}
									}
		    			  }
		    			  else{
		    				  publishProgress(getString(R.string.cpwt_errMsgServerNA));
		    				  arrivalWaitStatus = fillUnavailable(arrivalWaitStatus);
		    				  departureWaitStatus = fillUnavailable(departureWaitStatus);
		    			  }
		    			  
					}
	    				
					
				} else {
					// When offline, the user sees the not-online message and every status becomes
					// N/A.
					CpUtils.logError(CpWaitingTimeFragment.class.toString(), "Mobile Not Online");
					publishProgress(getString(R.string.cpwt_errMsgDeviceNotOnline));
					arrivalWaitStatus = fillUnavailable(arrivalWaitStatus);
					departureWaitStatus = fillUnavailable(departureWaitStatus);
				}

            } catch (Exception e) {
            	// An exception here is printed only; onPostExecute still runs with whatever status
            	// values were set.
            	e.printStackTrace();
            }
            return "I don't count the HIT...";
        }
        
        @Override
        protected void onPreExecute() {
        	super.onPreExecute();
        	
         	// Reset first, so a failed or offline fetch shows N/A as the last-update time.
         	lastUpdateValue = naLabel;
        	fetchCancelled = false;
        	// Registers this task so the cancel button can reach it; only the most recent task is
        	// held.
        	runningTask = this;
        	cpInfoTitle = getString(R.string.cpwt_app_name_CPInfoTable);
    		lastUpdateLabel = getString(R.string.cpwt_txtLastUpdateDateTime);
    		avgWaitingTimeLabel = getString(R.string.cpwt_txtAvgWaitingTimeUnit);
        	
        	// Shown before any background work begins.
        	progressDialog.show();
        	
        	// Report the usage count for the selected queue type and profile
        	if(AppConstants.debugMode){
        		// Starts with the arrival-resident usage URL. The four combinations of queue type
        		// and profile pick their own URL, and any other values keep this default. The
        		// domain token in the resource string is replaced before use.
        		String hitUrlQueue =  getString(R.string.cpwt_CP_ENQUIRY_USAGE_COUNT_ARRIVAL_RESIDENT_URL).replace("@DOMAIN@", "hits.example");

        		if(arrDepQueueType == 0 && displayProfileId == 0){
        			hitUrlQueue = getString(R.string.cpwt_CP_ENQUIRY_USAGE_COUNT_ARRIVAL_RESIDENT_URL).replace("@DOMAIN@", "hits.example");
	        	}else if(arrDepQueueType == 0 && displayProfileId == 1){
	        		hitUrlQueue = getString(R.string.cpwt_CP_ENQUIRY_USAGE_COUNT_ARRIVAL_VISITOR_URL).replace("@DOMAIN@", "hits.example");
	        		
	        	} else if (arrDepQueueType == 1 && displayProfileId == 0){
	        		hitUrlQueue = getString(R.string.cpwt_CP_ENQUIRY_USAGE_COUNT_DEPARTURE_RESIDENT_URL).replace("@DOMAIN@", "hits.example");
	        		
	        	} else if (arrDepQueueType == 1 && displayProfileId == 1){
	        		hitUrlQueue = getString(R.string.cpwt_CP_ENQUIRY_USAGE_COUNT_DEPARTURE_VISITOR_URL).replace("@DOMAIN@", "hits.example");
	        	}
        		// The usage report runs as its own task and does not wait for or affect the data
        		// fetch.
        		HitCountTask hitQueueTask = new HitCountTask(getContext());
        		hitQueueTask.execute(new String[]{hitUrlQueue});
        		
        		// Cleared so later fetches report nothing until a listener sets it again.
        		AppConstants.debugMode = false;
        	}

        }
        
        @Override
        protected void onProgressUpdate(String... progress) {
        	super.onProgressUpdate(progress);
	        // When the user cancelled, the error is not shown. Each show() call creates a new
	        // dialog from the shared builder.
	        if (!fetchCancelled) {
	        	AppConstants.settingsManager.showNeutralDialog(alertDialogBuilder, "", progress[0], null, getString(R.string.cpwt_txtMsgOK));
	        	alertDialogBuilder.show();
			}
        }
        
        @Override
        protected void onPostExecute(String result) {
        	super.onPostExecute(result);
        	try {
	        
	        	// When cancelled, the title, last-update text and list keep their previous
	        	// content.
	        	if (!fetchCancelled) {
					if (getActivity() instanceof StringCallback) {
			            ((StringCallback) getActivity()).onResult(cpInfoTitle+" - "+profileLabel);
			        } 
					// Both language branches produce the same text: the label joined directly to
					// the value.
					if (CpUtils.readLangSetting(getActivity(), AppConstants.sharedPreferences) == 0){
						lastUpdateView.setText(lastUpdateLabel + lastUpdateValue );
							
					}else{
						lastUpdateView.setText(lastUpdateLabel + lastUpdateValue  );
					
					}
		        	if (arrDepQueueType == 0) {
			        	// Chooses which parallel arrays to show from the queue type, matching the
			        	// array that doInBackground filled.
			        	waitingTimeUnitView.setText(avgWaitingTimeLabel);
		        		populateCpList(cpListView, arrivalCpIds, arrivalCpNames, arrivalRegionIds, arrivalWaitStatus);
		        	} else {
			        	waitingTimeUnitView.setText(avgWaitingTimeLabel);
		        		populateCpList(cpListView, departureCpIds, departureCpNames, departureRegionIds, departureWaitStatus);
		        	}

	        	}
	        	
                // Runs whether or not the fetch was cancelled, so the dialog never stays open
                // after the task finishes.
                if (progressDialog.isShowing()) {
                   	 progressDialog.dismiss();
               }
           
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        	
        }

    }

   
	@Override
	public void onDestroyView()
	{
	    super.onDestroyView();
	 	// Clears the background of the layout stored in AppConstants.currentView. The System.gc
	 	// and Runtime.gc calls below are only requests to the runtime, which may ignore them.
	 	AppConstants.currentView.setBackgroundDrawable(null);
		System.gc();
		Runtime.getRuntime().gc();
	}


   
}

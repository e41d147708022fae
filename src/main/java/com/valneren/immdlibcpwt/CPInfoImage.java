/*
 * Shows the waiting-time status image for one control point's arrival or departure queue, for a
 * resident or visitor profile, and lets a swipe switch between the two profiles. setupViews finds
 * the control point's location and open hours in AppState.cpData, loads the labels and colours,
 * and sets up the touch handler. onCreateView adds the refresh and cancel handlers. Each refresh,
 * fling or later s1 call starts a CpImageTask. The task downloads the waiting-time JSON with
 * retries, reads the status for the chosen queue, then downloads the matching image, and
 * onPostExecute fills in the views. The fields cancelled, runningTask, flungForward and flungBack
 * are shared by the task and the handlers, so a cancelled download shows nothing and a cancelled
 * fling's profile switch is undone.
 */
package com.valneren.immdlibcpwt;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public class CPInfoImage extends ImmD_BaseClassActivity implements GestureDetector.OnGestureListener {

    /**
     * Inflated in onCreateView. setupViews and applyTextColor find every child view through it, so
     * it must be set before either of them runs.
     */
    View rootView;

    ImageView queueImage;
    TextView queueLocText;
    LinearLayout waitingTimeLayout;
    TextView waitingTimeTitle,waitingTimeLegend, spNotifyText, openHourTitle, openHourView;
    private TextView refreshPrefixText;
    private TextView refreshSuffixText ;
    ImageView statusIcon;
    TextView lastUpdateView;
    AlertDialog.Builder alertDialogBuilder;

    ProgressDialog progressDialog;
    ImageButton refreshButton;

    /**
     * Static, so every instance of this class shares them. They are read in setupViews and read
     * again in each s1 call.
     */
    private static String cpInfoTableTitle, lastUpdatePrefix, refOnlyNotice, changeOtherCpNotice;
    /**
     * Parallel arrays: index i in each one describes the same control point, and cpIndex points
     * into all three.
     */
    String cpIds[], cpLocations[], cpOpenHours[];

    /**
     * Passed to the fetchers and used to pick the arrival or departure entry for a control point.
     */
    String arrQueueKey, depQueueKey;

    /**
     * Used as the connect timeout for the image download in milliseconds, and also passed to each
     * fetcher.
     */
    int networkTimeout;

    String lastUpdateTime, waitingTimeText, openHoursText;
    /**
     * Codes handled: 0 normal, 1 busy, 2 very busy, 4 maintenance, 99 non-service hours, and 999
     * not available (the preset value before a fetch). Any other value gets the N/A icon.
     */
    int waitStatus;
    String queueTypeLabel;

    /**
     * 0 selects the arrival queue; any other value selects the departure queue.
     */
    int queueType;

    /**
     * 0 means resident and any other value means visitor. toggleProfile only ever sets 0 or 1.
     */
    int profileId;
    boolean isResident = true;
    String profileLabel;

    /**
     * Index of the last cpIds entry that matches cpId, ignoring case. It keeps its default of 0
     * when nothing matches.
     */
    int cpIndex;
    String cpId, queueLocation;

    String normalText, busyText, veryBusyText, closedText, maintenanceText, naText;

    /**
     * Set by the Cancel button and cleared in onPreExecute. While it is set, onPostExecute and
     * onProgressUpdate leave the UI unchanged.
     */
    boolean cancelled = false;
    /**
     * The most recently started task, so the Cancel button cancels the current download.
     */
    CpImageTask runningTask;

    /**
     * Lets the first s1 call skip the refresh, because onCreateView has already started a task.
     */
    boolean firstResume = true;

    private GestureDetector gestureDetector = null;
    /**
     * Record that the current download was started by a fling, so Cancel knows to switch the
     * profile back.
     */
    boolean flungForward = false;
    boolean flungBack = false;

    /**
     * Needs rootView inflated and queueType, cpId and profileId already set from the arguments.
     * With a null cpId, the equalsIgnoreCase call throws, and onCreateView's catch ends setup at
     * that point.
     */
    private void setupViews(){

        arrQueueKey = f0().getString(R.string.cpwt_JSON_PARA_NAME_ARR_QUEUE);
        depQueueKey = f0().getString(R.string.cpwt_JSON_PARA_NAME_DEP_QUEUE);
        maintenanceText = f0().getString(R.string.cpwt_txtWaitingTimeMaintenanceSystem);
        closedText = f0().getString(R.string.cpwt_txtWaitingTimeClosed);
        naText = f0().getString(R.string.cpwt_txtWaitingTimeNA);

        networkTimeout = u0().getInteger(R.integer.cpwt_NETWORK_TIMEOUT_VALUE);

        cpInfoTableTitle = f0().getString(R.string.cpwt_app_name_CPInfoTable);
        lastUpdatePrefix = f0().getString(R.string.cpwt_txtLastUpdateDateTime);
        refOnlyNotice = f0().getString(R.string.cpwt_txtWaitingTimeDataForRefOnly);
        changeOtherCpNotice = f0().getString(R.string.cpwt_txtWaitingTimeChangeOtherCP);

        // Ids are the same list for both queue types; only the locations and open hours differ.
        if(queueType==0){
            cpIds = WaitingTimeHelper.getCpIds(AppState.cpData);
            cpLocations = WaitingTimeHelper.getArrivalLocations(AppState.cpData);
            cpOpenHours = WaitingTimeHelper.getArrivalOpenHours(AppState.cpData);

            queueTypeLabel = f0().getString(R.string.cpwt_txtArrival);
        }else{
            cpIds = WaitingTimeHelper.getCpIds(AppState.cpData);
            cpLocations = WaitingTimeHelper.getDepartureLocations(AppState.cpData);
            cpOpenHours =  WaitingTimeHelper.getDepartureOpenHours(AppState.cpData);
            queueTypeLabel = f0().getString(R.string.cpwt_txtDeparture);
        }

        // Reset to empty so an unknown cpId shows a blank location and blank hours instead of old
        // values.
        queueLocation = "";
        openHoursText = "";
        // The loop has no break, so if ids repeat, ignoring case, the last match sets cpIndex and
        // the texts.
        for(int i =0;i<cpIds.length;i++){
            if(cpId.equalsIgnoreCase(cpIds[i])){
                cpIndex = i;
                queueLocation = cpLocations[i];
                openHoursText = cpOpenHours[i];
            }
        }

        // Must come before the queue label is built below, because it sets profileLabel.
        setProfileTexts(profileId);

        gestureDetector = new GestureDetector(this.Y(), this);
        // Every touch on the root view goes to the detector. Returning true claims the whole touch
        // sequence, so the detector also gets the move and up events that onFling needs.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

        lastUpdateView = (TextView) rootView.findViewById(R.id.cpImg_txtLastUpdateTime);

        // Stored in AppState; c1 later clears this layout's background.
        AppState.rootLayout = (RelativeLayout) rootView.findViewById(R.id.RootView);
        AppState.backgroundColor = WaitingTimeHelper.getBackgroundColor(f0());
        // Color.parseColor throws on a malformed colour string. That exception is not caught here,
        // so onCreateView's catch stops the rest of setup.
        AppState.rootLayout.setBackgroundColor(Color.parseColor(AppState.backgroundColor));
        applyTextColor(AppState.textColor);


        queueLocText = (TextView) rootView.findViewById(R.id.cpImg_txtViewQueueLoc);
        // Two lines: the location, then the queue label and the profile label joined by " - ".
        queueLocText.setText(queueLocation+"\n"+queueTypeLabel+" - "+profileLabel);
        waitingTimeLayout = (LinearLayout) rootView.findViewById(R.id.cpImg_LayoutWaitingTime);

        waitingTimeTitle = (TextView) rootView.findViewById(R.id.cpImg_txtViewQueueLocWaitingTimeTitle);
        waitingTimeTitle.setText(f0().getString(R.string.cpwt_txtWaitingTimeStatus));
        openHourView = (TextView) rootView.findViewById(R.id.cpImg_txtViewQueueLocOpenHour);
        openHourView.setText(openHoursText);

        waitingTimeLegend = (TextView) rootView.findViewById(R.id.cpImg_txtViewQueueLocWaitingTimeLegend);
        spNotifyText = (TextView) rootView.findViewById(R.id.cpImg_txtViewQueueLocWaitingTimeSPNotification);

        queueImage = (ImageView) rootView.findViewById(R.id.cpImg_imgViewQueue);
        statusIcon = (ImageView) rootView.findViewById(R.id.cpImg_cpWaitingTimeStatus_Icons);
        // Left empty until a finished task sets the status icon.
        statusIcon.setImageDrawable(null);

        refreshButton = (ImageButton) rootView.findViewById(R.id.cpImg_btnRefresh);

        progressDialog = new ProgressDialog(Y());
        progressDialog.setMessage(f0().getString(R.string.cpwt_txtDownloading));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        openHourTitle = (TextView) rootView.findViewById(R.id.cpImg_txtViewQueueLocOpenHourTitle);
        // Title text and hours are joined with no separator and set as the accessibility
        // description of both views.
        String openHourContentDesp = openHourTitle.getText().toString()+openHoursText;
        openHourTitle.setContentDescription(openHourContentDesp);
        openHourView.setContentDescription(openHourContentDesp);
        alertDialogBuilder = new AlertDialog.Builder(Y(), R.style.cpwt_AlertDialogStyle);

        AppState.refreshRequired = false;
    }

    /**
     * Looks up each view again because setupViews calls this before assigning most of these
     * fields. Each view parses the colour separately, so a bad colour string fails at the first
     * view. The catch logs that failure and any missing view, and the remaining views keep their
     * colour.
     */
    private void applyTextColor(String colorText){
        try{
            queueLocText = (TextView) rootView.findViewById(R.id.cpImg_txtViewQueueLoc);
            waitingTimeTitle = (TextView) rootView.findViewById(R.id.cpImg_txtViewQueueLocWaitingTimeTitle);
            waitingTimeLegend = (TextView) rootView.findViewById(R.id.cpImg_txtViewQueueLocWaitingTimeLegend);
            spNotifyText = (TextView) rootView.findViewById(R.id.cpImg_txtViewQueueLocWaitingTimeSPNotification);
            openHourTitle = (TextView) rootView.findViewById(R.id.cpImg_txtViewQueueLocOpenHourTitle);
            openHourView = (TextView) rootView.findViewById(R.id.cpImg_txtViewQueueLocOpenHour);

            lastUpdateView = (TextView) rootView.findViewById(R.id.cpImg_txtLastUpdateTime);
            refreshPrefixText = (TextView) rootView.findViewById(R.id.cpImg_txtRefreshPrefix);
            refreshSuffixText = (TextView) rootView.findViewById(R.id.cpImg_txtRefreshSuffix);

            queueLocText.setTextColor((Color.parseColor(colorText)));
            waitingTimeTitle.setTextColor((Color.parseColor(colorText)));
            waitingTimeLegend.setTextColor((Color.parseColor(colorText)));
            spNotifyText.setTextColor((Color.parseColor(colorText)));
            openHourTitle.setTextColor((Color.parseColor(colorText)));
            openHourView.setTextColor((Color.parseColor(colorText)));

            lastUpdateView.setTextColor((Color.parseColor(colorText)));
            refreshPrefixText.setTextColor((Color.parseColor(colorText)));
            refreshSuffixText.setTextColor((Color.parseColor(colorText)));
        }catch (Exception e){
            WaitingTimeHelper.log("DDD", e.getMessage());
        }
    }

    /**
     * Sets profileLabel and the three busy-level texts that are passed to the fetchers. It must
     * run before a task starts for a new profile.
     */
    private void setProfileTexts(int profileId){

        if(profileId ==0){
            isResident=true;
            profileLabel = f0().getString(R.string.cpwt_txtProfileResident);
        }else{
            isResident=false;
            profileLabel = f0().getString(R.string.cpwt_txtProfileVisitor);
        }

        if(isResident) {
            normalText = f0().getString(R.string.cpwt_txtWaitingTimeNormalResident);
            busyText = f0().getString(R.string.cpwt_txtWaitingTimeBusyResident);
            veryBusyText = f0().getString(R.string.cpwt_txtWaitingTimeVeryBusyResident);
        }else{
            normalText = f0().getString(R.string.cpwt_txtWaitingTimeNormalVisitor);
            busyText = f0().getString(R.string.cpwt_txtWaitingTimeBusyVisitor);
            veryBusyText = f0().getString(R.string.cpwt_txtWaitingTimeVeryBusyVisitor);
        }
    }

    /**
     * 1 becomes 0, and any other value, 0 included, becomes 1. Then the profile texts are reloaded
     * to match.
     */
    private void toggleProfile(){
        if(profileId == 1){
            profileId=0;
        }else{
            profileId = 1;
        }

        setProfileTexts(profileId);
    }

    /**
     * doInBackground runs off the UI thread and writes its results into the outer fields
     * lastUpdateTime, waitingTimeText and waitStatus, and into success. onPostExecute then reads
     * them on the UI thread.
     */
    private class CpImageTask extends AsyncTask<Void, String, Drawable>{

        /**
         * True when the returned drawable should be shown. When it is false, onPostExecute shows
         * the local not-available image instead.
         */
        Boolean success;



        @Override
        protected Drawable doInBackground(Void... params) {


            Drawable drawable = null;
            success = false;
            // Defaults set first, so any early return leaves N/A texts and status 999.
            lastUpdateTime = naText;
            waitingTimeText = naText;
            waitStatus = 999;

            try {

                // When offline, the alert is sent through onProgressUpdate and null is returned
                // with success false.
                if(!AppState.controller.isOnline()){
                    publishProgress(f0().getString(R.string.cpwt_errMsgDeviceNotOnline));
                    return drawable;
                }

                String url_Json;
                // Profile 0 uses the resident JSON URL and any other profile uses the visitor URL.
                // Both get the controller's suffix appended.
                if(profileId == 0){
                    url_Json = WaitingTimeHelper.getResidentJsonUrl(Y()) + AppState.controller.getUrlSuffix();
                }else{
                    url_Json = WaitingTimeHelper.getVisitorJsonUrl(Y()) + AppState.controller.getUrlSuffix();
                }


                WaitingTimeFetcher myParser = null;
                WaitingTimeTestFetcher myTestParser = null;


                // SIT and UAT use the test fetcher; apart from the class, both branches do the
                // same work.
                if(AppState.serverEnvironment==WaitingTimeHelper.ServerEnvironment.SIT || AppState.serverEnvironment==WaitingTimeHelper.ServerEnvironment.UAT){
                    myTestParser = new WaitingTimeTestFetcher(url_Json,normalText, busyText,  veryBusyText,  closedText,  maintenanceText, naText,  networkTimeout,  arrQueueKey,  depQueueKey);
                    int i =0;

                    // Each retry builds a new fetcher after a sleep. With a maximum of 3, the
                    // check passes for i = 0, 1, 2 and 3, giving 4 retries and 5 attempts in
                    // total. Interrupts and missing resources are ignored, so retrying goes on.
                    while (myTestParser.hasFailed() && i <=u0().getInteger(R.integer.cpwt_RETRY_GET_JSON_MAX_TIMES)) {
                        // retry several times if download json fail
                        i++;
                        try {
                            Thread.sleep(u0().getInteger(R.integer.cpwt_RETRY_GET_JSON_SLEEP_TIME));
                        } catch (Resources.NotFoundException e) {

                        } catch (InterruptedException e) {

                        }
                        myTestParser = new WaitingTimeTestFetcher(url_Json,normalText, busyText,  veryBusyText,  closedText,  maintenanceText, naText,  networkTimeout,  arrQueueKey,  depQueueKey);
                    }

                }else{
                    myParser = new WaitingTimeFetcher(url_Json,normalText, busyText,  veryBusyText,  closedText,  maintenanceText, naText,  networkTimeout,  arrQueueKey,  depQueueKey);

                    int i =0;
                    while (myParser.hasFailed()&& i <=u0().getInteger(R.integer.cpwt_RETRY_GET_JSON_MAX_TIMES)) {
                        // retry several times if download json fail
                        i++;
                        try {
                            Thread.sleep(u0().getInteger(R.integer.cpwt_RETRY_GET_JSON_SLEEP_TIME));
                        } catch (Resources.NotFoundException e) {

                        } catch (InterruptedException e) {

                        }
                        myParser = new WaitingTimeFetcher(url_Json,normalText, busyText,  veryBusyText,  closedText,  maintenanceText, naText,  networkTimeout,  arrQueueKey,  depQueueKey);
                    }
                }



                // Check for get JSON fail
                if(myParser!=null && myParser.hasFailed()){
                    return null;
                }
                if(myTestParser!=null && myTestParser.hasFailed()){
                    return null;
                }


                // Only one of the two fetchers is non-null, depending on the environment branch
                // above.
                if(myParser!=null){
                    lastUpdateTime = myParser.getLastUpdateTime();
                    if(queueType == 0){
                        waitingTimeText = myParser.getWaitingTimeText(cpId, arrQueueKey);
                        waitStatus = myParser.getWaitStatus(cpId, arrQueueKey);
                    }else{
                        waitingTimeText = myParser.getWaitingTimeText(cpId, depQueueKey);
                        waitStatus = myParser.getWaitStatus(cpId, depQueueKey);
                    }
                }
                if(myTestParser!=null){
                    lastUpdateTime = myTestParser.getLastUpdateTime();
                    if(queueType == 0){
                        waitingTimeText = myTestParser.getWaitingTimeText(cpId, arrQueueKey);
                        waitStatus = myTestParser.getWaitStatus(cpId, arrQueueKey);
                    }else{
                        waitingTimeText = myTestParser.getWaitingTimeText(cpId, depQueueKey);
                        waitStatus = myTestParser.getWaitStatus(cpId, depQueueKey);
                    }
                }

                // Status 999 skips the image download and shows the bundled not-available
                // drawable. success is set to true so that drawable is displayed.
                if(waitStatus == 999){
                    success = true;
                    drawable = u0().getDrawable(R.drawable.cpwt_not_available);

                    return drawable;
                }

                // Maintenance also skips the download and uses a bundled drawable.
                if(waitStatus == 4){
                    success = true;
                    drawable = u0().getDrawable(R.drawable.cpwt_system_under_maintenance);
                    return drawable;
                }



                boolean serverNA = false;

                String statusUrl = WaitingTimeHelper.getImageBaseUrl(Y());

                String cpImageURLPrefix = null;

                // Image URL = base URL + cpId + a suffix chosen by queue type and profile + the
                // controller suffix. For example, queueType 1 with profileId 0 uses the departure
                // resident suffix.
                if(queueType==0){
                    if(profileId == 0){
                        cpImageURLPrefix = statusUrl + cpId + f0().getString(
                                R.string.cpwt_CP_Image_Suffix_Arrival_Resident);
                    }else{
                        cpImageURLPrefix = statusUrl + cpId + f0().getString(
                                R.string.cpwt_CP_Image_Suffix_Arrival_Visitor);
                    }
                }else{
                    if(profileId == 0){
                        cpImageURLPrefix = statusUrl + cpId + f0().getString(
                                R.string.cpwt_CP_Image_Suffix_Departure_Resident);
                    }else {
                        cpImageURLPrefix = statusUrl + cpId + f0().getString(
                                R.string.cpwt_CP_Image_Suffix_Departure_Visitor);
                    }
                }

                cpImageURLPrefix += AppState.controller.getUrlSuffix();


                URL url = new URL(cpImageURLPrefix);

                HttpURLConnection urlConnection = null;


                try {
                    // This system property applies to every later HttpURLConnection in the
                    // process, not just this one; it turns off connection reuse.
                    System.setProperty("http.keepAlive", "false");
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setConnectTimeout(networkTimeout);
                    int responseCode = urlConnection.getResponseCode();


                    // Only a 200 response is decoded. Any other code leaves drawable null and
                    // success false, and shows no alert because serverNA stays false.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        InputStream inputStream = new BufferedInputStream(urlConnection.getInputStream());
                        drawable = Drawable.createFromStream(inputStream,"src");
                        success = true;
                    }else{
                        success = false;
                    }
                }catch (SocketTimeoutException e){
                    serverNA =true;
                    success = false;
                }catch (Exception e){
                    serverNA =true;
                    success = false;
                }finally {
                    urlConnection.disconnect();
                }

                if(serverNA){
                    publishProgress(f0().getString(R.string.cpwt_errMsgServerNA));
                }

            }catch(Exception e){
                e.printStackTrace();
            }

            return drawable;
        }

        @Override
        protected void onPostExecute(Drawable result) {
            super.onPostExecute(result);
            try{
                if(!cancelled){

                    // The labels are rebuilt from fields that a fling changes before it starts a
                    // task.
                    queueLocText.setText(queueLocation+"\n"+queueTypeLabel+" - "+profileLabel);
                    openHourView.setText(openHoursText);

                    if(WaitingTimeHelper.getServerType(Y(), AppState.selectMode)==0){
                        lastUpdateView.setText(lastUpdatePrefix + lastUpdateTime);
                    }else{
                        lastUpdateView.setText(lastUpdatePrefix+lastUpdateTime);
                    }


                    // When success is false, the bundled not-available image is shown in place of
                    // the result.
                    if(success){
                        queueImage.setImageDrawable(result);
                    }else{
                        queueImage.setImageDrawable(u0().getDrawable(R.drawable.cpwt_not_available));
                    }

                    // Made visible again each time, because status 99 hides it.
                    waitingTimeLayout.setVisibility(View.VISIBLE);
                    statusIcon.setImageDrawable(null);

                    waitingTimeLegend.setText(waitingTimeText);

                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)spNotifyText.getLayoutParams();

                    // Display mode 0 gives a left margin of 90 pixels; any other mode gives 70.
                    if(AppState.controller.getDisplayMode(AppState.selectMode)== 0){
                        layoutParams.setMargins(90, 0, 0, 0);
                    } else {
                        layoutParams.setMargins(70, 0, 0, 0);
                    }

                    // The default notice; the status branches below may replace it.
                    spNotifyText.setText(refOnlyNotice);


                    if(waitStatus == 0){
                        statusIcon.setImageDrawable(u0().getDrawable(R.drawable.cpwt_selector_icon_wait_status_normal));
                    }else if(waitStatus == 1){
                        statusIcon.setImageDrawable(u0().getDrawable(R.drawable.cpwt_selector_icon_wait_status_busy));
                    }else if(waitStatus == 2){
                        statusIcon.setImageDrawable(u0().getDrawable(R.drawable.cpwt_selector_icon_wait_status_very_busy));
                        // Very busy puts the change-control-point advice above the reference
                        // notice.
                        spNotifyText.setText(changeOtherCpNotice+"\n\n"+refOnlyNotice);
                    }else if(waitStatus == 4){
                        statusIcon.setImageDrawable(u0().getDrawable(R.drawable.cpwt_selector_icon_wait_status_maintenance));
                        spNotifyText.setText("");
                    }else if(waitStatus == 99){
                        // Outside service hours, the whole waiting-time block is hidden.
                        waitingTimeLayout.setVisibility(View.GONE);
                        statusIcon.setImageDrawable(u0().getDrawable(R.drawable.cpwt_selector_icon_wait_status_non_service_hour));
                        spNotifyText.setText("");
                    }else{ // For status == NA
                        statusIcon.setImageDrawable(u0().getDrawable(R.drawable.cpwt_selector_icon_wait_status_na));
                        spNotifyText.setText("");
                    }
                }

                // Dismissed even when the task was cancelled; the Cancel button also dismisses it.
                progressDialog.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            lastUpdateTime = naText;
            // Clearing the flag here makes a new refresh or fling show its results after an
            // earlier cancel. A cancel also stops the running task, so a late-finishing older task
            // does not show its results.
            cancelled = false;
            // Recorded so the Cancel button targets the latest task.
            runningTask = this;

            // The dialog cannot be cancelled by back or outside taps; only its Cancel button ends
            // the wait early.
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            if(!cancelled){
                // Only the first value is used. The shared builder is shown again for each
                // message.
                AppState.controller.setupAlertDialog(alertDialogBuilder, "",
                        values[0], null, f0().getString(R.string.cpwt_txtMsgOK));
                alertDialogBuilder.show();
            }
        }

    }

    @Override
    public void X0(Bundle savedInstanceState) {
        super.X0(savedInstanceState);
        if (d0() != null){
            Bundle data = d0();
            queueType  = data.getInt("CP_ArrDepQueueType");
            cpId = data.getString("CP_ID");
            profileId = data.getInt("Display_ProfileID");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.cpwt_cp_info_image, container, false);

        // Any setup failure is logged, and the partly built view is returned without a task being
        // started.
        try{
            setupViews();

            refreshButton = (ImageButton) rootView.findViewById(R.id.cpImg_btnRefresh);
            // Replaces the dialog built in setupViews with a styled one that also gets the Cancel
            // button below.
            progressDialog = new ProgressDialog(Y(), R.style.cpwt_AlertDialogStyle);
            progressDialog.setMessage(f0().getString(R.string.cpwt_txtDownloading));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);

            alertDialogBuilder = new AlertDialog.Builder(Y(), R.style.cpwt_AlertDialogStyle);


            progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, f0().getString(R.string.cpwt_txtDownloadCancel), new DialogInterface.OnClickListener(){

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancelled = true;
                    // cancel(false) does not interrupt the download. AsyncTask skips onPostExecute
                    // for a cancelled task, and the cancelled flag also blocks UI updates.
                    if (runningTask != null) runningTask.cancel(false);
                    // A cancel after a fling undoes the profile switch, so the labels and the next
                    // refresh match the image still shown. flungForward and flungBack are cleared
                    // here and when a plain refresh starts, so only a fling's download is undone.
                    if(flungForward || flungBack){
                        toggleProfile();
                        flungForward = false;
                        flungBack = false;
                    }
                    if(progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                }
            });
            refreshButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clearing the fling flags means cancelling a plain refresh does not switch
                    // the profile.
                    flungForward = false;
                    flungBack = false;
                    new CpImageTask().execute();
                }
            });

            // The first load, started as the view is created.
            new CpImageTask().execute();

        }catch(Exception e){
            e.printStackTrace();
            WaitingTimeHelper.log("InfoImage", e.getMessage());
        }

        return rootView;
    }
    @Override
    public void c1()
    {
        super.c1();
        // Clears the background of the layout stored in AppState and asks for garbage collection.
        AppState.rootLayout.setBackgroundDrawable(null);
        System.gc();
        Runtime.getRuntime().gc();

    }

    @Override
    public void n1() {
        super.n1();
        // Only the dialog is dismissed; a running task keeps going.
        progressDialog.dismiss();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1,MotionEvent e2,float velocityX, float velocityY) {
        // Direction codes 2 and 3 both switch the profile and differ only in which flag they set.
        // Any other code is ignored, and false is returned. For example, with profile 0, code 2
        // sets profile 1 and loads the visitor texts, JSON and image.
        int swipeDirection = AppState.controller.getSwipeDirection(e1, e2, velocityX, velocityY);
        boolean isSwiped = true;
        if(swipeDirection==2)
        {
            toggleProfile();
            flungForward = true;
            flungBack = false;
        }
        else if(swipeDirection==3)
        {
            toggleProfile();
            flungForward = false;
            flungBack =true;
        }
        else
        {
            isSwiped=false;
        }

        if(isSwiped){

            // cpIndex is not changed, so the same control point reloads with the other profile. If
            // cpId matched no entry, cpIndex is 0 and the first entry is loaded.
            cpId = cpIds[cpIndex];
            queueLocation = cpLocations[cpIndex];
            openHoursText = cpOpenHours[cpIndex];

            // Cancelling this download switches the profile back, through the fling flags.
            new CpImageTask().execute();
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void s1() {
        super.s1();
        // Re-read on every call, as well as in setupViews.
        cpInfoTableTitle = f0().getString(R.string.cpwt_app_name_CPInfoTable);
        lastUpdatePrefix = f0().getString(R.string.cpwt_txtLastUpdateDateTime);
        refOnlyNotice = f0().getString(R.string.cpwt_txtWaitingTimeDataForRefOnly);
        changeOtherCpNotice = f0().getString(R.string.cpwt_txtWaitingTimeChangeOtherCP);




        // The title is set only when the host implements ActionBarTitleHost.
        if(Y() instanceof ActionBarTitleHost){
            ActionBarTitleHost mainActivity = (ActionBarTitleHost)Y();
            mainActivity.setActionBarTitle(cpInfoTableTitle + " - " + profileLabel);
        }

        int myBigFontSize = R.style.cpwt_BigFontSizeForReminder;
        int myMiddleSize = R.style.cpwt_MiddleFontSizeForReminder;
        int mySmallFontSize = R.style.cpwt_SmallFontSizeForReminder;

        // Each of the five text views gets the big, middle or small style.
        applyFontSize(waitingTimeTitle, myBigFontSize,
                myMiddleSize, mySmallFontSize);

        applyFontSize(waitingTimeLegend, myBigFontSize,
                myMiddleSize, mySmallFontSize);

        applyFontSize(spNotifyText, myBigFontSize,
                myMiddleSize, mySmallFontSize);

        applyFontSize(openHourTitle, myBigFontSize,
                myMiddleSize, mySmallFontSize);

        applyFontSize(openHourView, myBigFontSize,
                myMiddleSize, mySmallFontSize);

        // Gives C0() focus so its key listener receives the back key.
        C0().setFocusableInTouchMode(true);
        C0().requestFocus();

        C0().setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ) {
                // Only back's key-up navigates. Every other event, back's key-down included,
                // returns false.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Back key pressed
                    navigateBack(AppState.controller.getPreviousPage(), AppState.backTag);


                    return true;
                } else {
                    return false;
                }
            }
        } );

        // A later call with unchanged language (ignoring case) and font size simply refreshes. If
        // either has changed, a new instance is built instead.
        if(this.firstResume){
            this.firstResume = false;
        }else if(AppState.currentLanguage.equalsIgnoreCase(AppState.controller.getLanguage())
                && AppState.currentFontSize == AppState.controller.getFontSize(AppState.selectMode)){
            flungForward = false;
            flungBack = false;
            new CpImageTask().execute();
        }
        else
        {
            // The new instance gets the current queue type, cpId and profileId, which may have
            // changed through flings, so it reopens on the same view.
            Fragment cpInfo = new CPInfoImage();
            Bundle args = new Bundle();
            args.putInt("CP_ArrDepQueueType",queueType);
            args.putString("CP_ID",cpId);
            args.putInt("Display_ProfileID", profileId);

            cpInfo.d2(args);

            k0().i().q(AppState.fragmentContainerId, cpInfo).i();
        }
    }
}

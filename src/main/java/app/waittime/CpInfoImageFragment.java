/*
 * Shows the waiting-time status and queue image for one control point, chosen by the queue type,
 * CP_ID and profile arguments that onCreate reads. onCreateView inflates the layout. initViews
 * then looks up the texts, and finds the point's name and opening hours in the cached JSON. Each
 * load runs an ImageLoadTask: it fetches the status JSON for the current profile, then downloads
 * the matching image unless the status is 999 or 4. The task writes its results into fragment
 * fields on the worker thread, and onPostExecute copies them into the views. A fling toggles the
 * profile and reloads, the refresh button reloads, and each later resume either reloads or
 * rebuilds the fragment when the language or profile settings changed.
 */
package app.waittime;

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

import com.valneren.immdlibcpwt.R;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * Acts as its own gesture listener, so the detector built in initViews sends flings to onFling;
 * the other listener callbacks return false or do nothing.
 */
public class CpInfoImageFragment extends BaseFragment implements GestureDetector.OnGestureListener{
    /**
     * Set by the dialog's cancel button and cleared in onPreExecute; while it is true,
     * onProgressUpdate and onPostExecute leave the views untouched.
     */
    boolean cancelled = false;
    /**
     * Holds the latest task started, since onPreExecute assigns it, so the cancel button cancels
     * only the most recent load.
     */
    ImageLoadTask runningTask;

    ImageButton refreshButton;
    /**
     * Read from an integer resource in initViews; used both for the JSON readers and as the image
     * connect timeout.
     */
    int networkTimeout;
    String[] cpIds;
    String[] arrivalNames;
    String[] openHours;
    String queueTypeLabel;
    String locationName;
    String cpId;
    String openHourText;
    View rootView;

    LinearLayout waitingTimeLayout;
    TextView     locationView;
    TextView     openHourView;
    TextView     openHourTitleView;
    ImageView    statusIconView;
    TextView     lastUpdateView;
    TextView     waitingTimeTitleView;
    TextView     waitingTimeLegendView;
    TextView     spNotificationView;
    ImageView    queueImage;
    String       lastUpdateTime;
    String       queueWaitingTime;
    int          queueType;
    /**
     * Index into cpIds, arrivalNames and openHours of the entry that matches cpId; it stays 0 when
     * nothing matches.
     */
    int          selectedIndex;
    // Profile: 0 is resident, 1 is visitor
    int          profileType;

    /**
     * These texts are passed to the JSON readers. applyProfile replaces normalText, busyText and
     * veryBusyText whenever the profile changes, so a load started after a toggle uses the new
     * wording.
     */
    String    normalText;
    String    busyText;
    String    veryBusyText;
    String    closedText;
    String    maintenanceText;
    String    naText;
    String    profileText;
    String    arrQueueParam;
    String    depQueueParam;

    /**
     * Status code for the current cpId and queue. It is set to 999 before every fetch and keeps
     * that value when the fetch stops early, which onPostExecute shows with the na icon.
     */
    int       waitingStatus;

    /**
     * Static, so every instance shares them; both initViews and onResume reload them from
     * resources to match the current locale.
     */
    private static String        appName;
    private static String        lastUpdatePrefix;
    private static String        refOnlyNote;
    private static String        changeOtherCpNote;

    ProgressDialog               progressDialog;
    /**
     * Lets the first resume skip the reload check, because onCreateView has already started a
     * load.
     */
    boolean       firstResume = true;
    boolean       isResident  = true;
    AlertDialog.Builder alertBuilder;

    // gesture detector
    private GestureDetector gestureDetector = null;
    /**
     * Record which swipe caused the running load, so the cancel button can undo the profile
     * toggle; refresh and resume reloads clear both.
     */
    boolean       swipedForward = false;
    boolean       swipedBack    = false;
    private TextView refreshPrefixView;
    private TextView refreshSuffixView;   

    // initialize
    private void initViews() {

        // Must run after onCreate has read queueType and cpId, and after rootView is inflated,
        // because later steps look up views inside it.
        arrQueueParam   = getContext().getString(R.string.cpwt_JSON_PARA_NAME_ARR_QUEUE);
        depQueueParam   = getContext().getString(R.string.cpwt_JSON_PARA_NAME_DEP_QUEUE);

        maintenanceText = getContext().getString(R.string.cpwt_txtWaitingTimeMaintenanceSystem);
        closedText      = getContext().getString(R.string.cpwt_txtWaitingTimeClosed);
        naText          = getContext().getString(R.string.cpwt_txtWaitingTimeNA);
        networkTimeout  = getResources().getInteger(R.integer.cpwt_NETWORK_TIMEOUT_VALUE);

        // system texts
        appName                 = getContext().getString(R.string.cpwt_app_name_CPInfoTable);
        lastUpdatePrefix        = getContext().getString(R.string.cpwt_txtLastUpdateDateTime);
        refOnlyNote             = getContext().getString(R.string.cpwt_txtWaitingTimeDataForRefOnly);
        changeOtherCpNote       = getContext().getString(R.string.cpwt_txtWaitingTimeChangeOtherCP);

        // Queue type 0 reads the arrival names and hours; any other value reads the departure
        // ones. Both cases share one abbreviation list, and the loop below indexes all three
        // arrays with the same i, so they must have the same length.
        switch(queueType){
            case 0:
                cpIds     = CpUtils.getCpAbbreviations(AppConstants.cachedJson);
                arrivalNames = CpUtils.getCpNames(AppConstants.cachedJson);
                openHours = CpUtils.getCpArrOpeningHours(AppConstants.cachedJson);
                queueTypeLabel  = getContext().getString(R.string.cpwt_txtArrival);
                break;
            default:
                cpIds      = CpUtils.getCpAbbreviations(AppConstants.cachedJson);
                arrivalNames = CpUtils.getCpDepNames(AppConstants.cachedJson);
                openHours  = CpUtils.getCpDepOpeningHours(AppConstants.cachedJson);
                queueTypeLabel = getContext().getString(R.string.cpwt_txtDeparture);
                break;
        }

        // These defaults stay empty when cpId matches no entry.
        locationName = "";
        openHourText = "";

        // determined current location name and tips
        for(int i = 0; i < cpIds.length; ++i){
            // Matching ignores case and does not break, so with duplicate abbreviations the last
            // match wins. cpId must be non-null, which needs the CP_ID argument.
            if(cpId.equalsIgnoreCase(cpIds[i])){
                selectedIndex = i;
                locationName = arrivalNames[i];
                openHourText = openHours[i];
            }
        }

        // initial profile setting
        applyProfile(profileType);

        // instantiate Gesture detector
        gestureDetector = new GestureDetector(getActivity(), this);
        // Returning true consumes every touch on the root, so the detector sees the whole gesture
        // from down to fling.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

        // read text from layout
        lastUpdateView = (TextView) rootView.findViewById(R.id.cpImg_txtLastUpdateTime);

        // apply the background color saved by the user
        AppConstants.currentView = (RelativeLayout) rootView.findViewById(R.id.RootView);
        // The stored colour is written into the shared AppConstants field and applied to the
        // shared currentView, whose background onDestroy clears later.
        AppConstants.backgroundColorA = CpUtils.getStoredBackgroundColor(getContext());
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse; here that
        // reaches the try in onCreateView, which then skips the rest of setup, including the first
        // load.
        AppConstants.currentView.setBackgroundColor(Color.parseColor(AppConstants.backgroundColorA));

        // apply font color 
        applyTextColors(AppConstants.fontColorA);

        locationView = (TextView) rootView.findViewById(R.id.cpImg_txtViewQueueLoc);
        // The heading is the location name, a newline, then the queue label and the profile text
        // joined by " - "; onPostExecute rebuilds it the same way after each load.
        locationView.setText(locationName + "\n" + queueTypeLabel + " - " + profileText);

        waitingTimeLayout = (LinearLayout) rootView.findViewById(R.id.cpImg_LayoutWaitingTime);

        // read text from layout
        waitingTimeTitleView      = (TextView) rootView.findViewById(R.id.cpImg_txtViewQueueLocWaitingTimeTitle);
        waitingTimeTitleView.setText(getContext().getString(R.string.cpwt_txtWaitingTimeStatus));
        openHourView              = (TextView) rootView.findViewById(R.id.cpImg_txtViewQueueLocOpenHour);
        openHourView.setText(openHourText);
        waitingTimeLegendView     = (TextView) rootView.findViewById(R.id.cpImg_txtViewQueueLocWaitingTimeLegend);
        spNotificationView        = (TextView) rootView.findViewById(R.id.cpImg_txtViewQueueLocWaitingTimeSPNotification);
        queueImage                = (ImageView) rootView.findViewById(R.id.cpImg_imgViewQueue);
        // clear the status icon
        statusIconView         = (ImageView) rootView.findViewById(R.id.cpImg_cpWaitingTimeStatus_Icons);
        statusIconView.setImageDrawable(null);


        refreshButton = (ImageButton) rootView.findViewById(R.id.cpImg_btnRefresh);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getContext().getString(R.string.cpwt_txtDownloading));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);

        // Accessibility: read the opening hour title together with its value
        openHourTitleView = (TextView) rootView.findViewById(R.id.cpImg_txtViewQueueLocOpenHourTitle);
        // Both views get the title plus the hour text, so a screen reader announces them as one
        // phrase.
        openHourTitleView.setContentDescription(openHourTitleView.getText().toString() + openHourText);
        openHourView.setContentDescription(openHourTitleView.getText().toString() + openHourText);

        alertBuilder = new AlertDialog.Builder(getActivity(), R.style.cpwt_AlertDialogStyle);

        // Disable debug mode
        AppConstants.debugMode = false;
    }

    /**
     * Looks every view up again from rootView instead of using the fields, since initViews calls
     * it before it assigns most of them. Any exception, such as a colour string that cannot be
     * parsed, is logged and stops the remaining colour changes.
     */
    private void applyTextColors(String colorA) {
      try {
        // default waitingTime
        locationView          = (TextView)  rootView.findViewById(R.id.cpImg_txtViewQueueLoc);
        waitingTimeTitleView  = (TextView)  rootView.findViewById(R.id.cpImg_txtViewQueueLocWaitingTimeTitle);
        waitingTimeLegendView = (TextView)  rootView.findViewById(R.id.cpImg_txtViewQueueLocWaitingTimeLegend);
        spNotificationView    = (TextView)  rootView.findViewById(R.id.cpImg_txtViewQueueLocWaitingTimeSPNotification);
        openHourTitleView     = (TextView) rootView.findViewById(R.id.cpImg_txtViewQueueLocOpenHourTitle);
        openHourView          = (TextView) rootView.findViewById(R.id.cpImg_txtViewQueueLocOpenHour);

        lastUpdateView        = (TextView) rootView.findViewById(R.id.cpImg_txtLastUpdateTime);
        refreshPrefixView     = (TextView) rootView.findViewById(R.id.cpImg_txtRefreshPrefix);
        refreshSuffixView     = (TextView) rootView.findViewById(R.id.cpImg_txtRefreshSuffix);   

        locationView.setTextColor(Color.parseColor(colorA));
        waitingTimeTitleView.setTextColor(Color.parseColor(colorA));
        waitingTimeLegendView.setTextColor(Color.parseColor(colorA));
        spNotificationView.setTextColor(Color.parseColor(colorA));
        openHourTitleView.setTextColor(Color.parseColor(colorA));
        openHourView.setTextColor(Color.parseColor(colorA));

        lastUpdateView.setTextColor(Color.parseColor(colorA));
        refreshPrefixView.setTextColor(Color.parseColor(colorA));
        refreshSuffixView.setTextColor(Color.parseColor(colorA));
      } catch(Exception e) {
        CpUtils.logError("DDD", e.getMessage());
      }
    }

    /**
     * Id 0 selects resident and any other value selects visitor. Sets the profile label and the
     * three status texts that the next load passes to the JSON reader.
     */
    private void applyProfile(int profileId) {
        if(profileId == 0){
            isResident = true;
            profileText = getContext().getString(R.string.cpwt_txtProfileResident);
        }else{
            isResident = false;
            profileText = getContext().getString(R.string.cpwt_txtProfileVisitor);
        }

        if(isResident) {
            normalText = getContext().getString(R.string.cpwt_txtWaitingTimeNormalResident);
            busyText = getContext().getString(R.string.cpwt_txtWaitingTimeBusyResident);
            veryBusyText = getContext().getString(R.string.cpwt_txtWaitingTimeVeryBusyResident);
        }else{
            normalText = getContext().getString(R.string.cpwt_txtWaitingTimeNormalVisitor);
            busyText = getContext().getString(R.string.cpwt_txtWaitingTimeBusyVisitor);
            veryBusyText = getContext().getString(R.string.cpwt_txtWaitingTimeVeryBusyVisitor);
        }
    }

    /**
     * Flips 1 to 0 and every other value to 1, e.g. 0 becomes 1, then reapplies the texts. For a
     * cancelled swipe it runs twice, once for the swipe and once in the cancel handler to undo it.
     */
    private void toggleProfile(){
        if (profileType == 1) {
          profileType = 0;
        }else{
          profileType = 1;
        }

        applyProfile(profileType);
    }

   @Override
    public void onPause() {
        super.onPause();
        // Hides the spinner when the fragment leaves the foreground; a task still running is not
        // cancelled.
        progressDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloaded on each resume so these texts follow a language change made elsewhere.
        appName                 = getContext().getString(R.string.cpwt_app_name_CPInfoTable);
        lastUpdatePrefix        = getContext().getString(R.string.cpwt_txtLastUpdateDateTime);
        refOnlyNote             = getContext().getString(R.string.cpwt_txtWaitingTimeDataForRefOnly);
        changeOtherCpNote       = getContext().getString(R.string.cpwt_txtWaitingTimeChangeOtherCP);

        // If the hosting activity implements StringCallback, it receives a title made of the app
        // name and the current profile text.
        if(getActivity() instanceof StringCallback){
            ((StringCallback) getActivity()).onResult(appName + " - " + profileText);
        }

        // Passes big, middle and small style ids for each text view; applyFontSize decides which
        // one applies.
        applyFontSize(waitingTimeTitleView, R.style.cpwt_BigFontSizeForReminder,
            R.style.cpwt_MiddleFontSizeForReminder, R.style.cpwt_SmallFontSizeForReminder);
        applyFontSize(waitingTimeLegendView, R.style.cpwt_BigFontSizeForReminder,
            R.style.cpwt_MiddleFontSizeForReminder, R.style.cpwt_SmallFontSizeForReminder);
        applyFontSize(spNotificationView, R.style.cpwt_BigFontSizeForReminder,
            R.style.cpwt_MiddleFontSizeForReminder, R.style.cpwt_SmallFontSizeForReminder);
        applyFontSize(openHourTitleView, R.style.cpwt_BigFontSizeForReminder,
            R.style.cpwt_MiddleFontSizeForReminder, R.style.cpwt_SmallFontSizeForReminder);
        applyFontSize(openHourView, R.style.cpwt_BigFontSizeForReminder,
            R.style.cpwt_MiddleFontSizeForReminder, R.style.cpwt_SmallFontSizeForReminder);

        // Back key returns to the main menu
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                // Acting only on ACTION_UP handles each back press once instead of on both down
                // and up.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
                {
                    // Go back to the main menu
                    navigateTo(AppConstants.settingsManager.createMainFragment(), AppConstants.cpInfoWaitingTimeKey);

                    return true;
                }
                return false;
            }
        } );

        // Refresh on later resumes; recreate the fragment if the settings changed
        if (firstResume) {
          firstResume = false;
        } else {
            // Reloads in place only when the stored language equals the device language and the
            // stored profile flag equals the current profile setting. Otherwise a new fragment
            // with the same arguments replaces this one, so initViews runs again under the new
            // settings.
            if (AppConstants.settingsData.equalsIgnoreCase(AppConstants.settingsManager.getDeviceLanguageCode()) && 
                AppConstants.settingsFlag == AppConstants.settingsManager.getProfileSetting(AppConstants.sharedPreferences)) {

                // download and display queue waiting time
                swipedForward = false;
                swipedBack    = false;
                // Clearing the swipe flags first stops a later cancel from toggling the profile
                // back.
                new ImageLoadTask().execute();

            } else {
                // Pass the parameter into fragment
                Fragment cpFragment = new CpInfoImageFragment();
                Bundle cForParameter =new Bundle();

                // These keys must match the ones read back in onCreate.
                cForParameter.putInt("CP_ArrDepQueueType", queueType);
                cForParameter.putString("CP_ID", cpId);
                cForParameter.putInt("Display_ProfileID", profileType);
                cpFragment.setArguments(cForParameter);

                // Replaces whatever the shared container holds without a back stack entry, so this
                // fragment is destroyed and its onDestroy clears the shared background.
                getParentFragmentManager().beginTransaction().replace(AppConstants.fragmentContainerId, cpFragment).commit();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: queueType 0, profileType 0 and cpId
        // null.
        if (getArguments() != null) {
            queueType = getArguments().getInt("CP_ArrDepQueueType");
            cpId = getArguments().getString("CP_ID");
            profileType = getArguments().getInt("Display_ProfileID");
        }
   }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.cpwt_cp_info_image, container, false);

        try{
            initViews();

            refreshButton = (ImageButton) rootView.findViewById(R.id.cpImg_btnRefresh);

            // Replaces the dialog that initViews created with a styled one; the cancel button
            // below is attached to this instance, which every task shows.
            progressDialog = new ProgressDialog(getActivity(), R.style.cpwt_AlertDialogStyle);

            progressDialog.setMessage(getContext().getString(R.string.cpwt_txtDownloading));

            progressDialog.setIndeterminate(true);

            progressDialog.setCancelable(false);

            alertBuilder = new AlertDialog.Builder(getActivity(), R.style.cpwt_AlertDialogStyle);

            // Cancel marks the load cancelled so its results are not shown, and asks AsyncTask to
            // cancel without interrupting. AsyncTask then skips onPostExecute, so the dialog is
            // dismissed here instead.
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getContext().getString(R.string.cpwt_txtDownloadCancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    cancelled = true;
                    if (runningTask != null) runningTask.cancel(false);
                    // Revert the profile toggled by the swipe
                    if (swipedForward||swipedBack) {
                      toggleProfile();
                      swipedForward = false;
                      swipedBack    = false;
                    }
                    if(progressDialog.isShowing())
                        progressDialog.dismiss();
                }
            });

            // A manual refresh keeps the current profile, so the swipe flags are cleared first.
            refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    swipedForward = false;
                    swipedBack    = false;
                    new ImageLoadTask().execute();
                }
            });

            // Initial load; this is why the first onResume skips its reload.
            new ImageLoadTask().execute();
        }catch (Exception ex){
            // Any setup failure is printed and logged, and the partly set-up view is still
            // returned.
            ex.printStackTrace();
            CpUtils.logError("InfoImage", ex.getMessage());
        }

        return rootView;
    }

    // additional method for fling action - start
    @Override
    public boolean onDown(MotionEvent e) { return false; }
    /**
     * getSwipeDirection is evaluated again for the else branch. Both recognised results, 2 and 3,
     * toggle the profile the same way; only the flag that is recorded differs.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {

        boolean result = false;

        if (AppConstants.settingsManager.getSwipeDirection(e1, e2, velocityX, velocityY) == 2) {
          toggleProfile();
          swipedForward = true;
          swipedBack    = false;
          result = true;
        } else if (AppConstants.settingsManager.getSwipeDirection(e1, e2, velocityX, velocityY) == 3) {
          // Swipe back
          toggleProfile();
          swipedForward = false;
          swipedBack    = true;
          result = true;
        }

        if (result) { 
          // reload the current control point with the toggled profile
          cpId = cpIds[selectedIndex];
          locationName = arrivalNames[selectedIndex];
          openHourText = openHours[selectedIndex];

          // download and display queue waiting time
          new ImageLoadTask().execute();
        }

        // Returning true tells the detector the fling was handled; any other direction leaves
        // everything unchanged.
        return result;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) { return false; }
    @Override
    public void onLongPress(MotionEvent e) {}
    @Override
    public void onShowPress(MotionEvent e) {}
    @Override
    public boolean onSingleTapUp(MotionEvent e) { return false; }
    // additional method for fling action - end

    // Unbind resource when view destroyed
    @Override
    public void onDestroy() {
        super.onDestroy();

        // currentView is shared through AppConstants. Its background is cleared when this fragment
        // is destroyed.
        AppConstants.currentView.setBackgroundDrawable(null);

        // Requests a garbage collection, which the runtime may ignore.
        System.gc();
        Runtime.getRuntime().gc();
    }
    
    /**
     * Each execute() starts a new task. With AsyncTask's default serial executor, tasks started by
     * rapid swipes or refreshes run one after another, and each shows and dismisses the shared
     * progress dialog.
     */
    private class ImageLoadTask extends AsyncTask<Void,String,Drawable> {
        /**
         * Boxed flag. It is null until doInBackground starts, then set false, and set true only
         * when a bundled or downloaded drawable is ready.
         */
        Boolean success;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Initialize critical data
            lastUpdateTime    = naText;
            // Resetting here lets a new load run after an earlier cancel.
            cancelled         = false;
            runningTask       = this;

            progressDialog.show();
        }
        @Override
        protected Drawable doInBackground(Void... params) {
            String url="";
            Drawable cpDrawable = null;
            JsonFetcher jsonFetcher=null;
            JsonDownloader jsonDownloader=null;

            // These fields are written on the worker thread and read by onPostExecute on the main
            // thread. A fetch that stops early leaves them at the N/A text and 999.
            success = false;
            // Initialize critical data
            lastUpdateTime    = naText;
            queueWaitingTime  = naText;
            waitingStatus     = 999;

            try {
                // When offline, the error goes to onProgressUpdate and null is returned; success
                // stays false, so onPostExecute shows the not-available image.
                if (!AppConstants.settingsManager.isNetworkAvailable()) {    
                    publishProgress(getContext().getString(R.string.cpwt_errMsgDeviceNotOnline));
                    return cpDrawable;
                } else {
                    if (profileType==0) {
                       // The JSON URL depends on the profile, and each request appends a fresh
                       // request id.
                       url = CpUtils.getResidentJsonUrl(getActivity()) + AppConstants.settingsManager.generateRequestId();
                    } else {
                      url = CpUtils.getVisitorJsonUrl(getActivity()) + AppConstants.settingsManager.generateRequestId();
                    }
                }

                // The SIT and UAT environments use JsonFetcher and every other environment uses
                // JsonDownloader; the later checks repeat the same test to pick which object to
                // read.
                if (AppConstants.currentEnvironment==CpUtils.Environment.SIT || AppConstants.currentEnvironment==CpUtils.Environment.UAT ) {
                  // Retry mechanism
                  int retries = 0;
                  jsonFetcher = new JsonFetcher(url, normalText, busyText, veryBusyText, closedText, maintenanceText,
                                                naText, networkTimeout, arrQueueParam, depQueueParam);
                  // Retries while the fetch has failed and retries is no more than the configured
                  // maximum. With a maximum of 3 that allows 4 retries, or 5 fetches in all, each
                  // after the configured sleep. The resource is read again on every check.
                  while (jsonFetcher.hasFailed() && retries <= getResources().getInteger(R.integer.cpwt_RETRY_GET_JSON_MAX_TIMES)) {
                    retries++;

                    try {
                        // Wait before retrying
                        long waitMillis = getResources().getInteger(R.integer.cpwt_RETRY_GET_JSON_SLEEP_TIME);
                        // Sleeps on the worker thread; an interrupt or a missing resource only
                        // skips the wait.
                        Thread.sleep(waitMillis);
                    } catch (Resources.NotFoundException | InterruptedException e) {
                        // ignored, retry anyway
                    }

                    jsonFetcher = new JsonFetcher(url, normalText, busyText, veryBusyText, closedText, maintenanceText,
                                                  naText, networkTimeout, arrQueueParam, depQueueParam);
                  }
                } else {
                  // Retry mechanism
                  int retries = 0;
                  jsonDownloader = new JsonDownloader(url, normalText, busyText, veryBusyText, closedText, maintenanceText,
                                                      naText, networkTimeout, arrQueueParam, depQueueParam);
                  // Same retry rule for JsonDownloader: a maximum of 2 allows up to 3 retries
                  // after the first try.
                  while (jsonDownloader.isContentMissing() && retries <=  getResources().getInteger(R.integer.cpwt_RETRY_GET_JSON_MAX_TIMES)) {
                      retries++;

                      try {
                          // Wait before retrying
                          long waitMillis = getResources().getInteger(R.integer.cpwt_RETRY_GET_JSON_SLEEP_TIME);
                          Thread.sleep(waitMillis);
                      } catch (Resources.NotFoundException | InterruptedException e) {
                          // ignored, retry anyway
                      }

                      jsonDownloader = new JsonDownloader(url, normalText, busyText, veryBusyText, closedText, maintenanceText,
                                                          naText, networkTimeout, arrQueueParam, depQueueParam);
                  }
                }

                // Once the retries are used up, null is returned with no message. success is false
                // and waitingStatus is still 999, so the view shows the not-available image and
                // the na icon.
                if ((AppConstants.currentEnvironment==CpUtils.Environment.SIT || AppConstants.currentEnvironment==CpUtils.Environment.UAT) && jsonFetcher.hasFailed()) {
                    return cpDrawable;
                } else if (!(AppConstants.currentEnvironment==CpUtils.Environment.SIT || 
                             AppConstants.currentEnvironment==CpUtils.Environment.UAT) && jsonDownloader.isContentMissing()) {
                    return cpDrawable;
                }

                if (AppConstants.currentEnvironment==CpUtils.Environment.SIT || AppConstants.currentEnvironment==CpUtils.Environment.UAT) {
                        lastUpdateTime = jsonFetcher.getLastModified();
                        // Queue type 0 reads the arrival parameter; any other value reads the
                        // departure one.
                        if(queueType==0){
                          queueWaitingTime = jsonFetcher.getText(cpId, arrQueueParam);
                          waitingStatus = jsonFetcher.getCode(cpId, arrQueueParam);
                        } else {
                          queueWaitingTime = jsonFetcher.getText(cpId, depQueueParam);
                          waitingStatus = jsonFetcher.getCode(cpId, depQueueParam);
                        }
                } else {
                        lastUpdateTime = jsonDownloader.getLastModified();
                        if(queueType==0){
                          queueWaitingTime = jsonDownloader.getStatusMessage(cpId, arrQueueParam);
                          waitingStatus = jsonDownloader.getStatusCode(cpId, arrQueueParam);
                        } else {
                          queueWaitingTime = jsonDownloader.getStatusMessage(cpId, depQueueParam);
                          waitingStatus = jsonDownloader.getStatusCode(cpId, depQueueParam);
                        }
                }

                // Status 999 and status 4 use a bundled drawable and skip the image download;
                // success is set so that onPostExecute shows that drawable.
                if(waitingStatus==999) {  // not available, server error
                  cpDrawable = getResources().getDrawable(R.drawable.cpwt_not_available);
                  success = true;
                  return cpDrawable;
                } else if (waitingStatus==4) { //system under Maintenance
                  cpDrawable = getResources().getDrawable(R.drawable.cpwt_system_under_maintenance);
                  success = true;
                  return cpDrawable;
                } else {
                  // The image URL is the base URL, then cpId followed by a suffix for the queue
                  // type and profile, then a new request id. For example, queue 1 with profile 0
                  // uses the departure resident suffix.
                  url = CpUtils.getCpImageUrl(getActivity());
                  if(queueType == 0){
                    if(profileType == 0){
                      url = url.concat(cpId.concat(getContext().getString(R.string.cpwt_CP_Image_Suffix_Arrival_Resident)));
                    }else{
                      url = url.concat(cpId.concat(getContext().getString(R.string.cpwt_CP_Image_Suffix_Arrival_Visitor)));
                    }
                  }else{
                    if(profileType == 0){
                      url = url.concat(cpId.concat(getContext().getString(R.string.cpwt_CP_Image_Suffix_Departure_Resident)));
                    }else{
                      url = url.concat(cpId.concat(getContext().getString(R.string.cpwt_CP_Image_Suffix_Departure_Visitor)));
                    }
                  }
                  url += AppConstants.settingsManager.generateRequestId();

                  // Download image
                  HttpURLConnection urlConnection = null;
                  boolean serverError = false;
                  try{
                    URL imgUrl = new URL(url);
                    // Sets a JVM-wide property, so keep-alive is off for all later
                    // HttpURLConnection use in the process, not only for this request.
                    System.setProperty("http.keepAlive", "false");
                      
                    urlConnection = (HttpURLConnection) imgUrl.openConnection();
                    // setConnectTimeout takes milliseconds and covers only the connect.
                    urlConnection.setConnectTimeout(networkTimeout);
                    int statusCode = urlConnection.getResponseCode();

                    // Only status 200 is decoded. Any other status leaves the drawable null and
                    // success false, which shows the not-available image without a message dialog.
                    if(statusCode == 200){
                        InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                        // createFromStream decodes the response body into a Drawable; the second
                        // argument is only a source name.
                        cpDrawable = Drawable.createFromStream(in, "src");
                        success = true;
                    }else{
                        success = false;
                    }
                  }catch(SocketTimeoutException timeoutException){
                    // Timeouts and all other errors are handled alike: the drawable stays null,
                    // and a server-unavailable message is published after the connection is
                    // closed.
                    serverError = true;
                  }catch(Exception ex){
                    serverError = true;
                  }finally {
                    urlConnection.disconnect();
                  }

                  if(serverError){
                      publishProgress(getContext().getString(R.string.cpwt_errMsgServerNA));
                  }
                }
            }catch(Exception ex){
                // Any other failure, such as a missing resource, is printed, and whatever drawable
                // was set so far is returned.
                ex.printStackTrace();
            }
            return cpDrawable;   
        }

        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);

            // Skipped once the load is cancelled, so a late error does not appear after the user
            // has closed the spinner.
            if(!cancelled){
                // Fills the shared builder with an empty title, the message and an OK button;
                // show() creates a new dialog from it each time.
                AppConstants.settingsManager.showNeutralDialog(alertBuilder, "", values[0], null,
                        getContext().getString(R.string.cpwt_txtMsgOK));
                alertBuilder.show();
            }

        }

        @Override
        protected void onPostExecute(Drawable drawable) {
            super.onPostExecute(drawable);

            try{
                // When cancelled, the views keep their old content and only the dismiss below
                // runs.
                if(!cancelled){
                  // update to new interface
                  locationView.setText(locationName + "\n" + queueTypeLabel + " - " + profileText);
                  openHourView.setText(openHourText);

                  if (CpUtils.readLangSetting(getActivity(), AppConstants.sharedPreferences)==0) {
                    lastUpdateView.setText(lastUpdatePrefix + lastUpdateTime);
                  } else {
                    lastUpdateView.setText(lastUpdatePrefix  + lastUpdateTime);                     
                  }

                  // update the picture
                  if(success) {
                    // success covers both the downloaded image and the bundled 999 and 4
                    // drawables.
                    queueImage.setImageDrawable(drawable);
                  } else {
                    queueImage.setImageDrawable(getResources().getDrawable(R.drawable.cpwt_not_available));
                  }

                  // waiting status and image
                  waitingTimeLayout.setVisibility(View.VISIBLE);

                  // clear the status icon
                  statusIconView.setImageDrawable(null);

                  // update waiting time layout
                  waitingTimeLegendView.setText(queueWaitingTime);

                  // Sets a left margin of 90 or 70 pixels, with 90 for language setting 0; the
                  // layout params object is changed in place without calling setLayoutParams.
                  ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) spNotificationView.getLayoutParams();
                  if (AppConstants.settingsManager.getLangSettingFromPrefs(AppConstants.sharedPreferences)==0) {
                    params.setMargins(90, 0, 0, 0);
                  } else {
                    params.setMargins(70, 0, 0, 0);
                  }

                  // texts for each status
                  spNotificationView.setText(refOnlyNote);

                  // The status picks the icon. Codes 0, 1 and 2 get the normal, busy and very busy
                  // icons, and 2 also puts the change-other note before the reference note. Code 4
                  // gets the maintenance icon, and 99 gets the non_service_hour icon and hides the
                  // waiting-time layout. Any other code, 999 included, gets the na icon; 4, 99 and
                  // these other codes clear the note.
                  if(waitingStatus==0){
                    statusIconView.setImageDrawable(getResources().getDrawable(R.drawable.cpwt_selector_icon_wait_status_normal));
                  }else if(waitingStatus==1){
                    statusIconView.setImageDrawable(getResources().getDrawable(R.drawable.cpwt_selector_icon_wait_status_busy));
                  }else if(waitingStatus==2){
                    statusIconView.setImageDrawable(getResources().getDrawable(R.drawable.cpwt_selector_icon_wait_status_very_busy));

                    spNotificationView.setText(changeOtherCpNote + "\n\n" + refOnlyNote);
                  }else if(waitingStatus==4){
                    statusIconView.setImageDrawable(getResources().getDrawable(R.drawable.cpwt_selector_icon_wait_status_maintenance));

                    spNotificationView.setText("");
                  }else if(waitingStatus==99){
                    waitingTimeLayout.setVisibility(View.GONE);                    
                    statusIconView.setImageDrawable(getResources().getDrawable(R.drawable.cpwt_selector_icon_wait_status_non_service_hour));

                    spNotificationView.setText("");
                  }else {
                    statusIconView.setImageDrawable(getResources().getDrawable(R.drawable.cpwt_selector_icon_wait_status_na));

                    spNotificationView.setText("");
                  }
                }

                // Runs whether or not the load was cancelled, as long as no earlier line threw.
                progressDialog.dismiss();
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }
}

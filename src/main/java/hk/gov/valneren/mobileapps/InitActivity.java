/*
 * Runs the startup sequence behind the loading screen. On creation it exits on a rooted device.
 * Otherwise it picks web and service hosts for the configured environment, fills the @DOMAIN@
 * placeholders in the shared AppConfig URLs, and loads menu and service lists from a bundled JSON
 * asset. It then checks for an app update in the background: a forced update ends by opening the
 * store or a fallback link, while an optional update lets the user continue. Continuing, or
 * needing no update, starts the configuration download, after which ReminderActivity opens and
 * this screen finishes.
 */
package hk.gov.valneren.mobileapps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.navigation.AppConfig;
import app.navigation.AppUpdateChecker;
import app.navigation.ConfigDataManager;
import app.navigation.ScreenInfo;

import app.util.AppSettings;
import app.util.FileUtils;
import app.util.LocaleUtils;

import com.google.gson.Gson;
import com.valneren.commonlistpage.models.DataConfig;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class InitActivity extends AppCompatActivity {


    /**
     * Created in onCreate before UpdateCheckTask starts; the task uses it on both its background
     * and main-thread halves, so it must be set first.
     */
    private AppUpdateChecker updateManager;


    /**
     * Set in startConfigDownload right before DownloadConfigTask runs, because doInBackground
     * calls loadConfig on it; each call replaces the previous instance.
     */
    private ConfigDataManager configDownloader;

    /**
     * Reached from the optional-update Continue button or when no update dialog is needed; the
     * manager must exist before the task executes.
     */
    private void startConfigDownload() {
        configDownloader = new ConfigDataManager(this);
        new DownloadConfigTask(this).execute("download configure");
    }

    private void goToReminder() {
        // Hands off to ReminderActivity as the last startup step.
        Intent intent = new Intent(InitActivity.this, ReminderActivity.class);
        // Pass any bundle from this Activity to ReminderActivity
        Bundle bundle = getIntent().getExtras();
        // Extras are null when the launching intent carried none, so the copy is skipped then.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Start ReminderActivity
        startActivity(intent);
        // Finish current Activity
        finish();
    }

    /**
     * Chooses hosts by comparing envPrd with the development and UAT markers; any other value
     * falls back to the production hosts with debugging off. The chosen hosts go into the Alt
     * fields, which the URL rewrites below read, so this branch must run first.
     */
    private void applyDomainConfig() {
        if (AppConfig.envPrd.equals(AppConfig.envDev)) {
            AppConfig.webappHostProdAlt = AppConfig.ecnHost;
            AppConfig.eservicesHostProdAlt = AppConfig.eservicesHostTest;
            AppConfig.mobileClientPathAlt = AppConfig.devConfigPath;
            AppConfig.debugEnabled = true;
        } else if (AppConfig.envPrd.equals(AppConfig.envUat)) {
            AppConfig.webappHostProdAlt = AppConfig.webappHostTest;
            AppConfig.eservicesHostProdAlt = AppConfig.eservicesHostTestAlt;
            AppConfig.mobileClientPathAlt = AppConfig.uatConfigPath;
            AppConfig.debugEnabled = true;
        } else {
            AppConfig.webappHostProdAlt = AppConfig.webappHostProd;
            AppConfig.eservicesHostProdAlt = AppConfig.eservicesHostProd;
            AppConfig.mobileClientPathAlt = AppConfig.mobileClientPath;
            AppConfig.debugEnabled = false;
        }

        // Each replace swaps every @DOMAIN@ token for the chosen host and overwrites the template
        // field itself. Service-side URLs take eservicesHostProdAlt, the push list and the two
        // e-passport queue URLs take webappHostProdAlt, and the app config template takes
        // mobileClientPathAlt.
        AppConfig.checkClientConfigUrl = AppConfig.checkClientConfigUrl.replace("@DOMAIN@", AppConfig.eservicesHostProdAlt);
        AppConfig.queueTicketUrl = AppConfig.queueTicketUrl.replace("@DOMAIN@", AppConfig.eservicesHostProdAlt);

        AppConfig.pushListUrl = AppConfig.pushListUrl.replace("@DOMAIN@", AppConfig.webappHostProdAlt);

        AppConfig.queueItUrl = AppConfig.queueItUrl.replace("@DOMAIN@", AppConfig.eservicesHostProdAlt);
        AppConfig.queueItEpassportUrl = AppConfig.queueItEpassportUrl.replace("@DOMAIN@", AppConfig.webappHostProdAlt);
        AppConfig.queueItEpassportColUrl = AppConfig.queueItEpassportColUrl.replace("@DOMAIN@", AppConfig.webappHostProdAlt);

        AppConfig.appConfigUrlTemplate = AppConfig.appConfigUrlTemplate.replace("@DOMAIN@", AppConfig.mobileClientPathAlt);

        AppConfig.dataConfigUrl = AppConfig.dataConfigUrl.replace("@DOMAIN@", AppConfig.eservicesHostProdAlt);

        // The bundled lists load after the hosts are set, so menu data exists even before any
        // download.
        readConfigFromAsset();

    }


    /**
     * Reads dataconfig.json from the APK assets and copies its sections into the static AppConfig
     * lists.
     */
    private void readConfigFromAsset() {
        try {
            String content = FileUtils.readStream(this.getAssets().open("dataconfig.json"));

            System.out.println("****readConfigFromAsset*****" );


            // Parsing with JSONObject first makes malformed text throw here, before Gson runs. The
            // catch below then leaves every AppConfig list with the value it held before.
            JSONObject jsonObj = new JSONObject(content);
            DataConfig config = new Gson().fromJson(jsonObj.toString(), DataConfig.class);

            AppConfig.leftMenuItems = config.getLeftMenu();
            AppConfig.banners = config.getBanners();
            AppConfig.popularServices = config.getPopularServices();
            AppConfig.allServices = config.getAllServices();
            AppConfig.contactUsList = config.getListContactUs();
            AppConfig.htmlList = config.getHtmlList();
            AppConfig.htmlItems = config.getHtml();



        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with the saved language before the activity's resources are used,
        // so strings such as the dialog texts come out in that language.
        String language = AppSettings.loadSettings(newBase).getLanguage();
        super.attachBaseContext(LocaleUtils.wrapContext(newBase, language));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On a rooted device the activity finishes and System.exit ends the process, so no
        // configuration or task runs.
        if (ScreenInfo.isRooted()) {
            finish();
            System.exit(0);
        } else {
            // Runs before the update check so the rewritten URLs and the debug flag are in place
            // for the steps below.
            applyDomainConfig();

            AppSettings.applySetting(InitActivity.this, AppSettings.loadSettings(this), AppConfig.fontSizeOptionA);

            setContentView(R.layout.activity_loading);

            // A debuggable build may only run when the chosen environment set debugEnabled. For
            // example, the production branch sets it false, so a debuggable build pointed at
            // production exits here.
            if (AppSettings.isDebuggable(this) && !AppConfig.debugEnabled) {
                finish();
                System.exit(0);
            }

            updateManager = new AppUpdateChecker(this);


            // doInBackground does not read the string argument.
            new UpdateCheckTask(this).execute("download configure");
        }
    }


    // AsyncTask for downloading the data configuration
    private class DownloadConfigTask extends AsyncTask<String, String, String> {

        private Activity activity;

        public DownloadConfigTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread. The one-second sleep after loadConfig holds the loading
            // screen at least that long, and an interrupt just ends the wait early.
            System.out.println("****** DownloadDataConfigTask >>  onPostExecute ******");
            configDownloader.loadConfig();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            // The result is a fixed string, so onPostExecute does not depend on whether loadConfig
            // succeeded.
            return "DOWNLOAD_SUCCESS";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("****** DownloadDataConfigTask >> onPostExecute ******");
            System.out.println("*****goToReminder****");
            // Navigate to ReminderActivity after one second
            Timer timer = new Timer();
            // The TimerTask fires once after 1000 ms on the Timer's own thread, so the loading
            // screen shows about a second longer before ReminderActivity opens.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    goToReminder();
                }
            }, 1000);
        }
    }


    // AsyncTask for checking app updates
    private class UpdateCheckTask extends AsyncTask<String, String, String> {

        private Activity activity;

        public UpdateCheckTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected String doInBackground(String... params) {
            // Fetches update information off the main thread; onPostExecute then asks the same
            // manager whether an update is forced or optional.
            updateManager.downloadConfig();

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            // Always the same constant, so the branch below is decided only by the two update
            // checks.
            return "DOWNLOAD_SUCCESS";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            System.out.println("******onPostExecute******");
            System.out.println("DOWNLOAD_SUCCESS".equals(result));
            System.out.println("updateManager.isForceUpdate()*:"+ updateManager.isForceUpdate());

            // A forced update is required: ask the user to update or quit.
            if ("DOWNLOAD_SUCCESS".equals(result) && updateManager.isForceUpdate()) {
                // Skips the dialog when the activity is null or already finishing, so no dialog is
                // built for a screen that is closing.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.AlertDialogStyle);
                alertDialogBuilder.setMessage(getString(R.string.dialogNewVersionStartUpPopup));
                alertDialogBuilder.setIcon(android.R.drawable.stat_sys_warning);
                // The dialog is not cancelable, so back or outside taps do not dismiss it; the
                // user must pick one of the two buttons.
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton(getString(R.string.dialogOKBtn), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Both buttons of the forced dialog finish this screen, so startup never
                        // reaches the configuration download from here. OK opens the store and
                        // Later opens the fallback link.
                        finish();
                        updateManager.openUpdateStore(getApplication());
                    }
                });
                alertDialogBuilder.setNegativeButton(activity.getString(R.string.dialogLaterBtn), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                        updateManager.openFallbackUrl();
                    }
                });
                AlertDialog alert = alertDialogBuilder.create();
                alert.show();
                Window window = alert.getWindow();
                Display display = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams params = window.getAttributes();
                // Sizes the dialog to 85 percent of the display width; on a 1080-pixel-wide
                // display that gives 918 pixels.
                params.width = (int) (display.getWidth() * 0.85);
                params.gravity = 17;
                window.setAttributes(params);

            // An optional update is available: ask the user to update or continue.
            } else if ("DOWNLOAD_SUCCESS".equals(result) && updateManager.needsOptionalUpdate()) {
                // The same closing-screen guard as the forced case.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity, R.style.AlertDialogStyle);
                alertDialogBuilder.setMessage(getString(R.string.dialogNewVersionStartUpPopupOption));
                alertDialogBuilder.setIcon(android.R.drawable.ic_menu_more);
                alertDialogBuilder.setCancelable(false);
                alertDialogBuilder.setPositiveButton(getString(R.string.BTNUPDATE), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Update finishes this screen and opens the store, as in the forced case.
                        finish();
                        updateManager.openUpdateStore(getApplication());
                    }
                });
                alertDialogBuilder.setNegativeButton(activity.getString(R.string.BTNCONTINUE), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // Continue keeps this screen open and goes on with the normal startup
                        // path.
                        startConfigDownload();

                    }
                });
                AlertDialog alert = alertDialogBuilder.create();
                alert.show();
                Window window = alert.getWindow();
                Display display = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = (int) (display.getWidth() * 0.85);
                params.gravity = 17;
                window.setAttributes(params);

            } else {

                // No update is needed, so startup goes straight to the configuration download,
                // which ends in ReminderActivity.
                startConfigDownload();
            }
        }
    }


}

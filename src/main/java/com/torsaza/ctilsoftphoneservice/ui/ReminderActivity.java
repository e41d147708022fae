/*
 * Reminder screen that controls entry to MainActivity. onCreate localizes labels through
 * getLocaleText and colors the header from the service. It sizes text from the service's font
 * setting and leaves Continue enabled only once the scroll content is fully visible or scrolled to
 * its end. Continue runs a chain of checks: network, then overlay permission on API 23+, then
 * runtime permissions (which may resume in onRequestPermissionsResult), then notifications. Only
 * when every check passes does it start MainActivity and finish. A failed check shows a dialog
 * that either opens a settings page or closes this screen.
 */
package com.torsaza.ctilsoftphoneservice.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.torsaza.R;
import com.torsaza.ctilsoftphoneservice.util.JustifiedTextView;
import com.torsaza.ctilsoftphoneservice.util.NetworkConnectivity;

import java.util.Locale;

public class ReminderActivity extends Activity implements View.OnClickListener {

    CTILSoftphoneService sipService;
    Button continueBtn;
    Button cancelBtn;
    ScrollView scrollView;
    JustifiedTextView reminderText1;
    JustifiedTextView reminderText2;
    JustifiedTextView reminderOrderText1;
    JustifiedTextView reminderOrderText2;
    TextView reminderOrder1;
    TextView reminderOrder2;
    FrameLayout headerBar;
    TextView headerText;
    TextView textReminder;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * for any other code are ignored.
     */
    private final int  REQ_DANGERS_PERMISSION = 2;
    /**
     * Tracks whether continueBtn is currently enabled, so the scroll and layout listeners restyle
     * the button only on a change of state.
     */
    private Boolean continueBtnEnabled = false;
    ImageButton backBtn;
    /**
     * Its OK button dismisses the dialog and also finishes the activity, so the user returns to
     * the previous screen.
     */
    private void callFailAlert(String title,String message){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(getLocaleText(R.string.str_ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Only acts on API 23+ when overlay permission is missing: Yes opens the overlay settings
     * page, No closes this screen. Below API 23 it does nothing.
     */
    public void checkAppOnTopSetting(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Boolean canDrawOverlays = Settings.canDrawOverlays(this);
            String status = "canDrawOverlays: "+canDrawOverlays;
            if (!canDrawOverlays){
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getLocaleText(R.string.str_app_on_top_title));
                builder.setMessage(getLocaleText(R.string.str_app_on_top_content));
                builder.setPositiveButton(getLocaleText(R.string.str_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goToAppOnTopSetting();
                    }
                });
                builder.setNegativeButton(getLocaleText(R.string.str_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });

                AlertDialog alert = builder.create();
                alert.show();

            }
        }
    }


    /**
     * Prompts only when notifications are disabled for the app; otherwise returns without effect.
     */
    public void checkNotificationPermission(){
        Boolean isNotifyPermissionGranted = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!isNotifyPermissionGranted){
            notificationRequestAlert();
        }
    }
    String textLanguage = "en";
    /**
     * Reads the service's text language on every call, so a later change is picked up. It maps
     * "en" to English, "tc" to zh-HK, "sc" to zh-CN and anything else to English. It then resolves
     * resID through resources built for that locale, whatever the device locale is. For example,
     * "tc" with str_yes returns the zh-HK string resource.
     */
    public String getLocaleText(int resID){
        textLanguage = sipService.getTextLanguage();
        String text;
        if (textLanguage.equals("en")){
            Context context = this; // Context, e.g. Activity
            Locale locale = new Locale("en");
            Resources resources = getLocalizedResources(context, locale);
            text = resources.getString(resID);
        } else if(textLanguage.equals("tc")) {
            Context context = this; // Context, e.g. Activity
            Locale locale = new Locale("zh","HK");
            Resources resources = getLocalizedResources(context, locale);
            text = resources.getString(resID);
        }else if(textLanguage.equals("sc")) {
            Context context = this; // Context, e.g. Activity
            Locale locale = new Locale("zh","CN");
            Resources resources = getLocalizedResources(context, locale);
            text = resources.getString(resID);
        }else{
            Context context = this; // Context, e.g. Activity
            Locale locale = new Locale("en");
            Resources resources = getLocalizedResources(context, locale);
            text = resources.getString(resID);
        }
        return text;
    }

    /**
     * The configuration is copied before setLocale so the activity's own configuration is not
     * changed; the resources of the derived context resolve strings for the desired locale.
     */
    Resources getLocalizedResources(Context context, Locale desiredLocale) {
        Configuration conf = context.getResources().getConfiguration();
        conf = new Configuration(conf);
        conf.setLocale(desiredLocale);
        Context localizedContext = context.createConfigurationContext(conf);
        return localizedContext.getResources();
    }

    /**
     * Picks the intent by API level: O and later use the public EXTRA_APP_PACKAGE key, 21 to 25
     * use the "app_package" and "app_uid" extras, and older versions open the app details page
     * through a package: URI.
     */
    public void goToAppNotificationSettingPage(){
        Intent intent = new Intent();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else if (android.os.Build.VERSION.SDK_INT >= 21){
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", getPackageName());
            intent.putExtra("app_uid", getApplicationInfo().uid);
        } else{
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + getPackageName()));
        }
        startActivity(intent);
    }

    /**
     * On O and later it sets both package extra keys; on M to N_MR1 it adds FLAG_ACTIVITY_NEW_TASK
     * and the uid. Below M no activity is started.
     */
    public void goToAppOnTopSetting(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent i = new Intent();
            i.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            i.putExtra("app_package",getPackageName());
            i.putExtra("android.provider.extra.APP_PACKAGE",getPackageName());
            startActivity(i);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            Intent myIntent = new Intent();
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            myIntent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            myIntent.putExtra("app_package", getPackageName());
            myIntent.putExtra("app_uid", getApplicationInfo().uid);
            startActivity(myIntent);
        }
    }

    /**
     * Yes leaves this screen open and goes to the notification settings, so the user must tap
     * Continue again afterwards; No finishes the screen.
     */
    public void notificationRequestAlert(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getLocaleText(R.string.str_request_notification_alert));
        builder.setMessage(getLocaleText(R.string.str_request_notification_alert_content));
        builder.setPositiveButton(getLocaleText(R.string.str_yes), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                goToAppNotificationSettingPage();
            }
        });
        builder.setNegativeButton(getLocaleText(R.string.str_no), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Text sizes in sp for the "medium", "big" and "small" settings.
     */
    int fontsizeMedium = (int) 16;
    int fontSizeBig = (int) 20;
    int fontSizeSmall = (int) 14;

    /**
     * Normalized in onCreate to exactly "big", "small" or "medium".
     */
    String fontSize = "medium";



    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Continue runs the checks in a fixed order and stops at the first one that fails, leaving
        // the user to tap again after fixing it.
        if (id == R.id.reminder_continue_btn) {
            if (!NetworkConnectivity.isNetworkAvailable(this)) {
                // With no network the dialog's OK finishes this screen.
                callFailAlert(getLocaleText(R.string.str_no_network_connection), getLocaleText(R.string.call_fail_alert_message));
            }else{
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    Boolean canDrawOverlays = Settings.canDrawOverlays(this);
                    // Without overlay permission only the overlay dialog appears; the permission
                    // and notification checks wait for a later tap.
                    if (!canDrawOverlays){
                        checkAppOnTopSetting();
                    } else {
                        // True only when every required permission is already granted; when false
                        // on API 23+ the system dialog is open and the flow continues in
                        // onRequestPermissionsResult.
                        if (requestPermissions(this)) {
                            Boolean isNotifyPermissionGranted = NotificationManagerCompat.from(this).areNotificationsEnabled();
                            if (!isNotifyPermissionGranted) {
                                checkNotificationPermission();
                            } else {
                                Intent contactActivity = new Intent(ReminderActivity.this, MainActivity.class);
                                startActivity(contactActivity);
                                finish();
                            }
                        }
                    }

                }else{
                    // Below API 23 there is no overlay check; only the permission and notification
                    // steps run.
                    if (requestPermissions(this)) {

                        Boolean isNotifyPermissionGranted = NotificationManagerCompat.from(this).areNotificationsEnabled();
                        if (!isNotifyPermissionGranted) {
                            checkNotificationPermission();
                        } else {
                            Intent contactActivity = new Intent(ReminderActivity.this, MainActivity.class);
                            startActivity(contactActivity);
                            finish();
                        }

                    }
                }

            }
        } else if (id == R.id.reminder_cancel_btn) {
            // Cancel and the back button both just close this screen.
            finish();
        } else if (id == R.id.backBtn) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reminder);
        String logLanguage = MyApplication.getTextLanguage();
        String log = "ctilsipservice application language: "+logLanguage;
        sipService = CTILSoftphoneService.getInstance();
        continueBtn = findViewById(R.id.reminder_continue_btn);
        cancelBtn = findViewById(R.id.reminder_cancel_btn);
        backBtn = findViewById(R.id.backBtn);
        headerBar = findViewById(R.id.disclaimerHeaderBar);
        continueBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        headerText = findViewById(R.id.headerText);
        textReminder = findViewById(R.id.textReminder);
        // Must come after the findViewById calls above and after sipService is assigned, because
        // it sets text on those views through getLocaleText.
        setTextWithLanguage();

        int globalColor = ContextCompat.getColor(this,sipService.getColorIndex());
        headerBar.setBackgroundColor(globalColor);
        setStatusBarColor(globalColor);

        // Get text font size
        int textFontSize;
        // Any value other than "big" or "small" falls through to medium, e.g. "large" gives 16.
        fontSize = sipService.getFontSize();
        if(fontSize.equals("big")){
            fontSize = "big";
            textFontSize = fontSizeBig;
        }else if(fontSize.equals("small")){
            fontSize = "small";
            textFontSize = fontSizeSmall;
        }else{
            fontSize = "medium";
            textFontSize = fontsizeMedium;
        }
        reminderText1 = findViewById(R.id.reminder_text1);
        reminderText2 = findViewById(R.id.reminder_text2);
        reminderOrder1 = findViewById(R.id.reminder_order_1);
        reminderOrder2 = findViewById(R.id.reminder_order_2);
        reminderOrderText1 = findViewById(R.id.reminder_order_text_1);
        reminderOrderText2 = findViewById(R.id.reminder_order_text_2);
        // The two order labels get an explicit sp unit; the JustifiedTextView fields below use
        // their own one-argument setTextSize.
        reminderOrder1.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) textFontSize);
        reminderOrder2.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) textFontSize);
        reminderText1.setTextSize(textFontSize);
        reminderText2.setTextSize(textFontSize);
        reminderOrderText1.setTextSize(textFontSize);
        reminderOrderText2.setTextSize(textFontSize);
        reminderText1.setText(getLocaleText(R.string.str_reminder_text_1));
        reminderText2.setText(getLocaleText(R.string.str_reminder_text_2));
        reminderOrderText1.setText(getLocaleText(R.string.str_term_and_condition_order_1));
        reminderOrderText2.setText(getLocaleText(R.string.str_term_and_condition_order_2));
        scrollView = findViewById(R.id.termAndConditionScrollView);
        // Enables Continue once the child's bottom equals viewport height plus scroll offset, i.e.
        // the end is reached. Example: child bottom 2000, height 800, scrollY 1200 gives 800 +
        // 1200 = 2000, so it enables. This listener never disables the button.
        scrollView.getViewTreeObserver()
                .addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        int log = scrollView.getChildAt(0).getBottom();
                        String log2 = "scrollView.getChildAt(0).getBottom(): "+log;
                        if ( scrollView.getChildAt(0).getBottom() == (scrollView.getHeight() + scrollView.getScrollY()) ) {
                            //scroll view is at bottom
                            if (!continueBtnEnabled){
                                continueBtnEnabled = true;
                                continueBtn.setEnabled(true);
                                continueBtn.setBackgroundColor(globalColor);
                                continueBtn.setTextColor(Color.WHITE);
                            }
                        }
                    }
                });

        // Runs on each layout pass: if content plus vertical padding fits the view, Continue is
        // enabled; otherwise it is disabled if currently enabled. Example: height 900, content
        // 850, padding 20 + 20 gives 890 ≤ 900, so no scrolling is needed.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int viewHeight = scrollView.getHeight();
                int contentHeight = scrollView.getChildAt(0).getHeight();
                String log1 = "viewHeight: " + viewHeight;
                String log2 = "contentHeight: " + contentHeight;
                if (viewHeight >= contentHeight + scrollView.getPaddingTop() + scrollView.getPaddingBottom()) {
                    // Scroll is unnecessary
                    if (!continueBtnEnabled){
                        continueBtnEnabled = true;
                        continueBtn.setEnabled(true);
                        continueBtn.setBackgroundColor(globalColor);
                        continueBtn.setTextColor(Color.WHITE);
                    }
                } else {
                    // scroll is necessary
                    if (continueBtnEnabled == true){
                        continueBtnEnabled = false;
                        continueBtn.setEnabled(false);
                        continueBtn.setBackgroundColor(getResources().getColor(R.color.cancel_btn_background));
                        continueBtn.setTextColor(getResources().getColor(R.color.cancel_btn_text));
                    }
                }
            }
        });

        // When the launching intent carries this extra, an error dialog is shown whose OK finishes
        // the screen; the extra is then removed from the held intent.
        Intent previousIntent = getIntent();
        String outboundCallFailErr = previousIntent.getStringExtra("OUTBOUND-CALL-FAIL-ERROR");
        if ( outboundCallFailErr != null){
            String requestorNumber = previousIntent.getStringExtra("OUTBOUND-CALL-FAIL-ERROR");
            callFailAlert(getLocaleText(R.string.str_web_server_connection_error),getLocaleText(R.string.str_onInviteFailure_error_content));
            previousIntent.removeExtra("OUTBOUND-CALL-FAIL-ERROR");
        }
        String manufacturer = "Android Phone Manufacturer: "+Build.MANUFACTURER;
    }

    /**
     * Any denied entry shows a toast and ends the process with System.exit(0). If all are granted,
     * or the result array is empty, it goes on to the notification check and then to MainActivity,
     * as the Continue path does.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQ_DANGERS_PERMISSION) {
            int i = 0;
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "you must grant the permission " + permissions[i], Toast.LENGTH_SHORT).show();
                    i++;
                    System.exit(0);
                }
            }
            Boolean isNotifyPermissionGranted = NotificationManagerCompat.from(this).areNotificationsEnabled();
            if (!isNotifyPermissionGranted) {
                checkNotificationPermission();
            } else {
                Intent contactActivity = new Intent(ReminderActivity.this, MainActivity.class);
                startActivity(contactActivity);
                finish();
            }
        }
    }

    /**
     * check the call permissions and request the missing ones
     */
    public Boolean requestPermissions(Activity context) {
        // API 31+ requires RECORD_AUDIO, READ_PHONE_STATE and BLUETOOTH_CONNECT; API 23 to 30
        // require the first two. If any is missing, the whole list goes to Activity's two-argument
        // requestPermissions and the method returns false. Below API 23 a missing RECORD_AUDIO
        // only shows a toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_CONNECT};

                requestPermissions(permissions, REQ_DANGERS_PERMISSION);
                return false;
            } else {
                return true;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                String[] permissions = new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE};

                requestPermissions(permissions, REQ_DANGERS_PERMISSION);
                return false;
            } else {
                return true;
            }
        } else {
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                String[] permissionString = new String[]{Manifest.permission.RECORD_AUDIO};
                Toast.makeText(this, "you must grant the permission " + permissionString[0], Toast.LENGTH_SHORT).show();

                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * set the status bar appearance that matches the app
     */
    public void setStatusBarColor(int color){
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the window to paint the status bar in
        // the given color.
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Sets the header, the reminder heading and both button labels in the service's chosen
     * language rather than the device locale.
     */
    public void setTextWithLanguage(){
        headerText.setText(getLocaleText(R.string.str_1868_title));
        textReminder.setText(getLocaleText(R.string.str_reminder));
        continueBtn.setText(getLocaleText(R.string.str_call_reminder));
        cancelBtn.setText(getLocaleText(R.string.str_cancel));
    }


}

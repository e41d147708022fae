/*
 * Routes incoming push messages to the call SDK and to notifications, and opens app screens after
 * saving display settings. FCM messages arrive through onFcmMessage as a flat data map, and
 * handleUmengIntent receives a JSON string in the intent's body extra. Both reduce the message to
 * a type code (1 IM, 2 call, 3 broadcast, 4 other) and branch on it. For calls,
 * ensureCallServiceRunning starts and binds CallSdkService, and the binding callback forwards the
 * last stored messageData to DMSCallCore. The open*Screen methods persist ThemeSettings through
 * AppPreferences before starting their activity, and saveTokens keeps push tokens in a static
 * JSONObject shared by every instance.
 */
package com.dalnetor.service;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;

import androidx.annotation.NonNull;

import com.welsanor.deltapathmobilecallsdk.DMSCallCore;
import com.welsanor.deltapathmobilesdk.DMSCore;
import com.google.firebase.messaging.RemoteMessage;
import com.dalnetor.R;
import com.dalnetor.call.DisclaimerActivity;
import com.dalnetor.call.IncomingCallScreenActivity;
import com.dalnetor.im.ImActivity;
import com.dalnetor.webform.WebformActivity;

import hotline.AppPreferences;
import hotline.NotificationHelper;
import util.PermissionChecker;

import app.config.PushTokenInfo;
import app.config.ThemeSettings;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessageHandler {
    public final Context context;
    /**
     * Set by onFcmMessage before any call handling. serviceConnection reads it when the bind
     * completes, so it holds the most recent FCM data rather than per-call state.
     */
    public Map<String, String> messageData = null;
    /**
     * Static, so tokens saved through any handler instance are visible to all. saveTokens fills
     * the fcmToken and umengToken keys only for non-empty values.
     */
    public static final JSONObject pushTokens = new JSONObject();
    /**
     * Used by bindService in ensureCallServiceRunning. Once CallSdkService is bound, its binder
     * yields the service and the stored messageData is handed to the call SDK. Disconnection needs
     * no handling here.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName name, final IBinder service) {
            final CallSdkService sdkService = ((CallSdkService.CallSdkBinder) service).getService();
            DMSCallCore.getInstance().handleFcmMessage(messageData, sdkService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public PushMessageHandler(Context context) {
        this.context = context;
    }

    /**
     * Maps the fcmType data entry to the type code that onFcmMessage uses: call 2, im 1, txt 3. A
     * missing key defaults to the empty string and, like any unknown value, gives 4.
     */
    public static int getFcmMessageType(RemoteMessage message) {
        String val = message.getData().getOrDefault("fcmType", "");
        switch (val) {
            case "call":
                return 2;
            case "im":
                return 1;
            case "txt":
                return 3;
            default:
                return 4;
        }
    }

    /**
     * Uses the same codes as getFcmMessageType, but reads them from body.custom.fcmType in a JSON
     * string. A missing object or key, or text that is not JSON, raises JSONException and yields
     * 4, so such messages fall through every branch of handleUmengIntent.
     */
    public static int parseUmengMessageType(String message) {
        try {
            JSONObject obj = new JSONObject(message);
            JSONObject body = obj.getJSONObject("body");
            JSONObject custom = body.getJSONObject("custom");
            String message_type = custom.getString("fcmType");
            return switch (message_type) {
                case "call" -> 2;
                case "txt" -> 3;
                case "im" -> 1;
                default -> 4;
            };
        } catch (JSONException e) {
            return 4;
        }
    }

    /**
     * Does nothing while CallSdkService.instance is set. Otherwise it starts the service and binds
     * it so that serviceConnection can deliver messageData. Android throws IllegalStateException
     * from startService when the app may not start a background service. In that case a persisted
     * job with id 999 for CallSdkLauncherService is scheduled instead, allowed any network and due
     * within 300000 ms, that is five minutes. Scheduling again with the same id replaces the
     * pending job.
     */
    public final void ensureCallServiceRunning() {
        if(CallSdkService.instance == null) {
            final Intent intent = new Intent(Intent.ACTION_MAIN).setClass(context, CallSdkService.class);
            try {
                context.startService(intent);
                context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            } catch (IllegalStateException e) {
                final ComponentName cn = new ComponentName(context, CallSdkLauncherService.class);
                final JobInfo.Builder builder = new JobInfo.Builder(999, cn);
                builder.setOverrideDeadline(300000);
                builder.setPersisted(true);
                builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                final JobScheduler jobScheduler = context.getSystemService(JobScheduler.class);
                jobScheduler.schedule(builder.build());
            }
        }
    }

    /**
     * Copies colour scheme, locale and text size from ThemeSettings into AppPreferences. The
     * open*Screen methods call it before starting their activity.
     */
    public final void saveAppSettings(ThemeSettings settings) {
        AppPreferences preferences = new AppPreferences(context);
        String new_color = settings.getColorScheme();
        String new_fontscale = settings.getTextSize();
        String new_locale = settings.getLanguage();

        preferences.setPref("1868_app_color", new_color);
        preferences.setPref("1868_app_locale", new_locale);
        preferences.setPref("1868_font_size", new_fontscale);
    }

    /**
     * Saves the tokens first, then writes the same three display keys as saveAppSettings. A
     * failure inside saveTokens is caught there, so the settings are still written.
     */
    public final void saveSettingsWithTokens(ThemeSettings settings, PushTokenInfo tokens) {
        AppPreferences preferences = new AppPreferences(context);
        saveTokens(tokens);
        String new_color = settings.getColorScheme();
        String new_fontscale = settings.getTextSize();
        String new_locale = settings.getLanguage();

        preferences.setPref("1868_app_color", new_color);
        preferences.setPref("1868_app_locale", new_locale);
        preferences.setPref("1868_font_size", new_fontscale);
    }

    /**
     * Nothing happens unless PermissionChecker allows it. If DMSCore is not instantiated, only the
     * call service is started, which may lead to delivery through serviceConnection, and no
     * notification is shown. Otherwise the type code picks the branch, and type 4 does nothing.
     */
    public void onFcmMessage(@NonNull RemoteMessage message) {
        if (!PermissionChecker.isAllowed(this.context))
            return;
        // Must be stored before ensureCallServiceRunning runs, because the bind callback forwards
        // this field.
        messageData = message.getData();
        if (DMSCore.isInstantiated()) {
            int message_type = getFcmMessageType(message);
            if (DMSCore.isInstantiated()) {
                if (message_type == 2) {
                    // Launch activity first
                    Intent call = new Intent(context, IncomingCallScreenActivity.class);
                    call.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(call);
                    // When no service instance exists yet, the bind callback also forwards
                    // messageData once connected. The direct handleFcmMessage call below uses
                    // whatever getInstance returns at that moment.
                    ensureCallServiceRunning();

                    NotificationHelper aiCallNotification = new NotificationHelper(context, context.getResources().getInteger(R.integer.call_notification_id));
                    // Show notification
                    aiCallNotification.notifyIncomingCall();
                    // Then inject message data to Call SDK
                    DMSCallCore.getInstance().handleFcmMessage(messageData, CallSdkService.getInstance());
                }
                else if (message_type == 1) {
                    // IM content is a top-level string entry of the data map. Wrapping the map in
                    // a JSONObject makes getString throw if the entry is missing, which skips the
                    // notification.
                    NotificationHelper aiImNotification = new NotificationHelper(context, context.getResources().getInteger(R.integer.im_notification_id));
                    try {
                        JSONObject data = new JSONObject(messageData);
                        String contentMsg = data.getString("content");
                        aiImNotification.notifyImMessage(contentMsg);
                    } catch (JSONException ignored) {
                    }
                }
                else if (message_type == 3) {
                    NotificationHelper aiBroadcastNotification = new NotificationHelper(context, context.getResources().getInteger(R.integer.broadcast_notification_id));
                    try {
                        JSONObject data = new JSONObject(messageData);
                        // FCM data values are strings: payload holds the JSON text of body.text; any
                        // parse failure quietly shows nothing.
                        JSONObject payload = new JSONObject(data.getString("payload"));
                        JSONObject body = payload.getJSONObject("body");
                        String contentMsg = body.getString("text");
                        aiBroadcastNotification.notifyBroadcast(contentMsg);
                    } catch (JSONException ignored) {
                    }
                }
            } else {
                ensureCallServiceRunning();
            }
        } else {
            ensureCallServiceRunning();
        }
    }

    /**
     * The whole message is a JSON string in the intent's body extra. Unlike onFcmMessage, there is
     * no permission check, and nothing happens when DMSCore is not instantiated. Call messages
     * start the service, notify, then pass the raw string to handleUmengMessage.
     */
    public void handleUmengIntent(Intent intent) {
        String data = intent.getStringExtra("body");
        if (DMSCore.isInstantiated()) {
            int message_type = parseUmengMessageType(data);
            if (message_type == 2) {
                ensureCallServiceRunning();
                NotificationHelper aiCallNotification = new NotificationHelper(context, context.getResources().getInteger(R.integer.call_notification_id));
                // Show notification
                aiCallNotification.notifyIncomingCall();
                // Then inject message data to Call SDK
                DMSCallCore.getInstance().handleUmengMessage(data, CallSdkService.getInstance());
            }
            else if (message_type == 1) {
                NotificationHelper aiImNotification = new NotificationHelper(context, context.getResources().getInteger(R.integer.im_notification_id));
                try {
                    // IM text sits at body.custom.content, next to fcmType, while broadcast text
                    // sits at body.text. A missing key silently skips the notification.
                    JSONObject obj = new JSONObject(data);
                    JSONObject body = obj.getJSONObject("body");
                    JSONObject custom = body.getJSONObject("custom");
                    String contentMsg = custom.getString("content");
                    aiImNotification.notifyImMessage(contentMsg);
                } catch (JSONException ignored) {

                }
            }
            else if (message_type == 3) {
                NotificationHelper aiBroadcastNotification = new NotificationHelper(context, context.getResources().getInteger(R.integer.broadcast_notification_id));
                try {
                    JSONObject obj = new JSONObject(data);
                    JSONObject body = obj.getJSONObject("body");
                    String contentMsg = body.getString("text");
                    aiBroadcastNotification.notifyBroadcast(contentMsg);
                } catch (JSONException ignored) {
                }
            }
        }
    }

    /**
     * The open*Screen methods share one pattern: persist the settings, then start the activity.
     * FLAG_ACTIVITY_NEW_TASK is required by Android when the context is not an Activity, and
     * SINGLE_TOP reuses an instance already on top instead of stacking a new one.
     */
    public void openImScreen(ThemeSettings settings){
        saveAppSettings(settings);
        Intent im = new Intent(context, ImActivity.class);
        im.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(im);
    }

    public void openWebformScreen(ThemeSettings settings){
        saveAppSettings(settings);
        Intent form = new Intent(context, WebformActivity.class);
        form.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(form);
    }

    /**
     * Unlike the other screen openers, this one saves the push tokens along with the settings
     * before opening the landing screen.
     */
    public void openImLandingScreen(ThemeSettings settings, PushTokenInfo token_info){
        saveSettingsWithTokens(settings, token_info);
        Intent landing = new Intent(context, ImmD1868LandingActivity.class);
        landing.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(landing);
    }

    public void openDisclaimerScreen(ThemeSettings settings){
        saveAppSettings(settings);
        Intent disclaimer = new Intent(context, DisclaimerActivity.class);
        disclaimer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(disclaimer);
    }

    /**
     * Stores the given environment name under the 1868_env key without any validation.
     */
    public void saveEnvironment(String environment){
        AppPreferences preferences = new AppPreferences(context);
        String currentEnv = environment;
        preferences.setPref("1868_env", currentEnv);
    }

    /**
     * getType supplies the value stored as the FCM token and getToken the value stored as the
     * Umeng token. SharedPreferences are opened on the application context when one exists, else
     * on the given context.
     */
    public void saveTokens(PushTokenInfo token_info){
        try {
            Context sdk_context = context;
            if (context.getApplicationContext() != null)
                sdk_context = context.getApplicationContext();

            String fcmToken = token_info.getType();
            String umengToken = token_info.getToken();

            // Each non-empty token always goes into pushTokens, but it reaches DMSCore and the
            // 1868_preferences file only when DMSCore is instantiated. A null token throws at
            // isEmpty; the catch below prints the exception, and any later token is skipped.
            if(!fcmToken.isEmpty()) {
                pushTokens.put("fcmToken",fcmToken);
                if (DMSCore.isInstantiated()) {
                    DMSCore.getInstance().setFcmToken(fcmToken);
                    final SharedPreferences.Editor pref = sdk_context.getSharedPreferences("1868_preferences", Context.MODE_PRIVATE).edit();
                    pref.putString("1868_fcm_token", fcmToken);
                    pref.apply();
                }
            }

            if(!umengToken.isEmpty()) {
                pushTokens.put("umengToken",umengToken);
                if (DMSCore.isInstantiated()) {
                    DMSCore.getInstance().setUmengToken(umengToken);
                    final SharedPreferences.Editor pref = sdk_context.getSharedPreferences("1868_preferences", Context.MODE_PRIVATE).edit();
                    pref.putString("1868_umeng_token", umengToken);
                    pref.apply();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

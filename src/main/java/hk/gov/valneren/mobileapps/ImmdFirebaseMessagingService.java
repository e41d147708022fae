/*
 * Firebase messaging service that routes each incoming message by the keys in its data map, and
 * may also show a notification from its notification payload. Data with fcmType is copied into
 * WorkManager input and handed to FcmWorker. Data with OT_MSG_FROM_US goes to NotificationHelper
 * and is shown on the information channel with a badge count, when the content-available flag for
 * the current build mode is true. Separately, a notification payload whose data carries a
 * messageId is shown on the service channel and opens InitActivity with that id. Any exception is
 * caught and at most printed in debug mode.
 */
package hk.gov.valneren.mobileapps;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.work.Data;

import me.leolin.shortcutbadger.ShortcutBadger;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.navigation.AppConfig;

import hk.gov.valneren.hotline.push.fcm.FcmWorker;

import java.util.Map;

import app.officehours.NotificationHelper;

import org.json.JSONObject;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

public class ImmdFirebaseMessagingService extends FirebaseMessagingService {

    private String logTag = "ImmdFirebaseMessagingService";
    private String serviceChannelId = "immd_service_notification_channel";
    private String informationChannelId = "immd_information_notification_channel";

    /**
     * Copies every data entry into WorkManager Data as strings and schedules a one-time FcmWorker
     * run with it; the worker later rebuilds a RemoteMessage from the same pairs. A payload over
     * WorkManager's Data size limit makes build() throw, and that exception ends in the catch of
     * onMessageReceived.
     */
    private void enqueueWork(RemoteMessage message) {

        // retrieve the fcm payload into the Work Data object
        Data.Builder builder = new Data.Builder();

        for (Map.Entry<String, String> e : message.getData().entrySet()){
            builder.putString(e.getKey(),e.getValue());
        }

        Data workData = builder.build();

        // create a work request
        OneTimeWorkRequest fcmOnetimeWorkRequest = new OneTimeWorkRequest.Builder(FcmWorker.class)
                .setInputData(workData)
                .build();

        WorkManager.getInstance(this).beginWith(fcmOnetimeWorkRequest).enqueue();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {

        try {
            // The routing checks fcmType first, then OT_MSG_FROM_US, then body. A payload carrying
            // several of these keys takes only the first matching branch.
            if (message.getData().size() > 0) {
                Map<String, String> messagedata = message.getData();

                boolean testmode = AppConfig.debugEnabled;

                FirebaseInstanceId.getInstance().getToken();

                // The JSONObject over the string map serves only for has() key tests. Its values
                // stay strings, so body must itself contain JSON text to be parsed further down.
                JSONObject json = new JSONObject(message.getData());

                // check fcmType for FCM push, if exist, enqueue
                if (json.has("fcmType")) {
                    new StringBuilder().append("Message data payload: ").append(message.getData());
                    // enqueue a worker
                    enqueueWork(message);
                }
                else if (json.has("OT_MSG_FROM_US")) {
                    // check UAT/Production release
                    boolean contentAvailable;
                    // Debug builds read content_available_uat and release builds read
                    // content_available, and a missing flag counts as false. Boolean.parseBoolean
                    // accepts only a case-insensitive "true", so a value such as "yes" or "1" also
                    // suppresses the notification.
                    if (AppConfig.debugEnabled) {
                        Object flag = messagedata.get("content_available_uat");
                        if (flag != null) {
                            contentAvailable = Boolean.parseBoolean((String) flag);
                        } else {
                            contentAvailable = false;
                        }
                    } else {
                        Object flag = messagedata.get("content_available");
                        if (flag != null) {
                            contentAvailable = Boolean.parseBoolean((String) flag);
                        } else {
                            contentAvailable = false;
                        }
                    }

                    if (contentAvailable) {
                        // getNotiCount is read after handleMessage, and its value serves as both
                        // the launcher badge number and the notification id. A repeated value
                        // therefore replaces the notification already shown under that id.
                        NotificationHelper.handleMessage(message, this);

                        String title = messagedata.get("title");
                        String text = messagedata.get("body");

                        int notiId = NotificationHelper.getNotiCount();
                        ShortcutBadger.applyCount(this, notiId);

                        Intent notificationIntent = new Intent(this, InitActivity.class);
                        // Request code 0 and an Intent with no extras, so a tap simply opens
                        // InitActivity.
                        PendingIntent pIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                                PendingIntent.FLAG_IMMUTABLE);

                        // Build notification
                        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "SMARTICS1")
                                .setContentTitle(title)
                                .setContentText(text)
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setContentIntent(pIntent)
                                .setStyle(new NotificationCompat.BigTextStyle().bigText(text));

                        NotificationManager notificationManager =
                                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                        mBuilder.setAutoCancel(true);

                        int importance = NotificationManager.IMPORTANCE_DEFAULT;
                        // Calling createNotificationChannel on an existing id keeps the channel
                        // and only updates its name and description. The channel's visible name
                        // therefore follows the latest message title and body.
                        NotificationChannel mChannel = new NotificationChannel(
                                informationChannelId, title, importance);
                        mChannel.setDescription(text);
                        notificationManager.createNotificationChannel(mChannel);
                        // Overrides the SMARTICS1 id given to the builder, so the notification
                        // posts to the information channel.
                        mBuilder.setChannelId(informationChannelId);

                        notificationManager.notify(notiId, mBuilder.build());
                    }
                }
                else if (json.has("body")) {
                    // The body value is parsed as nested JSON. A body that is not JSON, or one
                    // without a category field, throws JSONException and ends in the catch below.
                    JSONObject bodyjson = new JSONObject(json.getString("body"));
                    if (bodyjson.length() != 0) {
                        String category = bodyjson.getString("category");
                        if (category.equals("ImmD1868_Outbound")) {

                        }
                    }
                }
            }

            // Check if message contains a notification payload.
            if (message.getNotification() != null) {
                // Runs after the data routing whatever branch was taken, unless that routing
                // threw, so one message can raise both notifications. Only payloads whose data
                // also carries messageId are shown.
                Map<String, String> messagedata = message.getData();
                if (messagedata != null && messagedata.get("messageId") != null) {
                    String id = messagedata.get("messageId");

                    String title = message.getNotification().getTitle();
                    String text = message.getNotification().getBody();


                    Intent intent = new Intent(this, InitActivity.class);
                    intent.setAction(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // The launcher action and category together with FLAG_ACTIVITY_CLEAR_TOP bring
                    // InitActivity forward and clear any activities above it in its task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    Bundle bundle = new Bundle();
                    bundle.putString("messageId", id);
                    intent.putExtras(bundle);

                    // Intents that differ only in extras compare equal, so with request code 0 and
                    // FLAG_UPDATE_CURRENT the newest messageId overwrites the extras in the
                    // PendingIntent of any earlier notification still shown.
                    PendingIntent pIntent = PendingIntent.getActivity(this, 0, intent,
                            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                    // setDefaults(-1) equals DEFAULT_ALL, turning on default sound, vibration and
                    // lights. The SMARTICS2 channel id is replaced by serviceChannelId below.
                    NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "SMARTICS2")
                            .setContentTitle(title)
                            .setContentText(text)
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentIntent(pIntent)
                            .setDefaults(-1)
                            .setAutoCancel(true)
                            ;

                    NotificationManager notificationManager =
                            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                    // Create the NotificationChannel
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    NotificationChannel mChannel = new NotificationChannel(serviceChannelId, title, importance);
                    mChannel.setDescription(text);

                    notificationManager.createNotificationChannel(mChannel);
                    mBuilder.setChannelId(serviceChannelId);

                    // The fixed id 0 means each new notification of this kind replaces the
                    // previous one instead of stacking.
                    notificationManager.notify(0, mBuilder.build());
                }
            }
        } catch (Exception ex) {
            // Failures are swallowed. Only debug builds print the message, with no newline or
            // stack trace, and release builds stay silent.
            if (AppConfig.debugEnabled) {
                System.out.print(ex.getMessage());
            }
        }
    }
}

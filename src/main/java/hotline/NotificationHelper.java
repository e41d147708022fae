/*
 * Posts three kinds of notification, for an incoming call, a broadcast and an instant message,
 * each opening a different screen when tapped. Every method re-reads preferences and re-detects
 * the language from the default Locale at call time, so the text follows the current locale rather
 * than the one seen at construction. Call and message notifications are skipped while the stored
 * "1868_app_foreground" value is "true"; broadcasts are always posted. All three use one channel
 * and this instance's notificationId, so a newer notification replaces an older one.
 */
package hotline;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.dalnetor.R;
import com.dalnetor.call.DisclaimerActivity;
import com.dalnetor.im.ImActivity;

import java.util.Locale;

public final class NotificationHelper {


    // Remember the ID of the notification
    public final int notificationId ;
    // Store the application context
    public final Context context;

    /**
     * Overwritten by each notify method, as is title, so these fields only hold the values of the
     * last call.
     */
    public String language = "english";
    public AppPreferences prefs;
    /**
     * prefs gets the caller's context; AppPreferences itself switches to the application context
     * when one exists.
     */
    public NotificationHelper(Context context, int notificationId) {
        this.context = context.getApplicationContext();
        this.notificationId = notificationId;
        prefs = new AppPreferences(context);
        language = detectLanguage();

    }
    public String title;

    /**
     * Reads the default Locale string: "CN" is checked before "zh", so "zh_CN" gives "sChinese",
     * "zh_TW" gives "tChinese" and "en_US" gives "english". AppPreferences.applyLocale sets this
     * default, which makes the two classes agree.
     */
    public static String detectLanguage() {
        String language = "english";
        String locale = Locale.getDefault().toString();
        if (locale.contains("CN")) {
            // Simplified Chinese
            language = "sChinese";
        } else if (locale.contains("zh")) {
            // Traditional Chinese
            language = "tChinese";
        }
        return language;
    }
     @SuppressLint("MissingPermission")
    public final void notifyIncomingCall() {
         prefs = new AppPreferences(context.getApplicationContext());
         language = detectLanguage();
           // getPref returns "" when unset, so an unset flag counts as background and the
           // notification is posted.
           if(prefs.getPref("1868_app_foreground").equals("true"))
               return;
         String label;
         // English is matched first; any language other than the two checked here falls to the
         // last branch.
         if(language.equals("english")){
             title="1868 Hotline";
             label = "Incoming Call";
         }else if(language.equals("sChinese")){
             title="1868热线";
             label = "来电";
         }else{
             title="1868熱線";
             label = "來電";
         }

          // With the parent stack added, pressing Back from DisclaimerActivity goes to its
          // declared parent instead of leaving the app.
          Intent intent = new Intent(context, DisclaimerActivity.class);
          // Create the TaskStackBuilder and add parent stack
          TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
          taskStackBuilder.addNextIntentWithParentStack(intent);
          // Get the pending intent
          PendingIntent pendingIntent =
                  taskStackBuilder.getPendingIntent
                          (0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
         // Set up the notification channel
         NotificationChannel notificationChannel =
                 new NotificationChannel("fcm_default_channel","fcm_default_channel",  NotificationManager.IMPORTANCE_HIGH);
         // Creating a channel with an existing id does not reset the importance a user has
         // changed, so repeating this on each call is harmless.
         context.getSystemService(NotificationManager.class)
                 .createNotificationChannel(notificationChannel);
         // Create the builder
         NotificationCompat.Builder builder =
                 new NotificationCompat.Builder( context, "fcm_default_channel")
                         .setSmallIcon(R.drawable.ic_launcher_background)
                         .setContentTitle(title)
                         .setContentText(label)
                         .setPriority(NotificationCompat.PRIORITY_MAX)
                         .setContentIntent(pendingIntent);
         // Build and post the notification
         NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
         Notification notification = builder.build();
         // The assignment replaces whatever flags build() set instead of adding to them.
         notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
         // Reusing notificationId replaces any notification this instance showed before.
         notificationManagerCompat.notify(notificationId, notification);

    }

    @SuppressLint("MissingPermission")
    public final void notifyBroadcast(String message) {
        // Unlike the other two methods, this one has no foreground check, so broadcasts show even
        // while the app is open.
        prefs = new AppPreferences(context.getApplicationContext());
        language = detectLanguage();
        // Get the pending intent (it opens the app, as its launcher icon does)
        PendingIntent pendingIntent =
                TaskStackBuilder.create(context).addNextIntent(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())).getPendingIntent
                        (0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        if(language.equals("english")){
            title="1868 Hotline";
        }else if(language.equals("sChinese")){
            title="1868广播";
        }else{
            title="1868廣播";
        }

        // The broadcast uses this fixed text as its visible title, and the message argument
        // becomes the body.
        String message1 = "ImmD 1868";

        // Set up the notification channel
        NotificationChannel notificationChannel =
                new NotificationChannel("fcm_default_channel","fcm_default_channel",  NotificationManager.IMPORTANCE_HIGH);
        context.getSystemService(NotificationManager.class)
                .createNotificationChannel(notificationChannel);
        // Create the builder
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder( context, "fcm_default_channel")
                        .setSmallIcon(R.drawable.ic_launcher_background)
                        .setContentTitle(message1)
                        .setContentText(message)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setContentIntent(pendingIntent);
        // Build and post the notification
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        Notification notification = builder.build();
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        notificationManagerCompat.notify(notificationId, notification);
    }

    @SuppressLint("MissingPermission")
    public final void notifyImMessage(String message) {
        prefs = new AppPreferences(context.getApplicationContext());
        language = detectLanguage();
        // Same foreground check as for calls: messages are not shown while the app reports itself
        // in the foreground.
        if(prefs.getPref("1868_app_foreground").equals("true"))
            return;
        if(language.equals("english")){
            title="1868 Hotline";
        }else if(language.equals("sChinese")){
            title="1868热线";
        }else{
            title="1868熱線";
        }

        // Tapping opens ImActivity with its parent stack, so Back goes to its declared parent.
        Intent intent = new Intent(context, ImActivity.class);
        // Create the TaskStackBuilder and add parent stack
        TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(context);
        taskStackBuilder.addNextIntentWithParentStack(intent);
        // Get the pending intent
        PendingIntent pendingIntent =
                taskStackBuilder.getPendingIntent
                        (0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // Set up the notification channel
        NotificationChannel notificationChannel =
                new NotificationChannel("fcm_default_channel","fcm_default_channel",  NotificationManager.IMPORTANCE_HIGH);
        context.getSystemService(NotificationManager.class)
                .createNotificationChannel(notificationChannel);
        // Create the builder
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder( context, "fcm_default_channel")
                        .setSmallIcon(R.drawable.ic_launcher_background)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setContentIntent(pendingIntent);
        // Build and post the notification
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        Notification notification = builder.build();
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL;
        notificationManagerCompat.notify(notificationId, notification);
    }
}

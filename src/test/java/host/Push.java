package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.Metadata;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the device and the push services do around the app (AppHost's push part): a fresh process's library state,
 * the launcher that shows icon badges, Google Play services' push token, FCM's and Umeng's delivery of a message to
 * the app's own services, and the notification shade.
 */
final class Push {
    static final String BADGE_ACTION = "android.intent.action.BADGE_COUNT_UPDATE";
    static final String LAUNCHER = "com.android.launcher3";

    private Push() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A device starts each run of the app in a new process; Robolectric keeps the statics of the library classes from
     * one test to the next. These are the singletons that the manifest's content providers set up (androidx.startup
     * with WorkManager, Firebase), which would otherwise keep the first test's application.
     */
    static void freshProcess() {
        // Each singleton is nulled so that the next application's providers build new ones, bound
        // to that application.
        try {
            for (String[] f : new String[][] {{"androidx.startup.AppInitializer", "sInstance"},
                    {"androidx.work.impl.WorkManagerImpl", "sDelegatedInstance"},
                    {"androidx.work.impl.WorkManagerImpl", "sDefaultInstance"},
                    {"com.google.firebase.messaging.TopicsStore", "topicsStoreWeakReference"},
                    {"com.google.firebase.messaging.FirebaseMessaging", "store"}}) {
                Field field = Class.forName(f[0]).getDeclaredField(f[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        FirebaseApp.clearInstancesForTest();
        FirebaseInstanceId.clearInstancesForTest();
    }

    /** The home screen's launcher, which takes badge counts (ShortcutBadger's default broadcast). */
    static void launcher() {
        // Lets the package manager resolve BADGE_ACTION to a launcher receiver.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = LAUNCHER;
        info.activityInfo.name = LAUNCHER + ".BadgeReceiver";
        info.resolvePackageName = LAUNCHER;
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(BADGE_ACTION), info);
    }

    static int badge() {
        // Stays -1 if no badge broadcast names this package. When several were sent, the last one
        // wins, as it is the count left showing.
        int count = -1;
        for (Intent i : shadowOf(app()).getBroadcastIntents()) {
            if (BADGE_ACTION.equals(i.getAction()) && app().getPackageName().equals(i.getStringExtra("badge_count_package_name"))) {
                count = i.getIntExtra("badge_count", -1);
            }
        }
        return count;
    }

    /** Google Play services hands the app its token; Firebase keeps it in its own store, where getToken() reads it. */
    static void token(String token) {
        try {
            FirebaseApp firebase = FirebaseApp.getInstance();
            // Called for its effect: it makes sure the static store exists before it is read
            // below.
            FirebaseInstanceId.getInstance(firebase);
            Field f = FirebaseInstanceId.class.getDeclaredField("store");
            f.setAccessible(true);
            Object store = f.get(null);
            String sender = Metadata.getDefaultSenderId(firebase);
            Method m;
            // A null token removes the stored one, as if Play services had none to give.
            if (token == null) {
                m = store.getClass().getMethod("deleteToken", String.class, String.class, String.class);
                m.setAccessible(true);
                // Both paths use the same empty subtype and "*" scope, so deleteToken removes the
                // entry that saveToken writes.
                m.invoke(store, "", sender, "*");
            } else {
                m = store.getClass().getMethod("saveToken", String.class, String.class, String.class, String.class, String.class);
                m.setAccessible(true);
                m.invoke(store, "", sender, "*", token, new Metadata(app()).getAppVersionCode());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** "key=value,key=value" (a value may hold commas, not ",key=") as a message's pairs, in order. */
    static Map<String, String> pairs(String spec) {
        Map<String, String> out = new LinkedHashMap<>();
        // Splits only at a comma that is followed by a key and '='. For example,
        // "title=a,b,body=x" gives title→"a,b" and body→"x". A piece without '=' (an empty spec
        // too) throws in substring. A repeated key keeps its first position but takes the later
        // value.
        for (String p : spec.split(",(?=[A-Za-z_][\\w.]*=)")) {
            out.put(p.substring(0, p.indexOf('=')), p.substring(p.indexOf('=') + 1));
        }
        return out;
    }

    /** FCM delivers the message to the service the app's manifest names for com.google.firebase.MESSAGING_EVENT. */
    @SuppressWarnings("unchecked")
    static void deliver(Map<String, String> message) throws Exception {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> e : message.entrySet()) {
            bundle.putString(e.getKey(), e.getValue());
            // Any gcm.notification.* key marks the bundle with gcm.n.e=1, the flag FCM sets on
            // messages that carry a notification part.
            if (e.getKey().startsWith("gcm.notification.")) {
                bundle.putString("gcm.n.e", "1");
            }
        }
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app().getPackageName());
        String name = null;
        // Firebase's own services are skipped. If several app services match, the last one listed
        // is used. If none match, Class.forName(null) fails.
        for (ResolveInfo r : app().getPackageManager().queryIntentServices(event, 0)) {
            if (!r.serviceInfo.name.startsWith("com.google.")) {
                name = r.serviceInfo.name;
            }
        }
        Class<? extends FirebaseMessagingService> cls = (Class<? extends FirebaseMessagingService>) Class.forName(name);
        org.robolectric.android.controller.ServiceController<? extends FirebaseMessagingService> service =
                Robolectric.buildService(cls).create();
        service.get().onMessageReceived(new RemoteMessage(bundle));
        service.destroy();
    }

    /** Lets the work queued with WorkManager run to its end on WorkManager's own threads (10 s at most). */
    static void work() throws Exception {
        WorkQuery query = WorkQuery.Builder.fromStates(Arrays.asList(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING,
                WorkInfo.State.BLOCKED)).build();
        WorkManager manager = WorkManager.getInstance(app());
        // 250 rounds of 40 ms give the 10 s limit. The main looper is idled each round so work
        // that posts back to it can finish. If work is still pending after that, the method
        // returns without failing.
        for (int i = 0; i < 250 && !manager.getWorkInfos(query).get().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(40);
        }
    }

    /** Umeng delivers the message intent to the service class the app gave PushAgent.setPushIntentServiceClass. */
    @SuppressWarnings("unchecked")
    static void umeng(String body) throws Exception {
        Object agent = com.umeng.message.PushAgent.getInstance(app());
        Field f = agent.getClass().getDeclaredField("pushIntentServiceClass");
        f.setAccessible(true);
        Class<? extends Service> cls = (Class<? extends Service>) f.get(agent);
        if (cls == null) {
            throw new IllegalStateException("the app gave Umeng no message service");
        }
        Intent intent = new Intent(app(), cls).putExtra("body", body);
        // Started with no flags and start id 1, as on a first start, then destroyed straight away.
        Robolectric.buildService(cls, intent).create().startCommand(0, 1).destroy();
    }

    static List<String> notifications() {
        List<String> out = new ArrayList<>();
        for (StatusBarNotification n : app().getSystemService(NotificationManager.class).getActiveNotifications()) {
            out.add(shown(n.getNotification()));
        }
        return out;
    }

    static String shown(Notification n) {
        // A missing title or text shows as "null".
        return n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    /** The shade sends the notification's content intent, and takes the notification away if it cancels itself. */
    static void open(String text) throws Exception {
        NotificationManager manager = app().getSystemService(NotificationManager.class);
        for (StatusBarNotification n : manager.getActiveNotifications()) {
            // Only the first notification whose title or text contains the text is opened.
            if (shown(n.getNotification()).contains(text)) {
                // Removed before the intent is sent, as the shade does. Without FLAG_AUTO_CANCEL
                // the notification stays listed.
                if ((n.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                    manager.cancel(n.getTag(), n.getId());
                }
                n.getNotification().contentIntent.send();
                return;
            }
        }
        throw new IllegalArgumentException("no notification shows " + text + ": " + notifications());
    }
}

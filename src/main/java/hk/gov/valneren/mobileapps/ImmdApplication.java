/*
 * Application-wide tracker of whether the app is likely in the background, kept in two public
 * static fields. Activity lifecycle callbacks record the last event name and clear inBackground on
 * create and resume. A screen-off broadcast receiver sets inBackground, and so does onTrimMemory
 * when the last recorded event was Stop or Pause. Both the callbacks and the receiver are
 * registered in onCreate, so nothing is tracked before the application is created.
 */
package hk.gov.valneren.mobileapps;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

public class ImmdApplication extends Application implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    public static boolean inBackground = false;
    /**
     * Starts as an empty string rather than null so the equals checks in onTrimMemory are valid
     * before any activity event arrives.
     */
    public static String lastLifecycleEvent = "";

    ScreenOffReceiver screenOffReceiver = new ScreenOffReceiver();

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        inBackground = false;

        lastLifecycleEvent = "Create";
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

        lastLifecycleEvent = "Destroy";
    }

    @Override
    public void onActivityPaused(Activity activity) {

        lastLifecycleEvent = "Pause";
    }

    @Override
    public void onActivityResumed(Activity activity) {
        inBackground = false;

        lastLifecycleEvent = "Resume";
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {

        lastLifecycleEvent = "Start";
    }

    @Override
    public void onActivityStopped(Activity activity) {

        lastLifecycleEvent = "Stop";
    }

    @Override
    public void onCreate() {
        super.onCreate();

        registerActivityLifecycleCallbacks(this);
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    class ScreenOffReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            inBackground = true;
        }
    }

    @Override
    public void onTrimMemory(int level) {

        // Example: Resume then Pause then a trim call leaves lastLifecycleEvent as Pause and sets
        // inBackground. A trim right after Resume leaves it false.
        if (lastLifecycleEvent.equals("Stop") || lastLifecycleEvent.equals("Pause")) {
            inBackground = true;
        }

        super.onTrimMemory(level);
    }
}

/*
 * Sets up the environment and push messaging in the constructor, then startServices starts and
 * binds SdkService and CallSdkService, each from its own thread. The constructor stores the
 * environment name, runs PushSetup's preInit and then init, and registers the given push intent
 * service class with PushAgent. Constructing first therefore finishes this setup before any
 * service is started. Both connections only cast the binder to reach the service and keep no
 * reference to it, so the bindings matter only for creating the services and keeping them running.
 */
package com.dalnetor.service;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import app.config.EnvConfig;
import app.config.PushSetup;

import com.umeng.message.PushAgent;

public class SdkInitializer {
    public final Context context;

    public SdkInitializer(Context context, String env, Application application, Class pushService){
        this.context = context;
        new EnvConfig(context).setEnv(env);
        new PushSetup().preInit(context);
        new PushSetup().init(context);
        PushAgent.getInstance(context).setPushIntentServiceClass(pushService);

    }

    public void startServices(){
        new Thread(new Runnable() {
            public void run() {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setClass(context, SdkService.class);
                try {
                    context.startService(intent);
                } catch (IllegalStateException ex) {
                    // Even if the start is refused, the bind below still runs, and
                    // BIND_AUTO_CREATE creates the service and keeps it while the binding lasts.
                    Log.e("D_SDK:Init1868sdk", "Could not start SDK Service because app is in background.");
                }
                context.bindService(intent, sdkConnection, Context.BIND_AUTO_CREATE);
            }
        }).start();

        new Thread(new Runnable() {
            public void run() {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setClass(context, CallSdkService.class);
                try {
                    context.startService(intent);
                } catch (IllegalStateException ex) {
                    Log.e("D_SDK:Init1868sdk", "Could not start Call SDK Service because app is in background.");
                }
                // Runs independently of the SdkService thread, so the two services may start in
                // either order.
                context.bindService(intent, callSdkConnection, Context.BIND_AUTO_CREATE);
            }
        }).start();
    }

    public final ServiceConnection sdkConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

            if (Binder.class.isInstance(iBinder)) {
                SdkService service = SdkService.SdkBinder.class.cast(iBinder).getService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    public final ServiceConnection callSdkConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {

            if (Binder.class.isInstance(iBinder)) {
                CallSdkService service =
                        CallSdkService.CallSdkBinder.class
                                .cast(iBinder).getService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };
}

/*
 * Holds the call core for the process and forwards its callbacks to every listener in the static
 * list. onCreate obtains the core and publishes the service through the static instance field,
 * which onDestroy clears before it destroys the core. On an incoming call with no registered
 * listener, it wakes the screen if the device is not interactive and opens the incoming-call
 * screen. Any other call state releases that wake lock. Bound clients reach the service through
 * CallSdkBinder.
 */
package com.dalnetor.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;

import com.welsanor.deltapathmobilecallsdk.DMSCallCore;
import com.welsanor.deltapathmobilecallsdk.DMSCallCoreListener;
import com.welsanor.deltapathmobilecallsdk.core.WelsanorCall;
import com.welsanor.deltapathmobilecallsdk.core.RegState;
import com.dalnetor.call.IncomingCallScreenActivity;

import events.CallEventListener;

import java.util.ArrayList;

public class CallSdkService extends Service implements DMSCallCoreListener {

    public static DMSCallCore core = null;
    public static CallSdkService instance = null;
    /**
     * Shared by all instances and walked on each callback. When it is empty, callState opens the
     * incoming-call screen itself.
     */
    public static ArrayList<CallEventListener> listeners = new ArrayList<>();

    public static DMSCallCore getCore() {
        if (core == null) {
            throw new RuntimeException("WelsanorLib not instantiated yet");
        }
        return core;
    }

    public static CallSdkService getInstance() {
        // The flag is true when instance is null, so the method throws before onCreate has run and
        // after onDestroy.
        boolean _isInstantiated = instance == null;
        if (_isInstantiated) {
            throw new RuntimeException("SdkService not instantiated yet");
        }
        return instance;
    }

    public final CallSdkBinder binder = new CallSdkBinder();
    public WelsanorCall currentCall;
    private PowerManager.WakeLock wakeLock;


    public CallSdkService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // If create throws a RuntimeException, the current singleton is taken instead, so core
            // is set either way unless getInstance also fails.
            core = DMSCallCore.create(this);
        } catch (RuntimeException e) {
            core = DMSCallCore.getInstance();
        }
        instance = this;
    }

    @Override
    public void onDestroy() {
        instance = null;
        releaseWakeLock();
        DMSCallCore.destroy();
        super.onDestroy();
    }

    private void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        // Cleared even when the lock was not held, so the next incoming call always builds a fresh
        // lock.
        wakeLock = null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    @Override
    public void onValidation(boolean b, int i) {
        for(CallEventListener listener : listeners){
            // Both arguments are dropped; listeners only learn that validation happened.
            listener.onInitialized();
        }
    }

    @Override
    public void regState(RegState state) {
        for(CallEventListener listener : listeners){
            listener.regState(state);
        }
    }

    @Override
    public void callState(WelsanorCall welsanorCall, WelsanorCall.State state) {

        if (state == WelsanorCall.State.IncomingReceived) {
            currentCall = welsanorCall;
            // With no listeners, the service opens the screen itself; otherwise only the listeners
            // below hear about the call.
            if (listeners.isEmpty()) {
                PowerManager pm = (PowerManager)getSystemService(POWER_SERVICE);
                if (!pm.isInteractive()) {
                    // The wake lock is held until the call leaves the incoming state.
                    releaseWakeLock();
                    // Any older lock is released first so that at most one is held.
                    // ON_AFTER_RELEASE keeps the screen on a little longer after the lock is
                    // released.
                    wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK
                            | PowerManager.ACQUIRE_CAUSES_WAKEUP
                            | PowerManager.ON_AFTER_RELEASE, "D_SDK:CallSdkService");
                    wakeLock.acquire();
                }
                Intent intent = new Intent(this, IncomingCallScreenActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("username",
                        currentCall.getRemoteAddress().getUserName());
                startActivity(intent);
            }
        } else {
            // Every other state drops the lock, whether or not one was taken.
            releaseWakeLock();
        }
        // Listeners are told after the local handling, so any screen launch above comes first.
        for(CallEventListener listener : listeners){
            listener.onCallStateChanged(state);
        }
    }

    @Override
    public void onRemoteVideoOnRequest(WelsanorCall welsanorCall) {
        for(CallEventListener listener : listeners){
            listener.onRemoteVideoOnRequest(welsanorCall);
        }
    }

    public final class CallSdkBinder extends Binder {

        public CallSdkService getService() {
            return CallSdkService.this;
        }

    }
}

/*
 * Creates the SDK core when the service is created, or takes the existing singleton if create
 * throws a RuntimeException. The core is kept in a static field shared across the process, and
 * bound clients reach the service through SdkBinder.
 */
package com.dalnetor.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.welsanor.deltapathmobilesdk.DMSCore;

public class SdkService extends Service {

    public static DMSCore core = null;

    public final SdkBinder binder = new SdkBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        try{
            try {
                core = DMSCore.create(this, false, false);
            }catch (RuntimeException e){
                core = DMSCore.getInstance();
            }


        }finally{

        }

    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    public final class SdkBinder extends Binder {

        public SdkService getService() {
            return SdkService.this;
        }

    }
}

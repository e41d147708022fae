/*
 * Runs as a scheduled job that starts and binds CallSdkService. Once the binding connects, it
 * passes a null message and that service to the call core's handleFcmMessage, then finishes the
 * job without rescheduling. onStartJob keeps the job parameters in a field so the connection
 * callback can later finish the same job.
 */
package com.dalnetor.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.welsanor.deltapathmobilecallsdk.DMSCallCore;

public class CallSdkLauncherService extends JobService {

    public JobParameters jobParameters = null;

    public CallSdkLauncherService() {
    }

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            CallSdkService service = CallSdkService.CallSdkBinder.class.cast(iBinder).getService();
            DMSCallCore.getInstance().handleFcmMessage(null, service);
            // Relies on onStartJob having stored jobParameters before it bound the service.
            jobFinished(jobParameters, false);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        this.jobParameters = jobParameters;
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClass(this, CallSdkService.class);
        try {
            startService(intent);
            bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (IllegalStateException ex) {
        }
        // Returning true keeps the job open until the connection callback calls jobFinished.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return true;
    }
}

/*
 * Runs keyed periodic sync jobs and stores string values in the "sync" preferences under
 * "group:key". scheduleJob registers one job per key and schedules it after a random 10 to 39
 * delay. onTimer, at most once an hour, schedules a SyncTask that runs every registered job and
 * then clears syncing. Each job also throttles itself with its own timestamp, ":ts-" plus its key,
 * in the same preferences.
 */
package com.xiaomi.push.service;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ConcurrentHashMap;

import pushcore.ConnectivityUtils;
import pushcore.PrefsUtils;
import pushcore.SyncOverride;
import pushcore.TaskExecutor;

public final class SyncManager implements TimerListener {
    ConcurrentHashMap jobs;
    private static volatile SyncManager instance;
    private long lastSyncTime;
    Context context;
    private SharedPreferences prefs;
    /**
     * Volatile because onTimer sets it while SyncTask clears it on the executor's thread.
     */
    volatile boolean syncing;

    private SyncManager(Context context) {
        super();
        this.syncing = false;
        this.jobs = new ConcurrentHashMap();
        this.context = context.getApplicationContext();
        this.prefs = context.getSharedPreferences("sync", 0);
    }

    /**
     * Double-checked locking on the volatile instance; the first caller's context is kept.
     */
    public static SyncManager getInstance(Context context) {
        if(SyncManager.instance == null) {
            synchronized(SyncManager.class) {
                if(SyncManager.instance == null) {
                    SyncManager.instance = new SyncManager(context);
                }
            }
        }

        return SyncManager.instance;
    }

    /**
     * Returns an empty string when nothing is stored for the pair.
     */
    public String getSyncValue(String group, String key) {
        return this.prefs.getString(group + ":" + key, "");
    }

    public void scheduleJob(SyncJob job) {
        // A job with a key that is already registered is ignored, so only the first job for each
        // key is kept and scheduled.
        if(this.jobs.putIfAbsent(job.key, job) == null) {
            TaskExecutor.getInstance(this.context).schedule(job, 10 + (((int)(Math.random() * 30))));
        }
    }

    public void putSyncValue(String group, String key, String value) {
        PrefsUtils.apply(SyncManager.instance.prefs.edit().putString(group + ":" + key, value));
    }

    @Override
    public void onTimer() {
        if(this.syncing) {
            return;
        }

        // run the registered jobs at most once an hour
        long now = System.currentTimeMillis();
        // lastSyncTime starts at 0, so the first timer tick always passes this check.
        if(now - this.lastSyncTime < 3600000) {
            return;
        }

        this.lastSyncTime = now;
        this.syncing = true;
        TaskExecutor.getInstance(this.context).schedule(new SyncTask(this), ((int)(Math.random() * 10)));
    }

    /**
     * Subclasses supply execute; run decides whether execute may run for the job's key.
     */
    public abstract static class SyncJob implements Runnable {
        String key;
        long intervalMillis;

        SyncJob(String key, long intervalMillis) {
            super();
            this.key = key;
            this.intervalMillis = intervalMillis;
        }

        abstract void execute(SyncManager manager);

        @Override
        public void run() {
            if(SyncManager.instance == null) {
                return;
            }

            Context context = SyncManager.instance.context;
            if(!ConnectivityUtils.isNetworkConnected(context)) {
                return;
            }

            // A job with a 1-hour interval that last ran 30 minutes ago is skipped unless
            // SyncOverride is enabled; a key with no stored timestamp always runs.
            if(System.currentTimeMillis() - SyncManager.instance.prefs.getLong(":ts-" + this.key, 0) <= this.intervalMillis) {
                if(!SyncOverride.isEnabled(context)) {
                    return;
                }
            }

            // The timestamp is written before execute, so a run that throws still counts against
            // the interval.
            PrefsUtils.apply(SyncManager.instance.prefs.edit().putLong(":ts-" + this.key, System.currentTimeMillis()));
            this.execute(SyncManager.instance);
        }
    }

}

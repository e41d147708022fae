/*
 * Keeps one process-wide cloud config, loaded lazily from the private file "XMCloudCfg". It is
 * replaced by a ConfigFetchJob when an incoming event reports a newer version. dispatchEvent sends
 * every event to the listeners registered through addListener. The fetch job later calls
 * onConfigUpdated with the new config and saves it back through saveConfig. While a fetch is
 * pending, fetchJob is non-null, so events arriving meanwhile do not start a second fetch. A
 * device UUID is also cached, both in a static field and in shared preferences.
 */
package com.xiaomi.push.service;

import android.content.SharedPreferences;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import pushcore.CloudConfig;
import pushcore.ConfigEvent;
import pushcore.ContextHolder;
import pushcore.DeviceUtils;
import pushcore.JobDispatcher;
import pushcore.JobRunner;
import pushcore.ProtoInput;
import pushcore.ProtoOutput;
import pushcore.StreamUtils;
import pushlog.Logger;

public class ConfigManager {
    JobRunner.Job fetchJob;
    /**
     * Stays null, and is looked up again on the next call, when no device id could be obtained.
     */
    private static String deviceUuid;
    CloudConfig config;
    /**
     * Guarded by this object's monitor; readers copy it under that lock before calling out.
     */
    List listeners;
    private static ConfigManager instance;

    static {
        ConfigManager.instance = new ConfigManager();
    }

    private ConfigManager() {
        super();
        this.listeners = new ArrayList();
    }

    public static ConfigManager getInstance() {
        return ConfigManager.instance;
    }

    /**
     * Lookup order is memory, then the "DeviceUUID" preference, then DeviceUtils. Only a non-null
     * id is written back, so a failed lookup is retried rather than cached.
     */
    public static synchronized String getDeviceUuid() {
        if(ConfigManager.deviceUuid == null) {
            SharedPreferences prefs = ContextHolder.getContext().getSharedPreferences("XMPushServiceConfig", 0);
            ConfigManager.deviceUuid = prefs.getString("DeviceUUID", null);
            if(ConfigManager.deviceUuid == null) {
                ConfigManager.deviceUuid = DeviceUtils.getDeviceId(ContextHolder.getContext(), false);
                if(ConfigManager.deviceUuid != null) {
                    prefs.edit().putString("DeviceUUID", ConfigManager.deviceUuid).commit();
                }
            }
        }

        return ConfigManager.deviceUuid;
    }

    /**
     * Returns at once while a fetch is outstanding; ConfigFetchJob.onFinished clears fetchJob to
     * allow the next one.
     */
    private void scheduleFetch() {
        if(this.fetchJob != null) {
            return;
        }

        this.fetchJob = new ConfigFetchJob(this);
        JobDispatcher.submit(this.fetchJob);
    }

    private void ensureLoaded() {
        if(this.config != null) {
            return;
        }

        this.loadConfig();
    }

    /**
     * A missing or unreadable file falls back to an empty CloudConfig, so getConfig hands callers
     * an empty config instead of null.
     */
    private void loadConfig() {
        BufferedInputStream stream = null;
        try {
            stream = new BufferedInputStream(ContextHolder.getContext().openFileInput("XMCloudCfg"));
            this.config = CloudConfig.parseFrom(ProtoInput.newInstance(stream));
            // The explicit close covers the success path; closeQuietly in finally covers the path
            // where parsing throws.
            stream.close();
        }
        catch(Exception e) {
            Logger.log("load config failure: " + e.getMessage());
        }
        finally {
            StreamUtils.closeQuietly(stream);
        }

        if(this.config == null) {
            this.config = new CloudConfig();
        }
    }

    /**
     * Called from ConfigFetchJob after a successful fetch; mode 0 overwrites the whole file with
     * the current config.
     */
    final void saveConfig() {
        try {
            if(this.config != null) {
                OutputStream stream = new BufferedOutputStream(ContextHolder.getContext().openFileOutput("XMCloudCfg", 0));
                ProtoOutput output = ProtoOutput.newInstance(stream);
                this.config.writeTo(output);
                output.flush();
                stream.close();
            }
        }
        catch(Exception e) {
            Logger.log("save config failure: " + e.getMessage());
        }
    }

    synchronized void clearListeners() {
        this.listeners.clear();
    }

    int getConfigVersion() {
        this.ensureLoaded();
        int version = this.config != null ? this.config.getVersion() : 0;
        return version;
    }

    public CloudConfig getConfig() {
        this.ensureLoaded();
        return this.config;
    }

    public synchronized void addListener(ConfigListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Example: local version 3 and event version 5 schedule a fetch; event version 3, or no
     * version at all, do not. Every listener receives the event either way, and getConfigVersion
     * may first load the config from disk.
     */
    void dispatchEvent(ConfigEvent event) {
        // a newer config version than the local one triggers a fetch
        if(event.hasVersion()) {
            if(event.getVersion() > this.getConfigVersion()) {
                this.scheduleFetch();
            }
        }

        ConfigListener[] snapshot;
        synchronized(this) {
            snapshot = ((ConfigListener[]) this.listeners.toArray(new ConfigListener[this.listeners.size()]));
        }

        int count = snapshot.length;
        int index;
        for(index = 0; index < count; ++index) {
            snapshot[index].onConfigEvent(event);
        }
    }

    /**
     * Subclasses must handle events; onConfigUpdated does nothing unless overridden, and is called
     * only after a successful fetch.
     */
    public abstract static class ConfigListener {
        public ConfigListener() {
            super();
        }

        public void onConfigUpdated(CloudConfig config) {
        }

        public abstract void onConfigEvent(ConfigEvent event);
    }

}

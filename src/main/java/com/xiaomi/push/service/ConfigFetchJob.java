/*
 * Fetches a new cloud config over HTTP on a job thread and installs it on the owning
 * ConfigManager, then tells that manager's listeners. process decodes, installs and saves the
 * config and sets fetched. onFinished reads fetched, so it only announces a config that process
 * actually installed.
 */
package com.xiaomi.push.service;

import android.util.Base64;

import pushcore.CloudConfig;
import pushcore.ContextHolder;
import pushcore.HttpUtils;
import pushcore.JobRunner;
import pushlog.Logger;

class ConfigFetchJob extends JobRunner.Job {
    boolean fetched;
    final ConfigManager owner;

    ConfigFetchJob(ConfigManager owner) {
        super();
        this.fetched = false;
        this.owner = owner;
    }

    @Override
    public void process() {
        try {
            // The response is Base64-decoded with flags 10, which is URL_SAFE (8) plus NO_WRAP
            // (2). Any network, decode or parse failure lands in the catch and leaves the old
            // config in place.
            CloudConfig fetchedConfig = CloudConfig.parseFromBytes(Base64.decode(HttpUtils.get(ContextHolder.getContext(), "https://resolver.msg.example/psc/?t=a", null), 10));
            if(fetchedConfig != null) {
                this.owner.config = fetchedConfig;
                this.fetched = true;
                this.owner.saveConfig();
            }
        }
        catch(Exception e) {
            Logger.log("fetch config failure: " + e.getMessage());
        }
    }

    @Override
    public void onFinished() {
        // Clearing fetchJob lets ConfigManager.scheduleFetch start a new fetch later, even when
        // this one failed.
        this.owner.fetchJob = null;
        if(this.fetched) {
            ConfigManager.ConfigListener[] snapshot;
            // Listeners are copied under the owner's lock, so callbacks run without the lock and
            // an addListener during delivery cannot disturb the loop.
            synchronized(this.owner) {
                snapshot = ((ConfigManager.ConfigListener[]) this.owner.listeners.toArray(new ConfigManager.ConfigListener[this.owner.listeners.size()]));
            }

            int count = snapshot.length;
            int index;
            for(index = 0; index < count; ++index) {
                snapshot[index].onConfigUpdated(this.owner.config);
            }
        }
    }
}

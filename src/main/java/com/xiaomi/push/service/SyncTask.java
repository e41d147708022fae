/*
 * Runs every registered SyncJob in turn for one SyncManager timer pass, then clears syncing so a
 * later tick can start another pass.
 */
package com.xiaomi.push.service;

import java.util.Collection;

import pushlog.Logger;

class SyncTask implements Runnable {
    final SyncManager manager;

    SyncTask(SyncManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void run() {
        try {
            for(SyncManager.SyncJob job : (Collection<SyncManager.SyncJob>) this.manager.jobs.values()) {
                job.run();
            }
        }
        catch(Exception e) {
            Logger.log("Sync job exception :" + e.getMessage());
        }

        this.manager.syncing = false;
    }
}

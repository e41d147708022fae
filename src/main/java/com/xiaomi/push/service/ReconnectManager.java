/*
 * Decides when XMPushService retries its connection. scheduleReconnect either runs a reconnect job
 * now or queues one delayed by computeReconnectDelay. A delayed job is queued only when no job of
 * type 1 is pending, and an immediate one replaces any pending job. resetReconnect records the
 * connect time, cancels pending reconnect jobs and zeroes the attempt count. The delay grows with
 * the attempt count, and for the first attempts with how soon the last connection dropped.
 */
package com.xiaomi.push.service;

import pushcore.ConnectionMonitor;
import pushlog.Logger;

class ReconnectManager {
    /**
     * The cap is 300000 ms, which is 5 minutes.
     */
    private static int RECONNECT_MAX_DELAY = 300000;
    private int attemptCount;
    private int failCount;
    private int nextDelayBase;
    private long lastConnectTime;
    private XMPushService service;

    public ReconnectManager(XMPushService service) {
        super();
        this.attemptCount = 0;
        this.failCount = 0;
        this.service = service;
        this.nextDelayBase = 500;
        this.lastConnectTime = 0L;
    }

    /**
     * Tiers: more than 8 attempts gives 300000 ms; 5 to 8 gives a random 60 to 180 s; 2 to 4 gives
     * 10 to 30 s. With 0 or 1 attempts, the delay depends on lastConnectTime, and 0 means no
     * connection has been recorded yet.
     */
    private int computeReconnectDelay() {
        int delay = 0;
        if(this.attemptCount > 8) {
            delay = 300000;
        }
        else {
            double factor = Math.random() * 2 + 1;
            if(this.attemptCount > 4) {
                delay = ((int)(factor * 60000));
            }
            else if(this.attemptCount > 1) {
                delay = ((int)(factor * 10000));
            }
            else if(this.lastConnectTime == 0) {
                delay = 0;
            }
            else if(System.currentTimeMillis() - this.lastConnectTime < 310000) {
                // the connection dropped soon after it was made: back off step by step
                delay = this.nextDelayBase;
                if(delay < RECONNECT_MAX_DELAY) {
                    ++this.failCount;
                    if(this.failCount >= 4) {
                        delay = RECONNECT_MAX_DELAY;
                    }
                    else {
                        this.nextDelayBase = ((int)(((double)delay) * 1.5));
                    }
                }
            }
            else {
                // The connection lasted at least 310 s, so reconnect at once and restart the
                // backoff from a 1000 ms base.
                delay = 0;
                this.nextDelayBase = 1000;
                this.failCount = 0;
            }
        }

        return delay;
    }

    public void resetReconnect() {
        this.lastConnectTime = System.currentTimeMillis();
        this.service.removeJobs(1);
        this.attemptCount = 0;
    }

    public void scheduleReconnect(boolean immediate) {
        if(this.service.canReconnect()) {
            if(immediate) {
                // An attempt is counted only if no reconnect job was pending, so replacing a
                // queued job does not count twice.
                if(!this.service.hasJob(1)) {
                    ++this.attemptCount;
                }

                this.service.removeJobs(1);
                this.service.executeJob(this.service.new ReconnectJob());
            }
            else if(!this.service.hasJob(1)) {
                // The delay is computed before attemptCount is incremented, so the first scheduled
                // reconnect sees a count of 0.
                int delay = this.computeReconnectDelay();
                ++this.attemptCount;
                Logger.log("schedule reconnect in " + delay + "ms");
                this.service.executeJobDelayed(this.service.new ReconnectJob(), ((long)delay));
                if(this.attemptCount == 2 && ConnectionMonitor.getInstance().isEnabled()) {
                    ReconnectHelper.onSecondAttempt();
                }

                if(this.attemptCount == 3) {
                    ReconnectHelper.onThirdAttempt();
                }
            }
        }
        else {
            Logger.warn("should not reconnect as no client or network.");
        }
    }
}

/*
 * Wraps a packet array as a service job so every packet goes out through one sendPackets call. A
 * PushException is logged and passed to the service's error handler instead of propagating.
 */
package com.xiaomi.push.service;

import logging.Logger;
import push.Packet;
import push.PushException;

class BatchSendJob extends XMPushService.Job {
    private XMPushService xmPushService;
    private Packet[] messages;

    public BatchSendJob(XMPushService xMPushService, Packet[] packets) {
        super(4);
        this.xmPushService = xMPushService;
        this.messages = packets;
    }

    @Override
    public String getDesc() {
        return "batch send message.";
    }

    @Override
    public void process() {
        try {
            Packet[] packets = messages;
            // A null array is skipped silently.
            if (packets != null) {
                xmPushService.sendPackets(packets);
            }

        } catch (PushException e) {
            Logger.logException(e);
            this.xmPushService.handleError(10, e);
        }
    }

}

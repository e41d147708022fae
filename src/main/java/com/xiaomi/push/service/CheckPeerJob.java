/*
 * Job scheduled from a peer death recipient that, when run, looks up that peer's client by chid
 * and token and closes its channel with code 2 if the client is still registered without a
 * messenger.
 */
package com.xiaomi.push.service;

class CheckPeerJob extends XMPushService.Job {
    final com.xiaomi.push.service.ClientManager.ClientInfo.PeerDeathRecipient recipient;

    CheckPeerJob(com.xiaomi.push.service.ClientManager.ClientInfo.PeerDeathRecipient peerDeathRecipient, int jobType) {
        super(jobType);
        this.recipient = peerDeathRecipient;
    }

    @Override
    public String getDesc() {
        return "check peer job";
    }

    @Override
    public void process() {
        ClientManager.ClientInfo clientInfo = ClientManager.getInstance().getClient(this.recipient.owner.chid, this.recipient.owner.clientToken);
        if (clientInfo != null && clientInfo.messenger == null) {
            this.recipient.owner.service.closeChannel(this.recipient.owner.chid, this.recipient.owner.clientToken, 2, null, null);
        }
    }
}

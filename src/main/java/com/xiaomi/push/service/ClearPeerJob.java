/*
 * Queued service job that clears a client's messenger, but only when the messenger recorded in the
 * peer state is still the one the client holds.
 */
package com.xiaomi.push.service;

import logging.Logger;

class ClearPeerJob extends XMPushService.Job {
	final ClientManager.ClientInfo.PeerDeathRecipient peerState;

	ClearPeerJob(ClientManager.ClientInfo.PeerDeathRecipient peerState , int origin) {
		super(origin);
		this.peerState = peerState;
	}

	@Override
	public String getDesc() {
		return "clear peer job";
	}

	@Override
	public void process() {
		// Compares references, so a client that has since been given a different messenger keeps
		// it.
		if (this.peerState.messenger == this.peerState.owner.messenger) {
			Logger.info("clean peer, chid = " + this.peerState.owner.chid);
			this.peerState.owner.messenger = null;
		}

	}
}

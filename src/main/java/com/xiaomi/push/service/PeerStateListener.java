/*
 * Reacts to a client's status changes by scheduling or cancelling the client's linked job on the
 * owning service.
 */
package com.xiaomi.push.service;

class PeerStateListener implements ClientManager.ClientInfo.StatusCallback {
	final ClientManager.ClientInfo owner ;
	PeerStateListener(ClientManager.ClientInfo info){
		this.owner = info;
	}
	@Override
	public void onStatusChanged(ClientManager.ClientStatus originalStatus, ClientManager.ClientStatus finalStatus, int reason) {
		// While binding, run the job after 60 seconds; otherwise drop it.
		if (finalStatus == ClientManager.ClientStatus.binding) {
			this.owner.service.scheduleJob( this.owner.jobLink, 60000L);
		} else {
			// Any other final status cancels the pending job, so it runs only if no other status
			// arrives within the delay.
			this.owner.service.cancelJob( this.owner.jobLink);
		}

	}
}

/*
 * Service listener whose event callback does nothing.
 */
package com.xiaomi.push.service;

public class EmptyServiceListener implements XMPushService.ServiceListener {
	@Override
	public void onEvent() {
	}
}

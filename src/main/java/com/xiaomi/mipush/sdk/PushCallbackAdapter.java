/*
 * Implements PushListenerHolder.Listener while keeping only a reference to the PushServiceClient
 * it was built for.
 */
package com.xiaomi.mipush.sdk;

import com.xiaomi.push.service.PushListenerHolder;

class PushCallbackAdapter implements PushListenerHolder.Listener {
    final PushServiceClient manager;

    PushCallbackAdapter(PushServiceClient pushServiceClient) {
        this.manager = pushServiceClient;
    }

}

/*
 * Stand-in for FirebaseInstanceIdService, which no served firebase-iid (21.1.0 is on the class path)
 * still has: token refreshes now arrive in FirebaseMessagingService.onNewToken, so this service is
 * never told of one.
 */
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

@Deprecated
public class FirebaseInstanceIdService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

/*
 * Firebase messaging service that hands incoming messages off to background work instead of
 * handling them inline. For each message whose d() map is non-empty, every key and value is fed
 * into a Data.Builder. The result is passed, with FcmWorker.class, through l_2.a_2 and then to s_2
 * for this service.
 */
package hk.gov.valneren.hotline.push.fcm;

import android.util.Log;

import androidx.work.Data;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import u0.l_2;
import u0.s_2;

public class CustomFcmService extends FirebaseMessagingService {

    private static final Integer FALLBACK_ID = 999;
    private Map<String, String> payloadData = null;


    private void enqueueWork(RemoteMessage message) {

        // retrieve the fcm payload into the Work Data object
        Data.Builder builder = new Data.Builder();

        for (Map.Entry<String, String> e : message.d().entrySet()){
            builder.d(e.getKey(),e.getValue());
        }

        Data workData = builder.a();

        // create a work request
        l_2 fcmOnetimeWorkRequest = new l_2.a_2(FcmWorker.class)
                .e(workData)
                .b();

        s_2.e(this).b(fcmOnetimeWorkRequest).a();
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        android.util.Log.i("CustomFcmService", "NEW FCM");
        // Messages whose d() map is empty are logged on arrival and otherwise ignored.
        if (message.d().size() > 0) {
            new StringBuilder().append("Message data payload: ").append(message.d());
            // enqueue a worker
            enqueueWork(message);

        }

    }




}

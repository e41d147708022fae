/*
 * Background worker that turns its WorkManager input Data back into a string map and wraps it in a
 * Firebase RemoteMessage. It passes that message to PushMessageHandler.onFcmMessage, then reports
 * success.
 */
package hk.gov.valneren.hotline.push.fcm;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.messaging.RemoteMessage;
import com.dalnetor.service.PushMessageHandler;

import java.util.HashMap;
import java.util.Map;

public class FcmWorker extends Worker {

    /**
     * Kept from the constructor so a PushMessageHandler can be created with it inside doWork.
     */
    private Context context = null;

    public FcmWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
        this.context = appContext;
    }

    @Override
    public ListenableWorker.Result doWork() {

        Data payload = getInputData();
        Map<String,String> data = new HashMap<>();

        // Each value is read with getString, which yields null for any key whose stored value is
        // not a string. Such keys still appear in the map, mapped to null.
        for (String key: payload.getKeyValueMap().keySet()){
            data.put(key, payload.getString(key));
        }




        // Build a RemoteMessage and pass to PushMessageHandler for processing
        RemoteMessage.Builder builder = new RemoteMessage.Builder("mySenderId");
        builder.setData(data);
        RemoteMessage message = builder.build();

        new StringBuilder().append("Performing long running task in scheduled job").append(payload.getString("message"));
        // Success is returned only after onFcmMessage returns normally; an exception thrown there
        // leaves doWork before the success result.
        new PushMessageHandler(context).onFcmMessage(message);

        // Report the task as finished with a ListenableWorker.Result
        return ListenableWorker.Result.success();
    }
}

/*
 * Umeng push service that logs each incoming message and forwards the raw Intent to a
 * PushMessageHandler. The handler is created together with the service instance.
 */
package hk.gov.valneren.hotline.push.umeng;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dalnetor.service.PushMessageHandler;
import com.umeng.message.UmengMessageService;

import java.util.Map;

public class CustomUmengMessagingService extends UmengMessageService {


    private Map<String, String> extras = null;
    /**
     * Built during field initialisation with this service as its Context, which happens before the
     * service's onCreate runs.
     */
    private PushMessageHandler pushService = new PushMessageHandler(this);

    @Override
    public void onMessage(final Context context, final Intent intent) {
        Log.i("CustomUmengService", "NEW UMENG CALL");
        pushService.handleUmengIntent(intent);
    }


}

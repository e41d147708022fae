package app.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.welsanor.deltapathmobilesdk.core.CoreDataStore;

/**
 * Umeng push for the 1868 hotline: preInit first, then init and device registration, as Umeng
 * requires. The app key and message secret come from the manifest meta-data the SDK's UMengHelper
 * reads; the device token, once Umeng gives one, is kept where the SDK sends it from.
 */
public class PushSetup {
    private static final String APP_KEY = "com.welsanor.deltapathmobilesdk.push.umeng.appKey";
    private static final String MESSAGE_SECRET = "com.welsanor.deltapathmobilesdk.push.umeng.messageSecret";

    public void preInit(Context context) {
        // Must run before init. It takes only the app key and the channel name, which init must
        // repeat unchanged.
        UMConfigure.preInit(context, metaData(context, APP_KEY), "Umeng");
    }

    public void init(final Context context) {
        // A missing meta-data entry passes null for the key or the secret.
        UMConfigure.init(context, metaData(context, APP_KEY), "Umeng", UMConfigure.DEVICE_TYPE_PHONE,
                metaData(context, MESSAGE_SECRET));
        PushAgent.getInstance(context).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                // Only a successful registration stores a token. After a failure, whatever token
                // was stored before stays.
                CoreDataStore.setUmengToken(context, deviceToken);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
            }
        });
    }

    private static String metaData(Context context, String key) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // Null when the manifest has no meta-data block, when the key is absent, or when the
            // package lookup fails.
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}

package com.welsanor.deltapathmobilesdk.core;

import com.welsanor.deltapathmobilesdk.DMSCoreListener;
import com.welsanor.deltapathmobilesdk.DMSModuleCore;
import com.welsanor.deltapathmobilesdk.push.strategy.RegisterPushTokenStrategy;

/**
 * The activated SDK core: frSIP login and logout, push token registration, and setup of the
 * modules (such as the call SDK) that build on this activation.
 */
public interface WelsanorMobileSDKCore {

    /**
     * An empty token string leaves that push id out. The implementation calls isEmpty on both
     * tokens, so pass "" rather than null.
     */
    void login(String username, String password, String host, String fcmToken, String umengToken,
               DMSCoreListener listener);

    String getAppToken();

    void logout(String host, DMSCoreListener listener);

    void registerPushTokensWithServer(String fcmToken, String umengToken, RegisterPushTokenStrategy strategy);

    void setupModuleCore(DMSModuleCore moduleCore);
}

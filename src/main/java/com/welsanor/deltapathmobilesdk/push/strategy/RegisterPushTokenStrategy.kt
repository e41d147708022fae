package com.welsanor.deltapathmobilesdk.push.strategy

/**
 * Lets different strategies register FCM and Umeng tokens.
 */
interface RegisterPushTokenStrategy {

    fun registerPushTokenWithServer(fcmToken: String, umengToken: String)

}

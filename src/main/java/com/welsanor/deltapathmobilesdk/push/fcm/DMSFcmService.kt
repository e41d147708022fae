/*
 * Handles incoming FCM messages by routing them on the fcmType data field to abstract handlers
 * that subclasses implement. It also saves each new token to CoreDataStore.
 */
package com.welsanor.deltapathmobilesdk.push.fcm

import android.util.Log

import com.welsanor.deltapathmobilesdk.core.CoreDataStore
import com.welsanor.deltapathmobilesdk.push.CommonFields
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

abstract class DMSFcmService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        Log.e(TAG, "New FCM Message Received.")

        val data = message.data
        for (entry in data.entries) {
            entry.key + " = " + entry.value
        }

        // Any other fcmType value is ignored, and so is a message without that field.
        when (message.data[CommonFields.PUSH_TYPE]) {
            CommonFields.IM -> onInstantMessage(message.data)
            CommonFields.CALL -> onIncomingCall(message.data)
        }
    }


    abstract fun onIncomingCall(data: Map<String, String>)

    abstract fun onInstantMessage(data: Map<String, String>)

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        CoreDataStore.setFcmToken(baseContext, token)
    }

    companion object {
        const val TAG = "D_SDK:DMSFcmService"
    }
}

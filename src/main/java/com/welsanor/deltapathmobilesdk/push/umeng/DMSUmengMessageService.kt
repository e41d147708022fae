/*
 * Turns a Umeng push intent into a call to one of two abstract handlers. onMessage parses the
 * "body" extra as JSON, flattens its body.custom object into a string map, and dispatches on the
 * fcmType entry to onInstantMessage or onIncomingCall, which subclasses implement.
 */
package com.welsanor.deltapathmobilesdk.push.umeng

import android.content.Context
import android.content.Intent
import com.welsanor.deltapathmobilesdk.push.JsonUtils
import com.umeng.message.UmengMessageService
import org.json.JSONException
import org.json.JSONObject

abstract class DMSUmengMessageService: UmengMessageService() {

    override fun onMessage(context: Context, intent: Intent) {
        val msgBody = intent.getStringExtra("body") ?: return
        // A missing "body" extra or malformed JSON causes the message to be ignored.
        val myMap = try {
            val jsonObject = JSONObject(msgBody)

            // The payload must nest a "custom" object inside a top-level "body" object; if either
            // is absent, getJSONObject throws and the catch returns.
            JsonUtils.toStringMap(jsonObject.getJSONObject("body").getJSONObject("custom"))
        } catch (e: JSONException) {
            return
        }

        // Any fcmType other than "im" or "call", or a null map, falls through with no handler
        // called.
        when (myMap?.get("fcmType")) {
            "im" -> {
                onInstantMessage(myMap)
            }
            "call" -> {
                onIncomingCall(myMap)
            }
        }
    }

    abstract fun onIncomingCall(data: Map<String, String>)
    abstract fun onInstantMessage(data: Map<String, String>)

    companion object {
        const val TAG = "D_SDK:DMSUmengMsgServ"
    }

}

/*
 * Registers push tokens by calling the AcquireAccount action with the username and whichever
 * tokens are present. On success it stores the returned SIP credentials through CallCoreDataStore,
 * which other code can read later. The request is queued asynchronously, so the credentials may
 * not be stored yet when the method returns.
 */
package com.welsanor.deltapathmobilecallsdk.core

import android.content.Context
import android.util.Log
import com.android.volley.Response
import com.welsanor.deltapathmobilesdk.network.FrsipRequest
import com.welsanor.deltapathmobilesdk.network.FrsipRequestQueue
import com.welsanor.deltapathmobilesdk.push.strategy.RegisterPushTokenStrategy
import org.json.JSONException
import org.json.JSONObject

class AcquireAccountStrategy(val context: Context, val username: String, val domain: String):
    RegisterPushTokenStrategy {

    companion object {
        const val TAG = "D_SDK:AcqAccStrategy"
    }

    override fun registerPushTokenWithServer(fcmToken: String, umengToken: String) {
        val json = HashMap<String, String>()

        json["username"] = username
        // An empty token is logged and its key is left out of the request, not sent blank.
        if (fcmToken.isEmpty()) {
            Log.e(TAG, "FCM Token not available for AcquireAccount request")
        } else {
            json["registrationId"] = fcmToken
        }
        if (umengToken.isEmpty()) {
            Log.e(TAG, "Umeng Token not available for AcquireAccount request")
        } else {
            json["voipId"] = umengToken
        }
        val queue = FrsipRequestQueue.getInstance(context)
        val request = FrsipRequest(queue, FrsipRequest.FrsipAction.AcquireAccount, json, null, Response.Listener<JSONObject> { response ->
            Log.e(TAG, "Response Received for acquireAccount call")
            response.toString()
            try {
                val isSuccess = response.getBoolean("success")
                // This is read before success is checked. A response with no "account" object
                // throws here and is logged as a parse failure, even when success is false.
                val accountObject = response.getJSONObject("account")

                if (isSuccess) {
                    val sipUsername = accountObject.getString("u")
                    // The username and password are saved in two separate edits. If "s" is missing
                    // after "u" was read, only the username gets stored.
                    CallCoreDataStore.setSipUsername(context, sipUsername)

                    val sipPassword = accountObject.getString("s")
                    CallCoreDataStore.setSipPassword(context, sipPassword)

                }
            } catch (e: JSONException) {
                Log.e(TAG, "acquireAccount JSON Parse Failed")
                e.printStackTrace()
            }
        }, Response.ErrorListener { error ->
            Log.e(TAG, "Error Received for acquireAccount call")
            error.toString()
        })

        queue.addToRequestQueue(request)
    }

}

/*
 * Registers the device's push tokens with the server through a DeviceRegister request. Device
 * details come from `Utils`, and the request goes on the shared `FrsipRequestQueue`.
 */
package com.welsanor.deltapathmobilesdk.push.strategy

import android.content.Context
import android.util.Log

import com.android.volley.Response

import com.welsanor.deltapathmobilesdk.network.FrsipRequest
import com.welsanor.deltapathmobilesdk.network.FrsipRequestQueue
import com.welsanor.deltapathmobilesdk.util.Utils

import org.json.JSONObject

class LoginStrategy(context: Context, username: String, domain: String, appToken: String) : RegisterPushTokenStrategy {

    val context: Context = context
    val username: String = username
    val domain: String = domain
    val appToken: String = appToken

    /**
     * It sends nothing when appToken is empty, because without it the user is not logged in.
     */
    override fun registerPushTokenWithServer(fcmToken: String, umengToken: String) {
        if (appToken.isEmpty()) {
            Log.e(TAG, "User is not logged in. DeviceRegister request cannot be made.")
            return
        }

        val osVersion = Utils.getOsVersion()
        val budleId = Utils.getBudleId(context)
        val model = Utils.getModel()
        val uuid = Utils.getDeviceUuid(context)
        val version = Utils.getVersion()
        val deviceName = Utils.getDeviceName()
        val device = Utils.getDevice()

        // The auth token is set on the shared queue before the request is added to it.
        FrsipRequestQueue.getInstance(context).token = appToken

        val rMgr = FrsipRequestQueue.getInstance(context)

        val params = hashMapOf<String, String>()
        params["username"] = username
        params["device"] = device
        params["model"] = model
        params["version"] = version
        params["uuid"] = uuid
        params["registrationId"] = fcmToken
        params["voipId"] = umengToken
        params["bundleId"] = budleId
        // Concatenating with "" turns the OS version into a String for the map.
        params["osVersion"] = "" + osVersion
        params["deviceName"] = deviceName

        "Parameters: $params"

        val request = FrsipRequest(rMgr, FrsipRequest.FrsipAction.DeviceRegister, params, null,

                Response.Listener<JSONObject> { response -> "Response: $response" },
                Response.ErrorListener { error ->
                    Log.e(TAG, "Error Received for send Umeng Token to server call")
                    error.toString()
                })

        // The request runs asynchronously. The listeners only log errors, so callers get no
        // result.
        rMgr.addToRequestQueue(request)
    }

    companion object {
        const val TAG = "D_SDK:LoginStrategy"
    }

}

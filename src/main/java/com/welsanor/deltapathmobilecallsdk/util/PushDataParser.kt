/*
 * Turns a push message's string map into a SipAccount by choosing between two payload layouts. If
 * a "sipaccount" key is present, its value is parsed as a JSON object with "u" and "s" fields;
 * otherwise the flat keys "sipaccount_u" and "sipaccount_s" are read.
 */
package com.welsanor.deltapathmobilecallsdk.util

import com.welsanor.deltapathmobilecallsdk.core.SipAccount
import org.json.JSONException
import org.json.JSONObject

class PushDataParser {

    companion object {

        const val TAG: String = "SDK:PushDataParser"

        @JvmStatic
        fun parsePushMessageData(pushMessageData: Map<String?, String?>): SipAccount {
            var credentials: SipAccount

            var log = "parsePushMessageData($pushMessageData)"

            // Only the key's presence picks the legacy JSON path, even when its value is null.
            if (pushMessageData.containsKey("sipaccount")) {
                credentials = parseLegacyPushMessageData(pushMessageData)
            } else {
                credentials = parseHttpVersionOnePushMessageData(pushMessageData)
            }

            return credentials
        }

        private fun parseHttpVersionOnePushMessageData(pushMessageData: Map<String?, String?>): SipAccount {
            var log: String = "parseHttpVersionOnePushMessageData($pushMessageData)"

            // A missing flat key gives an empty string, so this path never throws.
            var username = pushMessageData["sipaccount_u"] ?: ""
            var password = pushMessageData["sipaccount_s"] ?: ""

            return SipAccount(username, password)
        }

        private fun parseLegacyPushMessageData(pushMessageData: Map<String?, String?>): SipAccount {
            var log: String = "parseLegacyPushMessageData($pushMessageData)"

            return try {
                var sipAccountData = pushMessageData["sipaccount"]!!
                var jsonObject = JSONObject(sipAccountData)
                // JSONObject.getString throws JSONException when the field is missing, so a
                // payload lacking "u" or "s" ends in the catch block.
                var username = jsonObject.getString("u") ?: ""
                var password = jsonObject.getString("s") ?: ""
                SipAccount(username, password)
            } catch (e: JSONException) {
                e.printStackTrace()
                // Any JSON error, including malformed text, returns the no-argument SipAccount.
                SipAccount()
            }
        }
    }

}

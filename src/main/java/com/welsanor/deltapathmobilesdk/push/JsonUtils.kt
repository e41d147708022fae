package com.welsanor.deltapathmobilesdk.push

import org.json.JSONException
import org.json.JSONObject

/**
 * Flattens a JSON object into a map from key to string.
 */
object JsonUtils {

    @Throws(JSONException::class)
    fun toStringMap(jsonobj: JSONObject): Map<String, String> {
        val map = HashMap<String, String>()
        val keys = jsonobj.keys()

        while (keys.hasNext()) {
            val key = keys.next()
            // getString turns non-string values into text. For example, 5 becomes "5".
            val value = jsonobj.getString(key)
            map[key] = value
        }

        return map
    }
}

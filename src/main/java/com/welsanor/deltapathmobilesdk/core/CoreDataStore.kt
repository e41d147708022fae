/*
 * Persists three strings in one private SharedPreferences file: a domain, an FCM token and an
 * Umeng token. Each getter and setter opens that same file by name and uses its own key. Getters
 * return an empty string when nothing has been stored, so callers cannot tell an unset value from
 * a stored empty string. Setters write through apply(), so the new value is visible to later
 * getters at once while the disk write happens in the background.
 */
package com.welsanor.deltapathmobilesdk.core

import android.content.Context
import android.content.SharedPreferences

class CoreDataStore {
    companion object {
        private const val TAG = "D_SDK:DMobileSDK"
        /**
         * The name serves both as the preferences file name and as the prefix of every key, so
         * changing it leaves previously stored values unreachable.
         */
        const val PREFERENCE_FILE_NAME = "com.welsanor.deltapathmobilesdk.CoreDateStore"

        private const val FCM_TOKEN_KEY = "$PREFERENCE_FILE_NAME.FcmToken"
        private const val UMENG_TOKEN_KEY = "$PREFERENCE_FILE_NAME.UmengToken"
        private const val DOMAIN_KEY = "$PREFERENCE_FILE_NAME.Domain"

        @JvmStatic
        fun getDomain(mContext: Context): String {
            val sharedPreferences: SharedPreferences =
                mContext.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
            // The "" default makes a missing key read as empty.
            var domain: String? = sharedPreferences.getString(DOMAIN_KEY, "")

            return domain ?: ""
        }

        @JvmStatic
        fun getFcmToken(mContext: Context): String {
            val sharedPreferences: SharedPreferences =
                mContext.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
            var fcmToken: String? = sharedPreferences.getString(FCM_TOKEN_KEY, "")

            return fcmToken ?: ""
        }

        @JvmStatic
        fun getUmengToken(mContext: Context): String {
            val sharedPreferences: SharedPreferences =
                mContext.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
            var umengToken: String? = sharedPreferences.getString(UMENG_TOKEN_KEY, "")

            return umengToken ?: ""
        }

        @JvmStatic
        fun setDomain(mContext: Context, domain: String) {
            val sharedPreferences: SharedPreferences =
                mContext.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
            // apply() does not report failure; the value is written asynchronously after the
            // in-memory update.
            sharedPreferences.edit().putString(DOMAIN_KEY, domain).apply()
        }

        @JvmStatic
        fun setFcmToken(mContext: Context, fcmToken: String) {
            val sharedPreferences: SharedPreferences =
                mContext.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
            sharedPreferences.edit().putString(FCM_TOKEN_KEY, fcmToken).apply()
        }

        @JvmStatic
        fun setUmengToken(mContext: Context, umengToken: String) {
            val sharedPreferences: SharedPreferences =
                mContext.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE)
            sharedPreferences.edit().putString(UMENG_TOKEN_KEY, umengToken).apply()
        }
    }
}

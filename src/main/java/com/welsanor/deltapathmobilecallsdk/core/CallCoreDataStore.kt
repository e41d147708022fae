/*
 * Keeps SIP credentials and the debug and video flags as static helpers over one private
 * SharedPreferences file. Every setter commits with apply(), so the new value can be read at once
 * while the disk write happens in the background. Getters return an empty string or false when
 * nothing has been stored.
 */
package com.welsanor.deltapathmobilecallsdk.core

import android.content.Context

class CallCoreDataStore {
    companion object {
        private const val TAG = "D_SDK:DMobileSDK"

        /**
         * The keys share one prefix, but the preference file name used below is a different
         * string. Both must stay unchanged, or values saved earlier can no longer be found.
         */
        private const val SIP_USERNAME_KEY = "com.welsanor.deltapathmobilesdk.CallCoreDataStore.SipUsername"
        private const val SIP_PASSWORD_KEY = "com.welsanor.deltapathmobilesdk.CallCoreDataStore.SipPassword"
        private const val DEBUG_ENABLED_KEY = "com.welsanor.deltapathmobilesdk.CallCoreDataStore.DebugEnabled"
        private const val DEBUG_LOG_FILE_NAME = "com.welsanor.deltapathmobilesdk.CallCoreDataStore.DebugLogFileName"
        private const val VIDEO_ENABLED_KEY = "com.welsanor.deltapathmobilesdk.CallCoreDataStore.VideoEnabled"

        @JvmStatic
        fun setSipUsername(mContext: Context, sipUsername: String) {
            mContext.getSharedPreferences("com.welsanor.deltapathmobilesdk.CoreDateStore", Context.MODE_PRIVATE).edit()
                    .apply {
                        putString(SIP_USERNAME_KEY, sipUsername)
                        // Inside the scope block, the receiver is the Editor, so this call is
                        // Editor.apply(), which commits the edit asynchronously.
                        apply()
                    }
        }

        @JvmStatic
        fun getSipUsername(mContext: Context): String {
            // getString is typed as nullable, so the let branch and the fallback below both
            // guarantee a non-null result.
            val preferences = mContext.getSharedPreferences("com.welsanor.deltapathmobilesdk.CoreDateStore", Context.MODE_PRIVATE).getString(SIP_USERNAME_KEY, "")
            preferences?.let {
                return it
            }
            return ""
        }

        @JvmStatic
        fun setSipPassword(mContext: Context, sipPassword: String) {
            mContext.getSharedPreferences("com.welsanor.deltapathmobilesdk.CoreDateStore", Context.MODE_PRIVATE).edit()
                    .apply {
                        putString(SIP_PASSWORD_KEY, sipPassword)
                        apply()
                    }
        }

        @JvmStatic
        fun getSipPassword(mContext: Context): String {
            // Handles a missing password the same way as a missing username, returning "".
            val preferences = mContext.getSharedPreferences("com.welsanor.deltapathmobilesdk.CoreDateStore", Context.MODE_PRIVATE).getString(SIP_PASSWORD_KEY, "")
            preferences?.let {
                return it
            }
            return ""
        }

        @JvmStatic
        fun setDebugEnabledBoolean(mContext: Context, debugEnabled: Boolean) {
            mContext.getSharedPreferences("com.welsanor.deltapathmobilesdk.CoreDateStore", Context.MODE_PRIVATE).edit()
                    .apply {
                        putBoolean(DEBUG_ENABLED_KEY, debugEnabled)
                        apply()
                    }
        }

        @JvmStatic
        fun getDebugEnabledBoolean(mContext: Context): Boolean {
            // Returns false until setDebugEnabledBoolean has been called at least once.
            return mContext.getSharedPreferences("com.welsanor.deltapathmobilesdk.CoreDateStore", Context.MODE_PRIVATE).getBoolean(DEBUG_ENABLED_KEY, false)
        }

    @JvmStatic
        fun setVideoEnabledBoolean(mContext: Context, videoEnabled: Boolean) {
            mContext.getSharedPreferences("com.welsanor.deltapathmobilesdk.CoreDateStore", Context.MODE_PRIVATE).edit()
                    .apply {
                        putBoolean(VIDEO_ENABLED_KEY, videoEnabled)
                        apply()
                    }
        }

        @JvmStatic
        fun getVideoEnabledBoolean(mContext: Context): Boolean {
            // Like the debug flag, video is reported as disabled until a value has been stored.
            return mContext.getSharedPreferences("com.welsanor.deltapathmobilesdk.CoreDateStore", Context.MODE_PRIVATE).getBoolean(VIDEO_ENABLED_KEY, false)
        }
    }
}

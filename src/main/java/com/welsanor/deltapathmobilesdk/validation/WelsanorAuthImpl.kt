package com.welsanor.deltapathmobilesdk.validation

import android.content.Context
import android.util.Log
import com.welsanor.deltapathmobilesdk.WelsanorMobileSdkNative
import com.welsanor.deltapathmobilesdk.network.FrsipRequestQueue
import com.welsanor.deltapathmobilesdk.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class WelsanorAuthImpl(private val mContext: Context, private val mValidationListener: WelsanorValidationListener) : WelsanorAuth {

    /**
     * Runs the authentication in a background coroutine, falling back to the
     * backup server when the primary server fails.
     */
    override fun startAuth(license: String, host: String, backupHost: String?) {
        // A fresh scope per call that nothing cancels, so an auth run always finishes and reports
        // back.
        val job = Job()
        val scope = CoroutineScope(Dispatchers.Default + job)
        val uuid = Utils.getDeviceUuid(mContext)

        // Runs on Dispatchers.Default, because the native call blocks; listener callbacks
        // therefore arrive off the UI thread.
        scope.launch {
            val primarySuccess = startAuthToDServer(uuid, license, host)

            if (primarySuccess == 1) {
                // The request queue address is set only after the server it points to has
                // validated the license.
                FrsipRequestQueue.setAddress(host)
                mValidationListener.onSuccess()
            } else {
                Log.e(TAG, "Authentication Failed using Primary Server")
                // A null or blank backupHost skips the fallback and reports the primary error
                // code.
                if (!backupHost.isNullOrBlank()) {
                    val backupSuccess = startAuthToDServer(uuid, license, backupHost!!)

                    if (backupSuccess == 1) {
                        FrsipRequestQueue.setAddress(backupHost)
                        mValidationListener.onSuccess()
                    } else {
                        Log.e(TAG, "Authentication Failed using Backup Server")
                        // When both servers fail, only the backup's error code is reported.
                        mValidationListener.onError(backupSuccess)
                    }
                } else {
                    mValidationListener.onError(primarySuccess)
                }
            }

        }
    }

    /**
     * Calls native method to perform authentication.
     * This method must not be executed on the UI Thread or
     * ANR will occur and will make app unresponsive to users.
     *
     * @param uuid unique identification of device
     * @param license license to be validated
     * @param serverAddress address of server to use
     * @return 1 for success, other values for errors
     */
    private fun startAuthToDServer(uuid: String, license: String, serverAddress: String): Int =
        // The native library is not available here; its stand-in (stubs/) always refuses.
        WelsanorMobileSdkNative.startAuthToDServer(uuid, license, serverAddress)

    companion object {

        private const val TAG = "D_SDK:DAuthImpl"
    }
}

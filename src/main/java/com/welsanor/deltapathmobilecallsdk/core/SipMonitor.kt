package com.welsanor.deltapathmobilecallsdk.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.util.Log
import com.welsanor.deltapathmobilesdk.util.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * SipMonitor is responsible for periodically refreshing the SIP registration.
 */
class SipMonitor(
    private val context: Context,
    private val sipRegisterRefresher: SipRegisterRefresher,
) {
    companion object {
        const val TAG = "D_SDK:SipMonitor"
        const val WAIT_TIME_IN_MILLISECONDS = 15000
    }

    private val job: Job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    private var isRunning = false

    private val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            context?.let {
                // Only regaining the network starts the loop; losing it does not stop a loop that
                // is already running.
                if (isNetworkConnected(context)) {
                    Log.i(TAG, "Network reachable")
                    startJob()
                } else {
                    Log.i(TAG, "Network unreachable")
                }
            }
        }
    }

    private fun isNetworkConnected(context: Context): Boolean {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // A null value means there is no active network, so the device counts as disconnected.
        return networkInfo != null && networkInfo.isConnected
    }

    /**
     * Periodically refreshes the SIP registration while the device is not in doze mode.
     */
    private fun monitorSip() = scope.launch {
        // The first refresh runs right away on start, then one every 15000 ms. While in doze mode
        // the refresh is skipped, but the wait still applies.
        while (isActive) {
            if(!Utils.isDozeModeActive(context)) {
                sipRegisterRefresher.refreshSipRegistration()
            }
            delay(WAIT_TIME_IN_MILLISECONDS.toLong())
        }
        isRunning = false
    }

    private fun startJob() {
        // Connectivity broadcasts can arrive often; this guard keeps them from starting a second
        // parallel refresh loop.
        if (isRunning) return
        isRunning = true
        monitorSip()
    }
    /**
     * Registers a BroadcastReceiver to listen for network changes and handle them accordingly.
     */
    private fun startMonitoringNetworkChanges() {
        context.registerReceiver(networkReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
    }

    /**
     * Unregisters the BroadcastReceiver used for network monitoring.
     */
    private fun stopMonitoringNetworkChanges() {
        try {
            // unregisterReceiver throws if the receiver was never registered, so catching that
            // lets stopMonitoring be called more than once.
            context.unregisterReceiver(networkReceiver)
        } catch (e: Exception) {
            Log.e(TAG, "not registered. No need to unregister.")
        }
    }

    /**
     * Starts the monitoring of both SIP and network status.
     */
    fun startMonitoring() {
        startMonitoringNetworkChanges()
        startJob()
    }

    /**
     * Stops all monitoring activities and cancels the scope's running loop.
     */
    fun stopMonitoring() {
        stopMonitoringNetworkChanges()
        // Cancels only the scope's children, which ends the loop at its next delay or isActive
        // check, so a later startMonitoring can launch a new loop.
        job.cancelChildren()
        isRunning = false
    }

    /**
     * refreshSipRegistration is called from a Dispatchers.Default thread, not the main thread.
     */
    interface SipRegisterRefresher {
        fun refreshSipRegistration()
    }
}

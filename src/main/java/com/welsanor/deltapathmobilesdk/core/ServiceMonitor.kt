/*
 * Repeatedly probes a TCP host and port by opening a socket, and reports availability to a
 * listener on the main thread. startMonitoring registers a connectivity receiver and calls
 * startJob, and the receiver calls startJob again whenever the network comes back. startJob
 * launches at most one probe loop, guarded by isRunning. It wraps the caller's listener in one
 * that shares the retryCount field, so failures are forwarded only after repeated misses.
 * stopMonitoring unregisters the receiver and cancels the loop, and with port -1 no loop is
 * launched.
 */
package com.welsanor.deltapathmobilesdk.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.util.Log
import com.welsanor.deltapathmobilesdk.util.Utils
import java.io.DataOutputStream
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * [ServiceMonitor] checks if a given [host] and [port] is reachable.
 * @param host is either an IP address or host name
 * @param port should be valid port from 0 to 65535. If the port is omitted or equals to -1,
 * the connection is not monitored.
 * @param listener is the single callback from this class
 */
class ServiceMonitor(
    internal val context: Context,
    internal val host: String,
    internal val port: Int = -1,
    private val listener: ServiceMonitorListener
) {

    companion object {
        const val TAG = "D_SDK:ServiceMonitor"
        /**
         * Two tolerated failures: counts 2→1, 1→0, and the third consecutive failure reaches the
         * caller.
         */
        const val MAX_RETRY_COUNT = 2
        /**
         * Used both as the connect timeout and as the pause between probes, so one failing cycle
         * can take about ten seconds.
         */
        const val WAIT_TIME_IN_MILLISECONDS = 5000
    }

    private var isRunning = false

    /**
     * SupervisorJob keeps one failed child from cancelling the scope; cancelling its children in
     * stopMonitoring ends the probe loop.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO + job)
    private var retryCount: Int = MAX_RETRY_COUNT

    /**
     * Fires on connectivity broadcasts; when connected it calls startJob, whose isRunning check
     * stops a second loop from starting.
     */
    private val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            context?.let {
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
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when there is no active network, which counts as disconnected.
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }

    private fun monitorSocket(listener: ServiceMonitorListener): Job = scope.launch {
        "socket on $host:$port started"
        while (isActive) {
            try {
                // While doze mode is active the probe is skipped entirely, with no callback, and
                // the loop only waits.
                if (!Utils.isDozeModeActive(context)) {
                    Socket().run {
                        connect(InetSocketAddress(host, this@ServiceMonitor.port), WAIT_TIME_IN_MILLISECONDS)
                        // Availability is reported once the connection succeeds, before anything
                        // is written.
                        withContext(Dispatchers.Main) { listener.onServiceAvailable() }
                        val outToServer = DataOutputStream(getOutputStream())
                        val delimiters = "\r\n"
                        // writeUTF sends a two-byte length followed by the encoded "\r\n".
                        outToServer.writeUTF(delimiters)
                        "Data sent to $host:${this@ServiceMonitor.port}"
                        shutdownInput()
                        shutdownOutput()
                        close()
                    }
                }
            } catch (e: IOException) {
                "socket on $host:$port exception encountered"
                Log.e(TAG, "Exception with message: ${e.message}")
                // Failures during doze mode are not reported, so they do not count against
                // retryCount.
                if (!Utils.isDozeModeActive(context)) {
                    withContext(Dispatchers.Main) { listener.onServiceUnavailable() }
                }
            }
            // delay is a cancellation point, so cancelChildren ends the loop here or at the
            // isActive check.
            delay(WAIT_TIME_IN_MILLISECONDS.toLong())
        }
        "socket on $host:$port ended"
        // Cleared when the loop ends or in stopMonitoring, which lets a later startJob launch a fresh loop.
        isRunning = false
    }

    private fun startJob() {
        if (isRunning) {
            "Already monitoring $host and $port"
            return
        }
        isRunning = true
        // Inner listener, called on the main thread, that filters raw probe results before they
        // reach the caller's listener.
        val socketListener = object : ServiceMonitorListener {
            override fun onServiceAvailable() {
                "${
                    StringBuilder().run {
                        if (port == -1) {
                            this.append("websocket on ")
                                .append("$host")
                        } else {
                            this.append("socket on ")
                                .append("$host:$port")
                        }
                        this
                    }
                } available"
                // Any success restores the full retry allowance.
                retryCount = MAX_RETRY_COUNT
                listener.onServiceAvailable()
            }

            override fun onServiceUnavailable() {
                if (port == -1) {
                    "websocket on $host is unreachable!!"
                } else {
                    "socket on $host:$port is unreachable!!. retry count: $retryCount"
                }

                // Once the count reaches 0 it stays there, so every later failure is forwarded
                // until a success resets it.
                if (retryCount == 0) {
                    listener.onServiceUnavailable()
                } else {
                    retryCount--
                }
            }
        }


        if (port == -1) {
            Log.e(TAG, "Invalid port. Connection to server is not being monitored.")
        } else {
            monitorSocket(socketListener)
        }

        "Job $host:$port started"
    }

    private fun startMonitoringNetworkChanges() {
        // Receives the legacy connectivity broadcast; it is paired with unregisterReceiver in
        // stopMonitoring.
        context.registerReceiver(networkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    private fun stopMonitoringNetworkChanges() {
        try {
            // unregisterReceiver throws if the receiver is not registered; catching that lets
            // stopMonitoring be called repeatedly.
            context.unregisterReceiver(networkReceiver)
        } catch (e: Exception) {
            Log.e(TAG, "not registered. No need to unregister.")
        }
    }

    /**
     * Starts monitoring [host] on [port]
     */
    fun startMonitoring() {
        "Will monitor $host $port"
        // Each start begins with a fresh retry allowance.
        retryCount = MAX_RETRY_COUNT
        startMonitoringNetworkChanges()
        startJob()
    }

    /**
     * Stops monitoring [host] on [port]
     */
    fun stopMonitoring() {
        stopMonitoringNetworkChanges()
        "Stopping monitor $host $port"
        // Cancels only the scope's children, so a later startMonitoring can launch a new probe loop.
        job.cancelChildren()
        // Clearing the flag here lets the next startJob launch a new loop without waiting for the
        // cancelled coroutine to finish.
        isRunning = false
    }

    /**
     * Both callbacks arrive on the main thread; onServiceUnavailable is called only after the
     * retry allowance is used up.
     */
    interface ServiceMonitorListener {
        fun onServiceAvailable()
        fun onServiceUnavailable()
    }
}

/*
 * Adapts a Linphone CallLog to WelsanorCallLog, wrapping addresses and converting direction and
 * status to Welsanor types. The start time is reported both as a formatted string and as a
 * millisecond timestamp, and both are derived from the same start date value, which the code
 * treats as seconds.
 */
package com.welsanor.deltapathmobilecallsdk.converters.v2

import com.welsanor.deltapathmobilecallsdk.converters.CallDirectionConverter
import com.welsanor.deltapathmobilecallsdk.core.CallDirection
import com.welsanor.deltapathmobilecallsdk.core.WelsanorAddress
import com.welsanor.deltapathmobilecallsdk.core.WelsanorCallLog
import java.text.SimpleDateFormat
import java.util.Date
import org.linphone.core.CallLog

class WelsanorCallLogImpl(
    private val callLog: CallLog
) : WelsanorCallLog {

    override fun getCallId(): String? {
        return callLog.callId
    }

    override fun getDirection(): CallDirection? {
        return CallDirectionConverter.linphoneVersionToWelsanorVersion(callLog.dir)
    }

    override fun getFrom(): WelsanorAddress {
        return WelsanorAddressImpl(callLog.fromAddress)
    }

    override fun getCallDuration(): Int {
        return callLog.duration
    }

    override fun getStartDate(): String {
        // Date needs milliseconds, so the seconds value is multiplied by 1000; for example, 90
        // seconds becomes 90000 ms.
        val date = Date(callLog.startDate * 1000)
        // No locale or time zone is passed, so the text uses the JVM defaults for both.
        val sdf = SimpleDateFormat("yyyy MM dd HH:mm:ss")
        return sdf.format(date)
    }

    override fun getStatus(): WelsanorCallLog.CallStatus {
        // Status converts by integer value, so CallStatus values have to match Linphone's.
        return WelsanorCallLog.CallStatus.fromInt(callLog.status.toInt())
    }

    override fun getTimestamp(): Long {
        return callLog.startDate * 1000
    }

    override fun getTo(): WelsanorAddress {
        return WelsanorAddressImpl(callLog.toAddress)
    }

    override fun wasConference(): Boolean {
        return callLog.wasConference()
    }
}

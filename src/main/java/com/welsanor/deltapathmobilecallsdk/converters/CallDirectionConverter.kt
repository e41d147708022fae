package com.welsanor.deltapathmobilecallsdk.converters

import com.welsanor.deltapathmobilecallsdk.core.CallDirection
import org.linphone.core.Call

/**
 * Maps only Incoming and Outgoing between the two enums; every other value becomes null.
 */
object CallDirectionConverter {

    /**
     * Convert [CallDirection] value to [Call.Dir]
     * @param welsanorCallDirection The [CallDirection] value to convert
     * @return The converted [Call.Dir] value, can return null if the given value is a custom one
     * @see CallDirection
     */
    fun welsanorVersionToLinphoneVersion(welsanorCallDirection: CallDirection): Call.Dir? {
        // Any other CallDirection value yields null, so callers must handle a missing Linphone
        // direction.
        return when (welsanorCallDirection) {
            CallDirection.Incoming -> Call.Dir.Incoming
            CallDirection.Outgoing -> Call.Dir.Outgoing
            else -> null
        }
    }

    /**
     * Convert [Call.Dir] value to [CallDirection]
     * @param linphoneCallDirection The [Call.Dir] value to convert
     * @return The converted [CallDirection] value, can return null if the given value is a custom one
     * @see CallDirection
     */
    fun linphoneVersionToWelsanorVersion(linphoneCallDirection: Call.Dir): CallDirection? {
        // Any Call.Dir beyond Incoming and Outgoing yields null rather than throwing.
        return when (linphoneCallDirection) {
            Call.Dir.Incoming -> CallDirection.Incoming
            Call.Dir.Outgoing -> CallDirection.Outgoing
            else -> null
        }
    }

}

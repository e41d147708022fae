/*
 * Translates Linphone registration states into WelsanorCore.RegistrationState values, one named
 * constant for each state.
 */
package com.welsanor.deltapathmobilecallsdk.converters

import com.welsanor.deltapathmobilecallsdk.core.WelsanorCore
import org.linphone.core.RegistrationState

/**
 * One-way mapping from Linphone registration states to the WelsanorCore equivalents.
 */
object RegistrationStateConverter {

    fun linphoneVersionToWelsanorVersion(linphoneRegistrationState: RegistrationState): WelsanorCore.RegistrationState {
        // This when has no else branch, so it has to list every Linphone RegistrationState
        // constant. A constant added to that enum would stop this from compiling until it is
        // mapped here.
        return when (linphoneRegistrationState) {
            RegistrationState.None -> WelsanorCore.RegistrationState.RegistrationNone
            RegistrationState.Progress -> WelsanorCore.RegistrationState.RegistrationProgress
            RegistrationState.Ok -> WelsanorCore.RegistrationState.RegistrationOk
            RegistrationState.Cleared -> WelsanorCore.RegistrationState.RegistrationCleared
            RegistrationState.Failed -> WelsanorCore.RegistrationState.RegistrationFailed
            RegistrationState.Refreshing -> WelsanorCore.RegistrationState.RegistrationRefreshing
        }
    }

}

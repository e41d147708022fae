package com.welsanor.deltapathmobilecallsdk.core;

/**
 * Receives the call engine's call and registration state changes.
 */
public interface WelsanorCoreListener {

    void callState(WelsanorCall call, WelsanorCall.State state, String message);

    void registrationState(WelsanorCore.RegistrationState state);
}

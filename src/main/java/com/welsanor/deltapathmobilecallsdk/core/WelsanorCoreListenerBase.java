package com.welsanor.deltapathmobilecallsdk.core;

/**
 * A WelsanorCoreListener that ignores every event; subclasses override what they need.
 */
public class WelsanorCoreListenerBase implements WelsanorCoreListener {

    @Override
    public void callState(WelsanorCall call, WelsanorCall.State state, String message) {
    }

    @Override
    public void registrationState(WelsanorCore.RegistrationState state) {
    }
}

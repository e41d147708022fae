package com.welsanor.deltapathmobilecallsdk.core;

/**
 * Plain enum with no attached values, unlike WelsanorCall.State; ordinal order follows the
 * declaration.
 */
public enum CallState {
    Outgoing,
    Incoming,
    Connected,
    OnHold,
    Ended,
    StreamsRunning
}

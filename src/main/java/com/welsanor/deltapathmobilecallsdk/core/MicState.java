package com.welsanor.deltapathmobilecallsdk.core;

/**
 * Microphone state reported by DMSCallCore (UNKNOWN when the SDK is not connected).
 */
public enum MicState {
    MUTED, NOT_MUTED, UNKNOWN
}

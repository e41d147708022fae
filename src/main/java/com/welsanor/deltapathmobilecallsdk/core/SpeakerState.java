package com.welsanor.deltapathmobilecallsdk.core;

/**
 * Speaker state reported by DMSCallCore (UNKNOWN when the SDK is not connected).
 */
public enum SpeakerState {
    ON, OFF, UNKNOWN
}

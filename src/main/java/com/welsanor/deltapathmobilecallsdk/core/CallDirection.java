package com.welsanor.deltapathmobilecallsdk.core;

/**
 * Direction of a call.
 */
public enum CallDirection {
    Incoming, Outgoing
}

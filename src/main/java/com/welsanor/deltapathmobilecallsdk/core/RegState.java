package com.welsanor.deltapathmobilecallsdk.core;

/**
 * Registration state of the call SDK, as reported to DMSCallCoreListener.
 */
public enum RegState {
    None, Progress, Ok, Cleared, Failed
}

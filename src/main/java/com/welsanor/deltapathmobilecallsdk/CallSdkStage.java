package com.welsanor.deltapathmobilecallsdk;

/**
 * Call Sdk Stages.
 */
public enum CallSdkStage {
    /**
     * Declaration order fixes ordinal() and compareTo results.
     */
    None,
    Activation,
    Starting,
    Connect
}

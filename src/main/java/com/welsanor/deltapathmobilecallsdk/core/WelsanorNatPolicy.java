package com.welsanor.deltapathmobilecallsdk.core;

/**
 * NAT traversal settings of the call engine (named by WelsanorCore; no member is called).
 */
public interface WelsanorNatPolicy {
}

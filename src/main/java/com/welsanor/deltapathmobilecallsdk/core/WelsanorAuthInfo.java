package com.welsanor.deltapathmobilecallsdk.core;

/**
 * SIP credentials handed to the call engine (named by WelsanorCore; no member is called).
 */
public interface WelsanorAuthInfo {
}

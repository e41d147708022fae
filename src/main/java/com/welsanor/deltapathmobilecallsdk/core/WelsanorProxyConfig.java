package com.welsanor.deltapathmobilecallsdk.core;

/**
 * The SIP account (proxy) configuration of the call engine.
 */
public interface WelsanorProxyConfig {

    /**
     * Turns a user name or number into a full SIP address at this account's domain.
     */
    WelsanorAddress normalizeSipUri(String username);
}

package com.welsanor.deltapathmobilesdk.push;

/**
 * Kind of a push message, from its fcmType field.
 */
public enum PushType {
    IM,
    CALL,
    UNKNOWN
}

/*
 * Checked exception for push SDK errors, carrying a message and a cause.
 */
package com.xiaomi.mipush.sdk;

public class PushException extends Exception {
    public PushException(String str, Throwable th) {
        super(str, th);
    }
}

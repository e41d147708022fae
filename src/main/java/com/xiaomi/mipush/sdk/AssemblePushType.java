/*
 * Lists the four push channels, each with an int code from 1 to 4.
 */
package com.xiaomi.mipush.sdk;

public enum AssemblePushType {
    ASSEMBLE_PUSH_HUAWEI(1), ASSEMBLE_PUSH_FCM(2), ASSEMBLE_PUSH_COS(3), ASSEMBLE_PUSH_FTOS(4);

    private int code;

    AssemblePushType(int code) {
        this.code = code;
    }
}

/*
 * Holds the same ordinal-to-case table as AssemblePushOrdinalMap, with the same numbers 1 to 4 for
 * HUAWEI, FCM, COS and FTOS. A slot stays 0 if its constant is missing at runtime. Each entry is
 * guarded on its own, so one missing constant does not block the others from being filled.
 */
package com.xiaomi.mipush.sdk;

abstract class AssemblePushOrdinalMapB {
    static final int[] $SwitchMap$com$xiaomi$mipush$sdk$AssemblePushType = new int[AssemblePushType.values().length];

    static {
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$AssemblePushType[AssemblePushType.ASSEMBLE_PUSH_HUAWEI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$AssemblePushType[AssemblePushType.ASSEMBLE_PUSH_FCM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$AssemblePushType[AssemblePushType.ASSEMBLE_PUSH_COS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$xiaomi$mipush$sdk$AssemblePushType[AssemblePushType.ASSEMBLE_PUSH_FTOS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}

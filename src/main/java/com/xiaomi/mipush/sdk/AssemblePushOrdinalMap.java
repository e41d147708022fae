/*
 * Builds a lookup from each AssemblePushType ordinal to a fixed case number: HUAWEI 1, FCM 2, COS
 * 3, FTOS 4. The array is sized to the enum's value count, so every ordinal has a slot, and unset
 * slots read 0. Each assignment has its own try, so a constant missing at runtime
 * (NoSuchFieldError) leaves its slot at 0 without skipping the rest.
 */
package com.xiaomi.mipush.sdk;

abstract class AssemblePushOrdinalMap {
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

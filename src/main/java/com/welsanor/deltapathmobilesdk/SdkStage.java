/*
 * Declaration order matters: DMSCore compares ordinals, requiring at least Activation.
 */
package com.welsanor.deltapathmobilesdk;

public enum SdkStage {
    None,
    Activation,
    Starting,
    Connect,
}

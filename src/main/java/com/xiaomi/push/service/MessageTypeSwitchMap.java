/*
 * Builds a lookup table from each ActionType ordinal to a fixed small integer, so callers can
 * branch on an action with one array read. Constants not assigned below keep the default 0.
 */
package com.xiaomi.push.service;

import push.ActionType;

/* package */
abstract class MessageTypeSwitchMap {
    static final int[] PUSH_CHANNEL_RESULT;

    static {
        // The table is sized from the enum as loaded at runtime, so indexing by the ordinal of any
        // constant that exists then stays in bounds.
        PUSH_CHANNEL_RESULT = new int[ActionType.values().length];
        try {
            // Each assignment has its own try. If a constant is absent from the runtime enum,
            // NoSuchFieldError leaves only that slot at 0 and the remaining slots are still
            // filled.
            MessageTypeSwitchMap.PUSH_CHANNEL_RESULT[ActionType.Registration.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            MessageTypeSwitchMap.PUSH_CHANNEL_RESULT[ActionType.UnRegistration.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            MessageTypeSwitchMap.PUSH_CHANNEL_RESULT[ActionType.Subscription.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            MessageTypeSwitchMap.PUSH_CHANNEL_RESULT[ActionType.UnSubscription.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            MessageTypeSwitchMap.PUSH_CHANNEL_RESULT[ActionType.SendMessage.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            MessageTypeSwitchMap.PUSH_CHANNEL_RESULT[ActionType.AckMessage.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            MessageTypeSwitchMap.PUSH_CHANNEL_RESULT[ActionType.SetConfig.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            MessageTypeSwitchMap.PUSH_CHANNEL_RESULT[ActionType.ReportFeedback.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            MessageTypeSwitchMap.PUSH_CHANNEL_RESULT[ActionType.Notification.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            MessageTypeSwitchMap.PUSH_CHANNEL_RESULT[ActionType.Command.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
    }
}

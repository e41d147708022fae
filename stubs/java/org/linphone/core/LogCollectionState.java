/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): log collection switch.
 */
package org.linphone.core;

public enum LogCollectionState {
    Disabled, Enabled, EnabledWithoutPreviousLogHandler
}

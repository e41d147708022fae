/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): log levels.
 */
package org.linphone.core;

public enum LogLevel {
    Debug, Trace, Message, Warning, Error, Fatal
}

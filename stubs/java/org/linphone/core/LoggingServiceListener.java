/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): receives log lines.
 */
package org.linphone.core;

public interface LoggingServiceListener {
    void onLogMessageWritten(LoggingService logService, String domain, LogLevel level, String message);
}

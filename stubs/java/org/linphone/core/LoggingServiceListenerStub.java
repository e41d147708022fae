/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): a log listener that
 * ignores everything, to be overridden.
 */
package org.linphone.core;

public class LoggingServiceListenerStub implements LoggingServiceListener {
    @Override
    public void onLogMessageWritten(LoggingService logService, String domain, LogLevel level, String message) {
    }
}

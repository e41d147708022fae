/*
 * Stand-in for the Linphone SDK (org.linphone, not served by any registry): hands the core's log
 * lines at or above the set level to its listeners.
 */
package org.linphone.core;

import java.util.ArrayList;
import java.util.List;

public class LoggingService {
    private final List<LoggingServiceListener> listeners = new ArrayList<>();
    private LogLevel logLevel = LogLevel.Message;

    public void addListener(LoggingServiceListener listener) {
        listeners.add(listener);
    }

    public void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    void write(LogLevel level, String message) {
        if (level.ordinal() < logLevel.ordinal()) return;
        for (LoggingServiceListener l : new ArrayList<>(listeners)) {
            l.onLogMessageWritten(this, "liblinphone", level, message);
        }
    }
}

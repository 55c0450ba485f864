/*
 * An immutable pair of a log message and the LogTarget that gives its tag and Log method, both set
 * once.
 */
package com.zenbevio.unitysocial.logging;

/**
 * One message to log and its target.
 */
public class LogRecord {
    private final LogTarget target;
    private final String message;

    public LogRecord(LogTarget target, String message, StackTraceElement caller) {
        this.target = target;
        this.message = message;
    }

    public LogTarget getTarget() {
        return target;
    }

    public String getMessage() {
        return message;
    }
}

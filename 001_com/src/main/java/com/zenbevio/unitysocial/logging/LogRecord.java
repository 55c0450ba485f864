package com.zenbevio.unitysocial.logging;

/**
 * One message to log, with its target and the stack frame of the code that logged it.
 */
public class LogRecord {
    private final LogTarget target;
    private final String message;
    private final StackTraceElement caller;

    public LogRecord(LogTarget target, String message, StackTraceElement caller) {
        this.target = target;
        this.message = message;
        this.caller = caller;
    }

    public LogTarget getTarget() {
        return target;
    }

    public String getMessage() {
        return message;
    }
}

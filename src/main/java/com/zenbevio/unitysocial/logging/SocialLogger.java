/*
 * Filters log messages by a global switch and per-level switches, then writes them to
 * android.util.Log under the tag "UnitySocial". Each public level method first sanitizes the
 * message. log then checks the flags, createRecord pairs the level's target with the caller's
 * stack frame, and dispatch looks up and invokes the Log method named by the target. The format
 * overloads apply String.format first and then follow the same path.
 */
package com.zenbevio.unitysocial.logging;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Logger that filters messages by level and forwards them to android.util.Log.
 */
public class SocialLogger
{
    /**
     * These are public mutable switches. Setting loggingEnabled to false silences every level,
     * whatever the per-level flags say.
     */
    public static boolean loggingEnabled = true;
    public static boolean errorEnabled = true;
    public static boolean warningEnabled = true;
    public static boolean debugEnabled = true;
    public static boolean infoEnabled = true;

    public enum LogLevel {INFO, DEBUG, WARNING, ERROR}

    private static long lastLogTime = 0;
    private static HashMap<LogLevel, LogTarget> levelTargets = null;

    static {
        if (levelTargets == null) {
            levelTargets = new HashMap<LogLevel, LogTarget>();
            // Every level shares the same tag; only the method name differs.
            levelTargets.put(LogLevel.INFO, new LogTarget(LogLevel.INFO, "UnitySocial", "i"));
            levelTargets.put(LogLevel.DEBUG, new LogTarget(LogLevel.DEBUG, "UnitySocial", "d"));
            levelTargets.put(LogLevel.WARNING, new LogTarget(LogLevel.WARNING, "UnitySocial", "w"));
            levelTargets.put(LogLevel.ERROR, new LogTarget(LogLevel.ERROR, "UnitySocial", "e"));
        }
    }

    private static LogTarget getTarget(LogLevel level)
    {
        return levelTargets.get(level);
    }

    private static void log(LogLevel level, String message)
    {
        // A message is written only when both loggingEnabled and the flag for its level are true.
        boolean doLog = loggingEnabled;

        if (doLog) {
            switch (level) {
                case INFO:
                    doLog = infoEnabled;
                    break;
                case DEBUG:
                    doLog = debugEnabled;
                    break;
                case WARNING:
                    doLog = warningEnabled;
                    break;
                case ERROR:
                    doLog = errorEnabled;
                    break;
            }
        }

        if (doLog) {
            dispatch(createRecord(level, message));
        }
    }

    private static void dispatch(LogRecord record)
    {
        if (record != null && record.getTarget() != null) {
            Method log = null;

            // Resolve the android.util.Log method (i, d, w, e) by name
            try {
                // A failed lookup or invocation is swallowed, so the message is dropped without
                // any error.
                log = Log.class.getMethod(record.getTarget().getMethodName(), String.class, String.class);
            }
            catch (Exception ex) {
            }

            if (log != null) {
                try {
                    log.invoke(null, record.getTarget().getTag(), record.getMessage());
                }
                catch (Exception ex) {
                }
            }
        }
    }

    public static void info(String message)
    {
        log(LogLevel.INFO, sanitizeMessage(message));
    }

    /**
     * A call with only a message string picks the single-argument overload, because Java prefers
     * non-varargs matches. This overload passes the text through String.format, which throws
     * IllegalFormatException on a bad pattern.
     */
    public static void info(String messageFormat, Object... args)
    {
        info(String.format(messageFormat, args));
    }

    private static LogRecord createRecord(LogLevel level, String message)
    {
        LogRecord result = null;
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        LogTarget target = getTarget(level);
        boolean loggerFrameSeen = false;

        if (target != null) {
            // The trace starts with the stack walk's own frames, then this class's frames, then
            // the caller. The loop notes when a SocialLogger frame has been seen and stops at the
            // first non-SocialLogger frame after it. For [Thread.getStackTrace, createRecord, log,
            // info, Caller.run], it stops at Caller.run. If no such frame exists, null is returned
            // and nothing is logged.
            int i;
            StackTraceElement callerFrame = null;

            // Find the first frame after the logger's own frames, i.e. the caller
            for (i = 0; i < elements.length; i++) {
                StackTraceElement elem = elements[i];

                if (elem.getClassName().equals(SocialLogger.class.getName())) {
                    loggerFrameSeen = true;
                }

                if (!elem.getClassName().equals(SocialLogger.class.getName())) {
                    if (loggerFrameSeen) {
                        break;
                    }
                }
            }

            // i equals elements.length only when no frame from another class followed the logger's
            // frames.
            if (i < elements.length)  {
                callerFrame = elements[i];
            }

            if (callerFrame != null)  {
                result = new LogRecord(target, message, callerFrame);
            }
        }

        return result;
    }

    public static void debug(String message)
    {
        log(LogLevel.DEBUG, sanitizeMessage(message));
    }

    public static void debug(String messageFormat, Object... args)
    {
        debug(String.format(messageFormat, args));
    }

    public static void warning(String message)
    {
        log(LogLevel.WARNING, sanitizeMessage(message));
    }

    public static void warning(String messageFormat, Object... args)
    {
        warning(String.format(messageFormat, args));
    }

    public static void error(String message) {
        log(LogLevel.ERROR, sanitizeMessage(message));
    }

    public static void error(String messageFormat, Object... args)
    {
        error(String.format(messageFormat, args));
    }

    /**
     * Null or empty messages are replaced by a fixed warning text, so no record is logged with
     * blank content.
     */
    private static String sanitizeMessage(String message)
    {
        String result = message;

        if (message == null || message.length() == 0) {
            result = "DO NOT USE EMPTY MESSAGES, use UnitySocialDeviceLog.entered() instead";
        }

        return result;
    }
}

package com.zenbevio.unitysocial.logging;

/**
 * Where a log level goes: the tag and the name of the android.util.Log method (i, d, w, e).
 */
public class LogTarget {
    private final String tag;
    private final String methodName;

    public LogTarget(SocialLogger.LogLevel level, String tag, String methodName) {
        this.tag = tag;
        this.methodName = methodName;
    }

    public String getTag() {
        return tag;
    }

    public String getMethodName() {
        return methodName;
    }
}

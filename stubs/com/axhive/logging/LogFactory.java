package com.axhive.logging;

import android.util.Log;

/**
 * Stand-in for the logging library, which is not served: writes each line to android.util.Log,
 * tagged with the simple name of the calling class.
 */
public class LogFactory {

    private static final LogFactory INSTANCE = new LogFactory();

    public static LogFactory get() {
        return INSTANCE;
    }

    public void i(Class<?> source, String message) {
        Log.i(source.getSimpleName(), message);
    }
}

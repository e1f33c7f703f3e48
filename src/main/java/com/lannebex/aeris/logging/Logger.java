package com.lannebex.aeris.logging;

import android.util.Log;

/**
 * Logging Handler
 * <p>
 * Wrapper for {@link android.util.Log}. Allows for
 * keeping all logging inside one class, and
 * helps avoid polluting logcat.
 */
public class Logger {
    /**
     * Wrapper for {@link android.util.Log#v(String, String)}
     *
     * @param TAG     Log tag
     * @param message Message
     */
    public static void v(String TAG, String message) {
        // Each wrapper checks its own fixed level against the global threshold in LogLevel before
        // calling android.util.Log.
        if (LogLevel.VERBOSE.shouldBeLogged()) {
            Log.v(TAG, message);
        }
    }

    /**
     * Wrapper for {@link android.util.Log#i(String, String)}.
     *
     * @param TAG     Log Tag
     * @param message Message
     */
    public static void i(String TAG, String message) {
        if (LogLevel.INFO.shouldBeLogged()) {
            Log.i(TAG, message);
        }
    }

    /**
     * Wrapper for {@link android.util.Log#w(String, String)}.
     *
     * @param TAG     Log Tag
     * @param message Message
     */
    public static void w(String TAG, String message) {
        if (LogLevel.WARN.shouldBeLogged()) {
            Log.w(TAG, message);
        }
    }

    /**
     * Wrapper for {@link android.util.Log#e(String, String)}.
     *
     * @param TAG     Log tag
     * @param message Message
     */
    public static void e(String TAG, String message) {
        // Suppressed only when the threshold is NONE.
        if (LogLevel.ERROR.shouldBeLogged()) {
            Log.e(TAG, message);
        }
    }

    /**
     * Wrapper for {@link android.util.Log#e(String, String, Throwable)}.
     *
     * @param TAG     Log Tag
     * @param message Message
     * @param tr      Variable (Exception, Error)
     */
    public static void e(String TAG, String message, Throwable tr) {
        if (LogLevel.ERROR.shouldBeLogged()) {
            Log.e(TAG, message, tr);
        }
    }


    /**
     * Wrapper for {@link android.util.Log#d(String, String)}.
     * Prints to System Out instead when the level is
     * {@link com.lannebex.aeris.logging.LogLevel#SYSTEM_OUT}.
     *
     * @param TAG     Log tag
     * @param message Message
     */
    public static void d(String TAG, String message) {
        // In SYSTEM_OUT mode, debug messages go to standard output without the tag and are not
        // sent to logcat. Because SYSTEM_OUT(-1) sits below VERBOSE, the other wrappers still log
        // everything to logcat.
        if (LogLevel.isSystemOut()) {
            System.out.println(message);
        } else if (LogLevel.DEBUG.shouldBeLogged()) {
            Log.d(TAG, message);
        }
    }

}

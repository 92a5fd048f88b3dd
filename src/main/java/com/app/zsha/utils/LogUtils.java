/*
 * Writes debug-level log lines tagged with a class's simple name; the one-argument form uses
 * LogUtils as the tag.
 */
package com.app.zsha.utils;

import android.util.Log;

/**
 * Debug logging, tagged with the given class or with "LogUtils".
 */
public class LogUtils {

    public static void log(Class<?> cls, String message) {
        // String.valueOf makes a null message log as the text "null".
        Log.d(cls.getSimpleName(), String.valueOf(message));
    }

    public static void log(String message) {
        log(LogUtils.class, message);
    }
}

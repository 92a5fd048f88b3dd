/*
 * Turns times into display text with SimpleDateFormat and back. formatSeconds trims the server's
 * seconds string, converts it to milliseconds and hands it to formatMillis. parseToMillis reads
 * picker text back to milliseconds.
 */
package com.app.zsha.oa.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text for the OA screens. The server sends times as Unix seconds in strings; pickers give
 * milliseconds.
 */
public class DateFormatUtil {

    /**
     * A null or empty time gives "", and a value that is not a number is shown as it came.
     */
    public static String formatSeconds(String seconds, String pattern) {
        if (seconds == null || seconds.trim().length() == 0) {
            return "";
        }
        try {
            // The 1000L keeps the product in long arithmetic: " 60" trims to 60 and is formatted
            // as 60000 ms.
            return formatMillis(Long.parseLong(seconds.trim()) * 1000L, pattern);
        } catch (NumberFormatException e) {
            return seconds;
        }
    }

    public static String formatMillis(long millis, String pattern) {
        // A new formatter is made on each call, because a SimpleDateFormat keeps mutable state and
        // must not be shared across threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Returns 0 for text that does not match the pattern.
     */
    public static long parseToMillis(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}

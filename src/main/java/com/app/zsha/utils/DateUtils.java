/*
 * Two fixed patterns over DateFormatUtil.formatSeconds, so blank input gives "" and text that is
 * not a number comes back unchanged.
 */
package com.app.zsha.utils;

import com.app.zsha.oa.util.DateFormatUtil;

/**
 * Formats the server's times, Unix seconds sent as strings.
 */
public class DateUtils {

    /** "2024-03-05" */
    public static String formatDate(String seconds) {
        return DateFormatUtil.formatSeconds(seconds, "yyyy-MM-dd");
    }

    /** "2024-03-05 14:30" */
    public static String formatDateTime(String seconds) {
        return DateFormatUtil.formatSeconds(seconds, "yyyy-MM-dd HH:mm");
    }
}

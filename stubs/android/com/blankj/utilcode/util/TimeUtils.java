package com.blankj.utilcode.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for AndroidUtilCode's TimeUtils (the utility library is not served under the names the
 * app calls).
 */
public class TimeUtils {

    /** Formats the time in milliseconds since the epoch with the pattern, in the default zone. */
    public static String millis2String(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}

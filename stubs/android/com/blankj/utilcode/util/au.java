package com.blankj.utilcode.util;

import java.util.regex.Pattern;

/**
 * Stand-in for AndroidUtilCode's RegexUtils under the release build's name.
 */
public class au {

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    /** Whether s is a mainland China mobile number: 11 digits starting with 1. */
    public static boolean b(CharSequence s) {
        return s != null && MOBILE.matcher(s).matches();
    }
}

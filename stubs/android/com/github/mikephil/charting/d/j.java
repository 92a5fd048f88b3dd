package com.github.mikephil.charting.d;

import java.util.Locale;

/**
 * Stand-in for MPAndroidChart's percent value formatter under the release build's name: shows a
 * slice's value as a percentage.
 */
public class j {

    public String format(float value) {
        // Writes no thousands separators, unlike MPAndroidChart's percent formatter, which groups
        // the digits of large values.
        return String.format(Locale.US, "%.1f %%", value);
    }
}

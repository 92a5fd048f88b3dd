/*
 * Toggles the sort state between two header TextViews and returns the request parameters. The
 * chosen view's tag records whether it is currently ascending. Clearing the other view's tag makes
 * it start at descending the next time it is chosen.
 */
package com.app.zsha.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.app.zsha.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The order of a list by one of two times (1 created, 2 updated), chosen on two header views: the
 * chosen one is selected, and choosing it again turns its order from newest first ("desc") to
 * oldest first ("asc") and back.
 */
public class TimeRangeUtils {

    /** [time type, order] for the chosen view. */
    public static List<String> getTimeRange(Context context, TextView chosen, TextView other, int timeType) {
        // An unselected view always starts descending; the selected one flips. A first tap gives
        // "desc" with tag false, a second gives "asc" with tag true, and a third gives "desc"
        // again.
        boolean ascending = chosen.isSelected() && !Boolean.TRUE.equals(chosen.getTag());
        chosen.setSelected(true);
        chosen.setTag(ascending);
        chosen.setTextColor(ContextCompat.getColor(context, R.color.blue_txt));
        other.setSelected(false);
        other.setTag(null);
        other.setTextColor(ContextCompat.getColor(context, R.color.commo_text_color));
        List<String> range = new ArrayList<>();
        range.add(String.valueOf(timeType));
        range.add(ascending ? "asc" : "desc");
        return range;
    }
}

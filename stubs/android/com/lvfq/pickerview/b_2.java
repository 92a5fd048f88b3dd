package com.lvfq.pickerview;

/**
 * Stand-in for PickerView's time picker (a picker library not served under the names the app
 * calls). The app names only its type, which fields the picker shows.
 */
public class b_2 {

    public enum b_3 {
        YEAR
    }
}

/*
 * Shows a platform CalendarView and carries its type across recreation through the saved-state
 * bundle.
 */
package com.app.zsha.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

/**
 * 行事历: a month calendar, the department's (type 1) or the member's own (type 2).
 */
public class CalendarFragment extends Fragment {
    private int type;

    /**
     * The system uses this empty constructor when it recreates the fragment, so type stays 0 until
     * onCreate restores it from the bundle.
     */
    public CalendarFragment() {
    }

    public CalendarFragment(int type) {
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The saved value wins over the field. The field is only the default, used when the
            // bundle has no "type" key.
            type = savedInstanceState.getInt("type", type);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new CalendarView(inflater.getContext());
    }
}

/*
 * Shows the complaint-and-repair list screen. onMyCreate sets the layout, initialize puts the
 * title text, and a click on the back image button finishes the activity. Views are looked up
 * through getViewById, which keeps each findViewById result in a map keyed by id.
 */
package com.app.zsha.activity.zuanshi;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.library.activity.BaseKtActivity;
import com.app.zsha.R;

import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

/**
 * 投诉报修列表
 */

public final class ComplainAndReportListActivity extends BaseKtActivity implements View.OnClickListener {
    private HashMap viewCache;

    @Override()
    public void onMyCreate(@Nullable()
                                   Bundle savedInstanceState) {
        setContentView(R.layout.activity_complain_report_list);
    }

    @Override()
    protected void initialize() {
        TextView titleTv = (TextView) getViewById(R.id.titleTv);
        titleTv.setText("投诉报修");
    }

    @Override()
    protected void findView() {
    }

    @Override()
    public void onClick(@Nullable()
                                View v) {
        // back button
        if (v != null && v.getId() == R.id.leftImgb) {
            finish();
        }
    }

    public View getViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // A missing id stores null, which the get above can't tell apart from an absent key, so
        // such ids are searched again on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Needed after the content view changes, since cached entries would still point at views of
     * the old layout.
     */
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}

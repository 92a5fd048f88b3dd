/*
 * Shows turnover as a list at one of two levels, chosen by the "extra:turnover" intent extra: 0
 * lists yearly totals and 1 lists the months of one year. initialize reads the extras, which
 * relies on the views bound in findView. It creates only the presenter for that level and starts
 * the first load. Pull-to-refresh reloads through the same presenter, and its callbacks end the
 * refresh and replace the adapter data. Tapping a year opens this same activity at month level,
 * and tapping a month opens the daily turnover screen.
 */
package com.app.zsha.oa.newcrm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.library.activity.BaseActivity;
import com.app.library.utils.KeyboardUtil;
import com.app.library.widget.pulltorefresh.PullToRefreshBase;
import com.app.library.widget.pulltorefresh.PullToRefreshListView;
import com.app.zsha.R;
import com.app.zsha.oa.newcrm.adapter.TurnoverListAdapter;
import com.app.zsha.oa.newcrm.presenter.MonthTurnoverPresenter;
import com.app.zsha.oa.newcrm.presenter.YearTurnoverPresenter;
import com.app.zsha.oa.newcrm.bean.GetCreateYearListInfo;
import com.app.zsha.oa.util.OptionPicker;
import com.app.zsha.oa.widget.LoadingDialog;
import com.lvfq.pickerview.b_2;

import java.util.List;

public class OACRMTurnoverListActivity extends BaseActivity implements View.OnClickListener {

    private PullToRefreshListView listView;

    private LoadingDialog dialog;

    private TurnoverListAdapter adapter;

    /**
     * Defaults to 0 when the extra is absent. Every branch tests only for 0, so any other value
     * takes the month path.
     */
    private int turnoverType;        //  0.总收入  1.月收入

    private TextView titleView, dateView;

    /**
     * Null if the extra is absent. At month level the year picker replaces it, and later refreshes
     * and daily-turnover clicks use the new value.
     */
    private String year;

    private boolean loaded = false;
    public static boolean needRefresh = false, needReload = false;
    /**
     * Only the presenter matching turnoverType is created in initialize; the other stays null.
     */
    private MonthTurnoverPresenter monthTurnoverPresenter;
    private YearTurnoverPresenter yearTurnoverPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.activity_oa_crm_turnover_list);
    }

    @Override
    protected void findView() {
        listView = (PullToRefreshListView) findViewById(R.id.crm_list);

        findViewById(R.id.left_img_btn).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tvTitle);
        dateView = (TextView) findViewById(R.id.tv_date);
        dateView.setOnClickListener(this);
        // In BOTH mode, pulling down or up fires the same onRefresh. It reloads the whole list
        // rather than a further page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (turnoverType == 0) {
                    // The year level always loads with an empty string. The month level passes the
                    // current year.
                    yearTurnoverPresenter.load("");
                } else {
                    monthTurnoverPresenter.load(year);
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                if (turnoverType == 0) {     // 跳转到月营业额
                    // The click position runs one ahead of the adapter index, so the first row
                    // (position 1) reads item 0.
                    GetCreateYearListInfo yearInfo = (GetCreateYearListInfo) adapter.getItem(position - 1);
                    intent.setClass(OACRMTurnoverListActivity.this, OACRMTurnoverListActivity.class);
                    // Extra value 1 makes the new instance take the month branch in initialize,
                    // using the tapped row's year id.
                    intent.putExtra("extra:turnover", 1);
                    intent.putExtra("extra:year", yearInfo.getYear_id());
                } else {                     // 跳转到每日营业额
                    GetCreateYearListInfo yearInfo = (GetCreateYearListInfo) adapter.getItem(position - 1);
                    intent.setClass(OACRMTurnoverListActivity.this, OACRMDailyTurnoverActivity.class);
                    // Carries this screen's year, which may come from the picker, together with
                    // the tapped row's month id.
                    intent.putExtra("extra:year", year);
                    intent.putExtra("extra:month", yearInfo.getMonth_id());

                }
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initialize() {
        turnoverType = getIntent().getIntExtra("extra:turnover", 0);
        year = getIntent().getStringExtra("extra:year");

        dialog = new LoadingDialog(this);

        // The adapter also gets the level, so it can render year or month rows.
        adapter = new TurnoverListAdapter(this, turnoverType);
        listView.setAdapter(adapter);
        if (turnoverType == 0) {
            titleView.setText("总营业额");   // 到年份
            dateView.setVisibility(View.GONE);
            yearTurnoverPresenter = new YearTurnoverPresenter(new YearTurnoverPresenter.Callback() {
                @Override
                public void onDataLoaded(List<GetCreateYearListInfo> data) {
                    // The refresh indicator is stopped before the data is set. On error the old
                    // rows stay and only the indicator stops.
                    listView.onRefreshComplete();
                    adapter.setData(data);
                }

                @Override
                public void onError(String msg, int type) {
                    listView.onRefreshComplete();
                }
            });
            yearTurnoverPresenter.load("");
        } else {
            titleView.setText("月营业额");     // 到每月
            // The date label is shown only at month level, which is the only place the year picker
            // can be opened.
            dateView.setVisibility(View.VISIBLE);
            dateView.setText(year);
            monthTurnoverPresenter = new MonthTurnoverPresenter(new MonthTurnoverPresenter.Callback() {

                @Override
                public void onDataLoaded(List<GetCreateYearListInfo> data) {
                    listView.onRefreshComplete();
                    adapter.setData(data);
                }

                @Override
                public void onError(String msg, int type) {
                    listView.onRefreshComplete();
                }
            });
            monthTurnoverPresenter.load(year);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_img_btn:
                finish();
                break;
            case R.id.tv_date:
                showYearPicker();
                break;
        }
    }

    private void showYearPicker() {
        KeyboardUtil.hideKeyboard(this);
        // The picker is used in year mode with a four-digit format. Because the label that opens
        // it is hidden at year level, monthTurnoverPresenter is set whenever this runs.
        OptionPicker.show(this, b_2.b_3.YEAR, "yyyy", new OptionPicker.OnSelectListener() {
            @Override
            public void onSelect(String time) {
                dateView.setText(time);
                year = time;
                monthTurnoverPresenter.load(time);
            }
        });
    }
}

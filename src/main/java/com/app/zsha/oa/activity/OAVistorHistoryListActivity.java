/*
 * Lists visitor history in pages of 20, one request type per view. For type 0 or 2 there is a
 * single list of the member's visitors. For type 1 there is a row of four tabs, each with its own
 * adapter and request. The fields tab, page, year and month are shared by the tab switch, the
 * refresh and load-more listeners, and the month grid. Each of these sets them and then calls
 * load, which picks the request from type and tab. Every reply goes to show with the tab it
 * belongs to, so late replies for a tab that was left are dropped. Clicks are handed to open,
 * which either returns a visitor or opens its visits.
 */
package com.app.zsha.oa.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastHelper;
import com.app.zsha.R;
import com.app.zsha.adapter.baseadapter.RecyclerViewAdapter;
import com.app.zsha.common.DaoSharedPreferences;
import com.app.zsha.oa.adapter.OAVisitorCompanyListAdapter;
import com.app.zsha.oa.adapter.OAVisitorIndexAdapter;
import com.app.zsha.oa.adapter.OAVisitorIndexHistoryAdapter;
import com.app.zsha.oa.adapter.OAVisitorIndexHistoryDateAdapter;
import com.app.zsha.oa.adapter.OAVistorHistoryAdapter;
import com.app.zsha.oa.bean.OACompaynHistoryVisitorListBean;
import com.app.zsha.oa.bean.OAMyVisitorHistoryListBean;
import com.app.zsha.oa.bean.OAVisitorCompanyHistoryListBean;
import com.app.zsha.oa.bean.OAVisitorHistoryDateBean;
import com.app.zsha.oa.bean.OAVisitorIndexBean;
import com.app.zsha.oa.bean.OAVisitorIndexHistoryBean;
import com.app.zsha.oa.request.OAHistoryVisitorListBiz;
import com.app.zsha.oa.request.OAVistorCompanyListBIZ;
import com.app.zsha.oa.request.VisitorIndexHistoryListBiz;
import com.app.zsha.oa.request.VisitorIndexListBiz;
import com.app.zsha.oa.request.VisitorMyHistoryListBiz;
import com.app.zsha.utils.IntentKeys;
import com.app.zsha.utils.TitleBarBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d_2;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The visitor histories, by IntentKeys.EXTRA_TYPE: 0 the member's past visitors, 2 the same to
 * pick one for a new invitation (handed back as "extra:info"), 1 the company's, in four tabs: its
 * past visitors, its visitors with this month's visits (masked), the park's visits, and the
 * companies visited in a month of this year. Pages count from 0; a visitor opens
 * OAVisitorUserInfoActivity.
 */
public class OAVistorHistoryListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Each request asks for this many rows per page. page is a page index, not a row offset.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Comes from IntentKeys.EXTRA_TYPE. Any value other than 1 behaves like the member's own list,
     * and only 2 changes what a click does.
     */
    private int type;
    /**
     * Changes only through selectTab. When type is not 1, the tabs are hidden and tab stays 0,
     * which matches the 0 that the member-list reply passes to show.
     */
    private int tab;
    /**
     * Reset to 0 by a refresh, a tab switch, or a month pick. Advanced by load-more. Stepped back
     * by fail.
     */
    private int page;
    private int year;
    /**
     * The month runs from 1 to 12, not from 0 like Calendar. It is sent only by the
     * month-companies request.
     */
    private int month;
    /**
     * Read once from the shared preferences. The company-history request parses it with
     * Integer.valueOf, so it must be numeric there or that call throws NumberFormatException.
     */
    private String companyId;
    private ViewGroup tabsView;
    private RecyclerView monthsView;
    private RecyclerView listView;
    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    private RecyclerViewAdapter adapter;

    private VisitorMyHistoryListBiz myHistoryBiz;
    private OAHistoryVisitorListBiz companyHistoryBiz;
    private OAVistorCompanyListBIZ companyVisitorsBiz;
    private VisitorIndexListBiz parkVisitsBiz;
    private VisitorIndexHistoryListBiz monthCompaniesBiz;

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.activity_oa_visitor_history_list);
    }

    @Override
    protected void findView() {
        tabsView = (ViewGroup) findViewById(R.id.history_tabs);
        monthsView = (RecyclerView) findViewById(R.id.history_months_rv);
        listView = (RecyclerView) findViewById(R.id.history_rv);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.history_refresh);
        emptyView = findViewById(R.id.history_empty);
        // Every child of the tab row clicks into onClick, which uses the child's index as the tab
        // number. The children must therefore be exactly the four tabs, in the order 0 to 3.
        for (int i = 0; i < tabsView.getChildCount(); i++) {
            tabsView.getChildAt(i).setOnClickListener(this);
        }
    }

    @Override
    protected void initialize() {
        type = getIntent().getIntExtra(IntentKeys.EXTRA_TYPE, 0);
        companyId = DaoSharedPreferences.getInstance().getCompanyId();
        new TitleBarBuilder(this).setTitle(type == 1 ? "公司历史访客" : type == 2 ? "选择历史访客" : "我的历史访客")
                .setLeftImage(R.drawable.back_btn).setLeftOnClickListener(this).build();
        tabsView.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        listView.setLayoutManager(new LinearLayoutManager(this));
        // The d_2 listener restarts from page 0. The b_2 listener below advances one page. Both
        // reload through load.
        refreshLayout.a(new d_2() {
            @Override
            public void b(j it) {
                page = 0;
                load();
            }
        });
        refreshLayout.a(new b_2() {
            @Override
            public void a(j it) {
                page++;
                load();
            }
        });

        // Each request's listener reports to show with the tab its rows belong to: 0 for both
        // visitor histories, then 1, 2 and 3. These numbers must match the branches in selectTab
        // and load.
        myHistoryBiz = new VisitorMyHistoryListBiz();
        myHistoryBiz.setMListener(new VisitorMyHistoryListBiz.OnCallBackListener() {
            @Override
            public void onSuccess(OAMyVisitorHistoryListBean beans) {
                show(0, beans.data);
            }

            @Override
            public void onFail(String message, int errorCode) {
                fail(message);
            }
        });
        companyHistoryBiz = new OAHistoryVisitorListBiz();
        companyHistoryBiz.setMListener(new OAHistoryVisitorListBiz.OnCallBackListener() {
            @Override
            public void onSuccess(OACompaynHistoryVisitorListBean bean) {
                show(0, bean.data);
            }

            @Override
            public void onFail(String msg, int responseCode) {
                fail(msg);
            }
        });
        companyVisitorsBiz = new OAVistorCompanyListBIZ();
        companyVisitorsBiz.setMListener(new OAVistorCompanyListBIZ.OnCallBackListener() {
            @Override
            public void onSuccess(OAVisitorCompanyHistoryListBean beans) {
                show(1, beans.data);
            }

            @Override
            public void onFail(String msg, int result) {
                fail(msg);
            }
        });
        parkVisitsBiz = new VisitorIndexListBiz();
        parkVisitsBiz.setMListener(new VisitorIndexListBiz.OnCallBackListener() {
            @Override
            public void onSuccess(OAVisitorIndexBean beans) {
                show(2, beans.data);
            }

            @Override
            public void onFail(String message, int errorCode) {
                fail(message);
            }
        });
        monthCompaniesBiz = new VisitorIndexHistoryListBiz();
        monthCompaniesBiz.setMListener(new VisitorIndexHistoryListBiz.OnCallBackListener() {
            @Override
            public void onSuccess(OAVisitorIndexHistoryBean beans) {
                show(3, beans.data);
            }

            @Override
            public void onFail(String message, int errorCode) {
                fail(message);
            }
        });
        // Months are set up before the first tab is selected, so year and month already hold
        // today's month by the time tab 3 can be loaded.
        initMonths();
        selectTab(0);
    }

    /**
     * The months of this year, this month picked; picking one lists the companies visited then.
     */
    private void initMonths() {
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        // Calendar.MONTH starts at 0. For example, March is 2 and becomes 3 here.
        month = now.get(Calendar.MONTH) + 1;
        final OAVisitorIndexHistoryDateAdapter monthAdapter = new OAVisitorIndexHistoryDateAdapter(this);
        // Twelve months in six columns form two rows, and this span must agree with the grid's
        // column count below.
        monthAdapter.setSpancount(6);
        List<OAVisitorHistoryDateBean> months = new ArrayList<>();
        for (int m = 1; m <= 12; m++) {
            OAVisitorHistoryDateBean bean = new OAVisitorHistoryDateBean();
            bean.name = m + "月";
            bean.select = m == month;
            months.add(bean);
        }
        monthAdapter.b(months);
        monthAdapter.a(new EasyRVAdapter.a_2<OAVisitorHistoryDateBean>() {
            @Override
            public void a(View view, int position, OAVisitorHistoryDateBean item) {
                // Only the tapped bean compares equal by reference, so exactly one month stays
                // selected.
                for (OAVisitorHistoryDateBean bean : monthAdapter.d()) {
                    bean.select = bean == item;
                }
                monthAdapter.notifyDataSetChanged();
                // The grid holds January to December in order, so position 0 is month 1 and
                // position 11 is month 12. The year stays the current one.
                month = position + 1;
                page = 0;
                load();
            }
        });
        monthsView.setLayoutManager(new GridLayoutManager(this, 6));
        monthsView.setAdapter(monthAdapter);
    }

    private void selectTab(int index) {
        tab = index;
        for (int i = 0; i < tabsView.getChildCount(); i++) {
            tabsView.getChildAt(i).setSelected(i == index);
        }
        // The month grid appears only on the fourth tab of the company view, so month picks can
        // only reload that tab.
        monthsView.setVisibility(type == 1 && tab == 3 ? View.VISIBLE : View.GONE);
        // The member's lists use the visitor-history adapter whatever the tab. The company view
        // switches adapters per tab, so the row beans always match the request that load sends for
        // the same tab.
        if (type != 1 || tab == 0) {
            adapter = new OAVistorHistoryAdapter<Object>(this);
        } else if (tab == 1) {
            adapter = new OAVisitorCompanyListAdapter(this);
        } else if (tab == 2) {
            adapter = new OAVisitorIndexAdapter(this);
        } else {
            adapter = new OAVisitorIndexHistoryAdapter(this);
        }
        adapter.a(new EasyRVAdapter.a_2<Object>() {
            @Override
            public void a(View view, int position, Object item) {
                open(item);
            }
        });
        listView.setAdapter(adapter);
        // A new adapter starts empty, so the reload begins at the first page.
        page = 0;
        load();
    }

    private void load() {
        // This branch order must mirror selectTab. For type 1 and tab 3, for example, the request
        // asks for page 0 of the current year and month as strings, such as "3".
        if (type != 1) {
            myHistoryBiz.requestVisitHistory(null, PAGE_SIZE, page);
        } else if (tab == 0) {
            companyHistoryBiz.request(null, PAGE_SIZE, page, Integer.valueOf(companyId));
        } else if (tab == 1) {
            companyVisitorsBiz.getCoVisitorHistoryList(null, PAGE_SIZE, page, companyId);
        } else if (tab == 2) {
            parkVisitsBiz.requestVisitorList(null, PAGE_SIZE, page, companyId);
        } else {
            monthCompaniesBiz.requestHistoryList(null, String.valueOf(year), String.valueOf(month), PAGE_SIZE, page, companyId);
        }
    }

    /**
     * One page of the tab's rows; a reply for a tab no longer shown is dropped.
     */
    private void show(int forTab, List rows) {
        // A reply that arrives after the user has switched tabs would put the wrong beans into the
        // new adapter, so it is ignored.
        if (forTab != tab) {
            return;
        }
        // Page 0 is a fresh load, so the empty view depends only on whether this first page has
        // rows. A later page that comes back empty passes true to t on the layout and leaves the
        // empty view as it was.
        if (page == 0) {
            refreshLayout.c();
            adapter.a();
            emptyView.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            refreshLayout.d();
            if (rows.isEmpty()) {
                refreshLayout.t(true);
            }
        }
        adapter.b(rows);
    }

    private void fail(String message) {
        refreshLayout.c();
        refreshLayout.d();
        // This undoes the load-more increment, so the next pull asks for the same page again. For
        // example, a failed page 3 sets page back to 2, and the next load-more requests 3. Page 0
        // never goes below 0.
        if (page > 0) {
            page--;
        }
        ToastHelper.show(this, message);
    }

    /**
     * The picked visitor goes back to the add screen; otherwise the visitor's visits open: those
     * the member invited (2), the company's (0), or masked for the company's and the park's
     * other visitors (1). A company of the month opens nothing.
     */
    private void open(Object item) {
        // In pick mode the list is always the member's history, so the row is a member-history
        // bean. It is returned to the caller as "extra:info".
        if (type == 2) {
            setResult(RESULT_OK, new Intent().putExtra("extra:info", (OAMyVisitorHistoryListBean.Data) item));
            finish();
            return;
        }
        Intent intent = new Intent(this, OAVisitorUserInfoActivity.class);
        // The visit type sent with the id depends on the row's bean class: 2 for the member's own
        // visitors, 0 for the company's, and 1 for both the company-visitor tab and the park tab.
        if (item instanceof OAMyVisitorHistoryListBean.Data) {
            intent.putExtra(IntentKeys.EXTRA_TYPE, 2).putExtra(IntentKeys.EXTRA_ID, ((OAMyVisitorHistoryListBean.Data) item).getId());
        } else if (item instanceof OACompaynHistoryVisitorListBean.DataBean) {
            intent.putExtra(IntentKeys.EXTRA_TYPE, 0).putExtra(IntentKeys.EXTRA_ID, ((OACompaynHistoryVisitorListBean.DataBean) item).id);
        } else if (item instanceof OAVisitorCompanyHistoryListBean.DataBean) {
            intent.putExtra(IntentKeys.EXTRA_TYPE, 1).putExtra(IntentKeys.EXTRA_ID, ((OAVisitorCompanyHistoryListBean.DataBean) item).id);
        } else if (item instanceof OAVisitorIndexBean.DataBean) {
            intent.putExtra(IntentKeys.EXTRA_TYPE, 1).putExtra(IntentKeys.EXTRA_ID, ((OAVisitorIndexBean.DataBean) item).id);
        } else {
            // Rows of the month-companies tab match none of the classes above, so nothing opens
            // for them.
            return;
        }
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_iv) {
            finish();
        } else {
            // Only the back image and the tab children are wired to this listener, so every other
            // click is a tab, and its index is the tab number.
            selectTab(tabsView.indexOfChild(v));
        }
    }
}

/*
 * Shows a paged list of complaint and repair records, fetched through ComplainListBiz and drawn by
 * ComplainAndReportServerAdapter inside a SmartRefreshLayout. initialize reads the is_power extra
 * to show or hide the create button, then calls onRefreshData, which resets mPage to 0 and builds
 * listBiz on first use. onLoadMoreData reuses that listBiz, so a refresh has to run before any
 * load-more request is sent. Every response reaches beansCallBack, which reads mPage to tell a
 * first page from a later one and switches between the empty view and the list. Views are fetched
 * through findViewCached, a lazily built map from view id to view.
 */
package com.app.zsha.activity.zuanshi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.library.activity.BaseKtActivity;
import com.app.zsha.R;
import com.app.zsha.adapter.zuanshi.ComplainAndReportServerAdapter;
import com.app.zsha.bean.zuanshi.ComplainAndReportBean;
import com.app.zsha.bean.zuanshi.RepairsBean;
import com.app.zsha.biz.zuanshi.ComplainListBiz;
import com.app.zsha.utils.IntentKeys;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.e_2;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import java.util.HashMap;

/**
 * 钻石-投诉报修列表
 */
public final class ComplainAndReportServerListActivity extends BaseKtActivity implements View.OnClickListener {

    /**
     * Zero-based page index sent with each request; beansCallBack treats 0 as a full reload and
     * any other value as an appended page.
     */
    private int mPage;

    /**
     * Page size sent with every request, on refresh and on load-more alike.
     */
    private int mSize = 20;

    private ComplainAndReportServerAdapter mAdapter;

    /**
     * Built lazily by onRefreshData around beansCallBack; while it is null, onLoadMoreData sends
     * nothing.
     */
    private ComplainListBiz listBiz;

    /**
     * These accessors are what the anonymous beansCallBack uses to read and roll back the page and
     * to reach the adapter.
     */
    public final void setMPage(int page) {
        this.mPage = page;
    }

    public final int getMPage() {
        return this.mPage;
    }

    public final void setMAdapter(ComplainAndReportServerAdapter adapter) {
        this.mAdapter = adapter;
    }

    public final ComplainAndReportServerAdapter getMAdapter() {
        return this.mAdapter;
    }

    /**
     * Read from the is_power extra, false by default; here it only decides whether createNewTv is
     * shown.
     */
    private boolean isPower;

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_complain_and_repair_server);
    }

    @Override
    protected void findView() {
        final TextView titleTv = (TextView) findViewCached(R.id.titleTv);
        // The title shows a count of 0 until a first page with items replaces it with the server's
        // list_num.
        titleTv.setText("投诉报修(0)");
        final TextView emptyText = (TextView) findViewCached(R.id.empty_text);
        emptyText.setText("当前暂无投诉报修");

        ((SmartRefreshLayout) findViewCached(R.id.mSmartRefreshLayout)) // 刷新控件
                .a(new e_2() {
                    // The listener's b callback starts a full reload and its a callback asks for
                    // the next page.
                    @Override
                    public void b(j refreshLayout) {
                        onRefreshData();
                    }

                    @Override
                    public void a(j refreshLayout) {
                        onLoadMoreData();
                    }
                });

        final RecyclerView mRecyclerView = (RecyclerView) findViewCached(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Built with getMContext; the null check below keeps the click hookup from running on a
        // missing adapter.
        this.mAdapter = new ComplainAndReportServerAdapter(this.getMContext());
        ComplainAndReportServerAdapter adapter = this.mAdapter;
        if (adapter != null) {
            adapter.a(new EasyRVAdapter.a_2<RepairsBean>() {
                @Override
                public final void a(View v, int position, RepairsBean bean) {
                    // 跳到投诉报修详情
                    Intent intent = new Intent(ComplainAndReportServerListActivity.this,
                            ComplainAndReportServerDetailActivity.class);
                    // The tapped record's id goes under EXTRA_ID, and the detail screen loads from
                    // that id alone.
                    intent.putExtra(IntentKeys.EXTRA_ID, bean.id);
                    startActivity(intent);

                }
            });
        }

        // Returns the same cached RecyclerView as above, so the adapter lands on the view that has
        // the layout manager.
        RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.mRecyclerView);
        recyclerView.setAdapter(this.mAdapter);
        // The empty view is clickable so a tap on it retries the first page.
        this.setViewsOnClick(this, findViewCached(R.id.leftImgb),
                findViewCached(R.id.empty_view), findViewCached(R.id.createNewTv));

    }

    /**
     * Forces page 0 so the callback takes its first-page branch and resets the visible list.
     */
    public final void onRefreshData() {
        this.mPage = 0;
        if (this.listBiz == null) {
            this.listBiz = new ComplainListBiz(this.beansCallBack);
        }

        if (this.listBiz != null) {
            this.listBiz.requestList(this, this.mPage, this.mSize);
        }

    }

    public final void onLoadMoreData() {
        // The page is advanced before the request; onFailure steps it back if the request fails.
        ++this.mPage;
        if (this.listBiz != null) {
            this.listBiz.requestList(this, this.mPage, this.mSize);
        }

    }

    private ComplainListBiz.CallBackListener beansCallBack = new ComplainListBiz.CallBackListener() {
        @Override
        public void onSuccess(ComplainAndReportBean bean) {
            // mPage is read when the response arrives, so it reflects the most recent request
            // rather than the one that produced this response.
            if (ComplainAndReportServerListActivity.this.getMPage() == 0) {
                ComplainAndReportServerAdapter currentAdapter = ComplainAndReportServerListActivity.this
                        .getMAdapter();
                if (currentAdapter != null) {
                    currentAdapter.a();
                }

                // Exactly one of the empty view and the list is visible after a first-page
                // response; the title count is only updated when there are items.
                if (!bean.list.isEmpty()) {
                    LinearLayout emptyView = (LinearLayout) ComplainAndReportServerListActivity.this
                            .findViewCached(R.id.empty_view);
                    // Exactly one of the empty view and the list is shown.
                    emptyView.setVisibility(View.GONE);
                    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ComplainAndReportServerListActivity.this
                            .findViewCached(R.id.mSmartRefreshLayout);
                    refreshLayout.setVisibility(View.VISIBLE);
                    TextView titleView = (TextView) ComplainAndReportServerListActivity.this
                            .findViewCached(R.id.titleTv);
                    // The count comes from the server's list_num, not from the size of this page,
                    // so with 20 items shown it may still read 57.
                    titleView.setText("投诉报修(" + bean.list_num + ")");
                } else {
                    LinearLayout emptyView = (LinearLayout) ComplainAndReportServerListActivity.this
                            .findViewCached(R.id.empty_view);
                    emptyView.setVisibility(View.VISIBLE);
                    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ComplainAndReportServerListActivity.this
                            .findViewCached(R.id.mSmartRefreshLayout);
                    refreshLayout.setVisibility(View.GONE);
                }

                ((SmartRefreshLayout) ComplainAndReportServerListActivity.this
                        .findViewCached(R.id.mSmartRefreshLayout)).c();
            } else {

                ((SmartRefreshLayout) ComplainAndReportServerListActivity.this
                        .findViewCached(R.id.mSmartRefreshLayout)).d();
            }

            // Both branches pass bean.list to the same adapter call, after the first-page branch
            // has made its own adapter call.
            ComplainAndReportServerAdapter adapter = ComplainAndReportServerListActivity.this.getMAdapter();
            if (adapter != null) {
                adapter.b(bean.list);
            }

        }

        @Override
        public void onFailure(String msg, int status) {
            SmartRefreshLayout layout = (SmartRefreshLayout) ComplainAndReportServerListActivity.this
                    .findViewCached(R.id.mSmartRefreshLayout);
            // On a failed load-more, mPage is stepped back so the next load-more asks for the same
            // page again: page 2 fails, mPage returns to 1, and the next attempt requests 2.
            if (ComplainAndReportServerListActivity.this.getMPage() == 0) {
                layout.c();
            } else {
                layout.d();
                ComplainAndReportServerListActivity.this
                        .setMPage(ComplainAndReportServerListActivity.this.getMPage() - 1);
            }
        }
    };

    @Override
    protected void initialize() {
        isPower = getIntent().getBooleanExtra("is_power", false);
        final TextView createTv = (TextView) findViewCached(R.id.createNewTv);
        createTv.setVisibility(isPower ? View.VISIBLE : View.GONE);
        onRefreshData();
    }

    @Override
    public void onClick(View v) {
        // A null view leaves idI null, so none of the branches match and the click is ignored.
        Integer idI = null;
        if (v != null) {
            idI = v.getId();
        }

        if (idI != null && idI == R.id.leftImgb) {
            finish();
        } else if (idI != null && idI == R.id.createNewTv) {
            // 跳到新建投诉报修
            Intent intent = new Intent(this, ComplainAndReportServerCreateActivity.class);
            // REQUEST_CODE_CREATE ties this launch to the reload check in onActivityResult.
            startActivityForResult(intent, IntentKeys.REQUEST_CODE_CREATE);
        } else if (idI != null && idI == R.id.empty_view) {
            onRefreshData();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled create does not reload the list.
        if ((resultCode == RESULT_OK) && (requestCode == IntentKeys.REQUEST_CODE_CREATE)) {
            onRefreshData();
        }
    }

    /**
     * Raw map from boxed view id to View, created on first lookup.
     */
    private HashMap viewCache;

    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        // A missing id stores null, so the next call for that id calls findViewById again instead
        // of returning a cached miss.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * After clearing, the next findViewCached call for each id calls findViewById again.
     */
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}

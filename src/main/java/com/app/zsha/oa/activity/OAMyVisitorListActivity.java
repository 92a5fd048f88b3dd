/*
 * Shows a paged list of visitor records inside a SmartRefreshLayout. initialize builds the
 * OAMyVisitorListRequest, attaches a callback and fetches page 0. The layout's d_2 listener
 * restarts at page 0 through resetAndLoad, and its b_2 listener advances through loadNextPage.
 * Both paths reach loadVisitors, which sends the shared page and pageSize fields. The callback
 * reads page back to decide whether a result replaces or extends the list, and on failure it steps
 * page back so that the same page is requested again.
 */
package com.app.zsha.oa.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastHelper;
import com.app.zsha.R;
import com.app.zsha.oa.request.OAMyVisitorListRequest;
import com.app.zsha.oa.adapter.OAMyVistorAdapter;
import com.app.zsha.oa.bean.OAMyVisitorBean;
import com.app.zsha.oa.widget.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d_2;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OAMyVisitorListActivity extends BaseActivity {


    private OAMyVistorAdapter adapter;
    @Nullable
    private OAMyVisitorListRequest visitorBiz;
    /**
     * Zero-based page index shared with the callback; 0 marks a result as a first page.
     */
    private int page;
    private int pageSize = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState, @Nullable String tag) {
        setContentView(R.layout.activity_oa_my_visitor_list);
    }

    @Override
    protected void findView() {
        TextView titleView = (TextView) findCachedView(R.id.titleTv);
        // Empty parentheses stay until the first successful response supplies the total count.
        titleView.setText("我的邀请()");
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 2, R.color.app_background));
        adapter = new OAMyVistorAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.a(new VisitorItemClickListener());

        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findCachedView(R.id.mSmartRefreshLayout);
        refreshLayout.a(new d_2() {
            @Override
            public final void b(@NotNull j it) {
                resetAndLoad();
            }
        });
        refreshLayout.a(new b_2() {
            @Override
            public final void a(@NotNull j it) {
                loadNextPage();
            }
        });


    }

    @Override
    protected void initialize() {
        visitorBiz = new OAMyVisitorListRequest();
        visitorBiz.setListener(new OAMyVisitorListRequest.VisitorListCallback() {
            @Override
            public void onFail(@Nullable String errorMessage, int errorCode) {
                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) findCachedView(R.id.mSmartRefreshLayout);
                // Only a later page is stepped back: a failed request for page 3 leaves page at 2,
                // so the next load-more asks for page 3 again.
                if (getPage() == 0) {
                    refreshLayout.c();
                } else {
                    refreshLayout.d();
                    page--;
                }
                if (errorMessage != null) {
                    ToastHelper.show(OAMyVisitorListActivity.this, errorMessage);
                }
            }

            @Override
            public void onSuccess(@NotNull OAMyVisitorBean bean) {
                // On page 0 the adapter's a() runs before the new items are added, and the empty
                // view shows only when the response has no items.
                if (getPage() == 0) {
                    ((SmartRefreshLayout) findCachedView(R.id.mSmartRefreshLayout)).c();
                    adapter.a();
                    if (bean.getData().size() == 0) {
                        LinearLayout emptyView = (LinearLayout) findCachedView(R.id.empty_view);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        LinearLayout emptyView = (LinearLayout) findCachedView(R.id.empty_view);
                        emptyView.setVisibility(View.GONE);
                    }
                } else {
                    ((SmartRefreshLayout) findCachedView(R.id.mSmartRefreshLayout)).d();
                    // An empty later page calls t(true) on the layout; an empty first page only
                    // shows the empty view.
                    if (bean.getData().size() == 0) {
                        ((SmartRefreshLayout) findCachedView(R.id.mSmartRefreshLayout)).t(true);
                    }
                }
                adapter.b(bean.getData());
                TextView titleView = (TextView) findCachedView(R.id.titleTv);
                // The title uses the response's total, not the number of loaded items, e.g. a
                // total of 12 gives 我的邀请(12).
                titleView.setText("我的邀请(" + bean.getTotalCount() + ")");
            }
        });
        loadVisitors();

    }

    private void resetAndLoad() {
        page = 0;
        loadVisitors();
    }

    private void loadNextPage() {
        page++;
        loadVisitors();
    }

    /**
     * Needs visitorBiz, which initialize sets; the first argument is always an empty string.
     */
    public final void loadVisitors() {
        visitorBiz.requestVisitorList("", pageSize, page);
    }

    private HashMap viewCache;

    // Looks a view up once and keeps it by id for later calls.
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // A null lookup is stored but retried on the next call, since get returns null for it too.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Drops all cached views so later findCachedView calls look them up again.
     */
    public void clearFindViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Nullable
    public final OAMyVisitorListRequest getVisitorBiz() {
        return visitorBiz;
    }

    public final void setVisitorBiz(@Nullable OAMyVisitorListRequest visitorBiz) {
        this.visitorBiz = visitorBiz;
    }

    /**
     * Changing page here affects which page the next loadVisitors requests and how the callback
     * treats its result.
     */
    public final void setPage(int page) {
        this.page = page;
    }

    public final int getPage() {
        return page;
    }

    public final void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public final int getPageSize() {
        return pageSize;
    }

}

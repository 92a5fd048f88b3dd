/*
 * Searches business records for a member and company by keyword and time range, loading 30 items
 * per page into a RecyclerView. onCreate reads the filter, member, company and list type from the
 * intent, wires the layout's two listeners to loadFirstPage and loadNextPage, and computes an
 * initial time range. Nothing is fetched until a non-empty keyword is confirmed. From then on a
 * single BusinessListLoader reports to loadCallback, which reads the shared page field to decide
 * whether a result starts or extends the list.
 */
package com.app.zsha.oa.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.library.utils.ToastHelper;
import com.app.zsha.R;
import com.app.zsha.oa.adapter.OACRMStatusBusinessAdapter;
import com.app.zsha.oa.newcrm.activity.OANewCRMBusinessDetailActivity;
import com.app.zsha.oa.newcrm.request.BusinessListLoader;
import com.app.zsha.oa.newcrm.bean.BusinessListByMemberInfo;
import com.app.zsha.utils.IntentKeys;
import com.app.zsha.utils.TimeRangeUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d_2;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import java.util.List;

public class OANewCRMPersonBusinessSearchActivity extends Activity implements View.OnClickListener {
    private TextView sureTv;
    private TextView finishTv;
    private TextView delTv;
    private TextView createTimeTv;
    private TextView upTimeTv;
    private EditText keywordInput;
    private View emptyView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    private OACRMStatusBusinessAdapter adapter;
    private BusinessListLoader loader;

    private String filterType;
    private String memberId;
    private String companyId;
    /**
     * Only the first two entries are sent with each request, so the list must hold at least two.
     */
    private List<String> timeRange;
    private int page = 0;
    private int pageSize = 30;
    private String keyword;
    private int listType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oa_new_crm_bussiness_list_search);
        filterType = getIntent().getStringExtra(IntentKeys.FILTER_TYPE);
        memberId = getIntent().getStringExtra(IntentKeys.MEMBER_ID);
        companyId = getIntent().getStringExtra(IntentKeys.COMPANY_ID);
        // The list type falls back to 1 when the intent has none.
        listType = getIntent().getIntExtra(IntentKeys.LIST_TYPE, 1);
        sureTv = findViewById(R.id.sureTv);
        finishTv = findViewById(R.id.finishTv);
        delTv = findViewById(R.id.delTv);
        keywordInput = findViewById(R.id.searchContentEt);
        createTimeTv = findViewById(R.id.createTimeTv);
        upTimeTv = findViewById(R.id.upTimeTv);
        emptyView = findViewById(R.id.emptyList);
        refreshLayout = findViewById(R.id.refreshLayout);

        refreshLayout.a(new d_2() {
            @Override
            public void b(j refreshLayout) {
                // Here refreshLayout is the callback's j parameter, which shadows the field;
                // t(false) is called on it before reloading.
                refreshLayout.t(false);
                loadFirstPage();
            }
        });
        refreshLayout.a(new b_2() {
            @Override
            public void a(j refreshLayout) {
                loadNextPage();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OACRMStatusBusinessAdapter(this, filterType);
        adapter.a(new EasyRVAdapter.a_2<BusinessListByMemberInfo>() {
            @Override
            public void a(View view, int position, BusinessListByMemberInfo item) {
                Intent intent = new Intent(OANewCRMPersonBusinessSearchActivity.this, OANewCRMBusinessDetailActivity.class);
                intent.putExtra("extra:id", item.id);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        bindClickListeners(sureTv, finishTv, delTv, createTimeTv, upTimeTv);
        // The initial range uses mode 1 with createTimeTv passed first; onClick swaps the two
        // views and uses mode 2 for upTimeTv.
        timeRange = TimeRangeUtils.getTimeRange(this, createTimeTv, upTimeTv, 1);
    }

    /**
     * 加载第一页
     */
    private void loadFirstPage() {
        // Without a keyword nothing is requested, so a refresh before any search only calls c() on
        // the layout and returns.
        if (TextUtils.isEmpty(keyword)) {
            refreshLayout.c();
            return;
        }
        page = 0;
        if (loader == null) {
            // The loader is built once and then reused; loadCallback is a field set at
            // construction, so it already exists here.
            loader = new BusinessListLoader(loadCallback);
        }
        loader.loadBusinessList(filterType, memberId, companyId, timeRange.get(0), timeRange.get(1), keyword, listType, page, pageSize);
    }

    private void loadNextPage() {
        // Nothing loads until loadFirstPage has created the loader. The page advances first,
        // so onSuccess treats the result as a further page.
        if (loader == null) {
            refreshLayout.d();
            return;
        }
        page++;
        loader.loadBusinessList(filterType, memberId, companyId, timeRange.get(0), timeRange.get(1), keyword, listType, page, pageSize);
    }

    private void bindClickListeners(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sureTv:
                String newKeyword=keywordInput.getText().toString();
                keyword = newKeyword;
                // The keyword is stored even when empty, which makes later refreshes and
                // time-range changes return without loading.
                if(TextUtils.isEmpty(keyword)){
                    return;
                }
                loadFirstPage();
                break;
            case R.id.finishTv:
                finish();
                break;
            case R.id.delTv:
                // Clearing the keyword does not reload, so the current results stay visible until
                // the next search.
                keyword = "";
                keywordInput.setText(keyword);
                break;
            case R.id.createTimeTv:
                timeRange = TimeRangeUtils.getTimeRange(this, createTimeTv, upTimeTv, 1);
                // A time-range change restarts at page 0, but it only loads if a keyword is
                // already set.
                loadFirstPage();
                break;
            case R.id.upTimeTv:
                timeRange = TimeRangeUtils.getTimeRange(this, upTimeTv, createTimeTv, 2);
                loadFirstPage();
                break;
        }
    }

    BusinessListLoader.BusinessListCallback loadCallback = new BusinessListLoader.BusinessListCallback() {
        @Override
        public void onSuccess(List<BusinessListByMemberInfo> bd) {
            // Page 0 runs the adapter's a() before adding items, and it shows the empty view for a
            // null or empty result.
            if (page == 0) {
                adapter.a();
                refreshLayout.c();
                if (bd != null && bd.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } else {
                refreshLayout.d();
            }
            // A null or empty result on any page, e.g. an empty page 2, calls t(true); the refresh
            // handler calls t(false) before reloading. A null result is never passed to the
            // adapter.
            if (bd == null || bd.size() <= 0) {
                refreshLayout.t(true);
            }
            if (bd != null) {
                adapter.b(bd);
            }
        }

        // Failures end the refresh or load, step the page back and show the message.
        @Override
        public void onFail(String msg, int code) {
            if (page == 0) {
                refreshLayout.c();
            } else {
                // A failed page 3 leaves page at 2, so the next load-more asks for page 3 again.
                page--;
                refreshLayout.d();
            }
            ToastHelper.show(OANewCRMPersonBusinessSearchActivity.this, msg);
        }
    };
}

/*
 * Lists the companies returned by `MyStoreControlListBiz`. Tapping one opens
 * `SettledInAuthenticationActivity` for it, waiting for a result under `REQUEST_CODE_SETTLED_IN`.
 * The activity is registered with the event bus between create and destroy, and a
 * `REFRESH_COMPANY_LIST` event reloads the list. One presenter is created on the first load and
 * reused, and it reports back through `companyListener`, which either replaces the adapter's
 * contents or shows an explanatory empty message.
 */
package com.app.zsha.activity.zuanshi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.library.activity.BaseActivity;
import com.app.library.utils.event.Event;
import com.app.library.utils.event.EventBusUtil;
import com.app.library.utils.event.EventCode;
import com.app.zsha.R;
import com.app.zsha.biz.zuanshi.MyStoreControlListBiz;
import com.app.zsha.adapter.zuanshi.SelectSettledInAdapter;
import com.app.zsha.bean.NearbyCompanyBean;
import com.app.zsha.utils.IntentKeys;
import com.app.zsha.utils.ToastUtil2;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectSettledInActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private SelectSettledInAdapter adapter;
    private MyStoreControlListBiz companyPresenter;
    private View emptyView;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState, String tag) {
        setContentView(R.layout.activity_select_settled_in);
        // Paired with the same call in `onDestroy`; an extra toggle anywhere would flip the
        // registration state.
        EventBusUtil.toggleRegister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The second half of the pair, so the destroyed activity no longer receives events.
        EventBusUtil.toggleRegister(this);
    }

    @Override
    protected void findView() {
        emptyView = findViewById(R.id.select_settled_empty_view);
        emptyText = (TextView) findViewById(R.id.empty_text);
        ((TextView) findViewById(R.id.tv_title_name)).setText("选择企业");
        recyclerView = (RecyclerView) findViewById(R.id.company_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectSettledInAdapter(this);
        // The click callback gives the tapped bean directly, so no lookup by position is needed.
        adapter.setOnItemClickListener(new EasyRVAdapter.a_2<NearbyCompanyBean>() {
            @Override
            public void a(View view, int position, NearbyCompanyBean entity) {
                Intent intent = new Intent(SelectSettledInActivity.this, SettledInAuthenticationActivity.class);
                // The store name and company id of the tapped company are the extras the next
                // screen receives.
                intent.putExtra(IntentKeys.EXTRA_STORE_NAME,entity.store_name);
                intent.putExtra(IntentKeys.EXTRA_COMPANY_ID,entity.company_id);
                // Only the companies the user manages are listed, so each opens with the manager's rights.
                intent.putExtra("is_power", true);
                // Started for a result so a reply can be matched by `REQUEST_CODE_SETTLED_IN`.
                SelectSettledInActivity.this.startActivityForResult(intent, IntentKeys.REQUEST_CODE_SETTLED_IN);
            }
        });
        recyclerView.setAdapter(adapter);
        setViewsOnClick(this, findViewById(R.id.ibtn_back));
    }

    @Override
    protected void initialize() {
        loadCompanies();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ibtn_back:
                finish();
                break;
        }
    }

    private void loadCompanies() {
        // Created on the first load and reused for every event-driven reload, so all results go to
        // the same `companyListener`.
        if (companyPresenter == null) companyPresenter = new MyStoreControlListBiz(companyListener);
        companyPresenter.requestControlList();
    }

    /**
     * 收到对应事件时刷新企业列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDate(Event event) {
        // Other event codes are ignored; delivery on the main thread means the reload and the
        // later adapter updates start there.
        if (event.code.equals(EventCode.REFRESH_COMPANY_LIST)) loadCompanies();
    }

    MyStoreControlListBiz.CallBackListener companyListener = new MyStoreControlListBiz.CallBackListener(){

        @Override
        public void onSuccess(List<NearbyCompanyBean> companies) {
            // A null list and an empty list are handled alike.
            if (companies != null && companies.size() > 0) {
                // Cleared before `addAll` so a reload replaces the rows rather than duplicating
                // them.
                adapter.clear();
                adapter.addAll(companies);
                emptyView.setVisibility(View.GONE);
            } else {
                // In this case the adapter's earlier rows are not cleared; only the empty view and
                // its message telling the user they have no company or are not its super
                // administrator appear.
                emptyView.setVisibility(View.VISIBLE);
                emptyText.setText("您当前暂无公司或您非公司的超级管理员，\n请创建公司或拥有超管权限后，\n再进行申请入驻成为本大楼企业");
            }
        }

        @Override
        public void onFailure(String message, int status) {
            // A failure only shows the message; the list, the empty view and `status` are left
            // untouched.
            ToastUtil2.show(SelectSettledInActivity.this, message);

        }
    };
}

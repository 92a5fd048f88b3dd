/*
 * Loads the staff list in one request of page 0, size 100, and shows it in a RecyclerView. In
 * select mode a row tap returns the tapped bean and closes. Otherwise a delete view's click
 * reaches onClick with the row's bean as its tag and goes through a confirm dialog to
 * ComplainAndReportDelCustomerBiz. A successful delete sets RESULT_OK and reloads the same page
 * through the shared listBiz, whose one callback fills the adapter both times.
 */
package com.app.zsha.activity.zuanshi;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.app.library.activity.BaseKtActivity;
import com.app.zsha.R;
import com.app.zsha.UiUtils;
import com.app.zsha.adapter.zuanshi.ComplainAndReportCustomerAdapter;
import com.app.zsha.bean.zuanshi.ComplainAndReportCustomerBean;
import com.app.zsha.bean.zuanshi.ComplainAndReportCustomerListBean;
import com.app.zsha.biz.zuanshi.ComplainAndReportCustomerListBiz;
import com.app.zsha.biz.zuanshi.ComplainAndReportDelCustomerBiz;
import com.app.zsha.utils.DialogHelper;
import com.app.zsha.utils.IntentConfig;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

/**
 * 客服列表: with IntentConfig.IS_SELECT a tapped staff member is returned as
 * IntentConfig.CUSTOMER_BEAN; otherwise each row can be deleted (RESULT_OK then tells the caller).
 */
public final class ComplainAndReportCustomerListActivity extends BaseKtActivity implements View.OnClickListener {

    /**
     * Fixed in initialize from the intent; both the adapter and the row tap handler read it.
     */
    private boolean isSelect;
    private ComplainAndReportCustomerAdapter mAdapter;
    /**
     * Kept as a field so a delete can reload the list through the same callback.
     */
    private ComplainAndReportCustomerListBiz listBiz;

    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_complain_and_report_customer_list);
    }

    @Override
    protected void findView() {
        ((TextView) findViewById(R.id.titleTv)).setText("客服列表");
        setViewsOnClick(this, findViewById(R.id.leftImgb));
    }

    @Override
    protected void initialize() {
        isSelect = getIntent().getBooleanExtra(IntentConfig.IS_SELECT, false);
        mAdapter = new ComplainAndReportCustomerAdapter(this, isSelect, this);
        mAdapter.a(new EasyRVAdapter.a_2<ComplainAndReportCustomerBean>() {
            @Override
            public void a(View view, int position, ComplainAndReportCustomerBean bean) {
                // Outside select mode a row tap does nothing here.
                if (isSelect) {
                    setResult(RESULT_OK, new Intent().putExtra(IntentConfig.CUSTOMER_BEAN, bean));
                    finish();
                }
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        listBiz = new ComplainAndReportCustomerListBiz(new ComplainAndReportCustomerListBiz.CustomerListCallBackListener() {
            @Override
            public void onSuccess(ComplainAndReportCustomerListBean bean) {
                // A null response passes null to the adapter instead of skipping the update.
                mAdapter.setData(bean != null ? bean.list : null);
            }

            @Override
            public void onFailure(String errorMessage, int httpCode) {
                UiUtils.showToast(ComplainAndReportCustomerListActivity.this, errorMessage);
            }
        });
        listBiz.loadPageWithSize(0, 100);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.leftImgb) {
            finish();
        } else if (v.getId() == R.id.delTv) {
            // The cast relies on the delete view carrying its row's bean as its tag.
            final ComplainAndReportCustomerBean bean = (ComplainAndReportCustomerBean) v.getTag();
            // A busy value of 2 blocks deletion with a toast before any dialog opens.
            if (bean.isBusy == 2) {
                UiUtils.showToast(this, "客服忙碌中，请等TA处理完后再删除");
                return;
            }
            new DialogHelper.DialogBuilder(this)
                    .setMessage("是否确认删除客服" + (TextUtils.isEmpty(bean.name) ? bean.nickname : bean.name))
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The dialog is closed first, then the delete is sent with the bean's
                            // id.
                            delete(bean.id);
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .create().show();
        }
    }

    private void delete(String id) {
        new ComplainAndReportDelCustomerBiz(new ComplainAndReportDelCustomerBiz.DelCustomerCallBackListener() {
            @Override
            public void onSuccess() {
                // RESULT_OK is set on each successful delete, but the screen stays open, so the
                // caller learns of it only when the user leaves.
                setResult(RESULT_OK);
                // The list is reloaded instead of dropping the row locally, so it matches the
                // backend.
                listBiz.loadPageWithSize(0, 100);
            }

            @Override
            public void onFailure(String errorMessage, int httpCode) {
                UiUtils.showToast(ComplainAndReportCustomerListActivity.this, errorMessage);
            }
        }).deleteCustomer(id);
    }
}

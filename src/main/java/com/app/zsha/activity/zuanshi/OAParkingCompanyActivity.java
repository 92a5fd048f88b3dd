/*
 * Shows a list of parking companies and returns the one the user taps to the caller as RESULT_OK
 * with the company under "extra:bean". A CompanySearchRequest loads the list with an empty query,
 * and its callback refills the shared companies list in place. initialize uses views bound in
 * findView, so findView must run first. The search action opens OAParkingCompanySearchActivity
 * with request code 4, and a company picked there is passed back as this screen's own result, so
 * callers get the same result from either path.
 */
package com.app.zsha.activity.zuanshi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.app.library.activity.BaseActivity;
import com.app.library.utils.ToastHelper;
import com.app.zsha.R;
import com.app.zsha.adapter.rvcommonadapter.CommonRecyclerViewAdapter;
import com.app.zsha.adapter.rvcommonadapter.base.ViewHolder;
import com.app.zsha.bean.zuanshi.ParkingCompanyBean;
import com.app.zsha.biz.zuanshi.CompanySearchRequest;
import com.app.zsha.utils.TitleBarBuilder;

import java.util.ArrayList;
import java.util.List;

public class OAParkingCompanyActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView companyRecyclerView;
    private View emptyView;
    /**
     * The adapter is built over this list object, so every update clears and refills it instead of
     * assigning a new list.
     */
    private List<ParkingCompanyBean> companies = new ArrayList<>();
    private CommonRecyclerViewAdapter adapter;
    private CompanySearchRequest companyPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState, String category) {
        setContentView(R.layout.oa_activity_parking_company);
    }

    @Override
    protected void findView() {
        findViewById(R.id.tvSearch).setOnClickListener(this);
        companyRecyclerView = (RecyclerView) findViewById(R.id.rv);
        emptyView = findViewById(R.id.emptyView);
        ((ImageView) findViewById(R.id.img_nodata)).setImageResource(R.drawable.manage_quanxian_search);
    }

    @Override
    protected void initialize() {
        new TitleBarBuilder(this).setTitle("选择公司").setLeftImage(R.drawable.back_btn).setLeftClickListener(this).build();
        companyRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CommonRecyclerViewAdapter<ParkingCompanyBean>(mContext, R.layout.item_textview, companies) {
            @Override
            protected void convert(ViewHolder holder, final ParkingCompanyBean bean, int position) {
                holder.setText(R.id.tv, "" + bean.store_name);
                holder.setOnClickListener(R.id.tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // Tapping a row ends the picker at once with the tapped company as the
                        // result.
                        intent.putExtra("extra:bean", (Parcelable) bean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        };
        companyRecyclerView.setAdapter(adapter);

        companyPresenter = new CompanySearchRequest(new CompanySearchRequest.CompanySearchCallback() {
            @Override
            public void onCompaniesLoaded(List<ParkingCompanyBean> companies) {
                // The callback parameter shadows the field, so the outer instance is named
                // explicitly; the loaded companies are copied into the field's list.
                OAParkingCompanyActivity.this.companies.clear();
                OAParkingCompanyActivity.this.companies.addAll(companies);
                adapter.notifyDataSetChanged();

                // The empty view shows only when the load returns no companies; for example, zero
                // items show it and three items hide it.
                if (OAParkingCompanyActivity.this.companies.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(String error, int errorCode) {
                // On failure the list and the empty view stay as they were, and only the message
                // is shown.
                ToastHelper.show(mContext, error);
            }
        });

        // An empty query loads the initial list when the screen opens.
        companyPresenter.searchCompany("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 4 matches the search launch in onClick. The chosen company is repackaged
        // under the same key and this screen also finishes, so the pick goes straight back to
        // whoever opened the picker; a cancelled search leaves the picker open.
        if (requestCode == 4 && resultCode == RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("extra:bean", data.getSerializableExtra("extra:bean"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv:
                // Finishing without setResult returns RESULT_CANCELED to the caller.
                finish();
                break;
            case R.id.tvSearch:
                startActivityForResult(new Intent(mContext, OAParkingCompanySearchActivity.class), 4);
                break;
        }
    }
}

/*
 * Shows nearby companies in a two-column grid with pull-to-refresh and load-more, plus entries to
 * search, joining and a create screen. findView wires the grid, the adapter and both refresh
 * listeners. initialize, every refresh and every tap on the empty view call reloadCompanies, which
 * restarts at page 0, while load-more advances the page first. All results flow through
 * dataListener: showCompanies uses pageIndex to tell whether a result starts the list or extends
 * it, and onFailure steps a failed later page back.
 */
package com.app.zsha.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.library.activity.BaseFragment;
import com.app.zsha.R;
import com.app.zsha.activity.CompanyIndexSearch2Activity;
import com.app.zsha.activity.CreateAllStasusActivity;
import com.app.zsha.activity.zuanshi.SelectSettledInActivity;
import com.app.zsha.adapter.NearbyEnterpriseAdapter;
import com.app.zsha.api.NearbyCompanyLoader;
import com.app.zsha.bean.NearbyCompanyBean;
import com.app.zsha.city.activity.CityCompanyDetailActivity;
import com.app.zsha.shop.bean.MyShopsBean;
import com.app.zsha.utils.SpaceItemDecoration;
import com.app.zsha.utils.DensityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import java.util.List;

public class NearbyEnterpriseFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout searchLayout;
    private LinearLayout joinLayout;
    private View emptyView;
    private ImageView showImageView;
    private ImageView hideImageView;

    /**
     * Page of the request in flight or last finished; showCompanies and onFailure both branch on
     * it, so it has to be set before each load call.
     */
    private int pageIndex = 0;

    private NearbyEnterpriseAdapter adapter;

    private NearbyCompanyLoader companyLoader;
    /**
     * Created with the fragment, so it already exists when findView or initialize triggers the
     * first load.
     */
    NearbyCompanyLoader.LoadCallback dataListener = new NearbyCompanyLoader.LoadCallback() {
        @Override
        public void onLoaded(List<NearbyCompanyBean> items) {
            showCompanies(items);
        }

        @Override
        public void onFailure(String errMsg, int errCode) {
            // Follows the same page-0 versus later-page split as showCompanies; only a later page
            // steps the index back, since 0 is the lowest page.
            if (pageIndex == 0) {
                refreshLayout.c();
            } else {
                refreshLayout.d();
                pageIndex--;
            }
        }
    };
    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, String TAG) {
        return inflater.inflate(R.layout.fragment_investment, container, false);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void findView() {
        emptyView = findViewById(R.id.emptyView);
        searchLayout = (LinearLayout) findViewById(R.id.searchLayout);
        joinLayout = (LinearLayout) findViewById(R.id.applicationJoinLayout);
        showImageView = (ImageView) findViewById(R.id.showImgView);
        hideImageView = (ImageView) findViewById(R.id.hideImgView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        setOnScrollAndScrollChangeListener(recyclerView, showImageView, hideImageView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // Two grid columns; the spacing decoration is given the same column count and a 5 dp gap
        // converted to pixels.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(getActivity(), 5.0F), 2));
        adapter = new NearbyEnterpriseAdapter(getActivity());
        adapter.a(true);
        adapter.a(new EasyRVAdapter.a_2<NearbyCompanyBean>() {
            @Override
            public void a(View view, int pos, NearbyCompanyBean bean) {
                // Copies store, company and address fields into the bean for the detail screen,
                // with store_type fixed to "3" and a jump type of 2 sent alongside it.
                MyShopsBean shopsBean = new MyShopsBean();
                shopsBean.name = bean.store_name;
                shopsBean.storeId = bean.store_id;
                shopsBean.logo = bean.logo;
                shopsBean.companyId = bean.company_id;
                shopsBean.address = bean.address;
                shopsBean.store_type = "3";
                Intent intent = new Intent(getActivity(), CityCompanyDetailActivity.class);
                intent.putExtra("extra:shop_item", shopsBean);
                intent.putExtra("extra:jump_to_home_shop_type", 2);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);

        refreshLayout.a(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                reloadCompanies();
            }
        });
        refreshLayout.a(new b_2() {
            @Override
            public void a(RefreshLayout refreshlayout) {
                loadMoreCompanies();
            }
        });
        // The join entry is made visible here in every case.
        joinLayout.setVisibility(View.VISIBLE);
        // This fragment becomes the click listener for four views, each matched by id in onClick;
        // hideImageView is not among them.
        setViewOnClickListener(this, searchLayout, emptyView, showImageView, joinLayout);
    }

    @Override
    protected void initialize() {
        reloadCompanies();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchLayout:
                Intent searchIntent = new Intent(getActivity(), CompanyIndexSearch2Activity.class);
                startActivity(searchIntent);
                break;
            case R.id.emptyView:
                // Tapping the empty view retries from page 0.
                reloadCompanies();
                break;
            case R.id.applicationJoinLayout:
                Intent intent = new Intent(getActivity(), SelectSettledInActivity.class);
                startActivity(intent);
                break;
            case R.id.showImgView:
                Intent intent1 = new Intent(getActivity(), CreateAllStasusActivity.class);
                startActivity(intent1);
                break;
        }

    }

    private void reloadCompanies() {
        pageIndex = 0;
        // Built on the first reload and reused afterwards, with dataListener receiving every
        // result.
        if (companyLoader == null) {
            companyLoader = new NearbyCompanyLoader(dataListener);
        }
        // Page size 20 and the remaining arguments match loadMoreCompanies exactly; only the page
        // index differs between the two calls.
        companyLoader.load(pageIndex, 20, 5000, "distance", "", "","1");
    }

    private void loadMoreCompanies() {
        // The index advances before the request. A failed request steps it back, so the next call
        // asks for the same page again.
        pageIndex++;
        companyLoader.load(pageIndex, 20, 5000, "distance", "", "","1");
    }

    private void showCompanies(List<NearbyCompanyBean> companies) {
        // A page-0 result replaces what the adapter holds and sets the empty view from the result
        // size; a refresh returning 0 rows shows emptyView, and any rows hide it again.
        if (pageIndex == 0) {
            refreshLayout.c();
            adapter.a();
            if (companies.size()==0){
                emptyView.setVisibility(View.VISIBLE);
            }else {
                emptyView.setVisibility(View.GONE);
            }
        } else {
            // For later pages the empty view is left as it is, and t(true) is called only when the
            // page comes back with no rows.
            refreshLayout.d();
            if (companies.size() == 0) {
                refreshLayout.t(true);
            }
        }
        // The rows reach the adapter on both branches, after the page-specific handling above.
        adapter.b(companies);
    }

}

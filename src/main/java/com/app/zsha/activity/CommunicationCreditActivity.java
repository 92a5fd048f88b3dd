package com.app.zsha.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.app.library.activity.BaseActivity;
import com.app.library.utils.ListUtils;
import com.app.library.widget.pulltorefresh.PullToRefreshBase;
import com.app.zsha.R;
import com.app.zsha.adapter.CreditShopAdapter;
import com.app.zsha.shop.api.ShopListPresenter;
import com.app.zsha.shop.bean.MyShopsBean;
import com.app.zsha.widget.CommunicationMomentsList;

import java.util.List;

/**
 * Credit shop list. Only the layout is set; findView and initialize add nothing.
 */
public class CommunicationCreditActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        PullToRefreshBase.OnLoadMoreListener,
        PullToRefreshBase.OnRefreshListener<ListView>,
        CommunicationMomentsList.OnMomentsListener{

    private boolean firstLoad = true;
    private int pageIndex;

    private PopupWindow popupWindow;
    private ShopListPresenter shopPresenter;
    protected List<MyShopsBean> shops;
    private CreditShopAdapter creditAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState, String title) {
        setContentView(R.layout.credit_activity);
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void initialize() {

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        reloadShops();
    }

    /**
     * Only the first refresh resets to page 0, empties shops and requests. firstLoad is never set
     * back to true, so later refreshes do nothing.
     */
    private void reloadShops(){
        if (firstLoad){
            firstLoad = false;
            pageIndex = 0;
            if(!ListUtils.isEmpty(shops)){
                shops.clear();
            }
            shopPresenter.requestShops(pageIndex);
        }
    }

    @Override
    public void onLoadMore() {
        // The index advances before the request, so the first load-more after that refresh asks
        // for page 1.
        pageIndex++;
        shopPresenter.requestShops(pageIndex);
    }

    @Override
    public void onMomentsEvent() {
    }
}

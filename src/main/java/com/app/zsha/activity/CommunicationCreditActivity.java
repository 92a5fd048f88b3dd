/*
 * Pages the member's stores into a pull-to-refresh list through ShopListPresenter, whose callback
 * appends each page to shops and hands the whole list to the adapter. The first load and every
 * pull-down go through reloadShops, which firstLoad guards. Reaching the last visible row calls
 * onLoadMore.
 */
package com.app.zsha.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.app.library.activity.BaseActivity;
import com.app.library.utils.ListUtils;
import com.app.library.utils.ToastHelper;
import com.app.library.widget.pulltorefresh.PullToRefreshBase;
import com.app.library.widget.pulltorefresh.PullToRefreshListView;
import com.app.zsha.R;
import com.app.zsha.adapter.CreditShopAdapter;
import com.app.zsha.shop.api.ShopListPresenter;
import com.app.zsha.shop.bean.MyShopsBean;
import com.app.zsha.widget.CommunicationMomentsList;

import java.util.ArrayList;
import java.util.List;

/**
 * Credit shop list: the member's stores, a page at a time. Pulling down reloads from page 0;
 * reaching the last row asks for the next page.
 */
public class CommunicationCreditActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener,
        PullToRefreshBase.OnLoadMoreListener,
        PullToRefreshBase.OnRefreshListener<ListView>,
        CommunicationMomentsList.OnMomentsListener{

    /**
     * True while no refresh is waiting for a reply; both presenter callbacks set it back to true.
     */
    private boolean firstLoad = true;
    /**
     * Zero-based page last requested. onLoadMore raises it before asking, and a failure lowers it,
     * never below 0.
     */
    private int pageIndex;

    private PopupWindow popupWindow;
    private ShopListPresenter shopPresenter;
    /**
     * Grows by one page per reply; only reloadShops empties it.
     */
    protected List<MyShopsBean> shops;
    private CreditShopAdapter creditAdapter;
    private PullToRefreshListView refreshListView;

    @Override
    protected void onCreate(Bundle savedInstanceState, String title) {
        setContentView(R.layout.credit_activity);
    }

    @Override
    protected void findView() {
        refreshListView = (PullToRefreshListView) findViewById(R.id.refresh_list_view);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                onLoadMore();
            }
        });
    }

    @Override
    protected void initialize() {
        shops = new ArrayList<>();
        creditAdapter = new CreditShopAdapter(this);
        refreshListView.setAdapter(creditAdapter);
        shopPresenter = new ShopListPresenter(new ShopListPresenter.ShopListView() {
            @Override
            public void onShopsLoaded(List<MyShopsBean> page) {
                // the reply ends the refresh, so the next pull reloads again
                firstLoad = true;
                refreshListView.onRefreshComplete();
                // Pages are appended, so after reloadShops clears the list it fills again starting
                // from page 0.
                shops.addAll(page);
                creditAdapter.setData(shops);
            }

            @Override
            public void onShopsFailed(String error, int errorCode) {
                firstLoad = true;
                // For example, if page 3 fails, pageIndex drops to 2 and the next load-more asks
                // for page 3 again.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                refreshListView.onRefreshComplete();
                ToastHelper.show(CommunicationCreditActivity.this, error);
            }
        });
        reloadShops();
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
     * A refresh resets to page 0, empties shops and requests. Until its reply comes back firstLoad
     * is false, so another refresh meanwhile does nothing.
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
        pageIndex++;
        shopPresenter.requestShops(pageIndex);
    }

    @Override
    public void onMomentsEvent() {
    }
}

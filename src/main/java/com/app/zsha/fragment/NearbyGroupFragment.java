/*
 * Shows a pull-to-refresh list of nearby groups, searched around one high-accuracy fix from the
 * AMap location client. initialize creates the loader and starts locating. The fix callback
 * destroys the client, clears the list, resets paging and requests page 0. A pull-down takes a
 * fresh fix and reloads, and reaching the last row requests the page in pageIndex with the stored
 * coordinates. Each non-empty page is appended to companies and the full list goes to the adapter,
 * while a cancelable dialog is shown during locating.
 */
package com.app.zsha.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.app.library.activity.BaseFragment;
import com.app.library.utils.ListUtils;
import com.app.library.utils.LogUtils;
import com.app.library.utils.ToastHelper;
import com.app.library.widget.pulltorefresh.PullToRefreshBase;
import com.app.library.widget.pulltorefresh.PullToRefreshListView;
import com.app.zsha.R;
import com.app.zsha.activity.CommentActivity;
import com.app.zsha.adapter.NearbyGroupAdapter;
import com.app.zsha.api.CompanyLoader;
import com.app.zsha.bean.NearbyCompanyBean;
import com.app.zsha.city.activity.CityCompanyDetailActivity;
import com.app.zsha.shop.bean.MyShopsBean;

import java.util.ArrayList;
import java.util.List;

public class NearbyGroupFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        AMapLocationListener,PullToRefreshBase.OnLastItemVisibleListener,PullToRefreshBase.OnRefreshListener<ListView>{

    private PullToRefreshListView refreshListView;

    private Dialog loadingDialog = null;
    /**
     * Exists only between startLocating and the next fix; stopLocating destroys it and sets it
     * back to null.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;

    private NearbyGroupAdapter companyAdapter;
    private CompanyLoader companyLoader;

    private TextView noDataView;


    /**
     * Coordinates from the most recent successful fix, stored as strings and reused by every
     * load-more request until another fix arrives.
     */
    private String latitude, longitude;
    /**
     * Next page to ask for; set to 0 by each successful fix and advanced only when a page brings
     * rows. Example: page 0 yields rows, the index becomes 1 and the next last-row request fetches
     * page 1; an empty page 1 leaves it at 1, so the same page is asked for again.
     */
    private int pageIndex=0;
    /**
     * Rows gathered across pages since the last fix; the adapter always receives this complete
     * list.
     */
    private List<NearbyCompanyBean> companies;

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, String TAG) {
        return inflater.inflate(R.layout.nearby_people_fragment, container, false);
    }

    @Override
    protected void findView() {
        refreshListView = (PullToRefreshListView) findViewById(R.id.refresh_list_view);
        noDataView = (TextView) findViewById(R.id.no_data_tv);
        refreshListView.setOnRefreshListener(this);
        refreshListView.setOnItemClickListener(this);
        refreshListView.setOnLastItemVisibleListener(this);

    }

    @Override
    protected void initialize() {
        companies=new ArrayList<>();
        companyAdapter = new NearbyGroupAdapter(getActivity());
        refreshListView.setAdapter(companyAdapter);
        companyLoader=new CompanyLoader(new CompanyLoader.LoadCallback() {
            @Override
            public void onLoaded(List<NearbyCompanyBean> beans) {
                // Completes the pull-to-refresh state for every result, empty or not.
                refreshListView.onRefreshComplete();
                // An empty page ends loading; the no-data text is shown only when no row has
                // arrived since the last fix, and the toast is shown either way.
                if (ListUtils.isEmpty(beans)) {
                    // 没有更多了
                    if (ListUtils.isEmpty(companies)) {
                        noDataView.setVisibility(View.VISIBLE);
                    }
                    ToastHelper.show(getActivity(), "暂无更多");
                } else {
                    companies.addAll(beans);
                    pageIndex++;
                    noDataView.setVisibility(View.GONE);
                    companyAdapter.setItems(companies);
                }

            }

            @Override
            public void onFailure(String errMsg, int errCode) {
                // On failure neither pageIndex nor the list changes, so the next load-more retries
                // the same page.
                refreshListView.onRefreshComplete();
                ToastHelper.show(getActivity(), errMsg);
            }
        });
        // Called last, because the fix callback needs the adapter and loader created above.
        startLocating();
    }

    /**
     * The dialog is shown on each call, but a client is built and started only when none exists;
     * its result comes back through onLocationChanged.
     */
    private void startLocating() {
        showLoading("定位中...");
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getActivity());
            locationOption = new AMapLocationClientOption();
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.startLocation();
        }

    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down takes a new location instead of reusing the stored one, so the groups match
        // the device's current position.
        startLocating();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NearbyCompanyBean bean = (NearbyCompanyBean) parent.getItemAtPosition(position);
        // Rows lacking a store id do nothing when tapped.
        if (bean != null && bean.store_id != null) {
            // The detail screen receives only name, store id and logo, with a jump type of 3 sent
            // alongside the bean.
            MyShopsBean shopsBean = new MyShopsBean();
            shopsBean.name = bean.store_name;
            shopsBean.storeId = bean.store_id;
            shopsBean.logo = bean.logo;
            Intent intent = new Intent(getActivity(), CityCompanyDetailActivity.class);
            intent.putExtra("extra:jump_to_home_shop_type", 3);
            intent.putExtra("extra:shop_item", shopsBean);
            startActivity(intent);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Dismissing the dialog and stopping the client come before any check, so they happen for
        // null, failed and successful results alike.
        dismissLoading();
        stopLocating();
        if (aMapLocation == null) {
            refreshListView.onRefreshComplete();
            ToastHelper.show(getActivity(), getResources().getString(R.string.locate_fail));
            return;
        }

        // Error code 0 means success; any other code ends the refresh and shows the same failure
        // toast as a null location.
        if (aMapLocation.getErrorCode() == 0) {//定位成功
            // The old rows are cleared here, yet the adapter still shows them until page 0 for the
            // new position arrives.
            companies.clear();
            pageIndex = 0;
            latitude = String.valueOf(aMapLocation.getLatitude());
            longitude = String.valueOf(aMapLocation.getLongitude());
            companyLoader.loadNearbyGroups(pageIndex, latitude, longitude,0);
            String city = aMapLocation.getCity();
            LogUtils.log(CommentActivity.class,"当前定位城市："+city);
        } else {
            refreshListView.onRefreshComplete();
            ToastHelper.show(getActivity(), getResources().getString(R.string.locate_fail));
        }
    }

    // 销毁定位
    private void stopLocating() {
        // Stops before destroying; the field is nulled even when it was already null, so
        // startLocating creates a new client next time.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    private void showLoading(String msg) {
        loadingDialog = createLoadingDialog(getActivity(), msg);
        // Replaces the non-cancelable setting from createLoadingDialog, letting the back key close
        // the locating dialog.
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Inflates loading_dialog, runs loading_animation on its image, puts the message in
     * tipTextView and sets the inner dialog_view layout as the dialog's content, filling the
     * window; the dialog is returned unshown.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.loading_dialog, null);// 得到加载view
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.loading_animation);
        // 使用ImageView显示动画
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);
        tipTextView.setText(msg);// 设置加载信息
        // 创建自定义样式dialog
        Dialog dialog = new Dialog(context, R.style.loading_dialog);
        dialog.setCancelable(false);// 不可以用“返回键”取消
        dialog.setContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.FILL_PARENT));// 设置布局
        return dialog;
    }

    @Override
    public void onLastItemVisible() {
        // Asks for the page in pageIndex around the last fix; onLoaded appends any rows to the
        // list already shown.
        companyLoader.loadNearbyGroups(pageIndex, latitude, longitude,0);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroyView() {
        // Stops and releases the location client along with the view, so no further fixes are
        // requested after it is gone.
        stopLocating();
        super.onDestroyView();
    }
}

/*
 * Shows one tab of station records of a given type in a list, fetched 50 per page with keyword
 * search, pull-to-refresh and load-more. refresh resets page to 0 and loadMore increments it, and
 * listListener uses page to tell first-page results from later ones. On page 0 it toggles the
 * empty view and passes the result to the host activity's tab titles. Row taps open the detail
 * screen read-only, the change-info button opens it in edit mode, and the exit button confirms,
 * sends the exit request and reloads from page 0 on success.
 */
package com.app.zsha.activity.zuanshi;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.app.library.activity.BaseFragment;
import com.app.library.utils.KeyboardUtil;
import com.app.library.utils.ToastHelper;
import com.app.zsha.R;
import com.app.zsha.adapter.zuanshi.SettledInStatusAdapter;
import com.app.zsha.bean.zuanshi.MyStoryStationBean;
import com.app.zsha.bean.zuanshi.SettledInStatusBean;
import com.app.zsha.biz.zuanshi.StationListBiz;
import com.app.zsha.biz.zuanshi.StationOutBiz;
import com.app.zsha.utils.DialogHelper;
import com.app.zsha.utils.IntentKeys;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.e_2;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

/**
 * The lint warning is silenced for the argument constructor; because recreation goes through the
 * empty one, type and hasPower are also written to and restored from the saved state.
 */
@SuppressLint("ValidFragment")
public class SettledInStasusFragment extends BaseFragment {
    private int type;
    private boolean hasPower;
    private int pageSize = 50;
    /**
     * Zero-based page index; refresh resets it to 0, loadMore increments it, and a failed later
     * page moves it back.
     */
    private int page;
    private String keyword;
    private StationListBiz listLoader;
    private StationOutBiz exitLoader;
    private SettledInStatusAdapter adapter;
    private EditText searchEt;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View headerView;

    public SettledInStasusFragment() {
    }

    /**
     * Type filters which records the list requests and is handed to the adapter; power decides
     * whether the row and empty-view actions are allowed.
     */
    public SettledInStasusFragment(int type, boolean power) {
        this.type = type;
        this.hasPower = power;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to the constructor values when the bundle lacks a key.
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type", type);
            hasPower = savedInstanceState.getBoolean("power", hasPower);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
        outState.putBoolean("power", hasPower);
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, String tag) {
        return inflater.inflate(R.layout.fragmen_settled_in_stasus, container, false);
    }

    @Override
    protected void findView() {
        headerView = findViewById(R.id.emptyLayout);
        searchEt = (EditText) findViewById(R.id.searchContentedt);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // The listener's a callback leads to loadMore and b leads to refresh.
        refreshLayout.a(new e_2() {
            @Override
            public void a(@NonNull j refreshlayout) {
                loadMore();
            }

            @Override
            public void b(@NonNull j refreshlayout) {
                refresh();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SettledInStatusAdapter(getActivity(), this);
        adapter.setStatus(type);
        // Opens the detail screen with the record's status as its page type, so status 1 opens the
        // view page and 3 opens the audit page. No edit flag is sent, so it starts read-only.
        adapter.a(new EasyRVAdapter.a_2<MyStoryStationBean>() {
            @Override
            public void a(View parent, int position, MyStoryStationBean item) {
                Intent intent = new Intent(getActivity(), SettledInManageDetailActivity.class);
                intent.putExtra(IntentKeys.COMPANY_ID, item.companyId);
                intent.putExtra(IntentKeys.FLOOR_ID, item.id);
                intent.putExtra(IntentKeys.PAGE_TYPE, item.status);
                intent.putExtra("is_power", hasPower);
                startActivityForResult(intent, IntentKeys.DETAIL_REFRESH);
            }
        });
        recyclerView.setAdapter(adapter);

        // The keyword is kept and sent with every later refresh and loadMore until another search
        // replaces it.
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchEt.getText().toString().trim();
                    refresh();
                    KeyboardUtil.hideKeyboard(getActivity());
                    return true;
                }
                return false;
            }
        });
        setViewOnClickListener(this, headerView);
    }

    @Override
    protected void initialize() {
        refresh();
    }

    public void refresh() {
        // Reset before sending, so listListener sees page 0 and treats the reply as the first
        // page.
        page = 0;
        if (listLoader == null) {
            listLoader = new StationListBiz(listListener);
        }
        listLoader.getStationList(type, page, pageSize, keyword);
    }

    /**
     * The page is incremented before the request; if it fails, listListener steps it back, e.g. a
     * failed page 2 returns it to 1 so the next load-more asks for 2 again.
     */
    private void loadMore() {
        page++;
        listLoader.getStationList(type, page, pageSize, keyword);
    }

    @Override
    public void onClick(View v) {
        // Row buttons carry their record in the view tag, so item is valid only for the row
        // actions. The permission check runs before the switch and also blocks the empty-view
        // reload.
        final MyStoryStationBean item = (MyStoryStationBean) v.getTag();
        if (!hasPower) {
            ToastHelper.show(getActivity(), "您无操作权限");
            return;
        }
        switch (v.getId()) {
            case R.id.emptyLayout:
                refresh();
                break;
            case R.id.changeInfoTv:
                Intent intent = new Intent(getActivity(), SettledInManageDetailActivity.class);
                intent.putExtra(IntentKeys.COMPANY_ID, item.companyId);
                intent.putExtra(IntentKeys.FLOOR_ID, item.id);
                intent.putExtra(IntentKeys.PAGE_TYPE, item.status);
                // Same extras as a row tap plus the edit flag, so the detail screen unlocks its
                // fields as soon as the record loads.
                intent.putExtra("is_edit", true);
                intent.putExtra("is_power", hasPower);
                startActivityForResult(intent, IntentKeys.DETAIL_REFRESH);
                break;
            case R.id.exitTv:
                confirmExit(item);
                break;

            default:
                break;
        }
    }

    /*************************************************************************************
     * 入驻列表
     *************************************************************************************/
    StationListBiz.CallBackListener listListener = new StationListBiz.CallBackListener() {
        @Override
        public void onSuccess(SettledInStatusBean bean) {
            // First-page replies show the empty view when the list is null or empty and update tab
            // titles only when the host is SettledInManageActivity. Later pages skip both steps.
            if (page == 0) {
                adapter.a();
                headerView.setVisibility(bean.dataList == null || bean.dataList.size() <= 0 ? View.VISIBLE : View.GONE);
                refreshLayout.c();
                if (getActivity() instanceof SettledInManageActivity) {
                    ((SettledInManageActivity) getActivity()).updateTabTitles(bean);
                }
            } else {
                refreshLayout.d();
            }
            adapter.b(bean.dataList);
        }

        @Override
        public void onFailure(String message, int code) {
            // Only a later page rolls back its counter; page 0 stays at 0, so the next refresh
            // starts over unchanged.
            if (page == 0) {
                refreshLayout.c();
            } else {
                refreshLayout.d();
                page--;
            }
            ToastHelper.show(getActivity(), message);
        }
    };

    /**
     * Only the positive button leads to the exit request; the negative button just closes the
     * dialog.
     */
    private void confirmExit(final MyStoryStationBean item) {
        new DialogHelper.DialogBuilder(getActivity())
                .setMessage("确认退出本大楼？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        exitStation(item);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /*************************************************************************************
     * 取消入驻
     *************************************************************************************/
    private void exitStation(final MyStoryStationBean item) {
        // Created on first exit and reused, with exitListener bound once.
        if (exitLoader == null) {
            exitLoader = new StationOutBiz(exitListener);
        }
        exitLoader.stationOut(item.companyId, item.id);
    }

    StationOutBiz.CallBackListener exitListener = new StationOutBiz.CallBackListener() {
        @Override
        public void onSuccess() {
            // A successful exit reloads the list from page 0 so the record's new state shows up.
            refresh();
        }

        @Override
        public void onFailure(String message, int code) {
            ToastHelper.show(getActivity(), message);
        }
    };
}

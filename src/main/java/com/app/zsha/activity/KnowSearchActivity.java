/*
 * Runs a search screen with two modes. When neither a keyword nor a city is set, it fills a "guess
 * you like" grid from a default list. Otherwise it queries a search endpoint and fills a second
 * grid wrapped in a SmartRefreshLayout. Search type 6 sends both modes to the merchant rent list
 * request, and other types use the article hot list and article search APIs. The shared fields
 * keyword, cityId, pageIndex and searchType decide which request is sent and how each callback
 * treats its response. Search history, hot keywords and the city list are requested in
 * initialize() and feed the tag views and the city picker.
 */
package com.app.zsha.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.library.activity.BaseActivity;
import com.app.library.utils.DialogUtils;
import com.app.library.utils.KeyboardUtil;
import com.app.library.utils.ToastHelper;
import com.app.zsha.R;
import com.app.zsha.adapter.KnowMainAdapter;
import com.app.zsha.api.BoWenSearchApi;
import com.app.zsha.api.DeleteHistoryApi;
import com.app.zsha.api.HotBoWenApi;
import com.app.zsha.api.HotKeywordApi;
import com.app.zsha.api.MerchantsRentListRequest;
import com.app.zsha.api.SearchHistoryApi;
import com.app.zsha.bean.KnowHotBoWenBean;
import com.app.zsha.bean.KnowHotBoWenControlBean;
import com.app.zsha.bean.KnowMerchantsrentListBean;
import com.app.zsha.bean.SearchKeywordBean;
import com.app.zsha.oa.activity.OAMerchantsDetailActivity;
import com.app.zsha.oa.hr.api.HrJobCityApi;
import com.app.zsha.oa.hr.bean.HRJobCityBean;
import com.app.zsha.utils.DensityUtils;
import com.app.zsha.utils.InputMethodUtils;
import com.app.zsha.utils.IntentKeys;
import com.app.zsha.utils.SpaceItemDecoration;
import com.app.zsha.utils.ToastUtil2;
import com.app.zsha.utils.labellistview.LabelClickListener;
import com.app.zsha.utils.labellistview.LabelListView;
import com.app.zsha.widget.TextWaterFallFlowView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d_2;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Handles its own button clicks; findView() registers this listener for the finish, clear,
 * delete-history, refresh-hot and city views.
 */
public class KnowSearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 搜索历史标签label
     */
    private LabelListView historyLabel;
    /**
     * 热门推荐搜索标签label
     */
    private LabelListView hotLabel;
    /**
     * 搜索内容输入框
     */
    private EditText searchContentEt;
    /**
     * 搜索历史标签layout
     */
    private LinearLayout historyLayout;
    /**
     * 热门推荐搜索标签layout
     */
    private LinearLayout hotLayout;
    /**
     * 清除搜索内容
     */
    private TextView delTv;
    /**
     * 切换城市
     */
    private TextView selectAddressTv;
    /**
     * 删除历史搜索
     */
    private TextView deleteHistoryTv;
    /**
     * 刷新热门推荐标签
     */
    private TextView refreshHotTv;
    /**
     * 猜你喜欢
     */
    private RecyclerView guessRecyclerView;
    //搜索结果页面
    private NestedScrollView searchScrollView;
    /**
     * Holds the search result list. It and searchScrollView are switched opposite to each other
     * whenever a first page of results arrives.
     */
    private LinearLayout searchSonLayout;
    /**
     * 搜索结果刷新、加载更多
     */
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * 搜索结果 RecyclerView
     */
    private RecyclerView hotRecyclerView;
    /**
     * 搜索结果页面的 hotAdapter
     */
    private KnowMainAdapter hotAdapter;
    /**
     * 搜索类型，默认 1，6：商铺
     */
    private int searchType = 1;
    /**
     * 城市列表
     */
    private List<HRJobCityBean> cityList = new ArrayList<>();
    /**
     * 搜索关键字词、城市id
     */
    private String keyword, cityId;
    /**
     * 热门标签分页
     */
    private int hotPage = 0;
    /**
     * Zero-based page of the request being sent, shared by the guess list and the search results.
     * The callbacks read it to tell a first page from a later one, so it must be set before each
     * request goes out.
     */
    private int pageIndex = 0;
    /**
     * Each API object below is created on first use and then reused, so its callback is bound only
     * once.
     */
    private SearchHistoryApi searchHistoryApi;
    private DeleteHistoryApi deleteHistoryApi;
    private HotKeywordApi hotKeywordApi;
    private HrJobCityApi hrCityApi;
    private HotBoWenApi hotBoWenApi;
    private BoWenSearchApi boWenSearchApi;
    /**
     * Created and given its callback in loadFirstPage when searchType is 6; the keyword search and
     * load-more paths call this same instance.
     */
    private MerchantsRentListRequest merchantSearchApi;
    /**
     * 猜你喜欢
     */
    private KnowMainAdapter guessAdapter;
    /**
     * 猜你喜欢 监听器 ，点击删除标签
     */
    KnowMainAdapter.OnDeleteListener hotKeywordListener = new KnowMainAdapter.OnDeleteListener() {
        @Override
        public void onDelete(int type) {
            // The reported type is ignored. The list is simply fetched again from page 0 with
            // the current keyword and city.
            search();
        }
    };
    /**
     * 标签点击，开始搜索，
     */
    TextWaterFallFlowView.OnKeywordClickListener keywordClickListener = new TextWaterFallFlowView.OnKeywordClickListener() {
        @Override
        public void onKeywordClick(View v, String keyword) {
            // The qualified this is needed because the parameter shadows the field. setText then
            // fires the text watcher, which stores the trimmed word before search() reads it.
            KnowSearchActivity.this.keyword = keyword;
            searchContentEt.setText(KnowSearchActivity.this.keyword);
            search();
        }
    };
    /**
     * 搜索历史回调
     */
    SearchHistoryApi.SearchHistoryCallback searchHistoryCallback = new SearchHistoryApi.SearchHistoryCallback() {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onSuccess(List<SearchKeywordBean> list) {
            // An empty history hides the whole block rather than showing an empty one; the label
            // view still receives the list.
            if (list.size() == 0) {
                historyLayout.setVisibility(View.GONE);
            } else {
                historyLayout.setVisibility(View.VISIBLE);
            }
            historyLabel.setData(list);
        }

        @Override
        public void onFail(String err, int errCode) {

        }
    };
    /**
     * 删除历史搜索回调
     */
    DeleteHistoryApi.DeleteHistoryCallback deleteHistoryCallback = new DeleteHistoryApi.DeleteHistoryCallback() {
        @Override
        public void onSuccess() {
            // Hides and clears the history locally once the server reports success, without
            // fetching the history again.
            historyLayout.setVisibility(View.GONE);
            historyLabel.clear();
        }

        @Override
        public void onFail(String err, int errCode) {
            ToastUtil2.show(KnowSearchActivity.this, err);
        }
    };
    /**
     * 热门搜索词条回调
     */
    HotKeywordApi.HotKeywordCallback hotKeywordCallback = new HotKeywordApi.HotKeywordCallback() {
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onSuccess(List<SearchKeywordBean> list) {
            if (list.size() == 0) {
                hotLayout.setVisibility(View.GONE);
            } else {
                hotLayout.setVisibility(View.VISIBLE);
            }
            hotLabel.setData(list);
        }

        @Override
        public void onFail(String err, int errCode) {
            ToastUtil2.show(KnowSearchActivity.this, err);
        }
    };
    /**
     * 获取城市列表回调
     */
    HrJobCityApi.HrJobCityCallback hrCityCallback = new HrJobCityApi.HrJobCityCallback() {
        @Override
        public void onSuccess(List<HRJobCityBean> list) {
            // The city list is replaced, not merged. Until this arrives, cityList is the empty
            // list from its initializer, so the picker gets empty lists.
            cityList = list;
        }

        @Override
        public void onFail(String err, int errCode) {
            ToastHelper.show(KnowSearchActivity.this, err);
        }

    };
    /**
     * 请求搜索内容回调
     */
    BoWenSearchApi.BoWenSearchCallback boWenSearchCallback = new BoWenSearchApi.BoWenSearchCallback() {
        @Override
        public void onSuccess(int ret, List<KnowHotBoWenBean> list) {
            // Page 0 means a new search. If any rows came back, the result pane replaces the
            // suggestion scroll view. If none came back, the suggestions stay visible and a toast
            // is shown. For example, a first search with 0 rows leaves searchScrollView visible
            // and searchSonLayout gone. In both cases hotAdapter.a() is called before the rows are
            // passed to b(list).
            int size = list.size();
            if (pageIndex == 0) {
                if (size > 0) {
                    searchScrollView.setVisibility(View.GONE);
                    searchSonLayout.setVisibility(View.VISIBLE);
                } else {
                    searchScrollView.setVisibility(View.VISIBLE);
                    searchSonLayout.setVisibility(View.GONE);
                    ToastUtil2.show(KnowSearchActivity.this, "抱歉！没有搜索到您要的内容哦！");
                }
                hotAdapter.a();
                smartRefreshLayout.c();
            } else {
                // A later page that returns no rows calls t(true) on the refresh layout; every
                // later page then calls d().
                if (size <= 0) {
                    smartRefreshLayout.t(true);
                }
                smartRefreshLayout.d();
            }
            hotAdapter.b(list);
        }

        @Override
        public void onFail(String err, int errCode) {
            ToastUtil2.show(KnowSearchActivity.this, err);
            // On a failed later page, pageIndex is stepped back so the next load-more asks for the
            // same page again. For example, failing on page 2 leaves pageIndex at 1, and the next
            // loadMore() sends 2 again.
            if (pageIndex == 0) {
                smartRefreshLayout.c();
            } else {
                pageIndex -= 1;
                smartRefreshLayout.d();
            }
        }
    };
    /**
     * 搜索桌面猜你喜欢
     */
    HotBoWenApi.HotBoWenListener hotBoWenCallback = new HotBoWenApi.HotBoWenListener() {
        @Override
        public void onSuccess(int ret, KnowHotBoWenControlBean bean) {
            // The response's mode flag is applied before any rows are handed to the guess adapter.
            // Only a non-empty first page calls a(); an empty first page skips it and shows a
            // toast. This path makes no calls on smartRefreshLayout and does not step pageIndex
            // back on failure.
            guessAdapter.setMode(bean.delContorl);
            int size = bean.data.size();
            if (pageIndex == 0) {
                if (size > 0) {
                    guessAdapter.a();
                } else {
                    ToastUtil2.show(KnowSearchActivity.this, "抱歉！没有搜索到您要的内容哦!");
                }

            }
            guessAdapter.b(bean.data);
        }

        @Override
        public void onFailure(String err, int errCode) {
            ToastUtil2.show(KnowSearchActivity.this, err);
        }
    };
    /**
     * 商铺搜索回调
     * 包括： 请求猜你喜欢，商铺搜索
     */
    MerchantsRentListRequest.MerchantsRentCallback merchantSearchCallback = new MerchantsRentListRequest.MerchantsRentCallback() {
        @Override
        public void onSuccess(int code, @Nullable KnowMerchantsrentListBean bean) {
            // One callback serves both modes, so it checks keyword and cityId again when the
            // response arrives. If either changed while the request was in flight, the rows go to
            // the grid that matches the current state, not the one that sent the request.
            if (TextUtils.isEmpty(keyword) && TextUtils.isEmpty(cityId)) {
                guessAdapter.setMode(bean.delContorl);
                int size = bean.data.size();
                if (pageIndex == 0) {
                    if (size > 0) {
                        guessAdapter.a();
                    } else {
                        ToastUtil2.show(KnowSearchActivity.this, "抱歉！没有搜索到您要的内容哦!");
                    }
                }
                guessAdapter.b(bean.data);
            } else {
                // Follows the same page-0 and later-page rules as boWenSearchCallback, using the
                // merchant rows.
                int size = bean.data.size();
                if (pageIndex == 0) {
                    if (size > 0) {
                        searchScrollView.setVisibility(View.GONE);
                        searchSonLayout.setVisibility(View.VISIBLE);
                    } else {
                        searchScrollView.setVisibility(View.VISIBLE);
                        searchSonLayout.setVisibility(View.GONE);
                        ToastUtil2.show(KnowSearchActivity.this, "抱歉！没有搜索到您要的内容哦！");
                    }
                    hotAdapter.a();
                    smartRefreshLayout.c();
                } else {
                    if (size <= 0) {
                        smartRefreshLayout.t(true);
                    }
                    smartRefreshLayout.d();
                }
                hotAdapter.b(bean.data);
            }
        }

        @Override
        public void onFail(String err, int errCode) {
            ToastUtil2.show(KnowSearchActivity.this, err);
            // Uses the same rollback as the article search: a failed later page decrements
            // pageIndex so it can be requested again.
            if (pageIndex == 0) {
                smartRefreshLayout.c();
            } else {
                pageIndex -= 1;
                smartRefreshLayout.d();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState, String activityTransitionName) {
        // Only the layout is set here. findView() looks up views from this layout, so it needs the
        // layout in place first.
        setContentView(R.layout.activity_know_search);
    }

    @Override
    protected void findView() {
        // The shared search layout holds controls this screen does not use, so they are hidden.
        findViewById(R.id.seqLayout).setVisibility(View.GONE);
        findViewById(R.id.sureTv).setVisibility(View.GONE);
        searchScrollView = findViewById(R.id.mNestedScrollView);
        searchSonLayout = findViewById(R.id.searchSonLayout);

        historyLayout = findViewById(R.id.historyLayout);
        hotLayout = findViewById(R.id.hotLayout);
        selectAddressTv = findViewById(R.id.selectAddressTv);
        selectAddressTv.setVisibility(View.VISIBLE);
        delTv = findViewById(R.id.delTv);
        searchContentEt = findViewById(R.id.searchContentEt);
        searchContentEt.setHint("请输入关键字进行搜索...");
        searchContentEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the key-down half of Enter triggers, so one press searches once instead of
                // on both down and up. Returning false still lets the EditText handle the key
                // itself.
                if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    KeyboardUtil.hideKeyboard(KnowSearchActivity.this);
                    search();
                }
                return false;
            }
        });
        searchContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // keyword follows the trimmed text on every edit, so text made only of spaces
                // counts as empty in search() and loadMore().
                keyword = charSequence.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        deleteHistoryTv = findViewById(R.id.deleteHistoryTv);
        refreshHotTv = findViewById(R.id.refeshHotTv);
        //历史搜索标签
        historyLabel = findViewById(R.id.mHistoryLabel);
        historyLabel.setSize(14);
        historyLabel.setStrokeRadius(3);
        historyLabel.setOnClickListener(new LabelClickListener() {
            @Override
            public void onClick(String label, int position) {
                // Setting the text fires the watcher, which stores the trimmed label as keyword
                // before search() runs.
                keyword = label;
                searchContentEt.setText(keyword);
                search();
            }
        });
        //热门搜索
        hotLabel = findViewById(R.id.mHotLabel);
        hotLabel.setSize(14);
        hotLabel.setStrokeRadius(3);
        hotLabel.setOnClickListener(new LabelClickListener() {
            @Override
            public void onClick(String label, int position) {
                keyword = label;
                searchContentEt.setText(keyword);
                search();
            }
        });

        //桌面猜你喜欢
        guessRecyclerView = findViewById(R.id.mGuessRecyclerView);
        // The grid's layout manager refuses vertical scrolling, so the RecyclerView itself never
        // scrolls vertically.
        guessRecyclerView.setLayoutManager(createGridLayoutManager());
        guessRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this, 5.0F), 2));
        guessAdapter = new KnowMainAdapter(KnowSearchActivity.this);
        // Both adapters share hotKeywordListener, so a delete from either grid reruns search()
        // from page 0.
        guessAdapter.setOnDeleteListener(hotKeywordListener);
        guessAdapter.a(createItemClickListener());
        guessRecyclerView.setAdapter(guessAdapter);
        //搜索结果内容
        smartRefreshLayout = findViewById(R.id.mSmartRefreshLayout);
        // The first listener registered here calls search(), which restarts at page 0; the second
        // calls loadMore(), which advances the page.
        smartRefreshLayout.a(new d_2() {
            @Override
            public void b(RefreshLayout refreshlayout) {
                search();
            }
        });
        smartRefreshLayout.a(new b_2() {
            @Override
            public void a(RefreshLayout refreshlayout) {
                loadMore();
            }
        });

        //搜索结果
        hotRecyclerView = findViewById(R.id.recyclerView);
        //视图控件设置布局器
        hotRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        hotRecyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtils.dp2px(this, 5.0F), 2));
        hotAdapter = new KnowMainAdapter(this);
        hotAdapter.a(createItemClickListener());
        hotAdapter.setOnDeleteListener(hotKeywordListener);
        hotRecyclerView.setAdapter(hotAdapter);

        setViewsOnClick(this, findViewById(R.id.finishTv), deleteHistoryTv, refreshHotTv, delTv, selectAddressTv);
    }

    @Override
    protected void initialize() {
        // The caller picks the search type through the intent, with 1 when the extra is missing. A
        // value of 6 switches every list request to the merchant rent list.
        searchType = getIntent().getIntExtra(IntentKeys.TYPE, 1);
        // No keyword or city exists yet, so this first search() loads page 0 of the guess list.
        search();
        loadSearchHistory();
        loadHotKeywords();
        loadHrCities();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finishTv:
                finish();
                break;
            case R.id.delTv://清除
                // Clearing the field also empties keyword through the watcher, but cityId is kept.
                // No request is made; the suggestion pane is simply shown again.
                searchContentEt.setText("");
                searchScrollView.setVisibility(View.VISIBLE);
                searchSonLayout.setVisibility(View.GONE);
                break;
            case R.id.deleteHistoryTv://删除历史搜索
                DialogUtils.showConfirmDialog(this, "是否确认删除历史搜索？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteSearchHistory();
                    }
                }).show();
                break;
            case R.id.refeshHotTv://刷新热门搜索
                // hotPage only increases. Each tap requests the next page of hot keywords, and the
                // callback hands that page to hotLabel.
                hotPage += 1;
                loadHotKeywords();
                break;
            case R.id.selectAddressTv:
                KeyboardUtil.hideKeyboard(this);
                showCityPicker((ArrayList<HRJobCityBean>) cityList);
                break;
            default:
                break;
        }
    }

    /**
     * 城市选择器
     *
     * @param provinceList 省份列表，每项带有其城市列表
     */
    private void showCityPicker(ArrayList<HRJobCityBean> provinceList) {
        // Builds the second picker level: one entry per province, holding that province's cities
        // from getCity(). It keeps the order of provinceList so the picker indexes line up with
        // both lists.
        final ArrayList cityLists = new ArrayList<>();
        for (int i = 0; i < provinceList.size(); i++) {
            cityLists.add(provinceList.get(i).getCity());
        }
        com.lvfq.pickerview.a_2<HRJobCityBean> pickerView = new com.lvfq.pickerview.a_2<>(this);
        pickerView.b("请选择");
        pickerView.a(provinceList, cityLists, true);
        pickerView.a(false);
        pickerView.b(true);
        pickerView.a(new com.lvfq.pickerview.a_2.a_3() {
            @Override
            public void a(int options1, int option2, int options3) {
                // options1 selects the province and option2 the city within it. For example, (2,
                // 0) reads the first city of the third province for both the label and cityId.
                selectAddressTv.setText(((HRJobCityBean.CityBean) ((ArrayList) cityLists.get(options1)).get(option2)).getName());
                cityId = ((HRJobCityBean.CityBean) ((ArrayList) cityLists.get(options1)).get(option2)).getId();
                // With a city chosen but no keyword, the soft keyboard is raised for typing
                // instead of searching. With a keyword, the search reruns at once using the new
                // city.
                if (TextUtils.isEmpty(keyword)) {
                    InputMethodUtils.showSoftInput(searchContentEt, KnowSearchActivity.this);
                } else {
                    search();
                }
            }
        });
        pickerView.a(20.0F);
        pickerView.d();
    }

    /**
     * 初始化一个一行2个格子的布局
     *
     * @return 一个自定义的一行2个格子、不能竖直滚动的布局管理器
     */
    private GridLayoutManager createGridLayoutManager() {
        return new GridLayoutManager(this, 2) {
            /**
             * 设置为不能竖直滚动
             * @return false 不能滚动
             */
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    /**
     * 列表点击事件，跳转到详情
     *
     * @return 列表点击监听器
     */
    private EasyRVAdapter.a_2 createItemClickListener() {
        return new EasyRVAdapter.a_2() {
            @Override
            public void a(View childView, int position, Object object) {
                // The row object's type picks the detail screen. Article rows pass memberId and
                // mid; merchant rows pass type 0 and their id as mid.
                Intent intent = null;
                if (object instanceof KnowHotBoWenBean) {
                    intent = new Intent(KnowSearchActivity.this, KnowDetailActivity.class);
                    intent.putExtra(IntentKeys.MEMBER_ID, ((KnowHotBoWenBean) object).memberId);
                    intent.putExtra(IntentKeys.MID, ((KnowHotBoWenBean) object).mid);
                } else if (object instanceof KnowMerchantsrentListBean.DataBean) {
                    intent = new Intent(KnowSearchActivity.this, OAMerchantsDetailActivity.class);
                    intent.putExtra(IntentKeys.TYPE, 0);
                    intent.putExtra(IntentKeys.MID, ((KnowMerchantsrentListBean.DataBean) object).id);
                }
                startActivity(intent);
            }
        };
    }

    /**
     * 加载搜索历史
     */
    private void loadSearchHistory() {
        // Created on the first call and then reused, so later calls only send a new request
        // through the same callback.
        if (searchHistoryApi == null) {
            searchHistoryApi = new SearchHistoryApi(searchHistoryCallback);
        }
        searchHistoryApi.request();
    }

    /**
     * 删除搜索历史
     */
    private void deleteSearchHistory() {
        if (deleteHistoryApi == null) {
            deleteHistoryApi = new DeleteHistoryApi(deleteHistoryCallback);
        }
        // Passes 1 to the delete request. The confirmation dialog in onClick is its only caller
        // here.
        deleteHistoryApi.request(1);
    }

    /**
     * 加载热门搜索
     */
    private void loadHotKeywords() {
        if (hotKeywordApi == null) {
            hotKeywordApi = new HotKeywordApi(hotKeywordCallback);
        }
        // Sends the current hotPage, which starts at 0 and is raised by the refresh button.
        hotKeywordApi.request(hotPage);
    }

    /**
     * 加载城市
     */
    private void loadHrCities() {
        if (hrCityApi == null) {
            hrCityApi = new HrJobCityApi(hrCityCallback);
        }
        hrCityApi.request();
    }

    /**
     * 搜索
     */
    private void search() {
        // Paging is reset first because the callbacks treat pageIndex 0 as a new list. The refresh
        // layout then gets t(false) before the request is chosen.
        pageIndex = 0;
        smartRefreshLayout.t(false);
        if (TextUtils.isEmpty(keyword) && TextUtils.isEmpty(cityId)) {//没有关键字和城市时加载猜你喜欢
            loadFirstPage();
        } else {
            searchRemote();
        }
        // The keyboard is hidden after the request is sent, so Enter, tag taps, picker choices and
        // deletes all close it.
        KeyboardUtil.hideKeyboard(KnowSearchActivity.this);
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // The page is incremented before the request, so the next page is the one sent; the search
        // and merchant callbacks step it back on failure. Which list grows is decided by the same
        // keyword/city test that search() uses.
        pageIndex += 1;
        //没有关键字和城市时加载更多猜你喜欢
        if (TextUtils.isEmpty(keyword) && TextUtils.isEmpty(cityId)) {
            loadMoreFirstPage();
        } else {
            loadMoreRemote();
        }
    }

    /**
     * 搜索关键字
     */
    private void searchRemote() {
        // Type 6 searches the merchant list with a page size of 10. Other types go to the article
        // search with the type, page, size 10, city and keyword, in that order.
        if (searchType == 6) {
            merchantSearchApi.requestNewsList(keyword, 10, pageIndex, cityId);
        } else {
            if (boWenSearchApi == null) {
                boWenSearchApi = new BoWenSearchApi(boWenSearchCallback);
            }
            boWenSearchApi.request(searchType, pageIndex, 10, cityId, keyword);
        }
    }

    /**
     * 加载更多搜索关键字
     */
    private void loadMoreRemote() {
        // Sends the same request as searchRemote, using the pageIndex that loadMore() has already
        // advanced.
        if (searchType == 6) {
            merchantSearchApi.requestNewsList(keyword, 10, pageIndex, cityId);
        } else {
            boWenSearchApi.request(searchType, pageIndex, 10, cityId, keyword);
        }
    }

    /**
     * 加载首页，刷新，知道猜你喜欢
     */
    private void loadFirstPage() {
        // Type 6 requests the merchant list with a null keyword and city. The merchant callback
        // treats the reply as guess rows because keyword and cityId are both empty when it
        // arrives.
        if (searchType == 6) {
            if (merchantSearchApi == null) {
                merchantSearchApi = new MerchantsRentListRequest();
                merchantSearchApi.setMListener(merchantSearchCallback);
            }
            merchantSearchApi.requestNewsList(null, 10, pageIndex, null);
        } else {
            if (hotBoWenApi == null) {
                hotBoWenApi = new HotBoWenApi(hotBoWenCallback);
            }
            // The argument order here is type, size, page, unlike the article search request,
            // which takes the page before the size.
            hotBoWenApi.request(searchType, 10, pageIndex);
        }
    }

    /**
     * 加载更多猜你喜欢
     */
    private void loadMoreFirstPage() {
        if (searchType == 6) {
            // Reuses the instances created by loadFirstPage, with the pageIndex already advanced
            // by loadMore().
            merchantSearchApi.requestNewsList(null, 10, pageIndex, null);
        } else {
            hotBoWenApi.request(searchType, 10, pageIndex);
        }
    }

}

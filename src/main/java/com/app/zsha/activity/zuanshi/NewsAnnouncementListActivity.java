/*
 * Shows a searchable, paged list of news announcements that can be opened or deleted. refresh()
 * resets page to 0 and loadNextPage() advances it, and both send the current keyword through one
 * NewsListRequest. Its listCallback then either sets up the first page or adds a later one, and
 * moves page back when a later page fails. Deleting goes through a confirm dialog and
 * DeleteNewsRequest. A successful delete, a search, or an EventBus NEWS_ANNOUNCEMENT_CHANGED event
 * each restart from page 0, and powerEnabled from the launching intent controls the create button
 * and is passed on to the detail screen.
 */
package com.app.zsha.activity.zuanshi;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.app.library.activity.BaseActivity;
import com.app.library.utils.KeyboardUtil;
import com.app.library.utils.event.EventBusUtil;
import com.app.library.utils.event.Event;
import com.app.library.utils.event.EventCode;
import com.app.zsha.R;
import com.app.zsha.biz.zuanshi.DeleteNewsRequest;
import com.app.zsha.biz.zuanshi.NewsListRequest;
import com.app.zsha.adapter.zuanshi.NewsAnnouncementAdapter;
import com.app.zsha.bean.zuanshi.NewsAnnouncementBean;
import com.app.zsha.bean.zuanshi.NewsAnnouncementListBean;
import com.app.zsha.utils.DialogHelper;
import com.app.zsha.utils.IntentKeys;
import com.app.zsha.utils.ToastUtil2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.e_2;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 公告新闻列表
 */
public class NewsAnnouncementListActivity extends BaseActivity implements View.OnClickListener {
    private EditText searchEdit;
    /**
     * Search text, trimmed. It stays null until the first search action and is sent with every
     * page request, so paging stays within the same search.
     */
    private String keyword;
    private TextView createButton;
    private View emptyView;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Read from the "is_power" extra in initialize(), and false when that extra is absent.
     */
    private boolean powerEnabled;

    private NewsAnnouncementAdapter adapter;

    private NewsListRequest listRequest;
    private DeleteNewsRequest deleteRequest;

    /**
     * Zero-based index of the last page requested; listCallback reads it to tell a first page from
     * a later one.
     */
    private int page = 0;
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState, String securityKey) {
        setContentView(R.layout.activity_news_announcement);
        // Registered here and unregistered in onDestroy(), so upDate() receives events for as long
        // as the activity exists.
        EventBusUtil.register(this);
    }

    @Override
    protected void findView() {
        ((TextView) findViewById(R.id.title_tv)).setText("公告新闻");
        emptyView = findViewById(R.id.emptyView);
        searchEdit = (EditText) findViewById(R.id.searchContentedt);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        // The b callback restarts from page 0 and the a callback asks for the next page.
        refreshLayout.a(new e_2() {
            @Override
            public void b(@NonNull j refreshLayout) {
                refresh();
            }

            @Override
            public void a(@NonNull j refreshLayout) {
                loadNextPage();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        searchEdit.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the IME search action is consumed; returning false for other actions leaves
                // them to default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = searchEdit.getText().toString().trim();
                    refresh();
                    KeyboardUtil.hideKeyboard(NewsAnnouncementListActivity.this);
                    return true;
                }
                return false;
            }
        });
        adapter = new NewsAnnouncementAdapter(this);
        adapter.a(new EasyRVAdapter.a_2<NewsAnnouncementBean>() {
            @Override
            public void a(View v, int position, NewsAnnouncementBean data) {
                Intent intent = new Intent(NewsAnnouncementListActivity.this, NewsAnnouncementDetailActivity.class);
                // The detail screen gets the item id and the same power flag this screen was
                // opened with.
                intent.putExtra(IntentKeys.EXTRA_ID, data.id);
                intent.putExtra("is_power", powerEnabled);
                startActivity(intent);
            }
        });
        adapter.a(new EasyRVAdapter.b_2<NewsAnnouncementBean>() {
            @Override
            public void a(View v, final int position, final NewsAnnouncementBean item) {
                // The delete runs only after the positive button; cancelling just closes the
                // dialog.
                new DialogHelper.DialogBuilder(NewsAnnouncementListActivity.this)
                        .setMessage("确定删除？")
                        .setPositiveButton(R.string.comfirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteNews(item.id);
                                dialog.dismiss();
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
            }
        });
        recyclerView.setAdapter(adapter);
        createButton = (TextView) findViewById(R.id.createNewsTv);
        setViewsOnClick(this, findViewById(R.id.iv_title_left), createButton);
    }

    @Override
    protected void initialize() {
        // Read before the first refresh, so the create button is visible only for callers that
        // passed is_power=true.
        powerEnabled = getIntent().getBooleanExtra("is_power", false);
        createButton.setVisibility(powerEnabled ? View.VISIBLE : View.GONE);
        refresh();
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        // Resetting page before the request makes listCallback treat the response as a fresh first
        // page.
        page = 0;
        refreshLayout.t(false);
        // Created on the first refresh and reused after that; listCallback already exists because
        // field initialisers run when the activity object is built, before any lifecycle method.
        if (listRequest == null) {
            listRequest = new NewsListRequest(listCallback);
        }
        listRequest.fetchNewsList(1, page, pageSize, keyword);
    }

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        page++;
        // Relies on refresh() having run once, since listRequest is created there, and
        // initialize() does that. page is incremented before the call, for example from 0 to 1,
        // and onError undoes it.
        listRequest.fetchNewsList(1, page, pageSize, keyword);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_left://返回
                finish();
                break;
            case R.id.createNewsTv:
                startActivity(new Intent(this, NewsAnnouncementCreateActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 删除新闻
     *
     * @param id 新闻ID
     */
    private void deleteNews(String id) {
        // Created on first use and reused for later deletes, all of which report to
        // deleteCallback.
        if (deleteRequest == null) {
            deleteRequest = new DeleteNewsRequest(deleteCallback);
        }
        deleteRequest.deleteNews(id);
    }

    /**
     * 新闻列表获取回调
     */
    NewsListRequest.NewsListCallback listCallback = new NewsListRequest.NewsListCallback() {
        @Override
        public void onListLoaded(NewsAnnouncementListBean bean) {
            // A null response only shows a toast, and both the rows already shown and page stay as
            // they are.
            if (bean == null) {
                ToastUtil2.showToast(NewsAnnouncementListActivity.this, "数据获取失败");
                return;
            }
            // On page 0 the empty view and the refresh layout swap visibility: zero items shows
            // emptyView and hides the list, and one or more does the reverse.
            if (page == 0) {
                adapter.a();
                refreshLayout.c();
                emptyView.setVisibility(bean.data.size() > 0 ? View.GONE : View.VISIBLE);
                refreshLayout.setVisibility(bean.data.size() > 0 ? View.VISIBLE : View.GONE);
            } else {
                refreshLayout.d();
            }
            adapter.b(bean.data);
        }

        @Override
        public void onError(String error, int status) {
            // A failed later page decrements page so the next load requests the same index again.
            // For example, a failure on page 2 leaves page at 1, and the next loadNextPage() asks
            // for 2 again.
            if (page == 0) {
                refreshLayout.c();
            } else {
                refreshLayout.d();
                page--;
            }
            ToastUtil2.showToast(NewsAnnouncementListActivity.this, error);
        }
    };
    /**
     * 删除回调
     */
    DeleteNewsRequest.DeleteNewsCallback deleteCallback = new DeleteNewsRequest.DeleteNewsCallback() {
        @Override
        public void onDeleted() {
            // A successful delete reloads from page 0 instead of removing the row locally, so the
            // list matches what the server returns.
            refresh();
        }

        @Override
        public void onError(String error, int status) {
            ToastUtil2.showToast(NewsAnnouncementListActivity.this, error);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(NewsAnnouncementListActivity.this);
    }

    /**
     * Delivered on the main thread, so refresh() can touch views; events with any other code are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upDate(Event cEvent) {
        if (cEvent.code.equals(EventCode.NEWS_ANNOUNCEMENT_CHANGED)) {
            refresh();
        }
    }
}

package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Stand-in for SmartRefreshLayout's load-more listener under the release build's name. Callers
 * override a with either name of the layout type; onLoadMore reaches whichever one they wrote.
 */
public interface b_2 extends OnLoadMoreListener {

    default void a(j refreshLayout) {
        a((RefreshLayout) refreshLayout);
    }

    /**
     * Empty here, so a listener that overrides neither a ignores load more, while the library's
     * onLoadMore is abstract.
     */
    default void a(RefreshLayout refreshLayout) {
    }

    @Override
    default void onLoadMore(RefreshLayout refreshLayout) {
        a((j) refreshLayout);
    }
}

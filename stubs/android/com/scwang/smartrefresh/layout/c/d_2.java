package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stand-in for SmartRefreshLayout's refresh listener under the release build's name. Callers
 * override b with either name of the layout type; onRefresh reaches whichever one they wrote.
 */
public interface d_2 extends OnRefreshListener {

    default void b(j refreshLayout) {
        b((RefreshLayout) refreshLayout);
    }

    /**
     * Empty here, so a listener that overrides neither b ignores refresh, while the library's
     * onRefresh is abstract.
     */
    default void b(RefreshLayout refreshLayout) {
    }

    @Override
    default void onRefresh(RefreshLayout refreshLayout) {
        b((j) refreshLayout);
    }
}

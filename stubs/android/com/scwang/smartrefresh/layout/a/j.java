package com.scwang.smartrefresh.layout.a;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout under the release build's name: what the
 * listeners call back on the layout that fired them.
 */
public interface j extends RefreshLayout {

    /** Ends the refresh after the given delay in milliseconds. */
    void c(int delayed);

    /** Marks whether the list has no more data; while true, pulling up loads nothing. */
    void t(boolean noMoreData);
}

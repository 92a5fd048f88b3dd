package com.scwang.smartrefresh.layout.api;

/**
 * Stand-in for SmartRefreshLayout's RefreshLayout interface (the pull-to-refresh library is not
 * served under the names the app calls): the type its listeners are handed. a.j is the same
 * interface under the release build's name and extends this one.
 */
public interface RefreshLayout {
}

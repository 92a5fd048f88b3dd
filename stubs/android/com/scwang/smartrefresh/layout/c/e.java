package com.scwang.smartrefresh.layout.c;

/**
 * Stand-in for SmartRefreshLayout's listener for both refresh (b) and load more (a).
 */
public interface e extends d_2, b_2 {
}

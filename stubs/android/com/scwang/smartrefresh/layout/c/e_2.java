package com.scwang.smartrefresh.layout.c;

/**
 * Stand-in for SmartRefreshLayout's refresh and load-more listener: e under the name the Java
 * callers use.
 */
public interface e_2 extends e {
}

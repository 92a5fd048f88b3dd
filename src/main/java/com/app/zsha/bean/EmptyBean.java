/*
 * A holder only: count is the total of posts, and list is the current page.
 */
package com.app.zsha.bean;

import java.util.List;

/**
 * The followed members' posts in the reply's older form: the count and one page.
 */
public class EmptyBean {
    public int count;
    public List<KnowHotBoWenBean> list;
}

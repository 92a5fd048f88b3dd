/*
 * A holder with no logic; count is the total, and data is only the page.
 */
package com.app.zsha.bean;

import java.util.List;

/**
 * One member's posts: how many there are and the page asked for.
 */
public class MemberMomentsListBean {
    public int count;
    public List<KnowHotBoWenBean> data;
}

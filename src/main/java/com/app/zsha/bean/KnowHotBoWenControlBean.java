/*
 * A holder with no logic: one delete flag for the whole page, then the posts as KnowHotBoWenBean.
 */
package com.app.zsha.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of posts; delContorl 1 lets the member delete any of them.
 */
public class KnowHotBoWenControlBean {
    @SerializedName("del_contorl")
    public int delContorl;
    public List<KnowHotBoWenBean> data;
}

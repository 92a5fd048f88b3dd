/*
 * A holder with no logic, Gson-mapped through SerializedName.
 */
package com.app.zsha.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A merchant rent post of the company home; del_contorl 1 lets the member delete it.
 */
public class HotMerchantsRentBean {
    public String id;
    @SerializedName("member_id")
    public String memberId;
    public String nickname;
    public String avatar;
    public String content;
    @SerializedName("m_pic")
    public String mPic;
    @SerializedName("add_time_format")
    public String addTimeFormat;
    /**
     * Not annotated, so its field name must equal the reply's key; an absent key leaves it 0,
     * which does not allow deleting.
     */
    public int del_contorl;
}

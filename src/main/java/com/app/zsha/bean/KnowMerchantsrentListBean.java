/*
 * A holder with no logic; the delete flag applies to the whole page, not to each post.
 */
package com.app.zsha.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of merchant rent posts; delContorl 1 lets the member delete any of them.
 */
public class KnowMerchantsrentListBean {
    /**
     * An absent key leaves this 0, so deleting is not offered.
     */
    @SerializedName("del_contorl")
    public int delContorl;
    public List<DataBean> data;

    /**
     * Same fields as HotMerchantsRentBean, but without its per-post del_contorl.
     */
    public static class DataBean {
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
    }
}

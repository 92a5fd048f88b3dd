/*
 * Adds pictures and comments to every field of KnowHotBoWenBean, so one reply fills both.
 */
package com.app.zsha.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A post with its pictures and its comments.
 */
public class MomentDetailNewBean extends KnowHotBoWenBean {
    public List<MomentImagesBean> images;
    @SerializedName("replay_list")
    public List<MomentReplyBean> replayList;
}

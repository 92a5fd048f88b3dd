/*
 * A holder with no logic: member id, nickname and head picture, all strings.
 */
package com.app.zsha.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A hot member (blogger).
 */
public class KnowHotWeiboBean {
    @SerializedName("member_id")
    public String memberId;
    public String nickname;
    public String avatar;
}

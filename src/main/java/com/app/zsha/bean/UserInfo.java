/*
 * A holder with no logic; it is Serializable, so the whole member can be passed or stored in one
 * piece.
 */
package com.app.zsha.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The logged-in member, as the login reply gives it.
 */
public class UserInfo implements Serializable {
    public String avatar;
    public int auth;
    public String member_degree;
    public String member_name;
    public String nickname;
    public String usercity;
    public int vip;
    public String predeposit;
    /**
     * The reply's key is store, but the field is named strore, so code must read strore.
     */
    @SerializedName("store")
    public int strore;
    public String mobile;
    public String member_id;
    public String token;
    public String nearby;
    public String meminfo_to_stranger;
    public String receive_msg_from_stranger;
    public String real_avatar;
    public String name;
}

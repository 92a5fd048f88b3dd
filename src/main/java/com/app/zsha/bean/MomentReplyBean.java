/*
 * A holder with no logic, Gson-mapped through SerializedName.
 */
package com.app.zsha.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A comment on a post (id: the comment's, which its likes name); replayLiked above 0 when the
 * member liked it.
 */
public class MomentReplyBean {
    public String id;
    public String avatar;
    public String nickname;
    @SerializedName("replay_like_count")
    public int replayLikeCount;
    /**
     * An int, so an absent key gives 0, read as not liked; e.g. 1 means liked.
     */
    @SerializedName("replay_liked")
    public int replayLiked;
    /**
     * Null when the reply leaves the key out.
     */
    @SerializedName("to_member_id")
    public String toMemberId;
    @SerializedName("to_nickname")
    public String toNickname;
    public String msg;
    public String time;
}

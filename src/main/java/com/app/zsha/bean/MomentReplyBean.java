package com.app.zsha.bean;

/**
 * A comment on a post; replayLiked above 0 when the member liked it.
 */
public class MomentReplyBean {
    public String avatar;
    public String nickname;
    public int replayLikeCount;
    public int replayLiked;
    public String toMemberId;
    public String toNickname;
    public String msg;
    public String time;
}

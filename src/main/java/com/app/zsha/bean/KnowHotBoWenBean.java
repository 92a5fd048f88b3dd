/*
 * A holder with no logic; the counts and the time stay strings as sent.
 */
package com.app.zsha.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A member's post (moment) in the home sections and the search results. content_type is the
 * post's kind: 3 a video (shown by its cover), 4 policy, 5 investment, 6 merchant rent.
 */
public class KnowHotBoWenBean {
    public String mid;
    @SerializedName("member_id")
    public String memberId;
    public String nickname;
    public String avatar;
    public String content;
    /**
     * A string, so compare it with "3" through "6" as text, not as numbers.
     */
    @SerializedName("content_type")
    public String contentType;
    @SerializedName("m_pic")
    public String mPic;
    @SerializedName("movie_pic")
    public String moviePic;
    /**
     * Kept in whatever form the reply uses; no formatting or parsing is done here.
     */
    @SerializedName("add_time")
    public String addTime;
    @SerializedName("likes_count")
    public String likesCount;
    @SerializedName("reply_count")
    public String replyCount;
}

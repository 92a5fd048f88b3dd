/*
 * Plain string fields for one comment, with the author's id, name and avatar.
 */
package com.app.zsha.oa.bean;

/**
 * A comment and its author.
 */
public class OACommentListBean {
    public String id;
    public String member_id;
    public String member_name;
    public String avatar;
    public String content;
    public String add_time;
}

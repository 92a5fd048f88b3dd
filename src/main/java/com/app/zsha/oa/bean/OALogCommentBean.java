/*
 * Plain string fields; log_id ties the comment to its work log.
 */
package com.app.zsha.oa.bean;

/**
 * A comment on a work log.
 */
public class OALogCommentBean {
    public String id;
    public String log_id;
    public String member_id;
    public String member_name;
    public String content;
    public String add_time;
}

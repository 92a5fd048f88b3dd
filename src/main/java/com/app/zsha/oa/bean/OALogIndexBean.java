/*
 * is_read is an int flag while ids and times are strings; pics and file hold the log's pictures
 * and attachments.
 */
package com.app.zsha.oa.bean;

import java.util.List;

/**
 * A work log; is_read 1 once the member has read it.
 */
public class OALogIndexBean {
    public String id;
    public String title;
    public String description;
    public String member_id;
    public String member_name;
    public String add_time;
    public int is_read;
    public List<String> pics;
    public List<OAAnnexBean> file;
}

/*
 * department_ids is a single string, not a list; pic holds picture strings and file holds the
 * attachments, and all ids and times are strings.
 */
package com.app.zsha.oa.bean;

import java.util.List;

/**
 * An announcement: who published it, under which department signature, to which departments,
 * with its pictures and files.
 */
public class OAAnnouncementDetailsBean {
    public String id;
    public String title;
    public String content;
    public String department_sign;
    public String department_ids;
    public String company_name;
    public String member_id;
    public String member_name;
    public String add_time;
    public List<String> pic;
    public List<OAAnnexBean> file;
}

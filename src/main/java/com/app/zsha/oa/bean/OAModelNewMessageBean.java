/*
 * model names the module and source_id the item within it; every field is a string as received.
 */
package com.app.zsha.oa.bean;

/**
 * A message of one OA module (announcements, tasks, votes…): what happened, about which item,
 * done by whom.
 */
public class OAModelNewMessageBean {
    public String id;
    public String model;
    public String source_id;
    public String content;
    public String member_name;
    public String add_time;
}

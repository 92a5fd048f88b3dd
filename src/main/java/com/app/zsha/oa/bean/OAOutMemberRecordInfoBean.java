/*
 * Plain strings: the departed member's id and name, the reason and the time.
 */
package com.app.zsha.oa.bean;

/**
 * The record of a member who left the company.
 */
public class OAOutMemberRecordInfoBean {
    public String id;
    public String member_id;
    public String name;
    public String reason;
    public String add_time;
}

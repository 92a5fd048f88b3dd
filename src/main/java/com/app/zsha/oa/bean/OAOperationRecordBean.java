/*
 * model is an int, while the id, text and time are strings as received.
 */
package com.app.zsha.oa.bean;

/**
 * An operation on the company's staff or departments: who, what, when. model 1 staff,
 * 2 departments.
 */
public class OAOperationRecordBean {
    public String id;
    public String member_name;
    public String content;
    public int model;
    public String add_time;
}

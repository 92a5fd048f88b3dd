/*
 * All five fields are strings, num included, so an amount needs parsing.
 */
package com.app.zsha.oa.bean;

/**
 * Something a new task is related to: its module, a remark, its type, an amount and other notes.
 */
public class OATaskRelationBean {
    public String model_name;
    public String remark;
    public String type;
    public String num;
    public String other;
}

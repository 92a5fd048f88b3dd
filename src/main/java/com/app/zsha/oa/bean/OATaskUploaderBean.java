/*
 * num is the int count of tasks; ids and names are strings.
 */
package com.app.zsha.oa.bean;

/**
 * A member who released tasks in the company, with how many.
 */
public class OATaskUploaderBean {
    public String member_id;
    public String name;
    public String avatar;
    public int num;
}

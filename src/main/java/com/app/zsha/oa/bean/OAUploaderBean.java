/*
 * Same shape as OATaskUploaderBean, with num counting archives.
 */
package com.app.zsha.oa.bean;

/**
 * A member who added archives to the company, with how many.
 */
public class OAUploaderBean {
    public String member_id;
    public String name;
    public String avatar;
    public int num;
}

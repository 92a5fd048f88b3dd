/*
 * Carries the id, name and avatar of one search hit.
 */
package com.app.zsha.oa.bean;

/**
 * A member of the company found by name.
 */
public class PerformanceSearchBean {
    public String member_id;
    public String name;
    public String avatar;
}

/*
 * A slimmer approval row than ApproveListBean, with status and time kept as strings.
 */
package com.app.zsha.oa.bean;

/**
 * An approval submitted by the member or waiting for the member's check.
 */
public class OAApproveListBean {
    public String id;
    public String title;
    public String member_name;
    public String checker_ids;
    public String status;
    public String add_time;
}

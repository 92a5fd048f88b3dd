/*
 * Plain fields for one approval row; every value, status included, is a string, so status compares
 * as "0", "1" or "2".
 */
package com.app.zsha.oa.bean;

/**
 * An approval as the approval lists show it. status: 0 waiting, 1 agreed, 2 refused.
 */
public class ApproveListBean {
    public String id;
    public String approve_id;
    public String title;
    public String member_id;
    public String member_name;
    public String checker_ids;
    public String status;
    public String add_time;
}

/*
 * Carries one row of the performance list; ranking and is_exempt are ints, while the score stays a
 * string.
 */
package com.app.zsha.oa.bean;

/**
 * A member's score in one month and rank in the company; is_exempt 1 for a member left out of
 * the ranking.
 */
public class PerformanceManageBean {
    public String member_id;
    public String name;
    public String avatar;
    public String mouth_total;
    public int ranking;
    public int is_exempt;
}

/*
 * Carries the year, mouth, member and score of one month's top entry, all as strings.
 */
package com.app.zsha.oa.bean;

/**
 * The best member of one past month.
 */
public class PerformanceHistoryTopBean {
    public String year;
    public String mouth;
    public String member_id;
    public String name;
    public String mouth_total;
}

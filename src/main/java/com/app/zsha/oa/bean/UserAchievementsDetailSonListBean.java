/*
 * Carries the id, title and level of one completed task.
 */
package com.app.zsha.oa.bean;

/**
 * A task completed in the month; taskLevel 1 (S) to 5 (D).
 */
public class UserAchievementsDetailSonListBean {
    public String id;
    public String title;
    public int taskLevel;
}

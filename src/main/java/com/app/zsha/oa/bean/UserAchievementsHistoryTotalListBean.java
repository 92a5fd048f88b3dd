/*
 * Carries one history month as strings: year, mouth and mouthTotal.
 */
package com.app.zsha.oa.bean;

/**
 * A month of the member's achievement history, with the month's score.
 */
public class UserAchievementsHistoryTotalListBean {
    public String year;
    public String mouth;
    public String mouthTotal;
}

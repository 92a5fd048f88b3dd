/*
 * Plain holder whose completeList entries are UserAchievementsDetailSonListBean; the five level
 * counts are ints, while the score and the points stay strings.
 */
package com.app.zsha.oa.bean;

import java.util.List;

/**
 * The member's achievements of one month: score, task points, completed tasks per level and the
 * completed tasks.
 */
public class UserAchievementsDetailBean {
    public String mouthTotal;
    public String taskIntegral;
    public int sNum;
    public int aNum;
    public int bNum;
    public int cNum;
    public int dNum;
    public List<UserAchievementsDetailSonListBean> completeList;
}

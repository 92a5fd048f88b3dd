/*
 * Carries one page of members along with the month's score settings, reusing MouthSetBean from
 * PerformanceDetailBean.
 */
package com.app.zsha.oa.bean;

import java.util.List;

/**
 * The company's performance in one month: the score settings, the average and one page of the
 * members, best first.
 */
public class PerformanceIndexBean {
    public PerformanceDetailBean.MouthSetBean mouth_set;
    public String average;
    public List<PerformanceManageBean> data;
}

/*
 * Carries a member's month score with a page of tasks, reusing CompleteListBean from
 * PerformanceDetailBean.
 */
package com.app.zsha.oa.bean;

import java.util.List;

/**
 * A member's score in one month and one page of the tasks completed.
 */
public class PerformanceMemberBean {
    public String member_id;
    public String name;
    public String mouth_total;
    public List<PerformanceDetailBean.CompleteListBean> data;
}

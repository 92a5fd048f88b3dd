/*
 * Carries a member's monthly performance as nested holders: score settings, completion settings,
 * score breakdowns, the completed task lists and the per-level counts. MouthSetBean is reused by
 * PerformanceIndexBean, and CompleteListBean is reused by PerformanceMemberBean.
 */
package com.app.zsha.oa.bean;

import java.util.List;

/**
 * A member's performance in one month: the company's score settings, the tasks completed, the
 * counts per task level (1 S to 5 D), the month's score and the rankings ("0": no department).
 */
public class PerformanceDetailBean {
    public String job_achieve_status;
    public String mouth_total;
    public String company_ranking;
    public String department_ranking;
    public MouthSetBean mouth_set;
    public SalaryJobSetBean salary_job_set;
    public JobAchieveInfoBean job_achieve_info;
    public List<CompleteListBean> complete_list;
    public List<CompleteListBean> job_complete_list;
    public int s_count;
    public int a_count;
    public int b_count;
    public int c_count;
    public int d_count;

    /**
     * Score settings kept as strings: the full marks, the base score and one score for each task
     * level from S to D.
     */
    public static class MouthSetBean {
        public String id;
        public String full_marks;
        public String base_score;
        public String s_score;
        public String a_score;
        public String b_score;
        public String c_score;
        public String d_score;
    }

    /**
     * Per-level completion settings, one string for each level from S to D.
     */
    public static class SalaryJobSetBean {
        public String complete_s;
        public String complete_a;
        public String complete_b;
        public String complete_c;
        public String complete_d;
    }

    /**
     * Wraps other_achieve, which pairs the scores that were set with the scores that were reached.
     */
    public static class JobAchieveInfoBean {
        public OtherAchieveBean other_achieve;

        public static class OtherAchieveBean {
            public SetValueBean set_value;
            public CompleteValueBean complete_value;

            /**
             * Has the same three int parts as CompleteValueBean and holds the values that were
             * set.
             */
            public static class SetValueBean {
                public int base_score;
                public int job_score;
                public int other_score;
            }

            /**
             * Has the same shape as SetValueBean and holds what was reached, so the two can be
             * compared part by part.
             */
            public static class CompleteValueBean {
                public int base_score;
                public int job_score;
                public int other_score;
            }
        }
    }

    public static class CompleteListBean {
        public String id;
        public String title;
        public int task_level;
    }
}

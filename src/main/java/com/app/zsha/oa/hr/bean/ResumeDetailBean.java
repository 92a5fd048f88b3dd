/*
 * Filled by field name from the ResumeInfoApi reply. MineResumeDetailActivity reads the name for
 * its header and passes intention_list straight to the job-expectation adapter.
 */
package com.app.zsha.oa.hr.bean;

import java.util.List;

/**
 * A resume; IntentionListBean is one job it asks for.
 */
public class ResumeDetailBean {

    private String name;
    /**
     * Stays null when the reply lacks this field, and that null reaches the adapter unchanged.
     */
    private List<IntentionListBean> intention_list;

    public String getName() {
        return name;
    }

    public List<IntentionListBean> getIntention_list() {
        return intention_list;
    }

    /**
     * Each expectation carries only display names for job, salary, industry, province and city,
     * not ids.
     */
    public static class IntentionListBean {
        private String job_name;
        private String salary_name;
        private String industry_name;
        private String province_name;
        private String city_name;

        public String getJob_name() {
            return job_name;
        }

        public String getSalary_name() {
            return salary_name;
        }

        public String getIndustry_name() {
            return industry_name;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }
    }
}

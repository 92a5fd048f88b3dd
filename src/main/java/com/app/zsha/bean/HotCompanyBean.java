/*
 * A holder with no logic; jobList nests the company's jobs as HPHJobBean, filled from the job_list
 * key.
 */
package com.app.zsha.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A company that is hiring, with its jobs.
 */
public class HotCompanyBean {
    @SerializedName("company_id")
    public String companyId;
    public String logo;
    @SerializedName("store_name")
    public String storeName;
    @SerializedName("job_list")
    public List<HPHJobBean> jobList;
}

/*
 * A flat holder for one offer: salary bounds, place, education and experience labels, company, and
 * contact name and phone. All are strings as the reply sends them, mapped from underscore keys by
 * SerializedName.
 */
package com.app.zsha.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A job offer in the recruitment list, with its contact.
 */
public class HotJoinWorkBean {
    public String name;
    public String minsalary;
    public String maxsalary;
    @SerializedName("salary_name")
    public String salaryName;
    @SerializedName("province_name")
    public String provinceName;
    @SerializedName("city_name")
    public String cityName;
    @SerializedName("edu_name")
    public String eduName;
    @SerializedName("exp_name")
    public String expName;
    @SerializedName("company_name")
    public String companyName;
    @SerializedName("member_name")
    public String memberName;
    @SerializedName("member_phone")
    public String memberPhone;
}

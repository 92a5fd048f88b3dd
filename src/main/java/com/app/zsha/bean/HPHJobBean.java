/*
 * A holder with no logic; the salary bounds stay strings, exactly as the reply sends them.
 */
package com.app.zsha.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A job a company offers.
 */
public class HPHJobBean {
    public String name;
    @SerializedName("edu_name")
    public String eduName;
    public String minsalary;
    public String maxsalary;
    @SerializedName("salary_name")
    public String salaryName;
}

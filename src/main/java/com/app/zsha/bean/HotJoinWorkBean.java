package com.app.zsha.bean;

/**
 * A job offer in the recruitment list, with its contact.
 */
public class HotJoinWorkBean {
    public String name;
    public String minsalary;
    public String maxsalary;
    public String salaryName;
    public String provinceName;
    public String cityName;
    public String eduName;
    public String expName;
    public String companyName;
    public String memberName;
    public String memberPhone;
}

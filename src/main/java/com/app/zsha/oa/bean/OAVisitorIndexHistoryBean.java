/*
 * Each DataBean has the company's id, logo and name, with the visitor count as a string.
 */
package com.app.zsha.oa.bean;

import java.util.List;

/**
 * The companies visited in one month, each with its number of visitors.
 */
public class OAVisitorIndexHistoryBean {
    public List<DataBean> data;

    public static class DataBean {
        public String companyId;
        public String logo;
        public String companyName;
        public String visitorNums;
    }
}

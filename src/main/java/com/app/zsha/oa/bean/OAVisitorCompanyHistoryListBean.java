/*
 * Each DataBean holds a visitor's id, name, phone and avatar.
 */
package com.app.zsha.oa.bean;

import java.util.List;

/**
 * One page of the company's visitors, each with the number of visits this month.
 */
public class OAVisitorCompanyHistoryListBean {
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String name;
        public String phone;
        public String avatar;
        /**
         * The visit count is a string, as received.
         */
        public String visitNums;
    }
}

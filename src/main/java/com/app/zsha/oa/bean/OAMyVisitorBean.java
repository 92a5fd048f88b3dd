/*
 * Private fields read through getters; each Data row is what OAMyVistorAdapter binds.
 */
package com.app.zsha.oa.bean;

import java.util.List;

/**
 * One page of the visitors the member invited, with the count of all of them.
 */
public class OAMyVisitorBean {
    /**
     * A string as received, so callers parse it before doing arithmetic.
     */
    private String totalCount;
    private List<Data> data;

    public String getTotalCount() {
        return totalCount;
    }

    public List<Data> getData() {
        return data;
    }

    public static class Data {
        public String id;
        public String name;
        public String phone;
        public String avatar;
        public String endTimeFormat;
    }
}

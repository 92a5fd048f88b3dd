/*
 * Each DataBean is one visit: the visitor's avatar, name, phone and end time, and the company
 * visited.
 */
package com.app.zsha.oa.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of all visits, newest first, with the company visited.
 */
public class OAVisitorIndexBean {
    public List<DataBean> data;

    public static class DataBean {
        public String id;
        public String avatar;
        /**
         * Gson maps the JSON keys name and phone onto nameX and phoneX, so the keys stay as
         * received while the Java names differ.
         */
        @SerializedName("name")
        public String nameX;
        @SerializedName("phone")
        public String phoneX;
        public String endTimeFormat;
        public String companyName;
    }
}

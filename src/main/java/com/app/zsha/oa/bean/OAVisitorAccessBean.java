/*
 * Three sections, read through getters, share one shape. VisitorsBean holds a string count and a
 * list of DataBean rows, and the two log sections extend it without adding anything. Every
 * DataBean has an avatar, name, phone and end time, so one row view can serve all three sections.
 */
package com.app.zsha.oa.bean;

import java.util.List;

/**
 * The visitor hub: the member's invitations, the member's past visitors and the company's past
 * visitors, each with its count and its newest rows.
 */
public class OAVisitorAccessBean {
    private VisitorsBean visitors;
    private VisitLogBean visitLog;
    private CompanyVisitLogBean companyVisitLog;

    public VisitorsBean getVisitors() {
        return visitors;
    }

    public VisitLogBean getVisitLog() {
        return visitLog;
    }

    public CompanyVisitLogBean getCompanyVisitLog() {
        return companyVisitLog;
    }

    public static class VisitorsBean {
        /**
         * A string as received; parse it before counting.
         */
        private String totalCount;
        private List<DataBean> data;

        public String getTotalCount() {
            return totalCount;
        }

        public List<DataBean> getData() {
            return data;
        }
    }

    /**
     * Empty subclasses, so all three sections deserialize and read alike while keeping distinct
     * types.
     */
    public static class VisitLogBean extends VisitorsBean {
    }

    public static class CompanyVisitLogBean extends VisitorsBean {
    }

    public static class DataBean {
        private String avatar;
        private String name;
        private String phone;
        private String endTimeFormat;

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getEndTimeFormat() {
            return endTimeFormat;
        }
    }
}

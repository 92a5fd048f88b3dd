/*
 * One row of either turnover list. TurnoverListAdapter reads year_id for year rows and month_id
 * for month rows, and both show turnover as text.
 */
package com.app.zsha.oa.newcrm.bean;

/**
 * A year (or a month of a year) of the CRM turnover, with its turnover.
 */
public class GetCreateYearListInfo {
    private String year_id;
    private String month_id;
    private String turnover;

    public String getYear_id() {
        return year_id;
    }

    public String getMonth_id() {
        return month_id;
    }

    public String getTurnover() {
        return turnover;
    }
}

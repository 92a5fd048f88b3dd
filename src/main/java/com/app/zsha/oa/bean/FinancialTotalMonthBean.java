/*
 * Each TotalBean keeps year, month and amount as strings exactly as received, one entry per month.
 */
package com.app.zsha.oa.bean;

import java.util.List;

/**
 * The sums of one financial type, month by month, newest first.
 */
public class FinancialTotalMonthBean {
    public List<TotalBean> data;

    public static class TotalBean {
        public String year;
        public String month;
        public String amount;
    }
}

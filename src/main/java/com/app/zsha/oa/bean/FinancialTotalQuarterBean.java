/*
 * Like the monthly sums, but keyed by year and quarter; all three values of each entry are
 * strings.
 */
package com.app.zsha.oa.bean;

import java.util.List;

/**
 * The sums of one financial type, quarter by quarter (or year by year), newest first.
 */
public class FinancialTotalQuarterBean {
    public List<TotalBean> data;

    public static class TotalBean {
        public String year;
        public String quarter;
        public String amount;
    }
}

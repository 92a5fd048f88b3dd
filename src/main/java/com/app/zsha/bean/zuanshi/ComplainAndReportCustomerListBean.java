/*
 * ComplainAndReportCustomerListBiz fills this from the managerList reply. list holds
 * ComplainAndReportCustomerBean rows, which can also travel as Parcelables.
 */
package com.app.zsha.bean.zuanshi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of customer-service staff and their total count.
 */
public class ComplainAndReportCustomerListBean {
    @SerializedName("list")
    public List<ComplainAndReportCustomerBean> list;
    @SerializedName("list_num")
    public int listNum;
}

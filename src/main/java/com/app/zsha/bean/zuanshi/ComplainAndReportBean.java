/*
 * A holder with no logic; each SerializedName repeats its field's name, so the key still matches
 * if a field is renamed.
 */
package com.app.zsha.bean.zuanshi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of complaints and repairs with the counts: all that match (list_num), rated good and
 * bad, pending and handled.
 */
public class ComplainAndReportBean {
    /**
     * list holds only the page, while list_num counts every match.
     */
    @SerializedName("list")
    public List<RepairsBean> list;
    @SerializedName("list_num")
    public int list_num;
    @SerializedName("good")
    public int good;
    @SerializedName("bad")
    public int bad;
    @SerializedName("pending")
    public int pending;
    @SerializedName("complete")
    public int complete;
}

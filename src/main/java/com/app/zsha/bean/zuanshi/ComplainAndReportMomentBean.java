/*
 * A plain holder mapped by its SerializedName keys. time stays a String, so callers convert the
 * seconds themselves before showing it.
 */
package com.app.zsha.bean.zuanshi;

import com.google.gson.annotations.SerializedName;

/**
 * A message left on a complaint: who wrote it, what, and when (Unix seconds).
 */
public class ComplainAndReportMomentBean {
    @SerializedName("name")
    public String name;
    @SerializedName("content")
    public String content;
    @SerializedName("time")
    public String time;
}

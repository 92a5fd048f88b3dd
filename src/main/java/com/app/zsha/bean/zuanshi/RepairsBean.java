/*
 * Maps one entry of a complaint or repair list by its SerializedName keys. status and evaluation
 * are ints holding the codes named above. followMember and followMembername name who follows the
 * entry, and addTime stays the String it arrives as.
 */
package com.app.zsha.bean.zuanshi;

import com.google.gson.annotations.SerializedName;

/**
 * One complaint or repair in a list. status is 1 while pending and 2 once handled; evaluation is
 * 0 (none), 1 (good) or 2 (bad).
 */
public class RepairsBean {
    @SerializedName("id")
    public String id;
    @SerializedName("content")
    public String content;
    @SerializedName("add_time")
    public String addTime;
    @SerializedName("status")
    public int status;
    @SerializedName("task_id")
    public String taskId;
    @SerializedName("evaluation")
    public int evaluation;
    @SerializedName("is_new")
    public int isNew;
    @SerializedName("follow_member")
    public String followMember;
    @SerializedName("follow_membername")
    public String followMembername;
    @SerializedName("company_name")
    public String companyName;
}

/*
 * Maps one complaint or report detail from a JSON response through Gson, with each @SerializedName
 * giving the snake_case key that a camelCase field is filled from. The three lists start empty, so
 * a response that omits one of those keys leaves an empty list instead of null. A key present with
 * a JSON null still sets null. Numeric codes such as type and status arrive as plain ints, and
 * both times stay as strings.
 */
package com.app.zsha.bean.zuanshi;

import com.app.zsha.oa.bean.OAAnnexBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ComplainAndReportDetailBean {
    @SerializedName("type")
    public int type;
    @SerializedName("repairs_complete")
    public int repairsComplete;
    @SerializedName("evaluation")
    public int evaluation;
    @SerializedName("status")
    public int status;
    @SerializedName("moments")
    public List<ComplainAndReportMomentBean> moments = new ArrayList<>();
    @SerializedName("partin_members")
    public String partinMembers;
    @SerializedName("follow_member_phone")
    public String followMemberPhone;
    @SerializedName("files")
    public List<OAAnnexBean> files = new ArrayList<>();
    @SerializedName("pics")
    public List<String> pics = new ArrayList<>();
    @SerializedName("update_time")
    public String updateTime;
    @SerializedName("follow_membername")
    public String followMembername;
    @SerializedName("follow_member")
    public String followMember;
    @SerializedName("content")
    public String content;
    @SerializedName("id")
    public String id;
    @SerializedName("follow_memberavatar")
    public String followMemberavatar;
    @SerializedName("add_time")
    public String addTime;
    @SerializedName("member_id")
    public String memberId;
    @SerializedName("follow_membernickname")
    public String followMembernickname;
    @SerializedName("task_id")
    public String taskId;
    @SerializedName("task_company")
    public String taskCompany;
    @SerializedName("company_id")
    public String companyId;
};

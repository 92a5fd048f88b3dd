/*
 * Gson maps the company home reply onto these public fields, and SerializedName ties each
 * camel-case field to its underscore key.
 */
package com.app.zsha.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The company home: banner, policy and investment posts, merchant rent posts (logged in), hot
 * enterprises, hiring companies and job seekers.
 */
public class CompanyIndexBean {
    public List<BananerBean> banner;
    /**
     * The annotation value must match the reply's key as it stands; changing it leaves this field
     * 0.
     */
    @SerializedName("del_contorl")
    public int delContorl;
    @SerializedName("zhengce_list")
    public List<KnowHotBoWenBean> zhengceList;
    @SerializedName("rongzi_list")
    public List<KnowHotBoWenBean> rongziList;
    public List<HotMerchantsRentBean> zsdata;
    @SerializedName("hot_company_list")
    public List<NearbyCompanyBean> hotCompanyList;
    @SerializedName("hot_company_job")
    public List<HotCompanyBean> hotCompanyJob;
    @SerializedName("hot_findwork_member")
    public List<HotJobSeekerBean> hotFindworkMember;
}

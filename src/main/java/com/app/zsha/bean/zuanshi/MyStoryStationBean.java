/*
 * Maps one company listing record from JSON through Gson, pairing each snake_case key with a
 * camelCase field. Contact data comes as a main and an alternate name and mobile pair. Location
 * comes as region, area, floor, unit and unit_child strings. Only status is numeric, and image
 * starts as an empty list, so an absent key never leaves it null.
 */
package com.app.zsha.bean.zuanshi;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MyStoryStationBean {
    @SerializedName("company_name")
    public String companyName;
    @SerializedName("link_mobile")
    public String linkMobile;
    @SerializedName("alternate_contact")
    public String alternateContact;
    @SerializedName("floor")
    public String floor;
    @SerializedName("status")
    public int status;
    @SerializedName("unit_child")
    public String unitChild;
    @SerializedName("link_name")
    public String linkName;
    @SerializedName("company_id")
    public String companyId;
    @SerializedName("unit")
    public String unit;
    @SerializedName("region")
    public String region;
    @SerializedName("image")
    public ArrayList<String> image = new ArrayList<>();
    @SerializedName("id")
    public String id;
    @SerializedName("app_name")
    public String appName;
    @SerializedName("time")
    public String time;
    @SerializedName("logo")
    public String logo;
    @SerializedName("alternate_mobile")
    public String alternateMobile;
    @SerializedName("member_id")
    public String memberId;
    @SerializedName("area")
    public String area;
}

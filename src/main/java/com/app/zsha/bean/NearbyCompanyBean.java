/*
 * A holder with no logic; station_status is an int, so an absent key reads as 0, which means not
 * settled in.
 */
package com.app.zsha.bean;

/**
 * A company (store) near the user or under the user's control. station_status: 0 not settled in,
 * 1 settled in, 2 refused, 3 under review.
 */
public class NearbyCompanyBean {
    public String store_id;
    public String store_name;
    public String company_id;
    public String logo;
    public String address;
    public int station_status;
}

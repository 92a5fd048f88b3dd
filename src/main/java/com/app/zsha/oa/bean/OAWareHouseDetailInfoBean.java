/*
 * Carries a depot's details as strings, coordinates included, so any number parsing is left to the
 * code that reads them.
 */
package com.app.zsha.oa.bean;

/**
 * A depot: where it is and who may manage it or view it (member ids, comma separated).
 */
public class OAWareHouseDetailInfoBean {
    public String id;
    public String depot_name;
    public String address;
    public String latitude;
    public String longitude;
    public String member_name;
    public String permission_members;
    public String view_permission_members;
}

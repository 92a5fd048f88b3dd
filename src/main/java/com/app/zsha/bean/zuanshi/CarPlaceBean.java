/*
 * A holder with no logic; expire_time is a string, so parse it before any date math.
 */
package com.app.zsha.bean.zuanshi;

/**
 * One place as the add screen edits and sends it: id is null for a new place, expire_time in
 * epoch seconds, unlimited when a saved place has no expiry.
 */
public class CarPlaceBean {
    public String id;
    public String place_code;
    public String expire_time;
    public boolean unlimited;
}

/*
 * A holder with no logic; it is Serializable, so it can travel in an Intent or Bundle, and every
 * field is a string, counts included.
 */
package com.app.zsha.bean;

import java.io.Serializable;

/**
 * A company's application for parking places.
 */
public class ParkingApplyListBean implements Serializable {
    public String id;
    public String company_id;
    public String company_name;
    public String place_num;
    public String mobile;
    public String many_bits_status;
    public String car_places;
    public String free_car_places;
    public String time;
}

/*
 * Serializable, so a list of refused rows can go into an Intent or Bundle as one value.
 * many_bits_status is its only numeric field.
 */
package com.app.zsha.bean.zuanshi;

import java.io.Serializable;

/**
 * A row of an imported Excel file that was refused, as the import returns it.
 */
public class ParkingExcelErrorBean implements Serializable {
    public String company_name;
    public String company_id;
    public String place_code;
    public String mobile;
    public String expire_time;
    public int many_bits_status;
}

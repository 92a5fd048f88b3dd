/*
 * A plain holder; add_time stays the String it arrives as.
 */
package com.app.zsha.bean.zuanshi;

/**
 * An Excel file waiting in the import list.
 */
public class ParkingExcelBean {
    public String id;
    public String name;
    public String add_time;
}

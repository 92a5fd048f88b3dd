/*
 * Describes one control; which fields matter depends on type: unit for a number, options and
 * multi_check for a choice, date_type for a date.
 */
package com.app.zsha.oa.bean;

import java.util.List;

/**
 * A control of an approval form. type: 1 text, 2 number with unit, 3 choice, 4 date, 5 picture,
 * 6 description; check 1 when it must be filled.
 */
public class OAAddControlBean {
    public int type;
    public String title;
    public String prompt;
    public int check;
    public String unit;
    public int multi_check;
    public List<String> options;
    public int date_type;
    public String description;
}

/*
 * A single constant, which OATimePickerDialog uses as its default type.
 */
package com.app.zsha.oa.widget.time.config;

/**
 * What the time picker asks for.
 */
public enum PickerType {
    YEAR_MONTH_DAY
}

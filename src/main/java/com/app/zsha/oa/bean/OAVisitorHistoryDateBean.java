/*
 * Two public fields that a month list can bind and toggle.
 */
package com.app.zsha.oa.bean;

/**
 * A month to pick in the visitor history: its label and whether it is the one picked.
 */
public class OAVisitorHistoryDateBean {
    public String name;
    public boolean select;
}

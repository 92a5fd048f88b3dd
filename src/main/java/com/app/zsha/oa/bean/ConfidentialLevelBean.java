/*
 * Holds the member's roles and clearance as plain ints plus the company name; each role flag is 1
 * when set.
 */
package com.app.zsha.oa.bean;

/**
 * The member's levels in the company; department_leader is 1 for a department leader,
 * confidential_level the member's clearance (0 none; a member sees the tasks of a higher level
 * number), originator and super_manager 1 for the company's founder and its super managers;
 * company_name the company's name.
 */
public class ConfidentialLevelBean {
    public int department_leader;
    public int confidential_level;
    public int originator;
    public int super_manager;
    public String company_name;

    /**
     * Returns the field unchanged, and the field itself is also public.
     */
    public int getDepartment_leader() {
        return department_leader;
    }
}

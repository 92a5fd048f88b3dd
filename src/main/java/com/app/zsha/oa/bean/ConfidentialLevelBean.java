package com.app.zsha.oa.bean;

/**
 * The member's levels in the company; department_leader is 1 for a department leader.
 */
public class ConfidentialLevelBean {
    public int department_leader;

    public int getDepartment_leader() {
        return department_leader;
    }
}

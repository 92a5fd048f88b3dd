/*
 * Pairs a department's ids, title and charger with the list of its members as OAMemberListBean.
 */
package com.app.zsha.oa.bean;

import java.util.List;

/**
 * A department of the company with its staff.
 */
public class DepartmentAndMemberBean {
    public String id;
    public String title;
    public String parent_id;
    public String charger_id;
    public List<OAMemberListBean> members;
}

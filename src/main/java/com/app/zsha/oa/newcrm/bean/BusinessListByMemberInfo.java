/*
 * Public fields are filled by name from the reply, and amount and status stay strings as sent.
 */
package com.app.zsha.oa.newcrm.bean;

/**
 * A business record (商机) of the CRM. status: 1 following, 2 won, 3 lost.
 */
public class BusinessListByMemberInfo {
    public String id;
    public String title;
    public String customer_name;
    public String amount;
    public String status;
}

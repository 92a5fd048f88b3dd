/*
 * The two counts cover everyone, while data lists only the members of the side requested.
 */
package com.app.zsha.oa.bean;

import java.util.List;

/**
 * Who of the company has read a work log and who has not; data holds the ones asked for.
 */
public class OALogPeopleDetailsBean {
    public int read_count;
    public int unread_count;
    public List<OAMemberListBean> data;
}

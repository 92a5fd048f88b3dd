/*
 * count covers all announcements, while data holds only this page's details.
 */
package com.app.zsha.oa.bean;

import java.util.List;

/**
 * One page of the company's announcements, newest first, with the count of all of them.
 */
public class OAAnnouncementListBean {
    public int count;
    public List<OAAnnouncementDetailsBean> data;
}

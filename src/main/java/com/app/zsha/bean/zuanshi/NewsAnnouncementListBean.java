/*
 * data starts empty, so a freshly built page holds an empty list rather than null.
 */
package com.app.zsha.bean.zuanshi;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the news and announcement list.
 */
public class NewsAnnouncementListBean {
    public List<NewsAnnouncementBean> data = new ArrayList<>();
}

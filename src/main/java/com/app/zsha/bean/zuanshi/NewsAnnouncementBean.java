/*
 * A plain row holder. pics starts as an empty list, so a newly built row always has a list to
 * check before the first URL is taken.
 */
package com.app.zsha.bean.zuanshi;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the news and announcement list; pics are picture URLs, the first one shows in the row.
 */
public class NewsAnnouncementBean {
    public String id;
    public String title;
    public String content;
    public List<String> pics = new ArrayList<>();
    public String add_time_format;
    public String typeText;
}

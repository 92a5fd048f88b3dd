/*
 * A holder with no logic, read through its public fields.
 */
package com.app.zsha.bean;

import com.app.zsha.oa.bean.OAAnnexBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One news item or announcement: its text, picture URLs, attachments, and who published it when.
 */
public class NewsAnnouncementDetailBean {
    public String title;
    public String content;
    /**
     * Starts as an empty list, so a fresh instance has a list to iterate, like files below.
     */
    public List<String> pics = new ArrayList<>();
    public List<OAAnnexBean> files = new ArrayList<>();
    public String typeText;
    public String nickname;
    public String timeFormat;
}

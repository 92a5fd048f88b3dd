/*
 * Defines the string codes carried by Event. Some names are aliases of others, so a post under one
 * matches a subscriber checking the other.
 */
package com.app.library.utils.event;

/**
 * The codes of the events. Where screens post under one name and listen under another for the
 * same change, both names hold one value.
 */
public class EventCode {

    public static final String REFRESH_NEWS_ANNOUNCEMENT = "refresh_news_announcement";
    /**
     * Same string as REFRESH_NEWS_ANNOUNCEMENT, so either name matches.
     */
    public static final String NEWS_ANNOUNCEMENT_CHANGED = REFRESH_NEWS_ANNOUNCEMENT;
    public static final String SETTLED_IN_CHANGED = "settled_in_changed";
    /**
     * Same string as SETTLED_IN_CHANGED.
     */
    public static final String REFRESH_COMPANY_LIST = SETTLED_IN_CHANGED;
    public static final String REFRESH_POLICY = "refresh_policy";
    public static final String REFRESH_FINANCING = "refresh_financing";
    public static final String REFRESH_COMPANY_INDEX = "refresh_company_index";
    public static final String REFRESH_TASK = "refresh_task";
    public static final String REFRESH_COMPLAIN = "refresh_complain";
    public static final String AVATAR_UPDATE = "avatar_update";
}

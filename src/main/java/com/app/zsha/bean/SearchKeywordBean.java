/*
 * A holder with one string; SearchHistoryApi returns a list of these.
 */
package com.app.zsha.bean;

/**
 * A search keyword (history or hot).
 */
public class SearchKeywordBean {
    public String keyword;
}

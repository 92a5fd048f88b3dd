/*
 * A plain holder with public string fields and no logic.
 */
package com.app.zsha.bean;

/**
 * A banner page: its picture, and the announcement it opens (id) or else a web page (url).
 */
public class BananerBean {
    public String id;
    public String url;
    public String img;
}

/*
 * Both fields are strings, as the upload returns them.
 */
package com.app.zsha.oa.bean;

/**
 * An uploaded picture: its id and its URL.
 */
public class OAPictureBean {
    public String id;
    public String img;
}

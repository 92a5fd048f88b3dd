/*
 * Holds one private field, read only through getUrlapi.
 */
package com.app.zsha.oa.bean;

/**
 * A new visitor invitation: urlapi is the invitation page's path under the base URL.
 */
public class OAAddVisitorBean {
    private String urlapi;

    public String getUrlapi() {
        return urlapi;
    }
}

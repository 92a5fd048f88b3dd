/*
 * The size is kept as a string, as received; UploadAnnexAdapter lists these by name.
 */
package com.app.zsha.oa.bean;

/**
 * An attached file: its name, where it is stored and its size, as the upload returns them.
 */
public class OAAnnexBean {
    public String name;
    public String url;
    public String size;
}

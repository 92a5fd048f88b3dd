/*
 * Plain fields for one news item. Being Serializable, it can travel as an Intent extra, which
 * needs the runtime list in pics to be serializable too.
 */
package com.app.zsha.oa.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A property news item (announcement or news, typeText) with its pictures, handed to
 * the settling-in screen as a Serializable extra.
 */
public class MerchantsDetailBean implements Serializable {
    public String id;
    public String title;
    public String content;
    public List<String> pics;
    public String typeText;
    public String nickname;
    public String timeFormat;
}

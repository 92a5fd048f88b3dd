/*
 * Plain fields for one news item; unlike MerchantsDetailBean it has no type text and is not
 * Serializable.
 */
package com.app.zsha.oa.bean;

import java.util.List;

/**
 * A news item of the companies: its text, pictures, publisher and time.
 */
public class MerchantsQYTDetailBean {
    public String id;
    public String title;
    public String content;
    public List<String> pics;
    public String nickname;
    public String timeFormat;
}

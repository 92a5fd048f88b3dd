/*
 * Holds the page as OAModelNewMessageBean entries, the same shape as the order messages.
 */
package com.app.zsha.oa.bean;

import java.util.List;

/**
 * One page of the member's interaction messages.
 */
public class OAHDMessageBoxBean {
    public List<OAModelNewMessageBean> data;
}

/*
 * Holds the page as OAModelNewMessageBean entries, like the interaction messages.
 */
package com.app.zsha.oa.bean;

import java.util.List;

/**
 * One page of the member's order messages.
 */
public class OAOrderMessageBoxBean {
    public List<OAModelNewMessageBean> data;
}

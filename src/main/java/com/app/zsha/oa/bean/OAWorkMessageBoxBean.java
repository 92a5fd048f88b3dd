/*
 * Wraps the messages in one list field named data, each entry an OAModelNewMessageBean.
 */
package com.app.zsha.oa.bean;

import java.util.List;

/**
 * One page of the member's work messages.
 */
public class OAWorkMessageBoxBean {
    public List<OAModelNewMessageBean> data;
}

/*
 * Wraps the NearbyCompanyBean entries in data, in the order received.
 */
package com.app.zsha.oa.bean;

import com.app.zsha.bean.NearbyCompanyBean;

import java.util.List;

/**
 * The companies within the distance asked, nearest first.
 */
public class OANearbyListBean {
    public List<NearbyCompanyBean> data;
}

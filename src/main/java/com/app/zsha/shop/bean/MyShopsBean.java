/*
 * Plain public fields with no logic; the class is Serializable, so an instance can be put in an
 * intent extra or bundle.
 */
package com.app.zsha.shop.bean;

import java.io.Serializable;

/**
 * One of the member's stores (a company the member created), as the store's page gets it.
 */
public class MyShopsBean implements Serializable {
    public String name;
    public String storeId;
    public String logo;
    public String companyId;
    public String address;
    public String store_type;
}

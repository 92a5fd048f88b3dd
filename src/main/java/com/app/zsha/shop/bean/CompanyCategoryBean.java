/*
 * Holds the id and name of one category; it is Serializable, so it can be put in an intent extra.
 */
package com.app.zsha.shop.bean;

import java.io.Serializable;

/**
 * A category a company can be created in.
 */
public class CompanyCategoryBean implements Serializable {
    public String id;
    public String name;

    /** The name, as the category list shows it. */
    @Override
    public String toString() {
        return name;
    }
}

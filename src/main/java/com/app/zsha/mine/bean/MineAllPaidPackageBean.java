/*
 * Holds the list of bought packages. Every field of a package, price and add_time included, is
 * kept as text.
 */
package com.app.zsha.mine.bean;

import java.util.List;

/**
 * The packages the member bought.
 */
public class MineAllPaidPackageBean {
    public List<PackageBean> data;

    public static class PackageBean {
        public String id;
        public String name;
        public String price;
        public String add_time;
    }
}

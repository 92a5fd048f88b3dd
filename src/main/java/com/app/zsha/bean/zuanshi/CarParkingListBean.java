/*
 * Nested holders with no logic: park totals as ints, then one entry per company with its info,
 * places and plates.
 */
package com.app.zsha.bean.zuanshi;

import java.util.List;

/**
 * The park's places: totals, pending applications, and each company's places and plates.
 */
public class CarParkingListBean {
    /**
     * A string, unlike the int totals beside it.
     */
    public String replay_num;
    public int total_car_places;
    public int free_car_places;
    public List<ListBean> list;

    public static class ListBean {
        public CompanyInfoBean company_info;
        public List<PlaceListBean> place_list;
        public List<CarListBean> car_list;

        public static class CompanyInfoBean {
            public String company_id;
            public String company_name;
            public String car_places;
        }

        /**
         * place_code and expire_time stay strings as sent; no date parsing is done.
         */
        public static class PlaceListBean {
            public String mobile;
            public String place_code;
            public String expire_time;
        }

        public static class CarListBean {
            public String carno;
            public String phone;
        }
    }
}

/*
 * Nests three levels: company-wide counts in company_info, one ListBean per place in list, and the
 * plates on each place in car_list. The counts and many_bits_status are Strings here, so callers
 * parse them before comparing.
 */
package com.app.zsha.bean.zuanshi;

import java.util.List;

/**
 * A company's places with their plates, and its place counts.
 */
public class ParkingInfoBean {
    public CompanyInfoBean company_info;
    public List<ListBean> list;

    public static class CompanyInfoBean {
        public String car_places;
        public String free_places;
    }

    public static class ListBean {
        public String id;
        public String place_code;
        public String expire_time;
        public String mobile;
        public String many_bits_status;
        public List<CarListBean> car_list;

        public static class CarListBean {
            public String id;
            public String carno;
            public String phone;
        }
    }
}

/*
 * A holder with no logic; it reuses the list's company info type but has its own place and car
 * types.
 */
package com.app.zsha.bean.zuanshi;

import java.util.List;

/**
 * One company found by the parking search: its places and plates.
 */
public class CarParkingSearchBean {
    public CarParkingListBean.ListBean.CompanyInfoBean company_info;
    public List<PlaceListBean> place_list;
    public List<CarListBean> car_list;

    /**
     * Same fields as in CarParkingListBean, but a separate type, so the two don't convert into
     * each other.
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

/*
 * Filled by field name from the work-city reply of HrJobCityApi. Each province keeps its cities as
 * a CityBean list under city.
 */
package com.app.zsha.oa.hr.bean;

import java.util.List;

/**
 * A province and its cities, as the city picker shows them (by name).
 */
public class HRJobCityBean {
    private String id;
    private String name;
    private List<CityBean> city;

    public List<CityBean> getCity() {
        return city;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * A city exposes both id and name. toString gives the name for display, while getId keeps the
     * id at hand.
     */
    public static class CityBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}

/*
 * Holds suggested search entries in three lists: city and house entries share one type carrying a
 * country id, while country entries carry only a name and an id.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class SearchHotData {

    private List<CityBean> city;
    private List<CountryBean> country;
    /**
     * House entries reuse CityBean, so they have the same name, country_id and id fields as
     * cities.
     */
    private List<CityBean> house;

    public List<CityBean> getCity() {
        return city;
    }

    public List<CountryBean> getCountry() {
        return country;
    }

    public List<CityBean> getHouse() {
        return house;
    }

    /**
     * A separate type from SearchBean.CountryBean.CityBean; its id is a string, not an int, so
     * values cannot be compared without conversion.
     */
    public static class CityBean {

        private String name;
        private String country_id;
        private String id;

        public String getName() {
            return name;
        }

        public String getCountry_id() {
            return country_id;
        }

        public String getId() {
            return id;
        }
    }

    public static class CountryBean {

        private String name;
        private String id;

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}

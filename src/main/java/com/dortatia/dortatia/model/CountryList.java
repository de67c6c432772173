/*
 * A land string with a list of DataBean entries that hold num, country and short_name.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class CountryList {
    private String land;
    private List<DataBean> data;

    public String getLand() {
        return land;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Inside CountryList this nested DataBean hides the top-level model.DataBean. It matches
     * CountryCodeBean.RegionCodeBean field for field.
     */
    public static class DataBean {
        private String num;
        private String country;
        private String short_name;

        public String getNum() {
            return num;
        }

        public String getCountry() {
            return country;
        }

        public String getShort_name() {
            return short_name;
        }
    }
}

/*
 * Holds a default location and a list of country rows with flag and ad Strings, all read-only.
 */
package com.dortatia.dortatia.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RecCountryData {

    @SerializedName("default")
    private DefaultBean defaultX;
    private List<CountryBean> country;

    public DefaultBean getDefaultX() {
        return defaultX;
    }

    public List<CountryBean> getCountry() {
        return country;
    }

    public static class DefaultBean {

        /**
         * lat and lng stay Strings; parse them before using them as numbers.
         */
        private String lat;
        private String lng;

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }

    public static class CountryBean {

        private String flag;
        private String ad;

        public String getFlag() {
            return flag;
        }

        public String getAd() {
            return ad;
        }
    }
}

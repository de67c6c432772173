/*
 * A list of region codes, each RegionCodeBean holding num, country and short_name strings.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class CountryCodeBean {
    private List<RegionCodeBean> region_code;

    public List<RegionCodeBean> getRegion_code() {
        return region_code;
    }

    /**
     * Has the same three fields as CountryList.DataBean but is a separate type.
     */
    public static class RegionCodeBean {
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

/*
 * Read-only container for destination data: a country name, a list of TabConfigBean id–name pairs
 * and two lists of HotCountryBean entries. HotCountryBean is reused for both hot_country and
 * hot_city, and CityGroupBean nests it again under a group id and name. One id-name-icon shape
 * therefore serves countries, cities and grouped cities.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class DestinationBean {
    private String country_name;
    private List<TabConfigBean> tab_config;
    private List<HotCountryBean> hot_country;
    private List<HotCountryBean> hot_city;

    public String getCountry_name() {
        return country_name;
    }

    public List<TabConfigBean> getTab_config() {
        return tab_config;
    }

    public List<HotCountryBean> getHot_country() {
        return hot_country;
    }

    public List<HotCountryBean> getHot_city() {
        return hot_city;
    }

    public static class HotCountryBean {
        private String id;
        private String name;
        private String icon;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * Groups HotCountryBean entries under an id and a name, the same item type the outer lists
     * hold.
     */
    public static class CityGroupBean {
        private String id;
        private String name;
        private List<HotCountryBean> value;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<HotCountryBean> getValue() {
            return value;
        }
    }

    public static class TabConfigBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}

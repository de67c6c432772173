/*
 * Groups schools by country: each country has an icon, a name and a list of schools, and each
 * school carries a name, a house count and an id, all as strings.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class SchoolData {

    private List<CountriesBean> countries;

    public List<CountriesBean> getCountries() {
        return countries;
    }

    public static class CountriesBean {

        private List<SchoolsBean> schools;
        private String icon;
        private String name;

        public List<SchoolsBean> getSchools() {
            return schools;
        }

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        /**
         * The house count is a string, so numeric display or sorting must parse it, and the id is
         * kept as given.
         */
        public static class SchoolsBean {

            private String name;
            private String house_num;
            private String rim_id;

            public String getName() {
                return name;
            }

            public String getHouse_num() {
                return house_num;
            }

            public String getRim_id() {
                return rim_id;
            }
        }
    }
}

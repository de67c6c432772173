/*
 * Holds the option lists behind a search filter: region and country use CountryBean, which nests
 * cities, and every other filter is a flat list of SelectBean options. CountryBean and CityBean
 * are Serializable and can be built through constructors, unlike the outer class, which is
 * read-only.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;
import java.util.List;

public class SearchBean {

    /**
     * Region and country share CountryBean, so both may hold city lists; the remaining lists each
     * hold SelectBean options with a selected flag.
     */
    private List<CountryBean> region;
    private List<SelectBean> type;
    private List<SelectBean> budget;
    private List<CountryBean> country;
    private List<SelectBean> price;
    private List<SelectBean> order;
    private List<SelectBean> buyers_proper;
    private List<SelectBean> tag;
    private List<SelectBean> tenement;
    private List<SelectBean> bed;
    private List<SelectBean> house_type;

    public List<CountryBean> getRegion() {
        return region;
    }

    public List<SelectBean> getType() {
        return type;
    }

    public List<SelectBean> getBudget() {
        return budget;
    }

    public List<CountryBean> getCountry() {
        return country;
    }

    public List<SelectBean> getPrice() {
        return price;
    }

    public List<SelectBean> getOrder() {
        return order;
    }

    public List<SelectBean> getBuyers_proper() {
        return buyers_proper;
    }

    public List<SelectBean> getTag() {
        return tag;
    }

    public List<SelectBean> getTenement() {
        return tenement;
    }

    public List<SelectBean> getBed() {
        return bed;
    }

    public List<SelectBean> getHouse_type() {
        return house_type;
    }

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape and any field
     * change makes earlier serialized forms unreadable.
     */
    public static class CountryBean implements Serializable {

        private List<CityBean> city;
        private int id;
        private String name;
        /**
         * Neither constructor assigns this list, so it holds a value only if written from outside
         * the class.
         */
        private List<CityBean> countrys;

        public CountryBean(int id, String name, List<CityBean> city) {
            this.id = id;
            this.name = name;
            this.city = city;
        }

        /**
         * A row with no cities, such as the leading 不限 one; the second label is not kept.
         */
        public CountryBean(int id, String name, String label) {
            // City stays null on this path, so getCity() on such a row returns null and callers
            // looping over cities need a null check.
            this.id = id;
            this.name = name;
        }

        public List<CityBean> getCity() {
            return city;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<CityBean> getCountrys() {
            return countrys;
        }

        /**
         * Must be Serializable too, because serializing a CountryBean also writes the CityBean
         * objects in its lists and would fail otherwise.
         */
        public static class CityBean implements Serializable {

            private int id;
            private String name;

            public CityBean(int id, String name) {
                this.id = id;
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}

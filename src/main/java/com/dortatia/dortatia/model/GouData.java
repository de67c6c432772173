/*
 * Serializable, read-only model holding quick filters, country, city and school entries, and three
 * house lists for the invest, school and immigrant cases, with matching condition key–value lists.
 * Most nested types are small key–val or name–icon shapes that are reused across fields.
 * ConditionInvestBean in particular serves condition_invest, condition_immigrant and the condition
 * lists of CitiesBean and SchoolsBean. Every nested type implements Serializable, which
 * serializing the outer object requires for each list item it holds.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;
import java.util.List;

public class GouData implements Serializable {
    /**
     * quick holds named groups of ConditionBean pairs, the one place in the class where val is an
     * Object rather than a string.
     */
    private List<QuickBean> quick;
    private List<CountriesBean> countries;
    private List<CitiesBean> cities;
    private List<SchoolsBean> schools;
    /**
     * country holds CountryBean name–icon pairs without ids, unlike countries, whose CountriesBean
     * entries also carry an id.
     */
    private List<CountryBean> country;
    private List<HousesInvestBean> houses_invest;
    private List<HousesSchoolBean> houses_school;
    private List<HousesImmigrantBean> houses_immigrant;
    private List<ConditionInvestBean> condition_invest;
    /**
     * condition_school uses ConditionSchoolBean, which has the same key and val strings as
     * ConditionInvestBean but is a separate type, so items of one cannot go into a list of the
     * other.
     */
    private List<ConditionSchoolBean> condition_school;
    /**
     * condition_immigrant reuses ConditionInvestBean instead of a type of its own, so it shares
     * one key–val shape with condition_invest, and a change to that type affects both lists.
     */
    private List<ConditionInvestBean> condition_immigrant;

    public List<QuickBean> getQuick() {
        return quick;
    }

    public List<CountriesBean> getCountries() {
        return countries;
    }

    public List<CitiesBean> getCities() {
        return cities;
    }

    public List<SchoolsBean> getSchools() {
        return schools;
    }

    public List<CountryBean> getCountry() {
        return country;
    }

    public List<HousesInvestBean> getHouses_invest() {
        return houses_invest;
    }

    public List<HousesSchoolBean> getHouses_school() {
        return houses_school;
    }

    public List<HousesImmigrantBean> getHouses_immigrant() {
        return houses_immigrant;
    }

    public List<ConditionInvestBean> getCondition_invest() {
        return condition_invest;
    }

    public List<ConditionSchoolBean> getCondition_school() {
        return condition_school;
    }

    public List<ConditionInvestBean> getCondition_immigrant() {
        return condition_immigrant;
    }

    /**
     * A named quick option holding its list of ConditionBean key–val pairs.
     */
    public static class QuickBean implements Serializable {
        private String name;
        private List<ConditionBean> condition;

        public String getName() {
            return name;
        }

        public List<ConditionBean> getCondition() {
            return condition;
        }

        public static class ConditionBean implements Serializable {
            private String key;
            /**
             * val is declared as Object, so callers must check its runtime type before casting;
             * serializing the outer object also fails if the value held here is not itself
             * Serializable.
             */
            private Object val;

            public String getKey() {
                return key;
            }

            public Object getVal() {
                return val;
            }
        }
    }

    /**
     * id, name and icon strings; the only name–icon type in the class that also carries an id.
     */
    public static class CountriesBean implements Serializable {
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

    public static class CitiesBean implements Serializable {
        private String name;
        private String icon;
        private List<ConditionInvestBean> condition;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public List<ConditionInvestBean> getCondition() {
            return condition;
        }
    }

    public static class SchoolsBean implements Serializable {
        private String name;
        private String icon;
        private List<ConditionInvestBean> condition;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }

        public List<ConditionInvestBean> getCondition() {
            return condition;
        }
    }

    public static class CountryBean implements Serializable {
        private String name;
        private String icon;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }

    /**
     * Plain key–val string pair; it backs four list fields across this class.
     */
    public static class ConditionInvestBean implements Serializable {
        private String key;
        private String val;

        public String getKey() {
            return key;
        }

        public String getVal() {
            return val;
        }
    }

    public static class ConditionSchoolBean implements Serializable {
        private String key;
        private String val;

        public String getKey() {
            return key;
        }

        public String getVal() {
            return val;
        }
    }

    /**
     * HousesInvestBean and HousesSchoolBean declare the same eleven string fields with the same
     * getters but are separate types, so a change to one is not picked up by the other.
     */
    public static class HousesInvestBean implements Serializable {
        private String id;
        private String img;
        private String title;
        private String city_name;
        private String country_name;
        private String price;
        private String tenement;
        private String room;
        private String size;
        /**
         * year_earn and rent_earn are strings, so comparing or sorting by them needs parsing
         * first.
         */
        private String year_earn;
        private String rent_earn;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getCountry_name() {
            return country_name;
        }

        public String getPrice() {
            return price;
        }

        public String getTenement() {
            return tenement;
        }

        public String getRoom() {
            return room;
        }

        public String getSize() {
            return size;
        }

        public String getYear_earn() {
            return year_earn;
        }

        public String getRent_earn() {
            return rent_earn;
        }
    }

    /**
     * Same shape as HousesInvestBean; the houses_school list holds these.
     */
    public static class HousesSchoolBean implements Serializable {
        private String id;
        private String img;
        private String title;
        private String city_name;
        private String country_name;
        private String price;
        private String tenement;
        private String room;
        private String size;
        private String year_earn;
        private String rent_earn;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getCountry_name() {
            return country_name;
        }

        public String getPrice() {
            return price;
        }

        public String getTenement() {
            return tenement;
        }

        public String getRoom() {
            return room;
        }

        public String getSize() {
            return size;
        }

        public String getYear_earn() {
            return year_earn;
        }

        public String getRent_earn() {
            return rent_earn;
        }
    }

    /**
     * Compared with the two other house types, this one drops city_name, country_name, room and
     * size. It adds period, area, year_change, visa and visa_content, and keeps id, img, title,
     * price, tenement and rent_earn.
     */
    public static class HousesImmigrantBean implements Serializable {
        private String id;
        private String img;
        private String title;
        private String price;
        private String tenement;
        private String period;
        private String area;
        private String year_change;
        private String visa;
        private String visa_content;
        private String rent_earn;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getTenement() {
            return tenement;
        }

        public String getPeriod() {
            return period;
        }

        public String getArea() {
            return area;
        }

        public String getYear_change() {
            return year_change;
        }

        public String getVisa() {
            return visa;
        }

        public String getVisa_content() {
            return visa_content;
        }

        public String getRent_earn() {
            return rent_earn;
        }
    }
}

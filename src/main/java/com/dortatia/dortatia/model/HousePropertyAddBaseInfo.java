/*
 * Holds a banner string plus seven option lists, each made of id/name pairs, with getters only and
 * no setters, so the values are set from outside the class, for example by reflection. Four of the
 * bean types override toString to return name, so they print as their label; the other three print
 * in the default Object form. Only PropertyBean, SizeTypeBean and TenementBean implement
 * Serializable.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;
import java.util.List;

public class HousePropertyAddBaseInfo {
    private String banner;
    private List<HouseTypeBean> house_type;
    private List<HouseStateBean> house_state;
    private List<PeriodBean> period;
    private List<PriceUnitBean> price_unit;
    private List<PropertyBean> property;
    private List<SizeTypeBean> size_type;
    private List<TenementBean> tenement;

    public String getBanner() {
        return banner;
    }

    public List<HouseTypeBean> getHouse_type() {
        return house_type;
    }

    public List<HouseStateBean> getHouse_state() {
        return house_state;
    }

    public List<PeriodBean> getPeriod() {
        return period;
    }

    public List<PriceUnitBean> getPrice_unit() {
        return price_unit;
    }

    public List<PropertyBean> getProperty() {
        return property;
    }

    public List<SizeTypeBean> getSize_type() {
        return size_type;
    }

    public List<TenementBean> getTenement() {
        return tenement;
    }

    /**
     * Shares its simple name with the top-level model.HouseTypeBean, which has a constructor and
     * toString; this nested one has neither, so imports must pick the intended type.
     */
    public static class HouseTypeBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Same id/name shape as HouseTypeBean but a separate type; without a toString override it
     * prints as class name and hash.
     */
    public static class HouseStateBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class PeriodBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    public static class PriceUnitBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns name itself, so an unset name makes toString return null rather than a string.
         */
        @Override
        public String toString() {
            return name;
        }
    }

    /**
     * Serializable, unlike the outer class, so an instance can pass through Java serialization on
     * its own; its fields are Strings, which serialize too.
     */
    public static class PropertyBean implements Serializable {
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

    public static class SizeTypeBean implements Serializable {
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

    public static class TenementBean implements Serializable {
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

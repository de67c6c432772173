/*
 * Gathers the data for a subscription form: price text and amounts, a contact number, term and
 * title, plus lists of capital sources, industries with nested careers, and areas with item
 * strings. The outer class is not Serializable, but each nested type is.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;
import java.util.List;

public class ShowSubscribeData {

    /**
     * Amounts, earnings and time limit are strings, so any range check or arithmetic needs
     * parsing.
     */
    private String price_unit;
    private String reits_single_amount;
    private String mobile;
    private List<CapitalSourceBean> capital_source;
    private List<IndustryBean> industry;
    private List<AreasBean> areas;
    private String year_earn;
    private String declare;
    private String time_limit;
    private String title;

    public String getPrice_unit() {
        return price_unit;
    }

    public String getReits_single_amount() {
        return reits_single_amount;
    }

    public String getMobile() {
        return mobile;
    }

    public List<CapitalSourceBean> getCapital_source() {
        return capital_source;
    }

    public List<IndustryBean> getIndustry() {
        return industry;
    }

    public List<AreasBean> getAreas() {
        return areas;
    }

    public String getYear_earn() {
        return year_earn;
    }

    public String getDeclare() {
        return declare;
    }

    public String getTime_limit() {
        return time_limit;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Field names keep an m prefix and their getters follow it as getMName and getMItems; renaming
     * a field changes what matches it from outside.
     */
    public static class AreasBean implements Serializable {

        private String mName;
        private List<String> mItems;

        public String getMName() {
            return mName;
        }

        public List<String> getMItems() {
            return mItems;
        }
    }

    public static class CapitalSourceBean implements Serializable {

        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * Each industry has an English and a native name plus a list of careers with the same two
     * names, giving a two-level choice.
     */
    public static class IndustryBean implements Serializable {

        private String name_en;
        private String name;
        private List<CareersBean> careers;

        public String getName_en() {
            return name_en;
        }

        public String getName() {
            return name;
        }

        public List<CareersBean> getCareers() {
            return careers;
        }

        /**
         * Must be Serializable so that IndustryBean, which holds a list of these, can be
         * serialized.
         */
        public static class CareersBean implements Serializable {

            private String name_en;
            private String name;

            public String getName_en() {
                return name_en;
            }

            public String getName() {
                return name;
            }
        }
    }
}

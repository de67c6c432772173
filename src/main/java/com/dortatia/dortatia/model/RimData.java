/*
 * Holds a keyed, named list of entries, each with an English name, a type and a position. No
 * setters or constructors exist, so every field stays null until written from outside the class.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class RimData {

    private String key;
    private List<DataBean> data;
    private String name;

    public String getKey() {
        return key;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getName() {
        return name;
    }

    /**
     * Latitude and longitude are kept as strings, so any code that places an entry on a map must
     * parse them first and handle values that do not parse.
     */
    public static class DataBean {

        private String name_en;
        private String type;
        private String lat;
        private String lng;

        public String getName_en() {
            return name_en;
        }

        public String getType() {
            return type;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}

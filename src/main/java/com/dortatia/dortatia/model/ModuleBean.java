/*
 * A named group of icon entries; each IconBean holds a cover image, a house id and an int is_big
 * value.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;
import java.util.List;

public class ModuleBean {

    private List<IconBean> icon;
    private String name;

    public List<IconBean> getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    /**
     * Only this nested class is Serializable, so a single icon can be serialized but the
     * ModuleBean that holds it cannot.
     */
    public static class IconBean implements Serializable {

        private String cover;
        private String house_id;
        /**
         * Reads 0 when absent, as int fields default to zero.
         */
        private int is_big;

        public String getCover() {
            return cover;
        }

        public String getHouse_id() {
            return house_id;
        }

        public int getIs_big() {
            return is_big;
        }
    }
}

/*
 * Holds two lists, basic and used, built from the same BasicBean shape of num, name, short name
 * and zu_name.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class MyCodeBean {

    private List<BasicBean> basic;
    private List<BasicBean> used;

    public List<BasicBean> getBasic() {
        return basic;
    }

    public List<BasicBean> getUsed() {
        return used;
    }

    /**
     * Shared by both lists, so any change to this type changes the shape of both.
     */
    public static class BasicBean {

        /**
         * num is a String, so it must be parsed before numeric use.
         */
        private String num;
        private String name;
        private String short_name;
        private String zu_name;

        public String getNum() {
            return num;
        }

        public String getName() {
            return name;
        }

        public String getShort_name() {
            return short_name;
        }

        public String getZu_name() {
            return zu_name;
        }
    }
}

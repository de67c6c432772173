/*
 * Holds a description, a coordinate pair kept as text, and a grid of labelled values that nothing
 * in the class changes after it is filled.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class LoupanInfoData {
    private String desp;
    private String lat;
    private String lng;
    /**
     * Two levels deep: the outer list orders groups of rows and each inner list holds the
     * InfosBean rows of one group; it stays null when unset.
     */
    private List<List<InfosBean>> infos;

    public String getDesp() {
        return desp;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public List<List<InfosBean>> getInfos() {
        return infos;
    }

    public static class InfosBean {
        private String name;
        /**
         * An int flag that reads 0 when absent.
         */
        private int is_address;
        private List<String> val;

        public String getName() {
            return name;
        }

        public int getIs_address() {
            return is_address;
        }

        public List<String> getVal() {
            return val;
        }
    }
}

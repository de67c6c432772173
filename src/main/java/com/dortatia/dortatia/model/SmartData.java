/*
 * The outer class is empty and only nests DataBean, a Serializable set of five strings.
 */
package com.dortatia.dortatia.model;

import java.io.Serializable;

public class SmartData {

    /**
     * All five values are read-only strings, so any numeric use needs parsing.
     */
    public static class DataBean implements Serializable {

        private String map_earn;
        private String map_risk;
        private String map_appoint;
        private String map_year;
        private String map_loan;

        public String getMap_earn() {
            return map_earn;
        }

        public String getMap_risk() {
            return map_risk;
        }

        public String getMap_appoint() {
            return map_appoint;
        }

        public String getMap_year() {
            return map_year;
        }

        public String getMap_loan() {
            return map_loan;
        }
    }
}

/*
 * A three-level region tree: a top region with id and name holds states, and each state holds
 * cities, every level keyed by String id and name.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class RegionData {

    private List<StatesBean> states;
    private String name;
    private String id;

    public List<StatesBean> getStates() {
        return states;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    /**
     * Reaching a city takes getStates() then getCities(); either list may be null when never
     * written, so check both before iterating.
     */
    public static class StatesBean {

        private List<CitiesBean> cities;
        private String id;
        private String name;

        public List<CitiesBean> getCities() {
            return cities;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public static class CitiesBean {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}

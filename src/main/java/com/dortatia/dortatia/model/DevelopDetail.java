/*
 * Read-only pairing of one DeveloperBean, holding name, logo, address, area and introduce strings,
 * with a list of entries of the package-level HouseBean type, since no nested HouseBean is
 * declared here.
 */
package com.dortatia.dortatia.model;

import java.util.List;

public class DevelopDetail {
    /**
     * Null until set from outside, since nothing in the class assigns it.
     */
    private DeveloperBean developer;
    private List<HouseBean> houses;

    public DeveloperBean getDeveloper() {
        return developer;
    }

    public List<HouseBean> getHouses() {
        return houses;
    }

    public static class DeveloperBean {
        private String name;
        private String logo;
        private String address;
        private String area;
        private String introduce;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getAddress() {
            return address;
        }

        public String getArea() {
            return area;
        }

        public String getIntroduce() {
            return introduce;
        }
    }
}
